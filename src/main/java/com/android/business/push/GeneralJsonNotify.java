/*
 * Pulls the method name out of a general-JSON push and forwards the untouched text to every
 * watcher.
 */
package com.android.business.push;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.PushMessageCode;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands a general-JSON notification {"method":..., "params":...} to the push watchers under its method name. */
public class GeneralJsonNotify {
    private static final GeneralJsonNotify INSTANCE = new GeneralJsonNotify();

    public static GeneralJsonNotify getInstance() {
        return INSTANCE;
    }

    public void handleGeneralJsonNotify(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // optString gives an empty name when "method" is missing, so only text that is not
            // valid JSON stops the dispatch, and that case is just printed. No Intent exists on
            // this path, so watchers get null.
            String method = new JSONObject(json).optString("method");
            PushWatched.getInstance().notifyWatchers(context, null,
                    PushMessageCode.DPSDK_CMD_GENERALJSONTRANSPORT.getValue(), method, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
