/*
 * Adds Facebook login to the sign-in screen. oAuthFacebookInitialization creates a CallbackManager
 * and registers a callback on the Facebook LoginManager; the button asks LoginManager for email
 * and public profile read permissions through that same manager. On success the Facebook access
 * token becomes a Firebase credential, is signed in through the FirebaseAuth held by
 * MemberProfileData, and the result goes to notifyUserSignedIn. Cancellation and Facebook errors
 * are toasted, and Firebase failures go to showException. A click therefore depends on
 * oAuthFacebookInitialization having created callbackManager first.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;

import java.util.Arrays;

import unnamed.MemberProfileData;
import unnamed.ViewIds2;

public class OAuthFacebookFragment extends BaseSignInAndUpFragment {

    private Button oAuthFacebookButton;

    /**
     * Shared between the callback registration and the login request so LoginManager reports the
     * login result to the registered callback.
     */
    private CallbackManager callbackManager;

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        // Get reference
        oAuthFacebookButton = getView().findViewById(ViewIds2.facebookLoginButton);
        // Add listener
        FacebookLoginClickListener facebookLoginClickListener = new FacebookLoginClickListener();
        oAuthFacebookButton.setOnClickListener(facebookLoginClickListener);
    }

    @Override
    public void oAuthFacebookInitialization() {
        super.oAuthFacebookInitialization();

        // Reuses an existing manager if initialization runs again, although registerCallback is
        // still called each time.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        LoginManager instance = LoginManager.getInstance();
        instance.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AuthCredential facebookCredential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
                // With no attached activity the Facebook login succeeds but no Firebase sign-in is
                // attempted and nothing is shown.
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    MemberProfileData instance = MemberProfileData.getInstance();
                    instance.getFirebaseAuth().signInWithCredential(facebookCredential)
                            .addOnCompleteListener(activity, t -> onLoginTaskComplete(t));
                }
            }

            public void onLoginTaskComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // Sign in success, update UI with the signed-in user's information
                    AuthResult authResult = task.getResult();
                    authResult.getAdditionalUserInfo().isNewUser();
                    notifyUserSignedIn(authResult);
                } else {
                    Exception exception = task.getException();
                    // If sign in fails, display a message to the user.
                    showException(task.getException(), null);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation shows a fixed toast rather than a translated message.
                Toast.makeText(getContext(),"oAuthFacebook onCancel", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(getContext(),exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public class FacebookLoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LoginManager instance = LoginManager.getInstance();
            // Requests only email and public_profile read permissions, using the fragment as the
            // caller.
            instance.logInWithReadPermissions(OAuthFacebookFragment.this, callbackManager, Arrays.asList("email", "public_profile"));
        }
    }

}
