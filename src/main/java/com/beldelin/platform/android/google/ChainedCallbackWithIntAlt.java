package com.beldelin.platform.android.google;

/**
 * Calls doIncrementAchievements with scoreOrLevel only after the previous step returns 0. Otherwise the
 * code and description pass through unchanged.
 */
final class ChainedCallbackWithIntAlt implements GoogleSdk.Callback
{
    
    final String achievementId;
    
    final GoogleSdk.Callback callback;
    
    final int scoreOrLevel;
    
    ChainedCallbackWithIntAlt(String achievementId, int scoreOrLevel, GoogleSdk.Callback callback)
    {
        
        this.achievementId = achievementId;
        this.scoreOrLevel = scoreOrLevel;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        if (code == 0)
        {
            GoogleSdk.doIncrementAchievements(achievementId, scoreOrLevel, callback);
        }
        else
        {
            callback.onComplete(code, description);
        }
    }
}
