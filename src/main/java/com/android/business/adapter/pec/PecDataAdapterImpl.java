/*
 * One shared instance, created when the class loads and reached through getInstance. Every list
 * query answers a new empty ArrayList, so callers never get null and may add to it. The detail
 * query answers null, and delete and handle answer false. No call reads its arguments, touches
 * shared state or throws.
 */
package com.android.business.adapter.pec;

import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Door access through the platform SDK. The platform SDK offers no door-access calls, so the platform
 * has no door people, departments or door alarms, and nothing can be deleted or handled.
 */
public class PecDataAdapterImpl implements PecAdapterInterface {
    private static final PecDataAdapterImpl INSTANCE = new PecDataAdapterImpl();

    public static PecDataAdapterImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int pageIndex, int pageSize) {
        return new ArrayList<>();
    }

    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String personId) {
        // Callers must check for null before using the detail.
        return null;
    }

    @Override
    public boolean deleteDoorPeople(List<String> personIds) {
        // Always false, whatever ids are given, including an empty list.
        return false;
    }

    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String departmentId) {
        return new ArrayList<>();
    }

    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageIndex, int pageSize, List<String> fields) {
        return new ArrayList<>();
    }

    @Override
    public List<DoorQueryAlarmInfo> queryDoorAlarm(String personId, List<String> enableTime, List<String> endTime, long beginTime,
                                                   long startTime, int pageNo, int pageSize) {
        return new ArrayList<>();
    }

    @Override
    public boolean handleDoorAlarm(String count, String serverDeviceId, int alarmType, String ctrlHostUuid, List<String> alarmMsg) {
        // Always false, so a caller sees every handle attempt as not done.
        return false;
    }
}
