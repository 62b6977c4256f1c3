/*
 * Common contract for both camera back ends. open returns the receiver, so calls can be chained.
 */
package com.talnoza.android.app.myandroid;

public interface CameraSupport {
    public CameraSupport open(int camType);
      public void release(int camType);
    public String getResolution();
    public int getOrientation(int camType);
}
