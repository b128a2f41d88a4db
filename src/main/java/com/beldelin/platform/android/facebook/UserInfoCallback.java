/*
 * Turns the cached /me result into a small JSON object for a RequestListener: it builds a Profile
 * from the fields, makes it the SDK's current profile, and reports id, name, link and a picture
 * URI.
 */
package com.beldelin.platform.android.facebook;

import android.net.Uri;

import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.Utility;
import com.beldelin.platform.android.Beldelin;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback implements Utility.GraphMeRequestWithCacheCallback{
	final BeldelinFbSdk sdk;
	final Beldelin.RequestListener listener;
	UserInfoCallback(BeldelinFbSdk sdk, Beldelin.RequestListener listener) {
		this.sdk=sdk;
		this.listener=listener;
	}
	
    /**
     * The SDK's error is not passed on; the listener sees the same FileNotFoundException as a
     * response without an id.
     */
    public final void onFailure(FacebookException error) {
    	listener.onFileNotFoundException(new FileNotFoundException("response data is null"));
    }
    public final void onSuccess(JSONObject userInfo) {
    	// With a null fallback, optString gives null only when "id" is absent, and that case is
    	// reported like a failed request.
    	String id = userInfo.optString("id", null);
    	 JSONObject data = new JSONObject();
         if(id == null) {
        	 listener.onFileNotFoundException(new FileNotFoundException("response data is null"));
         }else {
        	// Unlike the id, these optString calls fall back to an empty string when a field is
        	// absent.
        	String firstName = userInfo.optString("first_name");
        	String middleName = userInfo.optString("middle_name");
        	String lastName = userInfo.optString("last_name");
        	String name = userInfo.optString("name");
        	String link = userInfo.optString("link");
        	Profile profile = new Profile(id, firstName,
        			middleName, lastName, name,
        			link != null ? Uri.parse(link)
        			: null);
             Profile.setCurrentProfile(profile);
             
             try{
                  data.put(BeldelinFbSdk.USER_ID, ""+profile.getId());
                  data.put(BeldelinFbSdk.USER_NAME, profile.getName());
                  data.put(BeldelinFbSdk.USER_LINK, profile.getLinkUri().toString());
                  // Asks for the picture URI sized 65 by 65.
                  data.put(BeldelinFbSdk.USER_PHOTO, profile.getProfilePictureUri(65, 65).toString());
                  listener.onComplete(data.toString());
             }catch(JSONException e){
            	 listener.onIOException(new IOException("Request error,response is null"));
             }
         }
    }
}
