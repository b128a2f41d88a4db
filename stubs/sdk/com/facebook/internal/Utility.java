// Stand-in for the Facebook SDK's internal Utility: the cached /me request, answered from the local
// graph (StandInGraph) on the main looper.
package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;

import org.json.JSONObject;

public final class Utility {
    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(JSONObject userInfo);

        void onFailure(FacebookException error);
    }

    private Utility() {
    }

    public static void getGraphMeRequestWithCacheAsync(final String accessToken, final GraphMeRequestWithCacheCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (StandInGraph.validToken(accessToken) == null) {
                    callback.onFailure(new FacebookException("Invalid OAuth access token."));
                } else {
                    callback.onSuccess(StandInGraph.me());
                }
            }
        });
    }
}
