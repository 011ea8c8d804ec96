/*
 * Caches the Google Play services advertising ID info behind a mutex, fetching it on the IO
 * dispatcher only when no usable ID is held. After each fetch it passes the ID and the
 * limit-ad-tracking flag to DailymotionAds. Concurrent callers wait for the first fetch and then
 * reuse its result.
 */
package com.dailymotion.player.android.sdk.ads.gms

import android.content.Context
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AdvertisingIdProvider() {
  private var advertisingIdInfo: AdvertisingIdClient.Info? = null
  private val mutex = Mutex()

  suspend fun loadAdvertisingId(context: Context): AdvertisingIdClient.Info? {
    mutex.withLock {
      // A blank ID also counts as missing, so each later call fetches again until a non-blank ID
      // arrives.
      if (advertisingIdInfo == null || advertisingIdInfo?.id.isNullOrBlank()) {
        advertisingIdInfo =
            withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context) }
        val adId = advertisingIdInfo?.id

        DailymotionAds.run {
          setAdvertisingId(adId)
          setIsLimitAdTrackingEnabled(advertisingIdInfo?.isLimitAdTrackingEnabled)
        }
      }

      return advertisingIdInfo
    }
  }
}
