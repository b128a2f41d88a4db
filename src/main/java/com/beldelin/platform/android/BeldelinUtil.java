/*
 * Gathers static helpers that the rest of the SDK calls directly, with one piece of shared state:
 * the application Context that remember captures whenever a Context-taking helper runs. openUrl
 * builds its query or form body through encodeParams and reads the reply through readAll, which
 * unZlib also uses. All prefs-backed values (saveData, readData, the stored UUIDs) go through
 * remember, so readData gives "" until some call has supplied a Context. Most failures are turned
 * into "", null or 0 and logged through logd.
 */
package com.beldelin.platform.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.UUID;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;

/**
 * Static helpers of the platform SDK: HTTP, JSON, hashing, RSA with the platform public key,
 * device and application facts, and small values kept in prefs.
 */
public final class BeldelinUtil {

	/** Set by Beldelin.initSdk; logd is silent until then. */
	public static boolean debugEnabled = false;

	/** X.509 RSA public key of the platform server, base64. */
	public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDnt9BTrc3t7E79fNYVJDPLlzrs4f+vOlGyocsg3MfbW+ZlDRltBVTKJ1AKoA9eQ80jhYHVoDANSFTVDCANGJ6CGzvIku5dUD9qT6cbihsxFF0m5fNDV86JRn/mZosDRtrNDwlcLirWQmJEV66ptWqG+AFGX7GzOjUwx/RkoQi0kQIDAQAB";

	/**
	 * Name of the private prefs file shared by saveData, readData and the stored UUIDs; renaming
	 * it orphans every value already saved.
	 */
	private static final String PREFS_NAME = "BeldelinUtil";

	/** Remembered by getMetadata, saveData and the id getters, so readData needs no Context. */
	private static Context appContext;

	/**
	 * Not instantiable; every member is static.
	 */
	private BeldelinUtil() {
	}

	public static void logd(String tag, String msg) {
		// Checked on each call, so setting debugEnabled later starts logging at once.
		if (debugEnabled)
			Log.d(tag, msg);
	}

	/**
	 * Sends params (may be null) as the query of a GET, appended with '&' when the URL already has
	 * a '?', or as a form body of a POST, and returns the response body. An HTTP error status
	 * throws (404 as FileNotFoundException). extra is passed as "" by every caller and is not used.
	 */
	public static String openUrl(String url, String method, Bundle params, String extra)
			throws MalformedURLException, IOException {
		// Encoded once; for a POST it becomes the body, for a GET it is appended to the URL.
		String query = encodeParams(params);
		boolean post = "POST".equalsIgnoreCase(method);
		// Example: a URL ending in ?a=1 with param b=2 becomes ...?a=1&b=2; an empty query leaves
		// the URL untouched, so no stray '?' is added.
		if (!post && query.length() > 0)
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// 15 s to connect and 30 s to read; a timeout reaches the caller as an IOException,
			// since SocketTimeoutException is one.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(post ? "POST" : "GET");
			if (post) {
				// Encoded before setFixedLengthStreamingMode because that length must be the byte
				// count, not the char count.
				byte[] body = query.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			// For an error status getInputStream throws instead of returning, so the body of an
			// error reply is never returned.
			InputStream in = conn.getInputStream();
			try {
				return new String(readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// Runs after the input stream is closed, on success and failure alike.
			conn.disconnect();
		}
	}

	private static String encodeParams(Bundle params) throws IOException {
		StringBuilder sb = new StringBuilder();
		// A null bundle means no parameters and gives "", which openUrl treats as nothing to send.
		if (params == null)
			return "";
		for (String key : params.keySet()) {
			Object value = params.get(key);
			// Null values are left out entirely rather than sent as the text "null".
			if (value == null)
				continue;
			if (sb.length() > 0)
				sb.append('&');
			// Keys and values are form-encoded in UTF-8, in whatever order Bundle.keySet yields.
			sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		// Reads to end of stream in 8 KB chunks; it does not close the stream, callers do.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	public static JSONObject parseJson(String json) throws JSONException {
		// A null reply becomes a JSONException, so callers that catch that one type also cover a
		// missing body.
		if (json == null)
			throw new JSONException("null json");
		// Trimming lets a reply with leading whitespace or a trailing newline still parse.
		return new JSONObject(json.trim());
	}

	/** Base64, then zlib inflate, then UTF-8. Null when the data is not that. */
	public static String unZlib(String data) {
		try {
			// Bad base64 (IllegalArgumentException) and inflate errors both end in the catch
			// below.
			InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			try {
				return new String(readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			logd("BeldelinUtil", "unZlib:" + e.getMessage());
			return null;
		}
	}

	/** 32 lower-case hex digits of the MD5 of the UTF-8 text. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each byte is split into its high and low nibble; the 0xf mask drops sign
				// extension, so byte 0xAB gives "ab" and every byte yields exactly two digits.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			// A null text also ends here, as a NullPointerException wrapped in
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/** RSA/ECB/PKCS1Padding with the given public key; base64 without line breaks, "" on failure. */
	public static String encryptByPublic(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, toPublicKey(key));
			// The UTF-8 data must fit in one RSA block (key size in bytes minus 11 for this
			// padding); longer input fails in doFinal and yields "".
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			logd("BeldelinUtil", "encryptByPublic:" + e.getMessage());
			return "";
		}
	}

	/** Opens base64 data that the server encrypted with its private key; "" on failure. */
	public static String decryptByPublic(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			// Decrypt mode with a public key works because the other side used the matching
			// private key; the input must be a single RSA block, as doFinal does no chunking.
			cipher.init(Cipher.DECRYPT_MODE, toPublicKey(key));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			logd("BeldelinUtil", "decryptByPublic:" + e.getMessage());
			return "";
		}
	}

	private static PublicKey toPublicKey(String key) throws Exception {
		// Expects base64 of an X.509 SubjectPublicKeyInfo, the form of the publicKey field; a
		// malformed key throws, and both callers turn that into "".
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
	}

	public static String rot13(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Rotates letters by 13 within their case and leaves every other char, so applying it
			// twice restores the input; 'a' gives 'n', 'Z' (25+13=38, mod 26 = 12) gives 'M'.
			if (c >= 'a' && c <= 'z')
				c = (char) ('a' + (c - 'a' + 13) % 26);
			else if (c >= 'A' && c <= 'Z')
				c = (char) ('A' + (c - 'A' + 13) % 26);
			sb.append(c);
		}
		return sb.toString();
	}

	public static String rot47(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Rotates printable ASCII 33..126 by 47 within that 94-char range, so it is its own
			// inverse; '!' (33) gives 'P' (80), while space and non-ASCII chars pass through.
			if (c >= 33 && c <= 126)
				c = (char) (33 + (c - 33 + 47) % 94);
			sb.append(c);
		}
		return sb.toString();
	}

	/** Items are fragments such as uid":"123; gives {"uid":"123",...}. */
	public static String listToJson(List<?> list) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < list.size(); i++) {
			if (i > 0)
				sb.append(',');
			// Each item is only wrapped in quotes and nothing is escaped, so items must already
			// carry their inner ":" and quotes; an empty list gives {}.
			sb.append('"').append(String.valueOf(list.get(i))).append('"');
		}
		return sb.append('}').toString();
	}

	/** The application meta-data value as text (numbers and booleans too), null when absent. */
	public static String getMetadata(Context context, String key) {
		// Captures the Context for later readData calls, even when the lookup below fails.
		remember(context);
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = info.metaData == null ? null : info.metaData.get(key);
			// String.valueOf turns an integer or boolean entry into text; an integer 100 gives
			// "100".
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Synchronized so concurrent callers set and read one appContext consistently.
	 */
	private static synchronized SharedPreferences remember(Context context) {
		if (context != null) {
			// Keeps the application Context so the static field does not hold an Activity; the
			// given Context is kept only when that is null.
			Context app = context.getApplicationContext();
			appContext = app != null ? app : context;
		}
		// Null until some call has passed a Context; readData checks for that, while saveData and
		// storedUuid expect a non-null result.
		return appContext == null ? null : appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveData(Context context, String key, String value) {
		// commit writes synchronously, so the value is stored when this returns, at the cost of
		// blocking the calling thread.
		remember(context).edit().putString(key, value).commit();
	}

	/** Value stored by saveData, "" when missing or before any Context was seen. */
	public static String readData(String key) {
		SharedPreferences prefs = remember(null);
		return prefs == null ? "" : prefs.getString(key, "");
	}

	/** A random UUID made once per install and kept in prefs. */
	public static String getAutoId(Context context) {
		return storedUuid(context, "auto_id");
	}

	public static String getDeviceUuid(Context context) {
		return storedUuid(context, "device_uuid");
	}

	/**
	 * Synchronized so two first calls cannot each create and store a different id; a stored id is
	 * returned unchanged on every later call.
	 */
	private static synchronized String storedUuid(Context context, String key) {
		SharedPreferences prefs = remember(context);
		String id = prefs.getString(key, "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(key, id).commit();
		}
		return id;
	}

	/** IMEI, "" when not readable. */
	public static String getLocalDeviceId(Context context) {
		try {
			// Any exception, such as a SecurityException without phone-state permission or a null
			// TelephonyManager, yields "".
			String id = telephony(context).getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getLocalAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getLocalMacAddress(Context context) {
		try {
			// A missing service, missing permission or null connection info all end in the catch
			// and give "".
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getLocalSimOperator(Context context) {
		try {
			String operator = telephony(context).getSimOperator();
			return operator == null ? "" : operator;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getLocalNetwordTypeName(Context context) {
		NetworkInfo info = activeNetwork(context);
		// No active network and a null type name both become "".
		String name = info == null ? null : info.getTypeName();
		return name == null ? "" : name;
	}

	public static String getNetworkCountryIso(Context context) {
		try {
			String iso = telephony(context).getNetworkCountryIso();
			return iso == null ? "" : iso;
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Requires a connected network, not just an active one; no active network counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager is treated as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	private static TelephonyManager telephony(Context context) {
		// May return null; each caller wraps its use in try, so that case becomes "".
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Through the optional google module; it blocks, and gives "" on the main thread or without it. */
	public static String getGoogleAdvertisingId(Context context) {
		try {
			// Loaded by reflection so the google module stays optional; when the class or its
			// static getId(Context) is absent, or getId throws, the catch returns "".
			Class<?> api = Class.forName("com.beldelin.platform.android.google.GoogleAdvertisingApi");
			Object id = api.getMethod("getId", Context.class).invoke(null, context);
			return id == null ? "" : String.valueOf(id);
		} catch (Exception e) {
			logd("BeldelinUtil", "getGoogleAdvertisingId:" + e.getMessage());
			return "";
		}
	}

	public static String getApplicationName(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	/** versionName, "" when unknown. */
	public static String getApplicationVersion(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getApplicationVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		// 0 when the package info cannot be read.
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** An Intent for the named class, null when that class is not in the app. */
	public static Intent getIntent(Context context, String className) {
		try {
			// Class.forName uses this class's loader, so the named class must be loadable from the
			// app's own code.
			return new Intent(context, Class.forName(className));
		} catch (ClassNotFoundException e) {
			logd("BeldelinUtil", "getIntent:" + className + " not found");
			return null;
		}
	}

	/** A file under the app cache directory; it need not exist. */
	public static File getCacheFile(Context context, String relPath) {
		// Only builds the path under getCacheDir; nothing is created on disk.
		return new File(context.getCacheDir(), relPath);
	}

	/** The string resource of that name, null when the app has none. */
	public static String getResourcesString(Context context, String name) {
		// getIdentifier returns 0 for an unknown name, which becomes null here rather than a
		// Resources exception.
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}

	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// "" when the ActivityManager or the process list is unavailable, or when no entry has
		// this pid.
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid)
					return info.processName;
			}
		}
		return "";
	}

	/** The SIM's IMSI, "" when not readable. */
	public static String getImsi(Context context) {
		try {
			// Same handling as getLocalDeviceId: any exception or a null value gives "".
			String imsi = telephony(context).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or other, from the IMSI's MCC+MNC. */
	public static int getSimTypeByImsi(String imsi) {
		// The first five digits are the 3-digit MCC plus a 2-digit MNC; null or shorter input
		// gives 0.
		if (imsi == null || imsi.length() < 5)
			return 0;
		// Example: an IMSI starting 46001 returns 2, one starting 46011 returns 3, and one
		// starting 31026 returns 0.
		String plmn = imsi.substring(0, 5);
		if ("46000".equals(plmn) || "46002".equals(plmn) || "46004".equals(plmn) || "46007".equals(plmn)
				|| "46008".equals(plmn))
			return 1;
		if ("46001".equals(plmn) || "46006".equals(plmn) || "46009".equals(plmn))
			return 2;
		if ("46003".equals(plmn) || "46005".equals(plmn) || "46011".equals(plmn))
			return 3;
		return 0;
	}

	public static int getSimType(Context context) {
		// A missing IMSI arrives as "" and so gives 0.
		return getSimTypeByImsi(getImsi(context));
	}

	/**
	 * The IMSI does not tell the province, so this is "00" (unknown); BeldelinSmsProxy then looks
	 * the province up from the phone number.
	 */
	public static String getSimProvince(Context context) {
		// Constant; the Context is not read.
		return "00";
	}
}
