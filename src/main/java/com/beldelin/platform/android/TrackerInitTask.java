/*
 * Reports an init event to the tracker and hands a retry to initTracker until the server accepts
 * it.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;

/**
 * Runs on the tracker executor: POSTs the device parameters with event=init to the tracker
 * config URL. Anything but a reply with retcode 0 tries again through initTracker (3 tries in
 * all).
 */
final class TrackerInitTask implements Runnable {
	final Context context;
	final int retryTimes;

	TrackerInitTask(Context context, int retryTimes) {
		this.context = context;
		this.retryTimes = retryTimes;
	}

	@Override
	public final void run() {
		Bundle params = BeldelinSdkTracker.buildDeviceParams(context);
		params.putString("event", "init");
		try {
			String resp = BeldelinUtil.openUrl(BeldelinConf.getConf().getTrackerConfig().getValue(), "POST", params, "");
			// A missing retcode reads as -1, so a reply without one counts as a failure.
			int retCode = BeldelinUtil.parseJson(resp).optInt("retcode", -1);
			BeldelinUtil.logd("BeldelinSdkTracker", "init:" + retCode);
			// Only retcode 0 returns early; non-zero codes and both caught exceptions fall through
			// to the retry.
			if (retCode == 0)
				return;
		} catch (IOException e) {
			BeldelinUtil.logd("BeldelinSdkTracker", "init:" + e.getMessage());
		} catch (JSONException e) {
			BeldelinUtil.logd("BeldelinSdkTracker", "init:" + e.getMessage());
		}
		// initTracker decides whether another task is queued; a first run with retryTimes 0 passes
		// 1.
		BeldelinSdkTracker.initTracker(context, retryTimes + 1);
	}
}
