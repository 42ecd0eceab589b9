/*
 * Part of the backend stand-in: the wallet area's URLs. The money lives on the "users" rows
 * (balance, auctionCoinBalance, warrant = the deposit, balanceExempt, payPwd); the seed's "wallet"
 * object holds the pay passwords, the change categories, the change logs (balance, coin and
 * deposit), the trades paid and today's withdrawals. Paying by balance (api/pay/order, payType "2")
 * comes here from UserRoutes.
 */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps every wallet amount as a two-decimal string, either on the user row or in the seed's
 * wallet object: money reads it, and an empty or missing value reads as zero, while fmt writes it
 * back. The constructor adds any missing logs, trades, withdrawals and payPwds. Withdrawing,
 * taking out the deposit and paying by balance each check the amount inside a lock on the wallet
 * object. They also check the pay password, except for an exempt balance payment. Each adds rows
 * to one shared change log, where a new logId is one more than the highest already there.
 */
class WalletRoutes {

    private static final int WITHDRAW_TIMES = 3;
    private static final BigDecimal BALANCE_WITHDRAW_MAX = new BigDecimal("5000");
    private static final BigDecimal COIN_WITHDRAW_MAX = new BigDecimal("1000");
    /** Balance payments below this need no password once the user turned password-free paying on. */
    private static final String EXEMPT_LIMIT = "300";

    private final AuctionServer server;
    private final JSONObject wallet;

    WalletRoutes(AuctionServer server) {
        this.server = server;
        this.wallet = server.seed.getJSONObject("wallet");
        for (String key : new String[]{"logs", "trades", "withdrawals"}) {
            if (!wallet.containsKey(key)) {
                wallet.put(key, new JSONArray());
            }
        }
        if (!wallet.containsKey("payPwds")) {
            wallet.put("payPwds", new JSONObject());
        }
    }

    void register() {
        server.route("api/wallet/balance", this::balance);
        server.route("api/wallet/balance/category", r -> AuctionServer.ok(wallet.getJSONArray("balanceCategories")));
        server.route("api/wallet/balance/detail", r -> list(r, "balance"));
        server.route("api/wallet/balance/log", r -> entry(r, "balance"));
        server.route("api/wallet/balance/withdrawnum", r -> withdrawNum(r, "balance"));
        server.route("api/wallet/balance/exempt", this::exempt);
        server.route("api/wallet/withdraw", this::withdraw);
        server.route("api/wallet/coin", this::coin);
        server.route("api/wallet/coin/category", r -> AuctionServer.ok(wallet.getJSONArray("coinCategories")));
        server.route("api/wallet/coin/detail", r -> list(r, "coin"));
        server.route("api/wallet/coin/log", r -> entry(r, "coin"));
        server.route("api/wallet/coin/withdrawnum", r -> withdrawNum(r, "coin"));
        server.route("api/wallet/deposit", this::deposit);
        server.route("api/wallet/deposit/detail", r -> list(r, "deposit"));
        server.route("api/wallet/deposit/log", r -> entry(r, "deposit"));
        server.route("api/wallet/deposit/trade", this::depositTrade);
        server.route("api/wallet/deposit/withdraw", this::depositWithdraw);
        server.route("api/wallet/paypwd", this::setPayPwd);
        server.route("api/wallet/paypwd/reset", this::resetPayPwd);
        server.route("api/pay/check", this::payCheck);
    }

    /** The balance, and the money held in the user's orders as buyer (status 1 unpaid, 2 paid, 4 sent) and as seller. */
    private Object balance(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String userId = user.getString("userId");
        JSONObject data = new JSONObject();
        data.put("balance", fmt(money(user, "balance")));
        data.put("noPayMoney", fmt(orderMoney(userId, "buyerId", 1)));
        data.put("sendMoney", fmt(orderMoney(userId, "buyerId", 2)));
        data.put("receiveMoney", fmt(orderMoney(userId, "buyerId", 4)));
        data.put("freezeMoney", fmt(orderMoney(userId, "sellerId", 2).add(orderMoney(userId, "sellerId", 4))));
        return AuctionServer.ok(data);
    }

    private BigDecimal orderMoney(String userId, String role, int status) {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray orders = server.table("orders");
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (userId.equals(order.getString(role)) && order.getIntValue("status") == status) {
                sum = sum.add(money(order, "payment"));
            }
        }
        return sum;
    }

    /** The coins, with their income: in total and today's. */
    private Object coin(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String today = now().substring(0, 10);
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal expect = BigDecimal.ZERO;
        for (JSONObject log : logs(user, "coin")) {
            if (!log.getBooleanValue("flag")) {
                total = total.add(money(log, "changeNum"));
                if (log.getString("changeTime").startsWith(today)) {
                    expect = expect.add(money(log, "changeNum"));
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("auctionCoinBalance", fmt(money(user, "auctionCoinBalance")));
        data.put("expectIncome", fmt(expect));
        data.put("totalIncome", fmt(total));
        return AuctionServer.ok(data);
    }

    /** The deposit and what it allows; a paid deposit spares paying before bidding. */
    private Object deposit(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        BigDecimal warrant = money(user, "warrant");
        JSONObject data = new JSONObject();
        data.put("balance", fmt(warrant));
        data.put("permissionList", wallet.getJSONArray("depositPermissions"));
        data.put("prefixPayShow", warrant.signum() > 0);
        data.put("suffixPayShow", warrant.signum() == 0);
        return AuctionServer.ok(data);
    }

    /** One page of the user's changes of one kind, newest first, filtered by category, type and date. */
    private Object list(AuctionServer.Request r, String kind) {
        JSONObject user = server.user(r);
        String parentType = r.param("parentType");
        String changeType = r.param("changeType");
        String start = r.param("startTime");
        String end = r.param("endTime");
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> logs = logs(user, kind);
        for (int i = logs.size() - 1; i >= 0; i--) {
            JSONObject log = logs.get(i);
            String day = log.getString("changeTime").substring(0, 10);
            if (!empty(parentType) && !parentType.equals(log.getString("parentType"))
                    || !empty(changeType) && !changeType.equals(log.getString("changeType"))
                    || !empty(start) && day.compareTo(start) < 0
                    || !empty(end) && day.compareTo(end) > 0) {
                continue;
            }
            found.add(log);
        }
        return AuctionServer.ok(HomeRoutes.page(found, r));
    }

    private Object entry(AuctionServer.Request r, String kind) {
        JSONObject user = server.user(r);
        for (JSONObject log : logs(user, kind)) {
            if (log.getString("logId").equals(r.param("logId"))) {
                return AuctionServer.ok(log);
            }
        }
        throw new AuctionServer.Failure("记录不存在", null);
    }

    private Object withdrawNum(AuctionServer.Request r, String kind) {
        JSONObject user = server.user(r);
        JSONObject data = new JSONObject();
        data.put("maxMoney", fmt(kind.equals("coin") ? COIN_WITHDRAW_MAX : BALANCE_WITHDRAW_MAX));
        data.put("residueNum", WITHDRAW_TIMES - withdrawalsToday(user, kind));
        return AuctionServer.ok(data);
    }

    private int withdrawalsToday(JSONObject user, String kind) {
        String today = now().substring(0, 10);
        int count = 0;
        JSONArray withdrawals = wallet.getJSONArray("withdrawals");
        for (int i = 0; i < withdrawals.size(); i++) {
            JSONObject w = withdrawals.getJSONObject(i);
            if (w.getString("userId").equals(user.getString("userId")) && w.getString("kind").equals(kind)
                    && w.getString("day").equals(today)) {
                count++;
            }
        }
        return count;
    }

    /** Withdraws from the balance (type 1) or the coins (type 2) to WeChat, within today's count, the cap and what there is. */
    private Object withdraw(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        boolean coin = "2".equals(r.param("type"));
        String kind = coin ? "coin" : "balance";
        String field = coin ? "auctionCoinBalance" : "balance";
        synchronized (wallet) {
            checkPwd(user, r.param("payPwd"));
            BigDecimal money = amount(r.param("money"));
            if (withdrawalsToday(user, kind) >= WITHDRAW_TIMES) {
                throw new AuctionServer.Failure("当日提现次数已用完", null);
            }
            if (money.compareTo(coin ? COIN_WITHDRAW_MAX : BALANCE_WITHDRAW_MAX) > 0) {
                throw new AuctionServer.Failure("已超过每单笔提现的金额", null);
            }
            BigDecimal have = money(user, field);
            if (money.compareTo(have) > 0) {
                throw new AuctionServer.Failure("提现金额大于余额", null);
            }
            user.put(field, fmt(have.subtract(money)));
            JSONObject withdrawal = new JSONObject();
            withdrawal.put("userId", user.getString("userId"));
            withdrawal.put("kind", kind);
            withdrawal.put("day", now().substring(0, 10));
            wallet.getJSONArray("withdrawals").add(withdrawal);
            addLog(user, kind, 2, coin ? 21 : 22, coin ? "拍币提现" : "提现", money, true, "微信", "提现到微信零钱", newTradeNo("W"), -1, "");
        }
        return AuctionServer.envelope(true, "提现成功", null);
    }

    /** Turns password-free balance paying on (type 1) or off; answers the new setting, empty when off. */
    private Object exempt(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String value = "1".equals(r.param("type")) ? EXEMPT_LIMIT : "";
        user.put("balanceExempt", value);
        return AuctionServer.ok(value);
    }

    /** Makes the trade for paying money into the deposit; it is paid through api/pay/order. */
    private Object depositTrade(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        BigDecimal money = amount(r.param("money"));
        JSONObject trade = new JSONObject();
        trade.put("tradeNo", newTradeNo("D"));
        trade.put("scene", "deposit");
        trade.put("money", fmt(money));
        return AuctionServer.ok(unpaid(server, user, trade));
    }

    /**
     * Keeps the trade (tradeNo, scene, money and any more) as the user's, unpaid, in wallet.trades
     * until api/pay/order pays it; answers the pay order the app pays it by.
     */
    static JSONObject unpaid(AuctionServer server, JSONObject user, JSONObject trade) {
        trade.put("userId", user.getString("userId"));
        trade.put("paid", false);
        JSONObject wallet = server.seed.getJSONObject("wallet");
        synchronized (wallet) {
            wallet.getJSONArray("trades").add(trade);
        }
        JSONObject data = new JSONObject();
        data.put("tradeNo", trade.getString("tradeNo"));
        data.put("scene", trade.getString("scene"));
        data.put("money", trade.getString("money"));
        return data;
    }

    /** Takes money out of the deposit back into the balance. */
    private Object depositWithdraw(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        synchronized (wallet) {
            checkPwd(user, r.param("payPwd"));
            BigDecimal money = amount(r.param("money"));
            BigDecimal warrant = money(user, "warrant");
            if (money.compareTo(warrant) > 0) {
                throw new AuctionServer.Failure("提取金额大于保证金余额", null);
            }
            user.put("warrant", fmt(warrant.subtract(money)));
            user.put("balance", fmt(money(user, "balance").add(money)));
            String tradeNo = newTradeNo("W");
            addLog(user, "deposit", 2, 32, "提取保证金", money, true, "余额", "保证金退回余额", tradeNo, -1, "");
            addLog(user, "balance", 1, 13, "保证金退回", money, false, "保证金", "", tradeNo, -1, "");
        }
        return AuctionServer.envelope(true, "提取成功", null);
    }

    private Object setPayPwd(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String pwd = r.param("payPwd");
        checkNewPwd(pwd);
        synchronized (wallet) {
            if (wallet.getJSONObject("payPwds").containsKey(user.getString("userId"))) {
                throw new AuctionServer.Failure("已设置过支付密码", null);
            }
            wallet.getJSONObject("payPwds").put(user.getString("userId"), pwd);
            user.put("payPwd", true);
        }
        return AuctionServer.envelope(true, "支付密码设置成功", null);
    }

    /** Changes the pay password, proven by the old one or, when forgotten, by the bound phone. */
    private Object resetPayPwd(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String pwd = r.param("newPayPwd");
        checkNewPwd(pwd);
        synchronized (wallet) {
            if (r.param("phone") != null) {
                if (!r.param("phone").equals(user.getString("phone"))) {
                    throw new AuctionServer.Failure("手机号与绑定的手机号不一致", null);
                }
            } else {
                checkPwd(user, r.param("payPwd"));
            }
            wallet.getJSONObject("payPwds").put(user.getString("userId"), pwd);
            user.put("payPwd", true);
        }
        return AuctionServer.envelope(true, "支付密码修改成功", null);
    }

    /** Whether the trade was paid. */
    private Object payCheck(AuctionServer.Request r) {
        server.user(r);
        JSONObject trade = AuctionServer.find(wallet.getJSONArray("trades"), "tradeNo", r.param("tradeNo"));
        return AuctionServer.ok(trade != null && trade.getBooleanValue("paid"));
    }

    /**
     * Pays trades from the balance: scene "order" pays the orders of tradeNoList (status 1 becomes
     * 2), scene "deposit" raises the deposit, other scenes' trades are recorded paid in
     * wallet.trades for their areas to read.
     */
    static Object payByBalance(AuctionServer server, AuctionServer.Request r) {
        return new WalletRoutes(server).pay(r);
    }

    private Object pay(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String scene = String.valueOf(r.param("scene"));
        List<String> tradeNos = new ArrayList<>();
        if (scene.equals("order")) {
            JSONArray list = r.params.getJSONArray("tradeNoList");
            for (int i = 0; list != null && i < list.size(); i++) {
                tradeNos.add(list.getString(i));
            }
        } else if (r.param("tradeNo") != null) {
            tradeNos.add(r.param("tradeNo"));
        }
        if (tradeNos.isEmpty()) {
            throw new AuctionServer.Failure("没有要支付的订单", null);
        }
        synchronized (wallet) {
            JSONArray trades = wallet.getJSONArray("trades");
            JSONObject known = AuctionServer.find(trades, "tradeNo", tradeNos.get(0));
            BigDecimal money = known != null && tradeNos.size() == 1 ? money(known, "money") : amount(r.param("money"));
            for (String tradeNo : tradeNos) {
                JSONObject trade = AuctionServer.find(trades, "tradeNo", tradeNo);
                if (trade != null && trade.getBooleanValue("paid")) {
                    throw new AuctionServer.Failure("该订单已支付", null);
                }
            }
            boolean exempt = r.params.getBooleanValue("exempt") && !empty(user.getString("balanceExempt"))
                    && money.compareTo(new BigDecimal(EXEMPT_LIMIT)) < 0;
            if (!exempt) {
                checkPwd(user, r.param("payPwd"));
            }
            BigDecimal balance = money(user, "balance");
            if (money.compareTo(balance) > 0) {
                throw new AuctionServer.Failure("余额不足", null);
            }
            user.put("balance", fmt(balance.subtract(money)));
            for (String tradeNo : tradeNos) {
                JSONObject trade = AuctionServer.find(trades, "tradeNo", tradeNo);
                if (trade == null) {
                    trade = new JSONObject();
                    trade.put("tradeNo", tradeNo);
                    trade.put("scene", scene);
                    trade.put("money", fmt(money));
                    trade.put("userId", user.getString("userId"));
                    trades.add(trade);
                }
                trade.put("paid", true);
                trade.put("payType", "2");
            }
            if (scene.equals("order")) {
                JSONArray orders = server.table("orders");
                for (String tradeNo : tradeNos) {
                    JSONObject order = AuctionServer.find(orders, "orderCode", tradeNo);
                    if (order != null && order.getIntValue("status") == 1) {
                        order.put("status", 2);
                        order.put("payTime", System.currentTimeMillis());
                        // the order ships to the address the buyer paid with
                        JSONObject address = r.params.getJSONObject("extendContent");
                        for (String key : new String[]{"receiver", "receiverMobile", "receiverCode", "receiverAreaName"}) {
                            if (address != null && address.getString("receiver") != null) {
                                order.put(key, address.getString(key));
                            }
                        }
                    }
                }
                addLog(user, "balance", 2, 21, "支付订单", money, true, "余额", "", tradeNos.get(0), 1, tradeNos.get(0));
            } else if (scene.equals("deposit")) {
                user.put("warrant", fmt(money(user, "warrant").add(money)));
                addLog(user, "balance", 2, 23, "缴纳保证金", money, true, "余额", "", tradeNos.get(0), -1, "");
                addLog(user, "deposit", 1, 31, "缴纳保证金", money, false, "余额", "", tradeNos.get(0), -1, "");
            } else {
                addLog(user, "balance", 2, 21, "支付", money, true, "余额", "", tradeNos.get(0), -1, "");
            }
        }
        return AuctionServer.envelope(true, "支付成功", null);
    }

    private List<JSONObject> logs(JSONObject user, String kind) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray logs = wallet.getJSONArray("logs");
        for (int i = 0; i < logs.size(); i++) {
            JSONObject log = logs.getJSONObject(i);
            if (log.getString("userId").equals(user.getString("userId")) && log.getString("kind").equals(kind)) {
                found.add(log);
            }
        }
        return found;
    }

    /** Records one change; sourceCode is the order (skipType 1) or lot (skipType 2) it opens, -1 none. */
    private void addLog(JSONObject user, String kind, int parentType, int changeType, String name, BigDecimal money,
                        boolean out, String payTypeName, String comment, String tradeNo, int skipType, String sourceCode) {
        JSONArray logs = wallet.getJSONArray("logs");
        int logId = 1;
        for (int i = 0; i < logs.size(); i++) {
            logId = Math.max(logId, logs.getJSONObject(i).getIntValue("logId") + 1);
        }
        JSONObject log = new JSONObject();
        log.put("logId", logId);
        log.put("userId", user.getString("userId"));
        log.put("kind", kind);
        log.put("parentType", parentType);
        log.put("changeType", changeType);
        log.put("changeName", name);
        log.put("changeNum", fmt(money));
        log.put("flag", out);
        log.put("changeTime", now());
        log.put("payTypeName", payTypeName);
        log.put("comment", comment);
        log.put("tradeNo", tradeNo);
        log.put("skipType", skipType);
        log.put("skipTypeName", skipType == 1 ? "查看订单" : skipType == 2 ? "查看拍品" : "");
        log.put("sourceCode", sourceCode);
        logs.add(log);
    }

    private void checkPwd(JSONObject user, String pwd) {
        String stored = wallet.getJSONObject("payPwds").getString(user.getString("userId"));
        if (stored == null) {
            throw new AuctionServer.Failure("请先设置支付密码", null);
        }
        if (!stored.equals(pwd)) {
            throw new AuctionServer.Failure("支付密码错误", null);
        }
    }

    private static void checkNewPwd(String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new AuctionServer.Failure("支付密码须为6位数字", null);
        }
    }

    /** A positive amount of money from a parameter. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            if (money.signum() > 0) {
                return money;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // answered below
        }
        throw new AuctionServer.Failure("请输入正确的金额", null);
    }

    private static BigDecimal money(JSONObject row, String field) {
        String text = row.getString(field);
        return empty(text) ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private static String fmt(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String newTradeNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + server.newId();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
