/*
 * Coroutine body that builds a CastMedia from the player's reported state and the cast
 * configuration, then wires the cast controls to it. Media is built only when the session has
 * callbacks and the stream URL, title, owner screen name and duration are all present; each
 * missing value logs its own error. Without media, the session is unlocked through
 * unlockAndPrepare. With media, the session stores it, and a CastControlsView and controller are
 * reused or created. The controller is re-attached with a new CastControlsCallback, cast starts if
 * needed, and finishPreparation completes setup. The body has no suspension point and returns
 * Unit.
 */
package com.dailymotion.player.android.sdk.chromecast;

import android.content.Context;

import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.cast.CastMedia;
import com.dailymotion.player.android.sdk.cast.DependencyManager;
import com.dailymotion.player.android.sdk.cast.controls.CastControlsView;
import com.dailymotion.player.android.sdk.cast.controls.CastControlsViewController;
import com.dailymotion.player.android.sdk.webview.PlayerBridge;
import com.dailymotion.player.android.sdk.webview.PlayerWebController;
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent;

import java.util.ArrayList;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.CoroutineBlock;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResultChecks;
import unnamed.TaskScope;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class CastLoadCoroutine extends CoroutineBlock implements TwoArgFunction {
    public final CastWrapper session;
    public final PlayerView playerView;
    public final String mediaId;
    public final PlayerEvent.PlayerState playerState;
    public final CastKeyPair castConfig;
    public final PlayerBridge playerSetupData;
    public final String tag;
    public final PlayerWebController webPlayer;

    public CastLoadCoroutine(
        CastWrapper session,
        PlayerView playerView,
        String mediaId,
        PlayerEvent.PlayerState playerState,
        CastKeyPair castConfig,
        PlayerBridge playerSetupData,
        String tag,
        PlayerWebController webPlayer,
        CoroutineContinuation continuation
    ) {
        // Arity 2 matches invoke, which receives a scope and a continuation.
        super(2, continuation);
        this.session = session;
        this.playerView = playerView;
        this.mediaId = mediaId;
        this.playerState = playerState;
        this.castConfig = castConfig;
        this.playerSetupData = playerSetupData;
        this.tag = tag;
        this.webPlayer = webPlayer;
    }

    @Override
    public CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
        // The incoming value is ignored; the copy keeps every captured field and binds only the
        // new continuation.
        return new CastLoadCoroutine(this.session, this.playerView, this.mediaId, this.playerState, this.castConfig, this.playerSetupData, this.tag, this.webPlayer, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invocation runs a fresh copy once with Unit as the initial result.
        return ((CastLoadCoroutine) this.create((TaskScope) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineIntrinsics.suspendedMarker();
        // A failed resumption result is rethrown here before any work is done.
        ResultChecks.throwOnFailure(result);
        CastMedia castMedia = null;
        // Without session callbacks, castMedia stays null and the failure branch below runs.
        if (this.session.callbacks != null) {
            Context context = this.playerView.getContext();
            String mediaId = this.mediaId;
            PlayerEvent.PlayerState state = this.playerState;
            CastKeyPair secondPair = this.castConfig;
            String url = state.getVideoStreamUrl$sdk_release();
            if (url == null) {
                Logger.logError("Cast media url is null");
            } else {
                String mediaId1 = state.getVideoTitle();
                if (mediaId1 == null) {
                    Logger.logError("Cast media video title is null");
                } else {
                    String videoOwnerScreenName = state.getVideoOwnerScreenName();
                    if (videoOwnerScreenName == null) {
                        Logger.logError("Cast media channel name is null");
                    } else {
                        Double videoDuration = state.getVideoDuration();
                        if (videoDuration == null) {
                            Logger.logError("Cast media video duration is null");
                        } else {
                            // The duration is unboxed here and later truncated to whole seconds by
                            // the long cast, so 125.9 becomes 125.
                            double duration = videoDuration;
                            Map<Integer, String> videoPosters = state.getVideoPosters$sdk_release();
                            String posterUrl;
                            if (videoPosters != null && !videoPosters.isEmpty()) {
                                // The smaller screen side sets the poster threshold, so a
                                // 1080×2340 screen gives 1080.
                                int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                                int minPoster = Math.min(context.getResources().getDisplayMetrics().widthPixels, heightPixels);
                                Iterable<Integer> keys = videoPosters.keySet();
                                // Poster sizes larger than the smaller screen dimension
                                ArrayList<Integer> largerKeys = new ArrayList<>();
                                // Only keys strictly above the threshold are kept. With keys {720,
                                // 1080, 1440} and threshold 1080, only 1440 survives.
                                for (Integer key : keys) {
                                    if (key > minPoster) {
                                        largerKeys.add(key);
                                    }
                                }

                                // With a larger key available, one is picked from largerKeys with
                                // CollectionUtils.smallest. Otherwise a key is picked from all
                                // sizes with CollectionUtils.largest.
                                if (!largerKeys.isEmpty()) {
                                    posterUrl = videoPosters.get(CollectionUtils.smallest(largerKeys));
                                } else {
                                    posterUrl = videoPosters.get(CollectionUtils.largest(videoPosters.keySet()));
                                }
                                // If the chosen key maps to no URL, the fixed default poster is
                                // used, the same as for an empty or absent poster map.
                                if (posterUrl == null) {
                                    posterUrl = "https://images.example/default/120x120";
                                }
                            } else {
                                posterUrl = "https://images.example/default/120x120";
                            }

                            // Live only when the config key equals "live", and video unless the
                            // value equals "audio". A null key means not live, and a null value
                            // means video.
                            boolean isLive = Intrinsics.areEqual(secondPair.key, "live");
                            boolean isVideo = !Intrinsics.areEqual(secondPair.value, "audio");
                            castMedia = new CastMedia(mediaId, mediaId1, videoOwnerScreenName, posterUrl, url, isLive, isVideo, (long) duration, 0L);
                        }
                    }
                }
            }
        }

        CastWrapper session = this.session;
        if (castMedia == null) {
            // Preparation is released with this message so setup can go on without casting.
            CastWrapper.unlockAndPrepare(session, this.playerSetupData, "Could create CastMedia", this.tag);
        } else {
            session.castMedia = castMedia;
            PlayerWebController webPlayer = this.webPlayer;
            PlayerView playerView = this.playerView;
            PlayerBridge playerSetupData = this.playerSetupData;
            String tag = this.tag;
            Logger.checkMessage("==> " + tag + " Preparing CastControlsView ...");
            // A CastControlsView already registered on the player view is reused; otherwise a new
            // one is created and registered for later loads.
            CastControlsView controlsView = playerView.getRegisteredCastControlsView$sdk_release();
            if (controlsView == null) {
                Logger.checkMessage("==> " + tag + " Creating new CastControlsView");
                controlsView = DependencyManager.INSTANCE.createCastControlsView(playerView.getContext());
                playerView.registerCastControlsView$sdk_release(controlsView);
            } else {
                Logger.checkMessage("==> " + tag + " Re-using existing CastControlsView");
            }
            // The controller is kept on the session, so later loads in the same session reuse it.
            CastControlsViewController controller = session.controlsViewController;
            if (controller == null) {
                controller = DependencyManager.INSTANCE.createCastControlsViewController(playerView.getContext());
                session.controlsViewController = controller;
            }
            // A reused controller is detached from the view before being attached with the new
            // media.
            controller.detachFromControlsView(controlsView);
            controller.attachToControlsView(controlsView, castMedia);
            // The callback captures this castMedia, so each load installs a fresh one.
            controller.setCallback(new CastControlsCallback(tag, webPlayer, playerView, castMedia, session));
            controller.startCastIfNeeded();
            Logger.checkMessage("==> " + tag + " Preparing CastControlsView SUCCESS");
            // Called only after the controls are fully wired with this media.
            session.finishPreparation(playerSetupData, tag);
        }

        return UnitValue.INSTANCE;
    }
}
