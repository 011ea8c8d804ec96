package net.caldalor.maksapp.activity.dedicated;

/**
 * Layer between the member screens and the listing screens.
 */
public abstract class AppUpdateActivity extends MemberActivity {
}
