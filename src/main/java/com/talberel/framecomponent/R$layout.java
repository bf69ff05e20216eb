/*
 * Holds integer IDs that name this app's layout resources, one public static final int per layout,
 * for passing to Android calls such as setContentView, LayoutInflater.inflate or a RemoteViews
 * constructor. The class has no methods and no state, and callers read the constants directly.
 * Each value follows Android's packed resource ID form: a high byte for the package, a next byte
 * for the resource type, and the low 16 bits for the entry. Every constant here therefore shares
 * the high part 0x7F0C. A value only works as a key into the app's resource table, so it must not
 * be edited by hand, reused for another resource type, or derived by arithmetic.
 */
package com.talberel.framecomponent;

/**
 * The class is final and its only constructor is private, so it serves purely as a namespace of
 * constants. The dollar sign is a legal Java identifier character, so source must spell the name
 * R$layout in full.
 */
public final class R$layout {
  /**
   * Worked example: 2131427328 is 0x7F0C0000 in hex, which splits into package 0x7F, type 0x0C and
   * entry 0, the lowest layout ID in this class. Every field is a compile-time constant, so Java
   * copies the number into each class that reads it, and a changed value reaches those classes
   * only when they are recompiled too.
   */
  public static final int abc_action_bar_title_item = 2131427328;

  public static final int abc_action_bar_up_container = 2131427329;

  public static final int abc_action_menu_item_layout = 2131427330;

  public static final int abc_action_menu_layout = 2131427331;

  public static final int abc_action_mode_bar = 2131427332;

  public static final int abc_action_mode_close_item_material = 2131427333;

  public static final int abc_activity_chooser_view = 2131427334;

  public static final int abc_activity_chooser_view_list_item = 2131427335;

  public static final int abc_alert_dialog_button_bar_material = 2131427336;

  public static final int abc_alert_dialog_material = 2131427337;

  public static final int abc_alert_dialog_title_material = 2131427338;

  public static final int abc_dialog_title_material = 2131427339;

  public static final int abc_expanded_menu_layout = 2131427340;

  public static final int abc_list_menu_item_checkbox = 2131427341;

  public static final int abc_list_menu_item_icon = 2131427342;

  public static final int abc_list_menu_item_layout = 2131427343;

  public static final int abc_list_menu_item_radio = 2131427344;

  public static final int abc_popup_menu_header_item_layout = 2131427345;

  public static final int abc_popup_menu_item_layout = 2131427346;

  public static final int abc_screen_content_include = 2131427347;

  public static final int abc_screen_simple = 2131427348;

  public static final int abc_screen_simple_overlay_action_mode = 2131427349;

  public static final int abc_screen_toolbar = 2131427350;

  public static final int abc_search_dropdown_item_icons_2line = 2131427351;

  public static final int abc_search_view = 2131427352;

  public static final int abc_select_dialog_material = 2131427353;

  public static final int abc_tooltip = 2131427354;

  /**
   * Values are not consecutive: 2131427355 is entry 27 (0x1B), yet the next constant,
   * activity_alarm_subscribe, is entry 33. Code must never find a layout by adding an offset to
   * another ID and should always name the constant.
   */
  public static final int activity_add_account = 2131427355;

  public static final int activity_alarm_subscribe = 2131427361;

  public static final int activity_dhagreement = 2131427364;

  public static final int activity_dhbridge_web_view = 2131427365;

  public static final int activity_gesture_switch = 2131427369;

  public static final int activity_guest_main = 2131427373;

  public static final int activity_main_framecomponet = 2131427377;

  public static final int activity_main_module_setting = 2131427378;

  public static final int activity_message_history = 2131427381;

  public static final int activity_module_search = 2131427382;

  public static final int activity_open_source_license = 2131427383;

  public static final int activity_re_login_dialog = 2131427387;

  public static final int activity_search_list_item = 2131427389;

  public static final int activity_setting_about = 2131427390;

  public static final int activity_setting_common = 2131427391;

  public static final int activity_setting_help = 2131427392;

  public static final int activity_setting_version = 2131427393;

  public static final int activity_switch_account = 2131427397;

  public static final int activity_user_manual = 2131427398;

  public static final int activity_user_message = 2131427399;

  /**
   * In this class, values rise in the same order as the constant names sort alphabetically.
   * bottom_sheet_dialog, 2131427412, is entry 84 (0x54), after every activity_ name and before
   * every bs_ name.
   */
  public static final int bottom_sheet_dialog = 2131427412;

  public static final int bs_center_title = 2131427413;

  public static final int bs_grid_center_title = 2131427414;

  public static final int bs_grid_entry = 2131427415;

  public static final int bs_grid_round_image_entry = 2131427416;

  public static final int bs_header = 2131427417;

  public static final int bs_list_divider = 2131427418;

  public static final int bs_list_entry = 2131427419;

  public static final int c_radio_button_layout = 2131427420;

  public static final int calendar_navigation_buttons = 2131427422;

  public static final int center_list_item = 2131427424;

  public static final int common_blank_layout = 2131427425;

  public static final int common_detail_dialog = 2131427426;

  public static final int common_popup_date_select = 2131427428;

  public static final int common_progressdialog_layout = 2131427429;

  public static final int common_request_layout = 2131427430;

  public static final int common_select_dialog_layout = 2131427431;

  public static final int common_update_version_dialog = 2131427432;

  public static final int currency_title_bar_layout = 2131427433;

  public static final int custom_tab = 2131427434;

  public static final int custom_toast_layout = 2131427435;

  /**
   * All IDs share the plain int type, so the compiler cannot catch this layout ID being passed
   * where a drawable, string or other resource type is expected.
   */
  public static final int customactivityoncrash_default_error_activity = 2131427436;

  public static final int design_bottom_navigation_item = 2131427437;

  public static final int design_bottom_sheet_dialog = 2131427438;

  public static final int design_layout_snackbar = 2131427439;

  public static final int design_layout_snackbar_include = 2131427440;

  public static final int design_layout_tab_icon = 2131427441;

  public static final int design_layout_tab_text = 2131427442;

  public static final int design_menu_item_action_area = 2131427443;

  public static final int design_navigation_item = 2131427444;

  public static final int design_navigation_item_header = 2131427445;

  public static final int design_navigation_item_separator = 2131427446;

  public static final int design_navigation_item_subheader = 2131427447;

  public static final int design_navigation_menu = 2131427448;

  public static final int design_navigation_menu_item = 2131427449;

  public static final int design_text_input_password_icon = 2131427450;

  public static final int dhagreement_dialog = 2131427451;

  public static final int dialog_bottom_wheel = 2131427452;

  public static final int dialog_calendar = 2131427453;

  public static final int dialog_common_multi_check = 2131427454;

  public static final int dialog_location_select_layout = 2131427458;

  public static final int dialog_photo_browser_layout = 2131427460;

  public static final int dialog_save_pic_layout = 2131427461;

  public static final int fragment_guest_message = 2131427479;

  public static final int fragment_guest_mine = 2131427480;

  public static final int fragment_guest_page = 2131427481;

  public static final int fragment_main_page = 2131427483;

  public static final int fragment_main_view_item = 2131427484;

  public static final int fragment_main_view_sub_item = 2131427485;

  public static final int fragment_message_bus = 2131427490;

  public static final int fragment_mine = 2131427491;

  public static final int include_bottom_dialog_title = 2131427506;

  public static final int include_common_search_layout = 2131427507;

  public static final int include_date_pickerview_topbar = 2131427508;

  /**
   * include_pickerview_top_bar, include_pickerview_topbar and include_pickerview_topbar_1 are
   * three distinct layouts with values 2131427512, 2131427513 and 2131427514. Their names differ
   * only by an underscore or a suffix, so swapping one for another still compiles but inflates a
   * different file.
   */
  public static final int include_pickerview_top_bar = 2131427512;

  public static final int include_pickerview_topbar = 2131427513;

  public static final int include_pickerview_topbar_1 = 2131427514;

  public static final int item_common_check_layout = 2131427525;

  public static final int item_common_recyclerview_footer = 2131427526;

  public static final int item_date_seek_bar_photo_data = 2131427527;

  public static final int item_date_seek_bar_photo_head = 2131427528;

  public static final int item_date_seek_bar_photo_tail = 2131427529;

  public static final int item_dialog_pager = 2131427530;

  public static final int item_file_selected = 2131427534;

  public static final int item_keyboard_alphabet = 2131427541;

  public static final int item_keyboard_number = 2131427542;

  public static final int item_location_select_dialog = 2131427543;

  public static final int item_main_favorite = 2131427545;

  public static final int item_main_favorite_all = 2131427546;

  public static final int item_main_history_channel = 2131427547;

  public static final int item_message_bus = 2131427550;

  public static final int item_mine_local_file = 2131427551;

  public static final int item_multiple_selection_bar_content = 2131427552;

  public static final int item_multiple_selection_bar_title = 2131427553;

  public static final int item_switchaccount = 2131427557;

  public static final int item_user_manual_layout = 2131427558;

  /**
   * layout_basepickerview and layout_basepickerview_1 are likewise separate entries, 234 and 235.
   * The same holds for pickerview_options and pickerview_options_1, and for pickerview_time and
   * pickerview_time_1, further down.
   */
  public static final int layout_basepickerview = 2131427562;

  public static final int layout_basepickerview_1 = 2131427563;

  public static final int layout_calendar_dialog = 2131427565;

  public static final int layout_calendar_dialog_item = 2131427566;

  public static final int layout_car_plate_keyboard = 2131427567;

  public static final int layout_common_dialog = 2131427568;

  public static final int layout_common_edit_item = 2131427569;

  public static final int layout_common_empty_page = 2131427570;

  public static final int layout_common_empty_page_for_pad_grouptree = 2131427571;

  public static final int layout_common_itemview = 2131427572;

  public static final int layout_data_selector = 2131427574;

  public static final int layout_dialog_common = 2131427577;

  public static final int layout_dialog_common_no_title = 2131427578;

  public static final int layout_dialog_edit = 2131427579;

  public static final int layout_dialog_pager = 2131427580;

  public static final int layout_history_search_view = 2131427585;

  public static final int layout_history_search_view_for_pad = 2131427586;

  public static final int layout_history_search_view_for_pad_grouptree = 2131427587;

  public static final int layout_id_num_board = 2131427588;

  public static final int layout_message_reload = 2131427593;

  public static final int layout_message_sub_item = 2131427594;

  public static final int layout_multi_item = 2131427595;

  public static final int layout_mykeyboard_provice = 2131427596;

  public static final int layout_mykeyboard_provice_garp = 2131427597;

  public static final int layout_privacy_again_layout = 2131427600;

  public static final int layout_search = 2131427601;

  public static final int layout_tab = 2131427604;

  public static final int ls_icon_item_49dp = 2131427606;

  public static final int ls_icon_item_70dp = 2131427607;

  public static final int ls_icon_item_78dp = 2131427608;

  public static final int main_empty_layout = 2131427609;

  public static final int main_market_score_dialog_layout = 2131427610;

  public static final int normal_swipe_item = 2131427613;

  public static final int normal_toolbar = 2131427614;

  /**
   * The fifteen notification_ constants run without gaps from 2131427615 to 2131427629, entries
   * 287 to 301. That run is only a property of the current values, so code must still not step
   * through them by incrementing. A custom notification view can be built from such an ID with new
   * RemoteViews(packageName, layoutId).
   */
  public static final int notification_action = 2131427615;

  public static final int notification_action_tombstone = 2131427616;

  public static final int notification_media_action = 2131427617;

  public static final int notification_media_cancel_action = 2131427618;

  public static final int notification_template_big_media = 2131427619;

  public static final int notification_template_big_media_custom = 2131427620;

  public static final int notification_template_big_media_narrow = 2131427621;

  public static final int notification_template_big_media_narrow_custom = 2131427622;

  public static final int notification_template_custom_big = 2131427623;

  public static final int notification_template_icon_group = 2131427624;

  public static final int notification_template_lines_media = 2131427625;

  public static final int notification_template_media = 2131427626;

  public static final int notification_template_media_custom = 2131427627;

  public static final int notification_template_part_chronometer = 2131427628;

  public static final int notification_template_part_time = 2131427629;

  public static final int pickerview_options = 2131427632;

  public static final int pickerview_options_1 = 2131427633;

  public static final int pickerview_time = 2131427634;

  public static final int pickerview_time_1 = 2131427635;

  public static final int pull_to_refresh_header_horizontal = 2131427677;

  public static final int pull_to_refresh_header_vertical = 2131427678;

  public static final int rt_dialog = 2131427679;

  public static final int select_dialog_item_material = 2131427680;

  public static final int select_dialog_multichoice_material = 2131427681;

  public static final int select_dialog_singlechoice_material = 2131427682;

  public static final int support_simple_spinner_dropdown_item = 2131427683;

  public static final int tab_item = 2131427684;

  public static final int tab_radio_button_layout = 2131427685;

  public static final int ufc_breadcrumbs_view_dropdown_item = 2131427687;

  public static final int ufc_breadcrumbs_view_item_arrow = 2131427688;

  public static final int ufc_breadcrumbs_view_item_text = 2131427689;

  public static final int view_day = 2131427692;

  public static final int view_day_of_week = 2131427693;

  public static final int view_horizontal_rate_bar = 2131427694;

  public static final int view_month = 2131427696;

  public static final int view_other_day = 2131427697;

  public static final int view_selection_bar_range = 2131427698;

  public static final int view_wheel_select = 2131427699;

  /**
   * widget_common_title, 2131427700 or 0x7F0C0174, is the highest entry, 372. Every layout ID in
   * this class therefore lies from 0x7F0C0000 to 0x7F0C0174 inclusive.
   */
  public static final int widget_common_title = 2131427700;

  /**
   * The private constructor blocks instantiation, so the class is only used through its static
   * fields.
   */
  private R$layout() {}
}
