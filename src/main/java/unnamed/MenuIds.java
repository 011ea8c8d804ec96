/*
 * Non-instantiable holder that copies R.menu ids into fields named after their resources.
 */
package unnamed;

import net.caldalor.maksapp.R;

/**
 * Menu resources of the activities and fragments.
 */
public final class MenuIds {
    /**
     * Each field takes the value of the R.menu entry with the same name. Renaming a menu resource
     * means renaming its field too, or this class stops compiling.
     */
    public static final int default_activity_detail = R.menu.default_activity_detail;
    public static final int default_fragment_detail = R.menu.default_fragment_detail;
    public static final int frg_bet_voucher = R.menu.frg_bet_voucher;
    public static final int selected_team_tab_layout_fragment = R.menu.selected_team_tab_layout_fragment;
    public static final int frg_bet_bulletin = R.menu.frg_bet_bulletin;
    public static final int staging_domains_fragment = R.menu.staging_domains_fragment;
    public static final int ad_load_logs_fragment = R.menu.ad_load_logs_fragment;

    private MenuIds() {
    }
}
