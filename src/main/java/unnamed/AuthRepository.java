/*
 * Thin facade over an auth helper and a sign-in launcher, with a shared default instance built
 * from their own singletons. Result retrieval, initialization and the FirebaseAuth setter go to
 * the helper. Starting sign-in goes to the launcher, which receives the activity, completion
 * source and auth unchanged and whose boolean is returned as is.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthRepository {
    public final AuthHelper authHelper;
    public final SignInLauncher launcher;
    public AuthRepository(AuthHelper authHelper, SignInLauncher launcher) {
        this.authHelper = authHelper;
        this.launcher = launcher;
    }

    public AuthRepository() {
        this(AuthHelper.getInstance(), SignInLauncher.getInstance()); // Use default instances as dependencies
    }

    public static AuthRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Built during class initialization from the helper and launcher singletons, so getInstance
     * returns this one object.
     */
    public static final AuthRepository INSTANCE = new AuthRepository();

    public final Task getSignInResult() {
        return this.authHelper.getResult();
    }

    public final void initialize(Context context) {
        this.authHelper.initialize(context);
    }

    public final void setAuth(FirebaseAuth auth) {
        this.authHelper.setAuth(auth);
    }

    public final boolean startSignIn(Activity activity, TaskCompletionSource taskCompletionSource, FirebaseAuth auth) {
        return this.launcher.launch(activity, taskCompletionSource, auth);
    }
}
