// Stand-in for the Obsalio push SDK's entry point (the SDK's entry classes are not in the tree).
// There is no Obsalio server here: it keeps the configuration and sends no event or profile.
package com.obsalio;

import b.d_2;

import com.obsalio.callbacks.NMProviderRegistrationCallback;
import com.obsalio.callbacks.NMUpdateUserListener;
import com.obsalio.callbacks.NMUpdateUserProfileListener;

public final class Obsalio {

    private static ObsalioConfiguration configuration;

    private static d_2 providerComponent;

    private Obsalio() {
    }

    public static void init(ObsalioConfiguration obsalioConfiguration) {
        configuration = obsalioConfiguration;
    }

    /**
     * Keeps the push provider component; registering a different one reports a switch.
     */
    public static void registerProviderComponent(d_2 component, NMProviderRegistrationCallback callback) {
        boolean switched = providerComponent != null && providerComponent != component;
        providerComponent = component;
        if (switched) {
            callback.onSuccessBySwitch();
        } else {
            callback.onSuccess();
        }
    }

    public static void sendEvent(ObsalioEvent event) {
    }

    public static void updateUserProfile(NMUserProfile userProfile) {
    }

    public static void updateUserProfile(NMUserProfile userProfile, NMUpdateUserProfileListener listener) {
    }

    public static void identifyUser(NMUser user, NMUpdateUserListener listener) {
    }
}
