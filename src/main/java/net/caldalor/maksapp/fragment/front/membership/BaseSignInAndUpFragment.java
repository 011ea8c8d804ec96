/*
 * Extends the membership base with a sign-in or sign-up mode flag and empty OAuth provider hooks
 * for subclasses to override. onCreate calls these hooks once, after the base has loaded its tags.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.google.firebase.auth.AuthResult;

import unnamed.MemberProfileData;

public class BaseSignInAndUpFragment extends BaseMembershipFragment {
    public enum UiState {
        SIGN_IN,
        SIGN_UP;
    }

    /**
     * Default value is {@link UiState#SIGN_UP}.
     */
    protected UiState uiState = UiState.SIGN_UP;

    public void initializeOAuthProviders() {
        oAuthFacebookInitialization();
        oAuthGoogleInitialization();
        oAuthTwitterInitialization();
    }

    /**
     * Hands the sign-in result to the MemberProfileData singleton for handling.
     */
    public void notifyUserSignedIn(AuthResult authResult) {
        MemberProfileData memberHelper = MemberProfileData.getInstance();
        memberHelper.handleSignInResult(authResult);
    }

    public void oAuthFacebookInitialization() {
    }

    public void oAuthGoogleInitialization() {
    }

    public void oAuthTwitterInitialization() {
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate runs first, so the tags are loaded before any provider hook runs.
        super.onCreate(savedInstanceState);

        initializeOAuthProviders();
    }
}
