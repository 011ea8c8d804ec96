/*
 * Shared steps for membership tests: making a verified member, reaching the sign-in screen through
 * the drawer header, filling its forms and closing it back to the app. openLogin stores the intent
 * it launches in loginRequest, and closeLogin hands the screen's result back under that same
 * intent. closeLogin must therefore follow openLogin or openLoginFromHeader of the same screen.
 * shown and tapDialogButton find views by walking only what is visible, since the sign-in screen
 * keeps its other forms in its layout.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;

import com.google.firebase.auth.FirebaseAuth;

import net.caldalor.maksapp.activity.LoginActivity;
import net.caldalor.maksapp.fragment.drawer.AppMenuFragment;
import net.caldalor.maksapp.fragment.drawer.AppMenuHeaderFragment;

import unnamed.MemberProfileData;
import unnamed.ViewIds2;

/**
 * Members for tests, and the drawer header's way to the sign-in screen. A test that needs a
 * signed-in member:
 *   Members.create(email, password);                      // a verified account in the stand-in
 *   ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
 *   Members.signIn(login, email, password);              // typed into the sign-in screen
 * or, without the screens, as the sign-in screen does it:
 *   MemberProfileData.getInstance().handleSignInResult(
 *           FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).getResult());
 * The stand-ins keep their state for the whole test run: use a new e-mail in each test, and sign
 * out after it: MemberProfileData.getInstance().signOut().
 */
final class Members {

    /** The intent of the LoginActivity that the header asked for last. */
    private static Intent loginRequest;

    /**
     * Only static helpers; not instantiable.
     */
    private Members() {
    }

    /**
     * A member as the sign-up screen makes one (an account of the Firebase Auth stand-in, and its
     * members/<uid> in the Realtime Database stand-in), whose address is then verified with the
     * code of the mail; signed out.
     */
    static void create(String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // getResult is read at once, so the sign-up task must be complete on return. Passing it
        // through handleSignInResult stores the member as the sign-up screen does.
        MemberProfileData.getInstance().handleSignInResult(auth.createUserWithEmailAndPassword(email, password).getResult());
        // The last action code mailed to the address is the verification code; applying it
        // verifies the account.
        auth.applyActionCode(auth.getLastActionCode(email));
        // Signing out leaves the member ready for a test that signs in through the screens.
        MemberProfileData.getInstance().signOut();
    }

    /** Taps the drawer header's avatar and starts the LoginActivity it asked for. */
    static ActivityScenario<Activity> openLoginFromHeader(ActivityScenario<Activity> container) {
        // The header is a child fragment of the drawer menu, found through header(). Its avatar
        // overlay starts the sign-in screen.
        container.onActivity(activity -> header(activity).getView().findViewById(ViewIds2.avatarOverlayButton).performClick());
        return openLogin();
    }

    /** Starts the LoginActivity that a screen has just asked for. */
    static ActivityScenario<Activity> openLogin() {
        // Kept in the static field so closeLogin can answer this exact request.
        loginRequest = AppRun.nextStarted();
        assertEquals(LoginActivity.class.getName(), loginRequest.getComponent().getClassName());
        // Launched for a result, so closeLogin can read what the screen set with getResult.
        return ActivityScenario.launchActivityForResult(loginRequest);
    }

    /** Leaves the sign-in screen (back) and hands its result to the container, as Android does. */
    static void closeLogin(ActivityScenario<Activity> login, ActivityScenario<Activity> container) {
        // getResult is only available after the activity finishes, so finish comes first.
        login.onActivity(Activity::finish);
        android.app.Instrumentation.ActivityResult result = login.getResult();
        // The result goes back under the original request intent, so the container matches it to
        // the request it made.
        container.onActivity(activity -> shadowOf(activity).receiveResult(loginRequest, result.getResultCode(), result.getResultData()));
    }

    /** Signs in on the sign-in screen with the e-mail and password. */
    static void signIn(ActivityScenario<Activity> login, String email, String password) throws InterruptedException {
        // The other sign-in button only appears on the sign-in screen, so its presence marks the
        // screen as ready. The return value is not checked; a screen that never appears fails at
        // the final assert.
        AppRun.runUntil(() -> AppRun.screen(login).contains("#twitterLoginButton"));
        login.onActivity(activity -> {
            // The switch to the sign-in form is tapped only when it is on screen. Otherwise the
            // form is taken as already showing.
            if (AppRun.describe(activity.getWindow().getDecorView()).contains("#signInTextView")) {
                shown(activity, ViewIds2.signInTextView).performClick();
            }
            type(activity, ViewIds2.emailEditText, email);
            type(activity, ViewIds2.passwordEditText, password);
            shown(activity, ViewIds2.submitButton).performClick();
        });
        // The sign-out button belongs to the profile, so its appearance means the sign-in
        // succeeded.
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("#signOutButton")));
    }

    static AppMenuHeaderFragment header(Activity container) {
        // The drawer menu fragment holds the left_drawer id, and the header is a fragment of its
        // own child manager.
        AppMenuFragment menu = (AppMenuFragment) ((FragmentActivity) container).getSupportFragmentManager().findFragmentById(ViewIds2.left_drawer);
        return (AppMenuHeaderFragment) menu.getChildFragmentManager().findFragmentById(ViewIds2.headerViewFragment);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity, id)).setText(text);
    }

    /** The view with the id in the shown screen (LoginActivity keeps its hidden screens). */
    static View shown(Activity activity, int id) {
        // Breadth-first walk from the decor view. A non-visible view is skipped with its whole
        // subtree, so a view inside a hidden form is never returned. If ids repeat, the shallowest
        // shown match wins.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove();
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view.getId() == id) {
                return view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        // The id's resource name makes the failure readable.
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
    }

    /** Taps the shown dialog's button with the text. */
    static void tapDialogButton(ActivityScenario<Activity> scenario, String text) {
        scenario.onActivity(activity -> {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only dialog fragments that currently have a dialog are searched.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    java.util.ArrayList<View> found = new java.util.ArrayList<>();
                    ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                    if (!found.isEmpty()) {
                        // The first view containing the text is clicked, and the search stops
                        // there.
                        found.get(0).performClick();
                        return;
                    }
                }
            }
            // Thrown inside onActivity, so it fails the calling test.
            throw new AssertionError("no dialog button " + text);
        });
    }
}
