/*
 * Shows an about dialog with a single OK button and a title line that joins the app name and the
 * installed version name. onCreateDialog builds the view and calls getVersion, which reads the
 * version from the package manager; both need the fragment to be attached to its activity.
 */
package ph.talnoza.android.common.core.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ph.talnoza.android.common.core.R;

@SuppressLint("NewApi")
public class AboutDialogFragment extends DialogFragment {

	@SuppressLint("InflateParams")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Activity context = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = context.getLayoutInflater();
		View dialogContainer = inflater.inflate(R.layout.layout_about, null);
		TextView title = dialogContainer.findViewById(R.id.app_name_version);
		// The app name string is formatted with an empty argument, then a space and the version
		// are appended.
		title.setText(getString(R.string.app_name, "") + " " + getVersion());
		builder.setView(dialogContainer).setPositiveButton(R.string.positive_ok, new DialogInterface.OnClickListener() {
			// Nothing runs here; tapping OK only dismisses the dialog.
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		return builder.create();
	}

	private String getVersion() {
		final Activity context = getActivity();
		Context c = context.getApplicationContext();
		PackageManager manager = context.getPackageManager();
		String version = "";
		try {
			version = manager.getPackageInfo(c.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
