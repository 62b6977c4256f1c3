/*
 * Pairs an AndroidGroupInfo header with the child rows GroupAdapter shows under it. children
 * starts empty and is a separate list from groupInfo's info list.
 */
package com.talnoza.android.app.myandroid;

import java.util.ArrayList;
import java.util.List;

public class Group {

	public  AndroidGroupInfo groupInfo;
	public final List<AndroidInfo> children = new ArrayList<AndroidInfo>();

	public Group(AndroidGroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

}
