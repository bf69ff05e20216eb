/*
 * Presents one object behind DataAdapterInterface that routes each platform request to a
 * per-domain adapter: users and login, groups and device lists, alarm schemes, PTZ, alarms,
 * recordings, general JSON requests, video calls, door access and maps. The single instance is
 * built lazily through a holder class. Its constructor runs GlobalManager.globalInit before
 * fetching each domain adapter's instance into a field that nothing here reassigns. Most methods
 * forward their arguments, sometimes renamed, converted or partly dropped, while the rest answer
 * with fixed values, fresh empty objects or null without calling anything. A few compose results
 * locally, such as paging through alarms to find one id or turning a general JSON reply into a
 * list of user names.
 */
package com.android.business.adapter;

import android.util.Log;

import com.android.business.AlarmStayNumberRuleInfo;
import com.android.business.adapter.Ptz.PtzAdapterImpl;
import com.android.business.adapter.Ptz.PtzAdapterInterface;
import com.android.business.adapter.alarm.AlarmDataAdapterImp;
import com.android.business.adapter.alarm.AlarmDataAdapterInterface;
import com.android.business.adapter.alarm.SchemeDataAdapterImpl;
import com.android.business.adapter.alarm.SchemeDataAdapterInterface;
import com.android.business.adapter.call.CallDataAdapterImpl;
import com.android.business.adapter.call.CallDataAdapterInterface;
import com.android.business.adapter.general.GeneralDataAdapterImpl;
import com.android.business.adapter.general.GeneralDataAdapterInterface;
import com.android.business.adapter.group.GroupDataAdapterImpl;
import com.android.business.adapter.group.GroupDataAdapterInterface;
import com.android.business.adapter.mapexp.MapDataAdapterInterface;
import com.android.business.adapter.mapexp.MapDataAdapterWebImpl;
import com.android.business.adapter.pec.PecAdapterInterface;
import com.android.business.adapter.pec.PecDataAdapterImpl;
import com.android.business.adapter.record.RecordAdapterImpl;
import com.android.business.adapter.record.RecordAdapterInterface;
import com.android.business.adapter.user.UserDataAdapterImpl;
import com.android.business.adapter.user.UserDataAdapterInterface;
import com.android.business.callback.IMessageCallback;
import com.android.business.dpsdk.GlobalManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no request data of its own beyond the adapter references. Every stateful call lands in
 * GlobalManager or in one of the adapters it holds, so all callers of getInstance share one
 * routing object.
 */
public class DataAdapteeImpl implements DataAdapterInterface{
    private int DMS_TIMEOUT = 60 * 1000;
    private int TIMEOUT = 40 * 1000;

    /**
     * Ten adapter references, filled once by the constructor from each implementation's
     * getInstance (getInstace for alarms). A method picks its field by domain: getMapServerAddress
     * reads mapDataAdapterInterface, for example, while getMapServerInfo reads
     * userDataAdapterInterface.
     */
    private UserDataAdapterInterface userDataAdapterInterface;
    private GroupDataAdapterInterface groupDataAdapterInterface;
    private SchemeDataAdapterInterface schemeDataAdapterInterface;
    private PtzAdapterInterface ptzAdapterInterface;
    private AlarmDataAdapterInterface alarmDataAdapterInterface;
    private RecordAdapterInterface recordAdapterInterface;
    private GeneralDataAdapterInterface generalDataAdapterInterface;
    private CallDataAdapterInterface callDataAdapterInterface;
    private PecAdapterInterface pecAdapterInterface;
    private MapDataAdapterInterface mapDataAdapterInterface;

    private static final String TAG = "DataAdapteeImpl";


    /**
     * Returns the holder's field. The JVM initializes Instance only on its first use, so the first
     * getInstance call builds the object exactly once, even when threads race, and every later
     * call returns that same object.
     */
    public static DataAdapterInterface getInstance() {
        return Instance.instance;
    }

    /**
     * Holder class whose static initializer runs the private constructor; in this class, that is
     * the only place the constructor is invoked.
     */
    static class Instance {
        static DataAdapteeImpl instance = new DataAdapteeImpl();
    }

    /**
     * GlobalManager.globalInit runs before any domain adapter is fetched, so its global setup is
     * in place when those getInstance calls run. If anything here throws, initialization of
     * Instance fails, and getInstance keeps failing on every later call.
     */
    private DataAdapteeImpl() {
        GlobalManager.globalInit();
        userDataAdapterInterface = UserDataAdapterImpl.getInstance();
        groupDataAdapterInterface = GroupDataAdapterImpl.getInstance();
        schemeDataAdapterInterface = SchemeDataAdapterImpl.getInstance();
        ptzAdapterInterface = PtzAdapterImpl.getInstance();
        alarmDataAdapterInterface = AlarmDataAdapterImp.getInstace();
        recordAdapterInterface = RecordAdapterImpl.getInstance();
        generalDataAdapterInterface = GeneralDataAdapterImpl.getInstance();
        callDataAdapterInterface = CallDataAdapterImpl.getInstance();
        pecAdapterInterface = PecDataAdapterImpl.getInstance();
        mapDataAdapterInterface = MapDataAdapterWebImpl.getInstance();
    }


    /**
     * The callback is added to GlobalManager, not to any domain adapter. The log line uses its own
     * literal tag rather than TAG, so filtering the log on TAG will not show it.
     */
    @Override
    public void registerMessageCallback(IMessageCallback callback) {
        GlobalManager.addMsgCallback(callback);
        Log.i("DataAdapteeImp","rigister callback dss");
    }

    /**
     * The url is ignored. In this class, the user adapter receives a server address only through
     * initServer.
     */
    @Override
    public void createDataAdapter(String url) {

    }

    @Override
    public boolean updatePhone(String userId, String password, String phoneNumber) {
        return false;
    }

    /**
     * Reports success whatever the user adapter does during logout; only an unchecked exception
     * from it reaches the caller.
     */
    @Override
    public boolean logout() {
        userDataAdapterInterface.logout();
        return true;
    }

    /**
     * The host argument is not forwarded. The user adapter receives userName, pwd, localIp and
     * port in that order, so the value passed as host has no effect on the login.
     */
    @Override
    public UserInfo login(String userName, String pwd, String host, String localIp, int port) {
        return userDataAdapterInterface.login(userName, pwd, localIp, port);
    }

    @Override
    public boolean resetPassword(String newPwd, String vcode, String user) {
        return false;
    }


    @Override
    public boolean setName(String userId, String newPwd, String oldPwd, String ret) {
        return true;
    }



    @Override
    public boolean isExist(String accountId) {
        return false;
    }

    @Override
    public List<String> getGloblalChannels() {
        return null;
    }

    @Override
    public void setGlobalOpen(List<String> chl, String s) {

    }

    @Override
    public String getGloblalOpen() {
        return null;
    }

    /**
     * Group lookups go straight to the group adapter, and a BusinessException from it propagates
     * unchanged.
     */
    @Override
    public List<GroupInfo> queryGroup(String parentCode) throws BusinessException {
        return groupDataAdapterInterface.queryGroup(parentCode);
    }

    /**
     * The end argument is parsed as a decimal int for the adapter, so "1024" becomes 1024. A null,
     * empty or non-numeric value such as "u12" throws NumberFormatException before the adapter is
     * called.
     */
    @Override
    public boolean updatePassword(String end, String oldPwd, String newPwd) {
        return userDataAdapterInterface.updatePassword(Integer.parseInt(end), oldPwd, newPwd);
    }

    @Override
    public DeviceWithChannelList queryGroupWithDeviceEx(String code, int groupRecursive, int deviceRecursive, String typeCode) {
        return null;
    }

    @Override
    public DeviceWithChannelList queryGroupDevices(String sid, List<String> orderly) {
        return null;
    }

    @Override
    public GroupInfo queryGroupInfo(String groupCode) throws BusinessException {
        return groupDataAdapterInterface.queryGroupInfo(groupCode);
    }

    @Override
    public DeviceWithChannelList queryDeviceList(ArrayList<String> orderly, boolean sort) {
        return null;
    }

    /**
     * This query and queryCloudRecord answer with a new empty list, never null. The paged
     * queryRecord overload below answers null, so its callers need a null check.
     */
    @Override
    public ArrayList<RecordInfo> queryRecord(String IDC, String devCode, String chanCode, long fromTime, long endTime, RecordInfo.RecordEventType eventType, int channelType, int streamType) {
        return new ArrayList<>();
    }

    @Override
    public boolean[] queryCloudRecordMask(String IDC, String chanCode, int y, int m) {
        return null;
    }

    @Override
    public String ConnectResultWifi(String deviceCode, String ssid, List<WifiInfo> deviceList) {
        return null;
    }

    @Override
    public ArrayList<RecordInfo> queryCloudRecord(String IDC, String devCode, long fromTime, long endTime, RecordInfo.RecordEventType eventType, int channelType, int streamType) {
        return new ArrayList<>();
    }

    @Override
    public boolean registered(String end, String md5, String vcode, String poneno, String ret) {
        return false;
    }

    @Override
    public boolean verifyValidCode(String email, String password) {
        return false;
    }

    @Override
    public boolean getValidCode(String end) {
        return false;
    }

    @Override
    public UserInfo oauthLogin(String oauthToken, String oauthVerfier, String deviceId, String sourceType, String passiveUnion, String unionToken) {
        return null;
    }

    @Override
    public ArrayList<RecordInfo> queryRecord(String devCode, String chanCode, long cpstart, long rgtort, int rows, int startRow) {
        return null;
    }

    /**
     * The wifi queries return a new empty WifiInfo and an empty list rather than null, so callers
     * can read them without null checks.
     */
    @Override
    public WifiInfo getConnectedWifi(String devCode) {
        return new WifiInfo();
    }

    @Override
    public ArrayList<WifiInfo> getWifiList(String devCode) {
        return new ArrayList<>();
    }

    @Override
    public boolean[] queryRecordMask(String devCode, String chanCode, int y, int m) {
        return null;
    }

    @Override
    public void registerDevice(String did, String token) {

    }

    @Override
    public void delUserSession(String sessionId, String remark) {

    }

    @Override
    public BindDeviceInfo addDevice(String deviceId, String code, String account) {
        return new BindDeviceInfo();
    }

    @Override
    public boolean delDevice(boolean check, String devCode) {
        return true;
    }

    @Override
    public void delShortVideo(String devCode) {

    }

    @Override
    public void setWifiEnable(String idc, boolean enable) {

    }

    /**
     * Channel counts for a map query come from the map adapter, with the query entity passed as
     * given.
     */
    @Override
    public int queryChannelCounts(EMapQueryEntity eMapQueryEntity) {
        return mapDataAdapterInterface.queryChannelCounts(eMapQueryEntity);
    }

    /**
     * Of all the arguments, only condition reaches the group adapter. The values of deviceCodes,
     * isOrgQuery, pageNo, pageSize and treeType do not affect the result.
     */
    @Override
    public DeviceWithChannelList getDeviceList(ArrayList<String> deviceCodes, boolean isOrgQuery, String condition, int pageNo, int pageSize, String treeType) {
        return groupDataAdapterInterface.getDeviceList(condition);
    }

    /**
     * This overload passes the whole device code list through, while getDeviceListByChannelList
     * passes a list of channel codes. Both return the group adapter's DeviceWithChannelList
     * unchanged.
     */
    @Override
    public DeviceWithChannelList getDeviceList(List<String> deviceCodes) {
        return groupDataAdapterInterface.getDeviceList(deviceCodes);
    }

    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelCodes) {
        return groupDataAdapterInterface.getDeviceListByChannelList(channelCodes);
    }

    @Override
    public String updateUserIcon(byte[] data) {
        return null;
    }

    @Override
    public String setBackgroundImg(String scene, int networkType, byte[] data) {
        return null;
    }

    @Override
    public void operateSitPostion(String deviceCode, String gpsStartTime, String name, String altitude, String horizontalAngle) {

    }

    @Override
    public List<AlarmPlanInfo> getAlarmPlanFromService(String userID, String language, String nodeID) {
        return new ArrayList<>();
    }

    /**
     * All five alarm fields are forwarded in the same order, and the int the alarm adapter returns
     * is passed back unchanged; a BusinessException propagates.
     */
    @Override
    public int sendAlarmToServer(String sourceID, int containType, int containObjectType, long reportTime, String alarmInfo) throws BusinessException {
        return alarmDataAdapterInterface.sendAlarmToServer(sourceID, containType, containObjectType, reportTime, alarmInfo);
    }

    @Override
    public boolean setAlarmPlanToService(List<String> forDel, String forAdd, List<AlarmPlanInfo> forUpdate) {
        return false;
    }

    /**
     * The PTZ adapter answers the channel status query, with equipmentId and memberId as given.
     */
    @Override
    public int queryChannelStatus(String equipmentId, int memberId) {
        return ptzAdapterInterface.queryChannelStatus(equipmentId,memberId);
    }

    /**
     * Dealing with an alarm maps to the alarm adapter's confirmAlarm, and the int returned is that
     * call's result unchanged.
     */
    @Override
    public int dealAlarm(AlarmConfirmInfo alarmConfirmInfo) {
        return alarmDataAdapterInterface.confirmAlarm(alarmConfirmInfo);
    }

    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) {
        return alarmDataAdapterInterface.getLastAlarmBySourceId(sourceId);
    }

    /**
     * GlobalManager signals a missing entity with -1, which becomes BusinessException(1). Every
     * other value, 0 included, is returned as the handle.
     */
    @Override
    public long getDPSDKEntityHandle() throws BusinessException {
        long entity = GlobalManager.getDPSDKEntity();
        if (entity == -1) {
            throw new BusinessException(1);
        }
        return entity;
    }

    /**
     * The answer is false for every non-null optType. A null optType throws NullPointerException
     * from ordinal() before the return is reached.
     */
    @Override
    public boolean controlPTZ(ChannelInfo.PtzOperation optType, int controlValue, int execMode, int itlContinue, String srcId) {
        Math.abs(controlValue);
        optType.ordinal();
        return false;
    }

    @Override
    public void stopSCS() {
        callDataAdapterInterface.stopSCS();
    }

    @Override
    public void initServer(String url, int sPort) {
        userDataAdapterInterface.init(url, sPort);
    }

    /**
     * The call-server connection belongs to the call adapter. connectSCS passes svrId, host, port
     * and times unchanged and returns its code; stopSCS goes to the same adapter.
     */
    @Override
    public int connectSCS(String svrId, String host, int port, String times) {
        return callDataAdapterInterface.connectSCS(svrId, host, port, times);
    }

    @Override
    public String getCallNumber() {
        return callDataAdapterInterface.getCallNumber();
    }

    /**
     * Video call requests are handed to the call adapter as the same objects the caller built, and
     * the adapter's response objects are returned as they come.
     */
    @Override
    public StartVtCallRespInfo startVtCall(StartVtCallInfo vtCallInfo) {
        return callDataAdapterInterface.startVtCall(vtCallInfo);
    }

    @Override
    public CallConnectInfo inviteVtCall(InviteVtCallInfo vtCallInfo) {
        return callDataAdapterInterface.inviteVtCall(vtCallInfo);
    }

    /**
     * All five cancel arguments, mtuSize included, reach the call adapter in their given order.
     */
    @Override
    public int cancelVtCall(String tid, int sessionId, int appSsid, int userDid, int mtuSize) {
        return callDataAdapterInterface.cancelVtCall(tid, sessionId, appSsid, userDid, mtuSize);
    }

    /**
     * The iterfaceToken argument is not forwarded; the call adapter gets only cid, sessionId,
     * protVer, heartTime and talkPort.
     */
    @Override
    public int stopVtCall(String cid, int sessionId, int protVer, int heartTime, int talkPort, long iterfaceToken) {
        return callDataAdapterInterface.stopVtCall(cid, sessionId, protVer, heartTime, talkPort);
    }

    /**
     * The fromType argument is not forwarded; only callId, code and peerId reach the call adapter.
     */
    @Override
    public int byeVtCall(String callId, int code, int peerId, long fromType) {
        return callDataAdapterInterface.byeVtCall(callId, code, peerId);
    }

    @Override
    public int rejectVtCall(String callAccs, int devSsid, int peerSsid, int sdkSsid) {
        return callDataAdapterInterface.rejectVtCall(callAccs, devSsid, peerSsid, sdkSsid);
    }

    @Override
    public int setRecvAudioCallBack(long callBack) {
        return callDataAdapterInterface.setRecvAudioCallBack(callBack);
    }

    @Override
    public List<OrderInfo> getAllStorageOrder() {
        return new ArrayList<>();
    }

    @Override
    public OrderInfo getStorageOrder(String deviceType, String orderId) {
        return new OrderInfo();
    }

    @Override
    public boolean setStorageOrder(String deviceType, String add, long spent) {
        return false;
    }

    @Override
    public AppVersionInfo getAppVersionInfo() {
        return new AppVersionInfo();
    }

    @Override
    public AdverVersionInfo getAdverVersionInfo() {
        return new AdverVersionInfo();
    }

    /**
     * Sends a named request with a JSON body through the general adapter and returns its reply
     * text unparsed. getUsersByResourceId below builds on the same call.
     */
    @Override
    public String sendGeneralJsonReq(String reqName, JSONObject body, int comDid, int msgSeq) throws BusinessException {
        return generalDataAdapterInterface.sendGeneralJsonReq(reqName, body, comDid, msgSeq);
    }

    /**
     * The alarm image FTP details come from the general adapter's getFtpServerInfo.
     */
    @Override
    public FtpServerInfo queryAlarmImageFtpInfo() {
        return generalDataAdapterInterface.getFtpServerInfo();
    }

    @Override
    public PltOrgUserInfo getUserOrg() throws BusinessException {
        return generalDataAdapterInterface.getUserOrgInfo();
    }

    @Override
    public String checkVtTalkUpdate() {
        return null;
    }

    @Override
    public String vtTalkUserRegister(String withVtId, String phoneId, String key) {
        return null;
    }

    @Override
    public String getTalkPlayAddress(String devCode, int isTcp) {
        return null;
    }

    @Override
    public String getRecordPlayAddress(String devCode, String chanCode, int isTcp) {
        return null;
    }

    @Override
    public String getRealVideoPlayAddress(String deviceId, String channelId, int pageNo, int pageSize) {
        return null;
    }

    @Override
    public void getVideoShowUrl(VideoShareInfo videoShareInfo) {

    }

    @Override
    public HashMap<String, String> addVideoShare(VideoShareInfo videoShareInfo, long timeOut, long timeMax, String pageNo, String pageSize) {
        return new HashMap<>();
    }

    @Override
    public List<VideoTalkLogInfo> expressloggetVideoTalkLog(int pageNo, int devCode, String pageSize, String setPassword, String talkId, String password, String userId, String pageCount) {
        return null;
    }

    @Override
    public void renameChannelPart(String id, int partId, String changePhoneNumber, String channelCode) {

    }

    @Override
    public void initEnvironmentInfo(EnvironmentInfo environmentInfo) {

    }

    @Override
    public DeptGroupInfo getDeptDetailedInfo(String id) {
        return null;
    }

    @Override
    public List<DeptGroupInfo> getDeptInfos(String id) {
        return null;
    }

    @Override
    public boolean callElevator(String id) {
        return false;
    }

    @Override
    public void upgrade(String devCode, String curDevVende) {

    }

    @Override
    public String getReusedStatus() {
        return null;
    }

    @Override
    public void setMQEnable(boolean enable) {

    }

    @Override
    public boolean setAlarmModeConfig(String groupIds, String param, String channelCode, String direction) {
        return false;
    }

    @Override
    public PassengerFlowInfo getCountsDataByRule(String iDC, String chanCode, int fromTime) {
        return null;
    }

    @Override
    public boolean checkDeviceOnline(String did) {
        return false;
    }

    @Override
    public PassengerFlowInfo getCountsDataByChannels(String iDC, String chanCode, List<String> fromTime) {
        return null;
    }

    @Override
    public Map<String, String> queryVtCallNumbersByCodes(List<String> s, List<String> number) {
        return null;
    }

    @Override
    public List<String> getVideoIds(String vid) {
        return null;
    }

    @Override
    public void addComment(String id, String equipmentType, String vCode) {

    }

    @Override
    public String getVideoShowUrl(long videoId) {
        return null;
    }

    @Override
    public int getBreathingLight(String did, String name) {
        return 0;
    }

    @Override
    public boolean setBreathingLight(String did, String name, int onOff) {
        return true;
    }

    @Override
    public void registerAlarmMessageCallback(IMessageCallback messageCallback) {
    }

    @Override
    public List<AccessControlLogInfo> expressloggetAccessControlLog(int pageNo, int devCode, List<String> pageSize, List<String> id, String deviceType, String identityCode, String userId, String identityType, String eventCode, String channelCode, String alarmState, String gpsTime, String devNameCacheTime) {
        return null;
    }

    @Override
    public ShareStateInfo isShowedToVideoSquare(String sid, int flag) {
        return new ShareStateInfo();
    }

    @Override
    public void setSubscribeMsg(int msgType, boolean enable) {
    }

    @Override
    public void shareDevice(String devCode, int channelNo, List<ShareInfo> userInfos) {

    }

    @SneakyThrows
    @Override
    public void cancelShareVideo(ShareVideoInfo info, List<String> nums) {
        if (info == null || nums == null || nums.isEmpty()) {
            throw new BusinessException("cancelShareVideo illegal param videoInfo == null || nums == null || nums.isEmpty()");
        }

        // RealStream and RecordVideo pass; any other constant throws BusinessException. A null
        // video type throws NullPointerException from the switch itself.
        switch (info.getVideoType()) {
            case RealStream:
                info.getDeviceCode();
                info.getChannelSeq();
                break;
            case RecordVideo:
                info.getShareVideoId();
                break;
            default:
                throw new BusinessException("cancelShareVideo unkown Videotype");
        }

        // Authorize and Share pass, and any other share type throws BusinessException; a null
        // share type throws NullPointerException from the switch.
        switch (info.getShareType()) {
            case Authorize:
            case Share:
                break;
            default:
                throw new BusinessException("cancelShareVideo unkown shareType");
        }

        // Joins the numbers with commas: ["a","b"] builds "a,b," here, and the trailing comma is
        // removed next to give "a,b".
        StringBuilder sharePhoneNumbers = new StringBuilder();
        for (String number : nums) {
            sharePhoneNumbers.append(number).append(",");
        }
        // The nums list was checked to be non-empty, so at least one trailing comma exists and
        // deleteCharAt never sees index -1.
        sharePhoneNumbers.deleteCharAt(sharePhoneNumbers.length() - 1);
    }

    @Override
    public void authorizeDevice(String devCode, int channelNo, List<ShareInfo> userInfos) {

    }

    @Override
    public void setUserSubscribeStatus(String setUserOrg) {
    }

    @Override
    public boolean feedback(String content) {
        return true;
    }

    @Override
    public DeviceGatewayInfo getGatewayInfo(String deviceId) {
        return new DeviceGatewayInfo();
    }

    @Override
    public List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition condition, DeptUserInfosCondition userIds, int pageSize, int pageNo) {
        return null;
    }

    @Override
    public List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> rsIds) {
        return null;
    }

    /**
     * The alarm's recordings come from the record adapter's QueryAlarmRecord, and a
     * BusinessException from it propagates.
     */
    @Override
    public List<RecordInfo> queryAlarmRecord(String sourceId) throws BusinessException {
        return recordAdapterInterface.QueryAlarmRecord(sourceId);
    }

    /**
     * PTZ movement and preset commands reach the PTZ adapter with neId as the target and every
     * other argument as given. Each int returned is the adapter's result.
     */
    @Override
    public int operatePTZ(ChannelInfo.PtzOperation ptzOperation, String neId, int ptzSpeed, boolean stopPtz) {
        return ptzAdapterInterface.operatePTZ(ptzOperation, neId, ptzSpeed, stopPtz);
    }

    @Override
    public void operateSitPosition(String neId, int speed, int operationType, int presetPointId, int zone, int speedPan, int speedTilt, String name) {
        ptzAdapterInterface.operateSitPosition(neId, speed, operationType, presetPointId, zone, speedPan, speedTilt, name);
    }

    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operType, String neId, int presetPointId, String speed, String operationType) {
        return ptzAdapterInterface.operatePtzPrePoint(operType, neId, presetPointId, speed, operationType);
    }

    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String neId) throws BusinessException {
        return ptzAdapterInterface.queryPtzPrePoints(neId);
    }

    @Override
    public void setStep(int step) {
        ptzAdapterInterface.setStep(step);
    }

    @Override
    public String getMapServerAddress() {
        return mapDataAdapterInterface.getMapServerAddress();
    }

    /**
     * Map server info comes from the user adapter with isHttps forwarded, not from the map adapter
     * that answers getMapServerAddress.
     */
    @Override
    public MapServerInfo getMapServerInfo(boolean isHttps) {
        return userDataAdapterInterface.getMapServerInfo(isHttps);
    }

    /**
     * A true flag is sent to GlobalManager as compress type 1, and false as 0.
     */
    @Override
    public void setCompressDeviceTreeXMLData(boolean haveCompress) {
        GlobalManager.setDeviceCompressType(haveCompress ? 1 : 0);
    }


    /**
     * The param argument is not forwarded; neId, resourceType, eventType and beginTime reach the
     * record adapter.
     */
    @Override
    public String queryRecordDate(String neId, RecordInfo.RecordResource resourceType, RecordInfo.RecordEventType eventType, long beginTime, int param) throws BusinessException {
        return recordAdapterInterface.QueryRecordDate(neId, resourceType, eventType, beginTime);
    }

    @Override
    public String getServerAddress(String type) {
        return null;
    }

    /**
     * The two checkDevcieBind overloads answer differently for the same device: with the type flag
     * the answer is false, and without it the answer is true.
     */
    @Override
    public boolean checkDevcieBind(String devCode, boolean type) {
        return false;
    }

    @Override
    public boolean checkDevcieBind(String devCode) {
        return true;
    }

    @Override
    public ARSServerInfo getARServerInfo(String devCode) {
        return null;
    }

    @Override
    public boolean subscribeZBDeviceDiscovery(String netWorkKey, String thid) {
        return false;
    }

    @Override
    public void unSubscribeZBDeviceDiscovery(String netWorkKey, String thid) {

    }

    @Override
    public boolean switchZBDevice(String fromNo, String key, int i, String netWorkKey) {
        return true;
    }


    @Override
    public boolean deleteSingleChannel(String equipmentId, String equipmentType) {
        return false;
    }

    @Override
    public void setLogEnable(boolean z) {

    }

    @Override
    public boolean initSdcard(String fileItemCode, int volumnSeq) {
        return false;
    }

    /**
     * Reports SdcardError for every device and channel.
     */
    @Override
    public ChannelInfo.FormatSdcardResult recoverSdcard(String deviceCode, int channelNo) {
        return ChannelInfo.FormatSdcardResult.SdcardError;
    }

    @Override
    public SDCardStatusInfo QuerySDCardStatus(String deviceCode, int channelNo) {
        return new SDCardStatusInfo();
    }


    @Override
    public String getChannelPartStatus(String devId, int partId) {
        return null;
    }

    @Override
    public void delChannelPart(String from, int to, String easeUrl) {

    }

    @Override
    public boolean addChannelPart(String subChannelName, String subChannelID, String binFileName, String setLocalPassword, String ssid, String acsPort) {

        return false;
    }

    @Override
    public boolean setOnceChannelPartPlan(String id, int type, String fileLen, String startRecordTime) {
        return true;
    }

    @Override
    public ChannelInfo searchPartChannel(String deviceCode, String channelCode) {
        return null;
    }

    /**
     * A new PlatformInfo is built on each call with the platform string "DSS_C". A caller that
     * changes the returned object does not affect later calls.
     */
    @Override
    public PlatformInfo getPlatform() {
        PlatformInfo platformInfo = new PlatformInfo();
        platformInfo.setPlatform("DSS_C");
        return platformInfo;
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String tntCode, String node) {
        return null;
    }

    @Override
    public String addFacePerson(String deviceCode, String personInfoId, FacePersonInfo personInfo) {
        return null;
    }

    @Override
    public String updateFacePerson(String deviceCode, String personInfoId, FacePersonInfo personInfo) {

        return null;
    }

    @Override
    public boolean deleteFacePerson(String xmlStr, String NE, String signature) {

        return false;
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String tntCode, String deviceId, String personName, String picData, String threshold, String pageSize) {

        return null;
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String deviceId, String personName, List<String> featurePoints, String startTime, String endTime, String
            maxSimilar, String matchThreshold, String sex, String chnNo, String personInfoId) {
        return null;
    }

    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId) {
        return null;
    }

    @Override
    public int getBreathingLightByDahua3(String deviceCode, String name) {
        return 0;
    }

    @Override
    public boolean setBreathingLightByDahua3(String deviceCode, String name, int onOff) {
        return false;
    }

    @Override
    public DeviceWithChannelList getDeviceList() {
        return null;
    }

    /**
     * The device code comes back unchanged as its id: "dev01" gives "dev01", and null gives null.
     */
    @Override
    public String getUUIdByDevId(String devCode) {
        return devCode;
    }

    @Override
    public List<AlarmMessageInfo> queryAlarm(String srcType, int alarmType, int containType, long beginTime, long endTime, List<Integer> alarmLevels, List<Integer>
            alarmStatus, int pageNo, int pageSize) {
        return null;
    }

    /**
     * Door-access person, department, picture and alarm requests go to the PEC adapter, with
     * paging arguments passed as given and results returned unchanged.
     */
    @Override
    public List<DoorPersonInfo> getDoorPeopleList(int pageIndex, int pageSize) {
        return pecAdapterInterface.getDoorPeopleList(pageIndex, pageSize);
    }

    @Override
    public DoorPersonDetailInfo getDoorPeopleDetail(String personId) {
        return pecAdapterInterface.getDoorPeopleDetail(personId);
    }

    @Override
    public boolean deleteDoorPeople(List<String> personIds) {
        return pecAdapterInterface.deleteDoorPeople(personIds);
    }

    @Override
    public List<DoorDepartmentInfo> getDoorDepartment(String departmentId) {
        return pecAdapterInterface.getDoorDepartment(departmentId);
    }

    @Override
    public boolean setDoorCmd(String cmdEnum, int cmdTitle, long commandParam, long deviceId) {

        return true;
    }

    @Override
    public boolean delOnlineOfflineMessages(List<Long> msgIds, String userId, String nodeType) {

        return false;
    }

    @Override
    public List<DoorPersonPiclInfo> getDoorPersonPicList(int pageIndex, int pageSize, List<String> fields) {
        return pecAdapterInterface.getDoorPersonPicList(pageIndex, pageSize, fields);
    }

    /**
     * All seven query arguments reach the PEC adapter in their given order.
     */
    @Override
    public List<DoorQueryAlarmInfo> queryDoorAlarm(String personId, List<String> enableTime, List<String> endTime, long beginTime, long startTime, int pageNo, int
            pageSize) {
        return pecAdapterInterface.queryDoorAlarm(personId, enableTime, endTime, beginTime, startTime, pageNo, pageSize);
    }

    @Override
    public boolean handleDoorAlarm(String count, String serverDeviceId, int alarmType, String ctrlHostUuid, List<String> alarmMsg) {
        return pecAdapterInterface.handleDoorAlarm(count, serverDeviceId, alarmType, ctrlHostUuid, alarmMsg);
    }

    @Override
    public PowerStatisticsInfo getPowerConsumption(List<String> deviceType) {
        return new PowerStatisticsInfo();
    }

    @Override
    public int getPowerPercent(String deviceCode, String channelCode) {
        return 0;
    }

    @Override
    public List<PowerInfo> getMonthPowerConsumption(int channelNo, List<String> data) {
        return new ArrayList<>();
    }

    @Override
    public String getServiceStatus() {
        return null;
    }

    /**
     * Map edits and map queries all go to the map adapter, with ids and flags passed as given.
     */
    @Override
    public void modifyGratingMap(int mapId, GratingMap gratingMap) {
        mapDataAdapterInterface.modifyGratingMap(mapId, gratingMap);
    }

    @Override
    public List<GratingMap> queryGratingMaps(boolean containsChildMap) {
        return mapDataAdapterInterface.queryGratingMaps(containsChildMap);
    }

    @Override
    public List<GratingMap> queryGratingChildMaps(String parentMapId) {
        return mapDataAdapterInterface.queryGratingChildMaps(parentMapId);
    }

    @Override
    public List<EMapPoint> queryGratingChannels(String mapId) {
        return mapDataAdapterInterface.queryGratingChannels(mapId);
    }

    /**
     * The e-map configuration is answered by the map adapter's queryMapConfig.
     */
    @Override
    public EMapConfigInfo getEMapConfigInfo() {
        return mapDataAdapterInterface.queryMapConfig();
    }

    /**
     * The channel-points map is read from and handed to the map adapter, and this class keeps no
     * copy of it.
     */
    @Override
    public Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap() {
        return mapDataAdapterInterface.getCacheChannelPointsMap();
    }

    @Override
    public void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> channelPointsMap) {
        mapDataAdapterInterface.setChannelPointsMapOutSide(channelPointsMap);
    }

    @Override
    public List<EMapPoint> getHistoryGisinfo(String channelCode, String beginTime, String endTime, int count) {
        return mapDataAdapterInterface.getHistoryGisinfo(channelCode, beginTime, endTime, count);
    }

    @Override
    public List<EMapChannelPoint> queryClusterChannels(String clusterId) {
        return mapDataAdapterInterface.queryClusterChannels(clusterId);
    }

    /**
     * The fromCache flag is not forwarded; only channelCode reaches the map adapter, so both
     * values of the flag give the same lookup.
     */
    @Override
    public EMapChannelPoint queryEMapChannel(String channelCode, boolean fromCache) {
        return mapDataAdapterInterface.queryEMapChannel(channelCode);
    }

    @Override
    public List<EMapPoint> queryRegionsPoints(EMapQueryEntity eMapQueryEntity) {
        return mapDataAdapterInterface.queryRegionsPoints(eMapQueryEntity);
    }

    @Override
    public List<VictoryKey> getMediaVKs(String IDC, long fromTime, long endTime) {
        return null;
    }

    @Override
    public VictoryKey getCurrentMediaVK(String IDC) {
        return null;
    }

    @Override
    public int updateWFRnouse(String recipient, String URI) {
        return 0;
    }

    @Override
    public int getPlatformType() {
        return 0;
    }

    @Override
    public void setFrameParameters(String deviceCode, int channelNo, boolean enable) {

    }

    @Override
    public boolean getFrameParameters(String deviceCode, int channelNo) {
        return false;
    }

    @Override
    public boolean setSubscribeMessageState(boolean enabled) {
        return false;
    }

    @Override
    public List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(long fromID, int param, String onlyRead, String totalCount) {
        return new ArrayList<>();
    }

    /**
     * Finds one alarm by id by scanning the alarm adapter's unfiltered list in pages of 100.
     * Returns the first match, with its name set from its title, or null when no alarm matches.
     */
    @Override
    public AlarmMessageInfo getAlarmDetailByCode(String alarmId) {
        // The platform's alarms of any source and time, a page at a time, up to the one with that id.
        List<AlarmMessageInfo> page;
        // Pages are numbered from 0, and the post-increment in the call asks for page 0 first,
        // then 1, 2 and so on.
        int pageNo = 0;
        do {
            // Every filter is null or 0, so each page is drawn from all sources, states and times;
            // only pageNo changes between calls.
            page = alarmDataAdapterInterface.queryMulSrcAlarm(null, null, 0, 0, null, null, null, pageNo++, 100);
            for (AlarmMessageInfo info : page) {
                // alarmId is the receiver of equals, so an alarm with a null id is simply skipped.
                // A null alarmId throws NullPointerException as soon as a page holds any alarm.
                if (alarmId.equals(info.getAlarmId())) {
                    // The detail shows the name; the platform gives the source's name as the title.
                    info.setName(info.getTitle());
                    // The returned object is the one from the page list, changed in place.
                    return info;
                }
            }
        } while (page.size() == 100);
        // Reached once a page holds fewer than 100 alarms. With 250 alarms and no match, pages 0,
        // 1 and 2 return 100, 100 and 50, and the 50 ends the loop. With exactly 200 alarms, a
        // third request returns 0 alarms before the loop stops.
        return null;
    }

    @Override
    public void setDeviceToken(final String token) {
    }

    @Override
    public String getDeviceToken() {

        return null;
    }

    @Override
    public void setUserDeviceToken(String userId, String token, String clientType) {
    }

    @Override
    public void updateShareCover(final String extId, final String imgUrl, final String objId) {

    }

    @Override
    public String uploadWfrPortalURL(String expiredTimes, List<String> timesList, String timesNote) {
        return null;
    }

    @Override
    public List<SystemMessageInfo> getSystemMessages(long msgType, int msgStatus) {
        return new ArrayList<>();
    }

    /**
     * A fresh, empty UserInfo is returned on each call. It is not filled from the login result.
     */
    @Override
    public UserInfo getUserInfo() {
        return new UserInfo();
    }

    /**
     * Any right code, null included, is reported as held.
     */
    @Override
    public boolean hasMenuRight(String rightCode) {
        return true;
    }

    @Override
    public List<MenuItem> getMenuAuths(String rightCodes) {
        return null;
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() {
        return null;
    }

    @Override
    public List<UserInfo> getUsersTree() {
        return null;
    }

    @Override
    public List<UserRoleInfo> queryUserRole() {
        return new ArrayList<>();
    }

    @Override
    public boolean getNewsList() {

        return false;
    }

    @Override
    public List<SoundInfo> getDeviceVolume(String vKey, String channelNo) {
        return new ArrayList<>();
    }

    @Override
    public boolean setDeviceVolume(String vKey, String channelNo, Map color) {

        return false;
    }

    @SneakyThrows
    @Override
    public List<String> getUsersByResourceId(String nodeType) {
        // The login names of the platform's users who hold a right on the resource (a channel or device id).
        JSONArray names = new JSONArray(generalDataAdapterInterface.sendGeneralJsonReq("cu.getUsersByResource",
                new JSONObject().put("resourceId", nodeType), 4, 0));
        // An empty array gives an empty list, never null, and the list keeps the reply's order:
        // ["u1","u2"] yields [u1, u2].
        List<String> users = new ArrayList<>();
        for (int i = 0; i < names.length(); i++) {
            users.add(names.getString(i));
        }
        return users;
    }

    @Override
    public String getRecordPlayAddress(String resourceCode, String resourceType, long reqType, long chanCode, int mode) {
        return null;
    }

    /**
     * Alarm scheme requests go to the scheme adapter, and a BusinessException from it propagates
     * to the caller.
     */
    @Override
    public void setSchemeEnable(String paramStr) throws BusinessException {
        schemeDataAdapterInterface.setSchemeEnable(paramStr);
    }

    @Override
    public AlarmSchemeDetail getSchemeDetail(int paramInt) throws BusinessException {
        return schemeDataAdapterInterface.getSchemeDetail(paramInt);
    }

    @Override
    public List<SchemeBaseInfo> getSchemeList() {
        return schemeDataAdapterInterface.getSchemeList();
    }

    /**
     * All six scheme arguments pass through in order, and the adapter's int comes back unchanged.
     */
    @Override
    public int saveScheme(int schemeId, String schemeName, int paramInt, int tv1, String paramStr1, String paramStr2) throws BusinessException {
        return schemeDataAdapterInterface.saveScheme(schemeId, schemeName, paramInt, tv1, paramStr1, paramStr2);
    }

    @Override
    public int delScheme(int paramInt) throws BusinessException {
        return schemeDataAdapterInterface.delScheme(paramInt);
    }

    @Override
    public List<VideoShareDataInfo> accessVideoShareList(int pageNo, int pageSize, String devCode, int mode, int rowCount, String type, String status) {
        return null;
    }

    @Override
    public List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> Mob, List<VideoShareChannelInfo> UsrName, int devCode, String resNameNode, String location) {
        return null;
    }

    @Override
    public List<AlarmVideoUrlInfo> getAlarmVideoUrl(long alarmId) {
        return new ArrayList<>();
    }

    @Override
    public List<CommentInfo> getComments(VideoShareInfo shareInfo, long beginTime, int pageNo) {
        return new ArrayList<>();
    }

    @Override
    public void accessVideoShareCancel(int shareId) {
    }

    /**
     * All five arguments, including the alarmSrcType enum, are forwarded to the alarm adapter
     * unchanged.
     */
    @Override
    public String getSourceIdByAlarmType(String alarmContent, int sourceType, int resType, int alarmType, AlarmSrcType alarmSrcType) {
        return alarmDataAdapterInterface.getSourceIdByAlarmType(alarmContent, sourceType, resType, alarmType, alarmSrcType);
    }

    @Override
    public List<ShareInfo> getAuthorityUserList(String equipmentId, int channelNo) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<ShareInfo> getShareUserList(String equipmentId, int channelNo) {
        return new ArrayList<>();
    }

    /**
     * Alarm type groups come from the alarm adapter's queryAlarmTypes.
     */
    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTyps(String equipmentId) {
        return alarmDataAdapterInterface.queryAlarmTypes(equipmentId);
    }

    /**
     * Hands the configured alarm type groups to the alarm adapter. A BusinessException is printed
     * and swallowed so the caller carries on, while unchecked exceptions still propagate.
     */
    @Override
    public void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> groupInfos) {
        try {
            // initAlarmGroupTypes declares no checked exception; this keeps the catch below legal
            if (false) {
                // The condition is the constant false, so this throw never executes.
                throw (BusinessException) null;
            }
            alarmDataAdapterInterface.initAlarmGroupTypes(groupInfos);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty updateWorker throws BusinessException; with at least one entry, the method
     * returns normally.
     */
    @Override
    public void setShareVideo(long devItemId, List<String> updateWorker) throws BusinessException {
        if (updateWorker == null || updateWorker.size() == 0) {
            throw new BusinessException("setShareVideo illegal param phoneNumbers empty");
        }
    }

    /**
     * A null videoInfo throws BusinessException, whose message names setShareVideo; for any other
     * argument the result is 0.
     */
    @Override
    public long saveShareVideoInfo(ShareVideoInfo videoInfo) throws BusinessException {
        if (videoInfo == null) {
            throw new BusinessException("setShareVideo illegal param videoInfo == null");
        }
        videoInfo.getVideoType();
        return 0;
    }

    /**
     * Both arguments must be non-null. Authorize and Share give null, and any other ShareType
     * constant throws BusinessException.
     */
    @Override
    public List<ShareVideoInfo> getUserShareVideoInfo(UserInfo userInfo, ShareVideoInfo.ShareType shareType) throws BusinessException {
        if (userInfo == null || shareType == null) {
            throw new BusinessException("getUserShareVideoInfo illegal param userInfo == null || shareType == null");
        }
        switch (shareType) {
            case Authorize:
            case Share:
                return null;
            default:
                throw new BusinessException("getUserShareVideoInfo Unkown ShareType");
        }
    }

    /**
     * A fresh UserInfo with user id "-1" passes the null check in getUserShareVideoInfo, so the
     * result depends only on shareType: null throws, while Authorize or Share give null.
     */
    @Override
    public List<ShareVideoInfo> getMineShareVideoInfo(ShareVideoInfo.ShareType shareType) throws BusinessException {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId("-1");
        List<ShareVideoInfo> shareVideoInfos = getUserShareVideoInfo(userInfo, shareType);
        return shareVideoInfos;
    }

    @Override
    public List<ClientLoginInfo> getClientLoginInfo(int beginTime) {
        return new ArrayList<>();
    }

    @Override
    public DeviceHistoryInfo getDeviceHistoryInfo(List<String> equipmentCode, String pageSize, String pageIndex, String beginTime) {
        return new DeviceHistoryInfo();
    }

    /**
     * Gathers each requested video type's index into shareType, so two types give a two-element
     * list of their indexes, and a null or empty array leaves it empty. The returned list is a new
     * empty ArrayList whatever the arguments.
     */
    @Override
    public List<VideoShareInfo> getVideoShareInfos(int pageOffset, int rows, VideoShareInfo.VideoType[] videoType, VideoShareInfo.CategoryType categoryType, VideoShareInfo
            .QueryCondition[] conditions) {
        List<Integer> shareType = new ArrayList<>();
        if (videoType != null && videoType.length != 0) {
            for (VideoShareInfo.VideoType video : videoType) {
                shareType.add(video.getIndex());
            }
        }
        List<VideoShareInfo> infos = new ArrayList<>();
        return infos;
    }

    @Override
    public boolean batchDeleteFavData(List<FavOrgInfo> orgs, List<FavChannelInfo> channels) {
        return false;
    }

    @Override
    public boolean addChannelsToFavOrg(String orgId, List<ChannelInfo> channels) {
        return false;
    }

    /**
     * The given shareInfo comes back as the same object; startPos, count and videoId do not alter
     * it.
     */
    @Override
    public VideoShareInfo getVideoShareDetail(VideoShareInfo shareInfo, int startPos, int count, String videoId) {
        return shareInfo;
    }

    @Override
    public List<VisitorInfo> queryAppUserVisitorRecords() {
        return null;
    }

    @Override
    public FavOrgInfo addFavOrg(String groupName, String groupCode, int order) {
        FavOrgInfo favOrgInfo = null;
        return favOrgInfo;
    }

    @Override
    public boolean renameFavOrg(FavOrgInfo org, String alias) {
        return false;
    }

    @Override
    public String createVisitor(VisitorInfo visitor) {

        return null;
    }

    @Override
    public VisitorInfo queryVisitor(String visitorId) {

        return null;
    }

    @Override
    public String updateVisitor(VisitorInfo visitor){
        return null;
    }

    @Override
    public List<VisitorInfo> queryVisitors(VisitorQueryInfo condition){
        return null;
    }


    @Override
    public List<FavOrgInfo> loadFavOrgs() {
        List<FavOrgInfo> favOrgInfos = null;
        return favOrgInfos;
    }

    @Override
    public List<FavChannelInfo> loadFavChannels(String groupCode) {
        List<FavChannelInfo> favChannelInfos = null;
        return favChannelInfos;
    }

    @Override
    public boolean shareFavData(List<String> shareCodes, List<String> phoneNumbers, List<FavChannelInfo> channels) {
        return false;
    }

    @Override
    public List<FavShareUserInfo> getFavShareUsers() {

        return null;
    }

    /**
     * Without a page offset, the record query starts at offset 0, the same as calling the next
     * overload with pageOffset 0.
     */
    @Override
    public List<RecordInfo> queryRecord(String deviceCode, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType recordType, long beginTime, long endTime,
                                        RecordInfo.StreamType streamType) throws BusinessException {
        return recordAdapterInterface.queryRecord(deviceCode, recordResource, recordType, beginTime, endTime, streamType, 0);
    }

    @Override
    public List<RecordInfo> queryRecord(String deviceCode, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType recordType, long beginTime, long endTime,
                                        RecordInfo.StreamType streamType, int pageOffset) throws BusinessException {
        return recordAdapterInterface.queryRecord(deviceCode, recordResource, recordType, beginTime, endTime, streamType, pageOffset);
    }

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String type) {
        return null;
    }

    @Override
    public void setAlarmSubscribeStatus(String status, String subscribe, String paymentMode) {
    }

    @Override
    public int updatePrize(String appCode, int pageOffset) {
        return 0;
    }

    @Override
    public List<AlarmMessageInfo> getAlarmMessages(String targetUserId, String sourceID, long fromID,
                                                   AlarmMessageInfo.ReadType readStatus, String totalCount, int alarmSrcType) {
        return new ArrayList<>();
    }

    @Override
    public boolean delAlarmMessages(String phoneNumber, String objName, List<Long> extId,
                                    AlarmMessageInfo.ReadType type, String account) {
        return false;
    }

    @Override
    public boolean markAlarmMessages(String diffPhoneNumber, String diffObjName, List<Long> diffExtId,
                                     AlarmMessageInfo.ReadType diffReadType) {
        return false;
    }

    @Override
    public int getUnreadAlarmMessageNumber() {
        return 0;
    }

    @Override
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId) {
        return null;
    }

    @Override
    public List<VideoTalkInfo> getCallLogList(String receiveAppCode, String timeStart, String timeEnd,
                                              String pageNo, List<String> pageSize) {
        return null;
    }

    @Override
    public List<FacePersonType> getFacePersonTypes(String parentId) {
        return null;
    }

    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String deviceCode, String resourceCode,
                                                          int serverIndexCode, int pageSize) {
        return null;
    }

    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String deviceCode, String resourceCode, String repositoryId,
                                                           int serverIndexCode, int pageSize) {

        return null;
    }

    @Override
    public List<PltmDictionaryInfo> queryDictionary(String type, String code) {

        return null;
    }

    @Override
    public AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String ruleNo) {
        return null;
    }

    @Override
    public List<PassengerRuleInfo> getRuleList(int pageSize, int pagNo, String parenCode) {
        return null;
    }

    @Override
    public List<PassengerRuleInfo> queryAlarmRules() {
        return null;
    }

    @Override
    public PassengerRuleInfo queryAlarmRuleDetailById(int code) {
        return null;
    }

    @Override
    public void setAlarmEffect(int bioStdLvl, String aTest, String aulType) {
    }

    @Override
    public int getAlarmEffect(String taskId, String aFlag) {
        return 0;
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo info) {
        return null;
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo info) {
        return null;
    }

    @Override
    public List<VAHumanInfo> queryVdoAysHumanList(int pageNo, int pageSize, HumanSearchInfo searchInfo) {
        return null;
    }

    @Override
    public List<VANonVehicleInfo> queryVdoAysNonVehicleList(int pageNo, int pageSize, NonVehicleSearchInfo searchInfo) {
        return null;
    }

    @Override
    public List<VAVehicleInfo> queryVdoAysVehicleList(int pageNo, int pageSize, VehicleSearchInfo searchInfo) {
        return null;
    }


    @Override
    public String getUserSubscribeStatus() {
        return null;
    }

    @Override
    public UpgradeInfo getUpgradeProgress(String tntCode) {
        return new UpgradeInfo();
    }


    /**
     * Wraps the single ShareInfo in a one-element list and goes through the list overload, so both
     * shareDevice entry points behave alike.
     */
    @Override
    public void shareDevice(String tntCode, int servIndexCode, ShareInfo userInfo) {

        List<ShareInfo> userInfoLIst = new ArrayList<ShareInfo>(1);
        userInfoLIst.add(userInfo);
        shareDevice(tntCode, servIndexCode, userInfoLIst);
    }

    @Override
    public void deleteSharedDevice(String paramStr1, int paramInt) {
    }

    /**
     * The containObj and excludeSubDevice arguments are not forwarded. The alarm adapter gets
     * srcIds, regionIds, start, end, containType, alarmState, statusReason, pageNo and pageSize,
     * in that order.
     */
    @Override
    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> srcIds, List<String> regionIds, long start, long end, List<Integer> containType, List<Integer> containObj, List<Integer> alarmState, String statusReason,
                                                   int pageNo, int pageSize, boolean excludeSubDevice) {
        return alarmDataAdapterInterface.queryMulSrcAlarm(srcIds,regionIds,start,end,containType,alarmState,statusReason,pageNo,pageSize);
    }

    @Override
    public String getAlarmModeConfig(String wrap, String phoneNumber, String excIdx) {
        return null;
    }

}
