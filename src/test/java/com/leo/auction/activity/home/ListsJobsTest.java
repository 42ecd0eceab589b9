/*
 * Robolectric tests check the home entry list, the category list, the brand page, the tabbed lists
 * and the store page against the test server's tables. Expected row counts are derived from those
 * tables with count(), combined with a page size of 20. Tests that need more than one page add
 * lots with addLots and remove those same objects in a finally block, so later counts see the
 * seeded data again. The store tests also change follow state on the server and read the stores
 * table back through fans() to check the change.
 */
package com.leo.auction.activity.home;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.row;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.fragment.first.fmhome.HStoreFragment;
import com.leo.auction.fragment.first.fmhome.HomeListFragment;
import com.leo.auction.server.AuctionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {

    @Test
    public void entryAndCategoryListsShowAndPageTheirLots() {
        // Twenty-five extra lots make sure there is more than one page of twenty.
        List<JSONObject> added = addLots("列表测页", 25);
        try {
            int open = count(p -> p.getIntValue("status") == 1);
            // TYPE 12 selects which entry list opens; the first page holds twenty rows.
            HomeListActivity home = Robolectric.buildActivity(HomeListActivity.class, new Intent().putExtra(HomeListActivity.TYPE, 12)).setup().get();
            RecyclerView lots = home.findViewById(R.id.recyclerView);
            await(() -> lots.getAdapter().getItemCount() == 20);
            lots.scrollBy(0, 100000);
            // The scroll loads one more page, so the count becomes 40 or the number of open lots,
            // whichever is smaller; for example, 30 open lots give 30 rows.
            await(() -> lots.getAdapter().getItemCount() == Math.min(40, open));
            row(lots, 0).performClick();
            assertEquals(ProductDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            SecondLeveActivity category = category();
            RecyclerView found = category.findViewById(R.id.recyclerView);
            await(() -> found.getAdapter().getItemCount() == 20);
            assertEquals("和田玉籽料手把件", text(row(found, 0), R.id.item_first_name));
        } finally {
            // The same objects that were added are removed, even if the test fails.
            server().table("products").removeAll(added);
        }
    }

    @Test
    public void brandPageAndTabbedListsShowShopsAndLots() {
        server();
        HomeBrandActivity brand = Robolectric.buildActivity(HomeBrandActivity.class).setup().get();
        RecyclerView list = brand.findViewById(R.id.recyclerView);
        int brandLots = count(p -> "s2".equals(p.getString("storeId")) && p.getIntValue("status") == 1);
        // The brand page's first row is a header, so the count is 1 plus the open lots of store
        // s2, capped at one page of 20.
        await(() -> list.getAdapter().getItemCount() == 1 + Math.min(20, brandLots));
        // The shop list and the type list are nested recyclers inside that header row, so they are
        // looked up through the outer list.
        RecyclerView shops = list.findViewById(R.id.home_head_brandrv);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.home_rv_type)).getAdapter().getItemCount());
        assertEquals("老玉斋", text(row(shops, 0), R.id.item_se_item_content_tv));
        row(shops, 0).performClick();
        // Clicking the shop opens the store page with the shop's URI as an extra.
        assertEquals("laoyuzhai", shadowOf(brand).getNextStartedActivity().getStringExtra(StoreActivity.URI));

        // SKIP 6 opens the tabbed screen whose second tab lists sellers.
        HomeFragmentActivity tabs = tabbed(6);
        assertEquals("商家", ((TabLayout) tabs.findViewById(R.id.slidingtab)).getTabAt(1).getText().toString());
        RecyclerView newest = page(tabs, HomeListFragment.class).findViewById(R.id.recyclerView);
        await(() -> newest.getAdapter().getItemCount() == Math.min(20, count(p -> p.getIntValue("status") == 1)));
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView sellers = page(tabs, HStoreFragment.class).findViewById(R.id.recyclerView);
        await(() -> sellers.getAdapter().getItemCount() == 1);
        assertEquals("老玉斋", text(row(sellers, 0), R.id.item_store_name));
    }

    @Test
    public void categoryListSortsSearchesAndPages() {
        List<JSONObject> added = addLots("排序测页", 25);
        try {
            SecondLeveActivity category = category();
            RecyclerView lots = category.findViewById(R.id.recyclerView);
            // The count includes the 25 added lots, all in category 11; a single scroll then loads
            // the rest, which assumes at most two pages.
            int all = count(p -> p.getIntValue("categoryId") == 11);
            await(() -> lots.getAdapter().getItemCount() == 20);
            lots.scrollBy(0, 100000);
            await(() -> lots.getAdapter().getItemCount() == all);

            // Changing the order reloads from page one, shown by the count returning to 20, with
            // the added lot with the highest id and latest end first.
            category.findViewById(R.id.radio_b).performClick();
            await(() -> "排序测页24".equals(text(row(lots, 0), R.id.item_first_name)));
            assertEquals(20, lots.getAdapter().getItemCount());
            // The other order puts the added lot with the earliest end, number 0, at the top.
            category.findViewById(R.id.radio_c).performClick();
            await(() -> "排序测页0".equals(text(row(lots, 0), R.id.item_first_name)));

            ((EditText) category.findViewById(R.id.search_search)).setText("测页1");
            category.findViewById(R.id.tv_search).performClick();
            await(() -> lots.getAdapter().getItemCount() == 11);
            // a word no lot has empties the list
            ((EditText) category.findViewById(R.id.search_search)).setText("无此拍品");
            category.findViewById(R.id.tv_search).performClick();
            await(() -> category.findViewById(R.id.empty_fl).getVisibility() == View.VISIBLE);
            assertEquals(0, lots.getAdapter().getItemCount());
        } finally {
            server().table("products").removeAll(added);
        }
    }

    @Test
    public void storePageShowsAStoreFollowsItOnceLoggedInCollapsesAndShares() {
        server();
        StoreActivity store = store();
        View follow = store.findViewById(R.id.shop_focus);
        // The header values are found through the decor view, and the wait on the rating means the
        // store has loaded before other checks run.
        await(() -> "4.95".equals(text(store.getWindow().getDecorView(), R.id.shop_mark)));
        assertEquals("2000.00", text(store.getWindow().getDecorView(), R.id.shop_wanrt));
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // A visitor who is not logged in is sent to the WeChat login screen instead of following.
        assertEquals(LoginWxActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        // account() first registers the phone with a fixed code in the server's test accounts, so
        // login can succeed with it.
        String phone = account("13800000175");
        AppTestSupport.login(store, phone);
        int fans = fans();
        follow.performClick();
        await(() -> follow.getVisibility() == View.GONE);
        // The follow is checked on the server's stores table as exactly one more fan, not only on
        // the hidden button.
        assertEquals(fans + 1, fans());
        // A freshly opened store page also hides the follow button, so the state comes from the
        // server and not from the old screen.
        StoreActivity again = store();
        await(() -> "4.95".equals(text(again.getWindow().getDecorView(), R.id.shop_mark)));
        await(() -> again.findViewById(R.id.shop_focus).getVisibility() == View.GONE);

        AppBarLayout bar = again.findViewById(R.id.applayout);
        TextView title = ((TitleBar) again.findViewById(R.id.mtoor)).getTitleView();
        // Collapsing the app bar without animation and idling the looper lets the offset listener
        // run; the title shows the store name only while collapsed.
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("老玉斋", title.getText().toString());
        bar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", title.getText().toString());

        // The dialog shown before the tap is recorded, so the check proves that a new dialog
        // opened and not an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        ((TitleBar) again.findViewById(R.id.mtoor)).getRightView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOwnerSeesNoChatAndCannotFollowTheirOwnStore() {
        server();
        StoreActivity own = store();
        // 13800000002 owns this store, so the second page opened after login is seen by its owner.
        AppTestSupport.login(own, "13800000002");
        StoreActivity store = store();
        await(() -> "4.95".equals(text(store.getWindow().getDecorView(), R.id.shop_mark)));
        assertEquals(View.GONE, store.findViewById(R.id.shop_letter).getVisibility());
        int fans = fans();
        store.findViewById(R.id.shop_focus).performClick();
        await(() -> "不能关注自己".equals(AppTestSupport.toastText()));
        // The fan count is unchanged and the button stays visible, so the refusal happens before
        // any follow request changes the server.
        assertEquals(fans, fans());
        assertFalse(store.findViewById(R.id.shop_focus).getVisibility() == View.GONE);
    }

    @Test
    public void aStoreThatFailedToLoadLeavesChatAndShareIdle() {
        server();
        AppTestSupport.login(Robolectric.buildActivity(com.leo.auction.activity.MainActivity.class).setup().get(), "13800000001");
        // The URI "noshop" is unknown to the server, so loading fails with a toast.
        Intent intent = new Intent().putExtra(StoreActivity.URI, "noshop").putExtra(StoreActivity.NAME, "无此店");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        await(() -> "店铺不存在".equals(AppTestSupport.toastText()));
        // Tapping chat and share after the failure must neither crash the test nor close the
        // screen.
        store.findViewById(R.id.shop_letter).performClick();
        ((TitleBar) store.findViewById(R.id.mtoor)).getRightView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isFinishing());
    }

    private static StoreActivity store() {
        // Every store page here opens the same seeded store by URI and name.
        Intent intent = new Intent().putExtra(StoreActivity.URI, "laoyuzhai").putExtra(StoreActivity.NAME, "老玉斋");
        return Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
    }

    private static SecondLeveActivity category() {
        server();
        // PARA carries category id 11, the same category that addLots and count use.
        Intent intent = new Intent().putExtra(SecondLeveActivity.TAG, 2).putExtra(SecondLeveActivity.PARA, "11")
                .putExtra(SecondLeveActivity.SHAREURL, "").putExtra(SecondLeveActivity.NAME, "和田玉");
        return Robolectric.buildActivity(SecondLeveActivity.class, intent).setup().get();
    }

    private static HomeFragmentActivity tabbed(int skip) {
        server();
        return Robolectric.buildActivity(HomeFragmentActivity.class, new Intent().putExtra(HomeFragmentActivity.SKIP, skip)).setup().get();
    }

    /**
     * Returns the view of a fragment of exactly the given class once it is attached and visible;
     * if several match, the last one found wins.
     */
    private static View page(BaseActivity activity, Class<? extends Fragment> type) {
        View[] found = new View[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == type && f.getView() != null && f.isVisible()) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String account(String phone) {
        // The phone is added only if it is missing, so calling this again adds no duplicate
        // account.
        if (AuctionServer.find(server().table("testAccounts"), "phone", phone) == null) {
            server().table("testAccounts").add(JSONObject.parseObject("{\"phone\":\"" + phone + "\",\"code\":\"123456\"}"));
        }
        return phone;
    }

    private static int fans() {
        // Reads the live fan count of the seeded store straight from the server table.
        return AuctionServer.find(server().table("stores"), "shopUri", "laoyuzhai").getIntValue("fansNum");
    }

    /** Open lots of category 11 with rising ids and ends, stored in that order. */
    private static List<JSONObject> addLots(String title, int n) {
        JSONArray products = server().table("products");
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The first stored product is cloned as a template, and the fields below override it
            // so that each copy is open, in category 11 and under store id "none", which keeps it
            // out of that brand's counts.
            JSONObject p = (JSONObject) products.getJSONObject(0).clone();
            p.put("productInstanceId", 910000 + i);
            p.put("productInstanceCode", "LT" + i);
            p.put("title", title + i);
            p.put("storeId", "none");
            p.put("categoryId", 11);
            p.put("status", 1);
            // End times rise by one second per lot, so lot 0 ends first and lot n-1 ends last.
            p.put("endTime", 1000000000000L + i * 1000L);
            p.put("bids", new JSONArray());
            added.add(p);
        }
        // The lots are appended only after all are built, and the returned list holds the same
        // objects, so removeAll in the callers takes them out.
        products.addAll(added);
        return added;
    }

    private static int count(Predicate<JSONObject> lot) {
        int n = 0;
        // The table is read again on each pass, so lots added or removed earlier in a test are
        // counted.
        for (int i = 0; i < server().table("products").size(); i++) {
            n += lot.test(server().table("products").getJSONObject(i)) ? 1 : 0;
        }
        return n;
    }
}
