/*
 * Prepares channel-specific SDKs while the application attaches, and relays lifecycle calls to an
 * optional wrapper application. The static attachBaseContext reads debug mode, channel and SMS
 * channel from manifest metadata through BeldelinUtil. It then reflectively calls the setup entry
 * point that matches those values, so a missing SDK class only causes a caught, optionally logged
 * error. It may also create a wrapper Application in delegate, which onCreate and
 * onConfigurationChanged then forward to. Subclassing this class runs both static methods from the
 * matching hooks automatically.
 */
package com.beldelin.platform.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

public class BeldelinApplication extends Application {
	
	/**
	 * Set from metadata during attach; it gates all error logging here.
	 */
	private static boolean debugMode;
	/**
	 * Wrapper application, created at most once; it stays null when the SMS channel does not call
	 * for it or when creation fails.
	 */
	private static Application delegate;
	
	/***
	 * Beldelin attachBaseContext
	 * @param context
	 */
	public static void attachBaseContext(Application context){
		// Only the metadata value "true", in any case, turns debug logging on.
		debugMode = "true".equalsIgnoreCase(BeldelinUtil.getMetadata(context, "Beldelin.debugMode"));
		String channel = BeldelinUtil.getMetadata(context, "Beldelin.channel");
		
		if("baidu".equals(channel)){
			// The MultiDex install runs first, then the SDK's initApplication; each failure is
			// caught separately, so the second step still runs.
			try {
				Class<?> clazz = Class.forName("android.support.multidex.MultiDex");
				Method mth = clazz.getMethod("install", Context.class);
				mth.invoke(clazz, context);
			} catch (Throwable e) {
				if(debugMode) Log.d("BeldelinApplication", "loadBaidu error:" + e.getMessage());
			}
			
			try {
				Class<?> clazz = Class.forName("com.baidu.gamesdk.BDGameSDK");
				Method mth = clazz.getMethod("initApplication", Application.class);
				mth.invoke(clazz, context);
			} catch (Exception e) {
				if(debugMode) Log.d("BeldelinApplication", "loadBaidu error:" + e.getMessage());
			}
		}
		if("kaopu".equals(channel)){
			try {
				Class<?> clazz = Class.forName("com.kaopu.supersdk.api.KPSuperSDK");
				Method mth = clazz.getDeclaredMethod("onProxyAttachBaseContext", Context.class);
				mth.invoke(clazz , context);
			} catch (Throwable e) {
				if(debugMode) Log.d("BeldelinApplication", "loadKaoPu error:" + e.getMessage());
			}
		}
		if("intouch".equals(channel)){
			try {
				Class<?> clazz = Class.forName("com.sdk.commplatform.Commplatform");
				Method getInstance = clazz.getDeclaredMethod("getInstance");
				Object instance = getInstance.invoke(clazz);
				Method attachBaseContext = clazz.getDeclaredMethod("attachBaseContext",Context.class, Bundle.class);
				attachBaseContext.invoke(instance, context, null);
            } catch (Exception e) {
            	if(debugMode) Log.d("BeldelinApplication","loadInTouch error:" + e.getMessage());
            }
		}
		
		String smsChannel = BeldelinUtil.getMetadata(context, "Beldelin.smsChannel");
		// The value cmgame matches both here and in the wrapper step below, so both steps run for
		// it.
		if("mobile".equals(smsChannel) || "cmgame".equals(smsChannel)){
			if(debugMode) Log.d("BeldelinApplication", "attachBaseContext");
    		try {
            	Class<?> clazz = Class.forName("com.secneo.mmb.Helper");
            	Method install = clazz.getDeclaredMethod("install", Application.class);
				install.invoke(clazz, context);
            } catch (Exception e) {
                if(debugMode) Log.d("BeldelinApplication", "loadMmbilling error:" + e.getMessage());
            }
    	}
		
		// The wrapper is built only while delegate is null and the SMS channel matches;
		// Application's non-public attach method is reached through setAccessible, giving the
		// wrapper this context as its base.
		if(delegate == null && ("unicom".equals(smsChannel) || "cmgame".equals(smsChannel)))
		if(delegate == null){
			try{
				delegate = (Application)context.getClassLoader().loadClass("com.unicom.shield.UnicomApplicationWrapper").newInstance();
				Method attach = Application.class.getDeclaredMethod("attach", Context.class);
				attach.setAccessible(true);
				attach.invoke(delegate, context);
            } catch (Exception e) {
                if(debugMode) Log.d("BeldelinApplication", "loadUnicom error:" + e.getMessage());
            }
    	}
	}
	
	
	/***
	 * Beldelin onCreate
	 * @param context
	 */
	public static void onCreate(Application context){
		BeldelinProxy.getInstance().onCreate(context);
		if(delegate != null){
			delegate.onCreate();
		}
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs the static setup after super, so the base context is in place for the metadata
		// reads.
		this.attachBaseContext(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(delegate != null){
			delegate.onConfigurationChanged(newConfig);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Runs BeldelinProxy setup and then the delegate's onCreate, both after the framework's
		// own onCreate.
		onCreate(this);
	}

}
