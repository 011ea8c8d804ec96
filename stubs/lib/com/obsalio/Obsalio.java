// Stand-in for the Obsalio push SDK's entry point (the SDK's entry classes are not in the tree): it
// keeps the app's configuration and callbacks, starts the SDK (its state, its popup animation from the
// copy's ObsalioConfig, the push registration) and hands the app's calls to the SDK's executer. The
// push server's address is the state manager's setting (none unless a run sets one).
package com.obsalio;

import com.obsalio.callbacks.NMInAppMessageActionCallbacks;
import com.obsalio.callbacks.NMProviderRegistrationCallback;
import com.obsalio.callbacks.NMPushActionCallbacks;
import com.obsalio.callbacks.NMUpdateUserListener;
import com.obsalio.callbacks.NMUpdateUserProfileListener;
import com.obsalio.callbacks.NMWebWidgetCallbacks;

public final class Obsalio {

    public static NMPushActionCallbacks nmPushActionCallbacks;

    public static NMInAppMessageActionCallbacks nmInAppMessageActionCallbacks;

    /** This app sets none. */
    public static NMWebWidgetCallbacks nmWebWidgetCallbacks;

    public static NMProvider nmProviderComponent;

    private Obsalio() {
    }

    public static void init(ObsalioConfiguration configuration) {
        nmPushActionCallbacks = configuration.pushActionCallbacks;
        nmInAppMessageActionCallbacks = configuration.inAppMessageActionCallbacks;
        StateManager stateManager = NMSDKModule.getStateManager();
        stateManager.setApiKey(configuration.apiKey);
        ObsalioConfig config = ObsalioConfig.load(configuration.context);
        if (config != null) {
            stateManager.setPopupAnimationStyle(config.getPopupAnimationStyle());
        }
        stateManager.setSdkState(SDKState.OPERATING);
        NMSDKModule.getPushManager().registerPush(configuration.context, configuration.firebaseSenderId);
    }

    /** Whether the SDK still has to be started. */
    public static boolean shouldInitialize() {
        return NMSDKModule.getStateManager() == null || NMSDKModule.getStateManager().getSdkState() == SDKState.UNINITIALIZED;
    }

    /**
     * Keeps the push provider component; registering a different one reports a switch.
     */
    public static void registerProviderComponent(NMProvider component, NMProviderRegistrationCallback callback) {
        boolean switched = nmProviderComponent != null && nmProviderComponent != component;
        nmProviderComponent = component;
        if (switched) {
            callback.onSuccessBySwitch();
        } else {
            callback.onSuccess();
        }
    }

    public static void sendEvent(ObsalioEvent event) {
        NMSDKModule.getObsalioExecuter().sendEvent(event);
    }

    public static void updateUserProfile(NMUserProfile userProfile) {
        updateUserProfile(userProfile, null);
    }

    public static void updateUserProfile(NMUserProfile userProfile, NMUpdateUserProfileListener listener) {
        NMSDKModule.getObsalioExecuter().updateUserProfile(userProfile, listener);
    }

    public static void identifyUser(NMUser user, NMUpdateUserListener listener) {
        NMSDKModule.getObsalioExecuter().identifyUser(user, listener);
    }

    /**
     * The push server's inbox page for the filter, answered on the main thread.
     */
    public static void fetchInbox(ObsalioInboxFilter filter, ObsalioInbox.ObsalioInboxFetchCallback callback) {
        NMSDKModule.getObsalioExecuter().fetchInbox(filter, callback);
    }
}
