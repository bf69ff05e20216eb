/*
 * Holds int constants naming Android mipmap resources, for APIs that take an image resource ID.
 * With no methods and a private constructor, the class is used only through static field reads
 * such as R$mipmap.ic_launcher. Values climb strictly down the list, so no two fields share an ID.
 * All of them share type byte 0x0D, which keeps them apart from the layout, menu and raw blocks in
 * this package.
 */
package com.talberel.messagecomponent;

/**
 * Each field is a compile-time constant that is copied into the classes that read it, so editing a
 * value here does not reach callers until they are recompiled.
 */
public final class R$mipmap {
    /**
     * 2131558400 is 0x7F0D0000: package byte 0x7F, type byte 0x0D for mipmaps, entry 0. By the
     * same rule, btn_close below, 2131558418, is 0x7F0D0012, entry 18.
     */
    public static final int add = 2131558400;
    /**
     * Entries skip from 0 to 5 between add and this field, so an ID cannot be inferred from a
     * field's position in the list.
     */
    public static final int bg_alarm_message_button = 2131558405;
    public static final int bg_alarm_message_history = 2131558406;
    public static final int bg_alarm_message_subscribe = 2131558407;
    public static final int bg_video_empty_cover = 2131558417;
    public static final int btn_close = 2131558418;
    public static final int btn_h = 2131558419;
    public static final int btn_n = 2131558420;
    /**
     * Fields that differ only in a _normal or _press ending, like the two pairs starting here,
     * take adjacent entries: 2131558421 and 2131558422 are entries 21 and 22.
     */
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
    public static final int home_tab_alarm_normal = 2131558449;
    public static final int home_tab_alarm_press = 2131558450;
    public static final int ic_launcher = 2131558453;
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
    /**
     * The name icon_comm_empty sorts before the icon_common fields because the underscore
     * character comes before 'o' in character order, and its value 2131558492 is accordingly one
     * below 2131558493.
     */
    public static final int icon_comm_empty = 2131558492;
    public static final int icon_common_alarm_empty = 2131558493;
    public static final int icon_common_back_h = 2131558494;
    public static final int icon_common_back_hb = 2131558495;
    public static final int icon_common_back_n = 2131558496;
    public static final int icon_common_back_white_n = 2131558497;
    public static final int icon_common_back_white_p = 2131558498;
    /**
     * The _h and _n endings here are also adjacent, but with _h first, at entry 99 and then 100,
     * matching the alphabetical order the list keeps throughout.
     */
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
    /**
     * These channel icons run without gaps from 2131558519 to 2131558534, entries 119 to 134, with
     * each base name followed by its variant ending in 2.
     */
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
    /**
     * A gap of six follows: 2131558540 is entry 140, after entry 134 above.
     */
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
     * At 2131558598 this field is entry 198, which is 37 past icon_grouptree_preview_check_p2 at
     * entry 161.
     */
    public static final int icon_message_history = 2131558598;
    public static final int icon_message_subscribe = 2131558607;
    public static final int icon_search = 2131558653;
    public static final int icon_video_channel = 2131558659;
    public static final int icon_video_default_pre = 2131558660;
    public static final int icon_video_intercom = 2131558661;
    public static final int icon_video_play = 2131558662;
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
    /**
     * This field, 2131558731, is entry 331. It is followed by uc_bg_audio_item at 2131559407,
     * entry 1007, which is the largest step between neighbours in this class at 676 entries.
     */
    public static final int play = 2131558731;
    public static final int uc_bg_audio_item = 2131559407;
    public static final int videotape = 2131559408;
    public static final int videotape_s = 2131559409;
    /**
     * This is the last and largest value: 2131559410 is 0x7F0D03F2, entry 1010, within the 16-bit
     * entry range, so every field here keeps type byte 0x0D.
     */
    public static final int voice_icon = 2131559410;

    /**
     * This private constructor is the only one, and with the class final nothing can instantiate
     * or subclass it, leaving only the static fields.
     */
    private R$mipmap() {
    }
}
