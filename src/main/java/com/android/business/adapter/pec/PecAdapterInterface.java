/*
 * Declares the door access calls: pages of people and of person pictures, one person's detail, and
 * departments under an id. It also declares pages of door alarms filtered by person and time
 * values, and deleting people or handling an alarm, which both answer a boolean. No call declares
 * a checked exception.
 */
package com.android.business.adapter.pec;

import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;

import java.util.List;

/** Door access (people, departments, door alarms) of the platform. */
public interface PecAdapterInterface {
    List<DoorPersonInfo> getDoorPeopleList(int pageIndex, int pageSize);

    DoorPersonDetailInfo getDoorPeopleDetail(String personId);

    boolean deleteDoorPeople(List<String> personIds);

    List<DoorDepartmentInfo> getDoorDepartment(String departmentId);

    List<DoorPersonPiclInfo> getDoorPersonPicList(int pageIndex, int pageSize, List<String> fields);

    List<DoorQueryAlarmInfo> queryDoorAlarm(String personId, List<String> enableTime, List<String> endTime, long beginTime, long startTime,
                                            int pageNo, int pageSize);

    boolean handleDoorAlarm(String count, String serverDeviceId, int alarmType, String ctrlHostUuid, List<String> alarmMsg);
}
