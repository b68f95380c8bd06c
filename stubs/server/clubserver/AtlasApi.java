/*
 * Part of the club server stand-in: the atlas module's msgIds (minister, achievement and culture atlases, search,
 * detail, and the bound role's card-draw and prop records), from data/atlas.json.
 */
package clubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AtlasApi {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** the tab that stands for every dynasty or level (SyAtlas.DYNASTY_A[0], MINISTER_LEVEL_A[0]) */
    private static final String ALL = "全部";

    private final ClubServer server;

    private AtlasApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        AtlasApi api = new AtlasApi(server);
        // the records are seeded by age: their times are counted back from the server's start
        long now = System.currentTimeMillis();
        for (String key : new String[]{"ministerRecords", "propRecords"}) {
            for (Object o : server.list("atlas", key)) {
                JSONObject record = (JSONObject) o;
                record.put("time", now - record.getLongValue("daysAgo") * DAY);
            }
        }
        GameApi.serveImages(server, "atlas");
        server.proxy.put("quartyAtlasInfos", api::queryAtlasInfos);
        server.proxy.put("getSearchAtlas", api::searchAtlas);
        server.proxy.put("getAtlasInfo", api::atlasInfo);
        server.proxy.put("queryFamousMinisterInfos", req -> api.records("ministerRecords", req));
        server.proxy.put("queryPropConsumeInfos", req -> api.records("propRecords", req));
    }

    /** {atlasType, gameId, dynastyStr?, levelStr?, eventStr?, ministerType?, index} -> atlasData page, haveNext */
    private JSONObject queryAtlasInfos(JSONObject req) {
        if (req.getIntValue("atlasType") == 0 || req.getString("gameId") == null || req.getIntValue("index") < 1) {
            return ClubServer.error(1, "必要参数错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list("atlas", "atlas")) {
            JSONObject atlas = (JSONObject) o;
            if (atlas.getIntValue("atlasType") == req.getIntValue("atlasType")
                    && req.getString("gameId").equals(atlas.getString("gameId"))
                    && matches(req, atlas, "dynastyStr") && matches(req, atlas, "levelStr")
                    && matches(req, atlas, "eventStr")
                    && (req.getInteger("ministerType") == null
                    || req.getInteger("ministerType").equals(atlas.getInteger("ministerType")))) {
                found.add(atlas);
            }
        }
        return ClubServer.page("atlasData", found, req, false);
    }

    /** a filter the request leaves out, or gives as "全部", lets every entry through */
    private static boolean matches(JSONObject req, JSONObject atlas, String key) {
        String wanted = req.getString(key);
        return wanted == null || wanted.isEmpty() || ALL.equals(wanted) || wanted.equals(atlas.getString(key));
    }

    /** {search} -> atlasData: the entries whose name holds the search text (an empty list when none does) */
    private JSONObject searchAtlas(JSONObject req) {
        String search = req.getString("search");
        if (search == null || search.trim().isEmpty()) return ClubServer.error(1, "请输入图鉴名称");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list("atlas", "atlas")) {
            JSONObject atlas = (JSONObject) o;
            if (atlas.getString("nameStr").contains(search.trim())) found.add(atlas);
        }
        return ClubServer.ok("atlasData", found);
    }

    /** {atlasId} -> atlasModel */
    private JSONObject atlasInfo(JSONObject req) {
        JSONObject atlas = server.find("atlas", "atlas", "atlasId", req.getString("atlasId"));
        return atlas == null ? ClubServer.error(1, "图鉴不存在") : ClubServer.ok("atlasModel", atlas);
    }

    /**
     * {gameID, userID, startTime?, endTime?, propID?} -> dataList: the records of the roles the user's phone has bound
     * in that game (data/games.json bindings), within the time range, newest first.
     */
    private JSONObject records(String key, JSONObject req) {
        String gameId = req.getString("gameID");
        Long start = req.getLong("startTime");
        Long end = req.getLong("endTime");
        if (gameId == null || req.getString("userID") == null) return ClubServer.error(1, "必要参数错误");
        if (start != null && end != null && start > end) return ClubServer.error(1, "开始时间不能晚于结束时间");
        Set<String> roles = roles(req.getString("userID"), gameId);
        if (roles.isEmpty()) return ClubServer.error(1, "未绑定该游戏，当前仅支持官方渠道查询");
        String propId = req.getString("propID");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list("atlas", key)) {
            JSONObject record = (JSONObject) o;
            long time = record.getLongValue("time");
            if (gameId.equals(record.getString("gameId")) && roles.contains(record.getString("roleId"))
                    && (start == null || time >= start) && (end == null || time <= end)
                    && (propId == null || propId.isEmpty() || propId.equals(record.getJSONObject("itemInfo").getString("itemId")))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
        return ClubServer.ok("dataList", found);
    }

    /** the roleIds bound in gameId to the phone of userId's account */
    private Set<String> roles(String userId, String gameId) {
        Set<String> roles = new HashSet<>();
        JSONObject account = server.accounts.byUserId(userId);
        if (account == null) return roles;
        for (Object o : server.list("games", "bindings")) {
            JSONObject binding = (JSONObject) o;
            if (account.getString("account").equals(binding.getString("phone")) && gameId.equals(binding.getString("gameId"))) {
                roles.add(binding.getString("roleId"));
            }
        }
        return roles;
    }
}
