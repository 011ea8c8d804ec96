// Stand-in for the Facebook SDK's user profile (com.facebook.android:facebook-core). Nobody signs in to
// Facebook here, so there is never a current profile.
package com.facebook;

import androidx.annotation.Nullable;

public final class Profile {

    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    /**
     * Always null in this stub, while the SDK returns the signed-in user's profile if there is
     * one.
     */
    @Nullable
    public static Profile getCurrentProfile() {
        return null;
    }

    public String getId() {
        return id;
    }
}
