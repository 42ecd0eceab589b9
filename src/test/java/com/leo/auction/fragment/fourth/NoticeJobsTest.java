/*
 * Exercises the fourth main tab, whose pager holds a notice list and a system message list,
 * against the server's notice area. noticeTab logs in a dedicated test account and switches to the
 * tab. page reaches a pager page's RecyclerView through the fragment tag that the pager adapter
 * assigns. Tests check the rows, paging by twenty, a failed load-more being retried, and what
 * tapping a row opens. Tests that need extra notices append them to the server array through
 * notice and remove them in finally. count tallies that array by type to work out the expected
 * list sizes.
 */
package com.leo.auction.fragment.fourth;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.row;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.order.OrderDetailsActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.fragment.first.HomeJobsTest;
import com.leo.auction.http.Constants;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.web.AgentWebActivity;
import com.leo.auction.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    @Test
    public void noticesAndSystemMessagesListAndOpenTheirDetails() {
        MainActivity main = noticeTab();
        RecyclerView list = page(main, 0);
        // Type 0 rows are notices. The first page shows up to 20 of them.
        await(() -> list.getAdapter().getItemCount() == Math.min(20, count(0)));
        assertEquals("春节期间发货安排", text(row(list, 0), R.id.notice_content));
        // The login dialog is still the latest one, so the test remembers it in order to wait for
        // a different dialog to appear.
        Dialog login = ShadowDialog.getLatestDialog();
        row(list, 0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != login);
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) text.findViewById(R.id.text_content)).getText().toString().startsWith("春节期间（2月8日"));
        text.findViewById(R.id.text_ok).performClick();
        // This row opens a web screen whose URL is HOST plus the notice path with the code N2.
        row(list, 1).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constants.HOST + "web/notice?code=N2", page.getStringExtra(AgentWebActivity.TAGURL));

        SlidingTabLayout tabs = main.findViewById(R.id.fragment_fourth_stl);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Idling lets the pager switch to the system message page before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView msgList = page(main, 1);
        await(() -> msgList.getAdapter().getItemCount() == Math.min(20, count(1)));
        row(msgList, 0).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("消息", ((TitleBar) web.findViewById(R.id.mtoor)).getTitleView().getText().toString());
        WebView view = web.findViewById(R.id.web_view);
        // The message body is loaded as inline data, not from a URL, so the test checks the data
        // given to the WebView.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("老玉斋上新了"));
        row(msgList, 1).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // This message opens product details with the product code as its TAG extra.
        assertEquals("P1002", shadowOf(main).getNextStartedActivity().getStringExtra(ProductDetailsActivity.TAG));
    }

    @Test
    public void noticesPageByTwentyAndAPullGoesBackToTheFirstPage() {
        List<JSONObject> added = new ArrayList<>();
        // Twenty-one extra notices, a second apart, push the total past one page of 20.
        for (int i = 0; i < 21; i++) {
            added.add(notice("P" + i, "2023-06-01 10:00:" + (10 + i), -1, null));
        }
        try {
            int all = count(0);
            MainActivity main = noticeTab();
            RecyclerView list = page(main, 0);
            await(() -> list.getAdapter().getItemCount() == 20);
            list.scrollBy(0, 100000);
            // all was counted after the additions, so it includes them.
            await(() -> list.getAdapter().getItemCount() == all);
            list.scrollBy(0, -100000);
            // After scrolling back to the top, a pull refresh must reset the list to a single page
            // of 20.
            HomeJobsTest.pull(list, 300);
            await(() -> list.getAdapter().getItemCount() == 20);
            assertEquals("春节期间发货安排", text(row(list, 0), R.id.notice_content));
        } finally {
            notices().removeAll(added);
        }
    }

    @Test
    public void aFailedLoadMoreIsFetchedAgainOnTheNextOne() {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            added.add(notice("F" + i, "2023-06-01 10:00:" + (10 + i), -1, null));
        }
        try {
            int all = count(0);
            MainActivity main = noticeTab();
            RecyclerView list = page(main, 0);
            await(() -> list.getAdapter().getItemCount() == 20);
            // a notice without a time makes the server fail the next page
            JSONObject broken = notice("F-", null, -1, null);
            added.add(broken);
            // The log count is taken before scrolling, so the wait below detects the new OkGo
            // entry that the failed request writes.
            int failed = ShadowLog.getLogsForTag("OkGo").size();
            list.scrollBy(0, 100000);
            await(() -> ShadowLog.getLogsForTag("OkGo").size() > failed);
            // The broken row is removed from the server so the retried page can succeed.
            notices().remove(broken);
            // Advancing the clock lets any delayed main-looper work from the failed load run
            // before the next scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            list.scrollBy(0, -100000);
            // Scrolling away and back to the end asks for the same page again.
            list.scrollBy(0, 100000);
            // all was counted before the broken row was added, so a successful retry gives exactly
            // that total.
            await(() -> list.getAdapter().getItemCount() == all);
        } finally {
            notices().removeAll(added);
        }
    }

    @Test
    public void detailsOpenAnOrderDoNothingOrReportAMissingNotice() {
        List<JSONObject> added = new ArrayList<>();
        // X1 opens an order (skipType 8 with an orderCode param) and X3 uses skipType 1. The test
        // expects them in rows 0 and 1.
        added.add(notice("X1", "2099-01-03 00:00:00", 8, JSONObject.parseObject("{\"orderCode\":\"O77\"}")));
        added.add(notice("X3", "2099-01-01 00:00:00", 1, null));
        try {
            MainActivity main = noticeTab();
            RecyclerView list = page(main, 0);
            await(() -> list.getAdapter().getItemCount() == Math.min(20, count(0)));
            row(list, 0).performClick();
            await(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent order = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
            assertEquals("O77", order.getStringExtra(OrderDetailsActivity.TAG));

            // X3 stays listed but is gone from the server, so opening it must report a missing
            // notice and start nothing.
            notices().remove(added.get(1));
            row(list, 1).performClick();
            await(() -> "公告不存在".equals(AppTestSupport.toastText()));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            notices().removeAll(added);
        }
    }

    private static MainActivity noticeTab() {
        server();
        String phone = "13800000174";
        // The phone is registered as a test account with a fixed code only if absent, so repeated
        // calls do not duplicate it.
        if (AuctionServer.find(server().table("testAccounts"), "phone", phone) == null) {
            server().table("testAccounts").add(JSONObject.parseObject("{\"phone\":\"" + phone + "\",\"code\":\"123456\"}"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, phone);
        // Starts from the login are cleared, so tests see only starts from the list.
        shadowOf(main).clearNextStartedActivities();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The list of the fourth tab's page: notices or system messages. */
    private static RecyclerView page(MainActivity main, int position) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab3");
        ViewPager pager = tab.getView().findViewById(R.id.fragment_fourth_vp);
        // Pages are looked up by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives them.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page.getView().findViewById(R.id.recyclerView);
    }

    private static JSONArray notices() {
        return server().area("notice").getJSONArray("notices");
    }

    /**
     * Builds a type 0 notice, appends it to the live server array and returns it so the caller can
     * remove it later. A null time or params is stored as given.
     */
    private static JSONObject notice(String code, String time, int skipType, JSONObject params) {
        JSONObject n = new JSONObject();
        n.put("noticeCode", code);
        n.put("type", 0);
        n.put("title", "公告" + code);
        n.put("createTime", time);
        n.put("actionName", "");
        n.put("firstPic", "");
        n.put("skipType", skipType);
        n.put("params", params);
        notices().add(n);
        return n;
    }

    private static int count(int type) {
        int n = 0;
        for (int i = 0; i < notices().size(); i++) {
            n += notices().getJSONObject(i).getIntValue("type") == type ? 1 : 0;
        }
        return n;
    }
}
