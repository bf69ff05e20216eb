/*
 * Holds a fixed table of named int constants and nothing else: every field is public, static and
 * final, the class is final, and its only constructor is private, so other code reads the values
 * by name and never creates or changes an instance. Fields are declared in character-code order of
 * their names, with uppercase names ahead of lowercase ones. Their values rise strictly in that
 * same order, from 2131689472 at the first field to 2131690433 at the last. Because the values
 * strictly increase they are all distinct, but they are not contiguous, so a value cannot be
 * worked out from its neighbour.
 */
package com.talberel.padgrouptreecomponent;

/**
 * Each field is a static final int set from a literal, which makes it a compile-time constant.
 * Java copies the number into every class that reads it, so a changed value reaches those classes
 * only after they are compiled again. As constants they can also serve as switch case labels, and
 * because the values are distinct, such labels never clash.
 */
public final class R$string {
  /**
   * The first twelve fields take consecutive values, from 2131689472 here through 2131689483 at
   * GROUP_TREE_COMPONENT_SERVICE_KEY, so 2131689472 + 11 = 2131689483.
   */
  public static final int ACCESS_COMPONENT_SERVICE_KEY = 2131689472;
  
  public static final int ALARMCENTER_COMPONENT_SERVICE_KEY = 2131689473;
  
  public static final int ALARM_COMPONENT_SERVICE_KEY = 2131689474;
  
  public static final int DEFENCE_COMPONENT_SERVICE_KEY = 2131689475;
  
  public static final int DEVICE_TREE_COMPONENT_SERVICE_KEY = 2131689476;
  
  public static final int DEV_INSPECTION_COMPONENT_SERVICE_KEY = 2131689477;
  
  public static final int DOOR_MODULE_KEY = 2131689478;
  
  public static final int FACE_ALARM_COMPONENT_SERVICE_KEY = 2131689479;
  
  public static final int FACE_HOUSE_COMPONENT_SERVICE_KEY = 2131689480;
  
  public static final int FAVORITE_COMPONENT_SERVICE_KEY = 2131689481;
  
  public static final int FRAME_COMPONENT_SERVICE_KEY = 2131689482;
  
  public static final int GROUP_TREE_COMPONENT_SERVICE_KEY = 2131689483;
  
  public static final int Industry_Local = 2131689486;
  
  /**
   * No field holds 2131689487, one below this value. From 2131689488 the next five fields run one
   * apart, up to MESSAGE_COMPONENT_SERVICE_KEY at 2131689493.
   */
  public static final int LOCALFILE_COMPONENT_SERVICE_KEY = 2131689488;
  
  public static final int LOGIN_MOUDLE = 2131689489;
  
  public static final int MAIN_COMPONENT_SERVICE_KEY = 2131689490;
  
  public static final int MAIN_ZHAOHANG_PAGE_COMPONENT_SERVICE_KEY = 2131689491;
  
  public static final int MAP_MOUDLE = 2131689492;
  
  public static final int MESSAGE_COMPONENT_SERVICE_KEY = 2131689493;
  
  /**
   * The values jump from 2131689493 to 2131689496, passing over two numbers. From here they run
   * unbroken, one apart, through PLAY_MOUDLE at 2131689507, which is twelve fields in all.
   */
  public static final int OPERATION_SUPERVISION_COMPONENT_SERVICE_KEY = 2131689496;
  
  public static final int ORGANIZTREE_COMPONENT_SERVICE_KEY = 2131689497;
  
  public static final int PAD_DEVICE_TREE_COMPONENT_SERVICE_KEY = 2131689498;
  
  public static final int PAD_FAVORITE_COMPONENT_SERVICE_KEY = 2131689499;
  
  public static final int PAD_FRAME_COMPONENT_SERVICE_KEY = 2131689500;
  
  /**
   * This field and GROUP_TREE_COMPONENT_SERVICE_KEY are separate constants, 2131689501 and
   * 2131689483, so code that compares against one will not match the other.
   */
  public static final int PAD_GROUPTREE_COMPONENT_SERVICE_KEY = 2131689501;
  
  public static final int PAD_LOCAL_FILE_COMPONENT_SERVICE_KEY = 2131689502;
  
  public static final int PAD_MAIN_COMPONENT_SERVICE_KEY = 2131689503;
  
  public static final int PAD_MESSAGE_COMPONENT_SERVICE_KEY = 2131689504;
  
  public static final int PAD_MINE_COMPONENT_SERVICE_KEY = 2131689505;
  
  public static final int PASSENGER_FLOW_KEY = 2131689506;
  
  public static final int PLAY_MOUDLE = 2131689507;
  
  /**
   * This value, 2131689510, passes over 2131689508 and 2131689509. An unbroken run then starts
   * here and continues through the end of the uppercase names at VIDEO_SHARE (2131689517) and on
   * into the lowercase abc_ fields.
   */
  public static final int SCAN_COMPONENT_SERVICE_KEY = 2131689510;
  
  public static final int SECURITY_COMPONENT_SERVICE_KEY = 2131689511;
  
  public static final int SETTING_COMPONENT_SERVICE_KEY = 2131689512;
  
  public static final int VERIFY_SERVICE_KEY = 2131689513;
  
  /**
   * Character-code order puts VIDEOANALYSE and VIDEOTALK ahead of VIDEO_ALARM and VIDEO_SHARE,
   * because A (65) and T (84) sort before the underscore (95). The values follow the same order:
   * 2131689514, 2131689515, 2131689516, 2131689517.
   */
  public static final int VIDEOANALYSE_COMPONENT_SERVICE_KEY = 2131689514;
  
  public static final int VIDEOTALK_COMPONENT_SERVICE_KEY = 2131689515;
  
  public static final int VIDEO_ALARM_COMPONENT_SERVICE_KEY = 2131689516;
  
  public static final int VIDEO_SHARE = 2131689517;
  
  /**
   * Lowercase names start here, after every uppercase name, because lowercase letters come after
   * uppercase ones in character code. This value is one above VIDEO_SHARE, and the 29 abc_ fields
   * run one apart from 2131689518 to 2131689546.
   */
  public static final int abc_action_bar_home_description = 2131689518;
  
  public static final int abc_action_bar_up_description = 2131689519;
  
  public static final int abc_action_menu_overflow_description = 2131689520;
  
  public static final int abc_action_mode_done = 2131689521;
  
  public static final int abc_activity_chooser_view_see_all = 2131689522;
  
  public static final int abc_activitychooserview_choose_application = 2131689523;
  
  public static final int abc_capital_off = 2131689524;
  
  public static final int abc_capital_on = 2131689525;
  
  public static final int abc_font_family_body_1_material = 2131689526;
  
  public static final int abc_font_family_body_2_material = 2131689527;
  
  public static final int abc_font_family_button_material = 2131689528;
  
  public static final int abc_font_family_caption_material = 2131689529;
  
  public static final int abc_font_family_display_1_material = 2131689530;
  
  public static final int abc_font_family_display_2_material = 2131689531;
  
  public static final int abc_font_family_display_3_material = 2131689532;
  
  public static final int abc_font_family_display_4_material = 2131689533;
  
  public static final int abc_font_family_headline_material = 2131689534;
  
  public static final int abc_font_family_menu_material = 2131689535;
  
  public static final int abc_font_family_subhead_material = 2131689536;
  
  public static final int abc_font_family_title_material = 2131689537;
  
  public static final int abc_search_hint = 2131689538;
  
  public static final int abc_searchview_description_clear = 2131689539;
  
  public static final int abc_searchview_description_query = 2131689540;
  
  public static final int abc_searchview_description_search = 2131689541;
  
  public static final int abc_searchview_description_submit = 2131689542;
  
  public static final int abc_searchview_description_voice = 2131689543;
  
  public static final int abc_shareactionprovider_share_with = 2131689544;
  
  public static final int abc_shareactionprovider_share_with_application = 2131689545;
  
  public static final int abc_toolbar_collapse_description = 2131689546;
  
  /**
   * After the abc_ fields end at 2131689546, this value jumps to 2131689561. No field holds any of
   * the fourteen numbers from 2131689547 to 2131689560.
   */
  public static final int action_settings = 2131689561;
  
  public static final int alarm_scheme_delete = 2131689631;
  
  public static final int app_name = 2131689655;
  
  /**
   * This field follows app_name because the underscore (95) sorts before b (98). Its value,
   * 2131689656, is one above app_name's 2131689655.
   */
  public static final int appbar_scrolling_view_behavior = 2131689656;
  
  public static final int bad_request = 2131689662;
  
  public static final int bottom_sheet_behavior = 2131689664;
  
  public static final int bs_more = 2131689665;
  
  /**
   * The seven day fields run 2131689671 to 2131689677 in text order of their suffixes (Fri, Mon,
   * Sat, Sun, Thur, Tues, Wed), not in weekday order. So adding a weekday index to the first value
   * does not reach the matching day: Mon is 2131689672 and Tues is 2131689676.
   */
  public static final int calendar_dialog_Fri = 2131689671;
  
  public static final int calendar_dialog_Mon = 2131689672;
  
  public static final int calendar_dialog_Sat = 2131689673;
  
  public static final int calendar_dialog_Sun = 2131689674;
  
  public static final int calendar_dialog_Thur = 2131689675;
  
  public static final int calendar_dialog_Tues = 2131689676;
  
  public static final int calendar_dialog_Wed = 2131689677;
  
  public static final int camera_half_ptz = 2131689686;
  
  public static final int camera_ipc = 2131689687;
  
  public static final int camera_not_define = 2131689688;
  
  public static final int camera_ptz = 2131689689;
  
  public static final int cancel = 2131689690;
  
  public static final int character_counter_pattern = 2131689692;
  
  /**
   * From this field through common_commit the values run 2131689695 to 2131689699. The common_
   * fields as a group span 2131689695 to 2131689730.
   */
  public static final int common_all = 2131689695;
  
  public static final int common_cancel = 2131689696;
  
  public static final int common_channel_no_live_right = 2131689697;
  
  public static final int common_channel_not_online = 2131689698;
  
  public static final int common_commit = 2131689699;
  
  /**
   * No field holds 2131689700, the number between common_commit and this value. From 2131689701
   * the values are consecutive through common_sure at 2131689730. That run includes the refresh
   * footer and header fields, which are ordered by name text rather than by any sequence of
   * states.
   */
  public static final int common_load_more = 2131689701;
  
  public static final int common_loading = 2131689702;
  
  public static final int common_loading_error = 2131689703;
  
  public static final int common_network_error = 2131689704;
  
  public static final int common_no_storage_permission = 2131689705;
  
  public static final int common_no_version_default_content = 2131689706;
  
  public static final int common_please_select = 2131689707;
  
  public static final int common_plugin_activity_start_failed = 2131689708;
  
  public static final int common_query_failed = 2131689709;
  
  public static final int common_refresh = 2131689710;
  
  public static final int common_refresh_footer_allloaded = 2131689711;
  
  public static final int common_refresh_footer_failed = 2131689712;
  
  public static final int common_refresh_footer_finish = 2131689713;
  
  public static final int common_refresh_footer_loading = 2131689714;
  
  public static final int common_refresh_footer_pullup = 2131689715;
  
  public static final int common_refresh_footer_release = 2131689716;
  
  public static final int common_refresh_header_failed = 2131689717;
  
  public static final int common_refresh_header_finish = 2131689718;
  
  public static final int common_refresh_header_last_update_time = 2131689719;
  
  public static final int common_refresh_header_loading = 2131689720;
  
  public static final int common_refresh_header_pulldown = 2131689721;
  
  public static final int common_refresh_header_refreshing = 2131689722;
  
  public static final int common_refresh_header_release = 2131689723;
  
  public static final int common_request_loading = 2131689724;
  
  public static final int common_search_clear_history = 2131689725;
  
  public static final int common_search_hint = 2131689726;
  
  public static final int common_search_history = 2131689727;
  
  public static final int common_search_sure_to_clear = 2131689728;
  
  public static final int common_search_waiting = 2131689729;
  
  public static final int common_sure = 2131689730;
  
  /**
   * This value, 2131689734, comes after common_sure's 2131689730. No field holds 2131689731
   * through 2131689733.
   */
  public static final int common_version_default_content = 2131689734;
  
  public static final int confirm_alarm_error = 2131689735;
  
  public static final int connection_server_failed = 2131689737;
  
  /**
   * The ten customactivityoncrash_ fields are consecutive, from 2131689741 here to 2131689750.
   */
  public static final int customactivityoncrash_error_activity_close_app = 2131689741;
  
  public static final int customactivityoncrash_error_activity_error_details = 2131689742;
  
  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131689743;
  
  public static final int customactivityoncrash_error_activity_error_details_close = 2131689744;
  
  public static final int customactivityoncrash_error_activity_error_details_copied = 2131689745;
  
  public static final int customactivityoncrash_error_activity_error_details_copy = 2131689746;
  
  public static final int customactivityoncrash_error_activity_error_details_title = 2131689747;
  
  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131689748;
  
  public static final int customactivityoncrash_error_activity_restart_app = 2131689749;
  
  public static final int customactivityoncrash_error_activity_unknown_exception = 2131689750;
  
  public static final int data_is_empty = 2131689751;
  
  public static final int device_select_finish = 2131689757;
  
  public static final int diallog_edit_hint = 2131689758;
  
  public static final int end_time_cannot_over_now = 2131689767;
  
  /**
   * The err_code_ suffixes are sorted as text, not as numbers, so err_code_10 (2131689770) and
   * err_code_1000002 (2131689771) come between err_code_1 and err_code_2. The suffix therefore
   * gives no way to compute a value. The 35 err_code_ fields rise one apart, from 2131689769 here
   * to 2131689803 at err_code_9.
   */
  public static final int err_code_1 = 2131689769;
  
  public static final int err_code_10 = 2131689770;
  
  public static final int err_code_1000002 = 2131689771;
  
  public static final int err_code_11001 = 2131689772;
  
  public static final int err_code_12 = 2131689773;
  
  public static final int err_code_13 = 2131689774;
  
  public static final int err_code_14 = 2131689775;
  
  public static final int err_code_15 = 2131689776;
  
  public static final int err_code_16 = 2131689777;
  
  public static final int err_code_17 = 2131689778;
  
  public static final int err_code_17006 = 2131689779;
  
  /**
   * Text order places err_code_2 after err_code_17006, so its value is 2131689780, eleven above
   * err_code_1's 2131689769.
   */
  public static final int err_code_2 = 2131689780;
  
  public static final int err_code_20 = 2131689781;
  
  public static final int err_code_2003 = 2131689782;
  
  public static final int err_code_2008 = 2131689783;
  
  public static final int err_code_2009 = 2131689784;
  
  public static final int err_code_2011 = 2131689785;
  
  public static final int err_code_2019 = 2131689786;
  
  public static final int err_code_2022 = 2131689787;
  
  public static final int err_code_2023 = 2131689788;
  
  public static final int err_code_2024 = 2131689789;
  
  public static final int err_code_2025 = 2131689790;
  
  public static final int err_code_2026 = 2131689791;
  
  public static final int err_code_21 = 2131689792;
  
  public static final int err_code_22 = 2131689793;
  
  public static final int err_code_23 = 2131689794;
  
  public static final int err_code_24 = 2131689795;
  
  public static final int err_code_25 = 2131689796;
  
  public static final int err_code_3 = 2131689797;
  
  public static final int err_code_3501 = 2131689798;
  
  public static final int err_code_4 = 2131689799;
  
  public static final int err_code_5 = 2131689800;
  
  public static final int err_code_6 = 2131689801;
  
  public static final int err_code_7 = 2131689802;
  
  public static final int err_code_9 = 2131689803;
  
  /**
   * This field sorts after every err_code_ name because u follows c. Its value, 2131689804, is one
   * above err_code_9.
   */
  public static final int err_unknown = 2131689804;
  
  /**
   * This value, 2131689841, follows err_unknown's 2131689804. No field holds any of the 36 numbers
   * from 2131689805 to 2131689840.
   */
  public static final int face_repository_not_enable = 2131689841;
  
  public static final int favorite_root = 2131689865;
  
  public static final int function_camera = 2131689877;
  
  public static final int function_location = 2131689878;
  
  public static final int function_microphone = 2131689879;
  
  public static final int function_phone = 2131689880;
  
  public static final int function_storage = 2131689881;
  
  public static final int group_addr = 2131689894;
  
  public static final int hello_world = 2131689911;
  
  public static final int ip_error = 2131689914;
  
  /**
   * The nine fields sharing this long prefix run one apart, from 2131689917 to 2131689925.
   * license_expired continues at 2131689926.
   */
  public static final int library_android_database_sqlcipher_author = 2131689917;
  
  public static final int library_android_database_sqlcipher_authorWebsite = 2131689918;
  
  public static final int library_android_database_sqlcipher_isOpenSource = 2131689919;
  
  public static final int library_android_database_sqlcipher_libraryDescription = 2131689920;
  
  public static final int library_android_database_sqlcipher_libraryName = 2131689921;
  
  public static final int library_android_database_sqlcipher_libraryVersion = 2131689922;
  
  public static final int library_android_database_sqlcipher_libraryWebsite = 2131689923;
  
  public static final int library_android_database_sqlcipher_licenseLink = 2131689924;
  
  public static final int library_android_database_sqlcipher_repositoryLink = 2131689925;
  
  public static final int license_expired = 2131689926;
  
  public static final int license_limit = 2131689927;
  
  public static final int local_export_finish = 2131689937;
  
  public static final int local_select_empty = 2131689946;
  
  public static final int location_select_dialog_text = 2131689951;
  
  public static final int mac_error = 2131689977;
  
  public static final int main_divice = 2131689981;
  
  public static final int main_force_update_tip = 2131689987;
  
  /**
   * This value, 2131690108, is the largest jump in the table. It follows main_force_update_tip's
   * 2131689987, and no field holds any of the 120 numbers between them.
   */
  public static final int no_app_market = 2131690108;
  
  public static final int no_user = 2131690111;
  
  public static final int null_point = 2131690112;
  
  /**
   * Counting no_user and null_point just above, 29 fields run one apart, from 2131690111 through
   * organize_search_nothing_message at 2131690139. The organize_ fields alone are 27 of them.
   */
  public static final int organize_channel_delete = 2131690113;
  
  public static final int organize_channel_dialog_cancel = 2131690114;
  
  public static final int organize_channel_dialog_setting = 2131690115;
  
  public static final int organize_channel_dialog_tips = 2131690116;
  
  public static final int organize_channel_dialog_tips2 = 2131690117;
  
  public static final int organize_channel_has_select = 2131690118;
  
  public static final int organize_channel_not_online2 = 2131690119;
  
  public static final int organize_channel_tip = 2131690120;
  
  public static final int organize_collect_success = 2131690121;
  
  public static final int organize_device_not_online2 = 2131690122;
  
  public static final int organize_dialog_clearall = 2131690123;
  
  public static final int organize_dialog_confirm = 2131690124;
  
  public static final int organize_dialog_selecteddevice = 2131690125;
  
  public static final int organize_door_alwaysclose = 2131690126;
  
  public static final int organize_door_alwaysopen = 2131690127;
  
  public static final int organize_door_close_success = 2131690128;
  
  public static final int organize_door_open_success = 2131690129;
  
  public static final int organize_favorite_name = 2131690130;
  
  public static final int organize_input_search_content = 2131690131;
  
  public static final int organize_load_more = 2131690132;
  
  public static final int organize_max_channel_format = 2131690133;
  
  public static final int organize_no_select_device = 2131690134;
  
  public static final int organize_no_selectchannel = 2131690135;
  
  public static final int organize_search_hint = 2131690136;
  
  public static final int organize_search_limit_message = 2131690137;
  
  public static final int organize_search_list_null_tip1 = 2131690138;
  
  public static final int organize_search_nothing_message = 2131690139;
  
  public static final int password_error = 2131690148;
  
  public static final int password_toggle_content_description = 2131690149;
  
  /**
   * No field holds 2131690150, one below this value. A name that is a prefix of another, as
   * path_password_eye is of the mask names below, sorts first and takes the lower value.
   */
  public static final int path_password_eye = 2131690151;
  
  public static final int path_password_eye_mask_strike_through = 2131690152;
  
  public static final int path_password_eye_mask_visible = 2131690153;
  
  public static final int path_password_strike_through = 2131690154;
  
  /**
   * The permission_, person_ and pickerview_ fields form one unbroken run of 38, from 2131690161
   * here to pickerview_year at 2131690198. The permission_ fields alone are 23 of them.
   */
  public static final int permission_accept = 2131690161;
  
  public static final int permission_apply_request = 2131690162;
  
  public static final int permission_apply_setting = 2131690163;
  
  public static final int permission_calendar = 2131690164;
  
  public static final int permission_camera = 2131690165;
  
  public static final int permission_cancel = 2131690166;
  
  public static final int permission_contacts = 2131690167;
  
  public static final int permission_failed_by_rom = 2131690168;
  
  public static final int permission_got_it = 2131690169;
  
  public static final int permission_install = 2131690170;
  
  public static final int permission_location = 2131690171;
  
  public static final int permission_microphone = 2131690172;
  
  public static final int permission_phone = 2131690173;
  
  public static final int permission_reject = 2131690174;
  
  public static final int permission_request_description = 2131690175;
  
  public static final int permission_request_description_prompting = 2131690176;
  
  public static final int permission_request_due_to_reject = 2131690177;
  
  public static final int permission_request_due_to_reject_never = 2131690178;
  
  public static final int permission_sensors = 2131690179;
  
  public static final int permission_sms = 2131690180;
  
  public static final int permission_storage = 2131690181;
  
  public static final int permission_title_description = 2131690182;
  
  public static final int permission_title_setting = 2131690183;
  
  public static final int person_group_not_empty = 2131690184;
  
  public static final int person_has_been_deleted = 2131690185;
  
  public static final int person_id_exist = 2131690186;
  
  public static final int pickerview_cancel = 2131690187;
  
  public static final int pickerview_choose_end_time = 2131690188;
  
  public static final int pickerview_choose_start_time = 2131690189;
  
  public static final int pickerview_day = 2131690190;
  
  public static final int pickerview_hours = 2131690191;
  
  public static final int pickerview_last_step = 2131690192;
  
  public static final int pickerview_minutes = 2131690193;
  
  public static final int pickerview_month = 2131690194;
  
  public static final int pickerview_next_step = 2131690195;
  
  public static final int pickerview_seconds = 2131690196;
  
  public static final int pickerview_submit = 2131690197;
  
  public static final int pickerview_year = 2131690198;
  
  /**
   * This value, 2131690286, follows pickerview_year's 2131690198. No field holds any of the 87
   * numbers from 2131690199 to 2131690285.
   */
  public static final int ptz_locked = 2131690286;
  
  /**
   * The from_bottom names sort ahead of pull_to_refresh_pull_label because f comes before p. The
   * six pull_to_refresh_ fields run 2131690287 to 2131690292.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 2131690287;
  
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131690288;
  
  public static final int pull_to_refresh_from_bottom_release_label = 2131690289;
  
  public static final int pull_to_refresh_pull_label = 2131690290;
  
  public static final int pull_to_refresh_refreshing_label = 2131690291;
  
  public static final int pull_to_refresh_release_label = 2131690292;
  
  public static final int root_failed = 2131690301;
  
  public static final int save_file_success = 2131690303;
  
  public static final int save_file_to_album_success = 2131690304;
  
  public static final int search_hint_text = 2131690316;
  
  public static final int search_menu_title = 2131690317;
  
  public static final int service_update_description = 2131690320;
  
  public static final int service_update_description_end = 2131690321;
  
  public static final int setting_new_version = 2131690350;
  
  public static final int setting_version_new = 2131690364;
  
  public static final int setting_version_now_update = 2131690365;
  
  public static final int setting_version_query = 2131690366;
  
  public static final int setting_version_update = 2131690367;
  
  public static final int setting_version_update_no_message = 2131690368;
  
  public static final int setting_version_update_tomorrow = 2131690369;
  
  public static final int start_play = 2131690372;
  
  public static final int start_playback = 2131690373;
  
  public static final int start_query = 2131690374;
  
  public static final int start_time_cannot_over_end = 2131690375;
  
  public static final int start_time_cannot_over_now = 2131690376;
  
  public static final int status_bar_notification_info_overflow = 2131690386;
  
  public static final int time_out = 2131690396;
  
  public static final int time_select_should_be_same_day = 2131690397;
  
  public static final int timeplate_null = 2131690398;
  
  public static final int today = 2131690399;
  
  /**
   * The user_ fields are 2131690401 to 2131690404, then 2131690406 and 2131690407; no field holds
   * 2131690405.
   */
  public static final int user_already_login = 2131690401;
  
  public static final int user_freezing = 2131690402;
  
  public static final int user_is_not_in_validate_time = 2131690403;
  
  public static final int user_locked = 2131690404;
  
  public static final int user_overtime = 2131690406;
  
  public static final int user_password_expire = 2131690407;
  
  /**
   * These two names sort after every user_ name because the underscore (95) comes before n (110).
   * Their values, 2131690415 and 2131690416, follow user_password_expire's 2131690407, and no
   * field holds 2131690408 through 2131690414.
   */
  public static final int username_password_error = 2131690415;
  
  public static final int username_password_not_null = 2131690416;
  
  /**
   * This last value, 2131690433, is the largest in the table and still fits in an int with
   * 15793214 to spare below 2147483647. All values are therefore positive.
   */
  public static final int yesterday = 2131690433;
  
  /**
   * This private no-argument constructor is the class's only constructor, so no code outside the
   * class can create an instance. The fields are static and are reached through the class name.
   */
  private R$string() {}
}
