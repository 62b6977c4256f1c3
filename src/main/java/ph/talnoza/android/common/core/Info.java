/*
 * Static helpers that report facts about the running device: the Android release name for the
 * current SDK level, the CPU core count and a label for it, whether the device is naturally
 * landscape, and whether removable storage is present and how large it is. The result of
 * getNumCores can be passed to interpretCore to get a label such as Quad.
 */
package ph.talnoza.android.common.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class Info {
	
	public static String getAndroidVersionName() {
		String name = "Nougat";
		// Each SDK level maps to a release name; levels above 26, or any level without a case,
		// fall to default and yield Unknown.
		switch (Build.VERSION.SDK_INT) {
		case 1:
		case 2:
			name = "No code name";
			break;
		case 3:
			name = "Cupcake";
			break;
		case 4:
			name = "Donut";
			break;
		case 5:
		case 6:
		case 7:
			name = "Eclair";
			break;
		case 8:
			name = "Froyo";
			break;
		case 9:
		case 10:
			name = "Gingerbread";
			break;
		case 11:
		case 12:
		case 13:
			name = "Honeycomb";
			break;
		case 14:
		case 15:
			name = "Ice Cream Sandwich";
			break;
		case 16:
		case 17:
		case 18:
			name = "Jelly Bean";
			break;
		case 19:
		case 20:
			name = "Kitkat";
			break;
		case 21:
		case 22:
			name = "Lollipop";
			break;
		case 23:
			name = "Marshmallow";
			break;
		case 24:
		case 25:
			name = "Nougat";
			break;
		case 26:
			name = "O";
			break;
		default:
			name = "Unknown";
			break;
		}
		return name;
	}

	public static String interpretCore(int core) {
		switch (core) {
		case 1:
			return "Single";
		case 2:
			return "Dual";
		case 4:
			return "Quad";
		case 8:
			return "Octa";
		// Counts without a name, such as 6, come back as their digits.
		default:
			return String.valueOf(core);
		}
	}

	public static int getNumCores() {
		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());
			// Return the number of cores (virtual CPU devices)
			return files.length;
		} catch (Exception e) {
			// Any failure counts as one core, including a null listing when the directory can't be
			// read, which makes files.length throw.
			return 1;
		}
	}

	static class CpuFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			// Check if filename is "cpu", followed by a single digit number
			if (Pattern.matches("cpu[0-9]", pathname.getName())) {
				return true;
			}

			return false;
		}
	}

	public static boolean isLandscapeDevice(Context context) {
		// Levels older than Froyo skip the rotation check and always answer false.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			return false;
		}

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int rotation;

		// A device is naturally landscape when it reports landscape while unrotated (or upside down)
		rotation = windowManager.getDefaultDisplay().getRotation();
		// Example: a tablet held normally reports landscape at ROTATION_0, giving true; a phone
		// turned sideways reports landscape at ROTATION_90, giving false.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 : rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
	}

	@SuppressLint("NewApi")
	public static boolean isSDCardPresent() {
		// Storage counts only when it is both mounted and removable, so storage that is mounted
		// but not removable is reported as absent.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.isExternalStorageRemovable()) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressLint("NewApi")
	public static Memory getSDCardInfo() {
		Memory memory = new Memory();
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		long blockSize = stat.getBlockSizeLong();
		// Sizes are in bytes, each a block count times the block size; 1000 blocks of 4096 bytes
		// give 4,096,000. Available leaves out blocks reserved for the system, while free includes
		// them.
		long totalSize = (blockSize * stat.getBlockCountLong());
		long availableSize = stat.getAvailableBlocksLong() * blockSize;
		long freeSize = stat.getFreeBlocksLong() * blockSize;
		memory.setBlockSize(blockSize);
		memory.setTotalSize(totalSize);
		memory.setAvailableSize(availableSize);
		memory.setFreeSize(freeSize);
		return memory;
	}
}
