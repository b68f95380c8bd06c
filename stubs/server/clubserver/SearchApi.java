/*
 * Part of the club server stand-in: the search module's msgIds (hot searches, topic and news results), matching the
 * keyword against the stored topics (data/community.json) and news (data/news.json).
 */
package clubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class SearchApi {
    private final ClubServer server;
    /** keyword -> {count, last}: how often and when last it was searched */
    private final Map<String, long[]> searches = new ConcurrentHashMap<>();

    private SearchApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        SearchApi api = new SearchApi(server);
        server.proxy.put("getHotSearch", api::getHotSearch);
        server.proxy.put("getSearchTopic", api::getSearchTopic);
        server.proxy.put("getSearchNews", api::getSearchNews);
        // an atlas search counts for the hot searches too
        ClubServer.Api atlas = server.proxy.get("getSearchAtlas");
        if (atlas != null) {
            server.proxy.put("getSearchAtlas", req -> {
                api.count(req.getString("search"));
                return atlas.call(req);
            });
        }
    }

    private void count(String search) {
        if (search == null || search.trim().isEmpty()) return;
        searches.compute(search.trim(), (k, v) -> v == null ? new long[]{1, System.nanoTime()} : new long[]{v[0] + 1, System.nanoTime()});
    }

    /** [{count}] -> searchList [{content, count}]: the keywords searched most, the latest first among equals */
    private JSONObject getHotSearch(JSONObject req) {
        int count = req.getIntValue("count") > 0 ? req.getIntValue("count") : 10;
        List<JSONObject> list = searches.entrySet().stream()
                .sorted(Comparator.comparingLong((Map.Entry<String, long[]> e) -> e.getValue()[0])
                        .thenComparingLong(e -> e.getValue()[1]).reversed())
                .limit(count)
                .map(e -> {
                    JSONObject hot = new JSONObject();
                    hot.put("content", e.getKey());
                    hot.put("count", e.getValue()[0]);
                    return hot;
                })
                .collect(Collectors.toList());
        return ClubServer.ok("searchList", list);
    }

    /** {search, index, count} -> searchList: topics whose title, text, labels, author or community hold it, newest first */
    private JSONObject getSearchTopic(JSONObject req) {
        String search = keyword(req);
        if (search == null) return ClubServer.error(1, "请输入搜索内容");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list("community", "topics")) {
            JSONObject topic = (JSONObject) o;
            StringBuilder text = new StringBuilder(topic.getString("topicTitle")).append(' ').append(text(topic.getJSONArray("contentList")));
            text.append(' ').append(server.user(topic.getString("userId")).getString("nickName"));
            for (Object l : labels(topic)) text.append(' ').append(((JSONObject) l).getString("labelName"));
            for (Object c : server.list("community", "communities")) {
                JSONObject community = (JSONObject) c;
                if (community.getString("communityId").equals(topic.getString("communityId"))) {
                    text.append(' ').append(community.getString("communityName")).append(' ').append(community.getString("gameName"));
                }
            }
            if (text.toString().toLowerCase().contains(search)) found.add(topic);
        }
        return results(req, found, t -> topicItem(server, t));
    }

    /** {search, index, count} -> searchList: official news whose title, synopsis, text or game hold it, newest first */
    private JSONObject getSearchNews(JSONObject req) {
        String search = keyword(req);
        if (search == null) return ClubServer.error(1, "请输入搜索内容");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list("news", "officialNews")) {
            JSONObject news = (JSONObject) o;
            String text = news.getString("officialTitle") + ' ' + news.getString("synopsis") + ' '
                    + text(news.getJSONArray("contentList")) + ' ' + news.getString("gameName");
            if (text.toLowerCase().contains(search)) found.add(news);
        }
        return results(req, found, JSONObject::new);
    }

    /** the trimmed, lower-case keyword, counted once per first page; null when empty */
    private String keyword(JSONObject req) {
        String search = req.getString("search");
        if (search == null || search.trim().isEmpty()) return null;
        if (req.getIntValue("index") <= 1) count(search);
        return search.trim().toLowerCase();
    }

    private static JSONObject results(JSONObject req, List<JSONObject> found, java.util.function.Function<JSONObject, JSONObject> item) {
        if (found.isEmpty()) return ClubServer.error(1, "没有找到相关内容");
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("creatDate")).reversed());
        return ClubServer.page("searchList", found.stream().map(item).collect(Collectors.toList()), req, false);
    }

    private static JSONArray labels(JSONObject topic) {
        JSONArray labels = new JSONArray();
        if (topic.getJSONArray("labelInfos") != null) labels.addAll(topic.getJSONArray("labelInfos"));
        if (topic.getJSONObject("childInfos") != null) labels.add(topic.getJSONObject("childInfos"));
        return labels;
    }

    /** the plain text of the text parts of a content list */
    private static String text(JSONArray contents) {
        StringBuilder text = new StringBuilder();
        if (contents != null) {
            for (Object o : contents) {
                JSONObject content = (JSONObject) o;
                if (content.getIntValue("type") == 0 || content.getIntValue("type") == 4) {
                    text.append(ClubServer.plainText(content.getString("contentStr")));
                }
            }
        }
        return text.toString().trim();
    }

    /** a topic as a list shows it (TopicList): the author, images, text and the count of its comments */
    static JSONObject topicItem(ClubServer server, JSONObject topic) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"topicId", "communityId", "topicTitle", "userId", "labelInfos", "childInfos",
                "topicSaw", "zanCount", "caiCount", "hadTop", "hadAnima", "creatDate", "editDate"}) {
            if (topic.containsKey(key)) item.put(key, topic.get(key));
        }
        JSONObject author = server.user(topic.getString("userId"));
        item.put("userName", author.getString("nickName"));
        item.put("userImage", author.getString("avatar"));
        String id = topic.getString("topicId");
        item.put("topicTalks", server.list("community", "comments").stream()
                .filter(c -> id.equals(((JSONObject) c).getString("topicId"))).count());
        JSONArray images = new JSONArray();
        if (topic.getJSONArray("contentList") != null) {
            for (Object o : topic.getJSONArray("contentList")) {
                if (((JSONObject) o).getIntValue("type") == 1) images.add(o);
            }
        }
        item.put("imageList", images);
        String desc = text(topic.getJSONArray("contentList"));
        item.put("contentDesc", desc.length() > 60 ? desc.substring(0, 60) : desc);
        return item;
    }
}
