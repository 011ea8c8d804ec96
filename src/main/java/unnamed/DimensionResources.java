/*
 * Copies the app's R.dimen ids for list spacings and comment margins into constants. Each value is
 * a resource id, not a size; turn it into pixels through Resources, for example with
 * getDimensionPixelSize.
 */
package unnamed;

import net.caldalor.maksapp.R;

/**
 * The app's own dimensions.
 */
public final class DimensionResources {
    public static final int frg_first_eleven_most_frequently_used_recycler_view_spacing = R.dimen.frg_first_eleven_most_frequently_used_recycler_view_spacing;
    public static final int frg_pulse_detail_comments_recycler_view_item_spacing = R.dimen.frg_pulse_detail_comments_recycler_view_item_spacing;
    public static final int frg_pulse_detail_survey_recycler_view_item_spacing = R.dimen.frg_pulse_detail_survey_recycler_view_item_spacing;
    public static final int frg_pulse_detail_tags_recycler_view_item_spacing = R.dimen.frg_pulse_detail_tags_recycler_view_item_spacing;
    public static final int frg_pulse_thumbnails_recycler_view_item_spacing = R.dimen.frg_pulse_thumbnails_recycler_view_item_spacing;
    /**
     * Parent and reply comments use separate start-margin resources, so each can be set on its own
     * in the values files.
     */
    public static final int recycler_row_parent_comment_margin_start = R.dimen.recycler_row_parent_comment_margin_start;
    public static final int recycler_row_reply_comment_margin_start = R.dimen.recycler_row_reply_comment_margin_start;

    private DimensionResources() {
    }
}
