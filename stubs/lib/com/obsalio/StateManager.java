// Stand-in for the Obsalio push SDK's state (the SDK's core classes are not in the tree): the API key
// and the push server's address (baseUrl, a setting: none is set unless a run points it at a server),
// the session, the app's foreground state, the push token and sender, the posted notifications, the
// stored popup and in-app message, the push waiting to be opened (the extras the do-nothing activity
// stored under "wpo"), and the notification permission asked.
package com.obsalio;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import com.obsalio.callbacks.NMInternalAppConfigListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.KeyValueStorage;

public class StateManager {

    private static final String KEY_WAITING_PUSH = "wpo";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_LAST_SHOWN_PUSH = "lastShownPushId";

    private final KeyValueStorage storage;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String apiKey;
    private String baseUrl;
    private volatile SDKState sdkState = SDKState.UNINITIALIZED;
    private volatile String sessionId;
    private volatile boolean appActive;
    private final AppConfig appConfig = new AppConfig();
    private NMInternalAppConfigListener appConfigListener;
    private Platform platform;
    private boolean forcePopupActive;
    private String pushSenderId;
    private ObsalioAnimationStyle popupAnimationStyle = ObsalioAnimationStyle.DEFAULT;
    private final Set<Integer> activeNotifications = Collections.synchronizedSet(new HashSet<>());
    private final Map<Integer, Boolean> notificationStates = new HashMap<>();
    private int notificationPermissionRequestCount;
    private Popup popup;
    private InAppMessage inAppMessage;
    private final List<BaseWebViewActivity> obsalioBaseWebViewActivities = new ArrayList<>();
    private Integer waitingCarouselObjectIndex;
    private Integer waitingInteractiveActionIndex;
    private String openedPushId;
    private String openedPushInstanceId;
    private String currentPageName;

    StateManager(KeyValueStorage storage) {
        this.storage = storage;
    }

    public String getApiKey() {
        return apiKey;
    }

    void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The push server's address, e.g. http://127.0.0.1:port. */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Map<String, String> getHeadersMap() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Api-Key", String.valueOf(apiKey));
        return headers;
    }

    public SDKState getSdkState() {
        return sdkState;
    }

    void setSdkState(SDKState sdkState) {
        this.sdkState = sdkState;
    }

    public Identifiers getIdentifiers() {
        return new Identifiers(sessionId);
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isAppActive() {
        return appActive;
    }

    void setAppActive(boolean appActive) {
        this.appActive = appActive;
    }

    public boolean getAllowUIPresentation() {
        return true;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public int getAppConfigVersion() {
        return 0;
    }

    public void setAppConfigListener(NMInternalAppConfigListener listener) {
        this.appConfigListener = listener;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public boolean isDataTransferStopped() {
        return false;
    }

    public boolean isForcePopupActive() {
        return forcePopupActive;
    }

    public void setForcePopupActive(boolean forcePopupActive) {
        this.forcePopupActive = forcePopupActive;
    }

    public String getLastShownPushId() {
        return storage.get(KEY_LAST_SHOWN_PUSH);
    }

    public void setLastShownPushId(String pushId) {
        storage.put(KEY_LAST_SHOWN_PUSH, pushId);
    }

    public String getPushSenderId() {
        return pushSenderId;
    }

    public void setPushSenderId(String pushSenderId) {
        this.pushSenderId = pushSenderId;
    }

    public String getPushToken() {
        return storage.get(KEY_PUSH_TOKEN);
    }

    public void setPushToken(String pushToken) {
        storage.put(KEY_PUSH_TOKEN, pushToken);
    }

    public ObsalioAnimationStyle getPopupAnimationStyle() {
        return popupAnimationStyle;
    }

    void setPopupAnimationStyle(ObsalioAnimationStyle popupAnimationStyle) {
        this.popupAnimationStyle = popupAnimationStyle;
    }

    /** The push notifications are told apart by instance id only when asked to: never here. */
    public boolean getUsePushInstanceId() {
        return false;
    }

    public boolean isNotificationActive(int notificationId) {
        return activeNotifications.contains(notificationId);
    }

    public void putActiveNotification(int notificationId) {
        activeNotifications.add(notificationId);
    }

    public void removeActiveNotification(int notificationId) {
        activeNotifications.remove(notificationId);
    }

    public int getNotificationPermissionRequestCount() {
        return notificationPermissionRequestCount;
    }

    public void setNotificationPermissionRequestCount(int count) {
        this.notificationPermissionRequestCount = count;
    }

    public void decreasePermissionRequestCount() {
        notificationPermissionRequestCount = Math.max(0, notificationPermissionRequestCount - 1);
    }

    public void putNotificationState(int type, boolean enabled) {
        notificationStates.put(type, enabled);
    }

    public Popup getPopup() {
        return popup;
    }

    /** Keeps the popup for a later showing and tells the callback it is kept. */
    public void putPopup(Popup popup, Function1<? super Boolean, Unit> callback) {
        this.popup = popup;
        callback.invoke(true);
    }

    public void removePopup() {
        popup = null;
    }

    /** Keeps the in-app message and tells the callback to show it now. */
    public void putInAppMessage(InAppMessage message, Function1<? super Boolean, Unit> callback) {
        this.inAppMessage = message;
        callback.invoke(true);
    }

    public void removeInAppMessage() {
        inAppMessage = null;
    }

    public List<BaseWebViewActivity> getObsalioBaseWebViewActivities() {
        return obsalioBaseWebViewActivities;
    }

    public ObsalioPushObject getWaitingPushObject() {
        String extras = storage.get(KEY_WAITING_PUSH);
        if (extras == null) {
            return null;
        }
        Map<String, Object> map = GsonUtil.storageGson().fromJson(extras, new TypeToken<Map<String, Object>>() { }.getType());
        Object push = map.get(PushManager.KEY_PUSH_DATA);
        return push instanceof String ? GsonUtil.pushGson().fromJson((String) push, ObsalioPushObject.class) : null;
    }

    public void setWaitingPushObject(ObsalioPushObject pushObject) {
        if (pushObject == null) {
            storage.remove(KEY_WAITING_PUSH);
        }
    }

    public void clearWaitingPushObjectDelayedOneSec() {
        mainHandler.postDelayed(() -> storage.remove(KEY_WAITING_PUSH), 1000);
    }

    public Integer getWaitingCarouselObjectIndex() {
        return waitingCarouselObjectIndex;
    }

    public void clearWaitingCarouselObjectIndexDelayedOneSec() {
        mainHandler.postDelayed(() -> waitingCarouselObjectIndex = null, 1000);
    }

    public Integer getWaitingInteractiveActionIndex() {
        return waitingInteractiveActionIndex;
    }

    public void clearWaitingInteractiveActionIndexDelayedOneSec() {
        mainHandler.postDelayed(() -> waitingInteractiveActionIndex = null, 1000);
    }

    public void updatePushIdAndPushInstanceId(String pushId, String pushInstanceId) {
        this.openedPushId = pushId;
        this.openedPushInstanceId = pushInstanceId;
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }
}
