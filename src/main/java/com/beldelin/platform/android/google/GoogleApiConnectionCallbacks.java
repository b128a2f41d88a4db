/*
 * Bridges GoogleApiClient connection events to a GoogleSdk.Callback. A successful connect is
 * reported as code 0 with "success", while a suspension is only logged.
 */
package com.beldelin.platform.android.google;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.beldelin.platform.android.BeldelinUtil;

final class GoogleApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks
{
    
    final GoogleSdk.Callback callback;
    
    GoogleApiConnectionCallbacks(GoogleSdk.Callback callback)
    {
        this.callback = callback;
    }
    
    @Override
    public final void onConnected(Bundle bundle)
    {
        BeldelinUtil.logd("beldelin.GoogleSdk", "GoogleApiClient onConnected:" + bundle);
        // A null callback is accepted, in which case a connect is only logged, so a caller that
        // must act on connect has to pass one.
        if (callback != null)
        {
            callback.onComplete(0, "success");
        }
    }
    
    @Override
    public final void onConnectionSuspended(int cause)
    {
        BeldelinUtil.logd("beldelin.GoogleSdk", "GoogleApiClient onConnectionSuspended:" + cause);
    }
}
