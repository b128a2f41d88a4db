/*
 * Turns the result of a friends graph request into exactly one listener call, picking the outcome
 * by checking for a missing response, then an error, then a missing JSON body.
 */
package com.beldelin.platform.android.facebook;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.beldelin.platform.android.Beldelin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class FriendsCallback implements GraphRequest.Callback{
	final BeldelinFbSdk sdk;
	final Beldelin.RequestListener listener;
	FriendsCallback(BeldelinFbSdk sdk, Beldelin.RequestListener listener) {
		this.sdk=sdk;
		this.listener=listener;
	}
	
    /**
     * The checks run in order, so a response carrying an error is reported as the error even if it
     * has a body; with a null listener the result is dropped.
     */
    public final void onCompleted(GraphResponse response) {
        if (listener != null) {
            if(response==null) {
            	listener.onIOException(new IOException("Request error,response is null"));
            }else if(response.getError() != null) {
            	listener.onMalformedURLException(new MalformedURLException(""+response.getError()));
            }else if(response.getJSONObject() == null) {
            	listener.onFileNotFoundException(new FileNotFoundException("response data is null"));
            }else {
                listener.onComplete(response.getJSONObject().toString());
            }
        }
    }
}
