/*
 * Copies selected string resource ids from the app's R class into named constants. Each value is a
 * resource id, not the text itself, so callers still resolve it through a Context or Resources.
 */
package unnamed;

import net.caldalor.maksapp.R;

/**
 * The app's string resources.
 */
public final class StringResources {
    public static final int app_bar_menu_item_title_home = R.string.app_bar_menu_item_title_home;
    public static final int app_name = R.string.app_name;
    public static final int frg_member_profile_data_field_action_button_cancel_tag = R.string.frg_member_profile_data_field_action_button_cancel_tag;
    public static final int frg_member_profile_data_field_action_button_edit_tag = R.string.frg_member_profile_data_field_action_button_edit_tag;
    public static final int frg_member_profile_data_field_action_button_save_tag = R.string.frg_member_profile_data_field_action_button_save_tag;
    public static final int frg_member_profile_data_field_edit_text_tag = R.string.frg_member_profile_data_field_edit_text_tag;
    public static final int frg_sign_up_sign_in_submit_button_text = R.string.frg_sign_up_sign_in_submit_button_text;
    public static final int frg_sign_up_sign_up_submit_button_text = R.string.frg_sign_up_sign_up_submit_button_text;
    public static final int frg_team_select_dialog_button_text_continue = R.string.frg_team_select_dialog_button_text_continue;
    public static final int frg_team_select_dialog_button_text_end = R.string.frg_team_select_dialog_button_text_end;
    public static final int frg_team_select_dialog_button_text_previous = R.string.frg_team_select_dialog_button_text_previous;
    /**
     * Holds only the id of a string resource; the value itself lives in the app's resource files.
     */
    public static final int google_web_application_client_id = R.string.google_web_application_client_id;
    public static final int not_implemented_fragment_error = R.string.not_implemented_fragment_error;
    public static final int pubid = R.string.pubid;
    /**
     * The AI summary row's strings, all read through these ids rather than R directly.
     */
    public static final int recycler_row_ai_summary_disabled_placeholder = R.string.recycler_row_ai_summary_disabled_placeholder;
    public static final int recycler_row_ai_summary_disclaimer = R.string.recycler_row_ai_summary_disclaimer;
    public static final int recycler_row_ai_summary_open_state_disclaimer = R.string.recycler_row_ai_summary_open_state_disclaimer;
    public static final int recycler_row_ai_summary_state_off = R.string.recycler_row_ai_summary_state_off;
    public static final int recycler_row_ai_summary_state_on = R.string.recycler_row_ai_summary_state_on;
    public static final int wdg_news_last_update_default_text = R.string.wdg_news_last_update_default_text;
    public static final int webid = R.string.webid;
    public static final int wid = R.string.wid;

    /**
     * Private and empty, so the class is never instantiated and only its constants are used.
     */
    private StringResources() {
    }
}
