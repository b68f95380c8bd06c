/*
 * Part of the club server stand-in: the community's msgIds (sections, sign-in, topics, comments, likes,
 * collections, follows, reports, the topic editor), on the seed data/community.json; sign-ins and reports are kept
 * in its live lists "signs" and "reports".
 */
package clubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class CommunityApi {
    private final ClubServer server;
    /** contentId (topic or comment) -> users who liked / disliked it */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> dislikes = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    private CommunityApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        CommunityApi api = new CommunityApi(server);
        server.proxy.put("queryCommunityLabels", api::queryCommunityLabels);
        server.proxy.put("signCommunityInfos", api::signCommunityInfos);
        server.proxy.put("queryTopicList", api::queryTopicList);
        server.proxy.put("getTopicInfo", api::getTopicInfo);
        server.proxy.put("queryTopicComment", api::queryTopicComment);
        server.proxy.put("queryTopicYelp", api::queryTopicYelp);
        server.proxy.put("sendTopicComment", api::sendTopicComment);
        server.proxy.put("replyTopicComment", api::replyTopicComment);
        server.proxy.put("changeTopicComment", api::changeTopicComment);
        server.proxy.put("topicInteraction", api::topicInteraction);
        server.proxy.put("topicCollections", api::topicCollections);
        server.proxy.put("topicCancelColl", req -> api.cancel(req, "topicList", server.topicCollections, "collCount"));
        server.proxy.put("topicAttention", api::topicAttention);
        server.proxy.put("userCancelFoll", req -> api.cancel(req, "userList", server.follows, "focus"));
        server.proxy.put("reportInfos", api::reportInfos);
        server.proxy.put("getTopicCommentDetail", api::getTopicCommentDetail);
        server.proxy.put("addTopicInfos", api::addTopicInfos);
        server.proxy.put("changeTopicInfo", api::changeTopicInfo);
        server.proxy.put("queryAttentionUser", api::queryAttentionUser);
    }

    // ---- the seed lists ----

    private List<JSONObject> all(String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.list("community", key)) list.add((JSONObject) o);
        return list;
    }

    private JSONObject community(String communityId) {
        return server.find("community", "communities", "communityId", communityId);
    }

    private JSONObject topic(String topicId) {
        return server.find("community", "topics", "topicId", topicId);
    }

    private JSONObject comment(String commentId) {
        return server.find("community", "comments", "commentId", commentId);
    }

    /** the floors (top-level comments, no remarks) of a topic, oldest first */
    private List<JSONObject> floors(String topicId) {
        return all("comments").stream()
                .filter(c -> topicId.equals(c.getString("topicId")) && c.getString("parentId") == null && !c.getBooleanValue("isYelp"))
                .sorted(Comparator.comparingLong(c -> c.getLongValue("commentDate")))
                .collect(Collectors.toList());
    }

    /** the replies of one floor, oldest first */
    private List<JSONObject> replies(String floorId) {
        return all("comments").stream()
                .filter(c -> floorId.equals(c.getString("parentId")))
                .sorted(Comparator.comparingLong(c -> c.getLongValue("commentDate")))
                .collect(Collectors.toList());
    }

    /** the sign-in records {userId, communityId, signDate} of a user in a community (live list "signs") */
    private List<JSONObject> signs(String userId, String communityId) {
        return all("signs").stream().filter(s -> Objects.equals(userId, s.getString("userId"))
                && Objects.equals(communityId, s.getString("communityId"))).collect(Collectors.toList());
    }

    private int count(Map<String, Set<String>> map, JSONObject content, String key, String id) {
        return content.getIntValue(key) + ClubServer.setOf(map, id).size();
    }

    /** a user's experience level in a community: one level per 5 sign-ins, topics and comments */
    private JSONObject levels(String userId, String communityId) {
        JSONObject community = community(communityId);
        long done = signs(userId, communityId).size();
        List<String> topicIds = new ArrayList<>();
        for (JSONObject t : all("topics")) {
            if (communityId.equals(t.getString("communityId"))) {
                topicIds.add(t.getString("topicId"));
                if (userId.equals(t.getString("userId"))) done++;
            }
        }
        done += all("comments").stream()
                .filter(c -> userId.equals(c.getString("userId")) && topicIds.contains(c.getString("topicId"))).count();
        JSONArray names = community == null ? null : community.getJSONArray("levelS");
        int level = (int) (1 + done / 5);
        if (names != null && !names.isEmpty()) level = Math.min(level, names.size());
        JSONObject levels = new JSONObject();
        levels.put("experienceLevels", level);
        levels.put("levelStr", names == null || names.isEmpty() ? null : names.getString(level - 1));
        return levels;
    }

    // ---- replies in the app's bean shapes ----

    /** Topic + imageList, contentDesc (TopicList) */
    JSONObject topicItem(JSONObject topic) {
        JSONObject item = topicBase(topic);
        JSONArray images = new JSONArray();
        StringBuilder desc = new StringBuilder();
        JSONArray contents = topic.getJSONArray("contentList");
        if (contents != null) {
            for (Object o : contents) {
                JSONObject content = (JSONObject) o;
                if (content.getIntValue("type") == 1) images.add(content);
                else if (content.getIntValue("type") == 0 || content.getIntValue("type") == 4) {
                    desc.append(ClubServer.plainText(content.getString("contentStr")).trim());
                }
            }
        }
        item.put("imageList", images);
        item.put("contentDesc", desc.length() > 60 ? desc.substring(0, 60) : desc.toString());
        return item;
    }

    private JSONObject topicBase(JSONObject topic) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"topicId", "communityId", "topicTitle", "userId", "labelInfos", "childInfos",
                "topicSaw", "hadTop", "hadAnima", "creatDate", "editDate"}) {
            if (topic.containsKey(key)) item.put(key, topic.get(key));
        }
        String id = topic.getString("topicId");
        JSONObject author = server.user(topic.getString("userId"));
        item.put("userName", author.getString("nickName"));
        item.put("userImage", author.getString("avatar"));
        item.put("zanCount", count(likes, topic, "zanCount", id));
        item.put("caiCount", count(dislikes, topic, "caiCount", id));
        item.put("topicTalks", all("comments").stream().filter(c -> id.equals(c.getString("topicId"))).count());
        return item;
    }

    /** TopicComment: the author, level, floor, counts and the viewer's marks; floors carry their first two replies */
    private JSONObject commentItem(JSONObject comment, String viewer) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"commentId", "topicId", "contentStr", "contentList", "userId", "replyId",
                "replyName", "replyChild", "isYelp", "commentDate"}) {
            if (comment.containsKey(key)) item.put(key, comment.get(key));
        }
        String id = comment.getString("commentId");
        String userId = comment.getString("userId");
        JSONObject topic = topic(comment.getString("topicId"));
        JSONObject author = server.user(userId);
        item.put("userName", author.getString("nickName"));
        item.put("userImg", author.getString("avatar"));
        item.put("topicTitle", topic == null ? null : topic.getString("topicTitle"));
        if (topic != null) item.put("userLevels", levels(userId, topic.getString("communityId")));
        item.put("zanCount", count(likes, comment, "zanCount", id));
        item.put("caiCount", count(dislikes, comment, "caiCount", id));
        item.put("hadZan", ClubServer.has(likes, id, viewer));
        item.put("hadCai", ClubServer.has(dislikes, id, viewer));
        item.put("hadAttention", ClubServer.has(server.follows, viewer, userId));
        if (comment.getString("parentId") == null && !comment.getBooleanValue("isYelp")) {
            List<JSONObject> floors = floors(comment.getString("topicId"));
            item.put("foolerIndex", floors.indexOf(comment) + 1);
            List<JSONObject> replies = replies(id);
            item.put("commentChildCount", replies.size());
            if (!replies.isEmpty()) {
                JSONArray child = new JSONArray();
                for (JSONObject r : replies.subList(0, Math.min(2, replies.size()))) child.add(commentItem(r, viewer));
                item.put("commentChild", child);
            }
        }
        return item;
    }

    private JSONObject communityEx(JSONObject community, String userId) {
        JSONObject ex = new JSONObject();
        for (String key : new String[]{"gameId", "communityId", "noEntry", "noSendTopic", "noGiftWay", "noTalkWay",
                "noCommentWay", "replyImg"}) {
            ex.put(key, community.get(key));
        }
        ex.putAll(levels(userId, community.getString("communityId")));
        return ex;
    }

    // ---- handlers ----

    /** {communityId} -> labels: the sections (type 1) and tags (type 0) */
    private JSONObject queryCommunityLabels(JSONObject req) {
        JSONObject community = community(req.getString("communityId"));
        if (community == null) return ClubServer.error(1, "社区不存在");
        JSONArray labels = new JSONArray();
        if (community.getJSONArray("childC") != null) labels.addAll(community.getJSONArray("childC"));
        if (community.getJSONArray("labels") != null) labels.addAll(community.getJSONArray("labels"));
        return ClubServer.ok("labels", labels, "haveNext", false);
    }

    /** {communityId, userId}: one sign-in a day */
    private JSONObject signCommunityInfos(JSONObject req) {
        String communityId = req.getString("communityId");
        String userId = req.getString("userId");
        if (community(communityId) == null || userId == null) return ClubServer.error(1, "签到失败");
        String today = LocalDate.now().toString();
        boolean first = signs(userId, communityId).stream().noneMatch(s -> today.equals(s.getString("signDate")));
        if (first) {
            JSONObject sign = new JSONObject();
            sign.put("userId", userId);
            sign.put("communityId", communityId);
            sign.put("signDate", today);
            server.list("community", "signs").add(sign);
        }
        return ClubServer.ok("signDate", today, "signDays", signs(userId, communityId).size(), "firstSign", first);
    }

    /** TopicReq {communityId, childId, labelId?, userId?, type 0, index, count} or UserTopicReq {userId, type 1, ...} */
    private JSONObject queryTopicList(JSONObject req) {
        String viewer = req.getString("userId");
        List<JSONObject> list;
        if (req.getIntValue("type") == 1) {
            list = all("topics").stream().filter(t -> Objects.equals(viewer, t.getString("userId")))
                    .sorted(Comparator.comparingLong((JSONObject t) -> t.getLongValue("creatDate")).reversed())
                    .collect(Collectors.toList());
        } else {
            String communityId = req.getString("communityId");
            String childId = req.getString("childId");
            String labelId = req.getString("labelId");
            list = all("topics").stream()
                    .filter(t -> Objects.equals(communityId, t.getString("communityId")))
                    .filter(t -> childId == null || t.getJSONObject("childInfos") != null
                            && childId.equals(t.getJSONObject("childInfos").getString("labelId")))
                    .filter(t -> labelId == null || hasLabel(t, labelId))
                    .sorted(Comparator.comparing((JSONObject t) -> !t.getBooleanValue("hadTop"))
                            .thenComparing(Comparator.comparingLong((JSONObject t) -> t.getLongValue("creatDate")).reversed()))
                    .collect(Collectors.toList());
        }
        List<JSONObject> items = list.stream().map(this::topicItem).collect(Collectors.toList());
        return ClubServer.page("topicList", items, req, false);
    }

    private static boolean hasLabel(JSONObject topic, String labelId) {
        JSONArray labels = topic.getJSONArray("labelInfos");
        if (labels == null) return false;
        for (Object o : labels) {
            if (labelId.equals(((JSONObject) o).getString("labelId"))) return true;
        }
        return false;
    }

    /** {topicId, userId?} -> topicInfo (TopicDetail with the viewer's marks), community (CommunityEx); counts a view */
    private JSONObject getTopicInfo(JSONObject req) {
        JSONObject topic = topic(req.getString("topicId"));
        if (topic == null) return ClubServer.error(1, "帖子不存在");
        JSONObject community = community(topic.getString("communityId"));
        if (community == null) return ClubServer.error(1, "社区不存在");
        topic.put("topicSaw", topic.getIntValue("topicSaw") + 1);
        String viewer = req.getString("userId");
        String id = topic.getString("topicId");
        JSONObject info = topicBase(topic);
        info.put("contentList", topic.getJSONArray("contentList"));
        info.put("isColl", ClubServer.has(server.topicCollections, viewer, id));
        info.put("isZan", ClubServer.has(likes, id, viewer));
        info.put("isCai", ClubServer.has(dislikes, id, viewer));
        info.put("isAttention", ClubServer.has(server.follows, viewer, topic.getString("userId")));
        for (String key : new String[]{"noGiftWay", "noTalkWay", "noCommentWay"}) info.put(key, topic.getBooleanValue(key));
        return ClubServer.ok("topicInfo", info, "community", communityEx(community, topic.getString("userId")));
    }

    /**
     * TopicCommentReq {type 0, userId, topicId, index, count, shotType (0 newest, 1 earliest, 2 most liked), onlyUserId?}
     * -> the floors; or UserTopicReq {userId, type 1, index, count} -> the user's comments and replies, newest first
     */
    private JSONObject queryTopicComment(JSONObject req) {
        String viewer = req.getString("userId");
        List<JSONObject> list;
        if (req.getIntValue("type") == 1) {
            list = all("comments").stream().filter(c -> Objects.equals(viewer, c.getString("userId")))
                    .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("commentDate")).reversed())
                    .collect(Collectors.toList());
        } else {
            String topicId = req.getString("topicId");
            if (topic(topicId) == null) return ClubServer.error(1, "帖子不存在");
            String only = req.getString("onlyUserId");
            list = floors(topicId).stream().filter(c -> only == null || only.equals(c.getString("userId")))
                    .collect(Collectors.toList());
            int sort = req.getIntValue("shotType");
            if (sort == 2) {
                list.sort(Comparator.comparingInt((JSONObject c) -> count(likes, c, "zanCount", c.getString("commentId"))).reversed());
            } else if (sort != 1) {
                list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("commentDate")).reversed());
            }
        }
        List<JSONObject> items = list.stream().map(c -> commentItem(c, viewer)).collect(Collectors.toList());
        JSONObject page = ClubServer.page("topicComments", items, req, false);
        page.put("hotComments", new JSONArray());
        return page;
    }

    /** {topicId, onlyUserId?} -> yepComments: the topic's remarks, newest first */
    private JSONObject queryTopicYelp(JSONObject req) {
        String topicId = req.getString("topicId");
        String only = req.getString("onlyUserId");
        List<JSONObject> list = all("comments").stream()
                .filter(c -> Objects.equals(topicId, c.getString("topicId")) && c.getBooleanValue("isYelp"))
                .filter(c -> only == null || only.equals(c.getString("userId")))
                .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("commentDate")).reversed())
                .map(c -> commentItem(c, null))
                .collect(Collectors.toList());
        return ClubServer.ok("yepComments", list);
    }

    private static boolean noContent(JSONObject req) {
        JSONArray contents = req.getJSONArray("contentList");
        String text = req.getString("contentStr");
        return (text == null || text.isEmpty()) && (contents == null || contents.isEmpty());
    }

    /** {topicId, contentStr?, contentList?, userId, userName, userImg, isYep} -> sendComments: the new floor or remark */
    private JSONObject sendTopicComment(JSONObject req) {
        JSONObject topic = topic(req.getString("topicId"));
        if (topic == null) return ClubServer.error(1, "帖子不存在");
        if (req.getString("userId") == null || noContent(req)) return ClubServer.error(1, "评论内容不能为空");
        boolean yelp = req.getBooleanValue("isYep");
        JSONObject comment = newComment(req, topic.getString("topicId"));
        if (yelp) comment.put("isYelp", true);
        server.list("community", "comments").add(comment);
        server.notifyUser(topic.getString("userId"), req, yelp ? 10 : 11, topic.getString("topicId"),
                comment.getString("commentId"), ClubServer.plainText(req.getString("contentStr")).trim(), null);
        return ClubServer.ok("sendComments", commentItem(comment, req.getString("userId")));
    }

    private JSONObject newComment(JSONObject req, String topicId) {
        JSONObject comment = new JSONObject();
        comment.put("commentId", "m" + ids.incrementAndGet());
        comment.put("topicId", topicId);
        comment.put("userId", req.getString("userId"));
        comment.put("contentStr", req.getString("contentStr"));
        comment.put("contentList", req.getJSONArray("contentList") == null ? new JSONArray() : req.getJSONArray("contentList"));
        comment.put("commentDate", System.currentTimeMillis());
        return comment;
    }

    /** {communityId, commentId (the floor), contentStr?, contentList?, userId, ..., replyId, replyUserId, replyName, replyChild} */
    private JSONObject replyTopicComment(JSONObject req) {
        JSONObject floor = comment(req.getString("commentId"));
        if (floor == null) return ClubServer.error(1, "评论不存在");
        if (floor.getString("parentId") != null) floor = comment(floor.getString("parentId"));
        if (req.getString("userId") == null || noContent(req)) return ClubServer.error(1, "回复内容不能为空");
        JSONObject reply = newComment(req, floor.getString("topicId"));
        reply.put("parentId", floor.getString("commentId"));
        reply.put("replyId", req.getString("replyId"));
        reply.put("replyName", req.getString("replyName"));
        reply.put("replyChild", req.getBooleanValue("replyChild"));
        server.list("community", "comments").add(reply);
        String to = req.getString("replyUserId") != null ? req.getString("replyUserId") : floor.getString("userId");
        server.notifyUser(to, req, 12, floor.getString("commentId"), reply.getString("commentId"),
                ClubServer.plainText(req.getString("contentStr")).trim(), null);
        return ClubServer.ok("sendComments", commentItem(reply, req.getString("userId")));
    }

    /** {commentId, childComId?, contentStr?, contentList?, userId}: only the author edits -> expandStr {contentStr} */
    private JSONObject changeTopicComment(JSONObject req) {
        String id = req.getString("childComId") != null ? req.getString("childComId") : req.getString("commentId");
        JSONObject comment = comment(id);
        if (comment == null) return ClubServer.error(1, "评论不存在");
        if (!Objects.equals(comment.getString("userId"), req.getString("userId"))) return ClubServer.error(1, "只能编辑自己的评论");
        if (noContent(req)) return ClubServer.error(1, "评论内容不能为空");
        comment.put("contentStr", req.getString("contentStr"));
        comment.put("contentList", req.getJSONArray("contentList") == null ? new JSONArray() : req.getJSONArray("contentList"));
        JSONObject expand = new JSONObject();
        expand.put("contentStr", comment.getString("contentStr"));
        return ClubServer.ok("expandStr", expand);
    }

    /** {communityId, contentId, contentUserId, userId, userName, type (0 like, 1 dislike), isComment, isCancel} */
    private JSONObject topicInteraction(JSONObject req) {
        String id = req.getString("contentId");
        String userId = req.getString("userId");
        boolean isComment = req.getBooleanValue("isComment");
        JSONObject content = isComment ? comment(id) : topic(id);
        if (content == null || userId == null) return ClubServer.error(1, "内容不存在");
        int type = req.getIntValue("type");
        Set<String> mine = ClubServer.setOf(type == 0 ? likes : dislikes, id);
        Set<String> other = ClubServer.setOf(type == 0 ? dislikes : likes, id);
        if (req.getBooleanValue("isCancel")) {
            mine.remove(userId);
        } else {
            // a like takes back a dislike and the other way round
            other.remove(userId);
            if (mine.add(userId) && type == 0) {
                String floorId = content.getString("parentId") != null ? content.getString("parentId") : id;
                server.notifyUser(content.getString("userId"), req, isComment ? 14 : 13, isComment ? floorId : id,
                        isComment ? content.getString("topicId") : null,
                        isComment ? ClubServer.plainText(content.getString("contentStr")).trim() : content.getString("topicTitle"), null);
            }
        }
        return ClubServer.ok("zanCount", count(likes, content, "zanCount", id), "caiCount", count(dislikes, content, "caiCount", id));
    }

    /** {topicId, userId, userName} */
    private JSONObject topicCollections(JSONObject req) {
        JSONObject topic = topic(req.getString("topicId"));
        if (topic == null || req.getString("userId") == null) return ClubServer.error(1, "帖子不存在");
        if (ClubServer.setOf(server.topicCollections, req.getString("userId")).add(topic.getString("topicId"))) {
            server.notifyUser(topic.getString("userId"), req, 15, topic.getString("topicId"), null, topic.getString("topicTitle"),
                    null);
        }
        return ClubServer.ok();
    }

    /**
     * topicCancelColl {userId, topicList:[topicId...]} -> collCount; userCancelFoll {userId, userList:[userId...]} ->
     * focus: the ids under listKey leave the user's set in map, countKey tells its new size
     */
    private JSONObject cancel(JSONObject req, String listKey, Map<String, Set<String>> map, String countKey) {
        JSONArray ids = req.getJSONArray(listKey);
        if (req.getString("userId") == null || ids == null || ids.isEmpty()) return ClubServer.error(1, "参数错误");
        Set<String> mine = ClubServer.setOf(map, req.getString("userId"));
        for (Object id : ids) mine.remove(String.valueOf(id));
        return ClubServer.ok(countKey, mine.size());
    }

    /** {attentionUserId, userId}: userId follows attentionUserId */
    private JSONObject topicAttention(JSONObject req) {
        String target = req.getString("attentionUserId");
        String userId = req.getString("userId");
        if (target == null || userId == null) return ClubServer.error(1, "参数错误");
        if (target.equals(userId)) return ClubServer.error(1, "不能关注自己");
        ClubServer.setOf(server.follows, userId).add(target);
        return ClubServer.ok("focus", ClubServer.setOf(server.follows, userId).size());
    }

    /** ReportReq {type (1 news comment, 2 news, 3 topic comment, 4 topic), contentId, userId, reportReason, reportDetails?, reportImgList?} */
    private JSONObject reportInfos(JSONObject req) {
        String reason = req.getString("reportReason");
        if (req.getString("userId") == null || req.getString("contentId") == null || reason == null || reason.isEmpty()
                || req.getIntValue("type") <= 0) {
            return ClubServer.error(1, "举报信息不完整");
        }
        JSONObject report = new JSONObject(req);
        report.put("reportDate", System.currentTimeMillis());
        server.list("community", "reports").add(report);
        return ClubServer.ok();
    }

    /** [{userId, commentId, index, count}] -> parentComment [the floor], topicComments (its replies, oldest first), haveNext */
    private JSONObject getTopicCommentDetail(JSONObject req) {
        JSONObject floor = comment(req.getString("commentId"));
        if (floor != null && floor.getString("parentId") != null) floor = comment(floor.getString("parentId"));
        if (floor == null) return ClubServer.error(1, "评论不存在");
        String viewer = req.getString("userId");
        List<JSONObject> replies = replies(floor.getString("commentId")).stream().map(c -> commentItem(c, viewer))
                .collect(Collectors.toList());
        JSONObject page = ClubServer.page("topicComments", replies, req, false);
        JSONArray parent = new JSONArray();
        parent.add(commentItem(floor, viewer));
        page.put("parentComment", parent);
        return page;
    }

    private static boolean noTopicContent(JSONObject req) {
        String title = req.getString("topicTitle");
        JSONArray contents = req.getJSONArray("contentList");
        return title == null || title.trim().isEmpty() || contents == null || contents.isEmpty();
    }

    /** [{communityId, childInfos:{labelId}, topicTitle, userId, userName, userImage, contentList, labelInfos}] -> expandStr: topicId */
    private JSONObject addTopicInfos(JSONObject req) {
        JSONObject community = community(req.getString("communityId"));
        if (community == null) return ClubServer.error(1, "社区不存在");
        if (community.getBooleanValue("noSendTopic")) return ClubServer.error(1, "社区已禁止发帖");
        String childId = req.getJSONObject("childInfos") == null ? null : req.getJSONObject("childInfos").getString("labelId");
        JSONObject child = null;
        for (Object o : community.getJSONArray("childC")) {
            if (((JSONObject) o).getString("labelId").equals(childId)) child = (JSONObject) o;
        }
        if (child == null) return ClubServer.error(1, "请选择版块");
        if (req.getString("userId") == null || noTopicContent(req)) return ClubServer.error(1, "标题和内容不能为空");
        JSONObject topic = new JSONObject();
        topic.put("topicId", "t" + ids.incrementAndGet());
        topic.put("communityId", community.getString("communityId"));
        topic.put("childInfos", child);
        topic.put("labelInfos", req.getJSONArray("labelInfos") == null ? new JSONArray() : req.getJSONArray("labelInfos"));
        topic.put("userId", req.getString("userId"));
        topic.put("topicTitle", req.getString("topicTitle").trim());
        topic.put("contentList", req.getJSONArray("contentList"));
        topic.put("creatDate", System.currentTimeMillis());
        topic.put("editDate", System.currentTimeMillis());
        server.list("community", "topics").add(topic);
        return ClubServer.ok("expandStr", topic.getString("topicId"));
    }

    /** [{topicId, topicTitle, userId, contentList, labelInfos}]: only the author edits */
    private JSONObject changeTopicInfo(JSONObject req) {
        JSONObject topic = topic(req.getString("topicId"));
        if (topic == null) return ClubServer.error(1, "帖子不存在");
        if (!Objects.equals(topic.getString("userId"), req.getString("userId"))) return ClubServer.error(1, "只能编辑自己的帖子");
        if (noTopicContent(req)) return ClubServer.error(1, "标题和内容不能为空");
        topic.put("topicTitle", req.getString("topicTitle").trim());
        topic.put("contentList", req.getJSONArray("contentList"));
        if (req.getJSONArray("labelInfos") != null) topic.put("labelInfos", req.getJSONArray("labelInfos"));
        topic.put("editDate", System.currentTimeMillis());
        return ClubServer.ok("expandStr", topic.getString("topicId"));
    }

    /** [{userId, index, count}] -> follUsers: whom the user follows (FollowUser), haveNext */
    private JSONObject queryAttentionUser(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null) return ClubServer.error(1, "用户不存在");
        List<JSONObject> list = new ArrayList<>();
        for (String id : ClubServer.setOf(server.follows, userId).stream().sorted().collect(Collectors.toList())) {
            JSONObject user = server.user(id);
            JSONObject follow = new JSONObject();
            follow.put("userId", id);
            follow.put("userName", user.getString("nickName"));
            follow.put("avatar", user.getString("avatar"));
            follow.put("sign", user.getString("sign"));
            list.add(follow);
        }
        return ClubServer.page("follUsers", list, req, false);
    }
}
