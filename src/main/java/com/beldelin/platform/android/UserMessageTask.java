/*
 * Polls the push endpoint for notices and dispatches them, keeping a time cursor in
 * SharedPreferences so each poll asks only for what is new.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the thread pool for each poll alarm. Asks push_url (from the stored config) for the
 * notices since the stored "t", with the stored klsso, pid and devicetoken, so it also works in a
 * process the alarm started. Expected reply: {"retcode":0,"retmsg":"..","data":{"t":N,
 * "list":[{"type":1|2|3,"message":"..","link":"..","extra":".."}]}}. The new "t" is stored and
 * each notice goes to BeldelinUser.handleNotice.
 */
final class UserMessageTask implements Runnable {
	final BeldelinUser user;
	final Context context;

	UserMessageTask(BeldelinUser user, Context context) {
		this.user = user;
		this.context = context;
	}

	@Override
	public final void run() {
		// Every value comes from the BeldelinUser prefs file rather than from user, so the task
		// needs no live login state.
		SharedPreferences pref = context.getSharedPreferences("BeldelinUser", Context.MODE_PRIVATE);
		String pushUrl = pref.getString("push_url", "");
		// With no stored push_url, polling is off and nothing is requested.
		if ("".equals(pushUrl))
			return;
		Bundle params = new Bundle();
		params.putString("klsso", pref.getString("klsso", ""));
		params.putString("pid", pref.getString("pid", ""));
		params.putString("devicetoken", pref.getString("devicetoken", ""));
		// The cursor defaults to 0, so a first poll asks with t=0.
		params.putString("t", String.valueOf(pref.getInt("t", 0)));
		try {
			JSONObject json = BeldelinUtil.parseJson(BeldelinUtil.openUrl(pushUrl, "GET", params, ""));
			int retCode = json.optInt("retcode", -1);
			BeldelinUtil.logd("BeldelinUser", "messages:" + retCode + ":" + json.optString("retmsg"));
			JSONObject data = json.optJSONObject("data");
			// A non-zero retcode or missing data leaves the cursor unchanged, so the next poll
			// repeats the same request.
			if (retCode != 0 || data == null)
				return;
			// The new t is committed before any notice is handled, so the next poll starts from it
			// whatever handling does.
			if (data.has("t"))
				pref.edit().putInt("t", data.optInt("t")).commit();
			JSONArray list = data.optJSONArray("list");
			if (list == null)
				return;
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				// Entries that are not objects are skipped; missing fields become type 0 and empty
				// strings.
				if (item != null)
					BeldelinUser.handleNotice(user, context, item.optInt("type"), item.optString("message", ""),
							item.optString("link", ""), item.optString("extra", ""));
			}
		} catch (IOException e) {
			// Network and parse failures are only logged; the cursor stays, so the next alarm asks
			// again.
			BeldelinUtil.logd("BeldelinUser", "messages error:" + e.getMessage());
		} catch (JSONException e) {
			BeldelinUtil.logd("BeldelinUser", "messages error:" + e.getMessage());
		}
	}
}
