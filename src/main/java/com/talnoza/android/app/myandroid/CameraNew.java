/*
 * Implements CameraSupport over the camera2 API. open records a camera index, asks for the CAMERA
 * permission when it is missing, and starts an asynchronous openCamera whose callback stores the
 * device. release sets a flag and closes the device if one has arrived. getResolution and
 * getOrientation read CameraManager characteristics by index into getCameraIdList, and
 * getResolution has no index parameter, so it depends on open having set camType first.
 */
package com.talnoza.android.app.myandroid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;

public class CameraNew implements CameraSupport {
private CameraManager manager;
/**
 * Stays null until onOpened runs, so a release before that only sets the flag.
 */
private CameraDevice camera;
    /**
     * An index into getCameraIdList, not a camera id string; it stays 0 if open was never called.
     */
    private int camType;
    /**
     * open sets this false and release sets it true; onOpened reads it to close a device that
     * arrives after release.
     */
    private boolean released;
    private Activity aty;
    private Context ctx;
public CameraNew(Context ctx,Activity aty) {
    this.ctx =ctx;
    this.aty = aty;
    manager = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
}

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public  CameraSupport open(int camType) {
    try {
        // If this call throws, camType keeps its old value. An index past the end of the list
        // throws ArrayIndexOutOfBoundsException at camList[camType]. The catch below absorbs
        // either case, and no device is opened.
        String[] camList = manager.getCameraIdList();
        this.camType = camType;
        released = false;
        // The permission request does not block. When a rationale should be shown, no request is
        // made here at all.
        if ( ContextCompat.checkSelfPermission( aty, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ) {
            if ( !ActivityCompat.shouldShowRequestPermissionRationale( aty, Manifest.permission.CAMERA ) ) {
                ActivityCompat.requestPermissions( aty,
                        new String[]{Manifest.permission.CAMERA},
                        111 );
            }
        }
        // openCamera is still called right away. camera is set only later, in a callback on the
        // current thread's looper, because the handler is null; if release came first, it is
        // closed there. A camera that disconnects or fails is closed at once.
        manager.openCamera(camList[camType], new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice cameraDevice) {
                camera = cameraDevice;
                if (released) cameraDevice.close();
            }

            @Override
            public void onDisconnected(CameraDevice cameraDevice) {
                cameraDevice.close();
            }

            @Override
            public void onError(CameraDevice cameraDevice, int i) {
                cameraDevice.close();
            }
        }, null);
    }catch(Exception e){

    }
        // Returns this even when listing, permission or opening failed, so the result does not
        // show whether a device will arrive.
        return this;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void release(int camType) {
        // The flag is set before the null check so that a device delivered later to onOpened is
        // closed there rather than kept.
        released = true;
        if (camera != null) camera.close();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public String getResolution() {
        // Stays null when no sizes are reported or when getCameraCharacteristics throws
        // CameraAccessException.
        String megaPixel  = null;

        try {
            String[] camList = manager.getCameraIdList();
            // Reads the camera that open chose.
            Size[] previewSizes = manager.getCameraCharacteristics(camList[camType])
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    .getOutputSizes(SurfaceTexture.class);

            ArrayList<Integer> width = new ArrayList<Integer>();
            ArrayList<Integer> height = new ArrayList<Integer>();

            // Widths and heights go into separate lists, so each maximum is taken on its own.
            for (int i = 0; i < previewSizes.length; i++) {
                width.add(previewSizes[i].getWidth());
                height.add(previewSizes[i].getHeight());
                Log.d("PictureSize", "Supported Size: "
                        + previewSizes[i].getWidth() + "height : "
                        + previewSizes[i].getHeight());
                System.out.println("BACK PictureSize Supported Size: "
                        + previewSizes[i].getWidth() + "height : "
                        + previewSizes[i].getHeight());
            }

            if(width.size() != 0 && height.size() != 0 ){
                System.out.println("Back max W :"+ Collections.max(width));
                System.out.println("Back max H :"+Collections.max(height));
                // Integer division, e.g. 4000 * 3000 / 1000000 = 12, giving "12MP". Max width and
                // max height may come from different sizes.
                megaPixel = Collections.max(width) * Collections.max(height) / 1000000 +"MP";
                System.out.println("Back Megapixel :"+ (Collections.max(width) * Collections.max(height)) / 1000000);
            }
        } catch (CameraAccessException e) {

        }
        return megaPixel;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int getOrientation(int camType) {
        int orientation = 0;
        try {
            String[] camList = manager.getCameraIdList();
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(camList[camType]);
            // SENSOR_ORIENTATION is the clockwise rotation in degrees (0, 90, 180 or 270) needed
            // to show the sensor image upright. The result stays 0 if a CameraAccessException is
            // thrown.
            orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (CameraAccessException e) {

        }
        return orientation;
    }
}
