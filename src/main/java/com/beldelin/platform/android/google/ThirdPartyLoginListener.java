/*
 * Finishes the server-side Google login by hiding the progress dialog and signing out of Google
 * when the result code is nonzero. In every case the result is then forwarded to the listener held
 * by the login thread.
 */
package com.beldelin.platform.android.google;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinToastUtil;

final class ThirdPartyLoginListener implements Beldelin.RegistListener
{
    
    final ThirdPartyLoginThread loginThread;
    
    ThirdPartyLoginListener(ThirdPartyLoginThread loginThread)
    {
        this.loginThread = loginThread;
    }
    
    @Override
    public final void onComplete(int resultCode, String msg, BeldelinEntity beldelin)
    {
        BeldelinToastUtil.hideProgressDialog();
        
        if (resultCode != 0)
        {
            GoogleSdk.logout();
        }
        loginThread.loginListener.onComplete(resultCode, msg, beldelin);
    }
}
