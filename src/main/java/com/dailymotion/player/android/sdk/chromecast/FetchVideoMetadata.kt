/*
 * Resolves which video to cast, reads its mode and media_type from the Dailymotion public API, and
 * passes a CastKeyPair built from them to castLoadCoroutine on the main thread. The id comes from
 * videoId, or from the player state when videoId is blank. If castMedia already holds that id, no
 * request is made and prepareCastMedia runs instead. A missing id, a failed request, an unreadable
 * body or a missing field all end in unlockAndPrepare. The blocking HTTP read runs in the caller's
 * coroutine context.
 */
package com.dailymotion.player.android.sdk.chromecast

import android.net.Uri
import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.PlayerBridge
import com.dailymotion.player.android.sdk.webview.PlayerWebController
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun CastWrapper.fetchVideoMetadata(
  dmCastPlayerState: PlayerEvent.PlayerState,
  videoId: String,
  log: String,
  playerBridge: PlayerBridge,
  playerView: PlayerView,
  castEventsListener: PlayerWebController
) {
  val currentCastMediaVideoId = castMedia?.videoId
  val playerStateVideoId = dmCastPlayerState.videoId
  Logger.checkMessage("==> $log cast media videoId=$currentCastMediaVideoId")
  Logger.checkMessage("==> $log videoId=$videoId")
  Logger.checkMessage("==> $log player state videoId=$playerStateVideoId")
  // Example: a videoId of "" or "  " with a player state id of "abc" queries "abc".
  val videoIdToQuery = if (videoId.isNotBlank()) videoId else playerStateVideoId
  Logger.checkMessage("==> $log videoId to query=$videoIdToQuery")
  // This is null only when videoId is blank and the player state carries no id.
  if (videoIdToQuery == null) {
    val message =
      "Could not retrieve video id to query. videoIdToQuery=${videoIdToQuery}"
    unlockAndPrepare(playerBridge, message, log)
    return
  }
  if (currentCastMediaVideoId == videoIdToQuery) {
    Logger.checkMessage("==> $log Trying to setup the same cast media. Stopping process.")
    prepareCastMedia(playerBridge, log)
    return
  }

  Logger.checkMessage("==> $log Retrieving video metadata ...")
  val queryFields = listOf("mode", "media_type")
  val url = Uri.parse("https://api.dailymotion.com/").buildUpon().apply {
    appendPath("video")
    appendPath(videoIdToQuery)
    appendQueryParameter("fields", queryFields.joinToString(","))
  }.build()

  var isSuccess = false
  val uri = url.toString()
  // No request is sent until inputStream is read, and the method is the default GET.
  val connection = URL(uri).openConnection() as HttpURLConnection
  var keyPair: CastKeyPair? = null
  try {
    // An error HTTP status makes inputStream throw, and a non-JSON body makes JSONObject throw;
    // both land in the catch below with keyPair left null.
    val response = connection.inputStream.bufferedReader().readText()
    val json = JSONObject(response)
    val modeId = if (json.has("mode")) json.getString("mode") else null
    if (modeId == null) {
      Logger.logError("VideoMetadata is invalid: missing mode id field")
    } else {
      val mediaType = if (json.has("media_type")) json.getString("media_type") else null
      if (mediaType == null) {
        Logger.logError("VideoMetadata is invalid: missing mediaType field")
      } else {
        isSuccess = true
        keyPair = CastKeyPair(videoIdToQuery, modeId, mediaType)
      }
    }
  } catch (exception: Exception) {
    Logger.logError("Exception caught while retrieving video metadata: ${exception.localizedMessage}")
  } finally {
    // This runs on every path, including after an exception.
    connection.disconnect()
  }
  // isSuccess is true only when both fields were read, which is what keeps keyPair!! below from
  // being null.
  if (!isSuccess) {
    Logger.checkMessage("==> $log Retrieving video metadata KO")
    unlockAndPrepare(playerBridge, "Could not retrieve video metadata", log)
  } else {
    Logger.checkMessage("==> $log Retrieving video metadata SUCCESS")
    withContext(Dispatchers.Main) {
      castLoadCoroutine(
        videoIdToQuery,
        dmCastPlayerState,
        keyPair!!,
        playerBridge,
        playerView,
        log,
        castEventsListener
      )
    }
  }
}
