/* Part of the backend stand-in: the official notices (type 0) and system messages (type 1) of the
 * find tab, their details and the notice pages. The "notice" seed object holds them. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class NoticeRoutes {

    private final AuctionServer server;
    private final JSONObject notice;

    NoticeRoutes(AuctionServer server) {
        this.server = server;
        this.notice = server.seed.getJSONObject("notice");
    }

    void register() {
        server.route("api/notice/list", this::list);
        server.route("api/notice/details", this::details);
        server.route("web/notice", this::page);
    }

    /** A page of one type's notices, newest first. */
    private Object list(AuctionServer.Request r) {
        int type = HomeRoutes.intParam(r, "type", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : HomeRoutes.rows(notice.getJSONArray("notices"))) {
            if (n.getIntValue("type") == type) {
                JSONObject row = new JSONObject();
                row.put("noticeCode", n.getString("noticeCode"));
                row.put("title", n.getString("title"));
                row.put("createTime", n.getString("createTime"));
                row.put("actionName", n.getString("actionName"));
                row.put("firstPic", n.getString("firstPic"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return AuctionServer.ok(HomeRoutes.page(rows, r));
    }

    /** What a notice leads to: its skipType with the text, the page URL or the lot/order code. */
    private Object details(AuctionServer.Request r) {
        JSONObject n = AuctionServer.find(notice.getJSONArray("notices"), "noticeCode", r.param("noticeCode"));
        if (n == null) {
            throw new AuctionServer.Failure("公告不存在", null);
        }
        JSONObject data = new JSONObject();
        data.put("skipType", n.getIntValue("skipType"));
        data.put("content", n.getString("content"));
        String url = n.getString("h5Url");
        data.put("h5Url", url == null || url.startsWith("http") ? url : server.base + url);
        data.put("params", n.getJSONObject("params"));
        return AuctionServer.ok(data);
    }

    private Object page(AuctionServer.Request r) {
        JSONObject n = AuctionServer.find(notice.getJSONArray("notices"), "noticeCode", r.param("code"));
        if (n == null) {
            return "<html><body><p>公告不存在</p></body></html>";
        }
        return "<html><body><h1>" + n.getString("title") + "</h1><p>" + n.getString("content") + "</p></body></html>";
    }
}
