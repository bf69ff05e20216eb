/*
 * Maps drawable names to 32-bit integer ids, each held in a public static final int of one final
 * class that cannot be instantiated. Most fields carry their value in the declaration, which makes
 * them compile-time constants. A smaller set is declared blank and gets its value in the static
 * initializer at the end of the class. Every id begins with 0x7f08, and in declaration order the
 * values strictly ascend with no repeats, so each name maps to a distinct number. The class holds
 * only these numbers; it stores no drawable and does no lookup of its own.
 */
package ui.dahua.com.uiframe;

/**
 * Every member is static, and the only constructor is private, so no instance state exists. Fields
 * are read as R$drawable.name. A new field whose value duplicated another's would make both names
 * yield the same number, so any added id needs the 0x7f08 prefix and an unused low half.
 */
public final class R$drawable {
    /**
     * This is a constant variable: because the initializer is a literal, Java copies 0x7f080006
     * into any class that reads it. Changing the value here therefore does not reach such readers
     * until they are recompiled too. Its low 16 bits, 0x0006, are the smallest offset in the
     * class, and from here the values climb by exactly one per line through 0x7f08005e.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public final static int abc_action_bar_item_background_material = 0x7f080007;
    public final static int abc_btn_borderless_material = 0x7f080008;
    public final static int abc_btn_check_material = 0x7f080009;
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public final static int abc_btn_colored_material = 0x7f08000c;
    public final static int abc_btn_default_mtrl_shape = 0x7f08000d;
    public final static int abc_btn_radio_material = 0x7f08000e;
    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public final static int abc_cab_background_internal_bg = 0x7f080013;
    public final static int abc_cab_background_top_material = 0x7f080014;
    public final static int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public final static int abc_control_background_material = 0x7f080016;
    public final static int abc_dialog_material_background = 0x7f080017;
    public final static int abc_edit_text_material = 0x7f080018;
    public final static int abc_ic_ab_back_material = 0x7f080019;
    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public final static int abc_ic_clear_material = 0x7f08001b;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public final static int abc_ic_go_search_api_material = 0x7f08001d;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public final static int abc_ic_menu_overflow_material = 0x7f080020;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public final static int abc_ic_search_api_material = 0x7f080024;
    public final static int abc_ic_star_black_16dp = 0x7f080025;
    public final static int abc_ic_star_black_36dp = 0x7f080026;
    public final static int abc_ic_star_black_48dp = 0x7f080027;
    public final static int abc_ic_star_half_black_16dp = 0x7f080028;
    public final static int abc_ic_star_half_black_36dp = 0x7f080029;
    public final static int abc_ic_star_half_black_48dp = 0x7f08002a;
    public final static int abc_ic_voice_search_api_material = 0x7f08002b;
    public final static int abc_item_background_holo_dark = 0x7f08002c;
    public final static int abc_item_background_holo_light = 0x7f08002d;
    public final static int abc_list_divider_mtrl_alpha = 0x7f08002e;
    public final static int abc_list_focused_holo = 0x7f08002f;
    public final static int abc_list_longpressed_holo = 0x7f080030;
    public final static int abc_list_pressed_holo_dark = 0x7f080031;
    public final static int abc_list_pressed_holo_light = 0x7f080032;
    public final static int abc_list_selector_background_transition_holo_dark = 0x7f080033;
    public final static int abc_list_selector_background_transition_holo_light = 0x7f080034;
    public final static int abc_list_selector_disabled_holo_dark = 0x7f080035;
    public final static int abc_list_selector_disabled_holo_light = 0x7f080036;
    public final static int abc_list_selector_holo_dark = 0x7f080037;
    public final static int abc_list_selector_holo_light = 0x7f080038;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
    public final static int abc_popup_background_mtrl_mult = 0x7f08003a;
    public final static int abc_ratingbar_indicator_material = 0x7f08003b;
    public final static int abc_ratingbar_material = 0x7f08003c;
    public final static int abc_ratingbar_small_material = 0x7f08003d;
    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
    public final static int abc_scrubber_track_mtrl_alpha = 0x7f080042;
    public final static int abc_seekbar_thumb_material = 0x7f080043;
    public final static int abc_seekbar_tick_mark_material = 0x7f080044;
    public final static int abc_seekbar_track_material = 0x7f080045;
    public final static int abc_spinner_mtrl_am_alpha = 0x7f080046;
    public final static int abc_spinner_textfield_background_material = 0x7f080047;
    public final static int abc_switch_thumb_material = 0x7f080048;
    public final static int abc_switch_track_mtrl_alpha = 0x7f080049;
    public final static int abc_tab_indicator_material = 0x7f08004a;
    public final static int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public final static int abc_text_cursor_material = 0x7f08004c;
    public final static int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
    public final static int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
    public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
    public final static int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
    public final static int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
    public final static int abc_text_select_handle_right_mtrl_light = 0x7f080052;
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f080053;
    public final static int abc_textfield_default_mtrl_alpha = 0x7f080054;
    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
    public final static int abc_textfield_search_material = 0x7f080057;
    public final static int abc_vector_test = 0x7f080058;
    /**
     * These four ids run from 0x7f080059 to 0x7f08005c with no gap. Their adjacency is only a
     * property of the numbers; nothing here groups them.
     */
    public final static int alarm_handle_choice_n = 0x7f080059;
    public final static int alarm_handle_choice_p = 0x7f08005a;
    public final static int alarm_handle_n = 0x7f08005b;
    public final static int alarm_handle_p = 0x7f08005c;
    public final static int avd_hide_password = 0x7f08005d;
    public final static int avd_show_password = 0x7f08005e;
    /**
     * The value jumps from 0x7f08005e to 0x7f080060, and no field holds 0x7f08005f. Code must not
     * derive one id from another by adding an offset.
     */
    public final static int bg_key_corner_grey = 0x7f080060;
    public final static int bg_keybord_btn = 0x7f080061;
    public final static int bg_search_edit = 0x7f080062;
    public final static int bs_ic_clear = 0x7f080063;
    public final static int bs_ic_clear_light = 0x7f080064;
    public final static int bs_ic_more = 0x7f080065;
    public final static int bs_ic_more_light = 0x7f080066;
    public final static int bs_list_dark_selector = 0x7f080067;
    public final static int bs_list_selector = 0x7f080068;
    public final static int btn_close = 0x7f080069;
    public final static int btn_common_primary_bg = 0x7f08006a;
    public final static int btn_common_sub_bg = 0x7f08006b;
    public final static int btn_delete = 0x7f08006c;
    public final static int btn_normal_bg = 0x7f08006d;
    public final static int btn_normal_ellipse_bg = 0x7f08006e;
    public final static int btn_primary_bg = 0x7f08006f;
    public final static int btn_primary_ellipse_bg = 0x7f080070;
    public final static int btn_tag_bg_selector = 0x7f080071;
    /**
     * This is a blank final with no initializer, so it is not a constant variable and readers load
     * it at run time. The static block sets it to 0x7f080072, the slot between btn_tag_bg_selector
     * (0x...71) and the next line (0x...73). Because a switch case label must be a constant
     * expression, a blank final like this one cannot be used as one.
     */
    public final static int calandar_view_border_top_bottom;
    public final static int calandar_view_bottom_bar_text_color = 0x7f080073;
    /**
     * Both chevron ids are blank finals, later set to 0x7f080074 and 0x7f080075. They fill the two
     * offsets between the literal neighbours at 0x...73 and 0x...76.
     */
    public final static int calandar_view_ic_chevron_left_gray;
    public final static int calandar_view_ic_chevron_right_gray;
    public final static int calandar_view_ic_close_gray = 0x7f080076;
    public final static int calandar_view_ic_done_gray = 0x7f080077;
    /**
     * This field is set to 0x7f080078 in the static block. Its neighbours at 0x...77 and 0x...79
     * are literals, so it differs from them only in being read at run time.
     */
    public final static int calandar_view_ic_highlight_off_white_24dp;
    public final static int calendar_dialog_item_bg_select_shape_normal = 0x7f080079;
    public final static int calendar_dialog_item_bg_select_shape_today = 0x7f08007a;
    public final static int calendar_dialog_item_bg_select_shape_weekend = 0x7f08007b;
    /**
     * These three selector ids are assigned 0x7f08007c, 0x7f08007d and 0x7f08007e below. The
     * matching shape ids above are literals at 0x...79 to 0x...7b, so code that needs compile-time
     * constants can use the shapes but not these selectors.
     */
    public final static int calendar_dialog_item_bg_selector_normal;
    public final static int calendar_dialog_item_bg_selector_today;
    public final static int calendar_dialog_item_bg_selector_weekend;
    public final static int calendar_dialog_left_selector = 0x7f08007f;
    public final static int calendar_dialog_right_selector = 0x7f080080;
    public final static int calendar_dialog_week_bg_shape = 0x7f080081;
    /**
     * These two are assigned 0x7f080086 and 0x7f080087 in the static block. Offsets 0x82 to 0x85
     * and 0x88 belong to no field here, so the span from 0x...81 to 0x...89 holds only these two
     * names.
     */
    public final static int chat_load_error;
    public final static int chat_load_placeholder;
    public final static int common_back_gray_selector = 0x7f080089;
    public final static int common_back_white_selector = 0x7f08008a;
    public final static int common_blue_ring_selector = 0x7f08008b;
    public final static int common_body_button_n = 0x7f08008c;
    public final static int common_btn_back = 0x7f08008d;
    /**
     * The offsets step from 0x8d straight to 0x92 here, and later from 0x9b to 0x9f. The numbers
     * between listed ids carry no name in this class.
     */
    public final static int common_home_tab_textcolor = 0x7f080092;
    public final static int common_loading_circle = 0x7f080093;
    public final static int common_progress_drawable_circle = 0x7f080094;
    public final static int common_progress_small_white = 0x7f080095;
    public final static int common_rate_background = 0x7f080096;
    public final static int common_rate_progress = 0x7f080097;
    public final static int common_request_loading_background = 0x7f080098;
    public final static int common_search_view_bg = 0x7f080099;
    public final static int common_select_dialog_item_bg = 0x7f08009a;
    public final static int common_selector_text_status_color = 0x7f08009b;
    public final static int common_view_alertdialog_notitle_background = 0x7f08009f;
    public final static int customactivityoncrash_error_image = 0x7f0800a0;
    public final static int default_ptr_flip = 0x7f0800a1;
    public final static int default_ptr_rotate = 0x7f0800a2;
    public final static int defult_icon = 0x7f0800a3;
    public final static int design_bottom_navigation_item_background = 0x7f0800a4;
    public final static int design_fab_background = 0x7f0800a5;
    public final static int design_ic_visibility = 0x7f0800a6;
    public final static int design_ic_visibility_off = 0x7f0800a7;
    public final static int design_password_eye = 0x7f0800a8;
    public final static int design_snackbar_background = 0x7f0800a9;
    /**
     * The next three names are blank finals that take 0x7f0800b9, 0x7f0800ba and 0x7f0800bc.
     * Because 0xbb is skipped, they are not consecutive.
     */
    public final static int ic_triangle_green;
    public final static int ic_triangle_white;
    public final static int icon_arrow_right;
    public final static int icon_common_back = 0x7f0800bd;
    public final static int icon_common_rule = 0x7f0800be;
    public final static int icon_download_n = 0x7f0800bf;
    public final static int icon_download_p = 0x7f0800c0;
    public final static int icon_message_tip_point = 0x7f0800df;
    public final static int icon_switch_off = 0x7f0800e4;
    public final static int icon_switch_on = 0x7f0800e5;
    public final static int indicator_arrow = 0x7f0800e8;
    public final static int indicator_bg_bottom = 0x7f0800e9;
    public final static int indicator_bg_top = 0x7f0800ea;
    public final static int keyboard_item_number_bg_n = 0x7f0800eb;
    public final static int keyboard_item_number_bg_p = 0x7f0800ec;
    /**
     * This _n id is a blank final (0x7f0800ed), while its _p partner on the next line is the
     * literal 0x7f0800ee. The numbers are adjacent, but only the second is inlined and usable as a
     * case label.
     */
    public final static int keyboard_item_number_special_bg_n;
    public final static int keyboard_item_number_special_bg_p = 0x7f0800ee;
    /**
     * These six selector ids are all blank finals and take the run 0x7f0800ef to 0x7f0800f4, in
     * the same order as declared. The next literal id is 0x7f0800ff.
     */
    public final static int keyboard_item_selector_alphabet_bg;
    public final static int keyboard_item_selector_alphabet_change_number_bg;
    public final static int keyboard_item_selector_alphabet_delete_bg;
    public final static int keyboard_item_selector_number_bg;
    public final static int keyboard_item_selector_number_delete_bg;
    public final static int keyboard_item_selector_number_special_bg;
    public final static int login_edittext_close_icon_gray = 0x7f0800ff;
    public final static int login_icon_agree_foc = 0x7f080100;
    public final static int login_icon_agree_nor = 0x7f080101;
    public final static int map_body_poptime_bg = 0x7f080104;
    public final static int map_body_timeline_bg = 0x7f080105;
    public final static int map_softkey_button_h = 0x7f080131;
    public final static int media_play_seek_btn = 0x7f080134;
    public final static int media_play_seekbar = 0x7f080135;
    public final static int message_img_default = 0x7f080136;
    /**
     * This field is set to 0x7f08013e in the static block, one below navigation_empty_icon on the
     * next line.
     */
    public final static int nav_btn_back_n;
    public final static int navigation_empty_icon = 0x7f08013f;
    public final static int notification_action_background = 0x7f080140;
    public final static int notification_bg = 0x7f080141;
    public final static int notification_bg_low = 0x7f080142;
    public final static int notification_bg_low_normal = 0x7f080143;
    public final static int notification_bg_low_pressed = 0x7f080144;
    public final static int notification_bg_normal = 0x7f080145;
    public final static int notification_bg_normal_pressed = 0x7f080146;
    public final static int notification_icon_background = 0x7f080147;
    public final static int notification_template_icon_bg = 0x7f080148;
    public final static int notification_template_icon_low_bg = 0x7f080149;
    public final static int notification_tile_bg = 0x7f08014a;
    public final static int notify_panel_notification_icon_bg = 0x7f08014b;
    /**
     * This field is set to 0x7f08014c in the static block. The next field, progress_bar_bg, is
     * 0x7f08024c, exactly 0x100 higher, which is the widest step between neighbouring ids in the
     * class.
     */
    public final static int pager_dialog_white_radius;
    public final static int progress_bar_bg = 0x7f08024c;
    public final static int progress_bar_btn_normal = 0x7f08024d;
    public final static int progress_bar_btn_press = 0x7f08024e;
    public final static int progress_bar_fg = 0x7f08024f;
    public final static int search_cursor_drawable = 0x7f080252;
    public final static int selected_bg = 0x7f080253;
    public final static int selector_cancelview_btn = 0x7f080260;
    public final static int selector_common_check_status = 0x7f080265;
    public final static int selector_common_check_status_solid = 0x7f080266;
    public final static int selector_common_switch = 0x7f080267;
    public final static int selector_common_title_org = 0x7f080268;
    public final static int selector_item_arrow = 0x7f08027e;
    public final static int selector_pickerview_btn = 0x7f080285;
    public final static int selector_save_icon = 0x7f080287;
    public final static int selector_tab_text_color = 0x7f080289;
    public final static int selector_update_check_bg = 0x7f08028b;
    public final static int shap_gradient_voice_bg = 0x7f08028f;
    public final static int shape_common_alarm_type_bg = 0x7f08029d;
    /**
     * This is a blank final set to 0x7f08029e, between shape_common_alarm_type_bg at 0x...9d and
     * the next line at 0x...9f.
     */
    public final static int shape_common_bottom_dialog_bg;
    public final static int shape_common_bottom_title_bg = 0x7f08029f;
    public final static int shape_common_card_bg = 0x7f0802a0;
    public final static int shape_common_clear_bg = 0x7f0802a1;
    public final static int shape_common_clear_bg_for_pad = 0x7f0802a2;
    public final static int shape_common_clear_bg_for_pad_grouptree = 0x7f0802a3;
    public final static int shape_common_gray_bg = 0x7f0802a4;
    public final static int shape_common_orange_bg = 0x7f0802a5;
    public final static int shape_default_tab_select_bg = 0x7f0802a6;
    public final static int shape_dialog_common = 0x7f0802a7;
    public final static int shape_dialog_edit = 0x7f0802a9;
    public final static int shape_edit_frame_bg = 0x7f0802aa;
    /**
     * This field is set to 0x7f0802ab, directly after shape_edit_frame_bg at 0x...aa. The next
     * literal is 0x...b2.
     */
    public final static int shape_file_dash_line;
    public final static int shape_hor_popwindow_half_bg = 0x7f0802b2;
    public final static int shape_hor_popwindow_whole_bg = 0x7f0802b3;
    public final static int shape_item_lable_bg = 0x7f0802b7;
    public final static int shape_rec_background = 0x7f0802ba;
    public final static int shape_search_history_bg = 0x7f0802bf;
    public final static int shape_update_btn_cancel_bg = 0x7f0802c3;
    public final static int shape_update_btn_sure_bg = 0x7f0802c4;
    public final static int shape_ver_popwindow_half_bg = 0x7f0802c6;
    public final static int shape_ver_popwindow_whole_bg = 0x7f0802c7;
    public final static int shape_vertical_shade_line = 0x7f0802c8;
    public final static int shape_viewpager_point_selecter = 0x7f0802c9;
    public final static int tab_bg = 0x7f0802cc;
    public final static int tab_selected_bg = 0x7f0802cd;
    /**
     * tip_icon_error and tip_icon_ok take 0x7f0802ce and 0x7f0802cf, between tab_selected_bg
     * (0x...cd) and title_back (0x...d0).
     */
    public final static int tip_icon_error;
    public final static int tip_icon_ok;
    public final static int title_back = 0x7f0802d0;
    public final static int toast_shape_corner = 0x7f0802d1;
    public final static int tooltip_frame_dark = 0x7f0802d2;
    public final static int tooltip_frame_light = 0x7f0802d3;
    /**
     * The last two ids, 0x7f0802d4 and 0x7f0802d5, are the highest in the class, and both are set
     * in the static block.
     */
    public final static int uiframe_arrow;
    public final static int uiframe_pop_bg;

    static {
        // This block runs once, when the class is initialized. Reading any blank final through
        // this class triggers that initialization first, so readers see the assigned id rather
        // than the default 0. Java requires each blank final above to be assigned exactly once
        // here; leaving one unassigned or assigning it twice does not compile.
        calandar_view_border_top_bottom = 0x7f080072;
        calandar_view_ic_chevron_left_gray = 0x7f080074;
        calandar_view_ic_chevron_right_gray = 0x7f080075;
        calandar_view_ic_highlight_off_white_24dp = 0x7f080078;
        calendar_dialog_item_bg_selector_normal = 0x7f08007c;
        calendar_dialog_item_bg_selector_today = 0x7f08007d;
        calendar_dialog_item_bg_selector_weekend = 0x7f08007e;
        // Each value here falls into a gap between literal ids. For example, 0x7f080086 sits
        // between calendar_dialog_week_bg_shape (0x...81) and common_back_gray_selector (0x...89).
        chat_load_error = 0x7f080086;
        chat_load_placeholder = 0x7f080087;
        ic_triangle_green = 0x7f0800b9;
        ic_triangle_white = 0x7f0800ba;
        icon_arrow_right = 0x7f0800bc;
        keyboard_item_number_special_bg_n = 0x7f0800ed;
        keyboard_item_selector_alphabet_bg = 0x7f0800ef;
        keyboard_item_selector_alphabet_change_number_bg = 0x7f0800f0;
        keyboard_item_selector_alphabet_delete_bg = 0x7f0800f1;
        keyboard_item_selector_number_bg = 0x7f0800f2;
        keyboard_item_selector_number_delete_bg = 0x7f0800f3;
        keyboard_item_selector_number_special_bg = 0x7f0800f4;
        // The assignments follow declaration order, but nothing depends on that order. Each line
        // sets a different field from a literal, so reordering them gives the same values.
        nav_btn_back_n = 0x7f08013e;
        pager_dialog_white_radius = 0x7f08014c;
        shape_common_bottom_dialog_bg = 0x7f08029e;
        shape_file_dash_line = 0x7f0802ab;
        tip_icon_error = 0x7f0802ce;
        tip_icon_ok = 0x7f0802cf;
        // These two values close the ascending sequence; no field in the class holds a higher id.
        uiframe_arrow = 0x7f0802d4;
        uiframe_pop_bg = 0x7f0802d5;
    }

    /**
     * Because the constructor is private and empty, only this class's own code could create an
     * instance, and it never does.
     */
    private R$drawable() {
    }
}
