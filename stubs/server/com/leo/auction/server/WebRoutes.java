/* Part of the backend stand-in: the web area's pages (opening the super store, the school, the
   subsidy page with its bridges to the app) and the store opening fee order. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONObject;

class WebRoutes {

    private final AuctionServer server;

    WebRoutes(AuctionServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/web/applyAgent", this::applyAgent);
        server.route("web/openStore", r -> page("开通超级仓库",
                "<p>开通超级仓库后，可从仓库选择商品上拍，享受平台发货与售后服务。</p>"
                        + "<p>开通需支付一次性技术服务费。</p>"));
        server.route("web/school", r -> page("超级学堂",
                "<p>新手入门：如何发布第一件拍品</p><p>进阶：如何提高成交率</p>"));
        server.route("web/subsidy", this::subsidy);
    }

    /** The fee order for opening the super store. */
    private Object applyAgent(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        if (user.getBooleanValue("storeEnable")) {
            throw new AuctionServer.Failure("您已开通超级仓库", null);
        }
        JSONObject data = new JSONObject();
        data.put("money", "99.00");
        data.put("tradeNo", "OS" + server.newId());
        data.put("scene", "openStore");
        return AuctionServer.ok(data);
    }

    /**
     * The subsidy page: pays to restore the quota (android.payForBYAction; the app then calls the
     * page's paySuccess), invites friends (android.invitationAction) and opens lots
     * (android.gotoGoodsInfoAction).
     */
    private Object subsidy(AuctionServer.Request r) {
        StringBuilder lots = new StringBuilder();
        JSONObject subsidy = server.area("home").getJSONObject("subsidy");
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            String money = subsidy.getString(p.getString("productInstanceCode"));
            if (money != null) {
                lots.append("<p><a href=\"#\" onclick=\"android.gotoGoodsInfoAction('").append(p.getString("productInstanceCode"))
                        .append("');return false;\">").append(p.getString("title")).append(" 补贴立减").append(money).append("元</a></p>");
            }
        }
        String pay = "{money:'10.00',tradeNo:'BY" + server.newId() + "',scene:'subsidy'}";
        String share = "{title:'百亿补贴',desc:'邀请好友一起抢补贴拍品',img:'',url:'" + server.base + "web/subsidy'}";
        return page("百亿补贴",
                "<p id=\"state\">" + (restored(r) ? "补贴额度已恢复" : "补贴额度已用完") + "</p>"
                        + "<button id=\"pay\" onclick=\"android.payForBYAction(JSON.stringify(" + pay + "))\">恢复额度</button>"
                        + "<button id=\"invite\" onclick=\"android.invitationAction(JSON.stringify(" + share + "))\">邀请好友</button>"
                        + lots
                        + "<script>function paySuccess(){document.getElementById('state').innerText='补贴额度已恢复';}</script>");
    }

    /** Whether the request's user, when it has a session, has paid a subsidy trade. */
    private boolean restored(AuctionServer.Request r) {
        String userId = r.token == null ? null : server.sessions.get(r.token);
        for (JSONObject t : HomeRoutes.rows(server.area("wallet").getJSONArray("trades"))) {
            if (t.getString("userId") != null && t.getString("userId").equals(userId)
                    && "subsidy".equals(t.getString("scene")) && t.getBooleanValue("paid")) {
                return true;
            }
        }
        return false;
    }

    /** A plain HTML page with the title as its heading. */
    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }
}
