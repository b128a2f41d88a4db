/*
 * Opens the Google Play Games achievements screen once a sign-in callback reports success. It uses
 * the activity and API client held in GoogleSdk's static fields.
 */
package com.beldelin.platform.android.google;

import android.app.Activity;

import com.google.android.gms.games.Games;

/**
 * Achievement回调
 */
final class AchievementsCallback implements GoogleSdk.Callback
{
    
    /**
     * 唯一构造方法
     */
    AchievementsCallback()
    {
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        if (code == 0)
        {
            // A nonzero code, or no activity being available, does nothing. The screen returns
            // under request code 9002, the same code LeaderboardCallback uses.
            if (GoogleSdk.activityRef != null && GoogleSdk.activityRef.get() != null)
            {
                Activity activity = GoogleSdk.activityRef.get();
                activity.startActivityForResult(Games.Achievements.getAchievementsIntent(GoogleSdk.apiClient), 9002);
            }
        }
    }
}
