// Stand-in for the Facebook SDK's CallbackManager implementation: one result handler per request
// code (login, share, game request), the last one registered winning.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    /**
     * The real SDK's request codes differ (login is 0xface there), so results sent with the real
     * values find no handler here.
     */
    public static final int REQUEST_LOGIN = 0xFB10;
    public static final int REQUEST_SHARE = 0xFB11;
    public static final int REQUEST_GAME_REQUEST = 0xFB12;

    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<Integer, ResultHandler>();

    public synchronized void registerCallback(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler;
        synchronized (this) {
            handler = handlers.get(requestCode);
        }
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }
}
