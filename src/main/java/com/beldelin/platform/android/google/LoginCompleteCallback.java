/*
 * Continues a Google login after the connect step. Code 0 moves on to GoogleSdk.doLogin with the
 * same context and listener, and any other code goes straight to the login listener with a null
 * account entity.
 */
package com.beldelin.platform.android.google;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;

final class LoginCompleteCallback implements GoogleSdk.Callback
{
    
    final Context context;
    
    final Beldelin.LoginListener loginListener;
    
    LoginCompleteCallback(Context context, Beldelin.LoginListener loginListener)
    {
        this.context = context;
        this.loginListener = loginListener;
    }
    
    @Override
    public final void onComplete(int retCode, String msg)
    {
        if (retCode == 0)
        {
            // 第三方登录
            GoogleSdk.doLogin(context, loginListener);
        }
        else
        {
            loginListener.onComplete(retCode, msg, null);
        }
    }
}
