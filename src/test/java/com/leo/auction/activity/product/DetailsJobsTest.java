package com.leo.auction.activity.product;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.dialog.BidDialog;
import com.leo.auction.dialog.BidEtDialog;
import com.leo.auction.dialog.DepositDialog;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.dialog.ShareTextDialog;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.server.AuctionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailsJobsTest {

    @Test
    public void detailsShowTheLotStoreAndBids() {
        ProductDetailsActivity details = open("P1001", "13800000095");
        RecyclerView bids = details.findViewById(R.id.action_recycler);
        await(() -> bids.getAdapter().getItemCount() > 0);
        System.out.println("CONTENT " + text(details, R.id.ep_content));
        System.out.println("STORE " + text(details, R.id.de_store_name) + " range " + text(details, R.id.detail_range));
        RecyclerView nine = details.findViewById(R.id.detail_nine);
        RecyclerView goods = details.findViewById(R.id.goods_recycler);
        await(() -> goods.getAdapter() != null);
        System.out.println("NINE " + nine.getAdapter().getItemCount() + " goods " + goods.getAdapter().getItemCount());
        layout(nine);
        nine.getChildAt(0).performClick();
        System.out.println("NEXT " + shadowOf(details).getNextStartedActivity());
        nine.getChildAt(1).performClick();
        System.out.println("NEXT " + shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void bidRaisesThePriceAndTopsTheList() {
        ProductDetailsActivity details = open("P1004", "13800000095");
        JSONObject lot = lot("P1004");
        int before = Integer.parseInt(lot.getString("price").replace(".00", ""));
        details.findViewById(R.id.detail_bid).performClick();
        await(() -> popup(BidDialog.class) != null);
        BidDialog dialog = popup(BidDialog.class);
        System.out.println("PRESET " + ((TextView) dialog.findViewById(R.id.bid_num_2)).getText() + " lead " + ((TextView) dialog.findViewById(R.id.bid_lxjnum)).getText());
        dialog.findViewById(R.id.btn).performClick();
        RecyclerView bids = details.findViewById(R.id.action_recycler);
        await(() -> !lot.getString("price").equals(before + ".00"));
        System.out.println("PRICE " + lot.getString("price"));
    }

    static JSONObject lot(String code) {
        return AuctionServer.find(server().table("products"), "productInstanceCode", code);
    }

    static ProductDetailsActivity open(String code, String phone) {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (phone != null) {
            AppTestSupport.login(main, phone);
        }
        Intent intent = new Intent(main, ProductDetailsActivity.class).putExtra(ProductDetailsActivity.TAG, code);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        await(() -> text(details, R.id.de_store_name).length() > 0);
        return details;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static <T extends View> T popup(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            View found = d.isShowing() ? find(d.getWindow().getDecorView(), type) : null;
            if (found != null) {
                return type.cast(found);
            }
        }
        return null;
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
