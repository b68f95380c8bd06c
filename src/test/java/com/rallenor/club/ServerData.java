package com.rallenor.club;

import clubserver.ClubServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.InvalidProtocolBufferException;

import io.tpf.game.client.msg.proto.UserInfo;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * The server's state for the tests. The server lives outside the sandbox with its own fastjson, so its JSON objects
 * are made and read here through that fastjson (as plain maps and lists), and its replies come back as JSON text.
 */
public final class ServerData {
    private ServerData() {
    }

    /** a JSON object of the server's fastjson */
    public static Map<String, Object> json(String text) {
        try {
            Class<?> json = Class.forName("com.alibaba.fastjson.JSON", true, ClubServer.class.getClassLoader());
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) json.getMethod("parseObject", String.class).invoke(null, text);
            return map;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the live seed list data/file.json -> key */
    @SuppressWarnings("unchecked")
    public static List<Object> list(ClubServer server, String file, String key) {
        try {
            return (List<Object>) ClubServer.class.getMethod("list", String.class, String.class).invoke(server, file, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the seed item whose field is value */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> find(ClubServer server, String file, String key, String field, String value) {
        for (Object o : list(server, file, key)) {
            if (value.equals(String.valueOf(((Map<String, Object>) o).get(field)))) return (Map<String, Object>) o;
        }
        return null;
    }

    /** records an interaction or notification for the user, as the server does on a user's action */
    public static void interact(ClubServer server, String toUserId, String text) {
        try {
            Object interact = json(text);
            for (Method m : ClubServer.class.getMethods()) {
                if (m.getName().equals("interact")) m.invoke(server, toUserId, interact);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** a msgId's reply (msgContent) to the request, as the server computes it now */
    public static JSONObject call(ClubServer server, String msgId, Map<String, ?> request) {
        try {
            Object api = server.proxy.get(msgId);
            Map<String, Object> req = json(JSON.toJSONString(request));
            return JSON.parseObject(ClubServer.Api.class.getMethod("call", req.getClass()).invoke(api, req).toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * the profile the server keeps for the user, or null: read back from its bytes, as the server's proto classes
     * are not the sandbox's
     */
    public static UserInfo profile(ClubServer server, String userId) {
        Object info = ((Map<?, ?>) server.gate.profiles).get(userId);
        if (info == null) return null;
        try {
            return UserInfo.parseFrom((byte[]) info.getClass().getMethod("toByteArray").invoke(info));
        } catch (ReflectiveOperationException | InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    /** adds an item to the live seed list data/file.json -> key */
    public static void add(ClubServer server, String file, String key, Map<String, ?> item) {
        list(server, file, key).add(json(JSON.toJSONString(item)));
    }
}
