// Stand-in for the native platform SDK's general API (com.android.business.dpsdk.GeneralManager):
// login, organisation and device XML, FTP info and general JSON (the domain, the users holding a right on
// a resource), computed from the local platform data (platform/LocalPlatform). No network and no native library.
package com.android.business.dpsdk;

import com.android.business.dpsdk.entity.FtpQueryResponse;
import com.android.business.dpsdk.entity.GenJsonResp;
import com.android.business.dpsdk.entity.LoadDevicesResp;
import com.android.business.dpsdk.entity.LoginParam;
import com.android.business.dpsdk.entity.LoginResp;
import com.android.business.dpsdk.entity.UserOrgResp;
import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.business.dpsdk.platform.SdkCodes;
import com.android.business.entity.FtpServerInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

public class GeneralManager {
    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    public static LoginResp login(LoginParam param) {
        LocalPlatform p = LocalPlatform.get();
        LoginResp resp = new LoginResp();
        resp.result = p.login(param.ip, param.port, param.userName, param.passWord);
        if (resp.result == SdkCodes.OK) {
            JsonObject user = p.loggedUser();
            resp.userId = user.get("id").getAsInt();
            resp.userName = user.get("loginName").getAsString();
            JsonObject server = p.object("server");
            resp.webPort = server.has("webPort") ? server.get("webPort").getAsInt() : 0;
            resp.platformVersion = server.has("platformVersion") ? server.get("platformVersion").getAsString() : "";
        }
        return resp;
    }

    public static int logout() {
        return LocalPlatform.get().logout();
    }

    public static int changePassword(int passwordType, String oldPassword, String newPassword) {
        return LocalPlatform.get().changePassword(oldPassword, newPassword);
    }

    /**
     * The organisation below coding as XML: Organization / Department(coding, name, sort) holding its
     * Device(id, sort) and Channel(id, sort) elements; depth 1 gives the department alone, -1 the whole subtree.
     * Null when not logged in or the department is unknown.
     */
    public static String getOrgXMLSnapShot(String coding, int type, int depth) {
        LocalPlatform p = LocalPlatform.get();
        if (!p.isLoggedIn() || findDepartment(p, coding) == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(XML_HEAD).append("<Organization>");
        appendDepartment(p, sb, findDepartment(p, coding), depth);
        return sb.append("</Organization>").toString();
    }

    private static JsonObject findDepartment(LocalPlatform p, String coding) {
        for (JsonElement e : p.array("departments")) {
            if (e.getAsJsonObject().get("coding").getAsString().equals(coding)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void appendDepartment(LocalPlatform p, StringBuilder sb, JsonObject dep, int depth) {
        String coding = dep.get("coding").getAsString();
        sb.append("<Department coding=\"").append(esc(coding)).append("\" name=\"").append(esc(dep.get("name").getAsString()))
                .append("\" sort=\"").append(dep.has("sort") ? dep.get("sort").getAsInt() : 0).append("\">");
        if (depth != 0) {
            for (JsonElement e : p.array("departments")) {
                String child = e.getAsJsonObject().get("coding").getAsString();
                if (child.length() == coding.length() + 3 && child.startsWith(coding) && depth != 1) {
                    appendDepartment(p, sb, e.getAsJsonObject(), depth < 0 ? depth : depth - 1);
                }
            }
        }
        int sort = 0;
        for (JsonElement e : p.array("devices")) {
            JsonObject dev = e.getAsJsonObject();
            if (!coding.equals(dev.get("org").getAsString())) {
                continue;
            }
            sb.append("<Device id=\"").append(esc(dev.get("id").getAsString())).append("\" sort=\"").append(sort++).append("\"/>");
            int chSort = 0;
            for (JsonElement u : dev.getAsJsonArray("units")) {
                for (JsonElement c : u.getAsJsonObject().getAsJsonArray("channels")) {
                    sb.append("<Channel id=\"").append(esc(LocalPlatform.channelId(dev, u.getAsJsonObject(), c.getAsJsonObject())))
                            .append("\" sort=\"").append(chSort++).append("\"/>");
                }
            }
        }
        sb.append("</Department>");
    }

    /** The listed devices ("id1,id2") with their units and channels as XML. */
    public static LoadDevicesResp getDevicesInfoXML(String deviceIds) {
        LocalPlatform p = LocalPlatform.get();
        LoadDevicesResp resp = new LoadDevicesResp();
        if (!p.isLoggedIn()) {
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        List<String> ids = Arrays.asList(deviceIds == null ? new String[0] : deviceIds.split(","));
        StringBuilder devices = new StringBuilder();
        for (JsonElement e : p.array("devices")) {
            JsonObject dev = e.getAsJsonObject();
            if (ids.contains(dev.get("id").getAsString())) {
                appendDevice(dev, devices);
            }
        }
        resp.result = SdkCodes.OK;
        resp.xml = devices.length() == 0 ? XML_HEAD
                : XML_HEAD + "<Organization><Devices>" + devices + "</Devices></Organization>";
        return resp;
    }

    private static void appendDevice(JsonObject dev, StringBuilder sb) {
        sb.append("<Device id=\"").append(esc(dev.get("id").getAsString()))
                .append("\" type=\"").append(dev.get("type").getAsInt())
                .append("\" name=\"").append(esc(dev.get("name").getAsString()))
                .append("\" ip=\"").append(esc(str(dev, "ip")))
                .append("\" port=\"").append(esc(str(dev, "port")))
                .append("\" status=\"").append(dev.get("status").getAsInt())
                .append("\" rights=\"").append(esc(str(dev, "rights")))
                .append("\" callNumber=\"").append(esc(str(dev, "callNumber")))
                .append("\" manufacturer=\"").append(esc(str(dev, "manufacturer")))
                .append("\">");
        for (JsonElement u : dev.getAsJsonArray("units")) {
            JsonObject unit = u.getAsJsonObject();
            JsonElement channels = unit.get("channels");
            sb.append("<UnitNodes type=\"").append(unit.get("type").getAsInt())
                    .append("\" index=\"").append(unit.has("index") ? unit.get("index").getAsInt() : 0)
                    .append("\" subType=\"").append(esc(str(unit, "subType")))
                    .append("\" channelnum=\"").append(channels.getAsJsonArray().size()).append("\">");
            for (JsonElement c : channels.getAsJsonArray()) {
                JsonObject ch = c.getAsJsonObject();
                sb.append("<channel id=\"").append(esc(LocalPlatform.channelId(dev, unit, ch)))
                        .append("\" name=\"").append(esc(ch.get("name").getAsString()))
                        .append("\" cameraType=\"").append(esc(str(ch, "cameraType")))
                        .append("\" channelType=\"").append(esc(str(ch, "channelType")))
                        .append("\" Status=\"").append(ch.has("status") ? ch.get("status").getAsInt() : dev.get("status").getAsInt())
                        .append("\" rights=\"").append(esc(str(ch, "rights")))
                        .append("\" channelSN=\"").append(esc(str(ch, "sn")));
                if (ch.has("latitude")) {
                    sb.append("\" latitude=\"").append(esc(str(ch, "latitude"))).append("\" longitude=\"").append(esc(str(ch, "longitude")));
                }
                sb.append("\"/>");
            }
            sb.append("</UnitNodes>");
        }
        sb.append("</Device>");
    }

    /** The logged user's department and its users as XML: Organization(Name, Coding) / User(id, loginName, status, userName, sn). */
    public static UserOrgResp getUserOrg() {
        LocalPlatform p = LocalPlatform.get();
        UserOrgResp resp = new UserOrgResp();
        if (!p.isLoggedIn()) {
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        String coding = str(p.loggedUser(), "org");
        JsonObject dep = findDepartment(p, coding);
        StringBuilder sb = new StringBuilder(XML_HEAD).append("<Organization Name=\"")
                .append(esc(dep == null ? "" : dep.get("name").getAsString())).append("\" Coding=\"").append(esc(coding)).append("\">");
        for (JsonElement e : p.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (coding.equals(str(u, "org"))) {
                sb.append("<User id=\"").append(u.get("id").getAsInt()).append("\" loginName=\"").append(esc(str(u, "loginName")))
                        .append("\" status=\"").append(u == p.loggedUser() ? 1 : 0).append("\" userName=\"").append(esc(str(u, "userName")))
                        .append("\" sn=\"").append(esc(str(u, "sn"))).append("\"/>");
            }
        }
        resp.result = SdkCodes.OK;
        resp.xml = sb.append("</Organization>").toString();
        return resp;
    }

    /** The platform's FTP server (alarm pictures): url "host|port", user and password. */
    public static FtpQueryResponse getFtpServerInfo() {
        LocalPlatform p = LocalPlatform.get();
        FtpQueryResponse resp = new FtpQueryResponse();
        if (!p.isLoggedIn()) {
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        JsonObject ftp = p.object("ftp");
        FtpServerInfo info = new FtpServerInfo();
        info.url = str(ftp, "url");
        info.userName = str(ftp, "userName");
        info.password = str(ftp, "password");
        resp.ftpServerInfo = info;
        resp.result = SdkCodes.OK;
        return resp;
    }

    /**
     * A general JSON request {"method", "params"}. The core answers cu.getDomainInfo from the server data;
     * other methods go to the platform extension; unknown ones get an error reply.
     */
    public static GenJsonResp generalJsonReq(String json, int timeout, int retryCount) {
        // timeout and retryCount are ignored: the reply is built at once from local data, with no
        // waiting or retrying as in the SDK's request to its server.
        LocalPlatform p = LocalPlatform.get();
        GenJsonResp resp = new GenJsonResp();
        if (!p.isLoggedIn()) {
            resp.result = SdkCodes.NOT_LOGIN;
            return resp;
        }
        JsonObject req = JsonParser.parseString(json).getAsJsonObject();
        String method = str(req, "method");
        JsonObject params = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
        JsonObject reply;
        if ("cu.getDomainInfo".equals(method)) {
            reply = new JsonObject();
            reply.addProperty("result", true);
            JsonObject domain = new JsonObject();
            domain.addProperty("domainId", str(p.object("server"), "domainId"));
            domain.addProperty("domainName", str(p.object("server"), "domainName"));
            reply.add("params", domain);
        } else if ("cu.getUsersByResource".equals(method)) {
            reply = usersByResource(p, str(params, "resourceId"));
        } else {
            reply = p.extension().generalJson(method, params);
        }
        if (reply == null) {
            reply = new JsonObject();
            reply.addProperty("result", false);
            JsonObject error = new JsonObject();
            error.addProperty("code", SdkCodes.NOT_SUPPORTED);
            error.addProperty("message", "unknown method " + method);
            reply.add("error", error);
        }
        resp.result = SdkCodes.OK;
        resp.respJson = reply.toString();
        return resp;
    }

    /**
     * The login names of the users who hold a right on a resource (a channel "device$type$0$index" or a device id):
     * those of the device's department or of a department above it (codings nest by prefix).
     */
    private static JsonObject usersByResource(LocalPlatform p, String resourceId) {
        JsonObject device = p.findDevice(resourceId.contains("$") ? resourceId.substring(0, resourceId.indexOf('$')) : resourceId);
        JsonObject reply = new JsonObject();
        reply.addProperty("result", device != null);
        if (device == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", SdkCodes.NOT_FOUND);
            error.addProperty("message", "unknown resource " + resourceId);
            reply.add("error", error);
            return reply;
        }
        JsonArray names = new JsonArray();
        for (JsonElement e : p.array("users")) {
            if (str(device, "org").startsWith(str(e.getAsJsonObject(), "org"))) {
                names.add(e.getAsJsonObject().get("loginName"));
            }
        }
        reply.add("params", names);
        return reply;
    }

    /** The call number of the logged user (video talk). */
    public static String getCallNumber() {
        JsonObject user = LocalPlatform.get().loggedUser();
        return user == null ? null : str(user, "callNumber");
    }

    /** Connects to the video-talk signalling server: only the logged platform itself is known. */
    public static int connectSCS(String ip, int scsId, String deviceId) {
        // ip and scsId are ignored, and no connection is made; only the login state and whether
        // deviceId is a known device decide the code.
        LocalPlatform p = LocalPlatform.get();
        if (!p.isLoggedIn()) {
            return SdkCodes.NOT_LOGIN;
        }
        return p.findDevice(deviceId) == null ? SdkCodes.NOT_FOUND : SdkCodes.OK;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
