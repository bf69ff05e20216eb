/*
 * Validates favourite folder names: check returns the string resource of the first rule broken,
 * and isValid shows that reason as a toast.
 */
package com.talberel.favoritecomponent;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Checks a favourite folder name before it is stored, and tells the user why a name is refused:
 * empty, with spaces, longer than MAX_LENGTH, or with a character that cannot be part of a name.
 */
public final class FavoriteNameChecker {

    public static final int MAX_LENGTH = 32;
    private static final String ILLEGAL_CHARS = "\\/:*?\"<>|'%&";

    private FavoriteNameChecker() {
    }

    /** The reason a name is refused, as a string resource, or 0 for a valid name. */
    public static int check(String name) {
        // This runs before the space rule, so an all-space name such as "   " reports empty, not
        // spaces.
        if (TextUtils.isEmpty(name) || name.trim().length() == 0) {
            return R.string.favorite_name_is_null;
        }
        if (name.contains(" ")) {
            return R.string.favorite_name_has_space;
        }
        // Counts chars, so a 32-character name passes and a 33-character one fails.
        if (name.length() > MAX_LENGTH) {
            return R.string.favorite_name_length_not_valid;
        }
        // Any single character from ILLEGAL_CHARS refuses the name; for example "a/b" fails at
        // index 1.
        for (int i = 0; i < name.length(); i++) {
            if (ILLEGAL_CHARS.indexOf(name.charAt(i)) >= 0) {
                return R.string.favorite_name_is_not_valid;
            }
        }
        return 0;
    }

    public static boolean isValid(Context context, String name) {
        int reason = check(name);
        if (reason != 0) {
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Gives the same result and toast as isValid.
     */
    public static boolean checkName(Context context, String name) {
        return isValid(context, name);
    }
}
