/*
 * Maps image names to fixed int identifiers, most of them compile-time constants written at their
 * declarations. The six "2" variants of the halfbool, normal and ptz channel icons are blank
 * finals assigned in the static initializer, so readers fetch them at run time instead of inlining
 * them. Names appear in sorted order and the values rise with them. The private constructor limits
 * use to the static fields.
 */
package com.android.dahua.map;

/**
 * Final and never instantiated. It only groups the int fields below.
 */
public final class R$mipmap {

    /**
     * As a compile-time constant, 2131558400 is copied into any class that reads it.
     */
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
    /**
     * A blank final set to 2131558524 in the static block, the value between halfbool_offline
     * (2131558523) and halfbool_online (2131558525). Unlike its plain neighbour, it cannot be a
     * switch case label.
     */
    public static final int icon_grouptree_channel_halfbool_offline2;
    public static final int icon_grouptree_channel_halfbool_online = 2131558525;
    public static final int icon_grouptree_channel_halfbool_online2;
    public static final int icon_grouptree_channel_normal_offline = 2131558527;
    public static final int icon_grouptree_channel_normal_offline2;
    public static final int icon_grouptree_channel_normal_online = 2131558529;
    /**
     * Like the other five blank "2" fields, this one sits one above its inline partner:
     * normal_online is 2131558529 and this field becomes 2131558530.
     */
    public static final int icon_grouptree_channel_normal_online2;
    public static final int icon_grouptree_channel_ptz_offline = 2131558531;
    public static final int icon_grouptree_channel_ptz_offline2;
    public static final int icon_grouptree_channel_ptz_online = 2131558533;
    public static final int icon_grouptree_channel_ptz_online2;
    /**
     * The value jumps from 2131558534 (ptz_online2) to 2131558540, so the icon ids here cannot be
     * counted on as a contiguous run.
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
     * The numbers skip from 2131558561 (preview_check_p2) to 2131558653, which is why no id can be
     * derived from its neighbour.
     */
    public static final int icon_search = 2131558653;
    public static final int icon_video_default_pre = 2131558660;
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
    public static final int play = 2131558731;
    /**
     * Another large jump, from 2131558731 (play) to 2131559407. From here the last four ids run
     * without gaps up to 2131559410.
     */
    public static final int uc_bg_audio_item = 2131559407;
    public static final int videotape = 2131559408;
    public static final int videotape_s = 2131559409;
    public static final int voice_icon = 2131559410;

    /**
     * Private, so nothing outside this class can instantiate it.
     */
    private R$mipmap() {
    }

    static {
        // Runs once, at class initialization, and assigns each of the six blank finals exactly
        // once, as the language requires. The order matches the declarations, and the values
        // 2131558524 to 2131558534 step by two because the inline partners take the odd values in
        // between.
        icon_grouptree_channel_halfbool_offline2 = 2131558524;
        icon_grouptree_channel_halfbool_online2 = 2131558526;
        icon_grouptree_channel_normal_offline2 = 2131558528;
        icon_grouptree_channel_normal_online2 = 2131558530;
        icon_grouptree_channel_ptz_offline2 = 2131558532;
        icon_grouptree_channel_ptz_online2 = 2131558534;
    }
}
