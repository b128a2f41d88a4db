package com.beldelin.platform.android.google;

/**
 * Submits scoreOrLevel to leaderboardId only after the previous step returns 0. Any other code
 * goes to the wrapped callback unchanged.
 */
final class ChainedCallbackWithInt implements GoogleSdk.Callback
{
    
    final String leaderboardId;
    
    final GoogleSdk.Callback callback;
    
    final int scoreOrLevel;
    
    ChainedCallbackWithInt(String leaderboardId, int scoreOrLevel, GoogleSdk.Callback callback)
    {
        
        this.leaderboardId = leaderboardId;
        this.scoreOrLevel = scoreOrLevel;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        if (code == 0)
        {
            GoogleSdk.doSubmitScore(leaderboardId, scoreOrLevel, callback);
        }
        else
        {
            callback.onComplete(code, description);
        }
    }
}
