/*
 * Holds the publisher's AASSettings and context, and clears stored preferences when the app id
 * differs from the last saved one. initialize checks that the app id is a UUID. On success it
 * saves the id, registers itself with AASConfigurationManager and calls onInitialized. Otherwise
 * it calls onFail.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Context;
import android.util.Log;

/**
 * Holds SDK configuration settings.
 */
public class AASConfiguration {
    private Context mContext;
    /**
     * Initialization module initialisation flag
     */
    private boolean isInitialised;
    /**
     * SDK settings provided by publisher
     */
    private AASSdk.AASSettings mSettings;

    public AASConfiguration(AASSdk.AASSettings settings) {
        String lastAppId = AASPreferences.getInstance(settings.getContext()).getAppId();


        // Preferences are cleared only when a stored id exists and differs from the new one, e.g.
        // stored id A with new id B.
        if (!lastAppId.equals("") && !lastAppId.equals(settings.getAppId())) {
            Log.w(AASDefinition.LOG_TAG, "Preference data cleared because of application Id change : " + lastAppId + " -> "
                    + settings.getAppId());
            AASPreferences.getInstance(settings.getContext()).clearPreferences();
        }

        updateSettings(settings);
    }

    private void initCompleted(AASSdk.AASSdkListener callback) {
        isInitialised = true;

        // The id saved here is what the constructor compares against on the next start.
        AASPreferences.getInstance(mContext).setAppId(mSettings.getAppId());
        // AASConfigurationManager's getters read settings from the configuration registered here,
        // so they depend on this call having run.
        AASConfigurationManager.getInstance().setConfiguration(this);

        if (callback != null) {
            callback.onInitialized();
        }
    }

    public void destroy() {
        mContext = null;
    }

    public Context getContext() {
        return this.mContext;
    }


    public AASSdk.AASSettings getSettings() {
        return this.mSettings;
    }


    public void initialize(AASSdk.AASSdkListener callback) {

        if (!AASUtil.isValidUUID(mSettings.getAppId())) {
            isInitialised = false;
            Log.w(AASDefinition.LOG_TAG, "Application id is not a valid UUID");

            if (callback != null) {
                callback.onFail();
            }
            return;
        }


        initCompleted(callback);

    }

    public boolean isInitialised() {
        return isInitialised;
    }


    /**
     * Sets both settings and context; the constructor uses it, and it sets the context again after
     * destroy cleared it.
     */
    public void updateSettings(AASSdk.AASSettings settings) {
        mContext = settings.getContext();
        mSettings = settings;
    }
}
