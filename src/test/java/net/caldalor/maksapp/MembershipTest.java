/*
 * Exercises sign-up with address verification, sign-in, password reset and change, profile
 * editing, account deletion, sign-out and a profile photo upload through the login screen opened
 * from the drawer header. FirebaseAuth and FirebaseDatabase run in process. Each test starts a new
 * app container and a new email address, drives the login activity by typing into fields and
 * clicking shown views, and polls its screen text with AppRun.runUntil. Results are checked on
 * screen, through direct FirebaseAuth calls, and by reading paths under members/<uid>. tearDown
 * signs out through MemberProfileData, so no member stays signed in for the next test.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import net.caldalor.maksapp.widgets.edittext.MemberProfileDataFieldEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.MemberProfileData;
import unnamed.ViewIds2;

/** Sign-in and membership, reached from the drawer header, with the Firebase stand-ins of stubs/lib. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends AppRun {

    private static int members;

    private ActivityScenario<Activity> container;
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private final String email = "uye" + (++members) + "." + System.nanoTime() + "@sportsnews.example";

    @Before
    public void setUp() {
        // The container is both the screen that closeLogin returns to and the activity whose
        // drawer header is read by headerName.
        container = launchApp();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included.
        MemberProfileData.getInstance().signOut();
    }

    @Test
    public void aMemberWhoSignsUpAndVerifiesTheAddressIsShownInTheHeader() throws InterruptedException {
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        login.onActivity(activity -> {
            // No signInTextView tap comes first here, so the form submits a sign-up; the sign-in
            // tests tap signInTextView before typing.
            Members.type(activity, ViewIds2.emailEditText, email);
            Members.type(activity, ViewIds2.passwordEditText, "gizli123");
            Members.shown(activity, ViewIds2.submitButton).performClick();
        });
        // checkButton appears while the new address still waits for verification.
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("#checkButton")));
        // Applying the last code sent to the address marks it verified before checkButton asks
        // again.
        auth.applyActionCode(auth.getLastActionCode(email));
        login.onActivity(activity -> Members.shown(activity, ViewIds2.checkButton).performClick());
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("#signOutButton")));

        Members.closeLogin(login, container);
        String uid = auth.getCurrentUser().getUid();
        // For a member who signed up without a name, the header shows the uid as the name.
        assertTrue(AppRun.runUntil(() -> headerName().equals(uid)));
        assertEquals("password", read("members/" + uid + "/providerId"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheStandInsError() throws InterruptedException {
        // The account is made directly, so only the sign-in form is exercised.
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        login.onActivity(activity -> {
            Members.shown(activity, ViewIds2.signInTextView).performClick();
            Members.type(activity, ViewIds2.emailEditText, email);
            Members.type(activity, ViewIds2.passwordEditText, "yanlis123");
            Members.shown(activity, ViewIds2.submitButton).performClick();
        });
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login)
                .contains("ERROR_WRONG_PASSWORD\nThe password is invalid or the user does not have a password.")));
        assertFalse(MemberProfileData.getInstance().isSignedIn());
    }

    @Test
    public void aMemberSignsInToTheProfile() throws InterruptedException {
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        Members.signIn(login, email, "dogru123");
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("\"" + email + "\"")));
    }

    @Test
    public void forgotPasswordMailsAResetLinkToTheAddress() throws InterruptedException {
        Members.create(email, "dogru123");
        // The code captured here is the one sent at sign-up; it must differ afterwards, which
        // shows the reset request sent a new code.
        String verificationCode = auth.getLastActionCode(email);
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        login.onActivity(activity -> {
            Members.shown(activity, ViewIds2.signInTextView).performClick();
            Members.shown(activity, ViewIds2.forgetPassword).performClick();
        });
        // Not asserted; it only waits for the reset prompt before the address is typed.
        AppRun.runUntil(() -> AppRun.screen(login).contains("\"Parola sıfırlama bağlantısı için e-posta adresinizi giriniz.\""));
        login.onActivity(activity -> {
            Members.type(activity, ViewIds2.emailEditText, email);
            Members.shown(activity, ViewIds2.submitButton).performClick();
        });
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("Şifre değiştirme isteğinizi aldık")));
        assertNotEquals(verificationCode, auth.getLastActionCode(email));
    }

    @Test
    public void aProfileFieldEditIsSavedAndReadBackAtTheNextSignIn() throws InterruptedException {
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        Members.signIn(login, email, "dogru123");
        login.onActivity(activity -> {
            LinearLayout row = rowOf(activity, MemberProfileData.ProfileField.NAME);
            // Tapping the view tagged "edit" first lets the field take new text, and "save" then
            // submits it.
            row.findViewWithTag("edit").performClick();
            ((TextView) row.findViewWithTag("field")).setText("Ayşe");
            row.findViewWithTag("save").performClick();
        });
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("Bilgileriniz başarıyla güncellenmiştir.")));
        // Closes the success dialog with its Tamam button.
        Members.tapDialogButton(login, "Tamam");

        // Signing out and back in makes the profile load the name again from stored data rather
        // than show the edited view's text.
        login.onActivity(activity -> Members.shown(activity, ViewIds2.signOutButton).performClick());
        Members.signIn(login, email, "dogru123");
        AtomicReference<String> name = new AtomicReference<>();
        assertTrue(AppRun.runUntil(() -> {
            login.onActivity(activity -> name.set(((TextView) rowOf(activity, MemberProfileData.ProfileField.NAME).findViewWithTag("field")).getText().toString()));
            return name.get().equals("Ayşe");
        }));
    }

    @Test
    public void aChangedPasswordIsTheOneThatSignsIn() throws InterruptedException {
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        Members.signIn(login, email, "dogru123");
        login.onActivity(activity -> Members.shown(activity, ViewIds2.changePasswordTextView).performClick());
        // Waits until the passwordAgain field is on screen before typing into it.
        AppRun.runUntil(() -> AppRun.screen(login).contains("#passwordAgain"));
        login.onActivity(activity -> {
            Members.type(activity, ViewIds2.password, "yeni4567");
            Members.type(activity, ViewIds2.passwordAgain, "yeni4567");
            Members.shown(activity, ViewIds2.submitButton).performClick();
        });
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("Şifre değiştirme işlemi gerçekleştirildi.")));
        // Both sign-ins go straight to FirebaseAuth, bypassing the screen. The old password must
        // now be refused and the new one accepted.
        assertEquals("ERROR_WRONG_PASSWORD", errorCode(auth.signInWithEmailAndPassword(email, "dogru123")));
        assertTrue(auth.signInWithEmailAndPassword(email, "yeni4567").isSuccessful());
    }

    @Test
    public void aDeletedAccountIsMarkedDeletedAndCanNoLongerSignIn() throws InterruptedException {
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        Members.signIn(login, email, "dogru123");
        String uid = auth.getCurrentUser().getUid();
        askToDeleteTheAccount(login);
        Members.tapDialogButton(login, "Tamam");
        // twitterLoginButton is only on the signed-out screen, so its presence shows that the
        // deletion ended the session.
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("#twitterLoginButton")));
        // String.valueOf turns the stored Boolean into "true".
        assertEquals("true", read("members/" + uid + "/isDeleted"));
        assertEquals("ERROR_USER_NOT_FOUND", errorCode(auth.signInWithEmailAndPassword(email, "dogru123")));
    }

    @Test
    public void anAccountDeletionAskedWhileTheScreenIsRecreatedIsAskedAgain() throws InterruptedException {
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        Members.signIn(login, email, "dogru123");
        askToDeleteTheAccount(login);
        // Recreating the activity drops the confirmation dialog, so the deletion is asked again
        // and must still complete.
        login.recreate(); // as a rotation does
        AppRun.settle();
        assertFalse(AppRun.screen(login), AppRun.screen(login).contains("Hesabınızı silmek üzeresiniz"));
        askToDeleteTheAccount(login);
        Members.tapDialogButton(login, "Tamam");
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("#twitterLoginButton")));
    }

    /** Taps the account deletion of the signed-in member's profile and waits for its confirmation. */
    private static void askToDeleteTheAccount(ActivityScenario<Activity> login) throws InterruptedException {
        login.onActivity(activity -> Members.shown(activity, ViewIds2.deleteAccountTextView).performClick());
        AppRun.runUntil(() -> AppRun.screen(login).contains("Hesabınızı silmek üzeresiniz"));
    }

    @Test
    public void signingOutShowsTheSignInScreenAndClearsTheHeader() throws InterruptedException {
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        Members.signIn(login, email, "dogru123");
        String uid = auth.getCurrentUser().getUid();
        // Not asserted; it waits until the header has been filled, so the later empty check
        // observes a real change.
        AppRun.runUntil(() -> headerName().equals(uid));
        login.onActivity(activity -> Members.shown(activity, ViewIds2.signOutButton).performClick());
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("#twitterLoginButton")));
        Members.closeLogin(login, container);
        // headerName returns "" once the name view is hidden.
        assertTrue(AppRun.runUntil(() -> headerName().isEmpty()));
    }

    @Test
    public void aPhotoFromTheGalleryIsCroppedUploadedAndShownInTheHeader() throws Exception {
        // Has to run before the cropper first reads the texture size.
        noGpuOnTheHost();
        Members.create(email, "dogru123");
        ActivityScenario<Activity> login = Members.openLoginFromHeader(container);
        Members.signIn(login, email, "dogru123");
        login.onActivity(activity -> rowOf(activity, MemberProfileData.ProfileField.PHOTO_URL).findViewWithTag("edit").performClick());
        assertTrue(AppRun.runUntil(() -> AppRun.screen(login).contains("#galleryButton")));
        Members.tapDialogButton(login, "Galeri");

        File picked = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Any non-empty image works; a blank 120 x 80 PNG is written to the cache directory to
            // serve as the picked file.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        login.onActivity(activity -> {
            // The gallery button must have started an ACTION_GET_CONTENT request for a result, and
            // receiveResult answers it with the file's Uri as if it had been picked.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        });
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> AppRun.screen(login).contains("#cropButton")));
        // The condition never holds, so this only lets the looper run until the 1_000 timeout,
        // giving the cropper time to load the image before Kırp is tapped.
        AppRun.runUntil(() -> false, 1_000);
        Members.tapDialogButton(login, "Kırp");

        String uid = auth.getCurrentUser().getUid();
        assertTrue(AppRun.screen(login), AppRun.runUntil(() -> auth.getCurrentUser().getPhotoUrl() != null));
        File uploaded = new File(auth.getCurrentUser().getPhotoUrl().getPath());
        // The photo URL points to a local file, which has to be named after the uid under
        // auth_member_photos and must not be empty.
        assertTrue(uploaded.getPath(), uploaded.getPath().endsWith("auth_member_photos/" + uid + ".jpeg") && uploaded.length() > 0);
        assertEquals("true", read("members/" + uid + "/photoUpdated"));

        Members.closeLogin(login, container);
        assertTrue(AppRun.runUntil(() -> {
            AtomicReference<Object> drawable = new AtomicReference<>();
            container.onActivity(activity -> drawable.set(((ImageView) Members.header(activity).getView().findViewById(ViewIds2.avatar)).getDrawable()));
            // The avatar holds a BitmapDrawable only once the uploaded photo has been loaded into
            // it.
            return drawable.get() instanceof BitmapDrawable;
        }));
    }

    /**
     * Robolectric has no native EGL, which the image cropper asks once for the GPU's largest
     * texture; the cropper is told the size it falls back to where no GPU answers (2048).
     */
    private static void noGpuOnTheHost() throws ReflectiveOperationException {
        java.lang.reflect.Field maxTextureSize = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        maxTextureSize.setAccessible(true);
        // The field is static, so setInt is given null as the object.
        maxTextureSize.setInt(null, 2048);
    }

    /** The header's shown name, or "" while it is hidden. */
    private String headerName() {
        AtomicReference<String> name = new AtomicReference<>("");
        container.onActivity(activity -> {
            TextView view = Members.header(activity).getView().findViewById(ViewIds2.nameAndSurname);
            // The text is read only while the view is visible, because a hidden view can still
            // hold the previous member's name.
            name.set(view.getVisibility() == View.VISIBLE ? view.getText().toString() : "");
        });
        return name.get();
    }

    private static LinearLayout rowOf(Activity activity, MemberProfileData.ProfileField field) {
        LinearLayout container = (LinearLayout) Members.shown(activity, ViewIds2.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            // Each profile row is a LinearLayout whose view tagged "field" is a
            // MemberProfileDataFieldEditText that names its field; rows are matched on that field,
            // and an AssertionError is thrown if none matches.
            if (row instanceof LinearLayout && ((MemberProfileDataFieldEditText) row.findViewWithTag("field")).field == field) {
                return (LinearLayout) row;
            }
        }
        throw new AssertionError("no row for " + field);
    }

    /** The value at the path of the Realtime Database stand-in, as text. */
    private static String read(String path) throws InterruptedException {
        AtomicReference<String> value = new AtomicReference<>();
        // onCancelled is empty, so a cancelled read leaves the value null, and read returns null
        // once runUntil gives up.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // String.valueOf turns a missing value into the text "null", so the wait still
                // ends when the path is empty.
                value.set(String.valueOf(snapshot.getValue(Object.class)));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppRun.runUntil(() -> value.get() != null);
        return value.get();
    }

    private static String errorCode(Task<?> task) {
        // The tests call this right after the sign-in call, relying on the task having already
        // failed with a FirebaseAuthException.
        return ((FirebaseAuthException) task.getException()).getErrorCode();
    }
}
