/*
 * Groups the enums used for video-share records. The class has no fields of its own.
 */
package com.android.business.entity;

/** A video-share record. */
public class VideoShareInfo extends DataInfo {
    public enum CategoryType { Video, Picture }

    public enum QueryCondition { All, Mine, Others }

    public enum VideoType {
        Live, Playback;

        /**
         * Returns ordinal(), so Live is 0 and Playback is 1. Reordering the constants changes
         * these numbers.
         */
        public int getIndex() {
            return ordinal();
        }
    }
}
