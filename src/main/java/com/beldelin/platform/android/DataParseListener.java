/*
 * Converts a raw server reply into a BeldelinDataEntity for a RequestDataListener. retcode and
 * retmsg are read from JSON, and only on retcode 0 is data.randpwd decrypted with the public key
 * and stored as the entity data. Transport failures skip parsing and report fixed codes -3, -2 and
 * -4 with a null entity.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

final class DataParseListener implements Beldelin.RequestListener {

	final Beldelin.RequestDataListener dataListener;

	DataParseListener(Beldelin.RequestDataListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public final void onComplete(String response) {

		// Stays -1 if parsing fails before retcode is read; a failure after that keeps the parsed
		// code but replaces the message with "Error data".
		int retCode = -1;
		String retMsg;
		BeldelinDataEntity entity = new BeldelinDataEntity();
		try {
			JSONObject json = BeldelinUtil.parseJson(response);
			retCode = json.getInt("retcode");
			retMsg = json.getString("retmsg");
			entity.setRetCode(retCode);
			entity.setRetMsg(retMsg);
			if (retCode == 0)
				entity.setData(BeldelinUtil.decryptByPublic(json.getJSONObject("data").optString("randpwd"),
						BeldelinUtil.publicKey));
		} catch (Exception e) {
			retMsg = "Error data";
			BeldelinUtil.logd("Beldelin", ":Parse Json error:" + e.getMessage());
		}
		// The entity passed here is never null, unlike in the failure callbacks below.
		dataListener.onComplete(retCode, retMsg, entity);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		dataListener.onComplete(-3, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onIOException(IOException e) {
		dataListener.onComplete(-2, "Connect network failure. Please try again.", null);
	}

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		dataListener.onComplete(-4, "Connect network failure. Please try again.", null);
	}
}
