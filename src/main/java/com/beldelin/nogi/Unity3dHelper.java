/*
 * Wraps the activity's AssetManager and reads a whole asset into memory; init must run before any
 * other call. getString decodes those bytes as UTF-8, and isFileExists only tries to open the
 * asset.
 */
package com.beldelin.nogi;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the game's data packed in the APK's assets, which Unity cannot open with plain file IO.
 * Paths are relative to assets/. A missing file gives null or false.
 */
public class Unity3dHelper {
	private AssetManager m_assets;

	public void init(Activity activity) {
		m_assets = activity.getAssets();
	}

	public byte[] getBytes(String path) {
		try {
			InputStream in = m_assets.open(path);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				// read gives -1 at the end of the asset, which ends the loop; each pass copies up
				// to 8192 bytes.
				while ((n = in.read(buf)) > 0)
					out.write(buf, 0, n);
				return out.toByteArray();
			} finally {
				// The stream is closed even when a read fails; that failure then becomes the null
				// result below.
				in.close();
			}
		} catch (IOException e) {
			Log.i("nogi", "getBytes " + path + ":" + e.toString());
			return null;
		}
	}

	public String getString(String path) {
		byte[] data = getBytes(path);
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	public boolean isFileExists(String path) {
		try {
			m_assets.open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
