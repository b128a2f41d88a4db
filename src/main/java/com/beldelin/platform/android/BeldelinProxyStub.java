/*
 * Declares the calls that BeldelinProxy hands to whichever implementation it holds. They cover
 * application-level onCreate, SDK init, login and relogin, purchase and exit, each reporting
 * through a Beldelin callback, plus the activity lifecycle events passed on one to one.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * What BeldelinProxy forwards to: BeldelinProxyStubImpl, BeldelinSmsProxy or a channel stub
 * loaded by name.
 */
public interface BeldelinProxyStub {
	void onCreate(Application application);

	void init(Activity activity, Beldelin.initCallback callback);

	void doLogin(Activity activity, Beldelin.LoginListener listener);

	void reLogin(Activity activity, Beldelin.LoginListener listener);

	void purchase(Activity activity, String productId, int price, int num, String productName, Beldelin.PurchaseDialogListener listener);

	void exit(Activity activity, Beldelin.ExitCallback callback);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onDestroy(Activity activity);
}
