// Stand-in for the Facebook SDK's FacebookActivity, the screen behind login, the share dialog and
// the game request dialog. It does the action against the local graph (StandInGraph) at once and
// returns the result to its caller: login gives a local token; a share gives a post id; a game
// request goes to the given ids (or the local user's friends), ends cancelled when there are none and
// fails when an id is no friend.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.internal.StandInGraph;

import java.util.ArrayList;
import java.util.List;

public class FacebookActivity extends Activity {
    public static final String EXTRA_ACTION = "action";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_GAME_REQUEST = "apprequests";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_POST_ID = "postId";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TO = "to";
    public static final String EXTRA_OBJECT_ID = "object_id";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_REQUEST_ID = "request";
    public static final String EXTRA_ERROR = "error_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String action = request.getStringExtra(EXTRA_ACTION);
        Intent data = new Intent();
        int result = RESULT_OK;
        if (ACTION_LOGIN.equals(action)) {
            ArrayList<String> permissions = request.getStringArrayListExtra(EXTRA_PERMISSIONS);
            AccessToken token = StandInGraph.issueToken(FacebookSdk.getApplicationId(),
                    permissions == null ? new ArrayList<String>() : permissions);
            data.putExtra(EXTRA_ACCESS_TOKEN, token.getToken());
        } else if (ACTION_SHARE.equals(action)) {
            data.putExtra(EXTRA_POST_ID, StandInGraph.share(request.getStringExtra(EXTRA_LINK)));
        } else if (ACTION_GAME_REQUEST.equals(action)) {
            try {
                List<String> sent = StandInGraph.sendRequest(request.getStringExtra(EXTRA_MESSAGE),
                        request.getStringExtra(EXTRA_TITLE), request.getStringExtra(EXTRA_TO),
                        request.getStringExtra(EXTRA_OBJECT_ID), request.getStringExtra(EXTRA_ACTION_TYPE));
                if (sent == null) {
                    result = RESULT_CANCELED;
                } else {
                    data.putExtra(EXTRA_REQUEST_ID, sent.get(0));
                    data.putStringArrayListExtra(EXTRA_TO, new ArrayList<String>(sent.subList(1, sent.size())));
                }
            } catch (FacebookException e) {
                data.putExtra(EXTRA_ERROR, e.getMessage()); // RESULT_OK without a request id
            }
        } else {
            result = RESULT_CANCELED;
        }
        setResult(result, data);
        finish();
    }
}
