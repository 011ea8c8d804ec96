/*
 * Lists named integer constants, one per public static field, for lookup by name. Values rise
 * strictly in declaration order and are all distinct, in contiguous runs separated by gaps. The
 * fields are not final, so any code can reassign one, and readers see the value current at the
 * time of the read.
 */
package unnamed;

/**
 * Abstract with only static members, so the constants are read through the class name and no
 * instance is needed.
 */
public abstract class LayoutResIds {
   /**
    * The act_ entries, through activity_no_content_view, form one unbroken run in which each value
    * is one more than the previous, from 2131558428 to 2131558456.
    */
   public static int act_bet_bulletin_detail = 2131558428;
   public static int act_bet_bulletin_filter = 2131558429;
   public static int act_bet_voucher_detail = 2131558430;
   public static int act_bet_voucher_filter = 2131558431;
   public static int act_bet_writer_detail = 2131558432;
   public static int act_bet_writer_match_detail = 2131558433;
   public static int act_bilyoner_fanzone_video = 2131558434;
   public static int act_comments = 2131558435;
   public static int act_first_eleven_formation_builder_detail = 2131558436;
   public static int act_live_commentary_detail = 2131558437;
   public static int act_login = 2131558438;
   public static int act_lucky_wheel_detail = 2131558439;
   public static int act_lucky_wheel_detail_v2 = 2131558440;
   public static int act_nav_drawer = 2131558441;
   public static int act_nav_drawer_v2 = 2131558442;
   public static int act_news_detail = 2131558443;
   public static int act_news_detail_v2 = 2131558444;
   public static int act_news_detail_v3 = 2131558445;
   public static int act_news_detail_v4 = 2131558446;
   public static int act_photo_gallery_detail = 2131558447;
   public static int act_pulse_detail = 2131558448;
   public static int act_quiz_detail = 2131558449;
   public static int act_search_detail = 2131558450;
   public static int act_unknown_internal_detail = 2131558451;
   public static int act_video_detail = 2131558452;
   public static int act_video_dm_detail = 2131558453;
   public static int act_video_dm_detail_2 = 2131558454;
   public static int act_who_is_this_results = 2131558455;
   public static int activity_no_content_view = 2131558456;
   /**
    * A gap follows the previous run: values jump from 2131558456 to 2131558515, and these two
    * entries are consecutive.
    */
   public static int cookie_bar_competition_message_layout = 2131558515;
   public static int cookie_bar_pulse_message_layout = 2131558516;
   /**
    * This entry stands alone. The next run starts three values later, at 2131558559.
    */
   public static int fragment_no_content_view = 2131558556;
   /**
    * The frg_ entries run unbroken from 2131558559 to 2131558614, with fifty-six fields covering
    * fifty-six consecutive values.
    */
   public static int frg_app_menu = 2131558559;
   public static int frg_app_menu_header = 2131558560;
   public static int frg_change_password_v2 = 2131558561;
   public static int frg_competition_summary = 2131558562;
   public static int frg_competition_summary_v2 = 2131558563;
   public static int frg_contact_us = 2131558564;
   public static int frg_corona_warning = 2131558565;
   public static int frg_crop_image_dialog = 2131558566;
   public static int frg_email_verification = 2131558567;
   public static int frg_first_eleven_created_formation_dialog = 2131558568;
   public static int frg_first_eleven_player_selector_dialog = 2131558569;
   public static int frg_first_eleven_team_selection = 2131558570;
   public static int frg_forget_password = 2131558571;
   public static int frg_forgot_password_v2 = 2131558572;
   public static int frg_gdpr_dialog = 2131558573;
   public static int frg_inbox_dialog = 2131558574;
   public static int frg_live_commentary_detail_summary = 2131558575;
   public static int frg_live_commentary_detail_summary_v2 = 2131558576;
   public static int frg_login = 2131558577;
   public static int frg_news_detail = 2131558578;
   public static int frg_news_detail_v2 = 2131558579;
   public static int frg_news_detail_v3 = 2131558580;
   public static int frg_not_implemented = 2131558581;
   public static int frg_notification_dialog = 2131558582;
   public static int frg_photo_gallery_detail_zoom_dialog = 2131558583;
   public static int frg_profile = 2131558584;
   public static int frg_profile_photo_source_dialog = 2131558585;
   public static int frg_progress_dialog = 2131558586;
   public static int frg_pulse_cards = 2131558587;
   public static int frg_pulse_thumbnails = 2131558588;
   public static int frg_selector_dialog = 2131558589;
   public static int frg_selector_tabbar_swipe_refresh_load_more_recycler_view = 2131558590;
   public static int frg_selector_tabbar_swipe_refresh_load_more_recycler_view_2 = 2131558591;
   public static int frg_settings_dialog = 2131558592;
   public static int frg_sign_up = 2131558593;
   public static int frg_sign_up_v2 = 2131558594;
   public static int frg_streak_game = 2131558595;
   public static int frg_streak_game_form_dialog = 2131558596;
   public static int frg_summary_of_the_day = 2131558597;
   public static int frg_summary_of_the_day_date_dialog = 2131558598;
   public static int frg_swipe_refresh_load_more_recycler_view = 2131558599;
   public static int frg_tab_layout = 2131558600;
   public static int frg_tab_layout_2 = 2131558601;
   public static int frg_team_follow = 2131558602;
   public static int frg_team_select = 2131558603;
   public static int frg_team_select_dialog = 2131558604;
   public static int frg_test_lab = 2131558605;
   public static int frg_tutorial_dialog = 2131558606;
   public static int frg_unknown_internal_detail = 2131558607;
   public static int frg_video = 2131558608;
   public static int frg_volley_test = 2131558609;
   public static int frg_who_is_this = 2131558610;
   public static int frg_who_is_this_announcement = 2131558611;
   public static int frg_who_is_this_form_dialog = 2131558612;
   public static int frg_who_is_this_question = 2131558613;
   public static int frg_write_comment_dialog = 2131558614;
   /**
    * The three inc_ entries are consecutive, 2131558633 to 2131558635, after a gap from the frg_
    * run.
    */
   public static int inc_app_bar = 2131558633;
   public static int inc_login_header = 2131558634;
   public static int inc_login_header_v2 = 2131558635;
   /**
    * From here the recycler_ad_ and recycler_header_ entries run unbroken from 2131558817 to
    * 2131558866. Within this run the order is not alphabetical, so name order cannot be used to
    * predict value order.
    */
   public static int recycler_ad_prinerel = 2131558817;
   public static int recycler_ad_applovin = 2131558818;
   public static int recycler_ad_mopub = 2131558819;
   public static int recycler_google_mobile_ads_premium_ad = 2131558820;
   /**
    * The numbered recycler_header_0_ to _3_ entries are separate constants with their own values.
    * A shared suffix does not make them share a value.
    */
   public static int recycler_header_0_ad_load_logs = 2131558821;
   public static int recycler_header_0_bet_voucher_detail = 2131558822;
   public static int recycler_header_0_first_eleven_player_selector_dialog_team_player = 2131558823;
   public static int recycler_header_0_horse_racing_prediction = 2131558824;
   public static int recycler_header_0_staging_domains = 2131558825;
   public static int recycler_header_0_writer_match_detail_survey_result = 2131558826;
   public static int recycler_header_0_writer_match_detail_vouchers = 2131558827;
   public static int recycler_header_0_writers_vouchers = 2131558828;
   public static int recycler_header_1_bet_voucher_detail = 2131558829;
   public static int recycler_header_1_complex_fixture = 2131558830;
   public static int recycler_header_1_horse_racing_prediction = 2131558831;
   public static int recycler_header_1_staging_domains = 2131558832;
   public static int recycler_header_1_writer_match_detail_survey_result = 2131558833;
   public static int recycler_header_1_writer_match_detail_vouchers = 2131558834;
   public static int recycler_header_2_staging_domains = 2131558835;
   public static int recycler_header_3_staging_domains = 2131558836;
   public static int recycler_header_app_menu = 2131558837;
   public static int recycler_header_bet_bulletin_v2 = 2131558838;
   public static int recycler_header_bet_winning_voucher = 2131558839;
   public static int recycler_header_bet_writer_detail = 2131558840;
   public static int recycler_header_bitexen_generic = 2131558841;
   public static int recycler_header_euro_2024_fixture_date = 2131558842;
   public static int recycler_header_euro_2024_fixture_group_name = 2131558843;
   public static int recycler_header_euro_2024_league_standings_blue = 2131558844;
   public static int recycler_header_euro_2024_league_standings_red = 2131558845;
   public static int recycler_header_euro_2024_team_coach = 2131558846;
   public static int recycler_header_euro_2024_team_match = 2131558847;
   public static int recycler_header_euro_2024_team_player = 2131558848;
   public static int recycler_header_horse_racing_bulletin = 2131558849;
   public static int recycler_header_horse_racing_results = 2131558850;
   public static int recycler_header_lc_line_ups = 2131558851;
   public static int recycler_header_live_match_room = 2131558852;
   public static int recycler_header_live_scores = 2131558853;
   public static int recycler_header_panorama = 2131558854;
   public static int recycler_header_settings = 2131558855;
   public static int recycler_header_simple_fixture = 2131558856;
   public static int recycler_header_simple_league_standings = 2131558857;
   public static int recycler_header_simple_league_standings_basketball = 2131558858;
   public static int recycler_header_summary_of_the_day_matches = 2131558859;
   public static int recycler_header_summary_of_the_day_news = 2131558860;
   public static int recycler_header_team_player = 2131558861;
   public static int recycler_header_today_on_tv = 2131558862;
   public static int recycler_header_today_on_tv_euro_2024 = 2131558863;
   public static int recycler_header_transfer_room = 2131558864;
   public static int recycler_header_world_cup_2026_league_standings_blue = 2131558865;
   public static int recycler_header_world_cup_2026_league_standings_red = 2131558866;
   /**
    * The recycler_row_ entries continue without a break from 2131558867 to 2131558966, one hundred
    * fields in a row.
    */
   public static int recycler_row_ad_load_logs = 2131558867;
   public static int recycler_row_ai_summary = 2131558868;
   public static int recycler_row_ai_summary_disabled_placeholder = 2131558869;
   public static int recycler_row_app_menu = 2131558870;
   public static int recycler_row_bet_bulletin = 2131558871;
   public static int recycler_row_bet_bulletin_v2 = 2131558872;
   public static int recycler_row_bet_most_played_voucher = 2131558873;
   public static int recycler_row_bet_winning_voucher = 2131558874;
   public static int recycler_row_bet_writer = 2131558875;
   public static int recycler_row_bet_writer_detail = 2131558876;
   public static int recycler_row_bilyoner_fanzone_static_image = 2131558877;
   public static int recycler_row_bilyoner_fanzone_video_item = 2131558878;
   public static int recycler_row_bilyoner_fanzone_video_item_2 = 2131558879;
   public static int recycler_row_bilyoner_homepage_video_item = 2131558880;
   public static int recycler_row_bitexen_fan_token = 2131558881;
   public static int recycler_row_bitexen_prizes = 2131558882;
   public static int recycler_row_bitexen_prizes_item = 2131558883;
   public static int recycler_row_bitexen_tokens = 2131558884;
   public static int recycler_row_bitexen_tokens_item = 2131558885;
   public static int recycler_row_bulletin_detail_bet_blueprint = 2131558886;
   public static int recycler_row_bulletin_detail_bet_row_blueprint = 2131558887;
   public static int recycler_row_bulletin_detail_match = 2131558888;
   public static int recycler_row_comment = 2131558889;
   public static int recycler_row_competition_event_visualizer = 2131558890;
   public static int recycler_row_competition_lucky_wheel = 2131558891;
   public static int recycler_row_competition_lucky_wheel_mini = 2131558892;
   public static int recycler_row_competition_prize = 2131558893;
   public static int recycler_row_competition_prize_mini = 2131558894;
   public static int recycler_row_competition_summary_event_progress = 2131558895;
   public static int recycler_row_competition_summary_event_progress_mini = 2131558896;
   public static int recycler_row_competition_summary_ticket_anonymous = 2131558897;
   public static int recycler_row_competition_summary_ticket_member = 2131558898;
   public static int recycler_row_competition_summary_ticket_v2 = 2131558899;
   public static int recycler_row_dummy = 2131558900;
   public static int recycler_row_euro_2024_countries_flag = 2131558901;
   public static int recycler_row_euro_2024_main_headine = 2131558902;
   public static int recycler_row_euro_2024_team_coach = 2131558903;
   public static int recycler_row_euro_2024_team_player = 2131558904;
   public static int recycler_row_euro_2024_teams = 2131558905;
   public static int recycler_row_euro_2024_visual_content = 2131558906;
   public static int recycler_row_excluded_feed_staging_domains = 2131558907;
   public static int recycler_row_excluded_feeds_switch_staging_domains = 2131558908;
   public static int recycler_row_first_eleven_lineup = 2131558909;
   public static int recycler_row_first_eleven_player_selector_dialog_player_search_result = 2131558910;
   public static int recycler_row_game_of_chance_city = 2131558911;
   public static int recycler_row_game_of_chance_regular = 2131558912;
   public static int recycler_row_home_page_bilyoner_video_box = 2131558913;
   public static int recycler_row_home_page_bilyoner_video_box_static_image = 2131558914;
   public static int recycler_row_home_page_competition_events_progress = 2131558915;
   public static int recycler_row_home_page_competition_events_progress_item = 2131558916;
   public static int recycler_row_home_page_competition_general = 2131558917;
   public static int recycler_row_home_page_main_headine = 2131558918;
   public static int recycler_row_home_page_news_sandbox = 2131558919;
   public static int recycler_row_home_page_premium_banner = 2131558920;
   public static int recycler_row_home_page_pulse_image_item = 2131558921;
   public static int recycler_row_home_page_pulse_sponsored_item = 2131558922;
   public static int recycler_row_home_page_pulse_stories = 2131558923;
   public static int recycler_row_home_page_redirect = 2131558924;
   public static int recycler_row_home_page_short_cuts = 2131558925;
   public static int recycler_row_home_page_video_box = 2131558926;
   public static int recycler_row_home_page_video_box_item = 2131558927;
   public static int recycler_row_home_page_week_matches = 2131558928;
   public static int recycler_row_homepage_competition_lucky_wheel = 2131558929;
   public static int recycler_row_horse_racing_bulletin = 2131558930;
   public static int recycler_row_horse_racing_prediction_headline = 2131558931;
   public static int recycler_row_horse_racing_prediction_sweepstake = 2131558932;
   public static int recycler_row_horse_racing_prediction_sweepstake_text = 2131558933;
   public static int recycler_row_horse_racing_result_run = 2131558934;
   public static int recycler_row_horse_racing_result_wining_ticket = 2131558935;
   public static int recycler_row_inbox = 2131558936;
   public static int recycler_row_lc_bet = 2131558937;
   public static int recycler_row_lc_commentary = 2131558938;
   public static int recycler_row_lc_event_data = 2131558939;
   public static int recycler_row_lc_event_empty = 2131558940;
   public static int recycler_row_lc_event_separator = 2131558941;
   public static int recycler_row_lc_line_ups = 2131558942;
   public static int recycler_row_lc_statistics = 2131558943;
   public static int recycler_row_live_bet_facts = 2131558944;
   public static int recycler_row_live_bet_facts_fact = 2131558945;
   public static int recycler_row_live_scores = 2131558946;
   public static int recycler_row_news_detail_content = 2131558947;
   public static int recycler_row_news_detail_content_v2 = 2131558948;
   public static int recycler_row_news_detail_native = 2131558949;
   public static int recycler_row_news_detail_native_daily_motion = 2131558950;
   public static int recycler_row_news_detail_native_text_and_actions = 2131558951;
   public static int recycler_row_news_detail_tags = 2131558952;
   public static int recycler_row_news_detail_tags_item = 2131558953;
   public static int recycler_row_odd = 2131558954;
   public static int recycler_row_panorama = 2131558955;
   public static int recycler_row_photo_gallery_detail = 2131558956;
   public static int recycler_row_pulse_card_news = 2131558957;
   public static int recycler_row_pulse_card_video = 2131558958;
   public static int recycler_row_pulse_comment = 2131558959;
   public static int recycler_row_pulse_news_detail_body = 2131558960;
   public static int recycler_row_pulse_news_detail_title_headline = 2131558961;
   public static int recycler_row_pulse_news_detail_visual = 2131558962;
   public static int recycler_row_pulse_survey_choice_can_vote = 2131558963;
   public static int recycler_row_pulse_survey_choice_voted = 2131558964;
   public static int recycler_row_pulse_survey_question = 2131558965;
   public static int recycler_row_pulse_tag = 2131558966;
   /**
    * One value is skipped here: the previous field holds 2131558966 and this one 2131558968, so
    * 2131558967 belongs to no field.
    */
   public static int recycler_row_selector_dialog = 2131558968;
   public static int recycler_row_settings_master_toggle_setting = 2131558969;
   public static int recycler_row_settings_toggle_setting = 2131558970;
   public static int recycler_row_shortcuts = 2131558971;
   public static int recycler_row_simple_content = 2131558972;
   public static int recycler_row_simple_content_euro_2024_blue = 2131558973;
   public static int recycler_row_simple_content_euro_2024_red = 2131558974;
   public static int recycler_row_simple_fixture = 2131558975;
   public static int recycler_row_simple_fixture_2 = 2131558976;
   public static int recycler_row_simple_fixture_2_world_cup_2026 = 2131558977;
   public static int recycler_row_simple_fixture_3 = 2131558978;
   public static int recycler_row_simple_fixture_compact = 2131558979;
   public static int recycler_row_simple_fixture_euro_2024 = 2131558980;
   public static int recycler_row_simple_league_standings = 2131558981;
   public static int recycler_row_simple_league_standings_basketball = 2131558982;
   public static int recycler_row_simple_league_standings_euro_2024 = 2131558983;
   public static int recycler_row_simple_league_standings_lejant = 2131558984;
   public static int recycler_row_staging_domains = 2131558985;
   public static int recycler_row_streak_game_info = 2131558986;
   public static int recycler_row_summary_of_the_day_match = 2131558987;
   public static int recycler_row_summary_of_the_day_news = 2131558988;
   public static int recycler_row_tags = 2131558989;
   public static int recycler_row_team = 2131558990;
   public static int recycler_row_team_player = 2131558991;
   public static int recycler_row_today_on_tv = 2131558992;
   public static int recycler_row_today_on_tv_2 = 2131558993;
   public static int recycler_row_today_on_tv_euro_2024 = 2131558994;
   public static int recycler_row_transfer_room = 2131558995;
   public static int recycler_row_visual_content = 2131558996;
   public static int recycler_row_voucher_detail_match = 2131558997;
   public static int recycler_row_voucher_detail_total_odd = 2131558998;
   public static int recycler_row_who_is_this_winner = 2131558999;
   public static int recycler_row_world_cup_2022_main_headine = 2131559000;
   public static int recycler_row_world_cup_2022_week_matches = 2131559001;
   public static int recycler_row_world_cup_2026_main_headine = 2131559002;
   public static int recycler_row_world_cup_2026_tr_main_headine = 2131559003;
   public static int recycler_row_world_cup_2026_week_matches = 2131559004;
   public static int recycler_row_writer_match_detail_bets = 2131559005;
   public static int recycler_row_writer_match_detail_survey = 2131559006;
   public static int recycler_row_writer_match_detail_survey_result = 2131559007;
   public static int recycler_row_writer_match_detail_voucher = 2131559008;
   public static int recycler_row_writer_match_detail_writer = 2131559009;
   /**
    * The recycler_view_ entries continue the run without a break up to 2131559015.
    */
   public static int recycler_view_first_eleven_player_selector_dialog_team_player = 2131559010;
   public static int recycler_view_first_eleven_team_selection = 2131559011;
   public static int recycler_view_first_elven_most_frequently_used_horizontal = 2131559012;
   public static int recycler_view_first_elven_most_frequently_used_vertical = 2131559013;
   public static int recycler_view_game_of_chance_ball = 2131559014;
   public static int recycler_view_pulse_thumbnail = 2131559015;
   /**
    * Values jump from 2131559015 to 2131559021, and the next four fields follow one after another
    * up to 2131559025.
    */
   public static int tablayout_tab_custom_view = 2131559021;
   public static int view_pager_item_main_headline = 2131559022;
   public static int view_pager_item_tutorial = 2131559023;
   public static int wdg_news = 2131559024;
   public static int wdg_news_list_row = 2131559025;
   /**
    * Another single value is skipped: 2131559025 is followed by 2131559027, and the last field
    * takes 2131559028.
    */
   public static int widget_first_eleven_formation_item = 2131559027;
   public static int widget_lucky_wheel = 2131559028;

   /**
    * Public, but the class is abstract, so this constructor runs only as part of creating a
    * subclass instance.
    */
   public LayoutResIds() {
   }
}
