/*
 * Begins a cast job one at a time under CastWrapper's mutex, then stops with unlockAndPrepare if
 * the cast SDK is missing, or runs castRetrieveStateCoroutine on the main thread.
 */
package com.dailymotion.player.android.sdk.chromecast

import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.webview.PlayerBridge
import com.dailymotion.player.android.sdk.webview.PlayerWebController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CastWrapper.startCastSdkJob(
  playerBridge: PlayerBridge,
  eventListener: PlayerWebController,
  log: String,
  videoId: String
) {
  Logger.checkMessage("==> $log Mutex is locked? ${mutex.isLocked}")
  // This suspends until the mutex is free; on the success path the lock is still held when
  // castRetrieveStateCoroutine is called.
  mutex.lock()
  if (Dailymotion.isCastSdkAvailable().not()) {
    unlockAndPrepare(playerBridge, "Missing dailymotion cast sdk", log)
    return
  }

  withContext(Dispatchers.Main) {
    castRetrieveStateCoroutine(playerBridge, eventListener, log, videoId)
  }
}
