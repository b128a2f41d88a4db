// Stand-in for the Facebook SDK's CallbackManager: the activity hands its onActivityResult here, and
// the result goes to the callback that LoginManager, ShareDialog or GameRequestDialog registered.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
