package com.talberel.settingcomponet;

public final class R
{
    private R()
    {
    }
    
    public static final class layout
    {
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
        public static final int activity_dhagreement = 2131427364;
        public static final int activity_dhbridge_web_view = 2131427365;
        public static final int activity_gesture_switch = 2131427369;
        public static final int activity_open_source_license = 2131427383;
        public static final int activity_setting_about = 2131427390;
        public static final int activity_setting_common = 2131427391;
        public static final int activity_setting_help = 2131427392;
        public static final int activity_setting_version = 2131427393;
        public static final int activity_switch_account = 2131427397;
        public static final int activity_user_manual = 2131427398;
        public static final int activity_user_message = 2131427399;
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
        public static final int fragment_mine = 2131427491;
        public static final int include_bottom_dialog_title = 2131427506;
        public static final int include_common_search_layout = 2131427507;
        public static final int include_date_pickerview_topbar = 2131427508;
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
        public static final int item_mine_local_file = 2131427551;
        public static final int item_multiple_selection_bar_content = 2131427552;
        public static final int item_multiple_selection_bar_title = 2131427553;
        public static final int item_switchaccount = 2131427557;
        public static final int item_user_manual_layout = 2131427558;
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
        public static final int normal_swipe_item = 2131427613;
        public static final int normal_toolbar = 2131427614;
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
        public static final int widget_common_title = 2131427700;
        
        private layout()
        {
        }
    }
    
    public static final class mipmap
    {
        public static final int add = 2131558400;
        public static final int bg_video_empty_cover = 2131558417;
        public static final int btn_close = 2131558418;
        public static final int btn_h = 2131558419;
        public static final int btn_n = 2131558420;
        public static final int calendar_dialog_left_normal = 2131558421;
        public static final int calendar_dialog_left_press = 2131558422;
        public static final int calendar_dialog_right_normal = 2131558423;
        public static final int calendar_dialog_right_press = 2131558424;
        public static final int calendar_dialog_video_tape = 2131558425;
        public static final int common_btn_back = 2131558428;
        public static final int common_loading_circle = 2131558429;
        public static final int common_title_back_n = 2131558432;
        public static final int common_title_org_n = 2131558433;
        public static final int common_title_org_p = 2131558434;
        public static final int date_seek_bar_default = 2131558435;
        public static final int file_delete = 2131558440;
        public static final int guide_start_normal = 2131558446;
        public static final int guide_start_press = 2131558447;
        public static final int ic_launcher = 2131558453;
        public static final int icon_about_logo_cloud = 2131558454;
        public static final int icon_about_logo_gdss = 2131558455;
        public static final int icon_about_logo_mobile = 2131558456;
        public static final int icon_account_delete = 2131558457;
        public static final int icon_choice_h = 2131558489;
        public static final int icon_comm_empty = 2131558492;
        public static final int icon_common_alarm_empty = 2131558493;
        public static final int icon_common_back_h = 2131558494;
        public static final int icon_common_back_hb = 2131558495;
        public static final int icon_common_back_n = 2131558496;
        public static final int icon_common_back_white_n = 2131558497;
        public static final int icon_common_back_white_p = 2131558498;
        public static final int icon_common_check_h = 2131558499;
        public static final int icon_common_check_n = 2131558500;
        public static final int icon_common_collect_empty = 2131558501;
        public static final int icon_common_device_empty = 2131558502;
        public static final int icon_common_history_empty = 2131558503;
        public static final int icon_common_map_empty = 2131558504;
        public static final int icon_common_search = 2131558505;
        public static final int icon_common_select_all = 2131558506;
        public static final int icon_default_bg = 2131558508;
        public static final int icon_delete = 2131558510;
        public static final int icon_delete_pad = 2131558511;
        public static final int icon_edit_search = 2131558512;
        public static final int icon_grouptree_alarm_input_h = 2131558517;
        public static final int icon_grouptree_alarm_input_n = 2131558518;
        public static final int icon_grouptree_channel_fisheye_offline = 2131558519;
        public static final int icon_grouptree_channel_fisheye_offline2 = 2131558520;
        public static final int icon_grouptree_channel_fisheye_online = 2131558521;
        public static final int icon_grouptree_channel_fisheye_online2 = 2131558522;
        public static final int icon_grouptree_channel_halfbool_offline = 2131558523;
        public static final int icon_grouptree_channel_halfbool_offline2 = 2131558524;
        public static final int icon_grouptree_channel_halfbool_online = 2131558525;
        public static final int icon_grouptree_channel_halfbool_online2 = 2131558526;
        public static final int icon_grouptree_channel_normal_offline = 2131558527;
        public static final int icon_grouptree_channel_normal_offline2 = 2131558528;
        public static final int icon_grouptree_channel_normal_online = 2131558529;
        public static final int icon_grouptree_channel_normal_online2 = 2131558530;
        public static final int icon_grouptree_channel_ptz_offline = 2131558531;
        public static final int icon_grouptree_channel_ptz_offline2 = 2131558532;
        public static final int icon_grouptree_channel_ptz_online = 2131558533;
        public static final int icon_grouptree_channel_ptz_online2 = 2131558534;
        public static final int icon_grouptree_device_offline = 2131558540;
        public static final int icon_grouptree_device_offline2 = 2131558541;
        public static final int icon_grouptree_device_online = 2131558542;
        public static final int icon_grouptree_device_online2 = 2131558543;
        public static final int icon_grouptree_door_channel_closeoffline = 2131558544;
        public static final int icon_grouptree_door_channel_closeonline = 2131558545;
        public static final int icon_grouptree_door_channel_openoffline = 2131558546;
        public static final int icon_grouptree_door_channel_openonline = 2131558547;
        public static final int icon_grouptree_door_device_offline = 2131558548;
        public static final int icon_grouptree_door_device_online = 2131558549;
        public static final int icon_grouptree_favourite_online = 2131558551;
        public static final int icon_grouptree_favourite_online2 = 2131558552;
        public static final int icon_grouptree_organize_online = 2131558554;
        public static final int icon_grouptree_organize_online2 = 2131558555;
        public static final int icon_grouptree_preview = 2131558556;
        public static final int icon_grouptree_preview2 = 2131558557;
        public static final int icon_grouptree_preview_check_n = 2131558558;
        public static final int icon_grouptree_preview_check_n2 = 2131558559;
        public static final int icon_grouptree_preview_check_p = 2131558560;
        public static final int icon_grouptree_preview_check_p2 = 2131558561;
        public static final int icon_mine_file_play = 2131558611;
        public static final int icon_mine_list_about = 2131558614;
        public static final int icon_mine_list_display = 2131558615;
        public static final int icon_mine_list_edit = 2131558616;
        public static final int icon_mine_list_favorite = 2131558617;
        public static final int icon_mine_list_help = 2131558618;
        public static final int icon_mine_list_offlinecall = 2131558619;
        public static final int icon_mine_list_pushnotification = 2131558620;
        public static final int icon_mine_list_refresh = 2131558621;
        public static final int icon_mine_list_share = 2131558622;
        public static final int icon_mine_list_sign = 2131558623;
        public static final int icon_mine_list_step = 2131558624;
        public static final int icon_mine_list_streamencryption = 2131558625;
        public static final int icon_mine_list_upperlimit = 2131558626;
        public static final int icon_mine_list_voice = 2131558627;
        public static final int icon_mine_pic_user = 2131558629;
        public static final int icon_mine_tab_normal = 2131558631;
        public static final int icon_mine_tab_selector = 2131558632;
        public static final int icon_mine_top_bg = 2131558633;
        public static final int icon_mine_user_more = 2131558634;
        public static final int icon_pad_about_logo = 2131558639;
        public static final int icon_search = 2131558653;
        public static final int icon_video_default_pre = 2131558660;
        public static final int icon_video_play = 2131558662;
        public static final int item_account = 2131558664;
        public static final int item_bottom_arrow_n = 2131558665;
        public static final int item_bottom_arrow_p = 2131558666;
        public static final int item_up_arrow_n = 2131558670;
        public static final int item_up_arrow_p = 2131558671;
        public static final int keyboard_alphabet_delete_n = 2131558672;
        public static final int keyboard_alphabet_delete_p = 2131558673;
        public static final int keyboard_alphabet_key_n = 2131558674;
        public static final int keyboard_alphabet_key_p = 2131558675;
        public static final int keyboard_change_number_n = 2131558676;
        public static final int keyboard_change_number_p = 2131558677;
        public static final int keyboard_number_delete_n = 2131558678;
        public static final int keyboard_number_delete_p = 2131558679;
        public static final int play = 2131558731;
        public static final int setting_map_check = 2131559405;
        public static final int setting_more = 2131559406;
        public static final int uc_bg_audio_item = 2131559407;
        public static final int videotape = 2131559408;
        public static final int videotape_s = 2131559409;
        public static final int voice_icon = 2131559410;
        
        private mipmap()
        {
        }
    }
    
    public static final class menu
    {
        public static final int main = 2131492864;
        
        private menu()
        {
        }
    }
    
    public static final class raw
    {
        public static final int city = 2131623938;
        public static final int special_event = 2131623941;
        
        private raw()
        {
        }
    }
}
