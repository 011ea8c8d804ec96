// Stand-in for the Obsalio push SDK's module holder (the SDK's core classes are not in the tree): it
// makes the SDK's parts once the main module has the application context, in the order they need
// each other, and hands them out.
package com.obsalio;

import android.content.Context;

import unnamed.KeyValueStorage;

public final class NMSDKModule {

    public static ObsalioLogger logger = new ObsalioLogger();
    public static KeyValueStorage storage;
    public static StateManager stateManager;
    public static RoomPersistenceAdapter roomPersistenceAdapter;
    public static RequestSender requestSender;
    public static NMLogEventReporter logEventReporter;
    public static ActionManager actionManager;
    public static ImageFetcher imageFetcher;
    public static NMCarouselManager carouselManager;
    public static NMNotificationHelper notificationHelper;
    public static PushManager pushManager;
    public static InAppMessageManager inAppMessageManager;
    public static ObsalioExecuter obsalioExecuter;
    public static ObsalioCallbacks obsalioCallbacks;

    private NMSDKModule() {
    }

    static void initialize(Context context) {
        storage = new KeyValueStorage(context);
        stateManager = new StateManager(storage);
        roomPersistenceAdapter = new RoomPersistenceAdapter();
        requestSender = new RequestSender();
        logEventReporter = new NMLogEventReporter();
        actionManager = new ActionManager();
        imageFetcher = new ImageFetcher(context);
        carouselManager = new NMCarouselManager();
        notificationHelper = new NMNotificationHelper();
        pushManager = new PushManager();
        inAppMessageManager = new InAppMessageManager();
        obsalioExecuter = new ObsalioExecuter();
        obsalioCallbacks = new ObsalioCallbacks();
    }

    public static ObsalioLogger getLogger() {
        return logger;
    }

    public static KeyValueStorage getStorage() {
        return storage;
    }

    public static StateManager getStateManager() {
        return stateManager;
    }

    public static RequestSender getRequestSender() {
        return requestSender;
    }

    public static NMLogEventReporter getLogEventReporter() {
        return logEventReporter;
    }

    public static ActionManager getActionManager() {
        return actionManager;
    }

    public static PushManager getPushManager() {
        return pushManager;
    }

    public static ObsalioExecuter getObsalioExecuter() {
        return obsalioExecuter;
    }
}
