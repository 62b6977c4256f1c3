/*
 * Reports whether the device has two SIM slots, whether each slot's SIM is ready, and each slot's
 * IMEI, all from the one TelephonyManager taken in getInstance. The SIM1 methods ask slot 0 and
 * the SIM2 methods ask slot 1. On API 26 and above each call passes that slot index. Below it only
 * slot 0 is answered, and slot 1 reads as not ready with a null IMEI.
 */
package com.talnoza.android.app.myandroid;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * SIM slots and their IMEIs, read from the platform's TelephonyManager. The per-slot calls need
 * API 26; below it only the first slot is read. The IMEI calls need READ_PHONE_STATE.
 */
public class TelephonyInfo {
	private final TelephonyManager telephonyManager;

	private TelephonyInfo(TelephonyManager telephonyManager) {
		this.telephonyManager = telephonyManager;
	}

	public static TelephonyInfo getInstance(Context context) {
		return new TelephonyInfo((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	public boolean isDualSIM() {
		// The version check short-circuits, so below API 26 the answer is false without asking for
		// the slot count.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && telephonyManager.getPhoneCount() > 1;
	}

	public boolean isSIM1Ready() {
		return isSIMReady(0);
	}

	public boolean isSIM2Ready() {
		return isSIMReady(1);
	}

	public String getImeiSIM1() {
		return getImei(0);
	}

	public String getImeiSIM2() {
		return getImei(1);
	}

	private boolean isSIMReady(int slot) {
		int state;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			state = telephonyManager.getSimState(slot);
		} else {
			// Below API 26 slot 1 is given SIM_STATE_UNKNOWN, which never equals SIM_STATE_READY,
			// so it reads as not ready.
			state = slot == 0 ? telephonyManager.getSimState() : TelephonyManager.SIM_STATE_UNKNOWN;
		}
		return state == TelephonyManager.SIM_STATE_READY;
	}

	private String getImei(int slot) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return telephonyManager.getImei(slot);
		}
		return slot == 0 ? telephonyManager.getDeviceId() : null;
	}
}
