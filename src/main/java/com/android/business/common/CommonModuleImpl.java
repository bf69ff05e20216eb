/*
 * Holds the app-wide environment and settings for the business layer in one lazily created
 * singleton: a single EnvironmentInfo that every setter fills and returns, plus in-memory values
 * such as platform, web port and extra module ids. initEnvironment must run first with the
 * Application context. It stores that context, fills version, language, manifest metadata and push
 * id, and restores the saved host, device-tree and protocol settings. It then hands envInfo and
 * the MQ flag to the data adapter. Later setters persist through PreferenceHelper using the stored
 * context, and server lookups go through the adapter.
 */
package com.android.business.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.business.push.PushWatched;
import com.android.business.push.export.PushInterface;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.logmodule.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonModuleImpl implements CommonModuleInterface {
    /**
     * Preference key for the push-notification switch, written by enablePushNotification and read
     * back by isPushNotificationEnabled.
     */
    public static final String ENABLE_PUSH = "enable_push";
    public static final String PUSH_DEVICEID = "push_deviceId";
    /**
     * Preference key under which setHost saves the server address and from which initEnvironment
     * restores it.
     */
    public static final String HOST_HELP = "HOST_HELP";
    public static final String PLAY_TLS = "PLAY_TLS";
    public static final String DEVICE_TREE_SHOW_DEVNODE = "DeviceTree_Show_DevNode";

    public static final String TAG = CommonModuleImpl.class.getSimpleName();

    /**
     * Manifest meta-data keys; initEnvironment reads the app id, project and type entries from the
     * application's metaData bundle.
     */
    public static final String meta_data4AppId = "meta-data4appid";

    public static final String meta_data4project = "meta-data4project";
    public static final String meta_data4Type = "meta-data4type";
    public static final String meta_data4Host = "meta-data4host";
    public static final String meat_data4AppScrect = "meta-data4appscrect";
    public static final String meat_data4AppKey = "meta-data4appkey";

    /**
     * Suffix appended to a caller-supplied name to form a per-name preference key for the PTZ
     * step, e.g. name "u1" gives key "u1PTZ_STEP".
     */
    public static final String PTZ_STEP = "PTZ_STEP";

    public static final String PLATFORM = "PLATFORM";

    /**
     * Preference key holding an int protocol code; initEnvironment turns HTTPS off only when it
     * equals URL_PROTOCEL.HTTP.
     */
    public static final String APP_LAYER_PROTOCEL = "Protocel";


    public static final String IMEI_HELP = "IMEI_HELP";


    public static final String ACCEPT_ALARM = "ACCEPT_ALARM";
    /***
     * 告警图片的地址
     */
    private FtpServerInfo alarmImgFtpInfo;

    /***
     * 推送相关处理集合
     */
    private List<PushInterface.PushType> pushTypes = null;

    /***
     *  webserver的port
     */
    private int webPort = 80;


    /***
     * dss平台类型
     */

    public static final String DSS_C = "DSS_C";
    public static final String DSS_Pro = "DSS Pro";

    public static final String DSS_VCloud = "DSS Cloud";

    public static final String DSS_Express = "DSS Express";

    /****
     * 平台
     */
    private String platform;

    /****
     * 平台版本
     */
    private String platformVersion;

    /***
     * 特殊功能
     */
    private List<Integer> mExtraModule;


    /***
     * 云台步长
     */

    private int ptzStep = 4;

    /**
     * 是否录像组织树显示设备节点
     */
    private boolean bGroupTreeShowDevNode = true;

    /**
     * 域信息
     */
    private final Map<Integer, Integer> domainInfoMap = new HashMap<Integer, Integer>();

    /**
     * Forwarded to the data adapter only inside initEnvironment, so setMQEnable must be called
     * before initialization to take effect there.
     */
    private boolean mqEnable = true;

    /**
     * Adapter singleton fetched when this object is constructed; server requests, platform queries
     * and the alarm FTP lookup all go through it.
     */
    private DataAdapterInterface dataAdapterInterface=DataAdapterImpl.getInstance();

    /**
     * The one EnvironmentInfo instance; every setter mutates and returns this same object, so
     * callers holding it see later changes.
     */
    private EnvironmentInfo envInfo = new EnvironmentInfo();

    /**
     * Starts with an empty push-type list, so setClientPushId skips push setup until initPushTypes
     * supplies types.
     */
    private CommonModuleImpl() {
        pushTypes = new ArrayList<>();
    }

    /**
     * Holder class: the singleton is built when Instance is first touched, which JVM
     * class-initialization rules make happen exactly once.
     */
    public static class Instance {
        static CommonModuleImpl instance = new CommonModuleImpl();
    }

    public static CommonModuleInterface getInstance() {
        return Instance.instance;
    }

    public EnvironmentInfo setAppId(String appId) {
        envInfo.setAppId(appId);
        return envInfo;
    }

    /**
     * Registers the watcher carried in envInfo, if any, with the push module; the cast expects it
     * to be a PushWatcher.
     */
    private void initPush() {
        if(envInfo.getPushWatcher() != null) {
            PushModuleProxy.getInstance().addEventWatcher((PushWatcher) envInfo.getPushWatcher());
        }
    }

    /**
     * Initializes the push module with the configured types and stores its tag as the client push
     * id. Returns early with envInfo unchanged when no types are set; a BusinessException is
     * logged and also leaves the id unchanged.
     */
    public EnvironmentInfo setClientPushId(Context context) {
        if (pushTypes == null || pushTypes.size() == 0) {
            return envInfo;
        }
        try {
            if (pushTypes != null) {
                PushModuleProxy.getInstance().init(context,pushTypes);
            } else {
                PushModuleProxy.getInstance().init(context);
            }
            // A null tag leaves any earlier push id in place.
            String jpushId = PushModuleProxy.getInstance().getJpushTag(context);
            if (jpushId != null) {
                envInfo.setClientPushId(jpushId);
                LogHelper.debug(TAG, "JPush getRegistrationID:" + jpushId);
            }
        }
        catch (BusinessException e) {
            LogHelper.error(TAG, "get push Id error");
            return envInfo;
        }

        return envInfo;
    }

    /**
     * Refreshes the push id only when JPush is among the configured types, otherwise returns null.
     * If the tag is still empty it schedules one retry after 1000 ms and returns the id currently
     * held, which may be old or null; the retry updates envInfo later, so callers see it only on
     * later reads.
     */
    public String reflushClientPushId() {
        if (pushTypes == null) {
            return null;
        }
        if (!pushTypes.contains(PushInterface.PushType.eJPush)) {
            return null;
        }
        String pushid = PushModuleProxy.getInstance().getJpushTag(envInfo.getApplication());
        if (!TextUtils.isEmpty(pushid)) {
            envInfo.setClientPushId(pushid);
        }
        else {
            // 推送id尚未就绪时，延迟再取一次
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        String pushid = PushModuleProxy.getInstance()
                                .getJpushTag(envInfo.getApplication());
                        if (!TextUtils.isEmpty(pushid)) {
                            envInfo.setClientPushId(pushid);
                            LogHelper.debug(TAG, "reflushClientPushId::" + pushid);
                            this.cancel();
                        }
                    }
                    catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
        return envInfo.getClientPushId();
    }

    /**
     * Reads versionName from this package's PackageInfo; if the package cannot be found the error
     * is printed and the version stays unset.
     */
    private EnvironmentInfo setVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            envInfo.setVersionName(info.versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return envInfo;
    }

    private EnvironmentInfo setClientType(String clientType) {
        envInfo.setClientType(clientType);
        return envInfo;
    }

    /**
     * Stores only the language code of the current configuration locale, for example "en" for
     * en_US, not the country.
     */
    public EnvironmentInfo setLanguage(Context context) {
        Locale currentlocale = context.getResources().getConfiguration().locale;
        String lanugage = currentlocale.getLanguage();
        envInfo.setLanguage(lanugage);
        return envInfo;
    }

    @Override
    public EnvironmentInfo initEnvironment(Context context) throws Exception {
        // Only an Application context is accepted, so the stored context outlives any Activity;
        // any other context throws before anything is stored.
        if (!(context instanceof Application)) {
            throw new Exception("context must instance application");
        }
        // 保存环境信息
        envInfo.setApplication(context);
        // The context stored just above must be in place before setHost below, which persists
        // through envInfo's application.
        setVersionName(context);
        PackageManager packageManager= context.getPackageManager();
        // GET_META_DATA is needed for info.metaData to be filled; a NameNotFoundException here
        // propagates out of initEnvironment.
        ApplicationInfo info=packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Does real push setup only if initPushTypes was called earlier with a non-empty list.
        setClientPushId(context);
        setLanguage(context);
        // A missing metaData bundle throws inside this block and is swallowed, leaving app id,
        // project and client type all unset.
        try {
            String appID=info.metaData.getString(meta_data4AppId);
            setAppId(appID);
            String project=info.metaData.getString(meta_data4project);
            setProject(project);
            String appType = info.metaData.getString(meta_data4Type);
            setClientType(appType);
        }
        catch (Exception e) {
        }
        // A saved host is applied through setHost, which also writes it back under the same key.
        if (PreferenceHelper.getInstance(context).contains(HOST_HELP)) {
            String host = PreferenceHelper.getInstance(context).getString(HOST_HELP);
            setHost(host);
        }

        // 初始化推送
        initPush();

        // A saved tree setting overrides the in-memory default of true.
        if (PreferenceHelper.getInstance(context).contains(DEVICE_TREE_SHOW_DEVNODE)) {
            bGroupTreeShowDevNode = PreferenceHelper.getInstance(context).getBoolean(DEVICE_TREE_SHOW_DEVNODE, true);
        }

        // Only the HTTP code changes anything; any other saved value leaves the HTTPS flag as it
        // was.
        if (PreferenceHelper.getInstance(context).contains(APP_LAYER_PROTOCEL)) {
            int protr = PreferenceHelper.getInstance(context).getInt(APP_LAYER_PROTOCEL);
            if (protr == URL_PROTOCEL.HTTP) {
                envInfo.setHttps(false);
            }
        }
        // Adapter setup comes after every field and restored setting has been put into envInfo.
        dataAdapterInterface.initEnvironmentInfo(envInfo);
        dataAdapterInterface.setMQEnable(mqEnable);
        // Second push-id attempt, which may schedule the delayed retry if the tag is still empty.
        reflushClientPushId();
        return envInfo;
    }

    private EnvironmentInfo setProject(String project) {
        envInfo.setProject(project);
        return envInfo;
    }

    @Override
    public EnvironmentInfo setHost(String host) {
        // Saved so the next initEnvironment restores it; persisting uses the context stored by
        // initEnvironment.
        envInfo.setHost(host);
        PreferenceHelper.getInstance(envInfo.getApplication()).putString(HOST_HELP, host);
        return envInfo;
    }

    @Override
    public EnvironmentInfo setHost(String host, int port) {
        // Joins host and port, e.g. host "h" and port 8080 give "h:8080"; the joined string is
        // what gets saved and later restored.
        String strHost = host + ":" + port;
        envInfo.setHost(strHost);
        PreferenceHelper.getInstance(envInfo.getApplication()).putString(HOST_HELP, strHost);
        return envInfo;
    }

    @Override
    public EnvironmentInfo getEnvInfo() {
        return envInfo;
    }

    @Override
    public void queryAllDomainInfo() throws BusinessException{
            // Holding the map's lock across the request makes concurrent callers wait for the
            // first query and then find the filled map. Only an empty map triggers a query, so if
            // the reply has no entries the next call queries again.
            synchronized (domainInfoMap){
                if(domainInfoMap.size()==0){
                    domainInfoMap.clear();
                    JSONObject domain_id = new JSONObject();
                    try {
                        domain_id.put("domain_id", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String strs=generalJsonTransport("cu.getDomainInfo", domain_id, 1, 0);
                    LogHelper.info("queryAllDomainInfo", "returns " + strs);
                    try {
                        // An empty reply returns with the map unchanged.
                        if (TextUtils.isEmpty(strs)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(strs);
                        // The list may sit under a params object or at the top level; both shapes
                        // are accepted.
                        if (jsonObject.has("params")) {
                            jsonObject = jsonObject.getJSONObject("params");
                        }
                        if (!jsonObject.has("domain_info")) {
                            return;
                        }
                        JSONArray jsons = jsonObject.getJSONArray("domain_info");
                        // Each entry maps domain_id to domain_type; a later duplicate id
                        // overwrites the earlier type. A JSONException stops the loop but keeps
                        // entries already added.
                        for (int i = 0; i < jsons.length(); i++) {
                            JSONObject json = jsons.getJSONObject(i);
                            int domain_id_value = json.getInt("domain_id");
                            int domain_type = json.getInt("domain_type");
                            domainInfoMap.put(domain_id_value, domain_type);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

    }

    @Override
    public int getDomainTypeByDomainID(int domain_id) throws BusinessException {
        // Fills the cache first if needed; an id missing from the map, including when the query
        // returned nothing, yields the DSSPlantForm domain type.
        queryAllDomainInfo();
        Integer domain_type=null;
        synchronized (domainInfoMap){
            domain_type = domainInfoMap.get(domain_id);
        }
        if(domain_type==null){
            return RecordInfo.DomainType.DSSPlantForm.value;
        }
        return domain_type;
    }

    @Override
    public void setIMEI(String mac) {
        envInfo.setClientMac(mac);
    }

    @Override
    public void enablePushNotification(boolean enable) {
        // Stored per app, not per user; isPushNotificationEnabled reads it with a default of true
        // when never set.
        PreferenceHelper.getInstance(this.envInfo.getApplication()).putBoolean(ENABLE_PUSH, enable);
    }

    @Override
    public boolean isPushNotificationEnabled() {
        return PreferenceHelper.getInstance(this.envInfo.getApplication()).getBoolean(ENABLE_PUSH, true);
    }

    @Override
    public void setPlatform(String platform) {
        // Platform and its version live only in memory and are not persisted.
        this.platform = platform;
    }

    @Override
    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    @Override
    public void setPtzStep(String username, int ptzStep) {
        // The step goes into the shared field and is saved under name+PTZ_STEP, so each name keeps
        // its own stored value.
        this.ptzStep = ptzStep;
        PreferenceHelper.getInstance(this.envInfo.getApplication()).putInt(username + PTZ_STEP, ptzStep);
    }

    @Override
    public int getPtzStep(String username) {
        // A read of 0 is treated as no stored value and the shared field is returned instead: the
        // default 4, or the last step set or read for any name. E.g. after setPtzStep("a", 6), a
        // name whose read gives 0 gets 6.
        int step = PreferenceHelper.getInstance(this.envInfo.getApplication()).getInt(username + PTZ_STEP);
        if(step != 0) {
            ptzStep = step;
        }
        return ptzStep;
    }

    @Override
    public void setGroupTreeShowDevNode(boolean b, boolean bSave) {
        // The stored value is always written; bSave only decides whether the in-memory flag
        // changes now.
        if (bSave) {
            bGroupTreeShowDevNode = b;
        }
        PreferenceHelper.getInstance(this.envInfo.getApplication()).putBoolean(DEVICE_TREE_SHOW_DEVNODE, b);
    }

    @Override
    public boolean hasGroupTreeDevNodeShowCfg() {
        return PreferenceHelper.getInstance(this.envInfo.getApplication()).contains(DEVICE_TREE_SHOW_DEVNODE);
    }

    @Override
    public boolean isGroupTreeShowDevNode() {
        // Aligns the in-memory flag with the stored value (default true), so the stored value
        // wins. E.g. flag true, then setGroupTreeShowDevNode(false, false): stored false differs,
        // the flag flips to false and false is returned.
        if (bGroupTreeShowDevNode != PreferenceHelper.getInstance(this.envInfo.getApplication()).getBoolean(
                DEVICE_TREE_SHOW_DEVNODE, true)) {
            bGroupTreeShowDevNode = !bGroupTreeShowDevNode;
        }
        return bGroupTreeShowDevNode;
    }

    @Override
    public void setSubscribeMsg(int type,boolean isSubscribe){
        dataAdapterInterface.setSubscribeMsg(type,isSubscribe);
    }

    @Override
    public int getPlatformType() {
        return dataAdapterInterface.getPlatformType();
    }

    @Override
    public String getPlatform() {
        return this.platform;
    }

    @Override
    public String getPlatformVersion() {
        return this.platformVersion;
    }


    @Override
    public String generalJsonTransport(String method, JSONObject jsonParam, int mdlType,
                                           int transtype) throws  BusinessException{
                // Pass-through to the adapter; the reply string and any BusinessException come
                // from there.
                return  dataAdapterInterface.sendGeneralJsonReq(method, jsonParam, mdlType, transtype);

        }



    @Override
    public int getWebPort() {
        // Kept in memory only; 80 until setWebPort changes it.
        return webPort;
    }

    @Override
    public long getDPSDKEntity() throws BusinessException{
        return dataAdapterInterface.getDPSDKEntityHandle();
    }

    @Override
    public void setDeviceTreeCompress(boolean isCompress){
        dataAdapterInterface.setCompressDeviceTreeXMLData(isCompress);
    }

    @Override
    public void setWebPort(int webPort) {
        this.webPort = webPort;
    }


    @Override
    public void configExtraModule(List<Integer> modules) {
        // The list is created lazily and modules are appended, so repeated calls accumulate and
        // duplicates are kept.
        if(mExtraModule == null){
            mExtraModule = new ArrayList<Integer>();
        }
        mExtraModule.addAll(modules);
    }

    @Override
    public List<Integer> getConfigExtraModule() {
        // Returns the live list, or null if neither configExtraModule nor addAppModule has run.
        return mExtraModule;
    }

    @Override
    public void addAppModule(int moduleId){
        if(mExtraModule == null){
            mExtraModule = new ArrayList<Integer>();
        }
        mExtraModule.add(moduleId);
    }


    @Override
    public boolean setJpushWatcher(PushWatcher watcher) {
        // Adds the watcher to PushWatched and reports true regardless; separate from the envInfo
        // watcher that initPush registers with the push module.
        PushWatched.getInstance().addWatcher(watcher);
        return true;
    }

    @Override
    public void initPushTypes(List<PushInterface.PushType> pushTypes) {
        // Replaces the list by reference and must run before initEnvironment to affect push setup
        // there. A null list makes reflushClientPushId return null and setClientPushId skip setup.
        this.pushTypes = pushTypes;
    }

    @Override
    public void initSDKType(String packageName) throws BusinessException{
        dataAdapterInterface.createDataAdapter(packageName);
    }

    /**
     * Protocol code compared with the APP_LAYER_PROTOCEL preference in initEnvironment.
     */
    public static class URL_PROTOCEL {
        public static final int HTTP = 1001;
    }


    @Override
    public void setMQEnable(boolean enable) {
        mqEnable = enable;
    }

    /**
     * 获取告警图片FTP的相关信息
     */
    @Override
    public FtpServerInfo getAlarmImgFtpInfo(){
        // Cached once non-null; a null reply is queried again on the next call. When the url holds
        // several addresses separated by '|', the first one containing envInfo's server IP is
        // kept, else the first; e.g. "a|b" with the server IP inside b keeps "b".
        if(alarmImgFtpInfo == null) {
            alarmImgFtpInfo = dataAdapterInterface.queryAlarmImageFtpInfo();
            if (alarmImgFtpInfo != null && alarmImgFtpInfo.url.contains("|")) {
                String serverip = this.getEnvInfo().getServerIp();
                boolean isHit = false;
                String[] strs = alarmImgFtpInfo.url.split("\\|");
                for (int i = 0; i < strs.length; i++) {
                    if (strs[i].contains(serverip)) {
                        isHit = true;
                        alarmImgFtpInfo.url = strs[i];
                        break;
                    }
                }
                if (!isHit) {
                    alarmImgFtpInfo.url = strs[0];
                }
            }
        }
        return alarmImgFtpInfo;
    }

}
