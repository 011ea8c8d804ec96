/*
 * Plays ad video as a VideoView exposed as public API. Its only override, onSizeChanged, hands the
 * new and old sizes to the base class, so all playback and layout behaviour comes from VideoView.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.utils.PublicApi

@PublicApi
class DmImaVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs) {
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only references the logger object; nothing else happens on resize
        AdsLogger
    }
}
