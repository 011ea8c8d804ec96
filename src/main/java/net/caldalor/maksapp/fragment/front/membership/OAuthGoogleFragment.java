/*
 * Extends the Facebook sign-in fragment with Google sign-in through Android Credential Manager.
 * oAuthGoogleInitialization builds a request for a Google ID token, not limited to accounts that
 * signed in before and tied to the server client id string resource, and creates the
 * CredentialManager. The button then asks for a credential asynchronously on a new single-thread
 * executor. handleSignIn accepts only a custom credential of the Google ID token type, turns its
 * ID token into a Firebase credential and signs in through the shared FirebaseAuth, sending
 * success to notifyUserSignedIn and failure to showException. Clicks depend on request and
 * credentialManager, which initialization sets only when an activity is attached.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.content.Context;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.concurrent.Executors;

import unnamed.MemberProfileData;
import unnamed.StringResources;
import unnamed.ViewIds2;

public class OAuthGoogleFragment extends OAuthFacebookFragment {

    /**
     * Built once in oAuthGoogleInitialization and reused for every click.
     */
    GetCredentialRequest request;

    private CredentialManager credentialManager;

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        View view = getView();
        // With no view yet, the Google button gets no listener, though the super call has already
        // bound the Facebook button.
        if (view != null) {

            // Get reference
            Button googleLoginButton = view.findViewById(ViewIds2.googleLoginButton);
            // Add listener
            GoogleLoginClickListener googleLoginClickListener = new GoogleLoginClickListener();
            googleLoginButton.setOnClickListener(googleLoginClickListener);

        }

    }

    @Override
    public void oAuthGoogleInitialization() {
        super.oAuthGoogleInitialization();

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(getString(StringResources.google_web_application_client_id))
                    .build();

            request = new GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build();

            // Created from the activity, so it stays null when initialization runs while detached.
            credentialManager = CredentialManager.create(activity);
        }

    }

    public class GoogleLoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            if (context != null) {
                credentialManager.getCredentialAsync(
                        context,
                        request,
                        new CancellationSignal(),
                        Executors.newSingleThreadExecutor(),
                        new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {

                            @Override
                            public void onResult(GetCredentialResponse response) {
                                handleSignIn(response.getCredential());
                            }

                            @Override
                            public void onError(GetCredentialException e) {
                                // Covers user cancellation and no available credential as well as
                                // real errors, all shown the same way.
                                showException(e, null);
                            }

                        });
            }
        }
    }

    /**
     * Any credential that is not a custom Google ID token, or a detached fragment, ends the flow
     * without a message.
     */
    private void handleSignIn(@NonNull Credential credential) {
        // Check if credential is of type Google ID
        if (credential instanceof CustomCredential) {
            // Create Google ID Token
            CustomCredential customCredential = (CustomCredential) credential;
            if (credential.getType().equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    GoogleIdTokenCredential googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(customCredential.getData());
                    String googleIdTokenString = googleIdTokenCredential.getIdToken();
                    // Only the ID token is used; the access token argument is null.
                    AuthCredential googleCredential = GoogleAuthProvider.getCredential(googleIdTokenString, null);
                    MemberProfileData instance = MemberProfileData.getInstance();
                    instance.getFirebaseAuth().signInWithCredential(googleCredential)
                            .addOnCompleteListener(activity, task -> {
                                if (task.isSuccessful()) {
                                    AuthResult authResult = task.getResult();
                                    notifyUserSignedIn(authResult);
                                } else {
                                    // If sign in fails, display a message to the user.
                                    showException(task.getException(), null);
                                }
                            });
                }
            }
        }
    }

}
