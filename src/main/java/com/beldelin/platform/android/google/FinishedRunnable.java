/*
 * Turns a result code into a message and passes code, message and data to the listener;
 * GooglePlaySdk.postResult posts it to a handler.
 */
package com.beldelin.platform.android.google;

final class FinishedRunnable implements Runnable {
    final GooglePlaySdk.FinishedListener listener;
    final GooglePlaySdk sdk;
    final int resultCode;
    final Object data;

    FinishedRunnable(GooglePlaySdk sdk, int resultCode, GooglePlaySdk.FinishedListener listener, Object data) {
        this.sdk = sdk;
        this.resultCode = resultCode;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void run() {
        String msg;
        // Codes of -1000 and below index iabErrorMessages by -1000 minus the code, e.g. -1005
        // gives index 5, "-1005:User cancelled", while -1020 gives index 20, which is past the
        // end, so it becomes "-1020:Unknown IAB Helper Error". Codes 0 to 8 index
        // responseMessages, and anything else, such as -1, becomes "-1:Unknown".
        if (resultCode <= -1000) {
            int index = -1000 - resultCode;
            if (index >= 0 && index < GooglePlaySdk.iabErrorMessages.length) {
                msg = GooglePlaySdk.iabErrorMessages[index];
            } else {
                msg = String.valueOf(resultCode) + ":Unknown IAB Helper Error";
            }
        } else if (resultCode >= 0 && resultCode < GooglePlaySdk.responseMessages.length) {
            msg = GooglePlaySdk.responseMessages[resultCode];
        } else {
            msg = String.valueOf(resultCode) + ":Unknown";
        }
        listener.onFinished(resultCode, msg, data);
    }
}
