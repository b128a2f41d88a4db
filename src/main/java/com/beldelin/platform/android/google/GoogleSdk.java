/*
 * Drives Google Play Games sign-in, achievements and leaderboards through a single static
 * GoogleApiClient. Each request goes through launchGoogleFlow, which builds a fresh client per
 * call. Flows that need the UI register a new GoogleSdk through BeldelinActivityUtil and start
 * BeldelinActivity; that instance's onCreate opens Google sign-in with request code 9001.
 * onActivityResult then stores the server auth code and connects the client, or reports a cancel
 * or an error to pendingCallback. All steps share the static fields, so serverClientId and
 * requestUserId must be set before onCreate reads them.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinActivity;
import com.beldelin.platform.android.BeldelinLang;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.common.BeldelinActivityControl;
import com.beldelin.platform.android.common.BeldelinActivityUtil;

import java.lang.ref.WeakReference;

public class GoogleSdk extends BeldelinActivityControl {
    /**
     * Callback of the most recent flow; onActivityResult reports a sign-in cancel (-101) or error
     * (-102) to it.
     */
    private static Callback pendingCallback;
    /**
     * Shared by every flow and by the do* methods; each launchGoogleFlow call replaces it, and
     * logout sets it to null.
     */
    static GoogleApiClient apiClient;
    /**
     * Read from app metadata in launchGoogleFlow and used by onCreate to request a server auth
     * code.
     */
    static String serverClientId;
    /**
     * Set from the signed-in account in onActivityResult.
     */
    static String serverAuthCode;
    /**
     * Held weakly, so this static field does not keep the BeldelinActivity alive.
     */
    static WeakReference<Activity> activityRef;
    /**
     * Set by login and read by onCreate. It keeps its last value, so later flows that reach
     * onCreate reuse it.
     */
    static boolean requestUserId = false;

    /**
     * Shows a loading dialog and hands the listener to ThirdPartyLoginThread.
     */
    static void doLogin(Context context, Beldelin.LoginListener listener) {
        BeldelinToastUtil.showProgressDialog(context, "", BeldelinLang.getInstance().loading());
        new ThirdPartyLoginThread(context, listener).start();
    }

    /**
     * Checks Play services, stores the callback and builds a new apiClient. "connect..." actions
     * connect directly; other actions start BeldelinActivity, whose onCreate runs sign-in.
     */
    private static void launchGoogleFlow(Context context, String intentAction, Callback callback) {
        // make sure Google API is available on this device
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // On failure only the error notification and callback code 1 happen; pendingCallback and
        // apiClient stay as they were.
        if (status != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().showErrorNotification(context, status);
            callback.onComplete(1, BeldelinLang.getInstance().notSupport());
            return;
        }

        pendingCallback = callback;

        Intent intent = new Intent(context, BeldelinActivity.class)
                .setAction(intentAction)
                .putExtra("callback", BeldelinActivityUtil.addCallback(new GoogleSdk()));

        // The connecting popup is shown unless the GooglePlay.notShowConnectingPopup metadata is "true"
        boolean showConnectingPopup = !"true".equalsIgnoreCase(BeldelinUtil.getMetadata(context, "GooglePlay.notShowConnectingPopup"));
        Games.GamesOptions gamesOptions = Games.GamesOptions.builder().setShowConnectingPopup(showConnectingPopup).build();

        serverClientId = BeldelinUtil.getMetadata(context, "com.google.android.gms.games.SERVER_CLIENTID");

        // A connected client has done its flow's work; it is let go before the new one replaces it.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        // The connection callbacks and the failure handler both get this flow's callback; the
        // failure handler also gets the action, the context and the BeldelinActivity intent.
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(new GoogleApiConnectionCallbacks(callback))
                .addOnConnectionFailedListener(new ConnectionFailedHandler(intentAction, callback, context, intent))
                .addApi(Games.API, gamesOptions)
                .addScope(Games.SCOPE_GAMES).build();

        // For example, connectGoogle(ctx, true, cb) produces "connect_true" and connects directly,
        // while "login", "showLeaderboards" and "showAchievements" start the activity.
        if (intentAction.startsWith("connect")) {
            apiClient.connect();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Relies on apiClient already being connected. Code 0 means only that the call returned
     * without throwing, since its result is not waited on. Any exception logs out, which drops
     * apiClient, and reports 2.
     */
    static void doIncrementAchievements(String achievementId, int count, Callback callback) {
        try {
            Games.Achievements.increment(apiClient, achievementId, count);
            callback.onComplete(0, "Achievements.increment success:" + achievementId);
        } catch (Exception e) {
            Log.e("beldelin.GoogleSdk", "doIncrementAchievements:" + achievementId, e);
            logout();
            callback.onComplete(2, "Achievements.increment error:" + e.getMessage());
        }
    }

    /**
     * Same pattern as doIncrementAchievements: 0 once the call returns, logout and 2 on any
     * exception.
     */
    static void doUnlockAchievements(String achievementId, Callback callback) {
        try {
            Games.Achievements.unlock(apiClient, achievementId);
            callback.onComplete(0, "Achievements.unlock success:" + achievementId);
        } catch (Exception e) {
            Log.e("beldelin.GoogleSdk", "doUnlockAchievements:" + achievementId, e);
            logout();
            callback.onComplete(2, "Achievements.unlock error:" + e.getMessage());
        }
    }

    /**
     * Same pattern again: 0 once the call returns, logout and 2 on any exception.
     */
    static void doSubmitScore(String leaderboard, int score, Callback callback) {
        try {
            Games.Leaderboards.submitScore(apiClient, leaderboard, score);
            callback.onComplete(0, "Leaderboards.submitScore success:" + leaderboard);
        } catch (Exception e) {
            Log.e("beldelin.GoogleSdk", "doSubmitScore:" + leaderboard, e);
            logout();
            callback.onComplete(2, "Leaderboards.submitScore error:" + e.getMessage());
        }
    }

    /**
     * requestUserId is kept in a static field because onCreate runs later and reads it to add
     * requestId to the sign-in options.
     */
    protected static void login(Context context, Beldelin.LoginListener listener, boolean requestUserId) {
        GoogleSdk.requestUserId = requestUserId;
        launchGoogleFlow(context, "login", new LoginCompleteCallback(context, listener));
    }

    /**
     * silentMode changes only the action text, e.g. "connect_false". That text still starts with
     * "connect", so the client connects directly, and it is also passed to
     * ConnectionFailedHandler.
     */
    public static void connectGoogle(Context context, boolean silentMode, Callback callback) {
        launchGoogleFlow(context, "connect" + "_" + silentMode, callback);
    }

    /**
     * achievementId and count travel inside the callback handed to the connect flow.
     */
    public static void incrementAchievements(Context context, String achievementId, int count, Callback callback) {
        launchGoogleFlow(context, "connect", new IncrementAchievementCallback(achievementId, count, callback));
    }

    public static void unlockAchievements(Context context, String achievementId, Callback callback) {
        launchGoogleFlow(context, "connect", new UnlockAchievementCallback(achievementId, callback));
    }

    /**
     * Submits a score to the given Google Play Games leaderboard.
     *
     * @param context     context used to connect
     * @param leaderboard identifier of the leaderboard
     * @param score       score to submit
     * @param callback    callback invoked with the result
     */
    public static void submitScore(Context context, String leaderboard, int score, Callback callback) {
        launchGoogleFlow(context, "connect", new SubmitScoreCallback(leaderboard, score, callback));
    }

    /**
     * leaderboardIdOrAll travels inside LeaderboardCallback; this "show" action goes through
     * BeldelinActivity and sign-in.
     */
    public static void showLeaderboards(Context context, String leaderboardIdOrAll) {
        launchGoogleFlow(context, "showLeaderboards", new LeaderboardCallback(leaderboardIdOrAll));
    }

    public static void showAchievements(Context context) {
        launchGoogleFlow(context, "showAchievements", new AchievementsCallback());
    }

    /**
     * signOut is tried only when the Games API is connected, and its failure is only logged. A
     * connected client then clears its default account and is disconnected, and it is dropped
     * either way, so the next flow builds a new one.
     */
    public static void logout() {
        BeldelinUtil.logd("beldelin.GoogleSdk", "logout");
        if (apiClient != null) {
            if (apiClient.hasConnectedApi(Games.API)) {
                try {
                    Games.signOut(apiClient);
                } catch (Exception e) {
                    BeldelinUtil.logd("beldelin.GoogleSdk", "logout:" + e.getMessage());
                }
            }

            if (apiClient.isConnected()) {
                apiClient.clearDefaultAccountAndReconnect();
                apiClient.disconnect();
            }
            apiClient = null;
        }
    }

    /**
     * Reports the result of a Google Play Games request.
     */
    public interface Callback {
        void onComplete(int errCode, String errMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        BeldelinUtil.logd("beldelin.GoogleSdk", "onActivityResult:" + requestCode + "|" + resultCode + "|" + intent);

        // 9001 is the sign-in request started in onCreate.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            GoogleSignInAccount acc;
            if (result != null && result.isSuccess() && (acc = result.getSignInAccount()) != null) {
                serverAuthCode = acc.getServerAuthCode();
                // Skips connect when a connection attempt is already under way.
                if (apiClient != null && !apiClient.isConnecting()) {
                    apiClient.connect();
                }
                // For "show..." actions the activity is left open instead of being finished below.
                if (activity.getIntent().getAction().startsWith("show")) {
                    return;
                }
            } else if (pendingCallback != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    pendingCallback.onComplete(-101, "Login cancel.");
                } else {
                    pendingCallback.onComplete(-102, "Login error.");
                }
            }
        }
        // A result of 10001 for request 9002 logs out before the activity is finished.
        if (requestCode == 9002 && resultCode == 10001) {
            logout();
        }
        // Every other path ends by closing the activity.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityRef = new WeakReference<Activity>(activity);
        // serverClientId must already have been set by launchGoogleFlow.
        GoogleSignInOptions.Builder optionsBuilder =
                new GoogleSignInOptions.Builder()
                        .requestScopes(Games.SCOPE_GAMES)
                        .requestServerAuthCode(serverClientId);
        if (requestUserId) {
            optionsBuilder.requestId();
        }
        GoogleSignInOptions gso = optionsBuilder.build();
        // The temporary client only serves to build the sign-in intent; the result comes back to
        // onActivityResult as request 9001.
        GoogleApiClient tempClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(tempClient);
        activity.startActivityForResult(intent, 9001);
    }
}
