/*
 * Hosts the Unity player and is the Java side that the game's scripts call into. Its methods wrap
 * account login, payments, attribution and crash reporting, local notifications, device and
 * network queries, and voice recording, and most results go back to Unity through UnitySendMessage
 * on "Main GameObject". onCreate copies the app's manifest meta-data into the static appconfig
 * bundle and into per-instance key fields, and most tracker or SDK steps later run only when their
 * key is non-empty. Role data from the game arrives through SubmitData into the static
 * roleinfo_data bundle, which level tracking, support metadata and role submission all read.
 * Lifecycle callbacks are forwarded to BeldelinProxy, and the two receivers registered in onCreate
 * are unregistered in onDestroy.
 */
package com.beldelin.nogi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.gocpa.android.sdk.GocpaTracker;
import com.gocpa.android.sdk.GocpaUtil;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.platform.android.google.GooglePlaySdk;
import com.beldelin.platform.android.google.GoogleSdk;
import com.beldelin.platform.android.google.Purchase;
import com.beldelin.platform.widget.BeldelinDialog;
import com.beldelin.tools.crashhandler.CrashHandler;
import com.reyun.sdk.TrackingIO;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Unity scripts call the public methods by name, so renaming or changing the signature of any
 * public method here breaks those calls without a compile error on this side.
 */
public class MainActivity extends UnityPlayerActivity {

	/**
	 * Process-wide copy of the manifest meta-data, filled by getAppconfig. Because it is static,
	 * every instance and the static helpers read the same values.
	 */
	public  static  Bundle appconfig = new Bundle();
	/**
	 * Role fields parsed from SubmitData strings, keyed by names such as "roleLevel", "serverId",
	 * "vipLevel" and "roleName". Later calls overwrite keys but never clear old ones.
	 */
	public static Bundle roleinfo_data = new Bundle();
	
	public static  String  AlarmFilterString = "moyu.alarm.action";
	
	/**
	 * Channel name read in onCreate. It is static so that the static AddNotifyUtil can choose the
	 * launcher class without an instance.
	 */
	private static  String  m_beldelin_lyname = "";
	
	/**
	 * Read in onCreate with String.valueOf, so a missing meta-data key leaves the text "null"
	 * here, not "". paycallback compares it with "tw_kl".
	 */
	public static String m_app_lyname="";
	
	/**
	 * Compared with "cn" in paycallback; for that location, revenue tracking is skipped
	 * completely.
	 */
	private static String m_beldelin_location = "";
	private  static String m_beldelin_unionid = "";
	
	/**
	 * Holds the ClipboardManager from the last copyToClipboard call; nothing is stored here before
	 * that.
	 */
	public static ClipboardManager clipboard = null;
	
	/**
	 * Battery percent and raw temperature, written by batteryReceiver and returned as they are by
	 * GetBattery and GetBatteryTemp. Both are 0 until the first battery broadcast arrives.
	 */
	private int m_battery = 0;
	private int m_tempery = 0;
	
	/**
	 * Own package name, set first thing in onCreate. The record-audio permission check and the
	 * market link in downloadBymarket use it.
	 */
	public  String m_packename;
	
	/**
	 * The voice recording and playback methods at the end delegate to this object. It is
	 * initialised in onCreate and destroyed in onDestroy.
	 */
	Xunfei  m_xunfei = new Xunfei();
	/**
	 * Serves getBytes, getString(String) and IsAssertExit. It is initialised in onCreate with this
	 * activity.
	 */
	Unity3dHelper  m_helper = new Unity3dHelper();
	
	/**
	 * Set to true only inside the BeldelinProxy init callback, so it guards initSDk calls made
	 * after that callback has run.
	 */
	public boolean sdkinitFlag = false ;
	
	//AppsFlyer track key
	String  m_AppsFlyer_key = "";
	/**
	 * This and the key fields below stay "" unless getAppconfig finds non-empty meta-data. An
	 * empty value is the signal used throughout to skip that tracker.
	 */
	String  m_googleads_appid = "";
	String  m_googleads_key = "";
	
	String m_googleads_value = "";
	
	String  m_helpShift_apiKey = "";
	String  m_helpShift_domain = "";
	String  m_helpShift_appId = "";
	
	String  m_CS30_appSecret = "";
	String  m_CS30_domain = "";
	String  m_CS30_appid = "";
	String  m_buggly_appid = "";
	String  m_Gocpa_AppId = "";
	String  m_Gocpa_AdvertiserId = "";
	
	/**
	 * Region code from "nogi.area_name". It selects the level milestones in changelevel, the
	 * revenue divisor in paycallback, and whether the facebook float is supported.
	 */
	String  m_area_name = "";
	String  m_glinkid  = "";
	String  m_appname = "";
	String  m_trackingo_key = "";
	
	/**
	 * Always this activity. It is kept so that anonymous listeners and runnables can reach it
	 * without a qualified this.
	 */
	Activity  m_activity;
    ActivityManager m_manger;
    /**
     * Written only by mHnadler for messages with what == 100.
     */
    private String m_net_speed;
    Context con;

	/**
	 * The order matters. getAppconfig must run before the channel fields are read and before
	 * getMoblieInfo and initApp, because those read the key fields it fills. Listeners and
	 * receivers are registered before the Unity side can trigger a purchase.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("nogi"," onCreate");
		m_packename=getPackageName();

		m_activity = this;
		getAppconfig();

		// String.valueOf turns a missing key into the text "null". A channel meta-data that is
		// absent therefore matches none of the channel comparisons ("quick", "baidu", "ysdk",
		// "appchina").
		m_beldelin_lyname = String.valueOf(appconfig.get("Beldelin.channel"));
		m_beldelin_location = String.valueOf(appconfig.get("Beldelin.location"));
		m_app_lyname = String.valueOf(appconfig.get("nogi.app_lyname"));
		
		m_beldelin_unionid =  String.valueOf(appconfig.get("Beldelin.unionId"));
		Log.i("nogi","lyname:" +m_beldelin_lyname + " Beldelin.location:" + m_beldelin_location + " app_lyname:"+ m_app_lyname);

		// Its JSON result is only logged here. The call is still needed because it sets m_appname.
		getMoblieInfo();
		// initApp may call initSDk, which needs the channel field read just above.
		initApp();

		Beldelin.setLang("zh-cn");
		
		if(isSupoortfacebook() == true){
			try{
				BeldelinFbSdk.instance(m_activity);
			}catch(Exception e){
				Log.i("nogi","init BeldelinFbSdk:" + e.toString());
			}
		}

		//init buggly
		if(!m_buggly_appid.equals("")){
			Log.i("nogi","init crashhandler");
			try {
				CrashHandler.init(this);
			} catch (Exception e) {
				Log.i("nogi","init crashhandler:" + e.toString());
			}
		}

		// The purchase listener routes into paycallback. The logout listener clears the login
		// entity and notifies Unity.
		BeldelinProxy.getInstance().setLogoutListener(loginOutListener);
		BeldelinProxy.getInstance().setPurchaseSuccessListener(paylisterner);
		// Each purchase-updated broadcast re-queries Google Play promotions. onDestroy unregisters
		// this receiver, so the two calls must stay paired.
		registerReceiver(purchasesUpdatedReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
		m_xunfei.init(this);
		m_helper.init(m_activity);
		
		// The battery broadcast is sticky, so the receiver gets the current state right after it
		// registers and m_battery is filled almost at once.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		if( TrafficStats.getUidRxBytes(getApplicationInfo().uid)!=TrafficStats.UNSUPPORTED){
			long rx=TrafficStats.getTotalRxBytes()/1024;
		}

		// GetLocation and updateWithNewLocation build their Geocoder from con. Until this line it
		// is null.
		con = this.getApplicationContext();

        // This Bugly init runs without checking m_buggly_appid, unlike the keyed init in
        // initcrashReport.
        CrashReport.initCrashReport(con);
	}

	/**
	 * Uses the network provider's last cached fix and never waits for a new one. A null fix gives
	 * "". The Geocoder inside needs con, so call this only after onCreate.
	 */
	public String  GetLocation(){
		String serviceString = Context.LOCATION_SERVICE;
		LocationManager locationManager = (LocationManager) this.getSystemService(serviceString);// 得到系统服务的一个类
		String provider = LocationManager.NETWORK_PROVIDER;
		// Returns null when the provider has no cached fix; updateWithNewLocation then returns "".
		Location location = locationManager.getLastKnownLocation(provider);
		return updateWithNewLocation(location);
	}
	/**
	 * Also used by locationListener, whose callbacks drop the result.
	 */
	private String updateWithNewLocation(Location location) { 
		// Example: if the geocoder returns one address with admin area "Tokyo", the loop builds
		// "Tokyo," and the substring leaves "Tokyo". With no addresses the result stays "".
		String mcityName = "";
    	String result ="";
         if (location != null) {
             double lat = location.getLatitude(); 
             double lng = location.getLongitude();
             Geocoder gc = new Geocoder(con);
             List<Address> addList = null;
            try {
                // Asks for at most 1 address. A geocoder IOException, such as no backend or no
                // network, makes the method return "".
                addList = gc.getFromLocation(lat, lng, 1);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
             if (addList != null && addList.size() > 0) {
                 for (int i = 0; i < addList.size(); i++) 
                 { Address add = addList.get(i);
                     mcityName += add.getAdminArea()+",";
                 }
             }
             // drop the trailing separator
             if ( !mcityName.equals("")){
            	 result = mcityName.substring(0,mcityName.length()-1);
             }
         }
         return result;
     }

    /**
     * Sends the "test_alarm" command to PushService with notify id 10. Any exception from starting
     * the service is logged and ignored.
     */
    public void  testalarm(){
		try{
		Intent intent = new Intent(m_activity,PushService.class);
		intent.putExtra("command", "test_alarm");
		intent.putExtra("title", "test alarm");
		intent.putExtra("text", "test alarm");
		intent.putExtra("notifyid", 10);
		m_activity.startService(intent);}
		catch(Exception e){
			Log.i("nogi","testalarm:" + e.toString());
		}
    }


    /**
     * triggerms is an absolute wall-clock time in epoch milliseconds, compared with
     * System.currentTimeMillis. For example, a trigger 1000 ms in the past is logged as "time is
     * out" and no command is sent.
     */
    public void addAlarmNotify(long triggerms,String title,String text,int id)
    {
    	try{
    		long cur_time = System.currentTimeMillis();
    		
    		Log.i("nogi", "wake time:" + triggerms);
    		
    		if(triggerms < cur_time){
    			Log.i("nogi", "time is out" );
    			return ;
    		}
    		
			Intent intent = new Intent(m_activity,PushService.class);
			intent.putExtra("command", "add_onetime_alarm");
			intent.putExtra("title", title);
			intent.putExtra("text", text);
			intent.putExtra("notifyid", id);
			intent.putExtra("triggerms", triggerms);
			
			m_activity.startService(intent);
		}
		catch(Exception e){
			Log.i("nogi","addAlarmNotify:" + e.toString());
		}
    }
    
    /**
     * Only sends the clock fields and the "add_repeat_alarm" command. How hour, min and sec become
     * a schedule is up to PushService. Note the extra keys are "hour", "min" and "sec".
     */
    public void addRepeatAlarm(int hour,int min,int second,String title,String text,int id){
    	try{
			Intent intent = new Intent(m_activity,PushService.class);
			intent.putExtra("command", "add_repeat_alarm");
			intent.putExtra("title", title);
			intent.putExtra("text", text);
			intent.putExtra("notifyid", id);
			
			//set alarm
			intent.putExtra("hour", hour);
			intent.putExtra("sec", second);
			intent.putExtra("min", min);
			m_activity.startService(intent);
		}
		catch(Exception e){
			Log.i("nogi","addRepeatAlarm:" + e.toString());
		}
    }

    /**
     * Instance entry for Unity. It posts at once through AddNotifyUtil with this activity as the
     * context.
     */
    public void addNotifyNow(String title,String text,int  id)
    {
    	Log.i("nogi","text:" +text + " id:" + id + " title:" + title);
    	try{
    		AddNotifyUtil(m_activity,title,text,id);
    	}catch (Exception e){
    		Log.i("nogi","addNotifyNow:" + e.toString());
    	}
    }



    /**
     * Static so it can post with any Context. The notification opens a launcher activity of this
     * package chosen by channel, and it cancels itself when tapped. Posting again with the same id
     * replaces the shown notification instead of adding one.
     */
    public  static  void AddNotifyUtil(Context context,String title, String text, int id){
    	try{
    		Log.i("nogi","text:" +text + " id:" + id + " title:" + title);
	    	// 获取NotificationManager实例
	       android.app.NotificationManager notifyManager = 
	          (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	       
	       // ACTION_MAIN with the launcher category, so tapping the notification resumes the app
	       // as the launcher icon would.
	       Intent appIntent = new Intent(Intent.ACTION_MAIN);
	       appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	       // The notification reopens a launcher activity chosen by channel, and the ysdk channel
	       // uses a separate class. m_beldelin_lyname is static and set in onCreate, so before that
	       // it is "" and the default class is used.
	       if (m_beldelin_lyname.equals("ysdk")){
	    	    appIntent.setComponent(new ComponentName(context.getPackageName(),"com.beldelin.smsy.MainActivityqq")); 
	       }else{
	    	   appIntent.setComponent(new ComponentName(context.getPackageName(),"com.beldelin.nogi.MainActivity")); 
	       }
	       
	       // The flag is needed because the context may not be an activity, and starting an
	       // activity from a non-activity context requires a new task.
	       appIntent = appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	       
	       // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
	       // PendingIntent. This is harmless here because the intent carries no per-notification
	       // extras.
	       PendingIntent contentIndent = PendingIntent.getActivity(context, 
	          0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	       // 构建Notification的Builder实例

	       Notification.Builder notifyBuilder = new Notification.Builder(context);

	       notifyBuilder.setAutoCancel(true);

	       // 设置通知的标题

	       notifyBuilder.setContentTitle(title);

	       // 设置通知的内容

	       notifyBuilder.setContentText(text);

	       notifyBuilder.setSubText("This is subtext...");

	       notifyBuilder.setContentIntent(contentIndent);

	       // Only the default sound is requested, without vibration or lights.
	       notifyBuilder.setDefaults(Notification.DEFAULT_SOUND);
	       // 发送该通知
	       try {
	       // The inner catch keeps a refused notify, such as a SecurityException, from reaching
	       // the outer handler. Both paths only log.
	       notifyManager.notify(id, notifyBuilder.build());
	       }catch (SecurityException se) {
	           Log.i("nogi",se.toString());
	       } catch (Exception e) {
	       	e.printStackTrace();
	       	Log.i("nogi",e.toString());
	       }
    	}catch (Exception e){
    		Log.i("nogi","AddNotifyUtil:" + e.toString());
    	}
    }
    
    /**
     * Both crash tests run only when a Bugly app id is configured, so they do nothing in builds
     * without one.
     */
    public  void nativecrash(){
    	if(!m_buggly_appid.equals("")){
    		CrashReport.testNativeCrash();
    	}
    }
    public  void Javacrash(){
    	if(!m_buggly_appid.equals("")){
    		CrashReport.testJavaCrash();
    	}
    }
    
    /**
     * Attaches a key/value to future Bugly crash reports. It is skipped when no Bugly id is
     * configured, and failures are only logged.
     */
    public  void setBugglyData(String key,String value){
    	if(!m_buggly_appid.equals("")){
    		try{
    			Log.i("nogi"," setBugglyData:" + key + " value:" + value);
    			CrashReport.putUserData(this,key,value);
    		}catch(Exception e){
    			Log.i("nogi","setBugglyData:" + e.toString());
    		}
    	}
    }
	/**
	 * Google services are treated as present when the manifest has the
	 * "com.google.android.gms.version" meta-data. Achievements, leaderboards, promotions and the
	 * market download all depend on this check.
	 */
	boolean  isSupoortGoogle(){
		if (BeldelinUtil.getMetadata(this,
				"com.google.android.gms.version") == null) {
			Log.i("nogi", "com.google.android.gms.version not found");
			return false;
		}
		return true;
	}
	
	/**
	 * Facebook features are gated on the "com.facebook.sdk.ApplicationId" manifest meta-data, not
	 * on the facebook app being installed.
	 */
	boolean  isSupoortfacebook(){
		if (BeldelinUtil.getMetadata(this,
				"com.facebook.sdk.ApplicationId") == null) {
			Log.i("nogi", "com.facebook.sdk.ApplicationId not found");
			return false;
		}
		return true;
	}
	
	/**
	 * True only when the facebook app id meta-data exists and the region is exactly "tw". Any
	 * other region returns false even with facebook configured.
	 */
	boolean  isSupoortfacebookFloat(){
		if (BeldelinUtil.getMetadata(this,
				"com.facebook.sdk.ApplicationId") == null) {
			Log.i("nogi", "com.facebook.sdk.ApplicationId not found");
			return false;
		}else if(m_area_name.equals("tw")){
			return true;
		}
		return false;
	}
	

	/**
	 * Checks the RECORD_AUDIO grant for this package through PackageManager and returns true only
	 * when it is PERMISSION_GRANTED.
	 */
	boolean isSupportRecordAudio(){
		PackageManager pm  = getPackageManager();
		return pm.checkPermission("android.permission.RECORD_AUDIO", m_packename) == pm.PERMISSION_GRANTED ;
	}
	
	 /**
	  * Created with the no-argument Handler constructor while the activity object is built, so it
	  * is bound to the main looper. A message with what == 1 re-applies immersive mode on that
	  * thread, and that is how the quit-dialog cancel and the inherit login reach HideyBar.
	  */
	 public Handler hideyBarHandler = new Handler() {
		  @Override
		  public void handleMessage(Message msg) {
			   switch (msg.what) {
			   case 1:
				   Log.i("nogi", "handel hide bar");
				   HideyBar();
				  break;
			  }
			  super.handleMessage(msg);
		  }
	 };

	/**
	 * Adds the system-UI flags allowed by the running API level to the current flags; it never
	 * clears flags. Below Ice Cream Sandwich it only logs. onResume calls it each time, so bars
	 * hidden here are hidden again after the app returns.
	 */
	public void HideyBar() {
		try {
			 Log.i("nogi", "begin hide system bar");
			 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				 Log.i("nogi", "sdk is small can't hide");
				 return ;
			 }
			 // The UI options currently enabled are represented by a bitfield.
			 // getSystemUiVisibility() gives us that bitfield.
			 int uiOptions = m_activity.getWindow().getDecorView().getSystemUiVisibility();
			 // Each flag is ORed in only when the running API level is at least the one checked.
			 // For example, on API 17 only hide-navigation and fullscreen are added, and the
			 // sticky flag is added from API 18 up.
			 int newUiOptions = uiOptions;

			 if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){ 
				 // HIDE_NAVIGATION.
				 newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			 }
			 if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){ 
				 // FULLSCREEN is available starting with API level 16.
				 newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			 }
			 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				 // sticky immersive mode
				 newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			 }

			 m_activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

		}catch (Exception e){
			Log.i("nogi","hidebar:" + e.toString());
		}
	}

    /**
     * Returns "" for a missing key, unlike the String.valueOf reads in onCreate, which give
     * "null". Non-string meta-data such as integers come back in their text form.
     */
    public static String getConfigValue(String src){
    	Log.i("nogi","getConfigValue:" + src +"="+ MainActivity.appconfig.get(src));
     	if (MainActivity.appconfig.get(src) == null){
    		return "";
    	}
    	return String.valueOf(MainActivity.appconfig.get(src));
    }
    /**
     * Copies nothing when the meta-data is null or empty, so every key field then keeps "". Any
     * exception is logged, and the fields read before it keep their values.
     */
    void getAppconfig(){
    	// Every activity instance reads the meta-data into its own key fields; the static bundle
    	// gets the same values again.
			PackageManager packageManager = null;
			ApplicationInfo applicationInfo = null;
			try {
				packageManager = getPackageManager();
				applicationInfo = packageManager.getApplicationInfo(
						getPackageName(), PackageManager.GET_META_DATA);

				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						// putAll merges into the static bundle and never removes keys, so values
						// already there from an earlier instance remain.
						if (applicationInfo.metaData.isEmpty() == false) {
							appconfig.putAll(applicationInfo.metaData);
						
							m_AppsFlyer_key = getConfigValue("nogi.AppsFlyer_key");
							m_googleads_appid = getConfigValue("nogi.googleads_appid");
							m_googleads_key = getConfigValue("nogi.googleads_key");
							m_googleads_value =getConfigValue("nogi.googleads_value");
							m_trackingo_key = getConfigValue("nogi.trackingo_key");
							
							m_helpShift_apiKey = getConfigValue("nogi.helpShift_apiKey");
							m_helpShift_domain = getConfigValue("nogi.helpShift_domain");
							m_helpShift_appId  = getConfigValue("nogi.helpShift_appId");
							
							m_CS30_appSecret= getConfigValue("nogi.CS30_appSecret");
							m_CS30_domain = getConfigValue("nogi.CS30_domain");
							m_CS30_appid =  getConfigValue("nogi.CS30_appid");
							// The Bugly id is the only key read without the "nogi." prefix.
							m_buggly_appid =  getConfigValue("BUGLY_APPID");
							m_Gocpa_AppId = getConfigValue("nogi.Gocpa_AppId");
							m_Gocpa_AdvertiserId = getConfigValue("nogi.Gocpa_AdvertiserId");
							m_area_name = getConfigValue("nogi.area_name");
							m_glinkid = getConfigValue("nogi.glink_id");
						}
					}
				}
			} catch (Exception e) {
				Log.i("nogi", " getAppconfig error:" +e.toString());
			}
    }
    /**
     * Builds a JSON object of package, locale, build and configured key values, and fills
     * m_appname as a side effect. It returns "{}" if package info cannot be read.
     */
    private String getMoblieInfo(){
    	String result = "{}";
    	try{
	        //获取packagemanager的实例
	    	PackageManager packageManager = getPackageManager();
	    	// Throws NameNotFoundException only if this package were not installed. That is caught
	    	// below, and the result stays "{}".
	    	PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
	    	m_appname = packInfo.applicationInfo.loadLabel(getPackageManager()).toString();
	
	    	Map<String, String> params = new HashMap<String, String>();
	
	    	params.put("packagename", packInfo.packageName);
	    	params.put("appname",m_appname);
	    	params.put("versionCode", packInfo.versionCode + "");
	    	params.put("versionName", packInfo.versionName);
	
	    	params.put("productid", getBeldelinProductId());
	    	params.put("unionId", getBeldelinUnionId());
	    	params.put("country", Locale.getDefault().getCountry());
	    	params.put("lang_code", Locale.getDefault().getLanguage());
	    	params.put("brand", Build.BRAND);
	
	    	params.put("device", Build.DEVICE);//设备
	    	params.put("product", Build.PRODUCT);
	
	    	params.put("sdk", Integer.toString(Build.VERSION.SDK_INT));//版本号
	    	params.put("model", Build.MODEL);// 型号
	
	    	params.put("deviceType", Build.TYPE);// 设备类型
	    	
	    	params.put("m_AppsFlyer_key", m_AppsFlyer_key);
	    	params.put("m_googleads_appid", m_googleads_appid);
	    	params.put("m_googleads_key", m_googleads_key);
	    	params.put("m_googleads_value", m_googleads_value);
	    	
	    	params.put("m_helpShift_apiKey",m_helpShift_apiKey);
	    	params.put("m_helpShift_domain",m_helpShift_domain);
	    	params.put("m_helpShift_appId", m_helpShift_appId);
	    	
	    	params.put("m_CS30_appSecret", m_CS30_appSecret);
	    	params.put("m_CS30_domain",  m_CS30_domain);
	    	params.put("m_CS30_appid", m_CS30_appid);
	    	params.put("m_buggly_appid",m_buggly_appid);
	    	params.put("m_Gocpa_AppId", m_Gocpa_AppId);
	    	params.put("m_Gocpa_AdvertiserId", m_Gocpa_AdvertiserId);
	    	params.put("m_area_name", m_area_name);
	    	params.put("m_glinkid", m_glinkid);

	    	// Telephony is read in its own try block, so a refused phone-state read only drops
	    	// these keys and the rest of the JSON is still built.
	    	try {
				TelephonyManager manager = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);

				params.put("NetworkOperator",manager.getNetworkOperator() );
				params.put("NetworkOperatorName", manager.getNetworkOperatorName() );

				// The SIM fields are added only in SIM_STATE_READY. Every other state, such as
				// absent or locked, skips them.
				switch (manager.getSimState()) {
					case TelephonyManager.SIM_STATE_READY:
						String simCountryIso = manager.getSimCountryIso();
						
						params.put("simCountryIso", simCountryIso);
						params.put("simOperator", manager.getSimOperator());

						params.put("simOperatorName",manager.getSimOperatorName());

						params.put("simSerialNumber", manager.getSimSerialNumber());

						break;
				}

				params.put("NetworkCountryIso", manager.getNetworkCountryIso());

			} catch (Exception e) {
				Log.i("nogi","cant read phone state");
				Log.i("nogi", e.toString());
			}
	
	    	// Keys whose value is null are handled as JSONObject(Map) treats them. The string is
	    	// only logged and returned.
	    	result = new JSONObject(params).toString();
	    	Log.i("nogi", result);
    	}catch (Exception e) {
    		Log.i("nogi", e.toString());
    	}
    	
    	return result;
    }

	public void gameexit(){
		Log.i("nogi","gameexit");
	}
    /**
     * Sends a role-creation event to each tracker whose key is set: AppsFlyer gets "character" and
     * Gocpa gets "Register". SubmitData calls it for action 1 and returns before parsing role
     * data.
     */
    public  void createRole(){//角色创建
		try {

			if (!m_AppsFlyer_key.equals("")){

				Log.i("nogi","AppsFlyer create track");
                AppsFlyerLib.getInstance().trackEvent(this, "character", null);
            }
            //gocpa
			if (!m_Gocpa_AppId.equals("")){
				Log.i("nogi","GocpaUtil create track");
				GocpaUtil.setAppId(m_Gocpa_AppId);
				GocpaUtil.setAdvertiserId(m_Gocpa_AdvertiserId);
				GocpaUtil.setReferral(false);
				GocpaTracker.getInstance(this).reportEvent("Register");
			}
        }catch (Exception e){
            Log.i("nogi",e.toString());
        }
    }


	/**
	 * Sends a remarketing event with the given custom parameters, only when a Google Ads app id is
	 * configured. changelevel is its only caller here.
	 */
	void googleadsTrace(final Map<String, Object> params){
		if(!m_googleads_appid.equals("") ){
			AdWordsRemarketingReporter.reportWithConversionId(this,m_googleads_appid,params);
		}
	}
	
    /**
     * Reads the level that SubmitData just stored and fires milestone events for the configured
     * region. Every event needs an AppsFlyer key. Levels that are not listed for a region, and
     * regions not handled here, send nothing.
     */
    public  void changelevel(){
		Log.i("nogi","changelevel:");
		try {
			// A missing roleLevel reads as the text "null", and Integer.valueOf then throws
			// NumberFormatException. The catch below logs it and no event is sent.
			String levelstr = String.valueOf(roleinfo_data.get("roleLevel"));
			Log.i("nogi","LevelUp:" + levelstr);
			int levelvalue = Integer.valueOf(levelstr);

			if (!m_AppsFlyer_key.equals("")){

				// tw, kr and th share milestones 20 and 40. Those two also send Google Ads
				// remarketing params such as {"twhoc20":"level20"}, which googleadsTrace skips
				// without a Google Ads id.
				if (m_area_name.equals("tw") || m_area_name.equals("kr") ||m_area_name.equals("th")){
                    Log.i("nogi","AppsFlyerLib level:");

                    if(levelvalue == 20){
						AppsFlyerLib.getInstance().trackEvent(this, "level20", null);
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("twhoc20", "level20");
						googleadsTrace(params);
                    }else if(levelvalue == 40){
						AppsFlyerLib.getInstance().trackEvent(this, "level40", null);
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("twhoc40", "level40");
						googleadsTrace(params);
                    }
                }else if( m_area_name.equals("my")){
                    if(levelvalue == 17){
						AppsFlyerLib.getInstance().trackEvent(this, "level17", null);
                    }
                    if(levelvalue == 25){
						AppsFlyerLib.getInstance().trackEvent(this, "level25", null);
                    }
                }else if( m_area_name.equals("jp")){
					Log.i("nogi","AppsFlyerLib in jp:");
                    if(levelvalue == 5){
						AppsFlyerLib.getInstance().trackEvent(this, "level5", null);
                    }else if(levelvalue == 10){
						AppsFlyerLib.getInstance().trackEvent(this, "level10", null);
                    }else if(levelvalue == 20){
						AppsFlyerLib.getInstance().trackEvent(this, "level20", null);
                    }
                }else if( m_area_name.equals("cn")){
					Log.i("nogi","AppsFlyerLib in cn:");
                    if(levelvalue == 3){
						AppsFlyerLib.getInstance().trackEvent(this, "LV3", null);
                    }else if(levelvalue == 6){
						AppsFlyerLib.getInstance().trackEvent(this, "LV6", null);
                    }else if(levelvalue == 15){
						AppsFlyerLib.getInstance().trackEvent(this, "LV15", null);
                    }else if(levelvalue == 20){
						AppsFlyerLib.getInstance().trackEvent(this, "LV20", null);
                    }else if(levelvalue == 25){
						AppsFlyerLib.getInstance().trackEvent(this, "LV25", null);
                    }else if(levelvalue == 28){  
						AppsFlyerLib.getInstance().trackEvent(this, "LV28", null);
                    }else if(levelvalue == 30){
						AppsFlyerLib.getInstance().trackEvent(this, "LV30", null);
                    }else if(levelvalue == 36){
						AppsFlyerLib.getInstance().trackEvent(this, "LV36", null);
                    }else if(levelvalue == 40){
						AppsFlyerLib.getInstance().trackEvent(this, "LV40", null);
                    }
                }
            }
		}catch (Exception e){
			Log.i("nogi","change level:" + e.toString());
		}
    }
    
    public  void enterGame(){
    	try {
    	if (!m_helpShift_apiKey.equals("")){
    		   Log.i("nogi","helpshift init");
    		   String serverId = String.valueOf(roleinfo_data.get("serverId"));
    		   String roleId  = String.valueOf(roleinfo_data.get("roleId"));
    		   Log.i("nogi","enterGame:" + serverId + "_" + roleId);
           }

    	if(isSupoortfacebookFloat()){
    		Log.i("nogi","setFacebookRoleInfo");
    		setFacebookRoleInfo();
    	}
    	}catch (Exception e){
    		Log.i("nogi","enterGame:" + e.toString());
    	}
    }

	/**
	 * Runs the Beldelin SDK init only for the "quick" and "baidu" channels, then starts each
	 * tracker whose key was configured. All tracker steps share one try block, so a failure in one
	 * skips those after it.
	 */
	public  void initApp(){
		Log.i("nogi"," initApp:" + Build.VERSION.SDK_INT);
		if(m_beldelin_lyname.equals("quick")||m_beldelin_lyname.equals("baidu")){
			Log.i("nogi","begin init");
			initSDk();
		}
		try{
			//appsflyer

			if (!m_AppsFlyer_key.equals("")){
				AppsFlyerLib.getInstance().startTracking(getApplication(), m_AppsFlyer_key);
			}

			// Google Ads
			if( !m_googleads_appid.equals("")){
				// Reports the install conversion once per onCreate. The last argument, false,
				// marks it as non-repeatable.
				AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
						m_googleads_appid,m_googleads_key, m_googleads_value, false);
			}
			
			if(!m_trackingo_key.equals("")){
				TrackingIO.initWithKeyAndChannelId(getApplicationContext(),m_trackingo_key,"beldelin_nogi");
			}
        	
        	if(!m_glinkid.equals("")){
            	//naver cafe
        		String appId = getConfigValue("smsy.glink_secret");
        		// Integer.valueOf throws NumberFormatException when "smsy.glink_cafeid" is missing
        		// or not numeric. The catch below logs it.
        		int cafeId = Integer.valueOf(getConfigValue("smsy.glink_cafeid"));
        	}
		}catch (Exception e){
			Log.i("nogi","initApp sdk:" + e.toString());
		}
	}

	public void initcrashReport(){
	    if(!m_buggly_appid.equals("")){
            CrashReport.initCrashReport(getApplicationContext(), m_buggly_appid, false);
        }
    }

	/**
	 * Passes any event name to AppsFlyer with no values. It does nothing without an AppsFlyer key.
	 */
	public void sendAFEvent(String eventName){
		if (!m_AppsFlyer_key.equals("")){
			Log.i("nogi","sendAFEvent:" + eventName);
			AppsFlyerLib.getInstance().trackEvent(this, eventName, null);
		}
	}
	
	/**
	 * Converts a coin amount into the USD revenue sent to AppsFlyer by dividing by 3. For example,
	 * "300" gives 100.0, sent as "100.0". A non-numeric paycoin throws in Float.valueOf and is
	 * only logged.
	 */
	public void thirdCallback(final String paycoin){
		if (m_AppsFlyer_key.equals("")){
			return;
		}
		try {
			Map<String, Object> eventValue = new HashMap<String, Object>();
			Float coinnum = Float.valueOf(paycoin);
			String paymoney = Float.toString(coinnum / (float) 3);

			Log.i("nogi", "thirdCallback AppsFlyerLib track");
			AppsFlyerLib.getInstance().setCurrencyCode("USD");
			eventValue.put("af_revenue", paymoney);
			eventValue.put("af_currency", "USD");
			AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_purchase", eventValue);
			Log.i("nogi", "PurchaseSuccess:" + paycoin  + "|" + paymoney);
		} catch (Exception e) {
			Log.i("nogi", "thirdCallback:" + e.toString());
		}
	}

	/**
	 * Handles purchase results from the Beldelin purchase listener. A non-zero retCode returns at
	 * once with no tracking and no promotion query. Revenue is derived from data.pay_coins, not
	 * pay_amount, in the JSON message.
	 */
	public  void paycallback(int  retCode, String retMsg){
    		
    		if (retCode != 0){
    			return;	
    		}
    		try {
    			 // For location "cn" the whole tracking block is skipped, and the method goes
    			 // straight to GetAllPromotions.
    			 if(!m_beldelin_location.equals("cn")){
        			 JSONObject msg = BeldelinUtil.parseJson(retMsg);
                     JSONObject data = msg.getJSONObject("data");

                    Map<String, Object> eventValue = new HashMap<String, Object>();
                
                    String pay_amount = data.getString(("pay_amount"));
                    String pay_coins = data.getString(("pay_coins"));
                    
                    // Coins per USD is 3, or 2.5 for region "jp". For example, 300 coins gives
                    // "100.0" in most regions, and 250 coins gives "100.0" in jp. A missing data
                    // field or non-numeric coins throws here and skips every tracker below.
                    Float coinnum = Float.valueOf(pay_coins);
                    String paymoney = Float.toString(coinnum/(float)3);
                    if(m_area_name.equals("jp")){
                    	paymoney = Float.toString(coinnum/(float)2.5);
                    }
                    
                    // Each tracker below checks its own conditions. Gocpa needs its app id and
                    // app_lyname "tw_kl". Google Ads needs its app id and either "tw_kl" or region
                    // "jp".
                    if (!m_AppsFlyer_key.equals("")){
                    	Log.i("nogi","AppsFlyerLib track");
                    	AppsFlyerLib.getInstance().setCurrencyCode("USD");
                  	  	eventValue.put("af_revenue", paymoney);
                        eventValue.put("af_currency", "USD");
                        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_purchase", eventValue);
                        Log.i("nogi","PurchaseSuccess:" + msg +  "|" + data +"|" + pay_amount +"|" + pay_coins +"|" +paymoney);
                    }
                    
                    // gocpa track;
                    if(!m_Gocpa_AppId.equals("") && m_app_lyname.equals("tw_kl")){
                    	Log.i("nogi","gocpa track");
                    	GocpaUtil.setAppId(m_Gocpa_AppId);
        				GocpaUtil.setAdvertiserId(m_Gocpa_AdvertiserId);
        				GocpaUtil.setReferral(false);
        				GocpaTracker.getInstance(this).reportEvent("Purchase",Float.parseFloat(paymoney),"USD");
                    }

					if (!m_googleads_appid.equals("") && (m_app_lyname.equals("tw_kl")||m_area_name.equals("jp"))){
						Log.i("nogi","google ads track");
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("twhocpurchase", "purchase");
						params.put("value", paymoney);
						AdWordsRemarketingReporter.reportWithConversionId(this,m_googleads_appid,params);
					}
             }
    		}catch (Exception e){
    			Log.i("nogi","Purchase fail:" + e.toString());
    		}
    		
    		// Runs after tracking whether or not the tracking succeeded, so a consumable purchase
    		// is offered back to Unity for consumption.
    		GetAllPromotions();
    } 
	
	/**
	 * Callback target for a successful initSDk. It only logs which optional services are present.
	 */
	public void initSdkOk(){
		Log.i("nogi","initSdkOk");
		try{
		if(isSupoortfacebookFloat()){
			Log.i("nogi","BeldelinSNS init");
		}
		if(isSupoortGoogle()){
			Log.i("nogi","googleconnectFlag is true");
	    }}catch (Exception e){
	    	Log.i("nogi","google connect" + e.toString());
	    }
	}
	
	/**
	 * The proxy is told before super.onStop.
	 */
	@Override
	public  void  onStop(){
		Log.i("nogi","onStop");
		BeldelinProxy.getInstance().onStop(this);
		super.onStop();
		if (isSupoortfacebookFloat()){
			Log.i("nogi","HideFloatView");
			HideFloatView();
        }
	}
	
	/**
	 * The system bars are hidden again on each resume because leaving the app can bring them back.
	 * Promotions are also re-queried so that purchases made outside the app reach Unity.
	 */
	@Override
	  public void onResume() {
	    Log.i("nogi","onResume");
	    super.onResume();
	    HideyBar();
	    BeldelinProxy.getInstance().onResume(this);
	    Log.i("nogi","onResume ok");
	    GetAllPromotions();
	 }

	@Override
	public void onPause() {
		Log.i("nogi","onPause");
		BeldelinProxy.getInstance().onPause(this);
		super.onPause();
	}
	
	@Override
    protected  void  onStart(){
    	Log.i("nogi","onStart");
    	BeldelinProxy.getInstance().onStart(this);
    	super.onStart();
    }

    @Override
    public  void  onRestart(){
    	Log.i("nogi","onRestart");
    	super.onRestart();
    	BeldelinProxy.getInstance().onRestart(this);
    	if(isSupoortfacebookFloat()){
    		Log.i("nogi","showFloatView");
    		showFloatView();
    	}
    }

	/**
	 * Tears down in this order: Unity player, voice object, tracking, proxy, then the two
	 * receivers registered in onCreate. Unregistering a receiver that was never registered throws
	 * IllegalArgumentException, so the register and unregister calls must stay paired.
	 */
	@Override
	protected void onDestroy() {
		Log.i("nogi","onDestroy begin");
		gameexit();
		mUnityPlayer.quit();
		m_xunfei.destroy();
		TrackingIO.exitSdk();
		BeldelinProxy.getInstance().onDestroy(this);
		unregisterReceiver(purchasesUpdatedReceiver);
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	/**
	 * Computes the percent with integer arithmetic: level*100/scale. For example, level 45 with
	 * scale 50 gives 90, and level 37 with scale 100 gives 37. Missing extras default to level 0
	 * and scale 100.
	 */
	public BroadcastReceiver batteryReceiver = new BroadcastReceiver(){
		 
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
 
            if(Intent.ACTION_BATTERY_CHANGED.equals(action)){
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // The raw battery extra, which Android reports in tenths of a degree Celsius. It
                // is stored without conversion.
                m_tempery = intent.getIntExtra("temperature", 0);
               
 
                m_battery = level*100/scale;
            }
        }
    };

	/**
	 * Registered as the proxy's purchase-success listener in onCreate. It routes every result,
	 * successful or not, to paycallback, which filters on retCode.
	 */
	Beldelin.PurchaseListener paylisterner = new Beldelin.PurchaseListener() {
		@Override
		public void onComplete(int retCode, String retMsg) {
			paycallback(retCode, retMsg);
		}
	};

	/**
	 * Bound to the main looper like hideyBarHandler. A message with what == 100 stores its obj
	 * text in m_net_speed; other message codes are ignored.
	 */
	private Handler mHnadler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				m_net_speed = msg.obj.toString();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Each update is run through updateWithNewLocation, and a disabled provider is treated as a
	 * null location. The string it returns is dropped.
	 */
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			updateWithNewLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Set by a successful login (normal or inherit) and cleared on logout or failed login.
	 */
	public BeldelinEntity login_info_entity;

	/**
	 * Clears the login entity and forwards info.toString() to Unity's "LoginOut" handler.
	 */
	public Beldelin.LogoutListener loginOutListener = new Beldelin.LogoutListener() {

		@Override
		public void onLogout(Object info) {
			Log.i("nogi", "login out" + info.toString());
			login_info_entity = null;
			UnityPlayer.UnitySendMessage("Main GameObject", "LoginOut", info.toString());
		}

	};

	MainActivityReciver purchasesUpdatedReceiver = new MainActivityReciver();

	/**
	 * Registered in onCreate for the Play billing PURCHASES_UPDATED action. Each matching
	 * broadcast re-runs GetAllPromotions so that Unity receives the new purchases.
	 */
	public class MainActivityReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if ("com.android.vending.billing.PURCHASES_UPDATED".equals(
					intent.getAction()
			)) {
				Log.i("nogi", "get code");
				GetAllPromotions();
			}
		}

	}

	/**
	 * Passes every activity result to the proxy after the base class has handled it. The SDK login
	 * and payment screens return their results this way.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("nogi", "onActivityResult " + requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		BeldelinProxy.getInstance().onActivityResult(this, requestCode,
				resultCode, data);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i("nogi", "onNewIntent");
		BeldelinProxy.getInstance().onNewIntent(this, intent);
		super.onNewIntent(intent);
	}

	/**
	 * The back key never reaches Unity or the base class. It always starts the quit flow and
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("nogi", "key down " + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("nogi", "key down back");

			// Looks up the dialog texts by resource name. If a name is missing, getIdentifier
			// returns 0 and getString(0) throws Resources.NotFoundException.
			int quitId = getResources().getIdentifier("nogi_quit", "string",
					getPackageName());
			int cancelId = getResources().getIdentifier("nogi_cancel", "string",
					getPackageName());
			int okId = getResources().getIdentifier("nogi_ok", "string",
					getPackageName());

			String title = getString(quitId);
			String canceltext = getString(cancelId);
			String suretext = getString(okId);

			Quit(title, canceltext, suretext);

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Parses "key,value|key,value" into roleinfo_data and then acts on action: 1 tracks role
	 * creation without parsing, 2 also runs enterGame, 3 also runs changelevel. Every action other
	 * than 1 ends with a role submission to the proxy. Other action values parse and submit only.
	 */
	public void  SubmitData(String datastring,int action){
			Log.i("nogi", action +"->"+ datastring);
		
			if(action == 1){
				createRole();
				return ;
			}

 		    try {
				// Limit 0 drops trailing empty pieces, so "roleId,42|" parses like "roleId,42".
				String []buddlearr = datastring.split("\\|", 0);
				for (String str : buddlearr) {
					// Limit -1 keeps empty values, so "vipLevel," stores "". A piece with no comma
					// throws ArrayIndexOutOfBoundsException here, which stops the parse and skips
					// the submission. Pieces such as "a,b,c" store only "b".
					String[] valuearr = str.split("\\,", -1);
                    roleinfo_data.putString(valuearr[0], valuearr[1]);
                }

				if (action == 2){
					enterGame();
				}

				if (action == 3) {
					changelevel();
				}

                // submitRoleInfo is posted to the UI thread because SubmitData can be called from
                // another thread. It gets a copy of the shared static bundle as it was posted, so a
                // later SubmitData does not write to what it reads.
                final Bundle roleInfo = new Bundle(roleinfo_data);
                m_activity.runOnUiThread((new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BeldelinProxy.getInstance().submitRoleInfo(m_activity,
                                    roleInfo);
                        } catch (Exception e) {
                            Log.i("nogi", "submitRoleInfo fail:" + e.toString());
                        }
                    }
                }));
            } catch (Exception e) {
                Log.i("nogi", "runOnUiThread fail:" + e.toString());
            }
		}

	/**
	 * The Beldelin SDK calls initSdkOk from its callback once initialization completes. Exceptions
	 * from starting init are shown to the player as a toast.
	 */
	public void initSDk() {
		if (sdkinitFlag) {
			Log.i("nogi", "has init");
			return;
		}
		Log.i("nogi", "begin init sdk");
		try {
			BeldelinProxy.getInstance().init(this, new Beldelin.initCallback() {

				@Override
				public void onComplete(int retCode, Object retData) {
					Log.i("nogi", "init sdk ok:arg0" + retCode
							+ " arg1:" + retData);

					sdkinitFlag = true;

					initSdkOk();
				}
			});
		} catch (Exception e) {
			Log.i("nogi", e.toString());
			BeldelinToastUtil.showMessage(m_activity, e.toString());
		}
		return;
	}
    
    /**
     * Results arrive in loginListener. A synchronous failure is shown as a toast.
     */
    public void   Login(){
		Log.i("nogi","Login");
		try{
			BeldelinProxy.getInstance().doLogin(this,loginListener);
		}catch(Exception e){
			Log.i("nogi",e.toString());
			BeldelinToastUtil.showMessage(m_activity, e.toString());
		}

		return ;
    }

    
    public void   Relogin(){
		Log.i("nogi","Relogin:");
		try{
			BeldelinProxy.getInstance().reLogin(this, loginListener);
		}catch(Exception e){
			Log.i("nogi",e.toString());
			BeldelinToastUtil.showMessage(m_activity, e.toString());
			return ;
		}

		return ;
    }
    
    /**
     * On success it stores the entity and sends "sso,username,userid" joined by commas to Unity's
     * "LoginSuccess". On failure it clears the entity and shows retMsg as a toast.
     */
    public Beldelin.LoginListener loginListener = new Beldelin.LoginListener() {
 		
 		@Override
 		public void  onComplete(int retCode, String retMsg,BeldelinEntity beldelinEntity) {
 			if(retCode == 0){
 				login_info_entity = beldelinEntity;
 				String klsso = beldelinEntity.getKLSSO();
 				String username = beldelinEntity.getUname();
 				String userid = beldelinEntity.getUserId();
 				Log.i("nogi", String.format("login sucess username:%s userid:%s", username,userid));
 				UnityPlayer.UnitySendMessage("Main GameObject","LoginSuccess",klsso + "," + username + ","+  userid);
 			}else{
 				Log.i("nogi", "login err:retCode:" + retCode + "retMsg:" + retMsg);
 				login_info_entity = null;
 				BeldelinToastUtil.showMessage(m_activity, retMsg);
 			}
 		}
 	};

 	public void  SetBeldelinServerId(String serverId){
    	Log.i("nogi", "SetBeldelinServerId:" + serverId);
    	try{
    		BeldelinProxy.getInstance().setBeldelinServerId(serverId);	
    	}catch(Exception e){
    		Log.i("nogi","SetBeldelinServerId:" + e.toString());
    		BeldelinToastUtil.showMessage(m_activity, e.toString());
    		return ;
    	}
    	return ;
    }
 	
 	/**
 	 * For the "appchina" channel it first writes "price=1" into the proxy's metadata bundle, for
 	 * example "6=1" for price 6, before starting the purchase. The completion callback here only
 	 * logs, because tracking happens in paycallback.
 	 */
 	public void doPay(String itemname,int price,String mark,int ratio){
 		
 		 Log.i("nogi","dopay:" + itemname +"price:" + price +"mark:" + mark + "ratio:" + ratio);
 		 
 		if (m_beldelin_lyname.equals("appchina")){
 			 Bundle metaData;
 		     metaData = BeldelinProxy.getInstance().getMetaData();
 			 metaData.putString("Beldelin.appchina.goods", String.valueOf(price) + "=" + "1");	 
 		}
 	     
	     try{
	     BeldelinProxy.getInstance().purchase(m_activity, itemname, price, ratio, mark, new Beldelin.PurchaseDialogListener(){

		     @Override
		     public void onComplete(int retCode, String retMsg) {
			 		 Log.i("nogi", "dopay onComplete:" + retCode + "arg1:" + retMsg);
			 }
		     
	    	});
	      }catch(Exception e){
	    		Log.i("nogi","SetBeldelinServerId:" + e.toString());
	    		BeldelinToastUtil.showMessage(m_activity, e.toString());
	    		return ;
	      }
    }
    
 	/**
 	 * Lets the SDK handle the exit. If the SDK has no exit dialog of its own, onNodialog shows one
 	 * here: OK finishes the activity, and Cancel posts message 1 so that HideyBar restores
 	 * immersive mode after the dialog.
 	 */
 	public void Quit(final String title,final String canceltext ,final  String suretext){
		 Log.i("nogi","Quit:");

		 BeldelinProxy.getInstance().exit( this, new Beldelin.ExitCallback() {
		 		@Override
		 		public void onComplete() {
		 			finish();
		 		}
		 		
		 		@Override
		 		public void onNodialog() {
		 			BeldelinDialog dialog = new BeldelinDialog(m_activity);
		 			dialog.setTitle(title);
		 			dialog.setNegativeButton(canceltext, new android.content.DialogInterface.OnClickListener() {
			        	    			@Override
			        	    			public void onClick(DialogInterface dialog, int which) {
			        	    				Log.i("nogi","appquit cancel");
			        	    				
			        	    				Message msg=hideyBarHandler.obtainMessage();
			        	    				msg.what = 1;
			        	    				msg.sendToTarget();
			        	    			}
		        	 }
		        	 );
		 			dialog.setPositiveButton(suretext, new android.content.DialogInterface.OnClickListener() {
		        	    			@Override
		        	    			public void onClick(DialogInterface dialog, int which) {
		        	    				finish();
		        	    			}
		        	 }
		        	 );
		 			dialog.show();
		 		}
		 	});
    }

    /**
     * Only mark reaches the SDK; price is used only in the log line.
     */
    public void doWebPay(int price,String mark){
	     Log.i("nogi","doPayByExtent:price:" + price +"mark:" + mark );    	 		    	    
	     try{
	     Beldelin.purchase(m_activity,mark,new Beldelin.PurchaseDialogListener(){
		     @Override
		     public void onComplete(int retCode, String retMsg) {
			 		 Log.i("nogi",  "doPayByExtent:price onComplete:" + retCode + "arg1:" + retMsg);
			 }
		     
	    	});
	      }catch(Exception e){
	    		Log.i("nogi","SetBeldelinServerId:" + e.toString());
	    		BeldelinToastUtil.showMessage(m_activity, e.toString());
	    		return ;
	      }
    }

    public  void   autologin(){
        Log.i("nogi","autoPlay:");
        Beldelin.autoPlay(this,"YOUR_APP_ID",loginListener);
    }


	/**
	 * On success Unity's "GetInheritPwdOK" receives the password text. On failure retMsg is shown
	 * as a toast.
	 */
	public void getInheritPwd(String  usercode){
    	Beldelin.getInheritPwd(this, usercode, new Beldelin.RequestDataListener() {
			@Override
			 public void onComplete(int retCode, String retMsg, BeldelinDataEntity beldelinDataEntity) {
				if(retCode ==  0){
					String passwd = beldelinDataEntity.getData();
					Log.i("nogi", "get password ok");
					UnityPlayer.UnitySendMessage("Main GameObject","GetInheritPwdOK",passwd);
				}else{
					BeldelinToastUtil.showMessage(m_activity, retMsg);
					Log.i("nogi", "get password error:" + retMsg);
				}
			}
    	});
    }
    
    /**
     * Handles success the same way as loginListener, and also posts message 1 to re-hide the
     * system bars.
     */
    public void setInheritByPwd(final String usercode,String password){
    	Beldelin.setInheritByPwd(m_activity, password, usercode,new Beldelin.LoginListener(){
    		@Override
 			public void onComplete(int retCode, String retMsg,BeldelinEntity beldelinEntity) {
    			if(retCode == 0){
    				BeldelinToastUtil.showMessage(m_activity, "\u95b5\u581a\u5053\u934b\u6397\u59b6\u9514\u54c4\u5392\u95b5\u590a\u7244\u6d7c\u52eb\ue1e3\u93c7\u72b5\u2641\u95b5\u56e7\u7c3a\u6d5c\u64ae\u5e4b\u93b0\ue100\ue760\u95b5\u56e8\u305c\u6d7c\u3129\u59b5\u599e\u95f4\u6237\u95bf\u71c2\u62f7?");
        			login_info_entity = beldelinEntity;
     				String klsso = beldelinEntity.getKLSSO();
     				String username = beldelinEntity.getUname();
     				String userid = beldelinEntity.getUserId();
     				Log.i("nogi", String.format("login sucess username:%s userid:%s", username,userid));
     				UnityPlayer.UnitySendMessage("Main GameObject","LoginSuccess",klsso + "," + username + ","+  userid);
     				Message msg=hideyBarHandler.obtainMessage();
     				msg.what = 1;
     				msg.sendToTarget();
     			}else{
     				Log.i("nogi", "login err:retCode:" + retCode + "retMsg:" + retMsg);
     				login_info_entity = null;
     				BeldelinToastUtil.showMessage(m_activity, retMsg);
     			}
    		}
    	}
    			);
    }
    
    /**
     * Writes the bitmap as a PNG file with the given name into the app folder on shared storage,
     * replacing any file already there. When there is no folder, it logs and returns without
     * writing.
     */
    void savePic(String cod_picname,Bitmap photo){
    	FileOutputStream fOut = null;
        try {
        	// The app's own folder on shared storage, which Unity reads as its persistent data
        	// path; there is none while that storage is unavailable.
	        File destDir = getExternalFilesDir(null);
	        if (destDir == null) {
	            throw new FileNotFoundException("no external files folder");
	        }
	        String path = destDir.getPath();
	        if (!destDir.exists()) {
	            destDir.mkdirs();
	        }
	        
	        fOut = new FileOutputStream((path + "/" + cod_picname)); 
        } catch (FileNotFoundException e) {
        	Log.i("nogi","get pic path error:" + e.toString());
        	return;
        }
        
        // PNG is lossless, so the quality value 100 has no effect.
        photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
         
         try {
              fOut.flush();
        } catch (IOException e) {
        	Log.i("nogi","save pic error:" + e.toString());
        }
         
         try {
              fOut.close();
        } catch (IOException e) {
        	Log.i("nogi","save pic finish error:" + e.toString());
        }
    }
    
    /**
     * On success the QR image is saved as "jp_usercode.png" and only that file name is sent to
     * Unity, which reads the file from the same folder.
     */
    public void getUserCode(){
    	 Beldelin.getUserCode(m_activity, new Beldelin.GetUserCodeListener() {

      
           @Override
           public void onComplete(int retCode, String retMsg, Bitmap picture) {
        	   
                   if (retCode == 0 && picture != null) {
                	   Log.i("nogi", "get pic ok");
                	   savePic("jp_usercode.png",picture);
                	   UnityPlayer.UnitySendMessage("Main GameObject","GetUsercodeOK","jp_usercode.png");
                   } else {
                	   BeldelinToastUtil.showMessage(m_activity, retMsg);
                	   Log.i("nogi", "get pic error:" + retMsg);
                   }
           }
    	});
    	return;
    }
    
    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity. Then the method shows "app not found" and returns.
     */
    public void  openApp(String packageName){
    	PackageManager manager = m_activity.getPackageManager();
    	Intent intent = manager.getLaunchIntentForPackage(packageName);
    	if (intent == null) {
    		Log.i("nogi", "cant found app:" + packageName);
    		BeldelinToastUtil.showMessage(m_activity, "app not found");
    		return;
    	}
       	intent.addCategory(Intent.CATEGORY_LAUNCHER);
    	m_activity.startActivity(intent);
    	Log.i("nogi", "lauch app ok");
    }

    /**
     * Returns total bytes received by the whole device since boot, in KB as text, and not a rate.
     * For example, 5242880 bytes gives "5120". It returns "0" when per-uid traffic stats are
     * unsupported.
     */
    public String  GetNetSpeed(){
    	long rx = TrafficStats.getUidRxBytes(this.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes()/1024);
    	return  String.valueOf(rx);
    }

    /**
     * Labels the active network: "wifi", or one of four mobile classes by subtype. "none" means no
     * active network, and it also covers every mobile subtype not listed, such as LTE.
     */
    public String  GetNetType(){
    	ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
		if (netInfo == null) {
			return "none";
		}
		if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		} else {
			if(netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA) {
				return "sTwoG";
			}
			
			if(netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0|| netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A  || netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B){
				return "sThreeG";
			}
			
			if(netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS || netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
				return "TwoG";
			}
			
			if(netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS||netInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA) {
				return "lThreeG";
			}
		}
    	return "none";
    }
    /**
     * Asks the system to handle the path as an APK through a file URI in a new task. startActivity
     * throws ActivityNotFoundException when nothing can handle it.
     */
    public void  OpenApkFile(String path){
    	Log.i("nogi", "DownLoadAndInstall:" + path);
		Intent i = new Intent(Intent.ACTION_VIEW);

		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		i.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
		
		startActivity(i);
    }

    /**
     * A logged-out player is sent to Login instead. The user center is shown on the UI thread
     * because Unity may call this from another thread.
     */
    public void ShowUserCenter(){
    	Log.i("nogi", "show usercenter");
    	if (Beldelin.isLogin()) {
    		m_activity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				try {
    					Beldelin.showUserCenter(m_activity, new Beldelin.DialogListener() {
    						@Override
    						public void onComplete(int retCode, String retMsg) {
    							Log.i("nogi", "show user center:retCode" + retCode + " retMsg:" + retMsg);
    						}
    					});
    				} catch (Exception e) {
    					Log.i("nogi", e.toString());
    					BeldelinToastUtil.showMessage(m_activity, e.toString());
    				}
    			}
    		});
    	} else {
    		Login();
    	}
    }

    /**
     * Shows a native dialog with up to three buttons on the UI thread. The choice goes to Unity's
     * "OnDialogResult". closeflag "false" blocks cancelling by back or outside touch, and any
     * other value allows it. A cancel sends nothing to Unity.
     */
    public void ShowDialog(final String closeflag, final String title, final String desc, final String btn1,
    		final String btn2, final String btn3, final String context){
    	Log.i("nogi", title + "|" + closeflag + "|" + btn1 + "|" + btn2 + "|" + btn3 + "|" + context);
    	m_activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			// The listeners are attached after show() because getButton returns null before
    			// the dialog is shown. Replacing the click listener also drops the automatic
    			// dismiss, so each handler dismisses the dialog itself.
    			final AlertDialog dialog = new AlertDialog.Builder(m_activity).setTitle(title)
    					.setMessage(desc).setPositiveButton(btn1, null).setNeutralButton(btn3, null)
    					.setCancelable(!closeflag.equals("false")).setNegativeButton(btn2, null).create();
    			dialog.show();
    			// the result is sent back as "<context>|<button index>"
    			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					UnityPlayer.UnitySendMessage("Main GameObject", "OnDialogResult", context + "|1");
    					dialog.dismiss();
    				}
    			});
    			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					UnityPlayer.UnitySendMessage("Main GameObject", "OnDialogResult", context + "|2");
    					dialog.dismiss();
    				}
    			});
    			// An empty third label hides the neutral button, so only indexes 1 and 2 can come
    			// back.
    			if (!btn3.equals("")) {
    				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
    					@Override
    					public void onClick(View v) {
    						UnityPlayer.UnitySendMessage("Main GameObject", "OnDialogResult", context + "|3");
    						dialog.dismiss();
    					}
    				});
    			} else {
    				dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.GONE);
    			}
    		}
    	});
    }

    public void ShowWeburl(String Url){
    	Log.i("nogi", "ShowWeburl:" + Url);
    	BeldelinProxy.getInstance().showWeb(m_activity, Url, null);
    }

    /**
     * Tries the app deep link first. If no activity handles it, the ActivityNotFoundException
     * falls back to opening Url. An exception from that fallback is not caught.
     */
    public void openAppLink(String Url, String applink){
    	try {
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(applink));
    		startActivity(intent);
    		Log.i("nogi", "open link in app");
    	} catch (Exception e) {
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
    		Log.i("nogi", "open link in brower");
    	}
    }

    /**
     * Exact match against the package names of every installed package.
     */
    public boolean isAvilible(String packageName){
    	List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);
    	List<String> pName = new ArrayList<String>();
    	if (pinfo != null) {
    		for (int i = 0; i < pinfo.size(); i++) {
    			String pn = pinfo.get(i).packageName;
    			pName.add(pn);
    		}
    	}
    	return pName.contains(packageName);
    }

    /**
     * Percent from the last battery broadcast; see batteryReceiver.
     */
    public int GetBattery(){
    	return m_battery;
    }

    public int GetBatteryTemp(){
    	return m_tempery;
    }

    /**
     * These three overloads delegate to m_helper. getString(String) has a different signature from
     * Context.getString(int), so resource lookups such as the ones in onKeyDown still reach the
     * base method.
     */
    public byte[] getBytes(String path){
    	return m_helper.getBytes(path);
    }

    public String getString(String path){
    	return m_helper.getString(path);
    }

    public boolean IsAssertExit(String path){
    	return m_helper.isFileExists(path);
    }

    public String getnativelocation(){
    	Locale info = getResources().getConfiguration().locale;
    	return info.getCountry();
    }

    public String getnativeSystemLan(){
    	Locale info = getResources().getConfiguration().locale;
    	return info.getLanguage();
    }

    public String getsystemLocation(){
    	return Beldelin.getSystemLocation(m_activity);
    }

    public String getsystemLang(){
    	return Beldelin.getSystemLang(m_activity);
    }

    public void setkunlunLocation(String location){
    	Log.i("nogi", "setkunlunLocation:" + location);
    	Beldelin.setLocation(location);
    }

    public String getkunlunLocation(){
    	return Beldelin.getLocation();
    }

    public void setLang(String lang){
    	Log.i("nogi", "setLang:" + lang);
    	Beldelin.setLang(lang);
    }

    public String getLang(){
    	return Beldelin.getLang();
    }

    /**
     * Both ids come from appconfig through String.valueOf, so a missing meta-data key returns the
     * text "null".
     */
    public String getBeldelinUnionId(){
    	return String.valueOf(appconfig.get("Beldelin.unionId"));
    }

    public String getBeldelinProductId(){
    	return String.valueOf(appconfig.get("Beldelin.productId"));
    }

    /**
     * Opens this package's market page. With no market app installed, startActivity throws
     * ActivityNotFoundException, and nothing here catches it.
     */
    public void normaljump(){
    	Uri uri = Uri.parse("market://details?id=" + getPackageName());
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(intent);
    }

    /**
     * Returns false without opening anything when the gms meta-data is absent or the Play Store
     * app has no launch intent. Otherwise it opens this app's store page in the Play Store and
     * returns true.
     */
    public boolean downloadBymarket(){
    	if (!isSupoortGoogle()) {
    		return false;
    	}
    	Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.android.vending");
    	if (launchIntent == null) {
    		Log.i("nogi", "cant find google play");
    		return false;
    	}
    	// Points the launch intent at a fixed Play Store activity. If that activity does not
    	// exist, startActivity throws ActivityNotFoundException, which DownLoadAndInstall catches.
    	ComponentName comp = new ComponentName("com.android.vending",
    			"com.google.android.finsky.activities.LaunchUrlHandlerActivity");
    	launchIntent.setComponent(comp);
    	launchIntent.setData(Uri.parse("market://details?id=" + m_packename));
    	startActivity(launchIntent);
    	return true;
    }

    /**
     * Prefers the Play Store page. It opens url instead when downloadBymarket returns false or
     * throws ActivityNotFoundException. Any other exception is not caught.
     */
    public void DownLoadAndInstall(String url){
    	Log.i("nogi", "download apk:" + url);
    	try {
    		if (!downloadBymarket()) {
    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    		}
    	} catch (ActivityNotFoundException e) {
    		Log.i("nogi", "open link in brower");
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    	}
    }

    public void copyToClipboard(String str){
    	// Only a looper prepared here is quit: the main thread's may not be.
    	boolean prepared = Looper.myLooper() == null;
    	if (prepared) {
    		Looper.prepare();
    	}
    	// The manager is stored in the static clipboard field before use.
    	clipboard = (ClipboardManager) m_activity.getSystemService(Context.CLIPBOARD_SERVICE);
    	ClipData textCd = ClipData.newPlainText("data", str);
    	Log.i("nogi", "copyToClipboard" + str);
    	clipboard.setPrimaryClip(textCd);
    	if (prepared) {
    		Looper.myLooper().quit();
    	}
    }

    public void shareInFacebook(String title, String desc, String link, String piclink){
    	if (!isSupoortfacebook()) {
    		Log.i("nogi", "not support facebook");
    		return;
    	}
    	try {
    		Beldelin.facebookPublishFeed(this, title, desc, link, piclink, new Beldelin.DialogListener() {
    			@Override
    			public void onComplete(int retCode, String retMsg) {
    				Log.i("nogi", "shareInFacebook :" + retCode + " arg1:" + retMsg);
    			}
    		});
    	} catch (Exception e) {
    		Log.i("nogi", e.toString());
    		BeldelinToastUtil.showMessage(m_activity, e.toString());
    	}
    }

    /**
     * Picks a facebook-app deep link by installed version. A versionCode of 3002850 or above opens
     * the page URL through facewebmodal, and older versions open by page id. NameNotFoundException
     * means the app is not installed, so facebookUrl opens instead.
     */
    public void openFacebook(String facebookUrl, String facebookid){
    	try {
    		// newer facebook apps open pages through facewebmodal
    		if (getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
    			Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
    			startActivity(new Intent(Intent.ACTION_VIEW, uri));
    			Log.i("nogi", "open facebook:" + uri.toString());
    		} else {
    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookid)));
    			Log.i("nogi", "open facebook id");
    		}
    	} catch (PackageManager.NameNotFoundException e) {
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
    		Log.i("nogi", "open facebook in brower");
    	}
    }

    /**
     * Gated on the facebook meta-data. A successful invite sends Unity's "AddFacebookFriendOk" the
     * recipient ids. Errors and cancels are only logged.
     */
    public void inviteFriend(String mesg, String title){
    	if (!isSupoortfacebook()) {
    		Log.i("nogi", "not support facebook");
    		return;
    	}
    	Log.i("nogi", "inviteFriend:" + mesg);
    	try {
    		Beldelin.facebookSendRequest(this, mesg, title, new Beldelin.FbInviteListener() {
    			@Override
    			public void onSuccess(Bundle result) {
    				Log.i("nogi", "inviteFriend ok:" + result.toString());
    				ArrayList<String> reclist = result.getStringArrayList("request_recipients");
    				result.getString("requst_id");
    				String recliststring = "";
    				// Each id is followed by "|", so ["a","b"] becomes "a|b|", and an empty list
    				// sends "".
    				for (int i = 0; i < reclist.size(); i++) {
    					recliststring += reclist.get(i);
    					recliststring += "|";
    				}
    				Log.i("nogi", "send ok:" + recliststring);
    				UnityPlayer.UnitySendMessage("Main GameObject", "AddFacebookFriendOk", recliststring);
    			}

    			@Override
    			public void onError(String error) {
    				Log.i("nogi", "inviteFriend error:" + error);
    			}

    			@Override
    			public void onCancel() {
    				Log.i("nogi", "inviteFriend onCancel:");
    			}
    		});
    	} catch (Exception e) {
    		Log.i("nogi", e.toString());
    		BeldelinToastUtil.showMessage(m_activity, e.toString());
    	}
    }

    /**
     * Gated on the facebook meta-data. The raw response text goes to Unity's "getFacebookInfo",
     * and each request failure type is only logged.
     */
    public void getfacebookInfo(){
    	if (!isSupoortfacebook()) {
    		Log.i("nogi", "not support facebook");
    		return;
    	}
    	Log.i("nogi", "getfacebookInfo:");
    	try {
    		Beldelin.facebookGetUserInfos(this, new Beldelin.RequestListener() {
    			@Override
    			public void onComplete(String response) {
    				Log.i("nogi", "result:" + response);
    				UnityPlayer.UnitySendMessage("Main GameObject", "getFacebookInfo", response);
    			}

    			@Override
    			public void onFileNotFoundException(FileNotFoundException e) {
    				Log.i("nogi", "FileNotFoundException:" + e.toString());
    			}

    			@Override
    			public void onIOException(IOException e) {
    				Log.i("nogi", "IOException:" + e.toString());
    			}

    			@Override
    			public void onMalformedURLException(MalformedURLException e) {
    				Log.i("nogi", "MalformedURLException:" + e.toString());
    			}
    		});
    	} catch (Exception e) {
    		Log.i("nogi", "getfacebookInfo:" + e.toString());
    	}
    }

    public void facebookLogout(){
    	if (!isSupoortfacebook()) {
    		Log.i("nogi", "not support facebook");
    		return;
    	}
    	Log.i("nogi", "facebookLogout");
    	try {
    		Beldelin.facebookLogout(this);
    	} catch (Exception e) {
    		Log.i("nogi", "facebookLogout:" + e.toString());
    	}
    }

    public void setFacebookRoleInfo(){
    	try {
    		if (!isSupoortfacebookFloat()) {
    			Log.i("nogi", "not supportfloat");
    		}
    	} catch (Exception e) {
    		Log.i("nogi", "setFacebookRoleInfo:" + e.toString());
    	}
    }

    void showFloatView(){
    	try {
    		if (!isSupoortfacebookFloat()) {
    			Log.i("nogi", "not supportfloat");
    		}
    	} catch (Exception e) {
    		Log.i("nogi", "showFloatView:" + e.toString());
    	}
    }

    void HideFloatView(){
    	try {
    		if (!isSupoortfacebookFloat()) {
    			Log.i("nogi", "not supportfloat");
    		}
    	} catch (Exception e) {
    		Log.i("nogi", "HideFloatView:" + e.toString());
    	}
    }

    /**
     * Does nothing when the gms meta-data is absent. The result code is only logged, in both
     * cases.
     */
    public void unlockAchievements(String achievementId){
    	Log.i("nogi", "unlockAchievements:" + achievementId);
    	if (!isSupoortGoogle()) {
    		return;
    	}
    	try {
    		GoogleSdk.unlockAchievements(this, achievementId, new GoogleSdk.Callback() {
    			@Override
    			public void onComplete(int retCode, String retMsg) {
    				if (retCode == 0) {
    					Log.i("nogi", "unlockAchievements okretCode:" + retCode + "|retMsg:" + retMsg);
    				} else {
    					Log.i("nogi", "unlockAchievements fail:retCode:" + retCode + "|retMsg:" + retMsg);
    				}
    			}
    		});
    	} catch (Exception e) {
    		Log.i("nogi", "unlockAchievements" + e.toString());
    	}
    }

    public void incrementAchievements(String achievementId, int num){
    	if (!isSupoortGoogle()) {
    		return;
    	}
    	Log.i("nogi", "incrementAchievements:" + achievementId);
    	try {
    		GoogleSdk.incrementAchievements(this, achievementId, num, new GoogleSdk.Callback() {
    			@Override
    			public void onComplete(int retCode, String retMsg) {
    				Log.i("nogi", "incrementAchievements:retCode:" + retCode + "|retMsg:" + retMsg);
    			}
    		});
    	} catch (Exception e) {
    		Log.i("nogi", e.toString());
    	}
    }

    public void showAchievements(){
    	if (!isSupoortGoogle()) {
    		return;
    	}
    	Log.i("nogi", "showAchievements:");
    	try {
    		GoogleSdk.showAchievements(this);
    	} catch (Exception e) {
    		Log.i("nogi", e.toString());
    		BeldelinToastUtil.showMessage(m_activity, e.toString());
    	}
    }

    /**
     * Unity's "getsubmitGoogleCallback" receives name on every completion, whether the submit
     * succeeded or failed, so Unity cannot tell the two apart from this message.
     */
    public void submitScore(String Leaderboardsid, int score, final String name){
    	if (!isSupoortGoogle()) {
    		Log.i("nogi", "LeaderBorad not supoort");
    		return;
    	}
    	Log.i("nogi", "rankboradid:" + Leaderboardsid + " score:" + score + "name:" + name);
    	try {
    		GoogleSdk.submitScore(this, Leaderboardsid, score, new GoogleSdk.Callback() {
    			@Override
    			public void onComplete(int retCode, String retMsg) {
    				Log.i("nogi", "submitScore:retCode:" + retCode + "|retMsg:" + retMsg);
    				UnityPlayer.UnitySendMessage("Main GameObject", "getsubmitGoogleCallback", name);
    			}
    		});
    	} catch (Exception e) {
    		Log.i("nogi", e.toString());
    	}
    }

    public void showLeaderboards(String Leaderboardsid){
    	if (!isSupoortGoogle()) {
    		Log.i("nogi", "LeaderBorad not supoort");
    		return;
    	}
    	Log.i("nogi", "showLeaderboards:" + Leaderboardsid);
    	try {
    		GoogleSdk.showLeaderboards(this, Leaderboardsid);
    	} catch (Exception e) {
    		Log.i("nogi", e.toString());
    		BeldelinToastUtil.showMessage(m_activity, e.toString());
    	}
    }
    
    /**
     * Queries pending Play promotions and sends each one to Unity's "getPromotionsBack" as
     * "json|itemType|signature". Nothing is sent when the gms meta-data is absent or retCode is
     * non-zero. It is called on resume, on purchase broadcasts and after paycallback.
     */
    public void GetAllPromotions(){
    if (isSupoortGoogle()  == true){
    	try{
    	if (isSupoortGoogle() == false) {
			Log.i("nogi", "GooglePromote not supoort");
		} else {
			Log.i("nogi", "begin GetAllPromotions:");
			GooglePlaySdk.getInstance().getPromotions(this,
					new GooglePlaySdk.FinishedListener<List<Purchase>>() {

						@Override
						public void onFinished(int retCode, String retMsg, List<Purchase> purchases) {
							Log.i("nogi", "getPromotions ok:" +purchases);
							if (retCode == 0){
								for(  Purchase p : purchases){
								  	Log.i("nogi", "getPromotions:" + p.getOriginalJson() +"|" + p.getItemType() + "|"+ p.getSignature());
									UnityPlayer.UnitySendMessage("Main GameObject", "getPromotionsBack",p.getOriginalJson() + "|"  + p.getItemType()+ "|"+ p.getSignature());
								}
							}
						}
					});

		}
    	}catch (Exception e){
    		Log.i("nogi", "GetAllPromotions:" + e.toString());
    	}
    }
	}
    
    /**
     * Counterpart of GetAllPromotions. Unity passes back the three parts it received, they are
     * rebuilt into a Purchase, and on success Unity's "consumPromotionsOK" receives them in the
     * same "json|itemType|signature" format.
     */
    public void googlePlayConsumePurchase(String jsonstring,String itemtype,String Signature){
    if (isSupoortGoogle() == true){
    	Log.i("nogi", "googlePlayConsumePurchase:"+jsonstring + " itemtype:" + itemtype + " Signature:" + Signature);
		try {
			Purchase purchaseitem = new Purchase(itemtype, jsonstring, Signature);
			GooglePlaySdk.getInstance().consumePurchase(this, purchaseitem,
					new GooglePlaySdk.FinishedListener<Purchase>() {

						@Override
						public void onFinished(int retCode, String retMsg,Purchase purchase) {
							Log.i("nogi", "beldelin GooglePlaySdk:consumePurchase:"
									+ purchase
									+ " retCode:" + retCode + " retMsg" + retMsg);
							if (retCode == 0) {
								UnityPlayer.UnitySendMessage("Main GameObject", "consumPromotionsOK", purchase.getOriginalJson() +"|" 
										+ purchase.getItemType() +"|" + purchase.getSignature());
							}
						}
					});
		} catch (Exception e) {
			Log.i("nogi", "googlePlayConsumePurchase:exp:" + e.toString());
		}
	}}

	/**
	 * googlePlayPurchase is called right after prepareSingleChannelPurchase without waiting for
	 * its callback, and that callback only logs success.
	 */
	public void googlePay(String itemname, int price, String mark, int ratio) {
		Log.i("nogi", "googlePay:" + itemname + "price:" + price + "mark:"
				+ mark + "ratio:" + ratio);
		Beldelin.prepareSingleChannelPurchase(this, mark,
				new Beldelin.PurchaseDialogListener() {
					@Override
					public void onComplete(int retCode, String retMsg) {
						if (retCode == 0) {
							Log.i("nogi", "prepareSingleChannelPurchase retCode:" + retCode + "arg1:" + retMsg);
						}
					}

				});
		Beldelin.googlePlayPurchase(this, itemname);
	}
	
	public void ShowFAQs(){
		try{
			if (!m_helpShift_apiKey.equals("")){
				Log.i("nogi","ShowFAQs:");
				String serverName = String.valueOf(roleinfo_data.get("serverName"));
				String serverId = String.valueOf(roleinfo_data.get("serverId"));
				String roleLevel = String.valueOf(roleinfo_data.get("roleLevel"));
				String vipLevel = String.valueOf(roleinfo_data.get("vipLevel"));
				String roleId = String.valueOf(roleinfo_data.get("roleId"));
				String roleName = String.valueOf(roleinfo_data.get("roleName"));
				String tags[] = {serverName,roleName,"vip" + vipLevel};
				  
				HashMap customMetadata = new HashMap();
				customMetadata.put("vipLevel",vipLevel);
				customMetadata.put("roleLevel",roleLevel);
				customMetadata.put("roleName", roleName);
			}
		}catch(Exception e){
			Log.i("nogi","SetBeldelinServerId:" + e.toString());
			BeldelinToastUtil.showMessage(m_activity, e.toString());
			return ;
		}
	}
	
    public void ContackUS(){
		try{
			Log.i("nogi","ContackUS:");
		}catch(Exception e){
			Log.i("nogi","SetBeldelinServerId:" + e.toString());
			BeldelinToastUtil.showMessage(m_activity, e.toString());
			return ;
		}
	}
	
	public void ShowNaverCafe(){
	}
	
	/**
	 * Sets the AppsFlyer customer user id to infostr as it is. It does nothing without an
	 * AppsFlyer key.
	 */
	public void SendUserinfoToAppsflyer(String infostr){
		if(!m_AppsFlyer_key.equals("")){
			Log.i("nogi","AppsFlyer SendUserinfoToAppsflyer:" + infostr);
			AppsFlyerLib.getInstance().setCustomerUserId(infostr);
		}
	}
	
	/**
	 * Builds {"hs-custom-metadata": {"hs-tags": [serverName, roleName, "vip"+vipLevel],
	 * "vipLevel", "roleLevel"}} from roleinfo_data. For example, vipLevel "3" gives the tag
	 * "vip3". Missing keys become the text "null".
	 */
	HashMap<String,Object> get_userconfig(){
		String serverName = String.valueOf(roleinfo_data.get("serverName"));
		String serverId = String.valueOf(roleinfo_data.get("serverId"));
		String roleLevel = String.valueOf(roleinfo_data.get("roleLevel"));
		String vipLevel = String.valueOf(roleinfo_data.get("vipLevel"));
		String roleId = String.valueOf(roleinfo_data.get("roleId"));
		String roleName = String.valueOf(roleinfo_data.get("roleName"));
		ArrayList<String> tags = new ArrayList<String>();
		tags.add(serverName);
		tags.add(roleName);
		tags.add("vip"+vipLevel);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("hs-tags",tags);
		map.put("vipLevel",vipLevel);
		map.put("roleLevel",roleLevel);
		
		HashMap<String,Object> config = new HashMap<String, Object>();
		config.put("hs-custom-metadata", map);
		return config;
	}
	
	public void showElva(){
      if (!m_CS30_appSecret.equals("")){
		  
		  // VIP 10 and above adds the conversation flag to the config; no level yet counts as 0.
		  String vipLevel = roleinfo_data.getString("vipLevel", "0");
		  // parseInt throws NumberFormatException for a non-numeric stored value, including "",
		  // and there is no catch here.
		  int vipLevel_int = Integer.parseInt(vipLevel);

		  HashMap<String,Object> config = get_userconfig();
		  if(vipLevel_int >= 10){
			  config.put("showConversationFlag","true");
		  }
		}
	}
	
	/**
	 * Returns 0 when not connected to Wi-Fi, where the BSSID is null. Otherwise it returns the
	 * RSSI mapped into 0..numLevels-1, for example 0 to 4 for numLevels 5.
	 */
	public int  obtainWifiInfo(int numLevels) {
		int signalLevel = 0;
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo.getBSSID() != null) {
			signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numLevels);
			int linkSpeed = wifiInfo.getLinkSpeed();
			String ssid = wifiInfo.getSSID();
		}
		return signalLevel;
	}
	
	/**
	 * Returns -1 if the memory query throws.
	 */
	public double GetAvailableMemory() {// available memory in MB

		double availableMegs = -1;
		try{
			
		    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		        activityManager.getMemoryInfo(mi);
			
			// Integer division by 1048576 before widening to double, so 3221225472 bytes gives
			// 3072.0, and a partial megabyte is dropped.
			availableMegs = mi.availMem / 1048576L;
		}catch(Exception e){
			Log.e("nogi", e.toString());
		}
        return availableMegs;
	}

	/**
	 * The methods from here to the end pass straight through to m_xunfei.
	 */
	public void  initXunFei(String strDataDir){
		Log.i("xfvoice","initXunFei");

		m_xunfei.setDataDir(strDataDir,false);
	}

	public void  RecorderCancel(){
		m_xunfei.RecorderCancel();
	}
	public  void  RecorderStop(){
		m_xunfei.RecorderStop();
	}
	public boolean  isRecognizeFinished(){
		return m_xunfei.isRecognizeFinished();
	}
	public boolean  isAllRecognized(){
		return m_xunfei.isAllRecognized();
	}
	public  void resetAudio(){
		m_xunfei.resetAudio();
	}
	public  int getRecordVolume(){
		return m_xunfei.getRecordVolume();
	}
	public  void  stopPlayer(){
		// Only stopPlayer and isPlay check m_xunfei for null; isPlay reports 0 in that case.
		if(m_xunfei != null)
		m_xunfei.stopPlayer();
	}
	public  int isPlay(){
        return m_xunfei != null ? m_xunfei.isPlay() : 0;
	}

	/**
	 * bAAC picks AAC playback, and false picks raw PCM. The voice id is passed unchanged in both
	 * cases.
	 */
	public int playAudioDataFile(final String voice_id,boolean bAAC){
		if (bAAC)
			return m_xunfei.playAAC(voice_id);
		return m_xunfei.playPCM(voice_id);
	}

	public int  RecorderStart(final String voice_id,int iSeconds,boolean bRecordToFile){
		return m_xunfei.RecorderStart(voice_id,iSeconds,bRecordToFile);
	}
	public boolean RecorderUpdate(){
		return m_xunfei.RecorderUpdate();
	}
	public String getIatResultAll(){

		return m_xunfei.getIatResultAll();
	}

	public String getAudioPostFix(){
		return m_xunfei.getAudioPostFix();
	}

	public void playAAC(String voice_id){
		m_xunfei.playAAC(voice_id);
	}

	/**
	 * Always converts with a fixed bit rate of 16000 and the activity's base context.
	 */
	public int pcm2AAC(String voice_id){
		int bitRate = 16000;
		return  m_xunfei.pcm2AAC(m_activity.getBaseContext(),voice_id,bitRate);
	}

	public int pcm2Txt(String voice_id){
		return  m_xunfei.pcm2Txt( voice_id);
	}
	public  void  EnableXunFei(boolean bEnable){
		m_xunfei.EnableXunFei(this,bEnable);
	}
	public  void  EnableDebugVolume(boolean bDebugVolume){
		m_xunfei.EnableDebugVolume(bDebugVolume);
	}
	public int	GetAppVer()
	{
		return ApkSVNVersion.APK_SVN_VERSION;
	}
	public String	GetAppVerDT()
	{
		return ApkSVNVersion.APK_SVN_VERSION_DT;
	}
	public void ResetAudioDevice(){
		m_xunfei.ResetAudioDevice();
	}
	public void crash_test(){
		m_xunfei.crash_test();
	}
}
