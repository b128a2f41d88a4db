/*
 * Passes every lifecycle, input and result callback of an Activity through to a
 * BeldelinActivityControl, which does the actual work. onCreate picks up a control registered
 * under the intent's callback extra, or builds a new one, binds it to this activity and only then
 * forwards onCreate. Startup callbacks call super before the control, and teardown callbacks call
 * the control before super. getAssets and getResources let the control supply replacements.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.beldelin.platform.android.common.BeldelinActivityControl;
import com.beldelin.platform.android.common.BeldelinActivityUtil;

public class BeldelinActivity extends Activity{

	/**
	 * Null until onCreate; every forwarding method except getAssets and getResources assumes it is
	 * set.
	 */
	private BeldelinActivityControl control;
	
	protected Activity activity;
	
	
	public BeldelinActivity() {
		super();
		this.activity = this;
	}
	
	@Override
	public AssetManager getAssets() {
		// getAssets can be called before onCreate assigns control, so a missing control or a null
		// result falls back to the activity's own assets.
		AssetManager am = control == null ? null : control.getAssets();
		return am == null ? super.getAssets() : am;
	}
	
	@Override
	public Resources getResources() {
		Resources res = control == null ? null : control.getResources();
		return res == null ? super.getResources() : res;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		control.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		control.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A positive callback id looks up a control handed over through BeldelinActivityUtil; 0
		// (extra absent) or a null lookup leaves control null, so a fresh one is created.
		long callback = getIntent().getLongExtra("callback", 0);
		if(callback > 0){
			control = (BeldelinActivityControl)BeldelinActivityUtil.removeCallback(callback);
		}
		if(control == null){
			control = new BeldelinActivityControl();
		}
		BeldelinUtil.logd("com.beldelin.platform.android.BeldelinActivity", "mBeldelinActivityControl:"+control);
		control.setActivity(this);
		control.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		control.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the control returns true the default key handling runs; if it returns false, the
		// event is reported as unhandled without reaching super.
		return control.onKeyDown(keyCode, event) ? super.onKeyDown(keyCode, event) : false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return control.onKeyUp(keyCode, event) ? super.onKeyUp(keyCode, event) : false ;
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		control.onNewIntent(intent);
		super.onNewIntent(intent);
	}
	
	@Override
	public void onPause() {
		control.onPause();
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only the control sees permission results; super is not called here.
		control.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		control.onRestart();
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		control.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		control.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		control.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		control.onStart();
	}
	
	@Override
	public void onStop() {
		control.onStop();
		super.onStop();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return control.onTouchEvent(event) ? super.onTouchEvent(event) : false;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		control.onWindowFocusChanged(hasFocus);
	}

}
