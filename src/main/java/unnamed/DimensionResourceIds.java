/*
 * Keeps 994 named int values in public static fields, filled in by one static initializer that
 * runs the first time the class is initialized and not again for that class loader. There are no
 * methods: values leave only through direct field reads, and nothing in the class reads its own
 * fields. The assignments and the declarations below list the same names in the same order. Within
 * three unbroken runs, each value is one above the one before it; two numeric gaps separate the
 * runs, and a few smaller skips fall among the first four fields. Because the fields are not
 * final, callers fetch the values at run time rather than holding copies of the numbers.
 */
package unnamed;

/**
 * Marked abstract, so new DimensionResourceIds() does not compile. The implicit public constructor
 * still allows subclasses, but a subclass shares these same static fields rather than getting
 * copies. Reading a field through a subclass name loads the single value set below, and it
 * initializes only this class, not the subclass.
 */
public abstract class DimensionResourceIds {

  static {

    // The first active use of the class, such as the first read of any field below, runs this
    // block once before that read completes. Assigning to fields whose declarations come later is
    // legal because a plain assignment is not a forward-reference read. By contrast, writing
    // clock_face_margin_start = appcompat_dialog_background_inset + 16 here would fail to compile,
    // since it reads a later-declared field by its simple name. Every value in this block is
    // therefore a standalone literal, and changing one leaves all the others untouched.
    appcompat_dialog_background_inset = 2131165265;
    // This value is 16 above the previous one (2131165281 - 2131165265), so this class gives no
    // field to the 15 numbers between them. Nothing here reads or checks that spacing. A new name
    // that sorts between these two could take a literal from that range without changing any
    // existing assignment.
    clock_face_margin_start = 2131165281;
    // Jumps 26 past clock_face_margin_start (2131165307 - 2131165281). The next field is exactly
    // one higher, and then the sequence skips 2131165309 before design_appbar_elevation at
    // 2131165310. These first four fields are the only stretch outside the three unbroken runs.
    default_navigation_active_text_size = 2131165307;
    default_navigation_text_size = 2131165308;
    // First unbroken run: 48 design_ fields, from 2131165310 here to 2131165357 at
    // design_textinput_caption_translate_y. Inside it, a field's value is 2131165310 plus how many
    // fields it sits after this one. For example, design_fab_elevation is 17 fields later, so
    // 2131165310 + 17 = 2131165327, which matches its literal.
    design_appbar_elevation = 2131165310;
    // Twelve design_bottom_navigation_ fields take 2131165311 through 2131165322. Names are listed
    // by character code, so active_item_max_width comes before active_item_min_width, and
    // item_max_width before item_min_width. Each max is one below its min purely because of
    // spelling: 2131165311 and 2131165312, then 2131165317 and 2131165318.
    design_bottom_navigation_active_item_max_width = 2131165311;
    design_bottom_navigation_active_item_min_width = 2131165312;
    design_bottom_navigation_active_text_size = 2131165313;
    design_bottom_navigation_elevation = 2131165314;
    design_bottom_navigation_height = 2131165315;
    design_bottom_navigation_icon_size = 2131165316;
    design_bottom_navigation_item_max_width = 2131165317;
    design_bottom_navigation_item_min_width = 2131165318;
    design_bottom_navigation_label_padding = 2131165319;
    design_bottom_navigation_margin = 2131165320;
    design_bottom_navigation_shadow_height = 2131165321;
    design_bottom_navigation_text_size = 2131165322;
    // The three design_bottom_sheet_ values, 2131165323 to 2131165325, follow the navigation group
    // because 's' has a higher code than 'n' after the shared design_bottom_ prefix. The
    // modal_elevation entry sits one above plain elevation, and peek_height_min closes the group.
    design_bottom_sheet_elevation = 2131165323;
    design_bottom_sheet_modal_elevation = 2131165324;
    design_bottom_sheet_peek_height_min = 2131165325;
    // Seven design_fab_ fields run from 2131165326 to 2131165332. The two translation_z entries
    // come last because 't' sorts after the 's' of size_mini and size_normal.
    // design_fab_translation_z_pressed is therefore the largest, six above
    // design_fab_border_width. Its hovered_focused sibling is one below it, since 'h' precedes
    // 'p'.
    design_fab_border_width = 2131165326;
    design_fab_elevation = 2131165327;
    design_fab_image_size = 2131165328;
    design_fab_size_mini = 2131165329;
    design_fab_size_normal = 2131165330;
    design_fab_translation_z_hovered_focused = 2131165331;
    design_fab_translation_z_pressed = 2131165332;
    // Nine design_navigation_ fields, 2131165333 to 2131165341. The three item_ paddings sit
    // together at 2131165336 to 2131165338 in the order horizontal, icon, vertical. That is
    // character order, not any order of use; the values say nothing about which padding a caller
    // applies first.
    design_navigation_elevation = 2131165333;
    design_navigation_icon_padding = 2131165334;
    design_navigation_icon_size = 2131165335;
    design_navigation_item_horizontal_padding = 2131165336;
    design_navigation_item_icon_padding = 2131165337;
    design_navigation_item_vertical_padding = 2131165338;
    design_navigation_max_width = 2131165339;
    design_navigation_padding_bottom = 2131165340;
    design_navigation_separator_vertical_padding = 2131165341;
    // design_snackbar_ occupies 2131165342 to 2131165352, eleven fields. padding_vertical_2lines
    // follows padding_vertical because, when one name is a prefix of another, the shorter name
    // sorts first. That gives 2131165351 right after 2131165350. The same rule places max_width
    // before min_width only by the letters a and i.
    design_snackbar_action_inline_max_width = 2131165342;
    design_snackbar_action_text_color_alpha = 2131165343;
    design_snackbar_background_corner_radius = 2131165344;
    design_snackbar_elevation = 2131165345;
    design_snackbar_extra_spacing_horizontal = 2131165346;
    design_snackbar_max_width = 2131165347;
    design_snackbar_min_width = 2131165348;
    design_snackbar_padding_horizontal = 2131165349;
    design_snackbar_padding_vertical = 2131165350;
    design_snackbar_padding_vertical_2lines = 2131165351;
    design_snackbar_text_size = 2131165352;
    // Four design_tab_ fields end at 2131165356. text_size_2line follows text_size by the
    // shared-prefix rule and is one number higher. scrollable_min_width sits between max_width and
    // text_size because 's' falls between 'm' and 't'.
    design_tab_max_width = 2131165353;
    design_tab_scrollable_min_width = 2131165354;
    design_tab_text_size = 2131165355;
    design_tab_text_size_2line = 2131165356;
    // Last field of the first run. The next assignment is 2131165462, which is 105 higher, so this
    // class gives no field to the 104 numbers between the two runs. Check of the run's size:
    // 2131165357 - 2131165310 + 1 = 48, equal to the number of design_ assignments above.
    design_textinput_caption_translate_y = 2131165357;
    // Start of the second and largest run: 742 fields from 2131165462 here to 2131166203 at
    // material_time_picker_minimum_screen_width, with no skip. It covers the m3_, m3e_,
    // m3expressive_ and material_ names. A field's value is 2131165462 plus how many fields it
    // sits after this one. For example, m3_comp_fab_icon_size is 184 fields later, so 2131165462 +
    // 184 = 2131165646, which matches its literal.
    m3_alert_dialog_action_bottom_padding = 2131165462;
    m3_alert_dialog_action_top_padding = 2131165463;
    m3_alert_dialog_corner_size = 2131165464;
    m3_alert_dialog_elevation = 2131165465;
    m3_alert_dialog_icon_margin = 2131165466;
    m3_alert_dialog_icon_size = 2131165467;
    m3_alert_dialog_title_bottom_margin = 2131165468;
    // Ten m3_appbar_ fields span 2131165469 to 2131165478. Because a name that is a prefix of
    // another sorts first, each with_subtitle variant sits one above its base name. size_large is
    // 2131165475 and size_large_with_subtitle is 2131165476; size_medium is 2131165477 and its
    // with_subtitle form is 2131165478.
    m3_appbar_expanded_title_margin_bottom = 2131165469;
    m3_appbar_expanded_title_margin_horizontal = 2131165470;
    m3_appbar_scrim_height_trigger = 2131165471;
    m3_appbar_scrim_height_trigger_large = 2131165472;
    m3_appbar_scrim_height_trigger_medium = 2131165473;
    m3_appbar_size_compact = 2131165474;
    m3_appbar_size_large = 2131165475;
    m3_appbar_size_large_with_subtitle = 2131165476;
    m3_appbar_size_medium = 2131165477;
    m3_appbar_size_medium_with_subtitle = 2131165478;
    // Seven m3_back_progress_ fields, 2131165479 to 2131165485, grouped bottom_, main_ and side_
    // by spelling. The two side_container_max_scale_x_distance entries differ only in their grow
    // and shrink suffixes. Grow sorts first, so it is 2131165483 and shrink is 2131165484.
    m3_back_progress_bottom_container_max_scale_x_distance = 2131165479;
    m3_back_progress_bottom_container_max_scale_y_distance = 2131165480;
    m3_back_progress_main_container_max_translation_y = 2131165481;
    m3_back_progress_main_container_min_edge_gap = 2131165482;
    m3_back_progress_side_container_max_scale_x_distance_grow = 2131165483;
    m3_back_progress_side_container_max_scale_x_distance_shrink = 2131165484;
    m3_back_progress_side_container_max_scale_y_distance = 2131165485;
    // Nine m3_badge_ fields starting at 2131165486. The five with_text_ entries, 2131165490 to
    // 2131165494, follow the plain offsets and size. So m3_badge_size is 2131165488 while
    // m3_badge_with_text_size is 2131165492, four apart. They are separate fields, and neither
    // value is computed from the other.
    m3_badge_horizontal_offset = 2131165486;
    m3_badge_offset = 2131165487;
    m3_badge_size = 2131165488;
    m3_badge_vertical_offset = 2131165489;
    m3_badge_with_text_horizontal_offset = 2131165490;
    m3_badge_with_text_offset = 2131165491;
    m3_badge_with_text_size = 2131165492;
    m3_badge_with_text_vertical_offset = 2131165493;
    m3_badge_with_text_vertical_padding = 2131165494;
    // Seven m3_bottom_nav_ fields, 2131165495 to 2131165501. min_height comes last because 'm'
    // sorts after the 'i' that starts the six item_ entries. The expanded_active_indicator_height
    // entry sits at 2131165498, between the active_indicator trio and the two paddings.
    m3_bottom_nav_item_active_indicator_height = 2131165495;
    m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165496;
    m3_bottom_nav_item_active_indicator_width = 2131165497;
    m3_bottom_nav_item_expanded_active_indicator_height = 2131165498;
    m3_bottom_nav_item_padding_bottom = 2131165499;
    m3_bottom_nav_item_padding_top = 2131165500;
    m3_bottom_nav_min_height = 2131165501;
    // m3_bottom_sheet_ takes 2131165502 to 2131165504. Compare design_bottom_sheet_elevation at
    // 2131165323 with m3_bottom_sheet_elevation at 2131165503: names that look alike in different
    // families hold unrelated values 180 apart. A caller must name the exact field it wants.
    m3_bottom_sheet_drag_handle_bottom_padding = 2131165502;
    m3_bottom_sheet_elevation = 2131165503;
    m3_bottom_sheet_modal_elevation = 2131165504;
    // Six m3_bottomappbar_ fields, 2131165505 to 2131165510. They follow m3_bottom_sheet_ because,
    // right after m3_bottom, the underscore (code 95) sorts before the letter a (code 97). Inside
    // the group, the three fab_cradle_ entries take 2131165505 to 2131165507.
    m3_bottomappbar_fab_cradle_margin = 2131165505;
    m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165506;
    m3_bottomappbar_fab_cradle_vertical_offset = 2131165507;
    m3_bottomappbar_fab_end_margin = 2131165508;
    m3_bottomappbar_height = 2131165509;
    m3_bottomappbar_horizontal_padding = 2131165510;
    // Twenty-six m3_btn_ fields run from 2131165511 to 2131165536. Later in this group, the four
    // plain paddings read bottom, left, right, top at 2131165526 to 2131165529. That is
    // alphabetical rather than clockwise, so a top-first reading of those consecutive values would
    // take the wrong one.
    m3_btn_dialog_btn_min_width = 2131165511;
    m3_btn_dialog_btn_spacing = 2131165512;
    m3_btn_disabled_elevation = 2131165513;
    m3_btn_disabled_translation_z = 2131165514;
    m3_btn_elevated_translation_z_hovered = 2131165515;
    m3_btn_elevation = 2131165516;
    m3_btn_group_overflow_item_icon_horizontal_padding = 2131165517;
    // m3_btn_icon_btn_padding_left and _right are adjacent, at 2131165518 and 2131165519. The four
    // icon_only_ fields follow at 2131165520 to 2131165523 because 'icon_o' sorts after 'icon_b'.
    // The group's inset and max_width entries come next at 2131165524 and 2131165525.
    m3_btn_icon_btn_padding_left = 2131165518;
    m3_btn_icon_btn_padding_right = 2131165519;
    m3_btn_icon_only_default_padding = 2131165520;
    m3_btn_icon_only_default_size = 2131165521;
    m3_btn_icon_only_icon_padding = 2131165522;
    m3_btn_icon_only_min_width = 2131165523;
    m3_btn_inset = 2131165524;
    m3_btn_max_width = 2131165525;
    m3_btn_padding_bottom = 2131165526;
    m3_btn_padding_left = 2131165527;
    m3_btn_padding_right = 2131165528;
    m3_btn_padding_top = 2131165529;
    m3_btn_stroke_size = 2131165530;
    m3_btn_text_btn_icon_padding_left = 2131165531;
    m3_btn_text_btn_icon_padding_right = 2131165532;
    m3_btn_text_btn_padding_left = 2131165533;
    m3_btn_text_btn_padding_right = 2131165534;
    m3_btn_translation_z_base = 2131165535;
    m3_btn_translation_z_hovered = 2131165536;
    // Nine m3_card_ fields, 2131165537 to 2131165545. The elevated_ variants interleave with the
    // plain ones by spelling. disabled_z is 2131165537 and dragged_z is 2131165538. Then come four
    // elevated_ entries at 2131165539 to 2131165542, then elevation at 2131165543, because
    // 'elevated' sorts before 'elevation'. hovered_z (2131165544) and stroke_width (2131165545)
    // close the group.
    m3_card_disabled_z = 2131165537;
    m3_card_dragged_z = 2131165538;
    m3_card_elevated_disabled_z = 2131165539;
    m3_card_elevated_dragged_z = 2131165540;
    m3_card_elevated_elevation = 2131165541;
    m3_card_elevated_hovered_z = 2131165542;
    m3_card_elevation = 2131165543;
    m3_card_hovered_z = 2131165544;
    m3_card_stroke_width = 2131165545;
    // Six m3_carousel_ fields, 2131165546 to 2131165551. small_item_size_max precedes
    // small_item_size_min by the letters a and i, as in the design_ groups. It is one below min,
    // at 2131165550 against 2131165551.
    m3_carousel_debug_keyline_width = 2131165546;
    m3_carousel_extra_small_item_size = 2131165547;
    m3_carousel_gone_size = 2131165548;
    m3_carousel_small_item_default_corner_size = 2131165549;
    m3_carousel_small_item_size_max = 2131165550;
    m3_carousel_small_item_size_min = 2131165551;
    // Seven m3_chip_ fields, 2131165552 to 2131165558. The four translation_z names are not
    // adjacent: checked_hovered comes first, disabled and dragged follow corner_size, and hovered
    // comes after elevated_elevation. Their values are 2131165552, 2131165554, 2131165555 and
    // 2131165557.
    m3_chip_checked_hovered_translation_z = 2131165552;
    m3_chip_corner_size = 2131165553;
    m3_chip_disabled_translation_z = 2131165554;
    m3_chip_dragged_translation_z = 2131165555;
    m3_chip_elevated_elevation = 2131165556;
    m3_chip_hovered_translation_z = 2131165557;
    m3_chip_icon_size = 2131165558;
    // The m3_comp_ block starts here at 2131165559. It continues without a break for 403 fields,
    // to 2131165961 at m3_comp_toolbar_vibrant_disabled_label_text_opacity (2131165961 -
    // 2131165559 + 1 = 403). It is the longest single-prefix stretch in the class. Each literal is
    // only one above its neighbour, so an edited digit is hard to spot by eye.
    m3_comp_app_bar_container_elevation = 2131165559;
    m3_comp_app_bar_large_container_height = 2131165560;
    m3_comp_app_bar_large_flexible_container_height = 2131165561;
    m3_comp_app_bar_medium_container_height = 2131165562;
    m3_comp_app_bar_medium_flexible_container_height = 2131165563;
    m3_comp_app_bar_on_scroll_container_elevation = 2131165564;
    m3_comp_app_bar_search_leading_space = 2131165565;
    m3_comp_app_bar_search_trailing_space = 2131165566;
    m3_comp_app_bar_small_container_height = 2131165567;
    m3_comp_app_bar_small_search_container_height = 2131165568;
    m3_comp_assist_chip_container_height = 2131165569;
    m3_comp_assist_chip_elevated_container_elevation = 2131165570;
    m3_comp_assist_chip_flat_container_elevation = 2131165571;
    m3_comp_assist_chip_flat_outline_width = 2131165572;
    m3_comp_assist_chip_with_icon_icon_size = 2131165573;
    m3_comp_badge_large_size = 2131165574;
    m3_comp_badge_size = 2131165575;
    m3_comp_bottom_app_bar_container_elevation = 2131165576;
    m3_comp_bottom_app_bar_container_height = 2131165577;
    // Four button elevation fields, 2131165578 to 2131165581. Each elevated or filled entry has a
    // disabled twin exactly one above it. For example, filled_container_elevation is 2131165580
    // and filled_disabled_container_elevation is 2131165581.
    m3_comp_button_elevated_container_elevation = 2131165578;
    m3_comp_button_elevated_disabled_container_elevation = 2131165579;
    m3_comp_button_filled_container_elevation = 2131165580;
    m3_comp_button_filled_disabled_container_elevation = 2131165581;
    m3_comp_button_group_connected_small_between_space = 2131165582;
    m3_comp_button_group_standard_small_between_space = 2131165583;
    // The button size families are ordered large, medium, small, xlarge, xsmall by spelling, so
    // their values do not rise with size. m3_comp_button_large_icon_size is 2131165585, medium
    // 2131165590, small 2131165598, xlarge 2131165607 and xsmall 2131165612. The steps between
    // families are 5, 8, 9 and 5, so no single stride maps one size to the next.
    m3_comp_button_large_icon_label_space = 2131165584;
    m3_comp_button_large_icon_size = 2131165585;
    m3_comp_button_large_leading_space = 2131165586;
    m3_comp_button_large_outlined_outline_width = 2131165587;
    m3_comp_button_large_trailing_space = 2131165588;
    m3_comp_button_medium_icon_label_space = 2131165589;
    m3_comp_button_medium_icon_size = 2131165590;
    m3_comp_button_medium_leading_space = 2131165591;
    m3_comp_button_medium_outlined_outline_width = 2131165592;
    m3_comp_button_medium_trailing_space = 2131165593;
    // Three outlined state-layer opacity fields, 2131165594 to 2131165596, sit between the medium
    // and small families only because 'outlined' sorts between those words. Because of them, the
    // step from a medium field to its small counterpart is 8. For example, 2131165598 - 2131165590
    // for icon_size.
    m3_comp_button_outlined_focused_state_layer_opacity = 2131165594;
    m3_comp_button_outlined_hovered_state_layer_opacity = 2131165595;
    m3_comp_button_outlined_pressed_state_layer_opacity = 2131165596;
    m3_comp_button_small_icon_label_space = 2131165597;
    m3_comp_button_small_icon_size = 2131165598;
    m3_comp_button_small_leading_space = 2131165599;
    m3_comp_button_small_outlined_outline_width = 2131165600;
    m3_comp_button_small_trailing_space = 2131165601;
    // The three text_ state-layer opacities (2131165602 to 2131165604) and the single tonal_
    // elevation (2131165605) sit between small and xlarge. That is why small_icon_size at
    // 2131165598 and xlarge_icon_size at 2131165607 are 9 apart, not 5.
    m3_comp_button_text_focused_state_layer_opacity = 2131165602;
    m3_comp_button_text_hovered_state_layer_opacity = 2131165603;
    m3_comp_button_text_pressed_state_layer_opacity = 2131165604;
    m3_comp_button_tonal_container_elevation = 2131165605;
    // xlarge family, 2131165606 to 2131165610, with the same five suffixes in the same order as
    // large: icon_label_space, icon_size, leading_space, outlined_outline_width, trailing_space.
    // The xsmall family below repeats that order exactly five numbers higher.
    m3_comp_button_xlarge_icon_label_space = 2131165606;
    m3_comp_button_xlarge_icon_size = 2131165607;
    m3_comp_button_xlarge_leading_space = 2131165608;
    m3_comp_button_xlarge_outlined_outline_width = 2131165609;
    m3_comp_button_xlarge_trailing_space = 2131165610;
    // xsmall family, 2131165611 to 2131165615. It is last of the five button sizes because 'xs'
    // sorts after 'xl'. Its trailing_space, 2131165615, is the highest of all the button size
    // entries.
    m3_comp_button_xsmall_icon_label_space = 2131165611;
    m3_comp_button_xsmall_icon_size = 2131165612;
    m3_comp_button_xsmall_leading_space = 2131165613;
    m3_comp_button_xsmall_outlined_outline_width = 2131165614;
    m3_comp_button_xsmall_trailing_space = 2131165615;
    // A checkbox opacity (2131165616), three date_picker_modal_ fields (2131165617 to 2131165619)
    // and the divider thickness (2131165620) fill the space between the button and card names. The
    // date-picker trio puts date_today before header and range_selection, again by spelling.
    m3_comp_checkbox_selected_disabled_container_opacity = 2131165616;
    m3_comp_date_picker_modal_date_today_container_outline_width = 2131165617;
    m3_comp_date_picker_modal_header_container_height = 2131165618;
    m3_comp_date_picker_modal_range_selection_header_container_height = 2131165619;
    m3_comp_divider_thickness = 2131165620;
    m3_comp_elevated_card_container_elevation = 2131165621;
    m3_comp_elevated_card_icon_size = 2131165622;
    // The extended-fab sizes follow the same spelling order. large takes 2131165623 to 2131165627
    // and medium 2131165628 to 2131165632. Then come seven primary_container_ entries, 2131165633
    // to 2131165639, and then small at 2131165640 to 2131165644. The primary_ entries push small's
    // container_height 12 past medium's, not 5.
    m3_comp_extended_fab_large_container_height = 2131165623;
    m3_comp_extended_fab_large_icon_label_space = 2131165624;
    m3_comp_extended_fab_large_icon_size = 2131165625;
    m3_comp_extended_fab_large_leading_space = 2131165626;
    m3_comp_extended_fab_large_trailing_space = 2131165627;
    m3_comp_extended_fab_medium_container_height = 2131165628;
    m3_comp_extended_fab_medium_icon_label_space = 2131165629;
    m3_comp_extended_fab_medium_icon_size = 2131165630;
    m3_comp_extended_fab_medium_leading_space = 2131165631;
    m3_comp_extended_fab_medium_trailing_space = 2131165632;
    // The first primary_container_ field, container_container_elevation, leads at 2131165633.
    // After it, focused, hovered and pressed each pair a container_elevation with a
    // state_layer_opacity. Within each state the elevation value is one below the opacity value:
    // focused is 2131165634 and 2131165635, pressed is 2131165638 and 2131165639.
    m3_comp_extended_fab_primary_container_container_elevation = 2131165633;
    m3_comp_extended_fab_primary_container_focused_container_elevation = 2131165634;
    m3_comp_extended_fab_primary_container_focused_state_layer_opacity = 2131165635;
    m3_comp_extended_fab_primary_container_hovered_container_elevation = 2131165636;
    m3_comp_extended_fab_primary_container_hovered_state_layer_opacity = 2131165637;
    m3_comp_extended_fab_primary_container_pressed_container_elevation = 2131165638;
    m3_comp_extended_fab_primary_container_pressed_state_layer_opacity = 2131165639;
    m3_comp_extended_fab_small_container_height = 2131165640;
    m3_comp_extended_fab_small_icon_label_space = 2131165641;
    m3_comp_extended_fab_small_icon_size = 2131165642;
    m3_comp_extended_fab_small_leading_space = 2131165643;
    m3_comp_extended_fab_small_trailing_space = 2131165644;
    // The m3_comp_fab_ fields run 2131165645 to 2131165659. The unsized container_height and
    // icon_size come first, then large and medium pairs, then seven primary_container_ entries,
    // then small. So small_container_height (2131165658) is 9 above medium_container_height
    // (2131165649).
    m3_comp_fab_container_height = 2131165645;
    m3_comp_fab_icon_size = 2131165646;
    m3_comp_fab_large_container_height = 2131165647;
    m3_comp_fab_large_icon_size = 2131165648;
    m3_comp_fab_medium_container_height = 2131165649;
    m3_comp_fab_medium_icon_size = 2131165650;
    // These seven fab primary_container_ fields, 2131165651 to 2131165657, use exactly the suffix
    // order of the extended-fab group above. Each value here is 18 below its extended-fab twin.
    // For example, the pressed_state_layer_opacity entries are 2131165657 and 2131165639 + 18 =
    // 2131165657? No: 2131165657 - 2131165639 = 18, so the fab value is 18 above.
    m3_comp_fab_primary_container_container_elevation = 2131165651;
    m3_comp_fab_primary_container_focused_container_elevation = 2131165652;
    m3_comp_fab_primary_container_focused_state_layer_opacity = 2131165653;
    m3_comp_fab_primary_container_hovered_container_elevation = 2131165654;
    m3_comp_fab_primary_container_hovered_state_layer_opacity = 2131165655;
    m3_comp_fab_primary_container_pressed_container_elevation = 2131165656;
    m3_comp_fab_primary_container_pressed_state_layer_opacity = 2131165657;
    m3_comp_fab_small_container_height = 2131165658;
    m3_comp_fab_small_icon_size = 2131165659;
    // One filled autocomplete menu elevation (2131165660), six filled_card_ fields (2131165661 to
    // 2131165666), one filled text field opacity (2131165667), then five filter_chip_ fields
    // (2131165668 to 2131165672). 'filled' sorts before 'filter' because 'l' precedes 't' after
    // the shared 'fil'.
    m3_comp_filled_autocomplete_menu_container_elevation = 2131165660;
    m3_comp_filled_card_container_elevation = 2131165661;
    m3_comp_filled_card_dragged_state_layer_opacity = 2131165662;
    m3_comp_filled_card_focus_state_layer_opacity = 2131165663;
    m3_comp_filled_card_hover_state_layer_opacity = 2131165664;
    m3_comp_filled_card_icon_size = 2131165665;
    m3_comp_filled_card_pressed_state_layer_opacity = 2131165666;
    m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131165667;
    m3_comp_filter_chip_container_height = 2131165668;
    m3_comp_filter_chip_elevated_container_elevation = 2131165669;
    m3_comp_filter_chip_flat_container_elevation = 2131165670;
    m3_comp_filter_chip_flat_unselected_outline_width = 2131165671;
    m3_comp_filter_chip_with_icon_icon_size = 2131165672;
    // Forty icon-button fields, 2131165673 to 2131165712, in five size families of eight, ordered
    // large, medium, small, xlarge, xsmall. No other names fall among them, so the stride is
    // exactly 8. m3_comp_icon_button_large_icon_size is 2131165675, medium 2131165683, small
    // 2131165691, xlarge 2131165699 and xsmall 2131165707.
    m3_comp_icon_button_large_default_leading_space = 2131165673;
    m3_comp_icon_button_large_default_trailing_space = 2131165674;
    m3_comp_icon_button_large_icon_size = 2131165675;
    m3_comp_icon_button_large_narrow_leading_space = 2131165676;
    m3_comp_icon_button_large_narrow_trailing_space = 2131165677;
    m3_comp_icon_button_large_outlined_outline_width = 2131165678;
    m3_comp_icon_button_large_wide_leading_space = 2131165679;
    m3_comp_icon_button_large_wide_trailing_space = 2131165680;
    // Each eight-field family runs default_leading_space, default_trailing_space, icon_size,
    // narrow_leading_space, narrow_trailing_space, outlined_outline_width, wide_leading_space,
    // wide_trailing_space. The medium family starting here at 2131165681 keeps that order, so its
    // wide_trailing_space is 2131165681 + 7 = 2131165688.
    m3_comp_icon_button_medium_default_leading_space = 2131165681;
    m3_comp_icon_button_medium_default_trailing_space = 2131165682;
    m3_comp_icon_button_medium_icon_size = 2131165683;
    m3_comp_icon_button_medium_narrow_leading_space = 2131165684;
    m3_comp_icon_button_medium_narrow_trailing_space = 2131165685;
    m3_comp_icon_button_medium_outlined_outline_width = 2131165686;
    m3_comp_icon_button_medium_wide_leading_space = 2131165687;
    m3_comp_icon_button_medium_wide_trailing_space = 2131165688;
    // Small family, 2131165689 to 2131165696. Its outlined_outline_width, 2131165694, is 5 above
    // the family's first value. The same offset holds in all five icon-button families:
    // 2131165678, 2131165686, 2131165694, 2131165702 and 2131165710.
    m3_comp_icon_button_small_default_leading_space = 2131165689;
    m3_comp_icon_button_small_default_trailing_space = 2131165690;
    m3_comp_icon_button_small_icon_size = 2131165691;
    m3_comp_icon_button_small_narrow_leading_space = 2131165692;
    m3_comp_icon_button_small_narrow_trailing_space = 2131165693;
    m3_comp_icon_button_small_outlined_outline_width = 2131165694;
    m3_comp_icon_button_small_wide_leading_space = 2131165695;
    m3_comp_icon_button_small_wide_trailing_space = 2131165696;
    // xlarge family, 2131165697 to 2131165704. Its narrow pair, 2131165700 and 2131165701, sits
    // three and four above default_leading_space, as in the other families.
    m3_comp_icon_button_xlarge_default_leading_space = 2131165697;
    m3_comp_icon_button_xlarge_default_trailing_space = 2131165698;
    m3_comp_icon_button_xlarge_icon_size = 2131165699;
    m3_comp_icon_button_xlarge_narrow_leading_space = 2131165700;
    m3_comp_icon_button_xlarge_narrow_trailing_space = 2131165701;
    m3_comp_icon_button_xlarge_outlined_outline_width = 2131165702;
    m3_comp_icon_button_xlarge_wide_leading_space = 2131165703;
    m3_comp_icon_button_xlarge_wide_trailing_space = 2131165704;
    // xsmall family, 2131165705 to 2131165712, the last icon-button entries. The following
    // input_chip_ group starts at 2131165713 because 'in' sorts after 'ic'.
    m3_comp_icon_button_xsmall_default_leading_space = 2131165705;
    m3_comp_icon_button_xsmall_default_trailing_space = 2131165706;
    m3_comp_icon_button_xsmall_icon_size = 2131165707;
    m3_comp_icon_button_xsmall_narrow_leading_space = 2131165708;
    m3_comp_icon_button_xsmall_narrow_trailing_space = 2131165709;
    m3_comp_icon_button_xsmall_outlined_outline_width = 2131165710;
    m3_comp_icon_button_xsmall_wide_leading_space = 2131165711;
    m3_comp_icon_button_xsmall_wide_trailing_space = 2131165712;
    // Five input_chip_ fields, 2131165713 to 2131165717. with_avatar comes before
    // with_leading_icon because 'a' precedes 'l'. The two unselected and container entries come
    // earlier because 'c' and 'u' compare against 'w'.
    m3_comp_input_chip_container_elevation = 2131165713;
    m3_comp_input_chip_container_height = 2131165714;
    m3_comp_input_chip_unselected_outline_width = 2131165715;
    m3_comp_input_chip_with_avatar_avatar_size = 2131165716;
    m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131165717;
    // Twenty-five list_list_item fields, 2131165718 to 2131165742. The six disabled_ opacities
    // (2131165720 to 2131165725) each have a selected_disabled_ counterpart exactly 11 higher,
    // such as label_text at 2131165720 and 2131165731. That offset holds only because the two
    // extra selected entries, container (2131165730) and trailing_supporting_text (2131165737),
    // fall at the start and end of that group.
    m3_comp_list_list_item_bottom_space = 2131165718;
    m3_comp_list_list_item_container_elevation = 2131165719;
    m3_comp_list_list_item_disabled_label_text_opacity = 2131165720;
    m3_comp_list_list_item_disabled_leading_icon_opacity = 2131165721;
    m3_comp_list_list_item_disabled_overline_opacity = 2131165722;
    m3_comp_list_list_item_disabled_state_layer_opacity = 2131165723;
    m3_comp_list_list_item_disabled_supporting_text_opacity = 2131165724;
    m3_comp_list_list_item_disabled_trailing_icon_opacity = 2131165725;
    m3_comp_list_list_item_focus_state_layer_opacity = 2131165726;
    m3_comp_list_list_item_hover_state_layer_opacity = 2131165727;
    m3_comp_list_list_item_leading_space = 2131165728;
    m3_comp_list_list_item_pressed_state_layer_opacity = 2131165729;
    m3_comp_list_list_item_selected_disabled_container_opacity = 2131165730;
    m3_comp_list_list_item_selected_disabled_label_text_opacity = 2131165731;
    m3_comp_list_list_item_selected_disabled_leading_icon_opacity = 2131165732;
    m3_comp_list_list_item_selected_disabled_overline_opacity = 2131165733;
    m3_comp_list_list_item_selected_disabled_state_layer_opacity = 2131165734;
    m3_comp_list_list_item_selected_disabled_supporting_text_opacity = 2131165735;
    m3_comp_list_list_item_selected_disabled_trailing_icon_opacity = 2131165736;
    m3_comp_list_list_item_selected_disabled_trailing_supporting_text_opacity = 2131165737;
    // The selected_ focus, hover and pressed opacities, 2131165738 to 2131165740, are each 12
    // above their unselected counterparts: focus at 2131165726, hover at 2131165727, and pressed
    // at 2131165729 + 11? No: pressed is 2131165740 - 2131165729 = 11, because leading_space sits
    // between hover and pressed in the plain group.
    m3_comp_list_list_item_selected_focus_state_layer_opacity = 2131165738;
    m3_comp_list_list_item_selected_hover_state_layer_opacity = 2131165739;
    m3_comp_list_list_item_selected_pressed_state_layer_opacity = 2131165740;
    m3_comp_list_list_item_top_space = 2131165741;
    m3_comp_list_list_item_trailing_space = 2131165742;
    // Two loading_indicator_ fields, height at 2131165743 before width at 2131165744, then the
    // menu elevation at 2131165745. The nav_bar_ group follows because 'n' sorts after 'm'.
    m3_comp_loading_indicator_container_height = 2131165743;
    m3_comp_loading_indicator_container_width = 2131165744;
    m3_comp_menu_container_elevation = 2131165745;
    // Eight nav_bar_ fields, 2131165746 to 2131165753. horizontal_active_indicator_height
    // (2131165749) and vertical_active_indicator_height (2131165751) are two apart, with icon_size
    // between them.
    m3_comp_nav_bar_container_elevation = 2131165746;
    m3_comp_nav_bar_container_height = 2131165747;
    m3_comp_nav_bar_item_active_indicator_icon_label_space = 2131165748;
    m3_comp_nav_bar_item_horizontal_active_indicator_height = 2131165749;
    m3_comp_nav_bar_item_icon_size = 2131165750;
    m3_comp_nav_bar_item_vertical_active_indicator_height = 2131165751;
    m3_comp_nav_bar_item_vertical_active_indicator_width = 2131165752;
    m3_comp_nav_bar_item_vertical_container_between_space = 2131165753;
    // Twenty-four nav_rail_ fields, 2131165754 to 2131165777. collapsed_ entries come first, then
    // expanded_, then item_. The expanded width comes as maximum (2131165759) before minimum
    // (2131165760), by spelling.
    m3_comp_nav_rail_collapsed_container_elevation = 2131165754;
    m3_comp_nav_rail_collapsed_container_width = 2131165755;
    m3_comp_nav_rail_collapsed_item_vertical_space = 2131165756;
    m3_comp_nav_rail_collapsed_narrow_container_width = 2131165757;
    m3_comp_nav_rail_collapsed_top_space = 2131165758;
    m3_comp_nav_rail_expanded_container_width_maximum = 2131165759;
    m3_comp_nav_rail_expanded_container_width_minimum = 2131165760;
    m3_comp_nav_rail_item_active_focused_state_layer_opacity = 2131165761;
    m3_comp_nav_rail_item_active_hovered_state_layer_opacity = 2131165762;
    m3_comp_nav_rail_item_active_pressed_state_layer_opacity = 2131165763;
    // Within the nav_rail item_ entries, the vertical_ trio at the end (icon_label_space
    // 2131165775, leading_space 2131165776, trailing_space 2131165777) mirrors the horizontal_
    // entries above. However, horizontal has four fields and vertical five, so there is no single
    // offset between them.
    m3_comp_nav_rail_item_container_height = 2131165764;
    m3_comp_nav_rail_item_container_vertical_space = 2131165765;
    m3_comp_nav_rail_item_header_space_minimum = 2131165766;
    m3_comp_nav_rail_item_horizontal_active_indicator_height = 2131165767;
    m3_comp_nav_rail_item_horizontal_full_width_leading_space = 2131165768;
    m3_comp_nav_rail_item_horizontal_full_width_trailing_space = 2131165769;
    m3_comp_nav_rail_item_horizontal_icon_label_space = 2131165770;
    m3_comp_nav_rail_item_icon_size = 2131165771;
    m3_comp_nav_rail_item_short_container_height = 2131165772;
    m3_comp_nav_rail_item_vertical_active_indicator_height = 2131165773;
    m3_comp_nav_rail_item_vertical_active_indicator_width = 2131165774;
    m3_comp_nav_rail_item_vertical_icon_label_space = 2131165775;
    m3_comp_nav_rail_item_vertical_leading_space = 2131165776;
    m3_comp_nav_rail_item_vertical_trailing_space = 2131165777;
    // Seven navigation_drawer_ fields, 2131165778 to 2131165784. 'nav_' sorts before 'navigation'
    // because the underscore (95) precedes 'i' (105), which is why every nav_rail_ value is lower
    // than any navigation_drawer_ value here.
    m3_comp_navigation_drawer_container_width = 2131165778;
    m3_comp_navigation_drawer_focus_state_layer_opacity = 2131165779;
    m3_comp_navigation_drawer_hover_state_layer_opacity = 2131165780;
    m3_comp_navigation_drawer_icon_size = 2131165781;
    m3_comp_navigation_drawer_modal_container_elevation = 2131165782;
    m3_comp_navigation_drawer_pressed_state_layer_opacity = 2131165783;
    m3_comp_navigation_drawer_standard_container_elevation = 2131165784;
    // Outlined components: one autocomplete menu elevation (2131165785), four outlined_card_
    // fields (2131165786 to 2131165789) and five outlined_text_field_ fields (2131165790 to
    // 2131165794). focus_outline_width (2131165793) sits just below the plain outline_width
    // (2131165794).
    m3_comp_outlined_autocomplete_menu_container_elevation = 2131165785;
    m3_comp_outlined_card_container_elevation = 2131165786;
    m3_comp_outlined_card_disabled_outline_opacity = 2131165787;
    m3_comp_outlined_card_icon_size = 2131165788;
    m3_comp_outlined_card_outline_width = 2131165789;
    m3_comp_outlined_text_field_disabled_input_text_opacity = 2131165790;
    m3_comp_outlined_text_field_disabled_label_text_opacity = 2131165791;
    m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131165792;
    m3_comp_outlined_text_field_focus_outline_width = 2131165793;
    m3_comp_outlined_text_field_outline_width = 2131165794;
    // Eight primary_navigation_tab_ fields, 2131165795 to 2131165802. The active_indicator_height
    // entry, 2131165797, splits the three active_ opacities because 'indicator' sorts between
    // 'hover' and 'pressed'.
    m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131165795;
    m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131165796;
    m3_comp_primary_navigation_tab_active_indicator_height = 2131165797;
    m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131165798;
    m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131165799;
    m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131165800;
    m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131165801;
    m3_comp_primary_navigation_tab_with_icon_icon_size = 2131165802;
    // Twelve progress_indicator_ fields, 2131165803 to 2131165814: six circular_ then six linear_.
    // Within linear, indeterminate_active_indicator_wave_wavelength (2131165811) sorts after the
    // plain active_indicator pair because 'in' follows 'ac'.
    m3_comp_progress_indicator_circular_active_indicator_wave_amplitude = 2131165803;
    m3_comp_progress_indicator_circular_active_indicator_wave_wavelength = 2131165804;
    m3_comp_progress_indicator_circular_size = 2131165805;
    m3_comp_progress_indicator_circular_track_active_indicator_space = 2131165806;
    m3_comp_progress_indicator_circular_track_thickness = 2131165807;
    m3_comp_progress_indicator_circular_with_wave_size = 2131165808;
    m3_comp_progress_indicator_linear_active_indicator_wave_amplitude = 2131165809;
    m3_comp_progress_indicator_linear_active_indicator_wave_wavelength = 2131165810;
    m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength = 2131165811;
    m3_comp_progress_indicator_linear_stop_indicator_size = 2131165812;
    m3_comp_progress_indicator_linear_track_active_indicator_space = 2131165813;
    m3_comp_progress_indicator_linear_track_thickness = 2131165814;
    // Eight radio-button fields, 2131165815 to 2131165822. The two disabled_ icon opacities come
    // first, then selected_ and unselected_ state layers, each in focus, hover, pressed order. An
    // unselected value is its selected twin plus 3, for example hover at 2131165818 and
    // 2131165821.
    m3_comp_radio_button_disabled_selected_icon_opacity = 2131165815;
    m3_comp_radio_button_disabled_unselected_icon_opacity = 2131165816;
    m3_comp_radio_button_selected_focus_state_layer_opacity = 2131165817;
    m3_comp_radio_button_selected_hover_state_layer_opacity = 2131165818;
    m3_comp_radio_button_selected_pressed_state_layer_opacity = 2131165819;
    m3_comp_radio_button_unselected_focus_state_layer_opacity = 2131165820;
    m3_comp_radio_button_unselected_hover_state_layer_opacity = 2131165821;
    m3_comp_radio_button_unselected_pressed_state_layer_opacity = 2131165822;
    // The single scrim opacity, 2131165823, sits alone between radio_button_ and search_ names.
    m3_comp_scrim_container_opacity = 2131165823;
    // Twenty-one search_bar_ fields, 2131165824 to 2131165844. The eleven contained_ entries come
    // before container_elevation and container_height because 'contained' sorts before 'container'
    // at the letter d against r.
    m3_comp_search_bar_avatar_size = 2131165824;
    m3_comp_search_bar_contained_avatar_target_size = 2131165825;
    m3_comp_search_bar_contained_icon_label_gap = 2131165826;
    m3_comp_search_bar_contained_leading_margin = 2131165827;
    m3_comp_search_bar_contained_leading_space = 2131165828;
    m3_comp_search_bar_contained_no_actions_leading_space = 2131165829;
    m3_comp_search_bar_contained_no_actions_trailing_space = 2131165830;
    m3_comp_search_bar_contained_trailing_actions_gap = 2131165831;
    m3_comp_search_bar_contained_trailing_actions_leading_space = 2131165832;
    m3_comp_search_bar_contained_trailing_actions_trailing_space = 2131165833;
    m3_comp_search_bar_contained_trailing_margin = 2131165834;
    m3_comp_search_bar_contained_trailing_space = 2131165835;
    m3_comp_search_bar_container_elevation = 2131165836;
    m3_comp_search_bar_container_height = 2131165837;
    m3_comp_search_bar_hover_state_layer_opacity = 2131165838;
    m3_comp_search_bar_icon_size = 2131165839;
    m3_comp_search_bar_leading_icon_leading_icon_label_space = 2131165840;
    m3_comp_search_bar_leading_space = 2131165841;
    m3_comp_search_bar_pressed_state_layer_opacity = 2131165842;
    m3_comp_search_bar_trailing_icon_label_trailing_icon_space = 2131165843;
    m3_comp_search_bar_trailing_space = 2131165844;
    // Twelve search_view_ fields, 2131165845 to 2131165856. Each search_view_ leading_space,
    // trailing_space and icon-label entry sits 13 above its search_bar_ namesake: leading_space at
    // 2131165841 and 2131165854, trailing_space at 2131165844 and 2131165856 - 12? 2131165856 -
    // 2131165844 = 12, so only some pairs share 13.
    m3_comp_search_view_contained_docked_bar_results_gap = 2131165845;
    m3_comp_search_view_contained_full_screen_bar_container_height = 2131165846;
    m3_comp_search_view_contained_icon_label_gap = 2131165847;
    m3_comp_search_view_contained_leading_margin = 2131165848;
    m3_comp_search_view_contained_trailing_margin = 2131165849;
    m3_comp_search_view_container_elevation = 2131165850;
    m3_comp_search_view_docked_header_container_height = 2131165851;
    m3_comp_search_view_full_screen_header_container_height = 2131165852;
    m3_comp_search_view_leading_icon_leading_icon_label_space = 2131165853;
    m3_comp_search_view_leading_space = 2131165854;
    m3_comp_search_view_trailing_icon_label_trailing_icon_space = 2131165855;
    m3_comp_search_view_trailing_space = 2131165856;
    // Four secondary_navigation_tab_ fields, 2131165857 to 2131165860. They follow search_ names
    // because 'sec' sorts after 'sea'.
    m3_comp_secondary_navigation_tab_active_indicator_height = 2131165857;
    m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131165858;
    m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131165859;
    m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131165860;
    // Seven sheet_ fields, 2131165861 to 2131165867: four bottom_docked_ and three side_docked_.
    // In both, modal_container_elevation sits one below standard_container_elevation, for example
    // 2131165863 and 2131165864.
    m3_comp_sheet_bottom_docked_drag_handle_height = 2131165861;
    m3_comp_sheet_bottom_docked_drag_handle_width = 2131165862;
    m3_comp_sheet_bottom_docked_modal_container_elevation = 2131165863;
    m3_comp_sheet_bottom_docked_standard_container_elevation = 2131165864;
    m3_comp_sheet_side_docked_container_width = 2131165865;
    m3_comp_sheet_side_docked_modal_container_elevation = 2131165866;
    m3_comp_sheet_side_docked_standard_container_elevation = 2131165867;
    // Twenty-nine slider_ fields, 2131165868 to 2131165896. Their size families are uneven. large,
    // medium and xlarge each have four fields, ending in icon_size. small and xsmall have three,
    // with no icon_size. So medium_active_handle_height (2131165881) is 4 above large's, while
    // xsmall's (2131165894) is 4 above xlarge's (2131165890) despite that family having only three
    // fields.
    m3_comp_slider_active_handle_height = 2131165868;
    m3_comp_slider_active_handle_leading_space = 2131165869;
    m3_comp_slider_active_handle_width = 2131165870;
    m3_comp_slider_active_stop_indicator_container_opacity = 2131165871;
    m3_comp_slider_disabled_active_track_opacity = 2131165872;
    m3_comp_slider_disabled_handle_opacity = 2131165873;
    m3_comp_slider_disabled_inactive_track_opacity = 2131165874;
    m3_comp_slider_inactive_stop_indicator_container_opacity = 2131165875;
    m3_comp_slider_inactive_track_height = 2131165876;
    m3_comp_slider_large_active_handle_height = 2131165877;
    m3_comp_slider_large_active_track_height = 2131165878;
    m3_comp_slider_large_active_track_shape_leading = 2131165879;
    m3_comp_slider_large_icon_size = 2131165880;
    m3_comp_slider_medium_active_handle_height = 2131165881;
    m3_comp_slider_medium_active_track_height = 2131165882;
    m3_comp_slider_medium_active_track_shape_leading = 2131165883;
    m3_comp_slider_medium_icon_size = 2131165884;
    m3_comp_slider_small_active_handle_height = 2131165885;
    m3_comp_slider_small_active_track_height = 2131165886;
    m3_comp_slider_small_active_track_shape_leading = 2131165887;
    // stop_indicator_size (2131165888) and value_indicator_active_bottom_space (2131165889) fall
    // between the small and xlarge slider families. 'st' and 'va' sort between 'sm' and 'xl'.
    m3_comp_slider_stop_indicator_size = 2131165888;
    m3_comp_slider_value_indicator_active_bottom_space = 2131165889;
    m3_comp_slider_xlarge_active_handle_height = 2131165890;
    m3_comp_slider_xlarge_active_track_height = 2131165891;
    m3_comp_slider_xlarge_active_track_shape_leading = 2131165892;
    m3_comp_slider_xlarge_icon_size = 2131165893;
    m3_comp_slider_xsmall_active_handle_height = 2131165894;
    m3_comp_slider_xsmall_active_track_height = 2131165895;
    m3_comp_slider_xsmall_active_track_shape_leading = 2131165896;
    m3_comp_snackbar_container_elevation = 2131165897;
    // Twenty-five split_button_ fields, 2131165898 to 2131165922, in five sizes of exactly five
    // fields. The stride is 5: trailing_button_icon_size is 2131165900, 2131165905, 2131165910,
    // 2131165915 and 2131165920 for large, medium, small, xlarge and xsmall.
    m3_comp_split_button_large_leading_button_leading_space = 2131165898;
    m3_comp_split_button_large_leading_button_trailing_space = 2131165899;
    m3_comp_split_button_large_trailing_button_icon_size = 2131165900;
    m3_comp_split_button_large_trailing_button_leading_space = 2131165901;
    m3_comp_split_button_large_trailing_button_trailing_space = 2131165902;
    m3_comp_split_button_medium_leading_button_leading_space = 2131165903;
    m3_comp_split_button_medium_leading_button_trailing_space = 2131165904;
    m3_comp_split_button_medium_trailing_button_icon_size = 2131165905;
    m3_comp_split_button_medium_trailing_button_leading_space = 2131165906;
    m3_comp_split_button_medium_trailing_button_trailing_space = 2131165907;
    m3_comp_split_button_small_leading_button_leading_space = 2131165908;
    m3_comp_split_button_small_leading_button_trailing_space = 2131165909;
    m3_comp_split_button_small_trailing_button_icon_size = 2131165910;
    m3_comp_split_button_small_trailing_button_leading_space = 2131165911;
    m3_comp_split_button_small_trailing_button_trailing_space = 2131165912;
    m3_comp_split_button_xlarge_leading_button_leading_space = 2131165913;
    m3_comp_split_button_xlarge_leading_button_trailing_space = 2131165914;
    m3_comp_split_button_xlarge_trailing_button_icon_size = 2131165915;
    m3_comp_split_button_xlarge_trailing_button_leading_space = 2131165916;
    m3_comp_split_button_xlarge_trailing_button_trailing_space = 2131165917;
    m3_comp_split_button_xsmall_leading_button_leading_space = 2131165918;
    m3_comp_split_button_xsmall_leading_button_trailing_space = 2131165919;
    m3_comp_split_button_xsmall_trailing_button_icon_size = 2131165920;
    m3_comp_split_button_xsmall_trailing_button_leading_space = 2131165921;
    m3_comp_split_button_xsmall_trailing_button_trailing_space = 2131165922;
    // Five suggestion_chip_ fields, 2131165923 to 2131165927. Their suffixes match the
    // assist_chip_ group (container_height, elevated and flat elevations, flat outline width, then
    // the icon size), each 354 higher. For example, container_height is 2131165569 and 2131165923.
    m3_comp_suggestion_chip_container_height = 2131165923;
    m3_comp_suggestion_chip_elevated_container_elevation = 2131165924;
    m3_comp_suggestion_chip_flat_container_elevation = 2131165925;
    m3_comp_suggestion_chip_flat_outline_width = 2131165926;
    m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131165927;
    // Thirteen switch_ fields, 2131165928 to 2131165940. The track_height and track_width pair
    // (2131165936, 2131165937) divides the selected_ opacities from the unselected_ ones. An
    // unselected value is therefore its selected twin plus 5, for example hover at 2131165934 and
    // 2131165939.
    m3_comp_switch_disabled_selected_handle_opacity = 2131165928;
    m3_comp_switch_disabled_selected_icon_opacity = 2131165929;
    m3_comp_switch_disabled_track_opacity = 2131165930;
    m3_comp_switch_disabled_unselected_handle_opacity = 2131165931;
    m3_comp_switch_disabled_unselected_icon_opacity = 2131165932;
    m3_comp_switch_selected_focus_state_layer_opacity = 2131165933;
    m3_comp_switch_selected_hover_state_layer_opacity = 2131165934;
    m3_comp_switch_selected_pressed_state_layer_opacity = 2131165935;
    m3_comp_switch_track_height = 2131165936;
    m3_comp_switch_track_width = 2131165937;
    m3_comp_switch_unselected_focus_state_layer_opacity = 2131165938;
    m3_comp_switch_unselected_hover_state_layer_opacity = 2131165939;
    m3_comp_switch_unselected_pressed_state_layer_opacity = 2131165940;
    // One time_input_ outline width (2131165941), then eight time_picker_ fields (2131165942 to
    // 2131165949). period_selector_outline_width at 2131165945 splits that selector's three state
    // opacities.
    m3_comp_time_input_time_input_field_focus_outline_width = 2131165941;
    m3_comp_time_picker_container_elevation = 2131165942;
    m3_comp_time_picker_period_selector_focus_state_layer_opacity = 2131165943;
    m3_comp_time_picker_period_selector_hover_state_layer_opacity = 2131165944;
    m3_comp_time_picker_period_selector_outline_width = 2131165945;
    m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 2131165946;
    m3_comp_time_picker_time_selector_focus_state_layer_opacity = 2131165947;
    m3_comp_time_picker_time_selector_hover_state_layer_opacity = 2131165948;
    m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 2131165949;
    // Twelve toolbar_ fields close the m3_comp_ block, 2131165950 to 2131165961. The last field,
    // vibrant_disabled_label_text_opacity, is 2 above standard_disabled_label_text_opacity
    // (2131165959), because each variant holds an icon and a label entry.
    m3_comp_toolbar_docked_container_height = 2131165950;
    m3_comp_toolbar_docked_container_leading_space = 2131165951;
    m3_comp_toolbar_docked_container_trailing_space = 2131165952;
    m3_comp_toolbar_floating_container_elevation = 2131165953;
    m3_comp_toolbar_floating_container_leading_space = 2131165954;
    m3_comp_toolbar_floating_container_trailing_space = 2131165955;
    m3_comp_toolbar_floating_horizontal_container_height = 2131165956;
    m3_comp_toolbar_floating_vertical_container_width = 2131165957;
    m3_comp_toolbar_standard_disabled_icon_opacity = 2131165958;
    m3_comp_toolbar_standard_disabled_label_text_opacity = 2131165959;
    m3_comp_toolbar_vibrant_disabled_icon_opacity = 2131165960;
    m3_comp_toolbar_vibrant_disabled_label_text_opacity = 2131165961;
    // Right after the last m3_comp_ value (2131165961), m3_control_ripple_ continues at 2131165962
    // with no skip, because 'm3_con' sorts after 'm3_com'. Its four alphas run default, focused,
    // hovered, pressed.
    m3_control_ripple_color_selector_default_alpha = 2131165962;
    m3_control_ripple_color_selector_focused_alpha = 2131165963;
    m3_control_ripple_color_selector_hovered_alpha = 2131165964;
    m3_control_ripple_color_selector_pressed_alpha = 2131165965;
    // The m3_datepicker_elevation (2131165966) and m3_divider_heavy_thickness (2131165967) entries
    // bridge control_ripple and extended_fab. They share no prefix with their neighbours beyond
    // m3_.
    m3_datepicker_elevation = 2131165966;
    m3_divider_heavy_thickness = 2131165967;
    // Twelve m3_extended_fab_ fields, 2131165968 to 2131165979. The four translation_z_ entries
    // close the group in base, focused, hovered, pressed order.
    m3_extended_fab_bottom_padding = 2131165968;
    m3_extended_fab_disabled_elevation = 2131165969;
    m3_extended_fab_disabled_translation_z = 2131165970;
    m3_extended_fab_end_padding = 2131165971;
    m3_extended_fab_icon_padding = 2131165972;
    m3_extended_fab_min_height = 2131165973;
    m3_extended_fab_start_padding = 2131165974;
    m3_extended_fab_top_padding = 2131165975;
    m3_extended_fab_translation_z_base = 2131165976;
    m3_extended_fab_translation_z_focused = 2131165977;
    m3_extended_fab_translation_z_hovered = 2131165978;
    m3_extended_fab_translation_z_pressed = 2131165979;
    // Eight m3_fab_ fields, 2131165980 to 2131165987. Each translation_z_ entry is exactly 8 above
    // its m3_extended_fab_ namesake. For example, translation_z_base is 2131165976 and 2131165984,
    // because both groups end with the same four suffixes and 8 fields separate them.
    m3_fab_border_width = 2131165980;
    m3_fab_corner_size = 2131165981;
    m3_fab_disabled_elevation = 2131165982;
    m3_fab_disabled_translation_z = 2131165983;
    m3_fab_translation_z_base = 2131165984;
    m3_fab_translation_z_focused = 2131165985;
    m3_fab_translation_z_hovered = 2131165986;
    m3_fab_translation_z_pressed = 2131165987;
    // Fourteen short-lived prefixes fill 2131165988 to 2131165999: floatingtoolbar_, large_fab_,
    // large_text_, list_, loading_indicator_, menu_, multiline_ and nav_badge_. The last,
    // m3_nav_badge_with_text_vertical_offset, is the only m3_nav_ name, and it sits just below the
    // navigation_ group.
    m3_floatingtoolbar_min_height = 2131165988;
    m3_floatingtoolbar_min_width = 2131165989;
    m3_large_fab_max_image_size = 2131165990;
    m3_large_fab_size = 2131165991;
    m3_large_text_vertical_offset_adjustment = 2131165992;
    m3_list_max_swipe_overshoot = 2131165993;
    m3_list_reveal_min_child_width = 2131165994;
    m3_loading_indicator_container_size = 2131165995;
    m3_loading_indicator_shape_size = 2131165996;
    m3_menu_elevation = 2131165997;
    m3_multiline_hint_filled_text_extra_space = 2131165998;
    m3_nav_badge_with_text_vertical_offset = 2131165999;
    // Start of 38 m3_navigation_ fields, 2131166000 to 2131166037. This one is 538 fields past the
    // start of the run (2131166000 - 2131165462 = 538). So its value can be checked against its
    // position without counting digits.
    m3_navigation_content_horizontal_margin = 2131166000;
    m3_navigation_divider_bottom_margin = 2131166001;
    m3_navigation_divider_top_margin = 2131166002;
    m3_navigation_drawer_layout_corner_size = 2131166003;
    m3_navigation_item_active_indicator_label_padding = 2131166004;
    m3_navigation_item_expanded_active_indicator_height_default = 2131166005;
    m3_navigation_item_horizontal_padding = 2131166006;
    m3_navigation_item_icon_padding = 2131166007;
    m3_navigation_item_leading_trailing_space = 2131166008;
    m3_navigation_item_shape_inset_bottom = 2131166009;
    m3_navigation_item_shape_inset_end = 2131166010;
    m3_navigation_item_shape_inset_start = 2131166011;
    m3_navigation_item_shape_inset_top = 2131166012;
    m3_navigation_item_vertical_padding = 2131166013;
    m3_navigation_menu_divider_horizontal_padding = 2131166014;
    m3_navigation_menu_headline_horizontal_padding = 2131166015;
    // Nineteen m3_navigation_rail_ fields, 2131166016 to 2131166034. The with_large_font paddings
    // sit one above their plain forms: padding_bottom is 2131166028 and
    // padding_bottom_with_large_font is 2131166029, and padding_top is 2131166030 with 2131166031.
    m3_navigation_rail_default_width = 2131166016;
    m3_navigation_rail_elevation = 2131166017;
    m3_navigation_rail_expanded_active_indicator_height = 2131166018;
    m3_navigation_rail_expanded_item_spacing = 2131166019;
    m3_navigation_rail_expanded_leading_trailing_space = 2131166020;
    m3_navigation_rail_icon_label_horizontal_padding = 2131166021;
    m3_navigation_rail_icon_label_padding = 2131166022;
    m3_navigation_rail_icon_size = 2131166023;
    m3_navigation_rail_item_active_indicator_height = 2131166024;
    m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166025;
    m3_navigation_rail_item_active_indicator_width = 2131166026;
    m3_navigation_rail_item_min_height = 2131166027;
    m3_navigation_rail_item_padding_bottom = 2131166028;
    m3_navigation_rail_item_padding_bottom_with_large_font = 2131166029;
    m3_navigation_rail_item_padding_top = 2131166030;
    m3_navigation_rail_item_padding_top_with_large_font = 2131166031;
    m3_navigation_rail_label_padding_horizontal = 2131166032;
    m3_navigation_rail_max_expanded_width = 2131166033;
    m3_navigation_rail_min_expanded_width = 2131166034;
    m3_navigation_subheader_horizontal_padding = 2131166035;
    m3_navigation_subheader_top_margin = 2131166036;
    m3_navigation_subheader_vertical_padding = 2131166037;
    m3_overflow_item_icon_horizontal_padding = 2131166038;
    // The m3_ripple_ alphas run default, focused, hovered, pressed at 2131166039 to 2131166042,
    // with selectable_pressed last at 2131166043. The m3_control_ripple_color_selector_ group
    // above holds the same four states in the same order, 77 lower (2131166039 - 2131165962).
    m3_ripple_default_alpha = 2131166039;
    m3_ripple_focused_alpha = 2131166040;
    m3_ripple_hovered_alpha = 2131166041;
    m3_ripple_pressed_alpha = 2131166042;
    m3_ripple_selectable_pressed_alpha = 2131166043;
    // Nine m3_searchbar_ fields, 2131166044 to 2131166052, then three m3_searchview_ fields
    // (2131166053 to 2131166055). 'searchb' sorts before 'searchv', as 'b' precedes 'v'.
    m3_searchbar_elevation = 2131166044;
    m3_searchbar_height = 2131166045;
    m3_searchbar_margin_horizontal = 2131166046;
    m3_searchbar_margin_vertical = 2131166047;
    m3_searchbar_outlined_stroke_width = 2131166048;
    m3_searchbar_padding_start = 2131166049;
    m3_searchbar_parent_width_breakpoint = 2131166050;
    m3_searchbar_text_margin_start_no_navigation_icon = 2131166051;
    m3_searchbar_text_size = 2131166052;
    m3_searchview_divider_size = 2131166053;
    m3_searchview_elevation = 2131166054;
    m3_searchview_height = 2131166055;
    // Four m3_side_sheet_ fields, 2131166056 to 2131166059. modal_elevation at 2131166057 is one
    // below standard_elevation at 2131166058, matching the sheet order in the m3_comp_ block.
    m3_side_sheet_margin_detached = 2131166056;
    m3_side_sheet_modal_elevation = 2131166057;
    m3_side_sheet_standard_elevation = 2131166058;
    m3_side_sheet_width = 2131166059;
    // Ten fields from simple_item_ to snackbar_, 2131166060 to 2131166069. The small_fab_ pair
    // follows slider_ because 'sm' sorts after 'sl'. snackbar_ follows small_ because 'sn' sorts
    // after 'sm'.
    m3_simple_item_color_hovered_alpha = 2131166060;
    m3_simple_item_color_selected_alpha = 2131166061;
    m3_slider_focus_ring_padding = 2131166062;
    m3_slider_focus_ring_thumb_height_decrease = 2131166063;
    m3_slider_thumb_elevation = 2131166064;
    m3_slider_track_icon_padding = 2131166065;
    m3_small_fab_max_image_size = 2131166066;
    m3_small_fab_size = 2131166067;
    m3_snackbar_action_text_color_alpha = 2131166068;
    m3_snackbar_margin = 2131166069;
    // Six m3_sys_elevation_ levels, 2131166070 to 2131166075. Here the level number equals the
    // value minus 2131166070, for example level3 is 2131166073. That holds only while no name
    // sorts between them; the literals are written out, so nothing in this class computes them
    // from the level.
    m3_sys_elevation_level0 = 2131166070;
    m3_sys_elevation_level1 = 2131166071;
    m3_sys_elevation_level2 = 2131166072;
    m3_sys_elevation_level3 = 2131166073;
    m3_sys_elevation_level4 = 2131166074;
    m3_sys_elevation_level5 = 2131166075;
    // Thirty-six easing fields, 2131166076 to 2131166111, in nine quartets of x1, x2, y1, y2.
    // Within a quartet a name's x1 and y1 are two apart, not adjacent:
    // emphasized_accelerate_control_x1 is 2131166076 and its y1 is 2131166078.
    m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166076;
    m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166077;
    m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166078;
    m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166079;
    m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166080;
    m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166081;
    m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166082;
    m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166083;
    m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166084;
    m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166085;
    m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166086;
    m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166087;
    // The plain legacy_ quartet (2131166088 to 2131166091) lands between legacy_accelerate_ and
    // legacy_decelerate_, because 'control' sorts between 'accelerate' and 'decelerate'. The same
    // happens to the plain standard_ quartet at 2131166104 to 2131166107.
    m3_sys_motion_easing_legacy_control_x1 = 2131166088;
    m3_sys_motion_easing_legacy_control_x2 = 2131166089;
    m3_sys_motion_easing_legacy_control_y1 = 2131166090;
    m3_sys_motion_easing_legacy_control_y2 = 2131166091;
    m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166092;
    m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166093;
    m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166094;
    m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166095;
    // The linear_ quartet, 2131166096 to 2131166099, separates the legacy_ and standard_ families,
    // since 'li' sorts between 'le' and 'st'.
    m3_sys_motion_easing_linear_control_x1 = 2131166096;
    m3_sys_motion_easing_linear_control_x2 = 2131166097;
    m3_sys_motion_easing_linear_control_y1 = 2131166098;
    m3_sys_motion_easing_linear_control_y2 = 2131166099;
    m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166100;
    m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166101;
    m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166102;
    m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166103;
    m3_sys_motion_easing_standard_control_x1 = 2131166104;
    m3_sys_motion_easing_standard_control_x2 = 2131166105;
    m3_sys_motion_easing_standard_control_y1 = 2131166106;
    m3_sys_motion_easing_standard_control_y2 = 2131166107;
    m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166108;
    m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166109;
    m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166110;
    m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166111;
    // Twenty-four spring fields, 2131166112 to 2131166135. expressive_spring_ and standard_spring_
    // each hold twelve in the same suffix order: default, fast, slow, each with effects and
    // spatial damping and stiffness. So a standard_ field is its expressive_ twin plus 12, for
    // example default_effects_damping at 2131166112 and 2131166124.
    m3_sys_motion_expressive_spring_default_effects_damping = 2131166112;
    m3_sys_motion_expressive_spring_default_effects_stiffness = 2131166113;
    m3_sys_motion_expressive_spring_default_spatial_damping = 2131166114;
    m3_sys_motion_expressive_spring_default_spatial_stiffness = 2131166115;
    m3_sys_motion_expressive_spring_fast_effects_damping = 2131166116;
    m3_sys_motion_expressive_spring_fast_effects_stiffness = 2131166117;
    m3_sys_motion_expressive_spring_fast_spatial_damping = 2131166118;
    m3_sys_motion_expressive_spring_fast_spatial_stiffness = 2131166119;
    m3_sys_motion_expressive_spring_slow_effects_damping = 2131166120;
    m3_sys_motion_expressive_spring_slow_effects_stiffness = 2131166121;
    m3_sys_motion_expressive_spring_slow_spatial_damping = 2131166122;
    m3_sys_motion_expressive_spring_slow_spatial_stiffness = 2131166123;
    m3_sys_motion_standard_spring_default_effects_damping = 2131166124;
    m3_sys_motion_standard_spring_default_effects_stiffness = 2131166125;
    m3_sys_motion_standard_spring_default_spatial_damping = 2131166126;
    m3_sys_motion_standard_spring_default_spatial_stiffness = 2131166127;
    m3_sys_motion_standard_spring_fast_effects_damping = 2131166128;
    m3_sys_motion_standard_spring_fast_effects_stiffness = 2131166129;
    m3_sys_motion_standard_spring_fast_spatial_damping = 2131166130;
    m3_sys_motion_standard_spring_fast_spatial_stiffness = 2131166131;
    m3_sys_motion_standard_spring_slow_effects_damping = 2131166132;
    m3_sys_motion_standard_spring_slow_effects_stiffness = 2131166133;
    m3_sys_motion_standard_spring_slow_spatial_damping = 2131166134;
    m3_sys_motion_standard_spring_slow_spatial_stiffness = 2131166135;
    // Nine shape corner values, 2131166136 to 2131166144, in spelling order, not size.
    // extra_extra_large comes first, then extra_large, extra_large_increased, extra_small, large,
    // large_increased, medium, none and small. So none is 2131166143 and small is 2131166144.
    m3_sys_shape_corner_value_extra_extra_large = 2131166136;
    m3_sys_shape_corner_value_extra_large = 2131166137;
    m3_sys_shape_corner_value_extra_large_increased = 2131166138;
    m3_sys_shape_corner_value_extra_small = 2131166139;
    m3_sys_shape_corner_value_large = 2131166140;
    m3_sys_shape_corner_value_large_increased = 2131166141;
    m3_sys_shape_corner_value_medium = 2131166142;
    m3_sys_shape_corner_value_none = 2131166143;
    m3_sys_shape_corner_value_small = 2131166144;
    // Five m3_sys_state_ opacities, 2131166145 to 2131166149: disabled, dragged, focus, hover,
    // pressed.
    m3_sys_state_disabled_state_layer_opacity = 2131166145;
    m3_sys_state_dragged_state_layer_opacity = 2131166146;
    m3_sys_state_focus_state_layer_opacity = 2131166147;
    m3_sys_state_hover_state_layer_opacity = 2131166148;
    m3_sys_state_pressed_state_layer_opacity = 2131166149;
    // Timepicker and toolbar fields, 2131166150 to 2131166153, end the m3_ names. Next comes m3e_
    // at 2131166154, because its 'e' (101) sorts after the underscore (95) in m3_.
    m3_timepicker_display_stroke_width = 2131166150;
    m3_timepicker_window_elevation = 2131166151;
    m3_toolbar_button_circle_size = 2131166152;
    m3_toolbar_text_size_title = 2131166153;
    m3e_searchview_appbarwithsearch_toolbar_height = 2131166154;
    // Eleven m3expressive_ fields, 2131166155 to 2131166165. They follow m3e_ because, after m3e,
    // the underscore (95) sorts before 'x' (120). The seven nav_rail_ entries close the group at
    // 2131166159 to 2131166165.
    m3expressive_alert_dialog_bottom_padding = 2131166155;
    m3expressive_alert_dialog_top_padding = 2131166156;
    m3expressive_btn_min_height = 2131166157;
    m3expressive_btn_min_width = 2131166158;
    m3expressive_nav_rail_content_margin_top = 2131166159;
    m3expressive_nav_rail_header_items_margin = 2131166160;
    m3expressive_nav_rail_item_leading_trailing_padding = 2131166161;
    m3expressive_nav_rail_item_min_height = 2131166162;
    m3expressive_nav_rail_item_spacing = 2131166163;
    m3expressive_nav_rail_item_vertical_padding = 2131166164;
    m3expressive_nav_rail_min_width = 2131166165;
    // Start of 38 material_ fields, 2131166166 to 2131166203, still inside the second run. 'ma'
    // sorts after 'm3' because letters have higher codes than digits.
    material_bottom_sheet_max_width = 2131166166;
    // Fourteen material_clock_ fields, 2131166167 to 2131166180. The period_toggle_ quartet
    // (2131166176 to 2131166179) runs height, horizontal_gap, vertical_gap, width.
    // material_clock_size follows at 2131166180 because 'si' sorts after 'pe'.
    material_clock_display_height = 2131166167;
    material_clock_display_padding = 2131166168;
    material_clock_display_width = 2131166169;
    material_clock_face_margin_bottom = 2131166170;
    material_clock_face_margin_top = 2131166171;
    material_clock_hand_center_dot_radius = 2131166172;
    material_clock_hand_padding = 2131166173;
    material_clock_hand_stroke_width = 2131166174;
    material_clock_number_text_size = 2131166175;
    material_clock_period_toggle_height = 2131166176;
    material_clock_period_toggle_horizontal_gap = 2131166177;
    material_clock_period_toggle_vertical_gap = 2131166178;
    material_clock_period_toggle_width = 2131166179;
    material_clock_size = 2131166180;
    material_cursor_inset = 2131166181;
    material_cursor_width = 2131166182;
    material_divider_thickness = 2131166183;
    // Four material_emphasis_ values, 2131166184 to 2131166187. disabled_background sits one above
    // disabled by the shared-prefix rule, and high_type comes before medium.
    material_emphasis_disabled = 2131166184;
    material_emphasis_disabled_background = 2131166185;
    material_emphasis_high_type = 2131166186;
    material_emphasis_medium = 2131166187;
    // The font_1_3 and font_2_0 paddings sort by digit: 1_3 entries come before 2_0 entries. For
    // example, material_filled_edittext_font_1_3_padding_top is 2131166189 and the 2_0 form is
    // 2131166191. The two font box collapsed entries repeat this order at 2131166192 and
    // 2131166193.
    material_filled_edittext_font_1_3_padding_bottom = 2131166188;
    material_filled_edittext_font_1_3_padding_top = 2131166189;
    material_filled_edittext_font_2_0_padding_bottom = 2131166190;
    material_filled_edittext_font_2_0_padding_top = 2131166191;
    material_font_1_3_box_collapsed_padding_top = 2131166192;
    material_font_2_0_box_collapsed_padding_top = 2131166193;
    material_helper_text_default_padding_top = 2131166194;
    material_helper_text_font_1_3_padding_horizontal = 2131166195;
    material_helper_text_font_1_3_padding_top = 2131166196;
    material_input_text_to_prefix_suffix_padding = 2131166197;
    // Four material_textinput_ widths, 2131166198 to 2131166201, read default, max, min,
    // min_with_label. The labelled minimum sits one above the plain minimum.
    material_textinput_default_width = 2131166198;
    material_textinput_max_width = 2131166199;
    material_textinput_min_width = 2131166200;
    material_textinput_min_width_with_label = 2131166201;
    material_time_picker_minimum_screen_height = 2131166202;
    // Last field of the second run, 2131166203. The next literal, 2131166217, is 14 higher, so
    // this class gives no field to 13 numbers. The run's size checks out: 2131166203 - 2131165462
    // + 1 = 742, one per assignment from m3_alert_dialog_action_bottom_padding to here.
    material_time_picker_minimum_screen_width = 2131166203;
    // Third and final run: 200 mtrl_ fields, 2131166217 here to 2131166416 at
    // mtrl_transition_shared_axis_slide_distance. A field's value is 2131166217 plus how many
    // fields it sits after this one. For example, mtrl_slider_halo_radius is 161 fields later, so
    // 2131166217 + 161 = 2131166378, which matches its literal.
    mtrl_alert_dialog_background_inset_bottom = 2131166217;
    mtrl_alert_dialog_background_inset_end = 2131166218;
    mtrl_alert_dialog_background_inset_start = 2131166219;
    mtrl_alert_dialog_background_inset_top = 2131166220;
    mtrl_alert_dialog_picker_background_inset = 2131166221;
    // Eight mtrl_badge_ fields, 2131166222 to 2131166229. mtrl_badge_size is 2131166224, against
    // m3_badge_size at 2131165488 and m3_comp_badge_size at 2131165575. These are three unrelated
    // numbers, with no arithmetic link between the families.
    mtrl_badge_horizontal_edge_offset = 2131166222;
    mtrl_badge_long_text_horizontal_padding = 2131166223;
    mtrl_badge_size = 2131166224;
    mtrl_badge_text_horizontal_edge_offset = 2131166225;
    mtrl_badge_text_size = 2131166226;
    mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166227;
    mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166228;
    mtrl_badge_with_text_size = 2131166229;
    // mtrl_bottomappbar_fabOffsetEndMode comes before mtrl_bottomappbar_fab_bottom_margin because
    // capital O (79) has a lower code than the underscore (95). Mixed-case names are ordered by
    // raw code, not case-insensitively, so this one takes 2131166230 and fab_bottom_margin takes
    // 2131166231.
    mtrl_bottomappbar_fabOffsetEndMode = 2131166230;
    mtrl_bottomappbar_fab_bottom_margin = 2131166231;
    mtrl_bottomappbar_fab_cradle_margin = 2131166232;
    mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166233;
    mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166234;
    mtrl_bottomappbar_height = 2131166235;
    // Twenty-four mtrl_btn_ fields, 2131166236 to 2131166259. mtrl_btn_z, the shortest name, is
    // last, because 'z' sorts after every other first letter following mtrl_btn_. The _z state
    // entries are scattered by spelling: disabled_z 2131166239, focused_z 2131166241, hovered_z
    // 2131166242, pressed_z 2131166252.
    mtrl_btn_corner_radius = 2131166236;
    mtrl_btn_dialog_btn_min_width = 2131166237;
    mtrl_btn_disabled_elevation = 2131166238;
    mtrl_btn_disabled_z = 2131166239;
    mtrl_btn_elevation = 2131166240;
    mtrl_btn_focused_z = 2131166241;
    mtrl_btn_hovered_z = 2131166242;
    mtrl_btn_icon_btn_padding_left = 2131166243;
    mtrl_btn_icon_padding = 2131166244;
    mtrl_btn_inset = 2131166245;
    mtrl_btn_letter_spacing = 2131166246;
    mtrl_btn_max_width = 2131166247;
    mtrl_btn_padding_bottom = 2131166248;
    mtrl_btn_padding_left = 2131166249;
    mtrl_btn_padding_right = 2131166250;
    mtrl_btn_padding_top = 2131166251;
    mtrl_btn_pressed_z = 2131166252;
    mtrl_btn_snackbar_margin_horizontal = 2131166253;
    mtrl_btn_stroke_size = 2131166254;
    mtrl_btn_text_btn_icon_padding = 2131166255;
    mtrl_btn_text_btn_padding_left = 2131166256;
    mtrl_btn_text_btn_padding_right = 2131166257;
    mtrl_btn_text_size = 2131166258;
    mtrl_btn_z = 2131166259;
    // Forty-one mtrl_calendar_ fields, 2131166260 to 2131166300, the largest single-prefix group
    // in the final run. The day_ entries (2131166265 to 2131166270) run corner, height,
    // horizontal_padding, today_stroke, vertical_padding, width, so height and width are five
    // apart.
    mtrl_calendar_action_confirm_button_min_width = 2131166260;
    mtrl_calendar_action_height = 2131166261;
    mtrl_calendar_action_padding = 2131166262;
    mtrl_calendar_bottom_padding = 2131166263;
    mtrl_calendar_content_padding = 2131166264;
    mtrl_calendar_day_corner = 2131166265;
    mtrl_calendar_day_height = 2131166266;
    mtrl_calendar_day_horizontal_padding = 2131166267;
    mtrl_calendar_day_today_stroke = 2131166268;
    mtrl_calendar_day_vertical_padding = 2131166269;
    mtrl_calendar_day_width = 2131166270;
    mtrl_calendar_days_of_week_height = 2131166271;
    mtrl_calendar_dialog_background_inset = 2131166272;
    mtrl_calendar_header_content_padding = 2131166273;
    mtrl_calendar_header_content_padding_fullscreen = 2131166274;
    mtrl_calendar_header_divider_thickness = 2131166275;
    // The header_ entries (2131166273 to 2131166281) pair each size with a _fullscreen twin one
    // above it. content_padding is 2131166273 and content_padding_fullscreen is 2131166274; height
    // is 2131166276 and height_fullscreen is 2131166277.
    mtrl_calendar_header_height = 2131166276;
    mtrl_calendar_header_height_fullscreen = 2131166277;
    mtrl_calendar_header_selection_line_height = 2131166278;
    mtrl_calendar_header_text_padding = 2131166279;
    mtrl_calendar_header_toggle_margin_bottom = 2131166280;
    mtrl_calendar_header_toggle_margin_top = 2131166281;
    mtrl_calendar_landscape_header_width = 2131166282;
    mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166283;
    mtrl_calendar_month_horizontal_padding = 2131166284;
    mtrl_calendar_month_vertical_padding = 2131166285;
    mtrl_calendar_navigation_bottom_padding = 2131166286;
    mtrl_calendar_navigation_height = 2131166287;
    mtrl_calendar_navigation_top_padding = 2131166288;
    // Four selection baseline fields, 2131166289 to 2131166292. The one named
    // baseline_to_top_fullscreen comes first because 'baseline' sorts before 'text_baseline'. That
    // puts the fullscreen form below the plain text_baseline_to_top at 2131166292.
    mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166289;
    mtrl_calendar_selection_text_baseline_to_bottom = 2131166290;
    mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166291;
    mtrl_calendar_selection_text_baseline_to_top = 2131166292;
    mtrl_calendar_text_input_padding_top = 2131166293;
    mtrl_calendar_title_baseline_to_top = 2131166294;
    mtrl_calendar_title_baseline_to_top_fullscreen = 2131166295;
    // The five mtrl_calendar_year_ fields, 2131166296 to 2131166300, use the day_ suffixes minus
    // today_stroke. So year_height (2131166297) and year_width (2131166300) are three apart, not
    // five.
    mtrl_calendar_year_corner = 2131166296;
    mtrl_calendar_year_height = 2131166297;
    mtrl_calendar_year_horizontal_padding = 2131166298;
    mtrl_calendar_year_vertical_padding = 2131166299;
    mtrl_calendar_year_width = 2131166300;
    // Six mtrl_card_ fields, 2131166301 to 2131166306. They are followed by mtrl_chip_
    // (2131166307, 2131166308) and three exposed_dropdown_menu_popup_ fields (2131166309 to
    // 2131166311).
    mtrl_card_checked_icon_margin = 2131166301;
    mtrl_card_checked_icon_size = 2131166302;
    mtrl_card_corner_radius = 2131166303;
    mtrl_card_dragged_z = 2131166304;
    mtrl_card_elevation = 2131166305;
    mtrl_card_spacing = 2131166306;
    mtrl_chip_pressed_translation_z = 2131166307;
    mtrl_chip_text_size = 2131166308;
    mtrl_exposed_dropdown_menu_popup_elevation = 2131166309;
    mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166310;
    mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166311;
    // Sixteen mtrl_extended_fab_ fields, 2131166312 to 2131166327. end_padding_icon and
    // start_padding_icon each sit one above their plain forms: 2131166317 after 2131166316, and
    // 2131166323 after 2131166322.
    mtrl_extended_fab_bottom_padding = 2131166312;
    mtrl_extended_fab_disabled_elevation = 2131166313;
    mtrl_extended_fab_disabled_translation_z = 2131166314;
    mtrl_extended_fab_elevation = 2131166315;
    mtrl_extended_fab_end_padding = 2131166316;
    mtrl_extended_fab_end_padding_icon = 2131166317;
    mtrl_extended_fab_icon_size = 2131166318;
    mtrl_extended_fab_icon_text_spacing = 2131166319;
    mtrl_extended_fab_min_height = 2131166320;
    mtrl_extended_fab_min_width = 2131166321;
    mtrl_extended_fab_start_padding = 2131166322;
    mtrl_extended_fab_start_padding_icon = 2131166323;
    mtrl_extended_fab_top_padding = 2131166324;
    mtrl_extended_fab_translation_z_base = 2131166325;
    mtrl_extended_fab_translation_z_hovered_focused = 2131166326;
    mtrl_extended_fab_translation_z_pressed = 2131166327;
    // Four mtrl_fab_ fields, 2131166328 to 2131166331. mtrl_fab_elevation is 2131166328 and
    // design_fab_elevation is 2131165327, exactly 1001 apart. That is only a result of where the
    // names fall, and nothing here uses the difference.
    mtrl_fab_elevation = 2131166328;
    mtrl_fab_min_touch_target = 2131166329;
    mtrl_fab_translation_z_hovered_focused = 2131166330;
    mtrl_fab_translation_z_pressed = 2131166331;
    // Three mtrl_focus_ring_ fields, 2131166332 to 2131166334. The two inner_stroke entries come
    // before outer_stroke_width.
    mtrl_focus_ring_inner_stroke_inset = 2131166332;
    mtrl_focus_ring_inner_stroke_width = 2131166333;
    mtrl_focus_ring_outer_stroke_width = 2131166334;
    // Eight ripple alphas, 2131166335 to 2131166342. high_ comes before low_ and each uses the
    // default, focused, hovered, pressed order, so a low_ value is its high_ twin plus 4. For
    // example, pressed is 2131166338 and 2131166342.
    mtrl_high_ripple_default_alpha = 2131166335;
    mtrl_high_ripple_focused_alpha = 2131166336;
    mtrl_high_ripple_hovered_alpha = 2131166337;
    mtrl_high_ripple_pressed_alpha = 2131166338;
    mtrl_low_ripple_default_alpha = 2131166339;
    mtrl_low_ripple_focused_alpha = 2131166340;
    mtrl_low_ripple_hovered_alpha = 2131166341;
    mtrl_low_ripple_pressed_alpha = 2131166342;
    // mtrl_min_touch_target_size (2131166343) is a separate field from mtrl_fab_min_touch_target
    // (2131166329). Their values are 14 apart.
    mtrl_min_touch_target_size = 2131166343;
    // Seventeen mtrl_navigation_ fields, 2131166344 to 2131166360. The nine rail_ entries end the
    // group, with compact_width (2131166353) one below default_width (2131166354).
    mtrl_navigation_bar_item_default_icon_size = 2131166344;
    mtrl_navigation_bar_item_default_margin = 2131166345;
    mtrl_navigation_elevation = 2131166346;
    mtrl_navigation_item_horizontal_padding = 2131166347;
    mtrl_navigation_item_icon_padding = 2131166348;
    mtrl_navigation_item_icon_size = 2131166349;
    mtrl_navigation_item_shape_horizontal_margin = 2131166350;
    mtrl_navigation_item_shape_vertical_margin = 2131166351;
    mtrl_navigation_rail_active_text_size = 2131166352;
    mtrl_navigation_rail_compact_width = 2131166353;
    mtrl_navigation_rail_default_width = 2131166354;
    mtrl_navigation_rail_elevation = 2131166355;
    mtrl_navigation_rail_icon_margin = 2131166356;
    mtrl_navigation_rail_icon_size = 2131166357;
    mtrl_navigation_rail_margin = 2131166358;
    mtrl_navigation_rail_text_bottom_margin = 2131166359;
    mtrl_navigation_rail_text_size = 2131166360;
    // Fourteen mtrl_progress_ fields, 2131166361 to 2131166374. Each circular inset, size and
    // track_thickness size form follows extra_small, medium, small order. So
    // mtrl_progress_circular_size_medium is 2131166368, between extra_small at 2131166367 and
    // small at 2131166369.
    mtrl_progress_circular_inset = 2131166361;
    mtrl_progress_circular_inset_extra_small = 2131166362;
    mtrl_progress_circular_inset_medium = 2131166363;
    mtrl_progress_circular_inset_small = 2131166364;
    mtrl_progress_circular_radius = 2131166365;
    mtrl_progress_circular_size = 2131166366;
    mtrl_progress_circular_size_extra_small = 2131166367;
    mtrl_progress_circular_size_medium = 2131166368;
    mtrl_progress_circular_size_small = 2131166369;
    mtrl_progress_circular_track_thickness_extra_small = 2131166370;
    mtrl_progress_circular_track_thickness_medium = 2131166371;
    mtrl_progress_circular_track_thickness_small = 2131166372;
    mtrl_progress_indicator_full_rounded_corner_radius = 2131166373;
    mtrl_progress_track_thickness = 2131166374;
    // Three mtrl_shape_corner_size_ fields, 2131166375 to 2131166377, in large, medium, small
    // order. Here spelling happens to match descending size.
    mtrl_shape_corner_size_large_component = 2131166375;
    mtrl_shape_corner_size_medium_component = 2131166376;
    mtrl_shape_corner_size_small_component = 2131166377;
    // Eleven mtrl_slider_ fields, 2131166378 to 2131166388. The two radius entries for the thumb
    // (2131166383) and tick (2131166385) sit two apart, with tick_min_spacing between them.
    mtrl_slider_halo_radius = 2131166378;
    mtrl_slider_label_padding = 2131166379;
    mtrl_slider_label_radius = 2131166380;
    mtrl_slider_label_square_side = 2131166381;
    mtrl_slider_thumb_elevation = 2131166382;
    mtrl_slider_thumb_radius = 2131166383;
    mtrl_slider_tick_min_spacing = 2131166384;
    mtrl_slider_tick_radius = 2131166385;
    mtrl_slider_track_height = 2131166386;
    mtrl_slider_track_side_padding = 2131166387;
    mtrl_slider_widget_height = 2131166388;
    // Six mtrl_snackbar_ fields, 2131166389 to 2131166394. mtrl_snackbar_action_text_color_alpha
    // (2131166389), m3_snackbar_action_text_color_alpha (2131166068) and
    // design_snackbar_action_text_color_alpha (2131165343) are three distinct fields with distinct
    // values.
    mtrl_snackbar_action_text_color_alpha = 2131166389;
    mtrl_snackbar_background_corner_radius = 2131166390;
    mtrl_snackbar_background_overlay_color_alpha = 2131166391;
    mtrl_snackbar_margin = 2131166392;
    mtrl_snackbar_message_margin_horizontal = 2131166393;
    mtrl_snackbar_padding_horizontal = 2131166394;
    // Six mtrl_switch_ fields, 2131166395 to 2131166400. track_height is one below track_width,
    // the same order as the m3_comp_switch_ pair at 2131165936 and 2131165937.
    mtrl_switch_text_padding = 2131166395;
    mtrl_switch_thumb_elevation = 2131166396;
    mtrl_switch_thumb_icon_size = 2131166397;
    mtrl_switch_thumb_size = 2131166398;
    mtrl_switch_track_height = 2131166399;
    mtrl_switch_track_width = 2131166400;
    // Nine mtrl_textinput_ fields, 2131166401 to 2131166409. The two stroke widths read default
    // (2131166404) then focused (2131166405), after the two corner radii and label cutout padding.
    mtrl_textinput_box_corner_radius_medium = 2131166401;
    mtrl_textinput_box_corner_radius_small = 2131166402;
    mtrl_textinput_box_label_cutout_padding = 2131166403;
    mtrl_textinput_box_stroke_width_default = 2131166404;
    mtrl_textinput_box_stroke_width_focused = 2131166405;
    mtrl_textinput_counter_margin_start = 2131166406;
    mtrl_textinput_end_icon_margin_start = 2131166407;
    mtrl_textinput_outline_box_expanded_padding = 2131166408;
    mtrl_textinput_start_icon_margin_end = 2131166409;
    mtrl_toolbar_default_height = 2131166410;
    // Five mtrl_tooltip_ fields with camel-case suffixes, 2131166411 to 2131166415. minHeight
    // comes before minWidth because capital H (72) has a lower code than capital W (87).
    mtrl_tooltip_arrowSize = 2131166411;
    mtrl_tooltip_cornerSize = 2131166412;
    mtrl_tooltip_minHeight = 2131166413;
    mtrl_tooltip_minWidth = 2131166414;
    mtrl_tooltip_padding = 2131166415;
    // Highest value in the class, 2131166416. That leaves 2147483647 - 2131166416 = 16317231 below
    // Integer.MAX_VALUE. Check of the final run's size: 2131166416 - 2131166217 + 1 = 200, one per
    // mtrl_ assignment.
    mtrl_transition_shared_axis_slide_distance = 2131166416;
  }

  /**
   * These declarations carry no initializers, and that matters. Static initializers and static
   * field initializers run in textual order, so adding "= 0" to any declaration here would run
   * after the block above and overwrite its value with 0. The list repeats the assignment order
   * one for one: the k-th declaration receives the k-th assignment, so this first one holds
   * 2131165265.
   */
  public static int appcompat_dialog_background_inset;

  /**
   * Being non-final, these fields are not constant variables. Each read in another class is
   * compiled as a field load rather than an inlined number, so changing a literal in the block
   * takes effect without recompiling readers. For the same reason, none of these names can be a
   * switch case label or an annotation element value.
   */
  public static int clock_face_margin_start;

  public static int default_navigation_active_text_size;

  public static int default_navigation_text_size;

  /**
   * Fifth declaration, matching the fifth assignment, design_appbar_elevation at 2131165310. The
   * first four declarations are the only ones outside the three unbroken runs.
   */
  public static int design_appbar_elevation;

  public static int design_bottom_navigation_active_item_max_width;

  public static int design_bottom_navigation_active_item_min_width;

  public static int design_bottom_navigation_active_text_size;

  public static int design_bottom_navigation_elevation;

  public static int design_bottom_navigation_height;

  public static int design_bottom_navigation_icon_size;

  public static int design_bottom_navigation_item_max_width;

  public static int design_bottom_navigation_item_min_width;

  public static int design_bottom_navigation_label_padding;

  public static int design_bottom_navigation_margin;

  public static int design_bottom_navigation_shadow_height;

  public static int design_bottom_navigation_text_size;

  public static int design_bottom_sheet_elevation;

  public static int design_bottom_sheet_modal_elevation;

  public static int design_bottom_sheet_peek_height_min;

  public static int design_fab_border_width;

  public static int design_fab_elevation;

  public static int design_fab_image_size;

  public static int design_fab_size_mini;

  public static int design_fab_size_normal;

  public static int design_fab_translation_z_hovered_focused;

  public static int design_fab_translation_z_pressed;

  public static int design_navigation_elevation;

  public static int design_navigation_icon_padding;

  public static int design_navigation_icon_size;

  public static int design_navigation_item_horizontal_padding;

  public static int design_navigation_item_icon_padding;

  public static int design_navigation_item_vertical_padding;

  public static int design_navigation_max_width;

  public static int design_navigation_padding_bottom;

  public static int design_navigation_separator_vertical_padding;

  public static int design_snackbar_action_inline_max_width;

  public static int design_snackbar_action_text_color_alpha;

  public static int design_snackbar_background_corner_radius;

  public static int design_snackbar_elevation;

  public static int design_snackbar_extra_spacing_horizontal;

  public static int design_snackbar_max_width;

  public static int design_snackbar_min_width;

  public static int design_snackbar_padding_horizontal;

  public static int design_snackbar_padding_vertical;

  public static int design_snackbar_padding_vertical_2lines;

  public static int design_snackbar_text_size;

  public static int design_tab_max_width;

  public static int design_tab_scrollable_min_width;

  public static int design_tab_text_size;

  public static int design_tab_text_size_2line;

  public static int design_textinput_caption_translate_y;

  /**
   * The 53rd declaration, and the first of the second run. Its value, 2131165462, anchors the rule
   * value = 2131165462 + (position - 53) for every declaration through the 794th. For example,
   * position 100 gives 2131165509, which is m3_bottomappbar_height.
   */
  public static int m3_alert_dialog_action_bottom_padding;

  public static int m3_alert_dialog_action_top_padding;

  public static int m3_alert_dialog_corner_size;

  public static int m3_alert_dialog_elevation;

  public static int m3_alert_dialog_icon_margin;

  public static int m3_alert_dialog_icon_size;

  public static int m3_alert_dialog_title_bottom_margin;

  public static int m3_appbar_expanded_title_margin_bottom;

  public static int m3_appbar_expanded_title_margin_horizontal;

  public static int m3_appbar_scrim_height_trigger;

  public static int m3_appbar_scrim_height_trigger_large;

  public static int m3_appbar_scrim_height_trigger_medium;

  public static int m3_appbar_size_compact;

  public static int m3_appbar_size_large;

  public static int m3_appbar_size_large_with_subtitle;

  public static int m3_appbar_size_medium;

  public static int m3_appbar_size_medium_with_subtitle;

  public static int m3_back_progress_bottom_container_max_scale_x_distance;

  public static int m3_back_progress_bottom_container_max_scale_y_distance;

  public static int m3_back_progress_main_container_max_translation_y;

  public static int m3_back_progress_main_container_min_edge_gap;

  public static int m3_back_progress_side_container_max_scale_x_distance_grow;

  public static int m3_back_progress_side_container_max_scale_x_distance_shrink;

  public static int m3_back_progress_side_container_max_scale_y_distance;

  public static int m3_badge_horizontal_offset;

  public static int m3_badge_offset;

  public static int m3_badge_size;

  public static int m3_badge_vertical_offset;

  public static int m3_badge_with_text_horizontal_offset;

  public static int m3_badge_with_text_offset;

  public static int m3_badge_with_text_size;

  public static int m3_badge_with_text_vertical_offset;

  public static int m3_badge_with_text_vertical_padding;

  public static int m3_bottom_nav_item_active_indicator_height;

  public static int m3_bottom_nav_item_active_indicator_margin_horizontal;

  public static int m3_bottom_nav_item_active_indicator_width;

  public static int m3_bottom_nav_item_expanded_active_indicator_height;

  public static int m3_bottom_nav_item_padding_bottom;

  public static int m3_bottom_nav_item_padding_top;

  public static int m3_bottom_nav_min_height;

  public static int m3_bottom_sheet_drag_handle_bottom_padding;

  public static int m3_bottom_sheet_elevation;

  public static int m3_bottom_sheet_modal_elevation;

  public static int m3_bottomappbar_fab_cradle_margin;

  public static int m3_bottomappbar_fab_cradle_rounded_corner_radius;

  public static int m3_bottomappbar_fab_cradle_vertical_offset;

  public static int m3_bottomappbar_fab_end_margin;

  public static int m3_bottomappbar_height;

  public static int m3_bottomappbar_horizontal_padding;

  public static int m3_btn_dialog_btn_min_width;

  public static int m3_btn_dialog_btn_spacing;

  public static int m3_btn_disabled_elevation;

  public static int m3_btn_disabled_translation_z;

  public static int m3_btn_elevated_translation_z_hovered;

  public static int m3_btn_elevation;

  public static int m3_btn_group_overflow_item_icon_horizontal_padding;

  public static int m3_btn_icon_btn_padding_left;

  public static int m3_btn_icon_btn_padding_right;

  public static int m3_btn_icon_only_default_padding;

  public static int m3_btn_icon_only_default_size;

  public static int m3_btn_icon_only_icon_padding;

  public static int m3_btn_icon_only_min_width;

  public static int m3_btn_inset;

  public static int m3_btn_max_width;

  public static int m3_btn_padding_bottom;

  public static int m3_btn_padding_left;

  public static int m3_btn_padding_right;

  public static int m3_btn_padding_top;

  public static int m3_btn_stroke_size;

  public static int m3_btn_text_btn_icon_padding_left;

  public static int m3_btn_text_btn_icon_padding_right;

  public static int m3_btn_text_btn_padding_left;

  public static int m3_btn_text_btn_padding_right;

  public static int m3_btn_translation_z_base;

  public static int m3_btn_translation_z_hovered;

  public static int m3_card_disabled_z;

  public static int m3_card_dragged_z;

  public static int m3_card_elevated_disabled_z;

  public static int m3_card_elevated_dragged_z;

  public static int m3_card_elevated_elevation;

  public static int m3_card_elevated_hovered_z;

  public static int m3_card_elevation;

  public static int m3_card_hovered_z;

  public static int m3_card_stroke_width;

  public static int m3_carousel_debug_keyline_width;

  public static int m3_carousel_extra_small_item_size;

  public static int m3_carousel_gone_size;

  public static int m3_carousel_small_item_default_corner_size;

  public static int m3_carousel_small_item_size_max;

  public static int m3_carousel_small_item_size_min;

  public static int m3_chip_checked_hovered_translation_z;

  public static int m3_chip_corner_size;

  public static int m3_chip_disabled_translation_z;

  public static int m3_chip_dragged_translation_z;

  public static int m3_chip_elevated_elevation;

  public static int m3_chip_hovered_translation_z;

  public static int m3_chip_icon_size;

  /**
   * The 150th declaration, and the first m3_comp_ field. Using the second run's rule, 2131165462 +
   * (150 - 53) = 2131165559, which matches the literal the block assigns to
   * m3_comp_app_bar_container_elevation.
   */
  public static int m3_comp_app_bar_container_elevation;

  public static int m3_comp_app_bar_large_container_height;

  public static int m3_comp_app_bar_large_flexible_container_height;

  public static int m3_comp_app_bar_medium_container_height;

  public static int m3_comp_app_bar_medium_flexible_container_height;

  public static int m3_comp_app_bar_on_scroll_container_elevation;

  public static int m3_comp_app_bar_search_leading_space;

  public static int m3_comp_app_bar_search_trailing_space;

  public static int m3_comp_app_bar_small_container_height;

  public static int m3_comp_app_bar_small_search_container_height;

  public static int m3_comp_assist_chip_container_height;

  public static int m3_comp_assist_chip_elevated_container_elevation;

  public static int m3_comp_assist_chip_flat_container_elevation;

  public static int m3_comp_assist_chip_flat_outline_width;

  public static int m3_comp_assist_chip_with_icon_icon_size;

  public static int m3_comp_badge_large_size;

  public static int m3_comp_badge_size;

  public static int m3_comp_bottom_app_bar_container_elevation;

  public static int m3_comp_bottom_app_bar_container_height;

  public static int m3_comp_button_elevated_container_elevation;

  public static int m3_comp_button_elevated_disabled_container_elevation;

  public static int m3_comp_button_filled_container_elevation;

  public static int m3_comp_button_filled_disabled_container_elevation;

  public static int m3_comp_button_group_connected_small_between_space;

  public static int m3_comp_button_group_standard_small_between_space;

  public static int m3_comp_button_large_icon_label_space;

  public static int m3_comp_button_large_icon_size;

  public static int m3_comp_button_large_leading_space;

  public static int m3_comp_button_large_outlined_outline_width;

  public static int m3_comp_button_large_trailing_space;

  public static int m3_comp_button_medium_icon_label_space;

  public static int m3_comp_button_medium_icon_size;

  public static int m3_comp_button_medium_leading_space;

  public static int m3_comp_button_medium_outlined_outline_width;

  public static int m3_comp_button_medium_trailing_space;

  public static int m3_comp_button_outlined_focused_state_layer_opacity;

  public static int m3_comp_button_outlined_hovered_state_layer_opacity;

  public static int m3_comp_button_outlined_pressed_state_layer_opacity;

  public static int m3_comp_button_small_icon_label_space;

  public static int m3_comp_button_small_icon_size;

  public static int m3_comp_button_small_leading_space;

  public static int m3_comp_button_small_outlined_outline_width;

  public static int m3_comp_button_small_trailing_space;

  public static int m3_comp_button_text_focused_state_layer_opacity;

  public static int m3_comp_button_text_hovered_state_layer_opacity;

  public static int m3_comp_button_text_pressed_state_layer_opacity;

  public static int m3_comp_button_tonal_container_elevation;

  public static int m3_comp_button_xlarge_icon_label_space;

  public static int m3_comp_button_xlarge_icon_size;

  public static int m3_comp_button_xlarge_leading_space;

  public static int m3_comp_button_xlarge_outlined_outline_width;

  public static int m3_comp_button_xlarge_trailing_space;

  public static int m3_comp_button_xsmall_icon_label_space;

  public static int m3_comp_button_xsmall_icon_size;

  public static int m3_comp_button_xsmall_leading_space;

  public static int m3_comp_button_xsmall_outlined_outline_width;

  public static int m3_comp_button_xsmall_trailing_space;

  public static int m3_comp_checkbox_selected_disabled_container_opacity;

  public static int m3_comp_date_picker_modal_date_today_container_outline_width;

  public static int m3_comp_date_picker_modal_header_container_height;

  public static int m3_comp_date_picker_modal_range_selection_header_container_height;

  public static int m3_comp_divider_thickness;

  public static int m3_comp_elevated_card_container_elevation;

  public static int m3_comp_elevated_card_icon_size;

  public static int m3_comp_extended_fab_large_container_height;

  public static int m3_comp_extended_fab_large_icon_label_space;

  public static int m3_comp_extended_fab_large_icon_size;

  public static int m3_comp_extended_fab_large_leading_space;

  public static int m3_comp_extended_fab_large_trailing_space;

  public static int m3_comp_extended_fab_medium_container_height;

  public static int m3_comp_extended_fab_medium_icon_label_space;

  public static int m3_comp_extended_fab_medium_icon_size;

  public static int m3_comp_extended_fab_medium_leading_space;

  public static int m3_comp_extended_fab_medium_trailing_space;

  public static int m3_comp_extended_fab_primary_container_container_elevation;

  public static int m3_comp_extended_fab_primary_container_focused_container_elevation;

  public static int m3_comp_extended_fab_primary_container_focused_state_layer_opacity;

  public static int m3_comp_extended_fab_primary_container_hovered_container_elevation;

  public static int m3_comp_extended_fab_primary_container_hovered_state_layer_opacity;

  public static int m3_comp_extended_fab_primary_container_pressed_container_elevation;

  public static int m3_comp_extended_fab_primary_container_pressed_state_layer_opacity;

  public static int m3_comp_extended_fab_small_container_height;

  public static int m3_comp_extended_fab_small_icon_label_space;

  public static int m3_comp_extended_fab_small_icon_size;

  public static int m3_comp_extended_fab_small_leading_space;

  public static int m3_comp_extended_fab_small_trailing_space;

  public static int m3_comp_fab_container_height;

  public static int m3_comp_fab_icon_size;

  public static int m3_comp_fab_large_container_height;

  public static int m3_comp_fab_large_icon_size;

  public static int m3_comp_fab_medium_container_height;

  public static int m3_comp_fab_medium_icon_size;

  public static int m3_comp_fab_primary_container_container_elevation;

  public static int m3_comp_fab_primary_container_focused_container_elevation;

  public static int m3_comp_fab_primary_container_focused_state_layer_opacity;

  public static int m3_comp_fab_primary_container_hovered_container_elevation;

  public static int m3_comp_fab_primary_container_hovered_state_layer_opacity;

  public static int m3_comp_fab_primary_container_pressed_container_elevation;

  public static int m3_comp_fab_primary_container_pressed_state_layer_opacity;

  public static int m3_comp_fab_small_container_height;

  public static int m3_comp_fab_small_icon_size;

  public static int m3_comp_filled_autocomplete_menu_container_elevation;

  public static int m3_comp_filled_card_container_elevation;

  public static int m3_comp_filled_card_dragged_state_layer_opacity;

  public static int m3_comp_filled_card_focus_state_layer_opacity;

  public static int m3_comp_filled_card_hover_state_layer_opacity;

  public static int m3_comp_filled_card_icon_size;

  public static int m3_comp_filled_card_pressed_state_layer_opacity;

  public static int m3_comp_filled_text_field_disabled_active_indicator_opacity;

  public static int m3_comp_filter_chip_container_height;

  public static int m3_comp_filter_chip_elevated_container_elevation;

  public static int m3_comp_filter_chip_flat_container_elevation;

  public static int m3_comp_filter_chip_flat_unselected_outline_width;

  public static int m3_comp_filter_chip_with_icon_icon_size;

  /**
   * The 264th declaration begins the forty icon-button fields. 2131165462 + (264 - 53) =
   * 2131165673, so a maintainer adding a name among them can check that every later literal
   * through the end of the second run moves exactly as expected.
   */
  public static int m3_comp_icon_button_large_default_leading_space;

  public static int m3_comp_icon_button_large_default_trailing_space;

  public static int m3_comp_icon_button_large_icon_size;

  public static int m3_comp_icon_button_large_narrow_leading_space;

  public static int m3_comp_icon_button_large_narrow_trailing_space;

  public static int m3_comp_icon_button_large_outlined_outline_width;

  public static int m3_comp_icon_button_large_wide_leading_space;

  public static int m3_comp_icon_button_large_wide_trailing_space;

  public static int m3_comp_icon_button_medium_default_leading_space;

  public static int m3_comp_icon_button_medium_default_trailing_space;

  public static int m3_comp_icon_button_medium_icon_size;

  public static int m3_comp_icon_button_medium_narrow_leading_space;

  public static int m3_comp_icon_button_medium_narrow_trailing_space;

  public static int m3_comp_icon_button_medium_outlined_outline_width;

  public static int m3_comp_icon_button_medium_wide_leading_space;

  public static int m3_comp_icon_button_medium_wide_trailing_space;

  public static int m3_comp_icon_button_small_default_leading_space;

  public static int m3_comp_icon_button_small_default_trailing_space;

  public static int m3_comp_icon_button_small_icon_size;

  public static int m3_comp_icon_button_small_narrow_leading_space;

  public static int m3_comp_icon_button_small_narrow_trailing_space;

  public static int m3_comp_icon_button_small_outlined_outline_width;

  public static int m3_comp_icon_button_small_wide_leading_space;

  public static int m3_comp_icon_button_small_wide_trailing_space;

  public static int m3_comp_icon_button_xlarge_default_leading_space;

  public static int m3_comp_icon_button_xlarge_default_trailing_space;

  public static int m3_comp_icon_button_xlarge_icon_size;

  public static int m3_comp_icon_button_xlarge_narrow_leading_space;

  public static int m3_comp_icon_button_xlarge_narrow_trailing_space;

  public static int m3_comp_icon_button_xlarge_outlined_outline_width;

  public static int m3_comp_icon_button_xlarge_wide_leading_space;

  public static int m3_comp_icon_button_xlarge_wide_trailing_space;

  public static int m3_comp_icon_button_xsmall_default_leading_space;

  public static int m3_comp_icon_button_xsmall_default_trailing_space;

  public static int m3_comp_icon_button_xsmall_icon_size;

  public static int m3_comp_icon_button_xsmall_narrow_leading_space;

  public static int m3_comp_icon_button_xsmall_narrow_trailing_space;

  public static int m3_comp_icon_button_xsmall_outlined_outline_width;

  public static int m3_comp_icon_button_xsmall_wide_leading_space;

  public static int m3_comp_icon_button_xsmall_wide_trailing_space;

  public static int m3_comp_input_chip_container_elevation;

  public static int m3_comp_input_chip_container_height;

  public static int m3_comp_input_chip_unselected_outline_width;

  public static int m3_comp_input_chip_with_avatar_avatar_size;

  public static int m3_comp_input_chip_with_leading_icon_leading_icon_size;

  public static int m3_comp_list_list_item_bottom_space;

  public static int m3_comp_list_list_item_container_elevation;

  public static int m3_comp_list_list_item_disabled_label_text_opacity;

  public static int m3_comp_list_list_item_disabled_leading_icon_opacity;

  public static int m3_comp_list_list_item_disabled_overline_opacity;

  public static int m3_comp_list_list_item_disabled_state_layer_opacity;

  public static int m3_comp_list_list_item_disabled_supporting_text_opacity;

  public static int m3_comp_list_list_item_disabled_trailing_icon_opacity;

  public static int m3_comp_list_list_item_focus_state_layer_opacity;

  public static int m3_comp_list_list_item_hover_state_layer_opacity;

  public static int m3_comp_list_list_item_leading_space;

  public static int m3_comp_list_list_item_pressed_state_layer_opacity;

  public static int m3_comp_list_list_item_selected_disabled_container_opacity;

  public static int m3_comp_list_list_item_selected_disabled_label_text_opacity;

  public static int m3_comp_list_list_item_selected_disabled_leading_icon_opacity;

  public static int m3_comp_list_list_item_selected_disabled_overline_opacity;

  public static int m3_comp_list_list_item_selected_disabled_state_layer_opacity;

  public static int m3_comp_list_list_item_selected_disabled_supporting_text_opacity;

  public static int m3_comp_list_list_item_selected_disabled_trailing_icon_opacity;

  public static int m3_comp_list_list_item_selected_disabled_trailing_supporting_text_opacity;

  public static int m3_comp_list_list_item_selected_focus_state_layer_opacity;

  public static int m3_comp_list_list_item_selected_hover_state_layer_opacity;

  public static int m3_comp_list_list_item_selected_pressed_state_layer_opacity;

  public static int m3_comp_list_list_item_top_space;

  public static int m3_comp_list_list_item_trailing_space;

  public static int m3_comp_loading_indicator_container_height;

  public static int m3_comp_loading_indicator_container_width;

  public static int m3_comp_menu_container_elevation;

  public static int m3_comp_nav_bar_container_elevation;

  public static int m3_comp_nav_bar_container_height;

  public static int m3_comp_nav_bar_item_active_indicator_icon_label_space;

  public static int m3_comp_nav_bar_item_horizontal_active_indicator_height;

  public static int m3_comp_nav_bar_item_icon_size;

  public static int m3_comp_nav_bar_item_vertical_active_indicator_height;

  public static int m3_comp_nav_bar_item_vertical_active_indicator_width;

  public static int m3_comp_nav_bar_item_vertical_container_between_space;

  public static int m3_comp_nav_rail_collapsed_container_elevation;

  public static int m3_comp_nav_rail_collapsed_container_width;

  public static int m3_comp_nav_rail_collapsed_item_vertical_space;

  public static int m3_comp_nav_rail_collapsed_narrow_container_width;

  public static int m3_comp_nav_rail_collapsed_top_space;

  public static int m3_comp_nav_rail_expanded_container_width_maximum;

  public static int m3_comp_nav_rail_expanded_container_width_minimum;

  public static int m3_comp_nav_rail_item_active_focused_state_layer_opacity;

  public static int m3_comp_nav_rail_item_active_hovered_state_layer_opacity;

  public static int m3_comp_nav_rail_item_active_pressed_state_layer_opacity;

  public static int m3_comp_nav_rail_item_container_height;

  public static int m3_comp_nav_rail_item_container_vertical_space;

  public static int m3_comp_nav_rail_item_header_space_minimum;

  public static int m3_comp_nav_rail_item_horizontal_active_indicator_height;

  public static int m3_comp_nav_rail_item_horizontal_full_width_leading_space;

  public static int m3_comp_nav_rail_item_horizontal_full_width_trailing_space;

  public static int m3_comp_nav_rail_item_horizontal_icon_label_space;

  public static int m3_comp_nav_rail_item_icon_size;

  public static int m3_comp_nav_rail_item_short_container_height;

  public static int m3_comp_nav_rail_item_vertical_active_indicator_height;

  public static int m3_comp_nav_rail_item_vertical_active_indicator_width;

  public static int m3_comp_nav_rail_item_vertical_icon_label_space;

  public static int m3_comp_nav_rail_item_vertical_leading_space;

  public static int m3_comp_nav_rail_item_vertical_trailing_space;

  public static int m3_comp_navigation_drawer_container_width;

  public static int m3_comp_navigation_drawer_focus_state_layer_opacity;

  public static int m3_comp_navigation_drawer_hover_state_layer_opacity;

  public static int m3_comp_navigation_drawer_icon_size;

  public static int m3_comp_navigation_drawer_modal_container_elevation;

  public static int m3_comp_navigation_drawer_pressed_state_layer_opacity;

  public static int m3_comp_navigation_drawer_standard_container_elevation;

  public static int m3_comp_outlined_autocomplete_menu_container_elevation;

  public static int m3_comp_outlined_card_container_elevation;

  public static int m3_comp_outlined_card_disabled_outline_opacity;

  public static int m3_comp_outlined_card_icon_size;

  public static int m3_comp_outlined_card_outline_width;

  public static int m3_comp_outlined_text_field_disabled_input_text_opacity;

  public static int m3_comp_outlined_text_field_disabled_label_text_opacity;

  public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity;

  public static int m3_comp_outlined_text_field_focus_outline_width;

  public static int m3_comp_outlined_text_field_outline_width;

  public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity;

  public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity;

  public static int m3_comp_primary_navigation_tab_active_indicator_height;

  public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity;

  public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity;

  public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity;

  public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity;

  public static int m3_comp_primary_navigation_tab_with_icon_icon_size;

  public static int m3_comp_progress_indicator_circular_active_indicator_wave_amplitude;

  public static int m3_comp_progress_indicator_circular_active_indicator_wave_wavelength;

  public static int m3_comp_progress_indicator_circular_size;

  public static int m3_comp_progress_indicator_circular_track_active_indicator_space;

  public static int m3_comp_progress_indicator_circular_track_thickness;

  public static int m3_comp_progress_indicator_circular_with_wave_size;

  public static int m3_comp_progress_indicator_linear_active_indicator_wave_amplitude;

  public static int m3_comp_progress_indicator_linear_active_indicator_wave_wavelength;

  public static int m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength;

  public static int m3_comp_progress_indicator_linear_stop_indicator_size;

  public static int m3_comp_progress_indicator_linear_track_active_indicator_space;

  public static int m3_comp_progress_indicator_linear_track_thickness;

  public static int m3_comp_radio_button_disabled_selected_icon_opacity;

  public static int m3_comp_radio_button_disabled_unselected_icon_opacity;

  public static int m3_comp_radio_button_selected_focus_state_layer_opacity;

  public static int m3_comp_radio_button_selected_hover_state_layer_opacity;

  public static int m3_comp_radio_button_selected_pressed_state_layer_opacity;

  public static int m3_comp_radio_button_unselected_focus_state_layer_opacity;

  public static int m3_comp_radio_button_unselected_hover_state_layer_opacity;

  public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity;

  public static int m3_comp_scrim_container_opacity;

  public static int m3_comp_search_bar_avatar_size;

  public static int m3_comp_search_bar_contained_avatar_target_size;

  public static int m3_comp_search_bar_contained_icon_label_gap;

  public static int m3_comp_search_bar_contained_leading_margin;

  public static int m3_comp_search_bar_contained_leading_space;

  public static int m3_comp_search_bar_contained_no_actions_leading_space;

  public static int m3_comp_search_bar_contained_no_actions_trailing_space;

  public static int m3_comp_search_bar_contained_trailing_actions_gap;

  public static int m3_comp_search_bar_contained_trailing_actions_leading_space;

  public static int m3_comp_search_bar_contained_trailing_actions_trailing_space;

  public static int m3_comp_search_bar_contained_trailing_margin;

  public static int m3_comp_search_bar_contained_trailing_space;

  public static int m3_comp_search_bar_container_elevation;

  public static int m3_comp_search_bar_container_height;

  public static int m3_comp_search_bar_hover_state_layer_opacity;

  public static int m3_comp_search_bar_icon_size;

  public static int m3_comp_search_bar_leading_icon_leading_icon_label_space;

  public static int m3_comp_search_bar_leading_space;

  public static int m3_comp_search_bar_pressed_state_layer_opacity;

  public static int m3_comp_search_bar_trailing_icon_label_trailing_icon_space;

  public static int m3_comp_search_bar_trailing_space;

  public static int m3_comp_search_view_contained_docked_bar_results_gap;

  public static int m3_comp_search_view_contained_full_screen_bar_container_height;

  public static int m3_comp_search_view_contained_icon_label_gap;

  public static int m3_comp_search_view_contained_leading_margin;

  public static int m3_comp_search_view_contained_trailing_margin;

  public static int m3_comp_search_view_container_elevation;

  public static int m3_comp_search_view_docked_header_container_height;

  public static int m3_comp_search_view_full_screen_header_container_height;

  public static int m3_comp_search_view_leading_icon_leading_icon_label_space;

  public static int m3_comp_search_view_leading_space;

  public static int m3_comp_search_view_trailing_icon_label_trailing_icon_space;

  public static int m3_comp_search_view_trailing_space;

  public static int m3_comp_secondary_navigation_tab_active_indicator_height;

  public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity;

  public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity;

  public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity;

  public static int m3_comp_sheet_bottom_docked_drag_handle_height;

  public static int m3_comp_sheet_bottom_docked_drag_handle_width;

  public static int m3_comp_sheet_bottom_docked_modal_container_elevation;

  public static int m3_comp_sheet_bottom_docked_standard_container_elevation;

  public static int m3_comp_sheet_side_docked_container_width;

  public static int m3_comp_sheet_side_docked_modal_container_elevation;

  public static int m3_comp_sheet_side_docked_standard_container_elevation;

  /**
   * The 459th declaration, m3_comp_slider_active_handle_height, works out to 2131165462 + (459 -
   * 53) = 2131165868, matching its assignment.
   */
  public static int m3_comp_slider_active_handle_height;

  public static int m3_comp_slider_active_handle_leading_space;

  public static int m3_comp_slider_active_handle_width;

  public static int m3_comp_slider_active_stop_indicator_container_opacity;

  public static int m3_comp_slider_disabled_active_track_opacity;

  public static int m3_comp_slider_disabled_handle_opacity;

  public static int m3_comp_slider_disabled_inactive_track_opacity;

  public static int m3_comp_slider_inactive_stop_indicator_container_opacity;

  public static int m3_comp_slider_inactive_track_height;

  public static int m3_comp_slider_large_active_handle_height;

  public static int m3_comp_slider_large_active_track_height;

  public static int m3_comp_slider_large_active_track_shape_leading;

  public static int m3_comp_slider_large_icon_size;

  public static int m3_comp_slider_medium_active_handle_height;

  public static int m3_comp_slider_medium_active_track_height;

  public static int m3_comp_slider_medium_active_track_shape_leading;

  public static int m3_comp_slider_medium_icon_size;

  public static int m3_comp_slider_small_active_handle_height;

  public static int m3_comp_slider_small_active_track_height;

  public static int m3_comp_slider_small_active_track_shape_leading;

  public static int m3_comp_slider_stop_indicator_size;

  public static int m3_comp_slider_value_indicator_active_bottom_space;

  public static int m3_comp_slider_xlarge_active_handle_height;

  public static int m3_comp_slider_xlarge_active_track_height;

  public static int m3_comp_slider_xlarge_active_track_shape_leading;

  public static int m3_comp_slider_xlarge_icon_size;

  public static int m3_comp_slider_xsmall_active_handle_height;

  public static int m3_comp_slider_xsmall_active_track_height;

  public static int m3_comp_slider_xsmall_active_track_shape_leading;

  public static int m3_comp_snackbar_container_elevation;

  public static int m3_comp_split_button_large_leading_button_leading_space;

  public static int m3_comp_split_button_large_leading_button_trailing_space;

  public static int m3_comp_split_button_large_trailing_button_icon_size;

  public static int m3_comp_split_button_large_trailing_button_leading_space;

  public static int m3_comp_split_button_large_trailing_button_trailing_space;

  public static int m3_comp_split_button_medium_leading_button_leading_space;

  public static int m3_comp_split_button_medium_leading_button_trailing_space;

  public static int m3_comp_split_button_medium_trailing_button_icon_size;

  public static int m3_comp_split_button_medium_trailing_button_leading_space;

  public static int m3_comp_split_button_medium_trailing_button_trailing_space;

  public static int m3_comp_split_button_small_leading_button_leading_space;

  public static int m3_comp_split_button_small_leading_button_trailing_space;

  public static int m3_comp_split_button_small_trailing_button_icon_size;

  public static int m3_comp_split_button_small_trailing_button_leading_space;

  public static int m3_comp_split_button_small_trailing_button_trailing_space;

  public static int m3_comp_split_button_xlarge_leading_button_leading_space;

  public static int m3_comp_split_button_xlarge_leading_button_trailing_space;

  public static int m3_comp_split_button_xlarge_trailing_button_icon_size;

  public static int m3_comp_split_button_xlarge_trailing_button_leading_space;

  public static int m3_comp_split_button_xlarge_trailing_button_trailing_space;

  public static int m3_comp_split_button_xsmall_leading_button_leading_space;

  public static int m3_comp_split_button_xsmall_leading_button_trailing_space;

  public static int m3_comp_split_button_xsmall_trailing_button_icon_size;

  public static int m3_comp_split_button_xsmall_trailing_button_leading_space;

  public static int m3_comp_split_button_xsmall_trailing_button_trailing_space;

  public static int m3_comp_suggestion_chip_container_height;

  public static int m3_comp_suggestion_chip_elevated_container_elevation;

  public static int m3_comp_suggestion_chip_flat_container_elevation;

  public static int m3_comp_suggestion_chip_flat_outline_width;

  public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size;

  public static int m3_comp_switch_disabled_selected_handle_opacity;

  public static int m3_comp_switch_disabled_selected_icon_opacity;

  public static int m3_comp_switch_disabled_track_opacity;

  public static int m3_comp_switch_disabled_unselected_handle_opacity;

  public static int m3_comp_switch_disabled_unselected_icon_opacity;

  public static int m3_comp_switch_selected_focus_state_layer_opacity;

  public static int m3_comp_switch_selected_hover_state_layer_opacity;

  public static int m3_comp_switch_selected_pressed_state_layer_opacity;

  public static int m3_comp_switch_track_height;

  public static int m3_comp_switch_track_width;

  public static int m3_comp_switch_unselected_focus_state_layer_opacity;

  public static int m3_comp_switch_unselected_hover_state_layer_opacity;

  public static int m3_comp_switch_unselected_pressed_state_layer_opacity;

  public static int m3_comp_time_input_time_input_field_focus_outline_width;

  public static int m3_comp_time_picker_container_elevation;

  public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity;

  public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity;

  public static int m3_comp_time_picker_period_selector_outline_width;

  public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity;

  public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity;

  public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity;

  public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity;

  public static int m3_comp_toolbar_docked_container_height;

  public static int m3_comp_toolbar_docked_container_leading_space;

  public static int m3_comp_toolbar_docked_container_trailing_space;

  public static int m3_comp_toolbar_floating_container_elevation;

  public static int m3_comp_toolbar_floating_container_leading_space;

  public static int m3_comp_toolbar_floating_container_trailing_space;

  public static int m3_comp_toolbar_floating_horizontal_container_height;

  public static int m3_comp_toolbar_floating_vertical_container_width;

  public static int m3_comp_toolbar_standard_disabled_icon_opacity;

  public static int m3_comp_toolbar_standard_disabled_label_text_opacity;

  public static int m3_comp_toolbar_vibrant_disabled_icon_opacity;

  public static int m3_comp_toolbar_vibrant_disabled_label_text_opacity;

  /**
   * The 553rd declaration is the first field after the m3_comp_ block. 553 - 150 = 403, the same
   * count as the m3_comp_ run, which confirms that no m3_comp_ name is declared without being
   * assigned.
   */
  public static int m3_control_ripple_color_selector_default_alpha;

  public static int m3_control_ripple_color_selector_focused_alpha;

  public static int m3_control_ripple_color_selector_hovered_alpha;

  public static int m3_control_ripple_color_selector_pressed_alpha;

  public static int m3_datepicker_elevation;

  public static int m3_divider_heavy_thickness;

  public static int m3_extended_fab_bottom_padding;

  public static int m3_extended_fab_disabled_elevation;

  public static int m3_extended_fab_disabled_translation_z;

  public static int m3_extended_fab_end_padding;

  public static int m3_extended_fab_icon_padding;

  public static int m3_extended_fab_min_height;

  public static int m3_extended_fab_start_padding;

  public static int m3_extended_fab_top_padding;

  public static int m3_extended_fab_translation_z_base;

  public static int m3_extended_fab_translation_z_focused;

  public static int m3_extended_fab_translation_z_hovered;

  public static int m3_extended_fab_translation_z_pressed;

  public static int m3_fab_border_width;

  public static int m3_fab_corner_size;

  public static int m3_fab_disabled_elevation;

  public static int m3_fab_disabled_translation_z;

  public static int m3_fab_translation_z_base;

  public static int m3_fab_translation_z_focused;

  public static int m3_fab_translation_z_hovered;

  public static int m3_fab_translation_z_pressed;

  public static int m3_floatingtoolbar_min_height;

  public static int m3_floatingtoolbar_min_width;

  public static int m3_large_fab_max_image_size;

  public static int m3_large_fab_size;

  public static int m3_large_text_vertical_offset_adjustment;

  public static int m3_list_max_swipe_overshoot;

  public static int m3_list_reveal_min_child_width;

  public static int m3_loading_indicator_container_size;

  public static int m3_loading_indicator_shape_size;

  public static int m3_menu_elevation;

  public static int m3_multiline_hint_filled_text_extra_space;

  public static int m3_nav_badge_with_text_vertical_offset;

  public static int m3_navigation_content_horizontal_margin;

  public static int m3_navigation_divider_bottom_margin;

  public static int m3_navigation_divider_top_margin;

  public static int m3_navigation_drawer_layout_corner_size;

  public static int m3_navigation_item_active_indicator_label_padding;

  public static int m3_navigation_item_expanded_active_indicator_height_default;

  public static int m3_navigation_item_horizontal_padding;

  public static int m3_navigation_item_icon_padding;

  public static int m3_navigation_item_leading_trailing_space;

  public static int m3_navigation_item_shape_inset_bottom;

  public static int m3_navigation_item_shape_inset_end;

  public static int m3_navigation_item_shape_inset_start;

  public static int m3_navigation_item_shape_inset_top;

  public static int m3_navigation_item_vertical_padding;

  public static int m3_navigation_menu_divider_horizontal_padding;

  public static int m3_navigation_menu_headline_horizontal_padding;

  public static int m3_navigation_rail_default_width;

  public static int m3_navigation_rail_elevation;

  public static int m3_navigation_rail_expanded_active_indicator_height;

  public static int m3_navigation_rail_expanded_item_spacing;

  public static int m3_navigation_rail_expanded_leading_trailing_space;

  public static int m3_navigation_rail_icon_label_horizontal_padding;

  public static int m3_navigation_rail_icon_label_padding;

  public static int m3_navigation_rail_icon_size;

  public static int m3_navigation_rail_item_active_indicator_height;

  public static int m3_navigation_rail_item_active_indicator_margin_horizontal;

  public static int m3_navigation_rail_item_active_indicator_width;

  public static int m3_navigation_rail_item_min_height;

  public static int m3_navigation_rail_item_padding_bottom;

  public static int m3_navigation_rail_item_padding_bottom_with_large_font;

  public static int m3_navigation_rail_item_padding_top;

  public static int m3_navigation_rail_item_padding_top_with_large_font;

  public static int m3_navigation_rail_label_padding_horizontal;

  public static int m3_navigation_rail_max_expanded_width;

  public static int m3_navigation_rail_min_expanded_width;

  public static int m3_navigation_subheader_horizontal_padding;

  public static int m3_navigation_subheader_top_margin;

  public static int m3_navigation_subheader_vertical_padding;

  public static int m3_overflow_item_icon_horizontal_padding;

  public static int m3_ripple_default_alpha;

  public static int m3_ripple_focused_alpha;

  public static int m3_ripple_hovered_alpha;

  public static int m3_ripple_pressed_alpha;

  public static int m3_ripple_selectable_pressed_alpha;

  public static int m3_searchbar_elevation;

  public static int m3_searchbar_height;

  public static int m3_searchbar_margin_horizontal;

  public static int m3_searchbar_margin_vertical;

  public static int m3_searchbar_outlined_stroke_width;

  public static int m3_searchbar_padding_start;

  public static int m3_searchbar_parent_width_breakpoint;

  public static int m3_searchbar_text_margin_start_no_navigation_icon;

  public static int m3_searchbar_text_size;

  public static int m3_searchview_divider_size;

  public static int m3_searchview_elevation;

  public static int m3_searchview_height;

  public static int m3_side_sheet_margin_detached;

  public static int m3_side_sheet_modal_elevation;

  public static int m3_side_sheet_standard_elevation;

  public static int m3_side_sheet_width;

  public static int m3_simple_item_color_hovered_alpha;

  public static int m3_simple_item_color_selected_alpha;

  public static int m3_slider_focus_ring_padding;

  public static int m3_slider_focus_ring_thumb_height_decrease;

  public static int m3_slider_thumb_elevation;

  public static int m3_slider_track_icon_padding;

  public static int m3_small_fab_max_image_size;

  public static int m3_small_fab_size;

  public static int m3_snackbar_action_text_color_alpha;

  public static int m3_snackbar_margin;

  public static int m3_sys_elevation_level0;

  public static int m3_sys_elevation_level1;

  public static int m3_sys_elevation_level2;

  public static int m3_sys_elevation_level3;

  public static int m3_sys_elevation_level4;

  public static int m3_sys_elevation_level5;

  /**
   * The 667th declaration starts the 36 easing fields. 2131165462 + (667 - 53) = 2131166076, which
   * matches emphasized_accelerate_control_x1.
   */
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x1;

  public static int m3_sys_motion_easing_emphasized_accelerate_control_x2;

  public static int m3_sys_motion_easing_emphasized_accelerate_control_y1;

  public static int m3_sys_motion_easing_emphasized_accelerate_control_y2;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_x1;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_x2;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_y1;

  public static int m3_sys_motion_easing_emphasized_decelerate_control_y2;

  public static int m3_sys_motion_easing_legacy_accelerate_control_x1;

  public static int m3_sys_motion_easing_legacy_accelerate_control_x2;

  public static int m3_sys_motion_easing_legacy_accelerate_control_y1;

  public static int m3_sys_motion_easing_legacy_accelerate_control_y2;

  public static int m3_sys_motion_easing_legacy_control_x1;

  public static int m3_sys_motion_easing_legacy_control_x2;

  public static int m3_sys_motion_easing_legacy_control_y1;

  public static int m3_sys_motion_easing_legacy_control_y2;

  public static int m3_sys_motion_easing_legacy_decelerate_control_x1;

  public static int m3_sys_motion_easing_legacy_decelerate_control_x2;

  public static int m3_sys_motion_easing_legacy_decelerate_control_y1;

  public static int m3_sys_motion_easing_legacy_decelerate_control_y2;

  public static int m3_sys_motion_easing_linear_control_x1;

  public static int m3_sys_motion_easing_linear_control_x2;

  public static int m3_sys_motion_easing_linear_control_y1;

  public static int m3_sys_motion_easing_linear_control_y2;

  public static int m3_sys_motion_easing_standard_accelerate_control_x1;

  public static int m3_sys_motion_easing_standard_accelerate_control_x2;

  public static int m3_sys_motion_easing_standard_accelerate_control_y1;

  public static int m3_sys_motion_easing_standard_accelerate_control_y2;

  public static int m3_sys_motion_easing_standard_control_x1;

  public static int m3_sys_motion_easing_standard_control_x2;

  public static int m3_sys_motion_easing_standard_control_y1;

  public static int m3_sys_motion_easing_standard_control_y2;

  public static int m3_sys_motion_easing_standard_decelerate_control_x1;

  public static int m3_sys_motion_easing_standard_decelerate_control_x2;

  public static int m3_sys_motion_easing_standard_decelerate_control_y1;

  public static int m3_sys_motion_easing_standard_decelerate_control_y2;

  public static int m3_sys_motion_expressive_spring_default_effects_damping;

  public static int m3_sys_motion_expressive_spring_default_effects_stiffness;

  public static int m3_sys_motion_expressive_spring_default_spatial_damping;

  public static int m3_sys_motion_expressive_spring_default_spatial_stiffness;

  public static int m3_sys_motion_expressive_spring_fast_effects_damping;

  public static int m3_sys_motion_expressive_spring_fast_effects_stiffness;

  public static int m3_sys_motion_expressive_spring_fast_spatial_damping;

  public static int m3_sys_motion_expressive_spring_fast_spatial_stiffness;

  public static int m3_sys_motion_expressive_spring_slow_effects_damping;

  public static int m3_sys_motion_expressive_spring_slow_effects_stiffness;

  public static int m3_sys_motion_expressive_spring_slow_spatial_damping;

  public static int m3_sys_motion_expressive_spring_slow_spatial_stiffness;

  public static int m3_sys_motion_standard_spring_default_effects_damping;

  public static int m3_sys_motion_standard_spring_default_effects_stiffness;

  public static int m3_sys_motion_standard_spring_default_spatial_damping;

  public static int m3_sys_motion_standard_spring_default_spatial_stiffness;

  public static int m3_sys_motion_standard_spring_fast_effects_damping;

  public static int m3_sys_motion_standard_spring_fast_effects_stiffness;

  public static int m3_sys_motion_standard_spring_fast_spatial_damping;

  public static int m3_sys_motion_standard_spring_fast_spatial_stiffness;

  public static int m3_sys_motion_standard_spring_slow_effects_damping;

  public static int m3_sys_motion_standard_spring_slow_effects_stiffness;

  public static int m3_sys_motion_standard_spring_slow_spatial_damping;

  public static int m3_sys_motion_standard_spring_slow_spatial_stiffness;

  public static int m3_sys_shape_corner_value_extra_extra_large;

  public static int m3_sys_shape_corner_value_extra_large;

  public static int m3_sys_shape_corner_value_extra_large_increased;

  public static int m3_sys_shape_corner_value_extra_small;

  public static int m3_sys_shape_corner_value_large;

  public static int m3_sys_shape_corner_value_large_increased;

  public static int m3_sys_shape_corner_value_medium;

  public static int m3_sys_shape_corner_value_none;

  public static int m3_sys_shape_corner_value_small;

  public static int m3_sys_state_disabled_state_layer_opacity;

  public static int m3_sys_state_dragged_state_layer_opacity;

  public static int m3_sys_state_focus_state_layer_opacity;

  public static int m3_sys_state_hover_state_layer_opacity;

  public static int m3_sys_state_pressed_state_layer_opacity;

  public static int m3_timepicker_display_stroke_width;

  public static int m3_timepicker_window_elevation;

  public static int m3_toolbar_button_circle_size;

  public static int m3_toolbar_text_size_title;

  public static int m3e_searchview_appbarwithsearch_toolbar_height;

  public static int m3expressive_alert_dialog_bottom_padding;

  public static int m3expressive_alert_dialog_top_padding;

  public static int m3expressive_btn_min_height;

  public static int m3expressive_btn_min_width;

  public static int m3expressive_nav_rail_content_margin_top;

  public static int m3expressive_nav_rail_header_items_margin;

  public static int m3expressive_nav_rail_item_leading_trailing_padding;

  public static int m3expressive_nav_rail_item_min_height;

  public static int m3expressive_nav_rail_item_spacing;

  public static int m3expressive_nav_rail_item_vertical_padding;

  public static int m3expressive_nav_rail_min_width;

  /**
   * The 757th declaration, material_bottom_sheet_max_width, gives 2131165462 + (757 - 53) =
   * 2131166166, and the 794th declaration gives 2131165462 + 741 = 2131166203. Those two results
   * bound the material_ group.
   */
  public static int material_bottom_sheet_max_width;

  public static int material_clock_display_height;

  public static int material_clock_display_padding;

  public static int material_clock_display_width;

  public static int material_clock_face_margin_bottom;

  public static int material_clock_face_margin_top;

  public static int material_clock_hand_center_dot_radius;

  public static int material_clock_hand_padding;

  public static int material_clock_hand_stroke_width;

  public static int material_clock_number_text_size;

  public static int material_clock_period_toggle_height;

  public static int material_clock_period_toggle_horizontal_gap;

  public static int material_clock_period_toggle_vertical_gap;

  public static int material_clock_period_toggle_width;

  public static int material_clock_size;

  public static int material_cursor_inset;

  public static int material_cursor_width;

  public static int material_divider_thickness;

  public static int material_emphasis_disabled;

  public static int material_emphasis_disabled_background;

  public static int material_emphasis_high_type;

  public static int material_emphasis_medium;

  public static int material_filled_edittext_font_1_3_padding_bottom;

  public static int material_filled_edittext_font_1_3_padding_top;

  public static int material_filled_edittext_font_2_0_padding_bottom;

  public static int material_filled_edittext_font_2_0_padding_top;

  public static int material_font_1_3_box_collapsed_padding_top;

  public static int material_font_2_0_box_collapsed_padding_top;

  public static int material_helper_text_default_padding_top;

  public static int material_helper_text_font_1_3_padding_horizontal;

  public static int material_helper_text_font_1_3_padding_top;

  public static int material_input_text_to_prefix_suffix_padding;

  public static int material_textinput_default_width;

  public static int material_textinput_max_width;

  public static int material_textinput_min_width;

  public static int material_textinput_min_width_with_label;

  public static int material_time_picker_minimum_screen_height;

  public static int material_time_picker_minimum_screen_width;

  /**
   * The 795th declaration starts the third run. From here, value = 2131166217 + (position - 795),
   * so this field is 2131166217 and the last declaration, at position 994, is 2131166217 + 199 =
   * 2131166416.
   */
  public static int mtrl_alert_dialog_background_inset_bottom;

  public static int mtrl_alert_dialog_background_inset_end;

  public static int mtrl_alert_dialog_background_inset_start;

  public static int mtrl_alert_dialog_background_inset_top;

  public static int mtrl_alert_dialog_picker_background_inset;

  public static int mtrl_badge_horizontal_edge_offset;

  public static int mtrl_badge_long_text_horizontal_padding;

  public static int mtrl_badge_size;

  public static int mtrl_badge_text_horizontal_edge_offset;

  public static int mtrl_badge_text_size;

  public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset;

  public static int mtrl_badge_toolbar_action_menu_item_vertical_offset;

  public static int mtrl_badge_with_text_size;

  public static int mtrl_bottomappbar_fabOffsetEndMode;

  public static int mtrl_bottomappbar_fab_bottom_margin;

  public static int mtrl_bottomappbar_fab_cradle_margin;

  public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius;

  public static int mtrl_bottomappbar_fab_cradle_vertical_offset;

  public static int mtrl_bottomappbar_height;

  public static int mtrl_btn_corner_radius;

  public static int mtrl_btn_dialog_btn_min_width;

  public static int mtrl_btn_disabled_elevation;

  public static int mtrl_btn_disabled_z;

  public static int mtrl_btn_elevation;

  public static int mtrl_btn_focused_z;

  public static int mtrl_btn_hovered_z;

  public static int mtrl_btn_icon_btn_padding_left;

  public static int mtrl_btn_icon_padding;

  public static int mtrl_btn_inset;

  public static int mtrl_btn_letter_spacing;

  public static int mtrl_btn_max_width;

  public static int mtrl_btn_padding_bottom;

  public static int mtrl_btn_padding_left;

  public static int mtrl_btn_padding_right;

  public static int mtrl_btn_padding_top;

  public static int mtrl_btn_pressed_z;

  public static int mtrl_btn_snackbar_margin_horizontal;

  public static int mtrl_btn_stroke_size;

  public static int mtrl_btn_text_btn_icon_padding;

  public static int mtrl_btn_text_btn_padding_left;

  public static int mtrl_btn_text_btn_padding_right;

  public static int mtrl_btn_text_size;

  public static int mtrl_btn_z;

  /**
   * The 838th declaration, the first mtrl_calendar_ field. 2131166217 + (838 - 795) = 2131166260,
   * matching mtrl_calendar_action_confirm_button_min_width.
   */
  public static int mtrl_calendar_action_confirm_button_min_width;

  public static int mtrl_calendar_action_height;

  public static int mtrl_calendar_action_padding;

  public static int mtrl_calendar_bottom_padding;

  public static int mtrl_calendar_content_padding;

  public static int mtrl_calendar_day_corner;

  public static int mtrl_calendar_day_height;

  public static int mtrl_calendar_day_horizontal_padding;

  public static int mtrl_calendar_day_today_stroke;

  public static int mtrl_calendar_day_vertical_padding;

  public static int mtrl_calendar_day_width;

  public static int mtrl_calendar_days_of_week_height;

  public static int mtrl_calendar_dialog_background_inset;

  public static int mtrl_calendar_header_content_padding;

  public static int mtrl_calendar_header_content_padding_fullscreen;

  public static int mtrl_calendar_header_divider_thickness;

  public static int mtrl_calendar_header_height;

  public static int mtrl_calendar_header_height_fullscreen;

  public static int mtrl_calendar_header_selection_line_height;

  public static int mtrl_calendar_header_text_padding;

  public static int mtrl_calendar_header_toggle_margin_bottom;

  public static int mtrl_calendar_header_toggle_margin_top;

  public static int mtrl_calendar_landscape_header_width;

  public static int mtrl_calendar_maximum_default_fullscreen_minor_axis;

  public static int mtrl_calendar_month_horizontal_padding;

  public static int mtrl_calendar_month_vertical_padding;

  public static int mtrl_calendar_navigation_bottom_padding;

  public static int mtrl_calendar_navigation_height;

  public static int mtrl_calendar_navigation_top_padding;

  public static int mtrl_calendar_selection_baseline_to_top_fullscreen;

  public static int mtrl_calendar_selection_text_baseline_to_bottom;

  public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen;

  public static int mtrl_calendar_selection_text_baseline_to_top;

  public static int mtrl_calendar_text_input_padding_top;

  public static int mtrl_calendar_title_baseline_to_top;

  public static int mtrl_calendar_title_baseline_to_top_fullscreen;

  public static int mtrl_calendar_year_corner;

  public static int mtrl_calendar_year_height;

  public static int mtrl_calendar_year_horizontal_padding;

  public static int mtrl_calendar_year_vertical_padding;

  public static int mtrl_calendar_year_width;

  public static int mtrl_card_checked_icon_margin;

  public static int mtrl_card_checked_icon_size;

  public static int mtrl_card_corner_radius;

  public static int mtrl_card_dragged_z;

  public static int mtrl_card_elevation;

  public static int mtrl_card_spacing;

  public static int mtrl_chip_pressed_translation_z;

  public static int mtrl_chip_text_size;

  public static int mtrl_exposed_dropdown_menu_popup_elevation;

  public static int mtrl_exposed_dropdown_menu_popup_vertical_offset;

  public static int mtrl_exposed_dropdown_menu_popup_vertical_padding;

  public static int mtrl_extended_fab_bottom_padding;

  public static int mtrl_extended_fab_disabled_elevation;

  public static int mtrl_extended_fab_disabled_translation_z;

  public static int mtrl_extended_fab_elevation;

  public static int mtrl_extended_fab_end_padding;

  public static int mtrl_extended_fab_end_padding_icon;

  public static int mtrl_extended_fab_icon_size;

  public static int mtrl_extended_fab_icon_text_spacing;

  public static int mtrl_extended_fab_min_height;

  public static int mtrl_extended_fab_min_width;

  public static int mtrl_extended_fab_start_padding;

  public static int mtrl_extended_fab_start_padding_icon;

  public static int mtrl_extended_fab_top_padding;

  public static int mtrl_extended_fab_translation_z_base;

  public static int mtrl_extended_fab_translation_z_hovered_focused;

  public static int mtrl_extended_fab_translation_z_pressed;

  public static int mtrl_fab_elevation;

  public static int mtrl_fab_min_touch_target;

  public static int mtrl_fab_translation_z_hovered_focused;

  public static int mtrl_fab_translation_z_pressed;

  public static int mtrl_focus_ring_inner_stroke_inset;

  public static int mtrl_focus_ring_inner_stroke_width;

  public static int mtrl_focus_ring_outer_stroke_width;

  public static int mtrl_high_ripple_default_alpha;

  public static int mtrl_high_ripple_focused_alpha;

  public static int mtrl_high_ripple_hovered_alpha;

  public static int mtrl_high_ripple_pressed_alpha;

  public static int mtrl_low_ripple_default_alpha;

  public static int mtrl_low_ripple_focused_alpha;

  public static int mtrl_low_ripple_hovered_alpha;

  public static int mtrl_low_ripple_pressed_alpha;

  public static int mtrl_min_touch_target_size;

  public static int mtrl_navigation_bar_item_default_icon_size;

  public static int mtrl_navigation_bar_item_default_margin;

  public static int mtrl_navigation_elevation;

  public static int mtrl_navigation_item_horizontal_padding;

  public static int mtrl_navigation_item_icon_padding;

  public static int mtrl_navigation_item_icon_size;

  public static int mtrl_navigation_item_shape_horizontal_margin;

  public static int mtrl_navigation_item_shape_vertical_margin;

  public static int mtrl_navigation_rail_active_text_size;

  public static int mtrl_navigation_rail_compact_width;

  public static int mtrl_navigation_rail_default_width;

  public static int mtrl_navigation_rail_elevation;

  public static int mtrl_navigation_rail_icon_margin;

  public static int mtrl_navigation_rail_icon_size;

  public static int mtrl_navigation_rail_margin;

  public static int mtrl_navigation_rail_text_bottom_margin;

  public static int mtrl_navigation_rail_text_size;

  /**
   * The 939th declaration, mtrl_progress_circular_inset. 2131166217 + (939 - 795) = 2131166361,
   * matching its assignment.
   */
  public static int mtrl_progress_circular_inset;

  public static int mtrl_progress_circular_inset_extra_small;

  public static int mtrl_progress_circular_inset_medium;

  public static int mtrl_progress_circular_inset_small;

  public static int mtrl_progress_circular_radius;

  public static int mtrl_progress_circular_size;

  public static int mtrl_progress_circular_size_extra_small;

  public static int mtrl_progress_circular_size_medium;

  public static int mtrl_progress_circular_size_small;

  public static int mtrl_progress_circular_track_thickness_extra_small;

  public static int mtrl_progress_circular_track_thickness_medium;

  public static int mtrl_progress_circular_track_thickness_small;

  public static int mtrl_progress_indicator_full_rounded_corner_radius;

  public static int mtrl_progress_track_thickness;

  public static int mtrl_shape_corner_size_large_component;

  public static int mtrl_shape_corner_size_medium_component;

  public static int mtrl_shape_corner_size_small_component;

  public static int mtrl_slider_halo_radius;

  public static int mtrl_slider_label_padding;

  public static int mtrl_slider_label_radius;

  public static int mtrl_slider_label_square_side;

  public static int mtrl_slider_thumb_elevation;

  public static int mtrl_slider_thumb_radius;

  public static int mtrl_slider_tick_min_spacing;

  public static int mtrl_slider_tick_radius;

  public static int mtrl_slider_track_height;

  public static int mtrl_slider_track_side_padding;

  public static int mtrl_slider_widget_height;

  public static int mtrl_snackbar_action_text_color_alpha;

  public static int mtrl_snackbar_background_corner_radius;

  public static int mtrl_snackbar_background_overlay_color_alpha;

  public static int mtrl_snackbar_margin;

  public static int mtrl_snackbar_message_margin_horizontal;

  public static int mtrl_snackbar_padding_horizontal;

  public static int mtrl_switch_text_padding;

  public static int mtrl_switch_thumb_elevation;

  public static int mtrl_switch_thumb_icon_size;

  public static int mtrl_switch_thumb_size;

  public static int mtrl_switch_track_height;

  public static int mtrl_switch_track_width;

  public static int mtrl_textinput_box_corner_radius_medium;

  public static int mtrl_textinput_box_corner_radius_small;

  public static int mtrl_textinput_box_label_cutout_padding;

  public static int mtrl_textinput_box_stroke_width_default;

  public static int mtrl_textinput_box_stroke_width_focused;

  public static int mtrl_textinput_counter_margin_start;

  public static int mtrl_textinput_end_icon_margin_start;

  public static int mtrl_textinput_outline_box_expanded_padding;

  public static int mtrl_textinput_start_icon_margin_end;

  public static int mtrl_toolbar_default_height;

  public static int mtrl_tooltip_arrowSize;

  public static int mtrl_tooltip_cornerSize;

  public static int mtrl_tooltip_minHeight;

  public static int mtrl_tooltip_minWidth;

  public static int mtrl_tooltip_padding;

  /**
   * The 994th and last declaration, paired with the last assignment at 2131166416. The declaration
   * count equals the assignment count, so each field is assigned exactly once.
   */
  public static int mtrl_transition_shared_axis_slide_distance;
}
