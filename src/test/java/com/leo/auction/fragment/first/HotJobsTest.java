package com.leo.auction.fragment.first;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotJobsTest {

    @Test
    public void hotStoresListPullReloadsAndScrollingLoadsTheNextPage() {
        List<JSONObject> stores = new ArrayList<>();
        List<JSONObject> lots = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            JSONObject s = (JSONObject) server().table("stores").getJSONObject(0).clone();
            s.put("storeId", "hot" + i);
            s.put("shopUri", "hot" + i);
            s.put("name", "热店" + i);
            s.put("fansNum", 100000 - i);
            stores.add(s);
            for (int j = 0; j < 3; j++) {
                JSONObject p = (JSONObject) server().table("products").getJSONObject(0).clone();
                p.put("productInstanceCode", "HOT" + i + "-" + j);
                p.put("storeId", "hot" + i);
                p.put("price", (i + 1) + ".00");
                lots.add(p);
            }
        }
        server().table("stores").addAll(stores);
        server().table("products").addAll(lots);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HotFragment hot = HotFragment.newInstance(0);
            main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, hot).commitNow();
            RecyclerView list = hot.getView().findViewById(R.id.hot_recyclerView);
            await(() -> list.getAdapter().getItemCount() == 20);
            assertEquals("热店0", text(list, 0, R.id.hot_head_name));
            assertEquals("1.00", text(list, 0, R.id.item_hot_money));

            list.scrollBy(0, 100000);
            await(() -> list.getAdapter().getItemCount() > 20);
            list.scrollToPosition(20);
            assertEquals("热店20", text(list, 20, R.id.hot_head_name));

            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            pull(hot.getView());
            await(() -> list.getAdapter().getItemCount() == 20);
            assertEquals("热店0", text(list, 0, R.id.hot_head_name));
        } finally {
            server().table("products").removeAll(lots);
            server().table("stores").removeAll(stores);
        }
    }

    private static String text(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Drags the pull-to-refresh layout down and lets go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 160, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 310, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 310, 0));
    }
}
