/* Part of the backend stand-in: the daily auctions (天天拍). The "daily" seed object holds the
 * auctions (each with its bids, highest first), the rules page, the share text, the bid chances
 * users won by sharing (userId -> count) and the log of chance changes. A bid adds the markup to
 * the leading bid and restarts the countdown; when the countdown runs out, or a bid reaches the
 * top price, the leading bidder wins and gets an order (orderType 4) for a lot row made for it.
 * Each auction gives each user one free bid; more bids spend the chances won by sharing. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class DailyRoutes {

    private final AuctionServer server;
    private final JSONObject daily;

    DailyRoutes(AuctionServer server) {
        this.server = server;
        this.daily = server.seed.getJSONObject("daily");
        long now = System.currentTimeMillis();
        for (JSONObject a : HomeRoutes.rows(daily.getJSONArray("auctions"))) {
            String code = a.getString("instanceCode");
            JSONArray images = new JSONArray();
            images.add(server.base + "api/details/pic/" + code + "_1.png?image=750,750");
            images.add(server.base + "api/details/pic/" + code + "_2.png?image=750,1000");
            a.putIfAbsent("images", images);
            a.putIfAbsent("firstPic", server.base + "api/details/pic/" + code + "_1.png");
            // Until the first bid an auction stays open for the day.
            a.putIfAbsent("endTime", now + 24 * 3600 * 1000L);
        }
    }

    void register() {
        server.route("api/daily/list", this::list);
        server.route("api/daily/details", this::details);
        server.route("api/daily/bid/num", this::bidNum);
        // the top three bids, as the details page shows them
        server.route("api/daily/bid/list", r -> AuctionServer.ok(bidRows(auction(r), 3)));
        server.route("api/daily/bid", this::bid);
        server.route("api/daily/bid/record", this::bidRecord);
        server.route("api/daily/record", this::record);
        server.route("api/daily/scene", this::scene);
        server.route("api/daily/share", this::share);
        server.route("web/dayday", r -> "<html><body><h1>天天拍</h1><p>" + r.param("instanceCode") + "</p></body></html>");
    }

    /** A page of the auctions; look and bidNum tell whether and how often the viewer bid. */
    private Object list(AuctionServer.Request r) {
        JSONObject viewer = viewer(r);
        JSONArray out = new JSONArray();
        for (JSONObject a : HomeRoutes.page(HomeRoutes.rows(daily.getJSONArray("auctions")), r)) {
            settle(a);
            int mine = viewer == null ? 0 : bidsOf(a, viewer).size();
            BigDecimal top = money(a, "topPrice");
            JSONObject row = new JSONObject();
            row.put("instanceCode", a.getString("instanceCode"));
            row.put("title", a.getString("title"));
            row.put("firstPic", a.getString("firstPic"));
            row.put("topPrice", a.getString("topPrice"));
            row.put("discountText", top.multiply(BigDecimal.TEN).divide(money(a, "marketPrice"), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            row.put("look", mine > 0);
            row.put("bidNum", mine > 0 ? String.valueOf(mine) : null);
            out.add(row);
        }
        return AuctionServer.ok(out);
    }

    private Object details(AuctionServer.Request r) {
        JSONObject a = auction(r);
        JSONObject seller = AuctionServer.find(server.table("users"), "userId", a.getString("userId"));
        JSONObject d = new JSONObject();
        for (String key : new String[]{"instanceCode", "title", "firstPic", "images", "marketPrice", "topPrice", "startPrice", "markupRange", "countdown", "status"}) {
            d.put(key, a.get(key));
        }
        d.put("userAccountId", CategoryRoutes.userNo(server, seller));
        d.put("countdownIng", Math.max(0, (a.getLongValue("endTime") - System.currentTimeMillis() + 999) / 1000));
        d.put("bidList", bidRows(a, 3));
        if (a.getIntValue("status") == 8) {
            JSONObject top = a.getJSONArray("bids").getJSONObject(0);
            JSONObject winner = new JSONObject();
            winner.put("userAccountId", top.getIntValue("userAccountId"));
            winner.put("nickname", top.getString("nickname"));
            winner.put("headImg", top.getString("headImg"));
            d.put("winner", winner);
            JSONObject order = new JSONObject();
            order.put("orderCode", a.getString("orderCode"));
            d.put("order", order);
        }
        return AuctionServer.ok(d);
    }

    private Object bidNum(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject a = auction(r);
        JSONObject d = new JSONObject();
        d.put("chanceNum", chances(user, a));
        d.put("bid", !bidsOf(a, user).isEmpty());
        return AuctionServer.ok(d);
    }

    /**
     * A bid of the leading bid (or the start price) plus the markup, capped at the top price. An
     * ended auction answers success with code 106 so that the app reloads it; a bid reaching the
     * top price wins at once (bssCode 108).
     */
    private synchronized Object bid(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject a = auction(r);
        if (a.getIntValue("status") != 1) {
            return AuctionServer.envelope(true, "竞拍已结束", "106");
        }
        if (a.getString("userId").equals(user.getString("userId"))) {
            throw new AuctionServer.Failure("不能对自己的拍品出价", null);
        }
        JSONArray bids = a.getJSONArray("bids");
        if (!bids.isEmpty() && user.getString("userId").equals(bids.getJSONObject(0).getString("userId"))) {
            throw new AuctionServer.Failure("您的出价已领先，无需再出价", null);
        }
        String userId = user.getString("userId");
        boolean free = bidsOf(a, user).isEmpty();
        JSONObject won = daily.getJSONObject("chances");
        if (!free && won.getIntValue(userId) <= 0) {
            throw new AuctionServer.Failure("出价机会不足，分享给好友可增加出价机会", null);
        }
        if (free) {
            log(userId, "赠送出价机会", false);
        } else {
            won.put(userId, won.getIntValue(userId) - 1);
        }
        log(userId, "出价：" + a.getString("title"), true);

        BigDecimal price = (bids.isEmpty() ? money(a, "startPrice") : money(bids.getJSONObject(0), "bidPrice")).add(money(a, "markupRange"));
        BigDecimal top = money(a, "topPrice");
        if (price.compareTo(top) > 0) {
            price = top;
        }
        long now = System.currentTimeMillis();
        JSONObject bid = new JSONObject();
        bid.put("userId", userId);
        bid.put("userAccountId", CategoryRoutes.userNo(server, user));
        bid.put("nickname", user.getString("nickname"));
        bid.put("headImg", user.getString("headImg"));
        bid.put("bidPrice", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        bid.put("createTime", now);
        bids.add(0, bid);
        a.put("endTime", now + a.getLongValue("countdown") * 1000L);
        JSONObject data = new JSONObject();
        data.put("bssCode", "0");
        if (price.compareTo(top) == 0) {
            win(a);
            data.put("bssCode", "108");
            data.put("bssMessage", "恭喜您中拍");
        }
        JSONObject body = AuctionServer.envelope(true, "出价成功", "200");
        body.put("data", data);
        return body;
    }

    /** Type 1: a page of the auction's bids; otherwise a page of the user's chance changes. */
    private Object bidRecord(AuctionServer.Request r) {
        JSONArray out = new JSONArray();
        if ("1".equals(r.param("type"))) {
            for (JSONObject b : HomeRoutes.page(HomeRoutes.rows(auction(r).getJSONArray("bids")), r)) {
                JSONObject row = new JSONObject();
                row.put("nickname", b.getString("nickname"));
                row.put("headImg", b.getString("headImg"));
                row.put("bidPrice", b.getString("bidPrice"));
                row.put("createTime", b.getLongValue("createTime"));
                out.add(row);
            }
        } else {
            String userId = server.user(r).getString("userId");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject l : HomeRoutes.rows(daily.getJSONArray("logs"))) {
                if (userId.equals(l.getString("userId"))) {
                    mine.add(0, l);
                }
            }
            out.addAll(HomeRoutes.page(mine, r));
        }
        return AuctionServer.ok(out);
    }

    /** A page of the auctions the user bid in, with the latest price and how it went for the user. */
    private Object record(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : HomeRoutes.rows(daily.getJSONArray("auctions"))) {
            settle(a);
            if (bidsOf(a, user).isEmpty()) {
                continue;
            }
            JSONObject top = a.getJSONArray("bids").getJSONObject(0);
            int status = a.getIntValue("status");
            JSONObject row = new JSONObject();
            row.put("instanceCode", a.getString("instanceCode"));
            row.put("title", a.getString("title"));
            row.put("firstPic", a.getString("firstPic"));
            row.put("newestPrice", top.getString("bidPrice"));
            row.put("statusName", status == 1 ? "竞拍中" : status == 8 && user.getString("userId").equals(top.getString("userId")) ? "已拍得" : "未拍得");
            rows.add(row);
        }
        return AuctionServer.ok(HomeRoutes.page(rows, r));
    }

    /** The content of a scene page: 14 is the daily auction rules. */
    private Object scene(AuctionServer.Request r) {
        JSONObject d = new JSONObject();
        d.put("content", "14".equals(r.param("type")) ? daily.getString("rules") : "");
        return AuctionServer.ok(d);
    }

    /** GET reads the share text; POST reports a share, which wins the user one bid chance. */
    private synchronized Object share(AuctionServer.Request r) {
        if ("POST".equals(r.method)) {
            String userId = server.user(r).getString("userId");
            JSONObject won = daily.getJSONObject("chances");
            won.put(userId, won.getIntValue(userId) + 1);
            log(userId, "分享获得出价机会", false);
        }
        JSONObject d = new JSONObject();
        d.put("body", daily.getString("shareBody"));
        return AuctionServer.ok(d);
    }

    /** Ends an open auction whose countdown ran out: the leading bidder wins; without bids nobody does. */
    private synchronized void settle(JSONObject a) {
        if (a.getIntValue("status") == 1 && a.getLongValue("endTime") <= System.currentTimeMillis()) {
            if (a.getJSONArray("bids").isEmpty()) {
                a.put("status", 4);
            } else {
                win(a);
            }
        }
    }

    /** The leading bidder wins: the auction ends (status 8) with a lot row and an order to pay. */
    private void win(JSONObject a) {
        JSONObject top = a.getJSONArray("bids").getJSONObject(0);
        JSONObject store = AuctionServer.find(server.table("stores"), "userId", a.getString("userId"));
        long now = System.currentTimeMillis();
        a.put("status", 8);
        JSONObject lot = new JSONObject();
        lot.put("goodsId", a.getString("goodsId"));
        lot.put("productInstanceId", Long.parseLong(a.getString("instanceCode").replaceAll("\\D", "")));
        lot.put("productInstanceCode", a.getString("instanceCode"));
        lot.put("storeId", store == null ? "" : store.getString("storeId"));
        lot.put("title", a.getString("title"));
        lot.put("firstPic", a.getString("firstPic"));
        lot.put("images", a.getJSONArray("images"));
        lot.put("startPrice", a.getString("startPrice"));
        lot.put("price", top.getString("bidPrice"));
        lot.put("markup", a.getString("markupRange"));
        lot.put("endTime", now);
        lot.put("status", 8);
        lot.put("bids", new JSONArray());
        server.table("products").add(lot);
        JSONObject order = new JSONObject();
        order.put("orderCode", "DD" + now + server.random.nextInt(100));
        order.put("buyerId", top.getString("userId"));
        order.put("sellerId", a.getString("userId"));
        order.put("goodsId", a.getString("goodsId"));
        order.put("status", 1);
        order.put("orderType", 4);
        order.put("price", top.getString("bidPrice"));
        order.put("payment", top.getString("bidPrice"));
        order.put("createTime", now);
        order.put("expire", now + server.seed.getJSONObject("order").getJSONObject("rules").getLongValue("payMinute") * 60000L);
        order.put("paymentTime", 0L);
        order.put("consignTime", "");
        server.table("orders").add(order);
        a.put("orderCode", order.getString("orderCode"));
    }

    private JSONObject auction(AuctionServer.Request r) {
        JSONObject a = AuctionServer.find(daily.getJSONArray("auctions"), "instanceCode", r.param("instanceCode"));
        if (a == null) {
            throw new AuctionServer.Failure("拍品不存在", null);
        }
        settle(a);
        return a;
    }

    /** The free bid of this auction, if not used yet, and the chances won by sharing. */
    private int chances(JSONObject user, JSONObject a) {
        return (bidsOf(a, user).isEmpty() ? 1 : 0) + daily.getJSONObject("chances").getIntValue(user.getString("userId"));
    }

    private static List<JSONObject> bidsOf(JSONObject a, JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject b : HomeRoutes.rows(a.getJSONArray("bids"))) {
            if (user.getString("userId").equals(b.getString("userId"))) {
                mine.add(b);
            }
        }
        return mine;
    }

    private static JSONArray bidRows(JSONObject a, int size) {
        JSONArray bids = a.getJSONArray("bids");
        JSONArray out = new JSONArray();
        for (int i = 0; i < Math.min(size, bids.size()); i++) {
            JSONObject b = bids.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("userAccountId", b.getIntValue("userAccountId"));
            row.put("nickname", b.getString("nickname"));
            row.put("headImg", b.getString("headImg"));
            row.put("bidPrice", money(b, "bidPrice"));
            out.add(row);
        }
        return out;
    }

    private void log(String userId, String name, boolean spent) {
        JSONObject l = new JSONObject();
        l.put("userId", userId);
        l.put("changeName", name);
        l.put("changeNum", 1);
        l.put("flag", spent);
        l.put("changeTime", System.currentTimeMillis());
        daily.getJSONArray("logs").add(l);
    }

    private JSONObject viewer(AuctionServer.Request r) {
        try {
            return server.user(r);
        } catch (AuctionServer.Failure e) {
            return null;
        }
    }

    private static BigDecimal money(JSONObject row, String key) {
        return DetailsRoutes.money(row.getString(key));
    }
}
