/*
 * Maps mipmap resource names to integer IDs packed in the standard Android way: high byte 0x7f for
 * the application package, type byte 0x0d for mipmap, and the low 16 bits for the entry index.
 * Inline fields are compile-time constants and get copied into the classes that read them. The six
 * declared last are blank finals set by the static initializer on first class initialization, so
 * they are read at run time and are not constant expressions. Both groups share one index space,
 * and every value in the class is distinct.
 */
package com.talberel.favoritecomponent;

/**
 * Final class with a private constructor, used only as a holder of these static constants.
 */
public final class R$mipmap {
    /**
     * Entry 0x0000, the lowest index here. The next entry, bg_video_empty_cover, jumps to 0x0011
     * (17), and inline values keep rising in declaration order up to voice_icon at 0x03f2 (1010).
     */
    public static final int add = 0x7f0d0000;
    public static final int bg_video_empty_cover = 0x7f0d0011;
    public static final int btn_close = 0x7f0d0012;
    public static final int btn_h = 0x7f0d0013;
    public static final int btn_n = 0x7f0d0014;
    public static final int calendar_dialog_left_normal = 0x7f0d0015;
    public static final int calendar_dialog_left_press = 0x7f0d0016;
    public static final int calendar_dialog_right_normal = 0x7f0d0017;
    public static final int calendar_dialog_right_press = 0x7f0d0018;
    public static final int calendar_dialog_video_tape = 0x7f0d0019;
    public static final int common_btn_back = 0x7f0d001c;
    public static final int common_loading_circle = 0x7f0d001d;
    public static final int common_title_back_n = 0x7f0d0020;
    public static final int common_title_org_n = 0x7f0d0021;
    public static final int common_title_org_p = 0x7f0d0022;
    public static final int date_seek_bar_default = 0x7f0d0023;
    public static final int favorite_channel_list_check_normal = 0x7f0d0024;
    public static final int favorite_channel_list_check_press = 0x7f0d0025;
    public static final int favorite_folder_item_more_bg = 0x7f0d0026;
    public static final int favorites_add_folder = 0x7f0d0027;
    public static final int file_delete = 0x7f0d0028;
    public static final int guide_start_normal = 0x7f0d002e;
    public static final int guide_start_press = 0x7f0d002f;
    /**
     * Entry 0x0035. The static initializer puts icon_add at 0x003a, between this entry and
     * icon_comm_empty at 0x005c.
     */
    public static final int ic_launcher = 0x7f0d0035;
    public static final int icon_comm_empty = 0x7f0d005c;
    public static final int icon_common_alarm_empty = 0x7f0d005d;
    public static final int icon_common_back_h = 0x7f0d005e;
    public static final int icon_common_back_hb = 0x7f0d005f;
    public static final int icon_common_back_n = 0x7f0d0060;
    public static final int icon_common_back_white_n = 0x7f0d0061;
    public static final int icon_common_back_white_p = 0x7f0d0062;
    public static final int icon_common_check_h = 0x7f0d0063;
    /**
     * icon_common_check_n is entry 0x0064 and icon_common_device_empty is 0x0066. The 0x0065
     * between them goes to icon_common_collect_empty in the static initializer.
     */
    public static final int icon_common_check_n = 0x7f0d0064;
    public static final int icon_common_device_empty = 0x7f0d0066;
    public static final int icon_common_history_empty = 0x7f0d0067;
    public static final int icon_common_map_empty = 0x7f0d0068;
    public static final int icon_common_search = 0x7f0d0069;
    public static final int icon_common_select_all = 0x7f0d006a;
    public static final int icon_default_bg = 0x7f0d006c;
    public static final int icon_delete = 0x7f0d006e;
    public static final int icon_delete_pad = 0x7f0d006f;
    public static final int icon_edit_search = 0x7f0d0070;
    public static final int icon_grouptree_alarm_input_h = 0x7f0d0075;
    public static final int icon_grouptree_alarm_input_n = 0x7f0d0076;
    public static final int icon_grouptree_channel_fisheye_offline = 0x7f0d0077;
    public static final int icon_grouptree_channel_fisheye_offline2 = 0x7f0d0078;
    public static final int icon_grouptree_channel_fisheye_online = 0x7f0d0079;
    public static final int icon_grouptree_channel_fisheye_online2 = 0x7f0d007a;
    public static final int icon_grouptree_channel_halfbool_offline = 0x7f0d007b;
    public static final int icon_grouptree_channel_halfbool_offline2 = 0x7f0d007c;
    public static final int icon_grouptree_channel_halfbool_online = 0x7f0d007d;
    public static final int icon_grouptree_channel_halfbool_online2 = 0x7f0d007e;
    public static final int icon_grouptree_channel_normal_offline = 0x7f0d007f;
    public static final int icon_grouptree_channel_normal_offline2 = 0x7f0d0080;
    public static final int icon_grouptree_channel_normal_online = 0x7f0d0081;
    public static final int icon_grouptree_channel_normal_online2 = 0x7f0d0082;
    public static final int icon_grouptree_channel_ptz_offline = 0x7f0d0083;
    public static final int icon_grouptree_channel_ptz_offline2 = 0x7f0d0084;
    public static final int icon_grouptree_channel_ptz_online = 0x7f0d0085;
    public static final int icon_grouptree_channel_ptz_online2 = 0x7f0d0086;
    public static final int icon_grouptree_check_n2 = 0x7f0d0088;
    public static final int icon_grouptree_check_p2 = 0x7f0d008a;
    public static final int icon_grouptree_device_offline = 0x7f0d008c;
    public static final int icon_grouptree_device_offline2 = 0x7f0d008d;
    public static final int icon_grouptree_device_online = 0x7f0d008e;
    public static final int icon_grouptree_device_online2 = 0x7f0d008f;
    public static final int icon_grouptree_door_channel_closeoffline = 0x7f0d0090;
    public static final int icon_grouptree_door_channel_closeonline = 0x7f0d0091;
    public static final int icon_grouptree_door_channel_openoffline = 0x7f0d0092;
    public static final int icon_grouptree_door_channel_openonline = 0x7f0d0093;
    public static final int icon_grouptree_door_device_offline = 0x7f0d0094;
    public static final int icon_grouptree_door_device_online = 0x7f0d0095;
    public static final int icon_grouptree_favourite_online = 0x7f0d0097;
    public static final int icon_grouptree_favourite_online2 = 0x7f0d0098;
    public static final int icon_grouptree_organize_online = 0x7f0d009a;
    public static final int icon_grouptree_organize_online2 = 0x7f0d009b;
    public static final int icon_grouptree_preview = 0x7f0d009c;
    public static final int icon_grouptree_preview2 = 0x7f0d009d;
    public static final int icon_grouptree_preview_check_n = 0x7f0d009e;
    public static final int icon_grouptree_preview_check_n2 = 0x7f0d009f;
    public static final int icon_grouptree_preview_check_p = 0x7f0d00a0;
    public static final int icon_grouptree_preview_check_p2 = 0x7f0d00a1;
    /**
     * icon_search at 0x00fd and icon_video_default_pre at 0x0104 bracket
     * icon_ver_favourite_online, which the initializer sets to 0x0102.
     */
    public static final int icon_search = 0x7f0d00fd;
    public static final int icon_video_default_pre = 0x7f0d0104;
    public static final int icon_video_play = 0x7f0d0106;
    public static final int item_bottom_arrow_n = 0x7f0d0109;
    public static final int item_bottom_arrow_p = 0x7f0d010a;
    public static final int item_up_arrow_n = 0x7f0d010e;
    public static final int item_up_arrow_p = 0x7f0d010f;
    public static final int keyboard_alphabet_delete_n = 0x7f0d0110;
    public static final int keyboard_alphabet_delete_p = 0x7f0d0111;
    public static final int keyboard_alphabet_key_n = 0x7f0d0112;
    public static final int keyboard_alphabet_key_p = 0x7f0d0113;
    public static final int keyboard_change_number_n = 0x7f0d0114;
    public static final int keyboard_change_number_p = 0x7f0d0115;
    public static final int keyboard_number_delete_n = 0x7f0d0116;
    public static final int keyboard_number_delete_p = 0x7f0d0117;
    public static final int login_config_back_h = 0x7f0d012c;
    public static final int login_config_back_n = 0x7f0d012d;
    /**
     * Entry 0x0146, one above main_favoritefolders_n (0x0145) from the static initializer, so the
     * two names take adjacent slots.
     */
    public static final int main_favoritefolders_s = 0x7f0d0146;
    public static final int pad_favourite_new_folder_icon = 0x7f0d014a;
    public static final int play = 0x7f0d014b;
    public static final int play_online_hor_favorite_normal = 0x7f0d0227;
    public static final int play_online_hor_favorite_press = 0x7f0d0228;
    /**
     * Entry 0x029c, one above play_online_pad_full_favorite_normal, which the initializer assigns
     * 0x029b.
     */
    public static final int play_online_pad_full_favorite_press = 0x7f0d029c;
    public static final int play_online_ver_favorite_normal = 0x7f0d0339;
    public static final int play_online_ver_favorite_press = 0x7f0d033a;
    public static final int uc_bg_audio_item = 0x7f0d03ef;
    public static final int videotape = 0x7f0d03f0;
    public static final int videotape_s = 0x7f0d03f1;
    public static final int voice_icon = 0x7f0d03f2;
    /**
     * The blank finals from here to the end of the field list have no initializer. They cannot be
     * used where Java requires a constant expression, such as a switch case label, and their
     * values come only from the static block below.
     */
    public static final int icon_add;
    public static final int icon_common_collect_empty;
    public static final int icon_hor_favourite_online;
    public static final int icon_ver_favourite_online;
    public static final int main_favoritefolders_n;
    public static final int play_online_pad_full_favorite_normal;

    /**
     * <p>Declaration of all @mipmap type resources.</p>
     */
    private R$mipmap() {}

    static {
        // Each of the six blank finals is assigned exactly once here, and removing or repeating an
        // assignment fails compilation. Order within the block is free, since no line reads
        // another field.
        play_online_pad_full_favorite_normal = 0x7f0d029b;
        main_favoritefolders_n = 0x7f0d0145;
        // 0x7f0d00ab decodes to entry 171. That index falls between
        // icon_grouptree_preview_check_p2 (0x00a1, 161) and icon_search (0x00fd, 253).
        icon_hor_favourite_online = 0x7f0d00ab;
        icon_ver_favourite_online = 0x7f0d0102;
        icon_common_collect_empty = 0x7f0d0065;
        icon_add = 0x7f0d003a;
    }
}
