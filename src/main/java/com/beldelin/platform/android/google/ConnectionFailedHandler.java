/*
 * Reacts to a failed GoogleApiClient connection by logging the result. Depending on the connect
 * mode it was built with, it then either reports the failure through the callback or launches a
 * stored intent. All four fields are fixed at construction and are read only in
 * onConnectionFailed.
 */
package com.beldelin.platform.android.google;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.beldelin.platform.android.BeldelinUtil;

final class ConnectionFailedHandler implements GoogleApiClient.OnConnectionFailedListener
{
    
    final GoogleSdk.Callback callback;
    
    final String connectMode;
    
    final Context context;
    
    final Intent intent;
    
    ConnectionFailedHandler(String connectMode, GoogleSdk.Callback callback, Context context, Intent intent)
    {
        this.connectMode = connectMode;
        this.callback = callback;
        this.context = context;
        this.intent = intent;
    }
    
    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        BeldelinUtil.logd("beldelin.GoogleSdk", "GoogleApiClient onConnectionFailed:" + connectionResult);
        // In "connect_true" mode the failure goes back as code 1 and no screen opens. In any other
        // mode the stored intent is started only when a callback was supplied.
        if ("connect_true".equals(connectMode))
        {
            this.callback.onComplete(1, "onConnectionFailed");
        }
        else if (callback != null)
        {
            // 启动弹层
            context.startActivity(intent);
        }
    }
}
