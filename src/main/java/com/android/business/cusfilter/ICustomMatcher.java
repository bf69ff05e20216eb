/*
 * Two predicates a custom tree asks, one per channel id and one per device id.
 */
package com.android.business.cusfilter;

/** Decides which channels and devices a custom tree shows. */
public interface ICustomMatcher {
    boolean isChannelMatch(String channelId);

    boolean isDeviceMatch(String deviceId);
}
