/*
 * Adds a single hook, isShortcutsEnabled, for ListingActivity subclasses; nothing in this class
 * reads it.
 */
package net.caldalor.maksapp.activity.dedicated;

/**
 * Layer between ListingActivity and LinearListingActivity.
 */
public abstract class ShortcutsActivity extends ListingActivity {

    /**
     * Whether the screen offers the app's shortcuts; off unless a screen turns it on.
     */
    public boolean isShortcutsEnabled() {
        return false;
    }
}
