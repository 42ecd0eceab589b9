/*
 * Robolectric tests drive the daily auction list and details screens against the test server
 * returned by server(), waiting with await until network answers reach the views. A bid from
 * another phone is placed with rival, and the main looper is advanced with idleFor so the
 * countdown and the ten-second refresh fire without real waiting. The helpers chain together:
 * auctions logs a phone in through MainActivity and opens the list, open builds a details intent
 * from that list, and details starts the screen and waits for its first state. The last test adds
 * an auction to the server's shared data and removes it in a finally block, so later tests still
 * count the original auctions.
 */
package com.leo.auction.activity.home;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static com.leo.auction.activity.product.DetailsJobsTest.call;
import static com.leo.auction.activity.product.DetailsJobsTest.find;
import static com.leo.auction.activity.product.DetailsJobsTest.list;
import static com.leo.auction.activity.product.DetailsJobsTest.layout;
import static com.leo.auction.activity.product.DetailsJobsTest.login;
import static com.leo.auction.activity.product.DetailsJobsTest.popup;
import static com.leo.auction.activity.product.DetailsJobsTest.rival;
import static com.leo.auction.activity.product.DetailsJobsTest.rows;
import static com.leo.auction.activity.product.DetailsJobsTest.tap;
import static com.leo.auction.activity.product.DetailsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.order.OrderPayActivity;
import com.leo.auction.bean.main.home.DayBidNumModel;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.dialog.day.DayBidDialog;
import com.leo.auction.dialog.day.DayBidRecordDialog;
import com.leo.auction.dialog.day.DayPassDialog;
import com.leo.auction.dialog.day.DayRecordDialog;
import com.leo.auction.dialog.day.DayWinDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailyJobsTest {

    @Test
    public void theListOpensAnAuctionWithItsCountdownChancesAndRefreshedBids() throws Exception {
        // The phone is logged in before the list is built, so the details screen opened from this
        // row carries that user's bid chances.
        DayDayAuctionActivity list = auctions("13800000093");
        View row = row(list, "和田玉平安扣吊坠");
        assertEquals("￥99.00", text(row, R.id.item_money));
        assertEquals("2.5折封顶", text(row, R.id.item_num));
        tap(row.findViewById(R.id.item_btn));
        // The intent started by the row's button is replayed through details(), so the instance
        // code comes from the row and is not set by the test.
        DayDayDetailsActivity details = details(shadowOf(list).getNextStartedActivity());
        assertEquals("和田玉平安扣吊坠", text(details, R.id.head_nike));
        assertEquals("封顶价：99.00", text(details, R.id.head_day_top_price));
        // await polls until the chance count text and the bid popup are both present, whichever of
        // them shows first.
        await(() -> "还可出价1次".equals(text(details, R.id.day_bid_num)) && popup(DayBidDialog.class) != null);
        assertEquals("恭喜您可0元起拍拿拍品", text(popup(DayBidDialog.class), R.id.titile));
        String left = text(details, R.id.countdown);
        // Two seconds of looper time are enough for the countdown to tick, so the test only
        // compares the text before and after, not exact values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(left, text(details, R.id.countdown));

        // another bidder's bid reaches the screen with the ten-second refresh
        rival("13800000092", "api/daily/bid", "instanceCode", "D2001");
        // The expected leader is read from the server's own bid list, so the assertion does not
        // depend on the nickname behind the rival phone.
        String top = call(null, "api/daily/bid/list?instanceCode=D2001", (String[]) null).getJSONArray("data").getJSONObject(0).getString("nickname");
        // The rival's bid is already on the server at this point, so only the timed refresh can
        // bring it to the open screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> top.equals(text(details, R.id.item_name_one)));
        assertEquals("即将拍得", text(details, R.id.item_status_one));
    }

    @Test
    public void aBidIsRankedTheOutbidBidderIsToldAndASharedChanceBidsAgain() throws Exception {
        // A rival bid placed before the screen opens means the user's bid pushes an existing bid
        // down, so the second row can show the outbid status.
        rival("13800000091", "api/daily/bid", "instanceCode", "D2002");
        DayDayDetailsActivity details = open("13800000004", "D2002");
        await(() -> popup(DayBidDialog.class) != null);
        // Confirming in the popup spends the user's one chance, which the wait below sees as the
        // count dropping to zero.
        tap(popup(DayBidDialog.class).findViewById(R.id.btn_back));
        String me = SPUtils.get().getUserBean(details).getNickname();
        await(() -> me.equals(text(details, R.id.item_name_one)) && "还可出价0次".equals(text(details, R.id.day_bid_num)));
        // These values are read only after await has seen the user's nickname at the top, so the
        // list has already been refreshed with the new bid.
        assertEquals("￥4.0", text(details, R.id.item_money_one));
        assertEquals("出局", text(details, R.id.item_status_two));
        assertEquals("出价成功", text(popup(DayBidDialog.class), R.id.content));
        tap(popup(DayBidDialog.class).findViewById(R.id.btn_back));

        // A second rival bid outbids the user, and only the ten-second refresh can make the screen
        // notice it and show the pass popup.
        rival("13800000094", "api/daily/bid", "instanceCode", "D2002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> popup(DayPassDialog.class) != null);
        tap(popup(DayPassDialog.class).findViewById(R.id.btn_back));

        // With no chance left, the bottom button offers to earn one; share() earns it, and the
        // next tap bids again, raising the leading price from ￥4.0 to ￥8.0.
        assertEquals("获得出价机会", text(details, R.id.btn_tv_1));
        share(details);
        tap(details.findViewById(R.id.btn_goon_bid));
        await(() -> me.equals(text(details, R.id.item_name_one)) && "￥8.0".equals(text(details, R.id.item_money_one)));

        // leading, a further bid is refused and spends no chance
        share(details);
        tap(details.findViewById(R.id.btn_goon_bid));
        await(() -> "您的出价已领先，无需再出价".equals(toastText()));
        // A one-element array lets the anonymous callback pass its response body out to the
        // awaiting test.
        DayBidNumModel[] chances = new DayBidNumModel[1];
        ApiHttp.getDayBidNum("D2002", new JsonCallback<DayBidNumModel>() {
            @Override
            public void onSuccess(Response<DayBidNumModel> response) {
                chances[0] = response.body();
            }
        });
        await(() -> chances[0] != null);
        // After the second share the count is still 1, which shows that the refused bid spent
        // nothing.
        assertEquals(1, chances[0].getData().getChanceNum());
    }

    @Test
    public void theBidReachingTheTopPriceWinsAndOthersSeeTheWinner() throws Exception {
        // Two rival bids come first, so the user's own bid is the one that reaches the top price
        // and wins.
        rival("13800000091", "api/daily/bid", "instanceCode", "D2003");
        rival("13800000094", "api/daily/bid", "instanceCode", "D2003");
        DayDayDetailsActivity winner = open("13800000093", "D2003");
        String me = SPUtils.get().getUserBean(winner).getNickname();
        await(() -> popup(DayBidDialog.class) != null);
        tap(popup(DayBidDialog.class).findViewById(R.id.btn_back));
        await(() -> "点击付款".equals(text(winner, R.id.btn_tv_1)));
        assertEquals("恭喜您中拍啦！", text(popup(DayBidDialog.class), R.id.titile));
        // Closing the win popup starts the payment screen, which is read as the next intent
        // started from the winner's activity.
        tap(popup(DayBidDialog.class).findViewById(R.id.btn_back));
        Intent pay = shadowOf(winner).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());

        // open() logs in again through a fresh MainActivity, so this second details screen belongs
        // to another user, who sees the winner's nickname.
        DayDayDetailsActivity other = open("13800000092", "D2003");
        await(() -> popup(DayWinDialog.class) != null);
        assertEquals("恭喜" + me + "中拍啦！", text(popup(DayWinDialog.class), R.id.titile));
        assertEquals("继续竞拍其他商品", text(other, R.id.btn_tv_1));
    }

    @Test
    public void recordsShowTheBidsTheChancesAndTheAuctionsBidInWithTheRules() throws Exception {
        // The rival phone is the same one logged in below, so this bid counts as the user's own
        // and the list row shows one bid.
        rival("13800000095", "api/daily/bid", "instanceCode", "D2004");
        DayDayAuctionActivity list = auctions("13800000095");
        View row = row(list, "铜制小香炉");
        assertEquals("已出价1次", text(row, R.id.item_day_num));

        tap(list.findViewById(R.id.titile_jilu));
        DayRecordDialog records = popup(DayRecordDialog.class);
        await(() -> item(records, "铜制小香炉") != null);
        View record = item(records, "铜制小香炉");
        assertEquals("竞拍价1.00元", text(record, R.id.item_price));
        assertEquals("竞拍中", text(record, R.id.item_status));
        // btn_one shows the rules page, whose content is checked through the HTML passed to
        // loadDataWithBaseURL; btn_two then switches back to the record list, whose row opens the
        // details screen.
        tap(records.findViewById(R.id.btn_one));
        WebView rules = records.findViewById(R.id.webview);
        assertTrue(rules.isShown());
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("天天拍规则"));
        tap(records.findViewById(R.id.btn_two));
        tap(item(records, "铜制小香炉"));
        DayDayDetailsActivity details = details(shadowOf(list).getNextStartedActivity());

        // The bid record popup first lists bids by bidder nickname; btn_two switches to the chance
        // history, where a bid shows as one chance spent and a granted chance as one added.
        tap(details.findViewById(R.id.btn_record));
        DayBidRecordDialog bids = popup(DayBidRecordDialog.class);
        String me = SPUtils.get().getUserBean(details).getNickname();
        await(() -> item(bids, me) != null);
        assertEquals("1.00元", text(item(bids, me), R.id.item_money));
        tap(bids.findViewById(R.id.btn_two));
        await(() -> item(bids, "出价：铜制小香炉") != null);
        assertEquals("-1次", text(item(bids, "出价：铜制小香炉"), R.id.item_money));
        assertEquals("+1次", text(item(bids, "赠送出价机会"), R.id.item_money));
    }

    @Test
    public void aResultThatRefreshesTheListShowsEachAuctionOnce() throws Exception {
        // The expected size is the number of daily auctions the server holds, so the test follows
        // whatever that data contains.
        int all = server().area("daily").getJSONArray("auctions").size();
        ActivityController<DayDayAuctionActivity> screen = Robolectric.buildActivity(DayDayAuctionActivity.class).setup();
        DayDayAuctionActivity list = screen.get();
        await(() -> list.mList.size() == all);
        screen.pause();
        // The result is delivered while the screen is paused, the same way a returning activity
        // delivers it, and resume then runs on top of it.
        list.onActivityResult(Constants.Var.ON_RESULT, Constants.Var.ON_RESULT, null);
        screen.resume();
        // The real-time sleep gives a second load time to land, so that the exact equality after
        // the await can catch a duplicated page and not only a short list.
        Thread.sleep(500);
        await(() -> list.mList.size() >= all);
        assertEquals(all, list.mList.size());
    }

    @Test
    public void theListScrolledWhileARefreshIsPendingDoesNotCrash() {
        server();
        ActivityController<DayDayAuctionActivity> screen = Robolectric.buildActivity(DayDayAuctionActivity.class).setup();
        await(() -> rows(screen.get(), R.id.recyclerView) > 2);
        RecyclerView rows = list(screen.get(), R.id.recyclerView);
        // A fixed 1080 by 300 layout gives the list a small window, so the scroll below really
        // moves past the rows already loaded.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 300);
        screen.pause().resume();
        // The scroll happens right after pause and resume have started a refresh; the test passes
        // if nothing throws and the adapter still has more than two rows.
        rows.scrollBy(0, 5000);
        await(() -> rows.getAdapter().getItemCount() > 2);
    }

    @Test
    public void aLoggedOutVisitorSeesWhoWonAnEndedAuctionAndLeavesIt() throws Exception {
        JSONArray auctions = server().area("daily").getJSONArray("auctions");
        // The first auction is cloned under a new code with a top price of 1.00 and no bids, so
        // one rival bid is enough to end it with a winner.
        JSONObject ended = (JSONObject) auctions.getJSONObject(0).clone();
        ended.put("instanceCode", "D2901");
        ended.put("topPrice", "1.00");
        ended.put("bids", new JSONArray());
        auctions.add(ended);
        try {
            rival("13800000091", "api/daily/bid", "instanceCode", "D2901");
            // The screen is built from a bare intent and no phone is logged in here, so this is
            // the visitor's view of the ended auction.
            DayDayDetailsActivity details = Robolectric.buildActivity(DayDayDetailsActivity.class,
                    new Intent().putExtra(DayDayDetailsActivity.CODE, "D2901")).setup().get();
            await(() -> popup(DayWinDialog.class) != null);
            assertEquals("继续竞拍其他商品", text(details, R.id.btn_tv_1));
            // On an ended auction the continue button closes the screen instead of placing a bid.
            tap(details.findViewById(R.id.btn_goon_bid));
            assertTrue(details.isFinishing());
        } finally {
            // The added auction is removed even if an assertion fails, so the shared auction list
            // keeps its original size for other tests.
            auctions.remove(ended);
        }
    }

    private static DayDayAuctionActivity auctions(String phone) {
        // server() is called before any screen is built, as in every test here.
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(main, phone);
        DayDayAuctionActivity list = Robolectric.buildActivity(DayDayAuctionActivity.class).setup().get();
        // Waiting for more than one row means the first page of auctions has loaded, so callers
        // can look rows up right away.
        await(() -> rows(list, R.id.recyclerView) > 1);
        return list;
    }

    private static DayDayDetailsActivity open(String phone, String code) {
        // The list activity is used as the intent's context; auctions(phone) logs that phone in
        // before the details screen opens.
        return details(new Intent(auctions(phone), DayDayDetailsActivity.class).putExtra(DayDayDetailsActivity.CODE, code));
    }

    private static DayDayDetailsActivity details(Intent intent) {
        DayDayDetailsActivity details = Robolectric.buildActivity(DayDayDetailsActivity.class, intent).setup().get();
        // Either the chance count has loaded or the bottom button has left its starting bid text;
        // the second case covers ended or won lots, where no count is shown.
        await(() -> text(details, R.id.day_bid_num).startsWith("还可出价") || !"点击出价".equals(text(details, R.id.btn_tv_1)));
        return details;
    }

    /** The screen's only chance is used: the button asks to share, and the share wins one. */
    private static void share(DayDayDetailsActivity details) {
        tap(details.findViewById(R.id.btn_goon_bid));
        tap(popup(DayBidDialog.class).findViewById(R.id.btn_back));
        // Picking the WeChat target in the share popup is what grants the chance; the wait ends
        // when the count shows one chance again.
        tap(popup(ShareDialog.class).findViewById(R.id.share_wx));
        await(() -> "还可出价1次".equals(text(details, R.id.day_bid_num)));
    }

    private static View row(DayDayAuctionActivity list, String title) {
        // A row is matched by its container id together with its title text, so other views inside
        // the recycler are skipped.
        return find(layout(list(list, R.id.recyclerView)), v -> v.getId() == R.id.item_apply_ll && title.equals(text(v, R.id.item_titile)));
    }

    /** The row of the popup's list that shows the text. */
    private static View item(View popup, String name) {
        // Only rows currently attached as children are searched; null means no match yet, which
        // the await callers treat as not loaded.
        RecyclerView rv = layout(popup.findViewById(R.id.recyclerView));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(text(rv.getChildAt(i), R.id.item_name))) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }
}
