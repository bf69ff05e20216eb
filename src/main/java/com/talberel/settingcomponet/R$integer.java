/*
 * Declares identifiers for integer resources, each a compile-time constant meant to be read
 * through Resources.getInteger; it involves no state and no call order.
 */
package com.talberel.settingcomponet;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    /**
     * This field holds the resource's identifier, not its value: used directly as a duration, it
     * would mean 2131361794 milliseconds.
     */
    public static final int animation_default_duration = 2131361794;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361796;
    public static final int bs_grid_colum = 2131361797;
    public static final int bs_initial_grid_row = 2131361798;
    public static final int bs_initial_list_row = 2131361799;
    public static final int cancel_button_image_alpha = 2131361800;
    public static final int config_tooltipAnimTime = 2131361801;
    public static final int design_snackbar_text_max_lines = 2131361802;
    public static final int hide_password_duration = 2131361803;
    public static final int no_limit = 2131361805;
    public static final int show_password_duration = 2131361806;
    public static final int status_bar_notification_info_maxnum = 2131361807;

    private R$integer() {
    }
}
