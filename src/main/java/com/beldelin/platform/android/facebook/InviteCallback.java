/*
 * Relays the game request dialog outcome to an FbInviteListener: cancel passes straight through,
 * error passes only the exception's message, and success is packed into a Bundle.
 */
package com.beldelin.platform.android.facebook;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;
import com.beldelin.platform.android.Beldelin;

import java.util.ArrayList;
import java.util.List;

final class InviteCallback implements FacebookCallback<GameRequestDialog.Result>{
	final BeldelinFbSdk sdk;
	final Beldelin.FbInviteListener listener;
	InviteCallback(BeldelinFbSdk sdk, Beldelin.FbInviteListener listener) {
		this.sdk=sdk;
		this.listener=listener;
	}
	
    public final void onCancel() {
    	listener.onCancel();
    }
    public final void onError(FacebookException exception) {
    	listener.onError(exception.getMessage());
    }
    /**
     * The Bundle holds the request id under INVITE_RESULT_REQUEST_ID and the recipient ids as a
     * string list under INVITE_RESULT_REQUEST_RECIPIENTS.
     */
    public final void onSuccess(GameRequestDialog.Result result) {
        String requestId = result.getRequestId();
        List<String> recipients = result
                .getRequestRecipients();
        Bundle res = new Bundle();
        res.putString(BeldelinFbSdk.INVITE_RESULT_REQUEST_ID, requestId);
        res.putStringArrayList(BeldelinFbSdk.INVITE_RESULT_REQUEST_RECIPIENTS, (ArrayList<String>) recipients);
        listener.onSuccess(res);
    }
}
