/*
 * Runs once per login on a worker thread: a GET fetches the config, and on retcode 0 the data is
 * split between prefs and the user object before the page steps run. Prefs hold what the push loop
 * reads later; the user fields hold what the role report and notice steps read.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the thread pool after login. Fetches the push config and keeps it: the push loop
 * settings and the exit page in prefs, role report and notice settings in the user's fields.
 * Then it caches the exit page and goes on to the daily start page, which ends in the push loop.
 * Expected reply: {"retcode":0,"retmsg":"..","data":{"push_on","push_url","interval_time","t",
 * "exit_url","start_url","start_times","role_url","role_state","notice_url","notice_times"}};
 * absent keys keep the feature off. A failed request or a non-zero retcode changes nothing.
 */
final class ConfigFetchTask implements Runnable {
	final BeldelinUser user;
	final String url;
	final Context context;
	final SharedPreferences pref;

	ConfigFetchTask(BeldelinUser user, String url, Context context, SharedPreferences pref) {
		this.user = user;
		this.url = url;
		this.context = context;
		this.pref = pref;
	}

	@Override
	public final void run() {
		try {
			JSONObject json = BeldelinUtil.parseJson(BeldelinUtil.openUrl(url, "GET", null, ""));
			// A reply without retcode counts as -1 and stops here like any error code.
			int retCode = json.optInt("retcode", -1);
			BeldelinUtil.logd("BeldelinUser", "config:" + retCode + ":" + json.optString("retmsg"));
			if (retCode != 0)
				return;
			JSONObject data = json.optJSONObject("data");
			if (data == null)
				data = new JSONObject();
			String exitUrl = data.optString("exit_url", "");
			// push_on defaults to 1 and interval_time to 0 when absent; commit makes the values
			// readable at once by the push loop started at the end of the chain.
			pref.edit().putInt("push_on", data.optInt("push_on", 1)).putString("push_url", data.optString("push_url", ""))
					.putInt("interval_time", data.optInt("interval_time", 0)).putString("exit_url", exitUrl)
					.putInt("t", data.optInt("t", pref.getInt("t", 0))).commit();
			user.roleReportUrl = data.optString("role_url", "");
			user.roleReportState = data.optInt("role_state", 1);
			user.noticeUrl = data.optString("notice_url", "");
			user.noticeTimes = data.optInt("notice_times", 0);
			user.exitUrl = exitUrl;
			// exitUrl is cached before the start page step runs.
			BeldelinUser.cachePage(user, context, exitUrl, "exit");
			BeldelinUser.showStartPage(user, context, data.optString("start_url", ""), data.optInt("start_times", 0), 0);
		} catch (IOException e) {
			BeldelinUtil.logd("BeldelinUser", "config error:" + e.getMessage());
		} catch (JSONException e) {
			BeldelinUtil.logd("BeldelinUser", "config error:" + e.getMessage());
		}
	}
}
