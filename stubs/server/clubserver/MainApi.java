/*
 * Part of the club server stand-in: the home screen's msgIds (games, banners, announcement, the game tab's community,
 * news and hot topics, the boards to post in) and the demo's. Seeds: data/games.json, data/news.json; the
 * communities and topics are read from data/community.json (CommunityApi's).
 */
package clubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class MainApi {
    private final ClubServer server;

    private MainApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        MainApi api = new MainApi(server);
        server.proxy.put("quaryAllGames", api::quaryAllGames);
        server.proxy.put("getHomeBannerInfo", api::getHomeBannerInfo);
        server.proxy.put("queryActivityTipList", api::queryActivityTipList);
        server.proxy.put("queryCommunityList", api::queryCommunityList);
        server.proxy.put("queryCommunityInfoList", api::queryCommunityInfoList);
        server.proxy.put("getOfficialNews", api::getOfficialNews);
        server.proxy.put("getHotTopic", api::getHotTopic);
        server.proxy.put("doSomething", api::doSomething);
    }

    /** [{}] -> gameInfos: every game */
    private JSONObject quaryAllGames(JSONObject req) {
        return ClubServer.ok("gameInfos", new ArrayList<>(server.list("games", "games")));
    }

    /** {gameId} -> bannerInfos: that game's banners (type 1 a game, 2 an official article) */
    private JSONObject getHomeBannerInfo(JSONObject req) {
        return ClubServer.ok("bannerInfos", ofGame(server.list("games", "banners"), req.getString("gameId")));
    }

    /**
     * {deviceT, appVersion} -> activityTip: the first tip whose time window holds now; an update tip only for an
     * app older than its version. No tip when none applies.
     */
    private JSONObject queryActivityTipList(JSONObject req) {
        long now = System.currentTimeMillis();
        String appVersion = req.getString("appVersion");
        for (Object o : server.list("games", "activityTips")) {
            JSONObject tip = (JSONObject) o;
            if (tip.getLongValue("startDate") > now || tip.getLongValue("endDate") < now) continue;
            if (tip.getIntValue("tipsType") == 1 && compareVersions(tip.getString("updateVersion_android"), appVersion) <= 0) {
                continue;
            }
            return ClubServer.ok("activityTip", tip);
        }
        return ClubServer.ok();
    }

    /** "1.2.10" against "1.2.9" by number parts; a missing version counts as oldest */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? parse(x[i]) : -1, i < y.length ? parse(y[i]) : -1);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** [{gameId}] -> communityList: the game's communities */
    private JSONObject queryCommunityList(JSONObject req) {
        return ClubServer.ok("communityList", ofGame(server.list("community", "communities"), req.getString("gameId")));
    }

    /** [{}] -> communityInfos: each community with its child sections (childC) and tags (labels) */
    private JSONObject queryCommunityInfoList(JSONObject req) {
        List<JSONObject> infos = new ArrayList<>();
        for (Object o : server.list("community", "communities")) {
            JSONObject community = (JSONObject) o;
            // each array once in the reply: fastjson writes a repeated one as a "$ref" the app can't read
            JSONObject bare = (JSONObject) community.clone();
            JSONObject info = new JSONObject();
            info.put("community", bare);
            info.put("childC", bare.remove("childC") == null ? new JSONArray() : community.getJSONArray("childC"));
            info.put("labels", bare.remove("labels") == null ? new JSONArray() : community.getJSONArray("labels"));
            infos.add(info);
        }
        return ClubServer.ok("communityInfos", infos);
    }

    /**
     * [{gameId, index, count[, infoType][, userId]}] -> officialList (newest first, all types when infoType is
     * absent), haveNext; hadSee/hadZan tell whether userId is among the news' seeUsers/zanUsers.
     */
    private JSONObject getOfficialNews(JSONObject req) {
        String userId = req.getString("userId");
        Integer infoType = req.getInteger("infoType");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject news : ofGame(server.list("news", "officialNews"), req.getString("gameId"))) {
            if (infoType != null && news.getIntValue("infoType") != infoType) continue;
            list.add(GameApi.newsItem(news, userId));
        }
        list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("creatDate")).reversed());
        return ClubServer.page("officialList", list, req, false);
    }

    /**
     * [{userId, communityId, index, count}] -> topicList: the community's topics, hottest first (views, likes and
     * comments), haveNext.
     */
    private JSONObject getHotTopic(JSONObject req) {
        String communityId = req.getString("communityId");
        JSONArray comments = server.list("community", "comments");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.list("community", "topics")) {
            JSONObject topic = (JSONObject) o;
            if (communityId != null && !communityId.equals(topic.getString("communityId"))) continue;
            list.add(topicList(topic, comments));
        }
        list.sort(Comparator.comparingInt(MainApi::heat).reversed());
        return ClubServer.page("topicList", list, req, false);
    }

    private static int heat(JSONObject topic) {
        return topic.getIntValue("topicSaw") + 10 * (topic.getIntValue("zanCount") + topic.getIntValue("topicTalks"));
    }

    /** a topic as the lists show it: author, talk count, its images and its first text */
    private JSONObject topicList(JSONObject topic, JSONArray comments) {
        JSONObject item = (JSONObject) topic.clone();
        item.remove("contentList");
        JSONObject user = server.user(topic.getString("userId"));
        item.put("userName", user.getString("nickName"));
        item.put("userImage", user.getString("avatar"));
        item.put("topicTalks", comments.stream().filter(c -> topic.getString("topicId")
                .equals(((JSONObject) c).getString("topicId"))).count());
        JSONArray images = new JSONArray();
        String text = null;
        JSONArray contents = topic.getJSONArray("contentList");
        for (Object o : contents == null ? new JSONArray() : contents) {
            JSONObject content = (JSONObject) o;
            if (content.getIntValue("type") == 1) {
                images.add(content);
            } else if (content.getIntValue("type") == 0 && text == null) {
                text = content.getString("contentStr");
            }
        }
        item.put("imageList", images);
        item.put("contentDesc", text);
        return item;
    }

    /** the demo: [{userId}] -> comment, the user's newest comment or reply on an official article (GameApi's) */
    private JSONObject doSomething(JSONObject req) {
        String userId = req.getString("userId");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : server.list("game_detail", "comments")) {
            JSONObject comment = (JSONObject) o;
            all.add(comment);
            JSONArray replies = comment.getJSONArray("childComment");
            if (replies != null) replies.forEach(r -> all.add((JSONObject) r));
        }
        JSONObject newest = null;
        for (JSONObject comment : all) {
            if (Objects.equals(userId, comment.getString("userId")) && (newest == null
                    || comment.getLongValue("sendCommentDate") >= newest.getLongValue("sendCommentDate"))) {
                newest = comment;
            }
        }
        return newest == null ? ClubServer.error(1, "还没有评论") : ClubServer.ok("comment", newest);
    }

    private static List<JSONObject> ofGame(JSONArray items, String gameId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            if (gameId == null || gameId.equals(item.getString("gameId"))) list.add(item);
        }
        return list;
    }
}
