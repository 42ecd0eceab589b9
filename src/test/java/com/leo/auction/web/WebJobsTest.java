/*
 * Robolectric tests of AgentWebActivity and the pages it leads to: the subsidy page with its
 * JavaScript bridge, going back through page history, opening a paid super store, and a page
 * started without a title. Robolectric's WebView loads nothing, so the tests read page HTML with
 * the app's OkGo client, pull bridge arguments out of it with argument, and call the bridge object
 * directly, as page script would. Navigation and dialog helpers come from MineJobsTest. Payments
 * are confirmed by clicking digits on the on-screen keyboard.
 */
package com.leo.auction.web;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.toastText;
import static com.leo.auction.fragment.five.MineJobsTest.dialogView;
import static com.leo.auction.fragment.five.MineJobsTest.fill;
import static com.leo.auction.fragment.five.MineJobsTest.mine;
import static com.leo.auction.fragment.five.MineJobsTest.open;
import static com.leo.auction.fragment.five.MineJobsTest.opens;
import static com.leo.auction.fragment.five.MineJobsTest.page;
import static com.leo.auction.fragment.five.MineJobsTest.text;
import static com.leo.auction.fragment.five.MineJobsTest.toast;
import static com.leo.auction.fragment.five.MineJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.auctionmanage.SellerJobsTest;
import com.leo.auction.activity.mine.realname.NoRealNameActivity;
import com.leo.auction.activity.mine.surperstore.PublishShelvesActivity;
import com.leo.auction.activity.mine.surperstore.SuperAuctionDetailsActivity;
import com.leo.auction.activity.mine.surperstore.SuperStoreActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.http.Constants;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Web pages: AgentWebActivity, its page bridges and the pages opened through it. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /** The seed's buyer with a balance and no store. */
    private static final String BUYER = "13800000007";

    @Test
    public void theSubsidyPageOpensFromTheMineTabAndItsBridgesPayShareAndOpenLots() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View five = mine(main, "13800000001");
        five.findViewById(R.id.five_jf_ll).performClick();
        // With the first mine tab shown, the terms link carries type=8; the buyer test below gets
        // type=7 after switching to the sell tab.
        assertEquals(Constants.HOST + "web/protocol?type=8", opens(main, AgentWebActivity.class).getStringExtra(AgentWebActivity.TAGURL));

        page(main, 0).findViewById(R.id.five_bymoney_ll).performClick();
        AgentWebActivity web = open(main, AgentWebActivity.class);
        assertEquals("百亿补贴", ((TitleBar) web.findViewById(R.id.mtoor)).getTitleView().getText().toString());
        WebView view = webView(web);
        assertEquals(Constants.WebApi.BYBT_URL, view.getUrl());
        // The shadow hands back the object registered under the name android, so its methods can
        // be called in place of page script.
        AgentWebActivity.AndroidInterface bridge = (AgentWebActivity.AndroidInterface) shadowOf(view).getJavascriptInterface("android");
        // the subsidised lots with their amounts; the quota follows the user's paid subsidy
        OkHttpClient session = OkGo.getInstance().getOkHttpClient();
        String html = session.newCall(new Request.Builder().url(Constants.WebApi.BYBT_URL).build()).execute().body().string();
        // The page lists one subsidised lot with its amount, leaves another out, and shows this
        // user's quota as used up.
        assertTrue(html.contains("翡翠平安扣 补贴立减5元") && !html.contains("山水小品") && html.contains("补贴额度已用完"));

        // restoring the quota: WeChat is missing and leaves it unpaid, the balance pays it
        String pay = argument(html, "payForBYAction");
        BigDecimal balance = new BigDecimal(user("13800000001").getString("balance"));
        bridge.payForBYAction(pay);
        // The warning states the 10.00 amount that the balance payment below takes off the balance
        // exactly.
        assertTrue(((TextView) dialogView(R.id.warning_content)).getText().toString().contains("10.00元"));
        dialogView(R.id.warning_ok).performClick();
        dialogView(R.id.pay_type_wx).performClick();
        await(() -> toastText() != null && toastText().startsWith("支付失败"));
        // Nothing has been evaluated in the page, which shows paySuccess() was not called after
        // the failed WeChat payment.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        bridge.payForBYAction(pay);
        dialogView(R.id.warning_ok).performClick();
        dialogView(R.id.pay_type_balance).performClick();
        typeDigits(dialogView(R.id.virtualKeyboardView), "123456");
        await(() -> "paySuccess()".equals(shadowOf(view).getLastEvaluatedJavascript()));
        assertTrue(session.newCall(new Request.Builder().url(Constants.WebApi.BYBT_URL).build()).execute().body().string().contains("补贴额度已恢复"));
        // BigDecimal.equals also compares scale, so the server must keep two decimals: a balance
        // of 50.00 has to become 40.00, not 40.0.
        assertEquals(balance.subtract(new BigDecimal("10.00")), new BigDecimal(user("13800000001").getString("balance")));

        bridge.invitationAction(argument(html, "invitationAction"));
        // The invitation bridge opens a share dialog whose copy action puts the page's own URL on
        // the clipboard.
        dialogView(R.id.share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Constants.WebApi.BYBT_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Takes the first lot id the page passes to gotoGoodsInfoAction; the bridge must open
        // ProductDetailsActivity with that same id.
        Matcher lot = Pattern.compile("gotoGoodsInfoAction\\('([^']+)'\\)").matcher(html);
        assertTrue(lot.find());
        bridge.gotoGoodsInfoAction(lot.group(1));
        assertEquals(lot.group(1), opens(web, ProductDetailsActivity.class).getStringExtra(ProductDetailsActivity.TAG));
    }

    @Test
    public void pagesOpenedFromTheMineTabGoBackInTheirHistoryBeforeClosing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main, "13800000001");
        for (int entry : new int[]{R.id.five_bymoney_ll, R.id.five_cjxt}) {
            page(main, 0).findViewById(entry).performClick();
            AgentWebActivity web = open(main, AgentWebActivity.class);
            WebView view = webView(web);
            String first = view.getUrl();
            // the page loads, then a link in it opens another
            shadowOf(view).pushEntryToHistory(first);
            shadowOf(view).pushEntryToHistory(Constants.HOST + "web/protocol?type=2");
            View back = ((ViewGroup) ((ViewGroup) web.findViewById(R.id.mtoor)).getChildAt(0)).getChildAt(0);
            // The first back returns to the earlier entry and keeps the activity open; the second,
            // with no history left, finishes it.
            back.performClick();
            assertFalse(web.isFinishing());
            assertEquals(first, view.getUrl());
            back.performClick();
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void aBuyerVerifiesOpensTheSuperStoreByPayingItsFeeOnceAndPutsAGoodUp() {
        // The controller is kept so that pause and resume can make the mine tab fetch the user
        // again after the store changes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View five = mine(main, BUYER);

        // 免费开店 asks for the real name, whose shop name becomes the buyer's store
        page(main, 0).findViewById(R.id.buy_free_ll).performClick();
        dialogView(R.id.warning_ok).performClick();
        NoRealNameActivity form = open(main, NoRealNameActivity.class);
        fill(form, R.id.name_edit, "孙七");
        fill(form, R.id.sfzh_edit, "110101199202021234");
        fill(form, R.id.shop_name, "孙记");
        form.findViewById(R.id.free_btn).performClick();
        await(form::isFinishing);
        // Resuming fetches the user again, and the store created by the real-name form adds a
        // second tab to the strip.
        controller.pause().resume();
        SlidingTabLayout tabs = five.findViewById(R.id.five_stl);
        await(() -> tabs.getTabCount() == 2);
        // the sell page's tab, and its terms
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        five.findViewById(R.id.five_jf_ll).performClick();
        assertEquals(Constants.HOST + "web/protocol?type=7", opens(main, AgentWebActivity.class).getStringExtra(AgentWebActivity.TAGURL));

        View sell = page(main, 1);
        sell.findViewById(R.id.five_super_ll).performClick();
        Intent intent = opens(main, AgentWebActivity.class);
        assertEquals(Constants.WebApi.OPEN_STORE, intent.getStringExtra(AgentWebActivity.TAGURL));
        // Robolectric only records the started intent, so the page is built from that intent to
        // drive its fee button.
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        TextView fee = web.findViewById(R.id.free_btn);
        await(() -> "开通99.00元技术服务开通费".contentEquals(fee.getText()));
        // WeChat is missing and leaves the store closed; the balance pays the fee
        fee.performClick();
        dialogView(R.id.pay_type_wx).performClick();
        await(() -> toastText() != null && toastText().startsWith("支付失败"));
        // A failed WeChat payment keeps the page open; only the balance payment finishes it.
        assertFalse(web.isFinishing());
        fee.performClick();
        dialogView(R.id.pay_type_balance).performClick();
        typeDigits(dialogView(R.id.virtualKeyboardView), "123456");
        await(web::isFinishing);
        assertTrue(SPUtils.get().getUserBean(web).isStoreEnable());
        // Compared as BigDecimal, so the stored balance must keep the two-decimal scale as well as
        // the value.
        assertEquals(new BigDecimal("201.00"), new BigDecimal(user(BUYER).getString("balance")));

        // back on the mine tab, the page is redrawn from the user fetched again
        controller.pause().resume();
        // Resuming redraws the tab, so once the user is fetched again, page(main, 1) returns a new
        // view instead of sell.
        await(() -> page(main, 1) != sell);
        SuperStoreActivity store = SellerJobsTest.open(main, page(main, 1).findViewById(R.id.five_super_ll));
        RecyclerView goods = store.findViewById(R.id.recyclerView);
        await(() -> SellerJobsTest.row(goods, "行书对联") != null);
        SuperAuctionDetailsActivity details = SellerJobsTest.open(store, SellerJobsTest.row(goods, "行书对联"));
        PublishShelvesActivity shelves = SellerJobsTest.open(details, details.findViewById(R.id.item_release));
        SellerJobsTest.loaded(shelves);
        shelves.findViewById(R.id.item_release).performClick();
        await(shelves::isFinishing);
        // The released good is the last product in the table; its storeId must lead to the store
        // named after the shop name typed into the real-name form.
        JSONArray products = AppTestSupport.server().table("products");
        JSONObject lot = products.getJSONObject(products.size() - 1);
        assertEquals("孙记", AuctionServer.find(AppTestSupport.server().table("stores"), "storeId", lot.getString("storeId")).getString("name"));

        // the fee is not asked twice
        AgentWebActivity again = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        toast("您已开通超级仓库");
        assertEquals("开通", text(again, R.id.free_btn));
    }

    @Test
    public void aPageOpenedWithoutATitleStillLoads() {
        String url = Constants.HOST + "web/protocol?type=1";
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, new Intent().putExtra(AgentWebActivity.TAGURL, url)).setup().get();
        assertEquals(url, webView(web).getUrl());
    }

    /**
     * The WebView sits two levels inside the webview container, as the first child of its first
     * child.
     */
    private static WebView webView(AgentWebActivity web) {
        ViewGroup parent = web.findViewById(R.id.webview);
        return (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
    }

    /** The object literal the page hands to the bridge method. */
    private static String argument(String html, String method) {
        Matcher m = Pattern.compile(method + "\\(JSON\\.stringify\\((\\{[^}]*\\})\\)\\)").matcher(html);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void typeDigits(View keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            key((ViewGroup) keyboard, String.valueOf(c)).performClick();
        }
    }

    /**
     * Depth-first search under group for a TextView whose text equals label. The first match in
     * child order wins, and null comes back when there is none.
     */
    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof TextView && label.contentEquals(((TextView) child).getText()) ? child
                    : child instanceof ViewGroup ? key((ViewGroup) child, label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
