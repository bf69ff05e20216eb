/*
 * Holds named int constants, one per drawable resource name, that other code reads as
 * R$drawable.name wherever an Android drawable resource identifier is expected. There are no
 * methods, no instances and no mutable state, so no order of calls applies. The values rise
 * strictly as the names go through character-code order, but with gaps, so a caller must name each
 * identifier and cannot derive one from another.
 */
package com.talberel.messagecomponent;

/**
 * Declared final and given only a private constructor, so it can neither be subclassed nor
 * instantiated; it serves purely as a namespace for the int fields below.
 */
public final class R$drawable {
    /**
     * Every field here is a public static final int with a literal initializer, which makes it a
     * constant variable under the Java rules: javac copies the literal into each class that reads
     * it rather than reading this field at run time. A changed value therefore reaches
     * already-compiled callers only after they are recompiled as well. The abc_ run starting here
     * is contiguous: 2131230726 on this line rises by exactly one per field to 2131230808 at
     * abc_vector_test, 83 fields later.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    public static final int abc_vector_test = 2131230808;
    public static final int alarm_handle_choice_n = 2131230809;
    public static final int alarm_handle_choice_p = 2131230810;
    public static final int alarm_handle_n = 2131230811;
    public static final int alarm_handle_p = 2131230812;
    public static final int avd_hide_password = 2131230813;
    public static final int avd_show_password = 2131230814;
    /**
     * The sequence skips a value here: avd_show_password holds 2131230814 and this field holds
     * 2131230816, so 2131230815 belongs to no field in this class. Adding or subtracting one from
     * a neighbour's value to reach another drawable would therefore pick the wrong constant or
     * none at all.
     */
    public static final int bg_key_corner_grey = 2131230816;
    public static final int bg_keybord_btn = 2131230817;
    public static final int bg_search_edit = 2131230818;
    public static final int bs_ic_clear = 2131230819;
    public static final int bs_ic_clear_light = 2131230820;
    public static final int bs_ic_more = 2131230821;
    public static final int bs_ic_more_light = 2131230822;
    public static final int bs_list_dark_selector = 2131230823;
    public static final int bs_list_selector = 2131230824;
    public static final int btn_close = 2131230825;
    public static final int btn_common_primary_bg = 2131230826;
    public static final int btn_common_sub_bg = 2131230827;
    public static final int btn_delete = 2131230828;
    public static final int btn_normal_bg = 2131230829;
    public static final int btn_normal_ellipse_bg = 2131230830;
    public static final int btn_primary_bg = 2131230831;
    public static final int btn_primary_ellipse_bg = 2131230832;
    public static final int btn_tag_bg_selector = 2131230833;
    /**
     * Names sort by character code, so calandar_ comes before calendar_ ('a' before 'e'), and the
     * values follow that same order: calandar_view_ic_highlight_off_white_24dp holds 2131230840
     * and the next field holds 2131230841.
     */
    public static final int calandar_view_border_top_bottom = 2131230834;
    public static final int calandar_view_bottom_bar_text_color = 2131230835;
    public static final int calandar_view_ic_chevron_left_gray = 2131230836;
    public static final int calandar_view_ic_chevron_right_gray = 2131230837;
    public static final int calandar_view_ic_close_gray = 2131230838;
    public static final int calandar_view_ic_done_gray = 2131230839;
    public static final int calandar_view_ic_highlight_off_white_24dp = 2131230840;
    public static final int calendar_dialog_item_bg_select_shape_normal = 2131230841;
    public static final int calendar_dialog_item_bg_select_shape_today = 2131230842;
    public static final int calendar_dialog_item_bg_select_shape_weekend = 2131230843;
    public static final int calendar_dialog_item_bg_selector_normal = 2131230844;
    public static final int calendar_dialog_item_bg_selector_today = 2131230845;
    public static final int calendar_dialog_item_bg_selector_weekend = 2131230846;
    public static final int calendar_dialog_left_selector = 2131230847;
    public static final int calendar_dialog_right_selector = 2131230848;
    public static final int calendar_dialog_week_bg_shape = 2131230849;
    /**
     * Another break in the numbering: calendar_dialog_week_bg_shape ends at 2131230849 and
     * chat_load_error starts at 2131230854, five values further on, with no field in this class
     * for the four values between.
     */
    public static final int chat_load_error = 2131230854;
    public static final int chat_load_placeholder = 2131230855;
    public static final int common_back_gray_selector = 2131230857;
    public static final int common_back_white_selector = 2131230858;
    public static final int common_blue_ring_selector = 2131230859;
    public static final int common_body_button_n = 2131230860;
    public static final int common_btn_back = 2131230861;
    public static final int common_home_tab_textcolor = 2131230866;
    public static final int common_loading_circle = 2131230867;
    public static final int common_progress_drawable_circle = 2131230868;
    public static final int common_progress_small_white = 2131230869;
    public static final int common_rate_background = 2131230870;
    public static final int common_rate_progress = 2131230871;
    public static final int common_request_loading_background = 2131230872;
    public static final int common_search_view_bg = 2131230873;
    public static final int common_select_dialog_item_bg = 2131230874;
    public static final int common_selector_text_status_color = 2131230875;
    public static final int common_view_alertdialog_notitle_background = 2131230879;
    public static final int customactivityoncrash_error_image = 2131230880;
    public static final int default_ptr_flip = 2131230881;
    public static final int default_ptr_rotate = 2131230882;
    public static final int defult_icon = 2131230883;
    /**
     * defult_icon (2131230883) comes before design_bottom_navigation_item_background (2131230884)
     * because 'f' precedes 's'. The values again grow with the names, and these two are adjacent.
     */
    public static final int design_bottom_navigation_item_background = 2131230884;
    public static final int design_fab_background = 2131230885;
    public static final int design_ic_visibility = 2131230886;
    public static final int design_ic_visibility_off = 2131230887;
    public static final int design_password_eye = 2131230888;
    public static final int design_snackbar_background = 2131230889;
    public static final int hide = 2131230893;
    public static final int home_tab_alarm_selecor = 2131230895;
    public static final int ic_launcher = 2131230904;
    public static final int ic_triangle_green = 2131230905;
    public static final int ic_triangle_white = 2131230906;
    /**
     * ic_triangle_white sorts before icon_arrow_right because '_' (code 95) precedes 'o' (code
     * 111). Their values keep that order, 2131230906 then 2131230908, with a gap of two.
     */
    public static final int icon_arrow_right = 2131230908;
    public static final int icon_common_back = 2131230909;
    public static final int icon_common_rule = 2131230910;
    public static final int icon_download_n = 2131230911;
    public static final int icon_download_p = 2131230912;
    /**
     * A wider jump: icon_download_p holds 2131230912 and this field 2131230943, a difference of
     * 31, yet both sit next to each other here.
     */
    public static final int icon_message_tip_point = 2131230943;
    public static final int icon_switch_off = 2131230948;
    public static final int icon_switch_on = 2131230949;
    public static final int indicator_arrow = 2131230952;
    public static final int indicator_bg_bottom = 2131230953;
    public static final int indicator_bg_top = 2131230954;
    public static final int keyboard_item_number_bg_n = 2131230955;
    public static final int keyboard_item_number_bg_p = 2131230956;
    public static final int keyboard_item_number_special_bg_n = 2131230957;
    public static final int keyboard_item_number_special_bg_p = 2131230958;
    public static final int keyboard_item_selector_alphabet_bg = 2131230959;
    public static final int keyboard_item_selector_alphabet_change_number_bg = 2131230960;
    public static final int keyboard_item_selector_alphabet_delete_bg = 2131230961;
    public static final int keyboard_item_selector_number_bg = 2131230962;
    public static final int keyboard_item_selector_number_delete_bg = 2131230963;
    public static final int keyboard_item_selector_number_special_bg = 2131230964;
    public static final int login_edittext_close_icon_gray = 2131230975;
    public static final int login_icon_agree_foc = 2131230976;
    public static final int login_icon_agree_nor = 2131230977;
    public static final int map_body_poptime_bg = 2131230980;
    public static final int map_body_timeline_bg = 2131230981;
    /**
     * map_body_timeline_bg holds 2131230981 and this field 2131231025, a difference of 44. The
     * strict ordering still holds across the gap.
     */
    public static final int map_softkey_button_h = 2131231025;
    public static final int media_play_seek_btn = 2131231028;
    public static final int media_play_seekbar = 2131231029;
    public static final int message_img_default = 2131231030;
    public static final int nav_btn_back_n = 2131231038;
    public static final int navigation_empty_icon = 2131231039;
    public static final int notification_action_background = 2131231040;
    public static final int notification_bg = 2131231041;
    public static final int notification_bg_low = 2131231042;
    public static final int notification_bg_low_normal = 2131231043;
    public static final int notification_bg_low_pressed = 2131231044;
    public static final int notification_bg_normal = 2131231045;
    public static final int notification_bg_normal_pressed = 2131231046;
    public static final int notification_icon_background = 2131231047;
    public static final int notification_template_icon_bg = 2131231048;
    public static final int notification_template_icon_low_bg = 2131231049;
    public static final int notification_tile_bg = 2131231050;
    public static final int notify_panel_notification_icon_bg = 2131231051;
    public static final int pager_dialog_white_radius = 2131231052;
    /**
     * This is the largest jump in the class: pager_dialog_white_radius holds 2131231052 and
     * progress_bar_bg 2131231308, a difference of 256. From here the run through progress_bar_fg
     * is contiguous again, 2131231308 to 2131231311.
     */
    public static final int progress_bar_bg = 2131231308;
    public static final int progress_bar_btn_normal = 2131231309;
    public static final int progress_bar_btn_press = 2131231310;
    public static final int progress_bar_fg = 2131231311;
    public static final int search_cursor_drawable = 2131231314;
    public static final int selected_bg = 2131231315;
    /**
     * Because each field is a constant variable, it can serve directly as a case label in a switch
     * over drawable identifiers. All 259 values in this class are distinct, since they strictly
     * increase, so a switch that mixes any of them never gets a duplicate-label compile error from
     * these constants alone.
     */
    public static final int selector_cancelview_btn = 2131231328;
    public static final int selector_common_check_status = 2131231333;
    public static final int selector_common_check_status_solid = 2131231334;
    public static final int selector_common_switch = 2131231335;
    public static final int selector_common_title_org = 2131231336;
    public static final int selector_item_arrow = 2131231358;
    public static final int selector_pickerview_btn = 2131231365;
    public static final int selector_reload_bg = 2131231366;
    public static final int selector_save_icon = 2131231367;
    public static final int selector_tab_text_color = 2131231369;
    public static final int selector_tab_textcolor = 2131231370;
    public static final int selector_update_check_bg = 2131231371;
    /**
     * shap_gradient_voice_bg sorts before every shape_ name because '_' precedes 'e'. Its value
     * 2131231375 is below shape_bg_message_tab_select's 2131231381, which keeps the ordering rule.
     */
    public static final int shap_gradient_voice_bg = 2131231375;
    public static final int shape_bg_message_tab_select = 2131231381;
    /**
     * The run from shape_common_alarm_type_bg to shape_dialog_common is contiguous: 2131231389
     * here rises by one per field to 2131231399 ten fields later. shape_dialog_edit then resumes
     * at 2131231401.
     */
    public static final int shape_common_alarm_type_bg = 2131231389;
    public static final int shape_common_bottom_dialog_bg = 2131231390;
    public static final int shape_common_bottom_title_bg = 2131231391;
    public static final int shape_common_card_bg = 2131231392;
    public static final int shape_common_clear_bg = 2131231393;
    public static final int shape_common_clear_bg_for_pad = 2131231394;
    public static final int shape_common_clear_bg_for_pad_grouptree = 2131231395;
    public static final int shape_common_gray_bg = 2131231396;
    public static final int shape_common_orange_bg = 2131231397;
    public static final int shape_default_tab_select_bg = 2131231398;
    public static final int shape_dialog_common = 2131231399;
    public static final int shape_dialog_edit = 2131231401;
    public static final int shape_edit_frame_bg = 2131231402;
    public static final int shape_file_dash_line = 2131231403;
    public static final int shape_hor_popwindow_half_bg = 2131231410;
    public static final int shape_hor_popwindow_whole_bg = 2131231411;
    public static final int shape_item_lable_bg = 2131231415;
    public static final int shape_rec_background = 2131231418;
    public static final int shape_reload_bg_h = 2131231419;
    public static final int shape_reload_bg_n = 2131231420;
    public static final int shape_search_history_bg = 2131231423;
    public static final int shape_update_btn_cancel_bg = 2131231427;
    public static final int shape_update_btn_sure_bg = 2131231428;
    public static final int shape_ver_popwindow_half_bg = 2131231430;
    public static final int shape_ver_popwindow_whole_bg = 2131231431;
    public static final int shape_vertical_shade_line = 2131231432;
    public static final int shape_viewpager_point_selecter = 2131231433;
    /**
     * show (2131231435) and hide (2131230893) are ordinary fields like the rest. They are placed
     * and numbered purely by their names' order, not kept next to each other.
     */
    public static final int show = 2131231435;
    public static final int tab_bg = 2131231436;
    public static final int tab_selected_bg = 2131231437;
    public static final int tip_icon_error = 2131231438;
    public static final int tip_icon_ok = 2131231439;
    public static final int title_back = 2131231440;
    public static final int toast_shape_corner = 2131231441;
    public static final int tooltip_frame_dark = 2131231442;
    public static final int tooltip_frame_light = 2131231443;
    public static final int uiframe_arrow = 2131231444;
    /**
     * This is the highest value in the class. The span from the first field is 2131231445 −
     * 2131230726 = 719, but only 259 fields exist, which shows how many values in that range have
     * no field here.
     */
    public static final int uiframe_pop_bg = 2131231445;

    /**
     * Has an empty body and is private, so only code inside this class could call it, and none
     * does. No instance ever exists, and every field is reached through the class name.
     */
    private R$drawable() {
    }
}
