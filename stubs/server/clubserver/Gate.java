/*
 * Part of the club server stand-in: the socket gate. Frames are a 16-byte big-endian header
 * (int32 bodyLen, byte, byte packType, int64 time, int16 clientSeq) and a protobuf Msg body; replies echo the
 * client's seq, notifications use seq 0. It logs users in with the token that the channel auth handed out,
 * keeps their profiles, and can push notify messages.
 */
package clubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.tpf.game.client.msg.proto.BasePowerPB;
import io.tpf.game.client.msg.proto.BindGameReq;
import io.tpf.game.client.msg.proto.BindGameResp;
import io.tpf.game.client.msg.proto.CreateUserReq;
import io.tpf.game.client.msg.proto.CreateUserResp;
import io.tpf.game.client.msg.proto.EventReq;
import io.tpf.game.client.msg.proto.EventResp;
import io.tpf.game.client.msg.proto.GetUserInfoReq;
import io.tpf.game.client.msg.proto.GetUserInfoResp;
import io.tpf.game.client.msg.proto.LoginMsgReq;
import io.tpf.game.client.msg.proto.LoginMsgResp;
import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;
import io.tpf.game.client.msg.proto.UpdateUserReq;
import io.tpf.game.client.msg.proto.UpdateUserResp;
import io.tpf.game.client.msg.proto.UserInfo;
import io.tpf.gate.driver.service.msg.proto.MsgReq;
import io.tpf.gate.driver.service.msg.proto.MsgResp;

public class Gate {
    /** answers sendMsg (chat and auto-reply) for a logged-in user */
    public interface ChatHandler {
        MsgResp handle(String userId, MsgReq req);
    }

    private final ClubServer server;
    private final int port;
    private ServerSocket serverSocket;
    /** the socket token per userId, handed out by the channel auth */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** stored profiles by userId */
    public final Map<String, UserInfo> profiles = new ConcurrentHashMap<>();
    /** open connections by userId */
    private final Map<String, Conn> online = new ConcurrentHashMap<>();
    /**
     * A new user's permissions, every field set (switches 1 off / 2 on, modes from 1), as the app reads an
     * empty record: customer service on, the rest off or "all".
     */
    static final BasePowerPB DEFAULT_POWER = BasePowerPB.newBuilder()
            .setBanKefuSwitch(2).setOpenAdolescent(1).setOpenEyehelp(1)
            .setNotifyReplyMe(1).setNotifyMe(1).setNotifyZanForMe(1).setNotifyFollowForMe(1)
            .setBanNotifySystem(1).setBanNotifyMessage(1).setBanNoFollowUserMessage(1)
            .setAutoPlayVideo(1).setAutoPlayGIF(1)
            .build();
    public ChatHandler chat = (userId, req) -> MsgResp.newBuilder().setErrorCode(1).setErrorDesc("no chat").build();

    Gate(ClubServer server, int port) {
        this.server = server;
        this.port = port;
    }

    void start() throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Conn conn = new Conn(serverSocket.accept());
                    Thread t = new Thread(conn::run, "gate-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "gate-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : online.values()) c.close();
    }

    public String endpoint() {
        return "127.0.0.1:" + port;
    }

    public boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    /** a server-initiated frame (seq 0): msgId "1" agent message, "2" session end, "3" notification, "DisconnectMsg" */
    public boolean push(String userId, String msgId, String text) {
        Conn conn = online.get(userId);
        if (conn == null) return false;
        conn.write(0, 0, Msg.newBuilder().setMsgId(msgId).setMsgContent(ByteString.copyFromUtf8(text)).build().toByteArray());
        return true;
    }

    private class Conn {
        private final Socket socket;
        private String userId;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                byte[] header = new byte[16];
                while (true) {
                    in.readFully(header);
                    ByteBuffer bb = ByteBuffer.wrap(header);
                    int length = bb.getInt(0);
                    int packType = bb.get(5);
                    int seq = bb.getShort(14);
                    byte[] body = new byte[length];
                    in.readFully(body);
                    if (packType == 1) {
                        write(1, 1, new byte[0]);
                    } else {
                        frame(seq, body);
                    }
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            if (userId != null) online.remove(userId, this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        synchronized void write(int packType, int seq, byte[] body) {
            ByteBuffer bb = ByteBuffer.allocate(16 + body.length);
            bb.putInt(body.length).put((byte) 1).put((byte) packType).putLong(System.currentTimeMillis()).putShort((short) seq).put(body);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(bb.array());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        private void reply(int seq, String msgId, ByteString content) {
            write(0, seq, Msg.newBuilder().setMsgId(msgId).setMsgContent(content).build().toByteArray());
        }

        private void frame(int seq, byte[] body) throws InvalidProtocolBufferException {
            RouterMsgReq router = RouterMsgReq.parseFrom(Msg.parseFrom(body).getMsgContent());
            String msgId = router.getMsgId();
            ByteString content = router.getMsgContent();
            ClubServer.log("gate seq %d %s", seq, msgId);
            if ("LoginMsgReq".equals(msgId)) {
                LoginMsgReq req = LoginMsgReq.parseFrom(content);
                String token = tokens.get(req.getUserId());
                if (token != null && token.equals(req.getToken())) {
                    Conn old = online.put(req.getUserId(), this);
                    if (old != null && old != this) {
                        old.reply(0, "DisconnectMsg", ByteString.copyFromUtf8("login elsewhere"));
                    }
                    userId = req.getUserId();
                    reply(seq, "RESP_OK", LoginMsgResp.newBuilder().build().toByteString());
                } else {
                    reply(seq, "RESP_ERROR", LoginMsgResp.newBuilder().setErrorMsg("token invalid").build().toByteString());
                }
                return;
            }
            if (userId == null) {
                reply(seq, "RESP_ERROR", ByteString.copyFromUtf8("not logged in"));
                return;
            }
            switch (msgId) {
                case "getUserInfo": {
                    UserInfo info = profiles.get(GetUserInfoReq.parseFrom(content).getUserId());
                    GetUserInfoResp.Builder resp = GetUserInfoResp.newBuilder();
                    if (info == null) {
                        resp.setErrorCode(1).setErrorDesc("user not found");
                    } else {
                        resp.setUserInfo(info);
                    }
                    reply(seq, "RESP_OK", resp.build().toByteString());
                    break;
                }
                case "createInfo": {
                    UserInfo info = CreateUserReq.parseFrom(content).getUserInfo().toBuilder()
                            .setNickName(Accounts.nickName(server, userId))
                            .setAvatar("0")
                            .setRegisterTime(System.currentTimeMillis())
                            .setBasePowerPB(DEFAULT_POWER)
                            .build();
                    profiles.put(info.getUserId(), info);
                    reply(seq, "RESP_OK", CreateUserResp.newBuilder().setUserInfo(info).build().toByteString());
                    break;
                }
                case "updateUserInfo": {
                    UserInfo change = UpdateUserReq.parseFrom(content).getUserInfo();
                    UserInfo old = profiles.getOrDefault(userId, UserInfo.newBuilder().setUserId(userId).build());
                    UserInfo.Builder merged = old.toBuilder().mergeFrom(change);
                    // lists are replaced as a whole, not appended
                    if (change.getAddressesCount() > 0 || seq == 18) merged.clearAddresses().addAllAddresses(change.getAddressesList());
                    // proto3 leaves a zero out of the frame, so the sex (0 is 男) of a sex change is taken as sent
                    if (seq == 17) merged.setSex(change.getSex());
                    UserInfo info = merged.build();
                    profiles.put(userId, info);
                    reply(seq, "RESP_OK", UpdateUserResp.newBuilder().setUserInfo(info).build().toByteString());
                    break;
                }
                case "event": {
                    EventReq req = EventReq.parseFrom(content);
                    EventResp.Builder resp = EventResp.newBuilder();
                    if (!userId.equals(req.getUserId())) resp.setErrorCode(1).setErrorDesc("user mismatch");
                    reply(seq, "RESP_OK", resp.build().toByteString());
                    break;
                }
                case "bindGame": {
                    BindGameReq req = BindGameReq.parseFrom(content);
                    BindGameResp.Builder resp = BindGameResp.newBuilder();
                    for (Object o : server.list("games", "bindings")) {
                        com.alibaba.fastjson.JSONObject b = (com.alibaba.fastjson.JSONObject) o;
                        if (req.getPhoneNum().equals(b.getString("phone"))) {
                            resp.addBindInfos(io.tpf.game.client.msg.proto.BindGame.newBuilder()
                                    .setAppId(b.getString("appId")).setAppName(b.getString("appName"))
                                    .setGameId(b.getString("gameId")).setRole(b.getString("role"))
                                    .setRoleId(b.getString("roleId")).setChannelId("2"));
                        }
                    }
                    reply(seq, "RESP_OK", resp.build().toByteString());
                    break;
                }
                case "sendMsg":
                    reply(seq, "RESP_OK", chat.handle(userId, MsgReq.parseFrom(content)).toByteString());
                    break;
                default:
                    reply(seq, "RESP_ERROR", ByteString.copyFrom(("unknown " + msgId).getBytes(StandardCharsets.UTF_8)));
            }
        }
    }
}
