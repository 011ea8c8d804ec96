// Stand-in for Firebase Authentication's sign-in result (not on Maven Central).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {

    @Nullable
    AdditionalUserInfo getAdditionalUserInfo();

    @Nullable
    FirebaseUser getUser();
}
