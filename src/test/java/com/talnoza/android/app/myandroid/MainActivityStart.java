/*
 * Runnable demonstration rather than an assertion test. It describes a device with two cameras,
 * two SIMs, two sensors, Bluetooth, GPS and an LTE mobile connection, then launches MainActivity.
 * It prints the action-bar title and every group and row, then draws the window into a PNG. Native
 * graphics mode makes drawing the decor view produce real pixels. The PNG path is relative to the
 * working directory, and FileOutputStream fails if the target folder does not exist.
 */
package com.talnoza.android.app.myandroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start: Robolectric, the host here, launches MainActivity as Android does on a device
 * described with its shadows, prints the main screen and saves it as target/main-screen.png.
 * Run with: mvn -B test -Dtest=MainActivityStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStart {

	@Test
	public void start() throws Exception {
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G991B");
		Device.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90, 4000, 3000);
		Device.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270, 2000, 1000);
		// addSensor returns the sensor so its shadow can be given a maximum range, which makes the
		// printed range rows nonzero.
		shadowOf(Device.addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer", "Bosch")).setMaximumRange(78.4f);
		shadowOf(Device.addSensor(Sensor.TYPE_LIGHT, "Light", "Sharp")).setMaximumRange(10000f);
		Device.setFeatures(PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_LOCATION_GPS);
		BluetoothAdapter.getDefaultAdapter().setName("My Phone");
		ConnectivityManager connectivity = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// An LTE mobile network, which MainActivityTest shows the app labelling Mobile 4G.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
		// Both slots get IMEIs, so both SIMs are ready and both IMEI rows print.
		Device.setSIMs(2, "356938035643800", "356938035643801");
		// Both permissions are granted before launch, so no permission request is made and the
		// CAMERA and SIM groups are built at once.
		Device.grant(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling runs the work that the launch queued on the main thread before the list is read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println(activity.getSupportActionBar().getTitle());
		ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.listView)).getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// Each adapter group is a Group whose groupInfo holds the name and header value; each
			// child is an AndroidInfo row.
			AndroidGroupInfo group = ((Group) adapter.getGroup(g)).groupInfo;
			System.out.println(group.getGroupName() + "  " + group.getValue());
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				AndroidInfo row = (AndroidInfo) adapter.getChild(g, c);
				System.out.println("    " + row.getName() + ": " + row.getValue());
			}
		}

		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; ARGB_8888 keeps an alpha channel for
		// the PNG.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
