/*
 * Lets the member set a new password by typing it twice. makeContentViewConnections binds both
 * password fields and the submit and cancel buttons. Submit checks that both entries are non-empty
 * and equal, asks MemberProfileData to update the password, and on completion empties both fields
 * and shows a notice or the error. Cancel empties the fields and returns LoginActivity to the
 * profile screen.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.LayoutRes;

import com.google.android.gms.tasks.Task;

import net.caldalor.maksapp.activity.LoginActivity;

import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.ViewIds2;

public class ChangePasswordFragment extends BaseMembershipFragment {
    //region Fields
    private EditText passwordEditText;
    private EditText passwordAgainEditText;
    private Button submitButton;
    private Button cancelButton;
    //endregion

    //region. Accessor methods
    public static EditText getPasswordEditText(ChangePasswordFragment changePasswordFragment) {
        // Static accessors that the inner listeners use to read the given fragment's fields.
        return changePasswordFragment.passwordEditText;
    }

    public static EditText getPasswordAgainEditText(ChangePasswordFragment changePasswordFragment) {
        return changePasswordFragment.passwordAgainEditText;
    }
    //endregion

    //region Overriden methods
    @LayoutRes
    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_change_password_v2;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        passwordEditText = getView().findViewById(ViewIds2.password);
        passwordAgainEditText = getView().findViewById(ViewIds2.passwordAgain);

        submitButton = getView().findViewById(ViewIds2.submitButton);
        submitButton.setOnClickListener(new SubmitClickListener());

        cancelButton = getView().findViewById(ViewIds2.cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener());
    }
    //endregion

    //region Inner classes
    public class SubmitClickListener implements View.OnClickListener {
        public final void onPasswordChangeComplete(Task task) {
            // Both fields are emptied and unfocused before the outcome is reported, whether or not
            // the update succeeded. Passing true for focusableInTouchMode keeps them editable.
            clearFocusEditText(getPasswordEditText(ChangePasswordFragment.this), true, true, true);
            clearFocusEditText(getPasswordAgainEditText(ChangePasswordFragment.this), true, true, true);

            if (task.isSuccessful()) {
                showInformationMessage("Şifre değiştirme işlemi gerçekleştirildi. Bir sonraki üye girişinizde yeni şifrenizi kullanabilirsiniz.", null);
            } else {
                showException(task.getException(), null);
            }
        }

        @Override
        public void onClick(View view) {
            MemberProfileData memberHelper = MemberProfileData.getInstance();
            if (memberHelper != null) {
                Editable pwText = getPasswordEditText(ChangePasswordFragment.this).getText();

                if (pwText != null) {
                    Editable repeatPwText = getPasswordAgainEditText(ChangePasswordFragment.this).getText();
                    if (repeatPwText != null) {
                        // When either entry is empty, nothing happens and no message is shown. For
                        // example, "abc" and "abd" are both non-empty but unequal, so the mismatch
                        // notice appears instead of an update.
                        if (!pwText.toString().isEmpty() && !repeatPwText.toString().isEmpty()) {
                            if (pwText.toString().equals(repeatPwText.toString())) {
                                memberHelper.updatePassword(pwText.toString(), task -> onPasswordChangeComplete(task));
                            } else {
                                showInformationMessage("Girilen şifreler aynı değil. Lütfen kontrol edip tekrardan deneyin.", null);
                            }
                        }
                    }
                }
            }
        }
    }

    public class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Both fields are emptied and unfocused before switching, so the typed passwords do
            // not stay in them.
            clearFocusEditText(getPasswordEditText(ChangePasswordFragment.this), true, true, true);
            clearFocusEditText(getPasswordAgainEditText(ChangePasswordFragment.this), true, true, true);

            changeChildFragmentOnLoginActivity(LoginActivity.LoginChildFragment.PROFILE);
        }
    }
    //endregion
}
