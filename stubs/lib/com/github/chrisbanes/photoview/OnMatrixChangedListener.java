// Stand-in for PhotoView's matrix listener (see PhotoView.java).
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
