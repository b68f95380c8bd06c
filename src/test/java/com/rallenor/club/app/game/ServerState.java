package com.rallenor.club.app.game;

import clubserver.ClubServer;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

/**
 * Reads and sets the server stand-in's state from a test. The server's fastjson classes are not the ones the
 * test sees inside Robolectric's sandbox, so its objects are reached by reflection and read back as JSON text.
 */
public final class ServerState {
    private ServerState() {
    }

    /** the server's fastjson JSONObject holding these pairs */
    private static Map<String, Object> serverObject(Map<String, ?> pairs) throws ReflectiveOperationException {
        @SuppressWarnings("unchecked")
        Map<String, Object> obj = (Map<String, Object>) Class.forName("com.alibaba.fastjson.JSONObject", true,
                ClubServer.class.getClassLoader()).getConstructor().newInstance();
        obj.putAll(pairs);
        return obj;
    }

    /** a msgId's reply (msgContent) to the request, as the server computes it now */
    public static com.alibaba.fastjson.JSONObject call(ClubServer server, String msgId, Map<String, ?> request) {
        try {
            Object api = server.proxy.get(msgId);
            Map<String, Object> req = serverObject(request);
            Object reply = ClubServer.Api.class.getMethod("call", req.getClass()).invoke(api, req);
            return JSON.parseObject(reply.toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** adds an item to the live seed list data/file.json → key */
    public static void add(ClubServer server, String file, String key, Map<String, ?> item) {
        try {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) ClubServer.class.getMethod("list", String.class, String.class).invoke(server, file, key);
            list.add(serverObject(item));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
