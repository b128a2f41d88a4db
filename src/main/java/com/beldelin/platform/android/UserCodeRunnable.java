/*
 * Downloads the user code image, stores it in the static Beldelin.codeBitmap and reports it;
 * otherwise it reports -2, -1 or the server's own error code.
 */
package com.beldelin.platform.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the user code image. A body that is no image is read as {"retcode","retmsg"}.
 */
final class UserCodeRunnable implements Runnable {
	final String url;
	final Beldelin.GetUserCodeListener listener;

	UserCodeRunnable(String url, Beldelin.GetUserCodeListener listener) {
		this.url = url;
		this.listener = listener;
	}

	@Override
	public final void run() {
		byte[] body;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each time out after 15 seconds.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read on a 4096-byte buffer returns at least one byte or -1, so the > 0 test stops
			// only at the end of the stream.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			body = out.toByteArray();
		} catch (Exception e) {
			BeldelinUtil.logd("Beldelin", "getUserCode:" + e.getMessage());
			listener.onComplete(-2, BeldelinLang.getInstance().requestFailed(), null);
			return;
		}
		// An empty or non-image body decodes to null and falls through to the JSON branch.
		Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
		if (bitmap != null) {
			Beldelin.codeBitmap = bitmap;
			listener.onComplete(0, "success", bitmap);
			return;
		}
		try {
			JSONObject json = BeldelinUtil.parseJson(new String(body, "UTF-8"));
			int code = json.optInt("retcode", -1);
			// A retcode of 0 without an image is still a failure, so retcode 0 reports -1 while
			// retcode 5 reports 5.
			listener.onComplete(code == 0 ? -1 : code, json.optString("retmsg"), null);
		} catch (Exception e) {
			// A body that is neither an image nor parseable JSON reports -1.
			listener.onComplete(-1, "Network error. Please try again.", null);
		}
	}
}
