/*
 * Immutable snapshot of three app-config flags, built by InternalObsalio.getAppConfig.
 */
package com.obsalio

data class InternalAppConfig(
    val isScreenFlowEnabled: Boolean,
    val isInputActionEnabled: Boolean,
    val shouldCollectValues: Boolean,
)
