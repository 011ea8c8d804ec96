// Stand-in for the Obsalio push SDK's entry point (the SDK's entry classes are not in the tree).
// There is no Obsalio server here: it keeps the configuration, the user profile's attributes as the
// updates set them, and the pushes that reached the device (receivePush) for the inbox; it sends no
// event.
package com.obsalio;

import android.os.Handler;
import android.os.Looper;

import b.d_2;

import com.obsalio.callbacks.NMProviderRegistrationCallback;
import com.obsalio.callbacks.NMUpdateUserListener;
import com.obsalio.callbacks.NMUpdateUserProfileListener;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Obsalio {

    private static ObsalioConfiguration configuration;

    private static d_2 providerComponent;

    private static final Map<String, Object> userProfileAttributes = new HashMap<>();

    private static final List<ObsalioPushObject> pushes = new ArrayList<>();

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
        applyProfileChanges(userProfile);
    }

    public static void updateUserProfile(NMUserProfile userProfile, NMUpdateUserProfileListener listener) {
        applyProfileChanges(userProfile);
    }

    /**
     * The user profile's attributes, by the names they are sent under.
     */
    public static synchronized Map<String, Object> getUserProfileAttributes() {
        return new HashMap<>(userProfileAttributes);
    }

    /**
     * A push that reached the device; the inbox holds it.
     */
    public static synchronized void receivePush(ObsalioPushObject push) {
        pushes.add(push);
    }

    /**
     * The pushes held, newest first, at most the filter's page size, answered on the main thread.
     * No push here is read, deleted, expired or in a category, so the other filters keep them all.
     */
    public static synchronized void fetchInbox(ObsalioInboxFilter filter, ObsalioInbox.ObsalioInboxFetchCallback callback) {
        List<ObsalioPushObject> page = new ArrayList<>();
        for (int i = pushes.size() - 1; i >= 0 && (filter.pageSize == null || page.size() < filter.pageSize); i--) {
            page.add(pushes.get(i));
        }
        ObsalioInbox inbox = new ObsalioInbox(page);
        new Handler(Looper.getMainLooper()).post(() -> callback.onFetchInbox(inbox, null));
    }

    /**
     * Each profile attribute field's pending change (set, unset, add to or remove from a
     * collection) is applied under the field's serialized name.
     */
    @SuppressWarnings("unchecked")
    private static synchronized void applyProfileChanges(NMUserProfile userProfile) {
        for (Class<?> type = userProfile.getClass(); type != NMUserProfile.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!NMProfileAttribute.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                String name = serializedName != null ? serializedName.value() : field.getName();
                try {
                    field.setAccessible(true);
                    NMProfileAttribute<Object> attribute = (NMProfileAttribute<Object>) field.get(userProfile);
                    for (NMProfileAttributeChangeRequest<Object> change : attribute == null ? new ArrayList<NMProfileAttributeChangeRequest<Object>>() : attribute.getNmProfileAttributeChangeRequests()) {
                        switch (change.getOperation()) {
                            case SET:
                                userProfileAttributes.put(name, change.getValue());
                                break;
                            case UNSET:
                                userProfileAttributes.remove(name);
                                break;
                            case ADD:
                            case REMOVE:
                                List<Object> values = new ArrayList<>((Collection<Object>) userProfileAttributes.getOrDefault(name, new ArrayList<>()));
                                if (change.getOperation() == NMProfileOperation.ADD) {
                                    values.addAll((Collection<Object>) change.getValue());
                                } else {
                                    values.removeAll((Collection<Object>) change.getValue());
                                }
                                userProfileAttributes.put(name, values);
                                break;
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void identifyUser(NMUser user, NMUpdateUserListener listener) {
    }
}
