/*
 * Gathers details about the running device (OS, memory, CPU, display, cameras, Bluetooth, GPS,
 * SIM, network and each sensor) into named groups of name/value entries. createData calls each
 * group builder in a fixed order, skips any that return null, and appends the rest to groupList.
 * It then calls createSummary, which copies the same groups into the groups SparseArray keyed by
 * list position. createText turns groupList into plain text. groupList is only ever added to, so
 * each createData call adds to whatever earlier calls left there.
 */
package com.talnoza.android.app.myandroid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import ph.talnoza.android.common.core.Info;

public class Information {
	/**
	 * Ordered groups that createData fills and createText reads; the order of the builder calls in
	 * createData is the order of the output.
	 */
	private ArrayList<AndroidGroupInfo> groupList = new ArrayList<AndroidGroupInfo>();
	/**
	 * Holds the same groups as groupList, keyed 0..n-1 by their position in it, with each entry
	 * copied into Group.children; createSummary fills it.
	 */
	protected SparseArray<Group> groups = new SparseArray<Group>();

	/**
	 * Builders return null when a feature is absent (camera, Bluetooth, GPS, no IP address), and
	 * this check leaves such groups out of the output.
	 */
	private void addGroupInfo(AndroidGroupInfo groupInfo) {
		if (groupInfo != null) {
			this.groupList.add(groupInfo);
		}
	}

	private void addGroupInfo(ArrayList<AndroidGroupInfo> groupInfoList) {
		if (groupInfoList != null) {
			this.groupList.addAll(groupInfoList);
		}
	}

	/**
	 * Each group becomes its name on one line, then one " * name - value" line per entry, then a
	 * blank line. A group whose info is null prints only its name, with no blank line after it.
	 * Before createData runs, the result is an empty string.
	 */
	protected String createText() {
		StringBuffer buffer = new StringBuffer();

		for (int gI = 0; gI < groupList.size(); gI++) {
			AndroidGroupInfo group = groupList.get(gI);
			buffer.append(group.getGroupName());
			buffer.append("\n");
			if (group.getInfo() != null) {
				for (int cI = 0; cI < group.getInfo().size(); cI++) {
					buffer.append(" * ");
					buffer.append(group.getInfo().get(cI).getName());
					buffer.append(" - ");
					buffer.append(group.getInfo().get(cI).getValue());
					buffer.append("\n");
				}
				buffer.append("\n");
			}
		}

		return buffer.toString();
	}

	/**
	 * Must run after groupList is complete. In createData it is the last step, so the keys match
	 * the final list positions.
	 */
	private void createSummary() {
		for (int i = 0; i < groupList.size(); i++) {
			AndroidGroupInfo groupInfo = groupList.get(i);
			Group group = new Group(groupInfo);
			if (groupInfo.getInfo() != null) {
				for (int j = 0; j < groupInfo.getInfo().size(); j++) {
					group.children.add(groupInfo.getInfo().get(j));
				}
			}
			groups.append(i, group);
		}
	}

	private AndroidGroupInfo getOSInfo() {
		AndroidGroupInfo group = new AndroidGroupInfo();
		ArrayList<AndroidInfo> info = new ArrayList<AndroidInfo>();

		group.setGroupName("OS");
		group.setValue(Info.getAndroidVersionName() + " " + Build.VERSION.RELEASE);

		info.add(new AndroidInfo("Android Name", Info.getAndroidVersionName()));
		info.add(new AndroidInfo("Android Version", Build.VERSION.RELEASE));
		info.add(new AndroidInfo("API Level", Build.VERSION.SDK_INT + ""));

		group.setInfo(info);
		return group;
	}

	/**
	 * Picks the largest power of 1024 that fits. For example, 2048 gives log10(2048)/log10(1024) ≈
	 * 1.1, which truncates to 1, so the result is 2048/1024, formatted as "2 KB". Zero or a
	 * negative size returns "0". The unit table stops at TB.
	 */
	public static String readableFileSize(long size) {
		if (size <= 0)
			return "0";
		final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	/**
	 * Reads only the first line of /proc/meminfo, which starts with "MemTotal:", and returns null
	 * if the read fails.
	 */
	public static String getTotalRAM() {

		RandomAccessFile reader = null;
		String load = null;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine();

			load = load.replace("MemTotal:", "");
			load = load.trim();

			// For example, "3801212 kB" has its first space at index 7, so the substring keeps
			// "380121". Multiplying by 10240 gives 3892439040, which readableFileSize turns into
			// "3.6 GB".
			load = load.substring(0, load.indexOf(' ') - 1);
			load = readableFileSize(Long.valueOf(load) * 10240); // the kB value lost its last digit above, so this yields bytes
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return load;
	}

	/**
	 * The RAM text from getTotalRAM serves as both the group's summary value and its single entry.
	 */
	private AndroidGroupInfo getMemoryInfo() {

		String totalRamSize = getTotalRAM();
		AndroidGroupInfo group = new AndroidGroupInfo();
		List<AndroidInfo> info = new ArrayList<AndroidInfo>();

		group.setGroupName("MEMORY");

		group.setValue(totalRamSize);

		info.add(new AndroidInfo("RAM", totalRamSize));

		group.setInfo((ArrayList<AndroidInfo>) info);
		return group;
	}

	/**
	 * Frequency files are read only for cpu0, so the reported range is that core's.
	 */
	private static final String FREQUENCY_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/";

	/**
	 * Reads processor frequency from the passed file name
	 * 
	 * @param fileName
	 *            - name of the file to read
	 *            
	 * @return processor frequency in Hz
	 */
	private String getProcessorFrequency(String fileName) {
		String result = null;
		String line = null;
		try {
			String filePath = FREQUENCY_PATH + fileName;
			FileReader fileReader = new FileReader(filePath);
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
			line = bufferedReader.readLine();
			bufferedReader.close();
		} catch (IOException ex) {
		}
		// The cpufreq files hold kHz, so appending three zeros gives Hz without parsing. For
		// example, 1512000 becomes 1512000000. A missing file gives null.
		result = line == null ? null : line + "000";
		return result;
	}

	/**
	 * Scales a Hz count down to a multiple-of-three exponent, rounds to two decimals and adds a
	 * suffix. For example, 1512000000 has log10 ≈ 9.18, which truncates to 9; 1.512 rounds to 1.51
	 * and takes suffix index 9/3−1 = 2, giving "1.51G". For 800000000 the exponent 8 steps down to
	 * 6, giving "800.0M". Exponent 3 maps to the empty suffix. Values below 1000, and zero, come
	 * back as the plain number.
	 */
	public String Format(Long frequency) {
		String resultformat = null;
		String[] string = {"", "M", "G", "T" };
		int no = frequency != 0 ? (int) Math.log10(frequency) : 0;
		if (no >= 3) {
			while ((no % 3) != 0) {
				no--;
			}
		}
		double resultnew = no >= 3 ? (frequency / (Math.pow(10, no))) : frequency;
		resultformat = no >= 3 ? (Double.toString((Math.round(resultnew * 100.00) / 100.00)) + string[(no / 3) - 1]) : frequency + "";
		return resultformat;
	}

	/**
	 * Reads processor max frequency
	 * 
	 * @return processor max frequency in Hz
	 */
	private String getProcessorMaxFrequency() {
		return getProcessorFrequency("cpuinfo_max_freq");
	}

	/**
	 * Reads processor min frequency
	 * 
	 * @return processor min frequency in Hz
	 */
	private String getProcessorMinFrequency() {
		return getProcessorFrequency("cpuinfo_min_freq");
	}

	/**
	 * Provides processor supported instruction sets
	 * 
	 * @return processor supported instruction sets
	 */
	private String getInstructionSets() {
		// Lists the primary ABI, then the secondary one after a comma when the platform reports a
		// value other than "unknown".
		String result = Build.CPU_ABI;
		int sdk = Build.VERSION.SDK_INT;

		if (sdk >= Build.VERSION_CODES.FROYO) {

			boolean cpu_abi2InfoAvailable =
					Build.CPU_ABI2 != null && !Build.CPU_ABI2.equals("unknown");

			if (cpu_abi2InfoAvailable) {
				result = Build.CPU_ABI + ", " + Build.CPU_ABI2;
			}
		}
		return result;
	}

	private AndroidGroupInfo getProcessorInfo() {
		AndroidGroupInfo group = new AndroidGroupInfo();
		List<AndroidInfo> info = new ArrayList<AndroidInfo>();

		group.setGroupName("CPU");

		// A missing cpufreq file gives an empty frequency.
		String maxFreq = getProcessorMaxFrequency();
		// Both frequencies are converted before being used, and callers add "Hz" after them.
		maxFreq = maxFreq == null ? "" : Format(Long.valueOf(maxFreq));
		String minFreq = getProcessorMinFrequency();
		minFreq = minFreq == null ? "" : Format(Long.valueOf(minFreq));

		// The summary reads like "1.51GHz" plus the core wording from Info.interpretCore and "
		// Core".
		group.setValue(maxFreq + "Hz " + Info.interpretCore(Info.getNumCores()) +" Core");

		info.add(new AndroidInfo("Cores", Info.getNumCores() + ""));
		info.add(new AndroidInfo("Min Frequency", minFreq + "Hz"));
		info.add(new AndroidInfo("Max Frequency", maxFreq + "Hz"));
		info.add(new AndroidInfo("Instruction Sets", getInstructionSets() + ""));

		group.setInfo((ArrayList<AndroidInfo>) info);
		return group;
	}

	/**
	 * The density comes from the context's resources, not from outMetrics. For example, 480
	 * matches DENSITY_XXHIGH and gives "480 dpi (xxhdpi)". A dpi with no matching case, such as
	 * 420, gives "420 dpi (Unknown)".
	 */
	String getDensityInfo(Context context, Activity activity) {
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		String density = "Unknown";
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			density = "ldpi";
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			density = "mdpi";
			break;
		case DisplayMetrics.DENSITY_HIGH:
			density = "hdpi";
			break;
		case DisplayMetrics.DENSITY_TV:
			density = "tvdpi";
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			density = "xhdpi";
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			density = "xxhdpi";
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			density = "xxxhdpi";
			break;

		}
		String dpi = densityDpi + " dpi";
		dpi = dpi + " (" + density + ")";
		return dpi;
	}

	/**
	 * Masks screenLayout down to its size bits before matching. Undefined or unlisted sizes give
	 * "Unknown".
	 */
	String getLogicalScreenSize(Context context) {
		String screenSize = "";
		switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			screenSize = "Small";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			screenSize = "Normal";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			screenSize = "Large";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			screenSize = "Extra Large";
			break;
		default:
			screenSize = "Unknown";
		}
		return screenSize;
	}

	/**
	 * Checks only the package manager's camera feature flag; the Camera API is not consulted here.
	 */
	private boolean hasCamera(Context context) {

		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Walks every camera with one reused CameraInfo and stops at the first front-facing one;
	 * hasBackCamera does the same for back-facing cameras.
	 */
	@SuppressLint("NewApi")
	private boolean hasFrontCamera() {
		boolean frontCam = false;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				frontCam = true;
				break;
			}
		}
		return frontCam;
	}

	@SuppressLint("NewApi")
	private boolean hasBackCamera() {
		boolean backCam = false;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				backCam = true;
				break;
			}
		}
		return backCam;
	}

	/**
	 * Index of the first camera with the given facing, or -1 when there is none.
	 */
	static int getCameraIndex(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Opens the first back camera, reads its supported picture sizes, and releases it before
	 * returning. The open needs that camera to be free. getCameraInfo calls this only after
	 * hasBackCamera is true, so the index passed to open is never -1.
	 */
	private String getCameraResolutionBack() {
		String resolution = "";
		ArrayList<Integer> width = new ArrayList<Integer>();
		ArrayList<Integer> height = new ArrayList<Integer>();

		Camera c = android.hardware.Camera.open(getCameraIndex(android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK));
		Camera.Parameters cp = c.getParameters();

		List<Size> sizes = cp.getSupportedPictureSizes();

		for (int i = 0; i < sizes.size(); i++) {
			Size size = sizes.get(i);
			width.add(size.width);
			height.add(size.height);
			Log.d("PictureSize", "Supported Size: " + size.width + "height : " + size.height);
			System.out.println("BACK PictureSize Supported Size: " + size.width + "height : " + size.height);
		}
		// A camera with no picture sizes leaves the result as an empty string.
		if (width.size() != 0 && height.size() != 0) {
			System.out.println("Back max W :" + Collections.max(width));
			System.out.println("Back max H :" + Collections.max(height));
			// The largest width and largest height may come from different picture sizes. Integer
			// division by 1000000 truncates, so 4160x3120 (12979200 pixels) gives "12MP".
			resolution = (Collections.max(width) * Collections.max(height)) / 1000000 + "MP";
			System.out.println("Back Megapixel :" + (Collections.max(width) * Collections.max(height)) / 1000000);
		}
		c.release();

		return resolution;
	}

	/**
	 * The group is null when the camera feature is missing. Otherwise the value is "Dual" only
	 * when both a back and a front camera are found. Each present facing then gets an entry with
	 * its megapixel figure.
	 */
	private AndroidGroupInfo getCameraInfo(Context context) {
		AndroidGroupInfo group = null;
		if (hasCamera(context)) {

			group = new AndroidGroupInfo();
			List<AndroidInfo> info = new ArrayList<AndroidInfo>();

			group.setGroupName("CAMERA");

			String status = hasBackCamera() && hasFrontCamera() ? "Dual" : "Single";

			group.setValue(status);

			if (hasBackCamera()) {

				String resolution = getCameraResolutionBack();
				if (resolution == null) {
					resolution = "";
				}
				info.add(new AndroidInfo("Back", resolution));
			}

			if (hasFrontCamera()) {
				String resolution = getCameraResolutionFront();
				if (resolution == null) {
					resolution = "";
				}
				info.add(new AndroidInfo("Front", resolution));
			}

			group.setInfo((ArrayList<AndroidInfo>) info);
		}
		return group;
	}

	@SuppressWarnings("deprecation")
	private String getCameraResolutionFront() {
		String resolution = "";
		ArrayList<Integer> width = new ArrayList<Integer>();
		ArrayList<Integer> height = new ArrayList<Integer>();
		// As with the back camera, this runs only after hasFrontCamera is true, and the camera is
		// released at the end.
		Camera c = android.hardware.Camera.open(getCameraIndex(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT));
		Camera.Parameters cp = c.getParameters();

		List<Size> sizes = cp.getSupportedPictureSizes();

		for (int i = 0; i < sizes.size(); i++) {
			Size size = sizes.get(i);
			width.add(size.width);
			height.add(size.height);
			Log.d("PictureSize", "Supported Size: " + size.width + "height : " + size.height);
			System.out.println("FRONT PictureSize Supported Size: " + size.width + "height : " + size.height);
		}
		if (width.size() != 0 && height.size() != 0) {
			System.out.println("FRONT max W :" + Collections.max(width));
			System.out.println("FRONT max H :" + Collections.max(height));
			// Uses the same megapixel formula as the back camera: the largest width times the
			// largest height, truncated to whole millions.
			resolution = (Collections.max(width) * Collections.max(height)) / 1000000 + "MP";
			System.out.println("FRONT Megapixel :" + resolution);
		}

		c.release();

		return resolution;
	}

	/**
	 * From API 17 on, getRealMetrics is used, which counts the full panel including system bars;
	 * older versions fall back to getMetrics.
	 */
	private AndroidGroupInfo getDisplayInfo(Context context, Activity activity) {
		DisplayMetrics outMetrics = new DisplayMetrics();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
		} else {
			activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		String resolution = "";
		// The longer side is always written first, so portrait 1080x1920 metrics give "1920x1080".
		if (outMetrics.widthPixels > outMetrics.heightPixels) {
			resolution = outMetrics.widthPixels + "x" + outMetrics.heightPixels;

		} else {
			resolution = outMetrics.heightPixels + "x" + outMetrics.widthPixels;

		}

		// Pixels divided by the per-axis dpi gives inches, and the diagonal follows from
		// Pythagoras. For example, 1080x1920 at 440 dpi gives 2.45 and 4.36 inches, a diagonal of
		// about 5.007 inches, shown as 5.01" (12.72 cm).
		double yInches = outMetrics.heightPixels / outMetrics.ydpi;
		double xInches = outMetrics.widthPixels / outMetrics.xdpi;
		double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
		double diagonalCm = diagonalInches * 2.54;

		DecimalFormat decimalFormat = new DecimalFormat("#.##");

		AndroidGroupInfo group = new AndroidGroupInfo();
		List<AndroidInfo> info = new ArrayList<AndroidInfo>();

		group.setGroupName("DISPLAY");

		group.setValue(resolution);

		info.add(new AndroidInfo("Size", resolution + ""));
		info.add(new AndroidInfo("Refresh Rate", decimalFormat.format(display.getRefreshRate()) + " Hz"));

		String orientation = Info.isLandscapeDevice(context) ? "Landscape" : "Portrait";
		info.add(new AndroidInfo("Default Orientation", orientation));
		info.add(new AndroidInfo("Physical Size", decimalFormat.format(diagonalInches) + "\" (" + decimalFormat.format(diagonalCm) + " cm)"));
		info.add(new AndroidInfo("Logical Size", getLogicalScreenSize(context)));
		info.add(new AndroidInfo("Density", getDensityInfo(context, activity)));
		info.add(new AndroidInfo("Pixels Per Inch", "X: " + decimalFormat.format(outMetrics.xdpi) + "; Y: " + decimalFormat.format(outMetrics.ydpi)));

		group.setInfo((ArrayList<AndroidInfo>) info);
		return group;
	}

	/**
	 * Returns the locally stored Bluetooth device name of the local Bluetooth adapter.
	 * 
	 * This requires the
	 * {@link android.Manifest.permission#BLUETOOTH} permission.
	 * 
	 * @return the Bluetooth name, or null if there is no adapter.
	 */
	public static String getLocalBluetoothName() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			return null;
		}
		return bluetoothAdapter.getName();
	}

	/**
	 * 
	 * This requires the
	 * {@link android.Manifest.permission#BLUETOOTH} permission.
	 * 
	 * @return the Bluetooth details, or null if the device has no Bluetooth.
	 */
	private AndroidGroupInfo getBluetoothInfo(Context context) {
		AndroidGroupInfo group = null;

		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {

			group = new AndroidGroupInfo();
			List<AndroidInfo> info = new ArrayList<AndroidInfo>();

			group.setGroupName("BLUETOOTH");

			group.setValue("");

			String name = getLocalBluetoothName();

			if (name != null) {
				info.add(new AndroidInfo("Name", name));
				group.setInfo((ArrayList<AndroidInfo>) info);
			}

		}
		return group;
	}

	/**
	 * Reports only whether GPS exists. The info list is empty, so createText prints the name
	 * followed by a blank line.
	 */
	private AndroidGroupInfo getGPSInfo(Context context) {
		AndroidGroupInfo group = null;

		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {

			group = new AndroidGroupInfo();
			List<AndroidInfo> info = new ArrayList<AndroidInfo>();

			group.setGroupName("GPS");

			group.setValue("");

			group.setInfo((ArrayList<AndroidInfo>) info);
		}
		return group;
	}

	/**
	 * The value stays "Single" unless TelephonyInfo reports dual SIM. Only in the dual case is an
	 * info list set, with an IMEI entry for each slot that reports ready.
	 */
	private AndroidGroupInfo getSIMInfo(Context context) {
		TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);

		String imeiSIM1 = telephonyInfo.getImeiSIM1();
		String imeiSIM2 = telephonyInfo.getImeiSIM2();

		boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
		boolean isSIM2Ready = telephonyInfo.isSIM2Ready();

		boolean isDualSIM = telephonyInfo.isDualSIM();

		AndroidGroupInfo group = new AndroidGroupInfo();

		group.setGroupName("SIM");

		group.setValue("Single");

		if (isDualSIM) {
			group.setValue("Dual");

			List<AndroidInfo> info = new ArrayList<AndroidInfo>();
			if (isSIM1Ready) {
				info.add(new AndroidInfo("SIM1 IMEI", imeiSIM1));
			}

			if (isSIM2Ready) {
				info.add(new AndroidInfo("SIM2 IMEI", imeiSIM2));
			}

			group.setInfo((ArrayList<AndroidInfo>) info);
		}
		return group;
	}

	/**
	 * Builds one group per sensor available on the device.
	 * 
	 * @return the sensor groups
	 */
	private ArrayList<AndroidGroupInfo> getSensorInfo(Context context) {
		AndroidGroupInfo group;
		ArrayList<AndroidGroupInfo> groupList = new ArrayList<>();
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_ALL);

		for (int i = 0; i < list.size(); i++) {
			Sensor sensor = list.get(i);

			group = new AndroidGroupInfo();
			List<AndroidInfo> info = new ArrayList<AndroidInfo>();

			group.setGroupName(sensor.getName() + " SENSOR");

			group.setValue("");

			info.add(new AndroidInfo("Vendor", sensor.getVendor()));

			// Range and Resolution get the same unit suffix from getSensorUnits, while Power is
			// always labelled mA.
			info.add(new AndroidInfo("Range", sensor.getMaximumRange() + getSensorUnits(sensor.getType())));

			info.add(new AndroidInfo("Resolution", sensor.getResolution() + getSensorUnits(sensor.getType())));

			info.add(new AndroidInfo("Power", sensor.getPower() + " mA"));

			group.setInfo((ArrayList<AndroidInfo>) info);
			groupList.add(group);
		}

		return groupList;
	}

	/**
	 * Returns null when there is no active network, and also for active types other than Wi-Fi and
	 * mobile. Mobile subtypes are grouped by generation; for example, NETWORK_TYPE_LTE gives
	 * "Mobile 4G", and any unlisted subtype gives "Mobile".
	 */
	public String getConnectionType(Context context) {
		String connectionStatus = null;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			return connectionStatus;
		}
		if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			connectionStatus = "WIFI";
		}
		if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			switch (activeNetInfo.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				connectionStatus = "Mobile 2G";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				connectionStatus = "Mobile 3G";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				connectionStatus = "Mobile 4G";
				break;
			default:
				connectionStatus = "Mobile";
				break;
			}
		}
		return connectionStatus;
	}

	/**
	 * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
	 * IPv6. It returns null when there is none or when listing the interfaces throws
	 * SocketException.
	 */
	public String getLocalIpAddress() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {

		}
		return null;
	}

	/**
	 * The whole group is left out when no non-loopback address exists. The connection type entry
	 * is added only when getConnectionType finds one.
	 */
	private AndroidGroupInfo getNetworkInfo(Context context) {
		AndroidGroupInfo group = null;
		String localIpAddress = getLocalIpAddress();

		if (localIpAddress != null) {

			group = new AndroidGroupInfo();
			List<AndroidInfo> info = new ArrayList<AndroidInfo>();

			group.setGroupName("NETWORK");

			group.setValue(localIpAddress);

			info.add(new AndroidInfo("IP", localIpAddress));

			String connectionType = getConnectionType(context);

			if (connectionType != null) {
				info.add(new AndroidInfo("Connection Type", connectionType));
			}

			group.setInfo((ArrayList<AndroidInfo>) info);
		}
		return group;
	}

	/**
	 * The calls below set the display order. Sensor groups come last because they arrive as a
	 * list, and createSummary must run after every group has been added.
	 */
	public void createData(Context context, Activity activity) {
		AndroidGroupInfo groupInfo;
		groupInfo = getOSInfo();
		addGroupInfo(groupInfo);

		groupInfo = getMemoryInfo();
		addGroupInfo(groupInfo);

		groupInfo = getProcessorInfo();
		addGroupInfo(groupInfo);

		groupInfo = getDisplayInfo(context, activity);
		addGroupInfo(groupInfo);

		groupInfo = getCameraInfo(context);
		addGroupInfo(groupInfo);

		groupInfo = getBluetoothInfo(context);
		addGroupInfo(groupInfo);

		groupInfo = getGPSInfo(context);
		addGroupInfo(groupInfo);

		groupInfo = getSIMInfo(context);
		addGroupInfo(groupInfo);

		groupInfo = getNetworkInfo(context);
		addGroupInfo(groupInfo);

		ArrayList<AndroidGroupInfo> groupInfoList;
		groupInfoList = getSensorInfo(context);
		addGroupInfo(groupInfoList);

		createSummary();
	}

	/**
	 * Get sensor measurement units
	 * @param sensorType
	 *            - sensor type constant
	 * @return unit suffix for the sensor's values
	 */
	private String getSensorUnits(int sensorType) {
		String units = "";
		switch (sensorType) {
		case Sensor.TYPE_ACCELEROMETER:
			units = " m/s";
			break;
		case Sensor.TYPE_GYROSCOPE:
			units = " rad/s";
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
		case Sensor.TYPE_ORIENTATION:
			units = "";
			break;
		case Sensor.TYPE_GRAVITY:
		case Sensor.TYPE_LINEAR_ACCELERATION:
			units = " ";
			break;
		case Sensor.TYPE_LIGHT:
			units = " lx";
			break;
		case Sensor.TYPE_PRESSURE:
			units = " hPa";
			break;
		case Sensor.TYPE_PROXIMITY:
			units = " cm";
			break;
		case Sensor.TYPE_SIGNIFICANT_MOTION:
			units = "";
			break;
		case Sensor.TYPE_RELATIVE_HUMIDITY:
			units = "%";
			break;
		}
		return units;
	}
}
