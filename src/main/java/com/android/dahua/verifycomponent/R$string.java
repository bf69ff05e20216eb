/*
 * Maps string resource names to the integer identifiers the Android resource system gives them, so
 * code can name a string through a field instead of a bare number. Every field is a public static
 * final int, and the class has no behaviour of its own. Most values are written inline. Ten
 * fields, VERIFY_SERVICE_KEY and the nine verify_ fields from verify_account to verify_give_up,
 * have no initializer and are filled by the static block at the end. All values share the 0x7f0f
 * prefix, and they rise as the names advance in ASCII order, so the fields read as one sorted
 * table.
 */
package com.android.dahua.verifycomponent;

/**
 * Only holds constants, so callers reach a value through the class name, e.g.
 * R$string.LOGIN_MOUDLE, and never need an object.
 */
public final class R$string {
    /**
     * Each value follows the standard resource ID layout: 0x7f0f0000 splits into package byte
     * 0x7f, type byte 0x0f (the same for every field here) and entry index 0x0000. So this field
     * is entry 0, and ALARMCENTER_COMPONENT_SERVICE_KEY below is entry 1.
     */
    public static final int ACCESS_COMPONENT_SERVICE_KEY = 0x7f0f0000;
    public static final int ALARMCENTER_COMPONENT_SERVICE_KEY = 0x7f0f0001;
    public static final int ALARM_COMPONENT_SERVICE_KEY = 0x7f0f0002;
    public static final int DEFENCE_COMPONENT_SERVICE_KEY = 0x7f0f0003;
    public static final int DEVICE_TREE_COMPONENT_SERVICE_KEY = 0x7f0f0004;
    public static final int DEV_INSPECTION_COMPONENT_SERVICE_KEY = 0x7f0f0005;
    public static final int DOOR_MODULE_KEY = 0x7f0f0006;
    public static final int FACE_ALARM_COMPONENT_SERVICE_KEY = 0x7f0f0007;
    public static final int FACE_HOUSE_COMPONENT_SERVICE_KEY = 0x7f0f0008;
    public static final int FAVORITE_COMPONENT_SERVICE_KEY = 0x7f0f0009;
    public static final int FRAME_COMPONENT_SERVICE_KEY = 0x7f0f000a;
    public static final int GROUP_TREE_COMPONENT_SERVICE_KEY = 0x7f0f000b;
    /**
     * Industry_Local is mixed case, but it still sorts by its first character: 'I' falls between
     * 'G' and 'L', so its 0x0e lands between GROUP_TREE's 0x0b and LOCALFILE's 0x10. The step from
     * 0x0b to 0x0e is not 1, so an ID must never be computed from a neighbour by adding an offset.
     */
    public static final int Industry_Local = 0x7f0f000e;
    public static final int LOCALFILE_COMPONENT_SERVICE_KEY = 0x7f0f0010;
    public static final int LOGIN_MOUDLE = 0x7f0f0011;
    public static final int MAIN_COMPONENT_SERVICE_KEY = 0x7f0f0012;
    public static final int MAIN_ZHAOHANG_PAGE_COMPONENT_SERVICE_KEY = 0x7f0f0013;
    public static final int MAP_MOUDLE = 0x7f0f0014;
    public static final int MESSAGE_COMPONENT_SERVICE_KEY = 0x7f0f0015;
    public static final int OPERATION_SUPERVISION_COMPONENT_SERVICE_KEY = 0x7f0f0018;
    public static final int ORGANIZTREE_COMPONENT_SERVICE_KEY = 0x7f0f0019;
    public static final int PAD_DEVICE_TREE_COMPONENT_SERVICE_KEY = 0x7f0f001a;
    public static final int PAD_FAVORITE_COMPONENT_SERVICE_KEY = 0x7f0f001b;
    public static final int PAD_FRAME_COMPONENT_SERVICE_KEY = 0x7f0f001c;
    public static final int PAD_GROUPTREE_COMPONENT_SERVICE_KEY = 0x7f0f001d;
    public static final int PAD_LOCAL_FILE_COMPONENT_SERVICE_KEY = 0x7f0f001e;
    public static final int PAD_MAIN_COMPONENT_SERVICE_KEY = 0x7f0f001f;
    public static final int PAD_MESSAGE_COMPONENT_SERVICE_KEY = 0x7f0f0020;
    public static final int PAD_MINE_COMPONENT_SERVICE_KEY = 0x7f0f0021;
    public static final int PASSENGER_FLOW_KEY = 0x7f0f0022;
    public static final int PLAY_MOUDLE = 0x7f0f0023;
    public static final int SCAN_COMPONENT_SERVICE_KEY = 0x7f0f0026;
    public static final int SECURITY_COMPONENT_SERVICE_KEY = 0x7f0f0027;
    public static final int SETTING_COMPONENT_SERVICE_KEY = 0x7f0f0028;
    /**
     * A blank final with no initializer. Java requires exactly one assignment to it in a static
     * initializer, or the class fails to compile. The static block gives it 0x7f0f0029 (entry 41),
     * which keeps the order between SETTING_COMPONENT_SERVICE_KEY (0x28) and
     * VIDEOANALYSE_COMPONENT_SERVICE_KEY (0x2a).
     */
    public static final int VERIFY_SERVICE_KEY;
    public static final int VIDEOANALYSE_COMPONENT_SERVICE_KEY = 0x7f0f002a;
    public static final int VIDEOTALK_COMPONENT_SERVICE_KEY = 0x7f0f002b;
    public static final int VIDEO_ALARM_COMPONENT_SERVICE_KEY = 0x7f0f002c;
    public static final int VIDEO_SHARE = 0x7f0f002d;
    /**
     * Lowercase names start only after the last uppercase one, because ASCII puts 'A'–'Z' before
     * 'a'–'z'. So this field takes 0x2e, right after VIDEO_SHARE's 0x2d.
     */
    public static final int abc_action_bar_home_description = 0x7f0f002e;
    public static final int abc_action_bar_up_description = 0x7f0f002f;
    public static final int abc_action_menu_overflow_description = 0x7f0f0030;
    public static final int abc_action_mode_done = 0x7f0f0031;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0032;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0033;
    public static final int abc_capital_off = 0x7f0f0034;
    public static final int abc_capital_on = 0x7f0f0035;
    public static final int abc_font_family_body_1_material = 0x7f0f0036;
    public static final int abc_font_family_body_2_material = 0x7f0f0037;
    public static final int abc_font_family_button_material = 0x7f0f0038;
    public static final int abc_font_family_caption_material = 0x7f0f0039;
    public static final int abc_font_family_display_1_material = 0x7f0f003a;
    public static final int abc_font_family_display_2_material = 0x7f0f003b;
    public static final int abc_font_family_display_3_material = 0x7f0f003c;
    public static final int abc_font_family_display_4_material = 0x7f0f003d;
    public static final int abc_font_family_headline_material = 0x7f0f003e;
    public static final int abc_font_family_menu_material = 0x7f0f003f;
    public static final int abc_font_family_subhead_material = 0x7f0f0040;
    public static final int abc_font_family_title_material = 0x7f0f0041;
    public static final int abc_search_hint = 0x7f0f0042;
    public static final int abc_searchview_description_clear = 0x7f0f0043;
    public static final int abc_searchview_description_query = 0x7f0f0044;
    public static final int abc_searchview_description_search = 0x7f0f0045;
    public static final int abc_searchview_description_submit = 0x7f0f0046;
    public static final int abc_searchview_description_voice = 0x7f0f0047;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0048;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0049;
    public static final int abc_toolbar_collapse_description = 0x7f0f004a;
    /**
     * Jumps from abc_toolbar_collapse_description's 0x4a to 0x59. Entry indices in this table are
     * ascending but not consecutive.
     */
    public static final int action_settings = 0x7f0f0059;
    public static final int alarm_scheme_delete = 0x7f0f009f;
    public static final int app_name = 0x7f0f00b7;
    public static final int appbar_scrolling_view_behavior = 0x7f0f00b8;
    public static final int bad_request = 0x7f0f00be;
    public static final int bottom_sheet_behavior = 0x7f0f00c0;
    public static final int bs_more = 0x7f0f00c1;
    public static final int calendar_dialog_Fri = 0x7f0f00c7;
    public static final int calendar_dialog_Mon = 0x7f0f00c8;
    public static final int calendar_dialog_Sat = 0x7f0f00c9;
    public static final int calendar_dialog_Sun = 0x7f0f00ca;
    public static final int calendar_dialog_Thur = 0x7f0f00cb;
    public static final int calendar_dialog_Tues = 0x7f0f00cc;
    public static final int calendar_dialog_Wed = 0x7f0f00cd;
    public static final int camera_half_ptz = 0x7f0f00d6;
    public static final int camera_ipc = 0x7f0f00d7;
    public static final int camera_not_define = 0x7f0f00d8;
    public static final int camera_ptz = 0x7f0f00d9;
    public static final int cancel = 0x7f0f00da;

    /**
     * Private and empty, so the class cannot be instantiated from outside. Its place among the
     * fields changes nothing, because the inline values are compile-time constants and need no
     * textual order to be set.
     */
    private R$string() {
    }

    /**
     * "cancel" (0xda) sorts before "character" (0xdc) because 'a' < 'h' at the second letter.
     * Ordering is by character, not by word.
     */
    public static final int character_counter_pattern = 0x7f0f00dc;
    public static final int common_all = 0x7f0f00df;
    public static final int common_cancel = 0x7f0f00e0;
    public static final int common_channel_no_live_right = 0x7f0f00e1;
    public static final int common_channel_not_online = 0x7f0f00e2;
    public static final int common_commit = 0x7f0f00e3;
    public static final int common_load_more = 0x7f0f00e5;
    public static final int common_loading = 0x7f0f00e6;
    public static final int common_loading_error = 0x7f0f00e7;
    public static final int common_network_error = 0x7f0f00e8;
    public static final int common_no_storage_permission = 0x7f0f00e9;
    public static final int common_no_version_default_content = 0x7f0f00ea;
    public static final int common_please_select = 0x7f0f00eb;
    public static final int common_plugin_activity_start_failed = 0x7f0f00ec;
    public static final int common_query_failed = 0x7f0f00ed;
    public static final int common_refresh = 0x7f0f00ee;
    public static final int common_refresh_footer_allloaded = 0x7f0f00ef;
    public static final int common_refresh_footer_failed = 0x7f0f00f0;
    public static final int common_refresh_footer_finish = 0x7f0f00f1;
    public static final int common_refresh_footer_loading = 0x7f0f00f2;
    public static final int common_refresh_footer_pullup = 0x7f0f00f3;
    public static final int common_refresh_footer_release = 0x7f0f00f4;
    public static final int common_refresh_header_failed = 0x7f0f00f5;
    public static final int common_refresh_header_finish = 0x7f0f00f6;
    public static final int common_refresh_header_last_update_time = 0x7f0f00f7;
    public static final int common_refresh_header_loading = 0x7f0f00f8;
    public static final int common_refresh_header_pulldown = 0x7f0f00f9;
    public static final int common_refresh_header_refreshing = 0x7f0f00fa;
    public static final int common_refresh_header_release = 0x7f0f00fb;
    public static final int common_request_loading = 0x7f0f00fc;
    public static final int common_search_clear_history = 0x7f0f00fd;
    public static final int common_search_hint = 0x7f0f00fe;
    public static final int common_search_history = 0x7f0f00ff;
    public static final int common_search_sure_to_clear = 0x7f0f0100;
    public static final int common_search_waiting = 0x7f0f0101;
    public static final int common_sure = 0x7f0f0102;
    public static final int common_version_default_content = 0x7f0f0106;
    public static final int confirm_alarm_error = 0x7f0f0107;
    public static final int confirm_pattern = 0x7f0f0108;
    public static final int connection_server_failed = 0x7f0f0109;
    /**
     * The customactivityoncrash_ names run without a gap from 0x10d to 0x116, ten entries, because
     * they share a long common prefix and nothing else sorts between them.
     */
    public static final int customactivityoncrash_error_activity_close_app = 0x7f0f010d;
    public static final int customactivityoncrash_error_activity_error_details = 0x7f0f010e;
    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 0x7f0f010f;
    public static final int customactivityoncrash_error_activity_error_details_close = 0x7f0f0110;
    public static final int customactivityoncrash_error_activity_error_details_copied = 0x7f0f0111;
    public static final int customactivityoncrash_error_activity_error_details_copy = 0x7f0f0112;
    public static final int customactivityoncrash_error_activity_error_details_title = 0x7f0f0113;
    public static final int customactivityoncrash_error_activity_error_occurred_explanation = 0x7f0f0114;
    public static final int customactivityoncrash_error_activity_restart_app = 0x7f0f0115;
    public static final int customactivityoncrash_error_activity_unknown_exception = 0x7f0f0116;
    public static final int data_is_empty = 0x7f0f0117;
    public static final int diallog_edit_hint = 0x7f0f011e;
    public static final int draw_pattern = 0x7f0f0124;
    public static final int end_time_cannot_over_now = 0x7f0f0127;
    /**
     * The numeric suffix belongs to the name only. err_code_1 is 0x7f0f0129 (entry 297), not 1,
     * and err_code_2003 is 0x7f0f0136. Suffixes compare character by character, so err_code_10,
     * err_code_1000002 and err_code_11001 all come before err_code_2, since '1' < '2'. To turn a
     * number into one of these fields, match the name, not arithmetic on the value.
     */
    public static final int err_code_1 = 0x7f0f0129;
    public static final int err_code_10 = 0x7f0f012a;
    public static final int err_code_1000002 = 0x7f0f012b;
    public static final int err_code_11001 = 0x7f0f012c;
    public static final int err_code_12 = 0x7f0f012d;
    public static final int err_code_13 = 0x7f0f012e;
    public static final int err_code_14 = 0x7f0f012f;
    public static final int err_code_15 = 0x7f0f0130;
    public static final int err_code_16 = 0x7f0f0131;
    public static final int err_code_17 = 0x7f0f0132;
    /**
     * err_code_17006 (0x133) follows err_code_17 (0x132) because a name that is a prefix of
     * another sorts first.
     */
    public static final int err_code_17006 = 0x7f0f0133;
    public static final int err_code_2 = 0x7f0f0134;
    public static final int err_code_20 = 0x7f0f0135;
    public static final int err_code_2003 = 0x7f0f0136;
    public static final int err_code_2008 = 0x7f0f0137;
    public static final int err_code_2009 = 0x7f0f0138;
    public static final int err_code_2011 = 0x7f0f0139;
    public static final int err_code_2019 = 0x7f0f013a;
    public static final int err_code_2022 = 0x7f0f013b;
    public static final int err_code_2023 = 0x7f0f013c;
    public static final int err_code_2024 = 0x7f0f013d;
    public static final int err_code_2025 = 0x7f0f013e;
    public static final int err_code_2026 = 0x7f0f013f;
    public static final int err_code_21 = 0x7f0f0140;
    public static final int err_code_22 = 0x7f0f0141;
    public static final int err_code_23 = 0x7f0f0142;
    public static final int err_code_24 = 0x7f0f0143;
    public static final int err_code_25 = 0x7f0f0144;
    public static final int err_code_3 = 0x7f0f0145;
    public static final int err_code_3501 = 0x7f0f0146;
    public static final int err_code_4 = 0x7f0f0147;
    public static final int err_code_5 = 0x7f0f0148;
    public static final int err_code_6 = 0x7f0f0149;
    public static final int err_code_7 = 0x7f0f014a;
    public static final int err_code_9 = 0x7f0f014b;
    public static final int err_unknown = 0x7f0f014c;
    public static final int face_repository_not_enable = 0x7f0f0171;
    public static final int function_camera = 0x7f0f0195;
    public static final int function_location = 0x7f0f0196;
    public static final int function_microphone = 0x7f0f0197;
    public static final int function_phone = 0x7f0f0198;
    public static final int function_storage = 0x7f0f0199;
    public static final int hello_world = 0x7f0f01b7;
    public static final int ip_error = 0x7f0f01ba;
    /**
     * These nine library_android_database_sqlcipher_ fields (0x1bd–0x1c5) are ordinary string IDs
     * like the rest. The text they stand for is looked up through the ID, not stored in this
     * class.
     */
    public static final int library_android_database_sqlcipher_author = 0x7f0f01bd;
    public static final int library_android_database_sqlcipher_authorWebsite = 0x7f0f01be;
    public static final int library_android_database_sqlcipher_isOpenSource = 0x7f0f01bf;
    public static final int library_android_database_sqlcipher_libraryDescription = 0x7f0f01c0;
    public static final int library_android_database_sqlcipher_libraryName = 0x7f0f01c1;
    public static final int library_android_database_sqlcipher_libraryVersion = 0x7f0f01c2;
    public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f0f01c3;
    public static final int library_android_database_sqlcipher_licenseLink = 0x7f0f01c4;
    public static final int library_android_database_sqlcipher_repositoryLink = 0x7f0f01c5;
    public static final int license_expired = 0x7f0f01c6;
    public static final int license_limit = 0x7f0f01c7;
    public static final int local_export_finish = 0x7f0f01d1;
    public static final int local_select_empty = 0x7f0f01da;
    /**
     * "local_" sorts before "location" because '_' (95) is lower than 't' (116), so
     * location_select_dialog_text gets the larger 0x1df.
     */
    public static final int location_select_dialog_text = 0x7f0f01df;
    public static final int mac_error = 0x7f0f01f9;
    public static final int main_force_update_tip = 0x7f0f0203;
    public static final int no_app_market = 0x7f0f027c;
    public static final int no_user = 0x7f0f027f;
    public static final int null_point = 0x7f0f0280;
    public static final int password_error = 0x7f0f02a4;
    public static final int password_toggle_content_description = 0x7f0f02a5;
    public static final int path_password_eye = 0x7f0f02a7;
    public static final int path_password_eye_mask_strike_through = 0x7f0f02a8;
    public static final int path_password_eye_mask_visible = 0x7f0f02a9;
    public static final int path_password_strike_through = 0x7f0f02aa;
    public static final int pattern_check_ok = 0x7f0f02ab;
    public static final int pattern_check_pswd_err = 0x7f0f02ac;
    public static final int pattern_error_redraw = 0x7f0f02ad;
    public static final int pattern_min_dot_notify = 0x7f0f02ae;
    public static final int pattern_reset = 0x7f0f02af;
    public static final int pattern_setting_ok = 0x7f0f02b0;
    /**
     * The permission_ names form a run from 0x2b1 to 0x2c7. person_group_not_empty follows at
     * 0x2c8 because "perm" < "pers".
     */
    public static final int permission_accept = 0x7f0f02b1;
    public static final int permission_apply_request = 0x7f0f02b2;
    public static final int permission_apply_setting = 0x7f0f02b3;
    public static final int permission_calendar = 0x7f0f02b4;
    public static final int permission_camera = 0x7f0f02b5;
    public static final int permission_cancel = 0x7f0f02b6;
    public static final int permission_contacts = 0x7f0f02b7;
    public static final int permission_failed_by_rom = 0x7f0f02b8;
    public static final int permission_got_it = 0x7f0f02b9;
    public static final int permission_install = 0x7f0f02ba;
    public static final int permission_location = 0x7f0f02bb;
    public static final int permission_microphone = 0x7f0f02bc;
    public static final int permission_phone = 0x7f0f02bd;
    public static final int permission_reject = 0x7f0f02be;
    public static final int permission_request_description = 0x7f0f02bf;
    public static final int permission_request_description_prompting = 0x7f0f02c0;
    public static final int permission_request_due_to_reject = 0x7f0f02c1;
    public static final int permission_request_due_to_reject_never = 0x7f0f02c2;
    public static final int permission_sensors = 0x7f0f02c3;
    public static final int permission_sms = 0x7f0f02c4;
    public static final int permission_storage = 0x7f0f02c5;
    public static final int permission_title_description = 0x7f0f02c6;
    public static final int permission_title_setting = 0x7f0f02c7;
    public static final int person_group_not_empty = 0x7f0f02c8;
    public static final int person_has_been_deleted = 0x7f0f02c9;
    public static final int person_id_exist = 0x7f0f02ca;
    public static final int pickerview_cancel = 0x7f0f02cb;
    public static final int pickerview_choose_end_time = 0x7f0f02cc;
    public static final int pickerview_choose_start_time = 0x7f0f02cd;
    public static final int pickerview_day = 0x7f0f02ce;
    public static final int pickerview_hours = 0x7f0f02cf;
    public static final int pickerview_last_step = 0x7f0f02d0;
    public static final int pickerview_minutes = 0x7f0f02d1;
    public static final int pickerview_month = 0x7f0f02d2;
    public static final int pickerview_next_step = 0x7f0f02d3;
    public static final int pickerview_seconds = 0x7f0f02d4;
    public static final int pickerview_submit = 0x7f0f02d5;
    public static final int pickerview_year = 0x7f0f02d6;
    /**
     * ptz_locked jumps from pickerview_year's 0x2d6 to 0x32e, another gap in the entry indices,
     * with order still kept.
     */
    public static final int ptz_locked = 0x7f0f032e;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0f032f;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0f0330;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f0f0331;
    public static final int pull_to_refresh_pull_label = 0x7f0f0332;
    public static final int pull_to_refresh_refreshing_label = 0x7f0f0333;
    public static final int pull_to_refresh_release_label = 0x7f0f0334;
    public static final int save_file_success = 0x7f0f033f;
    public static final int save_file_to_album_success = 0x7f0f0340;
    public static final int search_hint_text = 0x7f0f034c;
    public static final int search_menu_title = 0x7f0f034d;
    public static final int service_update_description = 0x7f0f0350;
    public static final int service_update_description_end = 0x7f0f0351;
    public static final int setting_new_version = 0x7f0f036e;
    public static final int setting_version_new = 0x7f0f037c;
    public static final int setting_version_now_update = 0x7f0f037d;
    public static final int setting_version_query = 0x7f0f037e;
    public static final int setting_version_update = 0x7f0f037f;
    public static final int setting_version_update_no_message = 0x7f0f0380;
    public static final int setting_version_update_tomorrow = 0x7f0f0381;
    public static final int start_time_cannot_over_end = 0x7f0f0387;
    public static final int start_time_cannot_over_now = 0x7f0f0388;
    public static final int status_bar_notification_info_overflow = 0x7f0f0392;
    public static final int time_out = 0x7f0f039c;
    /**
     * time_select_should_be_same_day (0x39d) comes before timeplate_null (0x39e) because '_' (95)
     * sorts below 'p' (112).
     */
    public static final int time_select_should_be_same_day = 0x7f0f039d;
    public static final int timeplate_null = 0x7f0f039e;
    public static final int today = 0x7f0f039f;
    public static final int user_already_login = 0x7f0f03a1;
    public static final int user_freezing = 0x7f0f03a2;
    public static final int user_is_not_in_validate_time = 0x7f0f03a3;
    public static final int user_locked = 0x7f0f03a4;
    public static final int user_overtime = 0x7f0f03a6;
    public static final int user_password_expire = 0x7f0f03a7;
    /**
     * username_password_error (0x3af) follows the user_ names because '_' < 'n' at the fifth
     * character.
     */
    public static final int username_password_error = 0x7f0f03af;
    public static final int username_password_not_null = 0x7f0f03b0;
    /**
     * The first of nine blank finals, verify_account through verify_give_up. Their values come
     * from the static block: verify_account gets 0x3b1 and verify_give_up gets 0x3b9. That keeps
     * the run between username_password_not_null (0x3b0) and verify_reset (0x3ba) in ascending
     * order.
     */
    public static final int verify_account;
    public static final int verify_cancel;
    public static final int verify_check_failed;
    public static final int verify_check_failed_more_times;
    public static final int verify_check_failed_title;
    public static final int verify_dialog_message_gesture_setting_give_up;
    public static final int verify_dialog_message_gesture_setting_remind;
    public static final int verify_dialog_title_gesture_setting;
    public static final int verify_give_up;
    /**
     * Back to inline constants within the same verify_ group. verify_reset, verify_skip,
     * verify_sure and verify_title_gesture_setting are copied into referencing classes at compile
     * time. The nine blank verify_ fields above are read from this class at run time.
     */
    public static final int verify_reset = 0x7f0f03ba;
    public static final int verify_skip = 0x7f0f03bb;
    public static final int verify_sure = 0x7f0f03bc;
    public static final int verify_title_gesture_setting = 0x7f0f03bd;
    public static final int yesterday = 0x7f0f03c1;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Runs once, when the class is initialized. A read of one of these ten fields from another
        // class triggers that initialization first, so the reader gets the assigned value rather
        // than the default 0. Because the fields are not constant expressions, they cannot be used
        // as switch case labels or annotation values, which the inline fields can. Changing one of
        // these ten values takes effect for callers without recompiling them.
        VERIFY_SERVICE_KEY = 0x7f0f0029;
        // 0x7f0f03b1 is entry 945 (0x3b1 = 3·256 + 11·16 + 1). It sits just above
        // username_password_not_null's 0x3b0.
        verify_account = 0x7f0f03b1;
        verify_cancel = 0x7f0f03b2;
        verify_check_failed = 0x7f0f03b3;
        verify_check_failed_more_times = 0x7f0f03b4;
        verify_check_failed_title = 0x7f0f03b5;
        verify_dialog_message_gesture_setting_give_up = 0x7f0f03b6;
        verify_dialog_message_gesture_setting_remind = 0x7f0f03b7;
        verify_dialog_title_gesture_setting = 0x7f0f03b8;
        // The last of the ten assignments. Each blank final here must be assigned exactly once:
        // dropping an assignment, or adding a blank field without one, fails compilation, and so
        // does assigning a field twice.
        verify_give_up = 0x7f0f03b9;
    }
}
