// Stand-in for Firebase Authentication's provider details of a sign-in (not on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.Map;

public interface AdditionalUserInfo {

    @Nullable
    String getProviderId();

    @Nullable
    Map<String, Object> getProfile();

    boolean isNewUser();
}
