/*
 * Posts toast and progress-dialog work to the main looper through one shared Handler, so callers
 * on any thread can use it. hideProgressDialog dismisses the dialogs it already holds at once,
 * then posts HideProgressTask, which runs after any show task posted before it.
 */
package com.beldelin.platform.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.beldelin.platform.widget.BeldelinProgressDialog;

public class BeldelinToastUtil
{
	public static Handler handler = new Handler(Looper.getMainLooper());
	static Toast toast = null;
	static ProgressDialog progressDialog = null;
	static BeldelinProgressDialog beldelinProgressDialog = null;
	static Object lock = new Object();
	
	public static void hideProgressDialog()
	{
		if (progressDialog != null)
		{
			try
			{
				// Dismiss errors are swallowed; the field is cleared only when dismiss succeeds.
				progressDialog.dismiss();
				progressDialog = null;
			}
			catch (Exception e)
			{
			}
		}
		if (beldelinProgressDialog != null)
		{
			try
			{
				beldelinProgressDialog.dismiss();
				beldelinProgressDialog = null;
			}
			catch (Exception e)
			{
			}
		}
		// handler is public and writable from outside, so each method recreates it when null.
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		handler.post(new HideProgressTask());
	}
	
	public static void showMessage(Context context, String message)
	{
		showMessage(context, message, Toast.LENGTH_LONG);
	}
	
	public static void showMessage(Context context, String message, int duration)
	{
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		handler.post(new ShowMessageTask(context, message, duration));
	}
	
	public static void showProgressDialog(Context context, String title, String msg)
	{
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		handler.post(new ShowProgressTask(context, title, msg));
	}
}
