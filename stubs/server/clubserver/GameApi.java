/*
 * Part of the club server stand-in: the game module's msgIds (game detail, subscription, gifts, official articles
 * and their comments, wallpapers, activity clocks), from data/game_detail.json and the games and articles of
 * data/games.json and data/news.json.
 */
package clubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class GameApi {
    private static final Pattern IMAGE = Pattern.compile("http://127\\.0\\.0\\.1:" + ClubServer.HTTP_PORT + "/files/([\\w.]+\\.png)");

    private final ClubServer server;
    /** gameId -> subscribed userIds */
    private final Map<String, Set<String>> subscribers = new ConcurrentHashMap<>();
    /** giftId -> (userId -> the code handed out) */
    private final Map<String, Map<String, String>> claims = new ConcurrentHashMap<>();
    /** commentId -> userIds who like it */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** userId + activityID -> the clock time the user set */
    private final Map<String, String> clockTimes = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private GameApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        GameApi api = new GameApi(server);
        // an article's comment count is that of its seeded comments and replies
        for (Object o : server.list("news", "officialNews")) {
            JSONObject news = (JSONObject) o;
            news.put("commentNum", api.comments(news.getString("officialId")).stream()
                    .mapToInt(c -> 1 + c.getJSONArray("childComment").size()).sum());
        }
        serveImages(server, "game_detail");
        server.proxy.put("getGameInfo", api::gameInfo);
        server.proxy.put("subscribeGame", api::subscribeGame);
        server.proxy.put("getGiftInfo", api::giftInfo);
        server.proxy.put("receiveGift", api::receiveGift);
        server.proxy.put("seeOfficialNews", api::seeNews);
        server.proxy.put("getDetailOfficialNews", api::newsDetail);
        server.proxy.put("getOfficialNewsComment", api::newsComments);
        server.proxy.put("sendOfficialNewsComment", api::sendComment);
        server.proxy.put("officialContentOperation", api::operation);
        server.proxy.put("getOfficialCommentDetail", api::commentDetail);
        server.proxy.put("queryWallPaper", api::wallpapers);
        server.proxy.put("queryActivityClock", api::activityClock);
    }

    /** puts a plain picture for every served image URL the data file names (wallpapers are saved from them) */
    static void serveImages(ClubServer server, String file) {
        Matcher m = IMAGE.matcher(JSON.toJSONString(server.data.get(file)));
        while (m.find()) {
            String name = m.group(1);
            server.files.computeIfAbsent(name, n -> {
                boolean tall = n.startsWith("wallpaper");
                BufferedImage image = new BufferedImage(tall ? 180 : 64, tall ? 320 : 64, BufferedImage.TYPE_INT_RGB);
                var g = image.createGraphics();
                g.setColor(new Color(0x406080 + (n.hashCode() & 0x3F3F3F)));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return out.toByteArray();
            });
        }
    }

    // ---- game detail ----

    /** the game of data/games.json with its strategies (the game's articles of infoType 1) */
    private JSONObject gameOf(JSONObject game) {
        JSONObject info = (JSONObject) game.clone();
        JSONArray strategies = new JSONArray();
        for (Object o : server.list("news", "officialNews")) {
            JSONObject news = (JSONObject) o;
            if (game.getString("gameId").equals(news.getString("gameId")) && news.getIntValue("infoType") == 1) {
                JSONObject strategy = new JSONObject();
                strategy.put("strategyId", news.getString("officialId"));
                strategy.put("titleName", news.getString("officialTitle"));
                strategy.put("strategyImg", news.getString("imageUrl"));
                strategies.add(strategy);
            }
        }
        info.put("infoNews", strategies);
        return info;
    }

    /** {gameId, userId} -> gameInfo, hadSubscribe */
    private JSONObject gameInfo(JSONObject req) {
        JSONObject game = server.find("games", "games", "gameId", req.getString("gameId"));
        if (game == null) return ClubServer.error(1, "游戏不存在");
        boolean had = ClubServer.setOf(subscribers, req.getString("gameId")).contains(String.valueOf(req.getString("userId")));
        return ClubServer.ok("gameInfo", gameOf(game), "hadSubscribe", had);
    }

    /** {gameId, userId} -> gameInfo with the new subscriber count; subscribing twice counts once */
    private JSONObject subscribeGame(JSONObject req) {
        JSONObject game = server.find("games", "games", "gameId", req.getString("gameId"));
        if (game == null) return ClubServer.error(1, "游戏不存在");
        if (req.getString("userId") == null) return ClubServer.error(1, "请先登录");
        synchronized (game) {
            if (ClubServer.setOf(subscribers, req.getString("gameId")).add(req.getString("userId"))) {
                game.put("subscribeNum", game.getIntValue("subscribeNum") + 1);
            }
        }
        return ClubServer.ok("gameInfo", gameOf(game));
    }

    /** {gameId?, userId?, giftType?} -> giftInfos, each with the code the user got (if any) */
    private JSONObject giftInfo(JSONObject req) {
        JSONArray gifts = new JSONArray();
        for (Object o : server.list("game_detail", "gifts")) {
            JSONObject gift = (JSONObject) o;
            if ((req.getString("gameId") == null || req.getString("gameId").equals(gift.getString("gameId")))
                    && (req.getInteger("giftType") == null || req.getInteger("giftType").equals(gift.getInteger("giftType")))) {
                JSONObject shown = (JSONObject) gift.clone();
                shown.remove("codes");
                shown.put("exchangeCode", claims.getOrDefault(gift.getString("giftId"), Map.of()).get(String.valueOf(req.getString("userId"))));
                shown.put("hadUsedUser", shown.get("exchangeCode") != null);
                gifts.add(shown);
            }
        }
        return ClubServer.ok("giftInfos", gifts);
    }

    /** {gameId, giftId, userId} -> resultCode 0 and the code handed out, or 1 with the code the user already has */
    private JSONObject receiveGift(JSONObject req) {
        JSONObject gift = server.find("game_detail", "gifts", "giftId", req.getString("giftId"));
        String userId = req.getString("userId");
        if (gift == null) return ClubServer.error(1, "礼包不存在");
        if (userId == null) return ClubServer.error(1, "请先登录");
        synchronized (gift) {
            Map<String, String> given = claims.computeIfAbsent(gift.getString("giftId"), k -> new ConcurrentHashMap<>());
            if (given.containsKey(userId)) return ClubServer.ok("resultCode", 1, "exchangeCode", given.get(userId));
            JSONArray codes = gift.getJSONArray("codes");
            if (codes.isEmpty()) return ClubServer.error(1, "礼包已领完");
            // a welfare pack (giftType 3) costs the user's points (WelfareApi's)
            if (!WelfareApi.of(server).spend(userId, gift.getIntValue("receiveValues"))) return ClubServer.error(2, "积分不足");
            String code = (String) codes.remove(0);
            given.put(userId, code);
            return ClubServer.ok("resultCode", 0, "exchangeCode", code);
        }
    }

    // ---- official articles ----

    private JSONObject news(String officialId) {
        return server.find("news", "officialNews", "officialId", officialId);
    }

    /** the userIds an article keeps under key (seeUsers, zanUsers; MainApi's list reads them too) */
    private static JSONArray users(JSONObject news, String key) {
        JSONArray users = news.getJSONArray(key);
        if (users == null) {
            users = new JSONArray();
            news.put(key, users);
        }
        return users;
    }

    /** {officialId, userId}: one more view */
    private JSONObject seeNews(JSONObject req) {
        JSONObject news = news(req.getString("officialId"));
        if (news == null) return ClubServer.error(1, "资讯不存在");
        synchronized (news) {
            news.put("seeNum", news.getIntValue("seeNum") + 1);
            JSONArray seen = users(news, "seeUsers");
            if (req.getString("userId") != null && !seen.contains(req.getString("userId"))) seen.add(req.getString("userId"));
        }
        return ClubServer.ok();
    }

    /** {officialId, userId} -> officialNews, hadLike, hadColl */
    private JSONObject newsDetail(JSONObject req) {
        JSONObject news = news(req.getString("officialId"));
        if (news == null) return ClubServer.error(1, "资讯不存在");
        String userId = String.valueOf(req.getString("userId"));
        // both lists are made on the article here (UserApi's collection list shows the article whole, with them)
        boolean liked = users(news, "zanUsers").contains(userId);
        users(news, "seeUsers");
        return ClubServer.ok("officialNews", newsItem(news, userId), "hadLike", liked,
                "hadColl", ClubServer.setOf(server.newsCollections, userId).contains(news.getString("officialId")));
    }

    /** an article as userId sees it (here and in MainApi's list): without its seeUsers and zanUsers, with hadSee and hadZan */
    static JSONObject newsItem(JSONObject news, String userId) {
        JSONObject item = (JSONObject) news.clone();
        item.remove("seeUsers");
        item.remove("zanUsers");
        item.put("hadSee", contains(news.getJSONArray("seeUsers"), userId));
        item.put("hadZan", contains(news.getJSONArray("zanUsers"), userId));
        return item;
    }

    private static boolean contains(JSONArray ids, String id) {
        return id != null && ids != null && ids.contains(id);
    }

    /** the live top comments of an article */
    private List<JSONObject> comments(String officialId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list("game_detail", "comments")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("officialId").equals(officialId)) found.add(c);
        }
        return found;
    }

    /** a comment as userId sees it: whether they like it, and so for its replies */
    private JSONObject shown(JSONObject comment, String userId) {
        JSONObject c = (JSONObject) comment.clone();
        c.put("likeComment", ClubServer.setOf(likes, comment.getString("commentId")).contains(userId));
        JSONArray children = comment.getJSONArray("childComment");
        if (children != null) {
            JSONArray shownChildren = new JSONArray();
            for (Object child : children) shownChildren.add(shown((JSONObject) child, userId));
            c.put("childComment", shownChildren);
        }
        return c;
    }

    /** {officialId, userId, index, count, commentSort (1 earliest, 2 newest, 3 hottest)} -> comment page, haveNext */
    private JSONObject newsComments(JSONObject req) {
        if (news(req.getString("officialId")) == null) return ClubServer.error(1, "资讯不存在");
        List<JSONObject> list = comments(req.getString("officialId"));
        Comparator<JSONObject> byDate = Comparator.comparingLong(c -> c.getLongValue("sendCommentDate"));
        switch (req.getIntValue("commentSort")) {
            case 1:
                list.sort(byDate);
                break;
            case 3:
                list.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("zanNum")).reversed().thenComparing(byDate.reversed()));
                break;
            default:
                list.sort(byDate.reversed());
        }
        String userId = String.valueOf(req.getString("userId"));
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject c : list) shown.add(shown(c, userId));
        return ClubServer.page("comment", shown, req, false);
    }

    /**
     * {officialId, userId, userName, userImage, content[, commentId, replyId, replyName]} -> comment: a new comment on
     * the article, or with commentId a reply in that comment's thread (to replyId); the replied user is notified.
     */
    private JSONObject sendComment(JSONObject req) {
        JSONObject news = news(req.getString("officialId"));
        String userId = req.getString("userId");
        String content = req.getString("content");
        if (news == null) return ClubServer.error(1, "资讯不存在");
        if (userId == null) return ClubServer.error(1, "请先登录");
        if (content == null || content.trim().isEmpty()) return ClubServer.error(1, "评论内容不能为空");
        JSONObject comment = new JSONObject();
        comment.put("commentId", "oc" + System.currentTimeMillis() + "_" + ids.incrementAndGet());
        comment.put("officialId", news.getString("officialId"));
        comment.put("userId", userId);
        comment.put("userName", req.getString("userName"));
        comment.put("userImage", req.getString("userImage"));
        comment.put("content", content);
        comment.put("zanNum", 0);
        comment.put("sendCommentDate", System.currentTimeMillis());
        String parentId = req.getString("commentId");
        if (parentId != null) {
            JSONObject parent = server.find("game_detail", "comments", "commentId", parentId);
            if (parent == null) return ClubServer.error(1, "评论不存在");
            comment.put("replyId", req.getString("replyId"));
            comment.put("replyName", req.getString("replyName"));
            synchronized (parent) {
                parent.getJSONArray("childComment").add(comment);
            }
            server.notifyUser(req.getString("replyId"), req, 6, parentId, req.getString("replyId"), content,
                    req.getString("userName"));
        } else {
            comment.put("childComment", new JSONArray());
            server.list("game_detail", "comments").add(comment);
        }
        synchronized (news) {
            news.put("commentNum", news.getIntValue("commentNum") + 1);
        }
        return ClubServer.ok("comment", shown(comment, userId));
    }

    /**
     * {userId, userName?, contentId, contentType (1 article, 2 comment), operaType (0 collect, 1 like), isSure}: sets
     * or clears the collect or like; the counts move only when the state changes.
     */
    private JSONObject operation(JSONObject req) {
        String userId = req.getString("userId");
        String contentId = req.getString("contentId");
        boolean sure = req.getBooleanValue("isSure");
        if (userId == null) return ClubServer.error(1, "请先登录");
        int operaType = req.getIntValue("operaType");
        if (req.getIntValue("contentType") == 1) {
            JSONObject news = news(contentId);
            if (news == null) return ClubServer.error(1, "资讯不存在");
            synchronized (news) {
                boolean changed;
                if (operaType == 0) {
                    Set<String> collected = ClubServer.setOf(server.newsCollections, userId);
                    changed = sure ? collected.add(contentId) : collected.remove(contentId);
                } else {
                    JSONArray zan = users(news, "zanUsers");
                    changed = sure ? !zan.contains(userId) && zan.add(userId) : zan.remove(userId);
                }
                if (changed) {
                    String count = operaType == 0 ? "collecNum" : "zanNum";
                    news.put(count, Math.max(0, news.getIntValue(count) + (sure ? 1 : -1)));
                }
            }
            return ClubServer.ok();
        }
        if (req.getIntValue("contentType") == 2 && operaType == 1) {
            JSONObject thread = thread(contentId);
            JSONObject comment = thread == null || thread.getString("commentId").equals(contentId)
                    ? thread : reply(thread, contentId);
            if (comment == null) return ClubServer.error(1, "评论不存在");
            Set<String> set = ClubServer.setOf(likes, contentId);
            synchronized (comment) {
                if (sure ? set.add(userId) : set.remove(userId)) {
                    comment.put("zanNum", Math.max(0, comment.getIntValue("zanNum") + (sure ? 1 : -1)));
                    String author = comment.getString("userId");
                    if (sure) {
                        server.notifyUser(author, req, 3, thread.getString("commentId"), author, comment.getString("content"),
                                req.getString("userName"));
                    }
                }
            }
            return ClubServer.ok();
        }
        return ClubServer.error(1, "不支持的操作");
    }

    /** the thread (top comment) a comment belongs to, as the top comment or a reply; null when none */
    private JSONObject thread(String commentId) {
        for (Object o : server.list("game_detail", "comments")) {
            JSONObject top = (JSONObject) o;
            if (top.getString("commentId").equals(commentId) || reply(top, commentId) != null) return top;
        }
        return null;
    }

    /** the reply of a thread by id, or null */
    private static JSONObject reply(JSONObject top, String commentId) {
        for (Object o : top.getJSONArray("childComment")) {
            if (commentId != null && commentId.equals(((JSONObject) o).getString("commentId"))) return (JSONObject) o;
        }
        return null;
    }

    /** {commentId, userId} -> comment: the thread with its replies */
    private JSONObject commentDetail(JSONObject req) {
        JSONObject comment = thread(req.getString("commentId"));
        if (comment == null) return ClubServer.error(1, "评论不存在");
        return ClubServer.ok("comment", shown(comment, String.valueOf(req.getString("userId"))));
    }

    // ---- wallpapers and activity clocks ----

    /** {gameID, index, count} -> dataList page, haveNext */
    private JSONObject wallpapers(JSONObject req) {
        List<Object> found = new ArrayList<>();
        for (Object o : server.list("game_detail", "wallpapers")) {
            if (((JSONObject) o).getString("gameID").equals(req.getString("gameID"))) found.add(o);
        }
        return ClubServer.page("dataList", found, req, false);
    }

    /**
     * The query {gameID, userID, index, count} -> dataList page (with the clock times the user set), haveNext;
     * the change {activityID, userID, clockTime} (same msgId) stores the user's clock time.
     */
    private JSONObject activityClock(JSONObject req) {
        String userId = String.valueOf(req.getString("userID"));
        if (req.getString("activityID") != null) {
            if (req.getString("userID") == null || req.getString("clockTime") == null) return ClubServer.error(1, "必要参数错误");
            if (server.find("game_detail", "clocks", "activityID", req.getString("activityID")) == null) {
                return ClubServer.error(1, "活动不存在");
            }
            clockTimes.put(userId + "/" + req.getString("activityID"), req.getString("clockTime"));
            return ClubServer.ok();
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list("game_detail", "clocks")) {
            JSONObject clock = (JSONObject) o;
            if (clock.getString("gameID").equals(req.getString("gameID"))) {
                JSONObject shown = (JSONObject) clock.clone();
                String time = clockTimes.get(userId + "/" + clock.getString("activityID"));
                if (time != null) shown.put("clockTime", time);
                found.add(shown);
            }
        }
        return ClubServer.page("dataList", found, req, false);
    }
}
