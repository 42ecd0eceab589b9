/*
 * Drives the promotion screens as seller u2 under Robolectric, reusing the SellerJobsTest helpers
 * to open screens, find rows, type text and answer dialogs. Tests first set u2's user row and the
 * server's "promote" area (enabled services, brand applications, daily entries) directly. They
 * then click through the screens and poll both the widgets and those same JSON objects, which the
 * server changes in place. The tall w360dp-h3000dp qualifier gives RecyclerViews room to lay out
 * rows further down, so getChildAt can reach them.
 */
package com.leo.auction.activity.mine.promote;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.text;
import static com.leo.auction.AppTestSupport.toastText;
import static com.leo.auction.activity.mine.auctionmanage.SellerJobsTest.confirm;
import static com.leo.auction.activity.mine.auctionmanage.SellerJobsTest.inDialog;
import static com.leo.auction.activity.mine.auctionmanage.SellerJobsTest.open;
import static com.leo.auction.activity.mine.auctionmanage.SellerJobsTest.release;
import static com.leo.auction.activity.mine.auctionmanage.SellerJobsTest.row;
import static com.leo.auction.activity.mine.auctionmanage.SellerJobsTest.sellerPage;
import static com.leo.auction.activity.mine.auctionmanage.SellerJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.auctionmanage.AuctionManageActivity;
import com.leo.auction.activity.mine.auctionmanage.SellerJobsTest;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistAdapter;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.view.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Promotion, as the seller u2; each test sets u2's deposit and services it needs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PromoteJobsTest {

    static PromoteActivity promoteCenter() {
        // The promote center is reached from the five_tgzx_ll entry of the MainActivity that
        // sellerPage returns.
        MainActivity main = sellerPage();
        return open(main, main.findViewById(R.id.five_tgzx_ll));
    }

    static <T extends Activity> T service(PromoteActivity promote, int grid, int cell) {
        // The cell-th laid-out child of the given grid is clicked through open(); the caller's
        // variable fixes the screen type T.
        return open(promote, ((RecyclerView) promote.findViewById(grid)).getChildAt(cell));
    }

    static JSONObject u2() {
        // The live user row, so a put on it changes what the server answers afterwards.
        return AuctionServer.find(server().table("users"), "userId", "u2");
    }

    /** u2's store deposit and the guarantee services u2 has on. */
    static void deposit(String warrant, Integer... services) {
        // warrant is stored as a string, such as "2000".
        u2().put("warrant", warrant);
        // Replaces u2's list with a new mutable JSONArray. The Object[] cast passes the Integer
        // array itself to asList, and ArrayList lets the server add services later, as the
        // safeguard test expects.
        server().area("promote").getJSONObject("enabled").put("u2", new JSONArray(new ArrayList<>(Arrays.asList((Object[]) services))));
    }

    static String next(Activity from) {
        // Unlike OrderJobsTest.next, this does not wait. It consumes the next start and returns
        // its class name, or null if nothing started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void promoteCenterOpensEachService() {
        PromoteActivity promote = promoteCenter();
        RecyclerView shop = promote.findViewById(R.id.recyclerView);
        // Six service cells; the last two are expected to start no screen.
        Class<?>[] screens = {QcodePermanentActivity.class, SafeguardActivity.class, BrandActivity.class, DayApplyActivity.class, null, null};
        for (int i = 0; i < screens.length; i++) {
            shop.getChildAt(i).performClick();
            assertEquals(screens[i] == null ? null : screens[i].getName(), next(promote));
        }
        ((RecyclerView) promote.findViewById(R.id.recyclerView2)).getChildAt(0).performClick();
        assertEquals(AuctionNumActivity.class.getName(), next(promote));
    }

    @Test
    public void brandHallTakesABusinessCategoryThenTheApplication() {
        // A 2000 deposit with services 1, 2 and 4 on.
        deposit("2000", 1, 2, 4);
        // Without an earlier application, the category condition starts unchosen.
        server().area("promote").getJSONObject("brands").remove("u2");
        PromoteActivity promote = promoteCenter();
        BrandActivity brand = service(promote, R.id.recyclerView, 2);
        RecyclerView conditions = brand.findViewById(R.id.recyclerView);
        // Five conditions; the fifth is the category chooser.
        await(() -> conditions.getChildCount() == 5);
        assertEquals("请选择经营类目", text(conditions.getChildAt(4), R.id.item_safe_choose));
        conditions.getChildAt(4).performClick();
        await(() -> inDialog(R.id.dialog_ok) != null && ((RecyclerView) inDialog(R.id.recyclerView)).getChildCount() > 0);
        ((GridView) ((RecyclerView) inDialog(R.id.recyclerView)).getChildAt(0).findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        inDialog(R.id.dialog_ok).performClick();
        // The same object is polled afterwards for categoryId and status.
        JSONObject application = server().area("promote").getJSONObject("brands").getJSONObject("u2");
        await(() -> application.getString("categoryId") != null);
        String category = AuctionServer.find(server().table("categories"), "id", application.getString("categoryId")).getString("name");
        assertEquals(category, text(conditions.getChildAt(4), R.id.item_safe_choose));

        // back on the screen every condition is met: agreeing enables the application
        BrandActivity again = service(promote, R.id.recyclerView, 2);
        RecyclerView met = again.findViewById(R.id.recyclerView);
        await(() -> met.getChildCount() == 5 && category.equals(text(met.getChildAt(4), R.id.item_safe_choose)));
        TextView apply = again.findViewById(R.id.safe_go);
        // Applying stays disabled until the agreement box is checked.
        assertFalse(apply.isEnabled());
        ((CheckBox) again.findViewById(R.id.cb_check)).setChecked(true);
        apply.performClick();
        confirm();
        // Applying sets status 2 and relabels the button.
        await(() -> application.getIntValue("status") == 2 && "申请中".contentEquals(apply.getText()));
    }

    @Test
    public void lotCountsAreBoughtByBalanceAndNotByAnUnpaidWeChatOrder() {
        AuctionNumActivity num = service(promoteCenter(), R.id.recyclerView2, 0);
        TextView count = num.findViewById(R.id.num_publishnum_tv);
        await(() -> count.length() > 0);
        // The current count is the number left after stripping the prefix text.
        int before = Integer.parseInt(count.getText().toString().replace("当前每天发布数量", ""));
        BigDecimal balance = new BigDecimal(u2().getString("balance"));
        ((RecyclerView) num.findViewById(R.id.recyclerView_num)).getChildAt(1).performClick();
        TextView pay = num.findViewById(R.id.num_sure_btn);
        assertEquals("立即支付169元开通", pay.getText().toString());

        // WeChat first: it must fail with a 支付失败 toast. The balance choice then opens the password
        // dialog, so its wait ends at once.
        for (int way : new int[]{R.id.pay_type_wx, R.id.pay_type_balance}) {
            pay.performClick();
            confirm();
            await(() -> inDialog(way) != null);
            inDialog(way).performClick();
            await(() -> way == R.id.pay_type_balance || toastText() != null && toastText().startsWith("支付失败"));
        }
        // The failed WeChat attempt left the count unchanged.
        assertEquals("当前每天发布数量" + before, count.getText().toString());
        await(() -> inDialog(R.id.paswwordview) != null);
        for (char c : "123456".toCharArray()) {
            ((PasswordView) inDialog(R.id.paswwordview)).setPasswordStr(String.valueOf(c));
        }
        // The balance purchase adds 10 to the daily count and takes exactly 169.
        await(() -> ("当前每天发布数量" + (before + 10)).contentEquals(count.getText()));
        assertEquals(balance.subtract(new BigDecimal("169")), new BigDecimal(u2().getString("balance")));
        await(() -> row(num.findViewById(R.id.recyclerView), R.id.item_num_num, "1年每天发拍+10次") != null);
    }

    @Test
    public void safeguardJoinsAServiceTheDepositCovers() {
        // A 1000 deposit, with only service 4 on.
        deposit("1000", 4);
        SafeguardActivity safe = service(promoteCenter(), R.id.recyclerView, 1);
        RecyclerView services = safe.findViewById(R.id.recyclerView);
        await(() -> row(services, R.id.item_safe_title, "假一赔三") != null);
        View fake = row(services, R.id.item_safe_title, "假一赔三");
        // The enabled badge is hidden before joining.
        assertFalse(fake.findViewById(R.id.item_safe_ykt_tv).isShown());
        fake.findViewById(R.id.item_safe_go).performClick();
        await(() -> inDialog(R.id.warning_content) != null);
        assertEquals("开通假一赔三服务", text(inDialog(R.id.warning_content).getRootView(), R.id.warning_content));
        confirm();
        // Confirming adds service 2 to u2's enabled list on the server.
        await(() -> server().area("promote").getJSONObject("enabled").getJSONArray("u2").contains(2));
        await(() -> row(services, R.id.item_safe_title, "假一赔三").findViewById(R.id.item_safe_ykt_tv).isShown());
    }

    @Test
    public void unmetConditionsKeepTheBrandApplicationShutAndAShortDepositLeadsToPaying() {
        // No deposit, with only service 4 on.
        deposit("0", 4);
        server().area("promote").getJSONObject("brands").remove("u2");
        PromoteActivity promote = promoteCenter();
        BrandActivity brand = service(promote, R.id.recyclerView, 2);
        RecyclerView conditions = brand.findViewById(R.id.recyclerView);
        await(() -> conditions.getChildCount() == 5);
        ((CheckBox) brand.findViewById(R.id.cb_check)).setChecked(true);
        // Agreeing is not enough while conditions are unmet.
        assertFalse(brand.findViewById(R.id.safe_go).isEnabled());
        View funds = row(conditions, R.id.item_safe_title, "店铺保证金不少于2000元");
        assertEquals("去缴纳", text(funds, R.id.item_safe_go));
        funds.findViewById(R.id.item_safe_go).performClick();
        // The unmet deposit condition leads to the deposit screen.
        assertEquals(WithdrawDepositeMoneyActivity.class.getName(), next(brand));
        row(conditions, R.id.item_safe_title, "开通七天无理由退货").findViewById(R.id.item_safe_go).performClick();
        // The unmet seven-day condition leads to the safeguard screen.
        assertEquals(SafeguardActivity.class.getName(), next(brand));

        SafeguardActivity safe = service(promote, R.id.recyclerView, 1);
        RecyclerView services = safe.findViewById(R.id.recyclerView);
        await(() -> row(services, R.id.item_safe_title, "七天无理由退货") != null);
        row(services, R.id.item_safe_title, "七天无理由退货").findViewById(R.id.item_safe_go).performClick();
        await(() -> inDialog(R.id.warning_content) != null);
        // Joining this service needs a 500 deposit, so the dialog asks for it.
        assertTrue(text(inDialog(R.id.warning_content).getRootView(), R.id.warning_content).contains("需要交纳500元店铺保证金"));
        confirm();
        assertEquals(WithdrawDepositeMoneyActivity.class.getName(), next(safe));
        // Confirming leads to paying the deposit; service 1 is not added.
        assertFalse(server().area("promote").getJSONObject("enabled").getJSONArray("u2").contains(1));
    }

    @Test
    public void storeCodeIsMadeAndSavedAndALotsCodeIsShared() {
        PromoteActivity promote = promoteCenter();
        QcodePermanentActivity permanent = service(promote, R.id.recyclerView, 0);
        RecyclerView posters = permanent.findViewById(R.id.recyclerView);
        // Four poster cells; the first makes the bare code.
        await(() -> posters.getChildCount() == 4);
        QcodeCreateActivity alone = open(permanent, posters.getChildAt(0));
        await(() -> ((ImageView) alone.findViewById(R.id.qcode_my_img)).getDrawable() != null);
        alone.findViewById(R.id.sbtn_generate).performClick();
        // Checked at once: saving reports 保存成功 without waiting.
        assertEquals("保存成功", toastText());
        QcodeCreateActivity poster = open(permanent, posters.getChildAt(1));
        assertEquals("推广海报1", text(poster.getWindow().getDecorView(), R.id.tv_qr_code_type));
        await(() -> poster.findViewById(R.id.iv_spinView).getVisibility() == View.GONE
                && ((ImageView) poster.findViewById(R.id.iv_qr_code)).getDrawable() != null);

        // a lot's code, from its details' share menu
        MainActivity main = sellerPage();
        AuctionManageActivity manage = open(main, main.findViewById(R.id.five_pp_ll));
        // Waits until the lot list exists and has rows before opening the first lot.
        await(() -> SellerJobsTest.list(manage, 0) != null && SellerJobsTest.list(manage, 0).getChildCount() > 0);
        ProductDetailsActivity lot = open(manage, SellerJobsTest.list(manage, 0).getChildAt(0));
        await(() -> lot.findViewById(R.id.detail_share).isShown()
                && text(lot.getWindow().getDecorView(), R.id.de_store_name).length() > 0);
        lot.findViewById(R.id.detail_share).performClick();
        await(() -> inDialog(R.id.share_code) != null);
        inDialog(R.id.share_code).performClick();
        await(() -> inDialog(R.id.share_qcode) != null && ((ImageView) inDialog(R.id.share_qcode)).getDrawable() != null);
        // Counts the showing dialogs that hold a code card; exactly one must.
        int cards = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            cards += d.isShowing() && d.findViewById(R.id.share_qcode) != null ? 1 : 0;
        }
        assertEquals(1, cards);
        ((RecyclerView) inDialog(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("下载成功", toastText());
    }

    @Test
    public void dailyEntryIsPublishedWithDraggedPicturesThenCancelled() throws Exception {
        u2().put("warrant", "1000");
        DayApplyActivity days = service(promoteCenter(), R.id.recyclerView, 3);
        ((TitleBar) days.findViewById(R.id.mtoor)).getRightView().performClick();
        // The publish screen is started for a result; it is built from that same intent so the
        // result can be fed back.
        IntentForResult publishing = shadowOf(days).getNextStartedActivityForResult();
        DayPublicActivity publish = Robolectric.buildActivity(DayPublicActivity.class, publishing.intent).setup().get();
        RecyclerView pictures = publish.findViewById(R.id.rv_imglist);
        SellerJobsTest.pickPictures(publish, pictures, 5);
        ReleasePostOssImglistAdapter adapter = (ReleasePostOssImglistAdapter) pictures.getAdapter();
        // Five pictures plus the add cell make six entries; the fifth upload must be complete and
        // all six rows laid out.
        await(() -> adapter.getData().size() == 6 && adapter.getData().get(4).isUploadComplete() && pictures.getChildCount() == 6);
        List<String> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            order.add(adapter.getData().get(i).getImgPth());
        }
        // The drag is simulated through the adapter's move callback, from position 0 to 2.
        adapter.onItemDragMoving(pictures.getChildViewHolder(pictures.getChildAt(0)), pictures.getChildViewHolder(pictures.getChildAt(2)));
        // Mirrors the move in the expected list: [a,b,c,d,e] becomes [b,c,a,d,e].
        order.add(2, order.remove(0));

        type(publish, R.id.et_title, "翡翠挂件一枚");
        type(publish, R.id.et_content, "冰种翡翠挂件，水头足");
        publish.findViewById(R.id.rl_time).performClick();
        // The time dialog offers three choices; the second is taken, and the entry stores a
        // countdown of 60.
        await(() -> inDialog(R.id.recyclerView) != null && ((RecyclerView) inDialog(R.id.recyclerView)).getChildCount() == 3);
        ((RecyclerView) inDialog(R.id.recyclerView)).getChildAt(1).performClick();
        type(publish, R.id.et_supply_price, "10");
        type(publish, R.id.et_maket_price, "3000");
        type(publish, R.id.et_top_price, "1500");
        JSONArray entries = server().area("promote").getJSONArray("days");
        // The server appends the new entry, so it lands at index before.
        int before = entries.size();
        publish.findViewById(R.id.stb_release).performClick();
        await(publish::isFinishing);
        JSONObject entry = entries.getJSONObject(before);
        assertEquals("翡翠挂件一枚", entry.getString("title"));
        assertEquals(60, entry.getIntValue("countdown"));
        assertEquals(order, entry.getJSONArray("images").toJavaList(String.class));

        // Feeding back the publish screen's result code brings the list to the new entry.
        shadowOf(days).receiveResult(publishing.intent, shadowOf(publish).getResultCode(), null);
        RecyclerView list = days.findViewById(R.id.recyclerView);
        await(() -> row(list, R.id.item_titile, "翡翠挂件一枚") != null);
        row(list, R.id.item_titile, "翡翠挂件一枚").findViewById(R.id.item_cancel).performClick();
        confirm();
        // Cancelling sets status to the string "16" and the row shows 已撤销.
        await(() -> "16".equals(entry.getString("status")) && "已撤销".equals(text(row(list, R.id.item_titile, "翡翠挂件一枚"), R.id.item_status)));
    }

    @Test
    public void dailyEntryIsRefusedAShortTitleATopPriceOverTheMarketPriceAndAShortDeposit() {
        // No deposit, so a release that passes the field checks hits the deposit prompt.
        u2().put("warrant", "0");
        sellerPage();
        // TAG 1 and DATA 1 open entry 1 for editing; the entry with productId 1 is what the screen
        // loads.
        Intent intent = new Intent().putExtra(DayPublicActivity.TAG, 1).putExtra(DayPublicActivity.DATA, 1);
        DayPublicActivity edit = Robolectric.buildActivity(DayPublicActivity.class, intent).setup().get();
        JSONObject entry = AuctionServer.find(server().area("promote").getJSONArray("days"), "productId", 1);
        // Kept so the end can show that no refusal changed the entry.
        String status = entry.getString("status");
        await(() -> entry.getString("title").contentEquals(((TextView) edit.findViewById(R.id.et_title)).getText()));
        type(edit, R.id.et_title, "翡翠");
        // A two-character title is refused before anything is sent.
        assertEquals("标题长度不能小于5个字", release(edit, R.id.stb_release));
        type(edit, R.id.et_title, entry.getString("title"));
        type(edit, R.id.et_top_price, "3000");
        // 3000 exceeds the entry's market price, so the release is refused.
        assertEquals("封顶价不能大于市场价", release(edit, R.id.stb_release));
        type(edit, R.id.et_top_price, "1500");
        release(edit, R.id.stb_release);
        await(() -> inDialog(R.id.warning_content) != null);
        assertTrue(text(inDialog(R.id.warning_content).getRootView(), R.id.warning_content).contains("请先缴纳保证金"));
        confirm();
        assertEquals(WithdrawDepositeMoneyActivity.class.getName(), next(edit));
        assertEquals(status, entry.getString("status"));
        // The screen stays open on the deposit prompt.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aReleaseAfterARefusedSaveSendsTheEntryToReview() {
        u2().put("warrant", "1000");
        sellerPage();
        JSONObject entry = AuctionServer.find(server().area("promote").getJSONArray("days"), "productId", 1);
        // Marked with status "4" before the screen opens.
        entry.put("status", "4");
        Intent intent = new Intent().putExtra(DayPublicActivity.TAG, 1).putExtra(DayPublicActivity.DATA, 1);
        DayPublicActivity edit = Robolectric.buildActivity(DayPublicActivity.class, intent).setup().get();
        await(() -> entry.getString("title").contentEquals(((TextView) edit.findViewById(R.id.et_title)).getText()));
        type(edit, R.id.et_title, "翡翠");
        // The save button applies the same title check as release.
        assertEquals("标题长度不能小于5个字", release(edit, R.id.tv_save));
        type(edit, R.id.et_title, entry.getString("title"));
        release(edit, R.id.stb_release);
        await(edit::isFinishing);
        // A release with valid fields sets the entry back to status "1".
        assertEquals("1", entry.getString("status"));
    }
}
