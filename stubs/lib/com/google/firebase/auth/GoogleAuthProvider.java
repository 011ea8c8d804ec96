// Stand-in for Firebase Authentication's Google provider (not on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        // Both tokens are ignored in this stub.
        return new AuthCredential(PROVIDER_ID);
    }
}
