/* Part of the backend stand-in: the lot lists of the home entries and categories, the shop lists,
 * the brand shops and a store's page. Lots and stores come live from the core tables; the "lists"
 * seed object holds the brand, chosen and returnable shops, the returnable lots, the stores'
 * deposits and the lots' like and share counts. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ListsRoutes {

    private final AuctionServer server;
    private final JSONObject lists;

    ListsRoutes(AuctionServer server) {
        this.server = server;
        this.lists = server.seed.getJSONObject("lists");
    }

    void register() {
        server.route("api/lists/home", this::homeList);
        server.route("api/lists/search", this::search);
        server.route("api/lists/brand/shops", this::brandShops);
        server.route("api/lists/shops", this::shops);
        server.route("api/lists/store/info", this::storeInfo);
        server.route("api/lists/store/focus", this::storeFocus);
    }

    /**
     * A page of open lots of a home list type: 1 most bid, 2 most liked, 3 most shared, 4 to 6 the
     * chosen ones in those orders, 7 recommended, 8 and 10 newest, 9 cheapest, 11 returnable,
     * 13 of the brand shops; any other type as stored.
     */
    private Object homeList(AuctionServer.Request r) {
        int type = HomeRoutes.intParam(r, "type", -1);
        JSONArray chosen = server.seed.getJSONObject("home").getJSONArray("choice");
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            String code = p.getString("productInstanceCode");
            boolean take = p.getIntValue("status") == 1;
            if (type >= 4 && type <= 6) {
                take &= chosen != null && chosen.contains(code);
            } else if (type == 11) {
                take &= lists.getJSONArray("refundProducts").contains(code);
            } else if (type == 13) {
                JSONObject store = AuctionServer.find(server.table("stores"), "storeId", p.getString("storeId"));
                take &= store != null && lists.getJSONArray("brandShops").contains(store.getString("shopUri"));
            }
            if (take) {
                lots.add(p);
            }
        }
        if (type == 1 || type == 4) {
            lots.sort(Comparator.comparingInt((JSONObject p) -> HomeRoutes.bidNum(p)).reversed());
        } else if (type == 2 || type == 5) {
            lots.sort(Comparator.comparingInt((JSONObject p) -> count("likes", p)).reversed());
        } else if (type == 3 || type == 6) {
            lots.sort(Comparator.comparingInt((JSONObject p) -> count("shares", p)).reversed());
        } else if (type == 8 || type == 10) {
            HomeRoutes.sort(lots, 2);
        } else if (type == 9) {
            HomeRoutes.sort(lots, 4);
        }
        return AuctionServer.ok(HomeRoutes.items(server, HomeRoutes.page(lots, r)));
    }

    private int count(String name, JSONObject product) {
        return lists.getJSONObject(name).getIntValue(product.getString("productInstanceCode"));
    }

    /** A page of a category's lots (all when none) whose title has the keyword, in listType order. */
    private Object search(AuctionServer.Request r) {
        List<JSONObject> lots = SearchRoutes.lots(server, r);
        int listType = HomeRoutes.intParam(r, "listType", 0);
        HomeRoutes.sort(lots, listType == 1 ? 2 : listType == 2 ? 3 : 1);
        return AuctionServer.ok(HomeRoutes.items(server, HomeRoutes.page(lots, r)));
    }

    private Object brandShops(AuctionServer.Request r) {
        JSONArray out = new JSONArray();
        for (Object uri : lists.getJSONArray("brandShops")) {
            JSONObject store = AuctionServer.find(server.table("stores"), "shopUri", uri);
            if (store != null) {
                JSONObject row = new JSONObject();
                row.put("shopUri", store.getString("shopUri"));
                row.put("nickname", store.getString("name"));
                row.put("headImg", store.getString("headImg"));
                out.add(row);
            }
        }
        return AuctionServer.ok(out);
    }

    /**
     * A page of the shops with open lots as store rows, most first (type 1) or those that take
     * returns (2).
     */
    private Object shops(AuctionServer.Request r) {
        int type = HomeRoutes.intParam(r, "type", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject store : HomeRoutes.rows(server.table("stores"))) {
            JSONObject owner = AuctionServer.find(server.table("users"), "userId", store.getString("userId"));
            if (owner == null) {
                continue;
            }
            JSONObject row = CategoryRoutes.storeRow(server, owner);
            if (row.getIntValue("newestNum") > 0
                    && (type != 2 || lists.getJSONArray("refundShops").contains(store.getString("shopUri")))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject row) -> row.getIntValue("newestNum")).reversed());
        return AuctionServer.ok(HomeRoutes.page(rows, r));
    }

    /** A store's page header (ShopModel.DataBean), by shopUri or its owner's userId. */
    private Object storeInfo(AuctionServer.Request r) {
        JSONObject store = store(r.param("shopUri"));
        JSONObject owner = AuctionServer.find(server.table("users"), "userId", store.getString("userId"));
        String uri = store.getString("shopUri");
        JSONObject data = new JSONObject();
        data.put("userAccountId", owner == null ? 0 : CategoryRoutes.userNo(server, owner));
        data.put("shopUri", uri);
        data.put("nickname", store.getString("name"));
        data.put("headImg", store.getString("headImg"));
        data.put("hxId", owner == null ? "" : owner.getString("hxId"));
        data.put("rate", CategoryRoutes.rate(store));
        data.put("fansNum", store.getIntValue("fansNum"));
        data.put("level", store.getIntValue("level"));
        String warrant = lists.getJSONObject("warrant").getString(uri);
        data.put("warrant", warrant == null ? "0.00" : warrant);
        data.put("choice", lists.getJSONArray("choiceShops").contains(uri));
        data.put("dialogConnect", owner != null && owner.getBooleanValue("dialogConnect"));
        return AuctionServer.ok(data);
    }

    /** Whether the session's user follows the store; false when nobody is logged in. */
    private Object storeFocus(AuctionServer.Request r) {
        JSONObject store = store(r.param("shopUri"));
        if (r.token == null || r.token.isEmpty()) {
            return AuctionServer.ok(false);
        }
        JSONObject user = server.user(r);
        JSONObject owner = AuctionServer.find(server.table("users"), "userId", store.getString("userId"));
        return AuctionServer.ok(owner != null && CategoryRoutes.follows(server, user.getString("userId"), owner));
    }

    private JSONObject store(String uri) {
        JSONObject store = AuctionServer.find(server.table("stores"), "shopUri", uri);
        if (store == null) {
            store = AuctionServer.find(server.table("stores"), "userId", uri);
        }
        if (store == null) {
            throw new AuctionServer.Failure("店铺不存在", null);
        }
        return store;
    }
}
