/*
 * Holds a flat table of named int constants, one per layout name, so other code can refer to each
 * layout by name instead of by a raw number. Each value is 0x7f0b0000 plus the field's zero-based
 * position when the fields are read in ascending ASCII order of their names. The 373 values
 * therefore run without gaps from 0x7f0b0000 to 0x7f0b0174, and no two fields share a value. The
 * class holds no state and runs no code when it is used: every field is a compile-time constant,
 * and the private constructor means no instance can be made.
 */
package com.mm.dss;

/**
 * Every field is a static final int set from a literal, so each is a constant expression that
 * javac copies into any class that reads it. A changed value takes effect in those classes only
 * after they are recompiled.
 */
public final class R$layout {
  /**
   * First entry, at offset zero. 0x7f0b0000 is 32523 * 65536 = 2,131,427,328, which is below
   * Integer.MAX_VALUE of 2,147,483,647, so this value and every later value in the class are
   * positive.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0000;
  
  /**
   * Each field is exactly one above the one before it, here 0x7f0b0000 + 1. The upper sixteen
   * bits, 0x7f0b, differ from those in the menu, raw and xml tables (0x7f0c, 0x7f0e, 0x7f12), so
   * no value here equals one of theirs.
   */
  public static final int abc_action_bar_up_container = 0x7f0b0001;
  
  public static final int abc_action_menu_item_layout = 0x7f0b0002;
  
  public static final int abc_action_menu_layout = 0x7f0b0003;
  
  public static final int abc_action_mode_bar = 0x7f0b0004;
  
  public static final int abc_action_mode_close_item_material = 0x7f0b0005;
  
  public static final int abc_activity_chooser_view = 0x7f0b0006;
  
  public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
  
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
  
  public static final int abc_alert_dialog_material = 0x7f0b0009;
  
  /**
   * Inserting a name between two neighbours without renumbering every later field would give two
   * fields the same int. A switch that lists both as case labels would then fail to compile,
   * because duplicate labels are rejected.
   */
  public static final int abc_alert_dialog_title_material = 0x7f0b000a;
  
  public static final int abc_dialog_title_material = 0x7f0b000b;
  
  public static final int abc_expanded_menu_layout = 0x7f0b000c;
  
  public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
  
  public static final int abc_list_menu_item_icon = 0x7f0b000e;
  
  public static final int abc_list_menu_item_layout = 0x7f0b000f;
  
  public static final int abc_list_menu_item_radio = 0x7f0b0010;
  
  public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
  
  public static final int abc_popup_menu_item_layout = 0x7f0b0012;
  
  public static final int abc_screen_content_include = 0x7f0b0013;
  
  public static final int abc_screen_simple = 0x7f0b0014;
  
  /**
   * A name that is a prefix of another sorts first. So abc_screen_simple (0x14) comes before
   * abc_screen_simple_overlay_action_mode (0x15), and abc_screen_toolbar follows at 0x16 because
   * 't' is greater than 's'.
   */
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
  
  public static final int abc_screen_toolbar = 0x7f0b0016;
  
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
  
  public static final int abc_search_view = 0x7f0b0018;
  
  public static final int abc_select_dialog_material = 0x7f0b0019;
  
  /**
   * abc_tooltip closes the abc_ run at 0x1a = 26, so that prefix covers 27 entries, offsets 0
   * through 26.
   */
  public static final int abc_tooltip = 0x7f0b001a;
  
  /**
   * The activity_ entries start here at 0x1b = 27 and run through activity_webview at 0x52 = 82,
   * 56 values in all, ordered by the text after the prefix.
   */
  public static final int activity_add_account = 0x7f0b001b;
  
  public static final int activity_alarm_history_handle_infos = 0x7f0b001c;
  
  public static final int activity_alarm_scheme_detail_layout = 0x7f0b001d;
  
  public static final int activity_alarm_scheme_device_list = 0x7f0b001e;
  
  public static final int activity_alarm_scheme_list = 0x7f0b001f;
  
  public static final int activity_alarm_stay_rule_detail = 0x7f0b0020;
  
  public static final int activity_alarm_subscribe = 0x7f0b0021;
  
  public static final int activity_browser_layout = 0x7f0b0022;
  
  public static final int activity_debug_mode = 0x7f0b0023;
  
  public static final int activity_dhagreement = 0x7f0b0024;
  
  public static final int activity_dhbridge_web_view = 0x7f0b0025;
  
  public static final int activity_favorite_channel = 0x7f0b0026;
  
  public static final int activity_favorite_folder = 0x7f0b0027;
  
  public static final int activity_gesture_setting = 0x7f0b0028;
  
  public static final int activity_gesture_switch = 0x7f0b0029;
  
  public static final int activity_grating_map = 0x7f0b002a;
  
  public static final int activity_grating_map_search = 0x7f0b002b;
  
  public static final int activity_grouptree = 0x7f0b002c;
  
  public static final int activity_guest_main = 0x7f0b002d;
  
  public static final int activity_guide = 0x7f0b002e;
  
  public static final int activity_local_file = 0x7f0b002f;
  
  /**
   * activity_login at 0x30 = 48 comes after activity_local_file (0x2f) because, after the shared
   * "lo", 'g' sorts above 'c'.
   */
  public static final int activity_login = 0x7f0b0030;
  
  public static final int activity_main_framecomponet = 0x7f0b0031;
  
  public static final int activity_main_module_setting = 0x7f0b0032;
  
  public static final int activity_map_sign = 0x7f0b0033;
  
  public static final int activity_map_trajectory = 0x7f0b0034;
  
  public static final int activity_message_history = 0x7f0b0035;
  
  public static final int activity_module_search = 0x7f0b0036;
  
  public static final int activity_open_source_license = 0x7f0b0037;
  
  public static final int activity_pad_play_container = 0x7f0b0038;
  
  public static final int activity_play_back = 0x7f0b0039;
  
  public static final int activity_play_online = 0x7f0b003a;
  
  public static final int activity_re_login_dialog = 0x7f0b003b;
  
  public static final int activity_scan_main = 0x7f0b003c;
  
  public static final int activity_search_list_item = 0x7f0b003d;
  
  public static final int activity_setting_about = 0x7f0b003e;
  
  public static final int activity_setting_common = 0x7f0b003f;
  
  public static final int activity_setting_help = 0x7f0b0040;
  
  public static final int activity_setting_version = 0x7f0b0041;
  
  public static final int activity_startup_login_config = 0x7f0b0042;
  
  public static final int activity_startup_login_portrait = 0x7f0b0043;
  
  /**
   * activity_startup_ names order by their next word, so login_config (0x42) and login_portrait
   * (0x43) come before splash_portrait (0x44).
   */
  public static final int activity_startup_splash_portrait = 0x7f0b0044;
  
  public static final int activity_switch_account = 0x7f0b0045;
  
  public static final int activity_user_manual = 0x7f0b0046;
  
  public static final int activity_user_message = 0x7f0b0047;
  
  public static final int activity_useragreement = 0x7f0b0048;
  
  public static final int activity_useragreement_detail = 0x7f0b0049;
  
  public static final int activity_verify = 0x7f0b004a;
  
  public static final int activity_video_alarm_claim = 0x7f0b004b;
  
  public static final int activity_video_alarm_deal = 0x7f0b004c;
  
  public static final int activity_video_alarm_detail = 0x7f0b004d;
  
  public static final int activity_video_alarm_history_result = 0x7f0b004e;
  
  public static final int activity_video_alarm_pending = 0x7f0b004f;
  
  public static final int activity_video_alarm_push = 0x7f0b0050;
  
  public static final int activity_video_alarm_user_select = 0x7f0b0051;
  
  public static final int activity_webview = 0x7f0b0052;
  
  /**
   * activiy_alarm_scheme_remarkmsg sorts after every activity_ name because its seventh character,
   * 'y', is greater than 't'. That places it at 0x53, after activity_webview, and not beside the
   * activity_alarm_scheme_ entries at 0x1d to 0x1f.
   */
  public static final int activiy_alarm_scheme_remarkmsg = 0x7f0b0053;
  
  /**
   * bottom_sheet_dialog (0x54) comes before the bs_ run (0x55 to 0x5b) because 'o' sorts below
   * 's'. design_bottom_sheet_dialog, at 0x6e, is a separate field with its own value.
   */
  public static final int bottom_sheet_dialog = 0x7f0b0054;
  
  public static final int bs_center_title = 0x7f0b0055;
  
  public static final int bs_grid_center_title = 0x7f0b0056;
  
  public static final int bs_grid_entry = 0x7f0b0057;
  
  public static final int bs_grid_round_image_entry = 0x7f0b0058;
  
  public static final int bs_header = 0x7f0b0059;
  
  public static final int bs_list_divider = 0x7f0b005a;
  
  public static final int bs_list_entry = 0x7f0b005b;
  
  /**
   * The underscore (0x5F) sorts below every lowercase letter (0x61 and up). So the one-letter
   * prefix c_ takes 0x5c = 92, ahead of calendar_item at 0x5d.
   */
  public static final int c_radio_button_layout = 0x7f0b005c;
  
  public static final int calendar_item = 0x7f0b005d;
  
  public static final int calendar_navigation_buttons = 0x7f0b005e;
  
  public static final int calendar_popwindow = 0x7f0b005f;
  
  public static final int center_list_item = 0x7f0b0060;
  
  /**
   * The common_ entries fill 0x61 to 0x68, eight values in a row. common_update_version_dialog at
   * 0x68 = 104 ends the run, just before currency_title_bar_layout at 0x69.
   */
  public static final int common_blank_layout = 0x7f0b0061;
  
  public static final int common_detail_dialog = 0x7f0b0062;
  
  public static final int common_marker_merge_view = 0x7f0b0063;
  
  public static final int common_popup_date_select = 0x7f0b0064;
  
  public static final int common_progressdialog_layout = 0x7f0b0065;
  
  public static final int common_request_layout = 0x7f0b0066;
  
  public static final int common_select_dialog_layout = 0x7f0b0067;
  
  public static final int common_update_version_dialog = 0x7f0b0068;
  
  public static final int currency_title_bar_layout = 0x7f0b0069;
  
  public static final int custom_tab = 0x7f0b006a;
  
  public static final int custom_toast_layout = 0x7f0b006b;
  
  /**
   * customactivityoncrash_default_error_activity (0x6c) follows custom_tab and
   * custom_toast_layout. After the shared "custom", the underscore in those two names sorts below
   * 'a'.
   */
  public static final int customactivityoncrash_default_error_activity = 0x7f0b006c;
  
  /**
   * The design_ entries run from 0x6d = 109 to design_text_input_password_icon at 0x7a = 122,
   * fourteen values.
   */
  public static final int design_bottom_navigation_item = 0x7f0b006d;
  
  public static final int design_bottom_sheet_dialog = 0x7f0b006e;
  
  public static final int design_layout_snackbar = 0x7f0b006f;
  
  public static final int design_layout_snackbar_include = 0x7f0b0070;
  
  public static final int design_layout_tab_icon = 0x7f0b0071;
  
  public static final int design_layout_tab_text = 0x7f0b0072;
  
  public static final int design_menu_item_action_area = 0x7f0b0073;
  
  public static final int design_navigation_item = 0x7f0b0074;
  
  public static final int design_navigation_item_header = 0x7f0b0075;
  
  public static final int design_navigation_item_separator = 0x7f0b0076;
  
  public static final int design_navigation_item_subheader = 0x7f0b0077;
  
  /**
   * design_navigation_menu (0x78) follows design_navigation_item_subheader because 'm' comes after
   * 'i'. Its longer _item form is next at 0x79.
   */
  public static final int design_navigation_menu = 0x7f0b0078;
  
  public static final int design_navigation_menu_item = 0x7f0b0079;
  
  public static final int design_text_input_password_icon = 0x7f0b007a;
  
  /**
   * dhagreement_dialog (0x7b) is a separate field from activity_dhagreement (0x24). Each name maps
   * to exactly one value, whatever words the names share.
   */
  public static final int dhagreement_dialog = 0x7f0b007b;
  
  /**
   * The dialog_ entries cover 0x7c to 0x85, ten values.
   */
  public static final int dialog_bottom_wheel = 0x7f0b007c;
  
  public static final int dialog_calendar = 0x7f0b007d;
  
  public static final int dialog_common_multi_check = 0x7f0b007e;
  
  public static final int dialog_favorite_preview = 0x7f0b007f;
  
  public static final int dialog_grouptree_preview = 0x7f0b0080;
  
  /**
   * A trailing digit only lengthens the name, so dialog_grouptree_preview2 follows
   * dialog_grouptree_preview directly and takes the next value, 0x81.
   */
  public static final int dialog_grouptree_preview2 = 0x7f0b0081;
  
  public static final int dialog_location_select_layout = 0x7f0b0082;
  
  public static final int dialog_pad_deal_with_layout = 0x7f0b0083;
  
  public static final int dialog_photo_browser_layout = 0x7f0b0084;
  
  public static final int dialog_save_pic_layout = 0x7f0b0085;
  
  public static final int favorite_add_dialog_layout = 0x7f0b0086;
  
  public static final int favorite_dialog_layout = 0x7f0b0087;
  
  public static final int favorite_more_dialog_layout = 0x7f0b0088;
  
  /**
   * The favorites_ names (0x89, 0x8a) follow every favorite_ name because the underscore sorts
   * below 's'. Together the five favorite names span 0x86 to 0x8a.
   */
  public static final int favorites_channel_item = 0x7f0b0089;
  
  public static final int favorites_folder_item = 0x7f0b008a;
  
  /**
   * The fragment_ entries run from 0x8b = 139 through fragment_video_alarm_sub_history at 0xae =
   * 174, 36 values.
   */
  public static final int fragment_alarm_stay_rule = 0x7f0b008b;
  
  public static final int fragment_drag_dialog = 0x7f0b008c;
  
  public static final int fragment_face_alarm_basic_mesage = 0x7f0b008d;
  
  public static final int fragment_face_alarm_detail_layout = 0x7f0b008e;
  
  public static final int fragment_face_alarm_snap = 0x7f0b008f;
  
  public static final int fragment_gis_map = 0x7f0b0090;
  
  /**
   * A name with the _for_pad suffix sorts right after its base name, so each such pair has
   * adjacent values: 0x90 and 0x91 here, and 0x92 and 0x93 for the grating_map pair.
   */
  public static final int fragment_gis_map_for_pad = 0x7f0b0091;
  
  public static final int fragment_grating_map = 0x7f0b0092;
  
  public static final int fragment_grating_map_for_pad = 0x7f0b0093;
  
  public static final int fragment_grouptree = 0x7f0b0094;
  
  public static final int fragment_grouptree_frame = 0x7f0b0095;
  
  public static final int fragment_grouptree_search = 0x7f0b0096;
  
  public static final int fragment_guest_message = 0x7f0b0097;
  
  public static final int fragment_guest_mine = 0x7f0b0098;
  
  public static final int fragment_guest_page = 0x7f0b0099;
  
  public static final int fragment_local_play_back = 0x7f0b009a;
  
  public static final int fragment_main_page = 0x7f0b009b;
  
  public static final int fragment_main_view_item = 0x7f0b009c;
  
  public static final int fragment_main_view_sub_item = 0x7f0b009d;
  
  public static final int fragment_map = 0x7f0b009e;
  
  public static final int fragment_map_detail_baidu = 0x7f0b009f;
  
  /**
   * fragment_map_detail_baidu and fragment_map_detail_google differ only in their last word and
   * take 0x9f and 0xa0, in that order.
   */
  public static final int fragment_map_detail_google = 0x7f0b00a0;
  
  public static final int fragment_map_trajectory = 0x7f0b00a1;
  
  public static final int fragment_message_bus = 0x7f0b00a2;
  
  public static final int fragment_mine = 0x7f0b00a3;
  
  public static final int fragment_normal_qr = 0x7f0b00a4;
  
  public static final int fragment_pad_playback = 0x7f0b00a5;
  
  public static final int fragment_pad_preview = 0x7f0b00a6;
  
  public static final int fragment_play_back = 0x7f0b00a7;
  
  public static final int fragment_play_online = 0x7f0b00a8;
  
  public static final int fragment_play_online_fisheye_setting = 0x7f0b00a9;
  
  public static final int fragment_video_alarm_bus_item = 0x7f0b00aa;
  
  public static final int fragment_video_alarm_child_push = 0x7f0b00ab;
  
  public static final int fragment_video_alarm_detail = 0x7f0b00ac;
  
  public static final int fragment_video_alarm_push = 0x7f0b00ad;
  
  public static final int fragment_video_alarm_sub_history = 0x7f0b00ae;
  
  /**
   * guide_tips_layout stands alone at 0xaf, between the last fragment_ value (0xae) and the first
   * include_ value (0xb0).
   */
  public static final int guide_tips_layout = 0x7f0b00af;
  
  /**
   * The include_ entries span 0xb0 to 0xba, eleven values.
   */
  public static final int include_alarm_pad_control_layout = 0x7f0b00b0;
  
  public static final int include_alarm_stay_rule_layout = 0x7f0b00b1;
  
  public static final int include_bottom_dialog_title = 0x7f0b00b2;
  
  public static final int include_common_search_layout = 0x7f0b00b3;
  
  public static final int include_date_pickerview_topbar = 0x7f0b00b4;
  
  public static final int include_layout_map_search = 0x7f0b00b5;
  
  public static final int include_layout_map_search_for_pad = 0x7f0b00b6;
  
  public static final int include_pad_dialog_dispatch_layout = 0x7f0b00b7;
  
  public static final int include_pickerview_top_bar = 0x7f0b00b8;
  
  /**
   * include_pickerview_top_bar (0xb8) comes before include_pickerview_topbar (0xb9) because the
   * underscore sorts below 'b', and the _1 form follows at 0xba. The three are distinct fields
   * with distinct values.
   */
  public static final int include_pickerview_topbar = 0x7f0b00b9;
  
  public static final int include_pickerview_topbar_1 = 0x7f0b00ba;
  
  /**
   * The item_ entries cover 0xbb = 187 to 0xe8 = 232, 46 values.
   */
  public static final int item_alarm_link_channel = 0x7f0b00bb;
  
  public static final int item_alarm_link_picture = 0x7f0b00bc;
  
  public static final int item_alarm_link_record = 0x7f0b00bd;
  
  public static final int item_alarm_rule_channel_layout = 0x7f0b00be;
  
  public static final int item_alarm_scheme_layout = 0x7f0b00bf;
  
  public static final int item_alarm_scheme_source_layout = 0x7f0b00c0;
  
  public static final int item_alarm_stay_rule_layout = 0x7f0b00c1;
  
  public static final int item_alarm_stay_rule_select_layout = 0x7f0b00c2;
  
  public static final int item_array_infowindow = 0x7f0b00c3;
  
  public static final int item_child_map = 0x7f0b00c4;
  
  public static final int item_common_check_layout = 0x7f0b00c5;
  
  public static final int item_common_recyclerview_footer = 0x7f0b00c6;
  
  /**
   * The three item_date_seek_bar_photo_ names sort as data, head, tail and get 0xc7, 0xc8 and
   * 0xc9.
   */
  public static final int item_date_seek_bar_photo_data = 0x7f0b00c7;
  
  public static final int item_date_seek_bar_photo_head = 0x7f0b00c8;
  
  public static final int item_date_seek_bar_photo_tail = 0x7f0b00c9;
  
  public static final int item_dialog_pager = 0x7f0b00ca;
  
  public static final int item_face_alarm_layout = 0x7f0b00cb;
  
  public static final int item_favorite_list = 0x7f0b00cc;
  
  public static final int item_favorite_preview = 0x7f0b00cd;
  
  public static final int item_file_selected = 0x7f0b00ce;
  
  public static final int item_grouptree = 0x7f0b00cf;
  
  public static final int item_grouptree_preview = 0x7f0b00d0;
  
  public static final int item_grouptree_search = 0x7f0b00d1;
  
  public static final int item_header_time_layout = 0x7f0b00d2;
  
  public static final int item_history_handle_info = 0x7f0b00d3;
  
  public static final int item_info_drag_dialog_channel = 0x7f0b00d4;
  
  public static final int item_keyboard_alphabet = 0x7f0b00d5;
  
  public static final int item_keyboard_number = 0x7f0b00d6;
  
  public static final int item_location_select_dialog = 0x7f0b00d7;
  
  public static final int item_login_user_down = 0x7f0b00d8;
  
  public static final int item_main_favorite = 0x7f0b00d9;
  
  public static final int item_main_favorite_all = 0x7f0b00da;
  
  public static final int item_main_history_channel = 0x7f0b00db;
  
  public static final int item_map_search = 0x7f0b00dc;
  
  /**
   * item_media_layout (0xdd) comes before item_message_bus (0xde) because, after "item_me", 'd'
   * sorts below 's'.
   */
  public static final int item_media_layout = 0x7f0b00dd;
  
  public static final int item_message_bus = 0x7f0b00de;
  
  public static final int item_mine_local_file = 0x7f0b00df;
  
  public static final int item_multiple_selection_bar_content = 0x7f0b00e0;
  
  public static final int item_multiple_selection_bar_title = 0x7f0b00e1;
  
  public static final int item_pad_favorites_folder = 0x7f0b00e2;
  
  public static final int item_photo_layout = 0x7f0b00e3;
  
  public static final int item_record_browser_layout = 0x7f0b00e4;
  
  public static final int item_switchaccount = 0x7f0b00e5;
  
  public static final int item_user_manual_layout = 0x7f0b00e6;
  
  public static final int item_video_alarm = 0x7f0b00e7;
  
  public static final int item_video_alarm_user = 0x7f0b00e8;
  
  /**
   * The layout_ entries run from 0xe9 = 233 to layout_video_alarm_empty at 0x115 = 277, 45 values.
   */
  public static final int layout_baidu_map = 0x7f0b00e9;
  
  public static final int layout_basepickerview = 0x7f0b00ea;
  
  public static final int layout_basepickerview_1 = 0x7f0b00eb;
  
  public static final int layout_bottom_wheel_option = 0x7f0b00ec;
  
  public static final int layout_calendar_dialog = 0x7f0b00ed;
  
  public static final int layout_calendar_dialog_item = 0x7f0b00ee;
  
  public static final int layout_car_plate_keyboard = 0x7f0b00ef;
  
  public static final int layout_common_dialog = 0x7f0b00f0;
  
  public static final int layout_common_edit_item = 0x7f0b00f1;
  
  public static final int layout_common_empty_page = 0x7f0b00f2;
  
  /**
   * layout_common_empty_page (0xf2) and its longer _for_pad_grouptree form (0xf3) are adjacent
   * because the shorter name is a prefix of the longer one.
   */
  public static final int layout_common_empty_page_for_pad_grouptree = 0x7f0b00f3;
  
  public static final int layout_common_itemview = 0x7f0b00f4;
  
  public static final int layout_common_map = 0x7f0b00f5;
  
  public static final int layout_data_selector = 0x7f0b00f6;
  
  public static final int layout_detail_linkchannel_empty = 0x7f0b00f7;
  
  public static final int layout_detail_linkmedia_empty = 0x7f0b00f8;
  
  public static final int layout_dialog_common = 0x7f0b00f9;
  
  public static final int layout_dialog_common_no_title = 0x7f0b00fa;
  
  public static final int layout_dialog_edit = 0x7f0b00fb;
  
  public static final int layout_dialog_pager = 0x7f0b00fc;
  
  public static final int layout_favorite_hor_popwindow = 0x7f0b00fd;
  
  public static final int layout_favorite_pad_popwindow = 0x7f0b00fe;
  
  public static final int layout_favorite_ver_dialog = 0x7f0b00ff;
  
  public static final int layout_favorite_ver_popwindow = 0x7f0b0100;
  
  public static final int layout_history_search_view = 0x7f0b0101;
  
  public static final int layout_history_search_view_for_pad = 0x7f0b0102;
  
  /**
   * The three layout_history_search_view names nest as prefixes, so they take 0x101, 0x102 and
   * 0x103 in order of length.
   */
  public static final int layout_history_search_view_for_pad_grouptree = 0x7f0b0103;
  
  public static final int layout_id_num_board = 0x7f0b0104;
  
  public static final int layout_map_bottom_content = 0x7f0b0105;
  
  public static final int layout_map_bottom_wheel_option = 0x7f0b0106;
  
  public static final int layout_map_drag_dialiog_bottom = 0x7f0b0107;
  
  public static final int layout_map_side_menu = 0x7f0b0108;
  
  public static final int layout_message_reload = 0x7f0b0109;
  
  public static final int layout_message_sub_item = 0x7f0b010a;
  
  public static final int layout_multi_item = 0x7f0b010b;
  
  public static final int layout_mykeyboard_provice = 0x7f0b010c;
  
  public static final int layout_mykeyboard_provice_garp = 0x7f0b010d;
  
  public static final int layout_pattern_check = 0x7f0b010e;
  
  public static final int layout_pattern_setting = 0x7f0b010f;
  
  public static final int layout_privacy_again_layout = 0x7f0b0110;
  
  public static final int layout_search = 0x7f0b0111;
  
  public static final int layout_simple_infowindow = 0x7f0b0112;
  
  public static final int layout_simple_mutil_infowindow = 0x7f0b0113;
  
  public static final int layout_tab = 0x7f0b0114;
  
  public static final int layout_video_alarm_empty = 0x7f0b0115;
  
  /**
   * Digits at the end of a name are compared one character at a time, not as numbers. 49 < 70 < 78
   * gives 0x116, 0x117 and 0x118, but a name ending in 100 would sort before the one ending in 49
   * because '1' is below '4'.
   */
  public static final int ls_icon_item_49dp = 0x7f0b0116;
  
  public static final int ls_icon_item_70dp = 0x7f0b0117;
  
  public static final int ls_icon_item_78dp = 0x7f0b0118;
  
  public static final int main_empty_layout = 0x7f0b0119;
  
  public static final int main_market_score_dialog_layout = 0x7f0b011a;
  
  public static final int multi_view_info_window = 0x7f0b011b;
  
  /**
   * mutiple_hor_list_item (0x11c) comes after multi_view_info_window (0x11b) because 'l' sorts
   * before 't' at the third character.
   */
  public static final int mutiple_hor_list_item = 0x7f0b011c;
  
  public static final int normal_swipe_item = 0x7f0b011d;
  
  public static final int normal_toolbar = 0x7f0b011e;
  
  /**
   * The notification_ entries take fifteen values, 0x11f = 287 through 0x12d = 301.
   */
  public static final int notification_action = 0x7f0b011f;
  
  public static final int notification_action_tombstone = 0x7f0b0120;
  
  public static final int notification_media_action = 0x7f0b0121;
  
  public static final int notification_media_cancel_action = 0x7f0b0122;
  
  public static final int notification_template_big_media = 0x7f0b0123;
  
  public static final int notification_template_big_media_custom = 0x7f0b0124;
  
  public static final int notification_template_big_media_narrow = 0x7f0b0125;
  
  public static final int notification_template_big_media_narrow_custom = 0x7f0b0126;
  
  public static final int notification_template_custom_big = 0x7f0b0127;
  
  public static final int notification_template_icon_group = 0x7f0b0128;
  
  public static final int notification_template_lines_media = 0x7f0b0129;
  
  public static final int notification_template_media = 0x7f0b012a;
  
  public static final int notification_template_media_custom = 0x7f0b012b;
  
  public static final int notification_template_part_chronometer = 0x7f0b012c;
  
  public static final int notification_template_part_time = 0x7f0b012d;
  
  public static final int pad_calendar_item = 0x7f0b012e;
  
  public static final int pad_calendar_popwindow = 0x7f0b012f;
  
  /**
   * The pickerview_ entries pair each base name with its _1 form: options at 0x130 and 0x131, and
   * time at 0x132 and 0x133.
   */
  public static final int pickerview_options = 0x7f0b0130;
  
  public static final int pickerview_options_1 = 0x7f0b0131;
  
  public static final int pickerview_time = 0x7f0b0132;
  
  public static final int pickerview_time_1 = 0x7f0b0133;
  
  /**
   * The play_ entries run from here at 0x134 = 308 to play_online_window_change_ver_popwindow at
   * 0x15a = 346, a block of 39 values. The play_back_ names come before play_module_, which come
   * before play_online_.
   */
  public static final int play_back_calendar_title_layout = 0x7f0b0134;
  
  public static final int play_back_hor_control_layout = 0x7f0b0135;
  
  public static final int play_back_mutiple_hor_popwindow = 0x7f0b0136;
  
  public static final int play_back_pad_full_control_layout = 0x7f0b0137;
  
  public static final int play_back_pad_nor_control_layout = 0x7f0b0138;
  
  public static final int play_back_ver_control_layout = 0x7f0b0139;
  
  public static final int play_module_tag_layout = 0x7f0b013a;
  
  public static final int play_module_window_record_time = 0x7f0b013b;
  
  public static final int play_module_window_talk_time = 0x7f0b013c;
  
  public static final int play_online_fisheye_ver_dialog = 0x7f0b013d;
  
  public static final int play_online_frame_hor_popwindow = 0x7f0b013e;
  
  /**
   * The hor forms sort ahead of the ver forms because 'h' is below 'v'. So the frame popwindows
   * get 0x13e and 0x140, and the ver_dialog form falls between them at 0x13f because 'd' is below
   * 'p'.
   */
  public static final int play_online_frame_ver_dialog = 0x7f0b013f;
  
  public static final int play_online_frame_ver_popwindow = 0x7f0b0140;
  
  public static final int play_online_hor_control_layout = 0x7f0b0141;
  
  public static final int play_online_hor_fisheye_control_layout = 0x7f0b0142;
  
  public static final int play_online_more_hor_popwindow = 0x7f0b0143;
  
  public static final int play_online_pad_full_control_layout = 0x7f0b0144;
  
  /**
   * play_online_pad_ names order by their next word (full, nor, ptz, step, stream), so the run
   * takes 0x144 through 0x149.
   */
  public static final int play_online_pad_nor_control_layout = 0x7f0b0145;
  
  public static final int play_online_pad_ptz_control = 0x7f0b0146;
  
  public static final int play_online_pad_ptz_panel = 0x7f0b0147;
  
  public static final int play_online_pad_step_control = 0x7f0b0148;
  
  public static final int play_online_pad_stream_switch_menu = 0x7f0b0149;
  
  public static final int play_online_preset_hor_popwindow = 0x7f0b014a;
  
  public static final int play_online_preset_ver_popwindow = 0x7f0b014b;
  
  public static final int play_online_ptz_control_layout = 0x7f0b014c;
  
  public static final int play_online_ptz_ver_dialog = 0x7f0b014d;
  
  public static final int play_online_second_cloud_layout = 0x7f0b014e;
  
  public static final int play_online_second_fisheye_layout = 0x7f0b014f;
  
  public static final int play_online_splite_mode_popwindow = 0x7f0b0150;
  
  public static final int play_online_stream_mode_hor_popwindow = 0x7f0b0151;
  
  public static final int play_online_stream_mode_ver_dialog = 0x7f0b0152;
  
  public static final int play_online_stream_mode_ver_popwindow = 0x7f0b0153;
  
  public static final int play_online_talk_prompt_dialog = 0x7f0b0154;
  
  public static final int play_online_talk_type_hor_popwindow = 0x7f0b0155;
  
  public static final int play_online_talk_type_ver_popwindow = 0x7f0b0156;
  
  public static final int play_online_ver_control_layout = 0x7f0b0157;
  
  public static final int play_online_ver_fish_eye_correct_item = 0x7f0b0158;
  
  public static final int play_online_window_change_hor_popwindow = 0x7f0b0159;
  
  public static final int play_online_window_change_ver_popwindow = 0x7f0b015a;
  
  /**
   * pop_alarm_rule_channels_layout at 0x15b = 347 is the first of several single names, each one
   * above the last, up to rt_dialog at 0x15f.
   */
  public static final int pop_alarm_rule_channels_layout = 0x7f0b015b;
  
  public static final int preset_list_item = 0x7f0b015c;
  
  public static final int pull_to_refresh_header_horizontal = 0x7f0b015d;
  
  public static final int pull_to_refresh_header_vertical = 0x7f0b015e;
  
  public static final int rt_dialog = 0x7f0b015f;
  
  /**
   * The select_dialog_ entries take 0x160 to 0x162 in name order: item, multichoice, singlechoice.
   */
  public static final int select_dialog_item_material = 0x7f0b0160;
  
  public static final int select_dialog_multichoice_material = 0x7f0b0161;
  
  public static final int select_dialog_singlechoice_material = 0x7f0b0162;
  
  public static final int support_simple_spinner_dropdown_item = 0x7f0b0163;
  
  public static final int tab_item = 0x7f0b0164;
  
  /**
   * tab_radio_button_layout (0x165) follows tab_item (0x164) because 'r' sorts above 'i'.
   * c_radio_button_layout at 0x5c is a separate field.
   */
  public static final int tab_radio_button_layout = 0x7f0b0165;
  
  public static final int text_bubble = 0x7f0b0166;
  
  /**
   * The ufc_breadcrumbs_view_ entries take 0x167 to 0x169.
   */
  public static final int ufc_breadcrumbs_view_dropdown_item = 0x7f0b0167;
  
  public static final int ufc_breadcrumbs_view_item_arrow = 0x7f0b0168;
  
  public static final int ufc_breadcrumbs_view_item_text = 0x7f0b0169;
  
  /**
   * The view_ entries run from 0x16a = 362 to 0x173 = 371. view_day (0x16c) comes before
   * view_day_of_week (0x16d) because it is that name's prefix.
   */
  public static final int view_bottom = 0x7f0b016a;
  
  public static final int view_content = 0x7f0b016b;
  
  public static final int view_day = 0x7f0b016c;
  
  public static final int view_day_of_week = 0x7f0b016d;
  
  public static final int view_horizontal_rate_bar = 0x7f0b016e;
  
  public static final int view_info_window_layout = 0x7f0b016f;
  
  public static final int view_month = 0x7f0b0170;
  
  public static final int view_other_day = 0x7f0b0171;
  
  public static final int view_selection_bar_range = 0x7f0b0172;
  
  public static final int view_wheel_select = 0x7f0b0173;
  
  /**
   * Last entry. Its low sixteen bits are 0x0174 = 256 + 112 + 4 = 372, the zero-based position of
   * the 373rd field, and as a signed int it is 2,131,427,700, still positive. The next value in
   * the sequence would be 0x7f0b0175.
   */
  public static final int widget_common_title = 0x7f0b0174;
  
  /**
   * Private and empty, so no code outside the class can create an instance, and an instance would
   * carry no data.
   */
  private R$layout() {}
}
