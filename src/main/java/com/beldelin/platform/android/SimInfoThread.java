/*
 * Background thread that fills in SIM data for BeldelinSmsProxy: it may set the shared static
 * simProvince, and it always marks SIM info ready and logs the result.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Off-thread part of BeldelinSmsProxy.initSimInfo. With a SIM (non-empty IMSI) and an unknown
 * province it takes the province of the SIM's phone number, from the prefs cache "area_<number>"
 * or from queryMobileArea. It always ends with setSimInfoReady.
 */
final class SimInfoThread extends Thread {
	final Context context;
	final String imsi;

	SimInfoThread(Context context, String imsi) {
		this.context = context;
		this.imsi = imsi;
	}

	@Override
	public final void run() {
		try {
			// "00" in simProvince marks the province as not yet known; any other value means it
			// was already set, so no lookup runs.
			if (!TextUtils.isEmpty(imsi) && "00".equals(BeldelinSmsProxy.simProvince)) {
				String number = getLineNumber();
				if (!TextUtils.isEmpty(number)) {
					SharedPreferences prefs = context.getSharedPreferences("BeldelinSmsProxy", Context.MODE_PRIVATE);
					// The cache key is per number: number 12345 reads key area_12345, and the
					// empty default means nothing is cached.
					String area = prefs.getString("area_" + number, "");
					if (!TextUtils.isEmpty(area))
						BeldelinSmsProxy.simProvince = area;
					else
						BeldelinSmsProxy.queryMobileArea(prefs, number);
				}
			}
		} finally {
			// In the finally block, setSimInfoReady is called on every path, including when the
			// lookup throws.
			BeldelinSmsProxy.setSimInfoReady();
			BeldelinUtil.logd("BeldelinSmsProxy", "sim type:" + BeldelinSmsProxy.simType + ":province:"
					+ BeldelinSmsProxy.simProvince);
		}
	}

	/** The SIM's own number without the +86 prefix, or null when unknown or not permitted. */
	private String getLineNumber() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm == null ? null : tm.getLine1Number();
			// Only the +86 prefix is stripped: +8612345 becomes 12345, and numbers in other forms
			// come back unchanged.
			if (number != null && number.startsWith("+86"))
				number = number.substring(3);
			return number;
		} catch (SecurityException e) {
			return null;
		}
	}
}
