/*
 * Maps each image name to a fixed integer constant. Values rise strictly from 2131558400 at add to
 * 2131559410 at voice_icon, with the names in character order. Each field is a compile-time
 * constant copied into reading code when that code is compiled. Many images come in groups whose
 * names differ only by a trailing suffix, and several groups have consecutive values, so some
 * numbers can be worked out from their neighbours.
 */
package com.mm.dss.alarmmsg;

/**
 * The class is final and has only a private constructor, so it is never subclassed or created and
 * only holds the constants.
 */
public final class R$mipmap {
    
    public static final int add = 2131558400;
    
    public static final int bg_video_empty_cover = 2131558417;
    
    public static final int btn_close = 2131558418;
    
    /**
     * btn_close, btn_h and btn_n take 2131558418 to 2131558420; "close" sorts before "h", which
     * sorts before "n".
     */
    public static final int btn_h = 2131558419;
    
    public static final int btn_n = 2131558420;
    
    /**
     * The four calendar_dialog_ arrow images run left then right, each as _normal then _press,
     * from 2131558421 to 2131558424. calendar_dialog_video_tape follows at 2131558425.
     */
    public static final int calendar_dialog_left_normal = 2131558421;
    
    public static final int calendar_dialog_left_press = 2131558422;
    
    public static final int calendar_dialog_right_normal = 2131558423;
    
    public static final int calendar_dialog_right_press = 2131558424;
    
    public static final int calendar_dialog_video_tape = 2131558425;
    
    /**
     * The five common_ image constants span 2131558428 to 2131558434. The two common_title_org_
     * forms are adjacent at 2131558433 and 2131558434.
     */
    public static final int common_btn_back = 2131558428;
    
    public static final int common_loading_circle = 2131558429;
    
    public static final int common_title_back_n = 2131558432;
    
    public static final int common_title_org_n = 2131558433;
    
    public static final int common_title_org_p = 2131558434;
    
    public static final int date_seek_bar_default = 2131558435;
    
    public static final int file_delete = 2131558440;
    
    /**
     * In the guide_start_ and home_tab_alarm_ pairs, each _press value is its _normal value plus
     * one, for example 2131558449 and 2131558450.
     */
    public static final int guide_start_normal = 2131558446;
    
    public static final int guide_start_press = 2131558447;
    
    public static final int home_tab_alarm_normal = 2131558449;
    
    public static final int home_tab_alarm_press = 2131558450;
    
    /**
     * ic_launcher (2131558453) sorts ahead of every icon_ name because '_' precedes 'o'.
     */
    public static final int ic_launcher = 2131558453;
    
    public static final int icon_alarm_female = 2131558469;
    
    /**
     * 告警消息等级图标
     */
    public static final int icon_alarm_level_1 = 2131558472;
    
    /**
     * Together with icon_alarm_level_1 at 2131558472, the five level images are consecutive. With
     * these values, level k maps to 2131558471 + k, so level 4 gives 2131558475, matching
     * icon_alarm_level_4. This sum holds only while the numbers stay as listed.
     */
    public static final int icon_alarm_level_2 = 2131558473;
    
    public static final int icon_alarm_level_3 = 2131558474;
    
    public static final int icon_alarm_level_4 = 2131558475;
    
    public static final int icon_alarm_level_5 = 2131558476;
    
    /**
     * icon_alarm_male (2131558477) falls after the level images because "male" sorts after
     * "level", while icon_alarm_female (2131558469) falls before them.
     */
    public static final int icon_alarm_male = 2131558477;
    
    public static final int icon_alarm_scheme = 2131558480;
    
    public static final int icon_alarm_user_check = 2131558486;
    
    /**
     * 认领任务图标
     */
    public static final int icon_claim_task = 2131558490;
    
    /**
     * 认领任务悬浮图标
     */
    public static final int icon_claim_task_float = 2131558491;
    
    /**
     * icon_comm_empty (2131558492) precedes all icon_common_ names because '_' sorts before 'm'.
     */
    public static final int icon_comm_empty = 2131558492;
    
    /**
     * The 14 icon_common_ constants are consecutive, from 2131558493 here to 2131558506 at
     * icon_common_select_all.
     */
    public static final int icon_common_alarm_empty = 2131558493;
    
    public static final int icon_common_back_h = 2131558494;
    
    /**
     * icon_common_back_h, _hb and _n take 2131558494, 2131558495 and 2131558496, because "h" is a
     * prefix of "hb" and both sort before "n".
     */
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
    
    public static final int icon_default_user = 2131558509;
    
    public static final int icon_delete = 2131558510;
    
    /**
     * icon_delete_pad (2131558511) directly follows icon_delete (2131558510).
     */
    public static final int icon_delete_pad = 2131558511;
    
    public static final int icon_edit_search = 2131558512;
    
    /**
     * The three icon_face_alarm_level images have no underscore before the digit and are
     * consecutive. With these values, level k is 2131558512 + k, so level 2 gives 2131558514.
     */
    public static final int icon_face_alarm_level1 = 2131558513;
    
    public static final int icon_face_alarm_level2 = 2131558514;
    
    public static final int icon_face_alarm_level3 = 2131558515;
    
    /**
     * 组织树图标
     */
    public static final int icon_grouptree_alarm_input_h = 2131558517;
    
    public static final int icon_grouptree_alarm_input_n = 2131558518;
    
    /**
     * The 16 channel images from 2131558519 to 2131558534 cover fisheye, halfbool, normal and ptz,
     * each as offline, offline2, online, online2. "offline" is a prefix of "offline2" and 'f'
     * sorts before 'n', which sets that order. A kind's first value plus 0 to 3 gives its four
     * images: ptz starts at 2131558531, so ptz online2 is 2131558534.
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
     * The four icon_grouptree_device_ images follow the same offline, offline2, online, online2
     * order at 2131558540 to 2131558543.
     */
    public static final int icon_grouptree_device_offline = 2131558540;
    
    public static final int icon_grouptree_device_offline2 = 2131558541;
    
    public static final int icon_grouptree_device_online = 2131558542;
    
    public static final int icon_grouptree_device_online2 = 2131558543;
    
    /**
     * The four door channel images run closeoffline, closeonline, openoffline, openonline from
     * 2131558544 to 2131558547. The two door device images follow at 2131558548 and 2131558549.
     */
    public static final int icon_grouptree_door_channel_closeoffline = 2131558544;
    
    public static final int icon_grouptree_door_channel_closeonline = 2131558545;
    
    public static final int icon_grouptree_door_channel_openoffline = 2131558546;
    
    public static final int icon_grouptree_door_channel_openonline = 2131558547;
    
    public static final int icon_grouptree_door_device_offline = 2131558548;
    
    public static final int icon_grouptree_door_device_online = 2131558549;
    
    /**
     * 我的收藏
     */
    public static final int icon_grouptree_favourite_online = 2131558551;
    
    /**
     * Each online2 or preview2 image is one more than its unsuffixed partner above, for example
     * favourite at 2131558551 and 2131558552.
     */
    public static final int icon_grouptree_favourite_online2 = 2131558552;
    
    /**
     * 所有设备
     */
    public static final int icon_grouptree_organize_online = 2131558554;
    
    public static final int icon_grouptree_organize_online2 = 2131558555;
    
    /**
     * 视频预览
     */
    public static final int icon_grouptree_preview = 2131558556;
    
    public static final int icon_grouptree_preview2 = 2131558557;
    
    /**
     * The four icon_grouptree_preview_check_ forms run n, n2, p, p2 from 2131558558 to 2131558561.
     */
    public static final int icon_grouptree_preview_check_n = 2131558558;
    
    public static final int icon_grouptree_preview_check_n2 = 2131558559;
    
    public static final int icon_grouptree_preview_check_p = 2131558560;
    
    public static final int icon_grouptree_preview_check_p2 = 2131558561;
    
    /**
     * 消息前缀
     */
    public static final int icon_handle_info_sign_h = 2131558569;
    
    /**
     * icon_handle_info_sign_n (2131558570) is one more than the _h form above it.
     */
    public static final int icon_handle_info_sign_n = 2131558570;
    
    /**
     * 消息列表处理、处警按钮
     */
    public static final int icon_message_claim_d = 2131558591;
    
    /**
     * Within each icon_message_ group the suffixes run _d, _n, _p with consecutive values, for
     * example claim at 2131558591 to 2131558593. icon_message_claimed_d comes next at 2131558594
     * because '_' sorts before 'e'.
     */
    public static final int icon_message_claim_n = 2131558592;
    
    public static final int icon_message_claim_p = 2131558593;
    
    public static final int icon_message_claimed_d = 2131558594;
    
    /**
     * The forward group takes 2131558595 to 2131558597, and the ignore group 2131558599 to
     * 2131558601.
     */
    public static final int icon_message_forward_d = 2131558595;
    
    public static final int icon_message_forward_n = 2131558596;
    
    public static final int icon_message_forward_p = 2131558597;
    
    public static final int icon_message_ignore_d = 2131558599;
    
    public static final int icon_message_ignore_n = 2131558600;
    
    public static final int icon_message_ignore_p = 2131558601;
    
    /**
     * The two pop_close forms hold 2131558602 and 2131558603, and resolved takes 2131558604 to
     * 2131558606, closing the icon_message_ run.
     */
    public static final int icon_message_pop_close_n = 2131558602;
    
    public static final int icon_message_pop_close_p = 2131558603;
    
    public static final int icon_message_resolved_d = 2131558604;
    
    public static final int icon_message_resolved_n = 2131558605;
    
    public static final int icon_message_resolved_p = 2131558606;
    
    public static final int icon_more_handle_info = 2131558636;
    
    public static final int icon_search = 2131558653;
    
    public static final int icon_video_default_pre = 2131558660;
    
    public static final int icon_video_play = 2131558662;
    
    /**
     * In the item_bottom_arrow_ and item_up_arrow_ pairs, each _p value is its _n value plus one:
     * 2131558665/2131558666 and 2131558670/2131558671.
     */
    public static final int item_bottom_arrow_n = 2131558665;
    
    public static final int item_bottom_arrow_p = 2131558666;
    
    public static final int item_up_arrow_n = 2131558670;
    
    public static final int item_up_arrow_p = 2131558671;
    
    /**
     * The eight keyboard_ constants are consecutive from 2131558672 to 2131558679, as four _n/_p
     * pairs in which _p is always _n plus one.
     */
    public static final int keyboard_alphabet_delete_n = 2131558672;
    
    public static final int keyboard_alphabet_delete_p = 2131558673;
    
    public static final int keyboard_alphabet_key_n = 2131558674;
    
    public static final int keyboard_alphabet_key_p = 2131558675;
    
    public static final int keyboard_change_number_n = 2131558676;
    
    public static final int keyboard_change_number_p = 2131558677;
    
    public static final int keyboard_number_delete_n = 2131558678;
    
    public static final int keyboard_number_delete_p = 2131558679;
    
    /**
     * play holds 2131558731, the last value below the final run of four.
     */
    public static final int play = 2131558731;
    
    /**
     * uc_bg_audio_item, videotape, videotape_s and voice_icon are consecutive at 2131559407 to
     * 2131559410, the highest values in the class.
     */
    public static final int uc_bg_audio_item = 2131559407;
    
    public static final int videotape = 2131559408;
    
    public static final int videotape_s = 2131559409;
    
    public static final int voice_icon = 2131559410;
    
    /**
     * The constructor is empty and private, so no instance of the class is ever made and the
     * fields are read statically.
     */
    private R$mipmap() {
    }
}
