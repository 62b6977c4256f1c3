/*
 * Declares an empty class with no fields or methods.
 */
package com.talnoza.android.app.myandroid;

public class HardwareInfo {
}
