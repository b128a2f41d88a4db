/*
 * Runnable that replaces any current progress dialog with a new BeldelinProgressDialog showing the
 * message.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;

import com.beldelin.platform.widget.BeldelinProgressDialog;

/**
 * One progress dialog at a time; none over a finishing activity. The title is not shown.
 */
final class ShowProgressTask implements Runnable {
	final Context context;
	final String title;
	final String message;

	ShowProgressTask(Context context, String title, String message) {
		this.context = context;
		this.title = title;
		this.message = message;
	}

	@Override
	public final void run() {
		// The hide runs inline, not posted, so the old dialog is gone before the finishing check
		// and before the new one is built.
		new HideProgressTask().run();
		// Because the check comes after hiding, a finishing activity still loses its old dialog
		// but gets no new one.
		if (context instanceof Activity && ((Activity) context).isFinishing())
			return;
		synchronized (BeldelinToastUtil.lock) {
			BeldelinToastUtil.beldelinProgressDialog = new BeldelinProgressDialog(context, message);
			BeldelinToastUtil.beldelinProgressDialog.show();
		}
	}
}
