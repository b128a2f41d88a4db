// Stand-in for the Facebook SDK's GameRequestDialog: sends a game request through the stand-in
// FacebookActivity; the result, handed to the CallbackManager, reaches the registered callback with
// the request id and its recipients (an ArrayList).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public final class GameRequestDialog {
    public static final class Result {
        private final String requestId;
        private final ArrayList<String> recipients;

        Result(String requestId, ArrayList<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String getRequestId() {
            return requestId;
        }

        /** Always an ArrayList. */
        public List<String> getRequestRecipients() {
            return recipients;
        }
    }

    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.REQUEST_GAME_REQUEST,
                new CallbackManagerImpl.ResultHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        String requestId = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_REQUEST_ID);
                        if (resultCode == Activity.RESULT_CANCELED) {
                            callback.onCancel();
                        } else if (resultCode == Activity.RESULT_OK && requestId != null) {
                            ArrayList<String> to = data.getStringArrayListExtra(FacebookActivity.EXTRA_TO);
                            callback.onSuccess(new Result(requestId, to == null ? new ArrayList<String>() : to));
                        } else {
                            String error = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ERROR);
                            callback.onError(new FacebookException(error != null ? error : "Game request failed: result " + resultCode));
                        }
                    }
                });
    }

    /**
     * The content is sent on unchecked here, whereas the SDK validates a game request before
     * showing it.
     */
    public void show(GameRequestContent content) {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_GAME_REQUEST)
                .putExtra(FacebookActivity.EXTRA_MESSAGE, content.getMessage())
                .putExtra(FacebookActivity.EXTRA_TITLE, content.getTitle())
                .putExtra(FacebookActivity.EXTRA_TO, content.getTo())
                .putExtra(FacebookActivity.EXTRA_OBJECT_ID, content.getObjectId())
                .putExtra(FacebookActivity.EXTRA_ACTION_TYPE,
                        content.getActionType() == null ? null : content.getActionType().name());
        activity.startActivityForResult(intent, CallbackManagerImpl.REQUEST_GAME_REQUEST);
    }
}
