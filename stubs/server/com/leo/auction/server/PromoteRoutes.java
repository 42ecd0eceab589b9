/* Part of the backend stand-in: the promotion centre. The "promote" seed object holds the guarantee
 * services and who has which on, the brand-hall conditions and applications, the daily publish
 * count and the offers to raise it, the daily-auction lengths, deposit and entries. The deposit is
 * the user's "warrant"; publish-count purchases are trades (scene "publishNum") in wallet.trades,
 * counted once paid through api/pay/order. QR codes and posters are pictures made here. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

class PromoteRoutes {

    private static final int BRAND_NONE = 1;
    private static final int BRAND_APPLIED = 2;
    private static final int BRAND_IN = 4;
    private static final int BRAND_REFUSED = 8;
    private static final int CATEGORY_CONDITION = 512;
    private static final int FUNDS_CONDITION = 8;
    private static final int LEVEL_CONDITION = 16;
    private static final String DAY_REVIEW = "1";
    private static final String DAY_CANCELLED = "16";

    private final AuctionServer server;
    private final JSONObject promote;

    PromoteRoutes(AuctionServer server) {
        this.server = server;
        this.promote = server.seed.getJSONObject("promote");
        promote.putIfAbsent("enabled", new JSONObject());
        promote.putIfAbsent("brands", new JSONObject());
        promote.putIfAbsent("days", new JSONArray());
        for (JSONObject e : HomeRoutes.rows(promote.getJSONArray("days"))) {
            if (e.getJSONArray("images") == null) {
                e.put("images", SellerRoutes.pictures(server, "day" + e.getIntValue("productId"), 6));
            }
        }
        trades(server);
    }

    void register() {
        server.route("api/promote/brand", this::brand);
        server.route("api/promote/brand/apply", this::brandApply);
        server.route("api/promote/brand/business", this::brandBusiness);
        server.route("api/promote/publishNum", this::publishOffers);
        server.route("api/promote/publishNum/buy", this::publishBuy);
        server.route("api/promote/publishNum/log", this::publishLog);
        server.route("api/promote/safe", this::safe);
        server.route("api/promote/safe/ensure", this::ensure);
        server.route("api/promote/qrcode", r -> AuctionServer.ok(server.base + "api/promote/qrcode/img/"
                + r.param("type") + "_" + server.user(r).getString("userId") + ".png"));
        server.route("api/promote/qrcode/share", r -> AuctionServer.ok(server.base + "api/promote/qrcode/img/share_"
                + r.param("type") + "_" + r.param("goodsId") + "_" + r.param("productInstanceCode") + ".png"));
        server.route("api/promote/qrcode/img/", r -> qrPicture(r.path));
        server.route("api/promote/qrcode/bg/", r -> DetailsRoutes.picture("poster" + r.path.substring(r.path.lastIndexOf('/') + 1)));
        server.route("api/promote/day/list", this::dayList);
        server.route("api/promote/day/cancel", this::dayCancel);
        server.route("api/promote/day/info", this::dayInfo);
        server.route("api/promote/day/countdown", r -> AuctionServer.ok(promote.getJSONArray("dayCountdowns")));
        server.route("api/promote/day/apply", this::dayApply);
    }

    private static JSONArray trades(AuctionServer server) {
        JSONObject wallet = server.seed.getJSONObject("wallet");
        wallet.putIfAbsent("trades", new JSONArray());
        return wallet.getJSONArray("trades");
    }

    private static BigDecimal warrant(JSONObject user) {
        String warrant = user.getString("warrant");
        return warrant == null || warrant.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(warrant.trim());
    }

    private JSONObject store(JSONObject user) {
        JSONObject store = AuctionServer.find(server.table("stores"), "userId", user.getString("userId"));
        if (store == null) {
            throw new AuctionServer.Failure("请先开通店铺", null);
        }
        return store;
    }

    // ---- guarantee services ----

    private JSONArray enabled(JSONObject user) {
        JSONObject enabled = promote.getJSONObject("enabled");
        enabled.putIfAbsent(user.getString("userId"), new JSONArray());
        return enabled.getJSONArray(user.getString("userId"));
    }

    private JSONObject service(int code) {
        JSONObject s = AuctionServer.find(promote.getJSONArray("safeServices"), "serviceCode", code);
        if (s == null) {
            throw new AuctionServer.Failure("服务不存在", null);
        }
        return s;
    }

    private Object safe(AuctionServer.Request r) {
        JSONArray on = enabled(server.user(r));
        JSONArray out = new JSONArray();
        for (JSONObject s : HomeRoutes.rows(promote.getJSONArray("safeServices"))) {
            JSONObject row = (JSONObject) s.clone();
            row.put("enable", on.contains(s.getIntValue("serviceCode")) ? 1 : 0);
            out.add(row);
        }
        return AuctionServer.ok(out);
    }

    /** ensure false: whether the deposit covers the service (satisfy); true: turns it on, or bssCode 801 with the money missing. */
    private synchronized Object ensure(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        store(user);
        JSONObject s = service(HomeRoutes.intParam(r, "serviceCode", 0));
        BigDecimal need = new BigDecimal(s.getString("money"));
        BigDecimal missing = need.subtract(warrant(user));
        JSONObject data = new JSONObject();
        data.put("satisfy", missing.signum() <= 0);
        data.put("money", s.getString("money"));
        if ("true".equals(r.param("ensure"))) {
            if (missing.signum() > 0) {
                data.put("bssCode", "801");
                data.put("bssMessage", "店铺保证金不足，还需缴纳" + missing.toPlainString() + "元");
                data.put("money", missing.toPlainString());
            } else {
                JSONArray on = enabled(user);
                if (!on.contains(s.getIntValue("serviceCode"))) {
                    on.add(s.getIntValue("serviceCode"));
                }
                data.put("bssCode", "200");
            }
        }
        return AuctionServer.ok(data);
    }

    // ---- brand hall ----

    private JSONObject application(JSONObject user) {
        JSONObject brands = promote.getJSONObject("brands");
        if (!brands.containsKey(user.getString("userId"))) {
            JSONObject a = new JSONObject();
            a.put("status", BRAND_NONE);
            brands.put(user.getString("userId"), a);
        }
        return brands.getJSONObject(user.getString("userId"));
    }

    /** The conditions, each met or not for the user. */
    private JSONArray conditions(JSONObject user, JSONObject application) {
        JSONArray on = enabled(user);
        JSONObject store = AuctionServer.find(server.table("stores"), "userId", user.getString("userId"));
        JSONArray out = new JSONArray();
        for (JSONObject c : HomeRoutes.rows(promote.getJSONArray("brandConditions"))) {
            int code = c.getIntValue("serviceCode");
            JSONObject row = new JSONObject();
            row.put("title", c.getString("title"));
            row.put("serviceCode", code);
            boolean flag;
            String text;
            if (code == CATEGORY_CONDITION) {
                JSONObject category = AuctionServer.find(server.table("categories"), "id", application.getString("categoryId"));
                flag = category != null;
                text = flag ? category.getString("name") : "请选择经营类目";
            } else if (code == FUNDS_CONDITION) {
                flag = warrant(user).compareTo(new BigDecimal(c.getString("money"))) >= 0;
                text = flag ? "已满足" : "去缴纳";
            } else if (code == LEVEL_CONDITION) {
                flag = store != null && store.getIntValue("level") >= c.getIntValue("level");
                text = flag ? "已满足" : "未满足";
            } else {
                flag = on.contains(code);
                text = flag ? "已满足" : "去开通";
            }
            row.put("flag", flag);
            row.put("flagText", text);
            out.add(row);
        }
        return out;
    }

    private Object brand(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject a = application(user);
        JSONObject data = new JSONObject();
        data.put("status", a.getIntValue("status"));
        data.put("expireTime", a.getLongValue("expireTime"));
        data.put("rejectReason", a.getString("rejectReason"));
        data.put("conditionList", conditions(user, a));
        return AuctionServer.ok(data);
    }

    private synchronized Object brandApply(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        store(user);
        JSONObject a = application(user);
        int status = a.getIntValue("status");
        if (status != BRAND_NONE && status != BRAND_REFUSED) {
            throw new AuctionServer.Failure(status == BRAND_IN ? "已入驻品牌馆" : "入驻申请审核中", null);
        }
        for (JSONObject c : HomeRoutes.rows(conditions(user, a))) {
            if (!c.getBooleanValue("flag")) {
                throw new AuctionServer.Failure("未满足入驻条件：" + c.getString("title"), null);
            }
        }
        a.put("status", BRAND_APPLIED);
        a.put("rejectReason", null);
        return AuctionServer.envelope(true, "申请已提交", null);
    }

    private synchronized Object brandBusiness(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        if (AuctionServer.find(server.table("categories"), "id", r.param("categoryId")) == null) {
            throw new AuctionServer.Failure("类目不存在", null);
        }
        JSONObject a = application(user);
        if (a.getIntValue("status") == BRAND_IN) {
            throw new AuctionServer.Failure("已入驻品牌馆，不能修改类目", null);
        }
        a.put("categoryId", r.param("categoryId"));
        return AuctionServer.envelope(true, "类目已保存", null);
    }

    // ---- daily publish count ----

    /** The user's paid publish-count purchases not yet expired (all paid ones when all is true), newest first. */
    private static List<JSONObject> purchases(AuctionServer server, JSONObject user, boolean all) {
        long now = System.currentTimeMillis();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : HomeRoutes.rows(trades(server))) {
            if ("publishNum".equals(t.getString("scene")) && t.getBooleanValue("paid")
                    && user.getString("userId").equals(t.getString("userId")) && (all || expireTime(t) > now)) {
                out.add(t);
            }
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return out;
    }

    private static long expireTime(JSONObject trade) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(trade.getLongValue("createTime"));
        c.add(Calendar.YEAR, trade.getIntValue("yearNum"));
        return c.getTimeInMillis();
    }

    /** How many lots the user may publish a day: the base count and the purchases in force. */
    static int publishNum(AuctionServer server, JSONObject user) {
        int num = server.seed.getJSONObject("promote").getIntValue("publishBase");
        for (JSONObject t : purchases(server, user, false)) {
            num += t.getIntValue("publishNum");
        }
        return num;
    }

    private Object publishOffers(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject data = new JSONObject();
        data.put("publishNum", publishNum(server, user));
        data.put("costs", promote.getJSONArray("publishCosts"));
        return AuctionServer.ok(data);
    }

    /** Makes the unpaid trade for the offer (publishNum for yearNum years). */
    private synchronized Object publishBuy(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        store(user);
        JSONObject cost = AuctionServer.find(promote.getJSONArray("publishCosts"), "publishNum", r.param("publishNum"));
        JSONObject year = cost == null ? null : AuctionServer.find(cost.getJSONArray("years"), "yearNum", r.param("yearNum"));
        if (year == null) {
            throw new AuctionServer.Failure("没有这个套餐", null);
        }
        JSONObject trade = new JSONObject();
        trade.put("tradeNo", "PN" + System.currentTimeMillis() + server.random.nextInt(1000));
        trade.put("scene", "publishNum");
        trade.put("money", year.getString("payMoney"));
        trade.put("publishNum", cost.getIntValue("publishNum"));
        trade.put("yearNum", year.getIntValue("yearNum"));
        trade.put("yearText", year.getString("yearText"));
        trade.put("createTime", System.currentTimeMillis());
        return AuctionServer.ok(WalletRoutes.unpaid(server, user, trade));
    }

    private Object publishLog(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONArray out = new JSONArray();
        for (JSONObject t : HomeRoutes.page(purchases(server, user, true), r)) {
            JSONObject row = new JSONObject();
            row.put("buyTime", t.getLongValue("createTime"));
            row.put("expireTime", expireTime(t));
            row.put("changeName", t.getString("yearText") + "每天发拍+" + t.getIntValue("publishNum") + "次");
            out.add(row);
        }
        return AuctionServer.ok(out);
    }

    // ---- daily-auction entries ----

    private JSONObject ownEntry(JSONObject user, String productId) {
        JSONObject e = AuctionServer.find(promote.getJSONArray("days"), "productId", productId);
        if (e == null || !user.getString("userId").equals(e.getString("userId"))) {
            throw new AuctionServer.Failure("报名不存在", null);
        }
        return e;
    }

    private Object dayList(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : HomeRoutes.rows(promote.getJSONArray("days"))) {
            if (user.getString("userId").equals(e.getString("userId"))) {
                list.add(e);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        JSONArray out = new JSONArray();
        for (JSONObject e : HomeRoutes.page(list, r)) {
            JSONObject row = new JSONObject();
            for (String key : new String[]{"productId", "title", "markupRange", "topPrice", "createTime", "status", "rejectReason"}) {
                row.put(key, e.get(key));
            }
            row.put("firstPic", e.getJSONArray("images").isEmpty() ? "" : e.getJSONArray("images").getString(0));
            out.add(row);
        }
        return AuctionServer.ok(out);
    }

    private synchronized Object dayCancel(AuctionServer.Request r) {
        JSONObject e = ownEntry(server.user(r), r.param("productId"));
        if (!DAY_REVIEW.equals(e.getString("status"))) {
            throw new AuctionServer.Failure("只能撤销审核中的报名", null);
        }
        e.put("status", DAY_CANCELLED);
        return AuctionServer.envelope(true, "已撤销", null);
    }

    private Object dayInfo(AuctionServer.Request r) {
        JSONObject e = ownEntry(server.user(r), r.param("productId"));
        JSONObject data = (JSONObject) e.clone();
        data.remove("userId");
        JSONObject countdown = AuctionServer.find(promote.getJSONArray("dayCountdowns"), "countdown", e.getIntValue("countdown"));
        data.put("countdownText", countdown == null ? "" : countdown.getString("countdownText"));
        return AuctionServer.ok(data);
    }

    /**
     * Enters a lot for the daily auction, or changes the entry productId (save keeps its state, else
     * it goes back to review). The store deposit must cover dayDeposit (bssCode 801 otherwise).
     */
    private synchronized Object dayApply(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        store(user);
        JSONObject q = r.params;
        BigDecimal deposit = new BigDecimal(promote.getString("dayDeposit"));
        if (warrant(user).compareTo(deposit) < 0) {
            JSONObject data = new JSONObject();
            data.put("bssCode", "801");
            data.put("bssMessage", "店铺保证金" + deposit.toPlainString() + "元可以报名，请先缴纳保证金");
            return AuctionServer.ok(data);
        }
        String title = q.getString("title") == null ? "" : q.getString("title").trim();
        if (title.length() < 5 || title.length() > 10) {
            throw new AuctionServer.Failure("标题需5到10个字", null);
        }
        JSONArray images = q.getJSONArray("images");
        if (images == null || images.size() < 5) {
            throw new AuctionServer.Failure("图片不得小于6张", null);
        }
        if (AuctionServer.find(promote.getJSONArray("dayCountdowns"), "countdown", q.getString("countdown")) == null) {
            throw new AuctionServer.Failure("请设置竞拍时间", null);
        }
        BigDecimal markup = SellerRoutes.money(q.getString("markupRange"));
        BigDecimal market = SellerRoutes.money(q.getString("marketPrice"));
        BigDecimal top = SellerRoutes.money(q.getString("topPrice"));
        if (markup.signum() <= 0 || market.signum() <= 0 || top.signum() <= 0 || top.compareTo(market) >= 0) {
            throw new AuctionServer.Failure("请设置合理的加价幅度、市场价和封顶价", null);
        }
        JSONObject e;
        if (q.getIntValue("productId") > 0) {
            e = ownEntry(user, q.getString("productId"));
            if (!q.getBooleanValue("save")) {
                e.put("status", DAY_REVIEW);
                e.put("rejectReason", null);
            }
        } else {
            int id = 1;
            for (JSONObject other : HomeRoutes.rows(promote.getJSONArray("days"))) {
                id = Math.max(id, other.getIntValue("productId") + 1);
            }
            e = new JSONObject();
            e.put("productId", id);
            e.put("userId", user.getString("userId"));
            e.put("status", DAY_REVIEW);
            e.put("createTime", System.currentTimeMillis());
            promote.getJSONArray("days").add(e);
        }
        e.put("title", title);
        e.put("content", q.getString("content"));
        e.put("images", images);
        e.put("countdown", q.getIntValue("countdown"));
        e.put("startPrice", SellerRoutes.empty(q.getString("startPrice")) ? "1" : q.getString("startPrice"));
        e.put("markupRange", markup.toPlainString());
        e.put("marketPrice", market.toPlainString());
        e.put("topPrice", top.toPlainString());
        e.put("comment", q.getString("comment"));
        JSONObject data = new JSONObject();
        data.put("bssCode", "200");
        return AuctionServer.ok(data);
    }

    // ---- pictures ----

    /** A QR-code-like picture for the name: 25x25 modules drawn from its hash, with the three corner marks (not scannable). */
    private static byte[] qrPicture(String path) {
        Random bits = new Random(path.hashCode());
        int n = 25;
        int scale = 8;
        BufferedImage image = new BufferedImage((n + 2) * scale, (n + 2) * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < n + 2; y++) {
            for (int x = 0; x < n + 2; x++) {
                int mx = x - 1;
                int my = y - 1;
                boolean dark;
                if (mx < 0 || my < 0 || mx >= n || my >= n) {
                    dark = false;
                } else if (finder(mx, my) || finder(n - 1 - mx, my) || finder(mx, n - 1 - my)) {
                    int cx = mx < 8 ? mx : n - 1 - mx;
                    int cy = my < 8 ? my : n - 1 - my;
                    int ring = Math.max(Math.abs(cx - 3), Math.abs(cy - 3));
                    dark = ring != 2 && ring != 4;
                } else {
                    dark = bits.nextBoolean();
                }
                int rgb = dark ? Color.BLACK.getRGB() : Color.WHITE.getRGB();
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        image.setRGB(x * scale + dx, y * scale + dy, rgb);
                    }
                }
            }
        }
        return DetailsRoutes.png(image);
    }

    /** Whether the module is in the top-left corner mark's 8x8 square. */
    private static boolean finder(int x, int y) {
        return x < 8 && y < 8;
    }
}
