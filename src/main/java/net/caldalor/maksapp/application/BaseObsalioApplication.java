/*
 * Starts the Obsalio SDK as the last step of SDK setup: initializeSDKS first runs the inherited
 * Firebase and other SDK steps, then initializeObsalio reads the sender id and API key from the
 * subclass getters, builds a configuration with logging on and empty in-app and push callbacks,
 * initializes the SDK's startup components by hand, and calls Obsalio.init. The abstract getters
 * are re-declared so concrete applications must supply them.
 */
package net.caldalor.maksapp.application;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.AppInitializer;

import com.obsalio.NMInitializer;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioCarouselObject;
import com.obsalio.ObsalioConfiguration;
import com.obsalio.ObsalioInAppMessage;
import com.obsalio.ObsalioPushObject;
import com.obsalio.callbacks.NMInAppMessageActionCallbacks;
import com.obsalio.callbacks.NMPushActionCallbacks;
import com.obsalio.nmfcm.NMFCMProviderInitializer;

/**
 * Adds Obsalio setup on top of the base SDK initialization.
 */
public abstract class BaseObsalioApplication extends BaseSDKInitializationApplication {
    @NonNull
    @Override
    public abstract String adjustAppToken();

    @Override
    public abstract String obsalioApiKey();

    @Override
    public abstract String obsalioGCMSenderId();

    @Nullable
    @Override
    public abstract String obsalioHuaweiAppId();

    /**
     * Obsalio starts only when both the sender id and the API key are non-null; otherwise it is
     * silently skipped.
     */
    private void initializeObsalio() {
        // obsalioGCMSenderId is always called, obsalioApiKey only when the sender id is non-null.
        String firebaseSenderId = obsalioGCMSenderId();
        if (firebaseSenderId != null) {
            String obsalioApiKey = obsalioApiKey();
            if (obsalioApiKey != null) {
                // Logging is fixed to true, and every callback below has an empty body, so in-app
                // message and push events reach no app code; behaviour for them goes into these
                // overrides.
                ObsalioConfiguration.Builder builder =
                        new ObsalioConfiguration.Builder()
                                .apiKey(obsalioApiKey)
                                .firebaseSenderId(firebaseSenderId)
                                .logging(true)
                                .nmInAppMessageActionCallbacks(new NMInAppMessageActionCallbacks() {
                                    @Override
                                    public void onInAppMessageOpen(Context context, ObsalioInAppMessage inAppMessage) {
                                    }

                                    @Override
                                    public void onInAppMessageShown(Context context, ObsalioInAppMessage inAppMessage) {
                                    }

                                    @Override
                                    public void onInAppMessageDismissed(Context context, ObsalioInAppMessage inAppMessage) {
                                    }
                                }).nmPushActionCallbacks(new NMPushActionCallbacks() {
                                    // onPushRegister also does nothing, so the push token and
                                    // provider it receives are not kept by this class.
                                    @Override
                                    public void onPushOpen(Context context, Bundle bundle, ObsalioPushObject obsalioPushObject) {
                                    }

                                    @Override
                                    public void onPushRegister(Context context, String token, String provider) {
                                    }

                                    @Override
                                    public void onPushReceive(Context context, Bundle message, ObsalioPushObject pushObject) {
                                    }

                                    @Override
                                    public void onCarouselObjectSelected(Context context, Bundle message, ObsalioPushObject pushObject, int index, ObsalioCarouselObject carouselObject) {
                                    }

                                    @Override
                                    public void onPushDismiss(Context context, Bundle message, ObsalioPushObject pushObject) {
                                    }

                                    @Override
                                    public void onPushButtonClicked(Context context, Bundle message, ObsalioPushObject pushObject) {
                                    }
                                });

                // The Obsalio components and the FCM provider are initialized by hand before
                // build() and init(); keep this order when moving code.
                NMInitializer.initializeComponents(this);
                // androidx.startup runs NMFCMProviderInitializer and its declared dependencies
                // once and caches the result, so repeat calls do not redo the work.
                AppInitializer.getInstance(this).initializeComponent(NMFCMProviderInitializer.class);

                ObsalioConfiguration configuration = builder.build(this);

                // Obsalio.init receives only the built configuration; the builder is not used
                // after this.
                Obsalio.init(configuration);
            }
        }
    }

    @CallSuper
    @Override
    public void initializeSDKS() {
        // The super call runs first, so Firebase is ready before Obsalio uses the sender id.
        super.initializeSDKS();
        // This is the only call to initializeObsalio, and initializeSDKS runs from
        // BaseSDKInitializationApplication.onCreate after the internal structures are set up.
        initializeObsalio();
    }
}
