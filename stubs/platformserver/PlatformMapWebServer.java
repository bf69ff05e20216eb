// Stand-in for the platform's web server on "server.webPort" of the local platform data: the map web service
// (SOAP 1.1, the methods the map client calls) and the grating map pictures. Answers are computed from the
// map data of the local platform (class path com/android/business/dpsdk/data/platform-map.json: gisMapType,
// bitmaps, points, gps) and the pictures under com/android/business/dpsdk/data/web/.
package platformserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlatformMapWebServer {
    public static final String DATA_DIR = "com/android/business/dpsdk/data/";

    private static PlatformMapWebServer running;

    private final HttpServer server;
    private final JsonObject maps;

    private PlatformMapWebServer(int port) throws IOException {
        maps = read("platform-map.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 10);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once, on the web port of the local platform data (see ServedPort), which it hands out. */
    public static synchronized PlatformMapWebServer start() throws IOException {
        JsonObject settings = com.android.business.dpsdk.platform.LocalPlatform.get().object("server");
        settings.addProperty("webPort", ServedPort.start("dpsdk.platform.webPort", settings.get("webPort").getAsInt(),
                port -> (running = new PlatformMapWebServer(port)).server.getAddress().getPort()));
        return running;
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = PlatformMapWebServer.class.getClassLoader().getResourceAsStream(DATA_DIR + name);
        if (in == null) {
            return new JsonObject();
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Every POST is answered as a SOAP call, whatever its path or SOAPAction header; any
            // other method serves a file.
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "text/xml;charset=utf-8", soap(body).getBytes(StandardCharsets.UTF_8));
            } else {
                String path = ex.getRequestURI().getPath();
                InputStream in = path.contains("..") ? null
                        : getClass().getClassLoader().getResourceAsStream(DATA_DIR + "web" + path);
                if (in == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", in.readAllBytes());
                }
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        if (!m.find()) {
            return "";
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private String soap(String body) {
        // The method is taken from the first n0-prefixed element, the shape the Transport stub
        // writes; a request using another prefix gets the "no method" fault.
        Matcher m = Pattern.compile("<n0:(\\w+) xmlns:n0=\"([^\"]*)\"").matcher(body);
        if (!m.find()) {
            return fault("no method");
        }
        String method = m.group(1);
        String ns = m.group(2);
        String result;
        switch (method) {
            case "getGisMapType": {
                JsonObject o = new JsonObject();
                o.addProperty("gisMapType", maps.has("gisMapType") ? maps.get("gisMapType").getAsString() : "");
                result = o.toString();
                break;
            }
            case "getBitMapInfos":
                result = array("bitmaps").toString();
                break;
            case "getAllGisChannels":
                result = points(JsonParser.parseString(arg(body, "arg0")).getAsJsonObject()).toString();
                break;
            case "getAllChannelsCount":
                result = String.valueOf(points(JsonParser.parseString(arg(body, "arg0")).getAsJsonObject()).size());
                break;
            case "getGisChannel": {
                JsonObject q = JsonParser.parseString(arg(body, "arg0")).getAsJsonObject();
                // A point matches when its channelId is deviceCode$1$0$channelNum; the last match
                // wins, and no match gives an empty object.
                String id = str(q, "deviceCode") + "$1$0$" + str(q, "channelNum");
                JsonObject found = new JsonObject();
                for (JsonElement e : array("points")) {
                    if (id.equals(str(e.getAsJsonObject(), "channelId"))) {
                        found = e.getAsJsonObject();
                    }
                }
                result = found.toString();
                break;
            }
            case "getGpsInfoByDeviceId":
                result = gps(arg(body, "arg0"), arg(body, "arg1"), arg(body, "arg2"), arg(body, "arg3")).toString();
                break;
            default:
                return fault("unknown method " + method);
        }
        // The JSON result is sent as escaped text inside a single return element.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:" + method + "Response xmlns:ns=\"" + ns + "\"><return>" + escape(result) + "</return></ns:" + method
                + "Response></soap:Body></soap:Envelope>";
    }

    private JsonArray array(String key) {
        return maps.has(key) ? maps.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key, double def) {
        try {
            return o.has(key) ? o.get(key).getAsDouble() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Points of a query: all points (by name) when map info is ignored, else the GIS points inside the box. */
    private JsonArray points(JsonObject q) {
        JsonArray out = new JsonArray();
        boolean ignoreMap = q.has("isIgnoreMapInfo") && q.get("isIgnoreMapInfo").getAsBoolean();
        String name = str(q, "name");
        for (JsonElement e : array("points")) {
            JsonObject p = e.getAsJsonObject();
            if (!name.isEmpty() && !str(p, "name").contains(name)) {
                continue;
            }
            if (!ignoreMap) {
                // Points with a mapId are left out of box queries, and each missing bound of the
                // box defaults to -1e9 or 1e9.
                if (!str(p, "mapId").isEmpty()) {
                    continue;
                }
                double x = num(p, "mapX", 0), y = num(p, "mapY", 0);
                if (x < num(q, "minMapX", -1e9) || x > num(q, "maxMapX", 1e9)
                        || y < num(q, "minMapY", -1e9) || y > num(q, "maxMapY", 1e9)) {
                    continue;
                }
            }
            out.add(p);
        }
        return out;
    }

    /** GPS points of a device between two times ("yyyy-MM-dd HH:mm:ss"), at most max of them. */
    private JsonObject gps(String deviceId, String begin, String end, String max) {
        JsonArray list = new JsonArray();
        int limit = max.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(max.trim());
        for (JsonElement e : array("gps")) {
            JsonObject p = e.getAsJsonObject();
            String t = str(p, "time");
            // Times are compared as strings, which orders them correctly only in the fixed
            // yyyy-MM-dd HH:mm:ss form; the first max matches are kept.
            if (deviceId.equals(str(p, "deviceCode")) && t.compareTo(begin) >= 0 && t.compareTo(end) <= 0
                    && list.size() < limit) {
                list.add(p);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(list.size()));
        // gpsInfo holds the list as a JSON string, not as a nested array.
        o.addProperty("gpsInfo", list.toString());
        return o;
    }

    private static String fault(String text) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
