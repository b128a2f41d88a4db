/*
 * Sends Google sign-in data to Beldelin's third-party login on its own thread.
 * ThirdPartyLoginListener carries the result back to the caller's login listener.
 */
package com.beldelin.platform.android.google;

import android.content.Context;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.List;

final class ThirdPartyLoginThread extends Thread
{
    
    final Context context;
    
    final Beldelin.LoginListener loginListener;
    
    ThirdPartyLoginThread(Context context, Beldelin.LoginListener loginListener)
    {
        this.context = context;
        this.loginListener = loginListener;
    }
    
    @Override
    public final void run()
    {
        // The auth code, client id and old user id are read from GoogleSdk's static fields when
        // run begins, so they must be set before start(). Each entry is a key and value joined by
        // \":\" before listToJson builds the data string.
        List<String> kvs = new ArrayList<String>();
        kvs.add("appId\":\"" + BeldelinUtil.getMetadata(context, "com.google.android.gms.games.APP_ID"));
        kvs.add("authCode\":\"" + GoogleSdk.serverAuthCode);
        kvs.add("clientId\":\"" + GoogleSdk.serverClientId);
        kvs.add("oldLogin\":\"" + GoogleSdk.requestUserId);
        String data = BeldelinUtil.listToJson(kvs);
        Beldelin.thirdPartyLogin(context, data, "google", Beldelin.isDebug(), new ThirdPartyLoginListener(this));
    }
}
