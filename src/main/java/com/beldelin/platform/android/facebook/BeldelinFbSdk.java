/*
 * Wraps the Facebook Android SDK in one shared instance that logs in, shares links, sends game
 * requests and fetches the user's profile and friends, reporting each outcome to a Beldelin
 * listener. instance() initializes the SDK on first use. Share, invite and the friend lists first
 * check isLogin(), which also refreshes the currentToken that graph requests send. Login, share
 * and invite callbacks all sit on one CallbackManager, so their results arrive only when the host
 * activity forwards onActivityResult to getCallbackManager().
 */
package com.beldelin.platform.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.ProfileTracker;
import com.facebook.internal.Utility;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.beldelin.platform.android.Beldelin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class BeldelinFbSdk {
	public final static String FRIENDS_LIMIT="30";
    private static BeldelinFbSdk sInstance = null;
    /**
     * Status codes passed to DialogListener.onComplete by the login and share callbacks;
     * FbLoginListener treats 0 as success.
     */
    static public final int RESULT_ERROR = -1;
    static public final int RESULT_CANCEL = -2;
    static public final int RESULT_SUCCESS = 0;
    /**
     * Keys read from the invite params Bundle; the two result keys below label what InviteCallback
     * returns.
     */
    public static final String INVITE_TO = "request_to";
    public static final String INVITE_TITLE = "request_title";
    public static final String INVITE_MESSAGE = "request_message";
    public static final String INVITE_ACTION_TYPE = "request_action_type";
    public static final String INVITE_OBJECT_ID = "object_id";
    public static final String INVITE_RESULT_REQUEST_RECIPIENTS = "request_recipients";
    public static final String INVITE_RESULT_REQUEST_ID = "requst_id";
    public static final String SHARE_DESCRIPTION = "share_description";
    public static final String SHARE_IMAGE = "share_image";
    public static final String SHARE_LINK= "share_link";
    public static final String SHARE_TITLE = "share_title";
    
    /**
     * Keys of the JSON object that UserInfoCallback hands to its listener.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_LINK = "user_link";
    public static final String USER_PHOTO = "user_photo";
    public static final String NO_ANY_MORE_FRIENDS = "No any more friends!";
    public static boolean isShare=false;
    
    /**
     * Last token read by isLogin, getUserInfos or LoginCallback; requestGraph sends it, so it is
     * current only right after one of those.
     */
    AccessToken currentToken;
    CallbackManager callbackManager = CallbackManager.Factory.create();
    ProfileTracker profileTracker = new CurrentProfileTracker(this);
    AccessTokenTracker accessTokenTracker = new CurrentAccessTokenTracker(this);
    
	private BeldelinFbSdk(){
        FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
    }

    /**
     * The context is used only while the SDK is uninitialized; later calls return the same
     * instance whatever context they pass.
     */
    public static BeldelinFbSdk instance(Context context) {
        if(!FacebookSdk.isInitialized()){
            FacebookSdk.sdkInitialize(context);
        }
        
        if (sInstance == null) {
            sInstance = new BeldelinFbSdk();
        }
        return sInstance;
    }
    
    public void startTracking(){
        if(accessTokenTracker!=null)
            accessTokenTracker.startTracking();
        if(profileTracker!=null)
            profileTracker.startTracking();
    }
    
    public void stopTracking(){
        if(accessTokenTracker!=null)
            accessTokenTracker.stopTracking();
        if(profileTracker!=null)
            profileTracker.stopTracking();
    }
    
    
    /**
     * Registers a fresh LoginCallback on the shared manager before each login, then asks for
     * public_profile and user_friends read permissions; the outcome comes back only through
     * onActivityResult.
     */
    public void doLogin(Activity context,Beldelin.DialogListener callback) {
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this,callback));
        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("public_profile", "user_friends"));
    }

    public CallbackManager getCallbackManager(){
        if(callbackManager==null)
            callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }
    
    /**
     * Without a valid login the listener gets RESULT_ERROR at once and no dialog opens. Only
     * SHARE_LINK is read from params, and the dialog opens only when ShareDialog.canShow accepts
     * link content.
     */
    public void share(Bundle params,Activity activity,final Beldelin.DialogListener callback) {
        if(!isLogin()){
        	callback.onComplete(RESULT_ERROR, "user dont login");
        	return;
        }
		isShare=true;
		String sharelink =params.getString(SHARE_LINK);
		ShareDialog shareDialog=new ShareDialog(activity);  
		shareDialog.registerCallback(callbackManager, new ShareCallback(this,callback));
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(sharelink)).build();
			shareDialog.show(linkContent);
		}
		
    }
    
    /**
     * Only a null token is rejected here, not an expired one, and the failure arrives as a
     * FileNotFoundException; the /me request uses the SDK's cached helper.
     */
    public void getUserInfos(final Beldelin.RequestListener callback){
    	currentToken = AccessToken.getCurrentAccessToken();
        if(currentToken==null){
        	callback.onFileNotFoundException(new FileNotFoundException("you need login facebook"));
        	return;
        }
    	
		Utility.getGraphMeRequestWithCacheAsync(currentToken.getToken(), new UserInfoCallback(this,callback));
    }
    
    /**
     * Besides answering, refreshes currentToken for requestGraph; a stored token past its expiry
     * gives false.
     */
    public boolean isLogin() {
        currentToken = AccessToken.getCurrentAccessToken();
        return currentToken != null&&!currentToken.isExpired();
    }
    
    public static void fbLogout(){
    	LoginManager.getInstance().logOut();
    }
    
    /**
     * A missing login goes to onError; otherwise message and title are always set, and the
     * recipient only when non-empty.
     */
    public void invite(Bundle param,Activity activity,final Beldelin.FbInviteListener listener) {
        if(!isLogin()){
            listener.onError("user dont login");
            return;
        }
		String message =  param.getString(INVITE_MESSAGE);
		String to =  param.getString(INVITE_TO);
		String Title =  param.getString(INVITE_TITLE);
		String object_id =  param.getString(INVITE_OBJECT_ID);
		// Only the presence of the key matters: any value, even an empty string, yields SEND, and
		// a missing key gives null.
		GameRequestContent.ActionType actionType = param.getString(INVITE_ACTION_TYPE)==null?
		        null:GameRequestContent.ActionType.SEND;

		GameRequestContent.Builder builder = new GameRequestContent.Builder().setMessage(message).setTitle(Title);
		if (!TextUtils.isEmpty(to)) {
			builder.setTo(to);
		}
		// Object id and action type are set together or not at all, so an object id without an
		// action type key is dropped.
		if (!TextUtils.isEmpty(object_id) && actionType != null) {
			builder.setObjectId(object_id).setActionType(actionType);
		}

		GameRequestContent content = builder.build();
		GameRequestDialog dialog = new GameRequestDialog(activity);
		dialog.registerCallback(callbackManager, new InviteCallback(this,listener));
		dialog.show(content);
	}
	
	/**
	 * A missing login is reported as an IOException and no request is sent.
	 */
	public void getFriends(final Bundle params,final Beldelin.RequestListener listener){
        if(!isLogin()){
            listener.onIOException(new IOException("Request error,user dont login"));
            return;
        }
		requestGraph(params,listener,"/me/friends");
	}
	
	public void getInvitableFriends(final Bundle params,final Beldelin.RequestListener listener){
        if(!isLogin()){
            listener.onIOException(new IOException("Request error,user dont login"));
            return;
        }
		requestGraph(params,listener,"/me/invitable_friends");
	}
	/**
	 * Any caller "fields" entry is overwritten, so every friend item carries the same name and
	 * picture fields; null params become an empty Bundle first.
	 */
	private void requestGraph(Bundle params,final Beldelin.RequestListener callback,String graphPath) {
		if(params==null)
			params = new Bundle();
        params.putString("fields","first_name,id,last_name,middle_name,name,picture");
        new GraphRequest(currentToken,
                graphPath,
                params,
                HttpMethod.GET,
                new FriendsCallback(this,callback)).executeAsync();
	}
	
	/**
	 * Clears the shared instance so the next instance() call builds a new one with a new callback
	 * manager and trackers.
	 */
	public static void destory(){
	    sInstance = null;
	    FacebookSdk.sdkInitialize(null);
	}
}
