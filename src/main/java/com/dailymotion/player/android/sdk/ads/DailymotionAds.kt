package com.dailymotion.player.android.sdk.ads

import android.content.Context
import com.dailymotion.player.android.sdk.ads.gms.AdvertisingIdProvider
import com.dailymotion.player.android.sdk.ads.utils.AdsPublicApi
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.iab.omid.library.dailymotion.Omid

/**
 * Entry point for querying advertising-related metadata.
 */
@AdsPublicApi
@Suppress("unused")
public object DailymotionAds {

    /**
     * Fetches the latest advertising metadata (advertising ID and ad tracking preference).
     *
     * This is a suspend function and should be invoked from a coroutine.
     *
     * After this function completes:
     *  - [advertisingId] will contain the Google Advertising ID, or null if unavailable.
     *  - [isLimitAdTrackingEnabled] will contain whether ad tracking is limited.
     *
     * The work is delegated to [AdvertisingIdProvider.loadAdvertisingId].
     *
     * @param context Android context used to access Google Ad SDK services.
     */
    public suspend fun fetchAdvertisingInfo(context: Context) {
        // Only the application context is passed, so a short-lived Activity is not kept alive by
        // the provider.
        AdvertisingIdProvider().loadAdvertisingId(context.applicationContext)
    }

    /**
     * This is filled in through setAdvertisingId and stays null until a fetch sets it.
     */
    private var advertisingId: String? = null

    /**
     * The advertising ID used to identify the device for ad purposes.
     *
     * This value is the Google Advertising ID (GAID).
     *
     * Prerequisite: call [fetchAdvertisingInfo] before reading this value.
     * If the advertising ID has not been fetched, this getter returns null.
     */
    public fun advertisingId(): String? = advertisingId

    /**
     * This is internal so that only SDK code, such as the provider, can write the value. Callers
     * read it through advertisingId().
     */
    internal fun setAdvertisingId(advertisingId: String?) {
        this.advertisingId = advertisingId
    }

    /**
     * A null value means the preference is not known yet. It is different from false.
     */
    private var isLimitAdTrackingEnabled: Boolean? = null

    /**
     * Indicates whether the user has limited ad tracking.
     *
     * When true, the user has enabled the "Limit Ad Tracking" setting and requires that
     * the app does not use the GAID for building user profiles, for analytics, or for any
     * non-ad-related purpose.
     *
     * Prerequisite: call [fetchAdvertisingInfo] before reading this value.
     * If the advertising ID has not been fetched, this getter returns null.
     */
    public fun isLimitAdTrackingEnabled(): Boolean? = isLimitAdTrackingEnabled

    internal fun setIsLimitAdTrackingEnabled(isLimitAdTrackingEnabled: Boolean?) {
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled
    }

    // === Compatibility helpers ===

    /** Returns true when the Dailymotion Ads SDK is available at runtime. */
    public fun isAvailable(): Boolean = true

    /** Returns a version string for the Dailymotion Ads SDK. */
    public fun version(): String = "2.1.2 (53)"

    // ===== Logging =====

    /**
     * Configure SDK-wide logging to be more or less verbose.
     *
     * Pass [None] to turn off completely, [All] to enable every level, or any combination of [Debug], [Info], [Warning], [Error].
     *
     * ```
     * // Enable only Warning and Error levels
     * DailymotionAds.setLogLevel(LogLevel.Warning, LogLevel.Error)
     *
     * // Enable every level
     * DailymotionAds.setLogLevel(LogLevel.All)
     *
     * // Turn off everything
     * DailymotionAds.setLogLevel(LogLevel.None)
     * ```
     *
     * @param level One or more [LogLevel] values to enable.
     */
    public fun setLogLevel(vararg level: LogLevel) {
        // The call replaces the enabled set rather than adding to it. Duplicates collapse through
        // toSet, and calling it with no arguments leaves the set empty.
        AdsLogger.enabledLevels.apply {
            clear()
            addAll(level.toSet())
        }
    }

    // ===== IMA and OM SDK versions =====

    /**
     * Checks whether the IMA SDK is available on project dependencies.
     *
     * @return true if the IMA SDK is available, false otherwise.
     */
    public fun isImaAvailable(): Boolean {
        // If IMA is absent at runtime, the first reference to ImaSdkFactory throws
        // NoClassDefFoundError. Here that error is treated as "not available".
        return try {
            ImaSdkFactory.getInstance()
            true
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    /**
     * Checks whether the Open Measurement SDK is available on project dependencies.
     *
     * @return true if the Open Measurement SDK is available, false otherwise.
     */
    public fun isOmidAvailable(): Boolean {
        // This uses the same class-presence check as isImaAvailable. Calling Omid.getVersion is
        // enough to trigger class loading.
        return try {
            Omid.getVersion()
            true
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    /**
     * Returns the version of the Interactive Media Ads (IMA) SDK that this SDK was built against.
     *
     * @return the IMA SDK version string.
     */
    public fun imaVersion(): String = "3.29.0"

    /**
     * Returns the version of the Open Measurement SDK.
     *
     * @return the OM SDK version string.
     */
    public fun omSdkVersion(): String = Omid.getVersion()
}
