/*
 * Bridges the telecom SDK's exit listener to the game's exit callback. Confirming exit calls
 * onComplete; cancel does nothing, so no callback fires and the game keeps running.
 */
package com.beldelin.platform.android.carrier;

import cn.egame.terminal.paysdk.EgameExitListener;

import com.beldelin.platform.android.Beldelin;

final class TelecomExitListener implements EgameExitListener {
    final BeldelinSmsProxy4telecom smsProxy;
    final Beldelin.ExitCallback exitCallback;

    TelecomExitListener(BeldelinSmsProxy4telecom beldelinSmsProxy4telecom, Beldelin.ExitCallback exitCallback) {
        this.smsProxy = beldelinSmsProxy4telecom;
        this.exitCallback = exitCallback;
    }

    public final void cancel() {
    }

    /**
     * exitCallback must be non-null here, since it is called without a check.
     */
    public final void exit() {
        this.exitCallback.onComplete();
    }
}
