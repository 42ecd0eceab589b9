/* Part of the backend stand-in: the category tree and the user's following (followed stores and
 * the lots of the following tab). The "category" seed object holds the follows (follower userId,
 * seller's numeric user id, pinned), the collected lots and the viewed lots (footprints). A user's
 * numeric id is its "id", given here as its place in the users table (from 1) when it has none. */
package com.leo.auction.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class CategoryRoutes {

    private final AuctionServer server;
    private final JSONObject category;

    CategoryRoutes(AuctionServer server) {
        this.server = server;
        this.category = server.seed.getJSONObject("category");
        for (JSONObject user : HomeRoutes.rows(server.table("users"))) {
            userNo(server, user);
        }
    }

    void register() {
        server.route("api/category/list", this::tree);
        server.route("api/category/follow/products", this::followedLots);
        server.route("api/category/follow/stores", this::followedStores);
        server.route("api/category/follow", this::follow);
    }

    /** The top categories, each with its children (id, name, icon). */
    private Object tree(AuctionServer.Request r) {
        JSONArray out = new JSONArray();
        List<JSONObject> all = HomeRoutes.rows(server.table("categories"));
        for (JSONObject top : all) {
            if (top.getIntValue("parentId") != 0) {
                continue;
            }
            JSONArray children = new JSONArray();
            for (JSONObject c : all) {
                if (c.getIntValue("parentId") == top.getIntValue("id")) {
                    children.add(node(c));
                }
            }
            JSONObject row = node(top);
            row.put("children", children);
            out.add(row);
        }
        return AuctionServer.ok(out);
    }

    private static JSONObject node(JSONObject c) {
        JSONObject row = new JSONObject();
        row.put("id", c.getString("id"));
        row.put("name", c.getString("name"));
        row.put("icon", c.getString("icon") == null ? "" : c.getString("icon"));
        return row;
    }

    /** A page of the user's lots: type 0 of followed sellers, 2 collected, 3 bid on, 4 viewed. */
    private Object followedLots(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String me = user.getString("userId");
        int type = HomeRoutes.intParam(r, "type", 0);
        List<Integer> sellers = new ArrayList<>();
        for (JSONObject f : follows(me)) {
            sellers.add(f.getIntValue("seller"));
        }
        List<String> codes = new ArrayList<>();
        for (JSONObject c : HomeRoutes.rows(list(type == 2 ? "collects" : "footprints"))) {
            if (me.equals(c.getString("userId"))) {
                codes.add(c.getString("code"));
            }
        }
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            boolean take;
            if (type == 0) {
                JSONObject store = AuctionServer.find(server.table("stores"), "storeId", p.getString("storeId"));
                JSONObject owner = store == null ? null : AuctionServer.find(server.table("users"), "userId", store.getString("userId"));
                take = owner != null && sellers.contains(userNo(server, owner));
            } else if (type == 3) {
                take = false;
                for (JSONObject bid : HomeRoutes.rows(p.getJSONArray("bids") == null ? new JSONArray() : p.getJSONArray("bids"))) {
                    take |= me.equals(bid.getString("userId"));
                }
            } else {
                take = codes.contains(p.getString("productInstanceCode"));
            }
            if (take) {
                lots.add(p);
            }
        }
        return AuctionServer.ok(HomeRoutes.items(server, HomeRoutes.page(lots, r)));
    }

    /** A page of the sellers the user follows, pinned first, as store rows. */
    private Object followedStores(AuctionServer.Request r) {
        String me = server.user(r).getString("userId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : follows(me)) {
            JSONObject seller = byNo(f.getIntValue("seller"));
            if (seller != null) {
                JSONObject row = storeRow(server, seller);
                row.put("top", f.getBooleanValue("top"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Boolean.compare(b.getBooleanValue("top"), a.getBooleanValue("top")));
        return AuctionServer.ok(HomeRoutes.page(rows, r));
    }

    /** Type 1 follows the seller (numeric id or userId), 0 unfollows, 2 pins, 4 unpins. */
    private synchronized Object follow(AuctionServer.Request r) {
        JSONObject user = server.user(r);
        String me = user.getString("userId");
        String id = r.param("userId");
        JSONObject seller = id != null && id.matches("\\d+") ? byNo(Integer.parseInt(id)) : AuctionServer.find(server.table("users"), "userId", id);
        int sellerNo = seller != null ? userNo(server, seller) : id != null && id.matches("\\d+") ? Integer.parseInt(id) : -1;
        if (sellerNo <= 0) {
            throw new AuctionServer.Failure("用户不存在", null);
        }
        JSONObject existing = null;
        for (JSONObject f : follows(me)) {
            if (f.getIntValue("seller") == sellerNo) {
                existing = f;
            }
        }
        String type = String.valueOf(r.param("type"));
        if ("1".equals(type)) {
            if (sellerNo == userNo(server, user)) {
                throw new AuctionServer.Failure("不能关注自己", null);
            }
            if (existing == null) {
                JSONObject f = new JSONObject();
                f.put("follower", me);
                f.put("seller", sellerNo);
                f.put("top", false);
                list("follows").add(f);
                count(user, seller, 1);
            }
        } else if ("0".equals(type)) {
            if (existing != null) {
                list("follows").remove(existing);
                count(user, seller, -1);
            }
        } else if ("2".equals(type) || "4".equals(type)) {
            if (existing == null) {
                throw new AuctionServer.Failure("请先关注该商家", null);
            }
            existing.put("top", "2".equals(type));
        } else {
            throw new AuctionServer.Failure("操作类型错误", null);
        }
        return AuctionServer.ok(null);
    }

    /**
     * Moves the follow counts (the follower's followNum, the seller's and its store's fansNum) and
     * adds the follower to the seller's exclusive fans, or takes it out.
     */
    private void count(JSONObject user, JSONObject seller, int by) {
        user.put("followNum", Math.max(0, user.getIntValue("followNum") + by));
        if (seller != null) {
            JSONArray fans = server.area("mine").getJSONArray("fans");
            int no = userNo(server, user);
            if (by > 0) {
                JSONObject fan = new JSONObject();
                fan.put("ownerId", seller.getString("userId"));
                fan.put("type", 1);
                fan.put("supplier", user.getBooleanValue("supplier"));
                fan.put("followEnable", true);
                JSONObject who = new JSONObject();
                who.put("id", no);
                who.put("nickname", user.getString("nickname"));
                who.put("headImg", user.getString("headImg"));
                fan.put("user", who);
                fans.add(fan);
            } else {
                fans.removeIf(f -> seller.getString("userId").equals(((JSONObject) f).getString("ownerId"))
                        && ((JSONObject) f).getIntValue("type") == 1 && ((JSONObject) f).getJSONObject("user").getIntValue("id") == no);
            }
            seller.put("fansNum", Math.max(0, seller.getIntValue("fansNum") + by));
            JSONObject store = AuctionServer.find(server.table("stores"), "userId", seller.getString("userId"));
            if (store != null) {
                store.put("fansNum", Math.max(0, store.getIntValue("fansNum") + by));
            }
        }
    }

    private List<JSONObject> follows(String follower) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : HomeRoutes.rows(list("follows"))) {
            if (follower.equals(f.getString("follower"))) {
                out.add(f);
            }
        }
        return out;
    }

    private JSONArray list(String name) {
        JSONArray list = category.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            category.put(name, list);
        }
        return list;
    }

    private JSONObject byNo(int no) {
        for (JSONObject u : HomeRoutes.rows(server.table("users"))) {
            if (userNo(server, u) == no) {
                return u;
            }
        }
        return null;
    }

    /** Whether follower (userId) follows the seller (a users row). */
    static boolean follows(AuctionServer server, String follower, JSONObject seller) {
        JSONArray follows = server.seed.getJSONObject("category").getJSONArray("follows");
        int no = userNo(server, seller);
        for (JSONObject f : HomeRoutes.rows(follows == null ? new JSONArray() : follows)) {
            if (follower.equals(f.getString("follower")) && f.getIntValue("seller") == no) {
                return true;
            }
        }
        return false;
    }

    /** The user's numeric id; one past the largest is given to a user that has none. */
    static synchronized int userNo(AuctionServer server, JSONObject user) {
        if (!user.containsKey("id")) {
            JSONArray users = server.table("users");
            int no = users.indexOf(user) + 1;
            for (JSONObject u : HomeRoutes.rows(users)) {
                if (u != user && u.getIntValue("id") == no) {
                    no = 0;
                }
            }
            if (no == 0) {
                for (JSONObject u : HomeRoutes.rows(users)) {
                    no = Math.max(no, u.getIntValue("id"));
                }
                no++;
            }
            user.put("id", no);
        }
        return user.getIntValue("id");
    }

    /** A seller in the shape of the app's store rows (StoreModel.DataBean), from its store if any. */
    static JSONObject storeRow(AuctionServer server, JSONObject seller) {
        JSONObject store = AuctionServer.find(server.table("stores"), "userId", seller.getString("userId"));
        JSONObject productUser = new JSONObject();
        productUser.put("id", userNo(server, seller));
        productUser.put("userId", seller.getString("userId"));
        productUser.put("nickname", store != null ? store.getString("name") : seller.getString("nickname"));
        productUser.put("headImg", store != null ? store.getString("headImg") : seller.getString("headImg"));
        productUser.put("rate", String.format("%.2f", rate(store)));
        productUser.put("fansNum", store != null ? store.getIntValue("fansNum") : seller.getIntValue("fansNum"));
        productUser.put("sellerLevel", store != null ? store.getIntValue("level") : 0);
        int open = 0;
        for (JSONObject p : HomeRoutes.rows(server.table("products"))) {
            if (store != null && store.getString("storeId").equals(p.getString("storeId")) && p.getIntValue("status") == 1) {
                open++;
            }
        }
        JSONObject row = new JSONObject();
        row.put("productUser", productUser);
        row.put("newestNum", open);
        row.put("top", false);
        return row;
    }

    /** A store's rating out of 5, from its good rate ("99%" gives 4.95). */
    static double rate(JSONObject store) {
        if (store == null || store.getString("goodRate") == null) {
            return 5.0;
        }
        return Double.parseDouble(store.getString("goodRate").replace("%", "")) / 20.0;
    }
}
