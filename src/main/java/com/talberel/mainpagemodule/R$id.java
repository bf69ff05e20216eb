/*
 * Maps each identifier name to one fixed int value through a flat set of public constants, and
 * holds no logic, no changing state and no methods beyond a private constructor. Every field is a
 * static final int set from an integer literal, so the Java compiler treats each one as a constant
 * variable and copies its value straight into any class that reads it. Callers therefore depend on
 * the numbers rather than on this class at run time, and a value edited here reaches other code
 * only after that code is recompiled. Fields are listed in ASCII order of their names, and their
 * values rise strictly down that list, so no two fields share a value.
 */
package com.talberel.mainpagemodule;

/**
 * The '$' is a legal identifier character, so this is a top-level class whose simple name is
 * exactly R$id, and Java source refers to it by that spelling; written as R.id, the name would
 * instead mean a member id of a class R. Being final with only a private constructor, it can be
 * neither subclassed nor instantiated, and its members are reached through the class name alone.
 * Because the constants are inlined at compile time, they can also serve as case labels in a
 * switch statement.
 */
public final class R$id {
    /**
     * Java names are case-sensitive, so FILL and the lowercase fill (2131296519) are two separate
     * fields with two separate values, and using one in place of the other raises no compile
     * error. In ASCII, uppercase letters sort before lowercase ones. That is why FILL,
     * FixedBehind, FixedFront, STROKE, Scale and Translate head the list, ahead of action0 at
     * 2131296271.
     */
    public static final int FILL = 2131296258;
    /**
     * The values are not contiguous. FILL is 2131296258 and FixedBehind is 2131296260, so
     * 2131296259 belongs to no field here. As a result, a neighbouring id cannot be found by
     * adding one to a known id; each id has to be read by its own name.
     */
    public static final int FixedBehind = 2131296260;
    public static final int FixedFront = 2131296261;
    /**
     * STROKE (2131296267) comes before Scale (2131296269) because the second characters compare as
     * 'T' (84) against 'c' (99). The value order follows this same ASCII name order.
     */
    public static final int STROKE = 2131296267;
    public static final int Scale = 2131296269;
    public static final int Translate = 2131296270;
    /**
     * The digit '0' (48) sorts before '_' (95), so action0 at 2131296271 comes just ahead of
     * action_bar at 2131296272. The action_bar group then runs through action_bar_title at
     * 2131296278 without a gap.
     */
    public static final int action0 = 2131296271;
    public static final int action_bar = 2131296272;
    public static final int action_bar_activity_content = 2131296273;
    public static final int action_bar_container = 2131296274;
    public static final int action_bar_root = 2131296275;
    public static final int action_bar_spinner = 2131296276;
    public static final int action_bar_subtitle = 2131296277;
    public static final int action_bar_title = 2131296278;
    public static final int action_container = 2131296279;
    public static final int action_context_bar = 2131296280;
    public static final int action_divider = 2131296281;
    public static final int action_image = 2131296282;
    public static final int action_menu_divider = 2131296283;
    public static final int action_menu_presenter = 2131296284;
    public static final int action_mode_bar = 2131296285;
    public static final int action_mode_bar_stub = 2131296286;
    public static final int action_mode_close_button = 2131296287;
    public static final int action_settings = 2131296288;
    public static final int action_text = 2131296289;
    public static final int actions = 2131296290;
    public static final int activity_chooser_view_content = 2131296291;
    public static final int add = 2131296292;
    public static final int agreement_commonTitle = 2131296293;
    /**
     * agreement_commonTitle is 2131296293 and alarm_sub_all is 2131296295. The skipped value shows
     * again that adjacent names do not imply adjacent numbers.
     */
    public static final int alarm_sub_all = 2131296295;
    public static final int alertTitle = 2131296296;
    public static final int all = 2131296297;
    public static final int always = 2131296298;
    public static final int async = 2131296302;
    public static final int auto = 2131296303;
    public static final int back_btn = 2131296304;
    public static final int barrier = 2131296306;
    public static final int beginning = 2131296307;
    public static final int blocking = 2131296309;
    public static final int both = 2131296310;
    public static final int bottom = 2131296311;
    public static final int bottom_sheet_gridview = 2131296312;
    public static final int bottom_sheet_title = 2131296313;
    public static final int bottom_sheet_title_image = 2131296314;
    public static final int bs_list_image = 2131296315;
    public static final int bs_list_title = 2131296316;
    public static final int bs_main = 2131296317;
    public static final int bs_more = 2131296318;
    /**
     * btnCancel (2131296319) and btn_cancel (2131296326) differ only in naming style, yet they
     * hold distinct values. Both are plain ints, so passing one where the other was meant compiles
     * without complaint and refers to a different id. The same holds for btnSubmit against the
     * other submit-related names below.
     */
    public static final int btnCancel = 2131296319;
    public static final int btnSubmit = 2131296320;
    public static final int btn_cancel = 2131296326;
    public static final int btn_delete = 2131296329;
    public static final int btn_goto_login = 2131296331;
    public static final int btn_more = 2131296346;
    public static final int btn_neg = 2131296347;
    public static final int btn_pos = 2131296351;
    public static final int btn_sure = 2131296356;
    public static final int buttonPanel = 2131296364;
    public static final int calendar_view = 2131296365;
    public static final int cancel_action = 2131296371;
    /**
     * The catv_ fields are in name order, not in a start-to-end order. catv_end is 2131296373,
     * catv_middle is 2131296374 and catv_start is 2131296375. Sorting these ids numerically
     * therefore gives day, end, middle, start.
     */
    public static final int catv_day = 2131296372;
    public static final int catv_end = 2131296373;
    public static final int catv_middle = 2131296374;
    public static final int catv_start = 2131296375;
    public static final int center = 2131296378;
    public static final int center_horizontal = 2131296379;
    public static final int center_vertical = 2131296380;
    public static final int chains = 2131296381;
    public static final int checkbox = 2131296383;
    public static final int chronometer = 2131296384;
    public static final int clip_horizontal = 2131296385;
    public static final int clip_vertical = 2131296386;
    public static final int collapseActionView = 2131296387;
    public static final int common_blank_btn = 2131296388;
    public static final int common_blank_img = 2131296389;
    public static final int common_blank_layout = 2131296390;
    public static final int common_blank_tip1 = 2131296391;
    public static final int common_blank_tip2 = 2131296392;
    public static final int common_dialog_bottom_line = 2131296393;
    public static final int common_dialog_bottom_ll = 2131296394;
    public static final int common_request_loading = 2131296396;
    public static final int common_title = 2131296397;
    public static final int container = 2131296398;
    public static final int container_agreement = 2131296399;
    public static final int container_bus = 2131296403;
    public static final int container_bus_item = 2131296404;
    public static final int container_main_alarm = 2131296409;
    public static final int container_message_group = 2131296413;
    public static final int container_message_refresh = 2131296414;
    public static final int container_message_subscribe = 2131296415;
    public static final int contentPanel = 2131296419;
    public static final int content_container = 2131296420;
    public static final int coordinator = 2131296421;
    public static final int ct_title = 2131296423;
    public static final int custom = 2131296424;
    public static final int customPanel = 2131296425;
    public static final int customactivityoncrash_error_activity_image = 2131296426;
    public static final int customactivityoncrash_error_activity_more_info_button = 2131296427;
    public static final int customactivityoncrash_error_activity_restart_button = 2131296428;
    /**
     * day (2131296429), label_day (2131296737) and wheel_day (2131297683) are three independent
     * constants. A value meant for one of them does not match either of the others.
     */
    public static final int day = 2131296429;
    public static final int decor_content_parent = 2131296430;
    public static final int default_activity_button = 2131296431;
    public static final int design_bottom_sheet = 2131296432;
    public static final int design_menu_item_action_area = 2131296433;
    public static final int design_menu_item_action_area_stub = 2131296434;
    public static final int design_menu_item_text = 2131296435;
    public static final int design_navigation_view = 2131296436;
    /**
     * The nine dialog_update_ fields run consecutively from 2131296437 to 2131296445 in name
     * order. In that order dialog_update_checkLayout sits before dialog_update_checkbox because
     * 'L' (76) sorts before 'b' (98).
     */
    public static final int dialog_update_btn_negative = 2131296437;
    public static final int dialog_update_btn_positive = 2131296438;
    public static final int dialog_update_checkLayout = 2131296439;
    public static final int dialog_update_checkbox = 2131296440;
    public static final int dialog_update_message_no_scroll = 2131296441;
    public static final int dialog_update_scroll = 2131296442;
    public static final int dialog_update_text_msg = 2131296443;
    public static final int dialog_update_title = 2131296444;
    public static final int dialog_update_version_lin = 2131296445;
    public static final int dimensions = 2131296446;
    public static final int direct = 2131296447;
    public static final int disableHome = 2131296448;
    public static final int disabled = 2131296449;
    /**
     * The divider_ values have a hole. divider_port is 2131296455 and divider_user_license is
     * 2131296458, so counting positions in the list does not give the numeric offset.
     */
    public static final int divider_ip = 2131296452;
    public static final int divider_market_score = 2131296453;
    public static final int divider_password = 2131296454;
    public static final int divider_port = 2131296455;
    public static final int divider_user_license = 2131296458;
    public static final int divider_user_manual = 2131296459;
    public static final int divider_user_permission = 2131296460;
    public static final int divider_username = 2131296461;
    public static final int edit_content = 2131296463;
    public static final int edit_query = 2131296465;
    public static final int edit_search_input = 2131296466;
    public static final int edt_text = 2131296467;
    public static final int empty_alarm = 2131296468;
    public static final int end = 2131296469;
    public static final int end_padder = 2131296470;
    public static final int enterAlways = 2131296471;
    public static final int enterAlwaysCollapsed = 2131296472;
    public static final int et_dialog_input = 2131296473;
    /**
     * et_ip, et_password, et_port and et_username are consecutive, from 2131296474 to 2131296477.
     * tx_ip (2131297545) and txt_ip (2131297621) are separate fields with their own values, which
     * makes three ip-named constants in all.
     */
    public static final int et_ip = 2131296474;
    public static final int et_password = 2131296475;
    public static final int et_port = 2131296476;
    public static final int et_username = 2131296477;
    public static final int exitUntilCollapsed = 2131296478;
    public static final int expand_activities_button = 2131296479;
    public static final int expanded_menu = 2131296480;
    public static final int file_grid = 2131296517;
    /**
     * This lowercase fill is distinct from FILL (2131296258). The fill_horizontal and
     * fill_vertical fields follow it at 2131296520 and 2131296521 because a name that is a prefix
     * of another sorts first.
     */
    public static final int fill = 2131296519;
    public static final int fill_horizontal = 2131296520;
    public static final int fill_vertical = 2131296521;
    public static final int find_all = 2131296522;
    public static final int fixed = 2131296523;
    public static final int fl_inner = 2131296525;
    public static final int fl_navigation_buttons_bar = 2131296526;
    public static final int flip = 2131296527;
    public static final int fly_title_contains = 2131296530;
    public static final int forever = 2131296532;
    public static final int frame_layout = 2131296533;
    /**
     * The weekday fields are spread through the list by name order: friday 2131296534, monday
     * 2131296882, saturday 2131297271, sunday 2131297334, thursday 2131297361, tuesday 2131297417
     * and wednesday 2131297682. Sorting them numerically gives alphabetical order, not calendar
     * order.
     */
    public static final int friday = 2131296534;
    public static final int function_tv = 2131296535;
    /**
     * The 32 fields garp_a to garp_z plus garp_null1 to garp_null6 fill 2131296536 through
     * 2131296567 with no gap. Name order, however, puts the six null entries between n and o.
     * Adding a letter index to garp_a works only from a to n: garp_a + 13 = 2131296549, which is
     * garp_n, but garp_a + 14 = 2131296550, which is garp_null1, while garp_o is 2131296556.
     */
    public static final int garp_a = 2131296536;
    public static final int garp_b = 2131296537;
    public static final int garp_c = 2131296538;
    public static final int garp_d = 2131296539;
    public static final int garp_e = 2131296540;
    public static final int garp_f = 2131296541;
    public static final int garp_g = 2131296542;
    public static final int garp_h = 2131296543;
    public static final int garp_i = 2131296544;
    public static final int garp_j = 2131296545;
    public static final int garp_k = 2131296546;
    public static final int garp_l = 2131296547;
    public static final int garp_m = 2131296548;
    public static final int garp_n = 2131296549;
    /**
     * garp_null1 to garp_null6 are consecutive, from 2131296550 to 2131296555, because their
     * trailing digits sort in numeric order. After them the letter run resumes at garp_o.
     */
    public static final int garp_null1 = 2131296550;
    public static final int garp_null2 = 2131296551;
    public static final int garp_null3 = 2131296552;
    public static final int garp_null4 = 2131296553;
    public static final int garp_null5 = 2131296554;
    public static final int garp_null6 = 2131296555;
    public static final int garp_o = 2131296556;
    public static final int garp_p = 2131296557;
    public static final int garp_q = 2131296558;
    public static final int garp_r = 2131296559;
    public static final int garp_s = 2131296560;
    public static final int garp_t = 2131296561;
    public static final int garp_u = 2131296562;
    public static final int garp_v = 2131296563;
    public static final int garp_w = 2131296564;
    public static final int garp_x = 2131296565;
    public static final int garp_y = 2131296566;
    public static final int garp_z = 2131296567;
    public static final int ghost_view = 2131296568;
    public static final int gone = 2131296569;
    public static final int gridview = 2131296570;
    public static final int guideline = 2131296574;
    /**
     * head (2131296575), header (2131296576) and headerlayout (2131296577) show the prefix rule: a
     * shorter name that starts a longer one sorts first, and so gets the smaller value.
     */
    public static final int head = 2131296575;
    public static final int header = 2131296576;
    public static final int headerlayout = 2131296577;
    public static final int home = 2131296579;
    public static final int homeAsUp = 2131296580;
    /**
     * horizontal at 2131296588 follows homeAsUp at 2131296580, so seven values are skipped.
     * vertical, at 2131297653, lies far from horizontal because the two names sit at opposite ends
     * of the alphabet.
     */
    public static final int horizontal = 2131296588;
    public static final int hour = 2131296589;
    public static final int icon = 2131296590;
    public static final int icon_group = 2131296591;
    public static final int id_scrollview = 2131296592;
    public static final int id_sticky_top = 2131296593;
    public static final int ifRoom = 2131296594;
    public static final int image = 2131296595;
    /**
     * img1 and img2 are adjacent at 2131296597 and 2131296598. img_about_logo follows at
     * 2131296599 because digits sort before '_'.
     */
    public static final int img1 = 2131296597;
    public static final int img2 = 2131296598;
    public static final int img_about_logo = 2131296599;
    public static final int img_alarm_unread_sign = 2131296601;
    public static final int img_channel_cover = 2131296603;
    public static final int img_del = 2131296609;
    public static final int img_left_icon = 2131296621;
    public static final int img_left_sign = 2131296622;
    public static final int img_line = 2131296623;
    public static final int img_main_alarm_logo = 2131296630;
    public static final int img_main_scan = 2131296631;
    public static final int img_marked = 2131296634;
    public static final int img_offline = 2131296639;
    public static final int img_right_sign = 2131296649;
    public static final int img_save = 2131296652;
    public static final int img_search_icon = 2131296654;
    public static final int img_status_all_checkable = 2131296657;
    public static final int img_status_checkable = 2131296658;
    public static final int img_user_manual = 2131296660;
    public static final int indicator_dialog = 2131296662;
    public static final int info = 2131296663;
    public static final int invisible = 2131296664;
    public static final int italic = 2131296667;
    /**
     * ivModuleExIcon, ivModuleIcon, ivSearchModuleIcon and ivSearchModuleName (2131296681 to
     * 2131296684) come ahead of iv_bread_text_line at 2131296685. The uppercase 'M' (77) and 'S'
     * (83) sort before '_' (95).
     */
    public static final int item_touch_helper_previous_elevation = 2131296677;
    public static final int ivModuleExIcon = 2131296681;
    public static final int ivModuleIcon = 2131296682;
    public static final int ivSearchModuleIcon = 2131296683;
    public static final int ivSearchModuleName = 2131296684;
    public static final int iv_bread_text_line = 2131296685;
    public static final int iv_calendar_last_month = 2131296686;
    public static final int iv_calendar_next_month = 2131296687;
    public static final int iv_cancel = 2131296688;
    public static final int iv_close_dialog = 2131296689;
    public static final int iv_codeview = 2131296690;
    public static final int iv_date_seek_bar_photo = 2131296691;
    public static final int iv_done = 2131296692;
    public static final int iv_empty = 2131296693;
    public static final int iv_file = 2131296694;
    public static final int iv_file_content = 2131296695;
    public static final int iv_file_delete = 2131296696;
    public static final int iv_flag = 2131296697;
    public static final int iv_gesture_redraw = 2131296698;
    public static final int iv_gesture_switch = 2131296699;
    public static final int iv_img = 2131296700;
    public static final int iv_item_calendar_date_had_record = 2131296701;
    public static final int iv_key_show = 2131296702;
    public static final int iv_left = 2131296703;
    public static final int iv_main_favorite = 2131296708;
    public static final int iv_myshare_read_sign = 2131296709;
    /**
     * iv_next_month (2131296710) and iv_calendar_next_month (2131296687) are different constants,
     * as are iv_previous_month (2131296729) and iv_calendar_last_month (2131296686). None of these
     * values can be derived from another.
     */
    public static final int iv_next_month = 2131296710;
    public static final int iv_organiztreerefresh = 2131296711;
    public static final int iv_play_back = 2131296712;
    public static final int iv_play_online = 2131296713;
    /**
     * iv_previous_month at 2131296729 comes after iv_play_online at 2131296713, leaving 15 values
     * unused between them.
     */
    public static final int iv_previous_month = 2131296729;
    public static final int iv_right = 2131296730;
    public static final int iv_selected = 2131296732;
    public static final int iv_show_device_node = 2131296733;
    public static final int iv_video_play_or_add = 2131296734;
    public static final int iv_voice_announcement = 2131296735;
    /**
     * lLayout_bg (2131296736) sorts before label_day (2131296737) because 'L' (76) is less than
     * 'a' (97) in the second position.
     */
    public static final int lLayout_bg = 2131296736;
    /**
     * label_day, label_hour, label_minute, label_month and label_year run consecutively from
     * 2131296737 to 2131296741 in alphabetical order. Numeric order therefore puts minute before
     * month, not in calendar-unit order.
     */
    public static final int label_day = 2131296737;
    public static final int label_hour = 2131296738;
    public static final int label_minute = 2131296739;
    public static final int label_month = 2131296740;
    public static final int label_year = 2131296741;
    public static final int largeLabel = 2131296742;
    public static final int layout_alarm_footer = 2131296743;
    public static final int layout_all = 2131296744;
    public static final int layout_help_rootview = 2131296762;
    public static final int layout_history_items = 2131296763;
    public static final int layout_history_search = 2131296764;
    public static final int layout_left = 2131296768;
    public static final int layout_main_alarm = 2131296772;
    public static final int layout_message_history = 2131296777;
    public static final int layout_message_subscribe = 2131296778;
    public static final int layout_offline_call = 2131296780;
    public static final int layout_privacy = 2131296786;
    public static final int layout_push_notification = 2131296787;
    public static final int layout_stream_encryption = 2131296792;
    public static final int layout_version_rootview = 2131296796;
    public static final int layout_viewpager_point = 2131296798;
    public static final int left = 2131296800;
    /**
     * line1 (2131296802) and line3 (2131296803) are adjacent values, so the digit in a name says
     * nothing about the distance between two values.
     */
    public static final int line1 = 2131296802;
    public static final int line3 = 2131296803;
    public static final int line_bottom = 2131296804;
    public static final int line_top = 2131296805;
    public static final int listMode = 2131296806;
    public static final int list_item = 2131296809;
    public static final int list_selector = 2131296812;
    public static final int ll_guest_module = 2131296815;
    public static final int ll_month_header = 2131296817;
    public static final int ll_progress = 2131296818;
    public static final int ll_right = 2131296819;
    public static final int ll_wheel_container = 2131296820;
    public static final int llt_common_all = 2131296821;
    public static final int lly_calendar_title = 2131296823;
    public static final int lly_del = 2131296828;
    public static final int lly_myshare = 2131296832;
    public static final int lly_open_source_license = 2131296833;
    public static final int local_file_cl = 2131296843;
    public static final int location_select_city = 2131296844;
    public static final int location_select_city_line = 2131296845;
    public static final int location_select_dialog_close = 2131296846;
    public static final int location_select_district = 2131296847;
    public static final int location_select_district_line = 2131296848;
    public static final int location_select_list_item_textview = 2131296849;
    public static final int location_select_location_list = 2131296850;
    public static final int location_select_province = 2131296851;
    public static final int location_select_province_line = 2131296852;
    public static final int lv_account = 2131296855;
    public static final int mainViewPager = 2131296859;
    public static final int main_drawer_layout = 2131296860;
    public static final int main_setting_content = 2131296865;
    public static final int main_setting_my_module = 2131296866;
    public static final int manualOnly = 2131296868;
    public static final int masked = 2131296872;
    public static final int media_actions = 2131296873;
    public static final int message = 2131296874;
    public static final int middle = 2131296875;
    public static final int min = 2131296876;
    public static final int mini = 2131296877;
    public static final int module_edit_title = 2131296878;
    public static final int module_history_view = 2131296879;
    public static final int module_recycle_selected = 2131296880;
    public static final int module_search_list = 2131296881;
    public static final int monday = 2131296882;
    public static final int month = 2131296883;
    public static final int month_view = 2131296884;
    public static final int multiple = 2131296885;
    public static final int multiple_image = 2131296886;
    public static final int multiply = 2131296887;
    public static final int my_avatar = 2131296898;
    public static final int navigation_header_container = 2131296899;
    public static final int never = 2131296901;
    public static final int none = 2131296902;
    public static final int normal = 2131296903;
    public static final int notification_background = 2131296904;
    public static final int notification_main_column = 2131296905;
    public static final int notification_main_column_container = 2131296906;
    /**
     * num0 to num9 are consecutive from 2131296907 to 2131296916, so num0 + d equals the field
     * numd for d from 0 to 9; for example, num0 + 7 = 2131296914, which is num7. numX is
     * 2131296917, one past num9, because 'X' (88) sorts after '9' (57).
     */
    public static final int num0 = 2131296907;
    public static final int num1 = 2131296908;
    public static final int num2 = 2131296909;
    public static final int num3 = 2131296910;
    public static final int num4 = 2131296911;
    public static final int num5 = 2131296912;
    public static final int num6 = 2131296913;
    public static final int num7 = 2131296914;
    public static final int num8 = 2131296915;
    public static final int num9 = 2131296916;
    public static final int numX = 2131296917;
    public static final int number = 2131296918;
    /**
     * options1, options2 and options3 are 2131296919 to 2131296921. optionspicker follows at
     * 2131296922 because the digits sort before 'p'.
     */
    public static final int options1 = 2131296919;
    public static final int options2 = 2131296920;
    public static final int options3 = 2131296921;
    public static final int optionspicker = 2131296922;
    public static final int outmost_container = 2131296926;
    public static final int packed = 2131296927;
    public static final int pager_message_history = 2131296952;
    public static final int parallax = 2131296953;
    public static final int parent = 2131296954;
    public static final int parentPanel = 2131296955;
    public static final int parent_matrix = 2131296956;
    public static final int percent = 2131296961;
    public static final int pin = 2131296962;
    /**
     * point is 2131297194, which is 232 above pin at 2131296962. Every value in that range is
     * unused here, so the size of a gap gives no guide to how many names lie between two fields.
     */
    public static final int point = 2131297194;
    public static final int privacy_check = 2131297203;
    public static final int progressBar = 2131297204;
    public static final int progressBar1 = 2131297205;
    public static final int progress_circular = 2131297206;
    public static final int progress_horizontal = 2131297207;
    public static final int pullDownFromTop = 2131297209;
    public static final int pullFromEnd = 2131297210;
    public static final int pullFromStart = 2131297211;
    public static final int pullUpFromBottom = 2131297212;
    public static final int pull_to_refresh_image = 2131297213;
    public static final int pull_to_refresh_progress = 2131297214;
    public static final int pull_to_refresh_sub_text = 2131297215;
    public static final int pull_to_refresh_text = 2131297216;
    public static final int radio = 2131297218;
    public static final int range = 2131297219;
    public static final int recycler_main_favorite = 2131297226;
    public static final int recycler_main_history = 2131297227;
    public static final int recycler_manual = 2131297228;
    public static final int recycler_module = 2131297230;
    public static final int right = 2131297238;
    public static final int right_icon = 2131297239;
    public static final int right_side = 2131297240;
    /**
     * rlLayout (2131297242) and rl_layout (2131297245) are two distinct fields that differ only in
     * naming style. Choosing the wrong one compiles fine but refers to a different id.
     */
    public static final int rlLayout = 2131297242;
    public static final int rlSearchItemRoot = 2131297243;
    public static final int rl_content = 2131297244;
    public static final int rl_layout = 2131297245;
    public static final int rll_item = 2131297247;
    public static final int rly_bread_item = 2131297250;
    public static final int rly_gesture_redraw = 2131297251;
    public static final int rly_gesture_switch = 2131297252;
    public static final int rly_item_calendar_date = 2131297253;
    public static final int rly_msg = 2131297254;
    public static final int rly_titlebar = 2131297265;
    public static final int rotate = 2131297267;
    public static final int rv_calendar_days = 2131297268;
    public static final int rv_picker_view_topbar = 2131297269;
    public static final int saturday = 2131297271;
    public static final int save_image_matrix = 2131297272;
    public static final int save_non_transition_alpha = 2131297273;
    public static final int save_scale_type = 2131297274;
    public static final int sc_offlinecall = 2131297275;
    public static final int sc_rtsps = 2131297276;
    public static final int screen = 2131297278;
    public static final int scroll = 2131297279;
    public static final int scrollIndicatorDown = 2131297280;
    public static final int scrollIndicatorUp = 2131297281;
    /**
     * scrollView (2131297282), scrollview (2131297284) and id_scrollview (2131296592) are three
     * separate values. The first two differ only in the case of one letter.
     */
    public static final int scrollView = 2131297282;
    public static final int scrollable = 2131297283;
    public static final int scrollview = 2131297284;
    public static final int search_badge = 2131297285;
    public static final int search_bar = 2131297286;
    public static final int search_button = 2131297287;
    public static final int search_close_btn = 2131297288;
    public static final int search_edit_frame = 2131297289;
    public static final int search_go_btn = 2131297290;
    public static final int search_mag_icon = 2131297291;
    public static final int search_plate = 2131297292;
    public static final int search_src_text = 2131297293;
    public static final int search_voice_btn = 2131297294;
    /**
     * second (2131297295) and wheel_second (2131297688) are unrelated constants, like the other
     * plain time-unit names and their prefixed forms.
     */
    public static final int second = 2131297295;
    public static final int select_dialog_listview = 2131297298;
    public static final int selected_view = 2131297299;
    public static final int shortcut = 2131297304;
    public static final int showCustom = 2131297305;
    public static final int showHome = 2131297306;
    public static final int showTitle = 2131297307;
    public static final int single = 2131297308;
    public static final int smallLabel = 2131297310;
    public static final int snackbar_action = 2131297311;
    public static final int snackbar_text = 2131297312;
    public static final int snap = 2131297313;
    public static final int spacer = 2131297314;
    public static final int split_action_bar = 2131297315;
    public static final int spread = 2131297321;
    public static final int spread_inside = 2131297322;
    public static final int src_atop = 2131297323;
    public static final int src_in = 2131297324;
    public static final int src_over = 2131297325;
    public static final int standard = 2131297326;
    public static final int start = 2131297327;
    public static final int status_bar_latest_event_content = 2131297328;
    public static final int stick_layout = 2131297329;
    public static final int submenuarrow = 2131297332;
    public static final int submit_area = 2131297333;
    public static final int sunday = 2131297334;
    public static final int tabMode = 2131297337;
    public static final int tab_message_history = 2131297341;
    public static final int tab_radio_btn = 2131297342;
    public static final int tab_text = 2131297343;
    public static final int tab_tip_layout = 2131297344;
    public static final int tab_tip_text = 2131297345;
    public static final int tablayout = 2131297346;
    public static final int tag_transition_group = 2131297347;
    /**
     * text (2131297349) and text2 (2131297350) are adjacent. Content-named fields such as
     * edit_content (2131296463), tx_content (2131297506) and txt_content (2131297617) each hold
     * their own value.
     */
    public static final int text = 2131297349;
    public static final int text2 = 2131297350;
    public static final int textSpacerNoButtons = 2131297351;
    public static final int textSpacerNoTitle = 2131297352;
    public static final int text_input_password_toggle = 2131297353;
    public static final int text_left = 2131297354;
    public static final int text_right = 2131297355;
    public static final int textinput_counter = 2131297356;
    public static final int textinput_error = 2131297357;
    public static final int thursday = 2131297361;
    public static final int time = 2131297362;
    public static final int timepicker = 2131297363;
    public static final int tip_img = 2131297364;
    public static final int tip_txt = 2131297365;
    /**
     * title (2131297366), tvTitle (2131297419), tv_title (2131297471) and tx_title (2131297604)
     * are four fields with four different values. Each lookup has to name exactly the intended
     * one.
     */
    public static final int title = 2131297366;
    public static final int titleDividerNoCustom = 2131297367;
    public static final int title_about = 2131297368;
    public static final int title_account = 2131297369;
    public static final int title_addaccount = 2131297370;
    /**
     * The five title_bar_ fields are consecutive from 2131297377 to 2131297381. Within them,
     * leftImg sorts before leftTxt and rightImg before rightTxt because 'I' (73) is less than 'T'
     * (84).
     */
    public static final int title_bar_centerTxt = 2131297377;
    public static final int title_bar_leftImg = 2131297378;
    public static final int title_bar_leftTxt = 2131297379;
    public static final int title_bar_rightImg = 2131297380;
    public static final int title_bar_rightTxt = 2131297381;
    public static final int title_center = 2131297383;
    public static final int title_gesture_switch = 2131297387;
    public static final int title_help = 2131297389;
    public static final int title_message_history = 2131297393;
    public static final int title_mine = 2131297394;
    public static final int title_open_source_license = 2131297396;
    public static final int title_template = 2131297402;
    public static final int title_tv = 2131297403;
    public static final int title_user_manual = 2131297404;
    public static final int title_user_message = 2131297405;
    public static final int title_version = 2131297406;
    public static final int top = 2131297409;
    public static final int topPanel = 2131297410;
    public static final int touch_outside = 2131297411;
    public static final int transition_current_scene = 2131297412;
    public static final int transition_layout_save = 2131297413;
    public static final int transition_position = 2131297414;
    public static final int transition_scene_layoutid_cache = 2131297415;
    public static final int transition_transform = 2131297416;
    public static final int tuesday = 2131297417;
    /**
     * tvModuleName (2131297418) and tvTitle (2131297419) precede tv_agreement (2131297421) because
     * uppercase letters sort before '_'.
     */
    public static final int tvModuleName = 2131297418;
    public static final int tvTitle = 2131297419;
    public static final int tv_agreement = 2131297421;
    public static final int tv_agreement_agree = 2131297422;
    public static final int tv_agreement_content = 2131297423;
    public static final int tv_agreement_reject = 2131297424;
    public static final int tv_agreement_title = 2131297425;
    public static final int tv_bread_item = 2131297429;
    public static final int tv_calendar_month = 2131297430;
    public static final int tv_cancel = 2131297431;
    public static final int tv_confirm = 2131297433;
    public static final int tv_date_seek_bar_time = 2131297434;
    public static final int tv_day_name = 2131297435;
    public static final int tv_day_number = 2131297436;
    public static final int tv_gesture_redraw = 2131297441;
    public static final int tv_item_calendar_date = 2131297444;
    public static final int tv_key_show = 2131297445;
    public static final int tv_left = 2131297446;
    public static final int tv_main_title = 2131297448;
    public static final int tv_month_name = 2131297449;
    public static final int tv_msg = 2131297450;
    public static final int tv_pager_dialog_msg = 2131297453;
    public static final int tv_pager_dialog_title = 2131297454;
    public static final int tv_privacy = 2131297459;
    public static final int tv_range_end_date = 2131297460;
    public static final int tv_range_start_date = 2131297461;
    public static final int tv_rate_info = 2131297462;
    public static final int tv_right = 2131297463;
    public static final int tv_sub_title = 2131297468;
    public static final int tv_tab_title = 2131297469;
    public static final int tv_third_title = 2131297470;
    public static final int tv_title = 2131297471;
    public static final int tv_title_name = 2131297472;
    public static final int tv_toast = 2131297473;
    /**
     * tx_about (2131297477) is separate from title_about (2131297368) and from tx_about_version
     * (2131297478), which follows it as the longer name sharing its prefix.
     */
    public static final int tx_about = 2131297477;
    public static final int tx_about_version = 2131297478;
    public static final int tx_alarm_source_name = 2131297483;
    public static final int tx_alarm_time = 2131297484;
    public static final int tx_alarm_type = 2131297485;
    public static final int tx_all = 2131297487;
    public static final int tx_cancel = 2131297496;
    public static final int tx_channel_name = 2131297500;
    public static final int tx_clear_all = 2131297504;
    public static final int tx_collection = 2131297505;
    public static final int tx_content = 2131297506;
    public static final int tx_detail_content = 2131297517;
    public static final int tx_device = 2131297519;
    public static final int tx_empty_title = 2131297523;
    public static final int tx_favorite_counts = 2131297529;
    public static final int tx_favorite_name = 2131297530;
    public static final int tx_help = 2131297540;
    public static final int tx_history_title = 2131297541;
    public static final int tx_ip = 2131297545;
    public static final int tx_local_all = 2131297549;
    public static final int tx_local_file = 2131297550;
    public static final int tx_login = 2131297551;
    public static final int tx_login_time = 2131297552;
    public static final int tx_logout = 2131297553;
    public static final int tx_main_favorite = 2131297554;
    public static final int tx_main_history = 2131297555;
    public static final int tx_main_search = 2131297556;
    public static final int tx_market_score = 2131297561;
    public static final int tx_message_top_title = 2131297562;
    public static final int tx_myshare = 2131297563;
    public static final int tx_open_source_license = 2131297565;
    public static final int tx_page_number = 2131297566;
    public static final int tx_permission = 2131297567;
    public static final int tx_port = 2131297574;
    public static final int tx_preview_time = 2131297575;
    public static final int tx_privacy_protocol = 2131297576;
    public static final int tx_reload_message = 2131297578;
    public static final int tx_search_cancel = 2131297587;
    public static final int tx_service_protocol = 2131297589;
    public static final int tx_status_name = 2131297599;
    public static final int tx_sub_title = 2131297601;
    public static final int tx_sure = 2131297602;
    public static final int tx_title = 2131297604;
    public static final int tx_user_manual = 2131297606;
    public static final int tx_username = 2131297607;
    public static final int tx_version_history = 2131297608;
    public static final int tx_welcome_page = 2131297609;
    /**
     * Each txt_ name and its _fl variant are adjacent: txt_channelmax is 2131297611 and
     * txt_channelmax_fl is 2131297612, and txt_cloudstep is 2131297614 and txt_cloudstep_fl is
     * 2131297615. The pairs are not evenly spaced, since 2131297613 belongs to no field.
     */
    public static final int txt_channelmax = 2131297611;
    public static final int txt_channelmax_fl = 2131297612;
    public static final int txt_cloudstep = 2131297614;
    public static final int txt_cloudstep_fl = 2131297615;
    public static final int txt_content = 2131297617;
    public static final int txt_duration = 2131297620;
    public static final int txt_ip = 2131297621;
    public static final int txt_login = 2131297622;
    public static final int txt_name = 2131297623;
    public static final int txt_push_notification = 2131297627;
    public static final int txt_search_input = 2131297629;
    public static final int txt_switchaccount = 2131297631;
    public static final int txt_tip = 2131297632;
    public static final int uniform = 2131297636;
    public static final int up = 2131297637;
    public static final int useLogo = 2131297638;
    public static final int vertical = 2131297653;
    public static final int view_fill_blank = 2131297662;
    public static final int view_left_line = 2131297663;
    public static final int view_loading = 2131297665;
    public static final int view_offset_helper = 2131297667;
    public static final int view_pager = 2131297668;
    public static final int view_progress = 2131297671;
    public static final int view_right_line = 2131297672;
    public static final int viewpager_inner = 2131297677;
    public static final int visible = 2131297678;
    public static final int voice_announcement_fl = 2131297679;
    public static final int vp_dialog = 2131297680;
    public static final int webview = 2131297681;
    public static final int wednesday = 2131297682;
    /**
     * The wheel_ fields run from 2131297683 to 2131297690, with wheel_picker_title, wheel_second
     * and wheel_view placed between them by name. Counting from wheel_day does not reach a given
     * unit: wheel_year is wheel_day + 7, not + 5.
     */
    public static final int wheel_day = 2131297683;
    public static final int wheel_hour = 2131297684;
    public static final int wheel_minute = 2131297685;
    public static final int wheel_month = 2131297686;
    public static final int wheel_picker_title = 2131297687;
    public static final int wheel_second = 2131297688;
    public static final int wheel_view = 2131297689;
    public static final int wheel_year = 2131297690;
    public static final int withText = 2131297694;
    public static final int wrap = 2131297695;
    public static final int wrap_content = 2131297696;
    /**
     * year, at 2131297698, is the largest value because the values ascend down the list; the
     * smallest is FILL at 2131296258. That span of 1440 holds 633 fields, so most numbers in
     * between belong to no field here.
     */
    public static final int year = 2131297698;

    /**
     * The empty private constructor stops code outside this class from creating an instance, and
     * this class never creates one itself. Because a constructor is declared, the compiler adds no
     * public default constructor.
     */
    private R$id() {
    }
}
