/*
 * Static entry point of an Android SDK that signs users in, opens web dialogs and starts payments.
 * initSdk loads the app's manifest meta-data into metaData and refills the shared parameter store
 * in BeldelinConf; almost every other method reads that store to build URLs and request bundles,
 * so initSdk must run first. Account calls hash or encrypt credentials, send them through
 * asyncRequest on a background thread, and report to response listeners; web flows open
 * BeldeLinLoginDialog or post runnables to BeldelinToastUtil.handler. Payment calls record the
 * partner order id and purchaseDialogListener, then call channel bridges loaded by reflection, and
 * each one falls back to a log line or an error code when its classes are absent. Login state is
 * the klsso parameter that setUser writes.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.beldelin.platform.android.common.BeldelinActivityControl;
import com.beldelin.platform.android.common.BeldelinActivityUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Beldelin {
	/**
	 * Filled once by loadMetaData from the manifest's application meta-data. prefs points to this
	 * same Bundle object, so a change made through either name shows through both.
	 */
	static Bundle metaData = new Bundle();
	static Bundle prefs = metaData;
	static boolean dialogShowing = false;
	/**
	 * Starts as an empty entity rather than null, so the null check in isLogin passes and login
	 * state depends only on the klsso parameter. setUser replaces it.
	 */
	static BeldelinEntity userEntity = new BeldelinEntity();
	/**
	 * Receives results from the general branch of purchaseClose. startPurchase and
	 * prepareSingleChannelPurchase set it, and it stays until the next purchase replaces it.
	 */
	static PurchaseDialogListener purchaseDialogListener = null;
	static PurchaseListener purchaseListener = null;
	static BeldelinOrderListUtil orderListUtil = null;
	static boolean initFlag = false;
	/**
	 * Set by getServerList. initServer sends its server-login report only after this is true, so a
	 * server id chosen before any list was fetched is stored but not reported.
	 */
	static boolean serverListRequested = false;
	/**
	 * Created lazily by getUserCode as a cached thread pool and reused by later calls.
	 */
	private static ExecutorService executor;
	/**
	 * Holds the code image. getUserCode recycles an unrecycled previous image before it starts a
	 * new fetch, so callers must not keep drawing an old bitmap after asking again.
	 */
	static Bitmap codeBitmap = null;

	/**
	 * Every login that goes through a dialog, webview or third-party SDK routes its result through
	 * this wrapper, which also keeps the context.
	 */
	static LoginListener wrapLoginListener(Context context, LoginListener listener){
		return new LoginListenerWrapper(listener, context);
	}

	static RegistListener wrapRegistListener(Context context, RegistListener listener){
		return new RegistListenerWrapper(listener, context);
	}

	/**
	 * Blocks the calling thread. The result starts as a failure JSON with retcode -1 and the
	 * localized request-failed text, and that JSON is returned when the url is empty or when any
	 * exception is thrown. The mac and imei parameters are merged into the caller's own bundle
	 * before sending, so that bundle is changed by the call.
	 */
	private static String syncRequest(String url, Bundle params, String method){
		String rst = "{\"retcode\":-1,\"retmsg\":\""+BeldelinLang.getInstance().requestFailed()+"\"}";
		if(url.equals("")){
			BeldelinUtil.logd("Beldelin", ":Sync Request Error: request url is empty.");
		}else{
			try {
				params.putAll(BeldelinConf.getParams("mac,imei"));
				rst = BeldelinUtil.openUrl(url,method,params,"");
			} catch (MalformedURLException e) {
				BeldelinUtil.logd("Beldelin", ":MalformedURLException:"+e.getMessage());
			} catch (IOException e) {
				BeldelinUtil.logd("Beldelin", ":IOException:"+e.getMessage());
			} catch (Exception e) {
				BeldelinUtil.logd("Beldelin",e.getClass().getName()+":"+e.getMessage());
			}
		}
		return rst;
	}

	/**
	 * Reads the manifest only while the bundle is empty. Once filled, later calls do nothing; if
	 * the manifest has no meta-data, or the lookup throws and the exception is swallowed, the
	 * bundle stays empty and every later call tries again.
	 */
	static void loadMetaData(Context context) {
		if(metaData.isEmpty()){
			try {
				PackageManager pm = context.getPackageManager();
				ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
				if (info != null && info.metaData != null && !info.metaData.isEmpty()) {
					metaData.putAll(info.metaData);
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * Replays unfinished orders first, then stores the partner order id and listener for
	 * purchaseClose. It builds the payment URL from stored parameters plus price, session token,
	 * SIM operator, network type and network country, and appends one flag for each channel that
	 * is present. The purchase overloads reach this method with amount 0. For example, if only the
	 * WeChat checks pass and Upay.appkey is empty, the URL ends with "&weixinpay=true".
	 */
	static void startPurchase(Context context,int amount,String partnersOrderId, PurchaseDialogListener listener){
		BeldelinOrderListUtil.getInstance(context).doUnFinishedPurchase();
		Beldelin.setPartenersOrderId(partnersOrderId);
		Beldelin.purchaseDialogListener=listener;
		String url = BeldelinConf.getConf().mainUrl().buildUrl("debug,gamecode,location,lang,pid,rid,width,height,v","&price="+amount,"&partnersOrderId="+partnersOrderId,"&token="+BeldelinConf.getParam("klsso"),
				"&simOperator="+BeldelinUtil.getLocalSimOperator(context),
				"&typeName="+BeldelinUtil.getLocalNetwordTypeName(context),"&networkCountryIso="+BeldelinUtil.getNetworkCountryIso(context));
		if(isAlipayAvailable()){
			url =  url+"&alipay=true";
		}

		if(isQqPayAvailable()){
			url =  url+"&qpay=true";
		}

		if(isWeixinPayAvailable()){
			url =  url+"&weixinpay=true";
		}

		// This flag depends only on the meta-data key. The other channels are checked by loading
		// their classes.
		boolean isUpay = !TextUtils.isEmpty(metaData.getString("Upay.appkey"));
		if(isUpay){
			url =  url+"&upay=true";
		}

		if(isBluePayAvailable()){
			url =  url+"&bluepay=true";
		}

		// the session token is masked in the log output
		BeldelinUtil.logd("Beldelin", ":PAYMENT_URL:" + url.replace("&token="+BeldelinConf.getParam("klsso"), "&token=***"));
		BeldelinToastUtil.handler.post(new PayUrlRunnable(context, url));
	}

	private static void postDialogCallback(Context context, DialogListener listener){
		BeldelinToastUtil.handler.post(new DialogListenerRunnable(listener, context));
	}

	static void onUserLoggedIn(Context context, boolean isNeedLogin) {
		// The proxy's live activity is used in place of the given context when one is available,
		// so the config request and tracker get an activity context.
		if(BeldelinProxy.getInstance().isActivityAvailable()){
			context = BeldelinProxy.getInstance().activityRef.get();
		}
		BeldelinUser.getInstance().requestConfig(context);
		// The tracker event is "reg" when isNeedLogin is true and "login" otherwise, always with 0
		// as the last argument.
		BeldelinSdkTracker.userLogin(context, isNeedLogin ? "reg" : "login", 0);
		BeldelinOrderListUtil.getInstance(context).doUnFinishedPurchase();
	}
	
	/**
	 * Returns true only when both the class named by the character array and the AlipayIAP bridge
	 * class load. Any exception, usually ClassNotFoundException, gives false.
	 */
	static boolean isAlipayAvailable(){
		try {
			String path = new String(new char[]{'c', 'o', 'm', '.', 'a', 'l', 'i', 'p', 'a', 'y', '.', 's', 'd', 'k', '.', 'a', 'p', 'p', '.', 'P', 'a', 'y', 'T', 'a', 's', 'k'});
			Class<?> alipayClass = Class.forName(path);
			Class<?> alipayIAPClass = Class.forName("com.beldelin.platform.android.alipay.AlipayIAP");
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Needs a non-zero integer merchant id in meta-data. Bundle.getInt gives 0 for a missing key
	 * or a value of another type, so a merchant id stored as a string fails. When umf_paytype is
	 * "h5" the jar check is skipped and only the id matters. For example, merId 0 gives false
	 * whatever the paytype.
	 */
	static boolean isUmfPayAvailable(){
		try {
			boolean hasMeta = metaData.getInt("Beldelin.umf_merId") != 0;
			boolean hasJar = true;
			if(!"h5".equals(metaData.getString("Beldelin.umf_paytype"))){
				Class<?> umfPayClass = Class.forName("com.umf.pay.sdk.UmfPay");
				hasJar = umfPayClass!=null;
			}
			
			BeldelinUtil.logd("Beldelin", "hasMeta:"+hasMeta+";hasJar:"+hasJar);
			return hasMeta && hasJar;
		}catch (Exception e) {
			return false;
		}
	}


	/**
	 * Calls gateway(Activity, String, String) on a new AlipayIAP instance. The context must be an
	 * Activity at runtime or invoke throws; like a missing class, that exception is only logged
	 * and the caller gets no callback.
	 */
	public static void alipayGateway(Context context, String gateway, String signJson) {
		try{
			if(isAlipayAvailable()){
				Class<?> alipayIAPClass = Class.forName("com.beldelin.platform.android.alipay.AlipayIAP");
				Method method = alipayIAPClass.getDeclaredMethod("gateway", Activity.class,String.class,String.class);
				method.invoke(alipayIAPClass.newInstance(), context,gateway,signJson);
			}
		}catch(Exception e){
			Log.e("Beldelin", "alipayPurchase",e);
		}
	}

	/**
	 * Same reflective route as alipayGateway, but calls purchase. It does nothing when
	 * isAlipayAvailable is false.
	 */
	public static void alipayPurchase(Context context, String notifyUrl, String outTradeNo){
		try{
			if(isAlipayAvailable()){
				Class<?> alipayIAPClass = Class.forName("com.beldelin.platform.android.alipay.AlipayIAP");
				Method method = alipayIAPClass.getDeclaredMethod("purchase", Activity.class,String.class,String.class);
				method.invoke(alipayIAPClass.newInstance(), context,notifyUrl,outTradeNo);
			}
		}catch(Exception e){
			Log.e("Beldelin", "alipayPurchase",e);
		}
	}

	public static void amazonPurchase(Context context, String productId) {
		// The Amazon flow is not started here. An AmazonPurchaseListener is posted to the main
		// handler through DialogListenerRunnable.
		postDialogCallback(context, new AmazonPurchaseListener(context, productId));
	}

	public static void appLogin(Context context, LoginListener listener) {
		BeldelinToastUtil.handler.post(new AppLoginRunnable(context, listener));
	}

	/**
	 * When nobody is logged in, a toast is shown and purchaseClose reports code 0 to the current
	 * purchaseDialogListener. Otherwise AppPayRunnable runs on the handler.
	 */
	public static void appPay(final Context context, final String orderId, final int payCount) {
		if (!isLogin()) {
			BeldelinToastUtil.showMessage(context, "请登录账号");
			purchaseClose("用户未登录");
		}else {
			BeldelinToastUtil.handler.post(new AppPayRunnable(context, orderId, payCount));
		}
	}
	
	/**
	 * An empty url is reported by calling onComplete with error text on the caller's thread, with
	 * no network call. Any other url starts a new HttpRequestThread per call, so the listener runs
	 * off the main thread.
	 */
	public static void asyncRequest(String url,Bundle params, String method, RequestListener listener){
		if(url.equals("")){
			BeldelinUtil.logd("Beldelin", ":Async Request Error:request url is empty.");
			listener.onComplete("Error:requestUrl is empty.");
		}else{
			new HttpRequestThread(params, url, method,listener).start();
		}
	}

	public static void autoPlay(Context context,String game_uid,LoginListener listener) {
		if(context==null || game_uid==null || game_uid.equals("")){
			listener.onComplete(-100, "Error params.", null);
		}else{
			String openUDID = BeldelinUtil.getAutoId(context);
			if (openUDID==null || openUDID.equals("")) {
				listener.onComplete(-110, BeldelinLang.getInstance().notSupport(), null);
			}else {
				String userName = openUDID+"_"+game_uid+"@auto";
				String userPass = openUDID.substring(0,10);
				login(context, userName, userPass, new RegistRedirectListener(context, userName, userPass, listener));
			}
		}
	}

	/**
     * 临时账户注册方式，openuuid+mobile形式
     * 
     * @param context
     * @param listener
     */
	public static void autoRegist(Context context,RegistListener listener) {
		// Uses the hashed device id with the "@mobile" suffix as the account name and its first 10
		// characters as the password. The same pair is rebuilt by bind. The unsupported case
		// reports positive 110, not -110 as in autoPlay.
		String openUDID = Beldelin.getOpenUDID(context);
		if(TextUtils.isEmpty(openUDID)){
			listener.onComplete(110, BeldelinLang.getInstance().notSupport(), null);
		}else{
			String userName = openUDID+"@mobile";
			String userPass = openUDID.substring(0,10);
			login(context, userName, userPass, new AutoRegistListener(context, userName, userPass, listener));
		}
	}
	
	/**
	 * Order matters: meta-data loads first because most parameters below come from it. location
	 * and lang are read before the parameters are cleared, so values set earlier through
	 * setLocation or setLang are put back instead of the meta-data defaults. loadRegion runs
	 * before the language fallback because that fallback reads getConf().getLanguage().
	 */
	static void initSdk(Context context){
		Log.i("Beldelin", "5.711.1310");
		loadMetaData(context);
		String location = getLocation();
		String lang = getLang();
		BeldelinConf.getParams("").clear();
		BeldelinConf.putParam("v", "5.711.1310");
		BeldelinConf.putParam("location", TextUtils.isEmpty(location) ? metaData.get("Beldelin.location") : location);
		BeldelinConf.putParam("debug", metaData.getBoolean("Beldelin.debugMode"));
		BeldelinConf.putParam("pid", metaData.get("Beldelin.productId"));
		BeldelinConf.putParam("u", metaData.get("Beldelin.unionId"));
		BeldelinConf.putParam("u2", metaData.get("Beldelin.unionSid"));
		BeldelinConf.putParam("gamecode", metaData.get("Beldelin.gameCode"));
		BeldelinConf.putParam("payChannel", metaData.get("Beldelin.payChannel"));
		BeldelinConf.putParam("autoUpdate", metaData.get("Beldelin.autoUpdate"));
		BeldelinConf.putParam("fbappid", metaData.get("com.facebook.sdk.ApplicationId"));
		BeldelinConf.putParam("notifyIcon", metaData.get("Beldelin.Notification.icon"));
		BeldelinConf.putParam("openUDID", Beldelin.getOpenUDID(context));
		BeldelinConf.putParam("package", context.getPackageName());
		BeldelinConf.putParam("width", context.getResources().getDisplayMetrics().widthPixels);
		BeldelinConf.putParam("height", context.getResources().getDisplayMetrics().heightPixels);
		BeldelinConf.putParam("density", context.getResources().getDisplayMetrics().density);
		BeldelinConf.putParam("mac", BeldelinUtil.getLocalMacAddress(context));
		BeldelinConf.putParam("imei", BeldelinUtil.getLocalDeviceId(context));

		BeldelinConf.loadRegion();
		BeldelinConf.putParam("lang", TextUtils.isEmpty(lang) ? BeldelinConf.getConf().getLanguage() : lang);

		orderListUtil = BeldelinOrderListUtil.getInstance(context);
		BeldelinSdkTracker.initTracker(context,0);
		// InitRunnable is delayed 500 ms on the main handler, so its work happens after initSdk
		// has returned.
		BeldelinToastUtil.handler.postDelayed(new InitRunnable(context), 500);
		// Debug logging follows the "debug" parameter that was just copied from Beldelin.debugMode
		// meta-data.
		BeldelinUtil.debugEnabled = isDebug();
		BeldelinUtil.logd("Beldelin", "beldelin init complate:"+BeldelinConf.getParams(""));
	}

	/**
	 * True only when both the Tenpay SDK class and the PayByQQIAP bridge load.
	 */
	static boolean isQqPayAvailable(){
		try {
			Class<?> qqClass = Class.forName("com.tenpay.paybyqq.Tenpay");
			Class<?> paybyQQIAPClass = Class.forName("com.beldelin.platform.android.paybyqq.PayByQQIAP");
			return qqClass!=null && paybyQQIAPClass!=null;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Needs a non-empty Beldelin.weixin_appid in meta-data as well as the WeChat open SDK
	 * interface on the classpath.
	 */
	static boolean isWeixinPayAvailable(){
		try {
			Class<?> wx_mm_isntant = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
			return !TextUtils.isEmpty(metaData.getString("Beldelin.weixin_appid")) && wx_mm_isntant!=null;
		}catch(Exception e) {
			return false;
		}
	}

	public static void bind(Context context,String newUser,String newPwd,BindListener listener){
		String openUDID = Beldelin.getOpenUDID(context);
		String userName = openUDID+"@mobile";
		String userPass = openUDID.substring(0, 10);
		Bundle params = new Bundle();
		params.putString("user_name", userName);
		params.putString("new_user_name", newUser);
		params.putString("password", BeldelinUtil.md5(userPass));
		params.putString("new_password", BeldelinUtil.md5(newPwd));
		asyncRequest(BeldelinConf.getConf().phoneConversionUrl().buildUrl("location,lang,pid"), params, "POST", new BindResponseListener(listener));
	}

	public static void bluePayPurchase(Activity act, String pId, String price, String paycode, String orderId, String serverId, String callbackUrl){
		try{
			Class<?> bluePayIAPClass = Class.forName("com.beldelin.platform.android.bluePay.BluePayIAP");
			Method method = bluePayIAPClass.getDeclaredMethod("purchase", Activity.class,
					String.class,String.class,String.class,
					String.class,String.class,String.class);
			method.invoke(bluePayIAPClass.newInstance(),act,pId,price,paycode, orderId, serverId, callbackUrl);
		}catch(Exception e){
			Log.e("Beldelin", "bluePayPurchase",e);
		}
	}

	/**
	 * Returns null when the fbappid parameter is empty or the Facebook SDK class is missing. Every
	 * Facebook method treats null as "SDK not available".
	 */
	static Intent getFacebookIntent(Context context){
		if(!BeldelinConf.getParam("fbappid").equals("")){
			try {
				Class.forName("com.facebook.AccessToken");
			} catch (Exception e) {
				return null;
			}
			return BeldelinUtil.getIntent(context, "com.beldelin.platform.android.facebook.FBActivity");
		}
		return null;
	}

	/**
	 * 更改密码
	 * 
	 * @param context
	 * @param userName
	 * @param userPass
	 * @param newPwd
	 * @param listener
	 */
	public static void changePassword(Context context,String userName,
			String userPass,String newPwd,ChangePwdListener listener){
		// Both passwords are md5 hashed on the device, and only hashes are sent to the
		// change-password endpoint.
		Bundle params = new Bundle();
		params.putString("user_name", userName);
		params.putString("password", BeldelinUtil.md5(userPass));
		params.putString("new_password", BeldelinUtil.md5(newPwd));
		asyncRequest(BeldelinConf.getConf().phoneChangePwdUrl().buildUrl("location,lang,pid"), params, "POST", new ChangePwdResponseListener(listener));
	}
	
	/**
	 * Needs the games APP_ID meta-data entry and the GoogleApiClient class. Without the meta-data,
	 * no class lookup is tried.
	 */
	static boolean isGooglePlusAvailable(Context context){
		if(BeldelinUtil.getMetadata(context, "com.google.android.gms.games.APP_ID")!=null){
			try {
				Class<?> gClass = Class.forName("com.google.android.gms.common.api.GoogleApiClient");
				return gClass!=null;
			}catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * The context is cast to Activity for proxy.init. A non-Activity context, a missing class or a
	 * failed init all end in the catch and report -10.
	 */
	public static void dianhun2Login(final Context act,final LoginListener listener) {
		try {
			Class<?> dianhun2Class = Class.forName("com.beldelin.platform.android.gamecenter.dianhun2.BeldelinProxyStubImpl4dianhun2");
			BeldelinProxyStub proxy = (BeldelinProxyStub) dianhun2Class.newInstance();
			proxy.init((Activity) act, new DianhunListener(proxy, act, listener));
		}catch(Exception e) {
			listener.onComplete(-10, "dianhun2 jar not available", null);
			BeldelinUtil.logd("Beldelin", "dianhun2 jar not available"+e.getMessage());
		}
	}

	public static void dianhunLogin(final Context act,final LoginListener listener) {
		try {
			Class<?> proxyStubManagerClass = Class.forName("com.beldelin.platform.android.gamecenter.dianhun.BeldelinProxyStubImpl4dianhun");
			BeldelinProxyStub proxy = (BeldelinProxyStub) proxyStubManagerClass.newInstance();
			proxy.init((Activity) act, new DianhunListener(proxy, act, listener));
		}catch(Exception e) {
			listener.onComplete(-10, "dianhun jar not available", null);
			BeldelinUtil.logd("Beldelin", "dianhun jar not available"+e.getMessage());
		}
	}

	/**
     * 显示登录界面
     * 
     * @param context
     * @param listener
     */
	public static void doLogin(Context context,LoginListener listener){
		// The passport URL gets "&fbapp=true" when a Facebook intent is available, a kl_utmp value
		// read from local storage under a key that includes the current location, and
		// "&googleplus=true" when Google sign-in is configured. If the dialog throws, the wrapped
		// listener gets -1 with the exception text.
		String prepareUrl = BeldelinConf.getConf().webPassportUrl().buildUrl("location,lang,pid,u,u2,width,height,v,package");
		prepareUrl = prepareUrl+((getFacebookIntent(context)==null ? "" : "&fbapp=true"));
		String utmp = BeldelinUtil.readData("kl_utmp_"+getLocation());
		if(utmp!=null && !"".equals(utmp)){
			prepareUrl = prepareUrl+"&kl_utmp="+utmp;
		}
		prepareUrl = prepareUrl+(isGooglePlusAvailable(context) ? "&googleplus=true" : "");
		try {
			new BeldeLinLoginDialog(context, prepareUrl).showLogin(wrapLoginListener(context,listener));
		} catch (Exception e) {
			wrapLoginListener(context, listener).onComplete(-1, e.toString(), null);
		}
	}
	
	/**
	 * 下载apk(自我更新功能)
	 * 
	 * @param context
	 * @param downloadUrl
	 * @param daid
	 * @param showDialog
	 * @param listener
	 */
	public static void downloadApk(Context context,final String downloadUrl,final String daid,boolean showDialog,DownloadListener listener){
		// The context must be an Activity because the task is run with runOnUiThread. DownloadTask
		// receives the installed version code plus one; for example, installed version 41 passes
		// 42.
		final String appName = BeldelinUtil.getApplicationName(context);
		final String pkName = context.getPackageName();
		final int mCurrVersionCode = BeldelinUtil.getApplicationVersionCode(context)+1;
		((Activity)context).runOnUiThread(new DownloadTask(showDialog,listener,context,appName,pkName,mCurrVersionCode,downloadUrl,daid));
	}
	
	/**
	 * 是否存在naver客户端
	 * 
	 * @param context
	 * @return
	 */
	static boolean isNaverAvailable(Context context) {
		// Needs naver.client_id meta-data, the login activity class, and at least one activity
		// that resolves for it. A missing class is logged and gives false.
		if(BeldelinUtil.getMetadata(context, "naver.client_id")!=null){
			try {
				String resolve_class = "com.nhn.android.naverlogin.ui.OAuthLoginActivity";
				Class<?> resolve_type_class = Class.forName(resolve_class);
				Intent resolve_intent = new Intent(context, resolve_type_class);
				List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(resolve_intent, PackageManager.MATCH_DEFAULT_ONLY);
				return resolves.size() > 0;
			} catch (ClassNotFoundException e) {
				BeldelinUtil.logd("Beldelin", e.getMessage());
			}
		}
		return false;
	}
	
	/**
	 * 通用登录
	 * 
	 * @param context
	 * @param listener
	 */
	public static void entrance(Context context, LoginListener listener){
		// Same dialog route as doLogin, but the URL comes from entranceUrl and carries fewer
		// parameters. Failures reach the wrapped listener as -1.
		try {
			new BeldeLinLoginDialog(context, BeldelinConf.getConf().entranceUrl().buildUrl("location,lang,pid,u,u2")).showLogin(wrapLoginListener(context, listener));
		} catch (Exception e) {
			wrapLoginListener(context, listener).onComplete(-1, e.toString(), null);
		}
	}

	private static boolean isBluePayAvailable(){
		try {
			Class<?> bluePayClass = Class.forName("com.bluepay.pay.BluePay");
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Needs the Beldelin.vmg.clientId meta-data and the VMG proxy stub class.
	 */
	static boolean isVmgAvailable(Context c){
		if(BeldelinUtil.getMetadata(c, "Beldelin.vmg.clientId")!=null){
			try {
				Class<?> vmgClass = Class.forName("com.beldelin.platform.android.gamecenter.vmg.BeldelinProxyStubImpl4vmg");
				return vmgClass!=null;
			}catch (ClassNotFoundException e) {
				BeldelinUtil.logd("Beldelin", e.getMessage());
			}
		}
		return false;
	}
	
	/**
	 * facebook原生登陆(需要加入fbapp有效的app-id)
	 * 
	 * @param context
	 * @param listener
	 */
	public static void facebookAppLogin(final Context context, final LoginListener listener) {
		// Below API level ICE_CREAM_SANDWICH_MR1 it reports 110 and returns. Without the Facebook
		// SDK it reports 100. Otherwise FBActivity starts with act "login", and the wrapped
		// listener is registered through addCallback and passed in the callback extra.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			listener.onComplete(110, BeldelinLang.getInstance().notSupport(), null);
			return;
		}
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			listener.onComplete(100, "Please add facebookSDK.", null);
		}else {
			intent.putExtra("act", "login");
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(new LoginDialogListener(listener, context)));
			context.startActivity(intent);
		}
	}

	/**
	 * 获取facebook好友信息，after和before用于分页。
	 * 
	 * @param context
	 * @param listener
	 * @param limit
	 * @param after
	 * @param before
	 */
	public static void facebookGetFriends(final Context context, final RequestListener listener,int limit,String after,String before) {
		// A limit of -1 means no limit is sent, and empty before or after cursors are left out.
		// Results arrive at the listener through FBActivity. When the SDK is missing the listener
		// is never called and only a toast is shown.
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			BeldelinToastUtil.showMessage(context, "Please add facebookSDK.");
		}else {
			Bundle bundle = new Bundle();
			if(limit!=-1)
				bundle.putInt("limit", limit);
			if (!TextUtils.isEmpty(before)) 
				bundle.putString("before", before);
			if (!TextUtils.isEmpty(after)) 
				bundle.putString("after", after);
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(listener));
			intent.putExtra("act", "getFriends");
			intent.putExtra("params", bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * 根据关键词搜索好友列表,譬如如果namePrefix为"f", 搜索关键字是"f"的facebook好友
	 * 
	 * @param context
	 * @param listener
	 * @param namePrefix
	 * @param limit
	 * @param offset
	 */
	public static void facebookGetFriendsByNamePrefix(final Context context,final RequestListener listener,String namePrefix,int limit,int offset) {
		// Unlike the paging calls, namePrefix, limit and offset are always sent. When the SDK is
		// missing there is only a toast and no callback.
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			BeldelinToastUtil.showMessage(context, "Please add facebookSDK.");
		}else {
			Bundle bundle = new Bundle();
			bundle.putString("namePrefix", namePrefix);
			bundle.putInt("limit", limit);
			bundle.putInt("offset", offset);
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(listener));
			intent.putExtra("act", "getFriendsByNamePrefix");
			intent.putExtra("params", bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * 获取facebooke好友
	 * 
	 * @param context
	 * @param listener
	 * @param limit
	 * @param after
	 * @param before
	 */
	public static void facebookGetInvitableFriends(final Context context, final RequestListener listener,int limit,String after,String before) {
		// Same paging rules as facebookGetFriends: limit -1 and empty cursors are left out. Only
		// the act value differs.
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			BeldelinToastUtil.showMessage(context, "Please add facebookSDK.");
		}else {
			Bundle bundle = new Bundle();
			if(limit!=-1)
				bundle.putInt("limit", limit);
			if (!TextUtils.isEmpty(before)) 
				bundle.putString("before", before);
			if (!TextUtils.isEmpty(after)) 
				bundle.putString("after", after);
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(listener));
			intent.putExtra("act", "getInvitableFriends");
			intent.putExtra("params", bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * 获取facebook用户信息
	 * 
	 * @param context
	 * @param listener
	 */
	public static void facebookGetUserInfos(final Context context, final RequestListener listener) {
		// Starts FBActivity with act "getUserInfos" and no params bundle. The listener is reached
		// through the registered callback.
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			BeldelinToastUtil.showMessage(context, "Please add facebookSDK.");
		}else {
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(listener));
			intent.putExtra("act", "getUserInfos");
			context.startActivity(intent);
		}
	}
	
	/**
	 * facebook登出
	 * 
	 * @param context
	 */
	public static void facebookLogout(Context context) {
		// fbLogout is called with the Class object as the receiver, which Method.invoke ignores
		// for a static method. A missing SDK or bridge is only logged, so logout can continue.
		try {
			Class<?> at_class = Class.forName("com.facebook.AccessToken");
			Class<?> fbsdk_class = Class.forName("com.beldelin.platform.android.facebook.BeldelinFbSdk");
			if(fbsdk_class!=null&&at_class!=null){
				Method logOut = fbsdk_class.getDeclaredMethod("fbLogout");
				logOut.invoke(fbsdk_class);
			}
		}catch (Exception e) {
			BeldelinUtil.logd("Beldelin","FBActivity not available");
		}
	}

	/**
	 * 分享内容
	 * 
	 * @param context
	 * @param pictureUrl
	 * @param listener
	 */
	public static void facebookPublishFeed(final Context context, String pictureUrl,DialogListener listener) {
		// The link to share is taken from the pictureUrl argument and sent as share_link.
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			BeldelinToastUtil.showMessage(context, "Please add facebookSDK.");
		}else {
			Bundle params = new Bundle();
			params.putString("share_link", pictureUrl);
			intent.putExtra("act", "feed");
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(listener));
			intent.putExtra("params", params);
			context.startActivity(intent);
		}
	}

	@Deprecated
	public static void facebookPublishFeed(final Context context, String product,String caption,String pictureUrl,String publishUrl ,DialogListener listener) {
		facebookPublishFeed(context, pictureUrl, listener);
	}

	/**
	 * 发送facebook邀请
	 * 
	 * @param context
	 * @param message
	 * @param title
	 * @param listener
	 */
	public static void facebookSendRequest(final Context context,String message,String title,final FbInviteListener listener) {
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			BeldelinToastUtil.showMessage(context, "Please add facebookSDK.");
		}else {
			Bundle bundle = new Bundle();
			bundle.putString("request_message", message);
			bundle.putString("request_title", title);
			intent.putExtra("act", "request");
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(listener));
			intent.putExtra("params", bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * Joins the ids with commas and no comma after the last one. For example, ["a","b","c"] gives
	 * "a,b,c", and an empty list sends an empty request_to.
	 */
	public static void facebookSendRequestByIds(final Context context,String message,String title,List<String> ids ,final FbInviteListener listener) {
		Intent intent = getFacebookIntent(context);
		if (intent==null) {
			BeldelinUtil.logd("Beldelin","facebookSDK not available");
			BeldelinToastUtil.showMessage(context, "Please add facebookSDK.");
		}else {
			Bundle bundle = new Bundle();
			bundle.putString("request_message", message);
			bundle.putString("request_title", title);
			String request_tos="";
			for(int i=0;i<ids.size();i++){
				request_tos+= (i == ids.size()-1 ? ids.get(i) : ids.get(i) + ",");
			}
			bundle.putString("request_to", request_tos);
			intent.putExtra("act", "request");
			intent.putExtra("callback", BeldelinActivityUtil.addCallback(listener));
			intent.putExtra("params", bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * 检查配置并提示缺少的配置项
	 * 
	 * @param context
	 */
	static void showConfigNotice(Context context){
		// Does nothing when Beldelin.notShowConfigNotice is true. Otherwise it shows toasts: one
		// in debug mode, one with the manifest entry when BeldelinActivity cannot be resolved,
		// and, when Google sign-in is configured, one for each of SERVER_CLIENTID and
		// GoogleSdk.loginType that is missing from meta-data.
		if(!metaData.getBoolean("Beldelin.notShowConfigNotice")){
			if(isDebug()){
				BeldelinToastUtil.showMessage(context, "\u60a8\u6b63\u5728\u4f7f\u7528DEBUG\u6a21\u5f0f");
			}
			List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(new Intent(context, BeldelinActivity.class), PackageManager.MATCH_DEFAULT_ONLY);
			if(resolves!=null && resolves.size()<=0){
				BeldelinToastUtil.showMessage(context, "\u8bf7\u5728AndroidManifest.xml\u4e2d\u6dfb\u52a0\u914d\u7f6e\n<activity android:name=\"com.beldelin.platform.android.BeldelinActivity\"\nandroid:configChanges=\"orientation|screenSize|locale|layoutDirection\"\nandroid:theme=\"@style/android:Theme.Translucent.NoTitleBar.Fullscreen\"/>");
			}
			if(isGooglePlusAvailable(context)){
				if(!metaData.containsKey("com.google.android.gms.games.SERVER_CLIENTID")){
					BeldelinToastUtil.showMessage(context, "\u8bf7\u5728AndroidManifest.xml\u4e2d\u6dfb\u52a0\u914d\u7f6e\n<meta-data android:name=\"com.google.android.gms.games.SERVER_CLIENTID\"\n android:value=\"@string/server_clientid\"/>\n\u7528\u4e8eGoogleSdk\u7684\u767b\u5f55");
				}
				if(!metaData.containsKey("GoogleSdk.loginType")){
					BeldelinToastUtil.showMessage(context, "\u8bf7\u5728AndroidManifest.xml\u4e2d\u6dfb\u52a0\u914d\u7f6e\n<meta-data android:name=\"GoogleSdk.loginType\" android:value=\"new|old|two\"/>\n\u7528\u4e8e\u8bbe\u7f6eGoogleSdk\u7684\u767b\u5f55\u65b9\u5f0f");
				}
			}
		}
	}

	/**
	 * 获取平台数据服务器域名设置
	 * 
	 * @return
	 */
	public static String getDomain(){
		return BeldelinConf.getParam("domain");
	}
	
	/**
	 * 获取防沉迷时间
	 * 
	 * @return
	 */
	public static int getIndulgeTime() {
		// Returns 0 when the parameter is missing, empty or not all digits. For example, "90"
		// gives 90 and "9x" gives 0. A digit string beyond the int range makes Integer.valueOf
		// throw NumberFormatException.
		String indulgeTime = BeldelinConf.getParam("indulgeTime");
		return !TextUtils.isEmpty(indulgeTime) && TextUtils.isDigitsOnly(indulgeTime) ? Integer.valueOf(indulgeTime) : 0;
	}

	/**
	 * 域账号获取密码
	 * @param context
	 * @param listener
	 */
	public static void getInheritPwd(Context context,RequestDataListener listener){
		getInheritPwd(context, "", listener);
	}

	/**
	 *
	 * @desc 域账号获取密码
	 *
	 */
	public static void getInheritPwd(Context context,String codeKey,RequestDataListener listener){
		// Needs a logged-in user, otherwise -100. The bundle holds pid and klsso from the store,
		// plus the user code and the auto id encrypted with the public key.
		if(!isLogin()){
			listener.onComplete(-100, "User not login", null);
		}else{
			Bundle params = BeldelinConf.getParams("pid,klsso");
			params.putString("usercode", codeKey);
			params.putString("deviceId", BeldelinUtil.encryptByPublic(BeldelinUtil.getAutoId(context), BeldelinUtil.publicKey));
			asyncRequest(BeldelinConf.getConf().newInheritUrl().buildUrl("location,lang,pid"), params, "POST", new DataParseListener(listener));
		}
	}
	
	/**
	 * 获取KLPERSON
	 * 
	 * @return
	 */
	public static String getKLPERSON() {
		return BeldelinConf.getParam("klperson");
	}
	
	/**
	 * 获取KLSSO
	 * 
	 * @return
	 */
	public static String getKLSSO() {
		return BeldelinConf.getParam("klsso");
	}
	
	/**
	 * 获取平台语言
	 * 
	 * @return
	 */
	public static String getLang(){
		return BeldelinConf.getParam("lang");
	}
	
	/**
	 * 获取平台区域
	 * 
	 * @return
	 */
	public static String getLocation(){
		return BeldelinConf.getParam("location");
	}
	
	/**
	 * 获取设备的唯一识别码
	 * 
	 * @param context
	 * @return
	 */
	public static String getOpenUDID(Context context){
		// Tries identifiers in order: the device id (skipped when location is "cn-supercell"),
		// then the Android id, then a generated device UUID when the value is still empty or
		// equals one of two fixed values. The result is md5 hashed, and "" is returned only when
		// nothing was found. An exception keeps whatever was found before it.
		String result = null;
		try {
			if(!"cn-supercell".equals(Beldelin.getLocation()))result = BeldelinUtil.getLocalDeviceId(context);
			if(result==null||result.equals("")) result = BeldelinUtil.getLocalAndroidId(context);
			if(result==null||"".equals(result)||"9774d56d682e549c".equals(result)||"00499901064000".equals(result))
				result = BeldelinUtil.getDeviceUuid(context);
		}catch (Exception e) {}
		return result==null ? "" : BeldelinUtil.md5(result);
	}

	/**
	 * 获取订单信息
	 * 
	 * @return
	 */
	public static BeldelinDataEntity getOrder(String payChannel){
		// payChannel is stored as given, but "googleplay" is replaced by the configured channel
		// when the URL is chosen. fromweb goes into this URL and is cleared right after, so it
		// affects one order only. The call blocks in syncRequest, so it must not run on the main
		// thread; the listener overload runs it on OrderFetchThread.
		BeldelinConf.putParam("payChannel", payChannel);
		String url = null;
		payChannel = "googleplay".equals(payChannel) ? BeldelinConf.getConf().getChannel() : payChannel;
		url = getPayInterfaceUrl(payChannel,"/getorderid.php","location,lang,pid,fromweb");
		BeldelinConf.putParam("fromweb", null);
		Bundle params = new Bundle();
		List<String> list = new ArrayList<String>();
		// Each entry places the quote pair between key and value inline, so listToJson receives
		// ready "key":"value" fragments.
		list.add("uid\":\""+Beldelin.getUserId());
		list.add("uname\":\""+Beldelin.getUname());
		list.add("pid\":\""+Beldelin.getProductId());
		list.add("rid\":\""+Beldelin.getServerId());
		list.add("ac_id\":\""+BeldelinConf.getParam("acid"));
		list.add("package\":\""+BeldelinConf.getParam("package"));
		list.add("platform_domain\":\""+BeldelinConf.getParam("domain"));
		list.add("pay_partners_order_id\":\""+Beldelin.getPartenersOrderId());
		params.putString("customData", BeldelinUtil.listToJson(list));
		params.putString("customDataExt1", BeldelinConf.getParam("payOrderExt"));
		params.putString("uniqueIdentifier", BeldelinConf.getParam("openUDID"));
		params.putString("klsso", BeldelinConf.getParam("klsso"));
		params.putString("klperson", BeldelinConf.getParam("klperson"));
		return new BeldelinDataEntity(syncRequest(url, params, "POST"));
	}
	  
	public static void getOrder(final String payChannel,final GetOrderListener listener){
		new OrderFetchThread(payChannel, listener).start();
	}

	/**
	 * 获取Partener订单ID
	 * 
	 * @return
	 */
	public static String getPartenersOrderId(){
		return BeldelinConf.getParam("partnersOrderId");
	}
	
	/**
	 * 获取支付方式URL
	 * 
	 * @param params
	 * @return
	 */
	public static String getPayInterfaceUrl(String... params){
		return BeldelinConf.getConf().payProxyUrl().buildUrl(params);
	}
	
	/**
	 * 获取ProductId
	 * 
	 * @return
	 */
	public static String getProductId(){
		return BeldelinConf.getParam("pid");
	}
	
	/**
	 * 获取服务器ID
	 * 
	 * @return
	 */
	public static String getServerId(){
		return BeldelinConf.getParam("rid");
	}

	/**
	 * Marks the list as requested so that a later initServer sends its server-login report. The
	 * installed version code and name go with the request so the server can filter by app version.
	 */
	public static void getServerList(Context context,final GetServerListListener listener,boolean isupdate){
		serverListRequested = true;
		Bundle params = BeldelinConf.getParams("location,lang,pid,uid,klsso");
		params.putString("act", "User.getServersLista");
		params.putString("version_code", String.valueOf(BeldelinUtil.getApplicationVersionCode(context)));
		params.putString("version_name", BeldelinUtil.getApplicationVersion(context));
		asyncRequest(BeldelinConf.getConf().mcenterUrl().buildUrl(), params, "GET", new ServerListListener(isupdate, listener));
	}

	/**
	 * Replaces the global user before fetching, so isLogin becomes true whenever klSSO is
	 * non-empty. The local userEntity only hides the static field until setUser stores it.
	 */
	public static void getServerList(Context context,final GetServerListListener listener,boolean isupdate,String uid,String uname,String klSSO){
		BeldelinEntity userEntity = new BeldelinEntity();
		userEntity.setUserId(uid);
		userEntity.setUname(uname);
		userEntity.setKLSSO(klSSO);
		setUser(userEntity);

		Beldelin.getServerList(context,listener,isupdate);
	}

	/**
	 * Chinese is split by country: CN or SG gives "zh-cn" and any other country gives "zh-tw", so
	 * zh_HK gives "zh-tw". Other languages return the bare language code, such as "en".
	 */
	public static String getSystemLang(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if ("zh".equals(language)){
            if("CN".equals(country) || "SG".equals(country)){
            	language = "zh-cn";
            }else{
            	language = "zh-tw";
            }
        }
        return language;
    }

    /**
     * Prefers the network country ISO in upper case, so "us" becomes "US". When that is empty it
     * falls back to the locale's country, which is returned in its existing case.
     */
    public static String getSystemLocation(Context context) {
    	String location = BeldelinUtil.getNetworkCountryIso(context);
    	if(TextUtils.isEmpty(location)){
    		location = context.getResources().getConfiguration().locale.getCountry();
    	}else{
    		location = location.toUpperCase(Locale.ENGLISH);
    	}
        return location;
    }

	/**
	 * 获取用户昵称
	 * 
	 * @return
	 */
	public static String getUname(){
		return BeldelinConf.getParam("uname");
	}

	/**
	 * The code URL carries the auto id encrypted with the public key. The previous bitmap is
	 * recycled and nulled before the new request, then UserCodeRunnable runs on the shared pool.
	 */
	public static void getUserCode(Context context, GetUserCodeListener listener){
		String codeUrl = BeldelinConf.getConf().codeUrl().buildUrl("&r=", BeldelinUtil.encryptByPublic(BeldelinUtil.getAutoId(context), BeldelinUtil.publicKey));
		BeldelinUtil.logd("Beldelin", "codeUrl:"+codeUrl);
		if(codeBitmap!=null){
			if(!codeBitmap.isRecycled()){
				codeBitmap.recycle();
				codeBitmap = null;
			}
		}
		if(executor==null){
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(new UserCodeRunnable(codeUrl, listener));
	}

	/**
	 * 获取用户实体(Beldelin.setUser设置)
	 * 
	 * @return
	 */
	public static BeldelinEntity getUserEntity(){
		return userEntity;
	}
	
	/**
	 * 获取UserId
	 */
	public static String getUserId(){
		return BeldelinConf.getParam("uid");
	}
	
	/**
	 * Calls GoogleSdk.login statically with a wrapped listener; setAccessible lets a non-public
	 * method be called. Any failure is logged and reported as 100 to the unwrapped listener.
	 */
	public static void googleAppLogin(final Context context, final LoginListener listener,boolean isold){
        try{
            Class<?> sdkClass = Class.forName("com.beldelin.platform.android.google.GoogleSdk");
    		Method m = sdkClass.getDeclaredMethod("login", Context.class,LoginListener.class,boolean.class);
            m.setAccessible(true);
            m.invoke(sdkClass,context,wrapLoginListener(context, listener),isold);
        }catch(Exception e){
            Log.e("Beldelin", e.getMessage(),e);
			listener.onComplete(100, "GoogleSdk not available", null);
            BeldelinUtil.logd("Beldelin", "GoogleSdk not available");
        }
	}

	/**
	 * googleplay充值
	 * 
	 * @param context
	 * @param productCode
	 */
	public static void googlePlayPurchase(Activity context, String productCode){
		postDialogCallback(context, new GooglePlayPurchaseListener(context, productCode));
	}
	
	/**
	 * GooglePlus登录
	 * 
	 * @param context
	 * @param listener
	 */
	public static void googlePlusLogin(Context context, LoginListener listener){
		// Only the meta-data value "old" selects the old flow. A missing value or any other value,
		// including "new" or "two", passes false.
		googleAppLogin(context, listener, "old".equals(metaData.get("GoogleSdk.loginType")));
	}

	/**
	 * googleplus登出
	 * 
	 * @param context
	 */
	public static void googlePlusLogout(Context context) {
		try{
			if(isGooglePlusAvailable(context)){
	            Class<?> sdkClass = Class.forName("com.beldelin.platform.android.google.GoogleSdk");
				Method m = sdkClass.getDeclaredMethod("logout");
				m.invoke(sdkClass);
			}
        }catch(Exception e){
            BeldelinUtil.logd("Beldelin", "GoogleSdk not available:"+e.getMessage());
        }
	}
	
	/**
	 * The amount is sent to the HwIAP bridge as a decimal string, and purchase is called
	 * statically. Failures are only logged.
	 */
	public static void hwPayPurchase(Activity act, String sku, int amount){
		try{
			Class<?> hwIAPClass = Class.forName("com.beldelin.platform.android.hwpay.HwIAP");
			Method method = hwIAPClass.getDeclaredMethod("purchase", Activity.class,String.class,String.class);
			method.invoke(hwIAPClass, act,sku,String.valueOf(amount));
		}catch(Exception e){
			Log.e("Beldelin", "hwpayPurchase:"+e.getMessage()+":",e);
		}
	}

	/**
	 * 域账号登录
	 * @param context
	 * @param account
	 * @param pass
	 * @param loginListener
	 */
	public static void inheritLogin(Context context,String account,String pass,LoginListener loginListener){
		// The device id is the hashed openUDID and the password is md5 hashed. The result reaches
		// the caller through LoginResponseListener.
		Bundle params = BeldelinConf.getParams("pid");
		params.putString("deviceId", getOpenUDID(context));
		params.putString("uname", account);
		params.putString("pass", BeldelinUtil.md5(pass));
		asyncRequest(BeldelinConf.getConf().setInheritUrl().buildUrl("location,lang,pid"), params, "POST", new LoginResponseListener(context, loginListener));
	}
	
	/**
	 * The device and Android ids are sent only after applying rot47 and then rot13, next to the
	 * hashed openUDID, MAC, advertising id and install referrer. AdReportListener handles the
	 * response.
	 */
	public static void initAd(Context act,final String appid){
		String ref = BeldelinReceiver.getReferrer(act);
		Bundle params = new Bundle();
		params.putString("udid", BeldelinUtil.rot13(BeldelinUtil.rot47(BeldelinUtil.getLocalDeviceId(act))));
		params.putString("udid2", BeldelinUtil.rot13(BeldelinUtil.rot47(BeldelinUtil.getLocalAndroidId(act))));
		params.putString("openudid", Beldelin.getOpenUDID(act));
		params.putString("mac", BeldelinUtil.getLocalMacAddress(act));
		params.putString("gaid", BeldelinUtil.getGoogleAdvertisingId(act));
		params.putString("referrer", ref);
		params.putString("appid", appid);
		params.putString("act", "User.getAdReport");
		asyncRequest(BeldelinConf.getConf().madUrl().buildUrl(), params, "GET", new AdReportListener());
	}
	
	/**
	 * The server id is always stored. The User.login report, with a timestamp in whole seconds, is
	 * sent only after getServerList has run and a user is logged in.
	 */
	public static void initServer(String rid) {
		BeldelinConf.putParam("rid", rid);
		BeldelinUtil.logd("Beldelin", ":INIT_SERVER_ID:"+rid);
		if(serverListRequested && isLogin()){
			Bundle params = BeldelinConf.getParams("location,lang,pid,rid,uid,uname,klsso,package");
			params.putString("act", "User.login");
			params.putString("timestamp", String.valueOf(System.currentTimeMillis()/1000));
			params.putString("unionid", BeldelinConf.getParam("u"));
			params.putString("unionsid", BeldelinConf.getParam("u2"));
			asyncRequest(BeldelinConf.getConf().mcenterUrl().buildUrl(), params, "GET", new InitServerListener());
		}
	}
	
	public static boolean isDebug() {
		return Boolean.parseBoolean(BeldelinConf.getParam("debug"));
	}
	
	/**
	 * Since userEntity is never null after setUser, this is true exactly when the klsso parameter
	 * is non-empty.
	 */
	public static boolean isLogin() {
		return userEntity!=null&&!TextUtils.isEmpty(Beldelin.getKLSSO());
	}
	
	/**
	 * kt钱包支付
	 * 
	 * @param context
	 * @param appId
	 * @param diid
	 */
	public static void kTPurchase(Context context, String appId, String diid){
		// A missing class shows a toast and reports code 0 through purchaseClose. If the class
		// exists but no activity resolves for it, nothing starts and no callback is made.
		// isLandscape is true when the screen is wider than it is tall.
		Class<?> ktClass = null;
		try {
			ktClass = Class.forName("com.beldelin.platform.android.kt.KTIAPActivity");
		} catch (ClassNotFoundException e) {
			BeldelinUtil.logd("Beldelin", "KT lib not available");
			BeldelinToastUtil.showMessage(context, "Please add KT SDK.");
			purchaseClose("kTPurchase");
		}
		if(ktClass!=null){
			Bundle bundle = new Bundle();
			bundle.putString("app_id", appId);
			bundle.putString("di_id", diid);
			Intent intent = new Intent();
			intent.setClass(context, ktClass);
			List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if(resolves.size()>0){
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				intent.putExtras(bundle);
				intent.putExtra("isLandscape", context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels);
				context.startActivity(intent);
			}
		}

	}
	
	/**
	 * kakao客户端支付
	 * 
	 * @param context
	 * @param itemCode
	 */
	public static void kakaoPurchase(Context context, String itemCode){
		// Same pattern as kTPurchase, but it is started through BeldelinActivityUtil, so the
		// context must be an Activity.
		Class<?> kakaoClass = null;
		try {
			kakaoClass = Class.forName("com.beldelin.platform.android.kakao.KakaoIAPActivity");
		} catch (ClassNotFoundException e) {
			BeldelinUtil.logd("Beldelin", "kakao lib not available");
			BeldelinToastUtil.showMessage(context, "Please add kakao SDK.");
			purchaseClose("naverPurchase");
		}
		if(kakaoClass!=null){
			Intent intent = new Intent();
			intent.setClass(context, kakaoClass);
			List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if(resolves.size()>0){
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				intent.putExtra("itemCode", itemCode);
				intent.putExtra("isLandscape", context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels);
				BeldelinActivityUtil.startActivity((Activity)context, intent);
			}
		}

	}
	
	/**
	 * 用户登录
	 * 
	 * @param context
	 * @param userName
	 * @param userPass
	 * @param listener
	 */
	public static void login(Context context,String userName,String userPass,LoginListener listener){
		// The password is md5 hashed before sending. loginRequst then adds the u and u2 union
		// parameters to the same bundle.
		Bundle params = new Bundle();
		params.putString("username", userName);
		params.putString("userpass", BeldelinUtil.md5(userPass));
		loginRequst(context, params, listener);
	}	
	
	/**
	 * Adds the u and u2 parameters to the caller's bundle, then posts it to the login URL. This is
	 * the shared path for login and autoRegist.
	 */
	public static void loginRequst(Context context,Bundle params,LoginListener loginListener){
		params.putAll(BeldelinConf.getParams("u,u2"));
		asyncRequest(BeldelinConf.getConf().loginUrl().buildUrl("location,lang,pid,package"), params, "POST", new LoginResponseListener(context,loginListener));
	}
	
	/**
	 * 用户登出
	 * 
	 * @param context
	 */
	public static void logout(Context context) {
		// setUser(null) resets uid, uname, klsso, klperson and mark2 to an empty entity's values.
		// Session data and webview cookies are cleared; CookieSyncManager.createInstance must run
		// before getInstance. Each third-party logout swallows its own failures, so the remaining
		// ones still run.
		setUser(null);
		PurchaseLoadingDialog.clearSession(context, "", "");
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
		facebookLogout(context);
		googlePlusLogout(context);
		naverLogout(context);
		vmgLogout(context);
		weixinLogout(context);
	}
	
	/**
	 * Calls NaverLoginIAP.naverLogin statically with the context cast to Activity. Any failure,
	 * including a non-Activity context, reports -10.
	 */
	public static void naverLogin(final Context context, final LoginListener listener){
        try{
        	Class<?> sdkClass = Class.forName("com.beldelin.platform.android.naver.NaverLoginIAP");
			Method m = sdkClass.getDeclaredMethod("naverLogin",Activity.class,LoginListener.class);
			m.setAccessible(true);
			m.invoke(sdkClass, (Activity)context, wrapLoginListener(context, listener));
        }catch(Exception e){
			listener.onComplete(-10, "Naver Sdk not available", null);
            BeldelinUtil.logd("Beldelin", "NaverLoginSdk not available"+e.getMessage());
        }
	}
	
	/**
	 * Runs only when isNaverAvailable passes and the Naver OAuth class loads. naverLogout is then
	 * called statically on the bridge.
	 */
	public static void naverLogout(Context context){
        try{
        	if(isNaverAvailable(context)){
	            Class<?> naverLoginClass = Class.forName("com.nhn.android.naverlogin.OAuthLogin");
	            if(naverLoginClass!=null){
	            	naverLoginClass = Class.forName("com.beldelin.platform.android.naver.NaverLoginIAP");
	    			Method m = naverLoginClass.getDeclaredMethod("naverLogout",Context.class);
	    			m.invoke(naverLoginClass, context);
	            }
        	}
        }catch(Exception e){
            BeldelinUtil.logd("Beldelin", "NaverLoginSdk not available");
        }
	}
	
	public static void naverPurchase(Context context, String goodsId){
		Class<?> naverClass = null;
		try {
			naverClass = Class.forName("com.beldelin.platform.android.naver.NaverIAPActivity");
		} catch (ClassNotFoundException e) {
			BeldelinUtil.logd("Beldelin", "naver lib not available");
			BeldelinToastUtil.showMessage(context, "Please add naver SDK.");
			purchaseClose("naverPurchase");
		}
		if(naverClass!=null){
			Intent intent = new Intent();
			intent.setClass(context, naverClass);
			List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if(resolves.size()>0){ 
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				intent.putExtra("goodsId", goodsId);
				intent.putExtra("isLandscape", context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels);
				BeldelinActivityUtil.startActivity((Activity)context, intent);
			}
		}
	}
	
	/**
	 * Does the same first three steps as startPurchase but opens no payment page, so a
	 * channel-specific method can be called next with the listener already in place.
	 */
	public static void prepareSingleChannelPurchase(Context context, String partnersOrderId, PurchaseDialogListener listener){
		BeldelinOrderListUtil.getInstance(context).doUnFinishedPurchase();
		Beldelin.setPartenersOrderId(partnersOrderId);
		Beldelin.purchaseDialogListener=listener;
	}

	/**
	 * 充值
	 * 
	 * @param act
	 * @param price
	 */
	public static void purchase(Context act, String price){
		purchase(act, price,null);
	}

	/**
	 * 充值
	 * 
	 * @param act
	 * @param price
	 * @param listener
	 */
	public static void purchase(Context act, String price, PurchaseDialogListener listener){
		startPurchase(act, 0, price,listener);
	}

	/**
	 * With a live proxy activity, 88888 closes it on its UI thread, and 999 runs
	 * AlipayPurchaseTask with msg only when msg is non-null. Any other code, or either code
	 * without a live activity, goes to purchaseDialogListener if one is set. For example, 88888
	 * with no activity reaches the listener, and 999 with a null msg does nothing.
	 */
	public static void purchaseClose(int retCode, String msg){
		BeldelinUtil.logd("Beldelin", ":retCode:"+retCode+":purchaseClose:"+msg);
		if(retCode==88888 && BeldelinProxy.getInstance().isActivityAvailable()){
			Activity act = BeldelinProxy.getInstance().activityRef.get();
			if(act!=null){
				act.runOnUiThread(new ActivityCloseRunnable(act));
			}
		}else if(retCode == 999 &&BeldelinProxy.getInstance().isActivityAvailable()){
			Activity act = BeldelinProxy.getInstance().activityRef.get();
			if(act != null){
				if(msg != null){
					act.runOnUiThread(new AlipayPurchaseTask(msg, act));
				}
			}
		}else{
			if(purchaseDialogListener!=null){
				purchaseDialogListener.onComplete(retCode,msg);
			}
		}
	}
	
	public static void purchaseClose(String msg){
		purchaseClose(0,msg);
	}

	/**
	* qqpay
	* @param context 
	* @param userCode 
	* @param orderId  
	* @param notifyUrl
	*/
	public static void qqPurchase(Context context,String userCode, String orderId,String notifyUrl){
		// Both the Tenpay class and the PayByQQIAP bridge must load; purchase then runs on a new
		// bridge instance. Failures are only logged.
		try{
			Class<?> qqClass = Class.forName("com.tenpay.paybyqq.Tenpay");
			if(qqClass!=null){
				Class<?> qqIAPClass = Class.forName("com.beldelin.platform.android.paybyqq.PayByQQIAP");
				Method method = qqIAPClass.getDeclaredMethod("purchase", Context.class, String.class,String.class,	String.class);
				method.invoke(qqIAPClass.newInstance(),context,userCode,orderId,notifyUrl);
			}
		}catch(Exception e){
			Log.e("Beldelin", "QQPurchase",e);
		}
	}
	
	/**
	 * 跳转到指定链接
	 * 
	 * @param context
	 * @param url
	 */
	public static void redirectUrl(Context context,String url){
		redirectUrl(context, url, null);
	}

	/**
	 * 跳转到指定链接
	 * 
	 * @param context
	 * @param url
	 */
	public static void redirectUrl(Context context,String url,DialogListener listener){
		// The target url is added after "&ref=" as given, and the parameters come from the store.
		// The listener may be null, and then a dialog failure is silent.
		String prepareUrl = BeldelinConf.getConf().goUrl().buildUrl("location,lang,pid,klsso,v","&ref=",url);
		try {
			new BeldeLinLoginDialog(context, prepareUrl).showWeb(listener);
		} catch (Exception e) {
			if (listener != null) {
				listener.onComplete(-1, e.toString());
			}
		}
	}
	
	/**
     * 普通账户注册方式
     * 
     * @param context
     * @param userName
     * @param userPass
     * @param listener
     */
	public static void regist(Context context,String userName,String userPass,RegistListener listener) {
		// The password is md5 hashed. registRequest adds u and u2 and sends the bundle to the
		// phone register URL.
		Bundle params = new Bundle();
		params.putString("user_name", userName);
		params.putString("password", BeldelinUtil.md5(userPass));
		registRequest(context, params, listener);
	}
	

	public static void registRequest(Context context,Bundle params,RegistListener registListener){
		params.putAll(BeldelinConf.getParams("u,u2"));
		String registUrl = BeldelinConf.getConf().phoneRegisterUrl().buildUrl("location,lang,pid,package");
		asyncRequest(registUrl, params, "POST", new RegistResponseListener(context, registListener));
	}

	/**
	 * 设置company参数
	 * 
	 * @param company
	 */
	public static void setCompany(String company){
		BeldelinConf.putParam("company", company);
	}
	
	/**
	 * 设置游戏编码
	 * 
	 * @param gamecode
	 */
	public static void setGamecode(String gamecode){
		BeldelinConf.putParam("gamecode", TextUtils.isEmpty(gamecode) ? "" : gamecode);
	}
	
	/**
     * 登录用户绑定域账号
     * @param context
     * @param account
     * @param pass
     * @param listener
     */
	public static void setInherit(Context context,String account,String pass,RequestDataListener listener){
		// Needs a logged-in user, otherwise -100. Both values are md5 hashed, the account value as
		// pass and the password as rpass.
		if(!isLogin()){
			listener.onComplete(-100, "User not login", null);
		}else{
			Bundle params = BeldelinConf.getParams("pid,klsso");
			params.putString("pass", BeldelinUtil.md5(account));
			params.putString("rpass", BeldelinUtil.md5(pass));
			asyncRequest(BeldelinConf.getConf().inheritUrl().buildUrl("location,lang,pid"), params, "POST", new DataResponseListener(listener));
		}
	}

	/**
	 * 域账号绑定
	 * @param context
	 * @param pwd
	 * @param loginListener
	 */
	public static void setInheritByPwd(Context context,String pwd,LoginListener loginListener){
		setInheritByPwd(context, pwd, "", loginListener);
	}

	/**
	 * 域账号绑定
	 * @param context
	 * @param pwd
	 * @param codeKey
	 * @param loginListener
	 */
	public static void setInheritByPwd(Context context,String pwd,String codeKey,LoginListener loginListener){
		// The device id goes out as plain text when the code URL builds to an empty string, and
		// encrypted with the public key otherwise. The password is always encrypted.
		Bundle params = BeldelinConf.getParams("pid");
		if(TextUtils.isEmpty(BeldelinConf.getConf().codeUrl().buildUrl())){
			params.putString("deviceId", BeldelinUtil.getAutoId(context));
		}else{
			params.putString("deviceId", BeldelinUtil.encryptByPublic(BeldelinUtil.getAutoId(context), BeldelinUtil.publicKey));
		}
		params.putString("pass", BeldelinUtil.encryptByPublic(pwd, BeldelinUtil.publicKey));
		params.putString("usercode", codeKey);
		asyncRequest(BeldelinConf.getConf().newSetInheritUrl().buildUrl("location,lang,pid,u,u2"), params, "POST", new LoginResultListener(context, loginListener));
	}
	
	/**
	 * 设置平台语言
	 * 
	 * @param lang
	 */
	public static void setLang(String lang){
		// The given language is mapped to the SDK's own code before it is stored.
		BeldelinConf.putParam("lang", BeldelinLangsMap.getInstance().getBeldelinLangCode(lang));
		BeldelinLang.getInstance();
	}

	/**
	 * 设置平台区域
	 * 
	 * @param location
	 */
	public static void setLocation(String location){
		// The given location is mapped to the SDK's own location code before it is stored.
		BeldelinConf.putParam("location", BeldelinLocationsMap.getInstance().getBeldelinLocationCode(location));
	}

	/**
	 * 设置Partener订单ID
	 * 
	 * @param partnersOrderId
	 */
	public static void setPartenersOrderId(String partnersOrderId) {
		BeldelinConf.putParam("partnersOrderId", partnersOrderId);
	}
	  
	/**
	 * 保存客户端透传数据。
	 * 
	 * @param params
	 */
	public static void setPayOrderExt(List<?> params){
		BeldelinConf.putParam("payOrderExt", BeldelinUtil.listToJson(params));
	}
	
	/**
	 * 充值监听
	 * 
	 * @param listener
	 */
	public static void setPurchaseSuccessListener(PurchaseListener listener){
		Beldelin.purchaseListener = listener;
	}
	
	/**
	 * 设置用户
	 * 
	 * @param user
	 */
	public static void setUser(BeldelinEntity user){
		// A null user becomes an empty entity, which is how logout clears the session parameters.
		// These five parameters are what the getters and isLogin read.
		user = user==null ? new BeldelinEntity() : user;
		BeldelinConf.putParam("uid", user.getUserId());
		BeldelinConf.putParam("uname", user.getUname());
		BeldelinConf.putParam("klsso", user.getKLSSO());
		BeldelinConf.putParam("klperson", user.getKLPERSON());
		BeldelinConf.putParam("mark2", user.getMark2());
		Beldelin.userEntity = user;
	}
	
	/**
	 * Fails with -1 unless a user is logged in. Otherwise a PurchaseLoadingDialog with a null
	 * second argument is shown and the listener is attached.
	 */
	public static void showBeldelinBindDialog(Context c, BindListener listener){
		if (!Beldelin.isLogin()) {
			listener.onComplete(-1, "bind error", null);
		}else{
			PurchaseLoadingDialog bindDialog = new PurchaseLoadingDialog(c, null);
			bindDialog.show();
			bindDialog.setListener(listener);
		}
	}
	
	/**
	 * 显示充值记录
	 * 
	 * @param context
	 */
	public static void showPurchaseHistory(Context context){
        // The order ids stored on the device for the current user and server are added to the
        // history URL together with the session token.
        String ids = BeldelinOrderListUtil.getInstance(context).getOrderIds(Beldelin.getUserId(), Beldelin.getServerId());
        String historyUrl = BeldelinConf.getConf().payHistoryUrl().buildUrl("debug,location,lang,pid,rid,width,height,v","&token=",BeldelinConf.getParam("klsso")) + "&ids=" + ids;
		BeldelinUtil.logd("Beldelin", ":HISTORY_URL:"+historyUrl);
		BeldelinToastUtil.handler.post(new PurchaseHistoryRunnable(context, historyUrl));
	}

	public static void showUserCenter(Context context, DialogListener listener){

		// Checks run in order: -1 when the user-center URL builds to empty, then -10 when there is
		// no session token.
		if(TextUtils.isEmpty(BeldelinConf.getConf().userCenterUrl().buildUrl())){
			listener.onComplete(-1, "User center url not found");
		}else if(TextUtils.isEmpty(getKLSSO())){
			listener.onComplete(-10, "Please login first");
		}else {
			String userCenterUrl = BeldelinConf.getConf().userCenterUrl().buildUrl("location,lang,pid,rid,package,v","&sso=",getKLSSO());
			BeldelinToastUtil.handler.post(new UserCenterRunnable(context, userCenterUrl, listener));
		}
	}
	
	/**
	* tstore
	* @param activity
	* @param username
	* @param productCode
	*/
	public static void tStorePurchase(Context activity,String username ,String productCode){
		tStroePurchaseV13(activity,username,productCode);
	}
	
	/**
	 * Calls TStoreIAP.purchase statically. A missing class or method is only logged.
	 */
	public static void tStroePurchaseV13(Context activity,String userName, String productCode){
		try{
			Class<?> tStoreClass = Class.forName("com.beldelin.platform.android.tstorev13.TStoreIAP");
			Method method = tStoreClass.getDeclaredMethod("purchase", Context.class, String.class,String.class);
			method.invoke(tStoreClass, activity,userName,productCode);
		}catch(Exception e){
			Log.e("Beldelin", "TStoreIAP:"+e.getMessage()+":",e);
		}
	}

    /**
     * 第三方服登录
     * @param context
     * @param checkSign
	 * @param suffix 后缀
	 * @param isDebug
	 * @param listener
	 */
	public static void thirdPartyLogin(Context context,String checkSign, String suffix ,boolean isDebug,RegistListener listener) {
		// isDebug is sent as the string "true" or "false" in a GET request. The result reaches the
		// caller through RegistResponseListener.
		Bundle bundle = new Bundle();
		bundle.putString("checkSign", checkSign);
		bundle.putString("suffix", suffix);
		bundle.putString("isDebug", String.valueOf(isDebug));
		asyncRequest(BeldelinConf.getConf().thirdPartyLoginUrl().buildUrl("location,lang,pid,u,u2,package"), bundle, "GET", new RegistResponseListener(context, listener));
	}
	
	public static void tiantianzhuanPurchase(Activity activity,String orderId){
		try{
			Class<?> twmLoginClass = Class.forName("com.twm.login.LoginActivity");
			if(twmLoginClass!=null){
				Class<?> tiantianzhuanIAPClass = Class.forName("com.beldelin.platform.android.payBytiantianzhuan.PayByTiantianzhuanIAP");
				Method method = tiantianzhuanIAPClass.getDeclaredMethod("purchase", Activity.class, String.class);
				method.invoke(tiantianzhuanIAPClass.newInstance(),activity,orderId);
			}
		}catch(Exception e){
			Log.e("Beldelin", "Tiantianzhuan Purchase",e);
		}
	}
	
	/**
	 * 台湾Mobile支付
	 * 
	 * @param context
	 * @param goodsId
	 */
	public static void twMobilePurchase(Context context, String goodsId){
		// Same pattern as kTPurchase: a missing class shows a toast and reports code 0, and if no
		// activity resolves the call ends without a callback.
		Class<?> twMobileClass = null;
		try {
			twMobileClass = Class.forName("com.beldelin.platform.android.taiwanmobile.TaiWanMobileActivity");
		} catch (ClassNotFoundException e) {
			BeldelinUtil.logd("Beldelin", "TaiWanMobile lib not available");
			BeldelinToastUtil.showMessage(context, "Please add TaiwanMobile SDK.");
			purchaseClose("twMobilePurchase");
		}
		if(twMobileClass!=null){
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", goodsId);
			Intent intent = new Intent();
			intent.setClass(context, twMobileClass);
			List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if(resolves.size()>0){
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				intent.putExtras(bundle);
				intent.putExtra("isLandscape", context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels);
				context.startActivity(intent);
			}
		}

	}

	/**
	* 联动
	* @param context
	* @param spid
	* @param price
	* @param notifyUrl
	*/
	public static void umfPurchase(Context context,String spid, int price,String notifyUrl){
		// Returns without effect when isUmfPayAvailable is false. The price is sent as a decimal
		// string to the static UmfIAP.purchase.
		try{
			if(isUmfPayAvailable()){
				Class<?> umfClass = Class.forName("com.beldelin.platform.android.umfPay.UmfIAP");
				Method method = umfClass.getDeclaredMethod("purchase", Context.class, String.class,String.class,String.class);
				method.invoke(umfClass,context,spid,String.valueOf(price),notifyUrl);
			}
		}catch(Exception e){
			Log.e("Beldelin", "umfPurchase Error",e);
		}
	}

	/**
	 * Needs the Upay billing activity class. purchase then runs on a new PayByUpayIAP instance,
	 * and failures are only logged.
	 */
	public static void upayPurchase(Activity activity,String orderId){
		try{
			Class<?> upayClass = Class.forName("com.upay.billing.UpayActivity");
			if(upayClass!=null){
				Class<?> upayIAPClass = Class.forName("com.beldelin.platform.android.payByUpay.PayByUpayIAP");
				Method method = upayIAPClass.getDeclaredMethod("purchase", Activity.class, String.class);
				method.invoke(upayIAPClass.newInstance(),activity,orderId);
			}
		}catch(Exception e){
			Log.e("Beldelin", "upay Purchase",e);
		}
	}
	
	/**
	 * vklogin
	 * 
	 * @param context
	 * @param listener
	 */
	public static void vkWebLogin(Context context, LoginListener listener){
    	// The connect host is built from the domain parameter. The passport URL, marked with
    	// "&vk=true", is encoded with URLEncoder.encode(String), which uses the platform default
    	// charset, and added as ref.
    	String loginUrl = "https://connect."+BeldelinConf.getParam("domain")+"/?act=login.vkontakte&u="+BeldelinConf.getParam("u")+"&u2="+BeldelinConf.getParam("u2")+"&ref=";
		String url = BeldelinConf.getConf().webPassportUrl().buildUrl("location,lang,pid,u,u2,width,height,v", "&vk=true");
		loginUrl = loginUrl+URLEncoder.encode(url);
		BeldelinToastUtil.handler.post(new VkLoginRunnable(context, loginUrl, listener));
	}
	

	/**
	 * vmg登陆
	 * 
	 * @param act
	 * @param listener
	 */
	public static  void vmgLogin(final Context act, final LoginListener listener){
		// Same flow as dianhunLogin with the VMG stub, and it reuses DianhunListener for the
		// result.
		try {
			Class<?> proxyStubManagerClass = Class.forName("com.beldelin.platform.android.gamecenter.vmg.BeldelinProxyStubImpl4vmg");
			BeldelinProxyStub proxy = (BeldelinProxyStub) proxyStubManagerClass.newInstance();
			proxy.init((Activity) act, new DianhunListener(proxy, act, listener));
		}catch(Exception e) {
			listener.onComplete(-10, "VMG Sdk not available", null);
			BeldelinUtil.logd("Beldelin", "VMGLoginSdk not available"+e.getMessage());
		}
	}
	
	/**
	 * Runs only when isVmgAvailable passes. logout is called on a new stub instance, and failures
	 * are only logged.
	 */
	public static void vmgLogout(Context context){
        try{
			if(isVmgAvailable(context)){
                Class<?> vmgLoginClass = Class.forName("com.beldelin.platform.android.gamecenter.vmg.BeldelinProxyStubImpl4vmg");
				Method m = vmgLoginClass.getDeclaredMethod("logout",Context.class);
				m.invoke(vmgLoginClass.newInstance(), context);
			}
        }catch(Exception e){
            BeldelinUtil.logd("Beldelin", "VMGLoginSdk not available");
        }
	}
	
	/**
	 * 微博登陆
	 * 
	 * @param context
	 * @param listener
	 */
	public static void weiboLogin(Context context, LoginListener listener){
		// WeiboControl is built through its LoginListener constructor with the wrapped listener
		// and started as an activity control. Any failure reports -10.
		try{
			Class<?> weiboClass = Class.forName("com.beldelin.platform.android.weibo.WeiboControl");
			Constructor<?> weiboControl = weiboClass.getConstructor(LoginListener.class);//获取类下面的构造方法
			BeldelinActivityUtil.start(context, (BeldelinActivityControl) weiboControl.newInstance(wrapLoginListener(context,listener)));
		}catch(Exception e){
			listener.onComplete(-10, "Weibo Sdk not available", null);
			BeldelinUtil.logd("Beldelin", "weibo SDK not available");
		}
	}

	/**
	 * 以微信登陆
	 * 
	 * @param act
	 * @param listener
	 */
	public static void weixinLogin(final Context act, final LoginListener listener) {
		// The WeChat open SDK class is loaded first, so a missing SDK ends in the catch with -10.
		// instance() is called statically to get the shared WeixinSdk object, and doLogin gets the
		// wrapped listener.
		try {
			Class<?> iw_class = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
			Class<?> weixinSdkClass = Class.forName("com.beldelin.platform.android.weixin.WeixinSdk");
			Method m = weixinSdkClass.getMethod("instance");
			Object weixinSdk = m.invoke(weixinSdkClass);
			m = weixinSdkClass.getMethod("doLogin", Context.class,LoginListener.class);
			m.invoke(weixinSdk,act, wrapLoginListener(act, listener));
		}catch(Exception e) {
			listener.onComplete(-10, "IWXAPI not available", null);
			BeldelinUtil.logd("Beldelin", "weixin sdk not available"+e.getMessage());
		}
	}

	/**
	 * Uses the same instance() lookup as weixinLogin. A missing SDK is only logged, so logout
	 * continues.
	 */
	public static void weixinLogout(final Context act) {
		try {
			Class<?> iw_class = Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
			Class<?> weixinSdkClass = Class.forName("com.beldelin.platform.android.weixin.WeixinSdk");
			Method m = weixinSdkClass.getMethod("instance");
			Object weixinSdk = m.invoke(weixinSdkClass);
			m = weixinSdkClass.getMethod("logout", Context.class);
			m.invoke(weixinSdk,act);
		}catch(Exception e) {
			BeldelinUtil.logd("Beldelin", "weixin sdk not available"+e.getMessage());
		}
	}

	/**
	 * Runs only when isWeixinPayAvailable passes. The price is passed to WeixinSdk.purchase as an
	 * int.
	 */
	public static void weixinPurchase(Context act, String productCode, int price){
		try{
			if(isWeixinPayAvailable()){
				Class<?> weixinSdkClass = Class.forName("com.beldelin.platform.android.weixin.WeixinSdk");
				Method m = weixinSdkClass.getMethod("instance");
				Object weixinSdk= m.invoke(weixinSdkClass);
				Method payMethod = weixinSdkClass.getMethod("purchase",Context.class,String.class,int.class);
				payMethod.invoke(weixinSdk, act, productCode, price);
			}
		}catch(Exception e){
			Log.e("Beldelin", "wxPurchase Error",e);
		}

	}

	/**
	 * 邀请接口回调
	 */
	public static interface FbInviteListener {
		
		/**
		 * 邀请成功回调
		 */
		public void onSuccess(Bundle values);
		
		/**
		 * 取消邀请回调
		 */
		public void onCancel();
		
		/**
		 * 邀请失败回调
		 */
		public void onError(String error);
	}
	
	/**
	 * 获取Usercode接口回调
	 */
	public static interface GetUserCodeListener {
		/**
		 * 
		 * @param code
		 * @param retMsg
		 * @param bitmap 二维码bitmap
		 */
		public void onComplete(int code,String retMsg, Bitmap bitmap);
	}
	/**
	 * exit interface
	 *
	 *
	 */
	public static interface ExitCallback {
		public void onNodialog();
		public void onComplete();
	}

	public static interface initCallback {
		public void onComplete(int code, Object o);
	}

	public static interface LogoutListener {
		public void onLogout(Object msg);		
	}
	
	public static interface DownloadListener {
		
		public void onChangeStat(int stat,String msg);
	}
	
	public static interface CheckVersionListListener {
		public void onComplete(int errorCode,String retMsg,BeldelinVersionEntity version);
	}
	/**
	 * 获取服务器列表的回调接口
	 */
	public static interface GetServerListListener {
		/**
		 * 
		 * @param code
		 * @param retMsg
		 * @param serverList 服务器列表
		 * @param serverId 服务器ID
		 */
		public void onComplete(int code,String retMsg,
				ArrayList<BeldelinServerListEntity> serverList,String serverId);
	}
	
	public static interface DialogListener {
		
		public void onComplete(int code,String msg);
	}
	
	public static interface PurchaseDialogListener {
		
		public void onComplete(int code,String msg);
	}
	
	public static interface PurchaseListener {
		
		public void onComplete(int code,String msg);
	}

	public static interface ChangePwdListener {
		public void onComplete(int code,String msg,BeldelinEntity user);
	}

	public static interface BindListener {
		public void onComplete(int code,String msg,BeldelinEntity user);
	}

	public static interface RegistListener {
		public void onComplete(int code,String msg,BeldelinEntity user);
	}

	public static interface LoginListener {
		public void onComplete(int code,String msg,BeldelinEntity user);
	}
	
	public static interface RequestDataListener {
		public void onComplete(int code,String msg,BeldelinDataEntity data);
	}
	
	public static interface GetOrderListener {
		public void onComplete(int code,String msg,BeldelinDataEntity data);
	}
	
	public static interface GetAdShowListener {
		public void onComplete(int code,String msg,BeldelinDataEntity data);
	}
	
	/**
	 * asyncRequest also uses onComplete to report an empty request URL, so the response string may
	 * be that error text and not a server reply.
	 */
	public static interface RequestListener {
		
		public void onComplete(String response);

		public void onFileNotFoundException(FileNotFoundException e);
		
		public void onIOException(IOException e);
		
		public void onMalformedURLException(MalformedURLException e);
	}

}
