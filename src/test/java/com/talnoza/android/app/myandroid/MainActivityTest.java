/*
 * Robolectric tests of MainActivity's main screen: the expandable list of device groups, the
 * title, permission handling, the share and About menu items, and the formatting helpers. Each
 * test describes the device through Device and only then calls launch, which sets up the activity
 * and idles the main looper so queued work has run. The private helpers read the list back through
 * the adapter. They give group names in adapter order, find a group by name, and turn a group's
 * children into an ordered name-to-value map that the assertions compare against.
 */
package com.talnoza.android.app.myandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ph.talnoza.android.common.core.Info;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup takes the activity through its start-up lifecycle. The idle then runs whatever was
	 * posted to the main looper, so the list is complete before it is read.
	 */
	private static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ExpandableListView list(MainActivity activity) {
		return (ExpandableListView) activity.findViewById(R.id.listView);
	}

	private static List<String> groupNames(MainActivity activity) {
		ExpandableListAdapter adapter = list(activity).getExpandableListAdapter();
		List<String> names = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			names.add(((Group) adapter.getGroup(g)).groupInfo.getGroupName());
		}
		return names;
	}

	/**
	 * indexOf yields -1 for a missing name, and that index is passed to getGroup unchecked, so
	 * only names known to be listed should be asked for.
	 */
	private static Group group(MainActivity activity, String name) {
		return (Group) list(activity).getExpandableListAdapter().getGroup(groupNames(activity).indexOf(name));
	}

	/**
	 * A LinkedHashMap keeps rows in list order, which the share test relies on; a repeated row
	 * name keeps only its last value.
	 */
	private static Map<String, String> rows(MainActivity activity, String name) {
		Map<String, String> rows = new LinkedHashMap<String, String>();
		for (AndroidInfo row : group(activity, name).children) {
			rows.put(row.getName(), row.getValue());
		}
		return rows;
	}

	private static CharSequence text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText();
	}

	/**
	 * Builds a connected active network of the given type and subtype, for example TYPE_MOBILE
	 * with NETWORK_TYPE_LTE.
	 */
	private static NetworkInfo network(int type, int subtype) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void mainScreenListsTheDeviceWithoutPermissions() {
		// The maker is set in lower case, and the title expects it capitalized and placed before
		// the model.
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G991B");
		Device.setFeatures(PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_LOCATION_GPS);
		BluetoothAdapter.getDefaultAdapter().setName("My Phone");
		Device.addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer", "Bosch");

		MainActivity activity = launch();

		assertEquals("Samsung SM-G991B", activity.getSupportActionBar().getTitle());
		List<String> names = groupNames(activity);
		// No permission is granted, so CAMERA and SIM are absent. CPU is absent too; the CPU test
		// grants READ_PHONE_STATE before it launches.
		assertEquals(Arrays.asList("OS", "MEMORY", "DISPLAY", "BLUETOOTH", "GPS", "NETWORK", "Accelerometer SENSOR"), names);
		// Every group starts expanded.
		for (int g = 0; g < names.size(); g++) {
			assertTrue(list(activity).isGroupExpanded(g));
		}
		assertEquals("My Phone", rows(activity, "BLUETOOTH").get("Name"));
		assertEquals(Arrays.asList("Vendor", "Range", "Resolution", "Power"),
				new ArrayList<String>(rows(activity, "Accelerometer SENSOR").keySet()));

		ExpandableListAdapter adapter = list(activity).getExpandableListAdapter();
		View header = adapter.getGroupView(0, false, null, list(activity));
		assertEquals("OS", text(header, R.id.textView1).toString());
		// A collapsed header shows the group value, here the version name and release 15; an
		// expanded header shows an empty value instead.
		assertEquals(Info.getAndroidVersionName() + " 15", text(header, R.id.textView2).toString());
		assertEquals("", text(adapter.getGroupView(0, true, null, list(activity)), R.id.textView2).toString());

		// Child 1 of the sensor group is Range. The shadow sensor's maximum range is 0, shown in
		// m/s2 with the 2 as the one superscript span.
		View range = adapter.getChildView(names.indexOf("Accelerometer SENSOR"), 1, false, null, list(activity));
		assertEquals("Range", text(range, R.id.textView1).toString());
		Spanned value = (Spanned) text(range, R.id.textView2);
		assertEquals("0.0 m/s2", value.toString());
		assertEquals(1, value.getSpans(0, value.length(), SuperscriptSpan.class).length);
		// Tapping a row shows a toast with the row's name.
		range.performClick();
		assertEquals("Range", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceNameShowsTheMakerOnce() {
		// The maker and model are changed after launch, and the name follows, so getDeviceName
		// reads Build on each call.
		MainActivity activity = launch();
		ShadowBuild.setManufacturer("Google");
		ShadowBuild.setModel("Google Pixel 8");
		// When the model already starts with the maker, the maker is not repeated. Otherwise the
		// lower-case maker is capitalized and put in front of the model.
		assertEquals("Google Pixel 8", activity.getDeviceName());
		ShadowBuild.setManufacturer("xiaomi");
		ShadowBuild.setModel("Redmi Note 12");
		assertEquals("Xiaomi Redmi Note 12", activity.getDeviceName());
	}

	@Test
	public void aLaunchWithoutPermissionsRequestsThemAndACameraGrantAddsTheCameraGroup() {
		Device.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90, 4000, 3000);
		MainActivity activity = launch();

		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The test expects request code 111. The two permissions may come in either order, so they
		// are compared as sets.
		assertEquals(111, request.requestCode);
		assertEquals(new HashSet<String>(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)),
				new HashSet<String>(Arrays.asList(request.requestedPermissions)));
		assertFalse(groupNames(activity).contains("CAMERA"));

		Device.grant(Manifest.permission.CAMERA);
		// The result array is built to match whichever order the request used, so CAMERA is
		// granted and READ_PHONE_STATE denied either way.
		activity.onRequestPermissionsResult(111, request.requestedPermissions,
				Manifest.permission.CAMERA.equals(request.requestedPermissions[0])
						? new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}
						: new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
		shadowOf(Looper.getMainLooper()).idle();

		List<String> names = groupNames(activity);
		// The result adds the CAMERA group exactly once. The denied phone permission keeps SIM
		// out.
		assertEquals(1, Collections.frequency(names, "CAMERA"));
		assertFalse(names.contains("SIM"));
		assertEquals("12MP", rows(activity, "CAMERA").get("Back"));
	}

	@Test
	public void aLaunchWithBothPermissionsListsEveryGroupOnce() {
		Device.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90, 4000, 3000);
		Device.setFeatures(PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_LOCATION_GPS);
		Device.addSensor(Sensor.TYPE_LIGHT, "Light", "Sharp");
		Device.grant(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);

		MainActivity activity = launch();

		// With both permissions already granted, launch requests nothing.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		List<String> names = groupNames(activity);
		assertTrue(names.containsAll(Arrays.asList("OS", "MEMORY", "CPU", "DISPLAY", "CAMERA", "BLUETOOTH", "GPS", "SIM",
				"NETWORK", "Light SENSOR")));
		// The list size equals the size of the set of names only if no group was added twice.
		assertEquals(names.size(), new HashSet<String>(names).size());
	}

	@Test
	public void cameraGroupShowsEachCamerasMegapixels() {
		Device.addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270, 2000, 1000);
		Device.grant(Manifest.permission.CAMERA);
		MainActivity single = launch();
		// One camera gives the header value Single and two give Dual. Each row is the facing and
		// the megapixels, 2000x1000 giving 2MP and 4000x3000 giving 12MP.
		assertEquals("Single", group(single, "CAMERA").groupInfo.getValue());
		assertEquals(Collections.singletonMap("Front", "2MP"), rows(single, "CAMERA"));

		// The second launch sees both cameras, because the first one stays registered in the
		// shadows for the rest of this test.
		Device.addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, 90, 4000, 3000);
		MainActivity dual = launch();
		assertEquals("Dual", group(dual, "CAMERA").groupInfo.getValue());
		assertEquals("12MP", rows(dual, "CAMERA").get("Back"));
		assertEquals("2MP", rows(dual, "CAMERA").get("Front"));
	}

	@Test
	public void cpuGroupShowsCoresAndFrequencies() {
		Device.grant(Manifest.permission.READ_PHONE_STATE);
		MainActivity activity = launch();
		Map<String, String> cpu = rows(activity, "CPU");
		assertEquals(String.valueOf(Info.getNumCores()), cpu.get("Cores"));
		// The pattern accepts a number with an optional M, G or T before Hz, or a bare Hz, so a
		// value with no number still passes.
		assertTrue(cpu.get("Max Frequency"), cpu.get("Max Frequency").matches("([0-9.]+[MGT]?)?Hz"));
		assertTrue(group(activity, "CPU").groupInfo.getValue().endsWith(Info.interpretCore(Info.getNumCores()) + " Core"));

		// 2841600000 divided by 10^9 is 2.8416, shown as 2.84G. 999 and 0 are below 1000 and stay
		// plain numbers.
		assertEquals("2.84G", activity.Format(2841600000L));
		assertEquals("999", activity.Format(999L));
		assertEquals("0", activity.Format(0L));
	}

	@Test
	public void simGroupListsTheReadySimsOfADualSimDevice() {
		Device.grant(Manifest.permission.READ_PHONE_STATE);
		// Two ready slots give the header Dual and one IMEI row per slot, in slot order.
		Device.setSIMs(2, "356938035643809", "356938035643817");
		MainActivity both = launch();
		assertEquals("Dual", group(both, "SIM").groupInfo.getValue());
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("SIM1 IMEI", "356938035643809");
		expected.put("SIM2 IMEI", "356938035643817");
		assertEquals(expected, rows(both, "SIM"));

		// setSIMs overwrites only the slots it is given, so null is passed to mark slot 1 absent.
		// Only SIM1 is listed then.
		Device.setSIMs(2, "356938035643809", null);
		assertEquals(Collections.singletonMap("SIM1 IMEI", "356938035643809"), rows(launch(), "SIM"));

		// With one phone slot the header reads Single, and no IMEI row appears even though slot 0
		// has an IMEI.
		Device.setSIMs(1, "356938035643809");
		MainActivity single = launch();
		assertEquals("Single", group(single, "SIM").groupInfo.getValue());
		assertTrue(rows(single, "SIM").isEmpty());
	}

	@Test
	public void networkGroupShowsAnAddressOfThisMachineAndTheConnectionType() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
		MainActivity activity = launch();

		// Every address of the machine running the test is gathered, because the IP row is checked
		// against that set and must not be loopback.
		List<InetAddress> addresses = new ArrayList<InetAddress>();
		for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			addresses.addAll(Collections.list(intf.getInetAddresses()));
		}
		InetAddress shown = InetAddress.getByName(rows(activity, "NETWORK").get("IP"));
		assertTrue(shown + " in " + addresses, addresses.contains(shown));
		assertFalse(shown.isLoopbackAddress());
		assertEquals("WIFI", rows(activity, "NETWORK").get("Connection Type"));

		// Each mobile subtype is expected to map to a label: EDGE to Mobile 2G, HSPA to 3G, LTE to
		// 4G, and NR to plain Mobile.
		int[][] subtypes = {{TelephonyManager.NETWORK_TYPE_EDGE}, {TelephonyManager.NETWORK_TYPE_HSPA},
				{TelephonyManager.NETWORK_TYPE_LTE}, {TelephonyManager.NETWORK_TYPE_NR}};
		String[] types = {"Mobile 2G", "Mobile 3G", "Mobile 4G", "Mobile"};
		for (int i = 0; i < types.length; i++) {
			shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, subtypes[i][0]));
			assertEquals(types[i], activity.getConnectionType(activity));
		}
		// With no active network the connection type is null.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(activity.getConnectionType(activity));
	}

	@Test
	public void memorySizesReadInBinaryUnits() {
		// Sizes step by 1024. 1536 is 1.5 KB; 5000000 / 1024 / 1024 is about 4.77, shown as 4.8
		// MB; zero is plain 0.
		assertEquals("0", MainActivity.readableFileSize(0));
		assertEquals("1.5 KB", MainActivity.readableFileSize(1536));
		assertEquals("4.8 MB", MainActivity.toNumInUnits(5000000));
		// Total RAM comes from the machine running the test, so only its shape is checked. After
		// that it must equal the MEMORY group's RAM row.
		assertTrue(MainActivity.getTotalRAM(), MainActivity.getTotalRAM().matches("[0-9.,]+ [KMGT]?B"));
		assertEquals(MainActivity.getTotalRAM(), rows(launch(), "MEMORY").get("RAM"));
	}

	@Test
	public void shareSendsTheListAsText() {
		MainActivity activity = launch();
		// Share is expected to start a chooser titled Share using that wraps a plain-text SEND
		// intent.
		shadowOf(activity).clickMenuItem(R.id.menu_item_share);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The expected OS lines assume the emulated API level 35 with release 15.
		assertTrue(text, text.startsWith("OS\n * Android Name - " + Info.getAndroidVersionName()
				+ "\n * Android Version - 15\n * API Level - 35\n\nMEMORY\n * RAM - "));
		// The whole text is rebuilt from the visible list: group name, one " * name - value" line
		// per row, then a blank line. So the shared text must match the screen row for row.
		StringBuilder expected = new StringBuilder();
		for (String name : groupNames(activity)) {
			expected.append(name).append('\n');
			for (Map.Entry<String, String> row : rows(activity, name).entrySet()) {
				expected.append(" * ").append(row.getKey()).append(" - ").append(row.getValue()).append('\n');
			}
			expected.append('\n');
		}
		assertEquals(expected.toString(), text);
	}

	@Test
	public void aboutTogglesItsCheckAndShowsNameAndVersion() {
		MainActivity activity = launch();
		// A PopupMenu supplies a real Menu to inflate the main menu into, so the About item can be
		// passed to onOptionsItemSelected directly.
		PopupMenu popup = new PopupMenu(activity, list(activity));
		activity.getMenuInflater().inflate(R.menu.main, popup.getMenu());
		MenuItem about = popup.getMenu().findItem(R.id.menu_about);

		// Selecting About checks the item and shows a dialog with the app name and version;
		// pressing its positive button dismisses the dialog.
		assertTrue(activity.onOptionsItemSelected(about));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(about.isChecked());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("My Android 1.0", ((TextView) dialog.findViewById(R.id.app_name_version)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// A second selection flips the check back off.
		activity.onOptionsItemSelected(about);
		assertFalse(about.isChecked());
	}
}
