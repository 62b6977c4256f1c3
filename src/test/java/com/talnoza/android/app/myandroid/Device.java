/*
 * Test helper that describes the emulated device through Robolectric shadows: cameras, sensors,
 * system features, SIM slots and granted permissions, all on the one test Application. Each call
 * changes shadow state for the running test, so tests call these helpers before launching an
 * activity that reads them. Cameras are registered twice, once for the old Camera API and once for
 * camera2, so either path sees the same size and orientation.
 */
package com.talnoza.android.app.myandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.telephony.TelephonyManager;
import android.util.Size;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Describes the device that the app runs on, through Robolectric's shadows.
 */
final class Device {

	private Device() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A camera seen alike by the old Camera API and by camera2, with one picture size. */
	static void addCamera(int id, int facing, int orientation, int width, int height) {
		// The camera system feature is declared for each added camera; setting it to true again
		// changes nothing.
		setFeatures(PackageManager.FEATURE_CAMERA);
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		ShadowCamera.addCameraInfo(id, info);
		Camera camera = Camera.open(id);
		Camera.Parameters parameters = camera.getParameters();
		// The old API parses picture sizes from this parameter, for example 4000x3000. The camera
		// is opened only to store the parameter and is released afterwards, so it is not left
		// open.
		parameters.set("picture-size-values", width + "x" + height);
		camera.setParameters(parameters);
		camera.release();

		CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
		ShadowCameraCharacteristics shadow = shadowOf(characteristics);
		shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
		// camera2 reads the single output size from the stream configuration map. The string id
		// matches the integer id used by the old API.
		shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
				StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(width, height)).build());
		CameraManager manager = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
		shadowOf(manager).addCamera(String.valueOf(id), characteristics);
	}

	static Sensor addSensor(int type, String name, String vendor) {
		Sensor sensor = ShadowSensor.newInstance(type);
		shadowOf(sensor).setName(name);
		// The vendor has no shadow setter, so it is written straight into the field named mVendor
		// by reflection.
		ReflectionHelpers.setField(sensor, "mVendor", vendor);
		SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(manager).addSensor(sensor);
		return sensor;
	}

	static void setFeatures(String... features) {
		for (String feature : features) {
			// Each named feature is reported present; nothing is ever cleared here.
			shadowOf(app().getPackageManager()).setSystemFeature(feature, true);
		}
	}

	/** count phone slots: a SIM is ready in each slot that has an IMEI, and absent where it is null. */
	static void setSIMs(int count, String... readyImeis) {
		TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setPhoneCount(count);
		// Only the slots given get a state and an IMEI, so setSIMs(2, imei) leaves slot 1
		// untouched. A null entry marks its slot absent and stores a null IMEI.
		for (int slot = 0; slot < readyImeis.length; slot++) {
			shadowOf(telephony).setSimState(slot, readyImeis[slot] == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
			shadowOf(telephony).setImei(slot, readyImeis[slot]);
		}
	}

	static void grant(String... permissions) {
		shadowOf(app()).grantPermissions(permissions);
	}
}
