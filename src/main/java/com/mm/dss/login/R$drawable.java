/*
 * Maps each drawable resource name to the int id that Android resource lookups such as getDrawable
 * take, as one public static final int per name with no behavior of its own. Every value shares
 * the high half 0x7f08, and the low half rises with the field order, though not always by one.
 * Most fields hold literal constants, which the compiler copies into each class that reads them,
 * so a changed value reaches a reader only once that reader is recompiled. Two fields get their
 * values in the static initializer instead, and the private constructor keeps the class from being
 * instantiated.
 */
package com.mm.dss.login;

/**
 * Final and made only of static members, so it acts purely as a namespace of ids; nothing here
 * loads, caches or checks a drawable.
 */
public final class R$drawable {
  /**
   * Opens the sequence at 0x7f080006; from here to the last field each value is strictly greater
   * than the one above it, so no two names share an id and a value's position matches its name's
   * position in this sorted list.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  /**
   * A worked case of adjacency: abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 sort
   * next to each other and hold 0x7f08000a and 0x7f08000b, exactly one apart.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  public static final int abc_btn_colored_material = 0x7f08000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  public static final int abc_btn_radio_material = 0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  public static final int abc_cab_background_top_material = 0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  public static final int abc_control_background_material = 0x7f080016;
  public static final int abc_dialog_material_background = 0x7f080017;
  public static final int abc_edit_text_material = 0x7f080018;
  public static final int abc_ic_ab_back_material = 0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  public static final int abc_ic_clear_material = 0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_search_api_material = 0x7f080024;
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  public static final int abc_item_background_holo_light = 0x7f08002d;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
  public static final int abc_list_focused_holo = 0x7f08002f;
  public static final int abc_list_longpressed_holo = 0x7f080030;
  public static final int abc_list_pressed_holo_dark = 0x7f080031;
  public static final int abc_list_pressed_holo_light = 0x7f080032;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
  public static final int abc_list_selector_holo_dark = 0x7f080037;
  public static final int abc_list_selector_holo_light = 0x7f080038;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
  public static final int abc_ratingbar_indicator_material = 0x7f08003b;
  public static final int abc_ratingbar_material = 0x7f08003c;
  public static final int abc_ratingbar_small_material = 0x7f08003d;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
  public static final int abc_seekbar_thumb_material = 0x7f080043;
  public static final int abc_seekbar_tick_mark_material = 0x7f080044;
  public static final int abc_seekbar_track_material = 0x7f080045;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
  public static final int abc_spinner_textfield_background_material = 0x7f080047;
  public static final int abc_switch_thumb_material = 0x7f080048;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  public static final int abc_tab_indicator_material = 0x7f08004a;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  public static final int abc_text_cursor_material = 0x7f08004c;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_material = 0x7f080057;
  /**
   * Ends the first unbroken run: the 83 fields from abc_ab_share_pack_mtrl_alpha down to here hold
   * 0x7f080006 through 0x7f080058 with no gaps, since 0x06 + 82 = 0x58.
   */
  public static final int abc_vector_test = 0x7f080058;
  /**
   * The _n and _p forms are separate fields with separate ids; any pairing between them by suffix
   * is left to the code that uses them.
   */
  public static final int alarm_handle_choice_n = 0x7f080059;
  public static final int alarm_handle_choice_p = 0x7f08005a;
  public static final int alarm_handle_n = 0x7f08005b;
  public static final int alarm_handle_p = 0x7f08005c;
  public static final int avd_hide_password = 0x7f08005d;
  public static final int avd_show_password = 0x7f08005e;
  /**
   * The value jumps from 0x7f08005e to 0x7f080060, so no field here holds 0x7f08005f; code must
   * not derive one drawable's id by adding an offset to another's.
   */
  public static final int bg_key_corner_grey = 0x7f080060;
  public static final int bg_keybord_btn = 0x7f080061;
  public static final int bg_search_edit = 0x7f080062;
  public static final int bs_ic_clear = 0x7f080063;
  public static final int bs_ic_clear_light = 0x7f080064;
  public static final int bs_ic_more = 0x7f080065;
  public static final int bs_ic_more_light = 0x7f080066;
  public static final int bs_list_dark_selector = 0x7f080067;
  public static final int bs_list_selector = 0x7f080068;
  public static final int btn_close = 0x7f080069;
  public static final int btn_common_primary_bg = 0x7f08006a;
  public static final int btn_common_sub_bg = 0x7f08006b;
  public static final int btn_delete = 0x7f08006c;
  public static final int btn_normal_bg = 0x7f08006d;
  public static final int btn_normal_ellipse_bg = 0x7f08006e;
  public static final int btn_primary_bg = 0x7f08006f;
  public static final int btn_primary_ellipse_bg = 0x7f080070;
  public static final int btn_tag_bg_selector = 0x7f080071;
  public static final int calandar_view_border_top_bottom = 0x7f080072;
  public static final int calandar_view_bottom_bar_text_color = 0x7f080073;
  public static final int calandar_view_ic_chevron_left_gray = 0x7f080074;
  public static final int calandar_view_ic_chevron_right_gray = 0x7f080075;
  public static final int calandar_view_ic_close_gray = 0x7f080076;
  public static final int calandar_view_ic_done_gray = 0x7f080077;
  public static final int calandar_view_ic_highlight_off_white_24dp = 0x7f080078;
  public static final int calendar_dialog_item_bg_select_shape_normal = 0x7f080079;
  public static final int calendar_dialog_item_bg_select_shape_today = 0x7f08007a;
  public static final int calendar_dialog_item_bg_select_shape_weekend = 0x7f08007b;
  public static final int calendar_dialog_item_bg_selector_normal = 0x7f08007c;
  public static final int calendar_dialog_item_bg_selector_today = 0x7f08007d;
  public static final int calendar_dialog_item_bg_selector_weekend = 0x7f08007e;
  public static final int calendar_dialog_left_selector = 0x7f08007f;
  public static final int calendar_dialog_right_selector = 0x7f080080;
  public static final int calendar_dialog_week_bg_shape = 0x7f080081;
  /**
   * The run starting at bg_key_corner_grey stopped at 0x7f080081; this field resumes at
   * 0x7f080086, so 0x7f080082 through 0x7f080085 have no name in this class.
   */
  public static final int chat_load_error = 0x7f080086;
  public static final int chat_load_placeholder = 0x7f080087;
  public static final int common_back_gray_selector = 0x7f080089;
  public static final int common_back_white_selector = 0x7f08008a;
  public static final int common_blue_ring_selector = 0x7f08008b;
  public static final int common_body_button_n = 0x7f08008c;
  public static final int common_btn_back = 0x7f08008d;
  /**
   * Skips from 0x7f08008d to 0x7f080092, another point where neighbouring names do not hold
   * neighbouring ids.
   */
  public static final int common_home_tab_textcolor = 0x7f080092;
  public static final int common_loading_circle = 0x7f080093;
  public static final int common_progress_drawable_circle = 0x7f080094;
  public static final int common_progress_small_white = 0x7f080095;
  public static final int common_rate_background = 0x7f080096;
  public static final int common_rate_progress = 0x7f080097;
  public static final int common_request_loading_background = 0x7f080098;
  public static final int common_search_view_bg = 0x7f080099;
  public static final int common_select_dialog_item_bg = 0x7f08009a;
  public static final int common_selector_text_status_color = 0x7f08009b;
  public static final int common_title_back = 0x7f08009c;
  public static final int common_title_save = 0x7f08009d;
  /**
   * Follows 0x7f08009d with 0x7f08009f, skipping a single value, then runs unbroken to
   * design_snackbar_background at 0x7f0800a9.
   */
  public static final int common_view_alertdialog_notitle_background = 0x7f08009f;
  public static final int customactivityoncrash_error_image = 0x7f0800a0;
  public static final int default_ptr_flip = 0x7f0800a1;
  public static final int default_ptr_rotate = 0x7f0800a2;
  public static final int defult_icon = 0x7f0800a3;
  public static final int design_bottom_navigation_item_background = 0x7f0800a4;
  public static final int design_fab_background = 0x7f0800a5;
  public static final int design_ic_visibility = 0x7f0800a6;
  public static final int design_ic_visibility_off = 0x7f0800a7;
  public static final int design_password_eye = 0x7f0800a8;
  public static final int design_snackbar_background = 0x7f0800a9;
  /**
   * A blank static final: Java requires it to be assigned exactly once before class initialization
   * completes, which the static block does. Since its value is not a constant expression, it
   * cannot serve as a switch case label or annotation value, and each read loads the field at run
   * time instead of an inlined copy.
   */
  public static final int guide_current_point;
  /**
   * Handled like guide_current_point; its value 0x7f0800ac sits one above that field's 0x7f0800ab,
   * so the two keep the same ascending order as the literal fields around them.
   */
  public static final int guide_normal_point;
  /**
   * Continues directly after guide_normal_point at 0x7f0800ad, so the block-assigned pair fits
   * between design_snackbar_background and this field with no clash.
   */
  public static final int hide = 0x7f0800ad;
  /**
   * Jumps from 0x7f0800ad to 0x7f0800b8, a step of eleven.
   */
  public static final int ic_launcher = 0x7f0800b8;
  public static final int ic_triangle_green = 0x7f0800b9;
  public static final int ic_triangle_white = 0x7f0800ba;
  public static final int icon_arrow_right = 0x7f0800bc;
  public static final int icon_common_back = 0x7f0800bd;
  public static final int icon_common_rule = 0x7f0800be;
  public static final int icon_download_n = 0x7f0800bf;
  public static final int icon_download_p = 0x7f0800c0;
  /**
   * Steps from icon_download_p at 0x7f0800c0 to 0x7f0800df, a gap of 0x1f, that is 31.
   */
  public static final int icon_message_tip_point = 0x7f0800df;
  public static final int icon_switch_off = 0x7f0800e4;
  public static final int icon_switch_on = 0x7f0800e5;
  public static final int indicator_arrow = 0x7f0800e8;
  public static final int indicator_bg_bottom = 0x7f0800e9;
  public static final int indicator_bg_top = 0x7f0800ea;
  public static final int keyboard_item_number_bg_n = 0x7f0800eb;
  public static final int keyboard_item_number_bg_p = 0x7f0800ec;
  public static final int keyboard_item_number_special_bg_n = 0x7f0800ed;
  public static final int keyboard_item_number_special_bg_p = 0x7f0800ee;
  public static final int keyboard_item_selector_alphabet_bg = 0x7f0800ef;
  public static final int keyboard_item_selector_alphabet_change_number_bg = 0x7f0800f0;
  public static final int keyboard_item_selector_alphabet_delete_bg = 0x7f0800f1;
  public static final int keyboard_item_selector_number_bg = 0x7f0800f2;
  public static final int keyboard_item_selector_number_delete_bg = 0x7f0800f3;
  public static final int keyboard_item_selector_number_special_bg = 0x7f0800f4;
  /**
   * Resumes at 0x7f0800fe after keyboard_item_selector_number_special_bg ended an unbroken run at
   * 0x7f0800f4.
   */
  public static final int login_bkg = 0x7f0800fe;
  public static final int login_edittext_close_icon_gray = 0x7f0800ff;
  public static final int login_icon_agree_foc = 0x7f080100;
  public static final int login_icon_agree_nor = 0x7f080101;
  public static final int map_body_poptime_bg = 0x7f080104;
  public static final int map_body_timeline_bg = 0x7f080105;
  /**
   * Jumps from 0x7f080105 to 0x7f080131, a step of 0x2c, or 44.
   */
  public static final int map_softkey_button_h = 0x7f080131;
  public static final int media_play_seek_btn = 0x7f080134;
  public static final int media_play_seekbar = 0x7f080135;
  public static final int message_img_default = 0x7f080136;
  public static final int nav_btn_back_n = 0x7f08013e;
  public static final int navigation_empty_icon = 0x7f08013f;
  public static final int notification_action_background = 0x7f080140;
  public static final int notification_bg = 0x7f080141;
  public static final int notification_bg_low = 0x7f080142;
  public static final int notification_bg_low_normal = 0x7f080143;
  public static final int notification_bg_low_pressed = 0x7f080144;
  public static final int notification_bg_normal = 0x7f080145;
  public static final int notification_bg_normal_pressed = 0x7f080146;
  public static final int notification_icon_background = 0x7f080147;
  public static final int notification_template_icon_bg = 0x7f080148;
  public static final int notification_template_icon_low_bg = 0x7f080149;
  public static final int notification_tile_bg = 0x7f08014a;
  public static final int notify_panel_notification_icon_bg = 0x7f08014b;
  public static final int pager_dialog_white_radius = 0x7f08014c;
  /**
   * The largest jump in the class: from pager_dialog_white_radius at 0x7f08014c to 0x7f08024c, a
   * difference of 0x100, or 256 ids.
   */
  public static final int progress_bar_bg = 0x7f08024c;
  public static final int progress_bar_btn_normal = 0x7f08024d;
  public static final int progress_bar_btn_press = 0x7f08024e;
  public static final int progress_bar_fg = 0x7f08024f;
  public static final int round_login_config_bg = 0x7f080250;
  public static final int search_cursor_drawable = 0x7f080252;
  public static final int selected_bg = 0x7f080253;
  public static final int selector_btn_login = 0x7f080259;
  public static final int selector_btn_login_arrowleft = 0x7f08025a;
  public static final int selector_btn_login_arrowup = 0x7f08025b;
  public static final int selector_btn_login_codeview = 0x7f08025c;
  public static final int selector_btn_login_down = 0x7f08025d;
  public static final int selector_btn_setting = 0x7f08025e;
  public static final int selector_btn_useragreement_confirm = 0x7f08025f;
  public static final int selector_cancelview_btn = 0x7f080260;
  public static final int selector_checkbox = 0x7f080261;
  public static final int selector_common_check_status = 0x7f080265;
  public static final int selector_common_check_status_solid = 0x7f080266;
  public static final int selector_common_switch = 0x7f080267;
  public static final int selector_common_title_org = 0x7f080268;
  /**
   * Rises from 0x7f080268 to 0x7f08027e, a step of 0x16, or 22.
   */
  public static final int selector_item_arrow = 0x7f08027e;
  public static final int selector_login_user_drop_down = 0x7f08027f;
  public static final int selector_pickerview_btn = 0x7f080285;
  public static final int selector_save_icon = 0x7f080287;
  public static final int selector_tab_text_color = 0x7f080289;
  public static final int selector_tab_textcolor = 0x7f08028a;
  public static final int selector_update_check_bg = 0x7f08028b;
  public static final int shap_gradient_voice_bg = 0x7f08028f;
  public static final int shape_agreement_bg_white_radius = 0x7f080290;
  public static final int shape_common_alarm_type_bg = 0x7f08029d;
  public static final int shape_common_bottom_dialog_bg = 0x7f08029e;
  public static final int shape_common_bottom_title_bg = 0x7f08029f;
  public static final int shape_common_card_bg = 0x7f0802a0;
  public static final int shape_common_clear_bg = 0x7f0802a1;
  public static final int shape_common_clear_bg_for_pad = 0x7f0802a2;
  public static final int shape_common_clear_bg_for_pad_grouptree = 0x7f0802a3;
  public static final int shape_common_gray_bg = 0x7f0802a4;
  public static final int shape_common_orange_bg = 0x7f0802a5;
  public static final int shape_default_tab_select_bg = 0x7f0802a6;
  public static final int shape_dialog_common = 0x7f0802a7;
  public static final int shape_dialog_edit = 0x7f0802a9;
  public static final int shape_edit_frame_bg = 0x7f0802aa;
  public static final int shape_file_dash_line = 0x7f0802ab;
  public static final int shape_hor_popwindow_half_bg = 0x7f0802b2;
  public static final int shape_hor_popwindow_whole_bg = 0x7f0802b3;
  public static final int shape_item_lable_bg = 0x7f0802b7;
  public static final int shape_rec_background = 0x7f0802ba;
  public static final int shape_search_history_bg = 0x7f0802bf;
  public static final int shape_update_btn_cancel_bg = 0x7f0802c3;
  public static final int shape_update_btn_sure_bg = 0x7f0802c4;
  public static final int shape_ver_popwindow_half_bg = 0x7f0802c6;
  public static final int shape_ver_popwindow_whole_bg = 0x7f0802c7;
  public static final int shape_vertical_shade_line = 0x7f0802c8;
  public static final int shape_viewpager_point_selecter = 0x7f0802c9;
  /**
   * Follows shape_viewpager_point_selecter at 0x7f0802c9 with 0x7f0802cb, then the remaining
   * fields run unbroken to the end.
   */
  public static final int show = 0x7f0802cb;
  public static final int tab_bg = 0x7f0802cc;
  public static final int tab_selected_bg = 0x7f0802cd;
  public static final int tip_icon_error = 0x7f0802ce;
  public static final int tip_icon_ok = 0x7f0802cf;
  public static final int title_back = 0x7f0802d0;
  public static final int toast_shape_corner = 0x7f0802d1;
  public static final int tooltip_frame_dark = 0x7f0802d2;
  public static final int tooltip_frame_light = 0x7f0802d3;
  public static final int uiframe_arrow = 0x7f0802d4;
  /**
   * The largest id in the class, 0x7f0802d5, closing the ascending sequence.
   */
  public static final int uiframe_pop_bg = 0x7f0802d5;

  // Assigned at class initialization, so these two are not compile-time constants.
  static {
    // Runs once, when the class is initialized, for example on the first read of either guide
    // field; reading one of the literal constants does not trigger it, because the compiler has
    // already inlined that value into the reader.
    guide_current_point = 0x7f0800ab;
    guide_normal_point = 0x7f0800ac;
  }

  /**
   * Private and empty so no instance can be made; all access goes through the static fields.
   */
  private R$drawable() {}
}
