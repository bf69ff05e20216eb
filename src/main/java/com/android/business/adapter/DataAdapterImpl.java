package com.android.business.adapter;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.callback.IMessageCallback;
import com.android.business.entity.ARSServerInfo;
import com.android.business.entity.AccessControlLogInfo;
import com.android.business.entity.AdverVersionInfo;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmPlanInfo;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmVideoUrlInfo;
import com.android.business.entity.AppVersionInfo;
import com.android.business.entity.BindDeviceInfo;
import com.android.business.entity.CallConnectInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ClientLoginInfo;
import com.android.business.entity.CommentInfo;
import com.android.business.entity.DeptGroupInfo;
import com.android.business.entity.DeptUserDetailedInfo;
import com.android.business.entity.DeptUserInfo;
import com.android.business.entity.DeptUserInfosCondition;
import com.android.business.entity.DeviceGatewayInfo;
import com.android.business.entity.DeviceHistoryInfo;
import com.android.business.entity.DoorDepartmentInfo;
import com.android.business.entity.DoorPersonDetailInfo;
import com.android.business.entity.DoorPersonInfo;
import com.android.business.entity.DoorPersonPiclInfo;
import com.android.business.entity.DoorQueryAlarmInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FavChannelInfo;
import com.android.business.entity.FavOrgInfo;
import com.android.business.entity.FavShareUserInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.InviteVtCallInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.OnlineOfflineMessageInfo;
import com.android.business.entity.OrderInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltOrgUserInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.PowerInfo;
import com.android.business.entity.PowerStatisticsInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.SDCardStatusInfo;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.entity.ShareInfo;
import com.android.business.entity.ShareStateInfo;
import com.android.business.entity.ShareVideoInfo;
import com.android.business.entity.SoundInfo;
import com.android.business.entity.StartVtCallInfo;
import com.android.business.entity.StartVtCallRespInfo;
import com.android.business.entity.SystemMessageInfo;
import com.android.business.entity.UpgradeInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.UserRoleInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.entity.VideoTalkInfo;
import com.android.business.entity.VideoTalkLogInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQueryInfo;
import com.android.business.entity.WifiInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.EMapQueryEntity;
import com.android.business.entity.emap.GratingMap;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.entity.passenger.PassengerFlowInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.NonVehicleSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VANonVehicleInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.LogHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Facade that forwards every call, unchanged, to the platform adapter loaded in createDataAdapter,
 * and returns that adapter's result as it is. No method here checks arguments, catches exceptions
 * or copies values. Until createDataAdapter has succeeded, the delegate field is null and every
 * forwarding method throws NullPointerException.
 */
public class DataAdapterImpl implements DataAdapterInterface {
    private static final String TAG = "DataAdapterImpl";
    /**
     * Delegate that all calls are forwarded to. It is null until initPlatformSDK succeeds, and it
     * is replaced on each later successful createDataAdapter call. It is package-private and not
     * volatile, so a write on one thread carries no visibility guarantee for other threads beyond
     * the usual Java memory model rules.
     */
    DataAdapterInterface mDataAdapterInterface;

    /**
     * 获取适配器实例.
     * @return 适配器实例.
     */
    public static DataAdapterInterface getInstance() {
        // Always returns the same object, typed as the interface, so callers depend only on
        // DataAdapterInterface. That object forwards nothing until createDataAdapter has loaded a
        // delegate.
        return Instance.instance;
    }

    /**
     * 通过反射加载平台SDK实现类并获取其实例.
     * @throws BusinessException
     */
    private void initPlatformSDK(final String className) throws BusinessException {
        // Loads the named class and calls its getInstance to obtain the delegate. There are two
        // failure paths. A class that cannot be found throws BusinessException(14) at once. A
        // reflection failure is only printed, and the null check at the end then turns it into the
        // same BusinessException(14). Because that null check reads the field rather than a local
        // variable, a reflection failure on a second call leaves the previous delegate in place
        // and throws nothing.
        Class<?> forName;
        try {
            // Class.forName also runs the class's static initialisers, so static setup in the
            // loaded SDK class happens here, before getInstance is looked up.
            forName = Class.forName(className);
        } catch (ClassNotFoundException e1) {
            // Logs the class name that failed to load, so a misspelled class name is visible in
            // the log before the exception is thrown.
            LogHelper.error(TAG, "init SDK failed! package name" + className);
            // Same code as the null check below, so callers get a single error code for "SDK could
            // not be loaded", whatever the cause.
            throw new BusinessException(14);
        }

        // 调用SDK的getInstance方法
        try {
            Method method = null;
            // getMethod finds only public methods, including inherited ones. A getInstance that is
            // non-public or takes parameters ends up in NoSuchMethodException below.
            method = forName.getMethod("getInstance");
            // The null receiver is only valid for a static method. The null argument array is
            // accepted because getInstance takes no parameters. The result is cast straight to the
            // interface, so the loaded class's getInstance has to return an implementation of
            // DataAdapterInterface.
            mDataAdapterInterface = (DataAdapterInterface) method.invoke(null, null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps any exception thrown inside the SDK's getInstance.
            // Its cause is only visible in the printed stack trace.
            e.printStackTrace();
        }

        // Covers two cases: a reflection failure that was swallowed above, and a getInstance that
        // ran but returned null.
        if (mDataAdapterInterface == null) {
            throw new BusinessException(14);
        }
    }

    /**
     * WIFI
     * 
     * 保持连接wifi.
     * 
     * @param deviceSN 设备ID
     * @param ssid 要连接的wifi ssid
     * @param pswdList 连接的wifi密码
     * @return 连接成功的wifi ssid
     */
    public String ConnectResultWifi(final String deviceSN, final String ssid, final List<WifiInfo> pswdList) {

        // Parameter order (deviceSN, ssid, pswdList) is passed through unchanged. The returned
        // ssid comes from the delegate, and this class does not compare it with the ssid
        // requested.
        return mDataAdapterInterface.ConnectResultWifi(deviceSN, ssid, pswdList);
    }

    /**
     * 查询SD卡状态.
     * @param deviceSN 设备ID
     * @param channel 通道号
     * @return 本地SD卡状态信息
     */
    public SDCardStatusInfo QuerySDCardStatus(final String deviceSN, final int channel) {

        // channel is an int here, while other device calls in this class take the channel as a
        // String. Callers must match the overload types exactly.
        return mDataAdapterInterface.QuerySDCardStatus(deviceSN, channel);
    }

    /**
     * 拓展模式分享视频附加授权信息.
     * @param shareUserList 要分享用户列表
     * @param shareChannelList 要分享的通道列表
     * @param shareDay 分享天数
     * @param remark 分享备注
     * @param accpid 账号id
     * @return 交易id
     */
    @Override
    public List<VideoShareAddInfo> accessVideoShareAdd(final List<VideoShareUserInfo> shareUserList,
				final List<VideoShareChannelInfo> shareChannelList, final int shareDay, final String remark,
				final String accpid) {
		
		// Lists are passed by reference. This class neither copies nor validates them, so an empty
		// or null list reaches the delegate as is.
		return mDataAdapterInterface.accessVideoShareAdd(shareUserList, shareChannelList, shareDay, remark, accpid);
	}

	/**
	 * 取消视频分享.
	 * @param shareId 视频id
	 */
	@Override
	public void accessVideoShareCancel(final int shareId) {
		
		// Returns nothing, so this layer reports no success or failure. Any outcome can only come
		// back as an unchecked exception from the delegate.
		mDataAdapterInterface.accessVideoShareCancel(shareId);
	}

	/**
	 * 拓展分享-分享视频查询.
	 * @param pageSize 每页显示条数
	 * @param pageIndex 当前页
	 * @return  分享视频查询数据结构, 兼容WEB分享平台
	 */
	@Override
	public List<VideoShareDataInfo> accessVideoShareList(final int pageSize,
				final int pageIndex, final String keyword, final int isMine, final int moduleType,final String startTime,final String endTime) {
		
		// Takes seven parameters in the order (pageSize, pageIndex, ...). pageSize comes first
		// here, while several other paged calls in this class put pageIndex first.
		return mDataAdapterInterface.accessVideoShareList(pageSize, pageIndex, keyword, isMine, moduleType,startTime,endTime);
	}

	/**
     * 频道组管理{{{.
     * 在指定设备下添加频道分组
     * @param deviceId 设备id
     * @param partName 分组名字
     * @param channelList 属于此分组下的通道号,格式:10,11,12,13
     * @return 是否添加成功
     */
    public boolean addChannelPart(final String deviceId, final String partName,
    		final String channelList, final String remarkInfo, final String version, final String extraInfo) {
        
        return mDataAdapterInterface.addChannelPart(deviceId, partName, 
        		channelList,remarkInfo,version,extraInfo);
    }

    /**
     * 添加/修改收藏的图标{{{.
     * 添加收藏通道至指定的收藏图标
     * @param channels 收藏的通道列表
     * @param favFileId 图标编号
     * @return 是否添加成功
     */
    public boolean addChannelsToFavOrg(final String favFileId, final List<ChannelInfo> channels) {
        return mDataAdapterInterface.addChannelsToFavOrg(favFileId, channels);
    }

    /**
     * 给拓展接口视频分享添加评论.
     * @param shareId 视频分享ID
     * @param content 评论内容
     */
    public void addComment(String shareId, String content, String version) {
        
        mDataAdapterInterface.addComment(shareId, content,version);
    }

    /**
     * 添加设备.
     * 
     * @param deviceId 设备Id
     * @param uuid 设备端uuid
     * @param verifyCode 验证码
     * 
     * @return 添加设备结果信息
     */
    public BindDeviceInfo addDevice(final String deviceId, final String uuid, final String verifyCode) {
        return mDataAdapterInterface.addDevice(deviceId, uuid, verifyCode);
    }

    /**
     * 添加人脸信息到人脸库.
     * @param repositoryID 仓库Id
     * @param personTypeID 类型id
     * @param personInfo 抓拍人脸相关属性
     * @return 错误码
     */
    @Override
	public String addFacePerson(final String repositoryID, final String personTypeID, final FacePersonInfo personInfo) {
		
		return mDataAdapterInterface.addFacePerson(repositoryID, personTypeID, personInfo);
	}

    /**
     * 添加收藏图标.
     * 
     * @param name 收藏图标的名称
     * @param type 收藏图标的类型1，组织；2通道
     * @return FavOrgInfo 增加的收藏图标信息
     */
    public FavOrgInfo addFavOrg(String name, String version, int type) {
        return mDataAdapterInterface.addFavOrg(name, version, type);
    }

    /**
     * 增加视频分享.
     * 
     * @param info 分享视频信息
     * @param resForm 资源源数据结构
     * @param resTo 资源目标数据结构
     * @return Map<String, String> id：分享的id；vkey：播放或下载鉴权
     */
    public Map<String, String> addVideoShare(final VideoShareInfo info, final long resForm,
            final long resTo, final String groupcode,final String faces) {
        return mDataAdapterInterface.addVideoShare(info, resForm, resTo,groupcode,faces);
    }

    /**
     * 分享设备.
     * 
     * @param deviceId 设备Id
     * @param channel 通道Id
     * @param shareInfo 分享参数
     */
    public void authorizeDevice(final String deviceId, final int channel,
            final List<ShareInfo> shareInfo) {
        mDataAdapterInterface.authorizeDevice(deviceId, channel, shareInfo);
    }

    /**
     * 批量删除收藏的某些组织，或者收藏的通道.
     * 
     * @param favOrgInfos 收藏图标
     * @param favChannelInfos 收藏的通道
     * @return 返回删除成功与否结果
     */
    public boolean batchDeleteFavData(List<FavOrgInfo> favOrgInfos,
            List<FavChannelInfo> favChannelInfos) {
        return mDataAdapterInterface.batchDeleteFavData(favOrgInfos, favChannelInfos);
    }

    @Override
    public int byeVtCall(final String tagID, final int sourceType, final int dstType, final long sessionId) {
        // sessionId is a long here but an int in cancelVtCall and rejectVtCall. A session id above
        // Integer.MAX_VALUE fits here and not there.
        return mDataAdapterInterface.byeVtCall(tagID, sourceType, dstType, sessionId);
    }

    @Override
    public boolean callElevator(final String deviceId) {
        return mDataAdapterInterface.callElevator(deviceId);
    }

    @Override
    public void cancelShareVideo(final ShareVideoInfo info, final List<String> userIds) {
        mDataAdapterInterface.cancelShareVideo(info, userIds);
    }

    @Override
    public int cancelVtCall(final String tagID, final int sourceType, final int dstType,
            final int sessionId, final int reason) {
        // sessionId is an int, unlike byeVtCall, so callers holding a long must narrow it before
        // calling.
        return mDataAdapterInterface.cancelVtCall(tagID, sourceType, dstType, sessionId, reason);
    }

    @Override
    public boolean checkDevcieBind(final String deviceId) {
        // Single-argument overload. The two-argument checkDevcieBind(deviceId, isLocal) at the end
        // of the class is a separate delegate method, and this class does not route either one to
        // the other.
        return mDataAdapterInterface.checkDevcieBind(deviceId);
    }

    @Override
    public boolean checkDeviceOnline(final String deviceId) {
        return mDataAdapterInterface.checkDeviceOnline(deviceId);
    }

    @Override
    public String checkVtTalkUpdate() {
        return mDataAdapterInterface.checkVtTalkUpdate();
    }

    @Override
    public int connectSCS(final String serverAddress, final String userName, final int port,
            final String password) {
        // Argument order is (serverAddress, userName, port, password), with an int port before the
        // password. login uses (serverAddress, userName, password, port) with a String port.
        // Swapping the two orders compiles only where the types happen to line up.
        return mDataAdapterInterface.connectSCS(serverAddress, userName, port, password);
    }

    @Override
    public boolean controlPTZ(final ChannelInfo.PtzOperation operation, final int step, final int speed,
            final int duration, final String channelId) {
        return mDataAdapterInterface.controlPTZ(operation, step, speed, duration, channelId);
    }

    /**
     * 创建数据适配器.
     * @param className 平台SDK实现类的类名
     * @throws BusinessException 加载失败
     */
    @Override
    public void createDataAdapter(final String className) throws BusinessException {
        // Must be called before any other method of this class. The className given must name a
        // class on the classpath that has a public no-argument getInstance method. On failure it
        // throws BusinessException(14), except where a delegate from an earlier successful call is
        // kept (see initPlatformSDK).
        initPlatformSDK(className);
    }

    @Override
    public String createVisitor(final VisitorInfo info) {
        return mDataAdapterInterface.createVisitor(info);
    }

    @Override
    public int dealAlarm(final AlarmConfirmInfo info) {
        return mDataAdapterInterface.dealAlarm(info);
    }

    @Override
    public boolean delAlarmMessages(final String dateType, final String version, final List<Long> alarmCodes,
            final AlarmMessageInfo.ReadType readType, final String accpid) {
        // Takes an accpid after readType. The otherwise similar markAlarmMessages takes no accpid,
        // so the two calls cannot share one argument list.
        return mDataAdapterInterface.delAlarmMessages(dateType, version, alarmCodes, readType, accpid);
    }

    /**
     * 开门命令.
     * @param doorID 门禁id
     * @param type 开门方式类型
     * @param effectiveTime 有效时间
     * @return true:成功，false:失败
     */
    @Override
	public boolean setDoorCmd(final String doorID, final int type, final long effectiveTime,
			final long doorTime) {
		
		// doorTime is forwarded after effectiveTime, and both are longs. Swapping them compiles
		// silently, so keep the order.
		return mDataAdapterInterface.setDoorCmd(doorID, type, effectiveTime, doorTime);
	}

	/**
     * 解绑设备.
     *
     * @param localBind 是否解除本地绑定关系
     * @param deviceId 设备Id
     *
     * @return true:成功，false:失败
     */
    public boolean delDevice(final boolean localBind, final String deviceId) {
        // localBind comes first, before deviceId. This differs from most device calls here, which
        // take the device id first.
        return mDataAdapterInterface.delDevice(localBind, deviceId);
    }

    /**
     * 删除分组下的通道.
     * @param deviceId 设备Id
     * @param partId 收藏组织id
     * @param channels 分组下的通道号
     */
    @Override
    public void delChannelPart(final String deviceId, final int partId, final String channels) {
        mDataAdapterInterface.delChannelPart(deviceId, partId, channels);
    }

	@Override
	public boolean delOnlineOfflineMessages(final List<Long> messageIds, final String version,
			final String accpid) {
		
		return mDataAdapterInterface.delOnlineOfflineMessages(messageIds, version, accpid);
	}

	/**
	 * 删除方案
	 * @param schemeID 方案id
	 */
	@Override
	public int delScheme(final int schemeID) throws BusinessException {
		
		return mDataAdapterInterface.delScheme(schemeID);
	}

	/**
	 * 删除短视频分享
	 * @param ids 短视频id
	 */
	@Override
	public void delShortVideo(String ids) {
		mDataAdapterInterface.delShortVideo(ids);
	}

	@Override
	public void delUserSession(String userName, String sessionId) {
		mDataAdapterInterface.delUserSession(userName, sessionId);
	}

	/**
	 * 删除人员信息.
	 * @param pids 人员id
	 * @return true:成功，false:失败
	 */
	@Override
	public boolean deleteDoorPeople(final List<String> pids) {
		
		return mDataAdapterInterface.deleteDoorPeople(pids);
	}

	/**
	 * 删除人脸信息.
	 * @param repositoryID 仓库id
	 * @param personID 人员id
	 * @param personTypeID 类型id
	 * @return true:成功，false:失败
	 */
	@Override
	public boolean deleteFacePerson(final String repositoryID, final String personID, final String personTypeID) {
		
		return mDataAdapterInterface.deleteFacePerson(repositoryID, personID, personTypeID);
	}

	/**
     * 取消分享设备.
     * 
     * @param deviceId 设备Id
     * @param channel 通道Id
     */
    public void deleteSharedDevice(final String deviceId, final int channel) {

        mDataAdapterInterface.deleteSharedDevice(deviceId, channel);
    }

    /**
     * 删除频道.
     * @param groupId 分组id
     * @param streamId 通道路径
     * @return 是否成功
     */
    public boolean deleteSingleChannel(final String groupId,final String streamId) {
        return mDataAdapterInterface.deleteSingleChannel(groupId, streamId);
    }

    /**
	 * 门禁日志查询
	 * @param recordType
	 * @param dateType
	 * @param deviceIds
	 * @param accessControls
	 * @param startTime
	 * @param endTime
	 * @param pageSize
	 * @param pageIndex
	 * @param platFormDM
	 * @param personName
	 * @param pid
	 * @param authBarcode
	 * @param authoriFailedType
	 * @return
	 */	
	@Override
	public List<AccessControlLogInfo> expressloggetAccessControlLog(final int recordType,
				final int dateType, final List<String> deviceIds, final List<String> accessControls,
				final String startTime, final String endTime, final String pageSize, final String pageIndex,
				final String platFormDM, String personName, final String pid, final String authBarcode,
				final String authoriFailedType) {
		
		// Thirteen parameters forwarded in declared order. Many neighbouring ones are Strings
		// (startTime, endTime, pageSize, pageIndex, ...), so a swap compiles without error.
		// personName is the only non-final parameter, but this method does not reassign it.
		return mDataAdapterInterface.expressloggetAccessControlLog(recordType, dateType, 
				deviceIds, accessControls,startTime, endTime,pageSize,pageIndex, 
				platFormDM,personName,pid,authBarcode,authoriFailedType);
	}
    /**
	 * 可视对讲日志查询
	 * @param recordType
	 * @param callTypes
	 * @param startTime
	 * @param endTime
	 * @param pageSize
	 * @param pageIndex
	 * @param platFormDM
	 * @param groupCodes
	 * @return
	 */
	@Override
	public List<VideoTalkLogInfo> expressloggetVideoTalkLog(final int recordType,
				final int callTypes, final String startTime, final String endTime, final String pageSize,
				final String pageIndex, final String platFormDM, final String groupCodes) {
		
		// pageSize and pageIndex are Strings here, not ints as in most paged calls, and are
		// forwarded without parsing.
		return mDataAdapterInterface.expressloggetVideoTalkLog(recordType,callTypes, 
				startTime, endTime, pageSize, pageIndex, platFormDM, groupCodes);
	}

    /**
     * app意见反馈
     * 
     * @param suggest 意见内容
     * @return true:成功，false:失败
     */
    public boolean feedback(final String suggest) {
        return mDataAdapterInterface.feedback(suggest);
    }

    /**
     * 根据设备id获取服务器信息
     * 
     * @param deviceSN 设备id
     * @return ARSServerInfo 服务器信息
     */
    public ARSServerInfo getARServerInfo(final String deviceSN) {
        return mDataAdapterInterface.getARServerInfo(deviceSN);
    }

    /**
     * 获取安防广告的版本信息.
     * 
     * @return {@link AdverVersionInfo}
     */
    public AdverVersionInfo getAdverVersionInfo() {
        return mDataAdapterInterface.getAdverVersionInfo();
    }

    /**
     * 根据报警编码获取报警信息.无报警信息返回null.
     * 
     * @param alarmCode 报警编码
     * @return 报警消息详情
     */
    public AlarmMessageInfo getAlarmDetailByCode(String alarmCode) {
        return mDataAdapterInterface.getAlarmDetailByCode(alarmCode);
    }

    /**
     * app获取报警效果
     * 
     * @param userId 账号id
     * @param isSw 获取集中模式中交换机的状态(0--未定防，1--部分布防，2--完全布防,3--无配置)
     * @return 执行状态结果:0成功，其它为出错
     */
    public int getAlarmEffect(final String isSw, final String userId) {
        // The signature order is (isSw, userId) even though the javadoc lists userId first. Both
        // are Strings, so a swapped call compiles.
        return mDataAdapterInterface.getAlarmEffect(isSw, userId);
    }

    /**
     * 获取报警消息列表.
     * 
     * @param alarmType 按照报警类型过滤获取的报警信息.
     * @param deviceId 查询的设备ID
     * @param startTime 查询的开始时间. 为空在表示取最新的报警消息.
     * @param readType {{link #ReadType.UNREAD}} ：只查询未读消息; {{link #ReadType.READ}} :只查询已读消息. {{link #ReadType.ALL}} :所有.默认全部
     * @param count 查询的消息条数
     * @return 报警消息列表
     */
    public List<AlarmMessageInfo> getAlarmMessages(String alarmType, String deviceId,
            long startTime, AlarmMessageInfo.ReadType readType, String version, int count) {
        return mDataAdapterInterface.getAlarmMessages(alarmType, deviceId, startTime, readType, version, count);
    }

    @Override
    public String getAlarmModeConfig(final String userId, final String re, final String action) {
        // Pairs with setAlarmModeConfig, which takes the same (userId, re, action) plus
        // alarmcodes.
        return mDataAdapterInterface.getAlarmModeConfig(userId, re, action);
    }

    /**
     * 拓展模式-获取报警计划
     * 
     * @param scopeType 布撤防模式 all:全部,group:分组
     * @param alarmid 某个报警Id
     * @param scopeid 分组Id
     * @return 报警规则配置信息 eg: [{"id":3, "name":"服务器异常", "value":true}]
     */
    public List<AlarmPlanInfo> getAlarmPlanFromService(final String scopeType,
            final String alarmid, final String scopeid) {
        return mDataAdapterInterface.getAlarmPlanFromService(scopeType, alarmid, scopeid);
    }

   
    /**
     * 获取报警信息的处理过程.
     * 
     * @param alarmId 报警消息列表中 @{link AlarmMessageInfo} 的 mask 成员
     * @return {@link AlarmHandleInfo} 列表
     */
    public List<AlarmHandleInfo> getAlarmProcedures(final String alarmId) {
        return mDataAdapterInterface.getAlarmProcedures(alarmId);
    }

    /**
     * 根据用户ID获取其订阅状态.
     * 
     * @param userId 用户ID
     * @return {@link AlarmSubscribeStatus}
     */
    public AlarmSubscribeStatus getAlarmSubscribeStatus(final String userId) {
        return mDataAdapterInterface.getAlarmSubscribeStatus(userId);
    }

    /**
     * 获取报警视频URL
     * 
     * @param alarmTime 报警时间
     * @return 报警对应的视频URL列表
     */
    public List<AlarmVideoUrlInfo> getAlarmVideoUrl(long alarmTime) {
        return mDataAdapterInterface.getAlarmVideoUrl(alarmTime);
    }

    /**
     * 获取所有的存储计划
     * @return  List<OrderInfo>
     */
	@Override
	public List<OrderInfo> getAllStorageOrder() {
		return mDataAdapterInterface.getAllStorageOrder();
	}

    /**
     * 校验版本号.
     * 
     * @return {@link AppVersionInfo}
     */
    public AppVersionInfo getAppVersionInfo() {
        return mDataAdapterInterface.getAppVersionInfo();
    }

    
    /**
     * 获取共享设备授权列表.
     * 
     * @param tarDeviceId 设备Id
     * @param channel 设备通道
     * 
     * @return 共享设备授权列表对象
     */
    public List<ShareInfo> getAuthorityUserList(final String tarDeviceId, final int channel) {

        return mDataAdapterInterface.getAuthorityUserList(tarDeviceId, channel);
    }

    /**
     * 扩展获取呼吸灯状态{{{.
     * 
     * @param deviceId 设备id
     * @param type 0 频闪关，1 呼吸灯
     * @return 执行结果:1成功状态本地，0失败，其它接口错误码
     */
    public int getBreathingLight(final String deviceId, final String type) {
        
        // type is a String, not an int. The returned int comes straight from the delegate, and
        // this class does not map it to a boolean.
        return mDataAdapterInterface.getBreathingLight(deviceId, type);
    }
    
    /**
     * 获取灯亮状态{{{.
     * 
     * @param deviceId 设备id
     * @param type 1 预览（不存储），2 录像报警（存储）
     * @return 执行结果:1亮灯状态，0 熄灯状态，其它接口错误码
     */
    public int getBreathingLightByDahua3(final String deviceId, final String type) {
        
        return mDataAdapterInterface.getBreathingLightByDahua3(deviceId, type);
    }
	
	
	  /**
     * 平台地图获取树状通道{{{.
     *
     * @return 数据
     */
	@Override
	public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
		// Returns the delegate's map as is. setChannelPointsMapOutSide passes a caller's map the
		// other way.
		return mDataAdapterInterface.getCacheChannelPointsMap();
	}
	    /**
     * 通话日志查询
     * 
     * @param ssid 服务器id
     * @param callType 接通情况 0接通 1未接通
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param devices 设备列表
     * @return 呼叫列表
     */
    public List<VideoTalkInfo> getCallLogList(final String ssid, final String callType,
            final String startTime, final String endTime, final List<String> devices) {
        return mDataAdapterInterface.getCallLogList(ssid, callType, startTime, endTime, devices);
    }


    /**
	 * 获取手机本机号码.
	 * 
	 * @return 手机本机号码
	 */
	public String getCallNumber() {
		return mDataAdapterInterface.getCallNumber();
	}
    
    /**
     * 查询频道分组状态.
     * @param deviceId 设备id
     * @param groupId 分组id
     * @return String
     */
    public String getChannelPartStatus(final String deviceId, final int groupId) {
        
        return mDataAdapterInterface.getChannelPartStatus(deviceId, groupId);
    }
    
    /**
     * app获取客户端登录历史信息
     * 
     * @param pageNum 页码
     * @return 客户端登录历史信息列表
     */
    public List<ClientLoginInfo> getClientLoginInfo(final int pageNum) {
        return mDataAdapterInterface.getClientLoginInfo(pageNum);
    }
    
    /**
     * 给拓展接口视频分享获取评论.
     * @param videoShareInfo 视频分享信息
     * @param startIndex 索引
     * @param maxCount 最大数量
     * @return 评论列表
     */
    public List<CommentInfo> getComments(final VideoShareInfo videoShareInfo, final long startIndex,
            final int maxCount) {
        
        // startIndex is a long while maxCount is an int. Both are forwarded unchanged.
        return mDataAdapterInterface.getComments(videoShareInfo, startIndex, maxCount);
    }
   
    /**
     * 获取已经连接的wifi.
     * 
     * @param deviceSN 设备ID
     * @return 已经连接的无线wifi
     */
    public WifiInfo getConnectedWifi(final String deviceSN) {

        return mDataAdapterInterface.getConnectedWifi(deviceSN);
    }
    
    /**
     * 按通道查询统计数据（进，出，停留）.
     * final String deviceId 设备id
     * final String channel 通道号
     * final List<String> ruleIds 规则id
     * @return PassengerFlowInfo
     */
	@Override
	public PassengerFlowInfo getCountsDataByChannels(final String deviceId, final String channel,
			final  List<String> ruleIds) {
		
		return mDataAdapterInterface.getCountsDataByChannels(deviceId, channel, ruleIds);
	}
	
    /**
     * 按规则查询某部分的统计数据（进，出，停留）.
     * final String deviceId 设备id
     * final String channel 通道号
     * final int  ruleId 规则id
     * @return PassengerFlowInfo
     */
	@Override
	public PassengerFlowInfo getCountsDataByRule(final String deviceId, final String channel,
			final int ruleId) {
		
		return mDataAdapterInterface.getCountsDataByRule(deviceId, channel, ruleId);
	}

    public VictoryKey getCurrentMediaVK(String id){
        // Public but not marked @Override, like several other pass-throughs here. It still has to
        // match an interface method, because the call compiles against DataAdapterInterface.
        return mDataAdapterInterface.getCurrentMediaVK(id);
    }
    
	/**
	 * 获取DPSDK实体的句柄.
	 * @return DPSDK实体的句柄
	 * @throws BusinessException
	 */
    public long getDPSDKEntityHandle()throws BusinessException {
        // Declares BusinessException, so a checked failure from the delegate reaches the caller
        // unchanged.
        return mDataAdapterInterface.getDPSDKEntityHandle();
    }
    

    /**
     * 获取部门详情信息.
     * 
     * @param deptId 部门id
     * @return 部门对象详细信息
     */
    public DeptGroupInfo getDeptDetailedInfo(String deptId) {
        return mDataAdapterInterface.getDeptDetailedInfo(deptId);
    }

    /**
     * 获取部门信息.
     * 
     * @param deptId 部门id
     * @return 部门列表
     */
    public List<DeptGroupInfo> getDeptInfos(String deptId) {
        return mDataAdapterInterface.getDeptInfos(deptId);
    }

    /**
     * 获取部门用户信息.
     * 
     * @param convertCond 以何种方式进行筛选，包括部门ID，fetchCond以及状态.
     * @param fetchCond 检索条件，包括昵称和账号.
     * @param pageIndex 当前页
     * @param pageSize 页面大小
     * @return 部门用户列表
     */
    public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition convertCond,
            DeptUserInfosCondition fetchCond, int pageIndex, int pageSize) {
        return mDataAdapterInterface.getDeptUserInfos(convertCond, fetchCond, pageIndex, pageSize);
    }

    /**
     * 获取设备历史信息.
     * @param mask 掩码 设备资源类型(1-二维码、2-sn、4-mac，以上选项可以或在一起，最多选取其中三个)
     * @param cond 参考掩码
     * @param sort 时间排序，1表示顺序，0表示逆序
     * @param count 查询的条数
     * @return 设备历史信息
     */
    public DeviceHistoryInfo getDeviceHistoryInfo(final List<String> mask, final String cond,
            String sort, final String count) {
        
        return mDataAdapterInterface.getDeviceHistoryInfo(mask, cond, sort, count);
    }

    /**
     * 获取设备列表.
     * @return 设备列表信息
     */
    public DeviceWithChannelList getDeviceList() {

        // No-argument overload. The list-of-ids and paged overloads below each forward to their
        // own delegate method.
        return mDataAdapterInterface.getDeviceList();
    }

    @Override
    public DeviceWithChannelList getDeviceList(final List<String> deviceIds) {
        // The List<String> overload. The paged overload below takes an ArrayList<String> of device
        // types. A call passing an ArrayList with only one argument still resolves here, because
        // the paged overload needs six arguments.
        return mDataAdapterInterface.getDeviceList(deviceIds);
    }

    @Override
    public DeviceWithChannelList getDeviceList(final ArrayList<String> deviceTypes, final boolean isGroup,
            final String groupId, final int pageIndex, final int pageSize, final String version) {
        // Paged overload: the argument order is (deviceTypes, isGroup, groupId, pageIndex,
        // pageSize, version), with pageIndex before pageSize.
        return mDataAdapterInterface.getDeviceList(deviceTypes, isGroup, groupId, pageIndex, pageSize, version);
    }

    /**
     * 根据通道列表获取设备列表
     * 
     * @param channelList 通道列表
     * @return 设备列表信息
     */
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelList) {
        return mDataAdapterInterface.getDeviceListByChannelList(channelList);
    }

    /**
     * 获取设备登录服务器的令牌.
     * 
     * @return 设备登录服务器令牌
     */
    public String getDeviceToken() {
        return mDataAdapterInterface.getDeviceToken();
    }

    /**
     * 获取设备音量{{{.
     * 
     * @param deviceId id
     * @param channel 1 预览（不存储），2 录像报警（存储）
     * @return SoundInfo
     */
    public List<SoundInfo> getDeviceVolume(final String deviceId, final String channel) {
        
        return mDataAdapterInterface.getDeviceVolume(deviceId, channel);
    }
    
    /**
     * 获取所有门禁部门.
     * @param beDevice 否属于设备
     * @return 部门列表
     */
    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(final String beDevice) {
        
        return mDataAdapterInterface.getDoorDepartment(beDevice);
    }

    /**
     * 获取人员详细信息.
     * @param pid 人员信息
     * @return 人员信息
     */
	@Override
	public DoorPersonDetailInfo getDoorPeopleDetail(final String pid) {
		
		return mDataAdapterInterface.getDoorPeopleDetail(pid);
	}

	/**
	 * 获取所有人员列表信息.
	 * @param pageIndex 当前页
	 * @param pageSize 页大小
	 * @return 所有人员列表
	 */
	@Override
	public List<DoorPersonInfo> getDoorPeopleList(final int pageIndex, final int pageSize) {
		
		return mDataAdapterInterface.getDoorPeopleList(pageIndex, pageSize);
	}

	/**
	 * 获取所有人员图片.
	 * @param pageIndex 分页信息
	 * @param pageSize 分页大小
	 * @param pid 人员id
	 * @return 图片列表
	 */
	@Override
	public List<DoorPersonPiclInfo> getDoorPersonPicList(final int pageIndex,
			final int pageSize, final List<String> pid) {
		
		return mDataAdapterInterface.getDoorPersonPicList(pageIndex, pageSize, pid);
	}

	/**
	 * 平台地图配置信息.
	 * @return 信息
	 */
	@Override
	public EMapConfigInfo getEMapConfigInfo() {
		
		return mDataAdapterInterface.getEMapConfigInfo();
	}

    /**
     * 获取人员信息.
     * @param personID 人员id
     * @param repositoryID 仓库id
     * @return 人员信息
     */
	@Override
	public FacePersonInfo getFacePersonDetail(final String repositoryID, final String personID) {
		
		// repositoryID comes before personID in the signature, although the javadoc lists them the
		// other way round. Both are Strings.
		return mDataAdapterInterface.getFacePersonDetail(repositoryID, personID);
	}
    
    /**
     * 设备人员类型查询.
     * @param facetypeid 人员类型id
     * @return 人员类型列表
     */
	@Override
	public List<FacePersonType> getFacePersonTypes(final String facetypeid) {
		
		return mDataAdapterInterface.getFacePersonTypes(facetypeid);
	}

    /**
     * 获取授权的用户列表.
     * @return 授权用户列表
     */
    public List<FavShareUserInfo> getFavShareUsers() {
        return mDataAdapterInterface.getFavShareUsers();
    }

    /**
     * 获取单帧存储参数.
     * @param chnId 通道id
     * @param statusType 存储类型：0 关闭，1,2,3：存储间隔
     * @return 获取到的状态值
     */
	@Override
	public boolean getFrameParameters(final String chnId, final int statusType) {
		
		// Despite the "get" name, this takes the statusType as input and returns only a boolean
		// from the delegate.
		return mDataAdapterInterface.getFrameParameters(chnId,statusType);
	}

    /**
     * 获取网关信息.
     * 
     * @param deviceId 设备Id
     * @return 网关信息
     */
    public DeviceGatewayInfo getGatewayInfo(final String deviceId) {

        return mDataAdapterInterface.getGatewayInfo(deviceId);
    }
    
    public List<String> getGloblalChannels() {
        return mDataAdapterInterface.getGloblalChannels();
    }
    
    /**
     * 组件设置获取开关状态
     * @return 开关状态
     */
	@Override
	public String getGloblalOpen() {
		return mDataAdapterInterface.getGloblalOpen();
	}
    
    /**
     * 获取历史轨迹数据
     * @param giningid 设备id
     * @param alodatasta 起始时间
     * @param alodataend 结束时间
     * @return 轨迹列表经纬度和类型
     */
	@Override
	public List<EMapPoint> getHistoryGisinfo(final String giningid, final String alodatasta,
			final String alodataend, final int mapid) {
		
		// mapid is an int here, while queryGratingChannels and queryGratingChildMaps take the map
		// id as a String.
		return mDataAdapterInterface.getHistoryGisinfo(giningid, alodatasta, alodataend, mapid);
	}
    
    /**
     * 扩展接口，根据来源获取最后一条报警信息.
     * @param objectNo 报警设备唯一编号，即报警设备的objectNo
     * @return 报警消息对象
     */
    public AlarmMessageInfo getLastAlarmBySourceId(final String objectNo) {

        return mDataAdapterInterface.getLastAlarmBySourceId(objectNo);
    }
 
    /**
     * 获取地图服务器地址
     * @return String
     */
    public String getMapServerAddress(){
        return mDataAdapterInterface.getMapServerAddress();
    }

    /**
     * 获取地图服务器信息
     * @return MapServerInfo
     */
    public MapServerInfo getMapServerInfo(final boolean isMap50){
        // The boolean picks between delegate behaviours. This class forwards it without
        // interpreting it.
        return mDataAdapterInterface.getMapServerInfo(isMap50);
    }
    
    public List<VictoryKey> getMediaVKs(String deviceID,long startTime,long endTime){
        return mDataAdapterInterface.getMediaVKs(deviceID,startTime,endTime);
    }
    
    public List<MenuItem> getMenuAuths(String moduleType){
        return mDataAdapterInterface.getMenuAuths(moduleType);
    }
    
    /**
     * 获取我的分享视频列表.
     *
     * @param type 分享类型
     * @return  分享视频信息
     */
    public List<ShareVideoInfo> getMineShareVideoInfo(final ShareVideoInfo.ShareType type)
            throws BusinessException {
        return mDataAdapterInterface.getMineShareVideoInfo(type);
    }

	@Override
	public List<PowerInfo> getMonthPowerConsumption(final int modeType, final List<String> devices) {
		
		return mDataAdapterInterface.getMonthPowerConsumption(modeType,devices);
	}

    public boolean getNewsList(){
        // Returns a boolean, not a list. The result is whatever the delegate reports.
        return mDataAdapterInterface.getNewsList();
    }
	@Override
	public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(final long ts,
			final int count, final String devcieId, final String version) {
		
		// The device id parameter is spelled devcieId and is forwarded as the third argument,
		// after ts and count.
		return mDataAdapterInterface.getOnlineOfflineMessages(ts, count, devcieId, version);
	}

	/**
	 * 获取平台信息.
	 * @return PlatformInfo
	 */
	@Override
	public PlatformInfo getPlatform() {
		
		return mDataAdapterInterface.getPlatform();
	}

	/**
	 * 获取平台类型.
	 * @return 平台类型
	 */
	@Override
	public int getPlatformType() {
		
		return mDataAdapterInterface.getPlatformType();
	}

    /**
     * 获取耗电能比.
     * 
     * @param tarDeviceIds 设备Ids
     * 
     * @return 电能比
     */
    public PowerStatisticsInfo getPowerConsumption(final List<String> tarDeviceIds) {
        
        return mDataAdapterInterface.getPowerConsumption(tarDeviceIds);
    }
    
    /**
     * 获取电量.
     * 
     * @param deviceId deviceSN
     * @param type type
     * @return result
     */
    public int getPowerPercent(final String deviceId, final String type) {
        return mDataAdapterInterface.getPowerPercent(deviceId, type);
    }


    /**
	 * 根据设备ID、通道ID、码流类型、媒体传输协议获取视频播放地址.
	 * 
	 * @param deviceId 设备ID
	 * @param channelId 通道ID
	 * @param videoStreamType 码流类型
	 * @param transmitType
	 *            {@link com.android.business.entity.DataDefine.PlayConstant.TransmitType}
	 * @return 实时播放地址
	 */
	public String getRealVideoPlayAddress(final String deviceId, final String channelId,
			final int videoStreamType, final int transmitType) {
		// videoStreamType and transmitType are both ints in that order. A swap compiles without
		// error.
		return mDataAdapterInterface.getRealVideoPlayAddress(deviceId, channelId, videoStreamType, transmitType);
	}

	/**
	 * 根据给出的查询条件获取录像播放地址，返回的播放地址的流类型与给出的录像查询信息一致.
	 * 
	 * @param deviceId 设备ID
	 * @param channelId 通道ID
	 * @param recordType
	 *            {@link com.android.business.entity.DataDefine.PlayConstant.RecordType}
	 * @return 录像播放地址
	 */
	public String getRecordPlayAddress(final String deviceId, final String channelId,
			final int recordType) {
		// Three-argument overload without a time range. The five-argument overload below takes
		// startTime and endTime before recordType.
		return mDataAdapterInterface.getRecordPlayAddress(deviceId, channelId, recordType);
	}

    @Override
    public String getRecordPlayAddress(final String deviceId, final String channelId, final long startTime,
            final long endTime, final int recordType) {
        // Time range overload: startTime comes before endTime, and both are longs. This class does
        // not check that start is not after end.
        return mDataAdapterInterface.getRecordPlayAddress(deviceId, channelId, startTime, endTime, recordType);
    }


	 /**
     * sdk多身份使用情况.
     * @return 使用情况
     */
    public String getReusedStatus(){
        return mDataAdapterInterface.getReusedStatus();
    } 	  

    /**
     * 获取规则列表.
     * @return 规则列表
     */
	@Override
	public List<PassengerRuleInfo> getRuleList(final int pageIndex, final int pageSize,final String devicesType) {
		
		// pageIndex comes before pageSize here, the reverse of accessVideoShareList.
		return mDataAdapterInterface.getRuleList(pageIndex, pageSize, devicesType);
	}

   
    /**
     * 获取方案详情
     * @param planID 方案id
     * @return AlarmSchemeDetail
     */
	@Override
	public AlarmSchemeDetail getSchemeDetail(final int planID) throws BusinessException {
		
		return mDataAdapterInterface.getSchemeDetail(planID);
	}

	/**
	 * 获取方案列表.
	 * @return 方案列表
	 */
	@Override
	public List<SchemeBaseInfo> getSchemeList() {
		
		return mDataAdapterInterface.getSchemeList();
	}


    /**
     * 根据服务名称获取其服务地址，如MPU、MTS等.
     * 
     * @param svrCode 服务名称，如MPU、MTS等
     * @return String 服务器地址，格式为ip:port
     */
    public String getServerAddress(String svrCode) {
        return mDataAdapterInterface.getServerAddress(svrCode);
    }
    

    /**
     * 获取服务状态.
     * @return String
     */
    @Override
    public String getServiceStatus() {
        
        return mDataAdapterInterface.getServiceStatus();
    }

    /**
     * 获取分享用户列表.
     * @param taruserid 用户id
     * @return  用户列表
     */
    public ArrayList<ShareInfo> getShareUserList(String taruserid,int fildtype){
        // Returns ArrayList, not List, so callers may rely on the concrete type.
        return mDataAdapterInterface.getShareUserList(taruserid,fildtype);
    } 
    	/**
	 * 通过报警类型获取报警来源ID.
	 * @param srcId 来源id
	 * @param alarmType 报警类型
	 * @param deviceType 设备类型
	 * @param deviceMode 设备方式
	 * @return 来源id
	 */
	public String getSourceIdByAlarmType(final String srcId, final int alarmType,
				final int deviceType, final int deviceMode, final AlarmSrcType srcType) {
		
		// srcType is forwarded as the last argument. Its type is resolved unqualified from this
		// package.
		return mDataAdapterInterface.getSourceIdByAlarmType(srcId, alarmType, 
				deviceType, deviceMode, srcType);
	}

    /**
	 * 获取设备的存储计划
	 * @param deviceID 设备id
	 * @param channelID 通道id
	 * @return  OrderInfo
	 */
	@Override
	public OrderInfo getStorageOrder(final String deviceID, final String channelID) {
		
		return mDataAdapterInterface.getStorageOrder(deviceID, channelID);
	}
    
    /**
     * 获取系统消息列表.
     * 
     * @param ts 起始时间
     * @param count 取的记录条数
     * @return 系统消息列表
     */
    public List<SystemMessageInfo> getSystemMessages(final long ts, final int count) {
        return mDataAdapterInterface.getSystemMessages(ts, count);
    }
    
    /**
     * 获取对讲地址.
     * 
     * @param id ID
     * @param type 类型
     * @return  对讲地址
     */
    public String getTalkPlayAddress(final String id, final int type) {
        return mDataAdapterInterface.getTalkPlayAddress(id, type);
    }

    /**
     * 由设备Id获取UUID.
     * 
     * @param deviceId 设备Id
     * @return UUID
     */
    public String getUUIdByDevId(final String deviceId) {
        return mDataAdapterInterface.getUUIdByDevId(deviceId);
    }
    
    /**
     * 获取未读报警消息个数.
     * @return int
     */
	@Override
	public int getUnreadAlarmMessageNumber() {
		
		return mDataAdapterInterface.getUnreadAlarmMessageNumber();
	}
    
    /**
     * 获取升级进度.
     * 
     * @param deviceId 设备Id
     * @return 升级进度信息
     */
    public UpgradeInfo getUpgradeProgress(final String deviceId) {
        return mDataAdapterInterface.getUpgradeProgress(deviceId);
    }
    /**
     * 根据用户ID列表获取用户详情信息.
     * 
     * @param userIdList 用户id列表
     * @return 用户信息
     */
    public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> userIdList) {
        return mDataAdapterInterface.getUserDetailedInfos(userIdList);
    }

    /**
     * 查询权限点
     * 
     * @return MenuRightInfo 权限信息
     */
    public MenuRightInfo getUserGetMenuRights() {
        return mDataAdapterInterface.getUserGetMenuRights();
    }

    /**
     * 获取用户信息.
     * 
     * @return 用户信息
     */
    public UserInfo getUserInfo() {

        return mDataAdapterInterface.getUserInfo();
    }

    /**
     * 获取用户所属的组织编号.
     * @return  PltOrgUserInfo
     */
    public PltOrgUserInfo getUserOrg() throws BusinessException{
        return mDataAdapterInterface.getUserOrg();
    }

    @Override
    public List<ShareVideoInfo> getUserShareVideoInfo(final UserInfo userInfo, final ShareVideoInfo.ShareType type)
            throws BusinessException {
        // Declares BusinessException and passes it through, like getMineShareVideoInfo.
        return mDataAdapterInterface.getUserShareVideoInfo(userInfo, type);
    }

	/**
     * 用户订阅配置信息
     * 
     * @return String
     */
    public String getUserSubscribeStatus() {
        
        return mDataAdapterInterface.getUserSubscribeStatus();
    }
    /**
     * 根据资源ID获取关联用户.
     * @param resourceIds 资源id
     * @return 用户id列表
     */
	@Override
	public List<String> getUsersByResourceId(final String resourceIds) {
		
		return mDataAdapterInterface.getUsersByResourceId(resourceIds);
	}

    @Override
    public List<UserInfo> getUsersTree() {
        return mDataAdapterInterface.getUsersTree();
    }

    @Override
    public boolean getValidCode(final String phone) {
        return mDataAdapterInterface.getValidCode(phone);
    }

    /**
     * 获取报警对应的视频id.
     * 
     * @param alarmCode 报警编码
     * @return 视频id列表
     */
    public List<String> getVideoIds(final String alarmCode) {
        return mDataAdapterInterface.getVideoIds(alarmCode);
    }

    /**
     * 给拓展接口视频分享查看详情.
     * 
     * @param videoShareInfo 视频分享信息
     * @return 视频分享详情
     */
    public VideoShareInfo getVideoShareDetail(final VideoShareInfo videoShareInfo, final int index,
            final int count, final String version) {
        return mDataAdapterInterface.getVideoShareDetail(videoShareInfo, index, count, version);
    }

    /**
     * 获取视频分享信息.
     * 
     * @param pageSize 大小
     * @param pageIndex 当前页
     * @param taintType 视频分享类型
     * @param serviceType 服务类型
     * @param queryCond 查询条件
     * @return 视频分享信息
     */
    public List<VideoShareInfo> getVideoShareInfos(final int pageSize, final int pageIndex,
            final VideoShareInfo.VideoType[] taintType, final VideoShareInfo.CategoryType serviceType,
            final VideoShareInfo.QueryCondition[] queryCond) {
        return mDataAdapterInterface.getVideoShareInfos(pageSize, pageIndex, taintType, serviceType, queryCond);
    }
    
    /**
     * 获取视频地址.
     * 
     * @param shareInfo 存放视频分享信息和结果
     */
    public void getVideoShowUrl(final VideoShareInfo shareInfo) {
        // Void overload: the result is written into the passed shareInfo by the delegate, so the
        // same object has to be read afterwards. The long overload below returns the url instead.
        mDataAdapterInterface.getVideoShowUrl(shareInfo);
    }

    @Override
    public String getVideoShowUrl(final long videoId) {
        // Returns the url directly for a numeric id, unlike the void overload above.
        return mDataAdapterInterface.getVideoShowUrl(videoId);
    }

    /**
     * 获取Wifi列表.
     * @param deviceSN 设备ID
     * @return wifi列表
     */
    public ArrayList<WifiInfo> getWifiList(final String deviceSN) {

        return mDataAdapterInterface.getWifiList(deviceSN);
    }

    /**
     * 报警推送上来处理.
     * @return true:成功，false:失败
     */
	@Override
	public boolean handleDoorAlarm(final String id, final String url, final int type,
			final String pid, final List<String> factors) {

		return mDataAdapterInterface.handleDoorAlarm(id, url, type, pid, factors);
	}
	
	/**
     * 判断用户是否有某个权限.
     *
     * @param menuId 权限id
     * 
     * @return true 有，false 无
     */
    public boolean hasMenuRight(final String menuId) {
        return mDataAdapterInterface.hasMenuRight(menuId);
    }
    
    /**
     * 初始化报警类型列表.
     */
    public void initAlarmTypesFromConfig(final List<AlarmTypeGroupInfo> types) {
        mDataAdapterInterface.initAlarmTypesFromConfig(types);
    }
    
    /**
     * 初始化环境变量配置.
     */
    @Override
    public void initEnvironmentInfo(final EnvironmentInfo info) {
        
        mDataAdapterInterface.initEnvironmentInfo(info);
    }
    /**
     * 初始化sd卡.
     * 
     * @param deviceID 设备ID
     * @param channelID 通道ID
     * @return 是否成功
     */
    public boolean initSdcard(final String deviceID,final int channelID){
        return mDataAdapterInterface.initSdcard(deviceID, channelID);
    }
    
    /**
     * 拓展模式--初始化服务器地址.
     * 
     * @param serverAddress 服务器地址
     * @param serverPort 服务器端口
     */
    public void initServer(final String serverAddress, final int serverPort) {
        mDataAdapterInterface.initServer(serverAddress, serverPort);
    }
    /**
     * 邀请加入当前会议.
     * @param info 邀请信息
     * @return CallConnectInfo
     */
	@Override
	public CallConnectInfo inviteVtCall(final InviteVtCallInfo info) {
		
		return mDataAdapterInterface.inviteVtCall(info);
	}
    
    /**
     * 判断设备是否存在.
     *
     * @param deviceId 设备Id
     * @return true:存在，false:不存在
     */
    public boolean isExist(final String deviceId) {
        return mDataAdapterInterface.isExist(deviceId);
    }
    
	/**
	 * 查询视频分享是否存在视频广场.
	 * @param shareIDs 分享id
	 * @param type 资源类型标识
	 * @return 分享状态
	 */
	@Override
	public ShareStateInfo isShowedToVideoSquare(final String shareIDs, final int type) {
		
		return mDataAdapterInterface.isShowedToVideoSquare(shareIDs, type);
	}

    /**
     * 获取收藏通道列表.
     * @param favOrgId 收藏组织id
     * @return 收藏通道列表
     */
    public List<FavChannelInfo> loadFavChannels(final String favOrgId) {
        return mDataAdapterInterface.loadFavChannels(favOrgId);
    }

    /**
     * 获取收藏列表.
     * @return 收藏列表
     */
    public List<FavOrgInfo> loadFavOrgs(){
        return mDataAdapterInterface.loadFavOrgs();
    }

    /**
     * SDK认证登录.
     *
     * @param serverAddress 服务器地址
     * @param userName 用户名
     * @param password 用户密码
     * @param port 端口
     * @param type 1密码模式 2 oauth2模式
     * 
     * @return 用户信息
     */
    public UserInfo login(final String serverAddress, final String userName, final String password,
            final String port, final int type) {
        // port is a String here but an int in connectSCS and initServer.
        return mDataAdapterInterface.login(serverAddress, userName, password, port, type);
    }

    /**
     * 注销.
     *
     * @return true:成功，false:失败
     */
    public boolean logout() {
        return mDataAdapterInterface.logout();
    }

    /**
	 * 标记报警消息已读状态
	 * @param alarmCodes 报警编码
	 * @param readType 已读类型
	 * @return 是否成功
	 */
	@Override
	public boolean markAlarmMessages(final String dateType, final String version,
			final List<Long> alarmCodes, final AlarmMessageInfo.ReadType readType) {
		return mDataAdapterInterface.markAlarmMessages(dateType, version, alarmCodes, readType);
	}

	/**
	 * 修改电子地图图层配置.
	 * @param gratinghid 配置id
	 * @param gratingstatus 状态
	 */
	@Override
	public void modifyGratingMap(final int gratinghid, final GratingMap gratingstatus) {
		 // There is a leading extra space before the call. It is still a plain void forward with
		 // no result.
		 mDataAdapterInterface.modifyGratingMap(gratinghid, gratingstatus);
	}

	
    /**
     * oauth2认证.
     * @param pubkey 公钥
     * @param STCode 应用凭证
     * @param AppSign 签名
     * @param STType 应用类型
     * @param SysCode 系统代码
     * @return UserInfo
     */
    public UserInfo oauthLogin(final String pubkey, final String STCode, 
            final String AppSign, final String STType, final String SysCode,final String OpenID) {
        return mDataAdapterInterface.oauthLogin(pubkey, STCode, AppSign, STType, SysCode, OpenID);
    }
    
    /**
     * 云台控制.
     * 
     * @param directType 方向
     * @param deviceId 设备Id
     * @param channelSeq 通道Id
     * @param stop 是否停止
     * 
     * @return 执行结果
     */
    public int operatePTZ(final ChannelInfo.PtzOperation directType, final String deviceId,
            final int channelSeq, final boolean stop) {
        // The PTZ direction comes first, then deviceId and an int channelSeq. controlPTZ uses a
        // String channelId and different parameters, so the two calls are not interchangeable.
        return mDataAdapterInterface.operatePTZ(directType, deviceId, channelSeq, stop);
    }

    /**
     * 云台控制预置点.
     * 
     * @param type 行为
     * @param deviceId 设备Id
     * @param channelSeq 通道
     * @param presetIndex 预置点序号
     * @param presetName 预置点命名
     * 
     * @return 执行结果
     */
    public int operatePtzPrePoint(final PtzPrePointInfo.PtzPrePointOperation type, final String deviceId,
            final int channelSeq, final String presetIndex, final String presetName) {
        return mDataAdapterInterface.operatePtzPrePoint(type, deviceId, channelSeq, presetIndex, presetName);
    }


    /**
     * 配置灯光频闪
     * 
     * @param index 灯光频闪动作,可配置值：0:关闭；1:打开
     * @param status 灯光频闪状态
     * @param times 灯光频闪次数
     * @param model 灯光频闪模式
     */
    public void operateSitPosition(final String deviceId, final int index, final int status, final int times,
            final int model,final int channelCount, final int volume , final String records) {
        // Eight values forwarded in order. index, status, times, model, channelCount and volume
        // are all ints, so any swap among them compiles.
        mDataAdapterInterface.operateSitPosition(deviceId, index, status, times, model, channelCount, volume , records);
    }

    /**
     * 配置灯光频闪.
     * @param guid 唯一标识
     * @param siteid 站点id
     * @param stationid 站点标识
     * @param strategy 配置策略
     * @param status 开启状态
     */
	@Override
	public void operateSitPostion(final String guid, final String siteid, final String stationid,
			final String strategy, final String status) {
		
		// All five are Strings, so their order is the only thing tying each value to its meaning.
		mDataAdapterInterface.operateSitPostion(guid, siteid, stationid, strategy, status);
	}
    
    /**
     * 查询报警消息列表.
     * 
     * @param startTime 查询的开始时间.
     * @param endTime 查询的结束时间.
     * @return 报警消息列表
     */
    public List<AlarmMessageInfo> queryAlarm(final String mask, final int pageIndex, final int pageSize,
            final long startTime, final long endTime, final List<Integer> alarmTypes,
            final List<Integer> alarmLevels, final int handleStat, final int sortType) {
        // The lists of types and levels are forwarded by reference. An empty or null list is
        // passed as is.
        return mDataAdapterInterface.queryAlarm(mask, pageIndex, pageSize, startTime, endTime, alarmTypes,
                alarmLevels, handleStat, sortType);
       
    }

    /**
     * 报警图片需要的FTP信息.
     * @return FtpServerInfo
     */
	@Override
	public FtpServerInfo queryAlarmImageFtpInfo() {
		
		return mDataAdapterInterface.queryAlarmImageFtpInfo();
	}

    /**
     * 获取报警录像
     * @param mask 报警消息的视频录像MASK
     * @return 录像列表
     * @throws BusinessException 业务层抛出的异常
     */
	@Override
	public List<RecordInfo> queryAlarmRecord(String mask) throws BusinessException {
		
		return mDataAdapterInterface.queryAlarmRecord(mask);
	}

	/**
     * 查询某个规则的详细信息.
     * 
     * @param iChannelID 规则ID
     * @return PassengerRuleInfo 规则详细信息
     */
    public PassengerRuleInfo queryAlarmRuleDetailById(final int iChannelID) {
        
        // The parameter is named iChannelID but the javadoc calls it a rule id. It is forwarded
        // unchanged as an int.
        return mDataAdapterInterface.queryAlarmRuleDetailById(iChannelID);
    }

    /**
     * 查询规则.
     * @return 规则列表
     */
    public List<PassengerRuleInfo> queryAlarmRules() {
        
        return mDataAdapterInterface.queryAlarmRules();
    }

    /**
     * 查询停留超时报警规则.
     * @param deviceSN 设备sn
     * @return 停留超时报警规则
     */
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(final String deviceSN) {

        return mDataAdapterInterface.queryAlarmStayNumberRuleInfo(deviceSN);
    }
    

    /**
     * 获取告警类型.
     * 
     * @param userId 用户id
     * 
     * @return 告警类型
     */
    public List<AlarmTypeGroupInfo> queryAlarmTyps(final String userId) {
        return mDataAdapterInterface.queryAlarmTyps(userId);
    }

    /**
     * 查询访客{@link VisitorInfo}信息
     * @return {@link VisitorInfo} 列表
     */
    public List<VisitorInfo> queryAppUserVisitorRecords() {

        return mDataAdapterInterface.queryAppUserVisitorRecords();
    }

	/**
	 * 拓展模式-获取电子地图下通道统计数.
	 * @param entity 查询基本数据结构
	 * @return  通道数量
	 */
	@Override
	public int queryChannelCounts(final EMapQueryEntity entity) {
		
		return mDataAdapterInterface.queryChannelCounts(entity);
	}

    public int queryChannelStatus(String serial,int channelID){
        // serial comes before channelID, and the channel is an int here.
        return mDataAdapterInterface.queryChannelStatus(serial, channelID);
    }
    /**
   	 * 云录像查询
   	 * @param deviceID 设备id
   	 * @param channelID 通道号
   	 * @param startTime  开始时间
   	 * @param endTime 结束时间
   	 * @param type 录像类型
   	 * @return 录像列表
   	 */
   	@Override
   	public ArrayList<RecordInfo> queryCloudRecord(final String deviceID, final String channelID, final long startTime,
   				final long endTime, final RecordInfo.RecordEventType type, final int pageIndex, final int count) {
   		
   		// Argument order is (deviceID, channelID, startTime, endTime, type, pageIndex, count).
   		return mDataAdapterInterface.queryCloudRecord(deviceID, channelID, 
   					startTime, endTime, type, pageIndex, count);
   	}

	/**
	 * 云录像月查询
	 * @param deviceID 设备id
	 * @param channelID 通道号
	 * @param year 年份
	 * @param month 月份
	 * @return 录像月数据
	 */
	@Override
	public boolean[] queryCloudRecordMask(final String deviceID, final String channelID, final int year,
			final int month) {
		
		// Returns the delegate's boolean array as is. This class neither checks its length against
		// the month nor copies it.
		return mDataAdapterInterface.queryCloudRecordMask(deviceID, channelID, year, month);
	}

    /**
     * 获取指定集群下点位
     * @param codes 集群编码
     * @return 指定集群下点位信息
     */
    public List<EMapChannelPoint> queryClusterChannels(String codes){
        return mDataAdapterInterface.queryClusterChannels(codes);
    }
    

    /**
     * 获取设备列表.
     * @param device 设备类型列表
     * @param isGroup 是否使用分组方式显示设备.
     * @return 设备列表信息
     */
    public DeviceWithChannelList queryDeviceList(ArrayList<String> device, boolean isGroup){

        return mDataAdapterInterface.queryDeviceList(device, isGroup);
    }

    /**
     * 获取字典表.
     * @param dicType 筛选条件，code为前缀，自动查询所有与之相符的code
     * @param location 字典表编码
     * @return 字典表信息
     */
    public List<PltmDictionaryInfo> queryDictionary(final String dicType, final String location) {
        return mDataAdapterInterface.queryDictionary(dicType, location);
    }

    /**
     * 获取门禁报警信息.
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 报警列表
     */
    public List<DoorQueryAlarmInfo> queryDoorAlarm(final String mask, final List<String> types,
            final List<String> status, final long startTime, final long endTime, final int pageIndex,
            final int pageSize){
        
        return mDataAdapterInterface.queryDoorAlarm(mask, types, status, startTime, endTime, pageIndex, pageSize);
    }
    
    /**
     * 根据通道Id查询通道信息.
   	 * @param channelid 通道id
   	 * @param isgis 是否是gis
   	 * @return 通道点位信息
   	 */
   	
	@Override
	public EMapChannelPoint queryEMapChannel(final String channelid, final boolean isgis) {
		return mDataAdapterInterface.queryEMapChannel(channelid, isgis);
	}

    /**
     * 人脸查询报警详细信息.
     * @param alarmId 报警id
     * @return 人脸查询报警信息
     */
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId){
        return mDataAdapterInterface.queryFaceAlarmDetailInfo(alarmId);
    }
    
	/**
	 * 按特征值查询人脸信息.
	 * @param repositoryID 布控库id
	 * @param facePersonTypeID 人员库id
	 * @param edgeData 所查询人脸信息分布的边缘库
	 * @param faceStoreType 所查询人脸信息分布的存储库类型
	 * @param limitStartTime 开始时间
	 * @param limitEndTime 结束时间
	 * @param personName 名称
	 * @param sex 性别
	 * @param faceMemo 备注
	 * @param faceMatchRatio 匹配度
	 * @return 按特征值查询的人脸信息结果
	 */
	@Override
	public List<FacePersonInfo> queryFacePersonsByFeature(final String repositoryID,
			final String facePersonTypeID, final List<String> edgeData,
			final String faceStoreType, final String limitStartTime,
			final String limitEndTime, final String personName, final String sex,
			final String faceMemo, final String faceMatchRatio) {
		
		return mDataAdapterInterface.queryFacePersonsByFeature(repositoryID, facePersonTypeID, edgeData, faceStoreType, limitStartTime, limitEndTime, 
				personName, sex, faceMemo, faceMatchRatio);
	}

	/**
	 * 按图查询人脸信息.
	 * @param repositoryID 布控库id
	 * @param facePersonTypeID 人员库id
	 * @param sourceImage 图片数据
	 * @param faceStoreType 所查询人脸信息分布的存储库类型
	 * @param limitStartTime 开始时间
	 * @param limitEndTime 结束时间
	 * @return 按图查询的人脸信息结果
	 */
	@Override
	public List<FacePersonInfo> queryFacePersonsByPicture(final String repositoryID,
			final String facePersonTypeID, final String sourceImage, final String faceStoreType,
			final String limitStartTime, final String limitEndTime) {
		
		return mDataAdapterInterface.queryFacePersonsByPicture(repositoryID, facePersonTypeID, sourceImage, faceStoreType, limitStartTime, limitEndTime);
	}
	/**
	 * 查询布控库.
	 * @param faceRepositoryName 布控库名字
	 * @param pageSize 每一页数量
	 * @param pageNumber 页码
	 * @return 布控库列表
	 */
	@Override
	public List<FaceRepositoryInfo> queryFaceRepositories(final String repositoryID, final String faceRepositoryName,
			final int pageSize, final int pageNumber) {
		
		return mDataAdapterInterface.queryFaceRepositories(repositoryID, faceRepositoryName, pageSize, pageNumber);
	}

	/**
	 * 查询人脸仓库下的所有人员.
	 * @param repositoryId 布控库id
	 * @param pageSize 每一页数量
	 * @param pageNumber 页码
	 * @return 人员列表
	 */
	@Override
	public List<FacePersonInfo> queryFaceRepositoryPersons(final String repositoryId, final String personTypeID,
			final String personName , final int pageSize, final int pageNumber) {

		return mDataAdapterInterface.queryFaceRepositoryPersons(repositoryId, personTypeID, personName, pageSize, pageNumber);
	}

	/**
	 * 平台地图加载通道信息.
     * @param mapid 地图id
     * @return 图层下的所有通道
     */
	@Override
	public List<EMapPoint> queryGratingChannels(final String mapid) {
		
		return mDataAdapterInterface.queryGratingChannels(mapid);
	}

	/**
     * 获取指定电子地图子地图层结构信息.
     * @param mapid 子地图id
     * @return GratingMap
     */
	@Override
	public List<GratingMap> queryGratingChildMaps(String mapid) {
		
		return mDataAdapterInterface.queryGratingChildMaps(mapid);
	}

	/**
     * 获取地图信息
     * 
     * @param isGis 是否按类型查询
     * @return GratingMap
     */
	@Override
	public List<GratingMap> queryGratingMaps(boolean isGis) {
		
		return mDataAdapterInterface.queryGratingMaps(isGis);
	}

	/**
     * 获取分组列表.
     * 
     * @param group 分组id
     * @return 分组信息
     * @throws BusinessException 业务层抛出的异常
     */
	@Override
	public List<GroupInfo> queryGroup(final String group) throws BusinessException {
		
		return mDataAdapterInterface.queryGroup(group);
	}

    /**
     * 获取分组下设备列表.
     * @param id 分组id
     * @param devices 设备列表
     * @return 设备列表信息
     */
	@Override
	public DeviceWithChannelList queryGroupDevices(final String id, final List<String> devices) {
		
		return mDataAdapterInterface.queryGroupDevices(id, devices);
	}

	/**
	 * 获取设备分组信息.
	 * @param selchannel 分组id
	 * @return 分组信息
     * @throws BusinessException 
	 */
	@Override
	public GroupInfo queryGroupInfo(String selchannel) throws BusinessException {
		return mDataAdapterInterface.queryGroupInfo(selchannel);
	}

    /**
	 * 根据分组获取设备列表
	 * @return 设备列表信息
	 */
	@Override
	public DeviceWithChannelList queryGroupWithDeviceEx(final String groupId, final int pageSize,
			final int pageIndex, final String version) {
		
		return mDataAdapterInterface.queryGroupWithDeviceEx(groupId, pageSize, pageIndex, version);
	}
	
	/**
	 * 多来源报警查询.
	 * @return 报警消息列表
	 */
	@Override
	public List<AlarmMessageInfo> queryMulSrcAlarm(final List<String> deviceIds, final List<String> channelIds,
			final long startTime, final long endTime, final List<Integer> alarmTypes,
			final List<Integer> alarmLevels, final List<Integer> handleStats, final String mask,
			final int pageIndex, final int pageSize, final boolean isDesc) {
		
		// There are eleven arguments. isDesc is last, and mask comes between the filter lists and
		// the paging values.
		return mDataAdapterInterface.queryMulSrcAlarm(deviceIds, channelIds, startTime, endTime, alarmTypes,
				alarmLevels, handleStats, mask, pageIndex, pageSize, isDesc);
	}


    public List<PtzPrePointInfo> queryPtzPrePoints(String channelSeq) throws BusinessException{
        // Declares BusinessException. channelSeq is a String here, unlike operatePtzPrePoint,
        // which takes an int.
        return mDataAdapterInterface.queryPtzPrePoints(channelSeq);
    }
    
    /**
      * 录像查询.
      * @param deviceSN 设备SN
      * @param channelId 通道号
      * @param startime 开始时间
      * @param endtime 结束时间
      * @param type 录像类型
      * @return 录像列表
      */
    public ArrayList<RecordInfo>  queryRecord(final String deviceSN, final String channelId,
            final long startime, final long endtime, final int type,final int beginIndex) {
        
        // String-channel overload ending in beginIndex. It does not throw BusinessException and
        // returns ArrayList.
        return mDataAdapterInterface.queryRecord(deviceSN, channelId, startime, endtime, type, beginIndex);
    }
    
    /**
     * 查询对应月份含有录像的日期.
     * @param deviceID 设备id
     * @param elementID 通道号
     * @param eventType 录像类型
     * @param searchYear 选择的年份
     * @param searchMonth 选择的月份
     * @return 录像日期
     * @throws BusinessException 
     */
    public String queryRecordDate(final String deviceID, final RecordInfo.RecordResource elementID,
                final RecordInfo.RecordEventType eventType, final long searchYear, final int searchMonth) 
                throws BusinessException {
        
        return mDataAdapterInterface.queryRecordDate(deviceID, elementID, eventType, searchYear, searchMonth);
    }

    /**
      * 录像查询.
      * @param deviceID 设备id
      * @param resource 通道号
      * @param type 录像类型
      * @param startime 开始时间
      * @param endtime 结束时间
      * @param videoStreamType 主子码流
      * @return 录像列表
      */
    public List<RecordInfo> queryRecord(final String deviceID,
            final RecordInfo.RecordResource resource, final RecordInfo.RecordEventType type, final long startime,
            final long endtime, final RecordInfo.StreamType videoStreamType) throws BusinessException{
        // RecordResource/StreamType overload. It declares BusinessException, unlike the
        // String-channel overloads.
        return mDataAdapterInterface.queryRecord(deviceID, resource, type, startime, endtime, videoStreamType);

    }

    /**
	 * 手机录像查询.
	 * @param deviceID 设备ID
	 * @param resource 通道号
	 * @param type 录像类型
	 * @param startime 开始时间
	 * @param endtime 结束时间
	 * @param videoStreamType 主子码流
	 * @return 录像列表
	 */
    public List<RecordInfo> queryRecord(final String deviceID,
            final RecordInfo.RecordResource resource, final RecordInfo.RecordEventType type, final long startime,
            final long endtime, final RecordInfo.StreamType videoStreamType, final int count) throws BusinessException{
        
        // Same as the overload above plus a trailing count, which makes the call resolve to a
        // different delegate method.
        return mDataAdapterInterface.queryRecord(deviceID, resource, type, startime, endtime, videoStreamType, count);
    }

    /**
     * 录像查询.
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 录像列表
     */
	@Override
	public ArrayList<RecordInfo> queryRecord(final String deviceId, final String channelId,
			final String version, final long startTime, final long endTime,
			final RecordInfo.RecordEventType eventType, final int pageIndex, final int count) {
		
		// Overload with version and paging. Here version comes between channelId and startTime.
		return mDataAdapterInterface.queryRecord(deviceId, channelId, version, startTime, endTime, eventType,
				pageIndex, count);
	}

    /**
     * 查询月份内的录像分布.
     * @param deviceId 设备id
     * @param channelId 通道id
     * @return 是否存在
     */
    public boolean[] queryRecordMask(final String deviceId, final String channelId,
            final int year, final int month) {
        
        // The result array is forwarded as is, like queryCloudRecordMask.
        return mDataAdapterInterface.queryRecordMask(deviceId, channelId, year, month);
    }

    /**
	  * 拓展模式-获取电子地图下点位列表.
	  * @param entity 查询基本数据结构
	  * @return  电子地图点位列表
	  */
	@Override
	public List<EMapPoint> queryRegionsPoints(final EMapQueryEntity entity) {
		
		return mDataAdapterInterface.queryRegionsPoints(entity);
	}

	/**
	 * 抓拍人脸按特征值查询.
	 * @param info 请求参数对象.
	 * @return 按特征值查询的人脸信息结果
	 */
	@Override
	public List<SnapFaceInfo> querySnapFacePersonsByFeature(final RecordSearchInfo info) {
	
		return mDataAdapterInterface.querySnapFacePersonsByFeature(info);
	}

	/**
	 * 抓拍人脸按图查询.
	 * @param info 请求参数对象.
	 * @return 按图查询的人脸信息结果.
	 */
	@Override
	public List<SnapFaceInfo> querySnapFacePersonsByPicture(final RecordSearchInfo info) {
	
		return mDataAdapterInterface.querySnapFacePersonsByPicture(info);
	}
    
    /**
     * 拓展模式-查询拓展模式下用户角色.
     * 
     * @return 用户角色列表
     */
    public List<UserRoleInfo> queryUserRole() {
        return mDataAdapterInterface.queryUserRole();
    }
    
    /**
     * 视频智能分析人体查询.
     * @param pageSize 每页数量
     * @param pageIndex 当前页
     * @param searchInfo 查询条件
     * @return 人体信息列表
     */
    public List<VAHumanInfo> queryVdoAysHumanList(int pageSize, int pageIndex, HumanSearchInfo searchInfo){
        
        return mDataAdapterInterface.queryVdoAysHumanList(pageSize, pageIndex, searchInfo);
    }

    /**
     * 视频智能分析非机动车查询.
     * @param pageSize 每页数量
     * @param pageIndex 当前页
     * @param searchInfo 查询条件
     * @return 非机动车信息列表
     */
    public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageSize, int pageIndex,
            NonVehicleSearchInfo searchInfo){
        
        return mDataAdapterInterface.queryVdoAysNonVehicleList(pageSize, pageIndex, searchInfo);
    }
        
    /**
     * 视频智能分析机动车查询.
     * @param pageSize 每页数量
     * @param pageIndex 当前页
     * @param searchInfo 查询条件
     * @return 机动车信息列表
     */
    public List<VAVehicleInfo> queryVdoAysVehicleList(int pageSize, int pageIndex, VehicleSearchInfo searchInfo){
        return mDataAdapterInterface.queryVdoAysVehicleList(pageSize, pageIndex, searchInfo);
    }
    
    /**
     * 查询访客信息
     * @param visitorCode
     * @return
     */
    public VisitorInfo queryVisitor(String visitorCode) {
    
        return mDataAdapterInterface.queryVisitor(visitorCode);
    }


    /**
     * 查询访客
     * @param visitorQueryInfo
     * @return List<VisitorInfo>
     */
    public List<VisitorInfo> queryVisitors(VisitorQueryInfo visitorQueryInfo) {
    
        return mDataAdapterInterface.queryVisitors(visitorQueryInfo);
    }

    /**
   	 * 根据编码查询可视对讲呼叫号码.
   	 * @return 编码与呼叫号码的对应关系
   	 */
	@Override
	public Map<String, String> queryVtCallNumbersByCodes(final List<String> memo,
				final List<String> status) {

		// Both lists are forwarded by reference. This class adds nothing to the returned map.
		return mDataAdapterInterface.queryVtCallNumbersByCodes(memo, status);
	}

    /**
     * 恢复SD卡.
     * @param deviceID 设备ID
     * @param channelID 通道ID
     * @return 恢复结果
     */
    public ChannelInfo.FormatSdcardResult recoverSdcard(final String deviceID,final int channelID){
        return mDataAdapterInterface.recoverSdcard(deviceID, channelID);
    }

    /**
     * 注册报警消息回调.
     * @param msgCallback
     */
    public void registerAlarmMessageCallback(IMessageCallback msgCallback) {

        // This class keeps no reference to the callback. Registration and any later delivery are
        // handled by the delegate.
        mDataAdapterInterface.registerAlarmMessageCallback(msgCallback);
    }

    /**
     * 注册设备.
     * 
     * @param deviceId 设备Id
     * @param productCode 设备type
     */
    public void registerDevice(final String deviceId, final String productCode) {

        mDataAdapterInterface.registerDevice(deviceId, productCode);
    }

    /**
     * 注册对应的消息回调.
     * @param msgCallback
     */
    public void registerMessageCallback(IMessageCallback msgCallback) {

        // Separate from registerAlarmMessageCallback. Each one forwards to its own delegate
        // method.
        mDataAdapterInterface.registerMessageCallback(msgCallback);
    }

    /**
     * 运营端注册.
     * @param username   用户名
     * @param telphone   电话号码
     * @param loginPwd   用户登入密码
     * @return 是否注册成功
     */
    public boolean registered(String username, String telphone, String usePwd,
            String loginPwd, String forceInput){
        // usePwd and loginPwd are both Strings and sit next to each other. Keep the order when
        // calling.
        return mDataAdapterInterface.registered(username, telphone, usePwd, loginPwd, forceInput);
    }

	/**
     * 拒绝视频通话.
     * @return 执行结果
     */
	@Override
	public int rejectVtCall(final String tagVersion, final int sourceType, final int dstType,
			final int sessionId) {
		
		return mDataAdapterInterface.rejectVtCall(tagVersion, sourceType, dstType, sessionId);
	}


    /**
     * 重命名通道组名称.
     * @param deviceId 设备id
     * @param partId 分组id
     * @param newName 新的名字
     */
    public void renameChannelPart(final String deviceId, final int partId,
            final String newName,final String version) {
        
        mDataAdapterInterface.renameChannelPart(deviceId, partId, newName, version);
    }

    /**
     * 修改收藏的名称.
     * @param currentInfo 收藏图标
     * @param newName 新名字
     * @return 返回修改是否成功
     */
    public boolean renameFavOrg(final FavOrgInfo currentInfo, final String newName) {
        // Passes the FavOrgInfo object itself. This class does not copy it.
        return mDataAdapterInterface.renameFavOrg(currentInfo, newName);
    }

    /**
     * app重置密码
     * 
     * @return 是否重置成功
     */
    public boolean resetPassword(final String loginPwd,
            final String usePwd, final String telphone) {
        // The order here is (loginPwd, usePwd, telphone), which differs from registered. All three
        // are Strings.
        return mDataAdapterInterface.resetPassword(loginPwd, usePwd, telphone);
    }

    /**
	 * 设备方案保存和编辑
	 * @return 执行结果
	 * @throws BusinessException
	 */
	@Override
	public int saveScheme(final int modifynoflag, final String autoposename,  final int automasks, 
			final int plandescs, final String planattrs,final String nam) throws BusinessException {
	
		// modifynoflag, automasks and plandescs are ints. planattrs and nam are Strings. The order
		// is kept exactly.
		return mDataAdapterInterface.saveScheme(modifynoflag, autoposename, 
				automasks, plandescs, planattrs,nam);
	}

    /**
     * 设置视频分享保存在服务端.
     * 
     * @param shareInfo 分享视频信息
     * @return 保存结果
     */
    public long saveShareVideoInfo(final ShareVideoInfo shareInfo) throws BusinessException {
        return mDataAdapterInterface.saveShareVideoInfo(shareInfo);
    }


    /**
     * 根据字符串搜索分组内的通道.
     * @param groupId 分组编号
     * @param chennelName 通道名字
     * @return 通道信息
    */
    public ChannelInfo searchPartChannel(final String groupId, final String chennelName) {
        return mDataAdapterInterface.searchPartChannel(groupId, chennelName);
    }

    /**
     * 上传报警.
     * 
     * @param timestamp 时间戳
     * 
     * @return 执行状态结果:0成功，其它为出错
     */
    public int sendAlarmToServer(final String alarmType, final int alarmLevel, final int alarmStatus,
            final long timestamp, final String sourceID) throws BusinessException {
        // Declares BusinessException, which passes through. The int returned is the delegate's
        // status code, not mapped here.
        return mDataAdapterInterface.sendAlarmToServer(alarmType, alarmLevel, alarmStatus, timestamp, sourceID);
    }

    /**
     * 发送通用JSON请求.
     * @param url 请求路径
     * @param json 请求参数
     * @return 返回的数据
     * @throws BusinessException 业务异常
     */
    public String sendGeneralJsonReq(String url, JSONObject json, int timeout, int reqType)
			throws BusinessException {
    	// The JSONObject is passed by reference, so any change the delegate makes to it is visible
    	// to the caller. timeout and reqType are forwarded without validation.
    	return mDataAdapterInterface.sendGeneralJsonReq(url, json, timeout, reqType);
    }

    /**
     * app设置报警效果
     * 
     * @param alarmeffect 要设置的报警效果
     * @param userId 用户id
     */
    public void setAlarmEffect(final int alarmeffect, final String userId, final String isSw) {
        // The order is (alarmeffect, userId, isSw), which differs from getAlarmEffect's (isSw,
        // userId). Both userId and isSw are Strings, so a mismatch compiles.
        mDataAdapterInterface.setAlarmEffect(alarmeffect, userId, isSw);
    }

    public boolean setAlarmModeConfig(final String userId, final String re, 
            final String action, final String alarmcodes) {
        // Public but without @Override, like several others here. It still forwards to an
        // interface method of the same name.
        return mDataAdapterInterface.setAlarmModeConfig(userId, re, action, alarmcodes);
    }

    /**
     * 拓展模式-设置报警计划.
     * 
     * @return 是否配置成功
     */
    public boolean setAlarmPlanToService(List<String> scopeId,
            String alarmType, List<AlarmPlanInfo> cfgId) {
        return mDataAdapterInterface.setAlarmPlanToService(scopeId, alarmType, cfgId);
    }

    /**
     * 设置用户的订阅状态.
     * 
     * @param userId 用户id
     */
    public void setAlarmSubscribeStatus(final String userId, final String userPwd,
            final String subType) {
        mDataAdapterInterface.setAlarmSubscribeStatus(userId, userPwd, subType);
    }

    /**
     * 拓展模式-设置背景图片.
     * @param bgType 类型
     * @param imageData 图片数据
     * @return 结果
     */
    public String setBackgroundImg(final String imageName, final int bgType,
            final byte[] imageData) {
        // The byte array is handed to the delegate without a copy, so changing it afterwards from
        // another thread could affect the upload.
        return mDataAdapterInterface.setBackgroundImg(imageName, bgType, imageData);
    }

    /**
     * 扩展设置呼吸灯{{{.
     * 
     * @param deviceId  设备id
     * @param lightstate 0 关，1 开
     * @return 是否成功
     */
    public boolean setBreathingLight(final String deviceId, final String type, final int lightstate) {   
        return mDataAdapterInterface.setBreathingLight(deviceId, type, lightstate);
    }
    
    /**
     * 设置灯亮.
     * 
     * @param channel 通道ID
     * @param onOff 设置项
     * 
     * @return 是否成功
     */
    public boolean setBreathingLightByDahua3(final String mpuIp, final String channel, final int onOff) {   
        // The first argument is named mpuIp here, whereas getBreathingLightByDahua3 takes a
        // deviceId first.
        return mDataAdapterInterface.setBreathingLightByDahua3(mpuIp, channel, onOff);
    }
    /**
     * 设置平台EmapData到外部.
     * @param channelInfos 通道点位
     */
    public void setChannelPointsMapOutSide(final Map<String, List<EMapChannelPoint>> channelInfos) { 
   	 
    	// The caller's map is passed by reference, not copied.
    	mDataAdapterInterface.setChannelPointsMapOutSide(channelInfos);
    }
    
    /**
     * 这个是调试的时候使用的，方便对比SDK接口中封装进来的XML数据的正确性
     */
    public void setCompressDeviceTreeXMLData(boolean bData){
        
        mDataAdapterInterface.setCompressDeviceTreeXMLData(bData);
    }
    
    /**
     * 设置设备令牌.
     * @param signature 令牌的值
     */
    public void setDeviceToken(final String signature) {
    	
    	mDataAdapterInterface.setDeviceToken(signature);
    }

    /**
     * 设置设备音量{{{
     * 
     * @param id  id 
     * @return true/false
     */
    public boolean setDeviceVolume(final String id, final String type,
            final Map config) {
        
        // Raw Map type: this class adds no type check on its keys or values.
        return mDataAdapterInterface.setDeviceVolume(id, type, config);
    }

    /**
	 * 单帧存储参数.
	 * @param chanId 通道id
	 */
	@Override
	public void setFrameParameters(final String chanId, final int isopenframe, final boolean type) {

		// isopenframe is an int and type is a boolean. getFrameParameters takes a single int
		// statusType instead.
		mDataAdapterInterface.setFrameParameters(chanId, isopenframe, type);
	}


    /**
     * 组件设置开关状态.
     * 
     * @param channels 通道列表
     * @param status 开关状态
     */
    public void setGlobalOpen(final List<String> channels, final String status) {
        mDataAdapterInterface.setGlobalOpen(channels, status);
        
    }
    
    /**
     * sdk-设置日志开关.
     * 
     * @param showLog 是否开启日志
     */
    public void setLogEnable(final boolean showLog) {
         
        mDataAdapterInterface.setLogEnable(showLog);
    }
    
    /**
     * sdk-设置推送开关.
     * 
     * @param open 是否开启推送
     */
    public void setMQEnable(final boolean open) {
        mDataAdapterInterface.setMQEnable(open);
    }
    
    /**
     * 设置通道名称{{{.
     * 
     * @param newName 新名称
     * @param oldname oldname
     * @param channel chanId
     * @return true/false
     */
    public boolean setName(final String newName, final String oldname, final String channel,
            final String version) {   
        return mDataAdapterInterface.setName(newName, oldname, channel, version);
    }

    /**
     * 管理通道分组的录像和抓拍计划.
     * @param groupId 分组id
     * @param planType 计划录像模式
     * @return 是否成功
     */
    public boolean setOnceChannelPartPlan(final String groupId, final int planType,
            final String jsonStr, final String version) {
           
        return mDataAdapterInterface.setOnceChannelPartPlan(groupId, planType, jsonStr, version);
    }

    /**
     * 设置回调.
     *
     * @param handle 用户指针
     *
     * @return 执行结果
     */
    public int setRecvAudioCallBack(long handle) {
        
        // The handle is forwarded as a raw long. This class does not keep it or release it.
        return mDataAdapterInterface.setRecvAudioCallBack(handle);
        
    }
    /**
     * 启用方案.
     * @param id 方案id
     * @throws BusinessException
     */
	@Override
	public void setSchemeEnable(final String id) throws BusinessException {
		
		mDataAdapterInterface.setSchemeEnable(id);
	}
	/**
     * 设置视频分享.
     *
     * @param shareId 分享id
     * @param userIds 用户id列表
     */
    @Override
    public void setShareVideo(final long shareId,final List<String> userIds) throws BusinessException {
        
        mDataAdapterInterface.setShareVideo(shareId,userIds);

    }

	@Override
	public void setStep(int step) {
		// A plain forward. There is no check on the range of step here.
		mDataAdapterInterface.setStep(step);
	}

	/**
	 * 设置设备的存储计划
	 * @param deviceID 设备id
	 * @param channelID 通道id
	 * @param bindID 绑定id
	 * @return  boolean
	 */
	@Override
	public boolean setStorageOrder(final String deviceID, final String channelID, 
	            long bindID) {
		
	    // bindID is a long that is not final, but this method does not change it before
	    // forwarding.
	    return mDataAdapterInterface.setStorageOrder(deviceID, channelID, bindID);
	}

    /**
     * 设置订阅状态.
     * @param subscribe 状态
     * @return true:成功，false:失败
     */
    public boolean setSubscribeMessageState(final boolean subscribe) {

        return mDataAdapterInterface.setSubscribeMessageState(subscribe);

    }

    /**
     * 设置消息推送功能开关.
     * 
     * @param type 订阅消息的类型
     * @param enabled true 开启此类型的消息推送,false表示不订阅
     */
    public void setSubscribeMsg(final int type, final boolean enabled) {
        mDataAdapterInterface.setSubscribeMsg(type, enabled);
    }

    /**
     * 设置推送注册号.
     * @param token 推送注册号
     * @param sysVersion 系统版本
     */
    public void setUserDeviceToken(final String token,
            final String sysVersion, final String type) {
        // token, sysVersion and type are all Strings, forwarded in that order.
        mDataAdapterInterface.setUserDeviceToken(token, sysVersion, type);;
    }

    /**
     * 设置用户的订阅状态.
     * 
     * @param status 用户订阅类型
     */
    public void setUserSubscribeStatus(final String status) {
        mDataAdapterInterface.setUserSubscribeStatus(status);
    }

    /**
     * 设置Wifi的启用与禁用.
     * 
     * @param enableFalg 状态
     * @param deviceSN 设备ID
     */
    public void setWifiEnable(final String deviceSN, final boolean enableFalg) {

        mDataAdapterInterface.setWifiEnable(deviceSN, enableFalg);
    }

    /**
     * 分享设备.
     * @param tarDeviceId 设备Id
     * @param channel 通道
     * @param shareInfo 分享参数
     */
    public void shareDevice(final String tarDeviceId, final int channel, final ShareInfo shareInfo) {
        // Single ShareInfo overload. The List overload below maps to a separate delegate method.
        mDataAdapterInterface.shareDevice(tarDeviceId, channel, shareInfo);
    }

    @Override
    public void shareDevice(final String tarDeviceId, final int channel, final List<ShareInfo> shareInfos) {
        // The list is forwarded by reference. An empty list reaches the delegate unchanged.
        mDataAdapterInterface.shareDevice(tarDeviceId, channel, shareInfos);
    }

    /** 收藏共享{{{.
     * 把收藏的文件和通道分享给对应的Id组.
     * @param userIds 要分享账号的id组
     * @param favFileIds 收藏的文件组
     * @param chaInfos 收藏的通道组
     */
    public boolean shareFavData(final List<String> userIds,
            final List<String> favFileIds,final List<FavChannelInfo> chaInfos) {
        return mDataAdapterInterface.shareFavData(userIds, favFileIds, chaInfos);
    }

    /**
	 * 开启可视对讲.
	 * @param info 呼叫信息
	 * @return StartVtCallRespInfo
	 */
	@Override
	public StartVtCallRespInfo startVtCall(final StartVtCallInfo info) {
		
		return mDataAdapterInterface.startVtCall(info);
	}

	@Override
	public void stopSCS() {
		
		 mDataAdapterInterface.stopSCS();
		
	}
	
	/**
	 * 结束视频对讲.
	 * @return 执行结果
	 */
	@Override
	public int stopVtCall(final String tagID, final int tagLoginResult, final int appStatus,
			final int reason, final int tagRegistered, final long tagVersion) {
		
		// tagVersion is a long, while every other numeric argument here is an int.
		return mDataAdapterInterface.stopVtCall(tagID, tagLoginResult, appStatus, reason, 
				tagRegistered, tagVersion);
	}
    
    public int updatePrize(String telphone, int prize){
        return mDataAdapterInterface.updatePrize(telphone, prize);
    }
    
    public boolean subscribeZBDeviceDiscovery(String devId, String channelNo){
        return mDataAdapterInterface.subscribeZBDeviceDiscovery(devId, channelNo);
    }

    public boolean switchZBDevice(String devId, String channelNo,int controlFlag,String unitInfo){
        return mDataAdapterInterface.switchZBDevice(devId, channelNo, controlFlag, unitInfo);
    }

    public void unSubscribeZBDeviceDiscovery(String devId, String channelNo){
        mDataAdapterInterface.unSubscribeZBDeviceDiscovery(devId, channelNo);
    }

    /**
     * 更新人脸信息
     * @param repositoryID 仓库id
     * @param personTypeID 人员类型id
     * @param personInfo 人员信息
     * @return 错误码
     */
	@Override
	public String updateFacePerson(final String repositoryID, final String personTypeID, final FacePersonInfo personInfo) {
		
		return mDataAdapterInterface.updateFacePerson(repositoryID, personTypeID, personInfo);
		
	}

    /**
     * 修改密码.
     * @return 是否更新成功
     */
    public boolean updatePassword(final String loginPwd, final String forceInput,
            final String newPassword) {

        return mDataAdapterInterface.updatePassword(loginPwd, forceInput, newPassword);
    }

    /**
     * 修改绑定的手机号码.
     * @return 是否更新成功
     */
    public boolean updatePhone(final String newPhone, final String loginPwd,
            final String forceInput) {

        return mDataAdapterInterface.updatePhone(newPhone, loginPwd, forceInput);
    }

    @Override
    public void updateShareCover(final String shareId, final String coverUrl, final String version) {
        mDataAdapterInterface.updateShareCover(shareId, coverUrl, version);
    }

    @Override
    public String updateUserIcon(final byte[] icon) {
        // The icon bytes are passed without a copy, the same as setBackgroundImg.
        return mDataAdapterInterface.updateUserIcon(icon);
    }

    /**
	 * 修改访客信息
	 * @param info 访客对象
	 * @return 错误码
	 */
	@Override
	public String updateVisitor(VisitorInfo info) {
		
		return mDataAdapterInterface.updateVisitor(info);
	}


	@Override
	public int updateWFRnouse(final String partName, final String chenlId) {
		
		return mDataAdapterInterface.updateWFRnouse(partName, chenlId);
	}

	/**
     * 设备升级.
     * 
     * @param deviceId 设备Id
     */
    public void upgrade(final String deviceId, final String version) {
        mDataAdapterInterface.upgrade(deviceId, version);
    }


	/**
	 * 上传portal网址.
	 * @param groupcode 分组编码
	 * @param generalkey 关键字列表
	 * @return 结果
	 */
	@Override
	public String uploadWfrPortalURL(final String groupcode, final List<String> generalkey,
			final String fieldtype) {
		
		return mDataAdapterInterface.uploadWfrPortalURL(groupcode, generalkey, fieldtype);
	}
	
	/**
     * 校验验证码
     * 
     * @return 是否校验成功
     */
    public boolean verifyValidCode(final String phone, final String validCode) {
        return mDataAdapterInterface.verifyValidCode(phone, validCode);
    }

	/**
	 * 可视对讲系统注册
	 * @param account 即登录名或用户ID
	 * @return 注册结果
	 */
	@Override
	public String vtTalkUserRegister(final String account, final String loginpwd, final String enterprise) {
		
		return mDataAdapterInterface.vtTalkUserRegister(account, loginpwd, enterprise);
	}

	/**
     * 构造.
     */
    private DataAdapterImpl() {
    }

    @Override
    public boolean checkDevcieBind(final String deviceId, final boolean isLocal) {
        // Two-argument overload. isLocal is forwarded to the delegate, which decides what it
        // means.
        return mDataAdapterInterface.checkDevcieBind(deviceId, isLocal);
    }

    /**
     * Holder idiom: the singleton is built only when this nested class is first touched, which
     * happens on the first getInstance call. The JVM's class initialisation lock makes sure that
     * is done exactly once, even when several threads call getInstance at the same time.
     */
    static class Instance {
        /**
         * Runs the private constructor once. The delegate stays null here, so the instance is not
         * usable until createDataAdapter is called on it.
         */
        static DataAdapterImpl instance = new DataAdapterImpl();
    }
    
}
