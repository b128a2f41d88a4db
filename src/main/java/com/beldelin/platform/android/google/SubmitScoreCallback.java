/*
 * A GoogleSdk.Callback chained after an earlier step. The submission reports straight to the
 * wrapped callback, which hears either the earlier failure or the submit result, never both.
 */
package com.beldelin.platform.android.google;

/**
 * Submits score to leaderboardId only after the previous step returns 0. Any other code
 * goes to the wrapped callback unchanged.
 */
final class SubmitScoreCallback implements GoogleSdk.Callback
{
    
    final String leaderboardId;
    
    final GoogleSdk.Callback callback;
    
    /**
     * An int passed unchanged to doSubmitScore.
     */
    final int score;
    
    SubmitScoreCallback(String leaderboardId, int score, GoogleSdk.Callback callback)
    {
        
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        // Any non-zero code, for example 1 or -1, skips the submission.
        if (code == 0)
        {
            GoogleSdk.doSubmitScore(leaderboardId, score, callback);
        }
        else
        {
            callback.onComplete(code, description);
        }
    }
}
