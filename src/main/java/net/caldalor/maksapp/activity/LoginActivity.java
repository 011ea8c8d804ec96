/*
 * Keeps the membership screen's shown child and its activity result in step with
 * MemberProfileData's sign-in state, which it listens to between addActivityPersistantListeners
 * and removeActivityPersistantListeners. onCreate picks the first child from the current state,
 * and onLoginStatusChangedListener follows each later change. A change that arrives while the
 * fragment manager's state is saved is deferred to onResume. A new profile photo goes from
 * onPhotoSourceSelected through onActivityResult to the crop dialog and then to onImageCropped,
 * with the camera's target URI kept in the saved state across recreation.
 */
package net.caldalor.maksapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.fragment.dialog.CropImageDialogFragment;
import net.caldalor.maksapp.fragment.front.membership.BaseMembershipFragment;
import net.caldalor.maksapp.fragment.front.membership.ChangePasswordFragment;
import net.caldalor.maksapp.fragment.front.membership.EmailVerificationFragment;
import net.caldalor.maksapp.fragment.front.membership.ForgotPasswordFragment;
import net.caldalor.maksapp.fragment.front.membership.ProfileFragment;
import net.caldalor.maksapp.fragment.front.membership.SignInAndUpFragment;

import java.io.File;

import unnamed.CropImageListener;
import unnamed.DialogShower;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.MemberStatusListener;
import unnamed.PhotoSourceListener;
import unnamed.ViewIds2;

/**
 * Membership screen: hosts one membership fragment at a time in content_frame, chosen from the
 * member's sign-in state or by the fragments themselves. Callers start it for a result; the result
 * is RESULT_OK once the member is signed in (with a verified e-mail), so the action that needed a
 * login can go on in the caller's onActivityResult. It also takes a new profile photo: the source
 * the member picks (camera or gallery), then the crop, then the upload.
 */
public class LoginActivity extends DetailActivity implements MemberStatusListener, PhotoSourceListener, CropImageListener {

    /**
     * These request codes let onActivityResult tell the camera's result from the gallery's;
     * neither is among the codes isLoginActivityRequestCode accepts.
     */
    private static final int PHOTO_FROM_CAMERA_REQUEST_CODE = 2320;
    private static final int PHOTO_FROM_GALLERY_REQUEST_CODE = 2321;
    /**
     * This is the Bundle key under which cameraPhotoUri survives recreation, since the camera
     * result can be delivered to a new instance of the activity.
     */
    private static final String CAMERA_PHOTO_URI_KEY = "cameraPhotoUri";

    /** Where the camera writes the photo it takes. */
    private Uri cameraPhotoUri;

    /**
     * Set when the sign-in state changed while fragment transactions could not be committed (an
     * OAuth provider's screen was in front); onResume then shows the child for the new state.
     */
    private boolean loginStatusChangedWhileStateSaved;

    /**
     * Maps each membership step to the fragment class that changeChildFragment shows in
     * content_frame.
     */
    public enum LoginChildFragment {
        SIGN_IN_AND_SIGN_UP(SignInAndUpFragment.class),
        FORGOT_PASSWORD(ForgotPasswordFragment.class),
        EMAIL_VERIFICATION(EmailVerificationFragment.class),
        PROFILE(ProfileFragment.class),
        CHANGE_PASSWORD(ChangePasswordFragment.class);

        private final Class<? extends BaseMembershipFragment> fragmentClass;

        LoginChildFragment(Class<? extends BaseMembershipFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        /**
         * A signed in member sees the profile, a member whose e-mail is not verified yet the
         * verification screen, anyone else sign in / sign up.
         */
        public static LoginChildFragment fromLoginStatus(MemberProfileData.LoginStatus loginStatus) {
            // A null status throws NullPointerException at this switch, because switching on an
            // enum reads its ordinal. Signed out and any other status fall to the default.
            switch (loginStatus) {
                case SIGNED_IN:
                    return PROFILE;
                case SIGNED_IN_BUT_NO_EMAIL_VERIFICATION:
                    return EMAIL_VERIFICATION;
                default:
                    return SIGN_IN_AND_SIGN_UP;
            }
        }

        public Class<? extends BaseMembershipFragment> getFragmentClass() {
            return fragmentClass;
        }
    }

    /**
     * The request codes the app starts this activity with: 2305 drawer header, 2306 write comment,
     * 2307 like, 2308 dislike, 2309 reply, 2311 competition, 2312 pulse card.
     */
    public static boolean isLoginActivityRequestCode(int requestCode) {
        // Any code not listed gives false, including this activity's own photo codes 2320 and
        // 2321.
        switch (requestCode) {
            case 2305:
            case 2306:
            case 2307:
            case 2308:
            case 2309:
            case 2311:
            case 2312:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only SIGNED_IN counts as success, so SIGNED_IN_BUT_NO_EMAIL_VERIFICATION gives
     * RESULT_CANCELED and the caller does not go on yet. Each call overwrites the previous result,
     * so the last one before finishing is what the caller receives.
     */
    private void updateResult(MemberProfileData.LoginStatus loginStatus) {
        setResult(loginStatus == MemberProfileData.LoginStatus.SIGNED_IN ? RESULT_OK : RESULT_CANCELED);
    }

    public void changeChildFragment(LoginChildFragment childFragment) {
        // The child is added to content_frame with no arguments bundle.
        changeFragmentByHideAndShow(childFragment.getFragmentClass(), null, ViewIds2.content_frame);
    }

    /**
     * Shows the child that fits the current sign-in state. shouldBeSignedIn is passed by a step
     * after which the member should be signed in (e-mail verified or changed); the state is then
     * also given back as the result.
     */
    public void changeChildFragmentRelativeToLoginStatus(boolean shouldBeSignedIn) {
        MemberProfileData.LoginStatus loginStatus = MemberProfileData.getInstance().getLoginStatus();
        // Callers passing false only switch the screen and leave the result as the listener last
        // set it.
        if (shouldBeSignedIn) {
            updateResult(loginStatus);
        }
        changeChildFragment(LoginChildFragment.fromLoginStatus(loginStatus));
    }

    @Override
    public void addActivityPersistantListeners() {
        super.addActivityPersistantListeners();
        // Registering here is what makes sign-in changes reach onLoginStatusChangedListener;
        // removeActivityPersistantListeners undoes it.
        MemberProfileData.getInstance().addListener(this);
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_login;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String prinerelViewKey) {
        // Returning false for every zone means no Prinerel banner is requested on the membership
        // screen.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring the URI lets a photo taken just before recreation still reach the crop
            // step.
            cameraPhotoUri = savedInstanceState.getParcelable(CAMERA_PHOTO_URI_KEY);
        }
        // This runs on every creation, restored or not, so the child shown always matches the
        // current sign-in state.
        changeChildFragment(LoginChildFragment.fromLoginStatus(MemberProfileData.getInstance().getLoginStatus()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is saved even when null, so the key is always present in the bundle.
        outState.putParcelable(CAMERA_PHOTO_URI_KEY, cameraPhotoUri);
    }

    /**
     * Sign in, sign up and sign out all end here, so the screen and the result follow them.
     */
    @Override
    public void onLoginStatusChangedListener(MemberProfileData.LoginStatus status) {
        updateResult(status);
        // Committing a fragment transaction after the state is saved throws, so the switch waits
        // for onResume. The result is still updated right away.
        if (getSupportFragmentManager().isStateSaved()) {
            loginStatusChangedWhileStateSaved = true;
        } else {
            changeChildFragment(LoginChildFragment.fromLoginStatus(status));
        }
    }

    /**
     * Changes to the member's custom info do not change which child is shown or the result.
     */
    @Override
    public void onMemberCustomInfoChangedListener(MemberProfileData.LoginStatus status) {
    }

    /**
     * The camera writes into a cache file that the cropper's file provider shares; the gallery
     * gives the picked image's URI.
     */
    @Override
    public void onPhotoSourceSelected(PhotoSource source) {
        if (source == PhotoSource.CAMERA) {
            // The same cache file is used for every camera photo, so each capture overwrites the
            // last. FileProvider throws IllegalArgumentException unless a provider with this
            // authority covers the cache directory.
            cameraPhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".cropper.fileprovider",
                    new File(getCacheDir(), "profile_photo_camera.jpg"));
            // The write grant lets the camera app write the photo into the shared URI. The
            // camera's result carries no data, which is why the URI is kept in a field.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), PHOTO_FROM_CAMERA_REQUEST_CODE);
        } else {
            // Any image type may be picked, and the chosen item's URI comes back as the result's
            // data.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PHOTO_FROM_GALLERY_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a camera request uses the stored cameraPhotoUri, a gallery request with data
        // uses data.getData(), and any other request code, or a gallery result without data, gives
        // null.
        Uri photo = requestCode == PHOTO_FROM_CAMERA_REQUEST_CODE ? cameraPhotoUri
                : requestCode == PHOTO_FROM_GALLERY_REQUEST_CODE && data != null ? data.getData() : null;
        // A cancelled pick or a missing URI opens nothing; the crop dialog reports back through
        // onImageCropped.
        if (resultCode == RESULT_OK && photo != null) {
            DialogShower.show(this, new CropImageDialogFragment.CropImageBuilder(LayoutResIds.frg_crop_image_dialog)
                    .setImageUri(photo).setListener(this));
        }
    }

    /**
     * The cropped photo is uploaded and becomes the member's photo; the member's listeners (the
     * drawer header) then show it.
     */
    @Override
    public void onImageCropped(Uri croppedImageUri, Bitmap croppedImage, Exception error) {
        // A crop that failed or gave no URI is dropped without any message.
        if (error == null && croppedImageUri != null) {
            // The empty callback ignores whether the upload succeeded.
            MemberProfileData.getInstance().uploadAndUpdatePhoto(this, croppedImageUri, success -> {
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginStatusChangedWhileStateSaved) {
            // The flag is cleared first so one deferred change is applied only once. Passing false
            // keeps the result that onLoginStatusChangedListener already set.
            loginStatusChangedWhileStateSaved = false;
            changeChildFragmentRelativeToLoginStatus(false);
        }
    }

    @Override
    public void removeActivityPersistantListeners() {
        super.removeActivityPersistantListeners();
        // This pairs with addActivityPersistantListeners, so MemberProfileData stops calling this
        // screen once its listeners are removed.
        MemberProfileData.getInstance().removeListener(this);
    }
}
