/*
 * Holds a flat table of integer identifiers, one public static int per drawable name, which other
 * code reads by field name to pick an image or a background. No methods act on the table, so data
 * reaches callers only through direct field reads. The first read of any field runs the class
 * initializer, which assigns all 378 values in textual order. The fields are not final, so they
 * are shared mutable state: a write from anywhere changes what every later reader sees. Values
 * rise strictly from the top of the class to the bottom, so declaration order is also numeric
 * order.
 */
package unnamed;

/**
 * Being abstract with no constructor shown, the class cannot be created with new and is used only
 * through its statics. A subclass would not get copies of these fields, because static fields
 * belong to the declaring class, so reads through a subclass name see these same values.
 */
public abstract class DrawableResources {

    /**
     * Smallest value in the table. Every value is a positive int well inside range: the largest,
     * 2131231973 on the last field, is 16251674 below Integer.MAX_VALUE, so adding a small offset
     * to any of them cannot overflow. Because the fields lack final they are not constant
     * expressions, so none of them can serve as a switch case label; callers must compare with
     * if/else chains instead.
     */
    public static int act_first_eleven_formation_builder_detail_action_button_restart_bg = 2131230860;
    public static int act_first_eleven_formation_builder_detail_action_button_save_bg = 2131230861;
    public static int act_first_eleven_formation_builder_detail_team_name_edit_text_bg = 2131230862;
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_spin_bg = 2131230863;
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_spin_disabled_bg = 2131230864;
    public static int act_lucky_wheel_detail_spin_lucky_wheel_button_spin_with_ad_bg = 2131230865;
    public static int act_lucky_wheel_detail_terms_and_conditions_button_bg = 2131230866;
    /**
     * Inside a run, neighbouring entries differ by exactly one, as 2131230867 here and 2131230868
     * on the next line do. That holds only within runs, so one identifier must never be derived
     * from another by adding or subtracting.
     */
    public static int act_pulse_detail_tab_bg = 2131230867;
    public static int act_pulse_detail_tab_bg_selector = 2131230868;
    public static int act_pulse_detail_tab_container_bg = 2131230869;
    public static int act_pulse_detail_tab_green_dot_bg = 2131230870;
    public static int act_pulse_detail_tab_selected_bg = 2131230871;
    /**
     * First break in the numbering: the value steps from 2131230871 on the line above to
     * 2131230901 here, a jump of 30, so the numbers are not contiguous across the table.
     */
    public static int app_menu_item_bg_bilyoner = 2131230901;
    public static int app_menu_item_bg_bilyoner_fanzone = 2131230902;
    public static int app_menu_item_bg_euro_2024 = 2131230903;
    public static int app_menu_item_bg_hipodrom = 2131230904;
    public static int app_menu_item_bg_paris_2024 = 2131230905;
    public static int app_menu_item_bg_pulse = 2131230906;
    /**
     * Fields that share a name stem still carry unrelated numbers, for example this selector field
     * at 2131230907 against the plain selected field at 2131230930. Grouping fields by name
     * therefore gives no numeric pattern to rely on.
     */
    public static int app_menu_item_bg_selector = 2131230907;
    public static int app_menu_item_bg_selector_bilyoner = 2131230908;
    public static int app_menu_item_bg_selector_bilyoner_fanzone = 2131230909;
    public static int app_menu_item_bg_selector_bitexen = 2131230910;
    public static int app_menu_item_bg_selector_euro_2020 = 2131230911;
    public static int app_menu_item_bg_selector_euro_2020_tr = 2131230912;
    public static int app_menu_item_bg_selector_euro_2024 = 2131230913;
    public static int app_menu_item_bg_selector_hipodrom = 2131230914;
    public static int app_menu_item_bg_selector_iddaa = 2131230915;
    public static int app_menu_item_bg_selector_king_odd = 2131230916;
    public static int app_menu_item_bg_selector_paris_2024 = 2131230917;
    public static int app_menu_item_bg_selector_pulse = 2131230918;
    public static int app_menu_item_bg_selector_streak_game = 2131230919;
    public static int app_menu_item_bg_selector_summary_of_the_day = 2131230920;
    public static int app_menu_item_bg_selector_tokyo_2020 = 2131230921;
    public static int app_menu_item_bg_selector_turkcell = 2131230922;
    public static int app_menu_item_bg_selector_who_is_this = 2131230923;
    public static int app_menu_item_bg_selector_world_cup_2022 = 2131230924;
    public static int app_menu_item_bg_selector_world_cup_2026 = 2131230925;
    public static int app_menu_item_bg_streak_game = 2131230926;
    public static int app_menu_item_bg_summary_of_the_day = 2131230927;
    public static int app_menu_item_bg_who_is_this = 2131230928;
    public static int app_menu_item_bg_world_cup_2026 = 2131230929;
    public static int app_menu_item_selected_bg = 2131230930;
    public static int app_menu_item_selected_bg_bilyoner = 2131230931;
    public static int app_menu_item_selected_bg_bilyoner_fanzone = 2131230932;
    public static int app_menu_item_selected_bg_bitexen = 2131230933;
    public static int app_menu_item_selected_bg_euro_2020 = 2131230934;
    public static int app_menu_item_selected_bg_euro_2020_tr = 2131230935;
    public static int app_menu_item_selected_bg_euro_2024 = 2131230936;
    public static int app_menu_item_selected_bg_hipodrom = 2131230937;
    public static int app_menu_item_selected_bg_iddaa = 2131230938;
    public static int app_menu_item_selected_bg_king_odd = 2131230939;
    public static int app_menu_item_selected_bg_paris_2024 = 2131230940;
    public static int app_menu_item_selected_bg_pulse = 2131230941;
    public static int app_menu_item_selected_bg_streak_game = 2131230942;
    public static int app_menu_item_selected_bg_summary_of_the_day = 2131230943;
    public static int app_menu_item_selected_bg_tokyo_2020 = 2131230944;
    public static int app_menu_item_selected_bg_turkcell = 2131230945;
    public static int app_menu_item_selected_bg_who_is_this = 2131230946;
    public static int app_menu_item_selected_bg_world_cup_2022 = 2131230947;
    public static int app_menu_item_selected_bg_world_cup_2026 = 2131230948;
    public static int app_nav_menu_right_icon = 2131230949;
    public static int app_nav_menu_right_icon_example = 2131230950;
    public static int app_nav_menu_who_is_this_right_icon = 2131230951;
    public static int app_toolbar_bg = 2131230952;
    /**
     * Jump of 52, from 2131230952 on the line above to 2131231004 here.
     */
    public static int bg_competition_total_tickets = 2131231004;
    public static int bg_competition_total_tickets_v2 = 2131231005;
    public static int bg_live_commentary_detail_summary = 2131231006;
    public static int bg_recycler_row_ai_summary_card = 2131231007;
    public static int bg_recycler_row_ai_summary_disabled_placeholder = 2131231008;
    public static int bg_recycler_row_ai_summary_header = 2131231009;
    public static int bg_splash_screen = 2131231010;
    /**
     * Jump of 55, from 2131231010 to 2131231065, right after a seven-field run.
     */
    public static int cookie_bar_competition_message_layout_title_message_bg = 2131231065;
    public static int cookie_bar_pulse_message_layout_title_message_bg = 2131231066;
    public static int default_lucky_wheel = 2131231067;
    /**
     * Step of six, from 2131231067 to 2131231073, followed by a short run of three consecutive
     * values.
     */
    public static int divider_empty_24dp = 2131231073;
    public static int divider_empty_4dp = 2131231074;
    public static int divider_empty_8dp = 2131231075;
    public static int euro_2024_main_headlines_default_indicator = 2131231086;
    public static int euro_2024_main_headlines_indicator_selected = 2131231087;
    public static int euro_2024_main_headlines_indicator_selector = 2131231088;
    /**
     * Jump of 98, from 2131231088 to 2131231186, the largest step in the table up to this point. A
     * run of 49 fields then continues without a break to 2131231234.
     */
    public static int first_eleven_stadium = 2131231186;
    public static int first_eleven_stadium_v2 = 2131231187;
    public static int frg_app_menu_header_data_bg = 2131231188;
    public static int frg_app_menu_header_number_of_unread_pns_bg = 2131231189;
    public static int frg_base_pulse_news_detail_frame_layout_open_button_bg = 2131231190;
    public static int frg_competition_summary_conditions_of_participation_bg = 2131231191;
    public static int frg_competition_summary_when_results_will_be_announced_bg = 2131231192;
    public static int frg_first_eleven_created_formation_dialog_action_button_save_bg = 2131231193;
    public static int frg_first_eleven_created_formation_dialog_action_button_share_bg = 2131231194;
    public static int frg_first_eleven_player_selector_dialog_player_search_edit_text_bg = 2131231195;
    public static int frg_first_eleven_player_selector_dialog_player_search_results_recycler_bg = 2131231196;
    public static int frg_first_eleven_team_selection_continue_with_out_team_selection_button_bg = 2131231197;
    public static int frg_first_evelen_most_frequently_used_order_bg = 2131231198;
    /**
     * Each field here can be reassigned by any code because nothing marks it final. Such a write
     * is a plain non-volatile store, so another thread is not guaranteed to see the new value
     * unless the write and the read are ordered by other means.
     */
    public static int frg_login_submit_button_bg_selector = 2131231199;
    public static int frg_membership_cancel_button_bg = 2131231200;
    public static int frg_membership_cancel_button_bg_selector = 2131231201;
    public static int frg_membership_cancel_button_disabled_bg = 2131231202;
    public static int frg_membership_check_button_bg = 2131231203;
    public static int frg_membership_check_button_bg_selector = 2131231204;
    public static int frg_membership_check_button_disabled_bg = 2131231205;
    public static int frg_membership_edittext_bg = 2131231206;
    public static int frg_membership_oauth_button_disabled_bg = 2131231207;
    public static int frg_membership_oauth_facebook_button_bg = 2131231208;
    public static int frg_membership_oauth_facebook_button_bg_selector = 2131231209;
    public static int frg_membership_oauth_google_button_bg = 2131231210;
    public static int frg_membership_oauth_google_button_bg_selector = 2131231211;
    public static int frg_membership_oauth_twitter_button_bg = 2131231212;
    public static int frg_membership_oauth_twitter_button_bg_selector = 2131231213;
    public static int frg_membership_oauth_x_button_bg = 2131231214;
    public static int frg_membership_oauth_x_button_bg_selector = 2131231215;
    public static int frg_membership_sign_out_button_bg = 2131231216;
    public static int frg_membership_sign_out_button_bg_selector = 2131231217;
    public static int frg_membership_sign_out_button_disabled_bg = 2131231218;
    public static int frg_membership_submit_button_bg = 2131231219;
    public static int frg_membership_submit_button_bg_selector = 2131231220;
    public static int frg_membership_submit_button_disabled_bg = 2131231221;
    /**
     * Values in this stretch climb by one per line. Inserting a new field here with a value that
     * does not fit between its neighbours would break the strict rise that value-ordered lookups
     * depend on.
     */
    public static int frg_selector_dialog_date_icon = 2131231222;
    public static int frg_selector_dialog_turf_icon = 2131231223;
    public static int frg_streak_game_convert_to_ticket_bg = 2131231224;
    public static int frg_streak_game_convert_to_ticket_button_bg_selector = 2131231225;
    public static int frg_streak_game_convert_to_ticket_button_disabled_bg = 2131231226;
    public static int frg_streak_game_convert_to_ticket_button_enabled_bg = 2131231227;
    public static int frg_streak_game_links_container_bg = 2131231228;
    public static int frg_streak_game_member_info_container_bg = 2131231229;
    public static int frg_summary_of_the_day_tab_button_bg = 2131231230;
    public static int frg_summary_of_the_day_tab_container_bg = 2131231231;
    public static int frg_who_is_this_announcement_bg = 2131231232;
    public static int frg_who_is_this_button_bg = 2131231233;
    public static int frg_who_is_this_question_answer_button_bg = 2131231234;
    /**
     * Step of three, from 2131231234 to 2131231237, after the long run ending on the line above.
     */
    public static int home_page_main_headlines_default_indicator = 2131231237;
    public static int home_page_main_headlines_indicator_selected = 2131231238;
    public static int home_page_main_headlines_indicator_selector = 2131231239;
    public static int home_page_week_matches_view_pager_item_bg = 2131231240;
    public static int ic_ai_summary_sparkle = 2131231267;
    public static int ic_alert = 2131231268;
    public static int ic_app_menu_ad_load_logs = 2131231269;
    public static int ic_app_menu_all_news = 2131231270;
    public static int ic_app_menu_basketball = 2131231271;
    public static int ic_app_menu_bet = 2131231272;
    public static int ic_app_menu_bilyoner = 2131231273;
    public static int ic_app_menu_bitexxen = 2131231274;
    public static int ic_app_menu_bsl = 2131231275;
    public static int ic_app_menu_competition = 2131231276;
    public static int ic_app_menu_contact_us = 2131231277;
    public static int ic_app_menu_e_sport = 2131231278;
    public static int ic_app_menu_euro_2020 = 2131231279;
    public static int ic_app_menu_euro_2020_tr = 2131231280;
    public static int ic_app_menu_euro_2024 = 2131231281;
    public static int ic_app_menu_euroleague = 2131231282;
    public static int ic_app_menu_fixture = 2131231283;
    public static int ic_app_menu_football = 2131231284;
    public static int ic_app_menu_games_of_chance = 2131231285;
    public static int ic_app_menu_header_inbox = 2131231286;
    public static int ic_app_menu_header_settings = 2131231287;
    public static int ic_app_menu_header_settings_2 = 2131231288;
    public static int ic_app_menu_header_settings_3 = 2131231289;
    public static int ic_app_menu_help = 2131231290;
    public static int ic_app_menu_hipodrom = 2131231291;
    public static int ic_app_menu_hipodrom_2 = 2131231292;
    public static int ic_app_menu_hipodrom_3 = 2131231293;
    public static int ic_app_menu_home = 2131231294;
    public static int ic_app_menu_horse_racing = 2131231295;
    public static int ic_app_menu_king_odd = 2131231296;
    public static int ic_app_menu_league_standings = 2131231297;
    public static int ic_app_menu_live_bet = 2131231298;
    public static int ic_app_menu_live_match_room = 2131231299;
    public static int ic_app_menu_live_scores = 2131231300;
    public static int ic_app_menu_masthead = 2131231301;
    public static int ic_app_menu_my_team = 2131231302;
    public static int ic_app_menu_nba = 2131231303;
    public static int ic_app_menu_nba_2 = 2131231304;
    public static int ic_app_menu_new = 2131231305;
    public static int ic_app_menu_other_sports = 2131231306;
    public static int ic_app_menu_panorama = 2131231307;
    public static int ic_app_menu_paris_2024 = 2131231308;
    public static int ic_app_menu_privacy_policy = 2131231309;
    public static int ic_app_menu_pulse = 2131231310;
    public static int ic_app_menu_quiz = 2131231311;
    public static int ic_app_menu_setup_football_team = 2131231312;
    public static int ic_app_menu_sporx_extra = 2131231313;
    public static int ic_app_menu_sporx_live = 2131231314;
    public static int ic_app_menu_sporx_tv = 2131231315;
    public static int ic_app_menu_staging_domains = 2131231316;
    public static int ic_app_menu_streak_game = 2131231317;
    public static int ic_app_menu_summary_of_the_day = 2131231318;
    public static int ic_app_menu_today_on_tv = 2131231319;
    public static int ic_app_menu_tokyo_2020 = 2131231320;
    public static int ic_app_menu_transfer_room = 2131231321;
    public static int ic_app_menu_turkish_sport = 2131231322;
    public static int ic_app_menu_who_is_this = 2131231323;
    public static int ic_app_menu_world_cup_2022 = 2131231324;
    public static int ic_app_menu_world_cup_2026 = 2131231325;
    public static int ic_app_tabbar_bitexxen = 2131231326;
    /**
     * Step of five, from 2131231326 to 2131231331.
     */
    public static int ic_bet_bulletin_v2_bilyoner = 2131231331;
    public static int ic_bet_bulletin_v2_king_bet = 2131231332;
    public static int ic_bet_bulletin_v2_live_bet = 2131231333;
    public static int ic_bitexen_banner_0 = 2131231334;
    public static int ic_bitexen_banner_1 = 2131231335;
    public static int ic_bitexen_club = 2131231336;
    /**
     * Step of seven from 2131231336, then another step of five to 2131231348 on the next line.
     */
    public static int ic_camera = 2131231343;
    public static int ic_close_dm_player = 2131231348;
    public static int ic_close_dm_player_v2 = 2131231349;
    public static int ic_close_icon = 2131231350;
    public static int ic_comment_dislike = 2131231351;
    public static int ic_comment_like = 2131231352;
    public static int ic_comment_reply = 2131231353;
    public static int ic_comment_report = 2131231354;
    public static int ic_competition_ananonymous_profile = 2131231355;
    public static int ic_competition_summary_event_comment = 2131231356;
    public static int ic_competition_summary_event_news = 2131231357;
    public static int ic_competition_summary_event_video = 2131231358;
    public static int ic_contact_us = 2131231359;
    public static int ic_content_dislike = 2131231360;
    public static int ic_content_like = 2131231361;
    public static int ic_content_type_news = 2131231362;
    public static int ic_content_type_photo_gallery = 2131231363;
    public static int ic_content_type_video = 2131231364;
    public static int ic_edit = 2131231365;
    /**
     * Step of three, from 2131231365 to 2131231368.
     */
    public static int ic_failure_image = 2131231368;
    public static int ic_first_eleven_formation_item_add = 2131231369;
    public static int ic_first_eleven_formation_item_change = 2131231370;
    public static int ic_font_size_down = 2131231372;
    public static int ic_font_size_up = 2131231373;
    public static int ic_frg_profile_cancel_v2 = 2131231374;
    public static int ic_frg_profile_cancel_v3 = 2131231375;
    public static int ic_frg_profile_edit_text_edit = 2131231376;
    public static int ic_frg_profile_edit_text_save = 2131231377;
    public static int ic_frg_profile_edit_v2 = 2131231378;
    public static int ic_frg_profile_edit_v3 = 2131231379;
    public static int ic_frg_profile_save_v2 = 2131231380;
    public static int ic_frg_profile_save_v3 = 2131231381;
    public static int ic_frg_profile_save_v4 = 2131231382;
    public static int ic_frg_streak_game_feed = 2131231383;
    public static int ic_frg_streak_game_question_mark = 2131231384;
    public static int ic_frg_streak_game_ticket = 2131231385;
    public static int ic_gallery = 2131231386;
    public static int ic_home = 2131231387;
    public static int ic_home_page_short_cut_fixture = 2131231388;
    public static int ic_home_page_short_cut_league_standings = 2131231389;
    public static int ic_home_page_short_cut_today_on_tv = 2131231390;
    public static int ic_information = 2131231391;
    public static int ic_information_2 = 2131231392;
    public static int ic_information_3 = 2131231393;
    /**
     * Field names are used exactly as written, however long. Callers bind to the name, so renaming
     * a field means changing every reference to it.
     */
    public static int ic_information_3_act_lucky_wheel_detail_terms_and_conditions_button_drawable_tint_color = 2131231394;
    public static int ic_kadro_fail = 2131231395;
    /**
     * The value 2131231396 is skipped: this field follows 2131231395 with 2131231397.
     */
    public static int ic_launcher_foreground = 2131231397;
    public static int ic_live_commentary_even_assist = 2131231398;
    public static int ic_live_commentary_even_canceled_goal = 2131231399;
    public static int ic_live_commentary_event_2_yellow = 2131231400;
    public static int ic_live_commentary_event_asist_2 = 2131231401;
    public static int ic_live_commentary_event_ball = 2131231402;
    public static int ic_live_commentary_event_in_out = 2131231403;
    public static int ic_live_commentary_event_missed_penalty = 2131231404;
    public static int ic_live_commentary_event_own_goal = 2131231405;
    public static int ic_live_commentary_event_penalty = 2131231406;
    public static int ic_live_commentary_event_red_card = 2131231407;
    public static int ic_live_commentary_event_whistle = 2131231408;
    public static int ic_live_commentary_event_whistle_4 = 2131231409;
    public static int ic_live_commentary_event_yellow_card = 2131231410;
    public static int ic_menu_action_back = 2131231414;
    public static int ic_menu_action_close = 2131231415;
    public static int ic_menu_action_filter = 2131231416;
    public static int ic_menu_action_hint_search = 2131231417;
    public static int ic_menu_action_nav_drawer = 2131231418;
    public static int ic_menu_action_search = 2131231419;
    public static int ic_menu_action_share = 2131231420;
    public static int ic_menu_action_team_select = 2131231421;
    public static int ic_menu_action_trash = 2131231422;
    public static int ic_negative = 2131231428;
    /**
     * Alphabetical order breaks here, since this name sorts after the one on the next line. Its
     * value, 2131231429, still lies between 2131231428 above and 2131231430 below, so the table
     * keeps value order rather than name order.
     */
    public static int ic_obsalio_push = 2131231429;
    public static int ic_neutral = 2131231430;
    public static int ic_oauth_facebook = 2131231431;
    public static int ic_oauth_google = 2131231432;
    public static int ic_oauth_twitter = 2131231433;
    public static int ic_oauth_x = 2131231434;
    public static int ic_odd_down = 2131231435;
    public static int ic_odd_up = 2131231436;
    public static int ic_photo_gallery_detail_tutorial = 2131231437;
    public static int ic_play_bet_now = 2131231438;
    public static int ic_play_bet_now_2 = 2131231439;
    public static int ic_play_bet_now_3 = 2131231440;
    public static int ic_play_bet_now_4 = 2131231441;
    public static int ic_play_rewarded_act_lucky_wheel_detail_spin_lucky_wheel_button_drawable_tint_color = 2131231442;
    public static int ic_positive = 2131231443;
    public static int ic_profile_fail = 2131231444;
    public static int ic_pulse_action_comment = 2131231445;
    public static int ic_pulse_action_dislike = 2131231446;
    public static int ic_pulse_action_dislike_fill = 2131231447;
    public static int ic_pulse_action_dislike_selector = 2131231448;
    public static int ic_pulse_action_like = 2131231449;
    public static int ic_pulse_action_like_fill = 2131231450;
    public static int ic_pulse_action_like_selector = 2131231451;
    public static int ic_pulse_action_share = 2131231452;
    public static int ic_pulse_comment_action_like = 2131231453;
    public static int ic_pulse_comment_action_like_fill = 2131231454;
    public static int ic_pulse_comment_action_like_selector = 2131231455;
    public static int ic_pulse_comment_send = 2131231456;
    public static int ic_pulse_logo_v2 = 2131231457;
    public static int ic_pulse_tab_discovery = 2131231458;
    public static int ic_pulse_tab_timeline = 2131231459;
    public static int ic_read_comments = 2131231460;
    /**
     * Step of four, from 2131231460 to 2131231464.
     */
    public static int ic_share_facebook = 2131231464;
    public static int ic_share_telegram = 2131231465;
    public static int ic_share_whatsapp = 2131231466;
    public static int ic_share_x = 2131231467;
    public static int ic_staging_domains_check = 2131231468;
    public static int ic_staging_domains_chevron_right = 2131231469;
    public static int ic_streak_game_info_stepview_arrow = 2131231470;
    public static int ic_summary_of_the_day_matches = 2131231471;
    public static int ic_summary_of_the_day_news = 2131231472;
    public static int ic_tutorial_close = 2131231473;
    public static int ic_visual_content_photo_type = 2131231475;
    public static int ic_visual_content_video_type = 2131231476;
    public static int ic_volume_off = 2131231477;
    /**
     * The value 2131231478 is skipped: this field follows 2131231477 with 2131231479.
     */
    public static int ic_volume_up = 2131231479;
    public static int ic_wdg_news_refresh = 2131231480;
    public static int ic_who_is_this_announcement = 2131231481;
    public static int ic_write_comment = 2131231482;
    /**
     * Jump of 19, from 2131231482 to 2131231501. The next field then skips one more value and
     * lands on 2131231503.
     */
    public static int logo_app_bar = 2131231501;
    public static int logo_wdg = 2131231503;
    public static int lucky_wheel_needle = 2131231504;
    /**
     * Largest jump in the table, 305, from 2131231504 on the line above to 2131231809. A run of 42
     * fields follows and climbs to 2131231850.
     */
    public static int pulse_survey_container_bg = 2131231809;
    public static int recycler_bet_bulletin_v2_total_bet_container_bg = 2131231810;
    public static int recycler_bet_bulletin_v2_total_bet_title_text_bg = 2131231811;
    public static int recycler_embed_message_generic_no_content = 2131231812;
    public static int recycler_header_lc_line_up_bg = 2131231813;
    public static int recycler_header_transfer_room_text_bg = 2131231814;
    public static int recycler_row_bitexen_fan_token_buy_button_bg = 2131231815;
    public static int recycler_row_competition_summary_convert_ticket_button_bg = 2131231816;
    public static int recycler_row_competition_summary_event_progress_comment_bg = 2131231817;
    public static int recycler_row_competition_summary_event_progress_convert_to_ticket_button_bg = 2131231818;
    public static int recycler_row_competition_summary_event_progress_mini_convert_to_ticket_button_bg = 2131231819;
    public static int recycler_row_competition_summary_event_progress_news_bg = 2131231820;
    public static int recycler_row_competition_summary_event_progress_video_bg = 2131231821;
    public static int recycler_row_competition_summary_lucky_wheel_bg = 2131231822;
    public static int recycler_row_competition_summary_lucky_wheel_mini_spin_button_bg = 2131231823;
    public static int recycler_row_competition_summary_lucky_wheel_spin_button_bg = 2131231824;
    public static int recycler_row_competition_summary_prizes_bg = 2131231825;
    public static int recycler_row_competition_summary_ticket_anonymous_sign_in_up_button_bg = 2131231826;
    public static int recycler_row_competition_summary_ticket_event_visualizer_bg = 2131231827;
    public static int recycler_row_competition_summary_ticket_member_convert_to_ticket_button_bg = 2131231828;
    public static int recycler_row_competition_summary_ticket_sign_in_up_button_bg = 2131231829;
    public static int recycler_row_home_page_pulse_image_item_bg = 2131231830;
    public static int recycler_row_lc_bet_item_bg = 2131231831;
    public static int recycler_row_lc_bet_item_title_text_bg = 2131231832;
    public static int recycler_row_pulse_card_comment_anonymous_user_login_button_bg = 2131231833;
    public static int recycler_row_pulse_card_media_overlay_gradient_bg = 2131231834;
    public static int recycler_row_pulse_card_write_comment_submit_image_button_bg = 2131231835;
    public static int recycler_row_pulse_survey_choice_can_vote_choice_circle_image_view_bg = 2131231836;
    public static int recycler_row_pulse_tag_bg = 2131231837;
    public static int recycler_row_pulse_tag_bg_recycler_row_pulse_survey_choice_voted_choice_bg = 2131231838;
    public static int recycler_row_pulse_tag_bg_recycler_row_pulse_survey_choice_voted_choice_percentage_fill_bg = 2131231839;
    public static int recycler_row_pulse_write_comment_bg = 2131231840;
    public static int recycler_row_pulse_write_comment_comment_edit_text_bg = 2131231841;
    public static int recycler_row_pulse_write_comment_parent_comment_delete_button_bg = 2131231842;
    public static int recycler_row_shortcuts_item_bg = 2131231843;
    public static int recycler_row_simple_content_icon_bg = 2131231844;
    public static int recycler_row_tags_item_bg = 2131231845;
    public static int recycler_row_who_is_this_reserve_winner_bg = 2131231846;
    public static int recycler_row_who_is_this_winner_date_bg = 2131231847;
    public static int recycler_row_writer_match_detail_writer_bet_text_bg = 2131231848;
    public static int recycler_row_writer_match_detail_writer_code_bg = 2131231849;
    public static int recycler_view_game_of_chance_ball_bg = 2131231850;
    /**
     * Step of two, from 2131231850 to 2131231852.
     */
    public static int selector_tabbar_bg = 2131231852;
    public static int splash_screen = 2131231853;
    public static int sporx_loading_2 = 2131231854;
    public static int today_on_tv_bilyoner_static_text_bg = 2131231856;
    /**
     * Jump of 107, from 2131231856 to 2131231963. After it, the final run of 11 fields climbs by
     * one to the end of the class.
     */
    public static int view_pager_item_main_headline_title_text_bg = 2131231963;
    public static int wdg_news_bg = 2131231964;
    public static int world_cup_2022_main_headlines_default_indicator = 2131231965;
    public static int world_cup_2022_main_headlines_indicator_selected = 2131231966;
    public static int world_cup_2022_main_headlines_indicator_selector = 2131231967;
    public static int world_cup_2026_main_headlines_default_indicator = 2131231968;
    public static int world_cup_2026_main_headlines_indicator_selected = 2131231969;
    public static int world_cup_2026_main_headlines_indicator_selector = 2131231970;
    public static int world_cup_2026_tr_main_headlines_default_indicator = 2131231971;
    public static int world_cup_2026_tr_main_headlines_indicator_selected = 2131231972;
    /**
     * Largest value. The span from 2131230860 to 2131231973 is 1113, so 1114 integers fall within
     * the range but only 378 are assigned. The other 736 numbers match no field, so any reverse
     * lookup from a number must handle a miss. Because values rise strictly in declaration order,
     * a binary search over the fields in that order finds a value, as long as no field has been
     * reassigned.
     */
    public static int world_cup_2026_tr_main_headlines_indicator_selector = 2131231973;
}
