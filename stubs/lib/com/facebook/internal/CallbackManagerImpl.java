// Stand-in for the Facebook SDK's callback manager implementation (com.facebook.android:facebook-core):
// it holds the login callback that LoginManager registers.
package com.facebook.internal;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

/**
 * Only one login callback is held here, while the SDK's manager keeps its callbacks by request
 * code.
 */
public final class CallbackManagerImpl implements CallbackManager {

    @Nullable
    private FacebookCallback<LoginResult> loginCallback;

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    @Nullable
    public FacebookCallback<LoginResult> getLoginCallback() {
        return loginCallback;
    }
}
