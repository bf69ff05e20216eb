/*
 * Maps string resource names to the int IDs that Android string lookups such as Context.getString
 * and Resources.getString take; the class holds only public static final int constants, so a
 * caller reads a field and passes its value to a lookup. Every value shares the 0x7f0f high half,
 * matching the platform's package, type and entry layout for app resource IDs, and the low half
 * rises strictly down the list. Because each field is a constant expression, Java inlines its
 * value into the classes that read it, so a changed value only reaches them when they are rebuilt.
 * There is no mutable state and no call order to respect.
 */
package com.talberel.framecomponent;

/**
 * Declared final with a private constructor, so the type can neither be subclassed nor
 * instantiated and serves only as a namespace for its constants. All access is static, for example
 * R$string.app_name, and nothing here runs at load time beyond assigning literals. Since every ID
 * strictly exceeds the one above it, no two fields share a value, which is what allows these
 * constants to appear together as case labels of one switch statement without a duplicate-label
 * compile error.
 */
public final class R$string {
    /**
     * The lowest ID in the class, 0x7f0f0000, which as a signed int is 2131689472. The 0x7f top
     * byte keeps the sign bit clear, so every ID here is a positive int, and a negative value or
     * zero can never be a valid value from this class. Names written in upper case come first
     * because the listing follows character-code order of the names, in which capital letters sort
     * before lower-case ones.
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
     * These three show the character-code ordering: IVS_B_video_excp (0x7f0f000c) precedes
     * IVS_ext_alram (0x7f0f000d) because 'B' sorts before 'e', and IVS_ext_alram precedes
     * Industry_Local (0x7f0f000e) because 'V' (86) sorts before 'n' (110). A reader expecting
     * case-insensitive alphabetical order would look for Industry_Local first and miss it.
     */
    public static final int IVS_B_video_excp = 0x7f0f000c;
    public static final int IVS_ext_alram = 0x7f0f000d;
    public static final int Industry_Local = 0x7f0f000e;
    /**
     * The IDs skip 0x7f0f000f between Industry_Local and this field, so a field's value cannot be
     * derived from its position in the list or from its neighbour's value plus one. Code that
     * needs a specific string must name the field rather than compute an offset from another ID.
     */
    public static final int LOCALFILE_COMPONENT_SERVICE_KEY = 0x7f0f0010;
    public static final int LOGIN_MOUDLE = 0x7f0f0011;
    public static final int MAIN_COMPONENT_SERVICE_KEY = 0x7f0f0012;
    public static final int MAIN_ZHAOHANG_PAGE_COMPONENT_SERVICE_KEY = 0x7f0f0013;
    public static final int MAP_MOUDLE = 0x7f0f0014;
    public static final int MESSAGE_COMPONENT_SERVICE_KEY = 0x7f0f0015;
    /**
     * Another skipped value: 0x7f0f0016 sits between MESSAGE_COMPONENT_SERVICE_KEY (0x7f0f0015)
     * and this field, with no field here holding it. The upper-case block ends at 0x7f0f002d with
     * VIDEO_SHARE, just before the lower-case names begin.
     */
    public static final int MODULE_MORE = 0x7f0f0017;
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
    public static final int RAID_DESCRED = 0x7f0f0024;
    public static final int RAID_OUT_OF_DATE = 0x7f0f0025;
    public static final int SCAN_COMPONENT_SERVICE_KEY = 0x7f0f0026;
    public static final int SECURITY_COMPONENT_SERVICE_KEY = 0x7f0f0027;
    public static final int SETTING_COMPONENT_SERVICE_KEY = 0x7f0f0028;
    public static final int VERIFY_SERVICE_KEY = 0x7f0f0029;
    public static final int VIDEOANALYSE_COMPONENT_SERVICE_KEY = 0x7f0f002a;
    public static final int VIDEOTALK_COMPONENT_SERVICE_KEY = 0x7f0f002b;
    public static final int VIDEO_ALARM_COMPONENT_SERVICE_KEY = 0x7f0f002c;
    public static final int VIDEO_SHARE = 0x7f0f002d;
    /**
     * The lower-case names start here at 0x7f0f002e and continue directly from VIDEO_SHARE with no
     * gap. Within this block the order again follows character codes, so
     * abc_action_bar_home_description precedes abc_action_bar_up_description because 'h' sorts
     * before 'u'.
     */
    public static final int abc_action_bar_home_description = 0x7f0f002e;
    public static final int abc_action_bar_up_description = 0x7f0f002f;
    public static final int abc_action_menu_overflow_description = 0x7f0f0030;
    public static final int abc_action_mode_done = 0x7f0f0031;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0032;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0033;
    public static final int abc_capital_off = 0x7f0f0034;
    public static final int abc_capital_on = 0x7f0f0035;
    /**
     * These twelve font-family fields occupy the unbroken run 0x7f0f0036 through 0x7f0f0041, one
     * entry per line. Contiguous runs like this are the only places where adjacent fields differ
     * by exactly one, and the class makes no promise that such a run stays unbroken.
     */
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
    public static final int about_check_new_version = 0x7f0f004b;
    public static final int about_current_version = 0x7f0f004c;
    public static final int about_go_to_permisson = 0x7f0f004d;
    public static final int about_market_score = 0x7f0f004e;
    public static final int about_open_source_license = 0x7f0f004f;
    public static final int about_privacy = 0x7f0f0050;
    public static final int about_service = 0x7f0f0051;
    public static final int about_user_manual = 0x7f0f0052;
    public static final int about_version_history = 0x7f0f0053;
    public static final int about_welcome_guide = 0x7f0f0054;
    /**
     * After access_alarm at 0x7f0f0055 the next field, action_settings, holds 0x7f0f0059, leaving
     * three values in between that no field here uses. The sort still holds, since "acc" precedes
     * "act" because 'c' sorts before 't'.
     */
    public static final int access_alarm = 0x7f0f0055;
    public static final int action_settings = 0x7f0f0059;
    public static final int agreement_agree = 0x7f0f005a;
    public static final int agreement_content_one = 0x7f0f005b;
    public static final int agreement_content_two = 0x7f0f005c;
    public static final int agreement_reject = 0x7f0f005d;
    public static final int agreement_reject_message_exit = 0x7f0f005e;
    /**
     * The IDs jump from 0x7f0f005e (agreement_reject_message_exit) to 0x7f0f0099 here, a span of
     * 59 values with no field in this class, so the low half of an ID tells nothing about how many
     * fields come before it.
     */
    public static final int alarm_pillar_over_speed = 0x7f0f0099;
    public static final int alarm_scheme_delete = 0x7f0f009f;
    public static final int anti_tamper = 0x7f0f00b5;
    /**
     * app_name (0x7f0f00b7) sorts before appbar_scrolling_view_behavior (0x7f0f00b8) because the
     * underscore, character code 95, is lower than 'b' at 98. The same rule places every name with
     * an underscore after a shared prefix ahead of names that continue that prefix with a
     * lower-case letter.
     */
    public static final int app_name = 0x7f0f00b7;
    public static final int appbar_scrolling_view_behavior = 0x7f0f00b8;
    public static final int audio_exception = 0x7f0f00bd;
    public static final int bad_request = 0x7f0f00be;
    public static final int border = 0x7f0f00bf;
    public static final int bottom_sheet_behavior = 0x7f0f00c0;
    public static final int bs_more = 0x7f0f00c1;
    /**
     * The weekday fields follow name order, not calendar order: Fri (0x7f0f00c7), Mon, Sat, Sun,
     * Thur, Tues, then Wed (0x7f0f00cd), with Thur before Tues because 'h' sorts before 'u'. Code
     * that builds a week by walking these IDs in numeric order would therefore list days
     * alphabetically; a Monday-first week has to name each field in the wanted sequence.
     */
    public static final int calendar_dialog_Fri = 0x7f0f00c7;
    public static final int calendar_dialog_Mon = 0x7f0f00c8;
    public static final int calendar_dialog_Sat = 0x7f0f00c9;
    public static final int calendar_dialog_Sun = 0x7f0f00ca;
    public static final int calendar_dialog_Thur = 0x7f0f00cb;
    public static final int calendar_dialog_Tues = 0x7f0f00cc;
    public static final int calendar_dialog_Wed = 0x7f0f00cd;
    public static final int camera_get_video_fail = 0x7f0f00d5;
    public static final int camera_half_ptz = 0x7f0f00d6;
    public static final int camera_ipc = 0x7f0f00d7;
    public static final int camera_not_define = 0x7f0f00d8;
    public static final int camera_ptz = 0x7f0f00d9;
    /**
     * cancel (0x7f0f00da) and common_cancel (0x7f0f00e0) are separate resources with different
     * IDs, as are the several other fields whose names look alike, so substituting one for the
     * other picks a different string entry.
     */
    public static final int cancel = 0x7f0f00da;
    public static final int channel_disconnect = 0x7f0f00db;
    public static final int character_counter_pattern = 0x7f0f00dc;
    public static final int city_electric_dis = 0x7f0f00dd;
    public static final int clustr_switch = 0x7f0f00de;
    public static final int common_all = 0x7f0f00df;
    public static final int common_cancel = 0x7f0f00e0;
    public static final int common_channel_no_live_right = 0x7f0f00e1;
    public static final int common_channel_not_online = 0x7f0f00e2;
    public static final int common_commit = 0x7f0f00e3;
    public static final int common_license_expired = 0x7f0f00e4;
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
    /**
     * The list jumps from common_sure at 0x7f0f0102 to common_tips at 0x7f0f0105, another place
     * where consecutive fields are more than one apart.
     */
    public static final int common_tips = 0x7f0f0105;
    public static final int common_version_default_content = 0x7f0f0106;
    public static final int confirm_alarm_error = 0x7f0f0107;
    public static final int connection_server_failed = 0x7f0f0109;
    public static final int cross_enclosure = 0x7f0f010a;
    public static final int cross_line_detection = 0x7f0f010b;
    public static final int cross_region_detection = 0x7f0f010c;
    /**
     * These ten fields share one long prefix and take the unbroken run 0x7f0f010d through
     * 0x7f0f0116. Their order inside the run again follows the name suffixes, with
     * error_activity_close_app first and error_activity_unknown_exception last.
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
    public static final int device_channel_play_back = 0x7f0f0118;
    public static final int device_channel_play_online = 0x7f0f0119;
    public static final int device_disconnect = 0x7f0f011a;
    public static final int device_disk_lost = 0x7f0f011b;
    public static final int device_invite_call = 0x7f0f011c;
    public static final int diallog_edit_hint = 0x7f0f011e;
    public static final int disk_fault = 0x7f0f011f;
    public static final int disk_full = 0x7f0f0120;
    public static final int door_alarm = 0x7f0f0121;
    public static final int door_meg = 0x7f0f0122;
    public static final int dou_control_version_exception = 0x7f0f0123;
    public static final int emergecy_button = 0x7f0f0126;
    public static final int end_time_cannot_over_now = 0x7f0f0127;
    /**
     * The number in each err_code_ name is not its ID: err_code_1 is 0x7f0f0129, that is
     * 2131689769, not 1. A numeric code obtained elsewhere therefore cannot be handed to a string
     * lookup as is; it has to be matched to the named field first.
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
    public static final int err_code_17006 = 0x7f0f0133;
    /**
     * Because names sort as text, err_code_2 (0x7f0f0134) follows err_code_17006 and err_code_10
     * follows err_code_1, so the IDs of this group do not rise with the numeric value in the
     * names. For example, err_code_9 (0x7f0f014b) has a higher ID than err_code_3501 (0x7f0f0146).
     */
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
    /**
     * err_unknown ends the err_ group at 0x7f0f014c; it follows err_code_9 because "err_c" sorts
     * before "err_u". The list then jumps to 0x7f0f015a for event_list_submit_txt.
     */
    public static final int err_unknown = 0x7f0f014c;
    public static final int event_list_submit_txt = 0x7f0f015a;
    public static final int external_alarm = 0x7f0f015e;
    public static final int face_alarm = 0x7f0f015f;
    /**
     * face_dect, face_detect and face_detection are three distinct fields with consecutive IDs
     * 0x7f0f016e, 0x7f0f016f and 0x7f0f0170. A name that is a prefix of another sorts first, which
     * is why they appear shortest to longest.
     */
    public static final int face_dect = 0x7f0f016e;
    public static final int face_detect = 0x7f0f016f;
    public static final int face_detection = 0x7f0f0170;
    public static final int face_repository_not_enable = 0x7f0f0171;
    public static final int favorite_root = 0x7f0f0189;
    public static final int fight_detecte = 0x7f0f0191;
    public static final int fire_alarm = 0x7f0f0194;
    public static final int function_camera = 0x7f0f0195;
    public static final int function_location = 0x7f0f0196;
    public static final int function_microphone = 0x7f0f0197;
    public static final int function_phone = 0x7f0f0198;
    public static final int function_storage = 0x7f0f0199;
    public static final int gather_detect = 0x7f0f019a;
    public static final int get_channel_failed = 0x7f0f019b;
    public static final int get_up = 0x7f0f019c;
    public static final int goods_left = 0x7f0f019d;
    public static final int goods_move = 0x7f0f019e;
    public static final int goods_ok = 0x7f0f019f;
    public static final int gps_alarm_info = 0x7f0f01a1;
    public static final int group_addr = 0x7f0f01a6;
    public static final int guest_goto_login = 0x7f0f01a7;
    public static final int heat_map_cold = 0x7f0f01b2;
    public static final int heat_map_dif = 0x7f0f01b3;
    public static final int heat_map_exception = 0x7f0f01b4;
    public static final int heat_map_fire = 0x7f0f01b5;
    public static final int heat_map_hot = 0x7f0f01b6;
    public static final int hello_world = 0x7f0f01b7;
    public static final int host_alarm = 0x7f0f01b8;
    public static final int illegal_park = 0x7f0f01b9;
    public static final int ip_error = 0x7f0f01ba;
    /**
     * The nine fields with this library_ prefix run unbroken from 0x7f0f01bd to 0x7f0f01c5. The
     * prefix rule explains their order: ..._author precedes ..._authorWebsite, and the
     * library-prefixed suffixes come before licenseLink and repositoryLink.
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
    public static final int linger_detect = 0x7f0f01c8;
    public static final int local_export_finish = 0x7f0f01d1;
    public static final int local_file_all = 0x7f0f01d3;
    public static final int local_no_storage_permission_my = 0x7f0f01d8;
    public static final int local_select_empty = 0x7f0f01da;
    public static final int location_select_dialog_text = 0x7f0f01df;
    public static final int login_in_first = 0x7f0f01ea;
    public static final int low_battery = 0x7f0f01f8;
    public static final int mac_error = 0x7f0f01f9;
    /**
     * The main_ group runs from 0x7f0f01fc to 0x7f0f0225 with one skipped value, 0x7f0f01fd,
     * between main_channel_history and main_exit_tips.
     */
    public static final int main_channel_history = 0x7f0f01fc;
    public static final int main_exit_tips = 0x7f0f01fe;
    public static final int main_favorite = 0x7f0f01ff;
    public static final int main_favorite_all = 0x7f0f0200;
    public static final int main_favorite_empty = 0x7f0f0201;
    public static final int main_file = 0x7f0f0202;
    public static final int main_force_update_tip = 0x7f0f0203;
    public static final int main_history_empty = 0x7f0f0204;
    public static final int main_history_null_tip1 = 0x7f0f0205;
    public static final int main_history_null_tip2 = 0x7f0f0206;
    public static final int main_history_refresh_tip1 = 0x7f0f0207;
    public static final int main_history_refresh_tip2 = 0x7f0f0208;
    public static final int main_history_refresh_tip3 = 0x7f0f0209;
    public static final int main_home_tips = 0x7f0f020a;
    public static final int main_left_cancel = 0x7f0f020b;
    public static final int main_logout_tip = 0x7f0f020c;
    public static final int main_market_score_cancel = 0x7f0f020d;
    public static final int main_market_score_message = 0x7f0f020e;
    public static final int main_market_score_score = 0x7f0f020f;
    public static final int main_market_score_title = 0x7f0f0210;
    public static final int main_module_limit_count = 0x7f0f0211;
    public static final int main_net_disconnect = 0x7f0f0212;
    public static final int main_no_camera_permission = 0x7f0f0213;
    public static final int main_page = 0x7f0f0214;
    public static final int main_playback_no_right = 0x7f0f0215;
    public static final int main_setting = 0x7f0f0216;
    public static final int main_setting_app = 0x7f0f0217;
    public static final int main_setting_edit = 0x7f0f0218;
    public static final int main_setting_lasted_used = 0x7f0f0219;
    public static final int main_setting_title = 0x7f0f021a;
    public static final int main_setting_title_back = 0x7f0f021b;
    public static final int main_show_device_node = 0x7f0f021c;
    public static final int main_show_device_node_tips = 0x7f0f021d;
    public static final int main_switchaccount = 0x7f0f021e;
    public static final int main_switchaccount_clearhistory = 0x7f0f021f;
    public static final int main_switchaccount_title = 0x7f0f0220;
    public static final int main_system_root_warnning = 0x7f0f0221;
    public static final int main_system_root_warnning_exist = 0x7f0f0222;
    /**
     * main_videotalk_key (0x7f0f0223) and MAIN_COMPONENT_SERVICE_KEY (0x7f0f0012) differ in more
     * than case, and Java field names are case-sensitive anyway, so even names differing only in
     * letter case would be separate fields with separate IDs.
     */
    public static final int main_videotalk_key = 0x7f0f0223;
    public static final int main_videotalk_message = 0x7f0f0224;
    public static final int main_waiting = 0x7f0f0225;
    /**
     * After main_waiting at 0x7f0f0225 the next ID is 0x7f0f025e, a gap of 56 values, before the
     * eight mcs_ fields fill 0x7f0f025e through 0x7f0f0265 without a break.
     */
    public static final int mcs_catalog_server_error = 0x7f0f025e;
    public static final int mcs_disk_damage = 0x7f0f025f;
    public static final int mcs_disk_offline = 0x7f0f0260;
    public static final int mcs_disk_slowly = 0x7f0f0261;
    public static final int mcs_disk_unknown_error = 0x7f0f0262;
    public static final int mcs_meta_data_server_error = 0x7f0f0263;
    public static final int mcs_space_not_enough = 0x7f0f0264;
    public static final int mcs_storage_node_offline = 0x7f0f0265;
    public static final int message = 0x7f0f0266;
    public static final int message_history = 0x7f0f0267;
    public static final int message_save_change = 0x7f0f0268;
    public static final int message_save_failed = 0x7f0f0269;
    public static final int message_subscribe_all = 0x7f0f026a;
    public static final int message_subscriber = 0x7f0f026b;
    public static final int message_type = 0x7f0f026c;
    public static final int message_type_selector = 0x7f0f026d;
    public static final int mine_cancel_subscribe = 0x7f0f026e;
    public static final int mine_main_myshare = 0x7f0f026f;
    public static final int mine_subscribe_success = 0x7f0f0270;
    public static final int module_search_is_null = 0x7f0f0271;
    public static final int module_search_null = 0x7f0f0272;
    public static final int motion_detect = 0x7f0f0273;
    public static final int move_fast = 0x7f0f0274;
    public static final int my_about_txt = 0x7f0f0275;
    public static final int my_collection_txt = 0x7f0f0276;
    public static final int my_device_show = 0x7f0f0277;
    public static final int my_exception_txt = 0x7f0f0278;
    public static final int my_files_txt = 0x7f0f0279;
    public static final int my_help_txt = 0x7f0f027a;
    public static final int my_txt = 0x7f0f027b;
    public static final int no_app_market = 0x7f0f027c;
    public static final int no_user = 0x7f0f027f;
    public static final int null_point = 0x7f0f0280;
    public static final int other_alarm_info = 0x7f0f029c;
    public static final int password_error = 0x7f0f02a4;
    public static final int password_toggle_content_description = 0x7f0f02a5;
    public static final int paste_detection = 0x7f0f02a6;
    /**
     * The four path_password_ fields show the prefix rule twice: path_password_eye precedes both
     * path_password_eye_mask_ names, and those precede path_password_strike_through because "eye"
     * sorts before "str".
     */
    public static final int path_password_eye = 0x7f0f02a7;
    public static final int path_password_eye_mask_strike_through = 0x7f0f02a8;
    public static final int path_password_eye_mask_visible = 0x7f0f02a9;
    public static final int path_password_strike_through = 0x7f0f02aa;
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
    /**
     * The picker labels are ordered by name, so pickerview_day (0x7f0f02ce) has a lower ID than
     * pickerview_month (0x7f0f02d2), which is lower than pickerview_year (0x7f0f02d6). Numeric ID
     * order gives no year, month, day or hours, minutes, seconds sequence.
     */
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
     * The IDs jump from 0x7f0f02d6 to 0x7f0f032d here. privacy_policy and about_privacy
     * (0x7f0f0050) are distinct fields, so each names its own string entry.
     */
    public static final int privacy_policy = 0x7f0f032d;
    public static final int ptz_locked = 0x7f0f032e;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0f032f;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0f0330;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f0f0331;
    public static final int pull_to_refresh_pull_label = 0x7f0f0332;
    public static final int pull_to_refresh_refreshing_label = 0x7f0f0333;
    public static final int pull_to_refresh_release_label = 0x7f0f0334;
    public static final int record_lost_fram = 0x7f0f0339;
    public static final int remote_channel_alarm = 0x7f0f033a;
    public static final int retention_detect = 0x7f0f033b;
    public static final int retrograde = 0x7f0f033c;
    public static final int running_alarm = 0x7f0f033e;
    public static final int save_file_success = 0x7f0f033f;
    public static final int save_file_to_album_success = 0x7f0f0340;
    public static final int search_hint_text = 0x7f0f034c;
    public static final int search_menu_title = 0x7f0f034d;
    public static final int sector_invalid = 0x7f0f034e;
    public static final int sence_fire = 0x7f0f034f;
    public static final int service_update_description = 0x7f0f0350;
    public static final int service_update_description_end = 0x7f0f0351;
    public static final int setting_about = 0x7f0f0352;
    public static final int setting_alarm_information_recept = 0x7f0f0353;
    public static final int setting_alarm_voice_announcement = 0x7f0f0354;
    public static final int setting_collection = 0x7f0f0355;
    /**
     * The setting_ group skips from setting_collection at 0x7f0f0355 to this field at 0x7f0f035d,
     * then runs unbroken to setting_version_update_tomorrow at 0x7f0f0381.
     */
    public static final int setting_enable_push_notification = 0x7f0f035d;
    public static final int setting_feedback = 0x7f0f035e;
    public static final int setting_file = 0x7f0f035f;
    public static final int setting_gesture_login = 0x7f0f0360;
    public static final int setting_gesture_pattern_failed = 0x7f0f0361;
    public static final int setting_gesture_pattern_success = 0x7f0f0362;
    public static final int setting_help = 0x7f0f0363;
    public static final int setting_help_content = 0x7f0f0364;
    public static final int setting_help_content_cloud = 0x7f0f0365;
    public static final int setting_help_content_pad = 0x7f0f0366;
    public static final int setting_login_port = 0x7f0f0367;
    public static final int setting_login_time = 0x7f0f0368;
    public static final int setting_login_with_gesture = 0x7f0f0369;
    public static final int setting_logout = 0x7f0f036a;
    public static final int setting_logout_or_not = 0x7f0f036b;
    public static final int setting_modify_gesture = 0x7f0f036c;
    public static final int setting_multi_play_mode = 0x7f0f036d;
    public static final int setting_new_version = 0x7f0f036e;
    public static final int setting_notice_guide = 0x7f0f036f;
    public static final int setting_organiztreerefresh = 0x7f0f0370;
    public static final int setting_play_channel_max = 0x7f0f0371;
    public static final int setting_pushnotification = 0x7f0f0372;
    public static final int setting_rtsps = 0x7f0f0373;
    public static final int setting_show_device_node = 0x7f0f0374;
    public static final int setting_show_device_node_tips = 0x7f0f0375;
    public static final int setting_subscribetoofflinecalls = 0x7f0f0376;
    public static final int setting_tilt_step = 0x7f0f0377;
    /**
     * The four setting_user_ fields follow suffix order: ip, logouting, message, then username,
     * with IDs 0x7f0f0378 through 0x7f0f037b.
     */
    public static final int setting_user_ip = 0x7f0f0378;
    public static final int setting_user_logouting = 0x7f0f0379;
    public static final int setting_user_message = 0x7f0f037a;
    public static final int setting_user_username = 0x7f0f037b;
    public static final int setting_version_new = 0x7f0f037c;
    public static final int setting_version_now_update = 0x7f0f037d;
    public static final int setting_version_query = 0x7f0f037e;
    public static final int setting_version_update = 0x7f0f037f;
    public static final int setting_version_update_no_message = 0x7f0f0380;
    public static final int setting_version_update_tomorrow = 0x7f0f0381;
    public static final int software_license_agreement = 0x7f0f0382;
    public static final int software_license_agreement_and_privacy_agreement = 0x7f0f0383;
    public static final int start_time_cannot_over_end = 0x7f0f0387;
    public static final int start_time_cannot_over_now = 0x7f0f0388;
    public static final int status_bar_notification_info_overflow = 0x7f0f0392;
    public static final int theft_alarm = 0x7f0f039b;
    public static final int time_out = 0x7f0f039c;
    public static final int time_select_should_be_same_day = 0x7f0f039d;
    public static final int timeplate_null = 0x7f0f039e;
    public static final int today = 0x7f0f039f;
    /**
     * unlawful_park (0x7f0f03a0) and illegal_park (0x7f0f01b9) are separate fields far apart in
     * the list, since ordering depends only on the names and not on what the strings say.
     */
    public static final int unlawful_park = 0x7f0f03a0;
    public static final int user_already_login = 0x7f0f03a1;
    public static final int user_freezing = 0x7f0f03a2;
    public static final int user_is_not_in_validate_time = 0x7f0f03a3;
    public static final int user_locked = 0x7f0f03a4;
    public static final int user_modify_exchange = 0x7f0f03a5;
    public static final int user_overtime = 0x7f0f03a6;
    public static final int user_password_expire = 0x7f0f03a7;
    /**
     * username_password_error comes after all user_ fields because the underscore in "user_" sorts
     * before the 'n' in "usern". The IDs jump from 0x7f0f03a7 to 0x7f0f03af between the two
     * groups.
     */
    public static final int username_password_error = 0x7f0f03af;
    public static final int username_password_not_null = 0x7f0f03b0;
    public static final int video_alarm = 0x7f0f03be;
    public static final int video_lost = 0x7f0f03bf;
    public static final int video_shelter = 0x7f0f03c0;
    /**
     * The highest ID in the class, 0x7f0f03c1, which is 2131689472 plus 961, that is 2131690433.
     * With 0x7f0f0000 at the top, every field lies in that range, though the range holds values no
     * field here uses.
     */
    public static final int yesterday = 0x7f0f03c1;

    /**
     * Private and empty so that no instance can ever be made from outside the class; all members
     * are static, so an instance would carry nothing.
     */
    private R$string() {
    }
}
