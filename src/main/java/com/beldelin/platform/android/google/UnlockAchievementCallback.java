/*
 * Defers an achievement unlock until an earlier GoogleSdk step succeeds. It passes the same
 * wrapped callback on, so that callback hears the unlock's own result.
 */
package com.beldelin.platform.android.google;

/**
 * Runs doUnlockAchievements only after a code 0 step. Otherwise the code and text go to the
 * wrapped callback.
 */
final class UnlockAchievementCallback implements GoogleSdk.Callback
{
    
    final String achievementId;
    
    final GoogleSdk.Callback callback;
    
    UnlockAchievementCallback(String achievementId, GoogleSdk.Callback callback)
    {
        
        this.achievementId = achievementId;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        // Any non-zero code, positive or negative, skips the unlock.
        if (code == 0)
        {
            GoogleSdk.doUnlockAchievements(achievementId, callback);
        }
        else
        {
            callback.onComplete(code, description);
        }
    }
}
