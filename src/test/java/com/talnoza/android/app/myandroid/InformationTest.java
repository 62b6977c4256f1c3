/*
 * Robolectric tests for Information, which builds grouped name-value rows outside the activity and
 * renders them as text. The first test describes a device with two cameras, Bluetooth, GPS, a
 * proximity sensor and one ready SIM. It then checks the group order and the text layout: a
 * group-name line, one " * name - value" line per row, and a blank line after each group. The
 * second test checks that Information's helpers answer exactly as MainActivity's copies do.
 */
package com.talnoza.android.app.myandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	@Test
	public void createDataBuildsEveryGroupAndCreateTextFormatsThem() {
		Device.addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270, 2000, 1000);
		Device.addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, 90, 4000, 3000);
		Device.setFeatures(PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_LOCATION_GPS);
		BluetoothAdapter.getDefaultAdapter().setName("My Phone");
		Device.addSensor(Sensor.TYPE_PROXIMITY, "Proximity", "Sharp");
		// Two slots, but only slot 0 gets an IMEI, so the SIM group lists only SIM1.
		Device.setSIMs(2, "356938035643809");
		Device.grant(Manifest.permission.READ_PHONE_STATE);
		Activity activity = Robolectric.setupActivity(Activity.class);

		Information information = new Information();
		information.createData(activity, activity);

		List<String> names = new ArrayList<String>();
		for (int i = 0; i < information.groups.size(); i++) {
			names.add(information.groups.get(i).groupInfo.getGroupName());
		}
		// The sensor group is named after the sensor with SENSOR appended, and it comes last.
		assertEquals(Arrays.asList("OS", "MEMORY", "CPU", "DISPLAY", "CAMERA", "BLUETOOTH", "GPS", "SIM", "NETWORK",
				"Proximity SENSOR"), names);
		String text = information.createText();
		assertTrue(text, text.startsWith("OS\n * Android Name - "));
		// The cameras were added front first, yet they are listed Back then Front. The GPS group
		// has no rows, so its name is followed directly by the blank line.
		assertTrue(text, text.contains("\n\nCAMERA\n * Back - 12MP\n * Front - 2MP\n\nBLUETOOTH\n * Name - My Phone\n\nGPS\n\n"
				+ "SIM\n * SIM1 IMEI - 356938035643809\n\nNETWORK\n * IP - "));
		// Range, resolution and power read zero because the test sets none of them on the shadow
		// sensor.
		assertTrue(text, text.endsWith("\n\nProximity SENSOR\n * Vendor - Sharp\n * Range - 0.0 cm\n * Resolution - 0.0 cm\n"
				+ " * Power - 0.0 mA\n\n"));
		// The max-frequency value is read back from the third row of the third group, CPU, rather
		// than fixed; only its place in the text is checked.
		assertTrue(text, text.contains("\n * Max Frequency - " + information.groups.get(2).children.get(2).getValue()));
	}

	@Test
	public void helpersAnswerAsMainActivitysDo() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Information information = new Information();
		// MainActivityTest shows 2841600000 as 2.84G; here only equality between the two copies is
		// checked.
		assertEquals(activity.Format(2841600000L), information.Format(2841600000L));
		assertEquals(activity.Format(999L), information.Format(999L));
		assertEquals(MainActivity.readableFileSize(1536), Information.readableFileSize(1536));
		assertEquals(MainActivity.getTotalRAM(), Information.getTotalRAM());
		assertEquals(activity.getLocalIpAddress(), information.getLocalIpAddress());
		assertEquals(activity.getConnectionType(activity), information.getConnectionType(activity));
		BluetoothAdapter.getDefaultAdapter().setName("My Phone");
		assertEquals("My Phone", Information.getLocalBluetoothName());
	}
}
