/*
 * Part of the club server stand-in: customer service chat over the gate's sendMsg (msgType 1-7). It keeps each
 * user's sessions and messages, answers the auto-reply rules of data/chat.json, read marks and reply reports,
 * and pushes an agent's message (notify "1") and a session end (notify "2") to the user's socket.
 */
package clubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.tpf.gate.driver.service.msg.proto.MsgReq;
import io.tpf.gate.driver.service.msg.proto.MsgResp;

public class ChatApi implements Gate.ChatHandler {
    /** one ask or reply of a session */
    public static class Message {
        /** "ask" or "reply" */
        public final String type;
        /** ask_id or reply_id */
        public final int id;
        /** 2 text, 3 image url */
        public final int messageType;
        public final String message;
        /** epoch seconds */
        public final long timeStamp;
        /** the agent of a reply: {kefu_name, kefu_avatar} */
        private final JSONObject agent;

        Message(String type, int id, int messageType, String message, JSONObject agent) {
            this.type = type;
            this.id = id;
            this.messageType = messageType;
            this.message = message;
            this.timeStamp = System.currentTimeMillis() / 1000;
            this.agent = agent;
        }

        /** as the app reads it (protocol M) */
        JSONObject toJson() {
            JSONObject m = new JSONObject(true);
            m.put("type", type);
            m.put(type + "_id", id);
            m.put("message_type", messageType);
            m.put("message", message);
            m.put("time_stamp", timeStamp);
            if (agent != null) m.putAll(agent);
            return m;
        }
    }

    /** one chat session of a user with an agent */
    public static class Session {
        public final int id;
        public final String userId;
        /** the agent: {kefu_name, kefu_avatar} */
        private final JSONObject agent;
        /** asks and replies, oldest first */
        public final List<Message> messages = new CopyOnWriteArrayList<>();
        public volatile boolean ended;
        /** the newest reply the user has read */
        public volatile int readReplyId;

        Session(int id, String userId, JSONObject agent) {
            this.id = id;
            this.userId = userId;
            this.agent = agent;
        }

        /** replies newer than the read mark */
        public int unread() {
            int count = 0;
            for (Message m : messages) {
                if ("reply".equals(m.type) && m.id > readReplyId) count++;
            }
            return count;
        }
    }

    private final ClubServer server;
    /** sessions, asks and replies share one counter, so ids grow with time */
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** userId -> sessions, oldest first */
    public final Map<String, List<Session>> sessions = new ConcurrentHashMap<>();
    /** the reply reports (type 7) as sent: {userId, type, keyword, id:[..], is_click} */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** whether agents take new sessions */
    public volatile boolean onDuty = true;

    private ChatApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        server.gate.chat = new ChatApi(server);
    }

    @Override
    public MsgResp handle(String userId, MsgReq req) {
        JSONObject in;
        try {
            in = JSON.parseObject(req.getContent());
        } catch (JSONException e) {
            in = null;
        }
        if (in == null) return fail(1, "content is not JSON");
        switch (req.getMsgType()) {
            case "1":
                return start(userId);
            case "2":
                return send(userId, in);
            case "3":
                return ok("3", "session_record", sessions(userId).stream().map(s -> s.id).toList());
            case "4":
                return messages(userId, in);
            case "5": {
                Session session = session(userId, in.getIntValue("session_id"));
                if (session == null) return fail(1, "会话不存在");
                session.readReplyId = Math.max(session.readReplyId, in.getIntValue("replyId"));
                return ok("5");
            }
            case "6":
                return rules();
            case "7":
                reports.add(req.getContent());
                return ok("7");
            default:
                return fail(1, "unknown msgType " + req.getMsgType());
        }
    }

    /** the user's open session, else a new one with the next agent; none while no agent is on duty */
    private MsgResp start(String userId) {
        Session open = openSession(userId);
        if (open == null) {
            if (!onDuty) return fail(2, "暂无人工客服在线");
            JSONArray agents = server.data.getJSONObject("chat").getJSONArray("agents");
            List<Session> list = sessions(userId);
            open = new Session(ids.incrementAndGet(), userId, agents.getJSONObject(list.size() % agents.size()));
            list.add(open);
        }
        return ok("1", "session_id", open.id);
    }

    /** {tempId, session_id, message_type (2 text, 3 image url), message} into an open session of the user */
    private MsgResp send(String userId, JSONObject in) {
        Session session = session(userId, in.getIntValue("session_id"));
        if (session == null) return fail(1, "会话不存在");
        if (session.ended) return fail(1, "会话已结束");
        int type = in.getIntValue("message_type");
        String message = in.getString("message");
        if (type != 2 && type != 3 || message == null || message.trim().isEmpty()) return fail(1, "消息无效");
        Message ask = new Message("ask", ids.incrementAndGet(), type, message, null);
        session.messages.add(ask);
        return ok("2", "tempId", in.getIntValue("tempId"), "ask_id", ask.id, "hideMessage", message);
    }

    /** {session_id} -> the session's messages, the one before it, and how many replies are unread */
    private MsgResp messages(String userId, JSONObject in) {
        Session session = session(userId, in.getIntValue("session_id"));
        if (session == null) return fail(1, "会话不存在");
        List<Session> list = sessions(userId);
        int index = list.indexOf(session);
        return ok("4", "session_id", session.id,
                "last_session_id", index > 0 ? String.valueOf(list.get(index - 1).id) : "",
                "unreadCount", session.unread(),
                "message_list", session.messages.stream().map(Message::toJson).toList());
    }

    /** the auto-reply rules: match_list, crux_list and the opening remark */
    private MsgResp rules() {
        JSONObject chat = server.data.getJSONObject("chat");
        JSONObject rules = new JSONObject();
        for (String key : new String[]{"match_list", "crux_list", "open_remark"}) rules.put(key, chat.get(key));
        return MsgResp.newBuilder().setMsgType("6").setContent(rules.toJSONString()).build();
    }

    /**
     * The agent of the user's open session answers (message_type 2 text, 3 image url): the reply is kept in the
     * session and pushed as notify "1". Its reply_id, or 0 when the user has no open session.
     */
    public int agentReply(String userId, int messageType, String message) {
        Session session = openSession(userId);
        if (session == null) return 0;
        Message reply = new Message("reply", ids.incrementAndGet(), messageType, message, session.agent);
        session.messages.add(reply);
        server.gate.push(userId, "1", reply.toJson().toJSONString());
        return reply.id;
    }

    /** the agent ends the user's open session, pushed as notify "2"; false when none is open */
    public boolean endSession(String userId) {
        Session session = openSession(userId);
        if (session == null) return false;
        session.ended = true;
        server.gate.push(userId, "2", String.valueOf(session.id));
        return true;
    }

    public List<Session> sessions(String userId) {
        return sessions.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
    }

    public Session openSession(String userId) {
        List<Session> list = sessions(userId);
        Session last = list.isEmpty() ? null : list.get(list.size() - 1);
        return last == null || last.ended ? null : last;
    }

    private Session session(String userId, int sessionId) {
        for (Session s : sessions(userId)) {
            if (s.id == sessionId) return s;
        }
        return null;
    }

    /** content {"type": type, key: value ...} */
    private static MsgResp ok(String type, Object... keyValues) {
        JSONObject content = new JSONObject(true);
        content.put("type", type);
        for (int i = 0; i + 1 < keyValues.length; i += 2) content.put((String) keyValues[i], keyValues[i + 1]);
        ClubServer.log("chat %s %s", type, content);
        return MsgResp.newBuilder().setMsgType(type).setContent(content.toJSONString()).build();
    }

    private static MsgResp fail(int code, String desc) {
        ClubServer.log("chat error %s", desc);
        return MsgResp.newBuilder().setErrorCode(code).setErrorDesc(desc).build();
    }
}
