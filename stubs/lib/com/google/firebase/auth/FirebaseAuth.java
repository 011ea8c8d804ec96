// Stand-in for Firebase Authentication (not on Maven Central). E-mail accounts are kept in memory with
// their passwords: creating one signs it in, signing in checks the password, and the mails the
// service would send (verification, password reset, e-mail change) are kept as action codes that
// applyActionCode carries out, as opening the mail's link would. Facebook, Google and Twitter
// sign-in have no provider here and fail.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts and the signed-in user live only in this object's memory, so they are gone when the
 * process ends, whereas Firebase keeps the signed-in user across restarts.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    /** The accounts by e-mail address. */
    private final Map<String, EmailPasswordUser> accounts = new HashMap<>();

    /** The action code of each mail sent, and what opening its link does. */
    private final Map<String, Runnable> actionCodes = new HashMap<>();

    /** The action code of the last mail sent to each address. */
    private final Map<String, String> lastMailCodes = new HashMap<>();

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
        EmailPasswordUser account = accounts.get(email);
        if (account == null) {
            return Tasks.forException(userNotFound());
        }
        // Its link would open the reset page, which is not here.
        mail(email, () -> { });
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        EmailPasswordUser account = accounts.get(email);
        if (account == null) {
            return Tasks.forException(userNotFound());
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        currentUser = account;
        return Tasks.forResult(new EmailPasswordResult(account, false));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        FirebaseAuthException invalid = checkEmail(email);
        if (invalid == null) {
            invalid = checkPassword(password);
        }
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        EmailPasswordUser account = new EmailPasswordUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28), email, password);
        accounts.put(email, account);
        currentUser = account;
        return Tasks.forResult(new EmailPasswordResult(account, true));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Always fails in this stub whatever the credential holds, where Firebase would sign in
        // with the provider's token.
        return noProvider("sign in with " + credential.getProvider());
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        // Fails at once here, whereas Firebase opens the provider's sign-in page for the activity
        // and completes the task when the flow returns.
        return noProvider("sign in with " + provider.getProviderId());
    }

    /**
     * No provider sign-in is ever started, so none is pending.
     */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /**
     * Carries out the mail whose link holds the code: verifies the address, or changes it.
     */
    public Task<Void> applyActionCode(String code) {
        Runnable action = actionCodes.remove(code);
        if (action == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_ACTION_CODE",
                    "The out of band code is invalid. This can happen if the code is malformed, expired, or has already been used."));
        }
        action.run();
        return Tasks.forResult(null);
    }

    /**
     * The action code of the last mail sent to the address (the code its link carries), or null.
     */
    @Nullable
    public String getLastActionCode(String email) {
        // Not a Firebase Authentication method; with the real service the code reaches the user
        // only inside the mail's link.
        return lastMailCodes.get(email);
    }

    // ---- what the signed-in user's calls do to the accounts ----

    void mail(String email, Runnable action) {
        String code = UUID.randomUUID().toString();
        actionCodes.put(code, action);
        lastMailCodes.put(email, code);
    }

    @Nullable
    FirebaseAuthException changeEmail(EmailPasswordUser user, String newEmail) {
        FirebaseAuthException invalid = checkEmail(newEmail);
        if (invalid != null) {
            return invalid;
        }
        accounts.remove(user.email);
        user.email = newEmail;
        user.emailVerified = false;
        accounts.put(newEmail, user);
        return null;
    }

    boolean exists(EmailPasswordUser user) {
        return accounts.get(user.email) == user;
    }

    void delete(EmailPasswordUser user) {
        accounts.remove(user.email);
        if (currentUser == user) {
            currentUser = null;
        }
    }

    @Nullable
    FirebaseAuthException checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        } else if (accounts.containsKey(email)) {
            return new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        return null;
    }

    @Nullable
    static FirebaseAuthException checkPassword(String password) {
        if (password == null || password.length() < 6) {
            return new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return null;
    }

    static FirebaseAuthException userNotFound() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    // A FirebaseException, as the real SDK's provider errors are, so the app shows it to the user.
    private static <T> Task<T> noProvider(String action) {
        return Tasks.forException(new FirebaseException("No provider here to " + action));
    }
}
