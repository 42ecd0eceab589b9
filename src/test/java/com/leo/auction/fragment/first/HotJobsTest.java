/*
 * Opens the daily hot screen from the banner's fourth advert and checks the hot stores on its
 * second page. The test seeds 21 stores with three lots each and removes them in finally. It
 * checks that the first load shows 20 stores, that scrolling to the end adds the 21st, and that
 * pulling down at the top reloads to 20 again.
 */
package com.leo.auction.fragment.first;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.row;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.home.HomeFragmentActivity;
import com.leo.auction.fragment.first.fmhome.HShopFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotJobsTest {

    @Test
    public void dailyHotAdvertOpensHotStoresThatPullReloadsAndScrollingPages() {
        List<JSONObject> stores = new ArrayList<>();
        List<JSONObject> lots = new ArrayList<>();
        // 21 stores, one more than a page of 20.
        for (int i = 0; i < 21; i++) {
            JSONObject s = (JSONObject) server().table("stores").getJSONObject(0).clone();
            s.put("storeId", "hot" + i);
            s.put("shopUri", "hot" + i);
            s.put("name", "热店" + i);
            // fansNum falls as i rises, 100000 for hot0 and 99980 for hot20, matching the expected
            // order with 热店0 first and 热店20 last.
            s.put("fansNum", 100000 - i);
            stores.add(s);
            for (int j = 0; j < 3; j++) {
                JSONObject p = (JSONObject) server().table("products").getJSONObject(0).clone();
                p.put("productInstanceCode", "HOT" + i + "-" + j);
                p.put("storeId", "hot" + i);
                // Prices are i + 1, so hot0's lots cost "1.00", which is the value row 0 is
                // expected to show.
                p.put("price", (i + 1) + ".00");
                lots.add(p);
            }
        }
        server().table("stores").addAll(stores);
        server().table("products").addAll(lots);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Reuses HomeJobsTest's helpers to find the home page, turn the banner and pull the
            // list.
            RecyclerView home = HomeJobsTest.fragment(main, HomeItemFragment.class, 1).getView().findViewById(R.id.first_rv);
            await(() -> home.getAdapter().getItemCount() > 1);
            RecyclerView rows = home.findViewById(R.id.home_rv_type);
            Banner banner = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.home_head_banner_one);
            HomeJobsTest.bannerPage(banner, 3).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            HomeFragmentActivity daily = Robolectric.buildActivity(HomeFragmentActivity.class, opened).setup().get();
            ((ViewPager) daily.findViewById(R.id.viewpager)).setCurrentItem(1);
            View[] page = new View[1];
            // Polls the daily screen's fragments until the hot store page has a view.
            await(() -> {
                for (Fragment f : daily.getSupportFragmentManager().getFragments()) {
                    if (f instanceof HShopFragment && f.getView() != null) {
                        page[0] = f.getView();
                    }
                }
                return page[0] != null;
            });
            RecyclerView list = page[0].findViewById(R.id.hot_recyclerView);
            await(() -> list.getAdapter().getItemCount() == 20);
            assertEquals("热店0", text(row(list, 0), R.id.hot_head_name));
            assertEquals("1.00", text(row(list, 0), R.id.item_hot_money));

            // Scrolls far past the end so the next page is loaded.
            list.scrollBy(0, 100000);
            await(() -> list.getAdapter().getItemCount() > 20);
            assertEquals("热店20", text(row(list, 20), R.id.hot_head_name));

            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            // Back at the top, a downward pull of 300 px refreshes the list to its first 20
            // stores.
            HomeJobsTest.pull(list, 300);
            await(() -> list.getAdapter().getItemCount() == 20);
            assertEquals("热店0", text(row(list, 0), R.id.hot_head_name));
        } finally {
            // Lots and stores are both removed, so the shared tables return to what they held
            // before.
            server().table("products").removeAll(lots);
            server().table("stores").removeAll(stores);
        }
    }
}
