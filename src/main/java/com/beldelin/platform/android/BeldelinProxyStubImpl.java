/*
 * Implements the default BeldelinProxyStub by forwarding login, purchase and activity lifecycle
 * calls to the static Beldelin API and GooglePlaySdk, choosing a route from manifest meta-data
 * read in init. A purchase goes from purchase, through an optional loading-dialog check, into
 * doPurchase, which dispatches on payChannel to one store-specific Beldelin call.
 * startIndulgeTimer, onRestart and onStop share a single Timer in indulgeTimer, so these methods
 * keep at most one indulge check schedule. Exceptions from the reflective Amazon resume hook are
 * logged and not rethrown.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.beldelin.platform.android.google.GooglePlaySdk;

import java.lang.reflect.Method;
import java.util.Timer;

/**
 * Default stub behind BeldelinProxyStub. init must run first, because reLogin, doLogin, doPurchase
 * and onResume read beldelinProxy or payChannel, and both are only set there.
 */
public class BeldelinProxyStubImpl implements BeldelinProxyStub {
	/**
	 * Set by init from BeldelinProxy.getInstance(); reLogin also reads its logoutListener.
	 */
	protected BeldelinProxy beldelinProxy = null;
    /**
     * The running indulge check Timer, or null when none is scheduled; startIndulgeTimer replaces
     * it and onStop clears it.
     */
    private Timer indulgeTimer = null;
    /**
     * Value of meta-data "Beldelin.payChannel". It is null until init runs.
     */
    private String payChannel = null;

	public void onCreate(Application app) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "onCreate");
	}
	public void exit(Activity activity, Beldelin.ExitCallback callback) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "exit");
        // The exit work runs on the UI thread through ExitRunnable, so exit may be called from a
        // background thread.
        activity.runOnUiThread(new ExitRunnable(this, activity, callback));
	}
	public void init(Activity activity, Beldelin.initCallback callback) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "init");
        this.beldelinProxy = BeldelinProxy.getInstance();
        this.payChannel = this.beldelinProxy.getMetaData().getString("Beldelin.payChannel");
		// Result code 0 is reported once both fields are set; no path in this method reports a
		// failure.
		callback.onComplete(0, "finish");
	}
	
	/**
	 * 开启防沉迷检查timer
	 */
	final void startIndulgeTimer(BeldelinEntity user) {
		// No timer is started for a null user, a non-zero retCode, or an empty indulge config
		// value.
		if (user == null
				|| user.getRetCode() != 0
				|| BeldelinConf.getConf().getIndulgeConfig().getValue()
						.equals(""))
			return;
		// Only users with a non-empty idcard whose indulge value is not "3" get checks; for anyone
		// else an existing timer is left running as it is.
		if (!"".equals(user.getIdcard())
				&& !"3".equals(user.getIndulge())) {
			// Cancelling the previous timer first keeps a single schedule even when this runs
			// repeatedly, for example on each onRestart.
			if (this.indulgeTimer != null) {
				this.indulgeTimer.cancel();
				this.indulgeTimer.purge();
				this.indulgeTimer = null;
				BeldelinUtil.logd("BeldelinProxyStubImpl", "timer setIndulgeTime cancel");
			}
			// 每5分钟后台检查一次
			this.indulgeTimer = new Timer();
			// The first IndulgeCheckTask runs after 1000 ms and then every 300000 ms, on the
			// Timer's single background thread.
			this.indulgeTimer.schedule(new IndulgeCheckTask(this, user), 1000, 300000);
		}
	}
	public void reLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "relogin");

		// Not being logged in is only logged; logout, the listener notice and a new login still
		// follow.
		if (!Beldelin.isLogin())
            BeldelinUtil.logd("BeldelinProxyStubImpl", "账号未登录，请调用login接口");
        Beldelin.logout(activity);
		// The logout listener hears "success" before the new login starts, so it sees logout and
		// then login in that order.
		if (this.beldelinProxy.logoutListener != null)
			this.beldelinProxy.logoutListener.onLogout("success");
		this.doLogin(activity, listener);
	}

    public void doLogin(Activity activity, Beldelin.LoginListener loginListener) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "login");
        LoginCallbackWrapper loginCallback = new LoginCallbackWrapper(this,loginListener);
        // Meta-data "Beldelin.webLogin" true selects the web login, otherwise the in-app login. Both
        // get the listener wrapped in LoginCallbackWrapper.
        if(this.beldelinProxy.getMetaData().getBoolean("Beldelin.webLogin")){
            Beldelin.doLogin(activity,loginCallback);
        } else{
            Beldelin.appLogin(activity,loginCallback);
        }
    }

    final void doPurchase(Activity activity, String productId, int productPrice, String extinfo, Beldelin.PurchaseDialogListener purchaseListener) {
        // The purchase listener and extinfo are handed over before dispatch for every channel; the
        // startPurchase fallback also gets them directly.
        Beldelin.prepareSingleChannelPurchase(activity, extinfo, purchaseListener);
        // Branches are tested in order, so the "app"/location test below catches "tiantianzhuan",
        // "upay" and "hwpay" when the location contains "cn": payChannel "upay" with location "cn"
        // goes to appPay.
        if("googleplay".equals(this.payChannel)){
        Beldelin.googlePlayPurchase(activity,productId);
    } else if("tstore".equals(this.payChannel)){
        Beldelin.tStorePurchase(activity,this.beldelinProxy.getMetaData().getString("Beldelin.tstore.appId"), productId);
    } else if("naver".equals(this.payChannel)){
        Beldelin.naverPurchase(activity,productId);
    } else if("kt".equals(this.payChannel)){
        Beldelin.kTPurchase(activity,this.beldelinProxy.getMetaData().getString("Beldelin.kt.appId"),productId);
    } else if("kakao".equals(this.payChannel)){
        Beldelin.kakaoPurchase(activity,productId);
    } else if("alipay".equals(this.payChannel)){
        // Alipay gets the price divided by 100 as a float string: productPrice 650 becomes "6.5"
        // and 600 becomes "6.0".
        Beldelin.alipayPurchase(activity, productId, String.valueOf(productPrice / 100.0F));
    } else if("amazon".equals(this.payChannel)){
        Beldelin.amazonPurchase(activity,productId);
    } else if("qq".equals(this.payChannel)) {
        // QQ gets the undivided price as a string and an empty last argument.
        Beldelin.qqPurchase(activity, String.valueOf(productPrice), productId, "");
    } else if("weixin".equals(this.payChannel)) {
        Beldelin.weixinPurchase(activity, productId, productPrice);
    } else if("umf".equals(this.payChannel)){
        Beldelin.umfPurchase(activity, productId, productPrice,"h5");
    } else if ("app".equals(this.payChannel) || (Beldelin.getLocation().contains("cn") && !"web".equals(this.payChannel))){
        Beldelin.appPay(activity, productId, productPrice);
    } else if("tiantianzhuan".equals(this.payChannel)){
        Beldelin.tiantianzhuanPurchase(activity, productId);
    }else if("upay".equals(this.payChannel)){
        Beldelin.upayPurchase(activity,productId );
    } else if("hwpay".equals(this.payChannel)){
        Beldelin.hwPayPurchase(activity, productId, productPrice);
    }
    else{
        // Reached only when no channel matched and the location test failed, for example
        // payChannel "web", or null outside a "cn" location.
        Beldelin.startPurchase(activity, productPrice, extinfo, purchaseListener);
    }
    }

    public void purchase(Activity activity, String productId, int quantity, int productPrice, String productName, final Beldelin.PurchaseDialogListener purchaseListener) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "activity:"+activity.toString()+"purchase:" +productId+ ","+quantity+"," + productPrice+ "," + productName);
        boolean needCheckPay = false;
        final String extinfo = productName;
        final String productId1 = productId;
        final int quantitytemp = quantity;
        final Activity activitytemp = activity;
        // mark2 decides whether a pre-purchase check is shown; a null or empty mark2 skips it.
        if (!TextUtils.isEmpty(Beldelin.getUserEntity().getMark2())) {
            // Takes the single character fourth from the end: mark2 "ab5xyz" has length 6, so
            // substring(2, 3) gives "5".
            String payCheckInterval = Beldelin.getUserEntity().getMark2().substring(Beldelin.getUserEntity()
                    .getMark2().length() - 4, Beldelin.getUserEntity()
                    .getMark2().length() - 3);
            // The check applies when the location contains "cn" or "test" and that character is 4
            // to 7; with "5" and location "cn" needCheckPay is true, and with "3" it is false.
            needCheckPay = (Beldelin.getLocation().contains("cn")||Beldelin.getLocation()
                    .contains("test"))&&(payCheckInterval.contains("4") ||payCheckInterval
                    .contains("5") ||payCheckInterval.contains("6")
                    ||payCheckInterval.contains("7"));
        }
        if (needCheckPay) {
            final PurchaseLoadingDialog payLoading = new PurchaseLoadingDialog(activity, null);
            payLoading.cancelable = true;
            payLoading.show();

            // With the check on, the purchase arguments and the dialog go to PurchaseCheckCallback
            // instead of doPurchase being called here.
            payLoading.setCallback(new PurchaseCheckCallback(this, activitytemp, productId1, quantitytemp,
                    extinfo, purchaseListener, payLoading));
        } else {
            doPurchase(activitytemp, productId1, quantitytemp,
                    extinfo, purchaseListener);
        }
    }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    	BeldelinUtil.logd("BeldelinProxyStubImpl", "onActivityResult: requestCode=" + requestCode
				+",resultCode=" + resultCode + ",data=" + data);
    	// Results are forwarded to GooglePlaySdk whatever the payChannel.
    	GooglePlaySdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}
	public void onResume(Activity activity) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "onResume");
		GooglePlaySdk.getInstance().onResume(activity);
        // Only the Amazon channel runs the reflective hook.
        if ("amazon".equals(this.payChannel)) {
            //for amazon
            Class mClass = null;
            Object mObj = null;
            Method method = null;
            try {
                mClass = Class
                        .forName("com.beldelin.platform.android.amazon.AmazonIAP");
                method = mClass.getMethod("instance", Context.class);
                // instance(Context) is static, so the first invoke argument is ignored; its return
                // value is the object whose onResume is then called with the application context.
                mObj = method.invoke(mClass, activity.getApplicationContext());
                // getDeclaredMethod finds onResume only if AmazonIAP declares it itself, not
                // through a superclass.
                method = mClass.getDeclaredMethod("onResume", Context.class);
                method.invoke(mObj, new Object[]{activity.getApplicationContext()});
            } catch (Exception e) {
                Log.e("BeldelinProxyStubImpl", "amazon onResume:" + e.getMessage()+":", e);
            }
        }
	}
	public void onPause(Activity activity) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "onPause");

	}
	public void onRestart(Activity activity) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "onRestart");
		// Starts the indulge checks again under the same conditions, using the current user
		// entity.
		startIndulgeTimer(Beldelin.getUserEntity());
	}
	public void onStop(Activity activity) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "onStop");
		// Cancelling here means no checks run while the activity is stopped until onRestart
		// schedules them again.
		if(this.indulgeTimer != null){
			this.indulgeTimer.cancel();
			this.indulgeTimer.purge();
			this.indulgeTimer = null;
			BeldelinUtil.logd("BeldelinProxyStubImpl", "timer onStop cancel");
		}	
	}
	public void onDestroy(Activity activity) {
        BeldelinUtil.logd("BeldelinProxyStubImpl", "onDestroy");
		// Only GooglePlaySdk is told; the indulge timer is cancelled in onStop, not here.
		GooglePlaySdk.getInstance().onDestroy(activity);
	}
}
