/*
 * Part of the club server stand-in: the welfare msgIds (task center, daily sign-in, growth value and level, the
 * points history, growth records), on the seed data/welfare.json (tasks, growth rules). Each user's growth, points
 * spent, sign-in days and claimed tasks are kept here; GoodsApi and GameApi spend the points through spend().
 */
package clubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WelfareApi {
    /** task status as the app's SyClub: not done, done but not claimed, claimed */
    static final int UNFINISHED = 0, UNRECEIVED = 1, RECEIVED = 2;
    static final int TYPE_REGISTER = 1;

    private static final Map<ClubServer, WelfareApi> APIS = new WeakHashMap<>();

    /** one user's welfare state */
    static final class Member {
        /** growth records {type, value, createTime}, oldest first */
        final List<JSONObject> growth = new CopyOnWriteArrayList<>();
        /** yyyy-MM-dd of each sign-in */
        final Set<String> signDays = ConcurrentHashMap.newKeySet();
        /** taskId -> the day its reward was claimed */
        final Map<String, String> claimed = new ConcurrentHashMap<>();
        /** points spent on gifts and goods */
        int consumed;

        int growthValue() {
            return growth.stream().mapToInt(r -> r.getIntValue("value")).sum();
        }

        /** points earned equal the growth earned; what is spent is gone */
        int points() {
            return growthValue() - consumed;
        }
    }

    private final ClubServer server;
    private final Map<String, Member> members = new ConcurrentHashMap<>();

    private WelfareApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        WelfareApi api = new WelfareApi(server);
        synchronized (APIS) {
            APIS.put(server, api);
        }
        server.proxy.put("queryTaskList", api::queryTaskList);
        server.proxy.put("completeTasks", api::completeTasks);
        server.proxy.put("querySignInData", api::querySignInData);
        server.proxy.put("toSignInOpera", api::toSignInOpera);
        server.proxy.put("gatherGradeValue", api::gatherGradeValue);
        server.proxy.put("getGradeHistory", api::getGradeHistory);
        server.proxy.put("getGrowthRecord", api::getGrowthRecord);
    }

    /** this server's welfare state */
    public static WelfareApi of(ClubServer server) {
        synchronized (APIS) {
            return APIS.get(server);
        }
    }

    Member member(String userId) {
        return members.computeIfAbsent(userId, k -> new Member());
    }

    /** adds growth (and as many points) of a GrowthTask type to the user, at the given time */
    public void addGrowth(String userId, int type, int value, long time) {
        JSONObject record = new JSONObject();
        record.put("type", type);
        record.put("value", value);
        record.put("createTime", time);
        member(userId).growth.add(record);
    }

    public int points(String userId) {
        return member(userId).points();
    }

    /** takes the points from the user; false, and nothing taken, when the user has fewer */
    public boolean spend(String userId, int points) {
        Member m = member(userId);
        synchronized (m) {
            if (points < 0 || m.points() < points) return false;
            m.consumed += points;
            return true;
        }
    }

    private JSONObject rules() {
        return server.data.getJSONObject("welfare").getJSONObject("growthRules");
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static boolean noUser(String userId) {
        return userId == null || userId.isEmpty();
    }

    /** a task's status for the user: the register task is done once logged in, the daily one by today's sign-in */
    private int status(JSONObject task, String userId) {
        if (noUser(userId)) return UNFINISHED;
        Member m = member(userId);
        String day = m.claimed.get(task.getString("taskId"));
        if (task.getIntValue("taskType") == TYPE_REGISTER) return day != null ? RECEIVED : UNRECEIVED;
        if (today().equals(day)) return RECEIVED;
        return m.signDays.contains(today()) ? UNRECEIVED : UNFINISHED;
    }

    /** [{index, count, taskStatus, userId}] -> taskArray: the tasks whose own status is taskStatus, with the user's progress */
    private JSONObject queryTaskList(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> tasks = new ArrayList<>();
        for (Object o : server.list("welfare", "tasks")) {
            JSONObject seed = (JSONObject) o;
            if (seed.getIntValue("status") != req.getIntValue("taskStatus")) continue;
            JSONObject task = new JSONObject();
            task.put("taskId", seed.getString("taskId"));
            task.put("taskName", seed.getString("taskName"));
            task.put("taskValue", seed.getIntValue("taskValue"));
            task.put("taskType", seed.getIntValue("taskType"));
            task.put("taskStatus", status(seed, userId));
            tasks.add(task);
        }
        return ClubServer.page("taskArray", tasks, req, false);
    }

    /** [{taskId, userId}]: claims a done task's growth */
    private JSONObject completeTasks(JSONObject req) {
        String userId = req.getString("userId");
        if (noUser(userId)) return ClubServer.error(1, "请先登录");
        for (Object o : server.list("welfare", "tasks")) {
            JSONObject task = (JSONObject) o;
            if (!task.getString("taskId").equals(req.getString("taskId"))) continue;
            synchronized (member(userId)) {
                int status = status(task, userId);
                if (status == UNFINISHED) return ClubServer.error(2, "任务未完成");
                if (status == RECEIVED) return ClubServer.error(3, "奖励已领取");
                member(userId).claimed.put(task.getString("taskId"), today());
                addGrowth(userId, task.getIntValue("growthType"), task.getIntValue("taskValue"), System.currentTimeMillis());
            }
            return ClubServer.ok();
        }
        return ClubServer.error(4, "任务不存在");
    }

    /** [{userId}] -> signDateArr: the days signed in, oldest first */
    private JSONObject querySignInData(JSONObject req) {
        String userId = req.getString("userId");
        if (noUser(userId)) return ClubServer.error(1, "请先登录");
        return ClubServer.ok("signDateArr", new ArrayList<>(new TreeSet<>(member(userId).signDays)));
    }

    /** [{userId}]: signs in today and adds the sign-in growth; errorCode 1 when already signed in today */
    private JSONObject toSignInOpera(JSONObject req) {
        String userId = req.getString("userId");
        if (noUser(userId)) return ClubServer.error(2, "请先登录");
        if (!member(userId).signDays.add(today())) return ClubServer.error(1, "今日已打卡");
        addGrowth(userId, rules().getIntValue("signInType"), rules().getIntValue("signIn"), System.currentTimeMillis());
        return ClubServer.ok();
    }

    /** [{userId}] (or [{}] logged out) -> vipUser: level by the growth rules, growth and the points left */
    private JSONObject gatherGradeValue(JSONObject req) {
        String userId = req.getString("userId");
        int growth = noUser(userId) ? 0 : member(userId).growthValue();
        JSONArray levels = rules().getJSONArray("levels");
        int level = levels.size();
        for (int i = 1; i < levels.size(); i++) {
            if (growth < levels.getIntValue(i)) {
                level = i;
                break;
            }
        }
        JSONObject vipUser = new JSONObject();
        vipUser.put("userLevel", level);
        vipUser.put("userVip", 0);
        vipUser.put("growthValue", growth);
        vipUser.put("integralValue", noUser(userId) ? 0 : member(userId).points());
        return ClubServer.ok("vipUser", vipUser);
    }

    /** [{userId}] -> valueInfos: points earned in all, spent, and expired (none expire here) */
    private JSONObject getGradeHistory(JSONObject req) {
        String userId = req.getString("userId");
        if (noUser(userId)) return ClubServer.error(1, "请先登录");
        Member m = member(userId);
        JSONObject info = new JSONObject();
        info.put("integralValue", m.growthValue());
        info.put("consumeValue", m.consumed);
        info.put("scrapValue", 0);
        return ClubServer.ok("valueInfos", info);
    }

    /** [{userId, startDate, endDate}] (epoch ms) -> growthArray: the records in that range, newest first */
    private JSONObject getGrowthRecord(JSONObject req) {
        String userId = req.getString("userId");
        if (noUser(userId)) return ClubServer.error(1, "请先登录");
        long start = req.getLongValue("startDate");
        long end = req.getLongValue("endDate");
        if (start > end) return ClubServer.error(2, "开始日期不能晚于结束日期");
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject r : member(userId).growth) {
            long time = r.getLongValue("createTime");
            if (time >= start && time <= end) records.add(r);
        }
        records.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("createTime")).reversed());
        return ClubServer.ok("growthArray", records);
    }
}
