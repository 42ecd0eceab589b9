/*
 * Robolectric tests of the main screen's third bottom tab, which shows lots of followed sellers,
 * followed stores and collected lots on three ViewPager pages. Each test logs in its own phone
 * through loggedIn and follows sellers through the app's own follow call against the in-process
 * AuctionServer. It then opens the tab with tab and waits for a page with page, which searches the
 * child fragments of the fragment tagged "tab2". Assertions read both the lists on screen and the
 * server's JSON tables, so an unfollow is checked where the app stored it.
 */
package com.leo.auction.fragment.third;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.row;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.utils.rxbus.RxBus;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    @Test
    public void followingTabListsFollowedLotsAndStoresAndUnfollowsAStore() {
        MainActivity main = loggedIn("13800000171");
        follow("u2");
        JSONObject me = AuctionServer.find(server().table("users"), "phone", "13800000171");
        // a follower is one of the store owner's fans until it unfollows
        assertTrue(isFanOfU2(me));
        // The collect record is written straight into the server's category area rather than
        // through the app; the collected page is later expected to show it as its second row.
        server().area("category").getJSONArray("collects").add(JSONObject.parseObject("{\"userId\":\"" + me.getString("userId") + "\",\"code\":\"P1002\"}"));
        tab(main, 2);

        View lots = page(main, AuctionFragment.class, 0);
        RecyclerView lotList = lots.findViewById(R.id.auction_rv);
        // count gives the number of products with storeId s2. The page should hold one item more
        // than at most 20 of them, so 7 such products give 8 items and 30 give 21.
        int sellerLots = Math.min(20, count("s2"));
        await(() -> lotList.getAdapter().getItemCount() == 1 + sellerLots);
        RecyclerView adverts = lots.findViewById(R.id.home_rv_type);
        assertEquals(1, adverts.getAdapter().getItemCount());

        ViewPager pager = main.findViewById(R.id.fragment_third_vp);
        pager.setCurrentItem(2);
        RecyclerView collected = page(main, AuctionFragment.class, 2).findViewById(R.id.auction_rv);
        await(() -> collected.getAdapter().getItemCount() == 2);
        assertEquals("翡翠平安扣", text(row(collected, 1), R.id.item_first_name));

        pager.setCurrentItem(1);
        RecyclerView stores = page(main, ThirdStoreFragment.class, 1).findViewById(R.id.store_rv);
        await(() -> stores.getAdapter().getItemCount() == 1);
        assertEquals("老玉斋", text(row(stores, 0), R.id.item_store_name));
        row(stores, 0).findViewById(R.id.item_store_bg).performClick();
        // getNextStartedActivity only returns the recorded intent; Robolectric does not launch
        // StoreActivity, so the test stays on the tab.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("u2", store.getStringExtra(StoreActivity.URI));

        row(stores, 0).findViewById(R.id.item_store_setting).performClick();
        // Idling the main looper lets the settings dialog be shown, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_foce_cancle).performClick();
        // The list on screen empties, and the check after it shows that the fan record is gone
        // from the server as well.
        await(() -> stores.getAdapter().getItemCount() == 0);
        assertFalse(isFanOfU2(me));
    }

    /**
     * Looks for a fan entry whose ownerId is u2 and whose nested user has the same numeric id; it
     * matches on id, not on the string userId used for the collect.
     */
    private static boolean isFanOfU2(JSONObject user) {
        for (Object o : server().area("mine").getJSONArray("fans")) {
            JSONObject fan = (JSONObject) o;
            if ("u2".equals(fan.getString("ownerId")) && fan.getJSONObject("user").getIntValue("id") == user.getIntValue("id")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pinningPutsAStoreFirstAndUnpinningPutsItBack() {
        MainActivity main = loggedIn("13800000172");
        follow("u2");
        follow("u1");
        tab(main, 2);
        ((ViewPager) main.findViewById(R.id.fragment_third_vp)).setCurrentItem(1);
        RecyclerView stores = page(main, ThirdStoreFragment.class, 1).findViewById(R.id.store_rv);
        // The first test shows 老玉斋 is u2's store, so 拍友一号 here is u1's; before any pinning, u2's
        // store is on row 0.
        await(() -> stores.getAdapter().getItemCount() == 2);
        assertEquals("老玉斋", text(row(stores, 0), R.id.item_store_name));

        // Pinning row 1 moves u1's store to the top; the same dialog button then carries the unpin
        // label for that row, and unpinning restores the first order with both stores kept.
        setting(stores, 1, "置顶");
        await(() -> "拍友一号".equals(text(row(stores, 0), R.id.item_store_name)));
        setting(stores, 0, "取消置顶");
        await(() -> "老玉斋".equals(text(row(stores, 0), R.id.item_store_name)));
        assertEquals(2, stores.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshMessageReloadsTheTabWhenItIsShownAgain() {
        MainActivity main = loggedIn("13800000173");
        follow("u2");
        tab(main, 2);
        ((ViewPager) main.findViewById(R.id.fragment_third_vp)).setCurrentItem(1);
        RecyclerView before = page(main, ThirdStoreFragment.class, 1).findViewById(R.id.store_rv);
        await(() -> before.getAdapter().getItemCount() == 1);
        follow("u1");
        tab(main, 0);
        // The refresh is posted while another tab is shown, so the second follow appears only if
        // the store page reloads when tab 2 comes back.
        RxBus.get().post("onRefresh", 0);
        tab(main, 2);
        await(() -> {
            // The page is looked up again on every poll and a null adapter is tolerated, so the
            // check still holds if the tab's views were rebuilt.
            RecyclerView stores = page(main, ThirdStoreFragment.class, 1).findViewById(R.id.store_rv);
            return stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2;
        });
    }

    private static MainActivity loggedIn(String phone) {
        server();
        // The test account is added only when the phone is absent, so calling this twice with one
        // phone keeps a single entry with the fixed code 123456.
        if (AuctionServer.find(server().table("testAccounts"), "phone", phone) == null) {
            server().table("testAccounts").add(JSONObject.parseObject("{\"phone\":\"" + phone + "\",\"code\":\"123456\"}"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, phone);
        return main;
    }

    /** Follows a seller through the app's own call, as the store page does. */
    private static void follow(String userId) {
        // A one-element array lets the anonymous callback set a flag that the await lambda reads.
        // It becomes true only when the result reports success, so a follow the server refuses
        // never lets the await pass.
        boolean[] done = {false};
        ApiHttp.httpPostFocus(userId, "1", new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                done[0] = response.body().getResult().isSuccess();
            }
        });
        await(() -> done[0]);
    }

    /**
     * The button's label tells pin from unpin, so asserting it before the click makes a row in the
     * wrong state fail here instead of being toggled the other way.
     */
    private static void setting(RecyclerView stores, int position, String action) {
        row(stores, position).findViewById(R.id.item_store_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView pin = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_pay);
        assertEquals(action, pin.getText().toString());
        pin.performClick();
    }

    /**
     * The bottom bar's first child holds one view per tab, indexed by position; idling lets the
     * click's fragment change run before pages are looked up.
     */
    private static void tab(MainActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for a fragment of the given type that has a view and whose AuctionFragment.TAG
     * argument equals position. A missing argument counts as 1, so a ThirdStoreFragment without
     * one matches position 1; when several match, the last one wins.
     */
    private static View page(MainActivity main, Class<? extends Fragment> type, int position) {
        View[] found = new View[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("tab2").getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getArguments().getInt(AuctionFragment.TAG, 1) == position) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static int count(String storeId) {
        int n = 0;
        for (int i = 0; i < server().table("products").size(); i++) {
            n += storeId.equals(server().table("products").getJSONObject(i).getString("storeId")) ? 1 : 0;
        }
        return n;
    }
}
