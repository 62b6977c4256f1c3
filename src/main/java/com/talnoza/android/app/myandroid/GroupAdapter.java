/*
 * Feeds an ExpandableListView from a SparseArray of Group objects. Each group row shows the group
 * name, and its summary value only when collapsed. Each child row shows an AndroidInfo name and
 * its value rendered as HTML. Rows reuse convertView and inflate a layout only when none is given.
 */
package com.talnoza.android.app.myandroid;

import android.app.Activity;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class GroupAdapter extends BaseExpandableListAdapter {

	/**
	 * Looked up with get(groupPosition), so keys must run from 0 to size-1 without gaps. A missing
	 * key yields null, and the row methods then throw NullPointerException.
	 */
	private final SparseArray<Group> groups;
	public LayoutInflater inflater;
	public Activity activity;

	public GroupAdapter(Activity act, SparseArray<Group> groups) {
		activity = act;
		this.groups = groups;
		inflater = act.getLayoutInflater();

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0 and hasStableIds returns false, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final AndroidInfo child = (AndroidInfo) getChild(groupPosition,
				childPosition);
		TextView text = null;
		if (convertView == null) {
			// Inflating with a null parent drops the layout parameters set on the root of the row
			// layout.
			convertView = inflater.inflate(R.layout.listrow_details, null);
		}
		text = convertView.findViewById(R.id.textView1);
		text.setText(child.getName());		
		text = convertView.findViewById(R.id.textView2);
		// Values containing m/s get a superscript 2, so "9.8 m/s" shows as 9.8 m/s². A null value
		// throws here.
		if(child.getValue().contains("m/s"))
			
			text.setText(Html.fromHtml(child.getValue()+"<small><sup>2</sup></small>"));
		else
				text.setText(Html.fromHtml(child.getValue()));
		// A new listener is set on every bind, replacing the one from the row's previous use, so
		// the toast names the child now shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(activity, child.getName(),
						Toast.LENGTH_SHORT).show();
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listrow_group, null);
		}
		final Group group = (Group) getGroup(groupPosition);
		TextView text = null;
		// Collapsed groups show their value; expanded groups show an empty string.
		String value = isExpanded ? "" : group.groupInfo.getValue();		
		text = convertView.findViewById(R.id.textView1);
		text.setText(group.groupInfo.getGroupName());		
		text = convertView.findViewById(R.id.textView2);
		text.setText(value);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
