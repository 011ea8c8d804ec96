// Stand-in for the Facebook SDK's callback manager (com.facebook.android:facebook-core).
package com.facebook;

import com.facebook.internal.CallbackManagerImpl;

/**
 * The SDK's onActivityResult is not declared here, so no activity result is ever passed on.
 */
public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
