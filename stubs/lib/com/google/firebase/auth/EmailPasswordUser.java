// Stand-in for Firebase Authentication's user of an e-mail and password account (not on Maven
// Central): the account itself, kept by the FirebaseAuth stand-in.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class EmailPasswordUser extends FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String password;
    boolean emailVerified;
    @Nullable
    private Uri photoUrl;

    EmailPasswordUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Nullable
    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public boolean isEmailVerified() {
        return emailVerified;
    }

    @Nullable
    @Override
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Nullable
    @Override
    public String getDisplayName() {
        // Always null in this stub, since no display name is ever stored; Firebase returns the one
        // set by a profile change or a provider.
        return null;
    }

    /** The address changes when the link of the mail sent to the new address is opened. */
    @Override
    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        FirebaseAuthException invalid = auth.checkEmail(newEmail);
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        auth.mail(newEmail, () -> {
            if (auth.changeEmail(this, newEmail) == null) {
                emailVerified = true;
            }
        });
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> updateEmail(String newEmail) {
        FirebaseAuthException failure = auth.changeEmail(this, newEmail);
        return failure == null ? Tasks.forResult(null) : Tasks.forException(failure);
    }

    @Override
    public Task<Void> updatePassword(String newPassword) {
        FirebaseAuthException weak = FirebaseAuth.checkPassword(newPassword);
        if (weak != null) {
            return Tasks.forException(weak);
        }
        password = newPassword;
        return Tasks.forResult(null);
    }

    /** Fails once the account is gone, as the server would answer. */
    @Override
    public Task<Void> reload() {
        return auth.exists(this) ? Tasks.forResult(null) : Tasks.forException(FirebaseAuth.userNotFound());
    }

    @Override
    public Task<Void> sendEmailVerification() {
        auth.mail(email, () -> emailVerified = true);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> delete() {
        auth.delete(this);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // A request that sets no photo clears it here, whereas Firebase leaves unchanged any field
        // the request does not set.
        photoUrl = request.getPhotoUri();
        return Tasks.forResult(null);
    }
}
