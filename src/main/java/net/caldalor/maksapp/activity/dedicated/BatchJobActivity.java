package net.caldalor.maksapp.activity.dedicated;

/**
 * Layer between LinearListingActivity and NavDrawerLayoutActivity.
 */
public abstract class BatchJobActivity extends LinearListingActivity {
}
