// Stand-in for com.ironsource.sdk.utils.SDKUtils of the ironSource (Unity LevelPlay) mediation SDK,
// a heavy ad SDK of which the app uses only this one helper.
package com.ironsource.sdk.utils;

import android.content.res.Resources;

public class SDKUtils {

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(long dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
