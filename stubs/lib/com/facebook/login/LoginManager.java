// Stand-in for the Facebook SDK's login manager (com.facebook.android:facebook-login). Facebook Login is
// an outside service that is not available here: every login attempt ends in the registered callback's
// onError.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerLoginCallback(callback);
    }

    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        // Calls onError at once, on the caller's thread, and opens no login screen, while the SDK
        // starts its login activity and reports the result later; with no registered callback the
        // call does nothing.
        FacebookCallback<LoginResult> callback = ((CallbackManagerImpl) callbackManager).getLoginCallback();
        if (callback != null) {
            callback.onError(new FacebookException("Facebook Login is not available"));
        }
    }
}
