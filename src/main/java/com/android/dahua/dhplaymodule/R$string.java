/*
 * Gives 476 named int constants in a final class whose only constructor is private, so the type
 * serves purely as a namespace. It holds no state that can change, and no call order matters
 * because there are no methods to call. Each field is a compile-time constant, so javac copies its
 * value into any class that reads it rather than loading it from here at run time, and a changed
 * value only reaches callers that are recompiled. Names are declared in String.compareTo order,
 * with uppercase-initial names ahead of lowercase ones, and values rise strictly in that same
 * order, so no two constants share a value.
 */
package com.android.dahua.dhplaymodule;

/**
 * The dollar sign is part of this top-level class name as declared, so Java source must write
 * R$string to reach these fields; R.string would look for a member named string inside a type
 * named R. Being final, the class cannot be extended, so these fields are reached only through
 * this name.
 */
public final class R$string {
   /**
    * Lowest value in the class. The first thirteen constants take consecutive values, so
    * IVS_B_video_excp at 2131689484 is 12 above this one and is the thirteenth field. Because
    * every field here is a constant variable, any of them may serve as a case label in a switch,
    * which an ordinary int field cannot.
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
   /**
    * Names are ordered by character code, not case-insensitively. IVS_B_video_excp precedes
    * IVS_ext_alram because 'B' sorts below 'e', and both precede Industry_Local because 'V' sorts
    * below 'n'. The values follow the same order: 2131689484, 2131689485, 2131689486. A constant
    * placed by a case-insensitive sort would not fit this rising sequence.
    */
   public static final int IVS_B_video_excp = 2131689484;
   public static final int IVS_ext_alram = 2131689485;
   public static final int Industry_Local = 2131689486;
   /**
    * Values skip here. Industry_Local holds 2131689486 and this constant holds 2131689488, so
    * 2131689487 belongs to no field of this class. Across the class, 476 constants are spread over
    * the 962 values from 2131689472 to 2131690433, so 486 integers inside that range match no name
    * here, and mapping an int back to a field can find nothing.
    */
   public static final int LOCALFILE_COMPONENT_SERVICE_KEY = 2131689488;
   public static final int LOGIN_MOUDLE = 2131689489;
   public static final int MAIN_COMPONENT_SERVICE_KEY = 2131689490;
   public static final int MAIN_ZHAOHANG_PAGE_COMPONENT_SERVICE_KEY = 2131689491;
   public static final int MAP_MOUDLE = 2131689492;
   public static final int MESSAGE_COMPONENT_SERVICE_KEY = 2131689493;
   /**
    * A two-value skip: MESSAGE_COMPONENT_SERVICE_KEY is 2131689493 and this constant is
    * 2131689496, leaving 2131689494 and 2131689495 without a field. Adjacent names therefore do
    * not imply adjacent values, and adding 1 to one constant can land on an int that no field here
    * holds.
    */
   public static final int OPERATION_SUPERVISION_COMPONENT_SERVICE_KEY = 2131689496;
   public static final int ORGANIZTREE_COMPONENT_SERVICE_KEY = 2131689497;
   public static final int PAD_DEVICE_TREE_COMPONENT_SERVICE_KEY = 2131689498;
   public static final int PAD_FAVORITE_COMPONENT_SERVICE_KEY = 2131689499;
   public static final int PAD_FRAME_COMPONENT_SERVICE_KEY = 2131689500;
   public static final int PAD_GROUPTREE_COMPONENT_SERVICE_KEY = 2131689501;
   public static final int PAD_LOCAL_FILE_COMPONENT_SERVICE_KEY = 2131689502;
   public static final int PAD_MAIN_COMPONENT_SERVICE_KEY = 2131689503;
   public static final int PAD_MESSAGE_COMPONENT_SERVICE_KEY = 2131689504;
   public static final int PAD_MINE_COMPONENT_SERVICE_KEY = 2131689505;
   /**
    * This name sorts after every PAD_ name because 'S' is above 'D' at the third character, and
    * before PLAY_MOUDLE because 'A' is below 'L' at the second character. Its value, 2131689506,
    * sits between their values, 2131689505 and 2131689507.
    */
   public static final int PASSENGER_FLOW_KEY = 2131689506;
   public static final int PLAY_MOUDLE = 2131689507;
   public static final int RAID_DESCRED = 2131689508;
   public static final int RAID_OUT_OF_DATE = 2131689509;
   public static final int SCAN_COMPONENT_SERVICE_KEY = 2131689510;
   public static final int SECURITY_COMPONENT_SERVICE_KEY = 2131689511;
   public static final int SETTING_COMPONENT_SERVICE_KEY = 2131689512;
   public static final int VERIFY_SERVICE_KEY = 2131689513;
   /**
    * The underscore code is above every uppercase letter. As a result, VIDEOANALYSE_ and
    * VIDEOTALK_ come before VIDEO_ALARM_ and VIDEO_SHARE. The four take 2131689514 through
    * 2131689517 in that order, and VIDEO_SHARE holds the largest value among uppercase-initial
    * names.
    */
   public static final int VIDEOANALYSE_COMPONENT_SERVICE_KEY = 2131689514;
   public static final int VIDEOTALK_COMPONENT_SERVICE_KEY = 2131689515;
   public static final int VIDEO_ALARM_COMPONENT_SERVICE_KEY = 2131689516;
   public static final int VIDEO_SHARE = 2131689517;
   /**
    * First lowercase-initial name. Every uppercase-initial constant is smaller than every
    * lowercase-initial one, because uppercase letters sort below lowercase ones. The switch falls
    * between 2131689517 and 2131689518 with no skipped value. The run of abc_ names that starts
    * here is consecutive through 2131689546, 29 constants in all.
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
    * A wider skip: abc_toolbar_collapse_description ends at 2131689546 and this constant is
    * 2131689561, so the 14 values from 2131689547 to 2131689560 have no field here.
    */
   public static final int action_settings = 2131689561;
   public static final int alarm_pillar_over_speed = 2131689625;
   public static final int alarm_scheme_delete = 2131689631;
   public static final int anti_tamper = 2131689653;
   public static final int app_name = 2131689655;
   /**
    * app_name (2131689655) precedes this constant (2131689656) because the underscore code sits
    * below lowercase 'b'. The same rule puts a name with an underscore after a shared prefix ahead
    * of one that continues with a lowercase letter throughout the class.
    */
   public static final int appbar_scrolling_view_behavior = 2131689656;
   public static final int audio_exception = 2131689661;
   public static final int bad_request = 2131689662;
   public static final int border = 2131689663;
   public static final int bottom_sheet_behavior = 2131689664;
   public static final int bs_more = 2131689665;
   public static final int calendar_center_record = 2131689666;
   public static final int calendar_date = 2131689667;
   public static final int calendar_date_day = 2131689668;
   public static final int calendar_device_record = 2131689669;
   public static final int calendar_device_record_is_null = 2131689670;
   /**
    * The seven calendar_dialog_ constants take 2131689671 to 2131689677 in name order (Fri, Mon,
    * Sat, Sun, Thur, Tues, Wed), not weekday order. A weekday cannot be reached by adding its
    * offset to the first day's value: Tues is Mon plus 4, not plus 1.
    */
   public static final int calendar_dialog_Fri = 2131689671;
   public static final int calendar_dialog_Mon = 2131689672;
   public static final int calendar_dialog_Sat = 2131689673;
   public static final int calendar_dialog_Sun = 2131689674;
   public static final int calendar_dialog_Thur = 2131689675;
   public static final int calendar_dialog_Tues = 2131689676;
   public static final int calendar_dialog_Wed = 2131689677;
   public static final int calendar_platform_record_is_null = 2131689678;
   public static final int calendar_record_is_null = 2131689679;
   public static final int calendar_record_is_null2 = 2131689680;
   public static final int calendar_record_null_by_channel_no_right = 2131689681;
   public static final int calendar_record_null_by_channel_offline = 2131689682;
   public static final int calendar_window_channel = 2131689683;
   public static final int calendar_window_id = 2131689684;
   public static final int camera_get_video_fail = 2131689685;
   public static final int camera_half_ptz = 2131689686;
   public static final int camera_ipc = 2131689687;
   public static final int camera_not_define = 2131689688;
   public static final int camera_ptz = 2131689689;
   /**
    * cancel (2131689690) and common_cancel (2131689696) are separate constants with different
    * values, as are permission_cancel (2131690166) and pickerview_cancel (2131690187). The name a
    * caller picks decides which value it receives.
    */
   public static final int cancel = 2131689690;
   public static final int channel_disconnect = 2131689691;
   public static final int character_counter_pattern = 2131689692;
   public static final int city_electric_dis = 2131689693;
   public static final int clustr_switch = 2131689694;
   public static final int common_all = 2131689695;
   public static final int common_cancel = 2131689696;
   public static final int common_channel_no_live_right = 2131689697;
   public static final int common_channel_not_online = 2131689698;
   public static final int common_commit = 2131689699;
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
   /**
    * The six common_refresh_footer_ constants (2131689711 to 2131689716) all sort before the seven
    * common_refresh_header_ constants (2131689717 to 2131689723) because 'f' precedes 'h'. Inside
    * each group the states run alphabetically, so footer_allloaded is the lowest value and
    * header_release the highest.
    */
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
   public static final int common_tip_no_sdcard = 2131689731;
   public static final int common_tip_sdcard_is_full = 2131689732;
   /**
    * This constant is 2131689734 while common_tip_sdcard_is_full is 2131689732, so 2131689733 has
    * no field. A similar single skip sits at 2131689700, between common_commit and
    * common_load_more.
    */
   public static final int common_version_default_content = 2131689734;
   public static final int confirm_alarm_error = 2131689735;
   public static final int connection_server_failed = 2131689737;
   public static final int cross_enclosure = 2131689738;
   public static final int cross_line_detection = 2131689739;
   public static final int cross_region_detection = 2131689740;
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
   public static final int device_disconnect = 2131689754;
   public static final int device_disk_lost = 2131689755;
   public static final int device_invite_call = 2131689756;
   public static final int diallog_edit_hint = 2131689758;
   public static final int disk_fault = 2131689759;
   public static final int disk_full = 2131689760;
   public static final int door_meg = 2131689762;
   public static final int dou_control_version_exception = 2131689763;
   public static final int emergecy_button = 2131689766;
   public static final int end_time_cannot_over_now = 2131689767;
   /**
    * The err_code_ constants take 35 consecutive values, from 2131689769 to 2131689803, ordered by
    * comparing their suffixes as text. So err_code_1, err_code_10, err_code_1000002,
    * err_code_11001 and err_code_12 are neighbours, and err_code_2 (2131689780) is larger than
    * err_code_17006 (2131689779). Only the listed suffixes have fields; neither 8 nor 11 appears,
    * so a name built from either finds no constant here.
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
    * err_unknown (2131689804) follows every err_code_ name because 'u' is above 'c'. It is the
    * last value before a skip of 17: the next constant, external_alarm, is 2131689822.
    */
   public static final int err_unknown = 2131689804;
   public static final int external_alarm = 2131689822;
   public static final int face_dect = 2131689838;
   public static final int face_detect = 2131689839;
   public static final int face_detection = 2131689840;
   public static final int face_repository_not_enable = 2131689841;
   public static final int favorite_root = 2131689865;
   public static final int fight_detecte = 2131689873;
   public static final int file_delete_title = 2131689874;
   public static final int file_export_title = 2131689875;
   public static final int fire_alarm = 2131689876;
   public static final int function_camera = 2131689877;
   public static final int function_location = 2131689878;
   public static final int function_microphone = 2131689879;
   public static final int function_phone = 2131689880;
   public static final int function_storage = 2131689881;
   public static final int gather_detect = 2131689882;
   public static final int get_up = 2131689884;
   public static final int goods_left = 2131689885;
   public static final int goods_move = 2131689886;
   public static final int goods_ok = 2131689887;
   public static final int gps_alarm_info = 2131689889;
   public static final int group_addr = 2131689894;
   public static final int heat_map_cold = 2131689906;
   public static final int heat_map_dif = 2131689907;
   public static final int heat_map_exception = 2131689908;
   public static final int heat_map_fire = 2131689909;
   public static final int heat_map_hot = 2131689910;
   public static final int hello_world = 2131689911;
   public static final int host_alarm = 2131689912;
   public static final int illegal_park = 2131689913;
   public static final int ip_error = 2131689914;
   public static final int key_play_back_title = 2131689915;
   public static final int key_play_online_title = 2131689916;
   /**
    * Nine library_android_database_sqlcipher_ constants run from 2131689917 to 2131689925 with no
    * skip, in name order. Mixed case inside a suffix still sorts by character code, and
    * authorWebsite follows author because a string that is a prefix of another sorts first.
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
   public static final int linger_detect = 2131689928;
   public static final int local_export_finish = 2131689937;
   public static final int local_select_empty = 2131689946;
   public static final int location_east = 2131689949;
   public static final int location_north = 2131689950;
   public static final int location_select_dialog_text = 2131689951;
   public static final int location_south = 2131689952;
   public static final int location_west = 2131689953;
   public static final int low_battery = 2131689976;
   public static final int mac_error = 2131689977;
   public static final int main_force_update_tip = 2131689987;
   /**
    * Largest skip in the class: main_force_update_tip is 2131689987 and this constant is
    * 2131690030, so the 42 values in between match no field here. The three map_company_ and six
    * map_detail_ constants that follow fill 2131690030 to 2131690039, except 2131690033.
    */
   public static final int map_company_dahua = 2131690030;
   public static final int map_company_hk = 2131690031;
   public static final int map_company_other = 2131690032;
   public static final int map_detail_asset_company = 2131690034;
   public static final int map_detail_asset_number = 2131690035;
   public static final int map_detail_asset_type = 2131690036;
   public static final int map_detail_channel_name = 2131690037;
   public static final int map_detail_device_name = 2131690038;
   public static final int map_detail_org = 2131690039;
   /**
    * Eight mcs_ constants run from 2131690078 to 2131690085 without a skip. The four disk_ entries
    * sit together at 2131690079 to 2131690082 because name order groups shared prefixes.
    */
   public static final int mcs_catalog_server_error = 2131690078;
   public static final int mcs_disk_damage = 2131690079;
   public static final int mcs_disk_offline = 2131690080;
   public static final int mcs_disk_slowly = 2131690081;
   public static final int mcs_disk_unknown_error = 2131690082;
   public static final int mcs_meta_data_server_error = 2131690083;
   public static final int mcs_space_not_enough = 2131690084;
   public static final int mcs_storage_node_offline = 2131690085;
   public static final int motion_detect = 2131690099;
   public static final int move_fast = 2131690100;
   public static final int no_app_market = 2131690108;
   public static final int no_location = 2131690110;
   public static final int no_user = 2131690111;
   public static final int null_point = 2131690112;
   public static final int other_alarm_info = 2131690140;
   /**
    * The pad_calendar_week_ names use three-letter suffixes and sort as fri, mon, sta, sun, thu,
    * tue, wed, taking 2131690141 to 2131690147. As with calendar_dialog_, adding a day count to
    * one of them does not give the constant for the weekday that count leads to.
    */
   public static final int pad_calendar_week_fri = 2131690141;
   public static final int pad_calendar_week_mon = 2131690142;
   public static final int pad_calendar_week_sta = 2131690143;
   public static final int pad_calendar_week_sun = 2131690144;
   public static final int pad_calendar_week_thu = 2131690145;
   public static final int pad_calendar_week_tue = 2131690146;
   public static final int pad_calendar_week_wed = 2131690147;
   public static final int password_error = 2131690148;
   public static final int password_toggle_content_description = 2131690149;
   public static final int paste_detection = 2131690150;
   public static final int path_password_eye = 2131690151;
   public static final int path_password_eye_mask_strike_through = 2131690152;
   public static final int path_password_eye_mask_visible = 2131690153;
   public static final int path_password_strike_through = 2131690154;
   /**
    * The 23 permission_ constants are consecutive, from 2131690161 to 2131690183. Within them,
    * request_description (2131690175) is below request_description_prompting (2131690176) because
    * a prefix sorts first. Both are below request_due_to_reject because 'e' precedes 'u'.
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
   public static final int play_back_module_key = 2131690199;
   /**
    * The seven play_back_mutiple_ constants run from 2131690200 to 2131690206 as 1_2x, 1_4x, 1_8x,
    * 1x, 2x, 4x, 8x. The underscore code is below 'x', so every 1_ name sorts ahead of 1x.
    * Indexing this run by value follows that text order, putting 1x at offset 3 from 2131690200.
    */
   public static final int play_back_mutiple_1_2x = 2131690200;
   public static final int play_back_mutiple_1_4x = 2131690201;
   public static final int play_back_mutiple_1_8x = 2131690202;
   public static final int play_back_mutiple_1x = 2131690203;
   public static final int play_back_mutiple_2x = 2131690204;
   public static final int play_back_mutiple_4x = 2131690205;
   public static final int play_back_mutiple_8x = 2131690206;
   public static final int play_back_seek_cross_border = 2131690207;
   public static final int play_back_title = 2131690208;
   public static final int play_local_file_end = 2131690209;
   public static final int play_local_file_error = 2131690210;
   /**
    * The play_module_ constants form one consecutive run, from 2131690211 to 2131690237. Within
    * it, ptz_preset_get_failed (2131690220) falls between ptz_preset_failed and ptz_preset_success
    * because 'g' sorts between 'f' and 's'.
    */
   public static final int play_module_channel_net_error = 2131690211;
   public static final int play_module_has_record_window = 2131690212;
   public static final int play_module_image_capture_failed = 2131690213;
   public static final int play_module_image_capture_success = 2131690214;
   public static final int play_module_ptz_aperture = 2131690215;
   public static final int play_module_ptz_focus = 2131690216;
   public static final int play_module_ptz_is_locked = 2131690217;
   public static final int play_module_ptz_is_nolimit = 2131690218;
   public static final int play_module_ptz_preset_failed = 2131690219;
   public static final int play_module_ptz_preset_get_failed = 2131690220;
   public static final int play_module_ptz_preset_success = 2131690221;
   public static final int play_module_ptz_zoom = 2131690222;
   public static final int play_module_root_loading = 2131690223;
   public static final int play_module_video_close_audio = 2131690224;
   public static final int play_module_video_device_talking = 2131690225;
   public static final int play_module_video_mic_permission_failed = 2131690226;
   public static final int play_module_video_record_permission_failed = 2131690227;
   public static final int play_module_video_record_start = 2131690228;
   public static final int play_module_video_record_stop = 2131690229;
   public static final int play_module_video_storage_permission_failed = 2131690230;
   public static final int play_module_video_talk_connect_failed = 2131690231;
   public static final int play_module_video_talk_connect_ing = 2131690232;
   public static final int play_module_video_talk_failed = 2131690233;
   public static final int play_module_video_talk_ing = 2131690234;
   public static final int play_module_video_talk_start = 2131690235;
   public static final int play_module_video_talk_stop = 2131690236;
   public static final int play_module_video_talk_timeout = 2131690237;
   public static final int play_online_change_stream_to_assist = 2131690238;
   public static final int play_online_change_stream_to_main = 2131690239;
   public static final int play_online_channel_monitor_change = 2131690240;
   public static final int play_online_channel_size_full = 2131690241;
   public static final int play_online_control_capture = 2131690242;
   public static final int play_online_control_cloud = 2131690243;
   public static final int play_online_control_favorite = 2131690244;
   public static final int play_online_control_fisheye = 2131690245;
   public static final int play_online_control_more = 2131690246;
   public static final int play_online_control_record = 2131690247;
   public static final int play_online_control_share = 2131690248;
   public static final int play_online_control_talk = 2131690249;
   public static final int play_online_control_video_share = 2131690250;
   public static final int play_online_device_delete = 2131690251;
   public static final int play_online_device_modify = 2131690252;
   public static final int play_online_fish_eye_install_type_ceil = 2131690253;
   public static final int play_online_fish_eye_install_type_floor = 2131690254;
   public static final int play_online_fish_eye_install_type_wall = 2131690255;
   public static final int play_online_monitor_no_right = 2131690256;
   public static final int play_online_name_is_more_than_15_str = 2131690257;
   /**
    * The five play_online_pad_splite_ suffixes compare as text, so 16 comes right after 1. The
    * order is 1, 16, 4, 8, 9, with values 2131690258 to 2131690262. A split count cannot be turned
    * into its constant by arithmetic: splite_4 is 2131690260, two above splite_1. The
    * popwindow_splite_ set repeats the pattern with 1, 16, 4, 9 and then title.
    */
   public static final int play_online_pad_splite_1 = 2131690258;
   public static final int play_online_pad_splite_16 = 2131690259;
   public static final int play_online_pad_splite_4 = 2131690260;
   public static final int play_online_pad_splite_8 = 2131690261;
   public static final int play_online_pad_splite_9 = 2131690262;
   public static final int play_online_playback_no_right = 2131690263;
   public static final int play_online_popwindow_splite_1 = 2131690264;
   public static final int play_online_popwindow_splite_16 = 2131690265;
   public static final int play_online_popwindow_splite_4 = 2131690266;
   public static final int play_online_popwindow_splite_9 = 2131690267;
   public static final int play_online_popwindow_splite_title = 2131690268;
   public static final int play_online_popwindow_talk_type_channel = 2131690269;
   public static final int play_online_popwindow_talk_type_device = 2131690270;
   public static final int play_online_popwindow_talk_type_title = 2131690271;
   public static final int play_online_prepoint_no_right = 2131690272;
   public static final int play_online_preset_hor = 2131690273;
   public static final int play_online_preset_ver = 2131690274;
   public static final int play_online_stream_high_resolution = 2131690275;
   public static final int play_online_stream_low_resolution = 2131690276;
   public static final int play_online_stream_query_playback = 2131690277;
   public static final int play_online_stream_select = 2131690278;
   public static final int play_online_stream_self_resolution = 2131690279;
   public static final int play_online_stream_third_resolution = 2131690280;
   public static final int play_online_title = 2131690281;
   /**
    * The play_online_window_ names sort alphabetically as eight, four, sixteen (2131690282 to
    * 2131690284), so their values do not rise with the number each word spells.
    */
   public static final int play_online_window_eight = 2131690282;
   public static final int play_online_window_four = 2131690283;
   public static final int play_online_window_sixteen = 2131690284;
   /**
    * This constant is 2131690286, leaving 2131690285 without a field after
    * play_online_window_sixteen.
    */
   public static final int ptz_locked = 2131690286;
   public static final int pull_to_refresh_from_bottom_pull_label = 2131690287;
   public static final int pull_to_refresh_from_bottom_refreshing_label = 2131690288;
   public static final int pull_to_refresh_from_bottom_release_label = 2131690289;
   public static final int pull_to_refresh_pull_label = 2131690290;
   public static final int pull_to_refresh_refreshing_label = 2131690291;
   public static final int pull_to_refresh_release_label = 2131690292;
   public static final int record_lost_fram = 2131690297;
   public static final int remote_channel_alarm = 2131690298;
   public static final int retention_detect = 2131690299;
   public static final int retrograde = 2131690300;
   public static final int running_alarm = 2131690302;
   public static final int save_file_success = 2131690303;
   public static final int save_file_to_album_success = 2131690304;
   public static final int search_hint_text = 2131690316;
   public static final int search_menu_title = 2131690317;
   public static final int sector_invalid = 2131690318;
   public static final int sence_fire = 2131690319;
   public static final int service_update_description = 2131690320;
   public static final int service_update_description_end = 2131690321;
   /**
    * This constant sits 29 above service_update_description_end (2131690321), so 28 values between
    * them have no field. setting_version_new then follows at 2131690364, 14 above this one.
    */
   public static final int setting_new_version = 2131690350;
   public static final int setting_version_new = 2131690364;
   public static final int setting_version_now_update = 2131690365;
   public static final int setting_version_query = 2131690366;
   public static final int setting_version_update = 2131690367;
   public static final int setting_version_update_no_message = 2131690368;
   public static final int setting_version_update_tomorrow = 2131690369;
   public static final int start_time_cannot_over_end = 2131690375;
   public static final int start_time_cannot_over_now = 2131690376;
   public static final int status_bar_notification_info_overflow = 2131690386;
   public static final int theft_alarm = 2131690395;
   public static final int time_out = 2131690396;
   public static final int time_select_should_be_same_day = 2131690397;
   public static final int timeplate_null = 2131690398;
   public static final int today = 2131690399;
   public static final int unlawful_park = 2131690400;
   public static final int user_already_login = 2131690401;
   public static final int user_freezing = 2131690402;
   public static final int user_is_not_in_validate_time = 2131690403;
   public static final int user_locked = 2131690404;
   /**
    * user_locked is 2131690404 and this constant is 2131690406, so 2131690405 has no field here.
    */
   public static final int user_overtime = 2131690406;
   public static final int user_password_expire = 2131690407;
   /**
    * username_ names follow every user_ name because the underscore code is below 'n'.
    * username_password_error (2131690415) is 8 above user_password_expire (2131690407), so the
    * seven values from 2131690408 to 2131690414 have no field.
    */
   public static final int username_password_error = 2131690415;
   public static final int username_password_not_null = 2131690416;
   public static final int video_lost = 2131690431;
   public static final int video_shelter = 2131690432;
   /**
    * Highest value in the class. It is 15,793,214 below Integer.MAX_VALUE, so int arithmetic on
    * these constants overflows to a negative number once an added offset exceeds that margin. The
    * span from the first constant to this one is only 961.
    */
   public static final int yesterday = 2131690433;

   /**
    * The only constructor is private and empty, so no code outside this class can create an
    * instance. The fields are static and are read without one.
    */
   private R$string() {
   }
}
