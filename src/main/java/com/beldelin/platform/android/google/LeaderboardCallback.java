/*
 * Opens the Google Play Games screen for a single leaderboard after a sign-in callback reports
 * success. The intent is built from GoogleSdk's static API client and the id given at
 * construction.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;

/**
 * 展示排行榜回调
 */
final class LeaderboardCallback implements GoogleSdk.Callback
{
    
    final String leaderboardId;
    
    /**
     * 唯一构造方法
     *
     * @param leaderboardId 排行榜编号
     */
    LeaderboardCallback(String leaderboardId)
    {
        this.leaderboardId = leaderboardId;
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        if (code == 0)
        {
            // Skipped when the code is nonzero or no activity is available. The result returns
            // under request code 9002.
            if (GoogleSdk.activityRef != null && GoogleSdk.activityRef.get() != null)
            {
                Activity activity = GoogleSdk.activityRef.get();
                Intent intent = Games.Leaderboards.getLeaderboardIntent(GoogleSdk.apiClient, leaderboardId);
                activity.startActivityForResult(intent, 9002);
            }
        }
    }
}
