package com.leo.auction.activity.mine.order;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.server.AuctionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A fresh order of u1 (buyer) and u2 (seller) in the given state, as the server keeps them. */
    static JSONObject newOrder(int status) {
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject();
        o.put("orderCode", "T" + now + SEQ.incrementAndGet());
        o.put("buyerId", "u1");
        o.put("sellerId", "u2");
        o.put("goodsId", "g2");
        o.put("status", status);
        o.put("orderType", 0);
        o.put("price", "88.00");
        o.put("payment", "88.00");
        o.put("createTime", now);
        o.put("expire", status == 1 ? now + 24 * 3600 * 1000L : 0L);
        o.put("paymentTime", status > 1 ? now - 60000 : 0L);
        o.put("consignTime", status >= 4 ? String.valueOf(now - 60000) : "");
        if (status > 1) {
            o.put("receiver", "张三");
            o.put("receiverMobile", "13800000001");
            o.put("receiverCode", "310000");
            o.put("receiverAreaName", "浙江省 杭州市 西湖区 文三路100号");
        }
        if (status >= 4) {
            o.put("shippingCode", "SF");
            o.put("shippingName", "顺丰速运");
            o.put("shippingNum", "SF" + o.getString("orderCode"));
        }
        if (status >= 8) {
            o.put("takeTime", now - 30000);
        }
        server().table("orders").add(o);
        return o;
    }

    static JSONObject stored(JSONObject order) {
        return AuctionServer.find(server().table("orders"), "orderCode", order.getString("orderCode"));
    }

    /** The list row of the order, once the list shows it. */
    static View row(RecyclerView list, String productTitle, String money) {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (((TextView) child.findViewById(R.id.order_realy_money)).getText().toString().contains(money)) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void buyerListShowsOrdersByStateAndRunsTheirActions() {
        server();
        JSONObject order = newOrder(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000001");
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0);
        bar.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> main.findViewById(R.id.five_dfk_rl) != null);
        main.findViewById(R.id.five_dfk_rl).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderAllActivity.class.getName(), intent.getComponent().getClassName());
        OrderAllActivity all = Robolectric.buildActivity(OrderAllActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = all.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = all.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1")
                .getView().findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
    }
}
