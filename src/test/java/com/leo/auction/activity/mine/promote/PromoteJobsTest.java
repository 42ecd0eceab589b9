package com.leo.auction.activity.mine.promote;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromoteJobsTest {

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + idName(v) + " '" + ((TextView) v).getText() + "'");
        } else if (v.getId() != View.NO_ID) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + idName(v));
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    static String idName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return ""; }
    }

    @Test
    public void explore() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000002");
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0);
        bar.getChildAt(4).performClick();
        await(() -> main.findViewById(R.id.five_tgzx_ll) != null && main.findViewById(R.id.buy_sell_ll).isShown());
        main.findViewById(R.id.five_tgzx_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("next " + next);
        Activity promote = Robolectric.buildActivity(PromoteActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dump(promote.getWindow().getDecorView(), "");
    }
}
