/*
 * Supplies the activity that rewarded ads need, returning null when none is available.
 */
package unnamed;

import android.app.Activity;

/**
 * Gives PrinerelRewardedAdManager the activity its rewarded ads are created with, or null when
 * there is none.
 */
public interface RewardedAdHost {

    Activity prinerelRewardedAdManagerActivity();
}
