/*
 * Holds the state shared by the IMA callbacks: a flag for content paused by an ad, a flag for a
 * pending pause-on-ad-start, the callback that reports that pause, and weak references to the
 * player view and ad container so callbacks do nothing once those views are gone.
 */
package com.dailymotion.player.android.sdk.ima;

import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView;
import com.dailymotion.player.android.sdk.ads.ima.ImaManager;
import com.dailymotion.player.android.sdk.webview.bridge.JsCommandSender;

import java.lang.ref.WeakReference;

import unnamed.PlayerState2;

public final class ImaAdController {
    public boolean contentPaused;
    public boolean pauseOnAdStart;
    public PlayerState2 pauseCallback;
    public final boolean imaEnabled;
    public final ImaManager imaManager;
    public final JsCommandSender eventSink;
    public final String playerId;
    public WeakReference viewRef;
    public WeakReference adContainerRef;

    public ImaAdController(boolean imaEnabled, ImaManager imaManager, PlayerView view, JsCommandSender eventSink, String playerId) {
        // Throws NullPointerException for a null manager, view, sender or id; viewRef ends
        // pointing at view while adContainerRef starts empty.
        imaManager.getClass();
        view.getClass();
        eventSink.getClass();
        playerId.getClass();
        this.imaEnabled = imaEnabled;
        this.imaManager = imaManager;
        this.eventSink = eventSink;
        this.playerId = playerId;
        viewRef = new WeakReference<>(null);
        adContainerRef = new WeakReference<>(null);
        viewRef = new WeakReference<>(view);
    }

    /**
     * Pauses the ad container only while content is paused for an ad and the container is still
     * referenced.
     */
    public final void pauseAdContainer() {
        if (this.contentPaused) {
            AdContainerView adContainerView = (AdContainerView) this.adContainerRef.get();
            if (adContainerView == null) {
                return;
            }
            adContainerView.pause();
        }
    }
}
