package com.android.dahua.dhcommon.a;

import com.android.dahua.dhcommon.util.JsonUtils;

/** Short-named JSON helper: a(json, class) parses JSON text (see JsonUtils). */
public class m {
    public static <T> T a(String json, Class<T> clazz) {
        return JsonUtils.parse(json, clazz);
    }
}
