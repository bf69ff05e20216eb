/*
 * Formats two counts that are already strings inside parentheses, so "3" and "10" show as
 * "(3/10)".
 */
package common.widget;

import android.widget.TextView;

/**
 * Writes a node's channel count as "online/total".
 */
public final class CountTextHelper {

    private CountTextHelper() {
    }

    public static void setCount(TextView view, String online, String total) {
        view.setText(String.format("(%s/%s)", online, total));
    }
}
