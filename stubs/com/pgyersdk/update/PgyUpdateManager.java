// Stand-in for the Pgyer update SDK's PgyUpdateManager (com.pgyersdk.update), not served: the check
// contacts nothing and answers "no update" on the main thread; unregister drops an answer not yet given.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void register(Activity activity, String provider, final UpdateManagerListener listener) {
        HANDLER.removeCallbacksAndMessages(null);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }

    public static void unregister() {
        HANDLER.removeCallbacksAndMessages(null);
    }
}
