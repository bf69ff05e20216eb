/*
 * Reads the language code of the JVM default locale on each call; isChinese and isChineseLanguage
 * both test it against "zh", ignoring case.
 */
package com.android.dahua.dhcommon.util;

import java.util.Locale;

/** Current UI language checks. */
public class LanguageUtils {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isChinese() {
        return "zh".equalsIgnoreCase(getLanguage());
    }

    public static boolean isChineseLanguage() {
        return isChinese();
    }
}
