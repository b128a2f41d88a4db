/*
 * Turns a server-list reply into a code, message, list and raw data for a GetServerListListener.
 * On retcode 0 the data field is inflated with unZlib and parsed into BeldelinServerListEntity
 * items only when parseEntities is set; otherwise the list stays empty and callers get just the
 * text. Network failures pass a null list and empty data with -3, -2 or -4.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONObject;

final class ServerListListener implements Beldelin.RequestListener {

	final boolean parseEntities;
	final Beldelin.GetServerListListener listener;

	ServerListListener(boolean parseEntities, Beldelin.GetServerListListener listener) {
		this.parseEntities = parseEntities;
		this.listener = listener;
	}

	@Override
	public final void onComplete(String response) {

		// A reply that cannot be parsed gives -1 and the message of a failed request, with an
		// empty list and empty data.
		int retCode = 0;
		String retMsg = "success";
		String serverListData = "";
		// Used only as a parser; its parse call returns a new list that replaces the empty one.
		BeldelinServerListEntity entity = new BeldelinServerListEntity();
		ArrayList<BeldelinServerListEntity> entities = new ArrayList<BeldelinServerListEntity>();
		try {
			JSONObject json = BeldelinUtil.parseJson(response);
			retCode = json.getInt("retcode");
			retMsg = json.getString("retmsg");
			if (retCode == 0) {
				// If unZlib returns null, that null is passed on as the data and the list stays
				// empty; a nonzero retcode keeps the server's message with an empty list and empty
				// data.
				serverListData = BeldelinUtil.unZlib(json.optString("data"));
				if (serverListData != null && parseEntities)
					entities = entity.parse(serverListData);
			}
		} catch (Exception e) {
			retCode = -1;
			retMsg = "Network error. Please try again.";
			BeldelinUtil.logd("Beldelin", ":getServerList error:" + e.getMessage());
		}
		listener.onComplete(retCode, retMsg, entities, serverListData);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		BeldelinUtil.logd("Beldelin", ":getServerList:" + e.getMessage());
		listener.onComplete(-3, "Connect network failure. Please try again.", null, "");
	}

	@Override
	public final void onIOException(IOException e) {
		BeldelinUtil.logd("Beldelin", ":getServerList:" + e.getMessage());
		listener.onComplete(-2, "Connect network failure. Please try again.", null, "");
	};

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		BeldelinUtil.logd("Beldelin", ":getServerList:" + e.getMessage());
		listener.onComplete(-4, "Connect network failure. Please try again.", null, "");
	}
}
