/*
 * Drives MainActivity's home tab under Robolectric against the shared test server from
 * AppTestSupport. The tests check the category row, the header, the marquee ("lamp"), paging in
 * steps of 20 lots, the activities that taps start, and the home actions the server logs. Tests
 * that seed extra lots with addLots remove them in finally, so the shared tables are left as they
 * were for later tests. The helpers find pages by their "pa" argument, drive scrolling, pull
 * gestures and looper time, and read titles by binding fresh view holders.
 */
package com.leo.auction.fragment.first;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.home.DayDayAuctionActivity;
import com.leo.auction.activity.home.HomeBrandActivity;
import com.leo.auction.activity.home.HomeFragmentActivity;
import com.leo.auction.activity.home.HomeListActivity;
import com.leo.auction.activity.home.SecondLeveActivity;
import com.leo.auction.activity.home.SerchActivity;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.http.Constants;
import com.leo.auction.web.AgentWebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The shadow of this application records started activities, and the tests read them back with
     * getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeTabShowsCategoriesHeaderAndLampAndPagesItsLots() {
        // Adds 25 lots in category 11 so that it spans more than one page of 20. countIn is read
        // after seeding, so lots already on the server are counted too.
        List<JSONObject> added = addLots("和田玉测页", 11, 25);
        // A top category named "其他" is added so the test can check that the category row leaves it
        // out.
        JSONObject other = JSONObject.parseObject("{\"id\":99,\"name\":\"其他\",\"parentId\":0}");
        server().table("categories").add(other);
        try {
            int lots = countIn(11);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeItemFragment page = fragment(main, HomeItemFragment.class, 1);
            RecyclerView list = page.getView().findViewById(R.id.first_rv);
            // One header row plus the first page of 20 lots.
            await(() -> list.getAdapter().getItemCount() == 1 + 20);
            // the top categories but "其他"; the first one's sub-categories, the advert grid and the flags head its page
            assertEquals("[玉器, 字画]", texts(main.findViewById(R.id.home_recyle_head)).toString());
            View header = page.getView().findViewById(R.id.home_head);
            assertEquals("[和田玉, 翡翠, 优选店铺, 极速捡漏, 新品上拍, 即将截拍, 一元起拍, 包退专区, 和田玉专场, 品牌馆, 天天拍, 推荐, 为你推荐, 最新, 新品上拍, 截拍, 即将结束, 捡漏, 低价好物]", texts(header).toString());
            // the sub-category row, then the home adverts: a banner, a row of two pictures and a grid
            assertEquals(4, ((RecyclerView) header.findViewById(R.id.home_rv_type)).getAdapter().getItemCount());
            ViewFlipper lamp = main.findViewById(R.id.marqueeView);
            assertEquals("[拍友一号 刚刚拍下 和田玉籽料手把件, 老玉斋 上新了 4 件拍品]", texts(lamp).toString());
            // The marquee must be flipping on its own as well as showing both lines.
            assertTrue(lamp.isFlipping());

            // Scrolling to the end loads the remaining lots. Back at the top, a downward pull of
            // 300 px refreshes the list to page one, so the count falls back to 1 + 20.
            scrollDown(list);
            await(() -> list.getAdapter().getItemCount() == 1 + lots);
            list.scrollToPosition(0);
            idle();
            pull(list, 300);
            await(() -> list.getAdapter().getItemCount() == 1 + 20);

            ((RecyclerView) main.findViewById(R.id.home_recyle_head)).getChildAt(1).performClick();
            // Tapping the second category chip shows the page whose "pa" argument is 2. Its list
            // is then checked against the count of category 21.
            HomeItemFragment paintings = fragment(main, HomeItemFragment.class, 2);
            RecyclerView second = paintings.getView().findViewById(R.id.first_rv);
            await(() -> second.getAdapter().getItemCount() == 1 + countIn(21));
            assertTrue(texts(paintings.getView()).containsAll(Arrays.asList("国画", "书法")));
            assertEquals("山水小品", title(second, 1));

            // the arrow beside the categories opens the category tab
            main.findViewById(R.id.home_ic).performClick();
            idle();
            // The main tabs are looked up by the tags "tab0" and "tab1": the category tab must be
            // shown and the home tab hidden.
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1").isVisible());
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
        } finally {
            server().table("products").removeAll(added);
            server().table("categories").remove(other);
        }
    }

    @Test
    public void chosenTabShowsChosenLotsAndStoresAndAStoreItsLots() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, HomeItemFragment.class, 1);
        // Only actions logged after this count are searched by logged(), so entries from earlier
        // activity are ignored.
        int before = actions().size();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_first_stl)).getChildAt(0)).getChildAt(1).performClick();
        await(() -> logged(before, "action", "tab", "position", "2"));
        RecyclerView list = fragment(main, ChoseFragment.class, 2).getView().findViewById(R.id.first_rv);
        // The header plus the two chosen lots.
        await(() -> list.getAdapter().getItemCount() == 1 + 2);
        assertEquals("[和田玉籽料手把件, 山水小品]", titles(list, 1).toString());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.home_rv_type)).getAdapter().getItemCount());

        // the flag switch ignores taps within half a second, on a clock each test restarts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        ((ViewGroup) list.findViewById(R.id.gridview_titile_1)).getChildAt(1).performClick();
        // After the switch the list shows stores, so one header and one store row remain.
        await(() -> texts(list).contains("老玉斋"));
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        list.findViewById(R.id.hot_gostore).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store button passes the store's uri as the StoreActivity.URI extra, which is then
        // used to start the store screen.
        assertEquals("laoyuzhai", store.getStringExtra(StoreActivity.URI));

        StoreActivity shop = Robolectric.buildActivity(StoreActivity.class, store).setup().get();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the store's first page.
        String all = "android:switcher:" + R.id.viewpager + ":0";
        await(() -> shop.getSupportFragmentManager().findFragmentByTag(all) != null);
        RecyclerView lots = shop.getSupportFragmentManager().findFragmentByTag(all).getView().findViewById(R.id.recyclerView);
        // Waits for at least four lots, because the store may list more than the four titles
        // checked below.
        await(() -> lots.getAdapter().getItemCount() >= 4);
        assertTrue(titles(lots, 0).containsAll(Arrays.asList("和田玉籽料手把件", "翡翠平安扣", "山水小品", "行书对联")));
    }

    @Test
    public void tapsOpenLotsStoresAndAdvertJumpsAndAreLogged() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = fragment(main, HomeItemFragment.class, 1).getView().findViewById(R.id.first_rv);
        await(() -> list.getAdapter().getItemCount() > 1);
        int before = actions().size();
        // Position 1 is the first lot after the header, and its intent carries the lot code P1001.
        clickItem(list, 1);
        Intent lot = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("P1001", lot.getStringExtra(ProductDetailsActivity.TAG));

        list.scrollToPosition(0);
        idle();
        RecyclerView rows = list.findViewById(R.id.home_rv_type);
        // Header row 2 holds the two pictures, and the second picture opens the store and logs an
        // advert action with skipScene 11.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_home_head_third_two_iv).performClick();
        assertEquals("laoyuzhai", shadowOf(app).getNextStartedActivity().getStringExtra(StoreActivity.URI));
        await(() -> logged(before, "action", "advert", "skipScene", "11"));

        // the subsidy advert and the lamp line ask a logged-out user to log in first
        Banner banner = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_head_banner_one);
        // Advert 0 of the banner is the subsidy advert that the comment above refers to.
        View subsidy = bannerPage(banner, 0);
        ViewFlipper lamp = main.findViewById(R.id.marqueeView);
        for (View v : new View[] {subsidy, lamp.getCurrentView()}) {
            v.performClick();
            assertEquals(LoginWxActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // After logging in, the same two views open the subsidy web page instead of the login
        // screen.
        AppTestSupport.login(main, "13800000004");
        for (View v : new View[] {subsidy, lamp.getCurrentView()}) {
            v.performClick();
            assertEquals(Constants.WebApi.BYBT_URL, shadowOf(app).getNextStartedActivity().getStringExtra(AgentWebActivity.TAGURL));
        }

        // a web page, and all categories, which turns to the second tab
        bannerPage(banner, 1).performClick();
        assertEquals(Constants.HOST + "web/protocol?type=1", shadowOf(app).getNextStartedActivity().getStringExtra(AgentWebActivity.TAGURL));
        bannerPage(banner, 2).performClick();
        // All categories switches the home pager to item 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.fragment_first_vp)).getCurrentItem());
        // All three actions must be found among those logged since the count was taken.
        await(() -> logged(before, "action", "category", "action", "category") && logged(before, "action", "tab", "position", "2")
                && logged(before, "action", "advert", "skipScene", "2"));
    }

    @Test
    public void theAdvertGridOpensEachScreenTheAdvertsRouteTo() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = fragment(main, HomeItemFragment.class, 1).getView().findViewById(R.id.first_rv);
        await(() -> list.getAdapter().getItemCount() > 1);
        RecyclerView rows = list.findViewById(R.id.home_rv_type);
        // Header row 3 holds the advert grid.
        GridView grid = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_home_head_gridview);
        Class<?>[] screens = {HomeFragmentActivity.class, HomeListActivity.class, HomeFragmentActivity.class, SerchActivity.class,
                HomeFragmentActivity.class, HomeFragmentActivity.class, SecondLeveActivity.class, HomeBrandActivity.class,
                DayDayAuctionActivity.class};
        // scenes runs parallel to screens and is only checked where the screen is
        // HomeFragmentActivity, e.g. index 0 expects SKIP 3 and index 2 expects 6.
        int[] scenes = {3, 4, 6, 7, 8, 9, 14, 17, 18};
        // The grid must have exactly one cell for each expected screen.
        assertEquals(screens.length, grid.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).findViewById(R.id.item_home_grid_ll).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == HomeFragmentActivity.class) {
                // The default of -1 makes a missing SKIP extra fail the assertion.
                assertEquals(scenes[i], next.getIntExtra(HomeFragmentActivity.SKIP, -1));
            }
        }
    }

    @Test
    public void flagAndSubCategoryTapsReloadTheListFromItsFirstPageAndPageItAgain() {
        List<JSONObject> added = addLots("和田玉测页", 11, 25);
        // Category 12 also gets 25 lots, so the sub-category step later has more than one page.
        added.addAll(addLots("翡翠测页", 12, 25));
        try {
            int lots = countIn(11);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeItemFragment page = fragment(main, HomeItemFragment.class, 1);
            RecyclerView list = page.getView().findViewById(R.id.first_rv);
            await(() -> list.getAdapter().getItemCount() == 1 + 20);
            scrollDown(list);
            await(() -> list.getAdapter().getItemCount() == 1 + lots);

            // scrolled down, the flags stay on top of the tab; a tap there builds the page anew on that flag
            GridView flags = main.findViewById(R.id.gridview_titile_2);
            assertEquals(View.VISIBLE, flags.getVisibility());
            // Taps flag 1 on the sticky flag grid.
            flags.performItemClick(flags.getChildAt(1), 1, 1);
            idle();
            // The list is looked up again, because the page built after the tap has a new one.
            RecyclerView newest = page.getView().findViewById(R.id.first_rv);
            await(() -> newest.getAdapter().getItemCount() == 1 + 20);
            // The newest order puts lot 24 first, so lots 24 down to 5 fill positions 1..20 and
            // lot 4 lands at 21.
            assertEquals("和田玉测页24", title(newest, 1));
            // the new list keeps the old one's place at the end: pulled up there, it loads more
            pull(newest, -300);
            await(() -> newest.getAdapter().getItemCount() == 1 + lots);
            assertEquals("和田玉测页4", title(newest, 21));

            // at the top, a flag of the header reloads page one of its order, after the last list ended
            newest.scrollToPosition(0);
            idle();
            GridView head = newest.findViewById(R.id.gridview_titile_1);
            // Flag 3 of the header grid is tapped. The list must then start with the lowest-priced
            // lot of category 11, as computed by cheapestIn.
            head.performItemClick(head.getChildAt(3), 3, 3);
            await(() -> newest.getAdapter().getItemCount() == 1 + 20);
            assertEquals(cheapestIn(11), title(newest, 1));
            scrollDown(newest);
            await(() -> newest.getAdapter().getItemCount() == 1 + lots);

            // a sub-category narrows the list, paged again
            newest.scrollToPosition(0);
            idle();
            ((ViewGroup) newest.findViewById(R.id.item_home_head_gridview)).getChildAt(1).performClick();
            await(() -> newest.getAdapter().getItemCount() == 1 + 20);
            assertEquals("翡翠平安扣", title(newest, 1));
            scrollDown(newest);
            await(() -> newest.getAdapter().getItemCount() == 1 + countIn(12));
        } finally {
            server().table("products").removeAll(added);
        }
    }

    @Test
    public void aLoadMoreTriedOfflineLosesNoPage() {
        List<JSONObject> added = addLots("和田玉测页", 11, 25);
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored both below and in finally.
        NetworkInfo online = net.getActiveNetworkInfo();
        try {
            int lots = countIn(11);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = fragment(main, HomeItemFragment.class, 1).getView().findViewById(R.id.first_rv);
            await(() -> list.getAdapter().getItemCount() == 1 + 20);
            // With no active network info, the load more triggered by scrolling is tried while
            // offline.
            shadowOf(net).setActiveNetworkInfo(null);
            scrollDown(list);
            // Four seconds of main-looper time let the offline attempt run its course before the
            // network comes back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            shadowOf(net).setActiveNetworkInfo(online);
            // back online, the next pull brings page two, not three
            pull(list, -300);
            // 1 + lots can only be reached if page two arrives, so no page was skipped.
            await(() -> list.getAdapter().getItemCount() == 1 + lots);
        } finally {
            // Restored again here so that a failing assertion cannot leave later tests offline.
            shadowOf(net).setActiveNetworkInfo(online);
            server().table("products").removeAll(added);
        }
    }

    /** The banner turned to its page of the given advert. */
    static View bannerPage(Banner banner, int advert) {
        // The banner's adapter positions run one ahead of the advert index, so advert 0 is at
        // position 1. Passing false turns the page without animation.
        banner.setCurrentItem(advert + 1, false);
        idle();
        // The first child of the banner's ViewPager2 is its internal RecyclerView, which holds the
        // page views.
        return ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(advert + 1).itemView;
    }

    static JSONArray actions() {
        // The list of actions the server keeps under the "home" area.
        return server().area("home").getJSONArray("actions");
    }

    /** Whether a home action with the two values was logged after the first `from` ones. */
    static boolean logged(int from, String key1, String value1, String key2, String value2) {
        // Holds the array's monitor while the sub-list is streamed, so any writer that locks the
        // same array waits until the scan ends.
        synchronized (actions()) {
            return actions().subList(from, actions().size()).stream().map(a -> (JSONObject) a)
                    .anyMatch(a -> value1.equals(a.getString(key1)) && value2.equals(a.getString(key2)));
        }
    }

    public static void idle() {
        // Advances the main looper by 100 ms, running whatever is due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the laid-out list down to its end. */
    public static void scrollDown(RecyclerView list) {
        idle();
        // Lets layout happen first, then scrolls 100000 px, which is more than any list here
        // holds, so it stops at the bottom.
        list.scrollBy(0, 100000);
    }

    public static void clickItem(RecyclerView list, int position) {
        // A holder exists only for an attached row, so the list is scrolled there and laid out
        // before the holder is looked up.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The lot (or store) title the list's adapter shows at the position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String title(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a fresh holder, so positions that are off screen can be read too. Rows
        // without item_first_name fall back to item_store_name.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        TextView name = holder.itemView.findViewById(R.id.item_first_name);
        return (name != null ? name : (TextView) holder.itemView.findViewById(R.id.item_store_name)).getText().toString();
    }

    public static List<String> titles(RecyclerView list, int from) {
        List<String> out = new ArrayList<>();
        // Starting at from, e.g. 1, skips the header row.
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            out.add(title(list, i));
        }
        return out;
    }

    /** Adds n open lots of no store to the server; the caller removes them. */
    public static List<JSONObject> addLots(String title, int categoryId, int n) {
        JSONArray products = server().table("products");
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each lot is cloned from the server's first product. Its id is 900000 + categoryId *
            // 100 + i, e.g. category 11 and i = 3 give 901103.
            JSONObject p = (JSONObject) products.getJSONObject(0).clone();
            p.put("productInstanceId", 900000 + categoryId * 100 + i);
            p.put("productInstanceCode", "HT" + categoryId + "-" + i);
            p.put("title", title + i);
            p.put("categoryId", categoryId);
            p.put("storeId", "none");
            p.put("bids", new JSONArray());
            added.add(p);
        }
        products.addAll(added);
        return added;
    }

    static String cheapestIn(int categoryId) {
        return server().table("products").stream().map(p -> (JSONObject) p)
                .filter(p -> p.getIntValue("categoryId") == categoryId)
                .min(Comparator.comparingDouble(p -> p.getDoubleValue("price"))).get().getString("title");
    }

    static int countIn(int categoryId) {
        return (int) server().table("products").stream().filter(p -> ((JSONObject) p).getIntValue("categoryId") == categoryId).count();
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type, int position) {
        List<T> found = new ArrayList<>();
        // await reruns the search until a matching page with a view exists.
        await(() -> {
            // the pages sit in their pagers' fragments' child managers
            java.util.ArrayDeque<Fragment> todo = new java.util.ArrayDeque<>(main.getSupportFragmentManager().getFragments());
            while (!todo.isEmpty()) {
                Fragment f = todo.pop();
                todo.addAll(f.getChildFragmentManager().getFragments());
                // Matches on the type and on the "pa" argument, which holds the page's position.
                if (type.isInstance(f) && f.getView() != null && f.getArguments().getInt("pa") == position) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        // Several pages can match, and the first one found is returned.
        return found.get(0);
    }

    /** Drags the list's pull-to-refresh layout by dy pixels (down when positive) and lets go. */
    public static void pull(View list, float dy) {
        // The list's parent is the pull-to-refresh layout that takes the gesture.
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at the centre, then moves to half of dy and to dy, then up at dy, with events 10 ms
        // apart.
        float[] moved = {0, dy / 2, dy, dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], x, y + moved[i], 0));
        }
    }

    /** The texts of the text views under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Empty text views are skipped. Children are visited depth-first in child order.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
