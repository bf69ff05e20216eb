/*
 * Holds integer IDs for this app's mipmap image resources, one public static final int each, to
 * pass to calls such as ImageView.setImageResource or Resources.getDrawable. There are no methods
 * or state: code reads the fields directly, and the Android resource system turns an ID into the
 * image that suits the device. Every value shares the high part 0x7F0E, which holds the packed
 * package and type bytes, with the entry index in the low 16 bits. As in the other resource
 * classes, values rise in the order the names sort.
 */
package com.talberel.framecomponent;

/**
 * The class is final and has a private constructor, so it is a pure namespace. The name R$mipmap
 * is spelled with its dollar sign in source.
 */
public final class R$mipmap {
  /**
   * Worked example: 2131558400 is 0x7F0E0000, which is package 0x7F, type 0x0E and entry 0. The
   * field is a compile-time constant, so readers in other classes hold a copied value and must be
   * recompiled if it changes.
   */
  public static final int add = 2131558400;

  public static final int alarm_tip_point = 2131558401;

  public static final int bg_alarm_message_button = 2131558405;

  public static final int bg_alarm_message_history = 2131558406;

  public static final int bg_alarm_message_subscribe = 2131558407;

  public static final int bg_channel_default_cover = 2131558408;

  public static final int bg_video_empty_cover = 2131558417;

  public static final int btn_close = 2131558418;

  /**
   * btn_h and btn_n are separate images with separate IDs, as are the many later names that differ
   * only by a final _h, _n, _p, _normal or _press. This class holds no link between them, so code
   * that swaps images on a state change must name each constant itself.
   */
  public static final int btn_h = 2131558419;

  public static final int btn_n = 2131558420;

  public static final int calendar_dialog_left_normal = 2131558421;

  public static final int calendar_dialog_left_press = 2131558422;

  public static final int calendar_dialog_right_normal = 2131558423;

  public static final int calendar_dialog_right_press = 2131558424;

  public static final int calendar_dialog_video_tape = 2131558425;

  public static final int common_btn_back = 2131558428;

  public static final int common_loading_circle = 2131558429;

  public static final int common_switch_off = 2131558430;

  public static final int common_switch_on = 2131558431;

  public static final int common_title_back_n = 2131558432;

  public static final int common_title_org_n = 2131558433;

  public static final int common_title_org_p = 2131558434;

  public static final int date_seek_bar_default = 2131558435;

  public static final int file_delete = 2131558440;

  public static final int guide_start_normal = 2131558446;

  public static final int guide_start_press = 2131558447;

  public static final int home_net_break_warning = 2131558448;

  public static final int home_tab_alarm_normal = 2131558449;

  public static final int home_tab_alarm_press = 2131558450;

  public static final int home_tab_normal = 2131558451;

  public static final int home_tab_press = 2131558452;

  public static final int ic_launcher = 2131558453;

  public static final int icon_about_logo_cloud = 2131558454;

  public static final int icon_about_logo_gdss = 2131558455;

  public static final int icon_about_logo_mobile = 2131558456;

  public static final int icon_account_delete = 2131558457;

  public static final int icon_alarm_access = 2131558459;

  public static final int icon_alarm_access_anomaly = 2131558460;

  public static final int icon_alarm_access_channel = 2131558461;

  public static final int icon_alarm_access_in_out = 2131558462;

  public static final int icon_alarm_alarm_host = 2131558463;

  public static final int icon_alarm_audio_detection = 2131558464;

  public static final int icon_alarm_blacklist = 2131558465;

  public static final int icon_alarm_device_alarm = 2131558466;

  public static final int icon_alarm_evs_nvr_device = 2131558467;

  public static final int icon_alarm_face_recognition = 2131558468;

  public static final int icon_alarm_input_channel = 2131558470;

  public static final int icon_alarm_intelligent_channel = 2131558471;

  public static final int icon_alarm_mcs = 2131558478;

  public static final int icon_alarm_moving_ring = 2131558479;

  public static final int icon_alarm_system = 2131558481;

  public static final int icon_alarm_thermal_imaging = 2131558482;

  public static final int icon_alarm_traffic_violations = 2131558483;

  public static final int icon_alarm_type_traffic = 2131558484;

  public static final int icon_alarm_urgent_help = 2131558485;

  public static final int icon_alarm_vehicle = 2131558487;

  public static final int icon_alarm_visitor = 2131558488;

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

  /**
   * Many grouptree icons come in online and offline forms and in a variant ending in 2, and each
   * has its own ID. For example, icon_grouptree_channel_ptz_online is 2131558533 and
   * icon_grouptree_channel_ptz_online2 is 2131558534, so choosing one by status or variant is up
   * to the caller.
   */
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

  /**
   * Values skip numbers between some neighbours: icon_grouptree_preview_check_p2 is 2131558561
   * (entry 161) while this one is 2131558583 (entry 183). An ID must therefore never be computed
   * from another.
   */
  public static final int icon_login_codeview_h = 2131558583;

  public static final int icon_login_codeview_n = 2131558584;

  public static final int icon_main_favorites_device_count_sign = 2131558587;

  public static final int icon_main_localfile_n = 2131558588;

  public static final int icon_main_pop_alarm = 2131558590;

  public static final int icon_message_history = 2131558598;

  public static final int icon_message_subscribe = 2131558607;

  public static final int icon_mine_about = 2131558608;

  public static final int icon_mine_collection = 2131558609;

  public static final int icon_mine_default_photo = 2131558610;

  public static final int icon_mine_file_play = 2131558611;

  public static final int icon_mine_files = 2131558612;

  public static final int icon_mine_help = 2131558613;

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

  public static final int icon_mine_message = 2131558628;

  public static final int icon_mine_pic_user = 2131558629;

  public static final int icon_mine_step = 2131558630;

  public static final int icon_mine_tab_normal = 2131558631;

  public static final int icon_mine_tab_selector = 2131558632;

  public static final int icon_mine_top_bg = 2131558633;

  public static final int icon_mine_user_more = 2131558634;

  public static final int icon_offline = 2131558638;

  public static final int icon_pad_about_logo = 2131558639;

  public static final int icon_search = 2131558653;

  public static final int icon_user_default = 2131558657;

  public static final int icon_video_channel = 2131558659;

  public static final int icon_video_default_pre = 2131558660;

  public static final int icon_video_intercom = 2131558661;

  public static final int icon_video_play = 2131558662;

  public static final int item_account = 2131558664;

  public static final int item_bottom_arrow_n = 2131558665;

  public static final int item_bottom_arrow_p = 2131558666;

  public static final int item_handy_gridview_add = 2131558667;

  public static final int item_handy_gridview_delete = 2131558668;

  public static final int item_handy_gridview_selected = 2131558669;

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

  /**
   * main_common, 2131558724, is entry 324, a jump of 45 from keyboard_number_delete_p at entry
   * 279. Values still rise in the order the names sort.
   */
  public static final int main_common = 2131558724;

  public static final int main_favoritefolders_n = 2131558725;

  public static final int main_more = 2131558727;

  public static final int main_title_scan_n = 2131558728;

  public static final int main_title_scan_p = 2131558729;

  public static final int play = 2131558731;

  /**
   * play_back_playback_phone_h, 2131558838 (entry 438), and play_online_livepreview_phone_h,
   * 2131559054 (entry 654), sit 216 entries apart. The size of a gap says nothing about the images
   * themselves.
   */
  public static final int play_back_playback_phone_h = 2131558838;

  public static final int play_online_livepreview_phone_h = 2131559054;

  public static final int setting_map_check = 2131559405;

  public static final int setting_more = 2131559406;

  public static final int uc_bg_audio_item = 2131559407;

  public static final int videotape = 2131559408;

  public static final int videotape_s = 2131559409;

  /**
   * voice_icon, 2131559410 or 0x7F0E03F2, is the highest entry, 1010. Every mipmap ID in this
   * class therefore lies from 0x7F0E0000 to 0x7F0E03F2 inclusive.
   */
  public static final int voice_icon = 2131559410;

  /**
   * The constructor is private so that the class cannot be instantiated, and only its static
   * fields are read.
   */
  private R$mipmap() {}
}
