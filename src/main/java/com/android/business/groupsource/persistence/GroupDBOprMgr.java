/*
 * Stores and reads a platform-scoped group tree through a set of DAOs built once over the
 * application context. Reads start in getChildGroupIds, which picks a DAO by group type and
 * returns child ids. Those ids are then resolved one by one into GroupInfo objects through
 * groupInfoDao, with an empty id meaning the root. Writes stamp each record with the current
 * platform id, then call the matching DAO's clear method for that platform and add the new list.
 * Each call asks platformUserDao for the platform id again, so results follow whatever platform it
 * reports at that moment.
 */
package com.android.business.groupsource.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.dao.AlarmGroupDao;
import com.android.business.dao.CustomGroupDao;
import com.android.business.dao.DoorGroupDao;
import com.android.business.dao.GroupInfoDao;
import com.android.business.dao.PlaybackGroupDao;
import com.android.business.dao.RealGroupDao;
import com.android.business.dao.VideoGroupDao;
import com.android.business.dao.VideoTalkGroupDao;
import com.android.business.database.dao.PlatformUserDao;
import com.android.business.entity.AlarmGroupIdInfo;
import com.android.business.entity.CustomFilterGroupIdInfo;
import com.android.business.entity.DoorGroupIdInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.PlaybackGroupIdInfo;
import com.android.business.entity.RealGroupIdInfo;
import com.android.business.entity.VideoGroupIdInfo;
import com.android.business.entity.VideoTalkGroupIdInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class GroupDBOprMgr
{
    /**
     * Application context taken from CommonModuleProxy; every DAO below is constructed over it.
     */
    private Context appContext = null;
    private PlatformUserDao platformUserDao;
    private GroupInfoDao groupInfoDao;
    private RealGroupDao realGroupDao;
    private PlaybackGroupDao playbackGroupDao;
    private VideoGroupDao videoGroupDao;
    private AlarmGroupDao alarmGroupDao;
    private DoorGroupDao doorGroupDao;
    private VideoTalkGroupDao videoTalkGroupDao;
    private CustomGroupDao customGroupDao;
    
    /**
     * Holder class: the JVM creates the single GroupDBOprMgr the first time getInstance touches
     * Instance, so creation is lazy and happens once even with concurrent callers.
     */
    static class Instance
    {
        static GroupDBOprMgr instance = new GroupDBOprMgr();
    }
    
    public static GroupDBOprMgr getInstance()
    {
        return Instance.instance;
    }
    
    /**
     * If any step in the try block throws BusinessException, the trace is printed and the object
     * is still created, with the DAO fields from the failing step onward left null.
     */
    private GroupDBOprMgr()
    {
        try
        {
            appContext = CommonModuleProxy.getInstance()
                    .getEnvironmentInfo()
                    .getApplication();
            this.platformUserDao = new PlatformUserDao(appContext);
            this.groupInfoDao = new GroupInfoDao(appContext);
            this.realGroupDao = new RealGroupDao(appContext);
            playbackGroupDao = new PlaybackGroupDao(appContext);
            this.videoGroupDao = new VideoGroupDao(appContext);
            this.alarmGroupDao = new AlarmGroupDao(appContext);
            this.doorGroupDao=new DoorGroupDao(appContext);
            this.videoTalkGroupDao = new VideoTalkGroupDao(appContext);
            this.customGroupDao = new CustomGroupDao(appContext);
        }
        catch (BusinessException e)
        {
            e.printStackTrace();
        }
        
    }

    //获取指定分组的子分组
    private List<String> getChildGroupIds(String groupType, String groupId)
    {
        // Child ids come from a different DAO for each group type; a null or empty type yields
        // null rather than an empty list.
        if (TextUtils.isEmpty(groupType)) {
            return null;
        }

        List<String> childIds = null;

        // Any type that Integer.parseInt rejects, such as "abc" or " 3" with a leading space,
        // lands in the catch and is treated as a custom group, whose query also receives the raw
        // type string.
        try
        {
            // 如果groupType是自定义分组，抛异常
            int groupTypeInt = Integer.parseInt(groupType);

            // 否则，根据不同的groupType得到不同的数据库操作对象
            switch (groupTypeInt)
            {
                case 1: // real
                    childIds = realGroupDao.queryChildren(groupId, this.platformUserDao.getPlatformId());
                    break;
                case 2: // playback
                    childIds = playbackGroupDao.queryChildren(groupId, this.platformUserDao.getPlatformId());
                    break;
                case 3: // alarm
                    childIds = alarmGroupDao.queryChildren(groupId, this.platformUserDao.getPlatformId());
                    break;
                case 4: // video info
                    childIds = videoGroupDao.queryChildren(groupId, this.platformUserDao.getPlatformId());
                    break;
                case 5: // door
                    childIds=doorGroupDao.queryChildren(groupId, this.platformUserDao.getPlatformId());
                    break;
                case 6: // video talk
                    childIds = videoTalkGroupDao.queryChildren(groupId, this.platformUserDao.getPlatformId());
                    break;
                // A number outside 1 to 6, such as "7", reaches this branch and leaves childIds
                // null.
                default:
                    break;
            }
        }
        catch (NumberFormatException e)
        {
            // 自定义分组
            childIds = customGroupDao.queryChildren(groupId, this.platformUserDao.getPlatformId(), groupType);
        }

        // null here means an empty type or an unknown numeric type, and callers pass it on as
        // null.
        return childIds;
    }
    
    /**
     * Returns null when there is no child id list; otherwise one GroupInfo per child id, in the
     * order the DAO returned them.
     */
    public List<GroupInfo> getChildGroups(String groupType, String groupId)
    {        
        List<String> childIds = getChildGroupIds(groupType, groupId);
        if (childIds == null) {
            return null;
        }
        return getGroupInfos(childIds);
    }
    
    /**
     * A null or empty id stands for the root, so callers can fetch the top of the tree without
     * knowing its id.
     */
    public GroupInfo getGroupInfo(String groupId)
    {
        if (TextUtils.isEmpty(groupId))
        {
            return getRootGroup();
        }
        return this.groupInfoDao.queryGroupById(groupId, this.platformUserDao.getPlatformId());
    }
    
    /**
     * Builds a list with the same size and order as groupIds, making one groupInfoDao lookup per
     * id; an empty id in the list yields the root in that slot, and a null list yields null rather
     * than an empty list.
     */
    public List<GroupInfo> getGroupInfos(List<String> groupIds)
    {
        List<GroupInfo> groupInfos = null;
        
        if(null == groupIds)
        {
            return null;
        }
        
        groupInfos = new ArrayList<GroupInfo>();
        for (String groupId : groupIds)
        {
            groupInfos.add(getGroupInfo(groupId));
        }
        return groupInfos;
    }
    
    /**
     * Calls getNextSiblingGroups with count 1; null covers both a missing child list and the case
     * where no sibling follows.
     */
    public GroupInfo getNextSiblingGroup(String groupType, String groupId, GroupInfo groupInfo)
    {
        List<GroupInfo> groups = getNextSiblingGroups(groupType, groupId, groupInfo, 1);
        if (groups != null && groups.size() > 0)
        {
            return groups.get(0);
        }
        return null;
    }
    
    /**
     * Pages through the children of groupId, starting just after groupInfo. Example: children [a,
     * b, c, d], groupInfo uuid b, count 5: indexOf gives 1, so from is 2; end 7 is clamped to 4,
     * so c and d are returned.
     */
    public List<GroupInfo> getNextSiblingGroups(String groupType, String groupId, GroupInfo groupInfo, int count)
    {
        List<String> childIds = getChildGroupIds(groupType, groupId);
        if (childIds == null)
        {
            return null;
        }

        int from = 0;

        // With no groupInfo, or with a uuid that is not among the children (indexOf returns -1, so
        // from becomes 0), paging starts at the first child.
        if (groupInfo != null) {
            String groupInfoId = groupInfo.getUuid();
            from = childIds.indexOf(groupInfoId) + 1;
        }

        int size = childIds.size();

        // Past the last child there is nothing to return, so the result is null rather than an
        // empty list; count 0 with a valid start still gives an empty list.
        if (from >= size) {
            return null;
        }

        // count must be zero or more: a negative count makes end smaller than from, and subList
        // then throws IllegalArgumentException.
        int end = from + count;

        if (end > size) {
            end = size;
        }

        // subList is a view over childIds; getGroupInfos only iterates it while building a new
        // list.
        return getGroupInfos(childIds.subList(from, end));
    }
    
    public GroupInfo getRootGroup()
    {
        return this.groupInfoDao.queryRoot(this.platformUserDao.getPlatformId());
    }
    
    /**
     * Answers from videoGroupDao alone, for the current platform.
     */
    public boolean hasGroupTreeData()
    {
        return this.videoGroupDao.hasData(this.platformUserDao.getPlatformId());
    }
    
    public void updateGroupInfo(GroupInfo newGroupInfo)
    {
        this.groupInfoDao.updateGroup(newGroupInfo, this.platformUserDao.getPlatformId());
    }

	/**
	 * The platform id is stamped on each item before the DAO calls, so every added record carries
	 * the current platform; clearPlatformData runs before addAll so the new list goes in after
	 * that platform's clear.
	 */
	public void writeAlarmGroup(List<AlarmGroupIdInfo> listAlarmGroupInfo) {

		// A null list returns before the clear call, so stored data is untouched; an empty list
		// still runs the clear and adds nothing.
		if (null == listAlarmGroupInfo) {

			return;

		}

		for (AlarmGroupIdInfo alarmGroupInfo : listAlarmGroupInfo) {

			alarmGroupInfo.setPlatformId(platformUserDao.getPlatformId());

		}

		alarmGroupDao.clearPlatformData(platformUserDao.getPlatformId());

		alarmGroupDao.addAll(listAlarmGroupInfo);

	}

	/**
	 * Unlike the other writers, this one reads the platform id once and throws BusinessException
	 * when groupInfoDao is null, which happens if construction failed.
	 */
	public void writeAllGroupToDB(List<GroupInfo> listGroupInfo) throws BusinessException {

		if (null == listGroupInfo) {

			return;

		}

		if (null == groupInfoDao) {

			throw new BusinessException(14);

		}

		int iPlatformID = platformUserDao.getPlatformId();

		for (GroupInfo groupInfo : listGroupInfo) {

			groupInfo.setPlatformId(iPlatformID);

		}

		// clearPlatformTable is called here, where the other writers call clearPlatformData.
		groupInfoDao.clearPlatformTable(iPlatformID);

		groupInfoDao.addAll(listGroupInfo);

	}

	/**
	 * Same stamp, clear, then add order as writeAlarmGroup, over customGroupDao.
	 */
	public void writeCustomGroup(List<CustomFilterGroupIdInfo> listCustomGroupInfo) {

		if (null == listCustomGroupInfo) {

			return;

		}

		for (CustomFilterGroupIdInfo customGroupInfo : listCustomGroupInfo) {

			customGroupInfo.setPlatformId(platformUserDao.getPlatformId());

		}

		customGroupDao.clearPlatformData(platformUserDao.getPlatformId());

		customGroupDao.addAll(listCustomGroupInfo);

	}

	/**
	 * Same stamp, clear, then add order as writeAlarmGroup, over doorGroupDao.
	 */
	public void writeDoorGroup(List<DoorGroupIdInfo> listDoorGroupInfo) {

		if (null == listDoorGroupInfo) {

			return;

		}

		for (DoorGroupIdInfo doorGroupInfo : listDoorGroupInfo) {

			doorGroupInfo.setPlatformId(platformUserDao.getPlatformId());

		}

		doorGroupDao.clearPlatformData(platformUserDao.getPlatformId());

		doorGroupDao.addAll(listDoorGroupInfo);

	}

	/**
	 * Same stamp, clear, then add order as writeAlarmGroup, over playbackGroupDao.
	 */
	public void writePlaybackGroup(List<PlaybackGroupIdInfo> listPlaybackGroupInfo) {

		if (null == listPlaybackGroupInfo) {

			return;

		}

		for (PlaybackGroupIdInfo playbackGroupInfo : listPlaybackGroupInfo) {

			playbackGroupInfo.setPlatformId(platformUserDao.getPlatformId());

		}

		playbackGroupDao.clearPlatformData(platformUserDao.getPlatformId());

		playbackGroupDao.addAll(listPlaybackGroupInfo);

	}

	/**
	 * Same stamp, clear, then add order as writeAlarmGroup, over realGroupDao.
	 */
	public void writeRealGroup(List<RealGroupIdInfo> listRealGroupInfo) {

		if (null == listRealGroupInfo) {

			return;

		}

		for (RealGroupIdInfo realGroupInfo : listRealGroupInfo) {

			realGroupInfo.setPlatformId(platformUserDao.getPlatformId());

		}

		realGroupDao.clearPlatformData(platformUserDao.getPlatformId());

		realGroupDao.addAll(listRealGroupInfo);

	}

	/**
	 * Same stamp, clear, then add order as writeAlarmGroup, over videoGroupDao.
	 */
	public void writeVideoGroup(List<VideoGroupIdInfo> listVideoGroupInfo) {

		if (null == listVideoGroupInfo) {

			return;

		}

		for (VideoGroupIdInfo videoGroupInfo : listVideoGroupInfo) {

			videoGroupInfo.setPlatformId(platformUserDao.getPlatformId());

		}

		videoGroupDao.clearPlatformData(platformUserDao.getPlatformId());

		videoGroupDao.addAll(listVideoGroupInfo);

	}

	/**
	 * Same stamp, clear, then add order as writeAlarmGroup, over videoTalkGroupDao.
	 */
	public void writeVideoTalkGroup(List<VideoTalkGroupIdInfo> listVideoTalkGroupInfo) {

		if (null == listVideoTalkGroupInfo) {

			return;

		}

		for (VideoTalkGroupIdInfo videoTalkGroupInfo : listVideoTalkGroupInfo) {

			videoTalkGroupInfo.setPlatformId(platformUserDao.getPlatformId());

		}

		videoTalkGroupDao.clearPlatformData(platformUserDao.getPlatformId());

		videoTalkGroupDao.addAll(listVideoTalkGroupInfo);

	}
	
	
}
