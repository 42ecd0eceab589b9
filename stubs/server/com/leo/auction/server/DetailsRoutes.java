/* Part of the backend stand-in: a lot's details and bidding. Bids live in each product's "bids"
 * (highest first; userId, userAccountId, nickname, headImg, level, bidPrice, createTime). The
 * "details" seed object holds the bids made before the server's start, the deposits some lots ask
 * for and the lots' descriptions. Pictures and videos of the lots are made here (api/details/pic/,
 * api/details/video/). */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class DetailsRoutes {

    /** Seconds before the end within which a bid moves the end this far away. */
    private static final int DELAY_SECONDS = 300;

    private final AuctionServer server;
    private final JSONObject details;

    DetailsRoutes(AuctionServer server) {
        this.server = server;
        this.details = server.seed.getJSONObject("details");
        long now = System.currentTimeMillis();
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            String code = p.getString("productInstanceCode");
            if (p.getJSONArray("images") == null || p.getJSONArray("images").isEmpty()) {
                JSONArray images = new JSONArray();
                images.add(server.base + "api/details/pic/" + code + "_1.png");
                images.add(server.base + "api/details/pic/" + code + "_2.png");
                p.put("images", images);
            }
            if (p.getString("firstPic") == null || p.getString("firstPic").isEmpty()) {
                p.put("firstPic", p.getJSONArray("images").getString(0));
            }
            if (details.getJSONArray("videos").contains(code)) {
                p.putIfAbsent("video", server.base + "api/details/video/" + code + ".mp4");
            }
        }
        for (JSONObject bid : HomeRoutes.rows(details.getJSONArray("earlierBids"))) {
            JSONObject p = AuctionServer.find(server.table("products"), "productInstanceCode", bid.getString("code"));
            JSONObject row = (JSONObject) bid.clone();
            row.remove("code");
            row.remove("minutesAgo");
            row.put("createTime", now - bid.getLongValue("minutesAgo") * 60000L);
            p.getJSONArray("bids").add(row);
        }
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            p.getJSONArray("bids").sort((a, b) -> money(((JSONObject) b).getString("bidPrice")).compareTo(money(((JSONObject) a).getString("bidPrice"))));
        }
    }

    void register() {
        server.route("api/details/info", this::info);
        server.route("api/details/bids", this::bids);
        server.route("api/details/bid", this::bid);
        server.route("api/details/store/newest", this::storeNewest);
        server.route("api/details/collect", this::collect);
        server.route("api/details/down", this::down);
        server.route("api/details/pic/", r -> picture(r.path));
        server.route("api/details/video/", r -> video(r.path));
        server.route("web/product", r -> page(r, "拍品"));
        server.route("web/report", r -> page(r, "投诉拍品"));
    }

    /** One lot (by instance code, or goods id) as the details page reads it; a viewer's look is kept as a footprint. */
    private Object info(AuctionServer.Request r) {
        String code = r.param("productInstanceCode");
        JSONObject p = AuctionServer.find(server.table("products"), "productInstanceCode", code);
        if (p == null) {
            p = AuctionServer.find(server.table("products"), "goodsId", code);
        }
        if (p == null) {
            throw new AuctionServer.Failure("拍品不存在", null);
        }
        p.putIfAbsent("bids", new JSONArray());
        JSONObject viewer = viewer(r);
        JSONObject store = AuctionServer.find(server.table("stores"), "storeId", p.getString("storeId"));
        JSONObject seller = AuctionServer.find(server.table("users"), "userId", store.getString("userId"));
        JSONObject category = AuctionServer.find(server.table("categories"), "id", p.getIntValue("categoryId"));
        JSONObject home = server.seed.getJSONObject("home");
        code = p.getString("productInstanceCode");

        JSONObject d = new JSONObject();
        d.put("goodsId", p.getString("goodsId"));
        d.put("productInstanceId", p.getLongValue("productInstanceId"));
        d.put("productInstanceCode", code);
        d.put("title", p.getString("title"));
        String content = p.getString("content") != null ? p.getString("content") : details.getJSONObject("contents").getString(code);
        d.put("content", content == null ? "" : content);
        d.put("categoryId", p.getIntValue("categoryId"));
        d.put("categoryName", category == null ? "" : category.getString("name"));
        d.put("images", p.getJSONArray("images"));
        d.put("video", p.getString("video"));
        d.put("cutPic", p.getString("firstPic"));
        d.put("startPrice", plain(p.getString("startPrice")));
        d.put("currentPrice", plain(p.getString("price")));
        d.put("markupRange", plain(p.getString("markup")));
        d.put("status", p.getIntValue("status"));
        d.put("interceptTime", p.getLongValue("endTime"));
        d.put("delayTime", DELAY_SECONDS);
        d.put("distributeType", p.getIntValue("distributeType"));
        d.put("refund", p.getBooleanValue("refund"));
        d.put("refundFreightFlag", p.getBooleanValue("refundFreightFlag"));
        d.put("fakeCompensateFlag", p.getBooleanValue("fakeCompensateFlag"));
        d.put("subsidyProduct", home.getJSONObject("subsidy").containsKey(code));
        d.put("choice", home.getJSONArray("choice").contains(code));
        d.put("collect", viewer != null && collected(viewer, code) != null);
        d.put("follow", viewer != null && CategoryRoutes.follows(server, viewer.getString("userId"), seller));
        JSONArray attributes = new JSONArray();
        JSONObject attribute = new JSONObject();
        attribute.put("title", "分类");
        attribute.put("value", d.getString("categoryName"));
        attributes.add(attribute);
        d.put("attributes", attributes);
        d.put("bid", bidRows(p, 0, 5));

        JSONObject user = new JSONObject();
        user.put("id", CategoryRoutes.userNo(server, seller));
        user.put("userId", seller.getString("userId"));
        user.put("nickname", store.getString("name"));
        user.put("headImg", store.getString("headImg"));
        user.put("hxId", seller.getString("hxId"));
        user.put("rate", CategoryRoutes.rate(store));
        user.put("fansNum", store.getIntValue("fansNum"));
        user.put("personalSign", seller.getString("personalSign") == null ? "" : seller.getString("personalSign"));
        user.put("sellerLevel", store.getIntValue("level"));
        user.put("warrant", seller.getString("warrant") == null ? "0" : seller.getString("warrant"));
        user.put("dialogConnect", seller.getBooleanValue("dialogConnect"));
        d.put("productUser", user);

        if (viewer != null) {
            footprint(viewer, code);
        }
        return AuctionServer.ok(d);
    }

    /** A page of the lot's bids, highest first. */
    private Object bids(AuctionServer.Request r) {
        JSONObject p = product(r.param("productInstanceCode"));
        int size = HomeRoutes.intParam(r, "pageSize", 5);
        int from = Math.max(0, HomeRoutes.intParam(r, "pageNum", 1) - 1) * size;
        return AuctionServer.ok(bidRows(p, from, size));
    }

    /**
     * A bid: it must reach the lot's price when nobody has bid, else the leading bid plus the
     * markup. A lot asking for a deposit the bidder's deposit doesn't cover answers bssCode 105
     * with a deposit trade to pay (paid through api/pay/order, scene "deposit").
     */
    private synchronized Object bid(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject p = product(r.param("productInstanceCode"));
        JSONObject store = AuctionServer.find(server.table("stores"), "storeId", p.getString("storeId"));
        if (p.getIntValue("status") != 1 || p.getLongValue("endTime") < System.currentTimeMillis()) {
            throw new AuctionServer.Failure("拍卖已结束", null);
        }
        if (store.getString("userId").equals(user.getString("userId"))) {
            throw new AuctionServer.Failure("您无法对自己的拍品进行出价", null);
        }
        BigDecimal price;
        try {
            price = new BigDecimal(r.param("bidPrice"));
        } catch (RuntimeException e) {
            throw new AuctionServer.Failure("请输入正确的出价金额", null);
        }
        JSONArray bids = p.getJSONArray("bids");
        BigDecimal least = money(p.getString("price"));
        if (!bids.isEmpty()) {
            JSONObject top = bids.getJSONObject(0);
            if (top.getString("userId").equals(user.getString("userId"))) {
                throw new AuctionServer.Failure("您当前已领先出价", null);
            }
            least = money(top.getString("bidPrice")).add(money(p.getString("markup")));
        }
        if (price.compareTo(least) < 0) {
            throw new AuctionServer.Failure("出价不能低于￥" + plain(least.toPlainString()), null);
        }
        String deposit = details.getJSONObject("deposits").getString(p.getString("productInstanceCode"));
        BigDecimal warrant = money(user.getString("warrant"));
        if (deposit != null && warrant.compareTo(money(deposit)) < 0) {
            return AuctionServer.ok(depositTrade(user, money(deposit).subtract(warrant)));
        }
        long now = System.currentTimeMillis();
        JSONObject bid = new JSONObject();
        bid.put("userId", user.getString("userId"));
        bid.put("userAccountId", CategoryRoutes.userNo(server, user));
        bid.put("nickname", user.getString("nickname"));
        bid.put("headImg", user.getString("headImg"));
        bid.put("level", user.getIntValue("level"));
        bid.put("bidPrice", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        bid.put("createTime", now);
        bids.add(0, bid);
        p.put("price", bid.getString("bidPrice"));
        if (p.getLongValue("endTime") - now < DELAY_SECONDS * 1000L) {
            p.put("endTime", now + DELAY_SECONDS * 1000L);
        }
        JSONObject data = new JSONObject();
        data.put("bssCode", 0);
        return AuctionServer.ok(data);
    }

    /** The deposit trade of a bid, kept unpaid in wallet.trades until api/pay/order pays it. */
    private JSONObject depositTrade(JSONObject user, BigDecimal money) {
        JSONObject trade = new JSONObject();
        trade.put("tradeNo", "BZ" + System.currentTimeMillis() + server.random.nextInt(1000));
        trade.put("scene", "deposit");
        trade.put("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        JSONObject data = WalletRoutes.unpaid(server, user, trade);
        data.put("bssCode", 105);
        return data;
    }

    /** The seller's newest other lots on sale, as home list cards. */
    private Object storeNewest(AuctionServer.Request r) {
        JSONObject store = AuctionServer.find(server.table("stores"), "userId", r.param("userId"));
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            if (store != null && store.getString("storeId").equals(p.getString("storeId")) && p.getIntValue("status") == 1
                    && !p.getString("productInstanceCode").equals(r.param("productInstanceCode"))) {
                lots.add(p);
            }
        }
        HomeRoutes.sort(lots, 2);
        return AuctionServer.ok(HomeRoutes.items(server, lots.subList(0, Math.min(6, lots.size()))));
    }

    /** Type 1 collects the lot, 0 uncollects it (the following tab lists the collected lots). */
    private synchronized Object collect(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject p = AuctionServer.find(server.table("products"), "productInstanceId", r.param("productInstanceId"));
        if (p == null) {
            throw new AuctionServer.Failure("拍品不存在", null);
        }
        String code = p.getString("productInstanceCode");
        JSONObject existing = collected(user, code);
        JSONArray collects = server.seed.getJSONObject("category").getJSONArray("collects");
        if ("1".equals(r.param("type")) && existing == null) {
            JSONObject row = new JSONObject();
            row.put("userId", user.getString("userId"));
            row.put("code", code);
            collects.add(row);
        } else if ("0".equals(r.param("type")) && existing != null) {
            collects.remove(existing);
        }
        return AuctionServer.ok(null);
    }

    /** The seller takes an open lot off sale (status 64). */
    private synchronized Object down(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject p = product(r.param("productInstanceCode"));
        JSONObject store = AuctionServer.find(server.table("stores"), "storeId", p.getString("storeId"));
        if (!store.getString("userId").equals(user.getString("userId"))) {
            throw new AuctionServer.Failure("只能下架自己的拍品", null);
        }
        if (p.getIntValue("status") != 1) {
            throw new AuctionServer.Failure("拍品不在竞拍中", null);
        }
        p.put("status", 64);
        return AuctionServer.ok(null);
    }

    private JSONObject product(String code) {
        JSONObject p = AuctionServer.find(server.table("products"), "productInstanceCode", code);
        if (p == null) {
            throw new AuctionServer.Failure("拍品不存在", null);
        }
        p.putIfAbsent("bids", new JSONArray());
        return p;
    }

    /** The session's user, or null for a guest. */
    private JSONObject viewer(AuctionServer.Request r) {
        try {
            return server.user(r);
        } catch (AuctionServer.Failure e) {
            return null;
        }
    }

    private JSONObject collected(JSONObject user, String code) {
        for (JSONObject c : HomeRoutes.rows(server.seed.getJSONObject("category").getJSONArray("collects"))) {
            if (user.getString("userId").equals(c.getString("userId")) && code.equals(c.getString("code"))) {
                return c;
            }
        }
        return null;
    }

    /** Puts the lot first in the user's viewed lots. */
    private synchronized void footprint(JSONObject user, String code) {
        JSONArray footprints = server.seed.getJSONObject("category").getJSONArray("footprints");
        for (JSONObject f : HomeRoutes.rows(footprints)) {
            if (user.getString("userId").equals(f.getString("userId")) && code.equals(f.getString("code"))) {
                footprints.remove(f);
            }
        }
        JSONObject row = new JSONObject();
        row.put("userId", user.getString("userId"));
        row.put("code", code);
        footprints.add(0, row);
    }

    private static JSONArray bidRows(JSONObject p, int from, int size) {
        JSONArray bids = p.getJSONArray("bids");
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(bids.size(), from + size); i++) {
            JSONObject row = (JSONObject) bids.getJSONObject(i).clone();
            row.remove("userId");
            row.put("bidPrice", plain(row.getString("bidPrice")));
            out.add(row);
        }
        return out;
    }

    /** A price without trailing zeros ("260.00" gives "260"), as the app reads whole yuan. */
    static String plain(String price) {
        return money(price).stripTrailingZeros().toPlainString();
    }

    static BigDecimal money(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** A picture for any name: a square in a colour of its own, with the name's first letters. */
    static byte[] picture(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f)));
        g.fillRect(0, 0, 200, 200);
        g.setColor(Color.DARK_GRAY);
        g.drawString(name, 10, 100);
        g.dispose();
        return png(image);
    }

    /** The picture as PNG bytes. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A short MP4 file: its type box, then empty data. */
    private static byte[] video(String path) {
        byte[] out = new byte[4096];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, out, 0, head.length);
        return out;
    }

    private Object page(AuctionServer.Request r, String title) {
        JSONObject p = AuctionServer.find(server.table("products"), "productInstanceCode", r.param("productInstanceCode"));
        return "<html><body><h1>" + title + "</h1><p>" + (p == null ? "" : p.getString("title")) + "</p></body></html>";
    }
}
