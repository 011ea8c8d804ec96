/*
 * Lists integer ids by name for groups such as ad zones, bet bulletins, dummy data and ns_
 * entries. The fields are public static but not final, so they are not compile-time constants:
 * readers see the current value at run time, and any code may reassign one. Values rise in
 * declaration order and no two fields share one.
 */
package unnamed;

public abstract class ResourceIds {
    /**
     * The ad-zone fields come in groups per network prefix, split into fragment/activity,
     * interstitial and recycler zones. Only the prinerel group also has a rewarded entry.
     */
    public static int admob_under_prinerel_fragment_and_activity_ad_zones = 2131886080;
    public static int admob_under_prinerel_interstitial_ad_zones = 2131886081;
    public static int admob_under_prinerel_recycler_ad_zones = 2131886082;
    public static int prinerel_fragment_and_activity_ad_zones = 2131886083;
    public static int prinerel_interstitial_ad_zones = 2131886084;
    public static int prinerel_recycler_ad_zones = 2131886085;
    public static int prinerel_rewarded_ad_zones = 2131886086;
    public static int api_page_map = 2131886087;
    public static int app_api_list = 2131886088;
    public static int app_nav_drawer_menu = 2131886089;
    /**
     * No field here takes 2131886090, so the ids, though rising, are not one dense run; the same
     * happens before gdpr_country_codes, lc_bets_fragment_picker_status_data,
     * live_commentary_detail_fragments, network_constants and selector_bet_voucher_months.
     */
    public static int applovin_fragment_and_activity_ad_zones = 2131886091;
    public static int applovin_interstitial_ad_zones = 2131886092;
    public static int applovin_recycler_ad_zones = 2131886093;
    public static int bet_bulletin_detail_bet_rows = 2131886094;
    public static int bet_bulletin_v2_picker_sport_data = 2131886095;
    public static int bet_bulletin_v2_picker_sport_special = 2131886096;
    public static int bet_bulletin_v2_picker_status_data = 2131886097;
    public static int bet_odd_codes = 2131886098;
    public static int competition_event_progress_dummy_data = 2131886099;
    public static int competition_lucky_wheel_dummy_data = 2131886100;
    public static int competition_prizes_dummy_data = 2131886101;
    /**
     * The five stage-style entries share one name stem and take five consecutive ids, from
     * 2131886102 to 2131886106.
     */
    public static int complex_fixture_selector_item_stage_style_egf = 2131886102;
    public static int complex_fixture_selector_item_stage_style_elf = 2131886103;
    public static int complex_fixture_selector_item_stage_style_g = 2131886104;
    public static int complex_fixture_selector_item_stage_style_gf = 2131886105;
    public static int complex_fixture_selector_item_stage_style_lf = 2131886106;
    public static int developer_tester_menu = 2131886107;
    public static int dummy_bilyoner_fanzone = 2131886108;
    public static int dummy_bilyoner_homepage = 2131886109;
    public static int dummy_euro_2024_country_matches = 2131886110;
    public static int dummy_euro_2024_fixture_data = 2131886111;
    public static int dummy_pulse_comments = 2131886112;
    public static int dummy_shortcuts_data = 2131886113;
    public static int dummy_who_is_this_main = 2131886114;
    public static int dummy_who_is_this_winners = 2131886115;
    public static int gdpr_country_codes = 2131886118;
    /**
     * A single premium entry, with no separate fragment, interstitial or recycler split like the
     * other ad-zone groups.
     */
    public static int google_mobile_ads_premium_ad_zones = 2131886119;
    public static int lc_bets_fragment_picker_status_data = 2131886122;
    public static int live_commentary_detail_fragments = 2131886124;
    public static int live_commentary_events = 2131886125;
    /**
     * Both login_process and its _v2 entry exist side by side with adjacent ids, so callers choose
     * between them by field.
     */
    public static int login_process = 2131886126;
    public static int login_process_v2 = 2131886127;
    public static int mopub_fragment_and_activity_ad_zones = 2131886128;
    public static int mopub_interstitial_ad_zones = 2131886129;
    public static int mopub_recycler_ad_zones = 2131886130;
    public static int network_constants = 2131886132;
    public static int news_detail_fragment_blueprint = 2131886133;
    /**
     * The sixteen ns_ entries take the unbroken range 2131886134 to 2131886149.
     */
    public static int ns_anlayamaz_kimse_bu_aski = 2131886134;
    public static int ns_arar_bulurum = 2131886135;
    public static int ns_bjk_132_db_kartal_gol = 2131886136;
    public static int ns_bjk_olmeye_geldik = 2131886137;
    public static int ns_cok_yasa_tr = 2131886138;
    public static int ns_dai_dai = 2131886139;
    public static int ns_dale_cavese = 2131886140;
    public static int ns_en_guzel_5_bjk_marsi = 2131886141;
    public static int ns_gururlan_112_yil_marsi = 2131886142;
    public static int ns_hep_kol_kola = 2131886143;
    public static int ns_izmir_anthem = 2131886144;
    public static int ns_milli_takim_gaz_2 = 2131886145;
    public static int ns_milli_takim_gaz_3 = 2131886146;
    public static int ns_milli_takim_gaz_4 = 2131886147;
    public static int ns_raysigorta = 2131886148;
    public static int ns_sen_benim_her_gece = 2131886149;
    public static int selector_bet_voucher_months = 2131886154;
    public static int selector_bet_voucher_order = 2131886155;
    /**
     * Each id is a plain int, so passing the wrong field compiles without error; nothing here ties
     * a field to its kind of resource.
     */
    public static int settings = 2131886156;
    public static int simple_league_standings_desc_colors = 2131886157;
    public static int streak_game_tutorial = 2131886158;
    public static int team_data = 2131886159;
    public static int team_selector_process = 2131886160;
    /**
     * url_schemes holds the highest value here, 2131886161.
     */
    public static int url_schemes = 2131886161;
}
