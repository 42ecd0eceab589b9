package com.leo.auction.fragment.first;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.leo.auction.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void explore() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        dump(main.getSupportFragmentManager(), "");
        print(main.getWindow().getDecorView(), "");
    }

    static void dump(androidx.fragment.app.FragmentManager fm, String ind) {
        for (Fragment f : fm.getFragments()) {
            System.out.println(ind + f + " visible=" + f.isVisible());
            dump(f.getChildFragmentManager(), ind + "  ");
        }
    }

    static void print(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + t + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), ind + " ");
        }
    }
}
