/*
 * Maps names to fixed int keys, so other code can refer to a string entry by name rather than by a
 * raw number. Each member is a public static final int set by a literal, so the class holds no
 * mutable state and needs no setup or call order. The uppercase names are component, module and
 * service keys. The lowercase names cover refresh labels, permission prompts, picker captions,
 * crash-screen text, scan-code messages and version prompts. In the shown values, the numbers rise
 * in the character-code order of the names.
 */
package com.talberel.scancode;

/**
 * The class is final and has only static members, so callers read fields as R$string.NAME and
 * never subclass or extend it.
 */
public final class R$string
{
	/**
	 * Private so that no instance can be made; every field is static and an instance would carry
	 * nothing.
	 */
	private R$string(){}
	
	/**
	 * Each key is a compile-time constant, so javac copies the number into every class that reads
	 * it. If a value here changes, every class that uses it must be recompiled, or it keeps the
	 * old number.
	 */
	public final static int VERIFY_SERVICE_KEY = 2131689513;
	
	public final static int MAIN_COMPONENT_SERVICE_KEY = 2131689490;
	
	/**
	 * The uppercase keys, 39 fields in all, take 39 distinct values from 2131689472 to 2131689517.
	 * The lowercase fields all start at 2131689518 or higher, so a key in this block never equals
	 * any other field in the class.
	 */
	public final static int GROUP_TREE_COMPONENT_SERVICE_KEY = 2131689483;
	
	/** 扫码 组件 */
	public static final int SCAN_COMPONENT_SERVICE_KEY = 2131689510;
	
	/**
	 * The spelling ORGANIZTREE is part of the identifier. Callers match it exactly, so renaming it
	 * breaks them at compile time.
	 */
	public static final int ORGANIZTREE_COMPONENT_SERVICE_KEY = 2131689497;
	
	/** 地图 */
	public static final int MAP_MOUDLE = 2131689492;
	
	/**
	 * This is the only key in the block with mixed case. Its number, 2131689486, still falls
	 * between GROUP_TREE (2131689483) and LOCALFILE (2131689488), in line with character-code
	 * order of the names.
	 */
	public static final int Industry_Local = 2131689486;
	
	/** 登录 组件 */
	public static final int LOGIN_MOUDLE = 2131689489;
	
	/** 我的 pad */
	public static final int PAD_MINE_COMPONENT_SERVICE_KEY = 2131689505;
		
	/** 主页 pad */
	public static final int PAD_MAIN_COMPONENT_SERVICE_KEY = 2131689503;
	
	/** 收藏夹 pad */
	public static final int PAD_FAVORITE_COMPONENT_SERVICE_KEY = 2131689499;
	
	/**
	 * Has no descriptive comment, unlike its neighbours; its number, 2131689500, falls between
	 * PAD_FAVORITE (2131689499) and PAD_GROUPTREE (2131689501).
	 */
	public static final int PAD_FRAME_COMPONENT_SERVICE_KEY = 2131689500;
	
	/** 设备树 pad */
	public static final int PAD_DEVICE_TREE_COMPONENT_SERVICE_KEY = 2131689498;
	
	/** 消息 pad */
	public static final int PAD_MESSAGE_COMPONENT_SERVICE_KEY = 2131689504;	
	
	/**  设备树组件 */
	public static final int DEVICE_TREE_COMPONENT_SERVICE_KEY = 2131689476;
	/**  收藏夹组件 */
	public static final int FAVORITE_COMPONENT_SERVICE_KEY = 2131689481;
	/**
	 * Order in this source does not follow numeric order. FRAME is 2131689482 and FAVORITE above
	 * it is 2131689481, but DEVICE_TREE, listed first, is 2131689476.
	 */
	public static final int FRAME_COMPONENT_SERVICE_KEY = 2131689482;
	/**  消息组件 */
	public static final int MESSAGE_COMPONENT_SERVICE_KEY = 2131689493;
	/**  本地文件组件 */
	public static final int LOCALFILE_COMPONENT_SERVICE_KEY = 2131689488;
	
	/**  安防组件 */
	public static final int SECURITY_COMPONENT_SERVICE_KEY = 2131689511;
	/**  视频分析组件 */
	public static final int VIDEOANALYSE_COMPONENT_SERVICE_KEY = 2131689514;
	/**  视频告警 组件 */
	public final static int VIDEO_ALARM_COMPONENT_SERVICE_KEY = 2131689516;
	/**  告警 组件 */
	public final static int ALARM_COMPONENT_SERVICE_KEY = 2131689474;
	
	/**  对讲 组件 */
	public final static int VIDEOTALK_COMPONENT_SERVICE_KEY = 2131689515;
	
	/** 门禁 组件 */
	public final static int ACCESS_COMPONENT_SERVICE_KEY = 2131689472;
	/**
	 * The two FACE keys take adjacent numbers, 2131689479 and 2131689480, because FACE_ALARM sorts
	 * just before FACE_HOUSE.
	 */
	public final static int FACE_ALARM_COMPONENT_SERVICE_KEY = 2131689479;
	public final static int FACE_HOUSE_COMPONENT_SERVICE_KEY = 2131689480;
	/** 报警中心 组件 */
	public final static int ALARMCENTER_COMPONENT_SERVICE_KEY = 2131689473;
	/**  视频分享 组件 */
	public final static int VIDEO_SHARE = 2131689517;
	
	/**  巡检 组件 */
	public final static int DEV_INSPECTION_COMPONENT_SERVICE_KEY = 2131689477;
	/**
	 * Worked order example: DEFENCE is 2131689475, DEVICE_TREE is 2131689476 and DEV_INSPECTION is
	 * 2131689477. "DEVI" comes before "DEV_" because 'I' (0x49) is lower than '_' (0x5F). In the
	 * same way, ALARMCENTER (2131689473) comes before ALARM_COMPONENT (2131689474).
	 */
	public final static int DEFENCE_COMPONENT_SERVICE_KEY = 2131689475;
	/** 设置 组件 */
	public final static int SETTING_COMPONENT_SERVICE_KEY = 2131689512;
	/**  组织树 组件*/
	public final static int PAD_GROUPTREE_COMPONENT_SERVICE_KEY = 2131689501;
	
	/**
	 * Sits between MAIN_COMPONENT (2131689490) and MAP_MOUDLE (2131689492); MAIN_ZHAOHANG sorts
	 * after MAIN_COMPONENT on 'Z' versus 'C'.
	 */
	public final static int MAIN_ZHAOHANG_PAGE_COMPONENT_SERVICE_KEY = 2131689491;
	
	/** 运维监督 组件 */
	public final static int OPERATION_SUPERVISION_COMPONENT_SERVICE_KEY = 2131689496;
	
	/** PAD本地文件组件 */
	public final static int PAD_LOCAL_FILE_COMPONENT_SERVICE_KEY = 2131689502;
	
	
	/**  PlayMoudle */
	public final static int PLAY_MOUDLE = 2131689507;
	
	/**  客流 组件*/
	public final static int PASSENGER_FLOW_KEY = 2131689506;
	
	/**  门禁 组件*/
	public final static int DOOR_MODULE_KEY = 2131689478;
       
    /**
     * The lowercase fields begin here. Their numbers are above every uppercase key because
     * uppercase letters come before lowercase ones in character-code order.
     */
    public static final int app_name = 2131689655;

    public static final int status_bar_notification_info_overflow = 2131690386;

    /**
     * The abc_ entries run from 2131689518 to 2131689546, directly after the top uppercase key,
     * 2131689517.
     */
    public static final int abc_action_bar_home_description = 2131689518;

    public static final int abc_action_bar_up_description = 2131689519;

    public static final int abc_action_menu_overflow_description = 2131689520;

    public static final int abc_action_mode_done = 2131689521;

    public static final int abc_activity_chooser_view_see_all = 2131689522;

    public static final int abc_activitychooserview_choose_application = 2131689523;

    public static final int abc_capital_off = 2131689524;

    public static final int abc_capital_on = 2131689525;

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
     * The font-family names take 2131689526 to 2131689537. They are listed after abc_capital_on
     * but still fall before abc_search_hint (2131689538), so source order does not show numeric
     * order.
     */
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

    /**
     * search_hint_text (2131690316) sorts before search_menu_title (2131690317), though it is
     * declared after it.
     */
    public static final int search_menu_title = 2131690317;

    public static final int search_hint_text = 2131690316;

    public static final int appbar_scrolling_view_behavior = 2131689656;

    public static final int bottom_sheet_behavior = 2131689664;

    public static final int character_counter_pattern = 2131689692;

    /**
     * The four path_password names take 2131690151 to 2131690154. The mask variants sit between
     * path_password_eye and path_password_strike_through because "eye_" sorts before "strike".
     */
    public static final int path_password_eye = 2131690151;

    public static final int path_password_strike_through = 2131690154;

    public static final int path_password_eye_mask_strike_through = 2131690152;

    public static final int path_password_eye_mask_visible = 2131690153;
    public static final int password_toggle_content_description = 2131690149;

    public static final int bs_more = 2131689665;

    /**
     * These crash-screen names run from 2131689741 to 2131689750. error_details_clipboard_label
     * (2131689743) falls between error_details and error_details_close because "clipboard" comes
     * before "close".
     */
    public static final int customactivityoncrash_error_activity_restart_app = 2131689749;

    public static final int customactivityoncrash_error_activity_close_app = 2131689741;

    public static final int customactivityoncrash_error_activity_error_details = 2131689742;

    public static final int customactivityoncrash_error_activity_error_details_close = 2131689744;

    public static final int customactivityoncrash_error_activity_error_details_copied = 2131689745;

    public static final int customactivityoncrash_error_activity_error_details_copy = 2131689746;

    public static final int customactivityoncrash_error_activity_error_details_title = 2131689747;

    public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131689748;

    public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131689743;

    public static final int customactivityoncrash_error_activity_unknown_exception = 2131689750;
    
    /**
     * The refresh-footer names take 2131689711 to 2131689716. The value follows the name, not the
     * line order, so allloaded (2131689711) is the lowest although it is declared last.
     */
    public static final int common_refresh_footer_finish = 2131689713;

    public static final int common_refresh_footer_failed = 2131689712;

    public static final int common_refresh_footer_pullup = 2131689715;

    public static final int common_refresh_footer_release = 2131689716;

    public static final int common_refresh_footer_loading = 2131689714;

    public static final int common_refresh_footer_allloaded = 2131689711;

    /**
     * The pull_to_refresh group runs from 2131690287 to 2131690292. The from_bottom variants are
     * lower because "from" sorts before "pull".
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131690287;

    public static final int pull_to_refresh_from_bottom_release_label = 2131690289;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131690288;

    public static final int pull_to_refresh_pull_label = 2131690290;

    public static final int pull_to_refresh_refreshing_label = 2131690291;

    public static final int pull_to_refresh_release_label = 2131690292;

    /**
     * The header names take 2131689717 to 2131689723, just above the footer block, since "header"
     * sorts after "footer".
     */
    public static final int common_refresh_header_pulldown = 2131689721;

    public static final int common_refresh_header_release = 2131689723;

    public static final int common_refresh_header_loading = 2131689720;

    public static final int common_refresh_header_refreshing = 2131689722;

    public static final int common_refresh_header_finish = 2131689718;

    public static final int common_refresh_header_failed = 2131689717;

    public static final int common_refresh_header_last_update_time = 2131689719;

    public static final int common_network_error = 2131689704;

    /**
     * end_time_cannot_over_now (2131689767) is far below the two start_time values (2131690375 and
     * 2131690376), because names starting with 'e' sort well before those starting with 's'.
     */
    public static final int start_time_cannot_over_now = 2131690376;

    public static final int start_time_cannot_over_end = 2131690375;

    public static final int end_time_cannot_over_now = 2131689767;

    public static final int time_select_should_be_same_day = 2131690397;

    /**
     * The scan_ names take 2131690305 to 2131690314. scan_code_ssl_error (2131690309) falls
     * between scan_code_not_found and scan_code_tips because 'n' < 's' < 't'.
     */
    public static final int scan_album = 2131690305;

    public static final int today = 2131690399;

    public static final int yesterday = 2131690433;

    public static final int str_init_camera = 2131690393;

    public static final int scan_code_not_found = 2131690308;

    public static final int scan_code_tips = 2131690310;
    /**
     * common_all and common_sure, the two neighbours here, are 35 apart in value (2131689695 and
     * 2131689730), since many other common_ names sort between them.
     */
    public static final int common_all = 2131689695;

    public static final int common_cancel = 2131689696;

    public static final int common_sure = 2131689730;

    public static final int scan_code_touch_light_on = 2131690312;

    public static final int scan_code_touch_light_off = 2131690311;

    public static final int no_app_market = 2131690108;

    public static final int scan_code_url_apk = 2131690313;

    public static final int scan_code_url_error = 2131690314;

    public static final int scan_code_ssl_error = 2131690309;

    public static final int scan_code_main = 2131690307;

    /**
     * The camera names take 2131689686 to 2131689689, in name order: half_ptz, ipc, not_define,
     * ptz.
     */
    public static final int camera_ipc = 2131689687;

    public static final int camera_half_ptz = 2131689686;

    public static final int camera_ptz = 2131689689;

    public static final int camera_not_define = 2131689688;
    /**
     * The two service_update names are consecutive values, 2131690320 and 2131690321; the _end
     * suffix places the second one just after.
     */
    public static final int service_update_description = 2131690320;

    public static final int service_update_description_end = 2131690321;

    public static final int cancel = 2131689690;
    public static final int common_refresh = 2131689710;

    public static final int scan_code = 2131690306;

    /**
     * The weekday names take 2131689671 to 2131689677 in alphabetical order (Fri, Mon, Sat, Sun,
     * Thur, Tues, Wed), not in weekday order. Code that builds a week must not step through these
     * numbers to get the days.
     */
    public static final int calendar_dialog_Mon = 2131689672;

    public static final int calendar_dialog_Tues = 2131689676;

    public static final int calendar_dialog_Wed = 2131689677;

    public static final int calendar_dialog_Thur = 2131689675;

    public static final int calendar_dialog_Fri = 2131689671;

    public static final int calendar_dialog_Sat = 2131689673;

    public static final int calendar_dialog_Sun = 2131689674;
    /**
     * common_loading (2131689702) comes after common_load_more (2131689701) because '_' sorts
     * before 'i'.
     */
    public static final int common_loading = 2131689702;

    public static final int common_loading_error = 2131689703;

    public static final int common_load_more = 2131689701;

    public static final int common_request_loading = 2131689724;

    public static final int common_channel_no_live_right = 2131689697;

    public static final int common_channel_not_online = 2131689698;

    public static final int common_commit = 2131689699;

    public static final int common_no_storage_permission = 2131689705;

    public static final int common_no_version_default_content = 2131689706;

    public static final int common_version_default_content = 2131689734;

    public static final int common_please_select = 2131689707;

    public static final int common_plugin_activity_start_failed = 2131689708;

    public static final int common_search_clear_history = 2131689725;

    public static final int common_search_hint = 2131689726;

    public static final int common_search_history = 2131689727;

    public static final int common_search_sure_to_clear = 2131689728;

    public static final int common_search_waiting = 2131689729;

    /**
     * The function_ names are consecutive, from camera (2131689877) through storage (2131689881).
     */
    public static final int function_location = 2131689878;

    public static final int function_storage = 2131689881;

    public static final int function_camera = 2131689877;

    public static final int function_microphone = 2131689879;

    public static final int function_phone = 2131689880;

    /**
     * The permission_ names take 2131690161 to 2131690183 in name order, so permission_accept is
     * the lowest and permission_title_setting the highest.
     */
    public static final int permission_camera = 2131690165;

    public static final int permission_microphone = 2131690172;

    public static final int permission_phone = 2131690173;

    public static final int permission_location = 2131690171;

    public static final int permission_storage = 2131690181;

    public static final int permission_install = 2131690170;

    public static final int permission_calendar = 2131690164;

    public static final int permission_contacts = 2131690167;

    public static final int permission_sms = 2131690180;

    public static final int permission_sensors = 2131690179;

    public static final int permission_apply_request = 2131690162;

    public static final int permission_request_due_to_reject = 2131690177;

    public static final int permission_request_due_to_reject_never = 2131690178;

    public static final int permission_reject = 2131690174;

    public static final int permission_accept = 2131690161;

    public static final int permission_request_description = 2131690175;

    public static final int permission_request_description_prompting = 2131690176;

    public static final int permission_failed_by_rom = 2131690168;

    public static final int permission_title_description = 2131690182;

    public static final int permission_title_setting = 2131690183;

    public static final int permission_got_it = 2131690169;

    public static final int permission_apply_setting = 2131690163;
    /**
     * The nine sqlcipher library names take 2131689917 to 2131689925. libraryDescription
     * (2131689920) is below libraryName because 'D' comes before 'N'.
     */
    public static final int library_android_database_sqlcipher_author = 2131689917;

    public static final int library_android_database_sqlcipher_authorWebsite = 2131689918;

    public static final int library_android_database_sqlcipher_isOpenSource = 2131689919;

    public static final int library_android_database_sqlcipher_libraryName = 2131689921;

    public static final int library_android_database_sqlcipher_libraryVersion = 2131689922;

    public static final int library_android_database_sqlcipher_libraryDescription = 2131689920;

    public static final int library_android_database_sqlcipher_libraryWebsite = 2131689923;

    public static final int library_android_database_sqlcipher_repositoryLink = 2131689925;

    public static final int library_android_database_sqlcipher_licenseLink = 2131689924;

    /**
     * The following names are not grouped by prefix, and their values jump widely, from 2131689631
     * for alarm_scheme_delete to 2131689987 for main_force_update_tip.
     */
    public static final int location_select_dialog_text = 2131689951;

    public static final int alarm_scheme_delete = 2131689631;

    public static final int diallog_edit_hint = 2131689758;

    public static final int local_export_finish = 2131689937;

    public static final int local_select_empty = 2131689946;

    public static final int main_force_update_tip = 2131689987;

    /**
     * The pickerview names are consecutive, 2131690187 to 2131690198, in alphabetical order from
     * cancel to year.
     */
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
     * save_file_success and save_file_to_album_success take adjacent values, 2131690303 and
     * 2131690304.
     */
    public static final int save_file_success = 2131690303;

    public static final int save_file_to_album_success = 2131690304;

    /**
     * setting_new_version (2131690350) sits well below the setting_version_ group (2131690364 to
     * 2131690369), since "new" sorts before "version".
     */
    public static final int setting_new_version = 2131690350;

    public static final int setting_version_new = 2131690364;

    public static final int setting_version_now_update = 2131690365;

    public static final int setting_version_query = 2131690366;

    public static final int setting_version_update = 2131690367;

    public static final int setting_version_update_no_message = 2131690368;

    /**
     * The last field holds the highest value in the setting_version_ group, because "tomorrow"
     * sorts after "no_message".
     */
    public static final int setting_version_update_tomorrow = 2131690369;
}
