/*
 * Registration screen with six text fields. A submit tap goes through the click tracker into
 * submitForm, which requires every field to be filled. It then queues a SignUp request with this
 * fragment as listener, or shows the list of empty fields in an error dialog. onResponse tells an
 * error reply, marked by an "error" map, from a success reply, clears the form only on success,
 * and shows whichever message it finds. errorMessage is the buffer validation writes and the error
 * dialog reads.
 */
package net.caldalor.maksapp.fragment.front.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ContentClickTracker;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class SignUpFragment extends BaseLoginFragment {
    private EditText emailEditText;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private EditText rePasswordEditText;
    private EditText firstNameEditText;
    private EditText lastnameEditText;
    private Button submitButton;
    /**
     * Empty after validation means every field passed; otherwise it holds one line per empty field
     * plus a closing line.
     */
    private String errorMessage;

    /**
     * Empties all six fields and the error buffer; called only after a reply without an "error"
     * map.
     */
    private void clearForm() {
        this.emailEditText.setText(null);
        this.usernameEditText.setText(null);
        this.passwordEditText.setText(null);
        this.rePasswordEditText.setText(null);
        this.firstNameEditText.setText(null);
        this.lastnameEditText.setText(null);

        clearFormErrors();
    }

    private void clearFormErrors() {
        this.errorMessage = "";
    }

    private void submitForm() {
        if (validateForm()) {
            // Field values go out under the server's keys: username as nickname, the two passwords
            // as pass1 and pass2, first name as name. The TreeMap orders them by key.
            Map<String, String> requestParameters = new TreeMap<>();

            requestParameters.put("email", this.emailEditText.getText().toString());
            requestParameters.put("nickname", this.usernameEditText.getText().toString());
            requestParameters.put("pass1", this.passwordEditText.getText().toString());
            requestParameters.put("pass2", this.rePasswordEditText.getText().toString());
            requestParameters.put("name", this.firstNameEditText.getText().toString());
            requestParameters.put("lastname", this.lastnameEditText.getText().toString());
            // The agreement flag is always sent as "true" and is not read from any field here.
            requestParameters.put("agreement", "true");

            // The fragment is the listener, so the reply reaches onResponse tagged "SignUp".
            Request submitRequest = RequestManager.getInstance().createRequest("SignUp", requestParameters, this);

            RequestQueue.getInstance().add(submitRequest);
        } else {
            final NotificationDialogFragment.Builder notificationDialogFragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);

            notificationDialogFragmentBuilder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText("Hata").setMessageText(this.errorMessage).setPositiveButtonText("Tamam");

            DialogShower.show(getActivity(), notificationDialogFragmentBuilder);
        }
    }

    /**
     * Returns TRUE only when validateFormEditTexts added nothing; the buffer is emptied first so
     * an earlier tap's text is not reused.
     */
    private Boolean validateForm() {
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
     * Checks the fields in a fixed order: email, username, password, repeat, first name, last
     * name. With only the username and last name empty the text is "- <username hint>\n- <last
     * name hint>\nBoş olamaz.\n". Every field needs a hint, since getHint() is converted with
     * toString().
     */
    private void validateFormEditTexts() {
        if (this.emailEditText.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.emailEditText.getHint().toString() + "\n";
        }

        if (this.usernameEditText.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.usernameEditText.getHint().toString() + "\n";
        }

        if (this.passwordEditText.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.passwordEditText.getHint().toString() + "\n";
        }

        if (this.rePasswordEditText.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.rePasswordEditText.getHint().toString() + "\n";
        }

        if (this.firstNameEditText.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.firstNameEditText.getHint().toString() + "\n";
        }

        if (this.lastnameEditText.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.lastnameEditText.getHint().toString() + "\n";
        }

        if (!(this.errorMessage.isEmpty())) {
            this.errorMessage += "Boş olamaz.\n";
        }
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_sign_up;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        this.emailEditText = getView().findViewById(ViewIds2.emailEditText);
        this.usernameEditText = getView().findViewById(ViewIds2.usernameEditText);
        this.passwordEditText = getView().findViewById(ViewIds2.passwordEditText);
        this.rePasswordEditText = getView().findViewById(ViewIds2.rePasswordEditText);
        this.firstNameEditText = getView().findViewById(ViewIds2.firstNameEditText);
        this.lastnameEditText = getView().findViewById(ViewIds2.lastnameEditText);
        this.submitButton = getView().findViewById(ViewIds2.submitButton);
        this.submitButton.setOnClickListener(new SignUpClickListener());
    }

    /**
     * Static entry point the inner click listener uses to reach the private submitForm.
     */
    public static void triggerSubmit(SignUpFragment fragment) {
        fragment.submitForm();
    }

    @Override
    public void onResponse(Object responseData, Object requestTag, Map<String, String> httpHeaders, Map<String, String> responseHeaders) {
        super.onResponse(responseData, requestTag, httpHeaders, responseHeaders);

        String action = (String) requestTag;

        if (action.equalsIgnoreCase("SignUp")) {
            String message;
            String title;

            // A reply with an "error" map is a failure: the map's inner message is shown under
            // "Hata" and the fields keep their contents.
            if (PrinerelDataUtils.getMap("error", responseData) != null) {
                ItemMap errorMap = PrinerelDataUtils.getMap("error", responseData);
                message = PrinerelDataUtils.getString("message", errorMap);
                title = "Hata";
            } else {
                // Without an error map the top-level message is used, and the form is cleared
                // before the "Bilgilendirme" dialog.
                message = PrinerelDataUtils.getString("message", responseData);

                clearForm();

                title = "Bilgilendirme";
            }

            // No dialog appears when the chosen message is missing, though on success the form has
            // already been cleared.
            if (message != null) {
                final NotificationDialogFragment.Builder notificationDialogFragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);

                notificationDialogFragmentBuilder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText(title).setMessageText(message).setPositiveButtonText("Tamam");

                DialogShower.show(getActivity(), notificationDialogFragmentBuilder);
            }
        }
    }

    /**
     * Provides the event name, item name and Bundle that ContentClickTracker asks for; on click
     * the base handling runs first, then the form is submitted.
     */
    public class SignUpClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_SignUpFragment";
        }

        @Override
        public String getItemName(View view) {
            return "SignUp";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle ret = new Bundle();

            ret.putString("item_name", "SignUp");
            ret.putString("item_category", "SignUpFragment");

            return ret;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            triggerSubmit(SignUpFragment.this);
        }
    }
}
