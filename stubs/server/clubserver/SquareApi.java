/*
 * Part of the club server stand-in: the square's msgIds (the dynamics feeds and detail, comments and child comments,
 * likes, new dynamics and forwards), on the seed data/square.json.
 */
package clubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class SquareApi {
    private final ClubServer server;
    /** dynamicId or commentId -> users who liked it */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    private SquareApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        SquareApi api = new SquareApi(server);
        server.proxy.put("queryDynamicList", api::queryDynamicList);
        server.proxy.put("queryDynamicComment", api::queryDynamicComment);
        server.proxy.put("queryDynamicChildComment", api::queryDynamicChildComment);
        server.proxy.put("sendDynamicComment", api::sendDynamicComment);
        server.proxy.put("thumbsUpSquare", api::thumbsUpSquare);
        server.proxy.put("releaseDynamic", api::releaseDynamic);
        server.proxy.put("forwardDynamic", api::forwardDynamic);
    }

    // ---- the seed lists ----

    private List<JSONObject> all(String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.list("square", key)) list.add((JSONObject) o);
        return list;
    }

    private JSONObject dynamic(String dynamicId) {
        return server.find("square", "dynamics", "dynamicId", dynamicId);
    }

    private JSONObject comment(String commentId) {
        return server.find("square", "comments", "commentId", commentId);
    }

    /** the dynamics that match, newest first */
    private List<JSONObject> dynamics(Predicate<JSONObject> filter) {
        return all("dynamics").stream().filter(filter)
                .sorted(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createDate")).reversed())
                .collect(Collectors.toList());
    }

    /** the floors of a dynamic (parentId null) or the child comments of a floor, newest first */
    private List<JSONObject> comments(String dynamicId, String parentId) {
        return all("comments").stream()
                .filter(c -> parentId == null ? dynamicId.equals(c.getString("dynamicId")) && c.getString("parentId") == null
                        : parentId.equals(c.getString("parentId")))
                .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createDate")).reversed())
                .collect(Collectors.toList());
    }

    /** the forwards whose direct target is this dynamic (type 0) or comment (type 1) */
    private long forwards(String id, int type) {
        return all("dynamics").stream().filter(d -> d.getIntValue("dynamicType") == 1).filter(d -> d.getString("forwardTargetId") != null
                ? id.equals(d.getString("forwardTargetId")) && d.getIntValue("forwardTargetType") == type
                : id.equals(d.getString("forwardId")) && d.getIntValue("forwardType") == type).count();
    }

    private static boolean noContent(JSONObject req) {
        JSONArray contents = req.getJSONArray("contentList");
        String text = req.getString("contentStr");
        return (text == null || text.trim().isEmpty()) && (contents == null || contents.isEmpty());
    }

    // ---- replies in the app's bean shapes ----

    /** User {id, name, avatar} */
    private JSONObject user(String userId) {
        JSONObject found = server.user(userId);
        JSONObject user = new JSONObject();
        user.put("id", userId);
        user.put("name", found.getString("nickName"));
        user.put("avatar", found.getString("avatar"));
        return user;
    }

    /** the BaseDynamic fields: date, likes (and the viewer's), images */
    private JSONObject base(JSONObject source, String id, String viewer) {
        JSONObject item = new JSONObject();
        item.put("createDate", source.getLongValue("createDate"));
        item.put("thumbsUpCount", source.getIntValue("thumbsUpCount") + ClubServer.setOf(likes, id).size());
        item.put("thumbsUp", ClubServer.has(likes, id, viewer));
        item.put("contentList", source.getJSONArray("contentList") == null ? new JSONArray() : source.getJSONArray("contentList"));
        return item;
    }

    /** DyComment (a floor, with all its child comments) or DyChildComment */
    private JSONObject commentItem(JSONObject comment, String viewer) {
        String id = comment.getString("commentId");
        JSONObject item = base(comment, id, viewer);
        item.put("commentId", id);
        item.put("contextStr", comment.getString("contextStr"));
        item.put("createUser", user(comment.getString("userId")));
        item.put("forwardCount", forwards(id, 1));
        if (comment.getString("parentId") == null) {
            List<JSONObject> children = comments(null, id);
            item.put("commentCount", children.size());
            item.put("childCommentList", children.stream().map(c -> commentItem(c, viewer)).collect(Collectors.toList()));
        } else {
            item.put("replyUser", user(comment.getString("replyUserId")));
            item.put("replyChild", comment.getBooleanValue("replyChild"));
            item.put("commentReplyId", comment.getString("commentReplyId"));
        }
        return item;
    }

    /** Forward: what a forward points at, a dynamic (type 0) or a comment (type 1) */
    private JSONObject forwardInfo(JSONObject dynamic, String viewer) {
        int type = dynamic.getIntValue("forwardType");
        JSONObject source = type == 1 ? comment(dynamic.getString("forwardId")) : dynamic(dynamic.getString("forwardId"));
        if (source == null) return null;
        JSONObject forward = new JSONObject();
        forward.put("forwardType", type);
        forward.put("forwardId", dynamic.getString("forwardId"));
        forward.put("userId", source.getString("userId"));
        forward.put("user", user(source.getString("userId")));
        forward.put("contentStr", source.getString(type == 1 ? "contextStr" : "contentStr"));
        forward.put("imageList", source.getJSONArray("contentList") == null ? new JSONArray() : source.getJSONArray("contentList"));
        forward.put("createDate", source.getLongValue("createDate"));
        forward.put("anonymous", source.getBooleanValue("anonymous"));
        forward.put("attention", ClubServer.has(server.follows, viewer, source.getString("userId")));
        return forward;
    }

    /** Dynamic: the author, counts, the viewer's like and follow, the forwarded content and the floors */
    private JSONObject dynamicItem(JSONObject dynamic, String viewer) {
        String id = dynamic.getString("dynamicId");
        JSONObject item = base(dynamic, id, viewer);
        for (String key : new String[]{"dynamicId", "contentStr", "topicId", "userId", "anonymous", "dynamicType"}) {
            if (dynamic.containsKey(key)) item.put(key, dynamic.get(key));
        }
        item.put("user", user(dynamic.getString("userId")));
        item.put("attention", ClubServer.has(server.follows, viewer, dynamic.getString("userId")));
        List<JSONObject> floors = comments(id, null);
        item.put("commentCount", floors.size());
        item.put("commentList", floors.stream().map(c -> commentItem(c, viewer)).collect(Collectors.toList()));
        item.put("forwardCount", forwards(id, 0));
        if (dynamic.getIntValue("dynamicType") == 1) item.put("forwardInfo", forwardInfo(dynamic, viewer));
        return item;
    }

    // ---- handlers ----

    /**
     * DynamicDetailReq {dynamicId, ownId?} -> that one dynamic; DynamicReq {type (0 hot, or the users in userIds;
     * 1 those ownId follows; 2 ownId's own), topicId?, ownId?, userIds?, index (from 0), count} -> a page, newest first
     */
    private JSONObject queryDynamicList(JSONObject req) {
        String viewer = req.getString("ownId");
        if (req.containsKey("dynamicId")) {
            JSONObject dynamic = dynamic(req.getString("dynamicId"));
            if (dynamic == null) return ClubServer.error(1, "动态不存在");
            List<JSONObject> one = new ArrayList<>();
            one.add(dynamicItem(dynamic, viewer));
            return ClubServer.ok("dynamicRespVos", one, "haveNext", false);
        }
        int type = req.getIntValue("type");
        if (type != 0 && viewer == null) return ClubServer.error(1, "请先登录");
        JSONArray userIds = req.getJSONArray("userIds");
        Set<String> followed = type == 1 ? ClubServer.setOf(server.follows, viewer) : Set.of();
        String topicId = req.getString("topicId");
        List<JSONObject> list = dynamics(d -> {
            String author = d.getString("userId");
            if (topicId != null && !topicId.equals(d.getString("topicId"))) return false;
            if (type == 1) return followed.contains(author);
            if (type == 2) return author.equals(viewer);
            return userIds == null || userIds.isEmpty() || userIds.contains(author);
        });
        List<JSONObject> items = list.stream().map(d -> dynamicItem(d, viewer)).collect(Collectors.toList());
        return ClubServer.page("dynamicRespVos", items, req, true);
    }

    /** CommentReq {dynamicId -> its floors | commentId -> that floor, userId, index (from 0), count} */
    private JSONObject queryDynamicComment(JSONObject req) {
        String viewer = req.getString("userId");
        List<JSONObject> list;
        if (req.getString("commentId") != null) {
            JSONObject comment = comment(req.getString("commentId"));
            if (comment == null || comment.getString("parentId") != null) return ClubServer.error(1, "评论不存在");
            list = new ArrayList<>();
            list.add(comment);
        } else {
            if (dynamic(req.getString("dynamicId")) == null) return ClubServer.error(1, "动态不存在");
            list = comments(req.getString("dynamicId"), null);
        }
        List<JSONObject> items = list.stream().map(c -> commentItem(c, viewer)).collect(Collectors.toList());
        return ClubServer.page("dynamicCommentRespVos", items, req, true);
    }

    /** CommentReq {commentId (the floor), userId, index (from 0), count} -> its child comments, newest first */
    private JSONObject queryDynamicChildComment(JSONObject req) {
        JSONObject floor = comment(req.getString("commentId"));
        if (floor == null || floor.getString("parentId") != null) return ClubServer.error(1, "评论不存在");
        String viewer = req.getString("userId");
        List<JSONObject> items = comments(null, floor.getString("commentId")).stream().map(c -> commentItem(c, viewer))
                .collect(Collectors.toList());
        return ClubServer.page("dynamicChildCommentRespVos", items, req, true);
    }

    /**
     * {commentType (0 a floor on dynamicId, 1 a reply to the floor commentId, 2 a reply to its child commentReplyId),
     * dynamicId?, commentId?, commentReplyId?, contentStr?, contentList?, userId, replyId} -> expandStr {commentId, contentStr}
     */
    private JSONObject sendDynamicComment(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null || noContent(req)) return ClubServer.error(1, "评论内容不能为空");
        int type = req.getIntValue("commentType");
        JSONObject comment = new JSONObject();
        comment.put("commentId", "c" + ids.incrementAndGet());
        comment.put("userId", userId);
        comment.put("contextStr", req.getString("contentStr") == null ? "" : req.getString("contentStr"));
        comment.put("contentList", req.getJSONArray("contentList") == null ? new JSONArray() : req.getJSONArray("contentList"));
        comment.put("createDate", System.currentTimeMillis());
        String text = ClubServer.plainText(req.getString("contentStr")).trim();
        if (type == 0) {
            JSONObject dynamic = dynamic(req.getString("dynamicId"));
            if (dynamic == null) return ClubServer.error(1, "动态不存在");
            comment.put("dynamicId", dynamic.getString("dynamicId"));
            server.list("square", "comments").add(comment);
            server.notifyUser(dynamic.getString("userId"), req, 16, dynamic.getString("dynamicId"), comment.getString("commentId"),
                    text, null);
        } else {
            JSONObject floor = comment(req.getString("commentId"));
            if (floor == null || floor.getString("parentId") != null) return ClubServer.error(1, "评论不存在");
            JSONObject target = type == 2 ? comment(req.getString("commentReplyId")) : floor;
            if (target == null || type == 2 && !floor.getString("commentId").equals(target.getString("parentId"))) {
                return ClubServer.error(1, "评论不存在");
            }
            comment.put("dynamicId", floor.getString("dynamicId"));
            comment.put("parentId", floor.getString("commentId"));
            comment.put("replyUserId", target.getString("userId"));
            comment.put("replyChild", type == 2);
            if (type == 2) comment.put("commentReplyId", target.getString("commentId"));
            server.list("square", "comments").add(comment);
            server.notifyUser(target.getString("userId"), req, 17, floor.getString("commentId"), comment.getString("commentId"),
                    text, null);
        }
        JSONObject expand = new JSONObject();
        expand.put("commentId", comment.getString("commentId"));
        expand.put("contentStr", comment.getString("contextStr"));
        return ClubServer.ok("expandStr", expand);
    }

    /** {userId, operationId, operationType (0 dynamic, 1 comment or child comment), cancel} -> thumbsUpCount */
    private JSONObject thumbsUpSquare(JSONObject req) {
        String id = req.getString("operationId");
        String userId = req.getString("userId");
        boolean isComment = req.getIntValue("operationType") == 1;
        JSONObject content = isComment ? comment(id) : dynamic(id);
        if (content == null || userId == null) return ClubServer.error(1, "内容不存在");
        Set<String> liked = ClubServer.setOf(likes, id);
        if (req.getBooleanValue("cancel")) {
            if (!liked.remove(userId)) return ClubServer.error(1, "还没有点赞");
        } else {
            if (!liked.add(userId)) return ClubServer.error(1, "已经点过赞了");
            String floorId = content.getString("parentId") != null ? content.getString("parentId") : id;
            String text = ClubServer.plainText(content.getString(isComment ? "contextStr" : "contentStr")).trim();
            server.notifyUser(content.getString("userId"), req, isComment ? 19 : 18, isComment ? floorId : id,
                    content.getString("dynamicId"), text, null);
        }
        return ClubServer.ok("thumbsUpCount", content.getIntValue("thumbsUpCount") + liked.size());
    }

    private JSONObject newDynamic(JSONObject req, int dynamicType) {
        JSONObject dynamic = new JSONObject();
        dynamic.put("dynamicId", "d" + ids.incrementAndGet());
        dynamic.put("userId", req.getString("userId"));
        dynamic.put("dynamicType", dynamicType);
        dynamic.put("topicId", req.getString("topicId"));
        dynamic.put("contentStr", req.getString("contentStr"));
        dynamic.put("contentList", req.getJSONArray("contentList") == null ? new JSONArray() : req.getJSONArray("contentList"));
        dynamic.put("anonymous", req.getBooleanValue("anonymous"));
        dynamic.put("createDate", System.currentTimeMillis());
        return dynamic;
    }

    /** DynamicAddReq {dynamicType 0, topicId?, userId, contentStr?, contentList?, anonymous?} -> expandStr: dynamicId */
    private JSONObject releaseDynamic(JSONObject req) {
        if (req.getString("userId") == null) return ClubServer.error(1, "请先登录");
        if (noContent(req)) return ClubServer.error(1, "内容不能为空");
        JSONObject dynamic = newDynamic(req, 0);
        server.list("square", "dynamics").add(dynamic);
        return ClubServer.ok("expandStr", dynamic.getString("dynamicId"));
    }

    /**
     * DynamicAddReq + {forwardType (0 dynamic, 1 comment), forwardId (the content shown in the forward),
     * forwardTargetId?, forwardTargetType? (what was forwarded directly, when it differs)} -> expandStr: dynamicId
     */
    private JSONObject forwardDynamic(JSONObject req) {
        if (req.getString("userId") == null) return ClubServer.error(1, "请先登录");
        if (noContent(req)) return ClubServer.error(1, "内容不能为空");
        int type = req.getIntValue("forwardType");
        String forwardId = req.getString("forwardId");
        if (type == 0 ? dynamic(forwardId) == null : type != 1 || comment(forwardId) == null) {
            return ClubServer.error(1, "转发的内容不存在");
        }
        String targetId = req.getString("forwardTargetId");
        int targetType = req.getIntValue("forwardTargetType");
        if (targetId != null && (targetType == 0 ? dynamic(targetId) == null : comment(targetId) == null)) {
            return ClubServer.error(1, "转发的内容不存在");
        }
        JSONObject dynamic = newDynamic(req, 1);
        dynamic.put("forwardType", type);
        dynamic.put("forwardId", forwardId);
        if (targetId != null) {
            dynamic.put("forwardTargetId", targetId);
            dynamic.put("forwardTargetType", targetType);
        }
        server.list("square", "dynamics").add(dynamic);
        return ClubServer.ok("expandStr", dynamic.getString("dynamicId"));
    }
}
