/*
 * Receives push messages from the data adapter and dispatches them on two background threads. init
 * registers this object as the general message callback and an AlarmCallBack as the alarm
 * callback. Each callback puts the raw JSON onto its own deque, and each of two looper threads
 * takes from one deque. dealCallbackMsg reads the "cmd" field. General JSON transport messages go
 * to GeneralJsonNotify. Send-data-to-module messages and all other commands go to the PushWatched
 * watchers with the matching method name. addMsg lets outside code feed the general queue.
 */
package com.android.business.push;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.callback.IMessageCallback;
import com.android.business.common.PushMessageCode;
import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;
import com.velvara.logmodule.LogHelper;

import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;

public class DSSPush implements PushInterface,IMessageCallback{

    private final static String TAG = DSSPush.class.getSimpleName();
    private Context mContext;
    /**
     * Created without a capacity, so put blocks only once Integer.MAX_VALUE entries are waiting.
     * General messages and alarms are queued apart.
     */
    private LinkedBlockingDeque<String> msgList = new LinkedBlockingDeque<>();
    private LinkedBlockingDeque<String> alarmList = new LinkedBlockingDeque<>();
    /**
     * Both looper threads check this flag before each take.
     */
    private boolean bQuit = false;

    @Override public void setPushWatcher(PushCallbackInterface pci)
    {

    }

    @Override public String getPushType() {
        return "DSSPush";
    }

    /**
     * A registration failure is only printed. The threads still start and init returns true. Each
     * call starts two more dispatch threads.
     */
    @Override public boolean init(android.content.Context context) {
        mContext = context;
        DataAdapterInterface dataAdapter = DataAdapterImpl.getInstance();
        try {
            dataAdapter.registerMessageCallback(this);
            dataAdapter.registerAlarmMessageCallback(new AlarmCallBack());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        initMsgLooper();
        return true;
    }

    @Override public void addMsg(String jsonMsg) {
        try {
            msgList.put(jsonMsg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override public String getRegistrationID(android.content.Context context) {
        return null;
    }

    @Override public String getUUID(android.content.Context context) {
        return null;
    }

    @Override public String getJpushTag(android.content.Context context) {
        return null;
    }

    @Override
    public void callback(String json) {
        try {
            LogHelper.debug(TAG, "jsonMsg " + json);
            msgList.put(json);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void dealCallbackMsg(String json) {
        try {
            JSONObject jsStr = new JSONObject(json);
            // optInt returns 0 when "cmd" is missing or not numeric. Such a message falls to the
            // final else branch with an empty method name.
            int cmd = jsStr.optInt("cmd");
            LogHelper.debug(TAG, "dealCallbackMsg " + cmd);
            if (cmd == PushMessageCode.DPSDK_CMD_GENERALJSONTRANSPORT.getValue()) {
                // The key "notify.data" is looked up as a single literal key, not a nested path. A
                // missing key passes an empty string on.
                handleGenJson(jsStr.optString("notify.data"));
            } else if (cmd == PushMessageCode.DPSDK_CMD_SENDDATATOMDL.getValue()) {
                JSONObject data = com.android.dahua.dhcommon.util.JsonHelper.getDataObject(json);
                // A message whose data object cannot be found is dropped without notifying anyone.
                if (data != null) {
                    String method = data.optString("method");
                    PushWatched.getInstance()
                            .notifyWatchers(mContext, null, cmd, method, json);
                }
            } else {
                PushWatched.getInstance()
                        .notifyWatchers(mContext, null, cmd, "", json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理泛型事件的回调
     * @param json
     */
    private void handleGenJson(String json) {
        GeneralJsonNotify generalJsonNotify = GeneralJsonNotify.getInstance();
        generalJsonNotify.handleGeneralJsonNotify(mContext, json);
    }

    private void initMsgLooper() {
        Thread eventLooper = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!bQuit) {
                    String msg = null;
                    try {
                        // If interrupted, msg stays null, the isEmpty check skips it and the loop
                        // continues.
                        msg = msgList.take();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        dealCallbackMsg(msg);
                    }
                }
            }
        }, "eventDispatchThread");
        eventLooper.start();

        // A second thread keeps alarms from waiting behind general messages. Both threads call
        // dealCallbackMsg, which can therefore run on two threads at once.
        Thread alarmLooper = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!bQuit) {
                    String msg = null;
                    try {
                        msg = alarmList.take();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        dealCallbackMsg(msg);
                    }
                }
            }
        }, "alarmDispatchThread");
        alarmLooper.start();
    }

    /**
     * A separate callback object is needed because DSSPush's own callback already feeds the
     * general queue. This one routes adapter alarms to alarmList.
     */
    class AlarmCallBack implements IMessageCallback {
        @Override
        public void callback(String json) {
            try {
                alarmList.put(json);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
