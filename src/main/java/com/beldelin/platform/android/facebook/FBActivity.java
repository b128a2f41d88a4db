package com.beldelin.platform.android.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.facebook.AccessToken;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.common.BeldelinActivityUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Transparent activity with no title bar that shows only a spinner. It runs the single Facebook
 * action named by the "act" extra, then finishes.
 */
public class FBActivity extends Activity{
	private Beldelin.RequestListener requestListener;
    private Beldelin.FbInviteListener inviteListener;
	Beldelin.DialogListener dialogListener;
	private boolean facebookInstalled = false;
	boolean finishOnResult = true;
	boolean refreshing = false;
	
	/**
	 * With a missing or expired token this only starts login; the requested action runs once a
	 * valid token exists.
	 */
	final void handleIntent() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		if(token==null||token.isExpired()){
	        if (!"login".equals(getIntent().getStringExtra("act"))){
	            // Only "login" reports the login itself. Any other act logs in through
	            // FbLoginListener, which runs this method again; the caller's listener waits for
	            // the act's own result. Cleared so the login result does not close the activity.
	            this.finishOnResult = false;
	            BeldelinFbSdk.instance(this).doLogin(this, new FbLoginListener(this));
	            return;
	        }
	        BeldelinFbSdk.instance(this).doLogin(this, this.dialogListener);
			return;
		}
		
		String act= getIntent().getStringExtra("act");
        if("login".equals(act)){//判断是否失效
        	// Guards against a second async refresh while one is pending; TokenRefreshCallback
        	// clears it on failure.
        	if(!this.refreshing){
            	this.refreshing = true;
        		AccessToken.refreshCurrentAccessTokenAsync(new TokenRefreshCallback(this));
			}
        }else if("feed".equals(act)){//分享
            if (this.facebookInstalled) {
                // Portrait is forced only when the Facebook app is installed.
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            Bundle params = getIntent().getBundleExtra("params");
            BeldelinFbSdk.instance(this).share(params,this,dialogListener);
        }else if("request".equals(act)){//邀请
            Bundle params = getIntent().getBundleExtra("params");
        	BeldelinFbSdk.instance(this).invite(params,this,inviteListener);
        }else if("getInvitableFriends".equals(act)){
        	requestInvitableFriends();
        }else if("getFriends".equals(act)){
			Bundle params = getIntent().getBundleExtra("params");
        	BeldelinFbSdk.instance(this).getFriends(params,requestListener);
        	// The request is async, so the activity closes at once and the listener is called
        	// later.
        	finish();
        }else if("getFriendsByNamePrefix".equals(act)){
        	requestInvitableFriends();
        }else if("getUserInfos".equals(act)){
        	BeldelinFbSdk.instance(this).getUserInfos(requestListener);
        	finish();
        }
	}
	
    private void requestInvitableFriends(){
        Bundle params = getIntent().getBundleExtra("params");
	    BeldelinFbSdk.instance(this).getInvitableFriends(params,requestListener);
	    finish();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login, share and invite callbacks are all registered on this one manager, so their
		// results arrive only through this call. The flag is read first: after a fresh login
		// FbLoginListener runs the act, and only the act's own dialog result closes the activity.
		boolean finishOnResult = this.finishOnResult;
		BeldelinFbSdk.instance(this).getCallbackManager().onActivityResult(requestCode, resultCode, data);
        if (finishOnResult) {
            this.finish();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // No title; it must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(new ProgressBar(this));
        // Sets facebookInstalled when the Facebook app package is present; only sharing reads it.
        List<PackageInfo> packages = this.getPackageManager().getInstalledPackages(0);
        Iterator<PackageInfo> iterator = packages.iterator();

        while (iterator.hasNext()) {
            PackageInfo info = iterator.next();
            if (info.packageName.equals("com.facebook.katana")) {
                this.facebookInstalled = true;
            }
        }
        

        BeldelinFbSdk.instance(getApplicationContext());
        // The listener is taken out by the "callback" id, so it can be claimed once. handleIntent
        // runs only if one was found; a recreated activity finds none and closes.
        Object listener= BeldelinActivityUtil.removeCallback(getIntent().getLongExtra("callback", 0));
        if(listener!=null){
	        // Only the field matching the listener's type is set; the other two stay null.
	        if (Beldelin.DialogListener.class.isInstance(listener)) {
	            this.dialogListener = (Beldelin.DialogListener) listener;
	        } else if (Beldelin.RequestListener.class.isInstance(listener)) {
	            this.requestListener = (Beldelin.RequestListener) listener;
	        } else if (Beldelin.FbInviteListener.class.isInstance(listener)) {
	        	this.inviteListener = (Beldelin.FbInviteListener) listener;
	        }
	        handleIntent();
        } else {
            finish();
        }
	}


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared instance so the next activity gets a new callback manager and trackers.
        BeldelinFbSdk.instance(this).stopTracking();
        BeldelinFbSdk.destory();
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
        BeldelinFbSdk.instance(this).startTracking();
	}
}
