/*
 * Holds integer-resource ids as compile-time constants sharing the high half 0x7f0a, apart from
 * the 0x7f08 drawable ids, rising in the same order as the sorted names.
 */
package com.mm.dss.alarmmsg;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0a0000;
    public static final int abc_config_activityShortDur = 0x7f0a0001;
    public static final int animation_default_duration = 0x7f0a0002;
    public static final int app_bar_elevation_anim_duration = 0x7f0a0003;
    public static final int bottom_sheet_slide_duration = 0x7f0a0004;
    public static final int bs_grid_colum = 0x7f0a0005;
    public static final int bs_initial_grid_row = 0x7f0a0006;
    public static final int bs_initial_list_row = 0x7f0a0007;
    public static final int cancel_button_image_alpha = 0x7f0a0008;
    public static final int config_tooltipAnimTime = 0x7f0a0009;
    public static final int design_snackbar_text_max_lines = 0x7f0a000a;
    public static final int hide_password_duration = 0x7f0a000b;
    /**
     * 0x7f0a000c has no field here; no_limit follows hide_password_duration at 0x7f0a000b.
     */
    public static final int no_limit = 0x7f0a000d;
    public static final int show_password_duration = 0x7f0a000e;
    public static final int status_bar_notification_info_maxnum = 0x7f0a000f;

    /**
     * Private and empty, so the class is never instantiated.
     */
    private R$integer() {
    }
}
