/*
 * Declares one abstract contract through which callers reach backend data: inputs are plain ids,
 * times, paging values and entity objects, and results come back as entity objects, lists, maps,
 * strings, booleans or int codes. The only callback-typed parameters are the IMessageCallback
 * objects taken by the two register methods; every other method hands its result back by return
 * value or through a mutable argument. Only a minority of methods declare the checked
 * BusinessException, so for the rest a failure cannot arrive as a checked exception. A nested
 * AlarmSrcType holder carries one flag into or out of getSourceIdByAlarmType.
 */
package com.android.business.adapter;

import android.support.annotation.Nullable;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * None of the methods has a default body, so every implementing class must supply all of them;
 * adding a method here breaks each implementation until it adds a matching one.
 */
public interface DataAdapterInterface {
    /**
     * Mutable holder with one public field and only the implicit default constructor, so bChannel
     * starts out false; its sole use in this interface is as the last argument of
     * getSourceIdByAlarmType, where the callee can read or set it.
     */
    class AlarmSrcType {
        public boolean bChannel;
    }

    /**
     * One of the few methods that declares BusinessException, so callers must catch or rethrow it;
     * a failure here reaches them as a checked exception rather than as a return value.
     */
    void createDataAdapter(String server) throws BusinessException;

    /**
     * Both register methods take the same IMessageCallback type, so the compiler cannot tell the
     * two registrations apart; callers must pick the right method by name.
     */
    void registerMessageCallback(IMessageCallback callback);

    void registerAlarmMessageCallback(IMessageCallback callback);

    void setStep(int step);

    /**
     * Overloaded with the later shareDevice that takes a List of ShareInfo; this form takes a
     * single ShareInfo. Both return void, so neither reports success to the caller.
     */
    void shareDevice(String id, int i, ShareInfo shareInfo);

    void deleteSharedDevice(String id, int isMine);

    /**
     * Takes the same (String, int) parameters as getAuthorityUserList but is declared to return
     * the concrete ArrayList, so implementations cannot hand back any other List type.
     */
    ArrayList<ShareInfo> getShareUserList(String id, int type);

    boolean isExist(String id);

    void authorizeDevice(String deviceId, int permission, List<ShareInfo> shareUsers);

    /**
     * Returns a UserInfo and declares no checked exception, so a failed login can only show up in
     * the returned value or as an unchecked exception. The force flag is an int, not a boolean.
     */
    UserInfo login(String username, String psw, String language, String platformCode,
            int isForcedLogin);

    UserInfo oauthLogin(String code, String licOrVersionID, String licType, String license,
            String syscode, String thrAuthKey);

    List<SoundInfo> getDeviceVolume(String id, String sn);

    /**
     * The map parameter is a raw type, so the compiler checks neither its key nor its value types;
     * an implementation has to cast entries itself.
     */
    boolean setDeviceVolume(String id, String sn, Map _items);

    String getServerAddress(String server);

    boolean hasMenuRight(String menuId);

    String getCallNumber();

    /**
     * Takes an int id and returns a boolean, whereas operatePTZ further down takes a String
     * channel id, a step and a stop flag and returns an int; both accept the same
     * ChannelInfo.PtzOperation enum.
     */
    boolean controlPTZ(ChannelInfo.PtzOperation operation, int id, int duration, int action,
            String dialingCode);

    List<MenuItem> getMenuAuths(String userId);

    int cancelVtCall(String strMediaId, int iMediaType, int iPlatformType, int iCause, int iPort);

    int getUnreadAlarmMessageNumber();

    List<SystemMessageInfo> getSystemMessages(long lastId, int size);

    /**
     * Pages by a starting id and a size, as getSystemMessages does, rather than by a page index;
     * the String userId and ID arguments follow.
     */
    List<OnlineOfflineMessageInfo> getOnlineOfflineMessages(long lastId, int size, String userId, String ID);

    boolean delOnlineOfflineMessages(List<Long> ids, String ID, String modifyTime);

    /**
     * Shares its userId, loginType, id list and ReadType arguments with markAlarmMessages below
     * and adds a further alarmUserId string.
     */
    boolean delAlarmMessages(String userId, String loginType, List<Long> ids, AlarmMessageInfo.ReadType readType, String alarmUserId);
    /**
     * The first three lists, handledInfoList and condition are annotated Nullable, so callers may
     * pass null for them; list3 carries no annotation. Paging is by page and pageSize, and the
     * time range is given as longs.
     */
    List<AlarmMessageInfo> queryMulSrcAlarm(@Nullable List<String> list, @Nullable List<String> list1, long startTime, long endTime,
                                            @Nullable List<Integer> list2, List<Integer> list3, @Nullable List<Integer> handledInfoList,
                                            @Nullable String condition, int page, int pageSize, boolean flag);
    boolean markAlarmMessages(String userId, String loginType, List<Long> alarmIds, AlarmMessageInfo.ReadType readType);

    AlarmMessageInfo getAlarmDetailByCode(String alarmCode);

    AlarmMessageInfo getLastAlarmBySourceId(String sourceId);

    boolean setSubscribeMessageState(boolean isStart);

    void setSubscribeMsg(int type, boolean isCheck);

    boolean registered(String str, String phone, String authCode, String pswNew, String confirmPsw);

    boolean verifyValidCode(String account, String authCode);

    boolean getValidCode(String telephoneNumber);

    boolean resetPassword(String account, String authCode, String pswNew);

    boolean updatePassword(String userid, String oldPsw, String newPsw);

    boolean updatePhone(String userId, String valicode, String newPhone);

    String getVideoShowUrl(long shareId);

    /**
     * Overload of getVideoShowUrl(long) that returns void, so any URL it obtains can only reach
     * the caller through the passed VideoShareInfo or through other state.
     */
    void getVideoShowUrl(VideoShareInfo videoShareInfo);

    boolean getFrameParameters(String deviceId, int channelNo);

    FtpServerInfo queryAlarmImageFtpInfo();

    PltOrgUserInfo getUserOrg() throws BusinessException;

    /**
     * DeviceWithChannelList is not imported, so it resolves to this same package. The four
     * getDeviceList and queryDeviceList forms and getDeviceListByChannelList all return it.
     */
    DeviceWithChannelList getDeviceList();

    DeviceWithChannelList getDeviceList(List<String> devList);

    /**
     * This overload adds tree, string, paging and user arguments; unlike the one-argument form it
     * takes an ArrayList for the assignment list, so a plain List does not match it.
     */
    DeviceWithChannelList getDeviceList(ArrayList<String> assignment, boolean isTree, String string, int page, int pageSize, String userId);

    DeviceWithChannelList queryDeviceList(ArrayList<String> assignment, boolean isTree);

    DeviceWithChannelList getDeviceListByChannelList(List<String> channelList);

    /**
     * Returns a boolean array for a year and month rather than record objects; queryRecordMask
     * below has the same shape keyed by device and channel.
     */
    boolean[] queryCloudRecordMask(String userId, String loginType, int year, int month);

    ArrayList<RecordInfo> queryCloudRecord(String userId, String loginType, long start, long stop, RecordInfo.RecordEventType eventType, int page, int pageSize);

    boolean[] queryRecordMask(String deviceId, String channelId, int year, int month);

    /**
     * The two queryRecord forms keyed by device and channel return ArrayList and declare no
     * checked exception, while the two keyed by channel and RecordResource return List and declare
     * BusinessException.
     */
    ArrayList<RecordInfo> queryRecord(String deviceId, String channelId, String resourceType, long start, long stop, RecordInfo.RecordEventType eventType, int page, int pageSize);

    ArrayList<RecordInfo> queryRecord(String deviceId, String channelId, long start, long stop, int page, int pageSize);

    List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType eventType, long start
            , long stop, RecordInfo.StreamType streamType) throws BusinessException;

    /**
     * Differs from the previous overload only by the trailing int count.
     */
    List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType eventType, long start, long stop, RecordInfo.StreamType streamType, int count) throws BusinessException;

    UpgradeInfo getUpgradeProgress(String deviceId);

    void upgrade(String deviceId, String url);

    boolean getNewsList();

    List<ClientLoginInfo> getClientLoginInfo(int version);

    /**
     * Declares BusinessException and returns an int; the image data travels as a String, not as
     * bytes.
     */
    int sendAlarmToServer(String deviceId, int channelNo, int type, long time, String imagedata) throws BusinessException;

    List<AlarmPlanInfo> getAlarmPlanFromService(String loginType, String alarmUserId, String deviceToken);

    boolean setAlarmPlanToService(List<String> planIds, String alarmUserId, List<AlarmPlanInfo> alarmPlanInfos);

    List<PassengerRuleInfo> queryAlarmRules();

    boolean addChannelsToFavOrg(String favOrgId, List<ChannelInfo> favChannels);

    List<FavOrgInfo> loadFavOrgs();

    /**
     * The autoRename flag is an int rather than a boolean; the method returns the created
     * FavOrgInfo instead of a success flag.
     */
    FavOrgInfo addFavOrg(String parentId, String struuid, int autoRename);

    boolean renameFavOrg(FavOrgInfo favOrgInfo, String newName);

    List<FavChannelInfo> loadFavChannels(String favOrgId);

    /**
     * Takes the org and channel lists together, so one call can remove both kinds of favourite
     * data; the result is a single boolean for the whole batch.
     */
    boolean batchDeleteFavData(List<FavOrgInfo> orgInfos, List<FavChannelInfo> favChannels);

    List<FavShareUserInfo> getFavShareUsers();

    boolean shareFavData(List<String> basicIds, List<String> reciveUserIds, List<FavChannelInfo> favChannels);

    int dealAlarm(AlarmConfirmInfo alarmConfInfo);

    String uploadWfrPortalURL(String strMediaId, List<String> imgDataList, String timeStamp);

    String getRealVideoPlayAddress(String deviceId, String channelId, int streamType, int protocol);

    String getRecordPlayAddress(String userId, String loginType, int eventType);

    /**
     * Overloads getRecordPlayAddress(String, String, int); this form names a device and channel
     * with a long time range and a count.
     */
    String getRecordPlayAddress(String deviceId, String channelId, long startTime, long endTime, int count);

    String getTalkPlayAddress(String mediaId, int loginType);

    int updateWFRnouse(String userId, String loginType);

    String getReusedStatus();

    String getDeviceToken();

    List<UserInfo> getUsersTree();

    String getServiceStatus();

    boolean checkDevcieBind(String deviceId);

    /**
     * Overload of checkDevcieBind that adds a boolean flag; both return a boolean.
     */
    boolean checkDevcieBind(String deviceId, boolean flag);

    int connectSCS(String dialingCode, String ip, int port, String strMediaId);

    /**
     * Takes no arguments, so it cannot name a particular connection made by connectSCS.
     */
    void stopSCS();

    /**
     * Pages with the page number first and the size second.
     */
    List<DoorPersonInfo> getDoorPeopleList(int pageNo, int pageSize);

    DoorPersonDetailInfo getDoorPeopleDetail(String userCode);

    List<DoorDepartmentInfo> getDoorDepartment(String deptCode);

    List<AlarmTypeGroupInfo> queryAlarmTyps(String strType);

    List<AlarmHandleInfo> getAlarmProcedures(String deviceCode);

    List<AlarmVideoUrlInfo> getAlarmVideoUrl(long time);

    /**
     * Here the size comes before the page number, the reverse of getDoorPeopleList and of most
     * paged methods in this interface; both are ints, so the compiler will not catch a swap.
     */
    List<DoorPersonPiclInfo> getDoorPersonPicList(int iPageSize, int iPage, List<String> userCodes);

    boolean handleDoorAlarm(String alarmCode, String deApNo, int handleResult, String handleDesc, List<String> appCharacter);

    boolean deleteDoorPeople(List<String> personIds);

    List<VisitorInfo> queryVisitors(VisitorQueryInfo visitorInfo);

    /**
     * createVisitor and updateVisitor both return a String instead of a boolean or an entity.
     */
    String createVisitor(VisitorInfo visitorInfo);

    String updateVisitor(VisitorInfo visitorInfo);

    VisitorInfo queryVisitor(String visitorCode);

    List<VisitorInfo> queryAppUserVisitorRecords();

    /**
     * The time range here is a pair of longs, while expressloggetAccessControlLog below takes its
     * begin and end times as Strings.
     */
    List<DoorQueryAlarmInfo> queryDoorAlarm(String channelCode, List<String> personIds,
                                            List<String> personGroupIds, long startTime, long endTime, int channelType, int roleType);

    /**
     * Every time bound and filter other than the first two ints is a String, so callers must
     * format times themselves before the call.
     */
    List<AccessControlLogInfo> expressloggetAccessControlLog(int i, int count,
                                                List<String> doorGroups, List<String> doors, String beginTime, String endTime,
                                                String beginGernerateTime, String endGenerateTime, String visitorCode, String doorcode, String direction,
                                                String authResult, String licAccessKey);

    List<VideoTalkLogInfo> expressloggetVideoTalkLog(int receivers, int callTimeType,
                                                 String originalNo, String endTime, String duBeginTime, String collectDeviceCode,
                                                 String collectChannel, String durEndTime);

    /**
     * Pages with a long version value and a size rather than a page index.
     */
    List<AlarmMessageInfo> getAlarmMessages(String userId, String srcId, long version, AlarmMessageInfo.ReadType readType, String deviceToken, int size);

    int getBreathingLight(String devId, String cmd);

    int getPowerPercent(String devId, String cmd);

    int getAlarmEffect(String userId, String deviceToken);

    void setAlarmEffect(int alarmEffect, String deviceToken, String alarmUserId);

    boolean setBreathingLight(String deviceId, String channelId, int value);

    /**
     * Takes cmd before devId, the reverse of getBreathingLight and of the setter on the next line;
     * both are Strings, so a swapped call still compiles.
     */
    int getBreathingLightByDahua3(String cmd, String devId);

    boolean setBreathingLightByDahua3(String devId, String cmd, int value);

    List<VideoTalkInfo> getCallLogList(String originalNo, String endTime, String duBeginTime, String collectChannel, List<String> array);

    DeviceGatewayInfo getGatewayInfo(String deviceCodeOrChannelCode);

    PassengerRuleInfo queryAlarmRuleDetailById(int ruleId);

    AlarmStayNumberRuleInfo queryAlarmStayNumberRuleInfo(String alarmId);

    /**
     * Builds on org.json's JSONObject for the request and returns the reply as a String; it
     * declares BusinessException.
     */
    String sendGeneralJsonReq(String loginType, JSONObject objJson, int str, int iIndex)
            throws BusinessException;

    String getAlarmModeConfig(String alarmId, String type, String param);

    /**
     * Pairs with getAlarmModeConfig: the getter returns a String for an alarmId, type and param,
     * and this setter takes one extra String and returns a boolean.
     */
    boolean setAlarmModeConfig(String alarmId, String type, String str, String param);

    List<PowerInfo> getMonthPowerConsumption(int type, List<String> deviceCodes);

    PowerStatisticsInfo getPowerConsumption(List<String> deviceCodes);

    void setCompressDeviceTreeXMLData(boolean compress);

    /**
     * The time bounds are Strings, unlike the long ranges used by the record queries;
     * getCountsDataByChannels below takes the same pair with a list of channel ids instead of a
     * rule id.
     */
    PassengerFlowInfo getCountsDataByRule(String startTime, String endTime, int ruleId);

    PassengerFlowInfo getCountsDataByChannels(String startTime, String endTime
            , List<String> channelIds);

    /**
     * Of the scheme methods, only getSchemeList declares no BusinessException; saveScheme and
     * delScheme return an int.
     */
    int saveScheme(int schemeId, String name, int type, int enable, String content, String extra) throws
            BusinessException;

    int delScheme(int schemeId) throws BusinessException;

    List<SchemeBaseInfo> getSchemeList();

    AlarmSchemeDetail getSchemeDetail(int schemeId) throws BusinessException;

    void setSchemeEnable(String enableValue) throws BusinessException;

    void addComment(String basicId, String conetext, String strMsg);

    /**
     * Takes a long start offset and an int size rather than a page index.
     */
    List<CommentInfo> getComments(VideoShareInfo statisticsInfo, long startNum, int size);

    /**
     * Filter arguments come as arrays of VideoShareInfo.VideoType and QueryCondition plus one
     * CategoryType.
     */
    List<VideoShareInfo> getVideoShareInfos(int statisticsInfo, int index,
                                            VideoShareInfo.VideoType[] videoTypes, VideoShareInfo.CategoryType categoryType, VideoShareInfo.QueryCondition[] conditions);

    VideoShareInfo getVideoShareDetail(VideoShareInfo statisticsInfo, int start, int size, String context);

    void delUserSession(String strUrl, String strUserName);

    int updatePrize(String strReceiver, int prizes);

    List<UserRoleInfo> queryUserRole();

    boolean feedback(String strQuestion);

    String vtTalkUserRegister(String strPlatformAddr, String strPlatformPort, String strTalkUser);

    String getUUIdByDevId(String strHostName);

    DeviceHistoryInfo getDeviceHistoryInfo(List<String> deviceCodes, String startTime, String endTime, String type);

    /**
     * The time range is a pair of longs; getCurrentMediaVK below returns a single VictoryKey for a
     * media id.
     */
    List<VictoryKey> getMediaVKs(String strDeviceId, long start, long end);

    VictoryKey getCurrentMediaVK(String strMediaId);

    String getGloblalOpen();

    List<String> getGloblalChannels();

    void initServer(String ip, int port);

    void initEnvironmentInfo(EnvironmentInfo environmentInfo);

    boolean delDevice(boolean isForce, String delResult);

    boolean addChannelPart(String deviceCode, String channelCode, String channelName, String peerCode, String lauPlatformClientIp, String sourceCode);

    void setUserDeviceToken(String strPushToken, String params, String regInfo);

    void setGlobalOpen(List<String> strPlatformCallNumber, String bAnonying);

    BindDeviceInfo addDevice(String strPSK, String strNodeType, String strNodeID);

    void registerDevice(String username, String password);

    void setMQEnable(boolean bEnable);

    void setLogEnable(boolean platformNum);

    void setUserSubscribeStatus(String strSubscribeStatus);

    String getUserSubscribeStatus();

    /**
     * Addresses the channel by an int channelNo, whereas addChannelPart above uses a String
     * channelCode; delChannelPart below does the same.
     */
    void renameChannelPart(String deviceCode, int channelNo, String channelName, String sourceCode);

    void delChannelPart(String deviceCode, int channelNo, String sourceCode);

    /**
     * The cause here is a long, while cancelVtCall, rejectVtCall and stopVtCall take an int cause;
     * all four return an int rather than a boolean.
     */
    int byeVtCall(String strPCU, int iPort, int iPlatformType, long iCause);

    boolean checkDeviceOnline(String strPCU);

    MenuRightInfo getUserGetMenuRights();

    WifiInfo getConnectedWifi(String strPCU);

    ArrayList<WifiInfo> getWifiList(String strPCU);

    String ConnectResultWifi(String strPCU, String from, List<WifiInfo> ptz);

    void setWifiEnable(String strPCU, boolean bEnable);

    void setFrameParameters(String strPCU, int iPort, boolean platformNum);

    String getMapServerAddress();

    MapServerInfo getMapServerInfo(boolean platformNum);

    long getDPSDKEntityHandle() throws BusinessException;

    int setRecvAudioCallBack(long presetIndex);

    List<EMapPoint> queryRegionsPoints(EMapQueryEntity jni);

    int queryChannelCounts(EMapQueryEntity jni);

    EMapConfigInfo getEMapConfigInfo();

    EMapChannelPoint queryEMapChannel(String strPCU, boolean from);

    /**
     * Returns a map of the same shape that setChannelPointsMapOutSide below accepts.
     */
    Map<String, List<EMapChannelPoint>> getCacheChannelPointsMap();

    List<EMapChannelPoint> queryClusterChannels(String id);

    void setChannelPointsMapOutSide(Map<String, List<EMapChannelPoint>> vector);

    List<GratingMap> queryGratingMaps(boolean mid);

    List<GratingMap> queryGratingChildMaps(String align);

    List<EMapPoint> queryGratingChannels(String iChannel);

    void modifyGratingMap(int sea, GratingMap MapName);

    List<EMapPoint> getHistoryGisinfo(String strMediaId, String mapId, String type, int from);

    /**
     * The length travels as its own int argument next to the byte array and the result is a
     * String.
     */
    String setBackgroundImg(String strPCU, int imgLength, byte[] imgBase64);

    void shareDevice(String info, int sdcard, List<ShareInfo> ftpInfo);

    List<FacePersonType> getFacePersonTypes(String repositoryId);

    List<FacePersonInfo> queryFacePersonsByPicture(String personId, String strPCU, String name, String nameNums, String deptId, String certNum);

    /**
     * Keyed by deviceId and a feature string, whereas queryFacePersonsByPicture above takes six
     * Strings and no feature.
     */
    List<FacePersonInfo> queryFacePersonsByFeature(String deviceId, String feature, List<String> list, String repositoryId, String name, String nameNums, String deptId, String certNum, String watchListType, String extraCondition);

    boolean deleteFacePerson(String deviceId, String perId, String personType);

    FacePersonInfo getFacePersonDetail(String personID, String deviceId);

    String addFacePerson(String addPersonID, String deviceId, FacePersonInfo personInfo);

    String updateFacePerson(String addPersonID, String deviceId, FacePersonInfo personInfo);

    List<FaceRepositoryInfo> queryFaceRepositories(String personId, String strPCU, int personType, int from);

    int rejectVtCall(String strMediaId, int iMediaType, int iPlatformType, int iCause);

    List<AlarmMessageInfo> queryAlarm(String userId, int from,
                                      int fromIndex, long lStartDay, long lEndDay, List<Integer> filterList1,
                                      List<Integer> filterList2, int platformType, int logIoLevel);

    SDCardStatusInfo QuerySDCardStatus(String strPCU, int iPort);

    /**
     * The three analysis queries share one shape: page, pageSize and a search object of their own
     * type, each returning a list of matching entries.
     */
    List<VAVehicleInfo> queryVdoAysVehicleList(int page, int pageSize, VehicleSearchInfo search);
    List<VAHumanInfo> queryVdoAysHumanList(int page, int pageSize, HumanSearchInfo search);
    List<VANonVehicleInfo> queryVdoAysNonVehicleList(int page, int pageSize, NonVehicleSearchInfo search);

    int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation type, String strMediaId, int iRes, String strBusinessId, String bindChannel);
    List<String> getUsersByResourceId(String strMediaId);

    boolean setOnceChannelPartPlan(String strPsk, int channelNo, String strFileOwner, String strFileSize);

    /**
     * Returns a String rather than a list, covering a start time plus a count of days; declares
     * BusinessException.
     */
    String queryRecordDate(String channelId, RecordInfo.RecordResource recordResource, RecordInfo.RecordEventType eventType,
            long startTime, int dayCount) throws BusinessException;

    List<VideoShareAddInfo> accessVideoShareAdd(List<VideoShareUserInfo> users, List<VideoShareChannelInfo> channels, int type,
            String startTime, String endTime);

    /**
     * Returns void, so a failed cancel is not reported through a return value.
     */
    void accessVideoShareCancel(int shareId);

    List<VideoShareDataInfo> accessVideoShareList(int page, int pageSize, String keyword, int type, int status, String startTime,
            String endTime);

    Map<String, String> addVideoShare(VideoShareInfo videoShareInfo, long startTime, long endTime, String title, String description);

    boolean callElevator(String deviceId);

    void cancelShareVideo(ShareVideoInfo shareVideoInfo, List<String> userIds);

    String checkVtTalkUpdate();

    void delShortVideo(String videoId);

    boolean deleteSingleChannel(String deviceId, String channelId);

    ARSServerInfo getARServerInfo(String deviceId);

    AdverVersionInfo getAdverVersionInfo();

    AlarmSubscribeStatus getAlarmSubscribeStatus(String userId);

    List<OrderInfo> getAllStorageOrder();

    AppVersionInfo getAppVersionInfo();

    List<ShareInfo> getAuthorityUserList(String id, int type);

    String getChannelPartStatus(String deviceCode, int channelNo);

    DeptGroupInfo getDeptDetailedInfo(String deptCode);

    List<DeptGroupInfo> getDeptInfos(String parentCode);

    List<DeptUserInfo> getDeptUserInfos(DeptUserInfosCondition condition, DeptUserInfosCondition extraCondition, int page, int pageSize);

    /**
     * Both share-video list methods, this one and getUserShareVideoInfo, declare
     * BusinessException.
     */
    List<ShareVideoInfo> getMineShareVideoInfo(ShareVideoInfo.ShareType shareType) throws BusinessException;

    PlatformInfo getPlatform();

    int getPlatformType();

    List<PassengerRuleInfo> getRuleList(int page, int pageSize, String ruleType);

    /**
     * The AlarmSrcType argument is a mutable holder, so the callee can read or set its flag while
     * computing the returned String.
     */
    String getSourceIdByAlarmType(String sourceCode, int alarmType, int channelNo, int sourceType, AlarmSrcType alarmSrcType);

    OrderInfo getStorageOrder(String deviceId, String channelId);

    List<DeptUserDetailedInfo> getUserDetailedInfos(List<String> userCodes);

    UserInfo getUserInfo();

    List<ShareVideoInfo> getUserShareVideoInfo(UserInfo userInfo, ShareVideoInfo.ShareType shareType) throws BusinessException;

    List<String> getVideoIds(String id);

    void initAlarmTypesFromConfig(List<AlarmTypeGroupInfo> alarmTypeGroups);

    /**
     * Returns a boolean, while recoverSdcard below returns a ChannelInfo.FormatSdcardResult for
     * the same device and index.
     */
    boolean initSdcard(String deviceId, int index);

    /**
     * inviteVtCall and startVtCall take request objects and return response objects, unlike the
     * int-returning cancel, bye, reject and stop calls.
     */
    CallConnectInfo inviteVtCall(InviteVtCallInfo inviteVtCallInfo);

    ShareStateInfo isShowedToVideoSquare(String deviceId, int channelNo);

    boolean logout();

    int operatePTZ(ChannelInfo.PtzOperation operation, String channelId, int step, boolean stop);

    /**
     * Separate from operateSitPostion below rather than an overload: this one takes int
     * coordinates with screen size and an extra String, that one takes String x, y and zoom with a
     * device id.
     */
    void operateSitPosition(String channelId, int x, int y, int width, int height, int screenWidth, int screenHeight, String extra);

    void operateSitPostion(String deviceId, String channelId, String x, String y, String zoom);

    List<RecordInfo> queryAlarmRecord(String alarmId) throws BusinessException;

    int queryChannelStatus(String deviceId, int channelNo);

    List<PltmDictionaryInfo> queryDictionary(String type, String code);

    AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmCode);

    List<FacePersonInfo> queryFaceRepositoryPersons(String deviceId, String repositoryId, String name, int page, int pageSize);

    /**
     * queryGroup and queryGroupInfo declare BusinessException, while queryGroupDevices and
     * queryGroupWithDeviceEx do not.
     */
    List<GroupInfo> queryGroup(String groupId) throws BusinessException;

    DeviceWithChannelList queryGroupDevices(String groupId, List<String> deviceIds);

    GroupInfo queryGroupInfo(String groupId) throws BusinessException;

    DeviceWithChannelList queryGroupWithDeviceEx(String groupId, int page, int pageSize, String userId);

    /**
     * Declares BusinessException, whereas operatePtzPrePoint above reports its outcome as an int.
     */
    List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException;

    /**
     * Takes the same RecordSearchInfo type as querySnapFacePersonsByPicture below.
     */
    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo);

    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo);

    Map<String, String> queryVtCallNumbersByCodes(List<String> deviceCodes, List<String> channelCodes);

    ChannelInfo.FormatSdcardResult recoverSdcard(String deviceId, int index);

    /**
     * Returns a long for the saved share and declares BusinessException; setShareVideo below takes
     * a long shareId.
     */
    long saveShareVideoInfo(ShareVideoInfo shareVideoInfo) throws BusinessException;

    ChannelInfo searchPartChannel(String deviceCode, String channelCode);

    /**
     * The setter takes a String status, whereas getAlarmSubscribeStatus returns an
     * AlarmSubscribeStatus object.
     */
    void setAlarmSubscribeStatus(String userId, String status, String deviceToken);

    void setDeviceToken(String deviceToken);

    boolean setDoorCmd(String channelId, int cmd, long startTime, long endTime);

    boolean setName(String deviceId, String channelId, String name, String type);

    void setShareVideo(long shareId, List<String> userIds) throws BusinessException;

    boolean setStorageOrder(String deviceId, String channelId, long orderId);

    StartVtCallRespInfo startVtCall(StartVtCallInfo startVtCallInfo);

    /**
     * The only VT call method here that takes a long handle in addition to the media id, type,
     * platform type, cause and port.
     */
    int stopVtCall(String strMediaId, int iMediaType, int iPlatformType, int iCause, int iPort, long handle);

    /**
     * Subscribing returns a boolean, but unSubscribeZBDeviceDiscovery returns void, so only the
     * subscribe side reports an outcome.
     */
    boolean subscribeZBDeviceDiscovery(String deviceId, String gatewayId);

    boolean switchZBDevice(String deviceId, String nodeId, int state, String type);

    void unSubscribeZBDeviceDiscovery(String deviceId, String gatewayId);

    void updateShareCover(String shareId, String deviceId, String channelId);

    /**
     * Takes the icon as a raw byte array and returns a String.
     */
    String updateUserIcon(byte[] iconData);
}
