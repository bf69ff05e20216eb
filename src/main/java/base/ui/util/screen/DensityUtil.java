/*
 * Converts dp to pixels rounded to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
 */
package base.ui.util.screen;

import android.content.Context;

/**
 * dp to px conversion used by the toolbar widgets.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
