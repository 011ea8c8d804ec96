/*
 * Lets the user request a password-reset email for the address typed into one field, then returns
 * to the sign-in and sign-up child fragment. Submitting with an empty field does nothing. When the
 * request finishes, the field's focus is cleared in either case; success switches back and shows a
 * confirmation, and failure stays on the screen and shows the exception. Cancel clears the field's
 * focus and switches back without sending anything.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;

import net.caldalor.maksapp.activity.LoginActivity;

import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.ViewIds2;

public class ForgotPasswordFragment extends BaseMembershipFragment {

    private EditText emailEditText;

    private Button submitButton;
    private Button cancelButton;

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_forgot_password_v2;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        emailEditText = getView().findViewById(ViewIds2.emailEditText);

        submitButton = getView().findViewById(ViewIds2.submitButton);
        SubmitButtonClickListener submitButtonClickListener = new SubmitButtonClickListener();
        submitButton.setOnClickListener(submitButtonClickListener);

        cancelButton = getView().findViewById(ViewIds2.cancelButton);
        CancelButtonClickListener cancelButtonTouchListener = new CancelButtonClickListener();
        cancelButton.setOnClickListener(cancelButtonTouchListener);
    }

    public class SubmitButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MemberProfileData instance = MemberProfileData.getInstance();
            // A null MemberProfileData instance makes the click do nothing.
            if (instance != null) {
                Editable emailText = emailEditText.getText();
                // Null or empty input is ignored without any message; the text is sent as typed,
                // without trimming.
                if (emailText != null && !emailText.toString().isEmpty()) {
                    instance.sendPasswordResetEmail(emailText.toString(), task -> handlePasswordResetResult(task));
                }
            }
        }

        private void handlePasswordResetResult(Task<Void> task) {
            // Runs before the branch so both outcomes leave the email field without focus.
            clearFocusEditText(emailEditText, true, true, true);
            if (task.isSuccessful()) {
                changeChildFragmentOnLoginActivity(LoginActivity.LoginChildFragment.SIGN_IN_AND_SIGN_UP);
                showInformationMessage("Şifre değiştirme isteğinizi aldık ve size bir bağlantı yolladık. Lütfen e-postanızı spam klasörü dahil olmak üzere kontrol ediniz.",  null);
            } else {
                showException(task.getException(),  null);
            }
        }
    }

    public class CancelButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clears focus before switching so the field does not keep it once the sign-in screen
            // is shown.
            clearFocusEditText(emailEditText, true, true, true);
            changeChildFragmentOnLoginActivity(LoginActivity.LoginChildFragment.SIGN_IN_AND_SIGN_UP);
        }
    }
}
