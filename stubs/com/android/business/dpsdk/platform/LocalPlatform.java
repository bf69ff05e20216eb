// Stand-in for the video-surveillance platform server reached through the native platform SDK:
// a small local platform whose state comes from plain JSON data files on the class path
// (com/android/business/dpsdk/data/*.json). The dpsdk managers compute their answers from it.
package com.android.business.dpsdk.platform;

import com.android.business.callback.IMessageCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local platform. Data files are read in order and merged (arrays are appended, objects merged):
 * "platform-core.json" (users, FTP, departments, devices, channels, presets) and then every file it lists
 * under "include" (for example the alarm, record, scheme and map data). A file that is missing is skipped.
 *
 * Reachability: the platform answers only at host {@link #host()} and port {@link #port()}: the system
 * properties "dpsdk.platform.host" (default 127.0.0.1, this machine) and "dpsdk.platform.port"
 * (default "server.port" of the data).
 */
public final class LocalPlatform {
    public static final String DATA_DIR = "com/android/business/dpsdk/data/";
    public static final String CORE_FILE = "platform-core.json";

    private static LocalPlatform instance;

    private final JsonObject data;
    private final List<IMessageCallback> callbacks = new CopyOnWriteArrayList<>();
    private JsonObject loggedUser;
    private final PlatformExtension extension;

    public static synchronized LocalPlatform get() {
        if (instance == null) {
            instance = new LocalPlatform();
        }
        return instance;
    }

    private LocalPlatform() {
        data = new JsonObject();
        JsonObject core = read(CORE_FILE);
        if (core != null) {
            merge(data, core);
            if (core.has("include")) {
                for (JsonElement name : core.getAsJsonArray("include")) {
                    JsonObject more = read(name.getAsString());
                    if (more != null) {
                        merge(data, more);
                    }
                }
            }
        }
        extension = loadExtension();
    }

    private static JsonObject read(String name) {
        InputStream in = LocalPlatform.class.getClassLoader().getResourceAsStream(DATA_DIR + name);
        if (in == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("bad platform data file " + name, e);
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (String key : from.keySet()) {
            JsonElement value = from.get(key);
            JsonElement old = into.get(key);
            if (old != null && old.isJsonArray() && value.isJsonArray()) {
                old.getAsJsonArray().addAll(value.getAsJsonArray());
            } else if (old != null && old.isJsonObject() && value.isJsonObject()) {
                merge(old.getAsJsonObject(), value.getAsJsonObject());
            } else {
                into.add(key, value.deepCopy());
            }
        }
    }

    /**
     * Answers of other areas (alarms, records, schemes, maps) come from an optional class
     * "com.android.business.dpsdk.platform.MsgPlatformExtension" implementing {@link PlatformExtension};
     * without it, those calls answer "not supported".
     */
    private PlatformExtension loadExtension() {
        try {
            Class<?> c = Class.forName("com.android.business.dpsdk.platform.MsgPlatformExtension");
            return (PlatformExtension) c.getConstructor(LocalPlatform.class).newInstance(this);
        } catch (ClassNotFoundException e) {
            return new PlatformExtension() {
            };
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public PlatformExtension extension() {
        return extension;
    }

    public JsonObject data() {
        return data;
    }

    public JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonObject object(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public String host() {
        return System.getProperty("dpsdk.platform.host", "127.0.0.1");
    }

    public int port() {
        String p = System.getProperty("dpsdk.platform.port");
        if (p != null) {
            return Integer.parseInt(p.trim());
        }
        return object("server").has("port") ? object("server").get("port").getAsInt() : 9000;
    }

    public boolean reachable(String ip, int port) {
        if (ip == null) {
            return false;
        }
        String h = ip.trim();
        // Reachability is decided only by comparing the address text and port number with host()
        // and port(); no connection is opened, unlike a real platform server, which the native SDK
        // reaches over the network.
        boolean local = h.equals(host()) || ("localhost".equals(h) && "127.0.0.1".equals(host()));
        return local && port == port();
    }

    // ---- session ----

    public synchronized JsonObject loggedUser() {
        return loggedUser;
    }

    public synchronized boolean isLoggedIn() {
        return loggedUser != null;
    }

    public JsonObject findUser(String loginName) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("loginName").getAsString().equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    /** Starts a session when the user exists, the password matches and the account is not locked; returns an SDK code. */
    public synchronized int login(String ip, int port, String loginName, String password) {
        if (!reachable(ip, port)) {
            return SdkCodes.CONNECT_FAILED;
        }
        JsonObject user = findUser(loginName);
        if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
            return SdkCodes.USER_OR_PASSWORD_WRONG;
        }
        if (user.has("locked") && user.get("locked").getAsBoolean()) {
            return SdkCodes.USER_LOCKED;
        }
        loggedUser = user;
        return SdkCodes.OK;
    }

    public synchronized int logout() {
        if (loggedUser == null) {
            return SdkCodes.NOT_LOGIN;
        }
        loggedUser = null;
        return SdkCodes.OK;
    }

    /** Changes the logged user's password when the old one matches (kept in memory only). */
    public synchronized int changePassword(String oldPassword, String newPassword) {
        if (loggedUser == null) {
            return SdkCodes.NOT_LOGIN;
        }
        if (oldPassword == null || !oldPassword.equals(loggedUser.get("password").getAsString())
                || newPassword == null || newPassword.isEmpty()) {
            return SdkCodes.USER_OR_PASSWORD_WRONG;
        }
        loggedUser.addProperty("password", newPassword);
        return SdkCodes.OK;
    }

    // ---- messages ----

    public void addMessageCallback(IMessageCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** The platform sends a message: {"cmd":cmd, ...body} reaches every registered SDK message callback. */
    public void push(int cmd, JsonObject body) {
        JsonObject msg = body == null ? new JsonObject() : body.deepCopy();
        msg.addProperty("cmd", cmd);
        String json = msg.toString();
        for (IMessageCallback c : callbacks) {
            c.callback(json);
        }
    }

    /** The platform closes the client's session (for example on restart) and tells it with the given command. */
    public void closeSession(int cmd) {
        synchronized (this) {
            loggedUser = null;
        }
        push(cmd, new JsonObject());
    }

    // ---- organisation and devices ----

    public JsonObject findDevice(String id) {
        for (JsonElement e : array("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").getAsString().equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** Channel id as the platform writes it: deviceId$unitType$0$index. */
    public static String channelId(JsonObject device, JsonObject unit, JsonObject channel) {
        return device.get("id").getAsString() + "$" + unit.get("type").getAsInt() + "$0$" + channel.get("index").getAsInt();
    }

    public JsonObject findChannel(String channelId) {
        if (channelId == null || channelId.indexOf('$') <= 0) {
            return null;
        }
        JsonObject device = findDevice(channelId.substring(0, channelId.indexOf('$')));
        if (device == null || !device.has("units")) {
            return null;
        }
        for (JsonElement u : device.getAsJsonArray("units")) {
            JsonObject unit = u.getAsJsonObject();
            for (JsonElement c : unit.getAsJsonArray("channels")) {
                if (channelId(device, unit, c.getAsJsonObject()).equals(channelId)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The device of a channel of the data, or null. */
    public JsonObject deviceOfChannel(String channelId) {
        return findChannel(channelId) == null ? null : findDevice(channelId.substring(0, channelId.indexOf('$')));
    }

    /** Opens a channel's live stream: OK, or CONNECT_FAILED when its device is offline (the platform can't reach it). */
    public int realStream(String channelId) {
        JsonObject device = deviceOfChannel(channelId);
        return device != null && device.get("status").getAsInt() == 0 ? SdkCodes.CONNECT_FAILED : SdkCodes.OK;
    }

    /** Changes a device's online state and tells the app, as the platform does. */
    public void setDeviceStatus(String deviceId, int status, int cmd) {
        JsonObject device = findDevice(deviceId);
        if (device == null) {
            return;
        }
        device.addProperty("status", status);
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", deviceId);
        body.addProperty("oldCodeId", device.get("org").getAsString());
        body.addProperty("newCodeId", device.get("org").getAsString());
        push(cmd, body);
    }

    // ---- PTZ ----

    private final List<JsonObject> ptzLog = new CopyOnWriteArrayList<>();
    private final java.util.Map<String, JsonArray> presets = new java.util.HashMap<>();

    /** Every PTZ command the platform accepted, oldest first: {channel, kind, code, step, start}. */
    public List<JsonObject> ptzLog() {
        return ptzLog;
    }

    private static boolean isPtz(JsonObject channel) {
        String type = channel.has("cameraType") ? channel.get("cameraType").getAsString() : "";
        return "2".equals(type) || "Speeddome".equals(type);
    }

    /** A PTZ command reaches a logged-in session's PTZ camera; returns an SDK code. */
    public int ptzCommand(String channelId, String kind, int code, int step, boolean start) {
        if (!isLoggedIn()) {
            return SdkCodes.NOT_LOGIN;
        }
        JsonObject channel = findChannel(channelId);
        if (channel == null) {
            return SdkCodes.NOT_FOUND;
        }
        if (!isPtz(channel)) {
            return SdkCodes.NOT_SUPPORTED;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("channel", channelId);
        entry.addProperty("kind", kind);
        entry.addProperty("code", code);
        entry.addProperty("step", step);
        entry.addProperty("start", start);
        ptzLog.add(entry);
        return SdkCodes.OK;
    }

    /** The presets of a channel (from "presets" of the data, then as changed by preset commands). */
    public synchronized List<JsonObject> presets(String channelId) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : presetArray(channelId)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonArray presetArray(String channelId) {
        JsonArray a = presets.get(channelId);
        if (a == null) {
            JsonObject all = object("presets");
            a = all.has(channelId) ? all.getAsJsonArray(channelId).deepCopy() : new JsonArray();
            presets.put(channelId, a);
        }
        return a;
    }

    /** Preset control 1 go to, 2 add (or rename), 3 delete; returns an SDK code. */
    public synchronized int presetCommand(int ctrl, String channelId, int code, String name) {
        int r = ptzCommand(channelId, "preset", ctrl, code, true);
        if (r != SdkCodes.OK) {
            return r;
        }
        JsonArray a = presetArray(channelId);
        JsonObject found = null;
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get("code").getAsInt() == code) {
                found = e.getAsJsonObject();
            }
        }
        if (ctrl == 1 || ctrl == 3) {
            if (found == null) {
                return SdkCodes.NOT_FOUND;
            }
            if (ctrl == 3) {
                a.remove(found);
            }
        } else if (ctrl == 2) {
            if (found == null) {
                found = new JsonObject();
                found.addProperty("code", code);
                a.add(found);
            }
            found.addProperty("name", name == null ? String.valueOf(code) : name);
        } else {
            return SdkCodes.BAD_PARAM;
        }
        return SdkCodes.OK;
    }
}
