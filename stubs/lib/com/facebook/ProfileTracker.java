// Stand-in for the Facebook SDK's profile tracker (com.facebook.android:facebook-core). Nobody signs in to
// Facebook here, so the profile never changes and onCurrentProfileChanged is never called.
package com.facebook;

import androidx.annotation.Nullable;

public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(@Nullable Profile oldProfile, @Nullable Profile currentProfile);

    /**
     * There are no profile changes to listen for.
     */
    public void startTracking() {
    }

    /**
     * Empty, like startTracking, while the SDK's tracker starts when it is constructed and reports
     * changes to onCurrentProfileChanged.
     */
    public void stopTracking() {
    }
}
