package com.beldelin.platform.android.facebook;

import com.beldelin.platform.android.Beldelin;

/**
 * Default listener used when the caller gave none.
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
        }
        // Restored so onActivityResult closes the activity after this returns.
        this.activity.finishOnResult = true;
    }
}
