/*
 * Adds one floating action button to the drawer-layout screens and sets it up from two subclass
 * hooks. The button type chooses its visibility and icon, and the click listener is attached only
 * for types other than NONE. The button is looked up and set up in makeContentViewConnections,
 * after the superclass connections. updateFloatingActionButton can be called again later to switch
 * it to another type. With the defaults, the button is hidden and has no icon and no listener.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.DrawableResources;
import unnamed.ResourceHelper;
import unnamed.ViewIds2;

public class FloatingActionButtonActivity extends NavDrawerLayoutActivity {

    /**
     * NONE hides the button and clears its icon and listener; each other constant maps to one
     * drawable.
     */
    public enum FloatingActionButtonType {

        COMMENTS,
        WRITE_COMMENT,
        HOMEPAGE_NEWS,
        NONE
    }

    private FloatingActionButton floatingActionButton;

    private void updateFloatingActionButtonImage(FloatingActionButton floatingActionButton, FloatingActionButtonType floatingActionButtonType) {
        if (floatingActionButton != null) {
            // Integer.MIN_VALUE marks no icon; NONE leaves it unchanged, so the image is cleared
            // below.
            int resourceId = Integer.MIN_VALUE;
            switch (floatingActionButtonType) {
                case COMMENTS:
                    resourceId = DrawableResources.ic_read_comments;
                    break;

                case WRITE_COMMENT:
                    resourceId = DrawableResources.ic_write_comment;
                    break;
                case HOMEPAGE_NEWS:
                    resourceId = DrawableResources.ic_home;
                    break;
                case NONE:
                    break;
            }
            boolean isImageDrawableApplied = false;
            if (resourceId != Integer.MIN_VALUE) {
                ResourceHelper resourceHelper = ResourceHelper.getInstance();
                if (resourceHelper != null) {
                    Drawable drawable = resourceHelper.getDrawable(resourceId, null);
                    floatingActionButton.setImageDrawable(drawable);
                    isImageDrawableApplied = true;
                }
            }
            // Also reached when ResourceHelper.getInstance returns null, so an icon from an
            // earlier type is replaced by none and never left showing.
            if (isImageDrawableApplied == false) {
                floatingActionButton.setImageDrawable(null);
            }
        }
    }

    private void updateFloatingActionButtonOnClickListener(FloatingActionButton floatingActionButton, FloatingActionButtonType floatingActionButtonType, View.OnClickListener onClickListener) {
        if (floatingActionButton != null) {
            switch (floatingActionButtonType) {
                case COMMENTS:
                case HOMEPAGE_NEWS:
                case WRITE_COMMENT:
                    // A null listener passed with a visible type also leaves the button without a
                    // click handler.
                    floatingActionButton.setOnClickListener(onClickListener);
                    break;
                case NONE:
                    floatingActionButton.setOnClickListener(null);
                    break;
            }
        }
    }

    private void updateFloatingActionButtonVisibility(FloatingActionButton floatingActionButton, FloatingActionButtonType floatingActionButtonType) {
        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(floatingActionButtonType != FloatingActionButtonType.NONE ? View.VISIBLE : View.GONE);
        }
    }

    public View.OnClickListener getFloatingActionButtonOnClickListener() {
        return null;
    }

    public FloatingActionButtonType getFloatingActionButtonType() {
        return FloatingActionButtonType.NONE;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        // Null when the layout has no such view; each update step then does nothing.
        floatingActionButton = findViewById(ViewIds2.floatingActionButton);
        updateFloatingActionButton(floatingActionButton, getFloatingActionButtonType(), getFloatingActionButtonOnClickListener());
    }

    /**
     * Works on the button it is given, not necessarily the field. It sets visibility first, then
     * the icon, then the listener.
     */
    public void updateFloatingActionButton(FloatingActionButton floatingActionButton, FloatingActionButtonType floatingActionButtonType, View.OnClickListener onClickListener) {
        updateFloatingActionButtonVisibility(floatingActionButton, floatingActionButtonType);
        updateFloatingActionButtonImage(floatingActionButton, floatingActionButtonType);
        updateFloatingActionButtonOnClickListener(floatingActionButton, floatingActionButtonType, onClickListener);
    }

}
