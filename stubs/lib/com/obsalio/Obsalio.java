// Stand-in for the Obsalio push SDK's entry point (the SDK's entry classes are not in the tree).
// There is no Obsalio server here: it keeps the configuration and sends no event; the user profile
// attributes it is handed are applied to the profile it keeps (by their wire names).
package com.obsalio;

import b.d_2;

import com.google.gson.annotations.SerializedName;

import com.obsalio.callbacks.NMProviderRegistrationCallback;
import com.obsalio.callbacks.NMUpdateUserListener;
import com.obsalio.callbacks.NMUpdateUserProfileListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Obsalio {

    private static ObsalioConfiguration configuration;

    private static d_2 providerComponent;

    private static final Map<String, Object> userProfile = new HashMap<>();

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
        updateUserProfile(userProfile, null);
    }

    /**
     * Applies the change requests of each profile attribute field (SET, UNSET, ADD, REMOVE) to the
     * kept profile, under the field's serialized name.
     */
    public static void updateUserProfile(NMUserProfile profile, NMUpdateUserProfileListener listener) {
        synchronized (userProfile) {
            for (Class<?> type = profile.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!NMProfileAttribute.class.isAssignableFrom(field.getType())) {
                        continue;
                    }
                    SerializedName serializedName = field.getAnnotation(SerializedName.class);
                    String name = serializedName != null ? serializedName.value() : field.getName();
                    try {
                        field.setAccessible(true);
                        NMProfileAttribute<?> attribute = (NMProfileAttribute<?>) field.get(profile);
                        if (attribute != null) {
                            for (NMProfileAttributeChangeRequest<?> request : attribute.getNmProfileAttributeChangeRequests()) {
                                apply(name, request);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static void apply(String name, NMProfileAttributeChangeRequest<?> request) {
        if (request == null) {
            return;
        }
        switch (request.getOperation()) {
            case SET:
                userProfile.put(name, request.getValue());
                break;
            case UNSET:
                userProfile.remove(name);
                break;
            case ADD:
            case REMOVE: {
                List<Object> values = new ArrayList<>();
                if (userProfile.get(name) instanceof Collection) {
                    values.addAll((Collection<?>) userProfile.get(name));
                }
                if (request.getOperation() == NMProfileOperation.ADD) {
                    values.addAll((Collection<?>) request.getValue());
                } else {
                    values.removeAll((Collection<?>) request.getValue());
                }
                userProfile.put(name, values);
                break;
            }
        }
    }

    /**
     * The kept user profile: attribute values by serialized name.
     */
    public static Map<String, Object> getUserProfile() {
        synchronized (userProfile) {
            return new HashMap<>(userProfile);
        }
    }

    public static void identifyUser(NMUser user, NMUpdateUserListener listener) {
    }
}
