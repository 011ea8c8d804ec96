package net.caldalor.maksapp.fragment.dedicated.front;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsalio.NMUser;
import com.obsalio.NMUserProfile;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioEvent;
import com.obsalio.callbacks.NMUpdateUserListener;
import com.obsalio.callbacks.NMUpdateUserProfileListener;

import net.caldalor.maksapp.activity.dedicated.ObsalioActivity;

/**
 * Routes Obsalio calls through a ObsalioActivity host when there is one.
 */
public class ObsalioFragment extends FloatingActionButtonFragment {

    public void sendObsalioEvent() {
        ObsalioEvent obsalioEvent = getObsalioEvent();
        if (obsalioEvent != null) {
            sendObsalioEvent(obsalioEvent);
        }
    }

    public ObsalioEvent getObsalioEvent() {
        return null;
    }

    /**
     * Without a ObsalioActivity host, calls the Obsalio SDK directly.
     */
    public void identifyObsalioUser(@NonNull NMUser nmUser, @Nullable NMUpdateUserListener nmUpdateUserListener) {

        ObsalioActivity activityAs = getActivityAs(ObsalioActivity.class);
        if (activityAs != null) {
            activityAs.identifyObsalioUser(nmUser, nmUpdateUserListener);
        } else {
            Obsalio.identifyUser(nmUser, nmUpdateUserListener);
        }
    }

    /**
     * Unlike identify and profile update, there is no direct SDK fallback. Without a
     * ObsalioActivity host, or with a null event, nothing is sent.
     */
    public void sendObsalioEvent(ObsalioEvent obsalioEvent) {

        ObsalioActivity activityAs = getActivityAs(ObsalioActivity.class);
        if (activityAs != null && obsalioEvent != null) {
            activityAs.sendObsalioEvent(obsalioEvent);
        }
    }

    public void updateNeteraUserProfile(@NonNull NMUserProfile nmUserProfile, @Nullable NMUpdateUserProfileListener nmUpdateUserProfileListener) {

        ObsalioActivity activityAs = getActivityAs(ObsalioActivity.class);
        if (activityAs != null) {
            activityAs.updateNeteraUserProfile(nmUserProfile, nmUpdateUserProfileListener);
        } else {
            Obsalio.updateUserProfile(nmUserProfile, nmUpdateUserProfileListener);
        }
    }

}
