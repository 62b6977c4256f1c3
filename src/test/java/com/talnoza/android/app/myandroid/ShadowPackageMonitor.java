package com.talnoza.android.app.myandroid;

import android.content.Context;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host setup, not app code: Robolectric 4.18.1 does not implement the package monitor callbacks
 * that the framework ShareActionProvider registers, so here registering and unregistering do
 * nothing.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

	@Implementation
	protected void register(Context context, Looper thread, boolean externalStorage) {
	}

	@Implementation
	protected void unregister() {
	}
}
