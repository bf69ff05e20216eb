package com.talberel.dssdecouplelibrary.tab;

import com.talberel.uicommonlib.base.BaseFragment;

/**
 * There is no constructor or setter; the fields are package-private, so only code in this package
 * fills them. Until then they read as null or 0.
 */
public class TabInfo {
    String text;
    int code;
    Listener listener;
    BaseFragment left, center, right;
    String hint;


    public BaseFragment getLeft() {
        return left;
    }

    public BaseFragment getCenter() {
        return center;
    }

    public int getCode() {
        return code;
    }

    public BaseFragment getRight() {
        return right;
    }

    public String getText() {
        return text;

    }

    public Listener getListener() {
        return listener;
    }

    public String getHint() {
        return hint;
    }

    public interface Listener {
        boolean validate(String content);

        void onResult(boolean success, String content);

        /** Whether the user may see the entry's page (asked by the alarm claim screen). */
        boolean hasPermission(String hint);

        /** The user switched the subscription of the entry's messages (told by the subscription screen). */
        void onSubscribeChanged(Boolean enabled, String hint);
    }
}
