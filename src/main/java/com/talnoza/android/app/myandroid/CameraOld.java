/*
 * Implements CameraSupport over the deprecated android.hardware.Camera API. open takes a camera by
 * index and holds it. release frees it, and getResolution reads its supported picture sizes, so
 * both need a prior open. getOrientation reads static camera info by index and works without an
 * open camera.
 */
package com.talnoza.android.app.myandroid;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraOld implements CameraSupport {
/**
 * Null until open succeeds. Camera.open throws a RuntimeException when it cannot connect, and that
 * exception reaches the caller.
 */
private android.hardware.Camera camera;
    public CameraOld() {
    }
    @SuppressWarnings("deprecation")
    @Override
    public CameraSupport open(int camType) {
        // Must be called before release and getResolution, which both use camera.
        camera = android.hardware.Camera.open(camType);
    return this;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void release(int camType) {
  // The field still refers to the released camera afterwards, so getResolution needs a fresh open
  // before it is called again.
  camera.release();
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getResolution() {
        String megaPixel = null;

            // These are picture sizes, whereas CameraNew reads SurfaceTexture output sizes, so the
            // two implementations can report different figures for the same camera.
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
        ArrayList<Integer> width = new ArrayList<Integer>();
        ArrayList<Integer> height = new ArrayList<Integer>();

        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            width.add(size.width);
            height.add(size.height);
            Log.d("PictureSize", "Supported Size: "
                    + size.width + "height : "
                    + size.height);
            System.out.println("BACK PictureSize Supported Size: "
                    + size.width + "height : "
                    + size.height);
        }

        if(width.size() != 0 && height.size() != 0 ){
            System.out.println("Back max W :"+Collections.max(width));
            System.out.println("Back max H :"+Collections.max(height));
            // Integer division: 4000 * 3000 / 1000000 = 12, giving "12MP".
            megaPixel = Collections.max(width) * Collections.max(height)/1000000 +"MP";
            System.out.println("Back Megapixel :"+ (Collections.max(width) * Collections.max(height)) / 1000000);
        }
            return megaPixel;
        }

    @SuppressWarnings("deprecation")
    @Override
    public int getOrientation(int camType) {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(camType, info);
        // Sensor orientation in degrees, one of 0, 90, 180 or 270.
        return info.orientation;
    }
}
