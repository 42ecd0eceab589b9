/*
 * Drives the order screens under Robolectric against the server returned by
 * AppTestSupport.server(). Each test first writes an order row straight into the "orders" table
 * with newOrder or inAfterSale, then logs a user in and opens list or detail screens with open().
 * It taps action buttons found by their label and polls with await until both the stored row and
 * the screen show the change. Later edits to the returned JSONObject change the stored order too,
 * so tests can alter the row while a screen is showing it. next() consumes the intent a tap
 * started, so each flow must run as tap, then next, then open. settle runs after every test and
 * waits until no OkGo call is still running.
 */
package com.leo.auction.activity.mine.order;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.setting.AddressActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistOerivertionAdapter;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

/** The order jobs from the screens the app opens, and their rules, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Shared, ever-growing counter that gives each order and each picture file its own suffix
     * within the run. Payments built from it differ between orders, and row() relies on that to
     * find a list row.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * One hour in milliseconds (3,600,000), used for expiry and back-dated times.
     */
    private static final long HOUR = 3600 * 1000L;

    /** A fresh order of u1 (buyer) and u2 (seller) in the state, with a payment no other order has. */
    static JSONObject newOrder(int status) {
        // Read once, so orderCode, createTime, expire and paymentTime all agree on the same
        // instant.
        long now = System.currentTimeMillis();
        int n = SEQ.incrementAndGet();
        // Fields every fixture shares: buyer u1, seller u2, goods g2 and one receiver address.
        // fastjson's lenient parser accepts the unquoted keys and single-quoted values.
        JSONObject o = JSONObject.parseObject("{buyerId:'u1',sellerId:'u2',goodsId:'g2',orderType:0,receiver:'张三',"
                + "receiverMobile:'13800000001',receiverCode:'310000',receiverAreaName:'浙江省 杭州市 西湖区 文三路100号'}");
        // Millis alone could repeat when two orders are made in the same millisecond; appending n
        // keeps the code unique.
        o.put("orderCode", "T" + now + n);
        o.put("status", status);
        // The string is "1" followed by n and ".37", so n=5 gives "15.37" and n=12 gives "112.37".
        // Every n yields a different string.
        o.put("price", "1" + n + ".37");
        o.put("payment", "1" + n + ".37");
        o.put("createTime", now);
        // Only an unpaid order (status 1) gets an expiry, 24 hours ahead. Every other status
        // stores 0.
        o.put("expire", status == 1 ? now + 24 * HOUR : 0L);
        // Any status above 1 counts as paid one minute ago.
        o.put("paymentTime", status > 1 ? now - 60000 : 0L);
        // Unlike the other times, consignTime is a string: empty below status 4, else millis one
        // minute back.
        o.put("consignTime", status >= 4 ? String.valueOf(now - 60000) : "");
        // Shipping company and number exist only from status 4 up. The number reuses now+n, so it
        // is unique too.
        if (status >= 4) {
            o.put("shippingCode", "SF");
            o.put("shippingName", "顺丰速运");
            o.put("shippingNum", "SF" + now + n);
        }
        // The object added here is the one returned. Later put/remove calls by a test therefore
        // act on the stored row.
        server().table("orders").add(o);
        return o;
    }

    /** A fresh order of the state in after-sale, its refund in the refund state. */
    static JSONObject inAfterSale(int status, int refundStatus) {
        // The order is built with the given status first, so inAfterSale(4, 1) keeps the shipping
        // fields and consignTime of a status-4 order.
        JSONObject o = newOrder(status);
        o.put("refund", JSONObject.parseObject("{refundReason:'质量有问题',receiver:'老玉斋售后',receiverMobile:'13800000002',"
                + "receiverAreaName:'广东省 广州市 天河区 天河路1号',status:" + refundStatus + ",refundTime:" + System.currentTimeMillis() + "}"));
        // The original status is kept in prevStatus before status is overwritten with 64.
        o.put("prevStatus", status);
        o.put("status", 64);
        return o;
    }

    /** No answer may reach the next test's looper: the screens' requests all end here. */
    @After
    public void settle() {
        // Polls OkHttp's dispatcher behind OkGo until it has zero running calls. Without this, a
        // late callback from one test could run during the next.
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    static JSONObject stored(JSONObject order) {
        // Looked up again on each call by orderCode, so polling inside await sees changes the
        // server made after the screen acted.
        return AuctionServer.find(server().table("orders"), "orderCode", order.getString("orderCode"));
    }

    static BigDecimal balance(String userId) {
        // Parsed as BigDecimal for exact money arithmetic. assertEquals on BigDecimal uses equals,
        // which also compares scale, so the values must keep the same number of decimals.
        return new BigDecimal(AuctionServer.find(server().table("users"), "userId", userId).getString("balance"));
    }

    static MainActivity login(String phone) {
        // setup() drives create, start and resume. The MainActivity it returns is what
        // AppTestSupport.login needs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, phone);
        // Login counts as done only when the saved user bean carries this phone. Switching users
        // in mid-test therefore waits until the new user is stored.
        await(() -> phone.equals(SPUtils.get().getUserBean(main).getPhone()));
        return main;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The component is reset to the given class, so an intent consumed by next() can be
        // launched directly. Robolectric does not launch started activities itself.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The order lists as the mine tab's entries open them: isSell 1 buyer, 2 seller. */
    static RecyclerView orderList(int isSell, int tab) {
        // TAG carries isSell and CLICK the tab to select.
        OrderAllActivity all = open(OrderAllActivity.class, new Intent().putExtra(OrderAllActivity.TAG, isSell).putExtra(OrderAllActivity.CLICK, tab));
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The lookup
        // works only for a tab the pager has already instantiated.
        return all.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView().findViewById(R.id.recyclerView);
    }

    static RecyclerView afterSaleList(int isSeller) {
        // Tests pass isSeller 1 when logged in as the buyer and 2 as the seller. The tag extra is
        // always 192 here.
        return open(OrderAfterSaleActivity.class, new Intent().putExtra("tag", 192).putExtra("isSeller", isSeller)).findViewById(R.id.recyclerView);
    }

    /** The list row of the order (found by its payment), once the list shows it. */
    static View row(RecyclerView list, JSONObject order) {
        // A one-slot array, because the lambda cannot assign a local. When await ends, it holds
        // the child that matched.
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The match includes the ￥ sign, so a row showing "￥111.37" does not match payment
                // "11.37" even though the digits end the same.
                if (text(found[0] = list.getChildAt(i), R.id.order_realy_money).endsWith("￥" + order.getString("payment"))) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at that point.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown action button of the row or screen that reads the label, or null. */
    static View button(View root, String label) {
        // Checks the six action-button slots in order and returns the first visible one whose text
        // equals the label. Hidden buttons are skipped, so a null result means the action is no
        // longer offered.
        for (int id : new int[]{R.id.order_btn_one, R.id.order_btn_two, R.id.order_btn_three, R.id.order_btn_four, R.id.order_btn_five, R.id.order_btn_six}) {
            TextView b = root.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && label.contentEquals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    static void tap(View root, String label) {
        // When the label is not shown, button returns null and this throws, failing the test.
        button(root, label).performClick();
    }

    static void tapDialog(int id) {
        // Acts on whichever dialog Robolectric saw shown last, so it must follow the tap that
        // opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The screen the last tap opened (the latest start), once it is the expected one. */
    static Intent next(Activity activity, Class<?> expected) {
        await(() -> {
            // peek does not consume, so repeated polling cannot lose the intent while waiting for
            // the expected screen.
            Intent latest = shadowOf(activity).peekNextStartedActivity();
            return latest != null && latest.getComponent() != null && expected.getName().equals(latest.getComponent().getClassName());
        });
        // Consumes the intent, so a later next() waits for a new start.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void typeDigits(View keys, String digits) {
        for (char c : digits.toCharArray()) {
            // Each digit is typed by clicking the keyboard key whose text is that digit.
            key((ViewGroup) keys, String.valueOf(c)).performClick();
        }
    }

    private static View key(ViewGroup group, String label) {
        View found = null;
        // Depth-first search that stops at the first TextView with the label. It returns null when
        // no key matches.
        for (int i = 0; i < group.getChildCount() && found == null; i++) {
            View child = group.getChildAt(i);
            found = child instanceof TextView && label.contentEquals(((TextView) child).getText()) ? child
                    : child instanceof ViewGroup ? key((ViewGroup) child, label) : null;
        }
        return found;
    }

    /** Adds one picture from the album through the screen's add cell and waits for its upload. */
    static void addPicture(Activity activity, RecyclerView pictures) throws Exception {
        // A distinct 40×30 PNG per call in the activity's cache dir. PNG compression ignores the
        // quality value of 100.
        File png = new File(activity.getCacheDir(), "pick" + SEQ.incrementAndGet() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        await(() -> pictures.getChildAt(pictures.getChildCount() - 1).performClick() // answers once the upload data came
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 从相册选择
        // Takes the picker intent the album choice started, then answers it with RESULT_OK and the
        // file URI as data, as an album picker would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ReleasePostOssImglistOerivertionAdapter a = (ReleasePostOssImglistOerivertionAdapter) pictures.getAdapter();
        // The adapter must hold two entries, and the first (the added picture) must report its
        // upload complete before the screen's submit is used.
        await(() -> a.getItemCount() == 2 && a.getData().get(0).isUploadComplete());
    }

    @Test
    public void listsShowTheBuyersOrdersByStateWithTheirActions() {
        // Created before login, so the list's first load already contains it.
        JSONObject order = newOrder(1);
        MainActivity main = login("13800000001");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0)).getChildAt(4).performClick();
        await(() -> main.findViewById(R.id.five_dfk_rl) != null);
        main.findViewById(R.id.five_dfk_rl).performClick();
        OrderAllActivity all = open(OrderAllActivity.class, next(main, OrderAllActivity.class));
        // The entry must have opened the pager on tab 1.
        assertEquals(1, ((ViewPager) all.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = all.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.recyclerView);

        assertEquals("待付款", text(row(list, order), R.id.order_status));
        tap(row(list, order), "延迟付款");
        // Waits for both the server flag and the list refresh that hides the button, so the next
        // tap sees the refreshed row.
        await(() -> stored(order).getBooleanValue("delayed") && button(row(list, order), "延迟付款") == null);
        tap(row(list, order), "立即付款");
        // The pay screen receives the order by its code under OrderPayActivity.TAG.
        assertEquals(order.getString("orderCode"), next(all, OrderPayActivity.class).getStringExtra(OrderPayActivity.TAG));
    }

    @Test
    public void detailsLetTheSellerShipWithAScannedNumber() {
        JSONObject order = newOrder(2);
        login("13800000002");
        RecyclerView list = orderList(2, 2);
        assertEquals("待发货", text(row(list, order), R.id.order_status));
        tap(row(list, order), "立即发货");
        // The row's list lives in a fragment whose context is the hosting OrderAllActivity; that
        // activity records the start.
        OrderDetailsActivity details = open(OrderDetailsActivity.class, next((Activity) list.getContext(), OrderDetailsActivity.class));
        await(() -> "买家已付款，请尽快发货".equals(text(details, R.id.de_status_tv)));
        RecyclerView companies = details.findViewById(R.id.express_rv);
        await(() -> companies.getChildCount() > 0);

        details.findViewById(R.id.express_scan_qrcode).performClick();
        // The scan screen is opened for a result. Its own result code and intent are fed back to
        // details with receiveResult.
        Intent scanIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        OrderScanActivity scan = open(OrderScanActivity.class, scanIntent);
        ((EditText) scan.findViewById(R.id.scan_number_et)).setText("YT9988776655");
        scan.findViewById(R.id.scan_sure).performClick();
        shadowOf(details).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // the number's company (YT: 圆通) is looked up and chosen first
        await(() -> "圆通速递".equals(text(companies.getChildAt(0), R.id.tv_attr_tag)) && companies.getChildAt(0).findViewById(R.id.tv_attr_tag).isSelected());

        details.findViewById(R.id.express_sure_rt).performClick();
        await(() -> "已发货，等待买家收货".equals(text(details, R.id.de_status_tv)));
        assertEquals(4, stored(order).getIntValue("status"));
        // The company's code is stored together with the scanned number.
        assertEquals("YTO YT9988776655", stored(order).getString("shippingCode") + " " + stored(order).getString("shippingNum"));
    }

    @Test
    public void payByBalanceMovesTheOrderOnAndSuggestsLots() {
        JSONObject order = newOrder(1);
        // The stored order loses its receiver, so the receiver asserted after paying must have
        // been written by the pay flow.
        order.remove("receiver");
        login("13800000001");
        BigDecimal before = balance("u1");
        OrderPayActivity pay = open(OrderPayActivity.class, new Intent().putExtra(OrderPayActivity.TAG, order.getString("orderCode")));
        await(() -> text(pay, R.id.address_name).startsWith("张三") && text(pay, R.id.tv_total_price).endsWith(order.getString("payment")));

        pay.findViewById(R.id.tv_sure_pay).performClick();
        tapDialog(R.id.pay_type_balance);
        // 123456 is the password this flow accepts; the wrong-password test types 654321 and gets
        // an error.
        typeDigits(ShadowDialog.getLatestDialog().findViewById(R.id.virtualKeyboardView), "123456");
        OrderSucceedActivity done = open(OrderSucceedActivity.class, next(pay, OrderSucceedActivity.class));
        // The pay screen closes once the success screen starts.
        assertTrue(pay.isFinishing());
        assertEquals(2, stored(order).getIntValue("status"));
        assertEquals("张三", stored(order).getString("receiver"));
        // Exactly the payment is taken from u1's balance.
        assertEquals(before.subtract(new BigDecimal(order.getString("payment"))), balance("u1"));
        RecyclerView likes = done.findViewById(R.id.recyclerView);
        await(() -> likes.getAdapter().getItemCount() > 1);
    }

    @Test
    public void expressShowsTheTrackingSteps() {
        JSONObject order = newOrder(4);
        // Shipped two hours ago, kept as a string like newOrder does.
        order.put("consignTime", String.valueOf(System.currentTimeMillis() - 2 * HOUR));
        login("13800000001");
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra(OrderDetailsActivity.TAG, order.getString("orderCode")));
        await(() -> "卖家已发货，请注意查收".equals(text(details, R.id.de_status_tv)));
        assertEquals("顺丰速运(" + order.getString("shippingNum") + ")", text(details, R.id.code_ems_way));
        details.findViewById(R.id.code_return_logistics).performClick();

        OrderExpressActivity express = open(OrderExpressActivity.class, next(details, OrderExpressActivity.class));
        RecyclerView steps = express.findViewById(R.id.toprecyclerView);
        await(() -> steps.getAdapter().getItemCount() == 1);
        assertEquals("在途中", text(express, R.id.order_type));
        assertEquals("官方电话:(95338)", text(express, R.id.order_time));
        express.findViewById(R.id.btn_tv).performClick();
        // Checked without await: the button expands the steps from one to two in place.
        assertEquals(2, steps.getAdapter().getItemCount());
    }

    @Test
    public void evaluateRatesTheOrderWithStarsLabelsTextAndPictures() throws Exception {
        JSONObject order = newOrder(8);
        login("13800000001");
        RecyclerView list = orderList(1, 4);
        assertEquals("待评价", text(row(list, order), R.id.order_status));
        tap(row(list, order), "立即评价");

        OrderEvalueteActivity eve = open(OrderEvalueteActivity.class, next((Activity) list.getContext(), OrderEvalueteActivity.class));
        View stars = eve.findViewById(R.id.eve_ratting);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at 70% of the width, 5px down. It needs the view laid out so
        // getWidth() is non-zero; the test expects it to store score 4.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        ViewGroup labels = eve.findViewById(R.id.mygrid);
        // Labels at grid positions 1 and 5 are picked; they are stored as [2,32].
        labels.getChildAt(1).findViewById(R.id.tv_attr_tag).performClick();
        labels.getChildAt(5).findViewById(R.id.tv_attr_tag).performClick();
        ((EditText) eve.findViewById(R.id.et_content)).setText("包装很好");
        addPicture(eve, eve.findViewById(R.id.recyleview));
        eve.findViewById(R.id.free_btn).performClick();

        // Submitting opens a second OrderEvalueteActivity that shows the saved evaluation.
        OrderEvalueteActivity shown = open(OrderEvalueteActivity.class, next(eve, OrderEvalueteActivity.class));
        JSONObject e = stored(order).getJSONObject("evaluation");
        assertEquals(32, stored(order).getIntValue("status"));
        // Score, labels, text and image count are joined into one string and compared in a single
        // assertion.
        assertEquals("4 [2,32] 包装很好 1", e.getIntValue("score") + " " + e.getJSONArray("labels") + " " + e.getString("content") + " " + e.getJSONArray("images").size());
        await(() -> "包装很好".equals(text(shown, R.id.eve_remark)));
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.mygrid)).getChildCount());
    }

    @Test
    public void refundAskedWithAReasonIsAgreedFromTheAfterSaleListAndKeepsItsHistory() throws Exception {
        JSONObject order = newOrder(2);
        login("13800000001");
        RecyclerView list = orderList(1, 2);
        tap(row(list, order), "申请退款");
        OrderRefundActivity refund = open(OrderRefundActivity.class, next((Activity) list.getContext(), OrderRefundActivity.class));
        refund.findViewById(R.id.rl_refund_reason).performClick();
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The reason picker lists five reasons; the third one (index 2) is picked.
        await(() -> reasons.getChildCount() == 5);
        reasons.getChildAt(2).performClick();
        tapDialog(R.id.confim);
        assertEquals("缺货", text(refund, R.id.tv_refund_reason));
        ((EditText) refund.findViewById(R.id.et_content)).setText("等不及了");
        addPicture(refund, refund.findViewById(R.id.refund_recyle));
        refund.findViewById(R.id.free_btn).performClick();
        await(refund::isFinishing);
        // Expects status 64, the picked reason and the one uploaded picture.
        assertEquals("64 缺货 1", stored(order).getIntValue("status") + " " + stored(order).getJSONObject("refund").getString("refundReason")
                + " " + stored(order).getJSONObject("refund").getJSONArray("images").size());

        // Read before switching users, so the later check measures only the refund.
        BigDecimal before = balance("u1");
        login("13800000002");
        RecyclerView after = afterSaleList(2);
        tap(row(after, order), "同意退款");
        tapDialog(R.id.warning_ok);
        OrderApplyAfterActivity agree = open(OrderApplyAfterActivity.class, next((Activity) after.getContext(), OrderApplyAfterActivity.class));
        agree.findViewById(R.id.after_sure).performClick();
        await(agree::isFinishing);
        // After agreeing, the status is 128 and u1 has the payment back.
        assertEquals(128, stored(order).getIntValue("status"));
        assertEquals(before.add(new BigDecimal(order.getString("payment"))), balance("u1"));

        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra(OrderDetailsActivity.TAG, order.getString("orderCode")));
        await(() -> "缺货".equals(text(details, R.id.after_info_tv)));
        details.findViewById(R.id.after_return_logistics).performClick();
        RecyclerView cycles = open(OrderHistoryActivity.class, next(details, OrderHistoryActivity.class)).findViewById(R.id.recyclerView);
        // The history holds three entries; the first is the buyer's request, with its reason and
        // text joined and one picture.
        await(() -> cycles.getAdapter().getItemCount() == 3);
        assertEquals("买家申请退款：缺货，等不及了", text(cycles.getChildAt(0), R.id.item_refund_content));
        assertEquals(1, ((RecyclerView) cycles.getChildAt(0).findViewById(R.id.item_refund_rv)).getAdapter().getItemCount());
    }

    @Test
    public void lossReportsAFakeItemWithPictures() throws Exception {
        JSONObject order = inAfterSale(4, 1);
        // Written to the stored row after creation; the screens read orderType from it.
        order.put("orderType", 2);
        login("13800000001");
        RecyclerView after = afterSaleList(1);
        tap(row(after, order), "申请赔付");
        OrderLossActivity loss = open(OrderLossActivity.class, next((Activity) after.getContext(), OrderLossActivity.class));
        ((EditText) loss.findViewById(R.id.compent_et_content)).setText("鉴定为仿品");
        addPicture(loss, loss.findViewById(R.id.compent_rv));
        loss.findViewById(R.id.free_btn).performClick();
        await(() -> stored(order).get("fakeCompensate") != null);
        assertEquals("鉴定为仿品 1", stored(order).getJSONObject("fakeCompensate").getString("content") + " "
                + stored(order).getJSONObject("fakeCompensate").getJSONArray("images").size());

        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra(OrderDetailsActivity.TAG, order.getString("orderCode")));
        await(() -> "鉴定为仿品".equals(text(details, R.id.loss_info_tv)));
        details.findViewById(R.id.loss_return_logistics).performClick();
        OrderLossActivity shown = open(OrderLossActivity.class, next(details, OrderLossActivity.class));
        // Reopened from details, the screen shows the claim read-only: the button reads 审核中 and is
        // disabled.
        await(() -> "审核中".equals(text(shown, R.id.free_btn)));
        assertEquals("鉴定为仿品", text(shown, R.id.compent_et_content));
        assertFalse(shown.findViewById(R.id.free_btn).isEnabled());
    }

    @Test
    public void sellerAsksToShipLaterOrTradeFaceToFaceAndTheBuyerAgreesOrMovesTheAddress() {
        JSONObject ship = newOrder(2);
        JSONObject unpaid = newOrder(1);
        unpaid.put("createTime", System.currentTimeMillis() - HOUR); // face trades are offered 5 minutes after the deal
        login("13800000002");
        // Each orderList call opens its own OrderAllActivity, so the two tabs are separate
        // screens.
        RecyclerView toShip = orderList(2, 2);
        RecyclerView toPay = orderList(2, 1);
        tap(row(toShip, ship), "延迟发货");
        tap(row(toPay, unpaid), "当面交易");
        tapDialog(R.id.warning_ok);
        // delaySend is stored as the string "true", not as a boolean.
        await(() -> "true".equals(stored(ship).getString("delaySend")) && button(row(toShip, ship), "延迟发货") == null);
        await(() -> "当面交易待确认".equals(text(row(toPay, unpaid), R.id.order_status)));

        login("13800000001");
        RecyclerView buyerShip = orderList(1, 2);
        RecyclerView buyerPay = orderList(1, 1);
        tap(row(buyerShip, ship), "同意延迟");
        tap(row(buyerPay, unpaid), "同意当面");
        tapDialog(R.id.warning_ok);
        // After the buyer agrees, rejectDelaySend holds the string "false".
        await(() -> "false".equals(stored(ship).getString("rejectDelaySend")) && button(row(buyerShip, ship), "同意延迟") == null);
        await(() -> "当面交易".equals(text(row(buyerPay, unpaid), R.id.order_status)));

        tap(row(buyerShip, ship), "修改地址");
        Activity all = (Activity) buyerShip.getContext();
        // 修改地址 starts the address list for a result, from the activity that hosts the list.
        Intent pick = shadowOf(all).getNextStartedActivityForResult().intent;
        AddressActivity addresses = open(AddressActivity.class, pick);
        await(() -> ((RecyclerView) addresses.findViewById(R.id.recyclerView)).getChildCount() > 0);
        addresses.findViewById(R.id.stb_sure).performClick();
        // The address screen's own result code and intent are fed back, as the system would.
        shadowOf(all).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // addressUpdate becomes 1 and the button disappears, so an address can be changed only
        // once.
        await(() -> stored(ship).getIntValue("addressUpdate") == 1 && button(row(buyerShip, ship), "修改地址") == null);
        assertEquals("浙江省 杭州市 西湖区 文三路100号", stored(ship).getString("receiverAreaName"));
    }

    // ---- rules and error paths ----

    @Test
    public void receivingFromTheListDelaysOnceConfirmsAndShowsTheServersRefusal() {
        JSONObject a = newOrder(4);
        JSONObject b = newOrder(4);
        login("13800000001");
        RecyclerView list = orderList(1, 3);
        assertEquals("待收货", text(row(list, a), R.id.order_status));
        tap(row(list, a), "延迟收货");
        // Waits until delayConfirmTake is set and the row no longer offers the delay.
        await(() -> stored(a).getBooleanValue("delayConfirmTake") && button(row(list, a), "延迟收货") == null);
        tap(row(list, a), "确认收货");
        tapDialog(R.id.explan_confirm);
        // The confirmation dialog's explan_confirm must be tapped before the order reaches status
        // 8.
        await(() -> stored(a).getIntValue("status") == 8);

        // The list still shows b as awaiting receipt, so confirming it meets a row the server no
        // longer accepts.
        stored(b).put("status", 8); // received meanwhile from another device
        tap(row(list, b), "确认收货");
        tapDialog(R.id.explan_confirm);
        // The server's refusal reaches the user as this toast.
        await(() -> "订单状态已改变，请刷新".equals(toastText()));
    }

    @Test
    public void payRefusesAWrongPasswordAndWeChatLeavesTheOrderUnpaid() {
        JSONObject order = newOrder(1);
        login("13800000001");
        BigDecimal before = balance("u1");
        OrderPayActivity pay = open(OrderPayActivity.class, new Intent().putExtra(OrderPayActivity.TAG, order.getString("orderCode")));
        await(() -> text(pay, R.id.address_name).startsWith("张三") && text(pay, R.id.tv_total_price).endsWith(order.getString("payment")));
        pay.findViewById(R.id.tv_sure_pay).performClick();
        tapDialog(R.id.pay_type_balance);
        // A wrong password must leave both the order and the balance untouched.
        typeDigits(ShadowDialog.getLatestDialog().findViewById(R.id.virtualKeyboardView), "654321");
        await(() -> "支付密码错误".equals(toastText()));
        pay.findViewById(R.id.tv_sure_pay).performClick();
        // The second attempt uses WeChat, which fails in the test environment with the toast
        // below.
        tapDialog(R.id.pay_type_wx);
        await(() -> "支付失败未安装微信".equals(toastText()));
        assertEquals(1, stored(order).getIntValue("status"));
        assertEquals(before, balance("u1"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void refusingAReturnNeedsAReasonAndTheBuyerMayThenConfirmReceipt() {
        JSONObject order = inAfterSale(4, 1);
        login("13800000002");
        RecyclerView after = afterSaleList(2);
        tap(row(after, order), "拒绝退货");
        tapDialog(R.id.warning_ok);
        OrderApplyAfterActivity refuse = open(OrderApplyAfterActivity.class, next((Activity) after.getContext(), OrderApplyAfterActivity.class));
        refuse.findViewById(R.id.after_sure).performClick();
        // Checked at once, without await: an empty reason is refused before any request is sent,
        // so refund status stays 1.
        assertEquals("请输入拒绝理由", toastText());
        assertEquals(1, stored(order).getJSONObject("refund").getIntValue("status"));
        ((EditText) refuse.findViewById(R.id.after_content_et)).setText("不影响使用");
        refuse.findViewById(R.id.after_sure).performClick();
        await(refuse::isFinishing);
        // A refusal with a reason sets refund status 16.
        assertEquals(16, stored(order).getJSONObject("refund").getIntValue("status"));

        login("13800000001");
        View row = row(afterSaleList(1), order);
        // After the refusal, the buyer's row offers three follow-up actions as well as 确认收货.
        assertTrue(button(row, "申请退货") != null && button(row, "申请客服") != null && button(row, "取消退货") != null);
        tap(row, "确认收货");
        tapDialog(R.id.explan_confirm);
        await(() -> stored(order).getIntValue("status") == 8);
        // Confirming receipt finishes the order at 8 and moves the refund to 32.
        assertEquals(32, stored(order).getJSONObject("refund").getIntValue("status"));
    }

    @Test
    public void aReturnIsSentBackByTheBuyerAndReceivedBackByTheSeller() {
        JSONObject order = inAfterSale(4, 2);
        login("13800000001");
        RecyclerView after = afterSaleList(1);
        tap(row(after, order), "立即退货");
        OrderDetailsActivity details = open(OrderDetailsActivity.class, next((Activity) after.getContext(), OrderDetailsActivity.class));
        // Waits for the return form: button label set and express companies loaded.
        await(() -> "立即退货".equals(text(details, R.id.express_sure_rt)) && ((RecyclerView) details.findViewById(R.id.express_rv)).getChildCount() > 0);
        assertEquals("广东省 广州市 天河区 天河路1号", text(details, R.id.return_address));
        ((EditText) details.findViewById(R.id.express_number_et)).setText("ZT123456789");
        details.findViewById(R.id.express_sure_rt).performClick();
        // Sending the return sets refund status 4 and stores the typed number.
        await(() -> stored(order).getJSONObject("refund").getIntValue("status") == 4);
        assertEquals("ZT123456789", stored(order).getJSONObject("refund").getString("shippingNum"));

        BigDecimal before = balance("u1");
        login("13800000002");
        tap(row(afterSaleList(2), order), "确认收货");
        tapDialog(R.id.warning_ok);
        // The seller's receipt of the return sets status 128 and refunds the payment to u1.
        await(() -> stored(order).getIntValue("status") == 128);
        assertEquals(before.add(new BigDecimal(order.getString("payment"))), balance("u1"));
    }

    @Test
    public void payScreenWhoseOrderDidNotLoadTakesTheCheckBoxAndPayTapsWithoutCrashing() {
        JSONObject order = newOrder(1);
        // Removed before the screen's load, so the pay screen never gets its order.
        server().table("orders").remove(order); // gone before the screen asks for it
        login("13800000001");
        OrderPayActivity pay = open(OrderPayActivity.class, new Intent().putExtra(OrderPayActivity.TAG, order.getString("orderCode")));
        // Waits until the failed load and the address load have both finished, so the taps below
        // run on a settled screen.
        await(() -> text(pay, R.id.address_name).startsWith("张三") && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        CheckBox checkUp = pay.findViewById(R.id.order_check);
        checkUp.performClick();
        pay.findViewById(R.id.tv_sure_pay).performClick();
        // The checkbox stays unchecked after the click and the screen stays open.
        assertFalse(checkUp.isChecked());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aCompletedFaceTradeOpensForTheBuyer() {
        JSONObject order = newOrder(8);
        // Status 8 without shipping: consignTime is empty and the face-trade flags are set as
        // strings.
        order.fluentPut("consignTime", "").fluentPut("faceTrade", "true").fluentPut("rejectFaceTrade", "true");
        order.remove("shippingCode");
        order.remove("shippingName");
        order.remove("shippingNum");
        login("13800000001");
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra(OrderDetailsActivity.TAG, order.getString("orderCode")));
        await(() -> button(details.getWindow().getDecorView(), "立即评价") != null);
        // A face trade offers rating but no return.
        assertNull(button(details.getWindow().getDecorView(), "申请退货"));
    }

    @Test
    public void afterSaleListEmptiesOnceItsLastOrderIsSettled() {
        JSONObject order = inAfterSale(4, 16);
        // Owned by u7 alone, so this order is the list's only row.
        order.put("buyerId", "u7");
        login("13800000007");
        // The controller is kept so that pause and resume can be driven later.
        ActivityController<OrderAfterSaleActivity> screen = Robolectric.buildActivity(OrderAfterSaleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAfterSaleActivity.class).putExtra("tag", 192).putExtra("isSeller", 1)).setup();
        RecyclerView after = screen.get().findViewById(R.id.recyclerView);
        // Waits until the row shows before the order is changed underneath the screen.
        row(after, order);
        order.put("status", 8); // received meanwhile from another device
        // The test relies on the resume to fetch the list again.
        screen.pause().resume();
        await(() -> after.getAdapter().getItemCount() == 0);
        // With no rows left, the empty view must be visible.
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.empty_fl).getVisibility());
    }
}
