// Stand-in for the alarm, record and alarm-scheme services of the video-surveillance platform server
// (reached through the native platform SDK): it computes answers from the "alarms", "records" and
// "schemes" of the local platform data (data/platform-msg.json, merged in by LocalPlatform).
package com.android.business.dpsdk.platform;

import com.android.business.dpsdk.entity.AlarmQueryReq;
import com.android.business.dpsdk.entity.AlarmQueryResponse;
import com.android.business.dpsdk.entity.AlarmQueryResultInfo;
import com.android.business.dpsdk.entity.QueryRecordDateResp;
import com.android.business.dpsdk.entity.QueryRecordResp;
import com.android.business.dpsdk.entity.SchemeDetailResp;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.SchemeBaseInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The alarm, record and scheme areas of the local platform. Alarms carry their deal state as bit
 * flags (1 unprocessed, 2 pending, 4 resolved, 8 ignored, 16 suggested); times are in seconds.
 */
public class MsgPlatformExtension implements PlatformExtension {

    private final LocalPlatform platform;

    public MsgPlatformExtension(LocalPlatform platform) {
        this.platform = platform;
    }

    public static MsgPlatformExtension get() {
        return (MsgPlatformExtension) LocalPlatform.get().extension();
    }

    @Override
    public JsonObject generalJson(String method, JsonObject params) {
        if ("kafka.notifyAlarm".equals(method)) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("alarmId", "gps-" + System.nanoTime());
            alarm.addProperty("alarmTime", params != null && params.has("alarmTime") ? params.get("alarmTime").getAsLong() : now());
            alarm.addProperty("alarmType", 2022);
            alarm.addProperty("devId", "");
            alarm.addProperty("channel", 0);
            alarm.addProperty("dealWith", 1);
            alarm.addProperty("message", params == null ? "" : params.toString());
            synchronized (this) {
                platform.array("alarms").add(alarm);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", true);
            return reply;
        }
        return null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    private static int num(JsonObject o, String key, int def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
    }

    private static long lng(JsonObject o, String key, long def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : def;
    }

    /** The channel id an alarm comes from: "dev$1$0$channel" (or the device id for a device alarm). */
    public static String sourceOf(JsonObject alarm) {
        String dev = str(alarm, "devId", "");
        return alarm.has("channel") ? dev + "$1$0$" + num(alarm, "channel", 0) : dev;
    }

    // ---- SDK answers (AlarmManager, RecordNativeManager) ----

    @Override
    public AlarmQueryResponse queryAlarm(AlarmQueryReq req, int offset, int count) {
        AlarmQueryResponse resp = new AlarmQueryResponse();
        List<JsonObject> all = queryAlarms(req.cameraID, req.startTime, req.endTime, req.alarmType, req.dealWith);
        for (int i = Math.max(0, offset); i < all.size() && i < offset + count; i++) {
            JsonObject a = all.get(i);
            AlarmQueryResultInfo info = new AlarmQueryResultInfo();
            info.alarmId = str(a, "alarmId", null);
            info.alarmTime = lng(a, "alarmTime", 0);
            info.alarmType = num(a, "alarmType", 0);
            info.eventType = num(a, "eventType", 1);
            info.devId = str(a, "devId", null);
            info.channel = num(a, "channel", 0);
            info.planId = num(a, "planId", 0);
            info.level = num(a, "level", 1);
            info.message = str(a, "handleMessage", str(a, "message", null));
            info.title = str(a, "title", null);
            info.devType = num(a, "devType", 0);
            info.dealWith = num(a, "dealWith", 1);
            info.picUrl = str(a, "picUrl", null);
            resp.queryResultList.add(info);
        }
        return resp;
    }

    @Override
    public int confirmAlarm(AlarmConfirmInfo info) {
        if (info == null || info.alarmId == null) {
            return SdkCodes.BAD_PARAM;
        }
        return confirmAlarm(info.alarmId, info.dealWith, info.handleUser, info.alarmMessage, info.confirmTime);
    }

    /** The app reports an alarm (one-key GPS alarm): it is stored as a new unprocessed alarm. */
    @Override
    public int sendAlarmToServer(String id, int type, int alarmType, long time, String alarmInfo) {
        JsonObject a = new JsonObject();
        a.addProperty("alarmId", "app-" + System.nanoTime());
        a.addProperty("alarmTime", time);
        a.addProperty("alarmType", type);
        a.addProperty("eventType", alarmType);
        a.addProperty("devId", id == null ? "" : id);
        a.addProperty("level", 1);
        a.addProperty("dealWith", 1);
        a.addProperty("message", alarmInfo);
        synchronized (this) {
            platform.array("alarms").add(a);
        }
        return SdkCodes.OK;
    }

    @Override
    public List<SchemeBaseInfo> getSchemeList() {
        if (!platform.isLoggedIn()) {
            return null;
        }
        List<SchemeBaseInfo> list = new ArrayList<>();
        for (JsonObject s : schemes()) {
            SchemeBaseInfo info = new SchemeBaseInfo();
            info.setDbId(num(s, "id", 0));
            info.setSchemeName(str(s, "name", null));
            info.setStatus(num(s, "state", 0));
            info.setTemplateId(num(s, "templateId", 0));
            info.setDesc(str(s, "description", null));
            list.add(info);
        }
        return list;
    }

    @Override
    public SchemeDetailResp getSchemeFile(int schemeId) {
        SchemeDetailResp resp = new SchemeDetailResp();
        JsonObject s = findScheme(schemeId);
        if (!platform.isLoggedIn() || s == null) {
            resp.result = platform.isLoggedIn() ? SdkCodes.NOT_FOUND : SdkCodes.NOT_LOGIN;
            return resp;
        }
        resp.mDBID = schemeId;
        resp.mName = str(s, "name", null);
        resp.mState = num(s, "state", 0);
        resp.mTemplateId = num(s, "templateId", 0);
        resp.mDescription = str(s, "description", null);
        resp.mSchemeXML = schemeXml(s);
        return resp;
    }

    @Override
    public QueryRecordResp queryRecord(String channelId, int source, int eventType, long begin, long end, int streamType, int method) {
        List<JsonObject> all = queryRecords(channelId, source, eventType, begin, end, streamType);
        return toResp(all.subList(Math.min(Math.max(method, 0), all.size()), all.size()));
    }

    /** The alarm records (event type 2) of the alarm's channel (an alarm id, or a channel id). */
    @Override
    public QueryRecordResp queryAlarmRecord(String alarmId) {
        JsonObject alarm = findAlarm(alarmId);
        String channelId = alarm != null ? sourceOf(alarm) : alarmId;
        return toResp(queryRecords(channelId, 1, 2, 0, Long.MAX_VALUE, 0));
    }

    @Override
    public QueryRecordDateResp queryRecordDate(String channelId, int source, int eventType, long month) {
        QueryRecordDateResp resp = new QueryRecordDateResp();
        resp.dates = recordDays(channelId, source, eventType, month);
        return resp;
    }

    private static QueryRecordResp toResp(List<JsonObject> records) {
        QueryRecordResp resp = new QueryRecordResp();
        for (JsonObject r : records) {
            String channelId = str(r, "channelId", "");
            String[] parts = channelId.split("\\$");
            resp.records.add(new QueryRecordResp.DSSRecordInfo(parts[0], parts.length > 3 ? Integer.parseInt(parts[3]) : -1,
                    str(r, "name", channelId + "_" + lng(r, "start", 0)), lng(r, "start", 0), lng(r, "end", 0),
                    lng(r, "length", 0), num(r, "source", 3), num(r, "type", 6), num(r, "stream", 1),
                    str(r, "ssId", "1"), str(r, "diskId", "1"), str(r, "fileHandle", "0")));
        }
        return resp;
    }

    // ---- alarms ----

    /**
     * Alarms of a source (null or "" for all; a device id matches all its channels) in [start, end]
     * (a bound <= 0 is open), of one type (0 or -1 all) and deal state mask (<= 0 all), newest first.
     */
    public synchronized List<JsonObject> queryAlarms(String cameraId, long start, long end, int alarmType, int dealWith) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : platform.array("alarms")) {
            JsonObject a = e.getAsJsonObject();
            String source = sourceOf(a);
            if (cameraId != null && !cameraId.isEmpty() && !cameraId.equals(source)
                    && !cameraId.equals(str(a, "devId", ""))) {
                continue;
            }
            long t = lng(a, "alarmTime", 0);
            if ((start > 0 && t < start) || (end > 0 && t > end)) {
                continue;
            }
            if (alarmType > 0 && num(a, "alarmType", 0) != alarmType) {
                continue;
            }
            if (dealWith > 0 && (num(a, "dealWith", 1) & dealWith) == 0) {
                continue;
            }
            list.add(a);
        }
        Collections.sort(list, (x, y) -> Long.compare(lng(y, "alarmTime", 0), lng(x, "alarmTime", 0)));
        return list;
    }

    public synchronized JsonObject findAlarm(String alarmId) {
        for (JsonElement e : platform.array("alarms")) {
            if (str(e.getAsJsonObject(), "alarmId", "").equals(alarmId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sets an alarm's deal state (a bit flag) by the given user; returns an SDK code. */
    public synchronized int confirmAlarm(String alarmId, int dealWith, String user, String message, long time) {
        JsonObject a = findAlarm(alarmId);
        if (a == null) {
            return SdkCodes.NOT_FOUND;
        }
        if (dealWith <= 0 || Integer.bitCount(dealWith) != 1 || dealWith > 16) {
            return SdkCodes.BAD_PARAM;
        }
        a.addProperty("dealWith", dealWith);
        a.addProperty("handleUser", user);
        a.addProperty("handleMessage", message);
        a.addProperty("handleTime", time);
        return SdkCodes.OK;
    }

    /**
     * A device raises an alarm: it is stored and pushed to the app as DPSDK_CMD_REPORT_ALARM (30)
     * with the fields the SDK reports (alarmType, strDeviceID, nChannel, alarmID, time, eventType, message).
     */
    public JsonObject raiseAlarm(String alarmId, String deviceId, int channel, int alarmType, String message) {
        JsonObject a = new JsonObject();
        a.addProperty("alarmId", alarmId);
        a.addProperty("alarmTime", now());
        a.addProperty("alarmType", alarmType);
        a.addProperty("eventType", 1);
        a.addProperty("devId", deviceId);
        a.addProperty("channel", channel);
        a.addProperty("level", 1);
        a.addProperty("dealWith", 1);
        a.addProperty("message", message == null ? "" : message);
        synchronized (this) {
            platform.array("alarms").add(a);
        }
        JsonObject body = new JsonObject();
        body.addProperty("alarmType", alarmType);
        body.addProperty("strDeviceID", deviceId);
        body.addProperty("nChannel", channel);
        body.addProperty("alarmID", alarmId);
        body.addProperty("time", lng(a, "alarmTime", 0));
        body.addProperty("eventType", 1);
        body.addProperty("message", str(a, "message", ""));
        platform.push(30, body);
        return a;
    }

    // ---- records ----

    /** Records of a channel overlapping [begin, end] with source (1 all), type (0 all) and stream (0 all), oldest first. */
    public synchronized List<JsonObject> queryRecords(String channelId, int source, int type, long begin, long end, int stream) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : platform.array("records")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "channelId", "").equals(channelId)) {
                continue;
            }
            if (lng(r, "end", 0) < begin || lng(r, "start", 0) > end) {
                continue;
            }
            if (source > 1 && num(r, "source", 3) != source) {
                continue;
            }
            if (type > 0 && num(r, "type", 6) != type) {
                continue;
            }
            if (stream > 0 && num(r, "stream", 1) != stream) {
                continue;
            }
            list.add(r);
        }
        Collections.sort(list, (x, y) -> Long.compare(lng(x, "start", 0), lng(y, "start", 0)));
        return list;
    }

    /** One flag per day of the month holding {@code day}: "1" where a matching record starts that day, joined by ",". */
    public synchronized String recordDays(String channelId, int source, int type, long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day * 1000);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        long monthStart = c.getTimeInMillis() / 1000;
        c.add(Calendar.MONTH, 1);
        long monthEnd = c.getTimeInMillis() / 1000 - 1;
        int[] flags = new int[days];
        Calendar d = Calendar.getInstance();
        for (JsonObject r : queryRecords(channelId, source, type, monthStart, monthEnd, 0)) {
            d.setTimeInMillis(Math.max(lng(r, "start", 0), monthStart) * 1000);
            flags[d.get(Calendar.DAY_OF_MONTH) - 1] = 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(flags[i]);
        }
        return sb.toString();
    }

    // ---- schemes ----

    public synchronized List<JsonObject> schemes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : platform.array("schemes")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public synchronized JsonObject findScheme(int id) {
        for (JsonObject s : schemes()) {
            if (num(s, "id", -1) == id) {
                return s;
            }
        }
        return null;
    }

    /** Saves a scheme's name, time template, state and description (state 1 open, 0 closed); returns an SDK code. */
    @Override
    public synchronized int saveScheme(int id, String name, int templateId, int state, String description, String xml) {
        JsonObject s = findScheme(id);
        if (s == null) {
            return SdkCodes.NOT_FOUND;
        }
        if (templateId <= 0 || (state != 0 && state != 1)) {
            return SdkCodes.BAD_PARAM;
        }
        s.addProperty("name", name);
        s.addProperty("templateId", templateId);
        s.addProperty("state", state);
        s.addProperty("description", description);
        return SdkCodes.OK;
    }

    @Override
    public synchronized int delScheme(int id) {
        JsonObject s = findScheme(id);
        if (s == null) {
            return SdkCodes.NOT_FOUND;
        }
        platform.array("schemes").remove(s);
        return SdkCodes.OK;
    }

    /** Enabling a scheme sends its XML to the platform; it must be the XML of a known scheme. */
    @Override
    public synchronized int setSchemeEnable(String xml) {
        if (xml == null) {
            return SdkCodes.BAD_PARAM;
        }
        for (JsonObject s : schemes()) {
            if (xml.equals(schemeXml(s))) {
                s.addProperty("enabledAt", now());
                return SdkCodes.OK;
            }
        }
        return SdkCodes.NOT_FOUND;
    }

    /**
     * The scheme file as the platform keeps it: metadata, the link config (escaped inside Todo: level
     * periods and linked videos per rule) and one AlarmEnable per alarm source.
     */
    public String schemeXml(JsonObject s) {
        int id = num(s, "id", 0);
        StringBuilder todo = new StringBuilder();
        todo.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Config>");
        todo.append("<TimePeriod defaultlevel=\"").append(num(s, "defaultLevel", 1)).append("\" divide=\"")
                .append(s.has("periods") ? 1 : 0).append("\">");
        if (s.has("periods")) {
            for (JsonElement e : s.getAsJsonArray("periods")) {
                JsonObject p = e.getAsJsonObject();
                String[] b = str(p, "begin", "00:00:00").split(":");
                String[] en = str(p, "end", "23:59:59").split(":");
                todo.append("<Period beginhour=\"").append(b[0]).append("\" beginmin=\"").append(b[1])
                        .append("\" beginsec=\"").append(b[2]).append("\" endhour=\"").append(en[0])
                        .append("\" endmin=\"").append(en[1]).append("\" endsec=\"").append(en[2])
                        .append("\" level=\"").append(num(p, "level", 1)).append("\"/>");
            }
        }
        todo.append("</TimePeriod><LinkVideo>");
        JsonArray sources = s.has("sources") ? s.getAsJsonArray("sources") : new JsonArray();
        for (int i = 0; i < sources.size(); i++) {
            JsonObject src = sources.get(i).getAsJsonObject();
            todo.append("<Video ruleID=\"").append(i + 1).append("\">");
            if (src.has("links")) {
                for (JsonElement l : src.getAsJsonArray("links")) {
                    JsonObject link = l.getAsJsonObject();
                    todo.append("<Content deviceid=\"").append(esc(str(link, "channelId", ""))).append("\" devicename=\"")
                            .append(esc(str(link, "name", ""))).append("\" prepoint=\"0\" staytime=\"30\"/>");
                }
            }
            todo.append("</Video>");
        }
        todo.append("</LinkVideo></Config>");

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Alarm>");
        xml.append("<AlarmMetadata schemeID=\"").append(id).append("\" templateID=\"").append(num(s, "templateId", 0))
                .append("\" describe=\"").append(esc(str(s, "description", ""))).append("\" schemeName=\"")
                .append(esc(str(s, "name", ""))).append("\"/>");
        xml.append("<AlarmLink schemeID=\"").append(id).append("\" ruleID=\"0\"><Todo>").append(esc(todo.toString()))
                .append("</Todo></AlarmLink>");
        for (int i = 0; i < sources.size(); i++) {
            JsonObject src = sources.get(i).getAsJsonObject();
            xml.append("<AlarmEnable schemeID=\"").append(id).append("\" ruleID=\"").append(i + 1).append("\">");
            xml.append("<AlarmType type=\"").append(num(src, "alarmType", 0)).append("\" baseType=\"0\"/>");
            xml.append("<Device id=\"").append(esc(str(src, "device", ""))).append("\">");
            if (src.has("channel")) {
                xml.append("<Channel num=\"").append(num(src, "channel", 0)).append("\"/>");
            } else if (src.has("input")) {
                xml.append("<Input num=\"").append(num(src, "input", 0)).append("\"/>");
            }
            xml.append("</Device></AlarmEnable>");
        }
        xml.append("</Alarm>");
        return xml.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
