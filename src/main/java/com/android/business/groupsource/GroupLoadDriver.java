/*
 * Coordinates loading of the organisation tree and keeps it current. After a login it loads every
 * group (retrying until it succeeds), then all devices, rebuilds every tree type, sets
 * mLoadAllFinished and queues a load-finished push message. Group and device push events arrive
 * through notify and are posted to one background HandlerThread, so they are handled one at a time
 * in order of arrival. Until the full load has finished those events are dropped. Each handler
 * parses a JSON payload, refreshes the affected group cache entries or devices, and rebuilds the
 * trees only while mLoadAllFinished is true. init must run before notify, because notify posts to
 * the handler that init creates.
 */
package com.android.business.groupsource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.common.BroadCase;
import com.android.business.common.PushMessageCode;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.device.GroupChannelIdRelation;
import com.android.business.device.GroupDeviceIdRelation;
import com.android.business.device.GroupDeviceLoader;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleImpl;
import com.android.business.groupsource.builder.GroupBuilder;
import com.android.business.groupsource.cache.GroupCacheManager;
import com.android.business.push.export.PushModuleProxy;
import com.android.business.push.export.PushWatcher;
import com.android.business.user.LoginListener;
import com.android.business.user.UserModuleProxy;
import com.velvara.logmodule.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置一个Driver统一协调组织树的加载
 * 目的:
 * 控制加载时机
 */
public class GroupLoadDriver extends PushWatcher implements LoginListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Cleared at the start of startLoadAllGroups and set again only after the trees are rebuilt;
     * it decides whether pushes are handled and whether handlers rebuild.
     */
    private boolean mLoadAllFinished = false;
    /**
     * Null until init runs; it is bound to the GroupDriverMsgHandlerThread looper.
     */
    private Handler mNotifyMsgHandler;

    private static class Instance {
        static GroupLoadDriver instance = new GroupLoadDriver();
    }

    public static GroupLoadDriver getInstance() {
        return Instance.instance;
    }

    /**
     * 构建全部类型树的组织信息（组织设备关系）
     */
    private void buildAllTypeTreesGroup() {
        GroupBuilder.instance().build();
    }

    /**
     * Runs on the handler thread that notify posts to, so two push events are never handled at the
     * same time.
     */
    private void handleNotify(Context context,PushMessageCode msgCode, String info) {
        if (!mLoadAllFinished) {
            //全量数据尚未加载完成之前，暂时丢弃收到的组织树push
            return;
        }

        switch (msgCode) {
            case DPSDK_CMD_MESSAGE_ADD_ORG: {
                try {
                    JSONObject jobject = new JSONObject(info);
                    // optString returns "" for a missing key, so an absent field reaches the
                    // handler as an empty string, never as null.
                    String newGroupId = jobject.optString("group");
                    String parentId = jobject.optString("parentGroup");
                    LogHelper.info(TAG, "notify DPSDK_CMD_MESSAGE_ADD_ORG");
                    handleGroupAdd(context, newGroupId, parentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_MODIFY_ORG:
            case DPSDK_CMD_MESSAGE_DELETE_ORG: {
                try {
                    JSONObject jobject = new JSONObject(info);
                    String newGroupId = jobject.optString("group");
                    if (msgCode == PushMessageCode.DPSDK_CMD_MESSAGE_MODIFY_ORG) {
                        LogHelper.info(TAG, "notify DPSDK_CMD_MESSAGE_MODIFY_ORG");
                        handleGroupModify(context, newGroupId);
                    } else {
                        LogHelper.info(TAG, "notify DPSDK_CMD_MESSAGE_DELETE_ORG");
                        handleGroupDelete(context, newGroupId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_ADD_DEVICE: {
                try {
                    JSONObject jobject = new JSONObject(info);
                    LogHelper.info(TAG, "notify DPSDK_CMD_MESSAGE_ADD_DEVICE");
                    String newGroupId = jobject.optString("group");
                    String dev = jobject.optString("device");
                    // For example, "d1,d2" gives ["d1","d2"]; an empty or missing "device" gives a
                    // one-element array holding "".
                    String[] devIdList = dev.split(",");
                    handleGroupDeviceAdd(context, newGroupId, devIdList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_MODIFY_DEVICE: {
                LogHelper.info(TAG, "notify DPSDK_CMD_MESSAGE_MODIFY_DEVICE");
                handleGroupDeviceModify(context, info);
            }
            break;
            case DPSDK_CMD_MESSAGE_DELETE_DEVICE: {
                LogHelper.info(TAG, "notify DPSDK_CMD_MESSAGE_DELETE_DEVICE");
                handleDelGroupDevice(context, info);
            }
            break;
            case DPSDK_CMD_MESSAGE_USER_ROLE_CHANGED:
            case DPSDK_CMD_MESSAGE_ROLE_ORG_CHANGED:
            case DPSDK_CMD_MESSAGE_LOGIC_ORG_CHANGED:
            case DPSDK_CMD_GROUP_CHANGE:
            case DPSDK_CMD_MESSAGE_CHANNEL_RIGHT_CHANGED: {
                LogHelper.info(TAG, "notify " + info);
               // The full group reload is skipped for large trees (channel relation large at 20000
               // or device relation at 5000), but the USER_ROLE_CHANGED broadcast below is still
               // sent in every case.
               if (!isLargeGroup()) {
                    handleRoleGroupChange(context, info);
                }
                try {
                    BroadCase.send("USER_ROLE_CHANGED", null, context);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            break;
            case DPSDK_CMD_MESSAGE_CODEINFO_CHANGED: {
                LogHelper.info(TAG, "notify DPSDK_CMD_MESSAGE_CODEINFO_CHANGED");
                handleGroupDevChlNodeChanged(context,info);
            }
            break;
            default:
                break;
        }
    }

    private boolean isLargeGroup() {
        // Either relation reaching its own threshold is enough to count as large.
        if (GroupChannelIdRelation.instance().isTotalLargeElements(20000)
                || GroupDeviceIdRelation.instance().isTotalLargeElements(5000)) {
            return true;
        }
        return false;
    }

    void handleGroupDevChlNodeChanged(Context context, String info) {
        try {
            // 0:通道节点 1:设备节点
            int nodeType = 1;
            JSONObject jobject = new JSONObject(info);
            String nodeId = jobject.optString("nodeId");
            String toGroup = jobject.optString("newGroupId");
            String fromGroup = jobject.optString("oldGroupId");
            int newSort = jobject.optInt("newSort");
            int oldSort = jobject.optInt("oldSort");
            if (GroupChannelIdRelation.instance().containValueElement(fromGroup, nodeId)) {
                nodeType = 0;
            } else if (!GroupDeviceIdRelation.instance().containValueElement(fromGroup, nodeId)) {
                return;
            }
            // The old membership is removed only on a real move; for a re-sort in the same group,
            // only the group info is reloaded.
            if (!toGroup.equals(fromGroup)) {
                if (nodeType != 0) {
                    GroupDeviceIdRelation.instance().delGroupValueListElement(fromGroup, nodeId);
                } else {
                    GroupChannelIdRelation.instance().delGroupValueListElement(fromGroup, nodeId);
                }
            }
            // A failed reload is only logged, and the rebuild below still runs.
            try {
                GroupCacheManager.getInstance().loadGroupInfo(toGroup);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // During startLoadAllGroups the flag is false and that method rebuilds at its end, so
            // rebuilding here would be redundant.
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void handleDelGroupDevice(Context context, String msg) {
        try {
            JSONObject jobject = new JSONObject(msg);
            String groupId = jobject.optString("group");
            String devStr = jobject.optString("device");
            String[] devIdList = devStr.split(",");
            try {
                // The group info is reloaded before the devices are destroyed. A failure on one
                // device is logged and the loop goes on with the rest.
                GroupCacheManager.getInstance().loadGroupInfo(groupId);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < devIdList.length; i++) {
                try {
                    DeviceModuleProxy.getInstance().getBusiness().destroyDevice(devIdList[i]);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleGroupAdd(Context context, String newGroupId, String parendId) {
        // Pushes for a parent that is not in the cache are ignored. An empty parent id reaches the
        // full reload below only if containGroup accepts it.
        if (!GroupCacheManager.getInstance().containGroup(parendId)) {
            return;
        }
        try {
            if (TextUtils.isEmpty(parendId)) {
                GroupCacheManager.getInstance().loadAllGroup();
            } else {
                GroupCacheManager.getInstance().reLoadGroup(newGroupId, parendId);
            }
            // Loads the device relations for the new group after its cache entry exists.
            new GroupDeviceLoader().startLoad(newGroupId);
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
        }
    }

    public void handleGroupModify(Context context, String newGroupId) {
        try {
            GroupCacheManager.getInstance().loadGroupInfo(newGroupId);
            // The group info is refreshed before its devices are reloaded, so the loader sees the
            // updated group.
            new GroupDeviceLoader().startLoad(newGroupId);
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    public void handleGroupDelete(Context context, String newGroupId) {
        try {
            GroupCacheManager.getInstance().deleteGroup(newGroupId);
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    public void handleGroupDeviceAdd(Context context, String newGroupId, String[] devIdList) {
        try {
            GroupCacheManager.getInstance().loadGroupInfo(newGroupId);
            // The array is copied into a resizable ArrayList because refreshDeviceList takes that
            // type.
            ArrayList<String> devGroup = new ArrayList<String>(Arrays.asList(devIdList));
            DeviceModuleProxy.getInstance().getBusiness().refreshDeviceList(devGroup);
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }
    void handleRoleGroupChange(Context context, String msg) {
        // A full group load is already running, so starting another reload is skipped.
        if (GroupCacheManager.getInstance().isLoadingAllGroup()) {
            return;
        }

        GroupModuleImpl.getInstance().reloadAllGroup(false);
    }

    public void handleGroupDeviceModify(Context context, String msg) {
        try {
            JSONObject jobject = new JSONObject(msg);
            String devId = jobject.optString("deviceId");
            String fromGroup = jobject.optString("oldCodeId");
            String toGroup = jobject.optString("newCodeId");
            // The payload keys are deviceId, oldCodeId and newCodeId. A missing device or target
            // group ends handling. Both groups are reloaded only when they differ, and the device
            // itself is refreshed either way.
            if (TextUtils.isEmpty(devId) || TextUtils.isEmpty(toGroup))
                return;
			if (!toGroup.equals(fromGroup)) {
	            try {
	                GroupCacheManager.getInstance().loadGroupInfo(fromGroup);
	            } catch (BusinessException e) {
	                e.printStackTrace();
	            }
                try {
                    GroupCacheManager.getInstance().loadGroupInfo(toGroup);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            try {
                DeviceModuleProxy.getInstance().getBusiness().refreshDevice(devId);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (mLoadAllFinished) {
                buildAllTypeTreesGroup();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void init() {
        UserModuleProxy.instance().addLoginListener(this);
        PushModuleProxy.getInstance().addEventWatcher(this);
        // getLooper waits for the started thread's looper. The fallback Handler() binds to the
        // calling thread's looper instead.
        HandlerThread handlerThread = new HandlerThread("GroupDriverMsgHandlerThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (null != looper) {
            mNotifyMsgHandler = new Handler(looper);
        } else {
            mNotifyMsgHandler = new Handler();
        }
    }

    @Override
    public void loginSusNotify() {
        LogHelper.info(TAG, "登陆成功开始加载");
        // Each successful login triggers a new full load.
        startLoad();
    }

    @Override
    public void notify(final Context context, Intent intent, int cmd, String domain, final String msg) {
        final PushMessageCode msgCode = PushMessageCode.valueOf(cmd);
        // A null lookup result (a cmd with no matching code) is ignored.
        if (null == msgCode)
            return;
        switch (msgCode) {
            case DPSDK_CMD_MESSAGE_ADD_ORG:
            case DPSDK_CMD_MESSAGE_MODIFY_ORG:
            case DPSDK_CMD_MESSAGE_DELETE_ORG:
            case DPSDK_CMD_MESSAGE_ADD_DEVICE:
            case DPSDK_CMD_MESSAGE_MODIFY_DEVICE:
            case DPSDK_CMD_MESSAGE_DELETE_DEVICE:
            case DPSDK_CMD_MESSAGE_USER_ROLE_CHANGED:
            case DPSDK_CMD_MESSAGE_ROLE_ORG_CHANGED:
            case DPSDK_CMD_MESSAGE_LOGIC_ORG_CHANGED:
            case DPSDK_CMD_GROUP_CHANGE:
            case DPSDK_CMD_MESSAGE_CHANNEL_RIGHT_CHANGED:
            case DPSDK_CMD_MESSAGE_CODEINFO_CHANGED: {
                // Handling is posted rather than run inline, so the push caller's thread returns
                // at once, and the single handler thread keeps events in arrival order.
                mNotifyMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleNotify(context, msgCode, msg);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    void sendModifyGroupDevBroadcast(Context context, String fromGroupId, String toGroupId, String chlIds) {
        // For a move from g1 to g2, a delete broadcast is sent for g1 and an add broadcast for g2.
        // For the same group, one modify broadcast is sent. In every case chlIds travels under the
        // "deviceId" key.
        if (!toGroupId.equals(fromGroupId)) {
            Bundle data = new Bundle();
            data.putString("groupId", fromGroupId);
            data.putString("deviceId", chlIds);
            try {
                BroadCase.send("GROUP_ACTION_PUSH_DEL_DEVICE", data, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            data = new Bundle();
            data.putString("groupId", toGroupId);
            data.putString("deviceId", chlIds);
            try {
                BroadCase.send("GROUP_ACTION_PUSH_ADD_DEVICE", data, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", chlIds);
            bundle.putString("groupId", toGroupId);
            try {
                BroadCase.send("DEVICE_ACTION_PUSH_MODIFY_DEVICE", bundle, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始加载
     */
    public void startLoad() {
        // handleBusiness is empty, so nothing is done with the runnable's result on the main
        // thread.
        BaseHandler handler = new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
            }
        };
        BaseRunnable baseRunnable = new BaseRunnable(handler) {
            @Override
            public void doBusiness() {
                //a.检查从哪里获取组织树
                GroupSrcManager.getInstance().checkGroupDataSource();
                //b.加载所有数据
                startLoadAllGroups();
            }
        };
    }


    /**
     * 加载数据，通知组织/设备加载完成
     */
    public void startLoadAllGroups() {
        // Cleared first, so pushes that arrive during the reload are dropped and handlers skip
        // their own rebuilds.
        mLoadAllFinished = false;
        //step 1:加载所有组织信息
        boolean loadSucc = false;
        // This retries at once, with no delay or limit, until the load succeeds. Error code 17003
        // is also accepted as finished, and any other code loops again.
        while (!loadSucc) {
            try {
                GroupCacheManager.getInstance().loadAllGroup();
                loadSucc = true;
            } catch (BusinessException exception) {
                if (exception.errorCode == 17003) {
                    loadSucc = true;
                }
                LogHelper.error(TAG, "load group failed! errorCode = " + exception.errorCode
                );
            }
        }
        LogHelper.info(TAG, "组织家在成功");
        //step 2:加载所有的设备信息
        DeviceModuleImpl.getInstance().setAllDevLoadFinished(false);
        new GroupDeviceLoader().startLoad(null);
        DeviceModuleImpl.getInstance().setAllDevLoadFinished(true);
        // The trees are built before mLoadAllFinished is set, so pushes are handled only against
        // complete tree data.
        buildAllTypeTreesGroup();
        mLoadAllFinished = true;
        //数据加载完毕，往队列添加消息
        JSONObject temp = new JSONObject();
        try {
            temp.put("cmd", PushMessageCode.CMD_CHANNEL_LOAD_FINISHED.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PushModuleProxy.getInstance().addMsg(temp.toString());
    }

    /**
     * Private constructor: the only instance is the one from getInstance.
     */
    private GroupLoadDriver() {
    }
}
