package com.android.business.record.servicebus;

import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.record.RecordModuleImpl;
import com.android.business.record.RecordModuleInterface;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

import java.util.List;

@ServiceModuleAnno("recordModule.RecordModuleService")
public class RecordModuleService {

    private final RecordModuleInterface recordModuleInterface;
    /**
     * Created eagerly when the class is loaded, so RecordModuleImpl.getInstance() is also called
     * at that moment.
     */
    private static final RecordModuleService ourInstance = new RecordModuleService();

    public static RecordModuleService getInstance() {
        return ourInstance;
    }

    private RecordModuleService() {
        // Every method delegates to this RecordModuleImpl instance with no checks of its own, so
        // null or out-of-range arguments reach it unchanged.
        recordModuleInterface = RecordModuleImpl.getInstance();
    }

    /**
     * 查询云录像的录像状态<br/>
     *
     * @param channelId 通道Id
     * @param year      年份
     * @param month     月份
     */
    @ServiceMethodAnno
    public boolean[] QueryCloudMask(String channelId, int year, int month)
            throws BusinessException {
        return recordModuleInterface.QueryCloudMask(channelId, year, month);
    }

    /**
     * 获取所有的录像
     *
     * @return List<RecordInfo>
     */
    @ServiceMethodAnno
    public List<RecordInfo> getAllRecord() {
        return recordModuleInterface.getAllRecord();
    }

    /**
     * 获取录像
     *
     * @param channelId 录像对应的id
     * @return RecordInfo 录像
     */
    @ServiceMethodAnno
    public RecordInfo getRecord(String channelId) throws BusinessException {
        return recordModuleInterface.getRecord(channelId);
    }

    /**
     * 查询一个通道的所有报警录像 <br/>
     *
     * @param channelId 通道Id
     * @return 查询到的录像信息列表
     */
    @ServiceMethodAnno
    public List<RecordInfo> queryAlarmRecord(String channelId) throws BusinessException {
        return recordModuleInterface.queryAlarmRecord(channelId);
    }

    /**
     * 查询云录像<br/>
     *
     * @param channelId 通道Id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param recordEventType  录像类型
     * @return 查询到的录像信息列表
     */
    @ServiceMethodAnno
    public List<RecordInfo> queryCloud(String channelId, long beginTime, long endTime, RecordInfo.RecordEventType recordEventType)
            throws BusinessException {
        return recordModuleInterface.queryCloud(channelId, beginTime, endTime, recordEventType);
    }

    /**
     * 查询下一批云录像<br/>
     *
     * @return 查询到的录像信息列表
     */
    @ServiceMethodAnno
    public List<RecordInfo> queryCloudNext() {
        // Takes no arguments, so which batch comes back is decided inside recordModuleInterface.
        return recordModuleInterface.queryCloudNext();
    }

    /**
     * 查询dss录像<br/>
     *
     * @param channelId 通道Id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param streamType 码流类型
     * @param recordType 录像类型
     * @return 查询到的录像信息列表
     */
    @ServiceMethodAnno
    public List<RecordInfo> queryDss(String channelId, long beginTime, long endTime, int streamType, int recordType) {
        // Declares no BusinessException, so invoke_queryDss in the injector declares none either;
        // adding one here means updating both.
        return recordModuleInterface.queryDss(channelId, beginTime, endTime, streamType, recordType);
    }

    /**
     * 查询录像信息<br/>
     * 
     * @param channelId    通道Id
     * @param resource     录像源
     * @param recordType   录像类型
     * @param beginTime    开始时间
     * @param endTime      结束时间
     * @param streamType   码流类型
     * @return 查询到的录像信息列表
     */
    @ServiceMethodAnno
    public List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType recordType, long beginTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException {
       return recordModuleInterface.queryRecord(channelId,resource,recordType,beginTime,endTime,streamType);
    }

    /**
     * 获取通道对应录像机在指定月份每一天的录像状态<br/>
     *
     * @param channelId 通道Id
     * @param resource  录像源
     * @param recordType     录像事件类型
     * @param year      年份
     * @param month     月份
     * @return 每一天的录像状态
     */
    @ServiceMethodAnno
    public boolean[] queryRecordDate(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType recordType, int year, int month) throws BusinessException {
        return recordModuleInterface.queryRecordDate(channelId, resource, recordType, year, month);
    }


    /**
     * 根据查询条件以及查询的顺序查询录像信息 <br/>
     *
     * @param channelId 通道Id
     * @param resource  录像源
     * @param recordEventType     录像事件类型
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param streamType 码流类型
     * @param queryOrder 查询顺序
     *
     * @return 查询到的录像信息列表
     */
    @ServiceMethodAnno
    public List<RecordInfo> queryRecordWithSubordinateQuery(String channelId, RecordInfo.RecordResource resource, RecordInfo.RecordEventType recordEventType, long beginTime, long endTime, RecordInfo.StreamType streamType, int queryOrder) throws BusinessException {
        // Exposed under its own name but forwards to the queryRecord overload that takes
        // queryOrder as a seventh argument.
        return recordModuleInterface.queryRecord(channelId,resource,recordEventType,beginTime,endTime,streamType,queryOrder);
    }

}
