/*
 * Frame layout with an opaque black background that holds references to the player's ad container,
 * cast controls and web view. Callers set these through the setters and read them through the
 * getters.
 */
package com.dailymotion.player.android.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.dailymotion.player.android.sdk.ads.ima.AdContainerView;
import com.dailymotion.player.android.sdk.cast.controls.CastControlsView;
import com.dailymotion.player.android.sdk.webview.PlayerWebView;

public final class PlayerLayout extends FrameLayout {

      /**
       * These stay null until the matching setter is called; the getters return null before then.
       */
      public AdContainerView adContainerView;
      public CastControlsView castControlsView;
      public PlayerWebView playerWebView;

      public PlayerLayout(Context context) {
            super(context);

            // The colour is ARGB, so 0xFF000000 is fully opaque black.
            this.setBackgroundColor((int)0xFF000000);
      }

      public final AdContainerView getAdContainerView() {
            return this.adContainerView;
      }

      public final CastControlsView getCastControlsView() {
            return this.castControlsView;
      }

      public final PlayerWebView getPlayerWebView() {
            return this.playerWebView;
      }

      public final void setAdContainerView(AdContainerView adContainerView) {
            this.adContainerView = adContainerView;
      }

      public final void setCastControlsView(CastControlsView castControlsView) {
            this.castControlsView = castControlsView;
      }

      public final void setPlayerWebView(PlayerWebView webView) {
            this.playerWebView = webView;
      }
}
