/* Part of the backend stand-in: the chat area's URLs: the other side of a chat (its store), a
   store's lots to send as a card, and the school pages a chat sends lessons from (the seed's
   "chat" object holds the lessons). */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ChatRoutes {

    private static final int PAGE_SIZE = 10;

    private final AuctionServer server;
    private final JSONArray lessons;

    ChatRoutes(AuctionServer server) {
        this.server = server;
        this.lessons = server.seed.getJSONObject("chat").getJSONArray("lessons");
    }

    void register() {
        server.route("api/chat/other/info", this::otherInfo);
        server.route("api/chat/send/product", this::sendProduct);
        server.route("web/school/send", this::schoolSend);
        server.route("web/school/detail", this::schoolDetail);
    }

    /** The other side of a chat, by its chat id: the uri of its store, empty when it has none. */
    private Object otherInfo(AuctionServer.Request r) {
        server.user(r);
        JSONObject other = AuctionServer.find(server.table("users"), "hxId", r.param("hxId"));
        if (other == null) {
            throw new AuctionServer.Failure("用户不存在", null);
        }
        JSONObject store = AuctionServer.find(server.table("stores"), "userId", other.getString("userId"));
        JSONObject data = new JSONObject();
        data.put("shopUri", store == null ? "" : store.getString("shopUri"));
        return AuctionServer.ok(data);
    }

    /**
     * One page of the store's lots on auction, filtered by title and price range, sorted by price
     * or creation (the lot id) with sortType "1" down and "0" up; newest first by default.
     */
    private Object sendProduct(AuctionServer.Request r) {
        server.user(r);
        JSONObject store = AuctionServer.find(server.table("stores"), "shopUri", r.param("shopUri"));
        if (store == null) {
            throw new AuctionServer.Failure("店铺不存在", null);
        }
        String title = r.param("title");
        BigDecimal min = decimal(r.param("startPrice"));
        BigDecimal max = decimal(r.param("endPrice"));
        List<JSONObject> lots = new ArrayList<>();
        JSONArray products = server.table("products");
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            BigDecimal price = new BigDecimal(p.getString("price"));
            if (store.getString("storeId").equals(p.getString("storeId")) && p.getIntValue("status") == 1
                    && (title == null || title.isEmpty() || p.getString("title").contains(title))
                    && (min == null || price.compareTo(min) >= 0) && (max == null || price.compareTo(max) <= 0)) {
                lots.add(p);
            }
        }
        Comparator<JSONObject> order = "api.current_price".equals(r.param("sortField"))
                ? Comparator.comparing(p -> new BigDecimal(p.getString("price")))
                : Comparator.comparingLong(p -> p.getLongValue("productInstanceId"));
        lots.sort("0".equals(r.param("sortType")) && r.param("sortField") != null && !r.param("sortField").isEmpty()
                ? order : order.reversed());
        int pageNum = r.param("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(r.param("pageNum")));
        JSONArray out = new JSONArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(lots.size(), pageNum * PAGE_SIZE); i++) {
            JSONObject p = lots.get(i);
            JSONObject lot = new JSONObject();
            lot.put("productInstanceId", p.getIntValue("productInstanceId"));
            lot.put("productInstanceCode", p.getString("productInstanceCode"));
            lot.put("title", p.getString("title"));
            lot.put("firstPic", p.getString("firstPic"));
            lot.put("currentPrice", p.getString("price"));
            JSONArray bids = p.getJSONArray("bids");
            lot.put("bidNum", bids == null ? 0 : bids.size());
            out.add(lot);
        }
        return AuctionServer.ok(out);
    }

    private static BigDecimal decimal(String value) {
        try {
            return value == null || value.isEmpty() ? null : new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new AuctionServer.Failure("价格格式错误", null);
        }
    }

    /** The lessons, each with a button that hands it to the app (android.sendSchool) as a card. */
    private Object schoolSend(AuctionServer.Request r) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < lessons.size(); i++) {
            JSONObject lesson = lessons.getJSONObject(i);
            body.append("<p>").append(lesson.getString("title")).append(" <button id=\"send").append(lesson.getIntValue("strategyId"))
                    .append("\" onclick='android.sendSchool(").append(JSONObject.toJSONString(lesson.toJSONString()))
                    .append(")'>发送</button></p>");
        }
        return WebRoutes.page("超级学堂", body.toString());
    }

    /** One lesson's page. */
    private Object schoolDetail(AuctionServer.Request r) {
        JSONObject lesson = AuctionServer.find(lessons, "strategyId", r.param("strategyId"));
        if (lesson == null) {
            return WebRoutes.page("超级学堂", "<p>课程不存在</p>");
        }
        return WebRoutes.page(lesson.getString("title"), "<p>" + lesson.getString("subTitle") + "</p>");
    }
}
