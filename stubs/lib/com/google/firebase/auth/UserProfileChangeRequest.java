// Stand-in for Firebase Authentication's profile change request (not on Maven Central).
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Unlike Firebase's request, whose builder also sets a display name, this stub keeps only the
 * photo URI.
 */
public class UserProfileChangeRequest {

    @Nullable
    private final Uri photoUri;

    private UserProfileChangeRequest(@Nullable Uri photoUri) {
        this.photoUri = photoUri;
    }

    @Nullable
    public Uri getPhotoUri() {
        return photoUri;
    }

    public static class Builder {
        private Uri photoUri;

        public Builder setPhotoUri(@Nullable Uri photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(photoUri);
        }
    }
}
