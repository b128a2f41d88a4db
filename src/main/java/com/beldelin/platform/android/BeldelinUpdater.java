/*
 * Checks a server for a newer app version through one shared instance and offers the update.
 * startAutoUpdate or checkUpdate sets the activity, callback and state, then requestUpdate runs
 * UpdateRequestTask on a cached pool up to three times after each startAutoUpdate, and later calls
 * replay the response cached in SharedPreferences. handleResponse compares last_version with the
 * running version and either posts the update dialog once or reports a code through notifyCallback
 * on the UI thread. The activity is held weakly, and the shown entry points do nothing once it has
 * been collected.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class BeldelinUpdater
{
	public interface Callback
	{
		/**
		 * @param msg - the message contains result state and additional info
		 * @param code - the result state, value is one of:
		 * 			<ul>
		 * 			<li><code>0</code> - don't need update 
		 * 			<li><code>1</code> - request url is empty 
		 * 			<li><code>2</code> - server error or invalid response 
		 * 			</ul> 
		 */
		public void onComplete(int code, String msg);
	}
	
	BeldelinLang lang;
	Callback callback;
	
	String appId;
	/**
	 * Weak so this long-lived instance does not keep the activity alive; callers check get() for
	 * null before use.
	 */
	WeakReference<Activity> activityRef;
	/**
	 * Requests started since startAutoUpdate reset it; at 3, requestUpdate replays the cached
	 * response instead of going to the network.
	 */
	int retryCount = 0;
	/**
	 * Stays true after the update dialog is posted until startAutoUpdate resets it, making
	 * requestUpdate a no-op and preventing a second dialog.
	 */
	private boolean dialogShown = false;
	String currentVersion = "";
	
	static String logTag = "BeldelinUpdater";

	
	private static final BeldelinUpdater instance = new BeldelinUpdater();
	static BeldelinUpdater getInstance()
	{
		return instance;
	}
	
	private BeldelinUpdater()
	{
	}
	
	/**
	 * Delivered on the activity's UI thread through NotifyCallbackTask; if the activity is gone
	 * the result is dropped.
	 */
	private void notifyCallback(int code, String msg)
	{
		BeldelinUtil.logd(logTag, "callback:" + code + ":retMsg:" + msg+":"+this.callback);
		
		if(activityRef.get()!=null)
		{
			activityRef.get().runOnUiThread(new NotifyCallbackTask(this, code, msg));
		}
	}
	
	static void postCallback(BeldelinUpdater updater, int code, String msg)
	{
		updater.notifyCallback(code, msg);
	}
	
	static void dispatchResponse(BeldelinUpdater updater, String resp) throws JSONException
	{
		updater.handleResponse(resp);
	}
	
	/**
	 * The response is cached only for retcode 0 and only after every data field parsed; an absent
	 * field throws JSONException to the caller.
	 */
	private void handleResponse(String resp) throws JSONException
	{
		if(activityRef.get() != null)
		{
			JSONObject json = BeldelinUtil.parseJson(resp);
			int retcode = json.getInt("retcode");
			String retmsg = json.getString("retmsg");
			
			if(retcode==0)
			{
				JSONObject data = json.getJSONObject("data");
				
				String lastVersion = data.getString("last_version");
				boolean needUpdate = data.getBoolean("force_update");
				int updateType = data.getInt("update_type");
				String url = data.getString("update_url");
				String note = data.getString("update_notice");

				activityRef.get().getSharedPreferences(logTag, Context.MODE_PRIVATE).edit().putString("resp", resp).commit();
				
				// Parts compare as numbers, so last_version "1.10" is newer than current "1.9"
				// because 10 > 9.
				if(isNewerVersion(lastVersion, currentVersion))
				{
					BeldelinToastUtil.hideProgressDialog();
					
					if(activityRef.get()!=null && !dialogShown)
					{
						dialogShown = true;
						activityRef.get().runOnUiThread(new UpdateDialogTask(this,note,needUpdate,updateType,lastVersion,url));
					}
				}
				else
				{
					notifyCallback(0, "Don't need update");
				}	
			}
			else
			{
				notifyCallback(2, retmsg);
			}
			
		}
	}

	
	/**
	 * Compares dot-separated parts as integers, treating absent parts as 0, so "1.2" equals
	 * "1.2.0" and is not newer. A non-numeric part ends the loop and yields false, as does a null
	 * or empty new version.
	 */
	private static boolean isNewerVersion(String newVersion, String oldVersion)
	{
		if(newVersion==null || "".equals(newVersion))
			return false;
		
		String oldVersionValue[] = oldVersion.split("\\.");
		String newVersionValue[] = newVersion.split("\\.");
		
		int length = newVersionValue.length>oldVersionValue.length?newVersionValue.length:oldVersionValue.length;

		int oldPart = 0;
		int newPart = 0;
		for(int i=0;i<length;i++)
		{
			try
			{
				oldPart = i>=oldVersionValue.length?0:Integer.parseInt(oldVersionValue[i]);
				newPart = i>=newVersionValue.length?0:Integer.parseInt(newVersionValue[i]);
				
				if( newPart> oldPart)
				{
					return true;
				}
				if(newPart<oldPart)
				{
					return false;
				}
			}
			catch(Exception e)
			{
				break;
			}
		}
		return false;
	}
	
	static void openUpdateUrl(BeldelinUpdater updater, String url)
	{
		if(updater.activityRef.get() != null)
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			updater.activityRef.get().startActivity(intent);
		}
	}

	final void requestUpdate()
	{
		if(activityRef.get()!=null)
		{
			if(dialogShown)
				return;
			
			// An empty update URL reports code 1 without using up a retry.
			if(TextUtils.isEmpty(BeldelinConf.getConf().getUrlConf().getUpdateUrl()))
			{
				notifyCallback(1, "request url is empty.");
			}
			else
			{			
				if(retryCount < 3)
				{
					retryCount++;

					// Created lazily and kept for later checks.
					if(executor==null)
						executor = Executors.newCachedThreadPool();
					executor.execute(new UpdateRequestTask(this));					
				}
				else
				{
					// Falls back to the last cached response after too many requests
					try
					{
						SharedPreferences preferences = activityRef.get().getSharedPreferences(logTag, Context.MODE_PRIVATE);
						String resp = preferences.getString("resp", "");
						handleResponse(resp);
						
					}
					catch(JSONException e)
					{
						BeldelinUtil.logd(logTag, ":JSONException:" + e.getMessage());
						notifyCallback(2, ":JSONException:" + e.getMessage());					
					}
				}

			}
		}
	}
	
	static Callback clearCallback(BeldelinUpdater updater)
	{
		updater.callback = null;
		return null;
	}
	
	/**
	 * An autoUpdate value of "true" uses the package name as the app id, any other non-empty value
	 * is the id itself, and "null", "false" or empty turn the check off. It resets retries and the
	 * dialog flag and drops any callback.
	 */
	final void startAutoUpdate(Activity activity)
	{
		String update = BeldelinConf.getParam("autoUpdate");
		
		if("null".equals(update) || "false".equals(update) || TextUtils.isEmpty(update))
			return;
		
		if("true".equals(update))
		{
			update = activity.getPackageName();
		}

		BeldelinUtil.logd(logTag, "autoUpdate:"+update);
		
		
		this.appId = update;
		this.retryCount = 0;
		dialogShown = false;
		lang=BeldelinLang.getInstance();
		activityRef = (new WeakReference<Activity>(activity));
		currentVersion = BeldelinUtil.getApplicationVersion(activity);
		this.callback = null;
		requestUpdate();
	}
	
	private ExecutorService executor;
	
	
	/**
	 * Keeps retryCount and dialogShown from the last startAutoUpdate; before any auto-update appId
	 * is empty, so it reports code 0 at once. The loading dialog is skipped once the update dialog
	 * has been shown.
	 */
	final void checkUpdate(Activity activity, Callback callback)
	{	
		
		this.callback = callback;
		lang=BeldelinLang.getInstance();
		activityRef = new WeakReference<Activity>(activity);
		
		if(TextUtils.isEmpty(appId))
		{
			notifyCallback(0, "Don't need update.");
		}
		else
		{
			if(!dialogShown)
				BeldelinToastUtil.showProgressDialog(activity, "", lang.loading());

			requestUpdate();
		}
	}
	
}
