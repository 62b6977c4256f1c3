/*
 * Picks a CameraSupport implementation by the running API level: CameraNew, built on camera2 with
 * the stored Context and Activity, from Lollipop up, and CameraOld below it.
 */
package com.talnoza.android.app.myandroid;

import android.app.Activity;
import android.content.Context;

public class CameraFactory {
    private static CameraSupport instance = null;
    private Activity aty;
    private Context ctx;
    public CameraFactory() {
    }
    public CameraFactory(Context ctx, Activity aty) {
        this.ctx = ctx;
        this.aty = aty;
    }
    CameraSupport provideCameraSupport() {
        CameraSupport spt;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
             spt = new CameraNew(this.ctx, this.aty);
        } else {
             spt =  new CameraOld();
        }
        return spt;
    }
    /**
     * Builds a new object on each call, making the same choice as provideCameraSupport. From
     * Lollipop up the two-argument constructor is needed, because CameraNew calls getSystemService
     * on ctx.
     */
    public CameraSupport getCamera(){
        CameraSupport cs = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cs = new CameraNew(this.ctx, this.aty);
        } else {
            cs = new CameraOld();
        }
        return cs;
    }
}
