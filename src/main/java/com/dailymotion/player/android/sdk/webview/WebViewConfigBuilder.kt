/*
 * Gathers the app, ad and cast details the web player needs into one InternalData. Ad identifiers
 * and the OMID and IMA versions are read only when the ads SDK is present, and each missing piece
 * stays null. The cast state is read inside withContext by CastAvailabilityCheck, which writes
 * into a holder created here and reads this builder's castManagerHolder.
 */
package com.dailymotion.player.android.sdk.webview

import android.content.Context
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerParameters
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.ads.omid.OmidManager
import com.dailymotion.player.android.sdk.chromecast.CastWrapper
import kotlinx.coroutines.withContext
import unnamed.a72
import unnamed.vw6

internal class WebViewConfigBuilder(
    val playerParameters: PlayerParameters,
    val castManagerHolder: CastWrapper
) {

    suspend fun buildConfig(context: Context): InternalData {
        // These vals start unassigned, so every branch below must give each of them exactly one
        // value, and the compiler rejects any path that misses one.
        val googleAdvertisingId: String?
        val googleLimitTracking: Boolean?
        val omidPartnerVersion: String?
        val omidPartnerName: String?
        val omidSdkVersion: String?
        val imaSdkVersion: String?
        if (Dailymotion.isAdsSdkAvailable()) {
            googleAdvertisingId = DailymotionAds.advertisingId()
            googleLimitTracking = DailymotionAds.isLimitAdTrackingEnabled()

            if (DailymotionAds.isOmidAvailable()) {
                omidPartnerVersion = OmidManager.omidPartnerVersion()
                omidPartnerName = OmidManager.omidPartnerName()
                omidSdkVersion = OmidManager.omidSdkVersion()
            } else {
                omidSdkVersion = null
                omidPartnerVersion = null
                omidPartnerName = null
            }

            imaSdkVersion = if (DailymotionAds.isImaAvailable()) {
                DailymotionAds.imaVersion()
            } else {
                null
            }
        } else {
            googleAdvertisingId = null
            googleLimitTracking = null
            omidSdkVersion = null
            omidPartnerVersion = null
            omidPartnerName = null
            imaSdkVersion = null
        }

        // If the cast SDK is missing, the check never runs and isCastSdkAvailable takes whatever
        // the holder starts with.
        val castAvailability = vw6()

        if (Dailymotion.isCastSdkAvailable()) {
            // On the main thread, get the cast state
            withContext(a72.c()) {
                CastAvailabilityCheck(castAvailability, this@WebViewConfigBuilder)()
            }
        }

        // customAppName wins when it is set; otherwise the package name is used, so a package
        // com.example.app gives appVersion com.example.app.
        val appVersion = playerParameters.customAppName ?: context.applicationContext.packageName

        return InternalData(
            appType = AppTypeResolver.resolveAppType(context),
            appVersion = appVersion,
            allowAAID = playerParameters.allowAAID,
            googleAdvertisingId = googleAdvertisingId,
            googleLimitTracking = googleLimitTracking,
            omidPartnerVersion = omidPartnerVersion,
            omidSdkVersion = omidSdkVersion,
            omidPartnerName = omidPartnerName,
            imaSdkVersion = imaSdkVersion,
            isCastSdkAvailable = castAvailability.a
        )
    }
}
