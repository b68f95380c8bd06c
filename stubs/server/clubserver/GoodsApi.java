/*
 * Part of the club server stand-in: the points shop's msgIds (goods per game, the user's points, the exchange check
 * and the exchange, exchange records), on the seed data/goods.json. Points are WelfareApi's; the check reads the
 * address from the user's profile that the gate keeps.
 */
package clubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.tpf.game.client.msg.proto.UserInfo;

public class GoodsApi {
    private final ClubServer server;
    /** every exchange, oldest first */
    private final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1);

    private GoodsApi(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        GoodsApi api = new GoodsApi(server);
        GameApi.serveImages(server, "goods");
        server.proxy.put("queryGoodsList", api::queryGoodsList);
        server.proxy.put("getUserIntegralValues", api::getUserIntegralValues);
        server.proxy.put("checkExchangeGoods", api::checkExchangeGoods);
        server.proxy.put("queryExchangeRecordList", api::queryExchangeRecordList);
    }

    private WelfareApi welfare() {
        return WelfareApi.of(server);
    }

    /** {gameId?, goodsId?, userId, index (from 0), count} -> goodsRespVoList: one page of the goods, haveNext */
    private JSONObject queryGoodsList(JSONObject req) {
        List<Object> list = new ArrayList<>();
        for (Object o : server.list("goods", "goods")) {
            JSONObject goods = (JSONObject) o;
            if (req.getString("gameId") != null && !req.getString("gameId").equals(goods.getString("gameId"))) continue;
            if (req.getString("goodsId") != null && !req.getString("goodsId").equals(goods.getString("goodsId"))) continue;
            list.add(goods);
        }
        return ClubServer.page("goodsRespVoList", list, req, true);
    }

    /** {userId} -> expandStr: the points the user can spend */
    private JSONObject getUserIntegralValues(JSONObject req) {
        String userId = req.getString("userId");
        if (userId == null || userId.isEmpty()) return ClubServer.error(1, "请先登录");
        return ClubServer.ok("expandStr", welfare().points(userId));
    }

    /**
     * {goodsId, userId}: may the user exchange one of these goods (points, stock, an address in the profile)? With
     * number, totalAmount and the address (the ExchangeReq form) it makes the exchange: the points are spent, the
     * stock goes down and a record is kept.
     */
    private JSONObject checkExchangeGoods(JSONObject req) {
        String userId = req.getString("userId");
        JSONObject goods = server.find("goods", "goods", "goodsId", req.getString("goodsId"));
        if (userId == null || userId.isEmpty()) return ClubServer.error(1, "请先登录");
        if (goods == null) return ClubServer.error(2, "商品不存在");
        if (goods.getString("nonExchange") != null) return ClubServer.error(3, "该商品不可兑换");
        boolean exchange = req.containsKey("number");
        int number = exchange ? req.getIntValue("number") : 1;
        int price = goods.getIntValue("price");
        synchronized (this) {
            if (goods.getIntValue("stock") <= 0) return ClubServer.error(4, "商品已兑完");
            if (number < 1 || number > goods.getIntValue("stock")) return ClubServer.error(5, "库存不足");
            if (welfare().points(userId) < price * number) return ClubServer.error(6, "积分不足");
            if (!exchange) {
                // the check carries no address: the user's profile must hold one
                UserInfo profile = server.gate.profiles.get(userId);
                if (profile == null || profile.getAddressesCount() == 0) return ClubServer.error(7, "请先添加收货地址");
                return ClubServer.ok();
            }
            if (isEmpty(req.getString("phone")) || isEmpty(req.getString("detail"))) return ClubServer.error(7, "请先添加收货地址");
            if (req.getIntValue("totalAmount") != price * number) return ClubServer.error(8, "兑换总价有误");
            welfare().spend(userId, price * number);
            goods.put("stock", goods.getIntValue("stock") - number);
            JSONObject receiver = new JSONObject();
            for (String k : new String[]{"username", "phone", "province", "city", "county", "detail"}) receiver.put(k, req.getString(k));
            JSONObject record = new JSONObject();
            record.put("recordId", "r" + ids.getAndIncrement());
            record.put("userId", userId);
            record.put("phone", req.getString("phone"));
            record.put("receiver", receiver);
            record.put("goodsId", goods.getString("goodsId"));
            record.put("gameId", goods.getString("gameId"));
            record.put("goodsName", goods.getString("name"));
            record.put("goodsPrice", price);
            record.put("goodsType", goods.getIntValue("type"));
            record.put("status", 0);
            record.put("number", number);
            record.put("totalAmount", price * number);
            record.put("createTime", System.currentTimeMillis());
            records.add(record);
        }
        return ClubServer.ok();
    }

    /** {userId, goodsId?, gameId?, status?, index (from 0), count} -> goodsExchangeRespVos: the user's exchanges, newest first */
    private JSONObject queryExchangeRecordList(JSONObject req) {
        List<Object> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject r = records.get(i);
            if (!Objects.equals(r.getString("userId"), req.getString("userId"))) continue;
            if (req.getString("goodsId") != null && !req.getString("goodsId").equals(r.getString("goodsId"))) continue;
            if (req.getString("gameId") != null && !req.getString("gameId").equals(r.getString("gameId"))) continue;
            if (req.get("status") != null && req.getIntValue("status") != r.getIntValue("status")) continue;
            list.add(r);
        }
        return ClubServer.page("goodsExchangeRespVos", list, req, true);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
