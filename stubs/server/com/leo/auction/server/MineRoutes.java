/* Part of the backend stand-in: the mine area's URLs (the user's profile, addresses, feedback,
   fans, service accounts, real name, the super store) and the encrypted upload data (the files
   themselves are UploadRoutes'). */
package com.leo.auction.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class MineRoutes {

    private static final int PAGE_SIZE = 10;
    /** The app decrypts the upload data with DES keyed by the first 8 bytes of this. */
    private static final String DES_KEY = "YOUR_DES_KEY";
    private static final String DEFAULT = "00B";
    private static final String NORMAL = "00A";

    private final AuctionServer server;
    private final JSONObject mine;

    MineRoutes(AuctionServer server) {
        this.server = server;
        this.mine = server.seed.getJSONObject("mine");
        // the mine tab builds level picture URLs from the first common picture of each kind
        JSONObject common = server.seed.getJSONObject("common");
        String[][] pictures = {{"my_level_v_pic", "my_level_v_pic_"}, {"my_level_pic", "auction_level_hd_"},
                {"seller_level_pic", "seller_level_"}};
        for (String[] picture : pictures) {
            JSONArray list = common.getJSONArray(picture[0]);
            if (list != null && list.isEmpty()) {
                list.add(server.base + "files/level/" + picture[1] + "0.png");
            }
        }
        JSONArray users = server.table("users");
        for (int i = 0; i < users.size(); i++) {
            fill(users.getJSONObject(i));
        }
    }

    void register() {
        // the user as the mine tab reads it: missing balances and counts read as zero, the
        // addresses come from the address book
        server.route("api/user/info", r -> AuctionServer.ok(fill(server.user(r))));
        server.route("api/mine/address", this::address);
        server.route("api/mine/district", this::district);
        server.route("api/mine/address/parse", this::parseAddress);
        server.route("api/mine/headImg", r -> setField(r, "headImg", "头像修改成功"));
        server.route("api/mine/sign", r -> setField(r, "personalSign", "签名修改成功"));
        server.route("api/mine/nickname", this::nickname);
        server.route("api/mine/phone", this::phone);
        server.route("api/mine/realName", this::realName);
        server.route("api/mine/logout", r -> {
            if (r.token != null) {
                server.sessions.remove(r.token);
            }
            return AuctionServer.ok(null);
        });
        server.route("api/mine/advice", this::advice);
        server.route("api/mine/fans/count", this::fansCount);
        server.route("api/mine/fans", this::fans);
        server.route("api/mine/service", r -> AuctionServer.ok(HomeRoutes.page(mine.getJSONArray("services"), r, PAGE_SIZE)));
        server.route("api/mine/superStore", this::superStore);
        server.route("api/upload/token", this::ossToken);
    }

    private JSONObject fill(JSONObject user) {
        for (String key : new String[]{"balance", "warrant", "subsidyMoney"}) {
            user.putIfAbsent(key, "0.00");
        }
        user.putIfAbsent("auctionCoinBalance", "0");
        // the order counts by state (to pay, to ship, shipped, after-sale) as buyer and as seller
        String[] nums = {"noPayNum", "sendNum", "receiveNum", "serviceNum"};
        int[] states = {1, 2, 4, 64};
        String[][] sides = {{"buyerOrderCount", "buyerId"}, {"sellerOrderCount", "sellerId"}};
        JSONArray orders = server.table("orders");
        for (String[] side : sides) {
            JSONObject count = new JSONObject();
            for (int k = 0; k < nums.length; k++) {
                int n = 0;
                for (int i = 0; i < orders.size(); i++) {
                    JSONObject o = orders.getJSONObject(i);
                    n += user.getString("userId").equals(o.getString(side[1])) && o.getIntValue("status") == states[k] ? 1 : 0;
                }
                count.put(nums[k], n);
            }
            user.put(side[0], count);
        }
        // fees paid by balance (the wallet's trades): opening the store, a pending rename
        JSONObject wallet = server.seed.getJSONObject("wallet");
        JSONArray trades = wallet == null ? null : wallet.getJSONArray("trades");
        JSONArray renames = mine.getJSONArray("renames");
        for (int i = 0; trades != null && i < trades.size(); i++) {
            JSONObject trade = trades.getJSONObject(i);
            if (trade.getBooleanValue("paid") && user.getString("userId").equals(trade.getString("userId"))) {
                if ("openStore".equals(trade.getString("scene"))) {
                    user.put("storeEnable", true);
                }
                JSONObject rename = AuctionServer.find(renames, "tradeNo", trade.getString("tradeNo"));
                if (rename != null) {
                    user.put("nickname", rename.getString("nickname"));
                    renames.remove(rename);
                }
            }
        }
        JSONObject address = new JSONObject();
        address.put("shipAddress", shortAddress(user, "0"));
        address.put("returnAddress", shortAddress(user, "1"));
        user.put("address", address);
        return user;
    }

    // The default address of the type (or the first one) as {"address": "province city ... detail"}.
    private JSONObject shortAddress(JSONObject user, String type) {
        JSONObject found = null;
        for (JSONObject a : addresses(user, type, "")) {
            if (found == null || DEFAULT.equals(a.getString("status"))) {
                found = a;
            }
        }
        JSONObject out = new JSONObject();
        if (found != null) {
            out.put("address", found.getString("addr1Name") + found.getString("addr2Name")
                    + found.getString("addr3Name") + found.getString("address"));
        }
        return out;
    }

    private List<JSONObject> addresses(JSONObject user, String type, String status) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = mine.getJSONArray("addresses");
        for (int i = 0; i < all.size(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (a.getString("userAccountId").equals(user.getString("userId")) && a.getString("type").equals(type)
                    && (status == null || status.isEmpty() || status.equals(a.getString("status")))) {
                list.add(a);
            }
        }
        return list;
    }

    /** GET lists, POST adds, PUT changes, DELETE removes one of the user's addresses. */
    private Object address(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONArray all = mine.getJSONArray("addresses");
        synchronized (all) {
            if (r.method.equals("GET")) {
                List<JSONObject> list = addresses(user, type(r), r.param("status"));
                list.sort((a, b) -> Boolean.compare(DEFAULT.equals(b.getString("status")), DEFAULT.equals(a.getString("status"))));
                return AuctionServer.ok(HomeRoutes.page(list, r, PAGE_SIZE));
            }
            if (r.method.equals("DELETE")) {
                JSONObject a = own(user, r.param("id"));
                all.remove(a);
                return AuctionServer.ok(null);
            }
            JSONObject a = r.method.equals("PUT") ? own(user, r.param("id")) : new JSONObject();
            for (String key : new String[]{"linkman", "phone", "address"}) {
                if (r.param(key) == null || r.param(key).trim().isEmpty()) {
                    throw new AuctionServer.Failure("请填写完整的收货信息", null);
                }
            }
            for (String key : new String[]{"linkman", "phone", "address", "code", "addr1", "addr2", "addr3"}) {
                a.put(key, r.param(key) == null ? "" : r.param(key));
            }
            for (int level = 1; level <= 3; level++) {
                JSONObject region = AuctionServer.find(mine.getJSONArray("districts"), "id", a.getString("addr" + level));
                a.put("addr" + level + "Name", region == null ? "" : region.getString("name"));
            }
            a.put("type", type(r));
            a.put("userAccountId", user.getString("userId"));
            if ("1".equals(r.param("isDefault"))) {
                for (JSONObject other : addresses(user, type(r), "")) {
                    other.put("status", NORMAL);
                }
                a.put("status", DEFAULT);
            } else {
                a.put("status", NORMAL);
            }
            if (!a.containsKey("id")) {
                a.put("id", server.newId());
                all.add(a);
            }
            return AuctionServer.ok(null);
        }
    }

    private static String type(AuctionServer.Request r) {
        return r.param("type") == null ? "0" : r.param("type");
    }

    private JSONObject own(JSONObject user, String id) {
        JSONObject a = AuctionServer.find(mine.getJSONArray("addresses"), "id", id);
        if (a == null || !a.getString("userAccountId").equals(user.getString("userId"))) {
            throw new AuctionServer.Failure("地址不存在", null);
        }
        return a;
    }

    /** The regions of a level; below the provinces only those under parentId. */
    private Object district(AuctionServer.Request r) {
        String level = r.param("level") == null ? "1" : r.param("level");
        JSONArray out = new JSONArray();
        JSONArray all = mine.getJSONArray("districts");
        for (int i = 0; i < all.size(); i++) {
            JSONObject d = all.getJSONObject(i);
            if (d.getString("level").equals(level) && (level.equals("1") || d.getString("parentId").equals(r.param("parentId")))) {
                out.add(d);
            }
        }
        return AuctionServer.ok(out);
    }

    /** Finds the mobile, the regions (by name, each under the one before), the name and the detail. */
    private Object parseAddress(AuctionServer.Request r) {
        String text = r.param("text") == null ? "" : r.param("text");
        Matcher m = Pattern.compile("1[3-9]\\d{9}").matcher(text);
        String mobile = m.find() ? m.group() : "";
        String rest = mobile.isEmpty() ? text : text.replace(mobile, " ");
        JSONObject result = new JSONObject();
        result.put("mobile", mobile);
        String parent = "";
        int start = -1;
        int end = 0;
        String[][] keys = {{"provinceId", "provinceName"}, {"cityId", "cityName"}, {"countyId", "countyName"}};
        for (int level = 1; level <= 3; level++) {
            JSONArray all = mine.getJSONArray("districts");
            for (int i = 0; i < all.size(); i++) {
                JSONObject d = all.getJSONObject(i);
                if (!d.getString("level").equals(String.valueOf(level)) || (level > 1 && !d.getString("parentId").equals(parent))) {
                    continue;
                }
                String name = d.getString("name");
                int at = rest.indexOf(name, end);
                if (at < 0 && level > 1 && rest.indexOf(name) >= 0) {
                    at = end - name.length(); // e.g. 北京市 as both province and city
                }
                if (at >= 0) {
                    result.put(keys[level - 1][0], d.getString("id"));
                    result.put(keys[level - 1][1], name);
                    parent = d.getString("id");
                    start = start < 0 ? at : start;
                    end = Math.max(end, at + name.length());
                    break;
                }
            }
        }
        if (start < 0) {
            throw new AuctionServer.Failure("未能识别地址，请手动填写", null);
        }
        String name = rest.substring(0, start).replaceAll("[\\s,，:：]|收货人|姓名|电话|手机", "");
        String detail = rest.substring(end).trim();
        if (name.isEmpty()) {
            String[] words = detail.split("[\\s,，]+");
            name = words[words.length - 1];
            detail = detail.substring(0, detail.lastIndexOf(name)).trim();
        }
        result.put("name", name);
        result.put("detail", detail.replaceAll("[\\s,，]+$", ""));
        JSONArray data = new JSONArray();
        data.add(result);
        return AuctionServer.ok(data);
    }

    private Object setField(AuctionServer.Request r, String key, String message) {
        JSONObject user = server.user(r);
        String value = r.param(key);
        if (value == null || value.trim().isEmpty()) {
            throw new AuctionServer.Failure("内容不能为空", null);
        }
        user.put(key, value);
        JSONObject body = AuctionServer.ok(null);
        body.getJSONObject("result").put("message", message);
        return body;
    }

    /** A verified store pays a fee to rename (code 701 with the fee order); others rename at once. */
    private Object nickname(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        if (user.getBooleanValue("storeEnable") && user.getString("username") != null && !user.getString("username").isEmpty()) {
            JSONObject fee = new JSONObject();
            fee.put("money", "10.00");
            fee.put("tradeNo", "RN" + server.newId());
            fee.put("scene", "rename");
            // the name changes once the fee is paid (see fill)
            JSONObject rename = new JSONObject();
            rename.put("tradeNo", fee.getString("tradeNo"));
            rename.put("nickname", r.param("nickname"));
            mine.getJSONArray("renames").add(rename);
            JSONObject body = AuctionServer.envelope(false, "修改店铺名字需要支付认证费用", "701");
            body.put("data", fee);
            return body;
        }
        return setField(r, "nickname", "昵称修改成功");
    }

    private boolean codeValid(String phone, String code) {
        JSONObject test = AuctionServer.find(server.table("testAccounts"), "phone", phone);
        return code != null && (code.equals(server.loginCode(phone)) || test != null && code.equals(test.getString("code")));
    }

    private Object phone(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String phone = r.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new AuctionServer.Failure("请输入正确的手机号码", null);
        }
        if (!codeValid(phone, r.param("code"))) {
            throw new AuctionServer.Failure("验证码错误", null);
        }
        JSONObject other = AuctionServer.find(server.table("users"), "phone", phone);
        if (other != null && other != user) {
            throw new AuctionServer.Failure("该手机号已被使用", null);
        }
        user.put("phone", phone);
        return AuctionServer.ok(null);
    }

    /**
     * Records the real name and ID number (and the phone, with its code, for users without one);
     * the user becomes a supplier, with a store under the shop name when it has none.
     */
    private Object realName(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String username = r.param("username");
        String idCard = r.param("idCard");
        String shopName = r.param("shopName");
        if (username == null || username.trim().isEmpty()) {
            throw new AuctionServer.Failure("请输入正确的名字", null);
        }
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            throw new AuctionServer.Failure("请输入正确的身份证号", null);
        }
        if (shopName == null || shopName.isEmpty() || shopName.length() > 6) {
            throw new AuctionServer.Failure("店铺昵称最多6个字哦", null);
        }
        String phone = r.param("phone");
        if (phone != null && !phone.isEmpty()) {
            if (!codeValid(phone, r.param("code"))) {
                throw new AuctionServer.Failure("验证码错误", null);
            }
            user.put("phone", phone);
        } else if (user.getString("phone") == null || user.getString("phone").isEmpty()) {
            throw new AuctionServer.Failure("请输入手机号", null);
        }
        user.put("username", username.trim());
        user.put("idCard", idCard);
        user.put("shopName", shopName);
        user.put("supplier", true);
        JSONArray stores = server.table("stores");
        synchronized (stores) {
            if (AuctionServer.find(stores, "userId", user.getString("userId")) == null) {
                JSONObject store = new JSONObject();
                store.put("storeId", "s" + server.newId());
                store.put("userId", user.getString("userId"));
                store.put("shopUri", user.getString("userId"));
                store.put("name", shopName);
                store.put("headImg", "");
                store.put("level", 1);
                store.put("fansNum", 0);
                store.put("goodRate", "100%");
                stores.add(store);
            }
        }
        return AuctionServer.ok(null);
    }

    private Object advice(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new AuctionServer.Failure("请输入内容", null);
        }
        JSONObject advice = new JSONObject();
        advice.put("id", server.newId());
        advice.put("userId", user.getString("userId"));
        advice.put("content", content);
        advice.put("phone", r.param("phone"));
        advice.put("type", r.params.getIntValue("type"));
        advice.put("images", r.params.getJSONArray("images") == null ? new JSONArray() : r.params.getJSONArray("images"));
        advice.put("time", System.currentTimeMillis());
        JSONArray advices = mine.getJSONArray("advices");
        synchronized (advices) {
            advices.add(advice);
        }
        JSONObject body = AuctionServer.ok(null);
        body.getJSONObject("result").put("message", "提交成功，感谢您的反馈");
        return body;
    }

    private List<JSONObject> fansOf(JSONObject user, int type, boolean supplier, String keyword) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = mine.getJSONArray("fans");
        for (int i = 0; i < all.size(); i++) {
            JSONObject f = all.getJSONObject(i);
            if (f.getString("ownerId").equals(user.getString("userId")) && f.getIntValue("type") == type
                    && (!supplier || f.getBooleanValue("supplier"))
                    && (keyword == null || f.getJSONObject("user").getString("nickname").contains(keyword))) {
                list.add(f);
            }
        }
        return list;
    }

    private Object fansCount(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject data = new JSONObject();
        data.put("exclusiveFansNum", fansOf(user, 1, false, null).size());
        data.put("exclusiveSupplierFansNum", fansOf(user, 1, true, null).size());
        data.put("auctionFansNum", fansOf(user, 2, false, null).size());
        return AuctionServer.ok(data);
    }

    /** A page of fans of a type (1 exclusive, 2 auction), suppliers only when asked, by nickname. */
    private Object fans(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        int type = r.param("type") == null ? 1 : Integer.parseInt(r.param("type"));
        List<JSONObject> list = fansOf(user, type, "true".equals(r.param("supplier")), r.param("keyword"));
        // "follow": the user follows the fan back (the following area's follows, by numeric id)
        JSONArray follows = server.seed.getJSONObject("category").getJSONArray("follows");
        JSONArray out = new JSONArray();
        for (JSONObject fan : list) {
            JSONObject row = (JSONObject) fan.clone();
            boolean follow = false;
            for (int i = 0; follows != null && i < follows.size(); i++) {
                JSONObject f = follows.getJSONObject(i);
                follow |= user.getString("userId").equals(f.getString("follower"))
                        && f.getIntValue("seller") == fan.getJSONObject("user").getIntValue("id");
            }
            row.put("follow", follow);
            out.add(row);
        }
        return AuctionServer.ok(HomeRoutes.page(out, r, PAGE_SIZE));
    }

    /**
     * The goods of the super store (every stored goods), page by page; a categoryId (with its
     * sub-categories), a price range and a count (stock) range narrow them.
     */
    private Object superStore(AuctionServer.Request r) {
        server.user(r);
        int categoryId = HomeRoutes.intParam(r, "categoryId", -1);
        JSONArray out = new JSONArray();
        JSONArray products = server.table("products");
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            String stock = p.getString("stock") == null ? "1" : p.getString("stock");
            if (categoryId != -1 && !HomeRoutes.inCategory(server, p, categoryId)
                    || !within(p.getString("startPrice"), r.param("minPrice"), r.param("maxPrice"))
                    || !within(stock, r.param("minNum"), r.param("maxNum"))) {
                continue;
            }
            JSONObject goods = new JSONObject();
            goods.put("goodsId", p.getString("goodsId"));
            goods.put("title", p.getString("title"));
            goods.put("firstPic", p.getString("firstPic"));
            goods.put("price", p.getString("startPrice"));
            out.add(goods);
        }
        return AuctionServer.ok(HomeRoutes.page(out, r, PAGE_SIZE));
    }

    /** Whether the value is at least min and at most max; a blank bound is none. */
    private static boolean within(String value, String min, String max) {
        BigDecimal v = new BigDecimal(value);
        return (min == null || min.isEmpty() || v.compareTo(new BigDecimal(min)) >= 0)
                && (max == null || max.isEmpty() || v.compareTo(new BigDecimal(max)) <= 0);
    }

    /** The upload data ({"domain": the storage URL}) DES-encrypted as the app expects. */
    private Object ossToken(AuctionServer.Request r) {
        server.user(r);
        JSONObject plain = new JSONObject();
        plain.put("domain", server.base + "files");
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            byte[] key = Arrays.copyOf(DES_KEY.getBytes(StandardCharsets.UTF_8), 8);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            byte[] sealed = cipher.doFinal(JSON.toJSONString(plain).getBytes(StandardCharsets.UTF_8));
            JSONObject data = new JSONObject();
            data.put("encryptedData", Base64.getEncoder().encodeToString(sealed));
            return AuctionServer.ok(data);
        } catch (Exception e) {
            throw new AuctionServer.Failure("oss数据生成失败", null);
        }
    }
}
