package com.talnoza.android.app.myandroid;

/**
 * Holds one list row: a name and its value.
 */
public class AndroidInfo {
	private String name;
	private String value;

	public AndroidInfo(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
