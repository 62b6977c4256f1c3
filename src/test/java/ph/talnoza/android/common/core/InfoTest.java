/*
 * Robolectric tests for Info's static readers: the Android version name, how a core count is
 * worded, whether the display's natural orientation is landscape, whether a removable SD card is
 * mounted, and the card's sizes. Each test changes shadow state such as SDK level, display
 * rotation, configuration qualifiers, or storage state and stats, then checks the reading after
 * each change.
 */
package ph.talnoza.android.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void androidVersionNameAndCoresAreInterpreted() {
		// The emulated API level reads Unknown. SDK_INT is forced to 23 to get Marshmallow, then
		// restored in finally so later tests see the real level.
		assertEquals("Unknown", Info.getAndroidVersionName());
		int sdk = Build.VERSION.SDK_INT;
		try {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
			assertEquals("Marshmallow", Info.getAndroidVersionName());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// A count of 4 reads Quad, while 6 is shown as the number itself.
		assertEquals("Quad", Info.interpretCore(4));
		assertEquals("6", Info.interpretCore(6));
		assertTrue(Info.getNumCores() >= 1);
	}

	@Test
	public void landscapeDeviceIsTheOneLandscapeWhenUnrotated() {
		Context context = RuntimeEnvironment.getApplication();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Portrait at rotation 0 is false and portrait at rotation 1 is true. After switching to
		// land qualifiers, rotation 1 is false and rotation 0 is true, so the result depends on
		// orientation and rotation together.
		assertFalse(Info.isLandscapeDevice(context));
		shadowOf(windowManager.getDefaultDisplay()).setRotation(1);
		assertTrue(Info.isLandscapeDevice(context));
		RuntimeEnvironment.setQualifiers("land");
		assertFalse(Info.isLandscapeDevice(context));
		shadowOf(windowManager.getDefaultDisplay()).setRotation(0);
		assertTrue(Info.isLandscapeDevice(context));
	}

	@Test
	public void sdCardIsPresentWhenMountedAndRemovableAndItsSizesAreRead() {
		File card = Environment.getExternalStorageDirectory();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The card counts as present only when it is both mounted and removable; once unmounted it
		// is absent even though still removable.
		ShadowEnvironment.setExternalStorageRemovable(card, false);
		assertFalse(Info.isSDCardPresent());
		ShadowEnvironment.setExternalStorageRemovable(card, true);
		assertTrue(Info.isSDCardPresent());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(Info.isSDCardPresent());

		// registerStats takes total, free and available block counts, so 40 blocks are free and 30
		// available; each size is its count times the shadow's block size.
		ShadowStatFs.registerStats(card, 100, 40, 30);
		Memory memory = Info.getSDCardInfo();
		assertEquals(ShadowStatFs.BLOCK_SIZE, memory.getBlockSize());
		assertEquals(100L * ShadowStatFs.BLOCK_SIZE, memory.getTotalSize());
		assertEquals(30L * ShadowStatFs.BLOCK_SIZE, memory.getAvailableSize());
		assertEquals(40L * ShadowStatFs.BLOCK_SIZE, memory.getFreeSize());
	}
}
