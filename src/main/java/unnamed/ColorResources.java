/*
 * Holds a flat table of named integer values as public static int fields on an abstract class with
 * no methods, so callers read each value by name through the class, as in
 * ColorResources.colorAccent. No field is final, so none is a compile-time constant: each read
 * fetches the field's current value, the names cannot serve as switch case labels, and any code
 * can reassign one and change what every later reader gets. In the order written, each value is
 * larger than the one above it, so no two fields share a value. The sequence has gaps, though, so
 * no value can be reached from another by adding a fixed offset.
 */
package unnamed;

/**
 * Declared abstract and given no constructor, so the implicit constructor runs only from a
 * subclass. No instance is ever needed because every member is static. A subclass would not get
 * its own copies of these fields; reading SubClass.colorAccent reaches the same single storage
 * slot as ColorResources.colorAccent.
 */
public abstract class ColorResources {
    /**
     * The first run has 34 fields with consecutive values from 2131099675 to 2131099708. A field's
     * value is 2131099675 plus its position in the run counted from zero. For example, FF3D3D3D is
     * at position 8, so it holds 2131099675 + 8 = 2131099683. Inserting a field inside this run
     * without renumbering would either duplicate a neighbour's value or break the rising order
     * that the rest of the table keeps.
     */
    public static int FF000000 = 2131099675;
    /**
     * Because the field is not final, javac does not inline 2131099676 into code that reads it.
     * Each reader loads the field when it runs. If one place reassigns it, every other place sees
     * the new number on its next read.
     */
    public static int FF007738 = 2131099676;
    public static int FF0D6928 = 2131099677;
    public static int FF161616 = 2131099678;
    public static int FF1877F2 = 2131099679;
    public static int FF1D1D1B = 2131099680;
    public static int FF1D1D1D = 2131099681;
    public static int FF360F4F = 2131099682;
    /**
     * Two fields in this run can look alike by name yet always differ in value. This one is
     * 2131099683 and FF444444 below is 2131099684. An equality test against a field therefore
     * tells the entries apart even when the names differ by only a character or two.
     */
    public static int FF3D3D3D = 2131099683;
    public static int FF444444 = 2131099684;
    public static int FF64CA64 = 2131099685;
    public static int FF666666 = 2131099686;
    public static int FF6D0287 = 2131099687;
    public static int FF949494 = 2131099688;
    public static int FF989898 = 2131099689;
    /**
     * The names in this run are ordered by character code, with digits before letters. FFC05356
     * (2131099690) therefore comes ahead of FFC467D2 (2131099691), because '0' is smaller than '4'
     * at the fourth character, and the values follow that same order.
     */
    public static int FFC05356 = 2131099690;
    public static int FFC467D2 = 2131099691;
    public static int FFCECECE = 2131099692;
    public static int FFD3D3D3 = 2131099693;
    public static int FFE41017 = 2131099694;
    public static int FFE8C753 = 2131099695;
    public static int FFEEEEEE = 2131099696;
    public static int FFF3B8A7 = 2131099697;
    public static int FFF4E400 = 2131099698;
    public static int FFF7F7F7 = 2131099699;
    public static int FFFF0000 = 2131099700;
    public static int FFFFFFFF = 2131099701;
    /**
     * Names that begin with an underscore come after the FF names because '_' (95) is larger than
     * 'F' (70) in character order. The values keep rising across that boundary, from 2131099701 on
     * the last FF field to 2131099702 here.
     */
    public static int _00000000 = 2131099702;
    public static int _00FFFFFF = 2131099703;
    public static int _44FFFFFF = 2131099704;
    /**
     * Each underscore-prefixed name is a separate field with its own value; for example, _CC000000
     * is 2131099705 and _DD000000 is 2131099707. Code that needs one of them must name the exact
     * field, since nothing here maps one entry to another.
     */
    public static int _CC000000 = 2131099705;
    public static int _CCFFFFFF = 2131099706;
    public static int _DD000000 = 2131099707;
    public static int _DDFFFFFF = 2131099708;
    /**
     * The value jumps from 2131099708 to 2131099736, a gap of 28. The table is therefore not one
     * dense sequence. Code that loops over a numeric range, or adds an offset to one field to
     * reach the next, would land on numbers that no field here holds. The act_ run that starts
     * here is dense again: 71 fields from 2131099736 to 2131099806.
     */
    public static int act_bet_bulletin_detail_bg_color = 2131099736;
    public static int act_bet_bulletin_filter_bg_color = 2131099737;
    public static int act_bet_bulletin_filter_label_text_color = 2131099738;
    public static int act_bet_bulletin_filter_multi_slider_values_text_color = 2131099739;
    public static int act_bet_bulletin_filter_selector_tabbar_selected_item_text_color = 2131099740;
    public static int act_bet_writer_detail_bg_color = 2131099741;
    public static int act_bet_writer_match_detail_bg_color = 2131099742;
    public static int act_bilyoner_fanzone_video_detail_bg_color = 2131099743;
    public static int act_comments_bg_color = 2131099744;
    /**
     * Each button in this group has separate background and text fields. The four values from
     * 2131099745 to 2131099748 are consecutive, and the restart pair comes before the save pair in
     * both name order and value. Swapping a background field for a text field compiles without
     * complaint because both are plain ints, so the compiler will not catch a mix-up.
     */
    public static int act_first_eleven_formation_builder_detail_action_button_restart_bg_color = 2131099745;
    public static int act_first_eleven_formation_builder_detail_action_button_restart_text_color = 2131099746;
    public static int act_first_eleven_formation_builder_detail_action_button_save_bg_color = 2131099747;
    public static int act_first_eleven_formation_builder_detail_action_button_save_text_color = 2131099748;
    public static int act_first_eleven_formation_builder_detail_selected_team_name_text_color = 2131099749;
    /**
     * Here the solid_bg name sits between the selected_team_name and team_name_edit_text entries
     * because it sorts there by characters, not because of any grouping by role. It holds
     * 2131099750.
     */
    public static int act_first_eleven_formation_builder_detail_solid_bg = 2131099750;
    public static int act_first_eleven_formation_builder_detail_team_name_edit_text_bg_color = 2131099751;
    public static int act_first_eleven_formation_builder_detail_team_name_edit_text_hint_text_color = 2131099752;
    public static int act_first_eleven_formation_builder_detail_team_name_edit_text_text_color = 2131099753;
    /**
     * Every field in this run is also an int, so reading one never throws and never returns null.
     * The only way to get a wrong value is to read the wrong field or to reassign one earlier in
     * the run.
     */
    public static int act_first_eleven_formation_builder_formation_item_icon_change_tint_color = 2131099754;
    public static int act_first_eleven_formation_builder_formation_item_player_name_bg_color = 2131099755;
    public static int act_first_eleven_formation_builder_formation_item_player_name_text_color = 2131099756;
    public static int act_live_commentary_read_comments_tint_color = 2131099757;
    public static int act_login_bg_color = 2131099758;
    public static int act_login_close_button_tint_color = 2131099759;
    public static int act_login_edit_profile_photo_button_tint_color = 2131099760;
    public static int act_lucky_wheel_detail_bg_color = 2131099761;
    /**
     * The disabled background (2131099762), spin background (2131099764) and spin_with_ad
     * background (2131099765) are three distinct values. Code that switches between these states
     * must choose a different field for each state. The drawable tint field, 2131099763, sits
     * between them only because of name order.
     */
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_disabled_bg_color = 2131099762;
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_drawable_tint_color = 2131099763;
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_spin_bg_color = 2131099764;
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_spin_with_ad_bg_color = 2131099765;
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_text_color = 2131099766;
    public static int act_lucky_wheel_detail_static_text_color = 2131099767;
    /**
     * The three terms_and_conditions_button fields take the next consecutive values, 2131099768 to
     * 2131099770. They are spelled out per property (bg, drawable tint, text), just like the spin
     * button fields above, so both buttons are set up with the same set of lookups.
     */
    public static int act_lucky_wheel_detail_terms_and_conditions_button_bg_color = 2131099768;
    public static int act_lucky_wheel_detail_terms_and_conditions_button_drawable_tint_color = 2131099769;
    public static int act_lucky_wheel_detail_terms_and_conditions_button_text_color = 2131099770;
    /**
     * The name is used exactly as declared, and any reference must match it character for
     * character. Renaming the field would break every reader that refers to it, because Java looks
     * up static fields by their exact name at compile time.
     */
    public static int act_lucky_wheel_detail_when_lucky_wheel_will_be_avaible_date_text_color = 2131099771;
    /**
     * This single entry, 2131099772, is not part of a longer run. It sits between the lucky_wheel
     * fields and the news_detail fields only because of its name.
     */
    public static int act_nav_drawer_bg_color = 2131099772;
    public static int act_news_detail_bg_color = 2131099773;
    public static int act_news_detail_read_comments_tint_color = 2131099774;
    public static int act_news_detail_tags_static_text_color = 2131099775;
    public static int act_news_detail_write_comment_tint_color = 2131099776;
    /**
     * The photo_gallery_detail fields run from 2131099777 to 2131099782. The count entries come in
     * a background and text pair, at 2131099778 and 2131099779. The headline and title text fields
     * are separate values, even where a screen might show both.
     */
    public static int act_photo_gallery_detail_bg_color = 2131099777;
    public static int act_photo_gallery_detail_count_bg_color = 2131099778;
    public static int act_photo_gallery_detail_count_text_color = 2131099779;
    public static int act_photo_gallery_detail_headline_text_color = 2131099780;
    public static int act_photo_gallery_detail_title_text_color = 2131099781;
    public static int act_photo_gallery_detail_tutorial_bg_color = 2131099782;
    /**
     * The pulse_detail fields take 2131099783 to 2131099789. The selected-tab background
     * (2131099786) is its own field apart from the tab container background (2131099785), so code
     * marking a tab as selected must switch to the other field rather than derive it.
     */
    public static int act_pulse_detail_bg_color = 2131099783;
    public static int act_pulse_detail_close_button_tint_color = 2131099784;
    public static int act_pulse_detail_tab_container_bg_color = 2131099785;
    public static int act_pulse_detail_tab_container_selected_tab_bg_color = 2131099786;
    public static int act_pulse_detail_tab_green_dot_bg_color = 2131099787;
    public static int act_pulse_detail_tab_image_tint_color = 2131099788;
    public static int act_pulse_detail_tab_text_color = 2131099789;
    /**
     * Each of these detail screens has its own background field (2131099790 and 2131099791), even
     * if the values they resolve to elsewhere are the same. Each name keeps a separate value here
     * no matter what it refers to outside this class.
     */
    public static int act_search_detail_bg_color = 2131099790;
    public static int act_video_detail_bg_color = 2131099791;
    public static int act_video_detail_headline_text_color = 2131099792;
    public static int act_video_detail_title_text_color = 2131099793;
    /**
     * Camel-case names are mixed in among the underscore names. In character order, 'act_' comes
     * before 'actionBar' because '_' (95) precedes 'i' (105). That is why this field follows the
     * act_ run and takes the next value, 2131099794.
     */
    public static int actionBarBackground = 2131099794;
    /**
     * The ad_load_log group runs without a gap from 2131099795 to 2131099806. Its six result_
     * entries, from destroyed at 2131099798 to timeout at 2131099803, are distinct values. A
     * lookup keyed on one result state therefore never returns the value for another state.
     */
    public static int ad_load_log_app_session_accent_color = 2131099795;
    public static int ad_load_log_app_session_bg_color = 2131099796;
    public static int ad_load_log_interstitial_accent_color = 2131099797;
    public static int ad_load_log_result_destroyed_color = 2131099798;
    public static int ad_load_log_result_error_color = 2131099799;
    public static int ad_load_log_result_fill_color = 2131099800;
    public static int ad_load_log_result_kill_color = 2131099801;
    public static int ad_load_log_result_no_fill_color = 2131099802;
    public static int ad_load_log_result_timeout_color = 2131099803;
    public static int ad_load_log_scroll_accent_color = 2131099804;
    public static int ad_load_log_secondary_text_color = 2131099805;
    public static int ad_load_log_sticky_accent_color = 2131099806;
    /**
     * The value jumps from 2131099806 to 2131099809, a gap of 3. From here, the appMenu fields run
     * without a gap to 2131099820. In this run, each suffixed variant sits right after its base
     * name: appMenuBgColor is 2131099809 and its first variant is 2131099810. The selected base
     * field, however, is 2131099815, so no offset leads from a base field to its selected form.
     */
    public static int appMenuBgColor = 2131099809;
    public static int appMenuBgColorParis2024 = 2131099810;
    public static int appMenuBgColorStreakGame = 2131099811;
    public static int appMenuBgColorWhoIsThis = 2131099812;
    /**
     * This item background field (2131099813) is separate from the menu background field
     * (2131099809). Setting one does not affect the other, because they are different static
     * slots.
     */
    public static int appMenuItemBgColor = 2131099813;
    public static int appMenuNotImplementedTintColor = 2131099814;
    /**
     * The selected-state fields in this run are all distinct from the matching unselected fields.
     * For example, appMenuSelectedBgColor is 2131099816 minus one, which is 2131099815, while
     * appMenuBgColor is 2131099809. Code that shows selection must read the selected field
     * explicitly.
     */
    public static int appMenuSelectedBgColor = 2131099815;
    public static int appMenuSelectedBgColorParis2024 = 2131099816;
    public static int appMenuSelectedBgColorStreakGame = 2131099817;
    public static int appMenuSelectedBgColorWhoIsThis = 2131099818;
    public static int appMenuSelectedTintColorWorldCup2022 = 2131099819;
    public static int appMenuSubTitleTextColor = 2131099820;
    /**
     * The app_bar names come after every appMenu name because 'M' (77) sorts before '_' (95) at
     * the fourth character. The two app_bar fields take 2131099821 and 2131099822, ending this
     * dense run.
     */
    public static int app_bar_bg_color = 2131099821;
    public static int app_bar_tint_color = 2131099822;
    /**
     * The value jumps from 2131099822 to 2131099852, a gap of 30. This field stands alone between
     * two gaps, the next value being 2131099871.
     */
    public static int bottom_ad_container_bg_color = 2131099852;
    /**
     * Like every field here, this is a plain non-volatile static. A reassignment made on one
     * thread is not guaranteed to be seen by another thread unless the two synchronise through
     * some other means, such as a lock or a volatile write.
     */
    public static int colorAccent = 2131099871;
    /**
     * The three color fields take consecutive values 2131099871 to 2131099873, after a gap of 19
     * from 2131099852. colorPrimaryDark sorts after colorPrimary because a shorter name that is a
     * prefix of a longer one comes first.
     */
    public static int colorPrimary = 2131099872;
    public static int colorPrimaryDark = 2131099873;
    /**
     * After a gap of 25 from 2131099873, two parallel sets of four cookie_bar fields follow: the
     * competition set at 2131099898 to 2131099901 and the pulse set at 2131099902 to 2131099905.
     * Matching members differ by exactly 4; for example, the title text fields are 2131099901 and
     * 2131099905. That spacing comes only from name order and sizes that happen to match, so
     * nothing should rely on it.
     */
    public static int cookie_bar_competition_message_text_color = 2131099898;
    public static int cookie_bar_competition_title_message_container_bg_color = 2131099899;
    public static int cookie_bar_competition_title_message_container_top_border_color = 2131099900;
    public static int cookie_bar_competition_title_text_color = 2131099901;
    public static int cookie_bar_pulse_message_text_color = 2131099902;
    public static int cookie_bar_pulse_title_message_container_bg_color = 2131099903;
    public static int cookie_bar_pulse_title_message_container_top_border_color = 2131099904;
    public static int cookie_bar_pulse_title_text_color = 2131099905;
    /**
     * After the largest gap so far, from 2131099905 to 2131099959 (54), nine euro_ fields take
     * 2131099959 to 2131099967. The shade_dark and shade_light entries follow their base name, so
     * they come before the next base name in value order.
     */
    public static int euro_2024_dark_blue = 2131099959;
    public static int euro_2024_dark_blue_shade_dark = 2131099960;
    public static int euro_2024_dark_blue_shade_light = 2131099961;
    public static int euro_2024_dark_red = 2131099962;
    public static int euro_2024_light_blue = 2131099963;
    public static int euro_2024_light_red = 2131099964;
    /**
     * This entry's name ends in switch_selector rather than a color role, yet it holds an int
     * exactly like its neighbours (2131099965). Nothing in this class marks which entries differ
     * in kind.
     */
    public static int euro_2024_switch_selector = 2131099965;
    public static int euro_2024_white = 2131099966;
    public static int euro_2024_yellow = 2131099967;
    /**
     * After a gap of 11 from 2131099967, the frg_ run starts here. It covers 199 fields with
     * consecutive values from 2131099978 to 2131100176. The header background names end in center,
     * end and start, which take 2131099978, 2131099979 and 2131099980 in name order, not in any
     * order their roles might suggest.
     */
    public static int frg_app_menu_header_data_bg_center_color = 2131099978;
    public static int frg_app_menu_header_data_bg_end_color = 2131099979;
    public static int frg_app_menu_header_data_bg_start_color = 2131099980;
    public static int frg_app_menu_header_data_myTeamName_text_color = 2131099981;
    public static int frg_app_menu_header_data_nameAndSurname_text_color = 2131099982;
    /**
     * The unread-count background and text are a pair at 2131099983 and 2131099984. A text field
     * always sorts just after its matching bg field when their names differ only in that word.
     */
    public static int frg_app_menu_header_number_of_unread_pns_bg_color = 2131099983;
    public static int frg_app_menu_header_number_of_unread_pns_text_color = 2131099984;
    public static int frg_base_pulse_logo_headline_text_color = 2131099985;
    public static int frg_bet_bulletin_filter_dialog_negative_text_color = 2131099986;
    public static int frg_bet_bulletin_filter_dialog_positive_text_color = 2131099987;
    public static int frg_competition_summary_conditions_of_participation_bg_color = 2131099988;
    public static int frg_competition_summary_conditions_of_participation_text_color = 2131099989;
    public static int frg_competition_summary_when_results_will_be_announced_bg_color = 2131099990;
    public static int frg_competition_summary_when_results_will_be_announced_text_color = 2131099991;
    /**
     * The contact_us fields run from 2131099992 to 2131100002. The values cross 2131099999 to
     * 2131100000 between two neighbours here, and that decimal rollover means nothing: the next
     * field is simply one more.
     */
    public static int frg_contact_us_company_name_text_color = 2131099992;
    public static int frg_contact_us_company_support_email_text_color = 2131099993;
    public static int frg_contact_us_company_support_phone_text_color = 2131099994;
    public static int frg_contact_us_email_text_color = 2131099995;
    public static int frg_contact_us_logo_tint_color = 2131099996;
    public static int frg_contact_us_message_text_color = 2131099997;
    public static int frg_contact_us_name_surname_text_color = 2131099998;
    public static int frg_contact_us_release_text_color = 2131099999;
    public static int frg_contact_us_submit_button_bg_color = 2131100000;
    /**
     * The name is kept exactly as declared. Code must use this exact spelling to reach 2131100001,
     * and a version spelled differently would not compile because no such field exists.
     */
    public static int frg_contact_us_submit_button_text_colorr = 2131100001;
    public static int frg_contact_us_title_text_color = 2131100002;
    public static int frg_corona_warning_text_color = 2131100003;
    public static int frg_corona_warning_title_text_color = 2131100004;
    /**
     * Two dialogs in this run have similar names, crop_image_dialog (2131100005 to 2131100006) and
     * image_crop_dialog (2131100033 to 2131100034). They are separate fields with unrelated
     * values, and they sit far apart only because their names sort differently.
     */
    public static int frg_crop_image_dialog_bg_color = 2131100005;
    public static int frg_crop_image_dialog_close_button_tint_color = 2131100006;
    public static int frg_first_eleven_created_formation_dialog_action_button_save_bg_color = 2131100007;
    public static int frg_first_eleven_created_formation_dialog_action_button_save_text_color = 2131100008;
    public static int frg_first_eleven_created_formation_dialog_action_button_share_bg_color = 2131100009;
    public static int frg_first_eleven_created_formation_dialog_action_button_share_text_color = 2131100010;
    /**
     * These header_0 names are used as they stand. Like every other entry, their order here
     * follows the characters of the name, so 'header_0' comes before 'negative' within the
     * player_selector_dialog group.
     */
    public static int frg_first_eleven_player_selector_dialog_header_0_team_player_bg_color = 2131100011;
    public static int frg_first_eleven_player_selector_dialog_header_0_team_player_text_color = 2131100012;
    public static int frg_first_eleven_player_selector_dialog_negative_text_color = 2131100013;
    public static int frg_first_eleven_player_selector_dialog_player_search_edit_text_bg_color = 2131100014;
    public static int frg_first_eleven_player_selector_dialog_player_search_edit_text_color = 2131100015;
    public static int frg_first_eleven_player_selector_dialog_player_search_edit_text_hint_text_color = 2131100016;
    /**
     * This is among the longest names in the table. The name's length has no effect on the value,
     * 2131100017, which is still one more than the field above it.
     */
    public static int frg_first_eleven_player_selector_dialog_player_search_results_recycler_bg_border_stroke_color = 2131100017;
    public static int frg_first_eleven_player_selector_dialog_player_search_results_recycler_bg_color = 2131100018;
    public static int frg_first_eleven_player_selector_dialog_positive_text_color = 2131100019;
    public static int frg_first_eleven_player_selector_dialog_recycler_row_player_search_result_player_name_text_color = 2131100020;
    public static int frg_first_eleven_player_selector_dialog_recycler_view_team_player_name_text_bg_color = 2131100021;
    public static int frg_first_eleven_player_selector_dialog_recycler_view_team_player_name_text_color = 2131100022;
    public static int frg_first_eleven_team_selection_continue_with_out_team_selection_button_bg_color = 2131100023;
    public static int frg_first_eleven_team_selection_continue_with_out_team_selection_button_text_color = 2131100024;
    public static int frg_first_eleven_team_selection_solid_bg = 2131100025;
    public static int frg_first_eleven_team_selection_team_field_advertising_text_color = 2131100026;
    public static int frg_first_eleven_team_selection_team_name_text_color = 2131100027;
    /**
     * The gdpr_dialog fields take 2131100028 to 2131100032. The negative and positive buttons each
     * have a background and text pair, with the negative pair first because 'n' sorts before 'p'.
     */
    public static int frg_gdpr_dialog_bg_color = 2131100028;
    public static int frg_gdpr_dialog_negative_button_bg_color = 2131100029;
    public static int frg_gdpr_dialog_negative_button_text_color = 2131100030;
    public static int frg_gdpr_dialog_positive_button_bg_color = 2131100031;
    public static int frg_gdpr_dialog_positive_button_text_color = 2131100032;
    public static int frg_image_crop_dialog_bottom_bar_bg_color = 2131100033;
    public static int frg_image_crop_dialog_bottom_bar_button_text_color = 2131100034;
    public static int frg_inbox_dialog_bg_color = 2131100035;
    public static int frg_inbox_dialog_close_button_tint_color = 2131100036;
    public static int frg_inbox_dialog_title_text_color = 2131100037;
    public static int frg_live_commentary_detail_summary_solid_bg_color = 2131100038;
    public static int frg_live_commentary_detail_summary_status_bg_color = 2131100039;
    public static int frg_live_commentary_detail_summary_status_text_color = 2131100040;
    public static int frg_live_commentary_detail_summary_text_color = 2131100041;
    public static int frg_live_commentary_detail_summary_v2_bg_color = 2131100042;
    public static int frg_live_commentary_detail_summary_v2_date_text_color = 2131100043;
    public static int frg_live_commentary_detail_summary_v2_last_five_draw_bg_color = 2131100044;
    public static int frg_live_commentary_detail_summary_v2_last_five_loose_bg_color = 2131100045;
    public static int frg_live_commentary_detail_summary_v2_last_five_text_color = 2131100046;
    public static int frg_live_commentary_detail_summary_v2_last_five_win_bg_color = 2131100047;
    public static int frg_live_commentary_detail_summary_v2_score_text_color = 2131100048;
    public static int frg_live_commentary_detail_summary_v2_status_text_color = 2131100049;
    public static int frg_live_commentary_detail_summary_v2_team_name_text_color = 2131100050;
    public static int frg_login_dialog_edit_text_color = 2131100051;
    /**
     * The submit button's disabled and enabled backgrounds are separate fields, 2131100052 and
     * 2131100053. Code that toggles the button reads one or the other; nothing maps one state's
     * value to the other.
     */
    public static int frg_login_dialog_submit_button_disabled_bg_color = 2131100052;
    public static int frg_login_dialog_submit_button_enabled_bg_color = 2131100053;
    public static int frg_login_dialog_submit_button_text_color = 2131100054;
    public static int frg_login_dialog_title_text_color = 2131100055;
    public static int frg_login_forget_password_text_color = 2131100056;
    public static int frg_login_sign_up_text_color = 2131100057;
    /**
     * The membership fields run from 2131100058 to 2131100077. This group has three separate
     * disabled/enabled background pairs: check at 2131100059 and 2131100060, submit at 2131100075
     * and 2131100076, plus cancel and sign_out, which have only an enabled entry.
     */
    public static int frg_membership_cancel_button_enabled_bg_color = 2131100058;
    public static int frg_membership_check_button_disabled_bg_color = 2131100059;
    public static int frg_membership_check_button_enabled_bg_color = 2131100060;
    public static int frg_membership_edittext_bg_color = 2131100061;
    public static int frg_membership_edittext_color = 2131100062;
    public static int frg_membership_edittext_hint_color = 2131100063;
    public static int frg_membership_profile_change_password_text_color = 2131100064;
    public static int frg_membership_profile_delete_account_text_color = 2131100065;
    public static int frg_membership_profile_sign_out_button_text_color = 2131100066;
    public static int frg_membership_sign_out_button_enabled_bg_color = 2131100067;
    public static int frg_membership_sign_up_already_have_account_text_color = 2131100068;
    public static int frg_membership_sign_up_does_not_have_account_text_color = 2131100069;
    /**
     * The single oauth button background (2131100070) has no matching text field in this group.
     * Any text on that button would have to take its value from a field outside this run.
     */
    public static int frg_membership_sign_up_oauth_facebook_button_bg_color = 2131100070;
    public static int frg_membership_sign_up_privacy_and_policy_text_color = 2131100071;
    public static int frg_membership_sign_up_sign_in_forgot_password_text_color = 2131100072;
    public static int frg_membership_sign_up_sign_in_text_color = 2131100073;
    public static int frg_membership_sign_up_sign_up_text_color = 2131100074;
    public static int frg_membership_submit_button_disabled_bg_color = 2131100075;
    public static int frg_membership_submit_button_enabled_bg_color = 2131100076;
    public static int frg_membership_title_text_color = 2131100077;
    /**
     * The notification_dialog fields take ten consecutive values, 2131100078 to 2131100087. Title,
     * message and action-button areas each have separate background and text entries, so restyling
     * one area means changing only its own fields.
     */
    public static int frg_notification_dialog_action_buttons_bg_color = 2131100078;
    public static int frg_notification_dialog_icon_tint_color = 2131100079;
    public static int frg_notification_dialog_message_bg_color = 2131100080;
    public static int frg_notification_dialog_message_text_color = 2131100081;
    public static int frg_notification_dialog_negative_button_bg_color = 2131100082;
    public static int frg_notification_dialog_negative_button_text_color = 2131100083;
    public static int frg_notification_dialog_positive_button_bg_color = 2131100084;
    public static int frg_notification_dialog_positive_button_text_color = 2131100085;
    public static int frg_notification_dialog_title_bg_color = 2131100086;
    public static int frg_notification_dialog_title_text_color = 2131100087;
    /**
     * The profile_photo_source_dialog fields take 2131100088 to 2131100094. The option text and
     * option thumb tint are separate values (2131100091 and 2131100092), even though both belong
     * to the same option entry.
     */
    public static int frg_profile_photo_source_dialog_bg_color = 2131100088;
    public static int frg_profile_photo_source_dialog_cancel_button_bg_color = 2131100089;
    public static int frg_profile_photo_source_dialog_cancel_button_text_color = 2131100090;
    public static int frg_profile_photo_source_dialog_option_text_color = 2131100091;
    public static int frg_profile_photo_source_dialog_option_thumb_tint_color = 2131100092;
    public static int frg_profile_photo_source_dialog_title_bg_color = 2131100093;
    public static int frg_profile_photo_source_dialog_title_text_color = 2131100094;
    /**
     * The quiz button's background and its ripple entry are two values, 2131100095 and 2131100096.
     * A caller that needs both must read both fields; neither is derived from the other.
     */
    public static int frg_quiz_button_bg_color = 2131100095;
    public static int frg_quiz_button_bg_color_ripple_color = 2131100096;
    public static int frg_quiz_button_text_color = 2131100097;
    public static int frg_quiz_rankings_dialog_text_color = 2131100098;
    public static int frg_quiz_rankings_is_quiz_finished_text_color = 2131100099;
    public static int frg_quiz_rankings_user_ranking_bg_color = 2131100100;
    public static int frg_quiz_rankings_user_ranking_text_color = 2131100101;
    /**
     * The quiz result fields pair correct and wrong answers, each with a background and text.
     * Correct is 2131100102 and 2131100103, and wrong is 2131100108 and 2131100109. They are not
     * adjacent because points_from_quiz and user_ranking sort between them.
     */
    public static int frg_quiz_result_correct_answer_bg_color = 2131100102;
    public static int frg_quiz_result_correct_answer_text_color = 2131100103;
    public static int frg_quiz_result_dialog_text_color = 2131100104;
    public static int frg_quiz_result_points_from_quiz_bg_color = 2131100105;
    public static int frg_quiz_result_points_from_quiz_text_color = 2131100106;
    public static int frg_quiz_result_user_ranking_bg_color = 2131100107;
    public static int frg_quiz_result_wrong_answer_bg_color = 2131100108;
    public static int frg_quiz_result_wrong_answer_text_color = 2131100109;
    /**
     * The selector_dialog fields (2131100110 to 2131100113) sort before the selector_tabbar field
     * (2131100114) because 'd' sorts before 't'. These names share a prefix but have no other tie.
     */
    public static int frg_selector_dialog_bg_color = 2131100110;
    public static int frg_selector_dialog_title_bg_color = 2131100111;
    public static int frg_selector_dialog_title_icon_tint_color = 2131100112;
    public static int frg_selector_dialog_title_text_color = 2131100113;
    public static int frg_selector_tabbar_swipe_refresh_load_more_recycler_view_bg_color = 2131100114;
    public static int frg_settings_dialog_bg_color = 2131100115;
    public static int frg_settings_dialog_close_button_tint_color = 2131100116;
    /**
     * The convert_to_ticket button has four state fields, disabled and enabled for both background
     * and text (2131100117 to 2131100120), plus a text_selector entry at 2131100121. All five are
     * separate ints, so changing one leaves the others unchanged.
     */
    public static int frg_streak_game_convert_to_ticket_button_disabled_bg_color = 2131100117;
    public static int frg_streak_game_convert_to_ticket_button_disabled_text_color = 2131100118;
    public static int frg_streak_game_convert_to_ticket_button_enabled_bg_color = 2131100119;
    public static int frg_streak_game_convert_to_ticket_button_enabled_text_color = 2131100120;
    public static int frg_streak_game_convert_to_ticket_button_text_selector = 2131100121;
    public static int frg_streak_game_convert_to_ticket_container_bg_color = 2131100122;
    public static int frg_streak_game_convert_to_ticket_container_border_color = 2131100123;
    public static int frg_streak_game_convert_to_ticket_icon_tint_color = 2131100124;
    /**
     * The streak_game form fields run from 2131100125 to 2131100140. Each input has a hint and a
     * text entry, with hint always sorting first. For example, email is 2131100126 then
     * 2131100127, and phone_number is 2131100133 then 2131100134.
     */
    public static int frg_streak_game_form_dialog_bg_color = 2131100125;
    public static int frg_streak_game_form_email_hint_text_color = 2131100126;
    public static int frg_streak_game_form_email_text_color = 2131100127;
    /**
     * These kvkk names are used as they stand. The participant switch entry (2131100128) sorts
     * before the plain switch entry (2131100129) because 'p' comes before 's'.
     */
    public static int frg_streak_game_form_kvkk_participant_switch_text_color = 2131100128;
    public static int frg_streak_game_form_kvkk_switch_text_color = 2131100129;
    public static int frg_streak_game_form_name_hint_text_color = 2131100130;
    public static int frg_streak_game_form_name_text_color = 2131100131;
    public static int frg_streak_game_form_negative_button_text_color = 2131100132;
    public static int frg_streak_game_form_phone_number_hint_text_color = 2131100133;
    public static int frg_streak_game_form_phone_number_text_color = 2131100134;
    public static int frg_streak_game_form_positive_button_text_color = 2131100135;
    public static int frg_streak_game_form_subtitle_static_text_color = 2131100136;
    public static int frg_streak_game_form_surname_hint_text_color = 2131100137;
    public static int frg_streak_game_form_surname_text_color = 2131100138;
    public static int frg_streak_game_form_title_static_text_bg_color = 2131100139;
    public static int frg_streak_game_form_title_static_text_color = 2131100140;
    /**
     * The links, member_info and tickets fields finish the streak_game group, from 2131100141 to
     * 2131100148. The tickets_won static text and value text are separate fields, 2131100147 and
     * 2131100148.
     */
    public static int frg_streak_game_links_container_bg_color = 2131100141;
    public static int frg_streak_game_links_icon_text_color = 2131100142;
    public static int frg_streak_game_links_icon_tint_color = 2131100143;
    public static int frg_streak_game_member_info_container_bg_color = 2131100144;
    public static int frg_streak_game_member_info_container_member_nickname_text_color = 2131100145;
    public static int frg_streak_game_my_tickets_static_text_color = 2131100146;
    public static int frg_streak_game_tickets_won_static_text_color = 2131100147;
    public static int frg_streak_game_tickets_won_text_color = 2131100148;
    public static int frg_summary_of_the_day_tab_button_text_color = 2131100149;
    public static int frg_summary_of_the_day_tab_container_bg_color = 2131100150;
    /**
     * The team_follow and team_select fields take 2131100151 to 2131100155. The bottom_bar fields
     * of the team_select dialog fall between the plain bg and text entries because 'd' sorts
     * before 't'.
     */
    public static int frg_team_follow_bg_color = 2131100151;
    public static int frg_team_select_bg_color = 2131100152;
    public static int frg_team_select_dialog_bottom_bar_bg_color = 2131100153;
    public static int frg_team_select_dialog_bottom_bar_button_text_color = 2131100154;
    public static int frg_team_select_text_color = 2131100155;
    public static int frg_tutorial_dialog_fragment_positive_button_text_color = 2131100156;
    public static int frg_video_bg_color = 2131100157;
    /**
     * The who_is_this group runs from 2131100158 to 2131100169. The answer button has its own
     * background, border line and text fields, 2131100165 to 2131100167, apart from the general
     * button pair at 2131100161 and 2131100162.
     */
    public static int frg_who_is_this_announcement_bg_border_color = 2131100158;
    public static int frg_who_is_this_announcement_bg_color = 2131100159;
    public static int frg_who_is_this_announcement_text_color = 2131100160;
    public static int frg_who_is_this_button_bg_color = 2131100161;
    public static int frg_who_is_this_button_text_color = 2131100162;
    public static int frg_who_is_this_new_season_static_text_color = 2131100163;
    public static int frg_who_is_this_old_static_text_color = 2131100164;
    public static int frg_who_is_this_question_answer_button_bg_color = 2131100165;
    public static int frg_who_is_this_question_answer_button_border_line_color = 2131100166;
    public static int frg_who_is_this_question_answer_button_text_color = 2131100167;
    public static int frg_who_is_this_reminder_static_text_color = 2131100168;
    public static int frg_who_is_this_who_is_this_text_color = 2131100169;
    /**
     * The write_comment_dialog fields, 2131100170 to 2131100176, close the frg_ run. Its last
     * value, 2131100176, equals 2131099978 + 198, which fits 199 fields starting at zero.
     */
    public static int frg_write_comment_dialog_bg_color = 2131100170;
    public static int frg_write_comment_dialog_comment_text_color = 2131100171;
    public static int frg_write_comment_dialog_negative_text_color = 2131100172;
    public static int frg_write_comment_dialog_positive_text_color = 2131100173;
    public static int frg_write_comment_dialog_title_bg_color = 2131100174;
    public static int frg_write_comment_dialog_title_icon_tint_color = 2131100175;
    public static int frg_write_comment_dialog_title_text_color = 2131100176;
    /**
     * This field continues the sequence at 2131100177, one past the frg_ run. It is followed by a
     * gap of 3 before the home_page fields start at 2131100180.
     */
    public static int headerViewBackgroundFallBackColor = 2131100177;
    /**
     * The four home_page fields take 2131100180 to 2131100183. The indicator's bg, default and
     * selected entries are three separate values, so code that marks the current page must swap to
     * the selected field.
     */
    public static int home_page_main_headline_indicator_bg_color = 2131100180;
    public static int home_page_main_headline_indicator_default_color = 2131100181;
    public static int home_page_main_headline_indicator_selected_color = 2131100182;
    public static int home_page_week_matches_view_pager_item_border_color = 2131100183;
    /**
     * After a gap of 26 from 2131100183, the icAppMenu tint fields begin. The selected set has 18
     * entries (2131100209 to 2131100226), and the unselected set below it has 14 (2131100227 to
     * 2131100240). Because the counts differ, not every selected suffix has an unselected partner.
     * Code that pairs them by suffix must handle the case where no partner exists.
     */
    public static int icAppMenuSelectedTintColor = 2131100209;
    public static int icAppMenuSelectedTintColorBilyoner = 2131100210;
    public static int icAppMenuSelectedTintColorBilyonerFanzone = 2131100211;
    public static int icAppMenuSelectedTintColorEuro2020 = 2131100212;
    public static int icAppMenuSelectedTintColorEuro2020TR = 2131100213;
    public static int icAppMenuSelectedTintColorEuro2024 = 2131100214;
    public static int icAppMenuSelectedTintColorHipodrom = 2131100215;
    public static int icAppMenuSelectedTintColorIddaa = 2131100216;
    public static int icAppMenuSelectedTintColorKingOdd = 2131100217;
    public static int icAppMenuSelectedTintColorParis2024 = 2131100218;
    public static int icAppMenuSelectedTintColorPulse = 2131100219;
    public static int icAppMenuSelectedTintColorStreakGame = 2131100220;
    public static int icAppMenuSelectedTintColorSummaryOfTheDay = 2131100221;
    public static int icAppMenuSelectedTintColorTokyo2020 = 2131100222;
    public static int icAppMenuSelectedTintColorTurkcel = 2131100223;
    public static int icAppMenuSelectedTintColorWhoIsThis = 2131100224;
    public static int icAppMenuSelectedTintColorWorldCup2022 = 2131100225;
    public static int icAppMenuSelectedTintColorWorldCup2026 = 2131100226;
    /**
     * The unselected set starts at 2131100227, right after the last selected entry, because 'S' in
     * Selected sorts before 'T' in Tint. No fixed offset links a selected entry to its unselected
     * partner, since the two sets differ in size.
     */
    public static int icAppMenuTintColor = 2131100227;
    public static int icAppMenuTintColorBilyoner = 2131100228;
    public static int icAppMenuTintColorBilyonerFanzone = 2131100229;
    public static int icAppMenuTintColorEuro2024 = 2131100230;
    public static int icAppMenuTintColorHipodrom = 2131100231;
    public static int icAppMenuTintColorIddaa = 2131100232;
    public static int icAppMenuTintColorKingOdd = 2131100233;
    public static int icAppMenuTintColorParis2024 = 2131100234;
    public static int icAppMenuTintColorPulse = 2131100235;
    public static int icAppMenuTintColorStreakGame = 2131100236;
    public static int icAppMenuTintColorSummaryOfTheDay = 2131100237;
    public static int icAppMenuTintColorTurkcell = 2131100238;
    public static int icAppMenuTintColorWhoIsThis = 2131100239;
    public static int icAppMenuTintColorWorldCup2026 = 2131100240;
    /**
     * The ic_kadro_fail names are used as they stand. Entries 1 and 2 are consecutive, 2131100241
     * and 2131100242, and their values follow the trailing digit.
     */
    public static int ic_kadro_fail_color_1 = 2131100241;
    public static int ic_kadro_fail_color_2 = 2131100242;
    /**
     * The four ic_launcher background fields take 2131100243 to 2131100246. The plain name sorts
     * first because it is a prefix of the other three.
     */
    public static int ic_launcher_background = 2131100243;
    public static int ic_launcher_mourn_background = 2131100244;
    public static int ic_launcher_new_2_background = 2131100245;
    public static int ic_launcher_republic_background = 2131100246;
    /**
     * The largest gap in the table comes here: from 2131100246 to 2131101149, a difference of 903.
     * Any code that walks values between two fields must expect long stretches with no matching
     * field.
     */
    public static int navigation_bar_fallback_bg_color = 2131101149;
    /**
     * The three pulse selector entries, 2131101162 to 2131101164, follow a gap of 13. Each is a
     * single int, just like the plain color-named fields.
     */
    public static int pulse_action_dislike_image_button_tint_color_selector = 2131101162;
    public static int pulse_action_like_image_button_tint_color_selector = 2131101163;
    public static int pulse_comment_action_like_image_button_tint_color_selector = 2131101164;
    /**
     * This field is 2131101165. The value then jumps by 3 to the recycler fields that start at
     * 2131101168.
     */
    public static int pulse_survey_container_bg_color = 2131101165;
    /**
     * From here through the last recyler_ field, values run without a gap from 2131101168 to
     * 2131101523, covering 356 fields. Here the first name sorts after the second in character
     * order while the values still rise 2131101168, 2131101169. The values, not the names,
     * therefore set the order, so a search that assumes sorted names could miss this entry.
     */
    public static int recycler_ad_prinerel_bg_color = 2131101168;
    public static int recycler_ad_applovin_bg_color = 2131101169;
    public static int recycler_ad_mopub_bg_color = 2131101170;
    public static int recycler_embed_message_image_tint_color = 2131101171;
    public static int recycler_embed_message_text_color = 2131101172;
    public static int recycler_embed_message_title_text_color = 2131101173;
    /**
     * The recycler_header fields take 43 consecutive values, 2131101174 to 2131101216. Names with
     * header_0 come before header_1, which come before header_b and the rest, following
     * digit-before-letter order.
     */
    public static int recycler_header_0_complex_fixture_text_color = 2131101174;
    public static int recycler_header_0_horse_racing_prediction_bg_color = 2131101175;
    public static int recycler_header_0_horse_racing_prediction_text_color = 2131101176;
    public static int recycler_header_0_writer_match_detail_survey_result_title_text_color = 2131101177;
    public static int recycler_header_0_writer_match_detail_vouchers_title_text_color = 2131101178;
    public static int recycler_header_0_writers_vouchers_title_text_color = 2131101179;
    public static int recycler_header_1_bet_voucher_detail_text_color = 2131101180;
    /**
     * The horse_racing_prediction header has lower and upper text fields at 2131101181 and
     * 2131101182. Lower sorts first by name. The bulletin and results headers follow the same
     * lower-then-upper pattern further down.
     */
    public static int recycler_header_1_horse_racing_prediction_lower_text_color = 2131101181;
    public static int recycler_header_1_horse_racing_prediction_upper_text_color = 2131101182;
    public static int recycler_header_1_writer_match_detail_survey_result_bg_color = 2131101183;
    public static int recycler_header_1_writer_match_detail_survey_result_text_color = 2131101184;
    public static int recycler_header_1_writer_match_detail_vouchers_bg_color = 2131101185;
    public static int recycler_header_1_writer_match_detail_vouchers_text_color = 2131101186;
    public static int recycler_header_bet_bulletin_v2_bg_color = 2131101187;
    public static int recycler_header_bet_bulletin_v2_text_color = 2131101188;
    public static int recycler_header_bet_voucher_detail_bg_color = 2131101189;
    /**
     * This entry ends in textcolor with no underscore, while its neighbour above ends in bg_color.
     * Readers must spell it exactly as declared to reach 2131101190.
     */
    public static int recycler_header_bet_voucher_detail_textcolor = 2131101190;
    public static int recycler_header_bet_winning_voucher_bg_color = 2131101191;
    public static int recycler_header_bet_winning_voucher_text_color = 2131101192;
    public static int recycler_header_bet_writer_detail_name_and_surname_text_color = 2131101193;
    public static int recycler_header_bitexen_tokens_bg_color = 2131101194;
    public static int recycler_header_horse_racing_bulletin_lower_text_color = 2131101195;
    public static int recycler_header_horse_racing_bulletin_upper_text_color = 2131101196;
    public static int recycler_header_horse_racing_results_lower_text_color = 2131101197;
    public static int recycler_header_horse_racing_results_upper_text_color = 2131101198;
    /**
     * The lc_ header fields take 2131101199 to 2131101201. Line_up has a background and text pair,
     * and the text_view entry has only a background.
     */
    public static int recycler_header_lc_line_up_bg_color = 2131101199;
    public static int recycler_header_lc_line_up_text_color = 2131101200;
    public static int recycler_header_lc_text_view_bg_color = 2131101201;
    public static int recycler_header_live_match_room_title_text_color = 2131101202;
    public static int recycler_header_live_scores_tournament_name_text_color = 2131101203;
    public static int recycler_header_masthead_title_text_color = 2131101204;
    public static int recycler_header_panorama_title_text_color = 2131101205;
    public static int recycler_header_settings_title_text_color = 2131101206;
    public static int recycler_header_simple_fixture_title_text_color = 2131101207;
    public static int recycler_header_simple_league_standings_text_color = 2131101208;
    public static int recycler_header_summary_of_the_day_matches_icon_tint_color = 2131101209;
    public static int recycler_header_summary_of_the_day_matches_text_color = 2131101210;
    public static int recycler_header_summary_of_the_day_news_icon_tint_color = 2131101211;
    public static int recycler_header_summary_of_the_day_news_text_color = 2131101212;
    public static int recycler_header_team_player_text_color = 2131101213;
    public static int recycler_header_today_on_tv_bg_color = 2131101214;
    public static int recycler_header_today_on_tv_text_color = 2131101215;
    public static int recycler_header_transfer_room_text_color = 2131101216;
    /**
     * The recycler_row run starts here and continues without a gap to 2131101518, covering 302
     * fields. This block, from 2131101217 to 2131101228, groups a card's body, brand, border,
     * label and placeholder entries, each in its own field.
     */
    public static int recycler_row_ai_summary_body_text_color = 2131101217;
    public static int recycler_row_ai_summary_brand_text_color = 2131101218;
    public static int recycler_row_ai_summary_card_bg_color = 2131101219;
    public static int recycler_row_ai_summary_card_border_color = 2131101220;
    public static int recycler_row_ai_summary_disclaimer_text_color = 2131101221;
    public static int recycler_row_ai_summary_header_bg_color = 2131101222;
    public static int recycler_row_ai_summary_icon_tint_color = 2131101223;
    public static int recycler_row_ai_summary_label_text_color = 2131101224;
    /**
     * The off and on entries are distinct, 2131101225 and 2131101226. Code that reflects a
     * two-state switch reads one or the other, and an equality test on the value tells which one
     * was read.
     */
    public static int recycler_row_ai_summary_off_color = 2131101225;
    public static int recycler_row_ai_summary_on_color = 2131101226;
    public static int recycler_row_ai_summary_placeholder_border_color = 2131101227;
    public static int recycler_row_ai_summary_placeholder_text_color = 2131101228;
    /**
     * The bet_bulletin row fields run from 2131101229 to 2131101237. The dark and light pairs for
     * two hues (2131101232 to 2131101235) are four separate values, sorted dark before light and
     * then by hue name.
     */
    public static int recycler_row_bet_bulletin_button_background_tint_color = 2131101229;
    public static int recycler_row_bet_bulletin_code_text_color = 2131101230;
    public static int recycler_row_bet_bulletin_comment_button_tint_color = 2131101231;
    public static int recycler_row_bet_bulletin_dark_green = 2131101232;
    public static int recycler_row_bet_bulletin_dark_yellow = 2131101233;
    public static int recycler_row_bet_bulletin_light_green = 2131101234;
    public static int recycler_row_bet_bulletin_light_yellow = 2131101235;
    public static int recycler_row_bet_bulletin_match_data_bg_color = 2131101236;
    public static int recycler_row_bet_bulletin_text_color = 2131101237;
    public static int recycler_row_bet_bulletin_v2_league_teams_color = 2131101238;
    public static int recycler_row_bet_bulletin_v2_league_text_color = 2131101239;
    public static int recycler_row_bet_bulletin_v2_total_bet_container_bg_color = 2131101240;
    public static int recycler_row_bet_bulletin_v2_total_text_color = 2131101241;
    public static int recycler_row_bet_bulletin_v2_total_title_border_and_title_text_bg_color = 2131101242;
    public static int recycler_row_bet_bulletin_v2_total_title_text_color = 2131101243;
    /**
     * The most_played_voucher fields take 2131101244 to 2131101249. The bet_type and odd entries
     * each come as a background and text pair, which keeps the two badges separately adjustable.
     */
    public static int recycler_row_bet_most_played_voucher_bet_type_bg_color = 2131101244;
    public static int recycler_row_bet_most_played_voucher_bet_type_text_color = 2131101245;
    public static int recycler_row_bet_most_played_voucher_code_text_color = 2131101246;
    public static int recycler_row_bet_most_played_voucher_odd_bg_color = 2131101247;
    public static int recycler_row_bet_most_played_voucher_odd_text_color = 2131101248;
    public static int recycler_row_bet_most_played_voucher_team_name_text_color = 2131101249;
    public static int recycler_row_bet_writer_detail_code_text_color = 2131101250;
    public static int recycler_row_bet_writer_headline_text_color = 2131101251;
    public static int recycler_row_bet_writer_title_text_color = 2131101252;
    /**
     * The alternate row background (2131101253) sorts just before the plain row background
     * (2131101254) because 'a' precedes 'c'. They are two values, so code that alternates between
     * them must read both fields.
     */
    public static int recycler_row_bg_alternate_color = 2131101253;
    public static int recycler_row_bg_color = 2131101254;
    public static int recycler_row_bitexen_fan_token_buy_button_bg_color = 2131101255;
    public static int recycler_row_bitexen_fan_token_buy_button_text_color = 2131101256;
    public static int recycler_row_bitexen_prizes_bg_color = 2131101257;
    public static int recycler_row_bitexen_prizes_item_bg_color = 2131101258;
    public static int recycler_row_bitexen_prizes_item_prize_text_color = 2131101259;
    public static int recycler_row_bitexen_tokens_bg_color = 2131101260;
    public static int recycler_row_bitexen_tokens_item_bg_color = 2131101261;
    /**
     * The bulletin_detail fields run from 2131101262 to 2131101273. The bet text, odd, row title
     * and match name entries each have separate background and text fields, with background always
     * sorting first.
     */
    public static int recycler_row_bulletin_detail_bet_blueprint_bet_text_bg_color = 2131101262;
    public static int recycler_row_bulletin_detail_bet_blueprint_bet_text_text_color = 2131101263;
    public static int recycler_row_bulletin_detail_bet_blueprint_odd_bg_color = 2131101264;
    public static int recycler_row_bulletin_detail_bet_blueprint_odd_text_color = 2131101265;
    public static int recycler_row_bulletin_detail_bet_row_blueprint_title_bg_color = 2131101266;
    public static int recycler_row_bulletin_detail_bet_row_blueprint_title_text_color = 2131101267;
    public static int recycler_row_bulletin_detail_match_code_text_color = 2131101268;
    public static int recycler_row_bulletin_detail_match_date_text_color = 2131101269;
    public static int recycler_row_bulletin_detail_match_league_text_color = 2131101270;
    public static int recycler_row_bulletin_detail_match_metadata_bg_color = 2131101271;
    public static int recycler_row_bulletin_detail_match_name_bg_color = 2131101272;
    public static int recycler_row_bulletin_detail_match_name_text_color = 2131101273;
    /**
     * The comment row fields take 2131101274 to 2131101282. The like and dislike entries each have
     * a separate button tint and text field, so a count label and its icon can differ.
     */
    public static int recycler_row_comment_ago_text_color = 2131101274;
    public static int recycler_row_comment_dislike_button_tint_color = 2131101275;
    public static int recycler_row_comment_dislike_text_color = 2131101276;
    public static int recycler_row_comment_like_button_tint_color = 2131101277;
    public static int recycler_row_comment_like_text_color = 2131101278;
    public static int recycler_row_comment_name_text_color = 2131101279;
    public static int recycler_row_comment_reply_button_tint_color = 2131101280;
    public static int recycler_row_comment_report_button_tint_color = 2131101281;
    public static int recycler_row_comment_text_color = 2131101282;
    /**
     * The competition_summary fields are the longest group in this run, from 2131101283 to
     * 2131101316. The event_progress milestone entries split done and next steps into 2131101289
     * and 2131101290, two values that code must choose between per step.
     */
    public static int recycler_row_competition_summary_convert_ticket_button_bg_color = 2131101283;
    public static int recycler_row_competition_summary_convert_ticket_button_text_color = 2131101284;
    public static int recycler_row_competition_summary_event_progress_comment_bg_color = 2131101285;
    public static int recycler_row_competition_summary_event_progress_convert_to_ticket_button_bg_color = 2131101286;
    public static int recycler_row_competition_summary_event_progress_convert_to_ticket_button_text_color = 2131101287;
    public static int recycler_row_competition_summary_event_progress_icon_tint_color = 2131101288;
    public static int recycler_row_competition_summary_event_progress_milestones_done_step_color = 2131101289;
    public static int recycler_row_competition_summary_event_progress_milestones_next_step_color = 2131101290;
    public static int recycler_row_competition_summary_event_progress_mini_convert_to_ticket_button_bg_color = 2131101291;
    public static int recycler_row_competition_summary_event_progress_news_bg_color = 2131101292;
    public static int recycler_row_competition_summary_event_progress_point_text_color = 2131101293;
    public static int recycler_row_competition_summary_event_progress_title_text_color = 2131101294;
    public static int recycler_row_competition_summary_event_progress_video_bg_color = 2131101295;
    public static int recycler_row_competition_summary_event_visualizer_border_color = 2131101296;
    public static int recycler_row_competition_summary_event_visualizer_progress_fill_color = 2131101297;
    /**
     * The lucky_wheel entries in this group run from 2131101298 to 2131101305. The count-down
     * background, suffix text and time text are three separate fields, so each part of a
     * count-down can be changed on its own.
     */
    public static int recycler_row_competition_summary_lucky_wheel_bg_color = 2131101298;
    public static int recycler_row_competition_summary_lucky_wheel_count_down_bg_color = 2131101299;
    public static int recycler_row_competition_summary_lucky_wheel_count_down_suffix_text_color = 2131101300;
    public static int recycler_row_competition_summary_lucky_wheel_count_down_time_text_color = 2131101301;
    public static int recycler_row_competition_summary_lucky_wheel_mini_spin_button_bg_color = 2131101302;
    public static int recycler_row_competition_summary_lucky_wheel_spin_button_bg_color = 2131101303;
    public static int recycler_row_competition_summary_lucky_wheel_spin_button_text_color = 2131101304;
    public static int recycler_row_competition_summary_lucky_wheel_text_color = 2131101305;
    public static int recycler_row_competition_summary_prizes_bg_color = 2131101306;
    /**
     * The ticket entries take 2131101307 to 2131101316. Anonymous and member flows have separate
     * button fields; for example, the anonymous sign_in_up background is 2131101307 and the plain
     * sign_in_up background is 2131101315.
     */
    public static int recycler_row_competition_summary_ticket_anonymous_sign_in_up_button_bg_color = 2131101307;
    public static int recycler_row_competition_summary_ticket_anonymous_sign_in_up_button_text_color = 2131101308;
    public static int recycler_row_competition_summary_ticket_bg_color = 2131101309;
    public static int recycler_row_competition_summary_ticket_general_text_color = 2131101310;
    public static int recycler_row_competition_summary_ticket_information_button_tint_color = 2131101311;
    public static int recycler_row_competition_summary_ticket_member_convert_to_ticket_button_bg_color = 2131101312;
    public static int recycler_row_competition_summary_ticket_member_convert_to_ticket_button_text_color = 2131101313;
    public static int recycler_row_competition_summary_ticket_member_convert_to_ticket_text_color = 2131101314;
    public static int recycler_row_competition_summary_ticket_sign_in_up_button_bg_color = 2131101315;
    public static int recycler_row_competition_summary_ticket_sign_in_up_button_text_color = 2131101316;
    /**
     * These row background variants come in pairs of alternate and plain, such as 2131101317 and
     * 2131101318. Each variant adds its own pair rather than reusing the plain row fields at
     * 2131101253 and 2131101254.
     */
    public static int recycler_row_euro_2024_bg_alternate_color = 2131101317;
    public static int recycler_row_euro_2024_bg_color = 2131101318;
    public static int recycler_row_euro_2024_shade_bg_alternate_color = 2131101319;
    public static int recycler_row_euro_2024_shade_bg_color = 2131101320;
    public static int recycler_row_euro_2024_tr_bg_alternate_color = 2131101321;
    public static int recycler_row_euro_2024_tr_bg_color = 2131101322;
    public static int recycler_row_euro_2024_visual_content_bg_color = 2131101323;
    public static int recycler_row_euro_2024_visual_content_headline_text_color = 2131101324;
    public static int recycler_row_euro_2024_visual_content_icon_tint_color = 2131101325;
    public static int recycler_row_euro_2024_visual_content_title_bg_color = 2131101326;
    public static int recycler_row_euro_2024_visual_content_title_text_color = 2131101327;
    /**
     * The first_eleven row fields run from 2131101328 to 2131101340. The like and dislike counts
     * are separate text fields, 2131101332 and 2131101329, yet share one icon tint entry at
     * 2131101330.
     */
    public static int recycler_row_first_eleven_lineup_creator_name_text_color = 2131101328;
    public static int recycler_row_first_eleven_lineup_dislike_text_color = 2131101329;
    public static int recycler_row_first_eleven_lineup_icon_like_dislike_tint_color = 2131101330;
    public static int recycler_row_first_eleven_lineup_icon_share_tint_color = 2131101331;
    public static int recycler_row_first_eleven_lineup_like_text_color = 2131101332;
    public static int recycler_row_first_eleven_lineup_static_text_share_text_color = 2131101333;
    public static int recycler_row_first_eleven_lineup_team_name_text_color = 2131101334;
    public static int recycler_row_first_eleven_most_frequently_recycler_view_bg_color = 2131101335;
    public static int recycler_row_first_eleven_most_frequently_used_order_bg_color = 2131101336;
    public static int recycler_row_first_eleven_most_frequently_used_order_text_color = 2131101337;
    public static int recycler_row_first_eleven_most_frequently_used_player_name_text_color = 2131101338;
    public static int recycler_row_first_eleven_most_frequently_used_static_total_text_color = 2131101339;
    public static int recycler_row_first_eleven_most_frequently_used_total_text_color = 2131101340;
    public static int recycler_row_game_of_chance_regular_text_color = 2131101341;
    /**
     * The home_page row fields take 2131101342 to 2131101352. The video_box item's title
     * background, title text and type icon tint are three separate values from 2131101349 to
     * 2131101351.
     */
    public static int recycler_row_home_page_bilyoner_video_box_bg_color = 2131101342;
    public static int recycler_row_home_page_competition_events_progress_bg_color = 2131101343;
    public static int recycler_row_home_page_competition_general_bg_color = 2131101344;
    public static int recycler_row_home_page_short_cuts_bg_color = 2131101345;
    public static int recycler_row_home_page_short_cuts_start_drawable_tint_color = 2131101346;
    public static int recycler_row_home_page_short_cuts_title_text_color = 2131101347;
    public static int recycler_row_home_page_video_box_bg_color = 2131101348;
    public static int recycler_row_home_page_video_box_item_title_bg_color = 2131101349;
    public static int recycler_row_home_page_video_box_item_title_text_color = 2131101350;
    public static int recycler_row_home_page_video_box_item_type_icon_tint_color = 2131101351;
    public static int recycler_row_home_page_week_matches_bg_color = 2131101352;
    /**
     * The horse_racing row fields run from 2131101353 to 2131101360. The sweepstake entries split
     * plain, lower and upper text into 2131101356, 2131101357 and 2131101358.
     */
    public static int recycler_row_horse_racing_bulletin_text_color = 2131101353;
    public static int recycler_row_horse_racing_prediction_headline_text_color = 2131101354;
    public static int recycler_row_horse_racing_prediction_sweepstake_bg_color = 2131101355;
    public static int recycler_row_horse_racing_prediction_sweepstake_text_color = 2131101356;
    public static int recycler_row_horse_racing_prediction_sweepstake_text_lower_text_color = 2131101357;
    public static int recycler_row_horse_racing_prediction_sweepstake_text_upper_text_color = 2131101358;
    public static int recycler_row_horse_racing_result_wining_ticket_text_color = 2131101359;
    public static int recycler_row_horse_racing_results_run_text_color = 2131101360;
    public static int recycler_row_inbox_hour_text_color = 2131101361;
    public static int recycler_row_inbox_title_text_color = 2131101362;
    /**
     * The lc_ row fields take 2131101363 to 2131101376. The statistics bars use three background
     * fields, better (2131101373), plain team (2131101374) and worse (2131101376), with the text
     * field at 2131101375 sorting between them by name.
     */
    public static int recycler_row_lc_bet_item_odd_text_color = 2131101363;
    public static int recycler_row_lc_bet_item_title_text_color = 2131101364;
    public static int recycler_row_lc_bet_title_border_and_title_text_bg_color = 2131101365;
    public static int recycler_row_lc_bet_title_text_color = 2131101366;
    public static int recycler_row_lc_commentary_action_text_color = 2131101367;
    public static int recycler_row_lc_commentary_minute_or_status_text_color = 2131101368;
    public static int recycler_row_lc_event_data_text_color = 2131101369;
    public static int recycler_row_lc_event_separator_bg_color = 2131101370;
    public static int recycler_row_lc_line_ups_player_name_text_color = 2131101371;
    public static int recycler_row_lc_line_ups_player_no_text_color = 2131101372;
    public static int recycler_row_lc_statistics_better_team_bar_bg_color = 2131101373;
    public static int recycler_row_lc_statistics_team_bar_bg_color = 2131101374;
    public static int recycler_row_lc_statistics_text_color = 2131101375;
    public static int recycler_row_lc_statistics_worse_team_bar_bg_color = 2131101376;
    public static int recycler_row_live_bet_facts_fact_vertical_line_bg_color = 2131101377;
    public static int recycler_row_masthead_text_image_text_logo_tint_color = 2131101378;
    /**
     * The news_detail row fields run from 2131101379 to 2131101385. The date, headline, news
     * source, photo source and title each have their own text field.
     */
    public static int recycler_row_news_detail_native_date_text_color = 2131101379;
    public static int recycler_row_news_detail_native_headline_text_color = 2131101380;
    public static int recycler_row_news_detail_native_news_source_text_color = 2131101381;
    public static int recycler_row_news_detail_native_photo_source_text_color = 2131101382;
    public static int recycler_row_news_detail_native_title_headline_container_bg_color = 2131101383;
    public static int recycler_row_news_detail_native_title_text_color = 2131101384;
    public static int recycler_row_news_detail_tags_bg_color = 2131101385;
    public static int recycler_row_panorama_name_text_color = 2131101386;
    public static int recycler_row_panorama_order_text_color = 2131101387;
    public static int recycler_row_panorama_value_text_color = 2131101388;
    /**
     * The pulse card action buttons have one default tint (2131101390) and two fill tints, dislike
     * at 2131101391 and like at 2131101392. Code that shows a pressed state must switch from the
     * default field to the matching fill field.
     */
    public static int recycler_row_pulse_card_action_button_count_text_color = 2131101389;
    public static int recycler_row_pulse_card_action_button_default_tint_color = 2131101390;
    public static int recycler_row_pulse_card_action_button_dislike_fill_tint_color = 2131101391;
    public static int recycler_row_pulse_card_action_button_like_fill_tint_color = 2131101392;
    public static int recycler_row_pulse_card_bg_color = 2131101393;
    public static int recycler_row_pulse_card_comment_action_button_default_tint_color = 2131101394;
    public static int recycler_row_pulse_card_comment_action_button_like_fill_tint_color = 2131101395;
    /**
     * The anonymous-user login entries take 2131101396 to 2131101398. The button background text
     * name ends in bg_text_color, and it is a separate field from the background itself, so both
     * must be read.
     */
    public static int recycler_row_pulse_card_comment_anonymous_user_login_button_bg_color = 2131101396;
    public static int recycler_row_pulse_card_comment_anonymous_user_login_button_bg_text_color = 2131101397;
    public static int recycler_row_pulse_card_comment_anonymous_user_login_static_text_color = 2131101398;
    public static int recycler_row_pulse_card_comments_relative_layout_bg_color = 2131101399;
    public static int recycler_row_pulse_card_comments_relative_layout_collapse_button_icon_tint_color = 2131101400;
    public static int recycler_row_pulse_card_headline_text_color = 2131101401;
    public static int recycler_row_pulse_card_news_detail_frame_layout_open_button_bg_border_color = 2131101402;
    public static int recycler_row_pulse_card_news_detail_frame_layout_open_button_text_color = 2131101403;
    public static int recycler_row_pulse_card_news_detail_relative_layout_bg_color = 2131101404;
    public static int recycler_row_pulse_card_news_detail_relative_layout_collapse_button_icon_tint_color = 2131101405;
    public static int recycler_row_pulse_card_recycler_view_comments_embed_message_image_tint_color = 2131101406;
    public static int recycler_row_pulse_card_recycler_view_comments_embed_message_text_color = 2131101407;
    public static int recycler_row_pulse_card_recycler_view_comments_embed_message_title_text_color = 2131101408;
    public static int recycler_row_pulse_card_source_platform_text_color = 2131101409;
    public static int recycler_row_pulse_card_title_text_color = 2131101410;
    public static int recycler_row_pulse_card_video_toggle_video_playback_sound_image_button_icon_tint_color = 2131101411;
    public static int recycler_row_pulse_card_write_comment_bg_color = 2131101412;
    public static int recycler_row_pulse_card_write_comment_border_stroke_color = 2131101413;
    public static int recycler_row_pulse_card_write_comment_submit_image_button_bg_color = 2131101414;
    public static int recycler_row_pulse_card_write_comment_submit_image_button_icon_tint_color = 2131101415;
    /**
     * The pulse_comment fields run from 2131101416 to 2131101425. The like button has default and
     * fill tints at 2131101419 and 2131101420. Reply and report each pair an icon tint with a
     * static text field.
     */
    public static int recycler_row_pulse_comment_ago_text_color = 2131101416;
    public static int recycler_row_pulse_comment_comment_like_text_color = 2131101417;
    public static int recycler_row_pulse_comment_comment_text_color = 2131101418;
    public static int recycler_row_pulse_comment_like_button_default_tint_color = 2131101419;
    public static int recycler_row_pulse_comment_like_button_fill_tint_color = 2131101420;
    public static int recycler_row_pulse_comment_nickname_text_color = 2131101421;
    public static int recycler_row_pulse_comment_reply_icon_tint_color = 2131101422;
    public static int recycler_row_pulse_comment_reply_static_text_color = 2131101423;
    public static int recycler_row_pulse_comment_report_icon_tint_color = 2131101424;
    public static int recycler_row_pulse_comment_report_static_text_color = 2131101425;
    public static int recycler_row_pulse_news_detail_body_body_text_color = 2131101426;
    public static int recycler_row_pulse_news_detail_title_headline_headline_text_color = 2131101427;
    public static int recycler_row_pulse_news_detail_title_headline_title_text_color = 2131101428;
    /**
     * The survey choice fields split can_vote and voted states, 2131101429 to 2131101433. The
     * voted state adds a percentage text field that the can_vote state does not have.
     */
    public static int recycler_row_pulse_survey_choice_can_vote_choice_circle_image_view_bg_color = 2131101429;
    public static int recycler_row_pulse_survey_choice_can_vote_choice_text_color = 2131101430;
    public static int recycler_row_pulse_survey_choice_voted_choice_bg_color = 2131101431;
    public static int recycler_row_pulse_survey_choice_voted_choice_text_color = 2131101432;
    public static int recycler_row_pulse_survey_choice_voted_percentage_text_color = 2131101433;
    public static int recycler_row_pulse_survey_question_question_text_color = 2131101434;
    public static int recycler_row_pulse_tag_bg_color = 2131101435;
    public static int recycler_row_pulse_tag_text_color = 2131101436;
    /**
     * The write_comment row fields take 2131101437 to 2131101440. The delete button for the parent
     * comment has separate border stroke and text entries.
     */
    public static int recycler_row_pulse_write_comment_comment_edit_text_bg_color = 2131101437;
    public static int recycler_row_pulse_write_comment_parent_comment_delete_button_border_stroke_color = 2131101438;
    public static int recycler_row_pulse_write_comment_parent_comment_delete_button_text_color = 2131101439;
    public static int recycler_row_pulse_write_comment_parent_comment_text_color = 2131101440;
    public static int recycler_row_selector_dialog_title_text_color = 2131101441;
    public static int recycler_row_settings_setting_title_text_color = 2131101442;
    public static int recycler_row_shortcuts_border_bg_color = 2131101443;
    public static int recycler_row_shortcuts_title_text_color = 2131101444;
    /**
     * The simple_content fields run from 2131101445 to 2131101450. The thumb_bg entry (2131101448)
     * has no _color suffix but is an int like its neighbours.
     */
    public static int recycler_row_simple_content_bg_color = 2131101445;
    public static int recycler_row_simple_content_headline_text_color = 2131101446;
    public static int recycler_row_simple_content_icon_tint_color = 2131101447;
    public static int recycler_row_simple_content_thumb_bg = 2131101448;
    public static int recycler_row_simple_content_title_text_color = 2131101449;
    public static int recycler_row_simple_content_world_cup_2022_title_text_color = 2131101450;
    /**
     * The simple_fixture score has a normal entry (2131101455) and a highlight entry (2131101456).
     * Code that emphasises a score switches between these two fields.
     */
    public static int recycler_row_simple_fixture_3_play_bet_now_bg_color = 2131101451;
    public static int recycler_row_simple_fixture_3_play_bet_now_image_tint_color = 2131101452;
    public static int recycler_row_simple_fixture_date_and_time_color = 2131101453;
    public static int recycler_row_simple_fixture_minute_or_status_text_color = 2131101454;
    public static int recycler_row_simple_fixture_score_text_color = 2131101455;
    public static int recycler_row_simple_fixture_score_text_highlight_color = 2131101456;
    public static int recycler_row_simple_fixture_team_name_text_color = 2131101457;
    /**
     * The league_standings row fields take 2131101458 to 2131101460. The lejant name is used as it
     * stands, and the row highlight field is separate from the plain text field.
     */
    public static int recycler_row_simple_league_standings_lejant_text_color = 2131101458;
    public static int recycler_row_simple_league_standings_row_highlight_color = 2131101459;
    public static int recycler_row_simple_league_standings_text_color = 2131101460;
    /**
     * The streak_game step view has three states, done, next and selected. Each state has a tint
     * and a text tint field, from 2131101461 to 2131101466, with text_tint sorting before tint in
     * each pair.
     */
    public static int recycler_row_streak_game_info_step_view_done_step_text_tint_color = 2131101461;
    public static int recycler_row_streak_game_info_step_view_done_step_tint_color = 2131101462;
    public static int recycler_row_streak_game_info_step_view_next_step_text_tint_color = 2131101463;
    public static int recycler_row_streak_game_info_step_view_next_step_tint_color = 2131101464;
    public static int recycler_row_streak_game_info_step_view_selected_step_text_tint_color = 2131101465;
    public static int recycler_row_streak_game_info_step_view_selected_step_tint_color = 2131101466;
    public static int recycler_row_streak_game_info_sub_title_text_color = 2131101467;
    public static int recycler_row_streak_game_info_title_text_color = 2131101468;
    public static int recycler_row_summary_of_the_day_matches_status_text_color = 2131101469;
    public static int recycler_row_summary_of_the_day_matches_team_name_text_color = 2131101470;
    public static int recycler_row_summary_of_the_day_news_headline_text_color = 2131101471;
    public static int recycler_row_tags_bg_color = 2131101472;
    public static int recycler_row_tags_border_bg_color = 2131101473;
    public static int recycler_row_tags_title_text_color = 2131101474;
    /**
     * The team_fixture, team_player and team_select row fields take 2131101475 to 2131101479. Each
     * is a lone text field, with no matching background entry in this group.
     */
    public static int recycler_row_team_fixture_date_status_text_color = 2131101475;
    public static int recycler_row_team_fixture_score_text_color = 2131101476;
    public static int recycler_row_team_fixture_team_name_text_color = 2131101477;
    public static int recycler_row_team_player_text_color = 2131101478;
    public static int recycler_row_team_select_title_text_color = 2131101479;
    /**
     * The today_on_tv row fields run from 2131101480 to 2131101483. The live static text
     * background, logo tint and static text are separate values.
     */
    public static int recycler_row_today_on_tv_bilyoner_live_static_text_bg_color = 2131101480;
    public static int recycler_row_today_on_tv_bilyoner_logo_tint_color = 2131101481;
    public static int recycler_row_today_on_tv_bilyoner_static_text_color = 2131101482;
    public static int recycler_row_today_on_tv_text_color = 2131101483;
    public static int recycler_row_transfer_room_hour_text_color = 2131101484;
    public static int recycler_row_transfer_room_text_color = 2131101485;
    public static int recycler_row_visual_content_headline_text_color = 2131101486;
    public static int recycler_row_visual_content_icon_tint_color = 2131101487;
    public static int recycler_row_visual_content_title_bg_color = 2131101488;
    public static int recycler_row_visual_content_title_text_color = 2131101489;
    /**
     * The voucher_detail row fields take 2131101490 to 2131101492. The total odd has a background
     * and text pair after the match text field.
     */
    public static int recycler_row_voucher_detail_match_text_color = 2131101490;
    public static int recycler_row_voucher_detail_total_odd_bg_color = 2131101491;
    public static int recycler_row_voucher_detail_total_odd_text_color = 2131101492;
    /**
     * The who_is_this winner fields run from 2131101493 to 2131101498. The winner and
     * reserve_winner backgrounds, 2131101498 and 2131101495, are far apart by value because
     * reserve_winner sorts before text and winner_bg.
     */
    public static int recycler_row_who_is_this_winner_date_bg_color = 2131101493;
    public static int recycler_row_who_is_this_winner_date_text_color = 2131101494;
    public static int recycler_row_who_is_this_winner_reserve_winner_bg_color = 2131101495;
    public static int recycler_row_who_is_this_winner_reserve_winner_text_color = 2131101496;
    public static int recycler_row_who_is_this_winner_text_color = 2131101497;
    public static int recycler_row_who_is_this_winner_winner_bg_color = 2131101498;
    /**
     * Each of these row background variants adds an alternate and plain pair, plus a tr pair, from
     * 2131101499 to 2131101502. Each pair sorts alternate first.
     */
    public static int recycler_row_world_cup_2026_bg_alternate_color = 2131101499;
    public static int recycler_row_world_cup_2026_bg_color = 2131101500;
    public static int recycler_row_world_cup_2026_tr_bg_alternate_color = 2131101501;
    public static int recycler_row_world_cup_2026_tr_bg_color = 2131101502;
    /**
     * The writer_match_detail fields take 2131101503 to 2131101517. The writer's bet text, code,
     * static bet text, team names, text, title and name each have their own text field, and bet
     * text and code also have backgrounds.
     */
    public static int recycler_row_writer_match_detail_survey_bg_color = 2131101503;
    public static int recycler_row_writer_match_detail_survey_bg_color_title_text_color = 2131101504;
    public static int recycler_row_writer_match_detail_survey_option_bg_color = 2131101505;
    public static int recycler_row_writer_match_detail_survey_option_text_color = 2131101506;
    public static int recycler_row_writer_match_detail_survey_result_text_color = 2131101507;
    public static int recycler_row_writer_match_detail_voucher_text_color = 2131101508;
    public static int recycler_row_writer_match_detail_writer_bet_text_bg_color = 2131101509;
    public static int recycler_row_writer_match_detail_writer_bet_text_text_color = 2131101510;
    public static int recycler_row_writer_match_detail_writer_code_bg_color = 2131101511;
    public static int recycler_row_writer_match_detail_writer_code_text_color = 2131101512;
    public static int recycler_row_writer_match_detail_writer_static_bet_text_text_color = 2131101513;
    public static int recycler_row_writer_match_detail_writer_team_names_text_color = 2131101514;
    public static int recycler_row_writer_match_detail_writer_text_text_color = 2131101515;
    public static int recycler_row_writer_match_detail_writer_title_text_color = 2131101516;
    public static int recycler_row_writer_match_detail_writer_writer_name_text_color = 2131101517;
    public static int recycler_text_row_masthead_text_color = 2131101518;
    /**
     * The game_of_chance fields continue the sequence from 2131101519 to 2131101522. The ball has
     * a background and text pair, and the city has two numbered text fields, 1 and 2.
     */
    public static int recycler_view_game_of_chance_ball_bg_color = 2131101519;
    public static int recycler_view_game_of_chance_ball_text_color = 2131101520;
    public static int recycler_view_game_of_chance_city_text_1_color = 2131101521;
    public static int recycler_view_game_of_chance_city_text_2_color = 2131101522;
    /**
     * The recyler_ name is used as it stands. It sorts after every recycler_ name because 'l'
     * (108) comes after 'c' (99) at the fifth character, so it takes 2131101523 and closes the
     * gap-free run that began at 2131101168.
     */
    public static int recyler_header_horse_racing_results_lower_title_bg_color = 2131101523;
    /**
     * The value jumps from 2131101523 to 2131101526, a gap of 3. The hint and text fields for the
     * search widget are consecutive, with hint sorting first.
     */
    public static int searchWidgetHintTextColor = 2131101526;
    public static int searchWidgetTextColor = 2131101527;
    /**
     * The selector_tabbar fields follow a gap of 5 from 2131101527 and take 2131101532 to
     * 2131101535. Background, line, tint and title text are four separate values.
     */
    public static int selector_tabbar_bg_color = 2131101532;
    public static int selector_tabbar_bg_line_color = 2131101533;
    public static int selector_tabbar_tint_color = 2131101534;
    public static int selector_tabbar_title_text_color = 2131101535;
    /**
     * This field is 2131101536, and the staging_domain fields take 2131101537 to 2131101542. The
     * selected row has both an accent field and a background field, separate from the row's name
     * and domain text fields.
     */
    public static int splashScreenSolidBgColor = 2131101536;
    public static int staging_domain_group_header_bg_color = 2131101537;
    public static int staging_domain_row_domain_text_color = 2131101538;
    public static int staging_domain_row_name_text_color = 2131101539;
    public static int staging_domain_row_selected_accent_color = 2131101540;
    public static int staging_domain_row_selected_bg_color = 2131101541;
    public static int staging_domain_section_header_text_color = 2131101542;
    /**
     * This field is 2131101543. The tab fields then start after a gap of 16, at 2131101559.
     */
    public static int statusBarBackground = 2131101543;
    /**
     * The tab fields take 2131101559 to 2131101562. The selected text (2131101561) and plain text
     * (2131101562) are separate fields, so code that shows the selected tab reads the former.
     */
    public static int tabIndicatorColor = 2131101559;
    public static int tabLayoutBgColor = 2131101560;
    public static int tabSelectedTextColor = 2131101561;
    public static int tabTextColor = 2131101562;
    /**
     * The tablayout custom view has three sets of 11 selector entries each: icon at 2131101563 to
     * 2131101573, indicator at 2131101574 to 2131101584, and title at 2131101585 to 2131101595.
     * Entries at the same position differ by 11; for example, the default entries are 2131101566,
     * 2131101577 and 2131101588. Adding an entry to one set would shift every later value, so
     * nothing should rely on that 11.
     */
    public static int tablayout_tab_custom_view_icon_bashista_color_selector = 2131101563;
    public static int tablayout_tab_custom_view_icon_bilyoner_color_selector = 2131101564;
    public static int tablayout_tab_custom_view_icon_bitexen_color_selector = 2131101565;
    public static int tablayout_tab_custom_view_icon_default_color_selector = 2131101566;
    public static int tablayout_tab_custom_view_icon_euro_2024_color_selector = 2131101567;
    public static int tablayout_tab_custom_view_icon_hipodrom_color_selector = 2131101568;
    public static int tablayout_tab_custom_view_icon_iddaa_color_selector = 2131101569;
    public static int tablayout_tab_custom_view_icon_summary_of_the_day_color_selector = 2131101570;
    public static int tablayout_tab_custom_view_icon_world_cup_2022_color_selector = 2131101571;
    public static int tablayout_tab_custom_view_icon_world_cup_2026_color_selector = 2131101572;
    public static int tablayout_tab_custom_view_icon_world_cup_2026_tr_color_selector = 2131101573;
    /**
     * The indicator set matches the icon set entry by entry in position, though a name may be
     * spelled differently between sets. Code that builds names from one set to reach another must
     * use the exact names declared here.
     */
    public static int tablayout_tab_custom_view_indicator_bahista_color_selector = 2131101574;
    public static int tablayout_tab_custom_view_indicator_bilyoner_color_selector = 2131101575;
    public static int tablayout_tab_custom_view_indicator_bitexen_color_selector = 2131101576;
    public static int tablayout_tab_custom_view_indicator_default_color_selector = 2131101577;
    public static int tablayout_tab_custom_view_indicator_euro_2024_color_selector = 2131101578;
    public static int tablayout_tab_custom_view_indicator_hipodrom_color_selector = 2131101579;
    public static int tablayout_tab_custom_view_indicator_iddaa_color_selector = 2131101580;
    public static int tablayout_tab_custom_view_indicator_summary_of_the_day_color_selector = 2131101581;
    public static int tablayout_tab_custom_view_indicator_world_cup_2022_color_selector = 2131101582;
    public static int tablayout_tab_custom_view_indicator_world_cup_2026_color_selector = 2131101583;
    public static int tablayout_tab_custom_view_indicator_world_cup_2026_tr_color_selector = 2131101584;
    public static int tablayout_tab_custom_view_title_bahista_color_selector = 2131101585;
    public static int tablayout_tab_custom_view_title_bilyoner_color_selector = 2131101586;
    public static int tablayout_tab_custom_view_title_bitexen_color_selector = 2131101587;
    public static int tablayout_tab_custom_view_title_default_color_selector = 2131101588;
    public static int tablayout_tab_custom_view_title_euro_2024_color_selector = 2131101589;
    public static int tablayout_tab_custom_view_title_hipodrom_color_selector = 2131101590;
    public static int tablayout_tab_custom_view_title_iddaa_color_selector = 2131101591;
    public static int tablayout_tab_custom_view_title_summary_of_the_day_color_selector = 2131101592;
    public static int tablayout_tab_custom_view_title_world_cup_2022_color_selector = 2131101593;
    public static int tablayout_tab_custom_view_title_world_cup_2026_color_selector = 2131101594;
    public static int tablayout_tab_custom_view_title_world_cup_2026_tr_color_selector = 2131101595;
    /**
     * After a gap of 3 from 2131101595, the title menu tint fields begin. The selected set has 19
     * entries (2131101598 to 2131101616), and the unselected set has 15 (2131101617 to
     * 2131101631). Their sizes differ from each other and from the icAppMenu sets, which have 18
     * and 14, so the title and icon sets do not pair up one to one.
     */
    public static int titleAppMenuSelectedTintColor = 2131101598;
    public static int titleAppMenuSelectedTintColorBilyoner = 2131101599;
    public static int titleAppMenuSelectedTintColorBilyonerFanzone = 2131101600;
    public static int titleAppMenuSelectedTintColorBitexen = 2131101601;
    public static int titleAppMenuSelectedTintColorEuro2020 = 2131101602;
    public static int titleAppMenuSelectedTintColorEuro2020TR = 2131101603;
    public static int titleAppMenuSelectedTintColorEuro2024 = 2131101604;
    public static int titleAppMenuSelectedTintColorHipodrom = 2131101605;
    public static int titleAppMenuSelectedTintColorIddaa = 2131101606;
    public static int titleAppMenuSelectedTintColorKingOdd = 2131101607;
    public static int titleAppMenuSelectedTintColorParis2024 = 2131101608;
    public static int titleAppMenuSelectedTintColorPulse = 2131101609;
    public static int titleAppMenuSelectedTintColorStreakGame = 2131101610;
    public static int titleAppMenuSelectedTintColorSummaryOfTheDay = 2131101611;
    public static int titleAppMenuSelectedTintColorTokyo2020 = 2131101612;
    public static int titleAppMenuSelectedTintColorTurkcell = 2131101613;
    public static int titleAppMenuSelectedTintColorWhoIsThis = 2131101614;
    public static int titleAppMenuSelectedTintColorWorldCup2022 = 2131101615;
    public static int titleAppMenuSelectedTintColorWorldCup2026 = 2131101616;
    /**
     * The unselected title set starts at 2131101617, directly after the selected set ends. As with
     * the icon sets, no offset maps a selected title entry to its unselected partner.
     */
    public static int titleAppMenuTintColor = 2131101617;
    public static int titleAppMenuTintColorBilyoner = 2131101618;
    public static int titleAppMenuTintColorBilyonerFanzone = 2131101619;
    public static int titleAppMenuTintColorBitexen = 2131101620;
    public static int titleAppMenuTintColorEuro2024 = 2131101621;
    public static int titleAppMenuTintColorHipodrom = 2131101622;
    public static int titleAppMenuTintColorIddaa = 2131101623;
    public static int titleAppMenuTintColorKingOdd = 2131101624;
    public static int titleAppMenuTintColorParis2024 = 2131101625;
    public static int titleAppMenuTintColorPulse = 2131101626;
    public static int titleAppMenuTintColorStreakGame = 2131101627;
    public static int titleAppMenuTintColorSummaryOfTheDay = 2131101628;
    public static int titleAppMenuTintColorTurkcell = 2131101629;
    public static int titleAppMenuTintColorWhoIsThis = 2131101630;
    public static int titleAppMenuTintColorWorldCup2026 = 2131101631;
    /**
     * After a gap of 22 from 2131101631, the view_pager_item fields take 2131101653 to 2131101658.
     * The headline background names end in center, color, end and start, and their values
     * 2131101653 to 2131101656 follow that name order.
     */
    public static int view_pager_item_main_headline_title_text_bg_center_color = 2131101653;
    public static int view_pager_item_main_headline_title_text_bg_color = 2131101654;
    public static int view_pager_item_main_headline_title_text_bg_end_color = 2131101655;
    public static int view_pager_item_main_headline_title_text_bg_start_color = 2131101656;
    public static int view_pager_item_main_headline_title_text_color = 2131101657;
    public static int view_pager_item_world_cup_2022_headline_title_text_color = 2131101658;
    /**
     * The wdg_news fields take 2131101659 to 2131101662. The list row headline and title text are
     * separate fields, just like the background and last-update text.
     */
    public static int wdg_news_bg_color = 2131101659;
    public static int wdg_news_last_update_text_color = 2131101660;
    public static int wdg_news_list_row_headline_text_color = 2131101661;
    public static int wdg_news_list_row_title_text_color = 2131101662;
    /**
     * This field is 2131101664, after a gap of 2. Its selected indicator is a separate value from
     * the home_page selected indicator at 2131100182.
     */
    public static int world_cup_2022_main_headline_indicator_selected_color = 2131101664;
    /**
     * The last five fields take 2131101665 to 2131101669, and 2131101669 is the largest value in
     * the table. Below Integer.MAX_VALUE (2147483647) it leaves 2147483647 - 2131101669 =
     * 16381978. Any sum that adds more than that to this value overflows to a negative int.
     */
    public static int world_cup_2026_dark_blue = 2131101665;
    public static int world_cup_2026_dark_red = 2131101666;
    public static int world_cup_2026_light_blue = 2131101667;
    public static int world_cup_2026_light_red = 2131101668;
    public static int world_cup_2026_white = 2131101669;
}
