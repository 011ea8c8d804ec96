/*
 * Single-method listener that is handed an updated InternalAppConfig.
 */
package com.obsalio.callbacks

import com.obsalio.InternalAppConfig

interface NMInternalAppConfigListener {
    fun onAppConfigUpdated(appConfig: InternalAppConfig)
}
