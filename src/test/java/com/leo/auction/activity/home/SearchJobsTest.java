/*
 * Robolectric tests drive the search screen, whose two fragments list matching lots and matching
 * stores, against the test server's products and stores tables. The list() helper waits for each
 * fragment's recycler, and search() types a word and presses the search button. Paging, scrolling
 * and item clicks come from helpers in HomeJobsTest. Tests that add lots or stores take them out
 * again in finally blocks and destroy the activity controller there as well.
 */
package com.leo.auction.activity.home;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.fragment.first.HomeJobsTest.addLots;
import static com.leo.auction.fragment.first.HomeJobsTest.clickItem;
import static com.leo.auction.fragment.first.HomeJobsTest.idle;
import static com.leo.auction.fragment.first.HomeJobsTest.pull;
import static com.leo.auction.fragment.first.HomeJobsTest.scrollDown;
import static com.leo.auction.fragment.first.HomeJobsTest.title;
import static com.leo.auction.fragment.first.HomeJobsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.fragment.first.SerchAuctionFragment;
import com.leo.auction.fragment.first.SerchStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Activities started from the result lists are read from the application's shadow rather than
     * from the search activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchFromTheHomeBarMatchesTheWordInLotsAndStoresAndLeadsOn() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.first_serch_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SerchActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SerchActivity> controller = Robolectric.buildActivity(SerchActivity.class, intent).setup();
        SerchActivity search = controller.get();
        RecyclerView lots = list(search, SerchAuctionFragment.class);
        RecyclerView stores = list(search, SerchStoreFragment.class);
        // no word yet: everything is listed
        int all = Math.min(20, server().table("products").size());
        await(() -> lots.getAdapter().getItemCount() == all && stores.getAdapter().getItemCount() >= 1);

        // The word is padded with blanks, and every result title must contain it, which shows the
        // blanks are trimmed before matching.
        search(search, " 玉 ");
        await(() -> lots.getAdapter().getItemCount() > 0 && lots.getAdapter().getItemCount() < all);
        List<String> found = titles(lots, 0);
        assertTrue(found.contains("和田玉籽料手把件"));
        found.forEach(t -> assertTrue(t, t.contains("玉")));
        await(() -> titles(stores, 0).equals(Collections.singletonList("老玉斋")));

        // The known lot is clicked by its position among the matches; its code, P1001, and the
        // store's URI, u2, travel as extras.
        clickItem(lots, found.indexOf("和田玉籽料手把件"));
        Intent lot = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("P1001", lot.getStringExtra(ProductDetailsActivity.TAG));
        clickItem(stores, 0);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("u2", store.getStringExtra(StoreActivity.URI));
        controller.pause().stop().destroy();
    }

    @Test
    public void bothTabsPageAndANewWordOrOrderStartsAgainAtPageOne() {
        List<JSONObject> lotsAdded = addLots("测页拍品", 12, 25);
        List<JSONObject> storesAdded = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // Twenty-five stores whose names share a fixed prefix give the store tab more than one
            // page, matching the 25 added lots.
            storesAdded.add(JSONObject.parseObject("{\"storeId\":\"st" + i + "\",\"userId\":\"ut" + i
                    + "\",\"name\":\"测页店铺" + i + "\",\"headImg\":\"\",\"goodRate\":\"90%\"}"));
        }
        server().table("stores").addAll(storesAdded);
        ActivityController<SerchActivity> controller = Robolectric.buildActivity(SerchActivity.class,
                new Intent(app, SerchActivity.class).putExtra(SerchActivity.TAG, 1)).setup();
        try {
            SerchActivity search = controller.get();
            RecyclerView lots = list(search, SerchAuctionFragment.class);
            RecyclerView stores = list(search, SerchStoreFragment.class);
            // each word is paged to its end, pulling up past the last page
            for (String word : new String[] {"测页", "页"}) {
                search(search, word);
                await(() -> lots.getAdapter().getItemCount() == 20 && stores.getAdapter().getItemCount() == 20);
                scrollDown(lots);
                scrollDown(stores);
                // One scroll loads the second page of five, and toTheEnd then pulls once more and
                // expects an empty answer.
                await(() -> lots.getAdapter().getItemCount() == 25 && stores.getAdapter().getItemCount() == 25);
                toTheEnd(lots);
                toTheEnd(stores);
            }
            assertEquals("测页拍品24", title(lots, 24));
            assertEquals("测页店铺24", title(stores, 24));

            // newest first, paged again
            search.findViewById(R.id.radio_b).performClick();
            await(() -> lots.getAdapter().getItemCount() == 20 && "测页拍品24".equals(title(lots, 0)));
            scrollDown(lots);
            await(() -> lots.getAdapter().getItemCount() == 25);

            search(search, "无此拍品");
            // A word with no match shows the empty view in both tabs, and both adapters are empty.
            await(() -> empty(lots).getVisibility() == View.VISIBLE && empty(stores).getVisibility() == View.VISIBLE);
            assertEquals(0, lots.getAdapter().getItemCount() + stores.getAdapter().getItemCount());
            // a word of blanks is no word: everything again
            search(search, "   ");
            await(() -> lots.getAdapter().getItemCount() == 20 && stores.getAdapter().getItemCount() == 20);
        } finally {
            server().table("products").removeAll(lotsAdded);
            server().table("stores").removeAll(storesAdded);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void anOrderWithNoLotsForTheWordEmptiesTheList() {
        List<JSONObject> added = addLots("已截拍测", 11, 1);
        // The added lot is marked as ended, so the word first finds it in the default order and
        // then loses it under the order below.
        added.get(0).put("status", 2);
        ActivityController<SerchActivity> controller = Robolectric.buildActivity(SerchActivity.class,
                new Intent(app, SerchActivity.class).putExtra(SerchActivity.TAG, 1)).setup();
        try {
            SerchActivity search = controller.get();
            RecyclerView lots = list(search, SerchAuctionFragment.class);
            search(search, "已截拍测");
            await(() -> lots.getAdapter().getItemCount() == 1);
            // ending soonest lists open lots only, and this one has ended
            search.findViewById(R.id.radio_c).performClick();
            await(() -> empty(lots).getVisibility() == View.VISIBLE);
            assertEquals(0, lots.getAdapter().getItemCount());
        } finally {
            server().table("products").removeAll(added);
            controller.pause().stop().destroy();
        }
    }

    private static void search(SerchActivity search, String word) {
        ((EditText) search.findViewById(R.id.search_search)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
    }

    /** Pulls the list up past its last page and waits for the (empty) answer, the spinner gone. */
    private static void toTheEnd(RecyclerView list) {
        // Scrolling to the last row and idling first makes the pull start from the bottom of the
        // list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        pull(list, -300);
        ViewGroup layout = (ViewGroup) list.getParent();
        // The footer is taken as the last child of the list's parent; it must be a visible spinner
        // right after the pull and hidden once the empty answer arrives.
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(footer instanceof ProgressBar && footer.getVisibility() == View.VISIBLE);
        await(() -> footer.getVisibility() != View.VISIBLE);
    }

    /** The empty view of the tab holding the list. */
    private static View empty(View list) {
        View page = list;
        // The search climbs from the list through its parents until one contains empty_fl, so the
        // empty view found belongs to the same tab and not to the other tab.
        while (page.findViewById(R.id.empty_fl) == null) {
            page = (View) page.getParent();
        }
        return page.findViewById(R.id.empty_fl);
    }

    private static RecyclerView list(SerchActivity search, Class<? extends Fragment> type) {
        List<RecyclerView> found = new ArrayList<>();
        // The wait repeats until a fragment of the given type has a view; the first recycler found
        // is returned.
        await(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(f.getView().findViewById(R.id.recyclerView));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }
}
