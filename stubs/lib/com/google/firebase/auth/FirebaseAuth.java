// Stand-in for Firebase Authentication (not on Maven Central). There is no auth server here: nobody is
// signed in, and requests that need the server fail.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    @Nullable
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return noServer("send a password reset e-mail");
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return noServer("sign in");
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return noServer("create an account");
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return noServer("sign in with " + credential.getProvider());
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return noServer("sign in with " + provider.getProviderId());
    }

    /**
     * No provider sign-in is ever started, so none is pending.
     */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    // A FirebaseException, as the real SDK's network error is, so the app shows it to the user.
    private static <T> Task<T> noServer(String action) {
        return Tasks.forException(new FirebaseException("No Firebase Authentication server to " + action));
    }
}
