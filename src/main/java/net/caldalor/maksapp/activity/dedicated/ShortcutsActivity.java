package net.caldalor.maksapp.activity.dedicated;

/**
 * Layer between ListingActivity and LinearListingActivity.
 */
public abstract class ShortcutsActivity extends ListingActivity {
}
