/*
 * Maps layout names to integer resource IDs for use with LayoutInflater.inflate or
 * Activity.setContentView. Every field is a static final int with a literal initializer, so Java
 * copies each value into the classes that read it, and changing a number here has no effect on
 * callers until they are rebuilt. All IDs begin with 0x7f0b, which keeps them apart from the
 * integer (0x7f0a), menu (0x7f0c), mipmap (0x7f0d) and raw (0x7f0e) IDs in this package. Values
 * rise with field order but skip many indexes.
 */
package com.talberel.padgrouptreecomponent;

public final class R$layout {

  /**
   * Private and empty, so the class is only used through its static fields and is never
   * instantiated.
   */
  private R$layout() {
  }

  /**
   * Worked example of the Android ID layout: 0x7f0b0000 splits into package byte 0x7f, type byte
   * 0x0b and entry index 0x0000. So this is entry 0 of the layout type.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0000;
  public static final int abc_action_bar_up_container = 0x7f0b0001;
  public static final int abc_action_menu_item_layout = 0x7f0b0002;
  public static final int abc_action_menu_layout = 0x7f0b0003;
  public static final int abc_action_mode_bar = 0x7f0b0004;
  public static final int abc_action_mode_close_item_material = 0x7f0b0005;
  public static final int abc_activity_chooser_view = 0x7f0b0006;
  public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
  public static final int abc_alert_dialog_material = 0x7f0b0009;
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
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
  public static final int abc_screen_toolbar = 0x7f0b0016;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
  public static final int abc_search_view = 0x7f0b0018;
  public static final int abc_select_dialog_material = 0x7f0b0019;
  public static final int abc_tooltip = 0x7f0b001a;
  /**
   * The index jumps from 0x001a on the previous line to 0x002c here, so the seventeen indexes
   * 0x001b to 0x002b do not appear in this class. Code must refer to a layout by field name rather
   * than by arithmetic on a neighbouring ID.
   */
  public static final int activity_grouptree = 0x7f0b002c;
  /**
   * Distinct from design_bottom_sheet_dialog (0x7f0b006e). The two names resolve to different
   * layout resources, so swapping one for the other changes which file is inflated.
   */
  public static final int bottom_sheet_dialog = 0x7f0b0054;
  public static final int bs_center_title = 0x7f0b0055;
  public static final int bs_grid_center_title = 0x7f0b0056;
  public static final int bs_grid_entry = 0x7f0b0057;
  public static final int bs_grid_round_image_entry = 0x7f0b0058;
  public static final int bs_header = 0x7f0b0059;
  public static final int bs_list_divider = 0x7f0b005a;
  public static final int bs_list_entry = 0x7f0b005b;
  public static final int c_radio_button_layout = 0x7f0b005c;
  public static final int calendar_navigation_buttons = 0x7f0b005e;
  public static final int center_list_item = 0x7f0b0060;
  public static final int common_blank_layout = 0x7f0b0061;
  public static final int common_detail_dialog = 0x7f0b0062;
  public static final int common_popup_date_select = 0x7f0b0064;
  public static final int common_progressdialog_layout = 0x7f0b0065;
  public static final int common_request_layout = 0x7f0b0066;
  public static final int common_select_dialog_layout = 0x7f0b0067;
  public static final int common_update_version_dialog = 0x7f0b0068;
  public static final int currency_title_bar_layout = 0x7f0b0069;
  public static final int custom_tab = 0x7f0b006a;
  public static final int custom_toast_layout = 0x7f0b006b;
  public static final int customactivityoncrash_default_error_activity = 0x7f0b006c;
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
  public static final int design_navigation_menu = 0x7f0b0078;
  public static final int design_navigation_menu_item = 0x7f0b0079;
  public static final int design_text_input_password_icon = 0x7f0b007a;
  public static final int dialog_bottom_wheel = 0x7f0b007c;
  public static final int dialog_calendar = 0x7f0b007d;
  public static final int dialog_common_multi_check = 0x7f0b007e;
  /**
   * This field and dialog_grouptree_preview2 are consecutive (0x0080 and 0x0081) but separate IDs,
   * each pointing to its own layout resource.
   */
  public static final int dialog_grouptree_preview = 0x7f0b0080;
  public static final int dialog_grouptree_preview2 = 0x7f0b0081;
  public static final int dialog_location_select_layout = 0x7f0b0082;
  public static final int dialog_photo_browser_layout = 0x7f0b0084;
  public static final int dialog_save_pic_layout = 0x7f0b0085;
  /**
   * The three fragment_grouptree entries fill 0x0094 to 0x0096 with no gap, while the next field
   * jumps ahead to 0x00b2.
   */
  public static final int fragment_grouptree = 0x7f0b0094;
  public static final int fragment_grouptree_frame = 0x7f0b0095;
  public static final int fragment_grouptree_search = 0x7f0b0096;
  public static final int include_bottom_dialog_title = 0x7f0b00b2;
  public static final int include_common_search_layout = 0x7f0b00b3;
  public static final int include_date_pickerview_topbar = 0x7f0b00b4;
  public static final int include_pickerview_top_bar = 0x7f0b00b8;
  /**
   * The names include_pickerview_top_bar (0x00b8), include_pickerview_topbar (0x00b9) and
   * include_pickerview_topbar_1 (0x00ba) are nearly identical but are three different IDs. A slip
   * between them still compiles and silently inflates the other layout.
   */
  public static final int include_pickerview_topbar = 0x7f0b00b9;
  public static final int include_pickerview_topbar_1 = 0x7f0b00ba;
  public static final int item_common_check_layout = 0x7f0b00c5;
  public static final int item_common_recyclerview_footer = 0x7f0b00c6;
  public static final int item_date_seek_bar_photo_data = 0x7f0b00c7;
  public static final int item_date_seek_bar_photo_head = 0x7f0b00c8;
  public static final int item_date_seek_bar_photo_tail = 0x7f0b00c9;
  public static final int item_dialog_pager = 0x7f0b00ca;
  public static final int item_file_selected = 0x7f0b00ce;
  /**
   * item_grouptree, item_grouptree_preview and item_grouptree_search take the consecutive indexes
   * 0x00cf to 0x00d1, each a separate layout.
   */
  public static final int item_grouptree = 0x7f0b00cf;
  public static final int item_grouptree_preview = 0x7f0b00d0;
  public static final int item_grouptree_search = 0x7f0b00d1;
  public static final int item_keyboard_alphabet = 0x7f0b00d5;
  public static final int item_keyboard_number = 0x7f0b00d6;
  public static final int item_location_select_dialog = 0x7f0b00d7;
  public static final int item_multiple_selection_bar_content = 0x7f0b00e0;
  public static final int item_multiple_selection_bar_title = 0x7f0b00e1;
  /**
   * layout_basepickerview and layout_basepickerview_1 differ only by the suffix, yet carry
   * separate IDs 0x00ea and 0x00eb.
   */
  public static final int layout_basepickerview = 0x7f0b00ea;
  public static final int layout_basepickerview_1 = 0x7f0b00eb;
  public static final int layout_calendar_dialog = 0x7f0b00ed;
  public static final int layout_calendar_dialog_item = 0x7f0b00ee;
  public static final int layout_car_plate_keyboard = 0x7f0b00ef;
  public static final int layout_common_dialog = 0x7f0b00f0;
  public static final int layout_common_edit_item = 0x7f0b00f1;
  public static final int layout_common_empty_page = 0x7f0b00f2;
  /**
   * A separate ID from layout_common_empty_page on the line above (0x00f2 versus 0x00f3). Choosing
   * one field or the other decides which empty-page layout is shown.
   */
  public static final int layout_common_empty_page_for_pad_grouptree = 0x7f0b00f3;
  public static final int layout_common_itemview = 0x7f0b00f4;
  public static final int layout_data_selector = 0x7f0b00f6;
  public static final int layout_dialog_common = 0x7f0b00f9;
  public static final int layout_dialog_common_no_title = 0x7f0b00fa;
  public static final int layout_dialog_edit = 0x7f0b00fb;
  public static final int layout_dialog_pager = 0x7f0b00fc;
  public static final int layout_history_search_view = 0x7f0b0101;
  public static final int layout_history_search_view_for_pad = 0x7f0b0102;
  /**
   * Three history search view variants occupy 0x0101 to 0x0103. Each name, with or without its
   * suffix, resolves to its own layout.
   */
  public static final int layout_history_search_view_for_pad_grouptree = 0x7f0b0103;
  public static final int layout_id_num_board = 0x7f0b0104;
  public static final int layout_message_sub_item = 0x7f0b010a;
  public static final int layout_multi_item = 0x7f0b010b;
  public static final int layout_mykeyboard_provice = 0x7f0b010c;
  public static final int layout_mykeyboard_provice_garp = 0x7f0b010d;
  public static final int layout_search = 0x7f0b0111;
  public static final int layout_tab = 0x7f0b0114;
  public static final int ls_icon_item_49dp = 0x7f0b0116;
  public static final int ls_icon_item_70dp = 0x7f0b0117;
  public static final int ls_icon_item_78dp = 0x7f0b0118;
  public static final int normal_swipe_item = 0x7f0b011d;
  public static final int normal_toolbar = 0x7f0b011e;
  /**
   * The notification_* run is contiguous from 0x011f to 0x012d, fifteen IDs on fifteen consecutive
   * lines.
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
  /**
   * These four pickerview entries are contiguous at 0x0130 to 0x0133. The field after them jumps
   * to 0x015d.
   */
  public static final int pickerview_options = 0x7f0b0130;
  public static final int pickerview_options_1 = 0x7f0b0131;
  public static final int pickerview_time = 0x7f0b0132;
  public static final int pickerview_time_1 = 0x7f0b0133;
  public static final int pull_to_refresh_header_horizontal = 0x7f0b015d;
  public static final int pull_to_refresh_header_vertical = 0x7f0b015e;
  public static final int rt_dialog = 0x7f0b015f;
  public static final int select_dialog_item_material = 0x7f0b0160;
  public static final int select_dialog_multichoice_material = 0x7f0b0161;
  public static final int select_dialog_singlechoice_material = 0x7f0b0162;
  public static final int support_simple_spinner_dropdown_item = 0x7f0b0163;
  public static final int tab_item = 0x7f0b0164;
  public static final int tab_radio_button_layout = 0x7f0b0165;
  public static final int ufc_breadcrumbs_view_dropdown_item = 0x7f0b0167;
  public static final int ufc_breadcrumbs_view_item_arrow = 0x7f0b0168;
  public static final int ufc_breadcrumbs_view_item_text = 0x7f0b0169;
  public static final int view_day = 0x7f0b016c;
  public static final int view_day_of_week = 0x7f0b016d;
  public static final int view_horizontal_rate_bar = 0x7f0b016e;
  public static final int view_month = 0x7f0b0170;
  public static final int view_other_day = 0x7f0b0171;
  public static final int view_selection_bar_range = 0x7f0b0172;
  public static final int view_wheel_select = 0x7f0b0173;
  /**
   * Last and highest layout ID in the class. Its entry index 0x0174 is 372 in decimal, far above
   * the 165 fields declared here, which again shows the indexes are sparse.
   */
  public static final int widget_common_title = 0x7f0b0174;
}
