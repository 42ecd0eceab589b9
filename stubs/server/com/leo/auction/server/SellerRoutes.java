/* Part of the backend stand-in: the seller's tools. The seller's lots are the "products" rows of
 * their store (status 1 open, 64 taken down; an open lot past its endTime has ended); each gets
 * here a createTime, a modifyTime, a top flag and a sourceType ("1" the seller's own, "2" put up
 * from a super-store goods item, kept in sourceGoodsId). The "seller" seed object holds the
 * drafts (each lot made from a draft carries its productId) and each seller's newest publishing
 * settings. The super store's goods are the stored products, by goodsId (as api/mine/superStore). */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class SellerRoutes {

    /** The lot-state tabs: open, ended (sold / unsold) and taken down. */
    private static final int OPEN = 1;
    private static final int ENDED = 2;
    private static final int SOLD = 21;
    private static final int UNSOLD = 22;
    private static final int DOWN = 3;
    private static final int STATUS_DOWN = 64;
    /** Quick end times (minutes after publishing) and the hours a day's auctions may end at. */
    private static final int[] QUICK_MINUTES = {30, 60, 120, 360};
    private static final int[] HOURS = {10, 12, 15, 18, 20, 21, 22};
    private static final String[][] DAYS = {{"today", "今天"}, {"tomorrow", "明天"}, {"after_tomorrow", "后天"}};

    private final AuctionServer server;
    private final JSONObject seller;

    SellerRoutes(AuctionServer server) {
        this.server = server;
        this.seller = server.seed.getJSONObject("seller");
        seller.putIfAbsent("drafts", new JSONArray());
        seller.putIfAbsent("newest", new JSONObject());
        // Drafts stored without pictures get two made ones.
        for (JSONObject d : HomeRoutes.rows(seller.getJSONArray("drafts"))) {
            if (d.getJSONArray("images") == null) {
                d.put("images", pictures(server, "draft" + d.getIntValue("productId"), 2));
            }
        }
        long now = System.currentTimeMillis();
        List<JSONObject> products = HomeRoutes.rows(server.table("products"));
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.get(i);
            p.putIfAbsent("createTime", now - (i + 1) * 86400000L);
            p.putIfAbsent("modifyTime", p.getLongValue("createTime"));
            p.putIfAbsent("top", false);
            p.putIfAbsent("sourceType", "1");
        }
        // A store's owner may supply lots.
        for (JSONObject store : HomeRoutes.rows(server.table("stores"))) {
            JSONObject owner = AuctionServer.find(server.table("users"), "userId", store.getString("userId"));
            if (owner != null) {
                owner.putIfAbsent("supplier", true);
            }
        }
    }

    void register() {
        server.route("api/seller/cates", r -> AuctionServer.ok(cates()));
        server.route("api/seller/product", this::products);
        server.route("api/seller/product/", this::draftInfo);
        server.route("api/seller/draft", this::drafts);
        server.route("api/seller/top", this::top);
        server.route("api/seller/lower", this::lower);
        server.route("api/seller/goods", this::goods);
        server.route("api/seller/newest", this::newest);
        server.route("api/seller/time", r -> AuctionServer.ok(times()));
        server.route("api/seller/upper", this::upper);
        server.route("web/superGoods", r -> {
            JSONObject p = AuctionServer.find(server.table("products"), "goodsId", r.param("goodsId"));
            return "<html><body><h1>超级仓库</h1><p>" + (p == null ? "" : p.getString("title")) + "</p></body></html>";
        });
    }

    private static JSONArray cates() {
        JSONArray out = new JSONArray();
        out.add(cate(OPEN, "拍卖中", new JSONArray()));
        JSONArray ended = new JSONArray();
        ended.add(cate(SOLD, "已成交", null));
        ended.add(cate(UNSOLD, "流拍", null));
        out.add(cate(ENDED, "已截拍", ended));
        out.add(cate(DOWN, "已下架", new JSONArray()));
        return out;
    }

    private static JSONObject cate(int id, String name, JSONArray children) {
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("name", name);
        if (children != null) {
            c.put("children", children);
        }
        return c;
    }

    // ---- the seller's lots ----

    private JSONObject store(JSONObject user) {
        return AuctionServer.find(server.table("stores"), "userId", user.getString("userId"));
    }

    private JSONObject ownStore(JSONObject user) {
        JSONObject store = store(user);
        if (store == null) {
            throw new AuctionServer.Failure("请先开通店铺", null);
        }
        return store;
    }

    /** The state tab (or ended sub-tab) the lot is in. */
    private static boolean inState(JSONObject p, int state, long now) {
        boolean open = p.getIntValue("status") == 1;
        boolean ended = open && p.getLongValue("endTime") <= now;
        switch (state) {
            case OPEN:
                return open && !ended;
            case ENDED:
                return ended;
            case SOLD:
                return ended && HomeRoutes.bidNum(p) > 0;
            case UNSOLD:
                return ended && HomeRoutes.bidNum(p) == 0;
            case DOWN:
                return p.getIntValue("status") == STATUS_DOWN;
            default:
                return false;
        }
    }

    private static String stateName(JSONObject p, long now) {
        if (inState(p, OPEN, now)) {
            return "拍卖中";
        }
        if (inState(p, SOLD, now)) {
            return "已成交";
        }
        if (inState(p, UNSOLD, now)) {
            return "流拍";
        }
        return "已下架";
    }

    /** A page of the seller's lots in the state "type", ordered and narrowed by price as asked. */
    private Object products(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject store = store(user);
        int state = HomeRoutes.intParam(r, "type", OPEN);
        long now = System.currentTimeMillis();
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            if (store != null && store.getString("storeId").equals(p.getString("storeId")) && inState(p, state, now)
                    && inPriceRange(money(p.getString("price")), r)) {
                lots.add(p);
            }
        }
        String field = r.param("sortField") == null ? "" : r.param("sortField");
        Comparator<JSONObject> order;
        switch (field) {
            case "currentPrice":
                order = Comparator.comparing(p -> money(p.getString("price")));
                break;
            case "intercept_time":
                order = Comparator.comparingLong(p -> p.getLongValue("endTime"));
                break;
            case "modify_time":
                order = Comparator.comparingLong(p -> p.getLongValue("modifyTime"));
                break;
            default:
                order = Comparator.comparingLong(p -> p.getLongValue("createTime"));
        }
        if (!"0".equals(r.param("sortType"))) {
            order = order.reversed();
        }
        if (field.isEmpty()) {
            order = Comparator.comparing((JSONObject p) -> !p.getBooleanValue("top")).thenComparing(order);
        }
        lots.sort(order);
        JSONArray out = new JSONArray();
        for (JSONObject p : HomeRoutes.page(lots, r)) {
            JSONObject item = new JSONObject();
            boolean fromGoods = "2".equals(p.getString("sourceType"));
            item.put("productId", p.getIntValue("productId"));
            item.put("productInstanceCode", p.getString("productInstanceCode"));
            item.put("goodsId", fromGoods ? p.getString("sourceGoodsId") : p.getString("goodsId"));
            item.put("sourceType", p.getString("sourceType"));
            item.put("title", p.getString("title"));
            item.put("firstPic", p.getString("firstPic"));
            item.put("startPrice", p.getString("startPrice"));
            item.put("markupRange", p.getString("markup"));
            item.put("currentPrice", p.getString("price"));
            item.put("agentPrice", p.getString("agentPrice"));
            item.put("createTime", time(p.getLongValue("createTime")));
            item.put("statusName", stateName(p, now));
            item.put("bidNum", HomeRoutes.bidNum(p));
            item.put("top", p.getBooleanValue("top"));
            out.add(item);
        }
        return AuctionServer.ok(out);
    }

    private static boolean inPriceRange(BigDecimal price, AuctionServer.Request r) {
        String min = r.param("startPrice");
        String max = r.param("endPrice");
        return (empty(min) || price.compareTo(money(min)) >= 0) && (empty(max) || price.compareTo(money(max)) <= 0);
    }

    /** The seller's lot of the request's productInstanceCode. */
    private JSONObject ownLot(AuctionServer.Request r, JSONObject user) {
        JSONObject p = AuctionServer.find(server.table("products"), "productInstanceCode", r.param("productInstanceCode"));
        JSONObject store = store(user);
        if (p == null || store == null || !store.getString("storeId").equals(p.getString("storeId"))) {
            throw new AuctionServer.Failure("拍品不存在", null);
        }
        return p;
    }

    /** Pins an open lot to the top of the store (cancel "true" unpins it). */
    private synchronized Object top(AuctionServer.Request r) {
        JSONObject p = ownLot(r, server.user(r));
        boolean top = !"true".equals(r.param("cancel"));
        if (top && !inState(p, OPEN, System.currentTimeMillis())) {
            throw new AuctionServer.Failure("只能置顶拍卖中的拍品", null);
        }
        p.put("top", top);
        return AuctionServer.envelope(true, top ? "置顶成功" : "已取消置顶", null);
    }

    /** Takes an open lot nobody has bid on off sale. */
    private synchronized Object lower(AuctionServer.Request r) {
        JSONObject p = ownLot(r, server.user(r));
        if (!inState(p, OPEN, System.currentTimeMillis())) {
            throw new AuctionServer.Failure("拍品不在拍卖中", null);
        }
        if (HomeRoutes.bidNum(p) > 0) {
            throw new AuctionServer.Failure("已有出价的拍品不能下架", null);
        }
        p.put("status", STATUS_DOWN);
        p.put("top", false);
        p.put("modifyTime", System.currentTimeMillis());
        return AuctionServer.envelope(true, "下架成功", null);
    }

    // ---- drafts ----

    private JSONObject ownDraft(JSONObject user, String productId) {
        JSONObject d = AuctionServer.find(seller.getJSONArray("drafts"), "productId", productId);
        if (d == null || !user.getString("userId").equals(d.getString("userId"))) {
            throw new AuctionServer.Failure("草稿不存在", null);
        }
        return d;
    }

    /** The open lot made from the draft, or null. */
    private JSONObject liveLot(JSONObject draft) {
        long now = System.currentTimeMillis();
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            if (draft.getIntValue("productId") == p.getIntValue("productId") && inState(p, OPEN, now)) {
                return p;
            }
        }
        return null;
    }

    /** GET a page of the drafts (type "true" those on sale, "false" the others); POST saves one; DELETE removes one. */
    private synchronized Object drafts(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        if ("DELETE".equals(r.method)) {
            JSONObject d = ownDraft(user, r.param("productId"));
            if (liveLot(d) != null) {
                throw new AuctionServer.Failure("上架中的拍品不能删除", null);
            }
            seller.getJSONArray("drafts").remove(d);
            return AuctionServer.envelope(true, "删除成功", null);
        }
        if ("POST".equals(r.method)) {
            return saveDraft(r, user);
        }
        String type = r.param("type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : HomeRoutes.rows(seller.getJSONArray("drafts"))) {
            boolean upper = liveLot(d) != null;
            if (user.getString("userId").equals(d.getString("userId")) && inPriceRange(money(d.getString("startPrice")), r)
                    && !("true".equals(type) && !upper) && !("false".equals(type) && upper)) {
                list.add(d);
            }
        }
        Comparator<JSONObject> order = "markup_range".equals(r.param("sortField"))
                ? Comparator.comparing(d -> money(d.getString("markupRange")))
                : Comparator.comparingLong(d -> d.getLongValue("modifyTime"));
        list.sort("0".equals(r.param("sortType")) ? order : order.reversed());
        JSONArray out = new JSONArray();
        for (JSONObject d : HomeRoutes.page(list, r)) {
            JSONObject live = liveLot(d);
            JSONArray images = d.getJSONArray("images");
            JSONObject item = new JSONObject();
            item.put("productId", d.getIntValue("productId"));
            item.put("productInstanceCode", live == null ? "" : live.getString("productInstanceCode"));
            item.put("goodsId", "");
            item.put("sourceType", "1");
            item.put("title", d.getString("title"));
            item.put("firstPic", images == null || images.isEmpty() ? "" : images.getString(0));
            item.put("startPrice", d.getString("startPrice"));
            item.put("markupRange", d.getString("markupRange"));
            item.put("currentPrice", d.getString("startPrice"));
            item.put("createTime", time(d.getLongValue("modifyTime")));
            item.put("statusName", live == null ? "未上架" : "上架中");
            item.put("bidNum", 0);
            item.put("upper", live != null);
            out.add(item);
        }
        return AuctionServer.ok(out);
    }

    private Object saveDraft(AuctionServer.Request r, JSONObject user) {
        JSONObject d = ownDraft(user, r.param("productId"));
        if (empty(r.param("title"))) {
            throw new AuctionServer.Failure("标题不能为空", null);
        }
        if (!empty(r.param("categoryId")) && AuctionServer.find(server.table("categories"), "id", r.param("categoryId")) == null) {
            throw new AuctionServer.Failure("分类不存在", null);
        }
        copyDraftFields(r.params, d);
        return AuctionServer.envelope(true, "保存成功", null);
    }

    private void copyDraftFields(JSONObject from, JSONObject d) {
        for (String key : new String[]{"title", "content", "video", "cutPic", "comment"}) {
            d.put(key, from.getString(key) == null ? "" : from.getString(key));
        }
        for (String key : new String[]{"startPrice", "markupRange"}) {
            d.put(key, empty(from.getString(key)) ? "0" : money(from.getString(key)).toPlainString());
        }
        d.put("images", from.getJSONArray("images") == null ? new JSONArray() : from.getJSONArray("images"));
        d.put("attributes", attributes(from));
        if (!empty(from.getString("categoryId"))) {
            d.put("categoryId", from.getIntValue("categoryId"));
        }
        d.put("distributeType", from.getIntValue("distributeType") == 2 ? 2 : 1);
        d.put("modifyTime", System.currentTimeMillis());
    }

    /** The request's attribute rows that are the lot's own (with an id); rows the app makes for show (the categories) have none. */
    private static JSONArray attributes(JSONObject from) {
        JSONArray out = new JSONArray();
        JSONArray list = from.getJSONArray("attributes");
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("id") > 0) {
                out.add(list.getJSONObject(i));
            }
        }
        return out;
    }

    /** One draft (api/seller/product/<productId>) as the editors read it. */
    private Object draftInfo(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject d = ownDraft(user, r.path.substring(r.path.lastIndexOf('/') + 1));
        JSONObject data = (JSONObject) d.clone();
        data.remove("userId");
        JSONObject category = AuctionServer.find(server.table("categories"), "id", d.getIntValue("categoryId"));
        JSONObject parent = category == null ? null : AuctionServer.find(server.table("categories"), "id", category.getIntValue("parentId"));
        data.put("categoryId", category == null ? "" : category.getString("id"));
        data.put("categoryName", category == null ? "" : category.getString("name"));
        data.put("parentCategoryId", parent == null ? "" : parent.getString("id"));
        data.put("parentCategoryName", parent == null ? "" : parent.getString("name"));
        return AuctionServer.ok(data);
    }

    // ---- the super store's goods ----

    /** One goods item (a stored product, by goodsId) as a seller sees it before putting it up. */
    private Object goods(AuctionServer.Request r) {
        server.user(r);
        JSONObject p = AuctionServer.find(server.table("products"), "goodsId", r.param("goodsId"));
        if (p == null) {
            throw new AuctionServer.Failure("商品不存在", null);
        }
        JSONObject category = AuctionServer.find(server.table("categories"), "id", p.getIntValue("categoryId"));
        JSONObject parent = category == null ? null : AuctionServer.find(server.table("categories"), "id", category.getIntValue("parentId"));
        JSONObject data = new JSONObject();
        data.put("goodsId", p.getString("goodsId"));
        data.put("title", p.getString("title"));
        data.put("content", content(p));
        data.put("images", p.getJSONArray("images"));
        data.put("video", p.getString("video"));
        data.put("cutPic", p.getString("firstPic"));
        data.put("categoryId", p.getIntValue("categoryId"));
        data.put("categoryName", category == null ? "" : category.getString("name"));
        data.put("parentCategoryName", parent == null ? "" : parent.getString("name"));
        data.put("agentPrice", p.getString("agentPrice") == null ? p.getString("startPrice") : p.getString("agentPrice"));
        data.put("stock", p.getString("stock") == null ? "1" : p.getString("stock"));
        data.put("attributes", p.getJSONArray("attributes") == null ? new JSONArray() : p.getJSONArray("attributes"));
        return AuctionServer.ok(data);
    }

    /** The lot's description: its own, else the one the details area keeps. */
    private String content(JSONObject p) {
        if (p.getString("content") != null) {
            return p.getString("content");
        }
        JSONObject contents = server.seed.getJSONObject("details").getJSONObject("contents");
        String content = contents == null ? null : contents.getString(p.getString("productInstanceCode"));
        return content == null ? "" : content;
    }

    // ---- publishing ----

    /** The end-time groups: quick ones, then today's (those still ahead), tomorrow's and the day after's. */
    private static JSONObject times() {
        long now = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        JSONObject quick = group("quick", "快速截拍", 1);
        for (int minutes : QUICK_MINUTES) {
            String text = minutes < 60 ? minutes + "分钟后截拍" : minutes / 60 + "小时后截拍";
            quick.getJSONArray("timeNodes").add(node(minutes, now + minutes * 60000L, text));
        }
        data.put("quick", quick);
        for (int day = 0; day < DAYS.length; day++) {
            JSONObject g = group(DAYS[day][0], DAYS[day][1], day + 2);
            for (int hour : HOURS) {
                long end = dayTime(day, hour);
                if (end > now + QUICK_MINUTES[0] * 60000L) {
                    g.getJSONArray("timeNodes").add(node(hour, end, String.format("%02d:00截拍", hour)));
                }
            }
            data.put(DAYS[day][0], g);
        }
        return data;
    }

    private static JSONObject group(String type, String name, int interceptId) {
        JSONObject g = new JSONObject();
        g.put("type", type);
        g.put("typeName", name);
        g.put("interceptId", interceptId);
        g.put("delayTime", 5);
        g.put("delayText", "截拍前5分钟内出价将延时5分钟");
        g.put("timeNodes", new JSONArray());
        return g;
    }

    private static JSONObject node(int id, long time, String text) {
        JSONObject n = new JSONObject();
        n.put("timeNodeId", id);
        n.put("timeNode", time);
        n.put("showText", text);
        return n;
    }

    private static long dayTime(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The node (timeNode, showText) of the type and id among the times offered now, or null. */
    private static JSONObject timeNode(String type, int id) {
        JSONObject g = times().getJSONObject(type == null ? "" : type);
        for (int i = 0; g != null && i < g.getJSONArray("timeNodes").size(); i++) {
            JSONObject n = g.getJSONArray("timeNodes").getJSONObject(i);
            if (n.getIntValue("timeNodeId") == id) {
                return n;
            }
        }
        return null;
    }

    /** The seller's newest publishing settings; their end time when still offered, else tomorrow 21:00. */
    private Object newest(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject last = seller.getJSONObject("newest").getJSONObject(user.getString("userId"));
        JSONObject data = new JSONObject();
        data.put("startPrice", last == null ? "1" : last.getString("startPrice"));
        data.put("markupRange", last == null ? "10" : last.getString("markupRange"));
        data.put("comment", last == null ? "" : last.getString("comment"));
        data.put("distributeType", last == null ? 1 : last.getIntValue("distributeType"));
        String type = last == null ? "tomorrow" : last.getString("timeType");
        JSONObject n = last == null ? null : timeNode(type, last.getIntValue("timeNodeId"));
        if (n == null) {
            type = "tomorrow";
            n = timeNode(type, 21);
        }
        JSONObject time = (JSONObject) n.clone();
        time.put("type", type);
        data.put("time", time);
        return AuctionServer.ok(data);
    }

    /**
     * Puts a lot up: auctionType "3" from the draft goodsId (its fields replaced by the request's),
     * else sourceType "2" from the super-store goods goodsId (a new lot) or "1" the seller's
     * taken-down lot productInstanceCode again. bssCode "1101" when today's publish count is used up.
     */
    private synchronized Object upper(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject store = ownStore(user);
        JSONObject q = r.params;
        if (empty(q.getString("title"))) {
            throw new AuctionServer.Failure("标题不能为空", null);
        }
        JSONArray images = q.getJSONArray("images");
        if (images == null || images.isEmpty()) {
            throw new AuctionServer.Failure("请上传拍品图片", null);
        }
        if (empty(q.getString("startPrice")) || money(q.getString("startPrice")).signum() < 0) {
            throw new AuctionServer.Failure("请输入正确的起拍价", null);
        }
        if (empty(q.getString("markupRange")) || money(q.getString("markupRange")).signum() <= 0) {
            throw new AuctionServer.Failure("请输入正确的加价幅度", null);
        }
        JSONObject node = timeNode(q.getString("timeType"), q.getIntValue("timeNodeId"));
        if (node == null) {
            throw new AuctionServer.Failure("截拍时间已过，请重新选择", null);
        }
        int limit = PromoteRoutes.publishNum(server, user);
        if (publishedToday(store) >= limit) {
            JSONObject data = new JSONObject();
            data.put("bssCode", "1101");
            data.put("bssMessage", "当前发布数量已达上限，每天最多只能发布" + limit + "个");
            return AuctionServer.ok(data);
        }
        String auctionType = q.getString("auctionType");
        String sourceType = q.getString("sourceType");
        long now = System.currentTimeMillis();
        JSONObject lot;
        if ("3".equals(auctionType)) {
            JSONObject draft = ownDraft(user, q.getString("goodsId"));
            if (liveLot(draft) != null) {
                throw new AuctionServer.Failure("该拍品已在拍卖中", null);
            }
            copyDraftFields(q, draft);
            lot = newLot(store);
            lot.put("productId", draft.getIntValue("productId"));
            lot.put("sourceType", "1");
        } else if ("2".equals(sourceType)) {
            JSONObject goods = AuctionServer.find(server.table("products"), "goodsId", q.getString("goodsId"));
            if (goods == null) {
                throw new AuctionServer.Failure("商品不存在", null);
            }
            lot = newLot(store);
            lot.put("sourceType", "2");
            lot.put("sourceGoodsId", goods.getString("goodsId"));
            lot.put("agentPrice", goods.getString("agentPrice") == null ? goods.getString("startPrice") : goods.getString("agentPrice"));
        } else {
            lot = ownLot(r, user);
            if (lot.getIntValue("status") != STATUS_DOWN) {
                throw new AuctionServer.Failure("只能重新上架已下架的拍品", null);
            }
        }
        if (!empty(q.getString("categoryId")) && AuctionServer.find(server.table("categories"), "id", q.getString("categoryId")) != null) {
            lot.put("categoryId", q.getIntValue("categoryId"));
        }
        lot.put("title", q.getString("title"));
        lot.put("content", q.getString("content") == null ? "" : q.getString("content"));
        lot.put("images", images);
        lot.put("firstPic", images.getString(0));
        lot.put("video", empty(q.getString("video")) ? null : q.getString("video"));
        lot.put("startPrice", money(q.getString("startPrice")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        lot.put("price", lot.getString("startPrice"));
        lot.put("markup", money(q.getString("markupRange")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        lot.put("comment", q.getString("comment") == null ? "" : q.getString("comment"));
        lot.put("distributeType", q.getIntValue("distributeType") == 2 ? 2 : 1);
        lot.put("attributes", attributes(q));
        lot.put("endTime", node.getLongValue("timeNode"));
        lot.put("status", 1);
        lot.put("bids", new JSONArray());
        lot.put("top", false);
        lot.put("createTime", now);
        lot.put("modifyTime", now);
        JSONObject contents = server.seed.getJSONObject("details").getJSONObject("contents");
        if (contents != null) {
            contents.put(lot.getString("productInstanceCode"), lot.getString("content"));
        }
        JSONObject settings = new JSONObject();
        for (String key : new String[]{"startPrice", "markupRange", "comment", "timeType"}) {
            settings.put(key, q.getString(key));
        }
        settings.put("timeNodeId", q.getIntValue("timeNodeId"));
        settings.put("distributeType", lot.getIntValue("distributeType"));
        seller.getJSONObject("newest").put(user.getString("userId"), settings);
        JSONObject data = new JSONObject();
        data.put("bssCode", "200");
        data.put("productInstanceCode", lot.getString("productInstanceCode"));
        return AuctionServer.ok(data);
    }

    /** A new row in "products" for the store, with the next instance id and code and its own goodsId. */
    private JSONObject newLot(JSONObject store) {
        JSONArray products = server.table("products");
        long id = 1000;
        for (JSONObject p : HomeRoutes.rows(products)) {
            id = Math.max(id, p.getLongValue("productInstanceId"));
        }
        JSONObject lot = new JSONObject();
        lot.put("goodsId", "g" + (id + 1));
        lot.put("productInstanceId", id + 1);
        lot.put("productInstanceCode", "P" + (id + 1));
        lot.put("storeId", store.getString("storeId"));
        products.add(lot);
        return lot;
    }

    private int publishedToday(JSONObject store) {
        long dayStart = dayTime(0, 0);
        int count = 0;
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            if (store.getString("storeId").equals(p.getString("storeId")) && p.getLongValue("createTime") >= dayStart
                    && p.getIntValue("status") == 1) {
                count++;
            }
        }
        return count;
    }

    // ---- helpers ----

    /** Made pictures (api/details/pic/) for the name. */
    static JSONArray pictures(AuctionServer server, String name, int count) {
        JSONArray images = new JSONArray();
        for (int i = 1; i <= count; i++) {
            images.add(server.base + "api/details/pic/" + name + "_" + i + ".png");
        }
        return images;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static BigDecimal money(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            throw new AuctionServer.Failure("金额格式不正确", null);
        }
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
