/*
 * Singleton GroupIdRelation for channel ids, giving channel names to the base's put, get, all and
 * groupOf. Stored lists are copies, and lookups return copies, or null for an unknown group.
 */
package com.android.business.device;

import java.util.List;

/** The channel ids of each group of the organisation tree. */
public class GroupChannelIdRelation extends GroupIdRelation {
    private static final GroupChannelIdRelation INSTANCE = new GroupChannelIdRelation();

    public static GroupChannelIdRelation instance() {
        return INSTANCE;
    }

    public List<String> getChannels(String groupId) {
        return get(groupId);
    }

    public List<String> getAllChannels() {
        return all();
    }

    public String getChannelGroupId(String channelId) {
        // When a channel sits in several groups, the first group in load order wins.
        return groupOf(channelId);
    }

    public void setChannels(String groupId, List<String> channelIds) {
        put(groupId, channelIds);
    }
}
