package com.obsalio

import com.obsalio.callbacks.NMInternalAppConfigListener
import com.obsalio.callbacks.NMUpdateUserProfileListener

object InternalObsalio {

    /**
     * Builds a fresh copy on each call, so later config changes are not reflected in a returned
     * value.
     */
    fun getAppConfig(): InternalAppConfig {
        val appConfig = NMSDKModule.getStateManager().getAppConfig()
        return InternalAppConfig(
            isScreenFlowEnabled = appConfig.isScreenFlowEnabled(),
            isInputActionEnabled = appConfig.isInputFlowEnabled(),
            shouldCollectValues = appConfig.shouldCollectValues
        )
    }

    /**
     * Registers Internal callback for AppConfigChange
     *
     * @param listener see [NMInternalAppConfigListener]
     *
     */
    fun setAppConfigCallback(listener: NMInternalAppConfigListener) {
        NMSDKModule.getStateManager().setAppConfigListener(listener)
    }

    /**
     * Updates platform
     *
     * @param platform [Platform]
     *
     */
    fun setPlatform(platform: Platform) {
        NMSDKModule.getStateManager().setPlatform(platform)
    }

    /**
     * Track user action
     *
     * @param viewIdentifier Identifier of the view
     *
     * @param actionType Type of action
     *
     */
    fun trackAction(viewIdentifier: String, actionType: Int?) {
        // Calls made before the SDK is initialized are dropped silently, with no queueing.
        if (Obsalio.shouldInitialize()) return
        NMSDKModule.getObsalioExecuter().trackInternalAction(viewIdentifier, actionType)
    }

    /**
     * Track user view
     *
     * @param viewIdentifier Identifier of the view
     *
     */
    fun trackView(viewIdentifier: String) {
        // Same guard as trackAction: nothing is tracked until initialization is done.
        if (Obsalio.shouldInitialize()) return
        NMSDKModule.getObsalioExecuter().trackInternalView(viewIdentifier)
    }

    /**
     * Updates user profile
     *
     * @param userProfileMap Key-Value Map.
     *
     */
    fun updateUserProfile(
        userProfileMap: Map<String, Any>,
        listener: NMUpdateUserProfileListener? = null
    ) {
        // The listener is never invoked when this early return is taken.
        if (Obsalio.shouldInitialize()) return
        NMSDKModule.getObsalioExecuter().updateUserProfileInternal(userProfileMap, listener)
    }
}
