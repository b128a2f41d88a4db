/*
 * Picks an SMS carrier payment channel and runs purchases through it. initChannel takes the
 * channel from metadata, or "mobile" when the kl_mobile asset exists, and hands off to
 * InitHandler. initSimInfo records SIM type and province and starts SimInfoThread.
 * loadChannelInstance builds the carrier subclass by reflection. resolvePayChannel rewrites the
 * channel from the SIM type and the per-version routing JSON, setting errorMsg on some "unicom"
 * outcomes. smsPay runs init first if needed, maps the order id to a pay code and dispatches to
 * netPay or danjiPay, which this base leaves empty.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.beldelin.platform.android.Beldelin.ExitCallback;
import com.beldelin.platform.android.Beldelin.LoginListener;
import com.beldelin.platform.android.Beldelin.PurchaseDialogListener;
import com.beldelin.platform.android.Beldelin.PurchaseListener;
import com.beldelin.platform.android.Beldelin.initCallback;
import com.beldelin.platform.android.common.ImsiUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Base for SMS carrier payment. A carrier subclass is loaded by the name "BeldelinSmsProxy4" +
 * smsChannel and overrides netPay and danjiPay. All channel and SIM state is static and shared by
 * every instance.
 */
public class BeldelinSmsProxy implements BeldelinProxyStub
{
	/**
	 * Copy of smsChannel taken in initChannel; resolvePayChannel starts from it for SIM type 1,
	 * and for type 0 when wostore_billing_otherpay is false.
	 */
	private static String routeChannel = "";
	static String smsChannel = "";
	/**
	 * Set from the IMSI in initSimInfo; resolvePayChannel maps 1 to routeChannel, 3 to "telecom"
	 * and every other value to "unicom", and a value of 0 stops queryMobileArea from looking
	 * anything up.
	 */
	static int simType = 0;
	/**
	 * "00" marks an unknown province, the only case in which queryMobileArea queries the number;
	 * routing matches this code by substring against the configured province lists.
	 */
	static String simProvince = "";
	/**
	 * JSON text keyed by app version with a "default" fallback; when empty, resolvePayChannel
	 * applies no province overrides at all.
	 */
	static String smsRouteConfig = "";
	static boolean simInfoReady = false;
	/**
	 * Cleared at the start of every resolvePayChannel call, so getErrorMsg reports only the latest
	 * routing decision.
	 */
	private static String errorMsg = "";

	/**
	 * Replaced by loadChannelInstance only when the wanted class name differs from the loaded one;
	 * stays null if the first load fails.
	 */
	static BeldelinSmsProxy channelInstance = null;
	
	/**
	 * Checked by smsPay, which calls init before paying while this is false.
	 */
	protected boolean hasInit = false;
	
	static BeldelinSmsProxy getChannelInstance()
	{
		return channelInstance;
	}
	/**
	 * Resolves the channel, then hands control to InitHandler on the main looper. It sends message
	 * 0 when Beldelin.mergeSmsSdk is set and 10 otherwise. With no channel it hides the dialog and
	 * completes with code 0 and "no channel".
	 */
	static void initChannel(final Activity activity, final initCallback callback)
	{
		BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
		boolean mergeSms = Beldelin.metaData.getBoolean("Beldelin.mergeSmsSdk");
		// detectMobileChannel may replace the metadata channel with "mobile"; routeChannel keeps
		// this value as the starting point for resolvePayChannel.
		smsChannel = detectMobileChannel(activity);
		routeChannel = smsChannel;
		
		// Bound to the main looper, so InitHandler's work runs on the UI thread whichever thread
		// called this.
		Handler channelHandler = new InitHandler(Looper.getMainLooper(), mergeSms, activity, callback);
		
		if(!TextUtils.isEmpty(smsChannel))
		{
			channelHandler.sendEmptyMessage((mergeSms)?0:10);	
		}else{
			BeldelinToastUtil.hideProgressDialog();
			callback.onComplete(0,"no channel");
		}					
	}
	
	/**
	 * Acts only in the main process, where the process name equals the package name, and only when
	 * merging is on or the metadata channel is "cmgame" or "unicom". It loads the megjb native
	 * library, then calls initSDK of the unicom carrier class by reflection when needInit is true
	 * or the channel is "unicom". Exceptions from the reflective call are swallowed.
	 */
	static void initCarrierSdk(Application app){
		boolean mergeSms = Beldelin.metaData.getBoolean("Beldelin.mergeSmsSdk");
		boolean needInit = false;
		smsChannel =  Beldelin.metaData.getString("Beldelin.smsChannel");
		if(mergeSms ||"cmgame".equals(smsChannel) || "unicom".equals(smsChannel)){
			if(app.getPackageName().equals(BeldelinUtil.getProcessName(app))){
				System.loadLibrary("megjb");
				boolean  wOldNewIap = Beldelin.metaData.getBoolean("wostore_billing_otherpay");
			
				// needInit follows wostore_billing_otherpay unless merging is on and the SIM type
				// is 2, which forces it true; for example merge on with SIM type 1 just copies the
				// metadata flag.
				needInit = (!mergeSms || BeldelinUtil.getSimType(app)!=2)?wOldNewIap:true;			
				try {

					if(needInit ||"unicom".equals(smsChannel)){
						Class<?>  clazz = Class.forName("com.beldelin.platform.android.carrier.BeldelinSmsProxy4unicom");
						Method initSDK = clazz.getDeclaredMethod("initSDK", new Class<?>[]{Application.class});
						if(initSDK != null)
							initSDK.invoke(clazz, new Object[]{app});
					}
				} catch (Exception e) {

				}	
			}
		}
	}

	// Looks up the province of the given number and caches it when the SIM province is unknown
	static void queryMobileArea(SharedPreferences preferences, String mobile){
		JSONObject result = null;
		// No lookup when no SIM type was detected.
		if(simType > 0){
			boolean unknownProvince = "00".equals(simProvince);
			try {
				if(unknownProvince && mobile != null){
					String resp = BeldelinUtil.openUrl("https://api.mobilearea.example/?m=" + mobile, "GET", null, "");
					if(!"".equals(resp)){
						result = BeldelinUtil.parseJson(resp);
					}
					// Only retcode 0 with non-empty data replaces simProvince and caches it under
					// "area_" plus the number; any exception, such as a key absent from the reply,
					// is swallowed and leaves simProvince as it was.
					if(result.getInt("retcode") == 0 && !ImsiUtil.isStringEmpty(result.getString("data"))){
						simProvince = result.getString("data");
						preferences.edit().putString("area_" + mobile, simProvince).commit();
					}
				}
			} catch (Exception e) {

			}
		}
	}

	static void initSimInfo(Context context){
		// Cleared before recomputing; within this class only setSimInfoReady sets it back to true.
		simInfoReady = false;
		String imsi = BeldelinUtil.getImsi(context);
		simType = BeldelinUtil.getSimTypeByImsi(imsi);
		// With no detected SIM type the province is forced to "00", the unknown marker.
		simProvince = simType > 0 ? BeldelinUtil.getSimProvince(context) : "00";
		new SimInfoThread(context, imsi).start();
	}

	// Loads the carrier implementation matching the current sms channel
	static void loadChannelInstance(){
		if(!TextUtils.isEmpty(smsChannel)){
			// Locking on the class stops two threads from each creating an instance for the same
			// channel.
			synchronized (BeldelinSmsProxy.class) {
				String className = "com.beldelin.platform.android.carrier.BeldelinSmsProxy4" + smsChannel;
				// A call after smsChannel changes swaps in the new carrier class; a call with an
				// unchanged channel keeps the existing instance.
				if(channelInstance == null || !className.equals(channelInstance.getClass().getName())){
					try {
						channelInstance = (BeldelinSmsProxy) Class.forName(className).newInstance();
						Log.i("BeldelinSmsProxy", "load channel:" + smsChannel);
					} catch (Exception e) {
						// A failed load keeps the previous instance and is only logged.
						Log.e("BeldelinSmsProxy", "load class error:" + e.getMessage(), e);
					}
				}
			}
		}
	}

	static boolean setSimInfoReady(){
		simInfoReady = true;
		return true;
	}
	
	@Override
	public void init(Activity a, initCallback callback) {
		BeldelinUtil.logd("BeldelinSmsProxy","init");
		// Completes at once with code 0; once hasInit is set, smsPay no longer routes through
		// init.
		hasInit = true;
		callback.onComplete(0,"");
	}
	
	@Override
	public void doLogin(Activity a, LoginListener listener) {
		Beldelin.appLogin(a,listener);
	}


	@Override
	public void purchase(Activity a, String paycode, int cpprice, int quantity, String cpOrderId, PurchaseDialogListener listener) {
		BeldelinUtil.logd("BeldelinSmsProxy", "activity:" + a.toString() + "purchase:" + paycode + "," + cpprice + "," + quantity + "," + cpOrderId);
		// The order id and listener are registered before appPay starts the payment.
		Beldelin.prepareSingleChannelPurchase(a, cpOrderId, listener);
		Beldelin.appPay(a, paycode, cpprice);
	}


	@Override
	public void exit(Activity a, ExitCallback callback) {
		BeldelinUtil.logd("BeldelinSmsProxy","exit");
		// Reports that no exit dialog is shown, so the caller handles exit itself.
		callback.onNodialog();
	}

	@Override
	public void onCreate(Application application) {
		BeldelinUtil.logd("BeldelinSmsProxy","ApplicationOnCreate");
	}
	@Override
	public void onActivityResult(Activity a, int requestCode, int resultCode,Intent data)
	{
		
		BeldelinUtil.logd("BeldelinSmsProxy", "onActivityResult:"+requestCode+":resultCode:"+resultCode+":data:"+data);
	}
	
	@Override
	public void onPause(Activity a) {
	
		BeldelinUtil.logd("BeldelinSmsProxy","onPause");
	}

	@Override
	public void onResume(Activity a) {
		BeldelinUtil.logd("BeldelinSmsProxy","onResume");
	}

	@Override
	public void onStop(Activity a) {
		BeldelinUtil.logd("BeldelinSmsProxy","onStop");
	}

	@Override
	public void onDestroy(Activity a) {
		BeldelinUtil.logd("BeldelinSmsProxy", "onDestroy");
	}
	@Override
	public void reLogin(Activity activity, LoginListener loginListener)
	{
		// Logs out and notifies the registered logout listener, if any, before starting a fresh
		// login with the new listener.
		Beldelin.logout(activity);
		if (BeldelinProxy.getInstance().logoutListener != null) {
			BeldelinProxy.getInstance().logoutListener.onLogout("success");
		}
		Beldelin.appLogin(activity, loginListener);

	}

	@Override
	public void onRestart(Activity a) {
		BeldelinUtil.logd("BeldelinSmsProxy","onRestart");
	}

	/**
	 * Empty here; smsPay calls netPay for network games and danjiPay otherwise, so without an
	 * override a purchase goes no further than these calls.
	 */
	protected void netPay(Activity activity, String itemName, String cpOrderId,int price, PurchaseListener purchaseListener) {}
	protected void danjiPay(Activity activity, String itemName, String cpOrderId,int price, PurchaseListener purchaseListener) {}
	public static String getChannel()
	{
		return smsChannel;
	}

	private static String detectMobileChannel(Context context){
		String sdk = Beldelin.metaData.getString("Beldelin.smsChannel");

		String path = "kl_mobile";

		try {
			// Opening and closing at once only tests that the asset exists; an IOException keeps
			// the metadata channel.
			context.getResources().getAssets().open(path).close();
			sdk = "mobile";
		} catch (IOException e) {

		}
		return sdk;
	}
	static String getErrorMsg(){
		return errorMsg;
	}
	// Picks the pay channel from the SIM type and the per-version routing config
	static String resolvePayChannel(Context context){
		errorMsg = "";
		String realSmsChannel;
		JSONObject config = null;
		
		// Starting route: SIM type 1 keeps routeChannel, 3 becomes "telecom", and anything else,
		// including 0 and 2, becomes "unicom".
		realSmsChannel = (simType==1)?BeldelinSmsProxy.routeChannel:(simType==3)?"telecom":"unicom";
		
		boolean  wOldNewIap = Beldelin.metaData.getBoolean("wostore_billing_otherpay");
		if(simType==0 && !wOldNewIap){			
			realSmsChannel = BeldelinSmsProxy.routeChannel;
		}
		
		if(!TextUtils.isEmpty(BeldelinSmsProxy.smsRouteConfig)){
			try {
				 config = "".equals(BeldelinSmsProxy.smsRouteConfig)?null:BeldelinUtil.parseJson(BeldelinSmsProxy.smsRouteConfig);
				String version = BeldelinUtil.getApplicationVersion(context);
				JSONObject versionConfig = null;
				
				// Lookup order is the entry for the running app version, then "default", then no
				// override.
				if(config==null || !config.has(version)){
					versionConfig =  null;
				}else{
					versionConfig = config.optJSONObject(version);
				}
				
				if(versionConfig == null){				
					if(config==null || !config.has("default")){
						versionConfig = null;
					}else{
						versionConfig = config.optJSONObject("default");
					}
				}

				if(versionConfig!=null){
					String mobileProvince = versionConfig.optString("mobile", "");
					String cmgameProvince = versionConfig.optString("cmgame", "");
					String ctelecomProvince = versionConfig.optString("telecom", "");
					String cmcProvince = versionConfig.optString("unicom", "");
					// Matching is by substring, so "all" anywhere in a list matches every
					// province. Example: route "mobile", province "11", mobile list "11,12": if
					// the cmgame list also has "11" or "all", or hasMmPurchase fails, the route
					// becomes "unicom", otherwise "cmgame".
					if("mobile".equals(realSmsChannel) && (mobileProvince.contains(BeldelinSmsProxy.simProvince) || mobileProvince.contains("all"))){
						if((cmgameProvince.contains(BeldelinSmsProxy.simProvince)||cmgameProvince.contains("all") )|| !hasMmPurchase(context) )
							realSmsChannel = "unicom";
						else
							realSmsChannel = "cmgame";
					}else if("cmgame".equals(realSmsChannel) && (cmgameProvince.contains(BeldelinSmsProxy.simProvince) || cmgameProvince.contains("all"))){
						// Mirror of the branch above: a listed "cmgame" route moves to "mobile"
						// only when mobile is not also listed and iridver.dat exists, else to
						// "unicom".
						if((mobileProvince.contains(BeldelinSmsProxy.simProvince)|| mobileProvince.contains("all")) || !hasIridverAsset(context))
							realSmsChannel = "unicom";
						else
							realSmsChannel = "mobile";
					}else if("telecom".equals(realSmsChannel) && (ctelecomProvince.contains(BeldelinSmsProxy.simProvince) || ctelecomProvince.contains("all"))){
						realSmsChannel = "unicom";
					}else if("unicom".equals(realSmsChannel) && (cmcProvince.contains(BeldelinSmsProxy.simProvince) || cmcProvince.contains("all"))){
						// A listed "unicom" route stays "unicom" but sets errorMsg from the config
						// "msg", or from the built-in text when that is empty.
						realSmsChannel = "unicom";
						errorMsg = versionConfig.optString("msg", "");
						if(errorMsg.equals("")){
							errorMsg = "支付系统异常，请稍后再试或选择其它档位";
						}
					}
					// Any SIM type other than 2 that ends on "unicom" also gets errorMsg when
					// wostore_billing_otherpay is false; a parse exception leaves the route as
					// computed before it.
					if(simType !=2 && "unicom".equals(realSmsChannel)){
						if(!wOldNewIap){
							errorMsg = versionConfig.optString("msg", "");
							if(errorMsg.equals("")){
								errorMsg = "支付系统异常，请稍后再试或选择其它档位";
							}
						}
					}
				}
			} catch (Exception e) {

			}
		}
		return realSmsChannel;
	}
	/**
	 * All three must hold: the Purchase class loads, mmiap.xml has a line containing "ProgramId",
	 * and the beldelin_mm_appid resource exists.
	 */
	private static boolean hasMmPurchase(Context context){	
		boolean hasMm = false;
		try {
			 Class.forName("mm.purchasesdk.Purchase");
			 hasMm = true; 
			} catch (ClassNotFoundException e) { 
			} 
		
	    // 读取 mmiap.xml
	    InputStream isMmiap = context.getClass().getClassLoader().getResourceAsStream("mmiap.xml");
	    boolean hasMmiap = false;
	    if (isMmiap != null) {
		    BufferedReader bIsr = new BufferedReader(new InputStreamReader(isMmiap));		    
		    try {
				// ready() ends the scan once no buffered data remains; an IOException leaves
				// hasMmiap as it stood.
				while (bIsr.ready()) {
					String line = bIsr.readLine();
					if (line.contains("ProgramId")){
						hasMmiap = true; break;						
					}
				}					
				bIsr.close();
		    } catch (IOException e) {
		    }			
		 }
	    
	    return hasMm && hasMmiap && BeldelinUtil.getResourcesString(context, "beldelin_mm_appid")!=null;
	}
	
	/**
	 * True only when the iridver.dat asset can be opened.
	 */
	private static boolean hasIridverAsset(Context context){
		boolean hasIrid = false;
		 try {
				context.getResources().getAssets().open("iridver.dat").close();
				hasIrid= true;
			} catch (IOException e) {
				hasIrid = false;
			}
		 return hasIrid;
	}
	
	/**
	 * Shows a progress dialog; if init has not run, it defers the whole call to init through
	 * SmsPayAfterInit and returns. Otherwise it looks up a pay code, then calls netPay when
	 * Beldelin.isNetGame is set, or records order extras, requests an "sms" order and calls
	 * danjiPay. The dialog is hidden when netPay or danjiPay returns, which need not be when
	 * payment finishes.
	 */
	public void smsPay(final Activity activity, String itemName, final String cpOrderId, int price, final PurchaseListener purchaseListener)
	{
		BeldelinUtil.logd("BeldelinSmsProxy","smsPay:" + itemName + ":itemCode:" + cpOrderId + ":price:" + price);
		

		BeldelinToastUtil.showProgressDialog(activity, "", "请稍后……");

		if(!hasInit){
			init(activity, new SmsPayAfterInit(this, activity, itemName, cpOrderId, price, purchaseListener));
			return;
		}
		
		final String channel = getChannel();
		
		String cpOrderIdUrl;
		Beldelin.setPartenersOrderId(cpOrderId);
		// For channel "unicom" and order "gold100" this reads the resource
		// "beldelin_paycode_unicom_gold100". Without that resource the raw cpOrderId is used.
		cpOrderIdUrl = BeldelinUtil.getResourcesString(activity, "beldelin_paycode_" + channel + "_" + cpOrderId);
		if(cpOrderIdUrl == null)
		{
			cpOrderIdUrl = cpOrderId;
		}
		final String deviceInfo = Beldelin.getOpenUDID(activity);
		final boolean isnetgame = BeldelinProxy.getInstance().getMetaData().getBoolean("Beldelin.isNetGame");
		if (isnetgame)
		{
			netPay(activity, itemName, cpOrderIdUrl, price, purchaseListener);
		}
		else
		{
			// Each entry is the key, the text ":", and the value, e.g. price":"600 for price 600;
			// itemCode carries the raw cpOrderId, not the resolved pay code.
			ArrayList<String> params = new ArrayList<String>();
			params.add("itemName\":\"" + itemName);
			params.add("itemCode\":\"" + cpOrderId);
			params.add("price\":\"" + price);
			params.add("channel\":\"" + channel);
			params.add("udid\":\"" + deviceInfo);
			params.add("package\":\""+activity.getPackageName());
			Beldelin.setPayOrderExt(params);
			// getOrder and danjiPay are started back to back; nothing here makes danjiPay wait for
			// OrderCallback.
			Beldelin.getOrder("sms", new OrderCallback(this));
			danjiPay(activity, itemName, cpOrderIdUrl, price, new DanjiPayCallback(this, channel, price, itemName, cpOrderId, deviceInfo, activity, purchaseListener));
		}
		
		BeldelinToastUtil.hideProgressDialog();
	}
}
