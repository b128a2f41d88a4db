package com.beldelin.platform.android.google;

/**
 * Runs doUnlockAchievements only after a code 0 step. Otherwise the code and text go to the
 * wrapped callback.
 */
final class ChainedCallback implements GoogleSdk.Callback
{
    
    final String productId;
    
    final GoogleSdk.Callback callback;
    
    ChainedCallback(String productId, GoogleSdk.Callback callback)
    {
        
        this.productId = productId;
        this.callback = callback;
    }
    
    @Override
    public final void onComplete(int code, String description)
    {
        if (code == 0)
        {
            GoogleSdk.doUnlockAchievements(productId, callback);
        }
        else
        {
            callback.onComplete(code, description);
        }
    }
}
