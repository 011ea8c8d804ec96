/*
 * Provides a single email and password form that either signs in or creates an account, depending
 * on the inherited uiState field. The two tab listeners set uiState and call updateUIState, which
 * relabels the submit button and switches the helper links and privacy text between modes.
 * invalidateView applies the same state again. Submit checks that both fields are filled, then
 * starts the FirebaseAuth call for the current mode. On success it clears both fields and passes
 * the AuthResult to notifyUserSignedIn; on failure it shows the exception.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import net.caldalor.maksapp.activity.LoginActivity;

import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.StringResources;
import unnamed.ViewIds2;

public class SignInAndUpFragment extends OAuthTwitterFragment {

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_sign_up_v2;
    }

    private EditText emailEditText;
    private EditText passwordEditText;
    private TextView privacyAndPolicyTextView;
    private Button submitButton;
    private ViewGroup alreadyHaveAccountViewGroup;
    private ViewGroup createAccountViewGroup;
    private ViewGroup forgotPasswordViewGroup;

    @Override
    public void invalidateView() {
        super.invalidateView();

        // updateUIState uses the view fields, so it relies on makeContentViewConnections having
        // run first.
        updateUIState();
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        emailEditText = getView().findViewById(ViewIds2.emailEditText);
        passwordEditText = getView().findViewById(ViewIds2.passwordEditText);
        submitButton = getView().findViewById(ViewIds2.submitButton);
        submitButton.setOnClickListener(new SubmitClickListener());
        alreadyHaveAccountViewGroup = getView().findViewById(ViewIds2.alreadyHaveAccountContainer);
        createAccountViewGroup = getView().findViewById(ViewIds2.createAccountContainer);
        forgotPasswordViewGroup = getView().findViewById(ViewIds2.forgotPasswordContainer);
        getView().findViewById(ViewIds2.signInTextView).setOnClickListener(new SignInTabClickListener());
        getView().findViewById(ViewIds2.signUpTextView).setOnClickListener(new SignUpTabClickListener());
        getView().findViewById(ViewIds2.forgetPassword).setOnClickListener(new ForgotPasswordClickListener());
        privacyAndPolicyTextView = getView().findViewById(ViewIds2.privacyAndPolicyTextView);
        // LinkMovementMethod makes the links inside the privacy text respond to taps.
        privacyAndPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public class ForgotPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            changeChildFragmentOnLoginActivity(LoginActivity.LoginChildFragment.FORGOT_PASSWORD);
        }
    }

    /**
     * In sign-in mode the create-account and forgot-password links show. In sign-up mode the
     * already-have-account link and the privacy text show instead. Any other state changes
     * nothing.
     */
    private void updateUIState() {
        switch (uiState) {
            case SIGN_IN:
                submitButton.setText(StringResources.frg_sign_up_sign_in_submit_button_text);
                alreadyHaveAccountViewGroup.setVisibility(View.GONE);
                createAccountViewGroup.setVisibility(View.VISIBLE);
                forgotPasswordViewGroup.setVisibility(View.VISIBLE);
                privacyAndPolicyTextView.setVisibility(View.GONE);
                break;
            case SIGN_UP:
                submitButton.setText(StringResources.frg_sign_up_sign_up_submit_button_text);
                alreadyHaveAccountViewGroup.setVisibility(View.VISIBLE);
                createAccountViewGroup.setVisibility(View.GONE);
                forgotPasswordViewGroup.setVisibility(View.GONE);
                privacyAndPolicyTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Combines both checks into one message. Returns null when both fields have text. If both are
     * empty, the result is the email line, a blank line ("\n\n"), then the password line. A null
     * view or null text counts as empty, while whitespace-only input passes.
     */
    private String validateSigmnInAndUpForm() {
        String message = "";
        if (emailEditText != null && emailEditText.getText() != null && !emailEditText.getText().toString().isEmpty()) {
        } else {
            message += "E-meil alanı boş olamaz. Lütfen geçerli bir e-mail adresi giriniz.";
        }

        if (passwordEditText != null && passwordEditText.getText() != null && !passwordEditText.getText().toString().isEmpty()) {
        } else {
            if (!message.isEmpty()) {
                message += "\n\n";
            }
            message += "Parola alanı boş olamaz. Lütfen geçerli bir parola giriniz.";
        }

        if (message.isEmpty()) {
            return null;
        }

        return message;
    }

    public class SignInTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            uiState = UiState.SIGN_IN;
            updateUIState();
        }
    }

    public class SignUpTabClickListener implements View.OnClickListener {
        public void onClick(View v) {
            uiState = UiState.SIGN_UP;
            updateUIState();
        }
    }

    public class SubmitClickListener implements View.OnClickListener {
        /**
         * On success both fields are cleared with the same three flags before the signed-in user
         * is reported.
         */
        private void onSignInComplete(Task<AuthResult> task) {
            if (task.isSuccessful()) {
                clearFocusEditText(emailEditText, true, true, true);
                clearFocusEditText(passwordEditText, true, true, true);

                notifyUserSignedIn(task.getResult());
            } else {
                showException(task.getException(), null);
            }
        }

        /**
         * Handled like sign-in: a newly created account counts as signed in once creation
         * succeeds.
         */
        private void onSignUpComplete(Task<AuthResult> task) {
            if (task.isSuccessful()) {
                clearFocusEditText(emailEditText, true, true, true);
                clearFocusEditText(passwordEditText, true, true, true);

                notifyUserSignedIn(task.getResult());
            } else {
                showException(task.getException(), null);
            }
        }

        /**
         * Without an activity there is nothing to scope the completion listener to, so the tap is
         * ignored.
         */
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            FirebaseAuth auth = MemberProfileData.getInstance().getFirebaseAuth();
            String validateResult = validateSigmnInAndUpForm();
            // A null result means both fields are filled; any message shown here lists every empty
            // field at once.
            if ((validateResult != null) && !validateResult.isEmpty()) {
                showInformationMessage(validateResult, null);
            } else {
                // uiState chooses the FirebaseAuth call; any other state starts nothing.
                switch (uiState) {
                    case SIGN_IN:
                        // Passing the activity scopes the listener to it, so the Tasks API removes
                        // the callback when the activity stops.
                        auth.signInWithEmailAndPassword(emailEditText.getText().toString(), passwordEditText.getText().toString()).addOnCompleteListener(activity, this::onSignInComplete);
                        break;
                    case SIGN_UP:
                        auth.createUserWithEmailAndPassword(emailEditText.getText().toString(), passwordEditText.getText().toString()).addOnCompleteListener(activity, this::onSignUpComplete);
                        break;
                }
            }
        }
    }
}
