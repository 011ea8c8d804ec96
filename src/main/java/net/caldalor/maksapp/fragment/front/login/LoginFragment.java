/*
 * Sign-in screen offering email/password and Facebook login, plus links that switch the host
 * LoginActivity to its forgot-password or sign-up page. A submit tap signs the member out when
 * MemberProfileData reports a session; otherwise it validates both fields and queues LoginSubmit
 * with the device's ANDROID_ID. A ProfileTracker, started and stopped with the fragment's
 * persistent listeners, queues FacebookLoginSubmit when a Facebook profile first appears. Both
 * requests report to onResponse, which clears the form on success or shows the server's error.
 * Field enablement and link visibility follow the signed-in state on onStart and on each
 * invalidateView.
 */
package net.caldalor.maksapp.fragment.front.login;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.LoginActivity;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ContentClickTracker;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class LoginFragment extends BaseLoginFragment {
    public static final String mtype = "android";
    private EditText email;
    private EditText password;
    private TextView forgetPassword;
    private TextView newMember;
    private LoginButton fbLoginButton;
    private Button submitButton;

    /**
     * Created on the first addFragmentPersistantListeners and reused afterwards; it stays null
     * until then, which removeFragmentPersistantListeners checks for.
     */
    private ProfileTracker profileTracker;

    /**
     * Validation text shared by validateForm, validateFormEditTexts and the error dialog in
     * submitForm; empty means the form passed.
     */
    private String errorMessage;

    private void clearForm() {
        this.email.setText(null);
        this.password.setText(null);

        clearFormErrors();
    }

    private void clearFormErrors() {
        this.errorMessage = "";
    }

    /**
     * Position 0 opens FORGOT_PASSWORD and any other value opens SIGN_IN_AND_SIGN_UP: the
     * forgot-password link passes 0, the new-member link passes 2. Nothing happens when
     * getActivityAs returns null.
     */
    private void scrollViewPager(int viewPagerItemPosition) {
        LoginActivity loginActivity = getActivityAs(LoginActivity.class);

        if (loginActivity != null) {
            loginActivity.changeChildFragment(viewPagerItemPosition == 0 ? LoginActivity.LoginChildFragment.FORGOT_PASSWORD : LoginActivity.LoginChildFragment.SIGN_IN_AND_SIGN_UP);
        }
    }

    /**
     * Static entry point the inner link listeners use to reach the private scrollViewPager.
     */
    public static void switchPage(LoginFragment fragment, int viewPagerItemPosition){
        fragment.scrollViewPager(viewPagerItemPosition);
    }

    private void submitForm(){
        if (validateForm()){
            // The device's ANDROID_ID goes out under the key UDID next to the credentials, and
            // reading it needs the fragment to be attached to an activity.
            final String android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

            // A TreeMap keeps the keys in String order; uppercase sorts first, so the order is
            // UDID, email, password.
            Map<String, String> requestParameters = new TreeMap<>();

            requestParameters.put("email", this.email.getText().toString());
            requestParameters.put("password", this.password.getText().toString());
            requestParameters.put("UDID", android_id);

            Request submitRequest = RequestManager.getInstance().createRequest("LoginSubmit", requestParameters, this);

            RequestQueue.getInstance().add(submitRequest);
        } else {
            NotificationDialogFragment.Builder notificationDialogFragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);

            notificationDialogFragmentBuilder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText("Hata").setMessageText(this.errorMessage).setPositiveButtonText("Tamam");

            DialogShower.show(getActivity(), notificationDialogFragmentBuilder);
        }
    }

    /**
     * Returns TRUE only when no field check added text; the buffer is emptied first so a message
     * from an earlier tap is never reused.
     */
    private Boolean validateForm(){
        clearFormErrors();

        if (this.errorMessage.equalsIgnoreCase("")) {
            validateFormEditTexts();
        }

        if (this.errorMessage.equalsIgnoreCase("")) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Each empty field adds a "- <hint>" line and "Boş olamaz." is appended once at the end. With
     * both fields empty the dialog reads "- <email hint>\n- <password hint>\nBoş olamaz.\n". Both
     * fields need a hint, since getHint() is converted with toString().
     */
    private void validateFormEditTexts(){
        if (this.email.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.email.getHint().toString() + "\n";
        }

        if (this.password.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.password.getHint().toString() + "\n";
        }

        if (!(this.errorMessage.isEmpty())) {
            this.errorMessage += "Boş olamaz.\n";
        }
    }

    /**
     * Runs each time persistent listeners are attached: the same tracker is kept across calls and
     * restarted, pairing with stopTracking in removeFragmentPersistantListeners.
     */
    @Override
    public void addFragmentPersistantListeners() {
        super.addFragmentPersistantListeners();

        if (this.profileTracker == null) {
            this.profileTracker = new FacebookProfileTracker();
        }

        this.profileTracker.startTracking();
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_login;
    }

    @Override
    public void invalidateView() {
        super.invalidateView();

        // Re-applies the signed-in state after every invalidate, in addition to the call in
        // onStart.
        updateViewRelativeToLoginStatus();
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        this.fbLoginButton = getView().findViewById(ViewIds2.fb_login_button);
        // The Facebook login button asks for the public_profile and email permissions.
        this.fbLoginButton.setReadPermissions("public_profile,email");

        this.submitButton = getView().findViewById(ViewIds2.submit);
        this.submitButton.setOnClickListener(new SubmitClickListener());

        this.forgetPassword = getView().findViewById(ViewIds2.forgetPassword);
        this.forgetPassword.setOnClickListener(new ForgetPasswordLinkListener());

        this.newMember = getView().findViewById(ViewIds2.signUp);
        this.newMember.setOnClickListener(new NewMemberClickListener());

        // These edit texts must be bound before updateViewRelativeToLoginStatus or the validators
        // run, since both read them without null checks.
        this.email = getView().findViewById(ViewIds2.email);
        this.password = getView().findViewById(ViewIds2.password);
    }

    @Override
    public void onResponse(Object responseData, Object requestTag, Map<String, String> httpHeaders, Map<String, String> responseHeaders) {
        super.onResponse(responseData, requestTag, httpHeaders, responseHeaders);

        String action = (String) requestTag;

        // Only the two login actions are handled here; other tags stop after the base handling.
        if (!(action.equalsIgnoreCase("LoginSubmit") || action.equalsIgnoreCase("FacebookLoginSubmit"))) {
            return;
        }

        // An "error" map in the reply marks failure, and its absence is treated as a successful
        // login.
        ItemMap userData = PrinerelDataUtils.getMap("error", responseData);

        // On success the form is cleared and no dialog is shown.
        if (userData == null) {
            userData = new ItemMap();

            if (Profile.getCurrentProfile() != null) {
                String fbID = Profile.getCurrentProfile().getId();
            }

            clearForm();
        } else {
            // The dialog shows the message found inside the error map, not a top-level one.
            String message = PrinerelDataUtils.getString("message", userData);

            NotificationDialogFragment.Builder notificationDialogFragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);

            notificationDialogFragmentBuilder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText("Hata").setMessageText(message).setPositiveButtonText("Tamam");

            DialogShower.show(getActivity(), notificationDialogFragmentBuilder);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        updateViewRelativeToLoginStatus();
    }

    @Override
    public void removeFragmentPersistantListeners() {
        super.removeFragmentPersistantListeners();

        if (this.profileTracker != null) {
            this.profileTracker.stopTracking();
        }
    }

    public static void triggerSubmit(LoginFragment fragment){
        fragment.submitForm();
    }

    /**
     * Signed in: both fields are disabled and the forgot-password and sign-up links are set to
     * GONE, so they take no space. Signed out: the fields are enabled and the links shown. The
     * views must already be bound by makeContentViewConnections.
     */
    private void updateViewRelativeToLoginStatus() {
        final boolean isLoggedOn = MemberProfileData.getInstance().isSignedIn();

        this.email.setEnabled(!isLoggedOn);
        this.password.setEnabled(!isLoggedOn);

        int visibility = isLoggedOn ? View.GONE : View.VISIBLE;
        this.forgetPassword.setVisibility(visibility);
        this.newMember.setVisibility(visibility);
    }

    /**
     * Queues FacebookLoginSubmit only on the change from no profile to a profile, sending the
     * profile id and the current access token's string. Every other change, such as a cleared or
     * replaced profile, signs the member out.
     */
    public class FacebookProfileTracker extends ProfileTracker {
        @Override
        public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
            if (oldProfile == null && currentProfile != null) {
                String fbID = currentProfile.getId();
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                String fbAccessToken = accessToken.getToken();

                Map<String, String> requestParameters = new TreeMap<>();

                requestParameters.put("fbID", fbID);
                requestParameters.put("access_token", fbAccessToken);

                // LoginFragment.this is the listener, so the reply reaches onResponse under the
                // FacebookLoginSubmit tag.
                Request submitRequest = RequestManager.getInstance().createRequest("FacebookLoginSubmit", requestParameters, LoginFragment.this);

                RequestQueue.getInstance().add(submitRequest);
            } else {
                MemberProfileData.getInstance().signOut();
            }
        }
    }

    public class SubmitClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_Login";
        }

        @Override
        public String getItemName(View view) {
            return "Submit";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle ret = new Bundle();
            ret.putString("item_name", "Submit");
            ret.putString("item_category", "Login");
            return ret;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // The same button toggles: with an active session a tap signs out instead of
            // submitting.
            if (MemberProfileData.getInstance().isSignedIn()) {
                MemberProfileData.getInstance().signOut();
            } else {
                triggerSubmit(LoginFragment.this);
            }
        }
    }

    public class ForgetPasswordLinkListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            // Both links report the same event name and differ only in item name and the item_name
            // parameter.
            return "ButtonTouch_LoginDialogFragment";
        }

        @Override
        public String getItemName(View view) {
            return "ForgetPassword";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle ret = new Bundle();
            ret.putString("item_name", "ForgetPassword");
            ret.putString("item_category", "LoginDialogFragment");
            return ret;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // Position 0 makes scrollViewPager choose FORGOT_PASSWORD.
            switchPage(LoginFragment.this, 0);
        }
    }

    public class NewMemberClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_LoginDialogFragment";
        }

        @Override
        public String getItemName(View view) {
            return "NewMember";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle ret = new Bundle();

            ret.putString("item_name", "NewMember");
            ret.putString("item_category", "LoginDialogFragment");

            return ret;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // 2 is not 0, so the host switches to SIGN_IN_AND_SIGN_UP.
            switchPage(LoginFragment.this, 2);
        }
    }
}
