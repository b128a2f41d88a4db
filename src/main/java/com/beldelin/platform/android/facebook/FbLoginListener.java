package com.beldelin.platform.android.facebook;

import com.beldelin.platform.android.Beldelin;

/**
 * Hears the login that FBActivity starts before any act other than "login"; the caller's own
 * listener gets only the act's result.
 */
final class FbLoginListener implements Beldelin.DialogListener {
    final FBActivity activity;

    FbLoginListener(FBActivity activity) {
        this.activity = activity;
    }

    public final void onComplete(int status, String data) {
        if (status == 0) {
            // Status 0 means login succeeded, so the original action can now run with the new
            // token.
            this.activity.handleIntent();
        } else {
            // A failed or cancelled login ends here; the act does not run.
            this.activity.finish();
        }
        // Restored so the act's own result closes the activity.
        this.activity.finishOnResult = true;
    }
}
