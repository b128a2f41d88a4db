/*
 * Maps the share dialog outcome to DialogListener.onComplete with the RESULT_* codes, logging each
 * case.
 */
package com.beldelin.platform.android.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;

final class ShareCallback implements FacebookCallback<Sharer.Result> {
	final BeldelinFbSdk sdk;
	final Beldelin.DialogListener listener;
	ShareCallback(BeldelinFbSdk sdk, Beldelin.DialogListener listener) {
		this.sdk=sdk;
		this.listener=listener;
	}

    public final void onCancel() {
    	BeldelinUtil.logd("BeldelinFbSdk", "share cancel");
    	listener.onComplete(BeldelinFbSdk.RESULT_CANCEL, "share cancel");
    }
    /**
     * The exception's message reaches only the debug log; the listener gets the fixed text "share
     * failed".
     */
    public final void onError(FacebookException exception) {
    	BeldelinUtil.logd("BeldelinFbSdk", "share_error: "+exception.getMessage());
    	listener.onComplete(BeldelinFbSdk.RESULT_ERROR, "share failed");
    }
    /**
     * On success the listener's data is the post id from the result.
     */
    public final void onSuccess(Sharer.Result result) {
        String postId = result.getPostId();
    	BeldelinUtil.logd("BeldelinFbSdk", "share_postId: "+postId);
    	listener.onComplete(BeldelinFbSdk.RESULT_SUCCESS, postId);
    }
}
