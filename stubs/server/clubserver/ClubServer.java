/*
 * Stand-in for the club's server, which can't be had: a small working replacement for the start command and the
 * tests. One JDK HTTP server answers the proxy POST by msgId, the account (login) server's paths and the image
 * upload; Gate answers the socket frames. All state is kept in memory, seeded from the plain data files in
 * stubs/server/data, and every reply is computed from the request.
 */
package clubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ClubServer {
    public static final int HTTP_PORT = 8866;
    public static final int GATE_PORT = 8867;

    /** One request: the msgContent (or account body) as an object; returns the reply. */
    public interface Api {
        JSONObject call(JSONObject req);
    }

    /** msgId -> handler returning msgContent */
    public final Map<String, Api> proxy = new HashMap<>();
    /** account server path -> handler returning the whole reply {meta, data} */
    public final Map<String, Api> account = new HashMap<>();
    /** seed data: data/<name>.json under the key name */
    public final JSONObject data = new JSONObject();
    /** uploaded files by name */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Gate gate;
    /** who follows whom: userId -> the userIds it follows (shared by community, square and user) */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** collected topics and official news: userId -> ids */
    public final Map<String, Set<String>> topicCollections = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> newsCollections = new ConcurrentHashMap<>();
    /** notifications and interactions per user, newest last (the message tab lists them) */
    public final Map<String, List<JSONObject>> interacts = new ConcurrentHashMap<>();
    /** the account server's state */
    public Accounts accounts;
    private final HttpServer http;

    public ClubServer(int httpPort, int gatePort, Path dataDir) throws IOException {
        try (var s = Files.list(dataDir)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".json")).toList()) {
                String name = p.getFileName().toString().replace(".json", "");
                data.put(name, JSON.parse(Files.readString(p)));
            }
        }
        gate = new Gate(this, gatePort);
        Accounts.register(this);
        for (String module : List.of("MainApi", "CommunityApi", "SquareApi", "GameApi", "AtlasApi", "SearchApi",
                "UserApi", "WelfareApi", "GoodsApi", "MessageApi", "ChatApi")) {
            try {
                var register = Class.forName("clubserver." + module).getDeclaredMethod("register", ClubServer.class);
                register.setAccessible(true);
                register.invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that module's msgIds are not served yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static ClubServer start() throws IOException {
        ClubServer server = new ClubServer(HTTP_PORT, GATE_PORT,
                Paths.get(System.getProperty("club.data", "stubs/server/data")));
        server.http.start();
        server.gate.start();
        return server;
    }

    private static ClubServer shared;

    /** one server for the whole JVM (the tests share it) */
    public static synchronized ClubServer shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }

    public void stop() {
        http.stop(0);
        gate.stop();
    }

    public static void main(String[] args) throws Exception {
        start();
        log("listening on http 127.0.0.1:%d and gate 127.0.0.1:%d", HTTP_PORT, GATE_PORT);
        Thread.currentThread().join();
    }

    static void log(String format, Object... args) {
        System.out.println("[server] " + String.format(format, args));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("proxy")) {
                JSONObject post = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                String msgId = post.getString("msgId");
                Api api = proxy.get(msgId);
                if (api == null) {
                    reply(ex, 200, envelope(msgId, "1", "unknown msgId", new JSONObject()));
                    return;
                }
                JSONObject content = api.call(request(post.getString("msgContent")));
                log("proxy %s -> errorCode %s", msgId, content.get("errorCode"));
                reply(ex, 200, envelope(msgId, "0", "RESP_OK", content));
            } else if (path.equals("upload-ask-img")) {
                upload(ex, body);
            } else if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                byte[] file = files.get(path.substring(6));
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
            } else if (account.containsKey(path)) {
                JSONObject req = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                JSONObject resp = account.get(path).call(req);
                log("account %s -> %s", path, resp.getJSONObject("meta").get("errorCode"));
                reply(ex, 200, resp);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** msgContent is a JSON object, or a one-element array holding it */
    static JSONObject request(String msgContent) {
        if (msgContent == null || msgContent.isEmpty()) return new JSONObject();
        Object parsed = JSON.parse(msgContent);
        if (parsed instanceof JSONArray) {
            JSONArray array = (JSONArray) parsed;
            return array.isEmpty() ? new JSONObject() : array.getJSONObject(0);
        }
        return (JSONObject) parsed;
    }

    private static JSONObject envelope(String msgId, String code, String msg, JSONObject content) {
        JSONObject root = new JSONObject();
        root.put("code", code);
        root.put("msg", msg);
        root.put("msgId", msgId);
        root.put("msgContent", content);
        return root;
    }

    /** multipart/form-data with one part "data": stored and served back by URL */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? null : type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("name=\"data\"");
        JSONObject resp = new JSONObject();
        if (boundary == null || head < 0) {
            resp.put("error", 1);
        } else {
            String name = text.substring(head).replaceAll("(?s)^.*?filename=\"([^\"]*)\".*", "$1");
            int start = text.indexOf("\r\n\r\n", head) + 4;
            int end = text.indexOf("\r\n--" + boundary, start);
            String key = System.nanoTime() + "_" + name;
            files.put(key, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            resp.put("error", 0);
            resp.put("url", "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + key);
        }
        reply(ex, 200, resp);
    }

    private static void reply(HttpExchange ex, int status, JSONObject json) throws IOException {
        // no "$ref": the app parses each part on its own
        byte[] out = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- helpers for the module handlers ----

    /** a successful msgContent: errorCode 0 plus the given key/value pairs */
    public static JSONObject ok(Object... keyValues) {
        JSONObject content = new JSONObject();
        content.put("errorCode", 0);
        for (int i = 0; i + 1 < keyValues.length; i += 2) content.put((String) keyValues[i], keyValues[i + 1]);
        return content;
    }

    public static JSONObject error(int code, String desc) {
        JSONObject content = new JSONObject();
        content.put("errorCode", code);
        content.put("errorDesc", desc);
        return content;
    }

    /**
     * One page of list by the request's index and count (index from 1 unless zeroBased); the reply's
     * key holds the page and haveNext tells whether more follow.
     */
    public static JSONObject page(String key, List<?> list, JSONObject req, boolean zeroBased) {
        int count = req.getIntValue("count") > 0 ? req.getIntValue("count") : 10;
        int index = req.getIntValue("index") - (zeroBased ? 0 : 1);
        int from = Math.max(0, index) * count;
        List<?> items = from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + count));
        return ok(key, new ArrayList<>(items), "haveNext", from + count < list.size());
    }

    /**
     * Records an Interact for toUserId (fields as the app's Interact bean: interactType, interactStatus, userId,
     * userName, otherId, contentId, notifyTarget, notifyTargetId, imageStr, contentStr) and pushes the unread
     * notification "3" to the user's socket.
     */
    public void interact(String toUserId, JSONObject interact) {
        if (toUserId == null) return;
        List<JSONObject> list = interacts.computeIfAbsent(toUserId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        interact.put("interactId", "i" + System.nanoTime());
        interact.put("interactDate", System.currentTimeMillis());
        interact.put("hadReader", false);
        list.add(interact);
        gate.push(toUserId, "3", interact.getString("contentStr") == null ? "" : interact.getString("contentStr"));
    }

    /**
     * Records the Interact of the given type that the request's user (req.userId) caused for toUserId, unless
     * toUserId is that user: userName is the given one, else the actor's nickName; otherId as given.
     */
    public void notifyUser(String toUserId, JSONObject req, int type, String contentId, String otherId, String text,
                           String userName) {
        String userId = req.getString("userId");
        if (toUserId == null || toUserId.equals(userId)) return;
        JSONObject interact = new JSONObject();
        interact.put("interactType", type);
        interact.put("interactStatus", 0);
        interact.put("userId", userId);
        interact.put("userName", userName != null ? userName : user(userId).getString("nickName"));
        interact.put("contentId", contentId);
        interact.put("otherId", otherId);
        interact.put("contentStr", text);
        interact(toUserId, interact);
    }

    /** the ids in a per-user set, made on first use */
    public static Set<String> setOf(Map<String, Set<String>> map, String userId) {
        return map.computeIfAbsent(String.valueOf(userId), k -> ConcurrentHashMap.newKeySet());
    }

    /** whether member is in key's set (false when either is null) */
    public static boolean has(Map<String, Set<String>> map, String key, String member) {
        return key != null && member != null && setOf(map, key).contains(member);
    }

    /** the text of an HTML content string: no tags and no "#==#" marks, untrimmed ("" for null) */
    public static String plainText(String html) {
        return html == null ? "" : html.replaceAll("#==#[^<]*", "").replaceAll("<[^>]+>", "");
    }

    /**
     * A user as the app shows one: {userId, nickName, avatar, sign}, from the profile the gate keeps, else from
     * the seeded users (data/users.json, the authors of the seeded content).
     */
    public JSONObject user(String userId) {
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        io.tpf.game.client.msg.proto.UserInfo info = gate.profiles.get(String.valueOf(userId));
        if (info != null) {
            user.put("nickName", info.getNickName());
            user.put("avatar", info.getAvatar());
            user.put("sign", info.getSign().isEmpty() ? null : info.getSign());
            return user;
        }
        JSONObject seeded = find("users", "users", "userId", userId);
        if (seeded != null) return seeded;
        user.put("nickName", "玩家");
        user.put("avatar", "0");
        return user;
    }

    /** the item of the seed list data/<file>.json -> key whose idKey is id, or null */
    public JSONObject find(String file, String key, String idKey, String id) {
        if (id == null) return null;
        for (Object o : list(file, key)) {
            if (id.equals(((JSONObject) o).getString(idKey))) return (JSONObject) o;
        }
        return null;
    }

    /** the seed list data/<file>.json -> key, as live objects the handlers may change */
    public JSONArray list(String file, String key) {
        JSONObject obj = data.getJSONObject(file);
        if (obj == null) return new JSONArray();
        JSONArray array = obj.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            obj.put(key, array);
        }
        return array;
    }
}
