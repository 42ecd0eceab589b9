/* Part of the backend stand-in: the search area's URLs. Lots match the word in their title, stores
 * in their name; no word lists them all. Pages of 20. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class SearchRoutes {

    private final AuctionServer server;

    SearchRoutes(AuctionServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/search/product", this::product);
        server.route("api/search/store", this::store);
    }

    /** listType 0 as stored, 1 newest first, 2 and 3 open lots ending soonest; a numeric categoryId narrows. */
    private Object product(AuctionServer.Request r) {
        List<JSONObject> lots = lots(server, r);
        int listType = HomeRoutes.intParam(r, "listType", 0);
        HomeRoutes.sort(lots, listType == 1 ? 2 : listType >= 2 ? 3 : 1);
        return AuctionServer.ok(HomeRoutes.items(server, HomeRoutes.page(lots, r)));
    }

    /** Stores in the shape of the app's store rows (StoreModel.DataBean). */
    private Object store(AuctionServer.Request r) {
        String keyword = word(r);
        JSONArray stores = server.table("stores");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : HomeRoutes.rows(stores)) {
            if (s.getString("name").contains(keyword)) {
                found.add(s);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject s : HomeRoutes.page(found, r)) {
            JSONObject user = new JSONObject();
            user.put("id", stores.indexOf(s) + 1);
            user.put("userId", s.getString("userId"));
            user.put("nickname", s.getString("name"));
            user.put("headImg", s.getString("headImg"));
            user.put("rate", s.getString("goodRate"));
            user.put("fansNum", s.getIntValue("fansNum"));
            user.put("sellerLevel", s.getIntValue("level"));
            int open = 0;
            for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
                if (s.getString("storeId").equals(p.getString("storeId")) && p.getIntValue("status") == 1) {
                    open++;
                }
            }
            JSONObject row = new JSONObject();
            row.put("productUser", user);
            row.put("newestNum", open);
            row.put("top", false);
            out.add(row);
        }
        return AuctionServer.ok(out);
    }

    /** The lots whose title has the request's keyword, in its numeric categoryId when one is sent. */
    static List<JSONObject> lots(AuctionServer server, AuctionServer.Request r) {
        String keyword = word(r);
        int categoryId = HomeRoutes.intParam(r, "categoryId", -1);
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            if (p.getString("title").contains(keyword)
                    && (categoryId == -1 || HomeRoutes.inCategory(server, p, categoryId))) {
                lots.add(p);
            }
        }
        return lots;
    }

    private static String word(AuctionServer.Request r) {
        String keyword = r.param("keyword");
        return keyword == null ? "" : keyword.trim();
    }
}
