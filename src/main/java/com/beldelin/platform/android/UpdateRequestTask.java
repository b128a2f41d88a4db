/*
 * Makes one update-check request and routes the result to dispatchResponse, to postCallback or to
 * a fresh requestUpdate.
 */
package com.beldelin.platform.android;

import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;

/**
 * Runs on the updater's executor: GET update URL with appid, version (the installed versionName),
 * location, lang and pid. A reply goes to dispatchResponse; a reply that is not the expected JSON
 * reports code 2; a network failure asks again (requestUpdate falls back to the cached reply after
 * three tries).
 */
final class UpdateRequestTask implements Runnable {
	final BeldelinUpdater updater;

	UpdateRequestTask(BeldelinUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void run() {
		// location, lang and pid come from the shared configuration; appid and version are added
		// from the updater.
		Bundle params = BeldelinConf.getParams("location,lang,pid");
		params.putString("appid", updater.appId);
		params.putString("version", updater.currentVersion);
		try {
			String resp = BeldelinUtil.openUrl(BeldelinConf.getConf().getUrlConf().getUpdateUrl(), "GET", params, "");
			BeldelinUpdater.dispatchResponse(updater, resp);
		} catch (JSONException e) {
			BeldelinUtil.logd(BeldelinUpdater.logTag, ":JSONException:" + e.getMessage());
			BeldelinUpdater.postCallback(updater, 2, ":JSONException:" + e.getMessage());
		} catch (IOException e) {
			BeldelinUtil.logd(BeldelinUpdater.logTag, ":IOException:" + e.getMessage());
			// An I/O failure re-enters requestUpdate, which decides whether to try again or use
			// the cached reply.
			updater.requestUpdate();
		}
	}
}
