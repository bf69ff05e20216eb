package com.android.dahua.dhcommon.a;

import com.android.dahua.dhcommon.util.EncryptUtils;

/** Short-named password helper: c(text) is the password digest (see EncryptUtils). */
public class q {
    public static String c(String text) {
        return EncryptUtils.encrypt(text);
    }
}
