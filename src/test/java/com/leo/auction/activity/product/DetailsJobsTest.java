/*
 * Robolectric tests for the lot details screen against the test server. They cover pictures and
 * video, the store, the bid list, bidding through BidDialog and BidEtDialog, the login, deposit
 * and seller checks, following, collecting, taking a lot off sale, the delay label and sharing.
 * Screens come from open, which logs in when given a phone, builds ProductDetailsActivity with the
 * lot code as its TAG extra, and waits for the store name. Expected prices are derived from the
 * lot record in the products table: next gives the least bid allowed. A rival user posts with its
 * own token over a separate OkHttp client to change a lot between the app's actions. tap idles the
 * main looper after each click, and popup finds a view type in shown dialogs.
 */
package com.leo.auction.activity.product;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.bean.main.home.HomeModel;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.leo.auction.dialog.BidDialog;
import com.leo.auction.dialog.BidEtDialog;
import com.leo.auction.dialog.DepositDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.dialog.ShareTextDialog;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.math.BigDecimal;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class DetailsJobsTest {

    @Test
    public void aFeedLotShowsItsPicturesVideoStoreAndBids() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This file's login also waits until the stored user's phone matches, so requests made
        // afterwards carry this user.
        login(main, "13800000095");
        // More than one row is needed, so the holder at adapter position 1 can be tapped.
        await(() -> rows(main, R.id.first_rv) > 1);
        // The feed is laid out 20000 px tall so a holder exists for position 1. Tapping it starts
        // the details screen.
        tap(layout(list(main, R.id.first_rv)).findViewHolderForAdapterPosition(1).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        String code = intent.getStringExtra(ProductDetailsActivity.TAG);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        JSONObject lot = lot(code);
        // The screen lists at most five bids: 8 bids give 5 rows and 3 bids give 3. The pictures
        // list must also be filled.
        await(() -> rows(details, R.id.action_recycler) == Math.min(5, lot.getJSONArray("bids").size()) && rows(details, R.id.goods_recycler) > 0);

        assertTrue(text(details, R.id.ep_content).startsWith("【品名】" + lot.getString("title")));
        assertEquals("老玉斋", text(details, R.id.de_store_name));
        // The markup is shown through yuan, so 10.00 reads "￥10".
        assertEquals(yuan(new BigDecimal(lot.getString("markup"))), text(details, R.id.detail_range));
        assertEquals("领先", topBid(details, R.id.item_status));
        // With bids, next minus markup is the leading bid price: a top bid of 200 with markup 10
        // gives next 210 and then "￥200".
        assertEquals(yuan(next(lot).subtract(new BigDecimal(lot.getString("markup")))), topBid(details, R.id.item_price));
        RecyclerView pictures = list(details, R.id.detail_nine);
        // The picture list holds one more item than the images: position 0 opens the video player
        // and position 1 an image.
        assertEquals(lot.getJSONArray("images").size() + 1, pictures.getAdapter().getItemCount());
        tap(pictures.getChildAt(0));
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        tap(pictures.getChildAt(1));
        assertEquals(ImageShowActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // A one-element array lets the anonymous callback hand its result back to the polling
        // test.
        HomeModel[] viewed = new HomeModel[1];
        // getFoceSort is called with 4 and 1 through the app's own session, and the opened code
        // must appear in the data it returns.
        ApiHttp.getFoceSort(4, 1, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                viewed[0] = response.body();
            }
        });
        await(() -> viewed[0] != null);
        assertTrue(viewed[0].getData().stream().anyMatch(d -> code.equals(d.getProductInstanceCode())));
    }

    @Test
    public void bidsFromThePresetAndTypedRaiseThePriceAndTopTheList() throws IOException {
        ProductDetailsActivity details = open("P1004", "13800000095");
        JSONObject lot = lot("P1004");
        // The app's user must not lead, or the bid tap is refused before any dialog opens.
        outbidBy91(details, lot);
        BigDecimal preset = next(lot);
        tap(details.findViewById(R.id.detail_bid));
        await(() -> popup(BidDialog.class) != null);
        // The dialog's preset is next(lot) with trailing zeros stripped, so 210.00 reads "210".
        assertEquals(preset.stripTrailingZeros().toPlainString(), text(popup(BidDialog.class), R.id.bid_num_2));
        tap(popup(BidDialog.class).findViewById(R.id.btn));
        // compareTo ignores scale, so a stored "210" matches 210.00.
        await(() -> new BigDecimal(lot.getString("price")).compareTo(preset) == 0);
        // leader reads bids[0], so the newest bid is kept first in the list.
        assertEquals(SPUtils.get().getUserBean(details).getUserId(), leader(lot));
        await(() -> yuan(preset).equals(topBid(details, R.id.item_price)));
        assertEquals(SPUtils.get().getUserBean(details).getNickname(), topBid(details, R.id.item_name));

        // leading, the next tap is refused in the app; outbid, a typed price goes through BidEtDialog
        tap(details.findViewById(R.id.detail_bid));
        // While the user leads, the tap only gives a toast and no BidDialog opens.
        await(() -> "您当前已领先出价".equals(toastText()));
        assertNull(popup(BidDialog.class));
        outbidBy91(details, lot);
        // The typed bid is one markup above the least, such as 220 when the least is 210 and the
        // markup is 10.
        BigDecimal typed = next(lot).add(new BigDecimal(lot.getString("markup")));
        tap(details.findViewById(R.id.detail_bid));
        await(() -> popup(BidDialog.class) != null);
        tap(popup(BidDialog.class).findViewById(R.id.bid_num_othoer));
        ((EditText) popup(BidEtDialog.class).findViewById(R.id.cjtv)).setText(typed.toBigInteger().toString());
        tap(popup(BidEtDialog.class).findViewById(R.id.btn));
        await(() -> new BigDecimal(lot.getString("price")).compareTo(typed) == 0 && yuan(typed).equals(topBid(details, R.id.item_price)));
    }

    @Test
    public void bidsBelowTheLeastPriceAreRefused() throws IOException {
        ProductDetailsActivity details = open("P1001", "13800000095");
        JSONObject lot = lot("P1001");
        outbidBy91(details, lot);
        BigDecimal least = next(lot);
        tap(details.findViewById(R.id.detail_bid));
        await(() -> popup(BidDialog.class) != null);
        tap(popup(BidDialog.class).findViewById(R.id.bid_num_othoer));
        BidEtDialog typed = popup(BidEtDialog.class);
        ((EditText) typed.findViewById(R.id.cjtv)).setText(least.subtract(BigDecimal.ONE).toBigInteger().toString());
        tap(typed.findViewById(R.id.btn));
        // The toast shows the least bid as a whole number, such as "210".
        assertEquals("出价金额需大于" + least.toBigInteger(), toastText());
        // The typing dialog stays open after the refusal, and colse then closes it.
        assertTrue(typed.isShow());
        tap(typed.findViewById(R.id.colse));

        // another bidder comes first: the price the dialog offers is now too low for the server
        tap(details.findViewById(R.id.detail_bid));
        await(() -> popup(BidDialog.class) != null);
        // The rival bids the least while BidDialog is open, so the price the dialog still offers
        // is now too low for the server.
        rival("13800000091", "api/details/bid", "productInstanceCode", "P1001", "bidPrice", least.toPlainString());
        tap(popup(BidDialog.class).findViewById(R.id.btn));
        // next(lot) is read after the rival's bid, so it is the new least: 210 plus markup 10
        // gives "￥220".
        String refusal = "出价不能低于" + yuan(next(lot));
        await(() -> refusal.equals(toastText()));
        // The price stays at the rival's bid and the rival leads, so the app's bid had no effect.
        assertEquals(0, new BigDecimal(lot.getString("price")).compareTo(least));
        assertNotEquals(SPUtils.get().getUserBean(details).getUserId(), leader(lot));
    }

    @Test
    public void biddingAsksForLoginThenTheDepositAndRefusesTheSeller() {
        // With no login, a bid tap starts the login screen instead of opening a dialog.
        ProductDetailsActivity guest = open("P1003", null);
        tap(guest.findViewById(R.id.detail_bid));
        assertEquals(LoginWxActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        ProductDetailsActivity bidder = open("P1003", "13800000004");
        int bids = lot("P1003").getJSONArray("bids").size();
        tap(bidder.findViewById(R.id.detail_bid));
        await(() -> popup(BidDialog.class) != null);
        tap(popup(BidDialog.class).findViewById(R.id.btn));
        // This bidder is expected to lack the deposit, so confirming the bid brings up
        // DepositDialog.
        await(() -> popup(DepositDialog.class) != null);
        tap(popup(DepositDialog.class).findViewById(R.id.tv_dialog_pay));
        // Paying from DepositDialog opens PicFreindDialog, checked at once, and no bid is added.
        assertTrue(popup(PicFreindDialog.class) != null);
        assertEquals(bids, lot("P1003").getJSONArray("bids").size());

        // This phone is expected to be P1003's seller, whose bid tap is refused locally with no
        // dialog.
        ProductDetailsActivity seller = open("P1003", "13800000002");
        tap(seller.findViewById(R.id.detail_bid));
        assertEquals("您无法对自己的拍品进行出价", toastText());
        assertNull(popup(BidDialog.class));
    }

    @Test
    public void followingTheStoreAndCollectingTheLotChangeServerAndScreen() {
        ProductDetailsActivity details = open("P1002", "13800000004");
        View focus = details.findViewById(R.id.detail_focus);
        // The follow button shows only while the store is not followed, and hides once following
        // succeeds.
        await(() -> focus.getVisibility() == View.VISIBLE);
        tap(focus);
        await(() -> focus.getVisibility() == View.GONE);
        // info fetches the lot through the app's session, so follow and collect reflect this user.
        assertTrue(info("P1002").getBooleanValue("follow"));

        // The starting collect state may be either, so the expected toast and icon are chosen from
        // it. The second tap puts it back.
        boolean collected = info("P1002").getBooleanValue("collect");
        tap(details.findViewById(R.id.detail_collect_ll));
        await(() -> (collected ? "取消收藏成功" : "收藏成功").equals(toastText()));
        assertEquals(!collected, info("P1002").getBooleanValue("collect"));
        ImageView icon = details.findViewById(R.id.detail_collect);
        // The icon is checked through the resource id its drawable was made from.
        assertEquals(collected ? R.drawable.ic_collection_off : R.drawable.ic_collection_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(details.findViewById(R.id.detail_collect_ll));
        await(() -> info("P1002").getBooleanValue("collect") == collected);
    }

    @Test
    public void theSellerTakesTheLotOffSale() {
        // The copy gets its own code, its own id and an empty bid list, so this user's changes
        // leave P1002's bids alone.
        JSONObject own = (JSONObject) lot("P1002").clone();
        own.put("productInstanceCode", "P1911");
        own.put("productInstanceId", 1911);
        own.put("bids", new JSONArray());
        // The copy is added to the shared products table and removed in finally.
        server().table("products").add(own);
        try {
            ProductDetailsActivity details = open("P1911", "13800000002");
            TextView online = details.findViewById(R.id.detail_online);
            assertEquals(View.VISIBLE, online.getVisibility());
            tap(online);
            tap(popup(WarningDialog.class).findViewById(R.id.warning_ok));
            // After the seller confirms in WarningDialog, the button reads the auction_online
            // string.
            await(() -> online.getText().toString().equals(details.getString(R.string.auction_online)));
            // The server record's status is expected to become 64.
            assertEquals(64, own.getIntValue("status"));
        } finally {
            server().table("products").remove(own);
        }
    }

    @Test
    public void aLotInItsDelayMinutesShowsTheDelayedAuction() {
        JSONObject late = (JSONObject) lot("P1002").clone();
        late.put("productInstanceCode", "P1912");
        late.put("productInstanceId", 1912);
        late.put("bids", new JSONArray());
        // The end time is set two minutes from now (now + 120000 ms), which the test expects to
        // fall inside the lot's delay minutes.
        late.put("endTime", System.currentTimeMillis() + 2 * 60 * 1000);
        server().table("products").add(late);
        try {
            ProductDetailsActivity details = open("P1912", null);
            assertEquals("延时竞拍", text(details, R.id.detail_ing));
        } finally {
            server().table("products").remove(late);
        }
    }

    @Test
    public void theCopiedLinkNamesTheSharerOnce() {
        ProductDetailsActivity details = open("P1001", "13800000095");
        tap(details.findViewById(R.id.detail_share));
        tap(popup(ShareDialog.class).findViewById(R.id.share_copy));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the share link base, the lot code, and one tpm_shareAgentId carrying
        // the sharer's userId.
        assertEquals(Constants.WebApi.SHARE_PRODUCT_URL + "P1001&tpm_shareAgentId=" + SPUtils.get().getUserBean(details).getUserId(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharingSavesThePicturesAndVideoThenSharesTheText() {
        // as on a device: the start's permissions granted (SplashActivity asks) and free storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 1 << 20 is 1048576 blocks of total, free and available space at the video folder, so the
        // save's space check passes.
        ShadowStatFs.registerStats(new File(BaseGlobal.getVideoDownloadDir()), 1 << 20, 1 << 20, 1 << 20);
        ProductDetailsActivity details = open("P1001", "13800000095");
        tap(details.findViewById(R.id.detail_share));
        tap(popup(ShareDialog.class).findViewById(R.id.share_one));
        await(() -> popup(ShareTextDialog.class) != null);
        // Aria reports the finished video through a timed message: let the clock run
        await(() -> {
            // Each poll moves the main looper clock on by a second, so timed messages become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "视频保存成功".equals(toastText());
        });
        // The image folder must hold exactly two saved files.
        assertEquals(2, new File(BaseGlobal.getImageFolder()).list().length);
        // The first file in the video folder must be 4096 bytes long.
        assertEquals(4096, new File(BaseGlobal.getVideoDownloadDir()).listFiles()[0].length());
        tap(popup(ShareTextDialog.class).findViewById(R.id.share_btn));
        // Under Robolectric, sharing the text ends with the failure toast.
        await(() -> "分享失败".equals(toastText()));
    }

    // ---- helpers, also used by DailyJobsTest ----

    /** Logs in through the app's test-login dialog, also over another user's login. */
    public static void login(MainActivity main, String phone) {
        AppTestSupport.login(main, phone);
        // Waiting on the stored phone also covers switching from another logged-in user. A null
        // phone would fail here, which is why open checks for it first.
        await(() -> phone.equals(SPUtils.get().getUserBean(main).getPhone()));
    }

    /** Taps the view and lets the main looper run, which also re-arms ButterKnife's click debouncing. */
    public static void tap(View v) {
        v.performClick();
        // idle runs every task already due on the main looper, so click results posted there
        // happen before the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another user, on another device, logs in and posts the form to the server. */
    public static JSONObject rival(String phone, String path, String... form) throws IOException {
        // The rival logs in over the API with code 123456 and takes data.token from the reply.
        String token = call(null, "api/user/login/phone", "number", phone, "code", "123456").getJSONObject("data").getString("token");
        return call(token, path, form);
    }

    /** A GET of the path when form is null, else a POST of the form (name, value, ...). */
    public static JSONObject call(String token, String path, String... form) throws IOException {
        server();
        // The request goes to Constants.HOST followed by path.
        Request.Builder request = new Request.Builder().url(Constants.HOST + path);
        if (form != null) {
            FormBody.Builder body = new FormBody.Builder();
            // The form is read in pairs, so ("a","1","b","2") adds a=1 and b=2. An odd length
            // fails on the last name.
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            // Varargs with no values give an empty array, not null, so call(token, path) posts an
            // empty form. Only an explicit null form makes a GET.
            request.post(body.build());
        }
        if (token != null) {
            // The token goes in the X-Access-Token header, so the server treats the call as that
            // user's.
            request.header("X-Access-Token", token);
        }
        // A fresh OkHttpClient shares nothing with the app's OkGo client. try-with-resources
        // closes the response after the body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The latest showing popup of the type, or null. */
    public static <T extends View> T popup(Class<T> type) {
        // Shown dialogs are listed oldest first, so the scan runs backwards to return the latest
        // match.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Dialogs that have been dismissed stay in the list, so only those still showing are
            // searched.
            View found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), type::isInstance) : null;
            if (found != null) {
                return type.cast(found);
            }
        }
        return null;
    }

    public static View find(View v, Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown list of that id in the activity or view. */
    public static RecyclerView list(Object in, int id) {
        // An Activity is searched from its decor view, so views in its whole window are found.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        // Only a shown view with the id counts, so hidden copies are skipped. null comes back when
        // there is none.
        return (RecyclerView) find(root, v -> v.getId() == id && v.isShown());
    }

    public static int rows(Object in, int id) {
        RecyclerView list = list(in, id);
        // A missing list or a list without an adapter counts as 0 rows, so await conditions can
        // poll before the screen is built.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for all its rows. */
    public static RecyclerView layout(RecyclerView v) {
        // An exact 1080 by 20000 px pass makes the list create views for the rows that fit in that
        // height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
        return v;
    }

    public static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static ProductDetailsActivity open(String code, String phone) {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (phone != null) {
            login(main, phone);
        }
        Intent intent = new Intent(main, ProductDetailsActivity.class).putExtra(ProductDetailsActivity.TAG, code);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // The store name arrives with the lot's details, so a non-empty name marks the screen as
        // loaded.
        await(() -> text(details, R.id.de_store_name).length() > 0);
        return details;
    }

    /** A text of the top row of the lot's bid list on the screen ("" while the list is empty). */
    private static String topBid(Activity details, int id) {
        // The list is laid out first so child 0, the top bid row, exists when there are bids.
        View top = layout(list(details, R.id.action_recycler)).getChildAt(0);
        return top == null ? "" : text(top, id);
    }

    /** The lot as the app's session sees it on the server. */
    private static JSONObject info(String code) {
        JSONObject[] out = new JSONObject[1];
        // The request goes through the app's ApiHttp, so it carries the app's logged-in session.
        ApiHttp.getGoodDetails(code, new JsonCallback<JSONObject>() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                out[0] = response.body().getJSONObject("data");
            }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    private static JSONObject lot(String code) {
        return AuctionServer.find(server().table("products"), "productInstanceCode", code);
    }

    private static String leader(JSONObject lot) {
        // Index 0 is the leading bid. The lot needs at least one bid, or this fails.
        return lot.getJSONArray("bids").getJSONObject(0).getString("userId");
    }

    /** The least bid the lot takes now. */
    private static BigDecimal next(JSONObject lot) {
        JSONArray bids = lot.getJSONArray("bids");
        // With no bids the least is the lot's price. Otherwise it is the top bid plus markup: 200
        // + 10 = 210.
        return bids.isEmpty() ? new BigDecimal(lot.getString("price"))
                : new BigDecimal(bids.getJSONObject(0).getString("bidPrice")).add(new BigDecimal(lot.getString("markup")));
    }

    /** Makes sure the app's user is not the lot's leading bidder. */
    private static void outbidBy91(Activity details, JSONObject lot) throws IOException {
        // The rival bids only when the app's user leads, and bids exactly next(lot), so the user
        // is no longer the leader.
        if (SPUtils.get().getUserBean(details).getUserId().equals(leader(lot))) {
            rival("13800000091", "api/details/bid", "productInstanceCode", lot.getString("productInstanceCode"), "bidPrice", next(lot).toPlainString());
        }
    }

    private static String yuan(BigDecimal price) {
        // stripTrailingZeros drops zero decimals, and toPlainString keeps plain digits: 210.00 →
        // "￥210" and 0.50 → "￥0.5", never "2.1E+2".
        return "￥" + price.stripTrailingZeros().toPlainString();
    }
}
