/*
 * Base control that BeldelinActivity delegates to; subclasses override only the hooks they need. A
 * control lives apart from any activity until setActivity binds it.
 */
package com.beldelin.platform.android.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * What BeldelinActivity does, handed over by the "callback" extra (see BeldelinActivityUtil).
 * BeldelinActivity calls these hooks from its own lifecycle. The defaults do nothing, except that
 * back finishes the activity; null assets and resources mean the activity's own, and true from
 * the key and touch hooks lets the activity handle the event.
 */
public class BeldelinActivityControl {

	/**
	 * Null until setActivity is called, which is why onBackPressed checks it.
	 */
	protected Activity activity;

	public BeldelinActivityControl() {
	}

	/**
	 * The host passes itself in; calling this again points onBackPressed's finish at the new
	 * activity.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public AssetManager getAssets() {
		return null;
	}

	public Resources getResources() {
		return null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackPressed() {
		// With no activity set, back does nothing.
		if (activity != null)
			activity.finish();
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onDestroy() {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onRestart() {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
