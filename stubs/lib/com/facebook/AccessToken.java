// Stand-in for the Facebook SDK's access token (com.facebook.android:facebook-core). Nobody signs in to
// Facebook here, so there is never a current token.
package com.facebook;

import androidx.annotation.Nullable;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /**
     * Always null in this stub, while the SDK returns the signed-in user's token if there is one.
     */
    @Nullable
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
