/*
 * One link in a chain of GoogleSdk callbacks. The step before reports into onComplete, and the
 * increment runs with the same final callback, so its own result reaches the original caller.
 */
package com.beldelin.platform.android.google;

/**
 * Calls doIncrementAchievements with count only after the previous step returns 0. Otherwise the
 * code and description pass through unchanged.
 */
final class IncrementAchievementCallback implements GoogleSdk.Callback
{
    
    final String achievementId;
    
    final GoogleSdk.Callback callback;
    
    final int count;
    
    IncrementAchievementCallback(String achievementId, int count, GoogleSdk.Callback callback)
    {
        
        this.achievementId = achievementId;
        this.count = count;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        // Only code 0 goes on. If the earlier step answers 4, the increment is skipped and
        // callback gets 4 with that step's text.
        if (code == 0)
        {
            GoogleSdk.doIncrementAchievements(achievementId, count, callback);
        }
        else
        {
            callback.onComplete(code, description);
        }
    }
}
