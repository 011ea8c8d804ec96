/*
 * Forwards screen events, the member's identity and profile updates straight to Obsalio's static
 * API. A subclass names its screen event by overriding getObsalioEvent, and the no-argument
 * sendObsalioEvent sends it. This class never calls that method itself, so a subclass or fragment
 * decides when the event is sent.
 */
package net.caldalor.maksapp.activity.dedicated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsalio.NMUser;
import com.obsalio.NMUserProfile;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioEvent;
import com.obsalio.callbacks.NMUpdateUserListener;
import com.obsalio.callbacks.NMUpdateUserProfileListener;

import net.caldalor.maksapp.activity.transparent.TransparentActivity;

/**
 * Sends the screen's Obsalio event and the member's Obsalio identity and profile; fragments of
 * the screen route their Obsalio calls through it.
 */
public class ObsalioActivity extends TransparentActivity {

    /**
     * The event of this screen; null sends nothing.
     */
    public ObsalioEvent getObsalioEvent() {
        return null;
    }

    public void sendObsalioEvent() {
        // The event is fetched on each call, so a subclass may build a fresh one every time.
        ObsalioEvent obsalioEvent = getObsalioEvent();
        if (obsalioEvent != null) {
            sendObsalioEvent(obsalioEvent);
        }
    }

    public void sendObsalioEvent(@NonNull ObsalioEvent obsalioEvent) {
        // The event is passed on at once; nothing here queues or filters repeats.
        Obsalio.sendEvent(obsalioEvent);
    }

    public void identifyObsalioUser(@NonNull NMUser nmUser, @Nullable NMUpdateUserListener nmUpdateUserListener) {
        // The listener is passed on unchanged, including null.
        Obsalio.identifyUser(nmUser, nmUpdateUserListener);
    }

    public void updateNeteraUserProfile(@NonNull NMUserProfile nmUserProfile, @Nullable NMUpdateUserProfileListener nmUpdateUserProfileListener) {
        // The listener is passed on unchanged here too, including null.
        Obsalio.updateUserProfile(nmUserProfile, nmUpdateUserProfileListener);
    }
}
