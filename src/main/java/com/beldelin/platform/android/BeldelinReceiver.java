/*
 * Handles broadcasts by first relaying each one to every BroadcastReceiver class named as a key in
 * this receiver's own manifest meta-data, then handling a fixed set of actions itself. An install
 * referrer is kept in a static field for getReferrer, Amazon purchase notices and package-added
 * events are passed on by reflection, and user message and boot actions start work through
 * BeldelinUser. Failures in the reflective calls are swallowed without logging.
 */
package com.beldelin.platform.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.beldelin.platform.android.common.ThreadPool;

import java.lang.reflect.Method;

public class BeldelinReceiver extends BroadcastReceiver {
  /**
   * Last non-empty install referrer seen in this process. It stays "" until one arrives and lives
   * only in memory.
   */
  private static String referrer = "";

  /**
   * The context argument is not used; the value comes from the static field.
   */
  public static String getReferrer(Context context) {
    return referrer;
  }

  public void onReceive(Context context, Intent intent) {
    if ((context == null) || (intent == null)) {
      return;
    }
    String action = intent.getAction();
    Bundle bundle = new Bundle();
    try {
    	ComponentName componentName = new ComponentName(context, BeldelinReceiver.class);
		// Meta-data is read from this receiver's own manifest entry; if the entry is not found the
		// bundle stays empty and nothing is relayed.
		ActivityInfo activityInfo = context.getPackageManager().getReceiverInfo(componentName, PackageManager.GET_META_DATA);
		if((activityInfo.metaData != null)
				&&!activityInfo.metaData.isEmpty() ){
			bundle.putAll(activityInfo.metaData);
		}
	} catch (PackageManager.NameNotFoundException e) {
	}

    if(!bundle.isEmpty()) {
        // Each key is used as a class name needing an accessible no-arg constructor, and the value
        // is ignored. A key that fails to load, construct or cast is skipped, and a new instance
        // is made on every broadcast.
        for(String broadcastReceiverString : bundle.keySet()) {
            try {
                BroadcastReceiver broadcastReceiver = (BroadcastReceiver) Class.forName(broadcastReceiverString).newInstance();
                broadcastReceiver.onReceive(context, intent);
                Log.i("BeldelinReceiver", "Call " + broadcastReceiverString);

            } catch (Exception e) {
            }
        }
    }

        // The relaying above runs for every action before any of these checks.
        if (("com.android.vending.INSTALL_REFERRER".equals(action)) && (intent.hasExtra("referrer"))) {
      String newReferrer = intent.getExtras().getString("referrer");
      Log.i("BeldelinReceiver", "Referrer is: " + newReferrer);
      // A null or empty referrer does not overwrite an earlier one.
      if ((newReferrer != null) && (!newReferrer.equals(""))) {
        referrer = newReferrer;
      }
    }
    if ("com.amazon.inapp.purchasing.NOTIFY".equals(action)) {
        Log.i("BeldelinReceiver", "The Action of amazon inapp purchasing relaying");
        try {
            BroadcastReceiver broadcastReceiver = (BroadcastReceiver) Class.forName("com.amazon.inapp.purchasing.ResponseReceiver").newInstance();
            broadcastReceiver.onReceive(context, intent);
            Log.i("BeldelinReceiver", "The Action of amazon inapp purchasing relayed");

        } catch (Exception e) {
        }

    }

        if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
            Uri uri = intent.getData();
            Log.i("BeldelinReceiver", String.valueOf(uri));
            if (uri != null) {
                try {
                    Class<?> downloadHelperClass = Class.forName("com.beldelin.platform.android.floatbutton.DownloadHelper");
                    Method setupCall = downloadHelperClass.getDeclaredMethod("setupComplete", Context.class, Uri.class);
                    // setupComplete is called as a static method; any failure, including a missing
                    // class, is ignored.
                    setupCall.invoke(downloadHelperClass, context, uri);
                } catch (Exception e) {
                }
            }
        }
        if("com.beldelin.platform.android.UserService.GetMsg".equals(action)){
            Log.i("BeldelinReceiver", "UserService GetMsg");
            BeldelinUser user = BeldelinUser.getInstance();
            if ((context != null) && (BeldelinUtil.isNetworkAvailable(context))) {
                // The message task is queued only when the network is available; otherwise this
                // broadcast does nothing further.
                ThreadPool.INSTANCE.addTask(new UserMessageTask(user, context));
            }
        }
        if("android.intent.action.BOOT_COMPLETED".equals(action)){
            BeldelinUser user = BeldelinUser.getInstance();
            // After a reboot the loop broadcast is started again; refreshToken is called while
            // building the log message and its result is logged.
            user.startLoopBroadcast(context);
            Log.i("BeldelinReceiver", "BOOT_COMPLETED:"+BeldelinNoticeUtil.refreshToken(context));
        }
  }
}
