// Stand-in for the Facebook SDK's ShareDialog: shows link content through the stand-in
// FacebookActivity; the result, handed to the CallbackManager, reaches the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** The stand-in shares links only. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.REQUEST_SHARE,
                new CallbackManagerImpl.ResultHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        String postId = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_POST_ID);
                        if (resultCode == Activity.RESULT_CANCELED) {
                            callback.onCancel();
                        } else if (resultCode == Activity.RESULT_OK && postId != null) {
                            callback.onSuccess(new Sharer.Result(postId));
                        } else {
                            callback.onError(new FacebookException("Share failed: result " + resultCode));
                        }
                    }
                });
    }

    public void show(ShareContent content) {
        // Any other ShareContent subclass fails this cast with a ClassCastException, whereas the
        // SDK's dialog also shows photo and video content.
        ShareLinkContent link = (ShareLinkContent) content;
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_SHARE)
                .putExtra(FacebookActivity.EXTRA_LINK, link.getContentUrl() == null ? null : link.getContentUrl().toString());
        activity.startActivityForResult(intent, CallbackManagerImpl.REQUEST_SHARE);
    }
}
