package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel operations reached through ChannelModuleProxy, which binds this interface to
 * ChannelModuleImpl.getInstance(). Methods that declare BusinessException report lookup failures
 * by throwing it. The others, such as getChannel, getAllChannelList and the video share calls,
 * cannot throw a checked exception, so callers learn of failures only through the return value or
 * an unchecked exception.
 */
public interface ChannelModuleInterface {
    /**
     * Takes a bare int with no declared range. controlPtz and operatePTZ still take their own step
     * or stepLength on every call.
     */
    public void setStep(int step);

    /**
     * 加载视频共享列表
     * @param pageIndex
     * @param pageSize
     * @param currentUserCode
     * @param type
     * @param orderBy
     * @param orderByColumnName
     * @param order
     * @return
     */
    List<VideoShareDataInfo>accessVideoShareList(int pageIndex, int pageSize, String currentUserCode, int type,int orderBy, String orderByColumnName, String order);

    /**
     * 取消视频共享
     * @param recordId
     */
    void accessVideoShareCancel(int recordId);

    /**
     * 添加视频共享
     * @param videoShareUsers
     * @param videoShareChannels
     * @param shareTimeOut
     * @param currentUserCode
     * @param reason
     * @return
     */
    List<VideoShareAddInfo>accessVideoShareAdd(List<VideoShareUserInfo> videoShareUsers, List<VideoShareChannelInfo> videoShareChannels, int shareTimeOut, String currentUserCode, String reason);

    /**
     * 加载全部CHANNEL
     * 
     * @param force
     *            是否强制刷新
     * @return
     */
    ArrayList<ChannelInfo> getAllChannelList(boolean force);

    /**
     * 获取单个通道
     * 
     * @param uuid
     * @return
     */
    ChannelInfo getChannel(String uuid);

    /**
     * 获取单个通道
     * 
     * @param uuid
     * @return
     * @throws BusinessException
     */
    ChannelInfo getSingleChannel(String uuid) throws BusinessException;

    /**
     * 获取某一个设备的所有通道
     */
    ArrayList<ChannelInfo> getChannelList(String uuid) throws BusinessException;

    /**
     * 获取某个设备指定视频类型的通道
     * 
     * @param uuid
     * @param channelCategorys
     *            指定通道类型
     * @return
     */
    ArrayList<ChannelInfo> getChannelList(String uuid,
            List<ChannelInfo.ChannelCategory> channelCategorys)
            throws BusinessException;

    /**
     * 根据SN和Index加载通道
     * 
     * @param sn
     * @param channelIndex
     * @return
     */
    ChannelInfo queryChannelInfoBySnAndIndex(String sn, int channelIndex)
            throws BusinessException;

    /**
     * 获取某个设备的通道列表
     * 
     * @param uuid
     * @return
     * @throws BusinessException
     */
    List<ChannelInfo> getChannels(String uuid) throws BusinessException;

    //获取设备拥有通道
    List<String> getChannelIdList(String uuid) throws BusinessException;

    /**
     * 获取指定状态的通道
     * 
     * @return
     */
    ArrayList<ChannelInfo> getChannelListByState(ChannelInfo.ChannelState state);

    /**
     * 获取拥有视频权限的ChannelList
     * 
     * @param channels
     * @return
     */
    ArrayList<ChannelInfo> getVideoRightChannelList(List<ChannelInfo> channels);

    /**
     * 获取某一个设备指定视频类型的通道
     * 
     * @param uuid
     * @param channelCategorys
     *            指定通道类型
     * @return
     */
    ArrayList<ChannelInfo> getChannelListByCategory(String uuid,
            List<ChannelInfo.ChannelCategory> channelCategorys);

    /**
     * 加载设备拥有视频权限的通道列表
     * 
     * @param uuid
     * @return
     * @throws BusinessException
     */
    ArrayList<ChannelInfo> getDevVideoRightChannelList(String uuid)
            throws BusinessException;

    /**
     * 获取设备拥有直播权限的通道列表
     * 
     * @param uuid
     *            设备的唯一标示
     * @return
     * @throws BusinessException
     */
    ArrayList<ChannelInfo> getDevLiveRightChannelList(String uuid)
            throws BusinessException;

    /**
     * 获取设备回放权限的通道列表
     * 
     * @param uuid
     *            设备的唯一标示
     * @return
     * @throws BusinessException
     */
    ArrayList<ChannelInfo> getDevPlayBackRightChannelList(String uuid)
            throws BusinessException;

    /**
     * 是否拥有视频权限
     * 
     * @param uuid
     *            设备UID
     * @return
     * @throws BusinessException
     */
    boolean hasVideoRightChannel(String uuid) throws BusinessException;

    /**
     * 是否拥有直播权限
     * 
     * @param uuid
     *            设备UID
     * @return
     * @throws BusinessException
     */
    boolean hasLiveRightChannel(String uuid) throws BusinessException;

    /**
     * 是否拥有回放权限
     * 
     * @param uuid
     *            设备UID
     * @return
     * @throws BusinessException
     */
    boolean hasPlaybackRightChannel(String uuid) throws BusinessException;

    /**
     * 是否拥有语音对讲权限
     * 
     * @param uuid
     *            设备UID
     * @return
     * @throws BusinessException
     */
    boolean hasVideoTalkRightChannel(String uuid) throws BusinessException;

    /**
     * 是否拥有门禁权限
     * 
     * @param uuid
     *            设备UId
     * @return
     * @throws BusinessException
     */
    boolean hasDoorRightChannel(String uuid) throws BusinessException;

    /**
     * 判断该通道是否是摄像机
     * 
     * @param uuid
     * @return
     */
    boolean isCameraChannel(String uuid) throws BusinessException;

    /**
     * 通道过滤
     * 
     * @param channels
     * @return
     */
    ArrayList<ChannelInfo> getCameraChannelList(List<ChannelInfo> channels);

    /**
     * 获取给定类型的通道
     * 
     * @param channels
     * @param categorys
     * @return
     */
    List<ChannelInfo> filterChannelListByCategory(List<ChannelInfo> channels,
            List<ChannelInfo.ChannelCategory> categorys);

    /**
     * 云台控制
     * 
     * @param channelUUID
     * @param func
     * @param step
     * @param timeInterval
     * @throws BusinessException
     */
    boolean controlPtz(String channelUUID, ChannelInfo.PtzOperation func, int step,
            int timeInterval) throws BusinessException;

    /**
     * Looks up the device that owns the channel with this uuid.
     * ChannelModuleProxy.getDevicByChnlID forwards here unchanged, and any BusinessException
     * reaches that caller.
     */
    DeviceInfo getDevicByChnlUuid(String uuid) throws BusinessException;
    
    /**
     * 获取指定索引的通道信息
     * @param uuid
     * @param channelIndex
     * @return
     * @throws BusinessException
     */
    ChannelInfo getChannelByIndex(String uuid, int channelIndex)
            throws BusinessException;
    
    /**
     * 加载满足条件的通道信息
     * @param cannelSncode
     * @return
     * @throws BusinessException
     */
    ChannelInfo getChannelBySN(String cannelSncode) throws BusinessException;

    /**
     * 获取指定编号的通道信息
     * 
     * @param uuid
     * @param category
     * @param channelIndex
     * @return
     */
    ChannelInfo getChannelByCategoryIndex(String uuid,
            ChannelInfo.ChannelCategory category, int channelIndex)
            throws BusinessException;
    
    /**
     * @param uuid
     * @param channelCategory
     * @return 
     */
    boolean hasCapabilityCamera(String uuid, int channelCategory) throws BusinessException;
    
	/**
	 * 判断指定的某个设备是否存在某种类型的摄像机
	 * 
	 * @param uuid
	 * @param cameraType
	 *            摄像机类型
	 * @return Boolean
	 * @throws BusinessException
	 */
    boolean hasChannelCategory(String uuid, ChannelInfo.ChannelCategory cameraType)
            throws BusinessException;
    
    /**
     * 设置通道封面
     * @param uuid
     * @param image
     * @throws BusinessException
     */
    ChannelInfo setBackgroudImg(String uuid, byte[] image)
            throws BusinessException;

    /**
     * @param pointZ  z轴
     * @param pointX  x轴
     * @param pointY  y轴
     * @param channelSncode   
     * @param srcType  接入源
     * @throws BusinessException
     */
    void operateSitPostion(String pointZ, String pointX, String pointY,
            String channelSncode, String srcType) throws BusinessException;

    /**
     * 电子放大
     * @param channelUid  通道uid
     * @param startX  线性放大的起始坐标x
     * @param startY  线性放大的起始坐标y
     * @param endX    线性放大的结束坐标x
     * @param endY    线性放大的结束坐标y
     * @param width   线性放大窗口的宽度
     * @param height  线性放大窗口的高度
     * @param srcType     接入源
     * @throws BusinessException
     */
    void operateSitPosition(String channelUid, int startX, int startY, int endX,
            int endY, int width, int height, String srcType)
            throws BusinessException;
    
    /**
     * 操作预置点
     * 
     * @param operation
     *            预置点操作类型
     * @param channelUid
     *            通道uid
     * @param presetId
     *            预置点编号
     * @param presetName
     *            预置点名称
     * @return
     * @throws BusinessException 
     */
    int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelUid,
            int presetId, String presetName) throws BusinessException;
    
    /**
     * 查询预置点
     * 
     * @param channelUid
     *            通道uid
     * @return
     * @throws BusinessException 
     */
    List<PtzPrePointInfo> queryPtzPrePoints(String channelUid) throws BusinessException;
    
    /**
     * 云台控制
     * 
     * @param operation
     *            控制命令
     * @param channelUid
     *            通道uid
     * @param stepLength
     *            步长
     * @param isRelease
     *            是否松开
     * @return
     * @throws BusinessException 
     */
    int operatePTZ(ChannelInfo.PtzOperation operation, String channelUid,
            int stepLength, boolean isRelease) throws BusinessException;
    
    /**
     * 给定通道列表和关键字搜索通道
     * @param cannelList
     * @param str
     * @param channelTypeList
     * @return
     */
    List<ChannelInfo> searchChannelsInList(List<String> cannelList,
            String str, List<ChannelInfo.ChannelCategory> channelTypeList);
    
    /**
     * 给定设备列表和关键字搜索通道
     * @param channelList
     * @param cannelName
     * @param devCategoryList
     * @return
     */
    List<ChannelInfo> searchChannelsInDevList(List<String> channelList, String cannelName, List<ChannelInfo.ChannelCategory> devCategoryList);

    /**
     * Declares no BusinessException, unlike loadChannelList below, so a failure cannot reach
     * callers as a checked exception.
     */
    List<ChannelInfo> loadChannelListByCategory(List<String> channelList, List<ChannelInfo.ChannelCategory> channelCategoryList);

    /**
     * Channels are looked up by their sn codes. ChannelModuleProxy.asynloadChannelListBySn posts
     * the returned list as the obj of a what=1 message.
     */
    ArrayList<ChannelInfo> loadChannelList(List<String> cannelSncodes) throws BusinessException;
    
    /**
     * 加载满足条件的通道
     * @param cannelSncode
     * @return
     * @throws BusinessException
     */
    ChannelInfo loadChannel(String cannelSncode) throws BusinessException;
}
