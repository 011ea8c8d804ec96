package net.caldalor.maksapp.activity.dedicated;

/**
 * Layer of the screens that take part in the internal competition, between GoogleAdsActivity and
 * MemberActivity.
 */
public abstract class CompetitionActivity extends GoogleAdsActivity {
}
