package net.caldalor.maksapp.widgets.viewpager.page.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the view with the given id inside each page against the scroll, by half the page width at
 * most, so that it lags behind its page.
 */
public class ParallaxPagerTransformer implements ViewPager.PageTransformer {

    private final int parallaxViewId;

    public ParallaxPagerTransformer(int parallaxViewId) {
        this.parallaxViewId = parallaxViewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View parallaxView = page.findViewById(parallaxViewId);
        if (parallaxView != null && position > -1 && position < 1) {
            parallaxView.setTranslationX(-position * page.getWidth() / 2f);
        }
    }
}
