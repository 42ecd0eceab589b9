/* Part of the backend stand-in: the home area's URLs (lamp line, flags, categories, adverts, the
 * home, chosen and hot lists, a store's lots and the logged home taps). Lots come live from the
 * products table; the "home" seed object holds flags, lamps, adverts, the chosen
 * lot codes and the subsidised lots. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeRoutes {

    private final AuctionServer server;
    private final JSONObject home;

    HomeRoutes(AuctionServer server) {
        this.server = server;
        this.home = server.seed.getJSONObject("home");
    }

    void register() {
        server.route("api/home/lamp", r -> AuctionServer.ok(home.getJSONArray("lamps")));
        server.route("api/home/flag", r -> AuctionServer.ok(home.getJSONArray("flags")));
        server.route("api/home/category", this::category);
        server.route("api/home/advert", this::advert);
        server.route("api/home/data", this::data);
        server.route("api/home/choiceProduct", this::choiceProduct);
        server.route("api/home/choiceStore", this::choiceStore);
        server.route("api/home/hot", this::hot);
        server.route("api/home/storeProducts", this::storeProducts);
        server.route("api/home/action", this::action);
    }

    /** Top categories for parentId -1, else the children of that category. */
    private Object category(AuctionServer.Request r) {
        int parentId = intParam(r, "parentId", -1);
        JSONArray out = new JSONArray();
        for (JSONObject c : rows(server.table("categories"))) {
            if (c.getIntValue("parentId") == (parentId == -1 ? 0 : parentId)) {
                JSONObject row = new JSONObject();
                row.put("id", c.getIntValue("id"));
                row.put("name", c.getString("name"));
                row.put("icon", c.getString("icon") == null ? "" : c.getString("icon"));
                out.add(row);
            }
        }
        return AuctionServer.ok(out);
    }

    /** The advert groups of one page type, for every category or the asked one; an advert without a picture gets a plain one. */
    private Object advert(AuctionServer.Request r) {
        int type = intParam(r, "type", 1);
        int categoryId = intParam(r, "categoryId", -1);
        JSONArray out = new JSONArray();
        for (JSONObject group : rows(home.getJSONArray("adverts"))) {
            int groupCategory = group.getIntValue("categoryId");
            if (group.getIntValue("type") != type || groupCategory != -1 && groupCategory != categoryId) {
                continue;
            }
            JSONArray adverts = new JSONArray();
            for (JSONObject a : rows(group.getJSONArray("advert"))) {
                JSONObject advert = (JSONObject) a.clone();
                if (a.getString("firstPic") == null || a.getString("firstPic").isEmpty()) {
                    advert.put("firstPic", server.base + "api/details/pic/advert_" + a.getIntValue("advertId") + ".png");
                }
                JSONObject params = a.getJSONObject("skipParams");
                if (params != null && params.getString("url") != null && !params.getString("url").startsWith("http")) {
                    params = (JSONObject) params.clone();
                    params.put("url", server.base + params.getString("url"));
                    advert.put("skipParams", params);
                }
                adverts.add(advert);
            }
            JSONObject row = new JSONObject();
            row.put("styleType", group.getIntValue("styleType"));
            row.put("advert", adverts);
            out.add(row);
        }
        return AuctionServer.ok(out);
    }

    /** A page of a category's lots (advertId, when it names a category, narrows it) in the flag's order. */
    private Object data(AuctionServer.Request r) {
        int advertId = intParam(r, "advertId", -1);
        int categoryId = AuctionServer.find(server.table("categories"), "id", advertId) != null
                ? advertId : intParam(r, "categoryId", -1);
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : rows(server.table("products"))) {
            if (categoryId == -1 || inCategory(server, p, categoryId)) {
                lots.add(p);
            }
        }
        sort(lots, intParam(r, "flagType", 1));
        return AuctionServer.ok(items(server, page(lots, r)));
    }

    private Object choiceProduct(AuctionServer.Request r) {
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : rows(server.table("products"))) {
            if (home.getJSONArray("choice").contains(p.getString("productInstanceCode"))) {
                lots.add(p);
            }
        }
        return AuctionServer.ok(items(server, page(lots, r)));
    }

    /** Stores with a chosen lot, shown with their first three lots. */
    private Object choiceStore(AuctionServer.Request r) {
        List<JSONObject> stores = new ArrayList<>();
        for (JSONObject s : showableStores()) {
            for (JSONObject p : storeLots(s)) {
                if (home.getJSONArray("choice").contains(p.getString("productInstanceCode"))) {
                    stores.add(s);
                    break;
                }
            }
        }
        return AuctionServer.ok(hotRows(page(stores, r)));
    }

    /** Stores by fans, most first, shown with their first three lots. */
    private Object hot(AuctionServer.Request r) {
        List<JSONObject> stores = showableStores();
        stores.sort(Comparator.comparingInt((JSONObject s) -> s.getIntValue("fansNum")).reversed());
        return AuctionServer.ok(hotRows(page(stores, r)));
    }

    /** A store's lots (by shopUri or owner userId): type 0 all, 1 bargains, 2 newest, 3 ending soon. */
    private Object storeProducts(AuctionServer.Request r) {
        String uri = r.param("shopUri");
        JSONObject store = AuctionServer.find(server.table("stores"), "shopUri", uri);
        if (store == null) {
            store = AuctionServer.find(server.table("stores"), "userId", uri);
        }
        if (store == null) {
            throw new AuctionServer.Failure("店铺不存在", null);
        }
        List<JSONObject> lots = storeLots(store);
        int type = intParam(r, "type", 0);
        if (type == 1) {
            lots.removeIf(p -> bidNum(p) > 0);
        }
        sort(lots, type == 2 ? 2 : type == 3 ? 3 : 1);
        return AuctionServer.ok(items(server, page(lots, r)));
    }

    private Object action(AuctionServer.Request r) {
        JSONObject entry = (JSONObject) r.params.clone();
        entry.put("time", System.currentTimeMillis());
        JSONArray actions = home.getJSONArray("actions");
        synchronized (actions) {
            actions.add(entry);
        }
        return AuctionServer.ok(null);
    }

    private List<JSONObject> showableStores() {
        List<JSONObject> stores = new ArrayList<>();
        for (JSONObject s : rows(server.table("stores"))) {
            // A hot card shows three lots, so stores with fewer are left out.
            if (storeLots(s).size() >= 3) {
                stores.add(s);
            }
        }
        return stores;
    }

    private List<JSONObject> storeLots(JSONObject store) {
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : rows(server.table("products"))) {
            if (store.getString("storeId").equals(p.getString("storeId"))) {
                lots.add(p);
            }
        }
        return lots;
    }

    private JSONArray hotRows(List<JSONObject> stores) {
        JSONArray out = new JSONArray();
        for (JSONObject s : stores) {
            JSONArray lots = new JSONArray();
            for (JSONObject p : storeLots(s).subList(0, 3)) {
                JSONObject lot = new JSONObject();
                lot.put("productInstanceCode", p.getString("productInstanceCode"));
                lot.put("firstPic", p.getString("firstPic"));
                lot.put("currentPrice", p.getString("price"));
                lot.put("bidNum", bidNum(p));
                lots.add(lot);
            }
            JSONObject row = new JSONObject();
            row.put("nickname", s.getString("name"));
            row.put("headImg", s.getString("headImg"));
            row.put("shopUri", s.getString("shopUri"));
            row.put("level", s.getIntValue("level"));
            row.put("productList", lots);
            out.add(row);
        }
        return out;
    }

    /** Orders lots: 1 as stored, 2 newest first, 3 open ones ending soonest first, 4 cheapest first. */
    static void sort(List<JSONObject> lots, int order) {
        if (order == 2) {
            lots.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("productInstanceId")).reversed());
        } else if (order == 3) {
            lots.removeIf(p -> p.getIntValue("status") != 1);
            lots.sort(Comparator.comparingLong(p -> p.getLongValue("endTime")));
        } else if (order == 4) {
            lots.sort(Comparator.comparingDouble(p -> p.getDoubleValue("price")));
        }
    }

    /** Whether the lot's category is the given one or one of its descendants. */
    static boolean inCategory(AuctionServer server, JSONObject product, int categoryId) {
        JSONObject c = AuctionServer.find(server.table("categories"), "id", product.getIntValue("categoryId"));
        while (c != null) {
            if (c.getIntValue("id") == categoryId) {
                return true;
            }
            c = AuctionServer.find(server.table("categories"), "id", c.getIntValue("parentId"));
        }
        return false;
    }

    /** The slice of rows for the request's pageNum (from 1) and pageSize (20 unless sent). */
    static <T> List<T> page(List<T> rows, AuctionServer.Request r) {
        return page(rows, r, 20);
    }

    /** A copy of the slice of rows for the request's pageNum (from 1) and pageSize (the given size unless above 0). */
    static <T> List<T> page(List<T> rows, AuctionServer.Request r, int fallbackSize) {
        int size = intParam(r, "pageSize", fallbackSize);
        size = size > 0 ? size : fallbackSize;
        int from = Math.max(0, (intParam(r, "pageNum", 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Lots in the shape of the app's home list cards (HomeModel.DataBean). */
    static JSONArray items(AuctionServer server, List<JSONObject> products) {
        JSONObject home = server.seed.getJSONObject("home");
        JSONArray out = new JSONArray();
        for (JSONObject p : products) {
            String code = p.getString("productInstanceCode");
            String subsidy = home.getJSONObject("subsidy").getString(code);
            JSONObject item = new JSONObject();
            item.put("productInstanceCode", code);
            item.put("title", p.getString("title"));
            item.put("firstPic", p.getString("firstPic"));
            item.put("currentPrice", p.getString("price"));
            item.put("bidNum", bidNum(p));
            item.put("status", p.getIntValue("status"));
            item.put("distributeType", p.getIntValue("distributeType"));
            item.put("subsidyMoney", subsidy == null ? "0" : subsidy);
            item.put("choice", home.getJSONArray("choice").contains(code));
            item.put("subsidyProduct", subsidy != null);
            item.put("refund", p.getBooleanValue("refund"));
            item.put("refundFreightFlag", p.getBooleanValue("refundFreightFlag"));
            item.put("fakeCompensateFlag", p.getBooleanValue("fakeCompensateFlag"));
            out.add(item);
        }
        return out;
    }

    static int bidNum(JSONObject product) {
        JSONArray bids = product.getJSONArray("bids");
        return bids == null ? 0 : bids.size();
    }

    static List<JSONObject> rows(JSONArray table) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table.size(); i++) {
            rows.add(table.getJSONObject(i));
        }
        return rows;
    }

    static int intParam(AuctionServer.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
