/*
 * Runs when initialization of the mobile proxy takes too long. It closes the progress dialog and,
 * if an init callback is registered, reports code 0 with a timeout message and then clears the
 * init info.
 */
package com.beldelin.platform.android.carrier;

import com.beldelin.platform.android.BeldelinToastUtil;

final class MobileInitTimeoutTask implements Runnable {
    final BeldelinSmsProxy4mobile smsProxy;

    MobileInitTimeoutTask(BeldelinSmsProxy4mobile beldelinSmsProxy4mobile) {
        this.smsProxy = beldelinSmsProxy4mobile;
    }

    public final void run() {
        BeldelinToastUtil.hideProgressDialog();
        if (this.smsProxy.initCallback != null) {
            // The code is 0 even on timeout, so callers can tell a timeout from a finished init
            // only by the message.
            this.smsProxy.initCallback.onComplete(0, "初始化超时");
            this.smsProxy.clearInitInfo();
        }
    }
}
