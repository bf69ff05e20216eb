/*
 * Rebuilds the per-kind group tables after the organisation cache is loaded. Every cached group is
 * written first; then, for each tree kind, a ChannelTest decides which channels that kind shows,
 * and kind() keeps the groups that reach such a channel. The six kinds are written in a fixed
 * order through GroupDBWriter, and the listener is told only after all of them. build is
 * synchronized, so two rebuilds never interleave their writes.
 */
package com.android.business.groupsource.builder;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.DeviceFactory;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.entity.AlarmGroupIdInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DoorGroupIdInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PlaybackGroupIdInfo;
import com.android.business.entity.RealGroupIdInfo;
import com.android.business.entity.TreeGroupIdInfo;
import com.android.business.entity.VideoGroupIdInfo;
import com.android.business.entity.VideoTalkGroupIdInfo;
import com.android.business.exception.BusinessException;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.business.groupsource.persistence.GroupDBWriter;
import com.velvara.logmodule.LogHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the trees of every kind from the loaded organisation and devices and stores them (GroupDBWriter):
 * a kind keeps a group when the group or a group below it holds a channel the kind shows.
 */
public class GroupBuilder {
    /**
     * Receives one call at the end of each completed build; a build that stops on the group write
     * failure never calls it.
     */
    public interface GroupBuildListener {
        void groupBuildFinishedNotify();
    }

    /**
     * Per-kind predicate applied to one resolved channel; kind() and holds() know nothing else
     * about the kind.
     */
    private interface ChannelTest {
        boolean shows(ChannelInfo c);
    }

    private static final GroupBuilder INSTANCE = new GroupBuilder();
    /**
     * Single listener slot: setting a new one replaces the old, and null turns notification off.
     */
    private GroupBuildListener listener;

    public static GroupBuilder instance() {
        return INSTANCE;
    }

    public void setListener(GroupBuildListener listener) {
        this.listener = listener;
    }

    public synchronized void build() {
        List<GroupInfo> groups = GroupCacheManager.getInstance().getAllGroupInfo();
        GroupDBWriter writer = GroupDBWriter.getInstance();
        try {
            // If the full group table cannot be written, the build stops here, leaving the kind
            // tables as they were and skipping the listener.
            writer.writeAllGroupToDB(groups);
        } catch (BusinessException e) {
            LogHelper.error("GroupBuilder", "write groups failed " + e.errorCode);
            return;
        }
        writer.writeRealGroup(kind(groups, RealGroupIdInfo.class, new ChannelTest() {
            public boolean shows(ChannelInfo c) {
                // Keeps video input channels whose rights value has bit 1 set; the playback test
                // below checks bit 2 in the same way, e.g. rights 3 passes both and rights 2
                // passes only playback.
                return c.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel && (c.getRights() & 1L) != 0;
            }
        }));
        writer.writePlaybackGroup(kind(groups, PlaybackGroupIdInfo.class, new ChannelTest() {
            public boolean shows(ChannelInfo c) {
                return c.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel && (c.getRights() & 2L) != 0;
            }
        }));
        writer.writeAlarmGroup(kind(groups, AlarmGroupIdInfo.class, new ChannelTest() {
            public boolean shows(ChannelInfo c) {
                return c.getCategory() == ChannelInfo.ChannelCategory.alarmInputChannel;
            }
        }));
        writer.writeVideoGroup(kind(groups, VideoGroupIdInfo.class, new ChannelTest() {
            public boolean shows(ChannelInfo c) {
                return c.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel;
            }
        }));
        writer.writeDoorGroup(kind(groups, DoorGroupIdInfo.class, new ChannelTest() {
            public boolean shows(ChannelInfo c) {
                return c.getCategory() == ChannelInfo.ChannelCategory.doorChannel;
            }
        }));
        writer.writeVideoTalkGroup(kind(groups, VideoTalkGroupIdInfo.class, new ChannelTest() {
            public boolean shows(ChannelInfo c) {
                try {
                    // Kept when the channel's device has a non-empty call number; a device lookup
                    // that throws counts as not shown rather than aborting the build.
                    return !TextUtils.isEmpty(DeviceFactory.getInstance().getDevice(c.getDeviceUuid()).mData.getCallNumber());
                } catch (BusinessException e) {
                    return false;
                }
            }
        }));
        if (listener != null) {
            listener.groupBuildFinishedNotify();
        }
    }

    /**
     * Builds one row per kept group, in cache order, through the type's public (String, String,
     * int) constructor, taking the group id, parent id and sort. A type without that constructor
     * turns into an IllegalStateException that ends the build.
     */
    private <T extends TreeGroupIdInfo> List<T> kind(List<GroupInfo> groups, Class<T> type, ChannelTest test) {
        List<T> rows = new ArrayList<>();
        for (GroupInfo g : groups) {
            if (holds(g, groups, test)) {
                try {
                    rows.add(type.getConstructor(String.class, String.class, int.class)
                            .newInstance(g.getGroupId(), g.getGroupParentId(), g.getSort()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return rows;
    }

    /** True when the group or one below it holds a channel (directly or through a device) that passes the test. */
    private boolean holds(GroupInfo group, List<GroupInfo> all, ChannelTest test) {
        List<String> channelIds = new ArrayList<>();
        // Channel ids come from two places, the group's own channels and the channels of each
        // device in it; a missing relation list counts as empty.
        List<String> direct = GroupChannelIdRelation.instance().getChannels(group.getGroupId());
        if (direct != null) {
            channelIds.addAll(direct);
        }
        List<String> devices = GroupDeviceIdRelation.instance().getDevices(group.getGroupId());
        if (devices != null) {
            for (String d : devices) {
                try {
                    channelIds.addAll(ChannelModuleImpl.getInstance().getChannelIdList(d));
                } catch (BusinessException ignored) {
                    // device not loaded
                }
            }
        }
        for (String id : channelIds) {
            // Ids with no loaded channel are passed over, so the test only ever sees a resolved
            // channel.
            ChannelInfo c = ChannelModuleImpl.getInstance().getChannel(id);
            if (c != null && test.shows(c)) {
                return true;
            }
        }
        // Children are found by scanning the whole list for matching parent ids, recursing per
        // child, so a shown channel deep in the tree keeps every ancestor. E.g. root > A > B with
        // a shown channel only in B keeps root, A and B. Each group re-walks its own subtree.
        for (GroupInfo child : all) {
            if (group.getGroupId().equals(child.getGroupParentId()) && holds(child, all, test)) {
                return true;
            }
        }
        return false;
    }
}
