/*
 * Forgot-password screen with a single email field. A tap on the submit button goes through the
 * click tracker into submitForm. That method checks that the field is filled, then either queues a
 * GetForgotPassword request or shows the collected error in a dialog. The request names this
 * fragment as its listener, so the server reply comes back through onResponse, which reads status
 * and message, clears the form and shows the outcome. errorMessage is the buffer that validation
 * fills and the error dialog reads.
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
import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class ForgetPasswordFragment extends BaseLoginFragment {
    private EditText email;
    private Button submitButton;
    /**
     * Validation text, reset to empty before each check, so an empty string after validateForm
     * means the form passed.
     */
    private String errorMessage;

    private void clearForm() {
        this.email.setText(null);

        clearFormErrors();
    }

    private void clearFormErrors() {
        this.errorMessage = "";
    }

    private void submitForm() {
        if (validateForm()) {
            Map<String, String> requestParameters = new TreeMap<>();

            requestParameters.put("email", this.email.getText().toString());

            // The fragment itself is passed as listener, so the reply reaches onResponse, which
            // acts only on the tag "GetForgotPassword".
            Request submitRequest = RequestManager.getInstance().createRequest("GetForgotPassword", requestParameters, this);

            RequestQueue.getInstance().add(submitRequest);
        } else {
            NotificationDialogFragment.Builder notificationDialogFragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);

            notificationDialogFragmentBuilder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText("Hata").setMessageText(this.errorMessage).setPositiveButtonText("Tamam");

            DialogShower.show(getActivity(), notificationDialogFragmentBuilder);
        }
    }

    /**
     * Returns TRUE only when validateFormEditTexts added nothing; the buffer is emptied first so
     * text from an earlier tap never carries over into this result.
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
     * An empty email adds a "- <email hint>" line, and the "Boş olamaz." line is added once after
     * it, giving "- <email hint>\nBoş olamaz.\n". The field must have a hint, since getHint() is
     * converted with toString().
     */
    private void validateFormEditTexts() {
        if (this.email.getText().toString().isEmpty()) {
            this.errorMessage += "- " + this.email.getHint().toString() + "\n";
        }

        if (!(this.errorMessage.isEmpty())) {
            this.errorMessage += "Boş olamaz.\n";
        }
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_forget_password;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        email = getView().findViewById(ViewIds2.email);
        submitButton = getView().findViewById(ViewIds2.submit);
        submitButton.setOnClickListener(new ForgetPasswordClickListener());
    }

    /**
     * Static entry point the inner click listener uses to reach the private submitForm.
     */
    public static void triggerSubmit(ForgetPasswordFragment fragment) {
        fragment.submitForm();
    }

    @Override
    public void onResponse(Object responseData, Object requestTag, Map<String, String> httpHeaders, Map<String, String> responseHeaders) {
        super.onResponse(responseData, requestTag, httpHeaders, responseHeaders);

        String action = (String) requestTag;

        if (action.equalsIgnoreCase("GetForgotPassword")) {
            String status = PrinerelDataUtils.getString("status", responseData);
            // Success only when status equals "1", ignoring case. A missing status counts as
            // failure and selects the "Hata" title instead of "Bilgilendirme".
            boolean isSuccessfull = ((status != null) && status.equalsIgnoreCase("1"));
            String value = PrinerelDataUtils.getString("message", responseData);
            String title = isSuccessfull ? "Bilgilendirme" : "Hata";

            // The email field is cleared whatever the outcome, so a failed request also empties
            // it.
            clearForm();

            NotificationDialogFragment.Builder notificationDialogFragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);

            notificationDialogFragmentBuilder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText(title).setMessageText(value).setPositiveButtonText("Tamam");

            DialogShower.show(getActivity(), notificationDialogFragmentBuilder);
        }
    }

    /**
     * Supplies the event name, item name and Bundle that the ContentClickTracker base asks for,
     * and submits the form on click.
     */
    public class ForgetPasswordClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View view) {
            return "ButtonTouch_ForgetPassword";
        }

        @Override
        public String getItemName(View view) {
            return "Remind";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle ret = new Bundle();

            ret.putString("item_name", "Remind");
            ret.putString("item_category", "ForgetPassword");

            return ret;
        }

        @Override
        public void onClick(View view) {
            // The base click handling runs before submitting, so it happens even when validation
            // then fails.
            super.onClick(view);

            triggerSubmit(ForgetPasswordFragment.this);
        }
    }
}
