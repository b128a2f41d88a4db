/*
 * Sends one reg or login tracking event and hands a retry to userLogin until the tracker answers
 * retcode 0.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;

/**
 * Runs on the tracker executor: POSTs the device parameters with the user (uid, uname, klsso,
 * rid) and event=reg or login to the tracker config URL. Anything but a reply with retcode 0 tries
 * again through userLogin (3 tries in all).
 */
final class UserLoginTrackTask implements Runnable {
	final Context context;
	final String type;
	final int retry;

	UserLoginTrackTask(Context context, String type, int retry) {
		this.context = context;
		this.type = type;
		this.retry = retry;
	}

	@Override
	public final void run() {
		Bundle params = BeldelinSdkTracker.buildDeviceParams(context);
		// The user fields are read from Beldelin when the task runs, not when it was queued, so a
		// user change in between is reflected.
		params.putString("uid", Beldelin.getUserId());
		params.putString("uname", Beldelin.getUname());
		params.putString("klsso", Beldelin.getKLSSO());
		params.putString("rid", Beldelin.getServerId());
		// type serves as both the event value and the log prefix.
		params.putString("event", type);
		try {
			String resp = BeldelinUtil.openUrl(BeldelinConf.getConf().getTrackerConfig().getValue(), "POST", params, "");
			// A missing retcode counts as -1, that is, as a failure.
			int retCode = BeldelinUtil.parseJson(resp).optInt("retcode", -1);
			BeldelinUtil.logd("BeldelinSdkTracker", type + ":" + retCode);
			if (retCode == 0)
				return;
		} catch (IOException e) {
			BeldelinUtil.logd("BeldelinSdkTracker", type + ":" + e.getMessage());
		} catch (JSONException e) {
			BeldelinUtil.logd("BeldelinSdkTracker", type + ":" + e.getMessage());
		}
		// The same type and retry+1 are handed back; userLogin decides whether another task is
		// queued, so retry 2 passes 3.
		BeldelinSdkTracker.userLogin(context, type, retry + 1);
	}
}
