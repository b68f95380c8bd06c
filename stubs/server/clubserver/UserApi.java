/*
 * Part of the club server stand-in: the user module's msgIds (profile header, follow counts, community channels,
 * collections, feedback).
 */
package clubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class UserApi {
    /** the channel tasks as the app counts them (constant/UserChannel): 1 sign-in, 2 post a topic, 3 reply */
    private static final int[] TASK_COUNT = {1, 2, 3, 10, 10, 10, 10};
    private static final int[] TASK_EXP = {5, 8, 3, 1, 4, 3, 5};
    /** the experience each level takes to pass */
    private static final int[] LEVEL_EXP = {0, 50, 100, 200, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000,
            6000, 8000, 10000, 20000};

    private final ClubServer server;

    private UserApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        UserApi api = new UserApi(server);
        server.proxy.put("getUserFanInfos", api::getUserFanInfos);
        server.proxy.put("getUserChancel", api::getUserChancel);
        server.proxy.put("queryCollTopic", api::queryCollTopic);
        server.proxy.put("getCollectionList", api::getCollectionList);
        server.proxy.put("addFeedback", api::addFeedback);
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
        syUser.put("hadAttention", ClubServer.has(server.follows, me, userId));
        return ClubServer.ok("valueInfos", syUser);
    }

    /**
     * {userId} -> communityExperience: communityId -> Channel, for each community the user signed in, posted or
     * replied in; the experience comes from the tasks done per day (communityTasks: date -> "1,2,3,3").
     */
    private JSONObject getUserChancel(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null) return ClubServer.error(1, "用户不存在");
        JSONObject channels = new JSONObject(true);
        for (Object o : server.list("community", "communities")) {
            JSONObject community = (JSONObject) o;
            String communityId = community.getString("communityId");
            // date -> the task ids done that day, one per time
            Map<String, List<Integer>> days = new TreeMap<>();
            // the sign-ins CommunityApi keeps: {userId, communityId, signDate}
            for (Object s : server.list("community", "signs")) {
                JSONObject sign = (JSONObject) s;
                if (userId.equals(sign.getString("userId")) && communityId.equals(sign.getString("communityId"))) {
                    task(days, sign.getString("signDate"), 1);
                }
            }
            List<String> topicIds = new ArrayList<>();
            int topics = 0;
            for (Object t : server.list("community", "topics")) {
                JSONObject topic = (JSONObject) t;
                if (!communityId.equals(topic.getString("communityId"))) continue;
                topicIds.add(topic.getString("topicId"));
                if (userId.equals(topic.getString("userId"))) {
                    topics++;
                    task(days, date(topic.getLongValue("creatDate")), 2);
                }
            }
            int replies = 0;
            for (Object c : server.list("community", "comments")) {
                JSONObject comment = (JSONObject) c;
                if (userId.equals(comment.getString("userId")) && topicIds.contains(comment.getString("topicId"))) {
                    replies++;
                    task(days, date(comment.getLongValue("commentDate")), 3);
                }
            }
            if (days.isEmpty()) continue;
            int exp = 0;
            JSONObject tasks = new JSONObject();
            for (Map.Entry<String, List<Integer>> day : days.entrySet()) {
                int[] done = new int[TASK_COUNT.length];
                for (int id : day.getValue()) done[id - 1]++;
                for (int i = 0; i < done.length; i++) exp += Math.min(done[i], TASK_COUNT[i]) * TASK_EXP[i];
                tasks.put(day.getKey(), day.getValue().stream().map(String::valueOf).collect(Collectors.joining(",")));
            }
            JSONObject channel = new JSONObject();
            channel.put("communityName", community.getString("communityName"));
            channel.put("communityUrl", community.getString("imageUrl"));
            channel.put("experienceValue", exp);
            channel.put("experienceLevels", level(exp));
            channel.put("communityJoinDate", LocalDate.parse(days.keySet().iterator().next())
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            channel.put("sendTopicCount", topics);
            channel.put("replyTopicCount", replies);
            channel.put("levelS", community.getJSONArray("levelS") == null ? new JSONArray() : community.getJSONArray("levelS"));
            channel.put("communityTasks", tasks);
            channels.put(communityId, channel);
        }
        return ClubServer.ok("communityExperience", channels);
    }

    private static void task(Map<String, List<Integer>> days, String date, int taskId) {
        days.computeIfAbsent(date, k -> new ArrayList<>()).add(taskId);
    }

    private static String date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** level 1 to 17: each level takes LEVEL_EXP[level] more experience to pass */
    private static int level(int exp) {
        int level = 1;
        int need = LEVEL_EXP[0] + LEVEL_EXP[1];
        while (level < LEVEL_EXP.length - 1 && exp >= need) {
            level++;
            need += LEVEL_EXP[level];
        }
        return level;
    }

    /** [{userId, index, count}] -> topicList: the collected topics (TopicManage), newest first, haveNext */
    private JSONObject queryCollTopic(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null) return ClubServer.error(1, "用户不存在");
        List<JSONObject> items = collected(server.topicCollections, userId, "community", "topics", "topicId").stream()
                .map(t -> SearchApi.topicItem(server, t)).collect(Collectors.toList());
        return ClubServer.page("topicList", items, req, false);
    }

    /** [{userId, index, count}] -> officialList: the collected official news, newest first, haveNext */
    private JSONObject getCollectionList(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null) return ClubServer.error(1, "用户不存在");
        List<JSONObject> list = collected(server.newsCollections, userId, "news", "officialNews", "officialId");
        return ClubServer.page("officialList", list, req, false);
    }

    /** the items of the seed list data/<file>.json -> key that userId collected (their idKey in its set), newest first */
    private List<JSONObject> collected(Map<String, Set<String>> collections, String userId, String file, String key,
                                       String idKey) {
        Set<String> mine = ClubServer.setOf(collections, userId);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.list(file, key)) {
            JSONObject item = (JSONObject) o;
            if (mine.contains(item.getString(idKey))) list.add(item);
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("creatDate")).reversed());
        return list;
    }

    /** [{userId, userName, content}]: kept in the users' live data under "feedbacks" */
    private JSONObject addFeedback(JSONObject req) {
        String content = req.getString("content");
        if (req.getString("userId") == null) return ClubServer.error(1, "用户不存在");
        if (content == null || content.trim().isEmpty()) return ClubServer.error(1, "反馈内容不能为空");
        JSONObject feedback = new JSONObject(req);
        feedback.put("creatDate", System.currentTimeMillis());
        server.list("users", "feedbacks").add(feedback);
        return ClubServer.ok();
    }
}
