/* Part of the backend stand-in: start-up info, login by phone code, the user, logs and pages. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves start-up data, login and pay orders from in-memory maps: api/sms/code spends a captcha
 * page's one-use token and stores a six-digit code, and phone login takes that code or a test
 * account's, finds or adds the user and sets a fresh session token as a cookie.
 */
class UserRoutes {

    private final AuctionServer server;
    /** phone -> the last login code the server made for it (no SMS is sent). */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** captcha tokens handed out by the captcha page and not used yet. */
    private final Map<String, Boolean> captchas = new ConcurrentHashMap<>();
    private final JSONArray actionLog = new JSONArray();

    UserRoutes(AuctionServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/common/info", r -> AuctionServer.ok(server.seed.getJSONObject("common")));
        server.route("api/user/info", r -> AuctionServer.ok(server.user(r)));
        server.route("api/action/log", this::actionLog);
        server.route("api/sms/code", this::smsCode);
        server.route("api/user/login/phone", this::phoneLogin);
        server.route("api/protocol", r -> AuctionServer.ok(server.base + "web/protocol?type=" + r.param("type")));
        server.route("web/protocol", r -> "<html><body><h1>协议 " + r.param("type") + "</h1></body></html>");
        server.route("web/captcha", this::captchaPage);
        server.route("api/pay/order", this::payOrder);
    }

    private Object actionLog(AuctionServer.Request r) {
        synchronized (actionLog) {
            actionLog.add(r.params);
        }
        return AuctionServer.ok(null);
    }

    /** A page whose one link hands a fresh captcha answer back to the app. */
    private Object captchaPage(AuctionServer.Request r) {
        String token = server.newId();
        captchas.put(token, true);
        String data = "{\"sessionId\":\"" + server.newId() + "\",\"token\":\"" + token + "\",\"scene\":\"login\",\"sign\":\"" + server.newId() + "\"}";
        return "<html><body><a id=\"ok\" href='protocol://android?code=hdyz&data=" + data + "'>验证</a></body></html>";
    }

    private Object smsCode(AuctionServer.Request r) {
        String phone = r.param("number");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new AuctionServer.Failure("请输入正确的手机号码", null);
        }
        if (r.param("token") == null || captchas.remove(r.param("token")) == null) {
            throw new AuctionServer.Failure("请先完成验证", null);
        }
        codes.put(phone, String.format("%06d", server.random.nextInt(1000000)));
        return AuctionServer.ok(null);
    }

    private Object phoneLogin(AuctionServer.Request r) {
        String phone = r.param("number");
        String code = r.param("code");
        JSONObject test = AuctionServer.find(server.table("testAccounts"), "phone", phone);
        boolean valid = code != null && (code.equals(codes.get(phone)) || test != null && code.equals(test.getString("code")));
        if (!valid) {
            throw new AuctionServer.Failure("验证码错误", null);
        }
        codes.remove(phone);
        JSONArray users = server.table("users");
        JSONObject user = AuctionServer.find(users, "phone", phone);
        if (user == null) {
            user = new JSONObject();
            user.put("userId", server.newId());
            user.put("hxId", "hx" + phone);
            user.put("phone", phone);
            user.put("nickname", "用户" + phone.substring(7));
            user.put("balance", "0.00");
            users.add(user);
            CategoryRoutes.userNo(server, user);
        }
        String token = server.newId();
        server.sessions.put(token, user.getString("userId"));
        r.setCookies.put("X-Access-Token", token);
        JSONObject data = new JSONObject();
        data.put("user", user);
        data.put("token", token);
        return AuctionServer.ok(data);
    }

    /** WeChat pay: makes the prepay order; it stays unpaid until WeChat confirms it. Balance pay is WalletRoutes'. */
    private Object payOrder(AuctionServer.Request r) {
        server.user(r);
        if ("2".equals(r.param("payType"))) {
            return WalletRoutes.payByBalance(server, r);
        }
        if (!"1".equals(r.param("payType"))) {
            throw new AuctionServer.Failure("不支持的支付方式", null);
        }
        // WeChat Pay issues the prepay id and signs with the merchant's key; here both are made
        // up, and the sign is only a hash of two generated ids.
        JSONObject wx = new JSONObject();
        wx.put("tradeNo", r.param("tradeNoList"));
        wx.put("mchId", server.seed.getJSONObject("common").getString("mchId"));
        wx.put("prepayId", "wx" + server.newId());
        wx.put("package", "Sign=WXPay");
        wx.put("nonceStr", server.newId());
        wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("paySign", Integer.toHexString((wx.getString("prepayId") + wx.getString("nonceStr")).hashCode()));
        JSONObject data = new JSONObject();
        data.put("wx", wx);
        return AuctionServer.ok(data);
    }
}
