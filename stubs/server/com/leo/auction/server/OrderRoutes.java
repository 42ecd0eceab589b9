/* Part of the backend stand-in: the order area's URLs. Orders live in the core "orders" table
 * (buyerId, sellerId, goodsId, status, money, address, shipping, refund ...); the "order" seed
 * object holds the time rules and the express companies. Status bits: 1 to pay, 2 to ship, 4
 * shipped, 8 received, 16 closed, 32 rated, 64 after-sale, 128 refunded. Refund status: 1 asked,
 * 2 return agreed, 4 returned, 8 refunded, 16 refused, 32 withdrawn, 64 customer service. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderRoutes {

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private final AuctionServer server;
    private final JSONObject config;
    private final JSONObject rules;

    OrderRoutes(AuctionServer server) {
        this.server = server;
        this.config = server.seed.getJSONObject("order");
        this.rules = config.getJSONObject("rules");
        // The seed rows carry no times: they are set here around the server's start.
        long now = System.currentTimeMillis();
        for (JSONObject o : orders()) {
            int status = o.getIntValue("status");
            o.putIfAbsent("createTime", now - 2 * DAY);
            o.putIfAbsent("productTime", o.getLongValue("createTime") - 3 * DAY);
            o.putIfAbsent("expire", status == 1 ? now + rules.getLongValue("payMinute") * MINUTE : 0L);
            o.putIfAbsent("paymentTime", status > 1 ? now - 2 * DAY + 10 * MINUTE : 0L);
            o.putIfAbsent("consignTime", status >= 4 ? String.valueOf(now - DAY - 20 * 60 * MINUTE) : "");
            if (status >= 8) {
                o.putIfAbsent("takeTime", now - 3 * 60 * MINUTE);
            }
        }
        sweep();
    }

    void register() {
        on("api/order/list", this::list);
        on("api/order/details", r -> AuctionServer.ok(view(order(r), server.user(r))));
        on("api/order/like", this::like);
        on("api/order/delay/pay", this::delayPay);
        on("api/order/delay/send", this::delaySend);
        on("api/order/delay/take", this::delayTake);
        on("api/order/face", this::faceTrade);
        on("api/order/remind", this::remind);
        on("api/order/address", this::address);
        on("api/order/send", this::send);
        on("api/order/express/update", this::expressUpdate);
        on("api/order/express/list", r -> AuctionServer.ok(config.getJSONArray("expressCompanies")));
        on("api/order/express/track", this::track);
        on("api/order/take", this::take);
        on("api/order/shortcut", this::shortcut);
        on("api/order/evaluate", this::evaluate);
        on("api/order/evaluate/info", this::evaluation);
        on("api/order/refund", this::refund);
        on("api/order/refund/cancel", this::refundCancel);
        on("api/order/refund/intervene", this::intervene);
        on("api/order/refund/audit", this::audit);
        on("api/order/refund/take", this::refundTake);
        on("api/order/refund/history", r -> {
            JSONObject data = new JSONObject();
            data.put("cycles", cycles(order(r)));
            return AuctionServer.ok(data);
        });
        on("api/order/fake", this::fake);
        on("api/order/loss", this::loss);
    }

    /** Every order URL runs one at a time, after closing the orders whose time to pay ran out. */
    private void on(String path, AuctionServer.Handler handler) {
        server.route(path, r -> {
            synchronized (this) {
                sweep();
                Object answer = handler.handle(r);
                countOrders();
                return answer;
            }
        });
    }

    private List<JSONObject> orders() {
        JSONArray table = server.table("orders");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table.size(); i++) {
            rows.add(table.getJSONObject(i));
        }
        return rows;
    }

    /**
     * Closes the orders whose time to pay ran out, and completes the ones paid on the pay URL
     * (WalletRoutes), which only moves them to status 2 with a payTime: they get their payment
     * time and, lacking an address, the buyer's default shipping address.
     */
    private void sweep() {
        long now = System.currentTimeMillis();
        for (JSONObject o : orders()) {
            int status = o.getIntValue("status");
            if (status == 1 && o.getLongValue("expire") < now) {
                o.put("status", 16);
            }
            if (status > 1 && status != 16 && o.getLongValue("paymentTime") == 0) {
                o.put("paymentTime", o.containsKey("payTime") ? o.getLongValue("payTime") : now);
            }
            if (status == 2 && o.getString("receiver") == null) {
                JSONObject a = address(o.getString("buyerId"), "0");
                if (a != null) {
                    o.put("receiver", a.getString("linkman"));
                    o.put("receiverMobile", a.getString("phone"));
                    o.put("receiverCode", a.getString("code"));
                    o.put("receiverAreaName", areaName(a));
                }
            }
        }
    }

    /** Keeps each user's order counts (shown on the mine tab) in step with the orders. */
    private void countOrders() {
        JSONArray users = server.table("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            user.put("buyerOrderCount", count(user.getString("userId"), "buyerId"));
            user.put("sellerOrderCount", count(user.getString("userId"), "sellerId"));
        }
    }

    private JSONObject count(String userId, String side) {
        int[] n = new int[4];
        int[] bits = {1, 2, 4, 64};
        for (JSONObject o : orders()) {
            if (userId.equals(o.getString(side))) {
                for (int k = 0; k < 4; k++) {
                    n[k] += o.getIntValue("status") == bits[k] ? 1 : 0;
                }
            }
        }
        JSONObject c = new JSONObject();
        c.put("noPayNum", n[0]);
        c.put("sendNum", n[1]);
        c.put("receiveNum", n[2]);
        c.put("serviceNum", n[3]);
        return c;
    }

    // ---- reading ----

    private Object list(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String side = "2".equals(r.param("isSeller")) ? "sellerId" : "buyerId";
        int status = r.params.getIntValue("status");
        String keyword = r.param("keyword") == null ? "" : r.param("keyword");
        JSONArray rows = new JSONArray();
        for (JSONObject o : orders()) {
            if (user.getString("userId").equals(o.getString(side))
                    && (status == 0 || (o.getIntValue("status") & status) != 0)
                    && (keyword.isEmpty() || o.getString("orderCode").contains(keyword) || product(o).getString("title").contains(keyword))) {
                rows.add(view(o, user));
            }
        }
        rows.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createTime"), ((JSONObject) a).getLongValue("createTime")));
        return AuctionServer.ok(HomeRoutes.page(rows, r));
    }

    /** The order as the user sees it: the counterpart's name and picture, the goods, the rules. */
    private JSONObject view(JSONObject o, JSONObject user) {
        JSONObject v = (JSONObject) o.clone();
        for (String key : new String[]{"buyerId", "sellerId", "goodsId", "prevStatus", "evaluation", "cycles"}) {
            v.remove(key);
        }
        boolean seller = user.getString("userId").equals(o.getString("sellerId"));
        JSONObject other = AuctionServer.find(server.table("users"), "userId", o.getString(seller ? "buyerId" : "sellerId"));
        JSONObject store = AuctionServer.find(server.table("stores"), "userId", o.getString("sellerId"));
        v.put("seller", seller);
        v.put("hxId", other.getString("hxId"));
        v.put("dialogConnect", other.getBooleanValue("dialogConnect"));
        v.put("headImg", seller || store == null ? other.getString("headImg") : store.getString("headImg"));
        v.put("nickname", seller || store == null ? other.getString("nickname") : store.getString("name"));
        v.put("shopUri", seller || store == null ? "" : store.getString("shopUri"));
        JSONObject product = product(o);
        JSONObject item = new JSONObject();
        item.put("instanceCode", product.getString("productInstanceCode"));
        item.put("title", product.getString("title"));
        item.put("firstPic", product.getString("firstPic"));
        item.put("price", o.getString("price"));
        item.put("total", o.getString("price"));
        JSONArray items = new JSONArray();
        items.add(item);
        v.put("items", items);
        for (String rule : new String[]{"delayMinute", "faceTradeMinute", "remindSendViewMinute", "noSendRefundViewMinute", "sendRefundViewMinute", "delayConfirmTakeViewMinute"}) {
            v.put(rule, rules.getLongValue(rule));
        }
        v.putIfAbsent("consignTime", "");
        v.putIfAbsent("payment", o.getString("price"));
        v.putIfAbsent("checkUpPrice", rules.getString("checkUpPrice"));
        v.putIfAbsent("subsidyMoney", "0");
        v.putIfAbsent("distributeType", 1);
        v.putIfAbsent("sourceType", 1);
        v.put("fakeProductView", (o.getIntValue("orderType") & 2) > 0 && o.get("fakeCompensate") == null);
        return v;
    }

    private JSONObject product(JSONObject o) {
        return AuctionServer.find(server.table("products"), "goodsId", o.getString("goodsId"));
    }

    /** Lots to suggest next to a lot (or an order's lot): the others, nearest in price first. */
    private Object like(AuctionServer.Request r) {
        String code = r.param("code") == null ? "" : r.param("code");
        JSONObject order = AuctionServer.find(server.table("orders"), "orderCode", code);
        if (order != null) {
            code = product(order).getString("productInstanceCode");
        }
        JSONObject self = AuctionServer.find(server.table("products"), "productInstanceCode", code);
        BigDecimal price = money(r.param("price") != null && !r.param("price").isEmpty() ? r.param("price")
                : self != null ? self.getString("price") : "0");
        JSONArray rows = new JSONArray();
        JSONArray products = server.table("products");
        for (int i = 0; i < products.size(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getString("productInstanceCode").equals(code)) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("productInstanceCode", p.getString("productInstanceCode"));
            row.put("title", p.getString("title"));
            row.put("firstPic", p.getString("firstPic"));
            row.put("currentPrice", p.getString("price"));
            row.put("bidNum", p.getJSONArray("bids") == null ? 0 : p.getJSONArray("bids").size());
            row.put("status", p.getIntValue("status"));
            row.put("distributeType", 1);
            row.put("subsidyMoney", "0");
            rows.add(row);
        }
        rows.sort((a, b) -> money(((JSONObject) a).getString("currentPrice")).subtract(price).abs()
                .compareTo(money(((JSONObject) b).getString("currentPrice")).subtract(price).abs()));
        return AuctionServer.ok(HomeRoutes.page(rows, r));
    }

    /** The tracking of a shipment, worked out from when it left; an unknown number is looked up by its prefix. */
    private Object track(AuctionServer.Request r) {
        String number = r.param("number");
        if (number == null || number.isEmpty()) {
            throw new AuctionServer.Failure("请输入快递单号", null);
        }
        JSONObject shipment = null;
        long sent = 0;
        boolean signed = false;
        for (JSONObject o : orders()) {
            JSONObject refund = o.getJSONObject("refund");
            if (number.equals(o.getString("shippingNum"))) {
                shipment = o;
                sent = Long.parseLong(o.getString("consignTime"));
                signed = o.containsKey("takeTime");
            } else if (refund != null && number.equals(refund.getString("shippingNum"))) {
                shipment = refund;
                sent = refund.getLongValue("sendTime");
                signed = refund.getIntValue("status") == 8;
            }
        }
        JSONObject company = shipment == null ? null : company(shipment.getString("shippingCode"));
        if (company == null) {
            for (Object c : config.getJSONArray("expressCompanies")) {
                JSONObject e = (JSONObject) c;
                if (number.toUpperCase().startsWith(e.containsKey("prefix") ? e.getString("prefix") : e.getString("code"))) {
                    company = e;
                }
            }
        }
        if (company == null) {
            throw new AuctionServer.Failure("未查到该单号的物流信息", null);
        }
        JSONObject data = new JSONObject();
        data.put("type", company.getString("code"));
        data.put("expName", company.getString("name"));
        data.put("expPhone", company.getString("phone"));
        JSONArray steps = new JSONArray();
        long now = System.currentTimeMillis();
        String state = "0";
        if (shipment != null) {
            steps.add(0, step(sent, company.getString("name") + " 已揽件"));
            if (now - sent > 60 * MINUTE) {
                steps.add(0, step(sent + 60 * MINUTE, "快件已发出，运输中"));
                state = "1";
            }
            if (now - sent > DAY) {
                steps.add(0, step(sent + DAY, config.getString("courier") + " 正在派送"));
                state = "2";
            }
            if (signed) {
                steps.add(0, step(Math.max(sent + DAY + MINUTE, now - MINUTE), "已签收，感谢使用" + company.getString("name")));
                state = "3";
            }
        }
        data.put("deliverystatus", state);
        data.put("issign", signed ? "1" : "0");
        data.put("list", steps);
        return AuctionServer.ok(data);
    }

    private JSONObject company(String code) {
        return AuctionServer.find(config.getJSONArray("expressCompanies"), "code", code);
    }

    private static JSONObject step(long time, String status) {
        JSONObject s = new JSONObject();
        s.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        s.put("status", status);
        return s;
    }

    private Object evaluation(AuctionServer.Request r) {
        JSONObject o = order(r);
        if (o.get("evaluation") == null) {
            throw new AuctionServer.Failure("该订单还没有评价", null);
        }
        JSONObject data = new JSONObject();
        data.put("data", o.getJSONObject("evaluation"));
        data.put("order", view(o, server.user(r)));
        return AuctionServer.ok(data);
    }

    private Object loss(AuctionServer.Request r) {
        JSONObject o = order(r);
        if (o.get("fakeCompensate") == null) {
            throw new AuctionServer.Failure("该订单没有赔付申请", null);
        }
        return AuctionServer.ok(o.getJSONObject("fakeCompensate"));
    }

    private Object shortcut(AuctionServer.Request r) {
        JSONObject o = sellerOrder(r, 2);
        if (o.getIntValue("sourceType") != 2 || !"false".equals(o.getString("replaceSend"))) {
            throw new AuctionServer.Failure("该订单不支持一键代发", null);
        }
        JSONObject p = product(o);
        JSONObject store = AuctionServer.find(server.table("stores"), "storeId", p.getString("storeId"));
        JSONObject supplier = new JSONObject();
        supplier.put("supplierId", store.getString("storeId"));
        supplier.put("nickname", store.getString("name"));
        supplier.put("headImg", store.getString("headImg"));
        supplier.put("shopUri", store.getString("shopUri"));
        JSONObject goods = new JSONObject();
        goods.put("goodsId", p.getString("goodsId"));
        goods.put("title", p.getString("title"));
        JSONArray images = new JSONArray();
        images.addAll(p.getJSONArray("images"));
        if (images.isEmpty()) {
            images.add(p.getString("firstPic"));
        }
        goods.put("images", images);
        goods.put("realAgentPrice", o.getString("price"));
        goods.put("stock", "1");
        goods.put("supplier", supplier);
        String[] area = (o.getString("receiverAreaName") + "   ").split(" ", 4);
        JSONObject address = new JSONObject();
        address.put("linkman", o.getString("receiver"));
        address.put("phone", o.getString("receiverMobile"));
        address.put("addr1Name", area[0]);
        address.put("addr2Name", area[1]);
        address.put("addr3Name", area[2]);
        address.put("address", area[3].trim());
        address.put("code", o.getString("receiverCode"));
        JSONObject seller = server.user(r);
        JSONObject data = new JSONObject();
        data.put("goods", goods);
        data.put("addressVo", address);
        data.put("sender", seller.getString("nickname"));
        data.put("sendPhone", seller.getString("phone"));
        data.put("orderToken", server.newId());
        return AuctionServer.ok(data);
    }

    // ---- the buyer's and the seller's actions ----

    private Object delayPay(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 1);
        if (o.getBooleanValue("delayed")) {
            throw new AuctionServer.Failure("已经延迟过付款", null);
        }
        o.put("delayed", true);
        o.put("expire", o.getLongValue("expire") + rules.getLongValue("delayPayMinute") * MINUTE);
        return AuctionServer.ok(null);
    }

    /** type 1 the seller asks to ship later, 2 the buyer agrees, 4 the buyer refuses. */
    private Object delaySend(AuctionServer.Request r) {
        int type = r.params.getIntValue("type");
        JSONObject o = type == 1 ? sellerOrder(r, 2) : buyerOrder(r, 2);
        if (type == 1) {
            if (o.get("delaySend") != null) {
                throw new AuctionServer.Failure("已经申请过延迟发货", null);
            }
            o.put("delaySend", "true");
        } else {
            if (o.get("delaySend") == null || o.get("rejectDelaySend") != null) {
                throw new AuctionServer.Failure("没有待处理的延迟发货申请", null);
            }
            o.put("rejectDelaySend", type == 4 ? "true" : "false");
        }
        return AuctionServer.ok(null);
    }

    private Object delayTake(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 4);
        if (o.getBooleanValue("delayConfirmTake")) {
            throw new AuctionServer.Failure("已经延迟过收货", null);
        }
        o.put("delayConfirmTake", true);
        return AuctionServer.ok(null);
    }

    /** type 1 the seller offers to trade face to face, 2 the buyer agrees, 4 the buyer refuses. */
    private Object faceTrade(AuctionServer.Request r) {
        int type = r.params.getIntValue("type");
        JSONObject o = type == 1 ? sellerOrder(r, 1) : buyerOrder(r, 1);
        if (type == 1) {
            if ("true".equals(o.getString("faceTrade"))) {
                throw new AuctionServer.Failure("已经申请过当面交易", null);
            }
            o.put("faceTrade", "true");
            o.remove("rejectFaceTrade");
        } else if (!"true".equals(o.getString("faceTrade")) || o.get("rejectFaceTrade") != null) {
            throw new AuctionServer.Failure("没有待处理的当面交易申请", null);
        } else if (type == 2) {
            // The app reads rejectFaceTrade "true" as the face trade being agreed.
            o.put("rejectFaceTrade", "true");
        } else {
            o.put("faceTrade", "false");
        }
        return AuctionServer.ok(null);
    }

    private Object remind(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 2);
        if (o.getBooleanValue("remindSend")) {
            throw new AuctionServer.Failure("已经提醒过卖家发货", null);
        }
        o.put("remindSend", true);
        return AuctionServer.ok(null);
    }

    private Object address(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 2);
        if (o.getIntValue("addressUpdate") != 0) {
            throw new AuctionServer.Failure("收货地址只能修改一次", null);
        }
        for (String key : new String[]{"receiver", "receiverMobile", "receiverCode", "receiverAreaName"}) {
            o.put(key, r.param(key));
        }
        o.put("addressUpdate", 1);
        return AuctionServer.ok(null);
    }

    /** type 1 the seller ships the order; type 2 the buyer sends the goods back after the return was agreed. */
    private Object send(AuctionServer.Request r) {
        String number = r.param("shippingNum");
        JSONObject company = company(r.param("shippingCode"));
        if (number == null || number.isEmpty() || company == null) {
            throw new AuctionServer.Failure("请选择快递公司并填写单号", null);
        }
        if ("2".equals(r.param("type"))) {
            JSONObject o = buyerOrder(r, 64);
            JSONObject refund = o.getJSONObject("refund");
            if (refund.getIntValue("status") != 2) {
                throw new AuctionServer.Failure("卖家还未同意退货", null);
            }
            ship(refund, company, number);
            refund.put("sendTime", System.currentTimeMillis());
            refund.put("status", 4);
            cycle(o, server.user(r), "买家已退货：" + company.getString("name") + " " + number, null);
            return AuctionServer.ok(null);
        }
        JSONObject o = sellerOrder(r, 2);
        ship(o, company, number);
        o.put("consignTime", String.valueOf(System.currentTimeMillis()));
        o.put("status", 4);
        return AuctionServer.ok(null);
    }

    private static void ship(JSONObject target, JSONObject company, String number) {
        target.put("shippingCode", company.getString("code"));
        target.put("shippingName", company.getString("name"));
        target.put("shippingNum", number);
    }

    private Object expressUpdate(AuctionServer.Request r) {
        JSONObject o = sellerOrder(r, 4 | 256);
        JSONObject company = company(r.param("shippingCode"));
        if (r.param("shippingNum") == null || r.param("shippingNum").isEmpty() || company == null) {
            throw new AuctionServer.Failure("请选择快递公司并填写单号", null);
        }
        if (o.getIntValue("expressUpdate") != 0) {
            throw new AuctionServer.Failure("单号只能修改一次", null);
        }
        ship(o, company, r.param("shippingNum"));
        o.put("expressUpdate", 1);
        return AuctionServer.ok(null);
    }

    /** The buyer has the goods; an open after-sale request ends with it. */
    private Object take(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 4 | 256 | 64);
        if (o.getIntValue("status") == 64) {
            JSONObject refund = o.getJSONObject("refund");
            if (o.getString("consignTime").isEmpty() || refund.getIntValue("status") == 64) {
                throw new AuctionServer.Failure("当前售后状态不能确认收货", null);
            }
            refund.put("status", 32);
            o.put("buyerCancelRefund", true);
            cycle(o, server.user(r), "买家确认收货，售后结束", null);
        }
        o.put("status", 8);
        o.put("takeTime", System.currentTimeMillis());
        return AuctionServer.ok(null);
    }

    private Object evaluate(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 8);
        int score = r.params.getIntValue("score");
        if (score < 1 || score > 5) {
            throw new AuctionServer.Failure("请为订单打分", null);
        }
        int label = r.params.getIntValue("label");
        JSONArray labels = new JSONArray();
        for (int bit = 1; bit <= 32; bit <<= 1) {
            if ((label & bit) != 0) {
                labels.add(bit);
            }
        }
        JSONObject e = new JSONObject();
        e.put("score", score);
        e.put("content", r.param("content") == null ? "" : r.param("content"));
        e.put("labels", labels);
        e.put("images", r.params.getJSONArray("images") == null ? new JSONArray() : r.params.getJSONArray("images"));
        e.put("anonymous", "1".equals(r.param("anonymous")));
        e.put("createTime", System.currentTimeMillis());
        o.put("evaluation", e);
        o.put("comment", e.getString("content"));
        o.put("status", 32);
        return AuctionServer.ok(null);
    }

    /** The buyer asks for the money back: a refund before shipping, a return after. */
    private Object refund(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 2 | 4 | 8 | 64);
        JSONObject refund = o.getJSONObject("refund");
        if (o.getIntValue("status") == 64 ? refund.getIntValue("status") != 16 : o.getBooleanValue("buyerCancelRefund")) {
            throw new AuctionServer.Failure("该订单不能申请售后", null);
        }
        String reason = r.param("refundReason");
        if (reason == null || reason.isEmpty()) {
            throw new AuctionServer.Failure("请选择退款原因", null);
        }
        if (o.getIntValue("status") != 64) {
            o.put("prevStatus", o.getIntValue("status"));
            o.put("status", 64);
        }
        refund = new JSONObject();
        refund.put("status", 1);
        refund.put("refundReason", reason);
        refund.put("content", r.param("content"));
        refund.put("money", o.getString("payment"));
        refund.put("images", r.params.getJSONArray("images"));
        refund.put("refundTime", System.currentTimeMillis());
        o.put("refund", refund);
        String what = o.getString("consignTime").isEmpty() ? "退款" : "退货";
        String content = r.param("content") == null || r.param("content").isEmpty() ? "" : "，" + r.param("content");
        cycle(o, server.user(r), "买家申请" + what + "：" + reason + content, r.params.getJSONArray("images"));
        return AuctionServer.ok(null);
    }

    private Object refundCancel(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 64);
        JSONObject refund = o.getJSONObject("refund");
        int status = refund.getIntValue("status");
        if (status != 1 && status != 2 && status != 16) {
            throw new AuctionServer.Failure("当前售后状态不能取消", null);
        }
        refund.put("status", 32);
        o.put("buyerCancelRefund", true);
        o.put("status", o.getIntValue("prevStatus"));
        cycle(o, server.user(r), "买家取消了售后申请", null);
        return AuctionServer.ok(null);
    }

    private Object intervene(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject o = order(r);
        if ((o.getIntValue("status") & (2 | 4 | 8 | 64)) == 0) {
            throw new AuctionServer.Failure("该订单不能申请客服介入", null);
        }
        JSONObject refund = o.getJSONObject("refund");
        if (refund != null && refund.getIntValue("status") == 64) {
            throw new AuctionServer.Failure("客服已介入，请耐心等待", null);
        }
        if (refund == null || o.getIntValue("status") != 64) {
            refund = new JSONObject();
            refund.put("refundReason", "申请客服介入");
            refund.put("money", o.getString("payment"));
            refund.put("refundTime", System.currentTimeMillis());
            o.put("refund", refund);
            o.put("prevStatus", o.getIntValue("status"));
            o.put("status", 64);
        }
        refund.put("status", 64);
        cycle(o, user, (user.getString("userId").equals(o.getString("sellerId")) ? "卖家" : "买家") + "申请客服介入", null);
        return AuctionServer.ok(null);
    }

    /** The seller answers: type 1 agrees to the return, 2 refuses it, 3 agrees to the refund, 4 refuses it. */
    private Object audit(AuctionServer.Request r) {
        JSONObject o = sellerOrder(r, 64);
        JSONObject refund = o.getJSONObject("refund");
        int type = r.params.getIntValue("type");
        if (refund.getIntValue("status") != 1 || type < 1 || type > 4) {
            throw new AuctionServer.Failure("没有待处理的售后申请", null);
        }
        String note = r.param("content") == null ? "" : r.param("content");
        if ((type == 2 || type == 4) && note.isEmpty()) {
            throw new AuctionServer.Failure("请输入拒绝理由", null);
        }
        JSONObject seller = server.user(r);
        if (type == 1) {
            JSONObject back = address(o.getString("sellerId"), "1");
            if (back == null) {
                throw new AuctionServer.Failure("请先设置退货地址", null);
            }
            refund.put("receiver", back.getString("linkman"));
            refund.put("receiverMobile", back.getString("phone"));
            refund.put("receiverAreaName", areaName(back));
            refund.put("status", 2);
            cycle(o, seller, "卖家同意退货，请寄回商品" + (note.isEmpty() ? "" : "：" + note), null);
        } else if (type == 3) {
            cycle(o, seller, "卖家同意退款" + (note.isEmpty() ? "" : "：" + note), null);
            refunded(o);
        } else {
            refund.put("status", 16);
            cycle(o, seller, "卖家拒绝" + (type == 2 ? "退货" : "退款") + "：" + note, null);
        }
        return AuctionServer.ok(null);
    }

    /** The seller has the returned goods back; the buyer's after-sale list sends its own receipt here too. */
    private Object refundTake(AuctionServer.Request r) {
        if (server.user(r).getString("userId").equals(order(r).getString("buyerId"))) {
            return take(r);
        }
        JSONObject o = sellerOrder(r, 64);
        if (o.getJSONObject("refund").getIntValue("status") != 4) {
            throw new AuctionServer.Failure("买家还未退货", null);
        }
        cycle(o, server.user(r), "卖家确认收到退货", null);
        refunded(o);
        return AuctionServer.ok(null);
    }

    /** The money goes back to the buyer's balance and the order ends refunded. */
    private void refunded(JSONObject o) {
        JSONObject buyer = AuctionServer.find(server.table("users"), "userId", o.getString("buyerId"));
        buyer.put("balance", money(buyer.getString("balance")).add(money(o.getString("payment"))).setScale(2).toPlainString());
        o.getJSONObject("refund").put("status", 8);
        o.put("status", 128);
        JSONObject system = new JSONObject();
        system.put("nickname", "平台");
        system.put("headImg", "");
        cycle(o, system, "退款成功，￥" + o.getString("payment") + " 已退回买家余额", null);
    }

    /** The user's default address of the type (0 shipping, 1 return) kept by the mine area, else any of that type. */
    private JSONObject address(String userId, String type) {
        JSONObject mine = server.seed.getJSONObject("mine");
        JSONArray addresses = mine == null ? null : mine.getJSONArray("addresses");
        JSONObject found = null;
        for (int i = 0; addresses != null && i < addresses.size(); i++) {
            JSONObject a = addresses.getJSONObject(i);
            if (userId.equals(a.getString("userAccountId")) && type.equals(a.getString("type"))
                    && (found == null || "00B".equals(a.getString("status")))) {
                found = a;
            }
        }
        return found;
    }

    private static String areaName(JSONObject a) {
        return a.getString("addr1Name") + " " + a.getString("addr2Name") + " " + a.getString("addr3Name") + " " + a.getString("address");
    }

    private Object fake(AuctionServer.Request r) {
        JSONObject o = buyerOrder(r, 64);
        if (o.get("fakeCompensate") != null) {
            throw new AuctionServer.Failure("已经申请过赔付", null);
        }
        if (r.param("content") == null || r.param("content").isEmpty()) {
            throw new AuctionServer.Failure("请输入申请理由", null);
        }
        JSONObject f = new JSONObject();
        f.put("content", r.param("content"));
        f.put("images", r.params.getJSONArray("images") == null ? new JSONArray() : r.params.getJSONArray("images"));
        f.put("createTime", System.currentTimeMillis());
        f.put("statusName", "审核中");
        o.put("fakeCompensate", f);
        cycle(o, server.user(r), "买家申请赔付：" + r.param("content"), f.getJSONArray("images"));
        return AuctionServer.ok(null);
    }

    // ---- helpers ----

    /** The order of the request's orderCode, if the user is its buyer or seller. */
    private JSONObject order(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        JSONObject o = AuctionServer.find(server.table("orders"), "orderCode", r.param("orderCode"));
        String userId = user.getString("userId");
        if (o == null || !userId.equals(o.getString("buyerId")) && !userId.equals(o.getString("sellerId"))) {
            throw new AuctionServer.Failure("订单不存在", null);
        }
        return o;
    }

    private JSONObject buyerOrder(AuctionServer.Request r, int statuses) {
        return own(r, "buyerId", statuses);
    }

    private JSONObject sellerOrder(AuctionServer.Request r, int statuses) {
        return own(r, "sellerId", statuses);
    }

    private JSONObject own(AuctionServer.Request r, String side, int statuses) {
        JSONObject o = order(r);
        if (!server.user(r).getString("userId").equals(o.getString(side))) {
            throw new AuctionServer.Failure("只有" + ("buyerId".equals(side) ? "买家" : "卖家") + "可以这样做", null);
        }
        if ((o.getIntValue("status") & statuses) == 0) {
            throw new AuctionServer.Failure("订单状态已改变，请刷新", null);
        }
        return o;
    }

    private static JSONArray cycles(JSONObject o) {
        if (o.getJSONArray("cycles") == null) {
            o.put("cycles", new JSONArray());
        }
        return o.getJSONArray("cycles");
    }

    /** One step of the after-sale history. */
    private static void cycle(JSONObject o, JSONObject who, String comment, JSONArray images) {
        JSONObject c = new JSONObject();
        c.put("headImg", who.getString("headImg"));
        c.put("nickname", who.getString("nickname"));
        c.put("createTime", System.currentTimeMillis());
        c.put("comment", comment);
        c.put("credence", images == null ? new JSONArray() : images);
        cycles(o).add(c);
    }

    private static BigDecimal money(String value) {
        try {
            return new BigDecimal(value);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
