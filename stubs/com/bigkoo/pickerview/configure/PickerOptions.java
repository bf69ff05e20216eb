// Stand-in for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView, not served on Maven Central): called members only.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public int startYear;
    public int endYear;
    public boolean cyclic;
    public int textColorConfirm;
    public int textGravity = Gravity.CENTER;
    public int textSizeContent = 18;

    /**
     * Ignores buildType, by which Android-PickerView picks the picker's layout.
     */
    public PickerOptions(int buildType) {
    }
}
