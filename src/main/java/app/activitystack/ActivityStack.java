/*
 * Keeps a process-wide, ordered record of open BaseActivity screens, so the newest one can be
 * reached or all of them closed at once. Callers push a screen when it starts and remove it when
 * it ends. The last list element counts as the top.
 */
package app.activitystack;

import android.app.Activity;

import com.talberel.uicommonlib.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private List<BaseActivity> activities = new LinkedList<BaseActivity>();

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(BaseActivity activity) {
        activities.add(activity);
    }

    public void finishAll() {
        if (activities.size() == 0) {
            return;
        }

        // Walks from newest to oldest so screens finish top-down, skipping any already finishing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            BaseActivity activity = activities.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        activities.clear();
    }

    public Activity getTopActivity() {
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public void remove(BaseActivity activity) {
        activities.remove(activity);
    }
}
