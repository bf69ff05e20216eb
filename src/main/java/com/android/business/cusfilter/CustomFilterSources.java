/*
 * Keeps a process-wide registry of custom tree filters keyed by title: addFilter stores what a
 * tree shows together with its matcher, and getFilter looks it up later. Both run under the
 * singleton's lock.
 */
package com.android.business.cusfilter;

import java.util.LinkedHashMap;
import java.util.Map;

/** The custom tree filters registered by title (what a custom tree shows, and the matcher that picks its nodes). */
public class CustomFilterSources {
    public static class Filter {
        public final String title;
        public final boolean isVc1OrVc8;
        public final boolean showDevice;
        public final boolean showChannel;
        public final ICustomMatcher matcher;

        Filter(String title, boolean isVc1OrVc8, boolean showDevice, boolean showChannel, ICustomMatcher matcher) {
            this.title = title;
            this.isVc1OrVc8 = isVc1OrVc8;
            this.showDevice = showDevice;
            this.showChannel = showChannel;
            this.matcher = matcher;
        }
    }

    private static final CustomFilterSources INSTANCE = new CustomFilterSources();
    /**
     * Keeps insertion order; adding a title again replaces its filter but keeps the title's first
     * position.
     */
    private final Map<String, Filter> filters = new LinkedHashMap<>();

    public static CustomFilterSources getInstance() {
        return INSTANCE;
    }

    public synchronized void addFilter(String title, boolean isVc1OrVc8, boolean showDevice, boolean showChannel, ICustomMatcher matcher) {
        filters.put(title, new Filter(title, isVc1OrVc8, showDevice, showChannel, matcher));
    }

    /**
     * Shorthand that shows both devices and channels.
     */
    public synchronized void addFilter(String title, boolean isVc1OrVc8, ICustomMatcher matcher) {
        addFilter(title, isVc1OrVc8, true, true, matcher);
    }

    /**
     * Answers null when no filter was registered under the title.
     */
    public synchronized Filter getFilter(String title) {
        return filters.get(title);
    }
}
