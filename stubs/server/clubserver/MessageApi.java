/*
 * Part of the club server stand-in: the message tab's msgIds. Notifications are the system notices of
 * data/news.json, one "new article" notice per official news, and the system interacts recorded for the user;
 * interactions are the user actions recorded by server.interact. Both newest first, paged.
 */
package clubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MessageApi {
    /** Notify ids the app routes: 7 new article, 8 new strategy */
    private static final int NEW_INFO = 7;
    private static final int NEW_STRATEGY = 8;

    private final ClubServer server;
    /** userId -> the notice ids it has read */
    private final Map<String, Set<String>> read = new ConcurrentHashMap<>();

    private MessageApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        MessageApi api = new MessageApi(server);
        server.proxy.put("getNotifyList", api::getNotifyList);
        server.proxy.put("getInteractList", api::getInteractList);
        server.proxy.put("changeInteractReadStatus", api::changeInteractReadStatus);
    }

    /** {userId, index, count} -> integerList: the user's notifications (interactStatus 1), haveNext */
    private JSONObject getNotifyList(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null) return ClubServer.error(1, "参数错误");
        Set<String> readIds = ClubServer.setOf(read, userId);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.list("news", "notices")) {
            JSONObject notice = (JSONObject) o;
            JSONObject item = notice(notice.getString("noticeId"), notice.getIntValue("interactType"),
                    null, notice.getString("contentStr"), notice.getString("imageStr"), notice.getLongValue("interactDate"));
            item.put("hadReader", readIds.contains(item.getString("interactId")));
            list.add(item);
        }
        for (Object o : server.list("news", "officialNews")) {
            JSONObject news = (JSONObject) o;
            JSONObject item = notice("new_" + news.getString("officialId"),
                    news.getIntValue("infoType") == 1 ? NEW_STRATEGY : NEW_INFO, news.getString("officialId"),
                    news.getString("officialTitle"), news.getString("imageUrl"), news.getLongValue("creatDate"));
            item.put("hadReader", readIds.contains(item.getString("interactId")));
            list.add(item);
        }
        for (JSONObject interact : server.interacts.getOrDefault(userId, List.of())) {
            if (interact.getIntValue("interactStatus") == 1) list.add(interact);
        }
        return newestPage(list, req);
    }

    /** {userId, index, count} -> integerList: what other users did to the user's content (interactStatus 0), haveNext */
    private JSONObject getInteractList(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null) return ClubServer.error(1, "参数错误");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject interact : server.interacts.getOrDefault(userId, List.of())) {
            if (interact.getIntValue("interactStatus") == 0) list.add(interact);
        }
        return newestPage(list, req);
    }

    /** {userId, interactId} -> ok once that message of the user is marked read */
    private JSONObject changeInteractReadStatus(JSONObject req) {
        String userId = req.getString("userId");
        String interactId = req.getString("interactId");
        if (userId == null || interactId == null) return ClubServer.error(1, "参数错误");
        for (JSONObject interact : server.interacts.getOrDefault(userId, List.of())) {
            if (interactId.equals(interact.getString("interactId"))) {
                interact.put("hadReader", true);
                return ClubServer.ok();
            }
        }
        if (interactId.startsWith("new_") || server.list("news", "notices").stream()
                .anyMatch(n -> interactId.equals(((JSONObject) n).getString("noticeId")))) {
            ClubServer.setOf(read, userId).add(interactId);
            return ClubServer.ok();
        }
        return ClubServer.error(2, "消息不存在");
    }

    private static JSONObject notice(String id, int type, String contentId, String text, String image, long date) {
        JSONObject item = new JSONObject();
        item.put("interactId", id);
        item.put("interactType", type);
        item.put("interactStatus", 1);
        item.put("interactDate", date);
        item.put("userName", "官方");
        item.put("contentId", contentId);
        item.put("contentStr", text);
        item.put("imageStr", image);
        return item;
    }

    private static JSONObject newestPage(List<JSONObject> list, JSONObject req) {
        list.sort(Comparator.comparingLong((JSONObject i) -> i.getLongValue("interactDate")).reversed());
        return ClubServer.page("integerList", list, req, false);
    }
}
