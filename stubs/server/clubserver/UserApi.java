/*
 * Part of the club server stand-in: the user module's msgIds (profile header, follow counts ...).
 */
package clubserver;

import com.alibaba.fastjson.JSONObject;

public class UserApi {
    private final ClubServer server;

    private UserApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        UserApi api = new UserApi(server);
        server.proxy.put("getUserFanInfos", api::getUserFanInfos);
    }

    /** {userId[, myUserId]} -> valueInfos: the profile with its follow and fan counts, and whether myUserId follows it */
    private JSONObject getUserFanInfos(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null) return ClubServer.error(1, "用户不存在");
        JSONObject user = server.user(userId);
        JSONObject syUser = new JSONObject();
        syUser.put("nickName", user.getString("nickName"));
        syUser.put("avatar", user.getString("avatar"));
        syUser.put("signature", user.getString("sign"));
        syUser.put("identityId", userId);
        syUser.put("focus", ClubServer.setOf(server.follows, userId).size());
        syUser.put("fansCount", server.follows.values().stream().filter(s -> s.contains(userId)).count());
        String me = req.getString("myUserId");
        syUser.put("hadAttention", me != null && ClubServer.setOf(server.follows, me).contains(userId));
        return ClubServer.ok("valueInfos", syUser);
    }
}
