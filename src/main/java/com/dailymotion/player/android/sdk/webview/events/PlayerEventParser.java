/*
 * Turns one player message into the matching PlayerEvent subclass; the message is given as an
 * event name, a host string and a JSON payload. The single static method switches on the name, and
 * the host string is passed on as the event's player id. Each branch pulls the fields it needs
 * from the payload. Required fields are read with get* calls, which throw JSONException when a key
 * is absent. Optional fields use opt* calls or JsonUtils.getStringOrNull and fall back to
 * defaults. Unknown names yield null rather than an exception, so callers must check the result.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dailymotion.player.android.sdk.utils.JsonUtils;

import unnamed.CollectionUtils;

public final class PlayerEventParser {

    /**
     * uriPath picks the branch and must be non-null; a null throws NullPointerException before any
     * parsing starts. jsonEventData is dereferenced only by branches that read a payload. So
     * "apiready" or "end" still succeed with a null payload, while "volumechange" throws
     * NullPointerException. For every event class whose constructor appears here, a null uriHost
     * makes that constructor throw NullPointerException.
     */
    public static PlayerEvent parseEvent(String uriPath,
                                         String uriHost,
                                         JSONObject jsonEventData) throws JSONException {
        // Used only by the ad_readytofetch branch below.
        String stringOrNull;
        switch (Objects.requireNonNull(uriPath)) {
            // From here to "end", the branches ignore jsonEventData entirely and only wrap
            // uriHost.
            case "apiready":
                return new ApiReadyEvent(uriHost);

            case "start":
                return new StartEvent(uriHost);

            case "play":
                return new PlayEvent(uriHost);

            case "pause":
                return new PauseEvent(uriHost);

            case "playing":
                return new PlayingEvent(uriHost);
            case "waiting":
                return new WaitingEvent(uriHost);

            case "end":
                return new EndEvent(uriHost);

            // Both keys are required. getDouble and getBoolean throw JSONException when either is
            // missing, so {"volume":0.5} alone fails on muted.
            case "volumechange":
                return new VolumeChangeEvent(
                        uriHost,
                        jsonEventData.getDouble("volume"),
                        jsonEventData.getBoolean("muted")
                );

            // The single string field is mandatory here, as it is for scalemodechange,
            // presentationmodechange and subtitlechange, because getString throws JSONException
            // when the key is absent.
            case "qualitychange":
                return new QualityChangeEvent(
                        uriHost,
                        Objects.requireNonNull(jsonEventData.getString("quality"))
                );

            case "fullscreen_toggle_requested":
                return new FullscreenToggleRequestedEvent(uriHost);

            // fullscreen is required; a missing key throws JSONException from getBoolean.
            case "fullscreenchange":
                return new FullscreenChangeEvent(
                        uriHost,
                        jsonEventData.getBoolean("fullscreen")
                );

            case "scalemodechange":
                return new ScaleModeChangeEvent(
                        uriHost,
                        Objects.requireNonNull(jsonEventData.getString("scaleMode"))
                );

            case "presentationmodechange":
                return new PresentationModeChangeEvent(
                        uriHost,
                        Objects.requireNonNull(jsonEventData.getString("mode"))
                );

            // All three strings are required. One missing key aborts the whole event with
            // JSONException instead of producing a partial ErrorEvent.
            case "error":
                return new ErrorEvent(
                    uriHost,
                    Objects.requireNonNull(jsonEventData.getString("code")),
                    Objects.requireNonNull(jsonEventData.getString("title")),
                    Objects.requireNonNull(jsonEventData.getString("message"))
                );

            // Both video lifecycle events carry no payload fields.
            case "video_start":
                return new VideoStartEvent(uriHost);
            case "video_end":
                return new VideoEndEvent(uriHost);

            case "ad_start":
                JSONObject adData = jsonEventData.optJSONObject("adData");
                if (adData != null) {
                    if (adData.has("adDuration")) {
                        Object adDuration = adData.get("adDuration");
                        if (adDuration instanceof Integer) {
                            ((Integer) adDuration).intValue();
                        } else if (adDuration instanceof Double) {
                            ((Double) adDuration).doubleValue();
                        } else if (adDuration instanceof Long) {
                            ((Long) adDuration).longValue();
                        }
                    }

                    if (adData.has("vastDuration")) {
                        Object vastDuration = adData.get("vastDuration");
                        if (vastDuration instanceof Integer) {
                            ((Integer) vastDuration).intValue();
                        } else if (vastDuration instanceof Double) {
                            ((Double) vastDuration).doubleValue();
                        } else if (vastDuration instanceof Long) {
                            ((Long) vastDuration).longValue();
                        }
                    }

                    adData.optString("advertiserName");
                    adData.optString("adDataDescription");
                    adData.optString("title");
                    adData.optString("creativeId");
                    adData.optString("id");
                }

                // type and position go through optString, so absent keys become empty strings
                // instead of failing the parse. This differs from ad_loaded, where position is
                // required.
                return new AdStartEvent(
                        uriHost,
                        Objects.requireNonNull(jsonEventData.optString("type")),
                        Objects.requireNonNull(jsonEventData.optString("position"))
                );

            // These three ad events read nothing from the payload.
            case "ad_impression":
                return new AdImpressionEvent(uriHost);
            case "ad_play":
                return new AdPlayEvent(uriHost);
            case "ad_pause":
                return new AdPauseEvent(uriHost);
            // Every ad_end field is optional. optString supplies an empty string for each missing
            // key, so a payload of {} still yields an AdEnd.
            case "ad_end":
                return new PlayerEvent.AdEnd(
                    uriHost,
                    jsonEventData.optString("type"),
                    jsonEventData.optString("position"),
                    jsonEventData.optString("reason"),
                    jsonEventData.optString("error")
                );

            // position, autoplay and skippable are required. skipOffset arrives as a string and is
            // parsed, so "5" becomes 5, while "5s" throws NumberFormatException.
            case "ad_loaded": {
                String position = jsonEventData.getString("position");
                int skipOffset = Integer.parseInt(Objects.requireNonNull(jsonEventData.getString("skipOffset")));
                boolean autoplay = jsonEventData.getBoolean("autoplay");
                boolean skippable = jsonEventData.getBoolean("skippable");
                ArrayList<PlayerEvent.AdLoaded.VerificationScript> verificationScripts = new ArrayList<>();
                // The verificationScripts array is optional, and a missing array leaves the list
                // empty. Elements that are not JSON objects are skipped. For example,
                // [{"vendor":"v"}, 3] gives one script whose resource and parameters are empty
                // strings.
                JSONArray scriptsJsonArray = jsonEventData.optJSONArray("verificationScripts");
                if (scriptsJsonArray != null) {
                    for (int i = 0, length = scriptsJsonArray.length(); i < length; i++) {
                        Object scriptObj = scriptsJsonArray.get(i);
                        JSONObject scriptJson = scriptObj instanceof JSONObject ? (JSONObject) scriptObj : null;
                        if (scriptJson != null) {
                            verificationScripts.add(new PlayerEvent.AdLoaded.VerificationScript(
                                    Objects.requireNonNull(scriptJson.optString("resource")),
                                    Objects.requireNonNull(scriptJson.optString("vendor")),
                                    Objects.requireNonNull(scriptJson.optString("parameters"))
                            ));
                        }
                    }
                }
                return new PlayerEvent.AdLoaded(
                        uriHost,
                        Objects.requireNonNull(position),
                        skipOffset,
                        skippable,
                        autoplay,
                        verificationScripts
                );
            }

            // timeupdate, progress, seeking and seeked read time with getLong, which throws
            // JSONException when the key is absent. A fractional value is truncated, so 12.7
            // becomes 12.
            case "timeupdate":
                return new TimeUpdateEvent(uriHost, jsonEventData.getLong("time"));
            case "ad_timeupdate":
                // ad_timeupdate instead reads time as a string and parses it as a double, which
                // keeps fractions: "12.7" gives 12.7. A non-numeric string throws
                // NumberFormatException.
                return new AdTimeUpdateEvent(uriHost, Double.parseDouble(Objects.requireNonNull(jsonEventData.getString("time"))));
            case "progress":
                return new ProgressEvent(uriHost, jsonEventData.getLong("time"));

            case "seeking":
                return new SeekingEvent(uriHost, jsonEventData.getLong("time"));
            case "seeked":
                return new SeekedEvent(uriHost, jsonEventData.getLong("time"));

            case "subtitlechange":
                return new SubtitleChangeEvent(
                        uriHost,
                        Objects.requireNonNull(jsonEventData.getString("subtitle"))
                );
            // Neither ad companion nor ad click reads the payload.
            case "ad_companions":
                return new AdCompanionsEvent(uriHost);
            case "ad_click":
                return new AdClickEvent(uriHost);
            // adTagUrl is required. The getLong call makes a missing or non-numeric
            // vastLoadTimeout throw JSONException before any event is built.
            case "ima_ad_requested": {
                String adTagUrl = Objects.requireNonNull(jsonEventData.getString("adTagUrl"));
                jsonEventData.getLong("vastLoadTimeout");
                return new ImaAdRequestedEvent(uriHost, adTagUrl);
            }
            // Both duration changes require a numeric duration; any fraction is truncated by
            // getLong.
            case "video_durationchange":
                return new VideoDurationChangeEvent(uriHost, jsonEventData.getLong("duration"));
            case "ad_durationchange":
                return new AdDurationChangeEvent(uriHost, jsonEventData.getLong("duration"));
            // Every videochange field is optional. The strings are passed on exactly as
            // getStringOrNull returns them, and createdTime and duration fall back to 0 through
            // optLong when absent.
            case "videochange":
                return new PlayerEvent.VideoChange(
                    uriHost,
                    JsonUtils.getStringOrNull(jsonEventData, "videoId"),
                    JsonUtils.getStringOrNull(jsonEventData, "title"),
                    jsonEventData.optLong("createdTime"),
                    JsonUtils.getStringOrNull(jsonEventData, "ownerId"),
                    JsonUtils.getStringOrNull(jsonEventData, "ownerUsername"),
                    JsonUtils.getStringOrNull(jsonEventData, "ownerScreenname"),
                    jsonEventData.optLong("duration")
                );

            // speed is required and kept as a double, so 1.25 stays 1.25.
            case "playbackspeedchange":
                return new PlayerEvent.PlaybackSpeedChange(
                        uriHost,
                        jsonEventData.getDouble("speed")
                );

            case "playback_ready":
                return new PlaybackReadyEvent(uriHost);

            // The "playback_resolution" name maps to PlaybackPermission, and both status and
            // reason are required.
            case "playback_resolution":
                return new PlayerEvent.PlaybackPermission(
                        uriHost,
                        Objects.requireNonNull(jsonEventData.getString("status")),
                        Objects.requireNonNull(jsonEventData.getString("reason"))
                );

            // subtitles must be present as an array, since getJSONArray throws otherwise.
            // Non-string entries are dropped, so ["en", 1, "fr"] gives ["en", "fr"]. An empty
            // array yields an empty list, not null.
            case "subtitlesavailable":
                List unmodifiableList;
                ArrayList subtitlesList = new ArrayList();
                JSONArray subtitlesJsonArray = jsonEventData.getJSONArray("subtitles");
                if (subtitlesJsonArray != null && subtitlesJsonArray.length() != 0) {
                    for (int i = 0, length = subtitlesJsonArray.length(); i < length; i++) {
                        Object obj = subtitlesJsonArray.get(i);
                        if (obj instanceof String) {
                            subtitlesList.add((String)obj);
                        }
                    }
                }
                unmodifiableList = CollectionUtils.toUnmodifiableList(subtitlesList);
                return new SubtitlesAvailableEvent(uriHost, unmodifiableList);

            // Same handling as subtitlesavailable, applied to the required qualities array; the
            // braces keep the locals inside this case.
            case "qualitiesavailable": {
                ArrayList qualitiesList = new ArrayList();
                JSONArray qualitiesJsonArray = jsonEventData.getJSONArray("qualities");
                if (qualitiesJsonArray != null && qualitiesJsonArray.length() != 0) {
                    for (int i = 0, length = qualitiesJsonArray.length(); i < length; i++) {
                        Object qualityObj = qualitiesJsonArray.get(i);
                        if (qualityObj instanceof String) {
                            qualitiesList.add((String) qualityObj);
                        }
                    }
                }
                return new QualitiesAvailableEvent(uriHost, CollectionUtils.toUnmodifiableList(qualitiesList));
            }

            // position is optional. When getStringOrNull returns null it becomes an empty string,
            // so the event always receives a non-null position.
            case "ad_readytofetch":
                stringOrNull = JsonUtils.getStringOrNull(jsonEventData, "position");
                if (stringOrNull == null) {
                    stringOrNull = "";
                }
                return new PlayerEvent.AdReadyToFetch(uriHost, stringOrNull);
            case "ima_ad_stopped":
                return new ImaAdStoppedEvent(uriHost);

            // Builds a full snapshot in which nearly every field is optional. For absent keys,
            // optBoolean gives false, optLong gives 0 and optDouble gives NaN. That means the
            // boxed Boolean, Long and Double locals are never null, while the strings may be.
            case "playerstate":
                List videoQualitiesList;
                // Stays null unless the subtitle array below contributes at least one string.
                List videoSubtitlesList = null;
                PlayerEvent.PlayerState.Error playerError;
                PlayerEvent.PlayerState.AdCompanion adCompanion;
                Map videoPosters;
                String adDescription = JsonUtils.getStringOrNull(jsonEventData, "adDescription");
                String adAdvertiserName = JsonUtils.getStringOrNull(jsonEventData, "adAdvertiserName");
                String adCreativeAdId = JsonUtils.getStringOrNull(jsonEventData, "adCreativeAdId");
                String adCreativeId = JsonUtils.getStringOrNull(jsonEventData, "adCreativeId");
                String adEndedReason = JsonUtils.getStringOrNull(jsonEventData, "adEndedReason");
                String adError = JsonUtils.getStringOrNull(jsonEventData, "adError");
                String adId = JsonUtils.getStringOrNull(jsonEventData, "adId");
                Boolean adIsPlaying = jsonEventData.optBoolean("adIsPlaying");
                Boolean adIsSkippable = jsonEventData.optBoolean("adIsSkippable");
                String adPosition = JsonUtils.getStringOrNull(jsonEventData, "adPosition");
                Long adSkipOffset = jsonEventData.optLong("adSkipOffset");
                String adTitle = JsonUtils.getStringOrNull(jsonEventData, "adTitle");
                String playerAspectRatio = JsonUtils.getStringOrNull(jsonEventData, "playerAspectRatio");
                Boolean playerIsCriticalPathReady = jsonEventData.optBoolean("playerIsCriticalPathReady");
                Boolean playerIsPlaybackAllowed = jsonEventData.optBoolean("playerIsPlaybackAllowed");
                String playerPlaybackPermissionReason = JsonUtils.getStringOrNull(jsonEventData, "playerPlaybackPermissionReason");
                String playerPresentationMode = JsonUtils.getStringOrNull(jsonEventData, "playerPresentationMode");
                String playerScaleMode = JsonUtils.getStringOrNull(jsonEventData, "playerScaleMode");
                Boolean videoIsCreatedForKids = jsonEventData.optBoolean("videoIsCreatedForKids");
                Boolean playerAreControlsEnabled = jsonEventData.optBoolean("playerAreControlsEnabled");
                Boolean playerIsMuted = jsonEventData.optBoolean("playerIsMuted");
                Boolean playerIsPlaying = jsonEventData.optBoolean("playerIsPlaying");
                Boolean playerIsBuffering = jsonEventData.optBoolean("playerIsBuffering");
                Double playerPlaybackSpeed = jsonEventData.optDouble("playerPlaybackSpeed");
                Boolean playerIsNavigationEnabled = jsonEventData.optBoolean("playerIsNavigationEnabled");
                Boolean playerIsReplayScreen = jsonEventData.optBoolean("playerIsReplayScreen");
                Boolean videoIsPasswordRequired = jsonEventData.optBoolean("videoIsPasswordRequired");
                Boolean playerIsStartScreen = jsonEventData.optBoolean("playerIsStartScreen");
                Boolean playerIsAlertDialogDisplayed = jsonEventData.optBoolean("playerIsAlertDialogDisplayed");
                String playerPrevVideo = JsonUtils.getStringOrNull(jsonEventData, "playerPrevVideo");
                String playerNextVideo = JsonUtils.getStringOrNull(jsonEventData, "playerNextVideo");
                String videoOwnerId = JsonUtils.getStringOrNull(jsonEventData, "videoOwnerId");
                String videoOwnerUsername = JsonUtils.getStringOrNull(jsonEventData, "videoOwnerUsername");
                String videoOwnerScreenname = JsonUtils.getStringOrNull(jsonEventData, "videoOwnerScreenname");
                // An absent array, an empty array or an array with no string entries all give null
                // rather than an empty list. For example, [360, 720] holding only numbers ends as
                // null, while ["720", 5] gives ["720"].
                JSONArray optJSONArray = jsonEventData.optJSONArray("videoQualitiesList");
                if (optJSONArray == null || optJSONArray.length() == 0) {
                    videoQualitiesList = null;
                } else {
                    ArrayList arrayList = new ArrayList();
                    int length2 = optJSONArray.length();
                    for (int i = 0; i < length2; i++) {
                        Object obj2 = optJSONArray.get(i);
                        if (obj2 instanceof String) {
                            arrayList.add((String)obj2);
                        }
                    }
                    videoQualitiesList = arrayList;
                    if (videoQualitiesList.isEmpty()) {
                        videoQualitiesList = null;
                    }
                }
                String videoQuality = JsonUtils.getStringOrNull(jsonEventData, "videoQuality");
                // Mirrors the qualities handling: videoSubtitlesList keeps its initial null unless
                // at least one string entry is found.
                JSONArray optJSONArray2 = jsonEventData.optJSONArray("videoSubtitlesList");
                if (optJSONArray2 != null && optJSONArray2.length() != 0) {
                    ArrayList arrayList2 = new ArrayList();
                    int length3 = optJSONArray2.length();
                    for (int i = 0; i < length3; i++) {
                        Object obj3 = optJSONArray2.get(i);
                        if (obj3 instanceof String) {
                            arrayList2.add((String)obj3);
                        }
                    }
                    List unmodifiableList2 = arrayList2;
                    if (!unmodifiableList2.isEmpty()) {
                        videoSubtitlesList = unmodifiableList2;
                    }
                }
                String videoSubtitles = JsonUtils.getStringOrNull(jsonEventData, "videoSubtitles");
                String videoId = JsonUtils.getStringOrNull(jsonEventData, "videoId");
                String videoTitle = JsonUtils.getStringOrNull(jsonEventData, "videoTitle");
                // These doubles are NaN when their keys are missing, so consumers should test them
                // with Double.isNaN, not against null.
                Double videoCreatedTime = jsonEventData.optDouble("videoCreatedTime");
                Double playerVolume = jsonEventData.optDouble("playerVolume");
                Double adTime = jsonEventData.optDouble("adTime");
                Double adDuration = jsonEventData.optDouble("adDuration");
                Double videoTime = jsonEventData.optDouble("videoTime");
                Double videoDuration = jsonEventData.optDouble("videoDuration");
                // playerError is built only when the key holds a JSON object; its title and
                // message may each be null.
                JSONObject optJSONObject = jsonEventData.optJSONObject("playerError");
                if (optJSONObject == null) {
                    playerError = null;
                } else {
                    playerError = new PlayerEvent.PlayerState.Error(
                        JsonUtils.getStringOrNull(optJSONObject, "title"),
                        JsonUtils.getStringOrNull(optJSONObject, "message")
                    );
                }
                // adCompanion is likewise built only for a JSON object, and adCompanionRequired
                // defaults to false when missing.
                JSONObject optJSONObject2 = jsonEventData.optJSONObject("adCompanion");
                if (optJSONObject2 == null) {
                    adCompanion = null;
                } else {
                    adCompanion = new PlayerEvent.PlayerState.AdCompanion(
                        JsonUtils.getStringOrNull(optJSONObject2, "id"),
                        JsonUtils.getStringOrNull(optJSONObject2, "adId"),
                        JsonUtils.getStringOrNull(optJSONObject2, "sequence"),
                        JsonUtils.getStringOrNull(optJSONObject2, "apiFramework"),
                        JsonUtils.getStringOrNull(optJSONObject2, "type"),
                        optJSONObject2.optBoolean("adCompanionRequired")
                    );
                }
                // optString gives an empty string, not null, when videoStreamUrl is absent.
                String videoStreamUrl = jsonEventData.optString("videoStreamUrl");
                // Poster keys are parsed as integers and stored in the order keys() yields them,
                // so {"360":"a","720":"b"} maps 360 to "a" and 720 to "b". A non-numeric key
                // throws NumberFormatException. Entries whose value getStringOrNull returns as
                // null are left out.
                JSONObject optJSONObject3 = jsonEventData.optJSONObject("videoPosters");
                if (optJSONObject3 == null) {
                    videoPosters = null;
                } else {
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    Iterator<String> keys = optJSONObject3.keys();
                    Objects.requireNonNull(keys);
                    while (keys.hasNext()) {
                        String next = keys.next();
                        Objects.requireNonNull(next);
                        int parseInt = Integer.parseInt(next);
                        String stringOrNull25 = JsonUtils.getStringOrNull(optJSONObject3, next);
                        if (stringOrNull25 != null) {
                            linkedHashMap2.put(parseInt, stringOrNull25);
                        }
                    }
                    videoPosters = linkedHashMap2;
                }
                // The arguments are positional and many share a type, so any reordering here must
                // match the PlayerState constructor exactly.
                return new PlayerEvent.PlayerState(
                    uriHost,
                    adDescription,
                    adAdvertiserName,
                    adCreativeAdId,
                    adCreativeId,
                    adEndedReason,
                    adError,
                    adId,
                    adIsPlaying,
                    adIsSkippable,
                    adPosition,
                    adSkipOffset,
                    adTitle,
                    playerAspectRatio,
                    playerIsCriticalPathReady,
                    playerIsPlaybackAllowed,
                    playerPlaybackPermissionReason,
                    playerPresentationMode,
                    playerScaleMode,
                    videoIsCreatedForKids,
                    playerAreControlsEnabled,
                    playerIsMuted,
                    playerIsPlaying,
                    playerIsBuffering,
                    playerPlaybackSpeed,
                    playerIsNavigationEnabled,
                    playerIsReplayScreen,
                    videoIsPasswordRequired,
                    playerIsStartScreen,
                    playerIsAlertDialogDisplayed,
                    playerPrevVideo,
                    playerNextVideo,
                    videoOwnerId,
                    videoOwnerUsername,
                    videoOwnerScreenname,
                    videoQualitiesList,
                    videoQuality,
                    videoSubtitlesList,
                    videoSubtitles,
                    videoId,
                    videoTitle,
                    videoCreatedTime,
                    playerVolume,
                    adTime,
                    adDuration,
                    videoTime,
                    videoDuration,
                    playerError,
                    adCompanion,
                    videoStreamUrl,
                    videoPosters
                );
            // Unrecognised names return null instead of throwing, and that includes case
            // mismatches such as "Play".
            default:
                return null;
        }
    }
}
