/*
 * Converts record queries between the app's enums and the native record SDK's integer codes. Each
 * query method maps its enum arguments to ints through switch tables and calls
 * RecordNativeManager. A nonzero response result throws BusinessException; otherwise each native
 * record becomes a RecordInfo through convertDssRecordToBean, which applies the reverse mappings.
 * queryRecord also sorts by start time, QueryAlarmRecord keeps native order but adds a camera id,
 * and QueryRecordDate returns the native date string as is. A single shared instance is reached
 * through getInstance.
 */
package com.android.business.adapter.record;

import android.text.TextUtils;

import com.android.business.dpsdk.RecordNativeManager;
import com.android.business.dpsdk.entity.QueryRecordDateResp;
import com.android.business.dpsdk.entity.QueryRecordResp;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.RecordInfo.RecordEventType;
import com.android.business.entity.RecordInfo.RecordResource;
import com.android.business.entity.RecordInfo.StreamType;
import com.android.business.exception.BusinessException;
import com.android.business.util.ErrorCodeConvertor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordAdapterImpl implements RecordAdapterInterface {
    /**
     * Holder idiom: the nested Instance class is initialized, and the one instance built, on the
     * first call, and JVM class initialization runs only once.
     */
    public static RecordAdapterImpl getInstance(){
        return Instance.instance;
    }

    static class Instance{
        static RecordAdapterImpl instance = new RecordAdapterImpl();
    }

    private RecordAdapterImpl(){

    }

    @Override
    public List<RecordInfo> queryRecord(String sessionId, RecordResource resource, RecordEventType type, long day, long endTime, StreamType bit) throws BusinessException {
        // Forwards with method 0.
        return queryRecord(sessionId,resource,type,day,endTime,bit,0);
    }

    @Override
    public List<RecordInfo> queryRecord(String sessionId, RecordResource resource, RecordEventType type, long day, long endTime, StreamType bit, int method) throws BusinessException {
        // Resource codes: Device becomes 2, Platform becomes 3, and every other constant,
        // including All, keeps the default 1. convertDssRecordToBean reads 1, 2 and 3 back the
        // same way, so a resource survives the round trip.
        int dpSDKsource = 1;
        switch (resource){
            case Device:
                dpSDKsource = 2;
                break;
            case Platform:
                dpSDKsource = 3;
                break;
        }

        // Event type codes run from Manual as 1 to All_Day as 7, with All as 0. For example, Timer
        // is sent as 6 and a returned 6 is read back as Timer. This table, the one in
        // QueryRecordDate and the reverse switch in convertDssRecordToBean must stay in step.
        int dpSDKeventType = 1;
        switch (type){
            case Manual:
                dpSDKeventType = 1;
                break;
            case Alarm:
                dpSDKeventType = 2;
                break;
            case Motion_Detect:
                dpSDKeventType = 3;
                break;
            case Video_Lost:
                dpSDKeventType = 4;
                break;
            case Video_Shelter:
                dpSDKeventType = 5;
                break;
            case Timer:
                dpSDKeventType = 6;
                break;
            case All_Day:
                dpSDKeventType = 7;
                break;
            case All:
                dpSDKeventType = 0;
                break;
        }

        // Stream codes are Main_Type 1, Assist_Type 2 and All_Type 0, matching the reverse switch
        // on getStreamType.
        int dpSDKbitType = 1;
        switch (bit){
            case Main_Type:
                dpSDKbitType = 1;
                break;
            case Assist_Type:
                dpSDKbitType = 2;
                break;
            case All_Type:
                dpSDKbitType = 0;
                break;
        }

        QueryRecordResp response =  RecordNativeManager.queryRecord(sessionId, dpSDKsource, dpSDKeventType, day, endTime, dpSDKbitType, method);
        // Any nonzero native result aborts the query; the exception carries the converted app code
        // plus the raw native code.
        if(response.result != 0){
            BusinessException e = new BusinessException(ErrorCodeConvertor.convert(response.result),response.result);
            throw  e;
        }
        List<QueryRecordResp.DSSRecordInfo> recordList = response.records;
        List<RecordInfo> list = new ArrayList<>();
        for(QueryRecordResp.DSSRecordInfo record:recordList){
            RecordInfo recordBean = convertDssRecordToBean(record);
            list.add(recordBean);
        }
        // Sorting puts records in ascending start time, earliest first, whatever order the native
        // layer returned.
        Collections.sort(list, new MyRecordComparator());

        return list;
    }

    /**
     * Raw Comparator that casts to RecordInfo and orders by getStartTime: 100 against 250 gives
     * -1, equal times give 0, a later first time gives 1. When either argument is null it returns
     * -1.
     */
    class MyRecordComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            int compareResult = -1;
            RecordInfo info1,info2;
            if(o1 != null && o2 != null){
                info1 = (RecordInfo) o1;
                info2 = (RecordInfo) o2;
                long time1 = info1.getStartTime();
                long time2 = info2.getStartTime();
                long result = time1 - time2;
                if(result > 0){
                    compareResult = 1;
                }else if(result == 0){
                    compareResult = 0;
                }
            }
            return compareResult;
        }
    }

    @Override
    public List<RecordInfo> QueryAlarmRecord(String sessionId) throws BusinessException {
        // Uses the same error check as queryRecord but leaves the records unsorted.
        QueryRecordResp response = RecordNativeManager.QueryAlarmRecord(sessionId);
        if(response.result != 0){
            BusinessException e = new BusinessException(ErrorCodeConvertor.convert(response.result),response.result);
            throw  e;
        }
        List<QueryRecordResp.DSSRecordInfo> recordList = response.records;
        List<RecordInfo> list = new ArrayList<>();
        for(QueryRecordResp.DSSRecordInfo record:recordList){
            RecordInfo recordBean = convertDssRecordToBean(record);
            String devId = record.getDevId();
            // A camera id is set only when the record has a non-empty device id and a channel
            // number of zero or more; device id D with channel 2 gives D$1$0$2. Otherwise the bean
            // keeps the camera id RecordInfo was created with.
            if(!TextUtils.isEmpty(devId)){
                int channelId = record.getChannelNo();
                if(channelId>=0){
                    recordBean.setCameraId(record.getDevId()+"$1$0$"+record.getChannelNo());
                }
            }
            list.add(recordBean);
        }
        return list;
    }

    @Override
    public String QueryRecordDate(String sessionId, RecordResource resource, RecordEventType type, long day) throws BusinessException {
        // Same resource and event type tables as queryRecord; a date query takes no stream type.
        int dpSDKsource = 1;
        switch (resource){
            case Device:
                dpSDKsource = 2;
                break;
            case Platform:
                dpSDKsource = 3;
                break;
        }

        int dpSDKeventType = 1;
        switch (type){
            case Manual:
                dpSDKeventType = 1;
                break;
            case Alarm:
                dpSDKeventType = 2;
                break;
            case Motion_Detect:
                dpSDKeventType = 3;
                break;
            case Video_Lost:
                dpSDKeventType = 4;
                break;
            case Video_Shelter:
                dpSDKeventType = 5;
                break;
            case Timer:
                dpSDKeventType = 6;
                break;
            case All_Day:
                dpSDKeventType = 7;
                break;
            case All:
                dpSDKeventType = 0;
                break;
        }

        QueryRecordDateResp response = RecordNativeManager.QueryRecordDate(sessionId, dpSDKsource, dpSDKeventType, day);
        if(response.result != 0){
            BusinessException e = new BusinessException(ErrorCodeConvertor.convert(response.result),response.result);
            throw  e;
        }
        // The dates string is returned exactly as the native layer produced it.
        return response.dates;
    }

    /**
     * Copies times, name, length and the ssId, diskId and fileHandle values straight across, then
     * maps the integer codes back to enums.
     */
    private RecordInfo convertDssRecordToBean(QueryRecordResp.DSSRecordInfo record){
        RecordInfo recordBean = new RecordInfo();
        recordBean.setStartTime(record.getStartTime());
        recordBean.setEndTime(record.getEndTime());
        recordBean.setFileName(record.getName());
        recordBean.setFileLength(record.getLength());


        // These defaults cover codes outside the switches: an unknown source, record type
        // (including 0) or stream type leaves All, All or All_Type.
        RecordEventType type = RecordEventType.All;
        RecordResource resource = RecordResource.All;
        StreamType streamType = StreamType.All_Type;
        switch (record.getSource()){
            case 1:
                resource = RecordResource.All;
                break;
            case 2:
                resource = RecordInfo.RecordResource.Device;
                break;
            case 3:
                resource = RecordResource.Platform;
                break;
            default:
                break;
        }
        recordBean.setRecordResource(resource);

        switch (record.getRecordType()){
            case 1:
                type = RecordEventType.Manual;
                break;
            case 2:
                type = RecordEventType.Alarm;
                break;
            case 3:
                type = RecordEventType.Motion_Detect;
                break;
            case 4:
                type = RecordEventType.Video_Lost;
                break;
            case 5:
                type = RecordEventType.Video_Shelter;
                break;
            case 6:
                type = RecordEventType.Timer;
                break;
            case 7:
                type = RecordEventType.All_Day;
                break;
        }
        recordBean.setEventType(type);

        switch (record.getStreamType()){
            case 0:
                streamType = RecordInfo.StreamType.All_Type;
                break;
            case 1:
                streamType = RecordInfo.StreamType.Main_Type;
                break;
            case 2:
                streamType = RecordInfo.StreamType.Assist_Type;
                break;
        }
        recordBean.setStreamType(streamType);
        recordBean.setSsId(record.getSsId());
        recordBean.setDiskId(record.getDiskId());
        recordBean.setFileHandle(record.getFileHandle());

        return recordBean;
    }



}
