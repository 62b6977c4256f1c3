/*
 * Robolectric tests that open a described camera through both camera APIs, read its megapixels and
 * orientation, and check that release closes it. Before each test, id 0 is set up as a back camera
 * at 4000x3000 and id 1 as a front camera at 2000x1000, and camera permission is granted. The
 * camera2 path idles the main looper after open and release, so work queued on the main thread
 * runs before the checks.
 */
package com.talnoza.android.app.myandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraSupportTest {

	@Before
	public void addCameras() {
		Device.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90, 4000, 3000);
		Device.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270, 2000, 1000);
		Device.grant(Manifest.permission.CAMERA);
	}

	/**
	 * A closed CameraDevice throws IllegalStateException from createCaptureRequest, so that throw
	 * shows the device was closed. The device is read by reflection from the field named camera,
	 * so renaming that field breaks this helper.
	 */
	private static void assertClosed(CameraSupport camera) {
		final CameraDevice device = ReflectionHelpers.getField(camera, "camera");
		assertNotNull(device);
		assertThrows(IllegalStateException.class, () -> device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
	}

	@Test
	public void cameraNewReadsTheOpenedCameraAndReleaseClosesIt() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		CameraSupport camera = new CameraFactory(activity, activity).getCamera();
		assertTrue(camera instanceof CameraNew);

		camera.open(1);
		// 2000x1000 is 2,000,000 pixels, shown as 2MP; the back camera's 4000x3000 is 12,000,000
		// pixels, shown as 12MP.
		assertEquals("2MP", camera.getResolution());
		assertEquals(270, camera.getOrientation(1));
		camera.release(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertClosed(camera);

		CameraSupport back = new CameraFactory(activity, activity).provideCameraSupport().open(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("12MP", back.getResolution());
		back.release(0);
		assertClosed(back);
	}

	@Test
	public void cameraOldReadsTheOpenedCameraAndReleasesIt() {
		CameraSupport camera = new CameraOld().open(1);
		assertEquals("2MP", camera.getResolution());
		assertEquals(270, camera.getOrientation(1));
		camera.release(1);
		// For the old API, release is checked on the shadow of the Camera held in the field named
		// camera.
		Camera opened = ReflectionHelpers.getField(camera, "camera");
		assertTrue(shadowOf(opened).isReleased());
	}
}
