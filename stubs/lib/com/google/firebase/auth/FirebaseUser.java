// Stand-in for Firebase Authentication's signed-in user (not on Maven Central).
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

/**
 * Unlike Firebase's FirebaseUser, which implements UserInfo, this abstract stub implements no
 * interface and declares only these members.
 */
public abstract class FirebaseUser {

    public abstract String getUid();

    @Nullable
    public abstract String getEmail();

    public abstract boolean isEmailVerified();

    @Nullable
    public abstract Uri getPhotoUrl();

    @Nullable
    public abstract String getDisplayName();

    public abstract Task<Void> verifyBeforeUpdateEmail(String newEmail);

    public abstract Task<Void> updateEmail(String email);

    public abstract Task<Void> updatePassword(String password);

    public abstract Task<Void> reload();

    public abstract Task<Void> sendEmailVerification();

    public abstract Task<Void> delete();

    public abstract Task<Void> updateProfile(UserProfileChangeRequest request);
}
