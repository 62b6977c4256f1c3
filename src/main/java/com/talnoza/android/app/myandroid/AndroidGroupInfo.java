/*
 * Holds one group's name, a summary value and the list of AndroidInfo entries under it. The
 * constructor starts that list empty, so getInfo returns a list rather than null until setInfo
 * replaces it.
 */
package com.talnoza.android.app.myandroid;

import java.util.ArrayList;

public class AndroidGroupInfo {
	private String groupName;
	private ArrayList<AndroidInfo> info;
	private String groupValue;
	public AndroidGroupInfo(){
		setInfo(new ArrayList<AndroidInfo>());
	}
	
	 public ArrayList<AndroidInfo> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<AndroidInfo> info) {
		this.info = info;
	}
	 public String getGroupName() {
			return groupName;
		}
		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

	/**
	 * groupValue is the text GroupAdapter shows beside a collapsed group's name.
	 */
	public String getValue() { return groupValue; }

	public void setValue(String groupValue) { this.groupValue = groupValue; }

}
