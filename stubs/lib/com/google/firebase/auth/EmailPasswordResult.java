// Stand-in for Firebase Authentication's result of an e-mail and password sign-in (not on Maven
// Central).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.Map;

class EmailPasswordResult implements AuthResult, AdditionalUserInfo {

    private final FirebaseUser user;
    private final boolean newUser;

    EmailPasswordResult(FirebaseUser user, boolean newUser) {
        this.user = user;
        this.newUser = newUser;
    }

    @Nullable
    @Override
    public AdditionalUserInfo getAdditionalUserInfo() {
        return this;
    }

    @Nullable
    @Override
    public FirebaseUser getUser() {
        return user;
    }

    @Nullable
    @Override
    public String getProviderId() {
        return "password";
    }

    @Nullable
    @Override
    public Map<String, Object> getProfile() {
        return null;
    }

    @Override
    public boolean isNewUser() {
        return newUser;
    }
}
