/*
 * Keeps an in-memory view of one alarm message group. Incoming alarm JSON becomes AlarmMessageInfo
 * objects, stored in a map keyed by alarm id, and new ones also go into a newest-first list capped
 * at a configurable size. Server queries through the data adapter fill the same map, and the list
 * getters then filter the map by handling-state bit masks, or sort the new list, before handing
 * back copies. Handling results, face details and picture updates that arrive later are merged
 * into the stored message with the same id; face details that arrive before their alarm are cached
 * until addNewMsg sees it. The subscription flag is persisted per server, user and group, and
 * paged queries need queryMulSrcMsgs before queryNextPage.
 */
package com.android.business.message.group;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.BaseAlarmMsgInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerRuleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MsgConfigManger;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.CaptureHelper;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.velvara.business.AlarmHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IMsgGroup over two structures guarded by separate locks. No method here takes one
 * lock while holding the other; checkNewMsgListCapacity, for example, leaves the list lock before
 * it touches the map.
 */
public class BaseMsgGroup implements IMsgGroup {
    /**
     * Fixed middle part of the preference key built in getRealKey.
     */
    private static final String MSG_GROUP_SUB_STATE = "MsgGroupSubscribeState&";
    /**
     * Lock object for newMsgList; every read or change of the list happens in a block synchronized
     * on it.
     */
    private final byte[] newMsgListLock = new byte[0];
    // 新告警列表
    private List<AlarmMessageInfo> newMsgList = new ArrayList<>();
    // 人脸告警结果map
    private ArrayMap<String, AlarmMessageInfo.FaceInfo> cacheFaceInfos = new ArrayMap<>();
    /**
     * Lock object for msgMap; every access to the map is synchronized on it.
     */
    private byte[] msgMapLock = new byte[0];
    /**
     * Every message known to this group, keyed by alarm id, so a second message with the same id
     * replaces the first.
     */
    private ArrayMap<String, AlarmMessageInfo> msgMap = new ArrayMap<>();
    /**
     * Starts as the persisted value for this group, or true if nothing was stored. addNewMsg drops
     * incoming messages while it is false.
     */
    boolean isSubscribe = true;
    /**
     * Cached preference key; it stays empty until the login info has been read successfully.
     */
    private String mRealSubscribeKey = "";
    /**
     * Upper bound on newMsgList size. It is changed through setMaxAlarmMsgCount and enforced one
     * removal at a time in checkNewMsgListCapacity.
     */
    private int MAX_NEW_MSG_COUNT = 200;
    private MsgGroupInfo mData;
    private Context context;
    /**
     * Alarm types sent with every group-level server query.
     */
    private List<Integer> mAlarmTypeList;
    /**
     * Parameters of the last queryMulSrcMsgs call; queryNext reuses them and advances the page
     * number for paging.
     */
    private AlarmQueryParam mAlarmQueryParam;
    /**
     * Page size used by the refresh queries of the dealt, undealt and claimed lists.
     */
    private static final int DEFAULT_QUERY_MSG_COUNT = 20;

    /**
     * The subscription state is read here, so the group id in data and the logged-in user must
     * already be available when the object is built.
     */
    public BaseMsgGroup(Context context, MsgGroupInfo data, List<Integer> alarmTypes) {
        this.context = context;
        mData = data;
        mAlarmTypeList = alarmTypes;
        isSubscribe = getGroupSPSubState();
    }


    /**
     * Server access for queries, handling and detail lookups, taken from the adapter singleton
     * when the object is created.
     */
    DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();

    /**
     * Converts a parsed push alarm into an AlarmMessageInfo, choosing between two shapes by
     * whether alarmCode is empty. Without alarmCode, the source id is built from device id,
     * channel and alarm type, and for most types the alarm link info supplies level and linked
     * videos. With alarmCode, the node, channel and grade fields are copied directly and the
     * linked videos come from the message itself. Returns null when the link lookup reports the
     * source as not found, so callers must accept null.
     */
    private AlarmMessageInfo ADSAlarmToMsgBean(BaseAlarmMsgInfo alarmMsgInfo) {
        AlarmMessageInfo messageInfo = new AlarmMessageInfo();
        messageInfo.setAlarmType(alarmMsgInfo.alarmType);
        messageInfo.setMsgGroupInfo(mData);
        if (TextUtils.isEmpty(alarmMsgInfo.alarmCode)) {
            DataAdapterInterface.AlarmSrcType alarmSrcType = new DataAdapterInterface.AlarmSrcType();
            // The channel number is passed as both channel and slot, so the slot branch of
            // getSourceIdByAlarmType also appends nChannel.
            String alarmSourceId = getSourceIdByAlarmType(alarmMsgInfo.strDeviceID, alarmMsgInfo.nChannel, alarmMsgInfo.nChannel, alarmMsgInfo.alarmType, alarmSrcType);
            messageInfo.setChannelNum(alarmMsgInfo.nChannel);
            messageInfo.setAlarmSourceId(alarmSourceId);
            // In this shape the computed source id doubles as the channel id.
            messageInfo.setChannelId(alarmSourceId);
            messageInfo.setAlarmId(alarmMsgInfo.alarmID);
            messageInfo.setTime(alarmMsgInfo.time);
            messageInfo.setDeviceId(alarmMsgInfo.strDeviceID);
            messageInfo.setLocalDate(TimeFormatUtil.formatLocalDate(alarmMsgInfo.time));
            messageInfo.setDPSDKAlarm(true);
            int alarmType = alarmMsgInfo.alarmType;
            // Types 8 and 2022 keep only the raw message text. No event type, link lookup or
            // picture parsing is done for them.
            if (alarmType == 8 || alarmType == 2022) {
                messageInfo.setMessage(alarmMsgInfo.message);
                //不进行其他字段处理
            } else {
                messageInfo.setEventType(AlarmEventType.getValue(alarmMsgInfo.eventType));
                // Only types whose white-list value is not positive go through the link lookup;
                // the other types skip straight to picture parsing with no level or linked videos
                // set here.
                if (MsgConfigManger.getInstance().getWhiteAlarmTypes().get(alarmMsgInfo.alarmType) <= 0) {
                    //查询告警联动信息
                    try {
                        AlarmSchemeLinkInfo deviceAlarmInfo = SchemeModuleProxy.getInstance().getBusiness().getAlarmLinkInfo(messageInfo.getAlarmSourceId(), messageInfo.getAlarmType(), messageInfo.getTime());
                        // An unknown source drops the whole alarm. A BusinessException instead
                        // only logs, and the message is kept without link data.
                        if (deviceAlarmInfo.bFindAlarmSrc) {
                            messageInfo.setLinkVideos(deviceAlarmInfo.alarmLinkVideos);
                            messageInfo.setLevel(deviceAlarmInfo.alarmLevel);
                        } else {
                            return null;
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
                // Picture parsing still runs when the link lookup threw.
                parseDPSDKAlarmPictures(alarmMsgInfo, messageInfo);
            }
        } else {
            // The explicit source name wins; only when it is empty does nodeType choose between
            // device name and channel name.
            if (TextUtils.isEmpty(alarmMsgInfo.alarmSourceName)) {
                // nodeType==1 表示告警源为设备
                messageInfo.setName(alarmMsgInfo.nodeType == 1 ? alarmMsgInfo.deviceName : alarmMsgInfo.channelName);
            } else {
                messageInfo.setName(alarmMsgInfo.alarmSourceName);
            }
            messageInfo.setAlarmSourceId(alarmMsgInfo.nodeCode);
            messageInfo.setChannelId(alarmMsgInfo.channelCode);
            messageInfo.setAlarmId(alarmMsgInfo.alarmCode);
            messageInfo.setLevel(alarmMsgInfo.alarmGrade);
            messageInfo.setTime(alarmMsgInfo.alarmDate);
            messageInfo.setDeviceId(alarmMsgInfo.deviceCode);
            messageInfo.setLocalDate(TimeFormatUtil.formatLocalDate(alarmMsgInfo.alarmDate));
            //组装告警联动信息
            List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<>();
            // linkRealMonitors takes precedence over linkVideoChannels whenever it is non-null. If
            // it is non-null but empty, the linked video list stays empty.
            if (alarmMsgInfo.linkRealMonitors != null) {
                for (BaseAlarmMsgInfo.LinkRealMonitor linkRealMonitor : alarmMsgInfo.linkRealMonitors) {
                    AlarmSchemeLinkVideo linkVideo = new AlarmSchemeLinkVideo();
                    linkVideo.codeChannelId = linkRealMonitor.channelCode;
                    try {
                        // Names always come from the channel module here. A channel the lookup
                        // fails for is skipped rather than added without a name.
                        linkVideo.strChannelName = ChannelModuleProxy.getInstance().getChannel(linkRealMonitor.channelCode).getName();
                    } catch (BusinessException e) {
                        continue;
                    }
                    linkVideos.add(linkVideo);
                }
                messageInfo.setLinkVideos(linkVideos);
            } else {
                if (alarmMsgInfo.linkVideoChannels != null && alarmMsgInfo.linkVideoChannels.size() > 0) {
                    for (BaseAlarmMsgInfo.LinkVideoChannel linkVideoChannel : alarmMsgInfo.linkVideoChannels) {
                        AlarmSchemeLinkVideo linkVideo = new AlarmSchemeLinkVideo();
                        linkVideo.codeChannelId = linkVideoChannel.channelId;
                        // The pushed channel name is used when present, so the channel module is
                        // consulted only for unnamed channels. Channels it cannot resolve are
                        // skipped.
                        if (!TextUtils.isEmpty(linkVideoChannel.channelName)) {
                            linkVideo.strChannelName = linkVideoChannel.channelName;
                        } else {
                            try {
                                linkVideo.strChannelName = ChannelModuleProxy.getInstance().getChannel(linkVideoChannel.channelId).getName();
                            } catch (BusinessException e) {
                                continue;
                            }
                        }
                        linkVideos.add(linkVideo);
                    }
                }
                messageInfo.setLinkVideos(linkVideos);
            }

            //告警图片链接
            if (!TextUtils.isEmpty(alarmMsgInfo.alarmPicture)) {
                // The single picture url is appended to the picture list of the new message
                // object.
                messageInfo.getPicurlArray().add(alarmMsgInfo.alarmPicture);
            }
        }

        // Both shapes reach this point, so type, handle user and comment are copied whichever
        // fields were filled above.
        messageInfo.setAlarmType(alarmMsgInfo.alarmType);
        messageInfo.setHandleUser(alarmMsgInfo.handleUser);
        messageInfo.setComment(alarmMsgInfo.comment);
        return messageInfo;
    }

    /**
     * Null-tolerant bulk insert. Each message replaces any map entry that has the same alarm id.
     */
    private void addListToMap(List<AlarmMessageInfo> list) {
        if (list != null) {
            for (AlarmMessageInfo msg : list) {
                addToMap(msg);
            }
        }
    }

    /**
     * Inserts the whole batch at the front in its given order; callers sort afterwards when the
     * order matters.
     */
    private void addListToNewMsgList(List<AlarmMessageInfo> list) {
        synchronized (newMsgListLock) {
            newMsgList.addAll(0, list);
        }
    }


    /**
     * 添加到告警map
     */
    private void addToMap(AlarmMessageInfo msg) {
        // Keyed by alarm id, so re-adding an alarm replaces the stored object and later lookups
        // return the newest one.
        synchronized (msgMapLock) {
            msgMap.put(msg.getAlarmId(), msg);
        }
    }

    private void addToNewMsgList(AlarmMessageInfo msg) {
        synchronized (newMsgListLock) {
            // Index 0 holds the most recent arrival, and checkNewMsgListCapacity trims from the
            // other end.
            newMsgList.add(0, msg);
        }
    }

    /**
     * Merges server results for the user's claimed tasks into the map. For an id already present,
     * only message, handling state, handle user and handle date are overwritten, which keeps the
     * existing object that callers may already hold. Unknown ids are added as given.
     */
    private void checkAllMyTaskMsgFromMap(List<AlarmMessageInfo> list) {
        synchronized (msgMapLock) {
            for (AlarmMessageInfo messageInfo : list) {
                AlarmMessageInfo messageInfoFromMsgMap = msgMap.get(messageInfo.getAlarmId());
                if (messageInfoFromMsgMap != null) {
                    messageInfoFromMsgMap.setMessage(messageInfo.getMessage());
                    messageInfoFromMsgMap.setDealWith(messageInfo.getDealWith());
                    messageInfoFromMsgMap.setHandleUser(messageInfo.getHandleUser());
                    messageInfoFromMsgMap.setHandleDate(messageInfo.getHandleDate());
                } else {
                    msgMap.put(messageInfo.getAlarmId(), messageInfo);
                }
            }
        }
    }

    /**
     * Keeps newMsgList at most MAX_NEW_MSG_COUNT long by dropping the oldest entry, the last one,
     * together with its map entry. Only one element is removed per call: with the default 200, the
     * addNewMsg that brings the list to 201 removes exactly one and leaves 200.
     */
    private void checkNewMsgListCapacity() {
        AlarmMessageInfo removeItem = null;
        synchronized (newMsgListLock) {
            if (CaptureHelper.isEmpty(newMsgList)) {
                return;
            }

            if (newMsgList.size() <= MAX_NEW_MSG_COUNT) {
                return;
            }
            removeItem = newMsgList.remove(newMsgList.size() - 1);
        }
        // The map entry is removed after the list lock is released, so the two locks are never
        // nested.
        if (removeItem != null) {
            removeMsgFromMap(removeItem);
        }
    }

    private void clearNewMsgList() {
        synchronized (newMsgListLock) {
            newMsgList.clear();
        }
    }


    /**
     * Compares by alarm id, not by object identity.
     */
    private boolean containMsg(AlarmMessageInfo msg) {
        synchronized (msgMapLock) {
            return msgMap.containsKey(msg.getAlarmId());
        }
    }

    /**
     * Defaults to subscribed when nothing has been stored under this key.
     */
    private boolean getGroupSPSubState() {
        return PreferenceHelper.getInstance(context).getBoolean(getRealKey(getId()), true);
    }

    /**
     * Builds the key from server ip, user name, the fixed marker and the group id, then caches it.
     * For example, ip "host", user "op" and id "g1" give "hostopMsgGroupSubscribeState&g1". Once a
     * key is cached, the id argument is ignored. If reading the login info fails, nothing is
     * cached and the next call tries again.
     */
    private String getRealKey(String id) {
        if (!TextUtils.isEmpty(mRealSubscribeKey)) {
            return mRealSubscribeKey;
        }
        try {
            LoginInfo currentUserInfo = UserModuleProxy.instance().getLoginInfo();
            mRealSubscribeKey = currentUserInfo.getIp() + currentUserInfo.getUserName() + MSG_GROUP_SUB_STATE + id;
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return mRealSubscribeKey;
    }

    /**
     * Derives the remark text for a handling result. For the pending state, only the text after
     * the last "$" is kept: "claimed$check door" becomes "check door", and text without "$" is
     * returned whole. For every other state the handle message is returned unchanged.
     */
    private String getRemark(AlarmDealwithType dealType, AlarmHandleInfo alarmMsgInfo) {
        String remark = "";
        if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            remark = alarmMsgInfo.getHandleMessage();
            if (!TextUtils.isEmpty(remark) && remark.contains("$")) {
                if (remark.lastIndexOf("$") == remark.length()) {
                    remark = "";
                } else {
                    remark = remark.substring(remark.lastIndexOf("$") + 1);
                }
            }
            if (!TextUtils.isEmpty(remark)) {
                return remark;
            }
        } else {
            return alarmMsgInfo.getHandleMessage();
        }
        return "";
    }


    /**
     * <p>Description: 获取第三方默认报警key值</p>
     */
    public static String getSourceIdByAlarmType(String sourceId, int nChannel, int nSlot, int alarmType, DataAdapterInterface.AlarmSrcType bChannel) {
        // A null holder is replaced by a local one, so in that case the flag is not visible to the
        // caller.
        if (bChannel == null) {
            bChannel = new DataAdapterInterface.AlarmSrcType();
        }
        bChannel.bChannel = true;
        // Checked first: when both numbers are negative the id is returned untouched, whatever the
        // type.
        if (nChannel < 0 && nSlot < 0) {
            bChannel.bChannel = false;
            return sourceId;
        }
        // The device-group check comes before the numeric ranges, so a device-group type gets no
        // suffix even if it also falls in one of those ranges.
        if (TextUtils.equals(AlarmHelper.getInstance().getAlarmName(alarmType), AlarmGroupType.DEVICE)) {
            bChannel.bChannel = false;
        } else if (alarmType == 2 || alarmType == 229 || alarmType == 220
                || (alarmType > 80 && alarmType < 90) || (alarmType >= 109 && alarmType < 113)
                || (alarmType >= 17 && alarmType <= 19) || (alarmType > 3101 && alarmType < 3130) || (alarmType > 3201 && alarmType < 4200) || (alarmType >= 4299 && alarmType <= 4399)) {
            sourceId += ("$3$0$" + nSlot);
        } else if (alarmType >= 40 && alarmType <= 70) {
            sourceId += ("$7$0$" + nChannel);
        } else if ((alarmType > 1200 && alarmType < 1300) || (alarmType > 4400 && alarmType < 4499)) {
            bChannel.bChannel = false;
        } else if (alarmType >= 4502 && alarmType <= 4550) {
            sourceId = "";
        } else {
            sourceId += ("$1$0$" + nChannel);
        }
        return sourceId;
    }

    /**
     * Returns the stored messages whose state bit is set in the mask. A mask combining resolved,
     * suggested and ignored, for example, picks messages in any of the three. The result is
     * ordered by handle date descending, comparing the date strings lexicographically.
     */
    private List<AlarmMessageInfo> getStateMsgFromMap(int state) {
        List<AlarmMessageInfo> msgs = new ArrayList<>();
        synchronized (msgMapLock) {
            for (Map.Entry<String, AlarmMessageInfo> msgInfo : msgMap.entrySet()) {
                AlarmMessageInfo messageInfo = msgInfo.getValue();
                int parseToInt = AlarmDealwithType.parseToInt(messageInfo.getDealWith());
                if ((parseToInt & state) != 0) {
                    msgs.add(messageInfo);
                }
            }
        }

        Collections.sort(msgs, new Comparator<AlarmMessageInfo>() {
            @Override
            public int compare(AlarmMessageInfo o1, AlarmMessageInfo o2) {
                if (o1.getHandleDate() == null || o2.getHandleDate() == null) {
                    return 1;
                }
                return o2.getHandleDate().compareTo(o1.getHandleDate());
            }
        });
        return msgs;
    }

    /**
     * Picks, from a "|"-separated address list, the first entry that contains the server ip. For
     * "a-url|b-url", b-url is returned if only it contains the ip. With no separator, no match or
     * a failed environment lookup, the input is returned whole.
     */
    private String getUrlByAddress(String addresses) {
        if (!TextUtils.isEmpty(addresses)) {
            if (addresses.contains("|")) {
                String[] split = addresses.split("\\|");
                try {
                    String serverIP = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                    for (String address : split) {
                        if (address.contains(serverIP)) {
                            return address;
                        }
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }
        return addresses;
    }

    /**
     * A task counts as the user's when it is pending or unprocessed and its handle user equals the
     * current user name. If the name lookup fails, the name stays empty, so only messages whose
     * handle user is exactly "" match.
     */
    private boolean isMyTask(AlarmMessageInfo messageInfo) {
        String loginUser = "";
        try {
            loginUser = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return (messageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING
                || messageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)
                && TextUtils.equals(messageInfo.getHandleUser(), loginUser);
    }

    /**
     * True when the mask includes the unprocessed bit.
     */
    private boolean isNewMsgState(int stateMask) {
        return (stateMask & AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) != 0;

    }

    /**
     * Adds a picture path taken from the message text. Text containing "{" is parsed as JSON and
     * params.Path is used; other text is taken as the path itself. Either way, the path is added
     * only if it ends with jpg, bmp or png. Malformed JSON, or JSON without a params object, is
     * logged and adds nothing.
     */
    private void parseDPSDKAlarmPictures(BaseAlarmMsgInfo alarmMsgInfo, AlarmMessageInfo messageInfo) {
        if (!TextUtils.isEmpty(alarmMsgInfo.message)) {
            if (alarmMsgInfo.message.contains("{")) {
                try {
                    JSONObject jsonObject = new JSONObject(alarmMsgInfo.message);
                    String optString = jsonObject.getJSONObject("params").optString("Path");
                    if (optString.endsWith("jpg") || optString.endsWith("bmp") || optString.endsWith("png")) {
                        messageInfo.getPicurlArray().add(optString);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (alarmMsgInfo.message.endsWith("jpg") || alarmMsgInfo.message.endsWith("bmp") || alarmMsgInfo.message.endsWith("png")) {
                    messageInfo.getPicurlArray().add(alarmMsgInfo.message);
                }
            }
        }
    }

    /**
     * Builds a FaceInfo from a face result. The captured face url is always set; person and
     * repository details come from the first similarFaces entry only. Every field of that entry is
     * read with getString, so one missing key throws and is logged: the fields read before it stay
     * set and the rest stay unset.
     */
    private AlarmMessageInfo.FaceInfo parseFaceInfo(JSONObject jsonObject) {
        AlarmMessageInfo.FaceInfo faceInfo = new AlarmMessageInfo.FaceInfo();
        faceInfo.setFaceImageUrl(getUrlByAddress(jsonObject.optString("faceImageUrl")));
        try {
            JSONArray similarFaces = jsonObject.optJSONArray("similarFaces");
            if (similarFaces != null && similarFaces.length() > 0) {
                JSONObject similarFaceInfo = similarFaces.getJSONObject(0);
                faceInfo.setName(similarFaceInfo.getString("name"));
                faceInfo.setPersonTypeId(similarFaceInfo.getString("personTypeId"));
                faceInfo.setPersonTypeName(similarFaceInfo.getString("personTypeName"));
                faceInfo.setPersonId(similarFaceInfo.getString("personId"));
                faceInfo.setGender(similarFaceInfo.getString("gender"));
                faceInfo.setBirthday(similarFaceInfo.getString("birthday"));
                faceInfo.setNationality(similarFaceInfo.getString("nationality"));
                faceInfo.setMemo(similarFaceInfo.getString("memo"));
                faceInfo.setRepositoryId(similarFaceInfo.getString("repositoryId"));
                faceInfo.setRepositoryName(similarFaceInfo.getString("repositoryName"));
                faceInfo.setRepositoryColor(similarFaceInfo.getString("repositoryColor"));
                faceInfo.setSimilarity(similarFaceInfo.getString("similarity"));
                faceInfo.setHousePhotoUrl(getUrlByAddress(similarFaceInfo.optString("faceImageUrl")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return faceInfo;
    }

    /**
     * Passes every parameter to the adapter's multi-source query in a fixed positional order.
     */
    private List<AlarmMessageInfo> queryAlarmFromServer(AlarmQueryParam params) {
        return dataAdapterInterface.queryMulSrcAlarm(params.deviceIds,params.channelIds,params.startTime,params.endTime,params.alarmTypes,params.alarmGrade,params.handleStatus,params.handleUser,params.pageNo,params.queryCount,params.byFaceAlarm);
    }

    /**
     * Fetches the page described by mAlarmQueryParam. Messages with a level below 1 get level and
     * linked videos from the alarm link info, and those whose source is not found are removed from
     * the page.
     */
    private List<AlarmMessageInfo> queryNext() {
        if (mAlarmQueryParam == null) {
            //没有执行queryMulSrcMsgs 方法就调用了该方法
            return null;
        }

        //等级未知的告警需逐条查询联动信息
        List<AlarmMessageInfo> result = queryAlarmFromServer(mAlarmQueryParam);
        // Walking backwards keeps the remaining indexes valid while removing by index.
        for (int i = result.size() - 1; i >= 0; i--) {
            AlarmMessageInfo messageInfo = result.get(i);
            if (messageInfo.getLevel() < 1) {
                try {
                    AlarmSchemeLinkInfo deviceAlarmInfo = SchemeModuleProxy.getInstance().getBusiness().getAlarmLinkInfo(messageInfo.getAlarmSourceId(), messageInfo.getAlarmType(), messageInfo.getTime());
                    if (deviceAlarmInfo.bFindAlarmSrc) {
                        messageInfo.setLinkVideos(deviceAlarmInfo.alarmLinkVideos);
                        messageInfo.setLevel(deviceAlarmInfo.alarmLevel);
                    } else {
                        result.remove(i);
                    }
                } catch (BusinessException e) {
                    // A lookup exception keeps the message with its level unchanged.
                    e.printStackTrace();
                }

            }
        }
        // The page number advances after every query, so the next call fetches the following
        // page; alarms whose source is not found are dropped from this page.
        mAlarmQueryParam.pageNo++;
        return result;
    }

    /**
     * Uses List.remove(Object), so only the first element equal to msg is removed, and the map is
     * not touched.
     */
    private void removeFromNewMsgList(AlarmMessageInfo msg) {
        synchronized (newMsgListLock) {
            newMsgList.remove(msg);
        }
    }

    /**
     * Drops the oldest entry without touching the map.
     */
    private void removeLastFromNewMsgList() {
        synchronized (newMsgListLock) {
            if (CaptureHelper.isEmpty(newMsgList)) {
                return;
            }
            newMsgList.remove(newMsgList.size() - 1);
        }
    }

    /**
     * 从map中删除告警
     */
    private void removeMsgFromMap(AlarmMessageInfo msg) {
        // A null message is ignored rather than used as a key.
        if (msg == null) {
            return;
        }
        synchronized (msgMapLock) {
            msgMap.remove(msg.getAlarmId());
        }
    }


    /**
     * Removes every stored message whose state bit is in the mask; the unprocessed bit, for
     * example, clears all unprocessed messages. Removing through the iterator keeps the iteration
     * valid.
     */
    private void removeMsgFromMapByState(int stateMask) {
        synchronized (msgMapLock) {
            for (Iterator<Map.Entry<String, AlarmMessageInfo>> iterator = msgMap.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, AlarmMessageInfo> msgInfo = iterator.next();
                AlarmMessageInfo messageInfo = msgInfo.getValue();
                int parseToInt = AlarmDealwithType.parseToInt(messageInfo.getDealWith());
                if ((parseToInt & stateMask) != 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Persists under the same key that getGroupSPSubState reads.
     */
    private void setGroupSPSubState(boolean isSub) {
        PreferenceHelper.getInstance(context).putBoolean(getRealKey(getId()), isSub);
    }

    /**
     * Updates memory and preferences together, so a later instance built with the same key starts
     * in this state.
     */
    private void setSubscribeInner(boolean nowSubState) {
        isSubscribe = nowSubState;
        setGroupSPSubState(nowSubState);
    }

    /**
     * Sorts by occurrence time, newest first. The long difference is reduced to its sign instead
     * of being cast to int, which could flip the sign for large gaps.
     */
    private void sortAlarmListByOccrTime(List<AlarmMessageInfo> myTaskList) {
        Collections.sort(myTaskList, new Comparator<AlarmMessageInfo>() {
            @Override
            public int compare(AlarmMessageInfo o1, AlarmMessageInfo o2) {
                long result = o2.getTime() - o1.getTime();
                if (result == 0) {
                    return 0;
                }
                return result < 0 ? -1 : 1;
            }
        });
    }

    /**
     * Stores a pushed alarm when subscribed. A cached face result for its id is attached first,
     * then the alarm goes into the map and to the front of newMsgList, and the oldest list entry
     * is trimmed if the cap is exceeded.
     */
    @Override
    public void addNewMsg(AlarmMessageInfo msg) {
        if (!isSubscribe) {
            return;
        }
        // The size check skips the lookup when nothing is cached.
        if (cacheFaceInfos.size() > 0) {
            AlarmMessageInfo.FaceInfo faceInfo = cacheFaceInfos.get(msg.getAlarmId());
            if (faceInfo != null) {
                msg.setFaceInfo(faceInfo);
                cacheFaceInfos.remove(msg.getAlarmId());
            }
        }

        addToMap(msg);
        //是否直接插入new消息列表，持续新告警场景，插入前面,查询历史消息时候，可以插入最后面
        addToNewMsgList(msg);
        checkNewMsgListCapacity();
    }

    /**
     * Flips both the persisted and the in-memory state; messages already stored are kept.
     */
    @Override
    public void cancelSubscribe() {
        setSubscribeInner(false);
    }

    /**
     * Sends the handling request and mirrors it locally only when the adapter returns 0: state,
     * user, handle time, message and read flag are set on the given object. Otherwise nothing
     * changes and false is returned. For a DPSDK alarm that is still unprocessed or pending, the
     * message is put back in newMsgList when no entry with its alarm id is there; every other
     * outcome removes it from the list. The map entry stays in all cases.
     */
    @Override
    public boolean dealMsg(final AlarmMessageInfo alarmMessageInfo, AlarmConfirmInfo alarmInfoInputParamter) {
        int result = dataAdapterInterface.dealAlarm(alarmInfoInputParamter);
        if (result == 0) {
            alarmMessageInfo.setDealWith(AlarmDealwithType.getValue(alarmInfoInputParamter.dealWith));
            alarmMessageInfo.setHandleUser(alarmInfoInputParamter.handleUser);
            // Seconds since the epoch as a string; 1700000000123 ms, for example, becomes
            // "1700000000".
            alarmMessageInfo.setHandleDate(String.valueOf(System.currentTimeMillis() / 1000));
            alarmMessageInfo.setMessage(alarmInfoInputParamter.alarmMessage);
            alarmMessageInfo.setReadType(AlarmMessageInfo.ReadType.Readed);
            //重新上报的告警，需要插入到列表中
            if (!containMsg(alarmMessageInfo)) {
                addToMap(alarmMessageInfo);
            }
            //报警信息是否删除
            if (alarmMessageInfo.isDPSDKAlarm()) {
                if (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
                        || alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                    boolean isInNewMsgList = false;
                    //避免重复添加

                    synchronized (newMsgListLock) {
                        // Matched by alarm id, since the list may hold a different object for the
                        // same alarm.
                        for (AlarmMessageInfo info : newMsgList) {
                            if (TextUtils.equals(alarmMessageInfo.getAlarmId(), info.getAlarmId())) {
                                isInNewMsgList = true;
                                break;
                            }
                        }
                    }
                    if (!isInNewMsgList) {
                        addToNewMsgList(alarmMessageInfo);
                    }
                } else {
                    removeFromNewMsgList(alarmMessageInfo);
                }
            } else {
                removeFromNewMsgList(alarmMessageInfo);
            }
            return true;
        }
        return false;
    }

    /**
     * Goes straight to the adapter; the result is not stored in the map.
     */
    @Override
    public AlarmMessageInfo getAlarmDetailByCode(String alarmId) {
        return dataAdapterInterface.getAlarmDetailByCode(alarmId);
    }

    @Override
    public MsgGroupInfo getData() {
        return mData;
    }

    /**
     * 获取已处理的告警列表
     *
     * @param isQueryFromServerToUp true:先从服务器查询
     */
    @Override
    public List<AlarmMessageInfo> getDealedMsgList(boolean isQueryFromServerToUp) {
        // Mask of the three handled states, used to filter the map after the optional refresh.
        int dealWithMask = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE)
                | AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED)
                | AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED);
        // The refresh fetches only the first page of 20 and merges it into the map. The returned
        // list also includes older handled messages already stored.
        if (isQueryFromServerToUp) {
            List<Integer> paramsHandleStatus = new ArrayList<Integer>();
            int dealWithHandled = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE);
            paramsHandleStatus.addAll(Arrays.asList(
                    dealWithHandled,
                    AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED),
                    AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED)
            ));
            // May be null for the custom-alarm group when its rules cannot be read; addListToMap
            // accepts null.
            List<AlarmMessageInfo> dealedMsg = queryMsgs(paramsHandleStatus, DEFAULT_QUERY_MSG_COUNT);
            addListToMap(dealedMsg);
        }
        //过滤出处理过的告警
        List<AlarmMessageInfo> dealedMsg = getStateMsgFromMap(dealWithMask);
        return dealedMsg;
    }

    @Override
    public String getId() {
        return mData.getId();
    }

    /**
     * Returns null for an unknown id.
     */
    @Override
    public AlarmMessageInfo getMsg(String msgid) {
        synchronized (msgMapLock) {
            return msgMap.get(msgid);
        }
    }

    /**
     * With refresh, the current user's pending alarms are fetched and merged into the map; a
     * failed user lookup then propagates as BusinessException. All map entries are then filtered
     * through isMyTask and sorted by occurrence time, newest first.
     */
    @Override
    public List<AlarmMessageInfo> getMyClaimTask(boolean isGetFromServer) throws BusinessException {
        if (isGetFromServer) {
            List<AlarmMessageInfo> mySuspendMsg = queryMySuspendMsg(DEFAULT_QUERY_MSG_COUNT);
            checkAllMyTaskMsgFromMap(mySuspendMsg);
        }
        List<AlarmMessageInfo> myTaskList = new ArrayList<AlarmMessageInfo>();
        synchronized (msgMapLock) {
            for (Map.Entry<String, AlarmMessageInfo> msgInfo : msgMap.entrySet()) {
                AlarmMessageInfo messageInfo = msgInfo.getValue();
                if (isMyTask(messageInfo)) {
                    myTaskList.add(messageInfo);
                }
            }
        }
        sortAlarmListByOccrTime(myTaskList);
        return myTaskList;
    }

    /**
     * Counts unread entries in newMsgList only, not in the whole map.
     */
    @Override
    public int getUnReadMessageCounts() {
        synchronized (newMsgListLock) {
            int count = 0;
            for (AlarmMessageInfo messageInfo : newMsgList) {

                if (messageInfo.getReadType() == AlarmMessageInfo.ReadType.Unread) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * @param isQueryFromServerToUp true:进行下拉刷新
     */
    @Override
    public List<AlarmMessageInfo> getUndealMsgList(boolean isQueryFromServerToUp) {
        // With refresh, the first page of unprocessed alarms is fetched, the ones already in the
        // map are discarded, and the rest go to the front of newMsgList and into the map.
        // newMsgList is then sorted newest first and a copy is returned, so callers can iterate it
        // without holding the lock. Without refresh, only the sort and the copy happen.
        final int handelState = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED);
        // 下拉加载数据
        if (isQueryFromServerToUp) {
            List<AlarmMessageInfo> resultList = queryMsgs(new ArrayList<Integer>() {
                {
                    add(handelState);
                }
            }, DEFAULT_QUERY_MSG_COUNT);
            if (resultList != null) {
                synchronized (msgMapLock) {
                    // Backwards iteration keeps the indexes valid while removing entries already
                    // known.
                    for (int i = resultList.size() - 1; i >= 0; i--) {
                        AlarmMessageInfo messageInfo = msgMap.get(resultList.get(i).getAlarmId());
                        if (messageInfo != null) {
                            resultList.remove(i);
                        }
                    }
                }
                //从服务器条目插入的条目需要主动插入到new msglist中
                addListToNewMsgList(resultList);
                addListToMap(resultList);
            }
        }
        // The sort happens in place under the lock, so the stored list keeps the new order.
        synchronized (newMsgListLock) {
            Collections.sort(newMsgList, new Comparator<AlarmMessageInfo>() {
                @Override
                public int compare(AlarmMessageInfo o1, AlarmMessageInfo o2) {
                    // Newest time first. Equal times compare as 0.
                    return o2.getTime() < o1.getTime() ? -1 : (o2.getTime() == o1.getTime() ? 0 : 1);
                }
            });
            List<AlarmMessageInfo> msgGroupAlarmsList = new ArrayList<>(newMsgList);
            return msgGroupAlarmsList;
        }
    }

    @Override
    public boolean hasMsg(String msgId) {
        synchronized (msgMapLock) {
            return msgMap.containsKey(msgId);
        }
    }

    @Override
    public boolean isSubscribe() {
        return isSubscribe;
    }

    /**
     * Parses with fastjson. A null parse result returns null, and the conversion itself can also
     * return null when the alarm source is unknown.
     */
    @Override
    public AlarmMessageInfo parseJsonMsg(String arg) {
        BaseAlarmMsgInfo baseAlamrInfo = JSON.parseObject(arg, BaseAlarmMsgInfo.class);
        if (baseAlamrInfo == null) {
            return null;
        }
        return ADSAlarmToMsgBean(baseAlamrInfo);
    }

    /**
     * Asks the server on every call; the result is not cached here.
     */
    @Override
    public AlarmMessageInfo.FaceInfo queryFaceAlarmDetailInfo(String alarmId) {

        return dataAdapterInterface.queryFaceAlarmDetailInfo(alarmId);
    }

    /**
     * Builds a first-page query for this group's alarm types and the given states. The face flag
     * is set for the person and face-recognition groups. The custom-alarm group sends its rule ids
     * as channel ids and returns null if the rules cannot be read. Every returned message is
     * tagged with this group's data.
     */
    List<AlarmMessageInfo> queryMsgs(List<Integer> handleStatus, int queryCount) {
        final AlarmQueryParam params = new AlarmQueryParam();
        params.handleStatus = handleStatus;
        params.pageNo = 0;
        params.queryCount = queryCount;
        params.alarmTypes = mAlarmTypeList;

        params.byFaceAlarm = (TextUtils.equals(mData.getId(), AlarmGroupType.PERSON_TYPE)) || TextUtils.equals(mData.getId(), AlarmGroupType.FACE_RECOGNIZE);
        if (TextUtils.equals(mData.getId(), AlarmGroupType.CUSTOM_ALARM)) {
            List<PassengerRuleInfo> passengerRuleInfos = dataAdapterInterface.queryAlarmRules();
            if (passengerRuleInfos == null) {
                return null;
            }
            params.channelIds = new ArrayList<>();
            for (PassengerRuleInfo info : passengerRuleInfos) {
                params.channelIds.add(String.valueOf(info.getRuleId()));
            }
        }
        List<AlarmMessageInfo> result = queryAlarmFromServer(params);
        for (AlarmMessageInfo info : result) {
            info.setMsgGroupInfo(mData);
        }
        return result;
    }

    /**
     * Records the parameters and returns the first page. Each later queryNextPage continues with
     * the next page of the same query, and the single alarm type is wrapped in a list.
     */
    @Override
    public List<AlarmMessageInfo> queryMulSrcMsgs(List<String> deviceIds, List<String> channelIds, long startTime, long endTime, int alarmType,
                                                  List<Integer> alarmGrade, List<Integer> handleStatus, int queryCount) {
        AlarmQueryParam params = new AlarmQueryParam();
        params.deviceIds = deviceIds;
        params.channelIds = channelIds;
        params.startTime = startTime;
        params.endTime = endTime;
        params.alarmTypes = new ArrayList<Integer>() {{
            add(alarmType);
        }};
        params.alarmGrade = alarmGrade;
        params.handleStatus = handleStatus;
        params.pageNo = 0;
        params.queryCount = queryCount;

        params.byFaceAlarm = (TextUtils.equals(mData.getId(), AlarmGroupType.PERSON_TYPE)) || TextUtils.equals(mData.getId(), AlarmGroupType.FACE_RECOGNIZE);

        mAlarmQueryParam = params;
        return queryNext();
    }

    /**
     * Queries the pending alarms handled by the current user over all time, since both time bounds
     * are -1. Unlike queryMsgs, a null rule list for the custom group sends an empty channel list
     * instead of returning null. A failed user lookup throws to the caller.
     */
    List<AlarmMessageInfo> queryMySuspendMsg(int queryCount) throws BusinessException {
        final AlarmQueryParam params = new AlarmQueryParam();
        params.handleStatus = new ArrayList<Integer>() {
            {
                add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
            }
        };
        params.handleUser = UserModuleProxy.instance().getUserInfo().getName();
        params.alarmTypes = mAlarmTypeList;
        params.pageNo = 0;
        params.queryCount = queryCount;
        //查询所有的挂起告警记录
        params.startTime = -1;
        params.endTime = -1;

        params.byFaceAlarm = (TextUtils.equals(mData.getId(), AlarmGroupType.PERSON_TYPE)) || TextUtils.equals(mData.getId(), AlarmGroupType.FACE_RECOGNIZE);
        if (TextUtils.equals(mData.getId(), AlarmGroupType.CUSTOM_ALARM)) {
            List<PassengerRuleInfo> passengerRuleInfos = dataAdapterInterface.queryAlarmRules();
            params.channelIds = new ArrayList<>();
            if (passengerRuleInfos != null) {
                for (PassengerRuleInfo info : passengerRuleInfos) {
                    params.channelIds.add(String.valueOf(info.getRuleId()));
                }
            }
        }
        return queryAlarmFromServer(params);
    }

    /**
     * Returns null until queryMulSrcMsgs has run once.
     */
    @Override
    public List<AlarmMessageInfo> queryNextPage() {
        return queryNext();
    }

    /**
     * The new cap takes effect from the next addNewMsg; entries above it are removed one per call.
     */
    @Override
    public void setMaxAlarmMsgCount(int count) {
        MAX_NEW_MSG_COUNT = count;
    }

    @Override
    public void subscribe() {
        setSubscribeInner(true);
    }

    /**
     * 更新人脸告警详情
     *
     * @param alarmId
     * @param faceArr
     */
    @Override
    public void updateFaceMsg(String alarmId, JSONObject faceArr) {
        // Attaches the parsed face result if the alarm is stored; otherwise caches it until
        // addNewMsg sees the same id. A later result for the same id replaces the cached one.
        AlarmMessageInfo msg = getMsg(alarmId);
        AlarmMessageInfo.FaceInfo faceInfo = parseFaceInfo(faceArr);
        if (msg != null) {
            msg.setFaceInfo(faceInfo);
        } else {
            //告警尚未收到，先缓存人脸信息
            cacheFaceInfos.put(alarmId, faceInfo);
        }
    }

    /**
     * 根据新告警处理结果状态，进行信息更新
     */
    @Override
    public AlarmMessageInfo updateHandleState(AlarmHandleInfo info) {
        // Applies a handling result. handleStatus n maps to the state value 2^(n-1): 3 gives 4,
        // and 1 gives 1. An unknown alarm is rebuilt from the result, marked unread and stored in
        // the map, but not added to newMsgList. A known alarm gets the new state, user and date,
        // is marked read and is removed from newMsgList. The returned object is the one held in
        // the map.
        AlarmMessageInfo localInfo = getMsg(info.getAlarmCode());
        if (localInfo == null) {
            //本地告警信息不存在时候，需要创建内存中的告警
            AlarmDealwithType result = AlarmDealwithType.getValue((int) Math.pow(2.0d, info.getHandleStatus() - 1));
            localInfo = new AlarmMessageInfo();
            localInfo.setMsgGroupInfo(mData);
            localInfo.setMessage(getRemark(result, info));
            localInfo.setHandleDate(info.getHandleDate());
            localInfo.setHandleUser(info.getHandleUser());
            localInfo.setDealWith(result);
            localInfo.setChannelId(info.getNodeCode());
            localInfo.setDeviceId(info.getDeviceCode());
            localInfo.setAlarmId(info.getAlarmCode());

            localInfo.setTime(Long.valueOf(info.getAlarmDate()));
            localInfo.setAlarmSourceId(info.getNodeCode());
            localInfo.setEventType(AlarmEventType.getValue(info.getAlarmStat()));
            localInfo.setAlarmType(info.getAlarmType());
            localInfo.setName(info.getAlarmSourceName());
            localInfo.setLevel(info.getAlarmGrade());
            localInfo.setComment(info.getComment());
            localInfo.setReadType(AlarmMessageInfo.ReadType.Unread);
            //告警截图
            if (!TextUtils.isEmpty(info.getAlarmPic())) {
                // Pictures are separated by ";", and each part is added in order.
                String[] split = info.getAlarmPic().split(";");
                for (String s : split) {
                    localInfo.getPicurlArray().add(s);
                }
            }

            //组装告警联动信息

            if (!TextUtils.isEmpty(localInfo.getComment())) {
                List<AlarmSchemeLinkVideo> linkVideos = new ArrayList<>();
                // Each ";" item starts with the channel code, then the stream type, separated by
                // commas: "c1,main,2" gives channel "c1" and stream type "main". The name comes
                // from the channel module, and items whose channel lookup fails are skipped.
                for (String s : localInfo.getComment().split(";")) {
                    AlarmSchemeLinkVideo linkVideo = null;
                    try {
                        // 每项以逗号分隔，首段为通道编码
                        linkVideo = new AlarmSchemeLinkVideo();
                        linkVideo.codeChannelId = s.substring(0, s.indexOf(","));
                        linkVideo.strStreamType = s.substring(s.indexOf(",") + 1, s.lastIndexOf(","));
                        linkVideo.strScreenId = s.substring(s.indexOf(",") + 1);

                        try {
                            linkVideo.strChannelName = ChannelModuleProxy.getInstance().getChannel(linkVideo.codeChannelId).getName();
                        } catch (BusinessException e) {
                            continue;
                        }
                    } catch (StringIndexOutOfBoundsException stringOutExp) {
                        //防止出现卡片报错，捕获异常，不影响卡片正常使用
                    }
                    linkVideos.add(linkVideo);
                }
                localInfo.setLinkVideos(linkVideos);
            }
            //人脸告警需查询人脸详情
            if (TextUtils.equals(getId(), AlarmGroupType.PERSON_TYPE) || TextUtils.equals(getId(), AlarmGroupType.FACE_RECOGNIZE)) {
                AlarmMessageInfo.FaceInfo faceInfo = queryFaceAlarmDetailInfo(localInfo.getAlarmId());
                if (faceInfo != null) {
                    localInfo.setFaceInfo(faceInfo);
                }
            }

            addToMap(localInfo);
        } else {
            // Uses the same 2^(n-1) mapping as the branch above.
            localInfo.setDealWith(AlarmDealwithType.getValue((int) Math.pow(2.0d, info.getHandleStatus() - 1)));
            localInfo.setHandleUser(info.getHandleUser());
            getRemark(localInfo.getDealWith(), info);
            localInfo.setHandleDate(info.getHandleDate());
            localInfo.setReadType(AlarmMessageInfo.ReadType.Readed);
            //告警存在时候，需要移除和更新告警
            removeFromNewMsgList(localInfo);
        }
        return localInfo;
    }

    @Override
    public void updateMsgPic(String alarmId, String arg) {
        // Adds one picture url to a stored alarm, preferring message over alarmPicture from the
        // JSON. optString gives "" for a missing key, so that key counts as absent. Unknown alarm
        // ids and invalid JSON add nothing.
        String message = null;
        String alarmPicture = null;
        try {
            JSONObject json = new JSONObject(arg);
            message = json.optString("message");
            alarmPicture = json.optString("alarmPicture");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlarmMessageInfo messageInfo = getMsg(alarmId);
        if (messageInfo != null && !TextUtils.isEmpty(message)) {
            messageInfo.getPicurlArray().add(message);
        } else if (messageInfo != null && !TextUtils.isEmpty(alarmPicture)) {
            messageInfo.getPicurlArray().add(alarmPicture);
        }
    }


    /**
     * Query holder passed to queryAlarmFromServer. The defaults are null lists, -1 for both times,
     * page 0, 20 per page, and the face flag false; queryMySuspendMsg uses the -1 times to query
     * all records.
     */
    private static class AlarmQueryParam {
        List<String> deviceIds = null;
        List<String> channelIds = null;
        long startTime = -1;
        long endTime = -1;
        List<Integer> alarmTypes = null;
        List<Integer> handleStatus = null;
        List<Integer> alarmGrade = null;
        String handleUser = null;
        int pageNo = 0;
        int queryCount = 20;
        boolean byFaceAlarm;

    }

}
