/*
 * Maps names to fixed integer IDs for string resources, so code can refer to text by a constant
 * instead of a literal. Each field is a public static final int set from a literal, so the Java
 * compiler copies the number into every class that reads it, and a caller keeps the numbers it was
 * compiled with until it is itself recompiled. Callers pass an ID to an Android API such as
 * Resources.getString or Context.getString, which returns the text for the current configuration.
 * The class holds no state and cannot be subclassed or instantiated.
 */
package com.android.dahua.localfilemodule;

/**
 * Declared final with only a private constructor, so it acts purely as a namespace for the
 * constants below.
 */
public final class R$string {

    /**
     * Values rise in declaration order, from 2131689472 here to 2131690433 at the last field, and
     * no two fields share a number. Fields are sorted by name with upper-case names before
     * lower-case ones, which is why Industry_Local falls between GROUP_TREE_COMPONENT_SERVICE_KEY
     * and LOCALFILE_COMPONENT_SERVICE_KEY.
     */
    public final static int ACCESS_COMPONENT_SERVICE_KEY = 2131689472;
    public final static int ALARMCENTER_COMPONENT_SERVICE_KEY = 2131689473;
    public final static int ALARM_COMPONENT_SERVICE_KEY = 2131689474;
    public final static int DEFENCE_COMPONENT_SERVICE_KEY = 2131689475;
    public final static int DEVICE_TREE_COMPONENT_SERVICE_KEY = 2131689476;
    public final static int DEV_INSPECTION_COMPONENT_SERVICE_KEY = 2131689477;
    public final static int DOOR_MODULE_KEY = 2131689478;
    public final static int FACE_ALARM_COMPONENT_SERVICE_KEY = 2131689479;
    public final static int FACE_HOUSE_COMPONENT_SERVICE_KEY = 2131689480;
    public final static int FAVORITE_COMPONENT_SERVICE_KEY = 2131689481;
    public final static int FRAME_COMPONENT_SERVICE_KEY = 2131689482;
    public final static int GROUP_TREE_COMPONENT_SERVICE_KEY = 2131689483;
    /**
     * IDs are not contiguous, so one must never be derived from another by an offset.
     * GROUP_TREE_COMPONENT_SERVICE_KEY + 1 gives 2131689484, which matches no field here, while
     * this entry is 2131689486.
     */
    public final static int Industry_Local = 2131689486;
    public final static int LOCALFILE_COMPONENT_SERVICE_KEY = 2131689488;
    public final static int LOGIN_MOUDLE = 2131689489;
    public final static int MAIN_COMPONENT_SERVICE_KEY = 2131689490;
    public final static int MAIN_ZHAOHANG_PAGE_COMPONENT_SERVICE_KEY = 2131689491;
    public final static int MAP_MOUDLE = 2131689492;
    public final static int MESSAGE_COMPONENT_SERVICE_KEY = 2131689493;
    public final static int OPERATION_SUPERVISION_COMPONENT_SERVICE_KEY = 2131689496;
    public final static int ORGANIZTREE_COMPONENT_SERVICE_KEY = 2131689497;
    /**
     * PAD_ entries sit beside similarly named entries without the prefix, such as
     * PAD_FAVORITE_COMPONENT_SERVICE_KEY and FAVORITE_COMPONENT_SERVICE_KEY. Each is a separate
     * resource with its own ID, so switching between the two variants means choosing a different
     * constant, not adjusting a number.
     */
    public final static int PAD_DEVICE_TREE_COMPONENT_SERVICE_KEY = 2131689498;
    public final static int PAD_FAVORITE_COMPONENT_SERVICE_KEY = 2131689499;
    public final static int PAD_FRAME_COMPONENT_SERVICE_KEY = 2131689500;
    public final static int PAD_GROUPTREE_COMPONENT_SERVICE_KEY = 2131689501;
    public final static int PAD_LOCAL_FILE_COMPONENT_SERVICE_KEY = 2131689502;
    public final static int PAD_MAIN_COMPONENT_SERVICE_KEY = 2131689503;
    public final static int PAD_MESSAGE_COMPONENT_SERVICE_KEY = 2131689504;
    public final static int PAD_MINE_COMPONENT_SERVICE_KEY = 2131689505;
    public final static int PASSENGER_FLOW_KEY = 2131689506;
    public final static int PLAY_MOUDLE = 2131689507;
    public final static int SCAN_COMPONENT_SERVICE_KEY = 2131689510;
    public final static int SECURITY_COMPONENT_SERVICE_KEY = 2131689511;
    public final static int SETTING_COMPONENT_SERVICE_KEY = 2131689512;
    public final static int VERIFY_SERVICE_KEY = 2131689513;
    public final static int VIDEOANALYSE_COMPONENT_SERVICE_KEY = 2131689514;
    public final static int VIDEOTALK_COMPONENT_SERVICE_KEY = 2131689515;
    public final static int VIDEO_ALARM_COMPONENT_SERVICE_KEY = 2131689516;
    public final static int VIDEO_SHARE = 2131689517;
    /**
     * The abc_ run, 2131689518 to 2131689546, is one unbroken block of consecutive numbers, unlike
     * most of the class. Even here each field should be referenced by name, because the numbers
     * follow the sorted names and a rebuilt resource set may number them differently.
     */
    public final static int abc_action_bar_home_description = 2131689518;
    public final static int abc_action_bar_up_description = 2131689519;
    public final static int abc_action_menu_overflow_description = 2131689520;
    public final static int abc_action_mode_done = 2131689521;
    public final static int abc_activity_chooser_view_see_all = 2131689522;
    public final static int abc_activitychooserview_choose_application = 2131689523;
    public final static int abc_capital_off = 2131689524;
    public final static int abc_capital_on = 2131689525;
    public final static int abc_font_family_body_1_material = 2131689526;
    public final static int abc_font_family_body_2_material = 2131689527;
    public final static int abc_font_family_button_material = 2131689528;
    public final static int abc_font_family_caption_material = 2131689529;
    public final static int abc_font_family_display_1_material = 2131689530;
    public final static int abc_font_family_display_2_material = 2131689531;
    public final static int abc_font_family_display_3_material = 2131689532;
    public final static int abc_font_family_display_4_material = 2131689533;
    public final static int abc_font_family_headline_material = 2131689534;
    public final static int abc_font_family_menu_material = 2131689535;
    public final static int abc_font_family_subhead_material = 2131689536;
    public final static int abc_font_family_title_material = 2131689537;
    public final static int abc_search_hint = 2131689538;
    public final static int abc_searchview_description_clear = 2131689539;
    public final static int abc_searchview_description_query = 2131689540;
    public final static int abc_searchview_description_search = 2131689541;
    public final static int abc_searchview_description_submit = 2131689542;
    public final static int abc_searchview_description_voice = 2131689543;
    public final static int abc_shareactionprovider_share_with = 2131689544;
    public final static int abc_shareactionprovider_share_with_application = 2131689545;
    public final static int abc_toolbar_collapse_description = 2131689546;
    public final static int alarm_scheme_delete = 2131689631;
    public final static int app_name = 2131689655;
    public final static int appbar_scrolling_view_behavior = 2131689656;
    public final static int bottom_sheet_behavior = 2131689664;
    public final static int bs_more = 2131689665;
    /**
     * The seven weekday entries are declared in name order (Fri, Mon, Sat, Sun, Thur, Tues, Wed),
     * so their IDs 2131689671 to 2131689677 do not follow the week. Mapping a day index to a label
     * needs an explicit table; 2131689671 + 1 gives calendar_dialog_Mon, not the second day of the
     * week.
     */
    public final static int calendar_dialog_Fri = 2131689671;
    public final static int calendar_dialog_Mon = 2131689672;
    public final static int calendar_dialog_Sat = 2131689673;
    public final static int calendar_dialog_Sun = 2131689674;
    public final static int calendar_dialog_Thur = 2131689675;
    public final static int calendar_dialog_Tues = 2131689676;
    public final static int calendar_dialog_Wed = 2131689677;
    public final static int camera_half_ptz = 2131689686;
    public final static int camera_ipc = 2131689687;
    public final static int camera_not_define = 2131689688;
    public final static int camera_ptz = 2131689689;
    public final static int cancel = 2131689690;
    public final static int character_counter_pattern = 2131689692;
    public final static int common_all = 2131689695;
    public final static int common_cancel = 2131689696;

    public final static int common_channel_no_live_right = 2131689697;

    public final static int common_channel_not_online = 2131689698;
    public final static int common_commit = 2131689699;
    public final static int common_load_more = 2131689701;

    public final static int common_loading = 2131689702;
    public final static int common_loading_error = 2131689703;
    public final static int common_network_error = 2131689704;
    public final static int common_no_storage_permission = 2131689705;

    public final static int common_no_version_default_content = 2131689706;
    public final static int common_please_select = 2131689707;
    public final static int common_plugin_activity_start_failed = 2131689708;
    public final static int common_refresh = 2131689710;
    /**
     * Footer and header refresh entries form parallel sets of state labels (pullup or pulldown,
     * release, loading, finish, failed). Footer IDs run 2131689711 to 2131689716. Header IDs run
     * 2131689717 to 2131689723 and include last_update_time and refreshing, which have no footer
     * counterpart.
     */
    public final static int common_refresh_footer_allloaded = 2131689711;
    public final static int common_refresh_footer_failed = 2131689712;
    public final static int common_refresh_footer_finish = 2131689713;
    public final static int common_refresh_footer_loading = 2131689714;

    public final static int common_refresh_footer_pullup = 2131689715;

    public final static int common_refresh_footer_release = 2131689716;

    public final static int common_refresh_header_failed = 2131689717;

    public final static int common_refresh_header_finish = 2131689718;

    public final static int common_refresh_header_last_update_time = 2131689719;

    public final static int common_refresh_header_loading = 2131689720;

    public final static int common_refresh_header_pulldown = 2131689721;

    public final static int common_refresh_header_refreshing = 2131689722;

    public final static int common_refresh_header_release = 2131689723;

    public final static int common_request_loading = 2131689724;
    public final static int common_search_clear_history = 2131689725;
    public final static int common_search_hint = 2131689726;
    public final static int common_search_history = 2131689727;

    public final static int common_search_sure_to_clear = 2131689728;
    public final static int common_search_waiting = 2131689729;
    public final static int common_sure = 2131689730;
    public final static int common_version_default_content = 2131689734;
    public final static int customactivityoncrash_error_activity_close_app = 2131689741;

    public final static int customactivityoncrash_error_activity_error_details = 2131689742;
    public final static int customactivityoncrash_error_activity_error_details_clipboard_label = 2131689743;
    public final static int customactivityoncrash_error_activity_error_details_close = 2131689744;
    public final static int customactivityoncrash_error_activity_error_details_copied = 2131689745;
    public final static int customactivityoncrash_error_activity_error_details_copy = 2131689746;
    public final static int customactivityoncrash_error_activity_error_details_title = 2131689747;
    public final static int customactivityoncrash_error_activity_error_occurred_explanation = 2131689748;
    public final static int customactivityoncrash_error_activity_restart_app = 2131689749;
    public final static int customactivityoncrash_error_activity_unknown_exception = 2131689750;
    public final static int diallog_edit_hint = 2131689758;
    public final static int end_time_cannot_over_now = 2131689767;

    public final static int function_camera = 2131689877;
    public final static int function_location = 2131689878;
    public final static int function_microphone = 2131689879;
    public final static int function_phone = 2131689880;
    public final static int function_storage = 2131689881;
    /**
     * These nine entries share one prefix and each holds one field about the same library: author,
     * websites, version, licence and repository links, and isOpenSource. All of them are string
     * resources and are read as text like any other ID.
     */
    public final static int library_android_database_sqlcipher_author = 2131689917;
    public final static int library_android_database_sqlcipher_authorWebsite = 2131689918;
    public final static int library_android_database_sqlcipher_isOpenSource = 2131689919;
    public final static int library_android_database_sqlcipher_libraryDescription = 2131689920;
    public final static int library_android_database_sqlcipher_libraryName = 2131689921;
    public final static int library_android_database_sqlcipher_libraryVersion = 2131689922;
    public final static int library_android_database_sqlcipher_libraryWebsite = 2131689923;
    public final static int library_android_database_sqlcipher_licenseLink = 2131689924;

    public final static int library_android_database_sqlcipher_repositoryLink = 2131689925;
    /**
     * The local_ entries name actions such as select, delete, export and cancel, together with
     * their completion messages. local_cancel (2131689931) and local_cancel_all (2131689932)
     * differ by one, so swapping them changes the shown text with no compile error.
     */
    public final static int local_all = 2131689929;

    public final static int local_app_name = 2131689930;
    public final static int local_cancel = 2131689931;
    public final static int local_cancel_all = 2131689932;
    public final static int local_common_plugin_activity_start_failed = 2131689933;
    public final static int local_delete = 2131689934;
    public final static int local_delete_finish = 2131689935;
    public final static int local_export = 2131689936;
    public final static int local_export_finish = 2131689937;
    public final static int local_exporting = 2131689938;

    public final static int local_has_select_counts = 2131689940;
    public final static int local_my_name = 2131689941;
    public final static int local_no_files = 2131689942;
    public final static int local_no_storage_permission = 2131689943;

    public final static int local_only_photo_share_support = 2131689945;
    public final static int local_select_empty = 2131689946;
    public final static int local_title_select = 2131689947;

    public final static int local_whether_to_delete_file = 2131689948;

    public final static int location_select_dialog_text = 2131689951;

    public final static int main_force_update_tip = 2131689987;

    public final static int no_app_market = 2131690108;
    public final static int password_toggle_content_description = 2131690149;
    public final static int path_password_eye = 2131690151;

    public final static int path_password_eye_mask_strike_through = 2131690152;
    public final static int path_password_eye_mask_visible = 2131690153;
    public final static int path_password_strike_through = 2131690154;

    /**
     * Permission entries combine type names (calendar, camera, contacts, location, microphone,
     * phone, sensors, sms, storage) with dialog wording (request, accept, reject, setting,
     * got_it). The function_ entries above also name camera, location, microphone, phone and
     * storage under other IDs, so code must pick the prefix whose text it actually needs.
     */
    public final static int permission_accept = 2131690161;
    public final static int permission_apply_request = 2131690162;
    public final static int permission_apply_setting = 2131690163;
    public final static int permission_calendar = 2131690164;
    public final static int permission_camera = 2131690165;
    public final static int permission_cancel = 2131690166;
    public final static int permission_contacts = 2131690167;
    public final static int permission_failed_by_rom = 2131690168;
    public final static int permission_got_it = 2131690169;
    public final static int permission_install = 2131690170;
    public final static int permission_location = 2131690171;
    public final static int permission_microphone = 2131690172;
    public final static int permission_phone = 2131690173;
    public final static int permission_reject = 2131690174;
    public final static int permission_request_description = 2131690175;
    public final static int permission_request_description_prompting = 2131690176;
    public final static int permission_request_due_to_reject = 2131690177;
    public final static int permission_request_due_to_reject_never = 2131690178;
    public final static int permission_sensors = 2131690179;
    public final static int permission_sms = 2131690180;
    public final static int permission_storage = 2131690181;
    public final static int permission_title_description = 2131690182;
    public final static int permission_title_setting = 2131690183;
    public final static int pickerview_cancel = 2131690187;
    public final static int pickerview_choose_end_time = 2131690188;

    public final static int pickerview_choose_start_time = 2131690189;
    /**
     * The unit labels pickerview_year, month, day, hours, minutes and seconds are declared in name
     * order, not from the largest unit to the smallest. As with the weekday labels, any display
     * order must come from the caller and not from the IDs.
     */
    public final static int pickerview_day = 2131690190;
    public final static int pickerview_hours = 2131690191;
    public final static int pickerview_last_step = 2131690192;
    public final static int pickerview_minutes = 2131690193;
    public final static int pickerview_month = 2131690194;
    public final static int pickerview_next_step = 2131690195;
    public final static int pickerview_seconds = 2131690196;
    public final static int pickerview_submit = 2131690197;
    public final static int pickerview_year = 2131690198;

    public final static int pull_to_refresh_from_bottom_pull_label = 2131690287;

    public final static int pull_to_refresh_from_bottom_refreshing_label = 2131690288;
    public final static int pull_to_refresh_from_bottom_release_label = 2131690289;
    public final static int pull_to_refresh_pull_label = 2131690290;
    public final static int pull_to_refresh_refreshing_label = 2131690291;
    public final static int pull_to_refresh_release_label = 2131690292;
    public final static int save_file_success = 2131690303;
    public final static int save_file_to_album_success = 2131690304;

    public final static int search_hint_text = 2131690316;
    public final static int search_menu_title = 2131690317;

    public final static int service_update_description = 2131690320;

    public final static int service_update_description_end = 2131690321;
    public final static int setting_new_version = 2131690350;
    public final static int setting_version_new = 2131690364;

    public final static int setting_version_now_update = 2131690365;
    public final static int setting_version_query = 2131690366;
    public final static int setting_version_update = 2131690367;
    public final static int setting_version_update_no_message = 2131690368;
    public final static int setting_version_update_tomorrow = 2131690369;
    /**
     * start_time_cannot_over_end, start_time_cannot_over_now and end_time_cannot_over_now are
     * three separate messages. A time-range check that can fail for more than one reason should
     * show the ID matching the rule that failed.
     */
    public final static int start_time_cannot_over_end = 2131690375;
    public final static int start_time_cannot_over_now = 2131690376;
    public final static int status_bar_notification_info_overflow = 2131690386;
    public final static int sure_to_delete = 2131690394;
    public final static int time_select_should_be_same_day = 2131690397;
    public final static int today = 2131690399;


    /**
     * This is the last and highest ID, 2131690433. Any value above it, or below 2131689472, does
     * not belong to this class.
     */
    public final static int yesterday = 2131690433;

    /**
     * Private so that no instance can be created; every field is static, so callers use the class
     * name directly.
     */
    private R$string() {
    }
}
