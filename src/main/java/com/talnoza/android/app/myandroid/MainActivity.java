/*
 * Collects facts about the device's OS, memory, display, radios, sensors, CPU, cameras and SIM,
 * and shows them in an expandable list that can also be shared as plain text. Each fact group is
 * an AndroidGroupInfo with a summary value and child name/value rows, appended in order to
 * groupList. onCreate calls loadData, which fills groupList, asks for CAMERA and READ_PHONE_STATE
 * when missing, and copies the list into the groups SparseArray that GroupAdapter reads.
 * onRequestPermissionsResult appends the camera group after a grant, repeats that copy and
 * notifies the adapter. createText walks the same groupList to build the shared report.
 */
package com.talnoza.android.app.myandroid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ShareActionProvider;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import ph.talnoza.android.common.core.Info;
import ph.talnoza.android.common.core.frag.AboutDialogFragment;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = null;
    /**
     * Set to this activity in onCreate; the camera helpers pass it to CameraFactory on API 21 and
     * up.
     */
    private Context context;

    //create our data list
    private SparseArray<Group> groups = new SparseArray<Group>();
    /**
     * Ordered source of every group shown or shared; createSummary mirrors it into groups, using
     * each group's position as its key.
     */
    private ArrayList<AndroidGroupInfo> groupList = new ArrayList<AndroidGroupInfo>();

    //required permissions
    List<String> permissions = null;

    //supply our data object
    GroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before loadData because the camera readers reached from loadData use this
        // field.
        context = this;

        //set activity title
        getSupportActionBar().setTitle(getDeviceName());

        // Must run before the adapter is built: GroupAdapter receives groups, and the expand loop
        // below uses its group count, so an empty SparseArray here would show an empty list.
        loadData();

        //setup our list view
        ExpandableListView listView = findViewById(R.id.listView);
        adapter = new GroupAdapter(this, groups);
        listView.setAdapter(adapter);

        //expand all the list items
        for (int i = 0; i < adapter.getGroupCount(); i++)
            listView.expandGroup(i);
    }


    /**
     * sysfs cpufreq directory of the first core; getProcessorFrequency appends a file name inside
     * it.
     */
    private static final String FREQUENCY_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/";

    /**
     * Runtime permissions exist only from API 23, so older releases report every permission as
     * granted.
     */
    private boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /*
     * Property Name: Model Name
     * Description: Model Name of the Android Device
     * */
    public String getDeviceName() {
        // If the model already begins with the manufacturer string, only the model is shown, so a
        // manufacturer "abc" with model "abc Z1" yields "Abc Z1" rather than "Abc abc Z1". The
        // prefix test is case sensitive.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /*
    * Property Name: Instruction Sets
    * Description	: Instruction Sets Supported
    * */
    private String getInstructionSets() {
        // Adds the secondary ABI when the platform reports a known one, giving for example
        // "armeabi-v7a, armeabi"; otherwise only the primary ABI is returned.
        String ISets = Build.CPU_ABI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && Build.CPU_ABI2 != null && !Build.CPU_ABI2.equals("unknown"))
            ISets = ISets + ", " + Build.CPU_ABI2;

        return ISets;
    }

    /**
     * Returns "" for null or empty input and changes only the first character, so "abc phone"
     * becomes "Abc phone" and "ABC" is returned as is.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0)
            return "";

        char first = str.charAt(0);
        if (Character.isUpperCase(first))
            return str;
        else
            return Character.toUpperCase(first) + str.substring(1);
    }

    /*
     * Our Information Generator
     * */
    public void createData() {
        // The order of these calls is the order of the groups in the list and in the shared text;
        // groups that need a permission are added later by loadData and so come after these.
        addGroupInfo(getOSInfo());
        addGroupInfo(getMemoryInfo());
        addGroupInfo(getDisplayInfo());
        addGroupInfo(getBluetoothInfo());
        addGroupInfo(getGPSInfo());
        addGroupInfo(getNetworkInfo());
        addGroupInfo(getSensorInfo());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.menu_item_share);
        ShareActionProvider mShareActionProvider =
                new ShareActionProvider(this);
        // The provider receives the fixed-text intent from createShareIntent; the full device
        // report is sent only through shareText when menu_item_share is selected.
        Intent myShareIntent = createShareIntent();
        mShareActionProvider.setShareIntent(myShareIntent);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_about:

                // Flips the checked state of the about item each time it is chosen, then shows the
                // about dialog.
                if (item.isChecked())
                    item.setChecked(false);
                else
                    item.setChecked(true);

                showDialog();
                return true;
            case R.id.menu_item_share:
                shareText();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Reads only the first line of the file; any IOException is swallowed and gives null, which
     * callers turn into an empty frequency. For example, a line of "1512000" becomes "1512000000".
     */
    private String getProcessorFrequency(String suffix) {
        String path = FREQUENCY_PATH + suffix;
        String line = null;
        try {
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr, 8192);
            line = br.readLine();
            br.close();
        } catch (IOException e) {
        }

        // the file holds kHz
        return line == null ? null : line + "000";
    }

    /*
     * Property Name: Processor Max Frequency
     * Description	: Processor Max Freequency
     * */
    private String getProcessorMaxFrequency() {
        return getProcessorFrequency("cpuinfo_max_freq");
    }

    /*
        * Property Name: Processor Min Frequency
        * Description	: Processor Min Frequency
        * */
    private String getProcessorMinFrequency() {
        return getProcessorFrequency("cpuinfo_min_freq");
    }

    /*
     * Property Name: OS Version
     * Description: OS Version
     * */
    private AndroidGroupInfo getOSInfo() {
        // The summary joins the version name with the release string, and the children list the
        // name, release and API level separately.
        AndroidGroupInfo group = new AndroidGroupInfo();
        ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
        group.setGroupName("OS");
        group.setValue(Info.getAndroidVersionName() + " " + Build.VERSION.RELEASE);
        children.add(new AndroidInfo("Android Name", Info.getAndroidVersionName()));
        children.add(new AndroidInfo("Android Version", Build.VERSION.RELEASE));
        children.add(new AndroidInfo("API Level", String.valueOf(Build.VERSION.SDK_INT)));
        group.setInfo(children);

        return group;
    }


    /**
     * Scales a count to an engineering prefix with two decimals. The digit exponent is rounded
     * down to a multiple of three. For 1512000000, log10 gives 9, mul is 1e9, and round(151.2) /
     * 100 gives "1.51G". For 300000000, idx 8 drops to 6, giving "300.0M". At idx 3 the unit is
     * the empty string, so 1500 gives "1.5". Below 1000 the digits are returned unchanged, and 0
     * gives "0".
     */
    public String Format(Long v) {
        String unit[] = {"", "M", "G", "T"};

        int idx = 0;
        if (v != 0)
            idx = (int) Math.log10(v);

        if (idx >= 3)
            while (idx % 3 != 0) idx--;

        double mul = Math.pow(10, idx);

        if (idx >= 3)
            return ((double) (Math.round(v.longValue() / mul * 100)) / 100) + unit[idx / 3 - 1];
        else
            return v.longValue() + "";
    }

    /*
     * Property Name: Processor
     * Description	: Processor Details
     * */
    private AndroidGroupInfo getProcessorInfo() {
        // Needs the digit strings from getProcessorFrequency, which are in Hz; Format shortens
        // them, and "Hz" is appended here. An unreadable file leaves the text as just "Hz".
        AndroidGroupInfo group = new AndroidGroupInfo();
        ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
        group.setGroupName("CPU");

        String maxFreq = getProcessorMaxFrequency();
        String maxFreqSplited = "";
        if (maxFreq == null) {
            maxFreqSplited = "";
        } else {
            maxFreqSplited = Format(Long.valueOf(maxFreq));
        }
        String minFreq = getProcessorMinFrequency();
        String minFreqSplited;
        if (minFreq == null) {
            minFreqSplited = "";
        } else {
            minFreqSplited = Format(Long.valueOf(minFreq));
        }

        // The summary shows the maximum frequency and the core count interpreted by Info, while
        // the Cores row shows the raw count.
        group.setValue(maxFreqSplited + "Hz " + Info.interpretCore(Info.getNumCores()) + " Core");
        children.add(new AndroidInfo("Cores", Info.getNumCores() + ""));
        children.add(new AndroidInfo("Min Frequency", minFreqSplited + "Hz"));
        children.add(new AndroidInfo("Max Frequency", maxFreqSplited + "Hz"));
        children.add(new AndroidInfo("Instruction Sets", getInstructionSets() + ""));
        group.setInfo(children);

        return group;
    }

    /*
     * Property Name: Screen Resolution & Screen Size
     * Description	: Screen Resolution DPI and Screen Size
     * */
    @SuppressLint("NewApi")
    private AndroidGroupInfo getDisplayInfo() {
        // From API 17 the real metrics cover the full display, including areas used by system
        // bars. Older releases fall back to getMetrics, which is the only option there.
        DisplayMetrics dm = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        String reso = "";
        // The larger side is always written first, so a portrait 1080x1920 reading and a landscape
        // one both give "1920x1080".
        if (dm.widthPixels > dm.heightPixels) {
            reso = dm.widthPixels + "x" + dm.heightPixels;
        } else {
            reso = dm.heightPixels + "x" + dm.widthPixels;
        }

        // Measure Screen Size
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;

        // The diagonal in inches comes from each side divided by its dpi. At 401 dpi, 1080 and
        // 1920 pixels give about 2.69 and 4.79 inches, a diagonal of about 5.49 inches, or 13.95
        // cm. "#.##" keeps at most two decimals.
        double sizeDiagonal = Math.sqrt(x * x + y * y);
        double cm = 2.54d;
        double sizeDiagonalCm = sizeDiagonal * cm;

        // Two decimal Format
        DecimalFormat df = new DecimalFormat("#.##");
        AndroidGroupInfo group = new AndroidGroupInfo();
        ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
        group.setGroupName("DISPLAY");
        group.setValue(reso);
        children.add(new AndroidInfo("Size", reso + ""));
        children.add(new AndroidInfo("Refresh Rate", df.format(display.getRefreshRate()) + " Hz"));
        String defaultOrientation = Info.isLandscapeDevice(this) ? "Landscape" : "Portrait";
        children.add(new AndroidInfo("Default Orientation", defaultOrientation));
        String physicalSize = df.format(sizeDiagonal) + "\" (" + df.format(sizeDiagonalCm) + " cm)";
        children.add(new AndroidInfo("Physical Size", physicalSize));
        children.add(new AndroidInfo("Logical Size", getLogicalScreenSize()));
        children.add(new AndroidInfo("Density", getDensityInfo()));
        String dpi = "X: " + df.format(dm.xdpi) + "; Y: " + df.format(dm.ydpi);
        children.add(new AndroidInfo("Pixels Per Inch", dpi));
        group.setInfo(children);

        return group;
    }

    /**
     * The bucket comes from the resources' densityDpi. A value with no case here still shows its
     * number, so 420 gives "420 dpi (Unknown)" and 480 gives "480 dpi (xxhdpi)".
     */
    String getDensityInfo() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        String density;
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
            case DisplayMetrics.DENSITY_XHIGH:
                density = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_TV:
                density = "tvdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                density = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                density = "xxxhdpi";
                break;
            default:
                density = "Unknown";
                break;
        }
        return densityDpi + " dpi" + " (" + density + ")";
    }

    String getLogicalScreenSize() {
        // The mask keeps only the size bits of screenLayout, so the switch compares against the
        // size constants alone.
        int screenSize = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        String logicalSize = "Unknown";
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                logicalSize = "Small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                logicalSize = "Normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                logicalSize = "Large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                logicalSize = "Extra Large";
                break;
            default:
                logicalSize = "Unknown";
        }

        return logicalSize;
    }

    // Property Name: Camera Available
    private boolean hasCamera(Context context) {
        // Checks the system feature flag only; the facing checks below ask the Camera API
        // directly.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops at the first front-facing camera; returns false when the device reports no cameras.
     */
    @SuppressLint("NewApi")
    private boolean hasFrontCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        boolean front = false;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                front = true;
                break;
            }
        }

        return front;
    }

    @SuppressLint("NewApi")
    private boolean hasBackCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        boolean rear = false;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                rear = true;
                break;
            }
        }

        return rear;
    }

    /**
     * Returns null when the camera feature is missing, and addGroupInfo then skips it. The setup
     * is "Dual" only when both a front and a back camera exist; one facing, or neither, gives
     * "Single". A null resolution is shown as an empty row rather than omitted.
     */
    private AndroidGroupInfo getCameraInfo() {
        AndroidGroupInfo group = null;
        if (hasCamera(this)) {
            group = new AndroidGroupInfo();
            ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
            group.setGroupName("CAMERA");

            String setup = "Single";
            if (hasFrontCamera() && hasBackCamera()) {
                setup = "Dual";
            }

            group.setValue(setup);
            if (hasBackCamera()) {
                String resolutionBack = getCameraResolutionBack();
                resolutionBack = (resolutionBack == null) ? "" : resolutionBack;
                children.add(new AndroidInfo("Back", resolutionBack));
            }
            if (hasFrontCamera()) {
                String resolutionFront = getCameraResolutionFront();
                resolutionFront = (resolutionFront == null) ? "" : resolutionFront;
                children.add(new AndroidInfo("Front", resolutionFront));
            }
            group.setInfo(children);
        }
        return group;
    }

    /**
     * Picks the largest power of 1024 not above the size. For 3000000000 bytes, log10 ratio gives
     * 3, and 3000000000 / 1024^3 ≈ 2.79, formatted "2.8 GB". Zero or negative input returns "0".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Shifts right by 10 while the number exceeds 1 MiB, then takes one more unit step when it is
     * still above 1024, dividing by 1024 for the display. For 5000000: one shift gives 4882 with i
     * = 1, which then becomes i = 2, giving "4.8 MB".
     */
    public static String toNumInUnits(long number) {
        int i = 0;
        for (; number > 1024 * 1024; number >>= 10) {
            i++;
        }
        if (number > 1024)
            i++;
        return String.format("%.1f %cB", (float) number / 1024, " KMGTPE".charAt(i));
    }

    /**
     * Parses the MemTotal line, which is the first line of /proc/meminfo. For "MemTotal: 3884560
     * kB", the text before the space, minus its last character, is "388456". Multiplied by 10240,
     * this is 3977789440 bytes, shown as "3.7 GB": the kB count times 1024 with its last digit
     * zeroed. An IOException leaves the result null.
     */
    public static String getTotalRAM() {

        RandomAccessFile reader = null;
        String load = null;
        String totRam = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
            load = load.replace("MemTotal:", "").trim();
            totRam = load.substring(0, load.indexOf(' ') - 1);
            long totRamBytes = Long.valueOf(totRam) * 10240;
            totRam = readableFileSize(totRamBytes);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return totRam;
    }

    /*
     * Property Name: Memory Info
     * Description: RAM Info
     * */
    private AndroidGroupInfo getMemoryInfo() {
        // The same total is used as the summary and as the single RAM row, so a null from
        // getTotalRAM appears in both.
        String total = getTotalRAM();

        AndroidGroupInfo groupTotal = new AndroidGroupInfo();
        ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
        groupTotal.setGroupName("MEMORY");
        groupTotal.setValue(total);

        children.add(new AndroidInfo("RAM", total));
        groupTotal.setInfo(children);

        return groupTotal;
    }

    /*
     * Property Name: Network Info
     * Description: IP Address and Connection Type
     * */
    private AndroidGroupInfo getNetworkInfo() {
        // The whole group is omitted when no non-loopback address is found. The connection row is
        // added only when an active network exists.
        String ip = getLocalIpAddress();
        AndroidGroupInfo group;
        if (ip != null) {
            group = new AndroidGroupInfo();
            group.setGroupName("NETWORK");
            group.setValue(ip);
            ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
            children.add(new AndroidInfo("IP", ip));
            String connectionType = getConnectionType(this);
            if (connectionType != null) {
                children.add(new AndroidInfo("Connection Type", connectionType));
            }
            group.setInfo(children);
        } else {
            group = null;
        }
        return group;
    }

    /**
     * The group appears whenever the Bluetooth feature is present, but setInfo is called only when
     * an adapter name is found. createSummary and createText both check for a group without an
     * info list.
     */
    private AndroidGroupInfo getBluetoothInfo() {
        AndroidGroupInfo group;
        if (getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH)) {
            group = new AndroidGroupInfo();
            ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
            group.setGroupName("BLUETOOTH");
            group.setValue("");
            String btname = getLocalBluetoothName();
            if (btname != null) {
                children.add(new AndroidInfo("Name", btname));
                group.setInfo(children);
            }
        } else {
            group = null;
        }
        return group;
    }

    /**
     * A null default adapter means the device has no Bluetooth, and null is returned. Both this
     * and getBluetoothMacAddress are static and read the adapter afresh on each call.
     */
    public static String getLocalBluetoothName() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.d(TAG, "device does not support bluetooth");
            return null;
        }

        return bluetoothAdapter.getName();
    }

    public static String getBluetoothMacAddress() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.d(TAG, "device does not support bluetooth");
            return null;
        }

        return bluetoothAdapter.getAddress();
    }

    /**
     * Present only when GPS hardware is reported; it carries an empty value and an empty child
     * list, so only the GPS heading is shown.
     */
    private AndroidGroupInfo getGPSInfo() {
        AndroidGroupInfo group;
        if (getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_LOCATION_GPS)) {
            group = new AndroidGroupInfo();

            ArrayList<AndroidInfo> children;

            children = new ArrayList<AndroidInfo>();
            group.setGroupName("GPS");
            group.setValue("");
            group.setInfo(children);
        } else {
            group = null;
        }

        return group;
    }

    /**
     * Called from loadData only once READ_PHONE_STATE is granted, because TelephonyInfo reads
     * IMEIs. A single-SIM device gets just the value "Single" with no rows. A dual-SIM device
     * lists the IMEI of each SIM reported ready.
     */
    private AndroidGroupInfo getSIMInfo() {
        AndroidGroupInfo group;
        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
        String imeiSIM1 = telephonyInfo.getImeiSIM1();
        String imeiSIM2 = telephonyInfo.getImeiSIM2();

        boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
        boolean isSIM2Ready = telephonyInfo.isSIM2Ready();

        boolean isDualSIM = telephonyInfo.isDualSIM();
        group = new AndroidGroupInfo();
        group.setGroupName("SIM");
        group.setValue("Single");

        if (isDualSIM) {
            group.setValue("Dual");

            ArrayList<AndroidInfo> imeiList = new ArrayList<AndroidInfo>();
            if (isSIM1Ready) {
                imeiList.add(new AndroidInfo("SIM1 IMEI", imeiSIM1));
            }
            if (isSIM2Ready) {
                imeiList.add(new AndroidInfo("SIM2 IMEI", imeiSIM2));
            }
            group.setInfo(imeiList);
        }

        return group;
    }

    /*
    * Property Name:Sensor Information
    * Description : Sensor Information
    * */
    private ArrayList<AndroidGroupInfo> getSensorInfo() {
        // Builds one group per sensor returned for TYPE_ALL, so a device with 20 sensors adds 20
        // groups. They are added through the list overload of addGroupInfo.
        ArrayList<AndroidGroupInfo> groupList = new ArrayList<AndroidGroupInfo>();
        SensorManager sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);

        for (int i = 0; i < sensors.size(); i++) {
            Sensor sensor = sensors.get(i);
            AndroidGroupInfo groupTotal = new AndroidGroupInfo();
            ArrayList<AndroidInfo> children = new ArrayList<AndroidInfo>();
            groupTotal.setGroupName(sensor.getName() + " SENSOR");
            groupTotal.setValue("");
            children.add(new AndroidInfo("Vendor", sensor.getVendor()));
            // The unit string is concatenated directly after the float, giving, for example,
            // "19.6133 m/s" for an accelerometer range.
            children.add(new AndroidInfo("Range", sensor.getMaximumRange() + getSensorUnits(sensor.getType())));
            children.add(new AndroidInfo("Resolution", sensor.getResolution() + getSensorUnits(sensor.getType())));
            children.add(new AndroidInfo("Power", sensor.getPower() + " mA"));
            groupTotal.setInfo(children);

            groupList.add(groupTotal);
        }
        return groupList;

    }

    /**
     * Types without a case, and several listed ones, map to "", so their range and resolution rows
     * show the bare number.
     */
    private String getSensorUnits(int type) {
        String unit = "";
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
                unit = " m/s"; // m/s^2
                break;
            case Sensor.TYPE_GYROSCOPE:
                unit = " rad/s";
                break;
            case Sensor.TYPE_LIGHT:
                unit = " lx";
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                unit = "";
                break;
            case Sensor.TYPE_PROXIMITY:
                unit = " cm";
                break;
            case Sensor.TYPE_PRESSURE:
                unit = " hPa";
                break;
            case Sensor.TYPE_TEMPERATURE:
                unit = "";
                break;
            case Sensor.TYPE_GRAVITY:
                unit = " ";
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                unit = " ";
                break;
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                unit = "%";
                break;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                unit = "";
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                unit = "";
                break;
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                unit = "";
                break;
            case Sensor.TYPE_SIGNIFICANT_MOTION:
                unit = "";
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                unit = "";
                break;
            case Sensor.TYPE_STEP_COUNTER:
                unit = "";
                break;
            default:
                unit = "";
        }

        return unit;
    }

    /*
    * share the formatted data with other apps
    * */
    void shareText() {
        // Builds the report at tap time, so any groups added after a permission grant are
        // included. The chooser title comes from the share_using string resource.
        String subject = "Subject Here";
        String body = createText();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_using)));
    }

    /*
    * Add group info to the group list
    * */
    private void addGroupInfo(AndroidGroupInfo info) {
        // Null groups, returned for absent hardware, are dropped, so the list holds only groups
        // that were built.
        if (info != null)
            groupList.add(info);
    }

    /**
     * Adds every group in the list in order; a null list adds nothing.
     */
    private void addGroupInfo(ArrayList<AndroidGroupInfo> info) {
        if (info != null)
            groupList.addAll(info);
    }

    /*
    * create summary to display in our list view
    * */
    private void createSummary() {

        // Rebuilds one Group per entry, keyed by its groupList index, copying each child row. On a
        // later call, append acts like put for keys already present, so each existing index gets a
        // fresh Group instead of a duplicate key.
        for (int j = 0; j < groupList.size(); j++) {
            AndroidGroupInfo info = groupList.get(j);
            Group group = new Group(info);
            if (info.getInfo() != null) {
                for (int i = 0; i < info.getInfo().size(); i++) {
                    group.children.add(info.getInfo().get(i));
                }
            }
            groups.append(j, group);
        }


    }

    /*
    * create formatted data for sharing
    * */
    private String createText() {
        // Writes each group name on its own line, then one " * name - value" line per child. For
        // example: "OS", then " * API Level - 28". A blank line follows only groups that have an
        // info list.
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < groupList.size(); j++) {
            AndroidGroupInfo info = groupList.get(j);
            buffer.append(info.getGroupName());
            buffer.append("\n");

            if (info.getInfo() != null) {
                for (int i = 0; i < info.getInfo().size(); i++) {
                    buffer.append(" * ");
                    buffer.append(info.getInfo().get(i).getName());
                    buffer.append(" - ");
                    buffer.append(info.getInfo().get(i).getValue());
                    buffer.append("\n");
                }
                buffer.append("\n");
            }


        }

        return buffer.toString();
    }

    /*
    * Create share intent to handle the intents with other apps
    * */
    private Intent createShareIntent() {
        // A static intent with the fixed text "Test", used only to configure the
        // ShareActionProvider in onCreateOptionsMenu.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Test");
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * Uses the framework fragment manager with the tag "about".
     */
    @SuppressLint("NewApi")
    private void showDialog() {
        AboutDialogFragment newFragment = new AboutDialogFragment();

        newFragment.show(getFragmentManager(), "about");
    }

    /**
     * Returns the first non-loopback address found while walking the interfaces in enumeration
     * order, which may be an IPv4 or IPv6 address. A SocketException, or no such address, gives
     * null, and getNetworkInfo then omits the network group.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        Log.i(TAG, "***** IP=" + ip);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.toString());
        }
        return null;
    }

    /**
     * Wi-Fi gives "WIFI", and mobile subtypes are bucketed into 2G, 3G and 4G labels. A mobile
     * subtype not listed gives plain "Mobile". Any other network type, or no active network, gives
     * null, and the row is then skipped.
     */
    public String getConnectionType(Context context) {
        String type = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return null;
        }
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "WIFI";
        }
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (activeNetInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    type = "Mobile 2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    type = "Mobile 3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    type = "Mobile 4G";
                    break;
                default:
                    type = "Mobile";
            }
        }
        return type;
    }

    private String getCameraResolutionBack() {
        CameraSupport camera;
        int index = Information.getCameraIndex(Camera.CameraInfo.CAMERA_FACING_BACK);
        // API 21 and up builds the factory with the context and this activity; older releases use
        // the no-argument factory. Both then open the camera at the index reported for
        // back-facing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraFactory factory = new CameraFactory(context, this);
            camera = factory.getCamera();
            // The back camera is opened before the resolution is read and released right after,
            // on both API paths.
            camera.open(index);
        } else {
            camera = new CameraFactory().getCamera();
            camera.open(index);
        }
        String resolution = camera.getResolution();
        camera.release(index);
        return resolution;
    }

    /**
     * Same sequence as getCameraResolutionBack, with the front-facing index. The camera is opened
     * before getResolution and released with the same index afterwards.
     */
    private String getCameraResolutionFront() {
        CameraSupport camera;
        int index = Information.getCameraIndex(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraFactory factory = new CameraFactory(context, this);
            camera = factory.getCamera();
            camera.open(index);
        } else {
            camera = new CameraFactory().getCamera();
            camera.open(index);
        }
        String resolution = camera.getResolution();
        camera.release(index);
        return resolution;
    }

    private void loadData() {
        // Groups that need no permission are added first. Camera, CPU and SIM groups are appended
        // only when their permission is already held, so their positions depend on what was
        // granted.
        createData();
        // The list is built only once per activity instance, and it holds just the permissions
        // not yet granted, so a request is made only when something is missing. Below M every
        // permission counts as granted, so nothing is requested there.
        if (permissions == null) {
            permissions = new ArrayList<String>();
            //check for permissions
            if (!hasPermission(Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            } else {
                // Without CAMERA, the camera group is not built here; onRequestPermissionsResult
                // adds it if the user grants the permission later.
                addGroupInfo(getCameraInfo());
            }

            if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);

            } else {
                addGroupInfo(getProcessorInfo());
                addGroupInfo(getSIMInfo());
            }

        }

        // Request code 111 is matched in onRequestPermissionsResult; the result arrives after this
        // method has returned.
        if (!permissions.isEmpty())
            requestPermissions(permissions.toArray(new String[permissions.size()]), 111);

        // Runs before the user answers any request, so the first list shows only the groups
        // gathered so far.
        createSummary();
    }

    /**
     * Each grant result is matched by index to its permission. Only a CAMERA grant adds a group; a
     * READ_PHONE_STATE grant adds nothing here, so CPU and SIM groups appear only when loadData
     * finds the permission already held. A cancelled request yields empty arrays and skips the
     * loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (Manifest.permission.CAMERA.equalsIgnoreCase(permissions[i])) {
                            addGroupInfo(getCameraInfo());
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

        // The camera group is appended at the end of groupList, so createSummary must rebuild
        // groups before the adapter is told to refresh.
        if (!groupList.isEmpty()) {
            createSummary();
            adapter.notifyDataSetChanged();
        }
    }
}
