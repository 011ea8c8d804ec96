/*
 * Adds Twitter sign-in on top of the Google and Facebook fragments through Firebase's generic
 * OAuth provider flow. A click first asks FirebaseAuth for a pending sign-in result left by an
 * earlier provider sign-in and completes that; otherwise it starts a new sign-in for the
 * twitter.com provider from the current activity. Either path passes the AuthResult to
 * notifyUserSignedIn on success. A failed pending result is toasted with its message, while a
 * failed new flow goes through showException.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

import unnamed.MemberProfileData;
import unnamed.ViewIds2;

public class OAuthTwitterFragment extends OAuthGoogleFragment {

    private Button oAuthTwitterButton;

    @Override
    public void makeContentViewConnections() {
        // The super chain binds the Facebook and Google buttons before the Twitter one.
        super.makeContentViewConnections();

        // Get reference
        oAuthTwitterButton = getView().findViewById(ViewIds2.twitterLoginButton);
        // Add listener
        TwitterLoginClickListener twitterLoginClickListener = new TwitterLoginClickListener();
        oAuthTwitterButton.setOnClickListener(twitterLoginClickListener);

    }

    @Override
    public void oAuthTwitterInitialization() {
        super.oAuthTwitterInitialization();
    }

    public class TwitterLoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MemberProfileData instance = MemberProfileData.getInstance();
            FirebaseAuth firebaseAuth = instance.getFirebaseAuth();
            // Non-null only while an earlier provider sign-in is still outstanding; completing it
            // avoids starting a second flow.
            Task<AuthResult> pendingAuthResultTask = firebaseAuth.getPendingAuthResult();
            if (pendingAuthResultTask != null) {
                // A sign-in is already pending; finish it.
                pendingAuthResultTask
                        .addOnSuccessListener(
                                new OnSuccessListener<AuthResult>() {
                                    @Override
                                    public void onSuccess(AuthResult authResult) {
                                        // A pending result reports success through its own
                                        // listeners, separate from the complete listener used for
                                        // a new flow.
                                        notifyUserSignedIn(authResult);
                                    }
                                })
                        .addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // Pending-result failures are toasted with the raw
                                        // exception message, unlike new-flow failures.
                                        Toast.makeText(getContext(),e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });

            } else {
                // There's no pending result so you need to start the sign-in flow.
                OAuthProvider.Builder builder = OAuthProvider.newBuilder("twitter.com");
                // Firebase leaves the app for the provider's sign-in page and reports the outcome
                // through this task.
                Task<AuthResult> signInAuthResultTask = firebaseAuth.startActivityForSignInWithProvider(getActivity(), builder.build());
                signInAuthResultTask.addOnCompleteListener(
                        new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // The result from a successful task goes straight to
                                // notifyUserSignedIn, just as on the pending path.
                                if (task.isSuccessful()) {
                                    notifyUserSignedIn(task.getResult());
                                } else {
                                    // If sign in fails, display a message to the user.
                                    task.getException();
                                    showException(task.getException(), null);
                                }
                            }
                        });
            }
        }
    }

}
