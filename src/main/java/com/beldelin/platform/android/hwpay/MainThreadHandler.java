/*
 * Adds no behaviour to Handler; the looper given at construction decides which thread runs the
 * work posted to it.
 */
package com.beldelin.platform.android.hwpay;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts PayTaskRunnable to the main thread.
 */
final class MainThreadHandler extends Handler
{
	MainThreadHandler(Looper looper)
	{
		super(looper);
	}
}
