/*
 * Robolectric tests that run the wallet screens end to end against the test server from
 * AppTestSupport: the assets figures, the balance and coin lists, withdrawals, deposit pay-in and
 * take-out, and the pay password settings. Each test logs in, then reaches each screen by tapping
 * a view, catching the intent that the tap started and building that activity from it. Dialogs are
 * reached through the window list, and the on-screen keyboard is typed on key by key. Every
 * outcome is checked twice: on screen, and in the user records held in the server's tables.
 * Requests finish asynchronously, so checks poll with await. Tests that add rows to shared server
 * data remove them again in finally.
 */
package com.leo.auction.activity.mine.zcmx;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.login;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.zcmx.balance.BalanceActvity;
import com.leo.auction.activity.mine.zcmx.balance.BalanceDetails;
import com.leo.auction.activity.mine.zcmx.balance.CoinBlanceActvity;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawMoneyActivity;
import com.leo.auction.activity.mine.zcmx.passw.FreePasswordActvity;
import com.leo.auction.activity.mine.zcmx.passw.RestPasswordActvity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.fragment.five.balance.BalanceFragment;
import com.leo.auction.server.AuctionServer;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Test
    public void mineTabOpensAssetsThenBalanceWithItsListAndOneEntryAndTheCoins() {
        // setup() takes the main screen through create, start and resume, so its tab bar exists
        // before login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(main, "13800000001");
        // The first child of main_bar holds the tab items, and index 4 is the fifth item, which
        // this test treats as the mine tab holding five_money_ll.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0);
        bar.getChildAt(4).performClick();
        // The mine page's views exist only after the tab click has been handled, so the test waits
        // for the money row before tapping it.
        await(() -> main.findViewById(R.id.five_money_ll) != null);
        AssetDetailActvity assets = loaded(open(main, R.id.five_money_ll, AssetDetailActvity.class));
        // The balance is read as the raw stored string, so the screen text must match it character
        // for character, followed by 元.
        String balance = user("u1").getString("balance");
        assertEquals(balance + "元", text(assets, R.id.bl_totalmoney_tv));

        BalanceActvity balanceScreen = open(assets, R.id.bl_money_ll, BalanceActvity.class);
        assertEquals(balance, text(balanceScreen, R.id.balance_money));
        // Page 0 is the fragment whose arguments carry position 0 under BalanceFragment.TAG. Its
        // list fills asynchronously, so the test waits for a row.
        RecyclerView list = page(balanceScreen, 0).getView().findViewById(R.id.balance_rv);
        await(() -> list.getAdapter().getItemCount() > 0);
        // firstRow measures and lays out the list first, because a RecyclerView creates no child
        // views until it has been laid out.
        View first = firstRow(list);
        String money = ((TextView) first.findViewById(R.id.item_balace_money)).getText().toString();
        first.performClick();
        // This open has no tap of its own: it picks up the intent that the row click just started.
        BalanceDetails details = open(balanceScreen, BalanceDetails.class);
        // The details arrive by a request, so the test polls until the amount equals the text of
        // the row that was tapped.
        await(() -> text(details, R.id.ba_de_money).equals(money));

        // The assets screen is still alive, so it can start the coin screen after the balance
        // screen.
        CoinBlanceActvity coins = open(assets, R.id.five_surplus_ll, CoinBlanceActvity.class);
        // money() returns scale 2, so toPlainString gives a form such as "12.50", which the coin
        // screen is expected to show.
        assertEquals(money("u1", "auctionCoinBalance").toPlainString(), text(coins, R.id.balance_money));
        RecyclerView coinList = page(coins, 0).getView().findViewById(R.id.balance_rv);
        await(() -> coinList.getAdapter().getItemCount() > 0);
    }

    @Test
    public void balanceAndCoinsAreWithdrawnWithThePayPassword() {
        signIn("13800000001");
        // The balance is captured before anything changes, so the expected result after
        // withdrawing is simply before minus 10.
        BigDecimal before = money("u1", "balance");
        AssetDetailActvity assets = assets();
        BalanceActvity balanceScreen = open(assets, R.id.bl_money_ll, BalanceActvity.class);
        WithdrawMoneyActivity withdraw = open(balanceScreen, R.id.balace_wm_rt, WithdrawMoneyActivity.class);
        // The daily-remaining line comes from the server. Waiting for its prefix shows the screen
        // has loaded before its text is saved for comparison.
        await(() -> text(withdraw, R.id.wi_number).startsWith("今日剩余"));
        String left = text(withdraw, R.id.wi_number);
        ((EditText) withdraw.findViewById(R.id.wi_money)).setText("10");
        withdraw.findViewById(R.id.wi_btn).performClick();
        // The keyboard sits in a dialog window, not in the activity, so dialogWith finds it
        // through the window list.
        type(dialogWith(R.id.virtualKeyboardView), "123456");
        await(() -> "提现成功".equals(toastText()));
        // BigDecimal.equals also compares scale. money() gives scale 2, and subtracting TEN keeps
        // scale 2, so for example 100.00 - 10 = 90.00 matches a stored "90.00".
        assertEquals(before.subtract(BigDecimal.TEN), money("u1", "balance"));
        // After success the screen reloads its daily-remaining line, so the test waits for the
        // text to differ from the saved one.
        await(() -> !text(withdraw, R.id.wi_number).equals(left));
        assertEquals(money("u1", "balance").toPlainString(), text(withdraw, R.id.wi_moer_moeny));
        // The test expects the withdraw screen to have set result code 3 for its caller.
        assertEquals(3, shadowOf(withdraw).getResultCode());

        // The coin balance is read before the coin withdrawal so the decrease can be checked.
        BigDecimal coins = money("u1", "auctionCoinBalance");
        CoinBlanceActvity coinScreen = open(assets, R.id.five_surplus_ll, CoinBlanceActvity.class);
        WithdrawMoneyActivity coinWithdraw = open(coinScreen, R.id.balace_wm_rt, WithdrawMoneyActivity.class);
        // The same withdraw activity, opened from the coin screen, fills wi_one_moer_moeny. The
        // test waits for it to read "1000.00" before typing an amount.
        await(() -> text(coinWithdraw, R.id.wi_one_moer_moeny).equals("1000.00"));
        ((EditText) coinWithdraw.findViewById(R.id.wi_money)).setText("1");
        coinWithdraw.findViewById(R.id.wi_btn).performClick();
        type(dialogWith(R.id.virtualKeyboardView), "123456");
        // This is polled rather than asserted, because the server record changes only after the
        // asynchronous request completes.
        await(() -> coins.subtract(BigDecimal.ONE).equals(money("u1", "auctionCoinBalance")));
    }

    @Test
    public void depositIsPaidFromTheBalanceListedAndWithdrawnBack() {
        signIn("13800000001");
        BigDecimal balance = money("u1", "balance");
        BigDecimal warrant = money("u1", "warrant");
        AssetDetailActvity assets = assets();
        // warrant has scale 2, so its string form is for example "100.00" and the label reads
        // "100.00元".
        assertEquals(warrant + "元", text(assets, R.id.bzj_money_tv));
        // start keeps the controller so that the deposit screen can later be paused and resumed.
        ActivityController<DepositActivity> depositCtl = start(assets, R.id.ll_bzj, DepositActivity.class);
        DepositActivity deposit = depositCtl.get();
        // The deposit screen's list is expected to hold exactly three items.
        assertEquals(3, ((RecyclerView) deposit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        WithdrawDepositeMoneyActivity payIn = open(deposit, R.id.depo_btn_jn, WithdrawDepositeMoneyActivity.class);
        ((EditText) payIn.findViewById(R.id.wi_money_et)).setText("50");
        payIn.findViewById(R.id.wi_btn).performClick();
        // The payment-type dialog comes first. Choosing balance payment leads to the keyboard
        // dialog for the password.
        dialogWith(R.id.pay_type_balance).performClick();
        type(dialogWith(R.id.virtualKeyboardView), "123456");
        // The pay-in screen finishes itself on success, so isFinishing marks the end of the
        // request.
        await(payIn::isFinishing);
        assertEquals(3, shadowOf(payIn).getResultCode());
        // Paying 50 moves it from the balance into the deposit: warrant goes up by 50 and balance
        // goes down by 50.
        assertEquals(warrant.add(new BigDecimal(50)), money("u1", "warrant"));
        assertEquals(balance.subtract(new BigDecimal(50)), money("u1", "balance"));

        // Pausing and resuming runs the deposit screen's resume path, which is expected to reload
        // the deposit figure polled next.
        depositCtl.pause().resume();
        await(() -> text(deposit, R.id.depo_money).equals(money("u1", "warrant") + "元"));
        WithdrawDepositeMoneyActivity takeOut = open(deposit, R.id.depo_btn_tq, WithdrawDepositeMoneyActivity.class);
        assertTrue(takeOut.findViewById(R.id.wi_btn).isEnabled());
        ((EditText) takeOut.findViewById(R.id.wi_money_et)).setText(warrant.add(new BigDecimal(51)).toPlainString());
        takeOut.findViewById(R.id.wi_btn).performClick();
        // This is asserted without waiting, so the refusal must happen inside the click handler
        // with no request.
        assertEquals("提现金额大于余额", toastText());
        await(() -> true); // lets the button's debouncing listener take clicks again
        ((EditText) takeOut.findViewById(R.id.wi_money_et)).setText("20");
        takeOut.findViewById(R.id.wi_btn).performClick();
        type(dialogWith(R.id.virtualKeyboardView), "123456");
        await(takeOut::isFinishing);
        assertEquals("提取成功", toastText());
        // After paying in 50 and taking out 20, the net change is +30 on the deposit and -30 on
        // the balance.
        assertEquals(warrant.add(new BigDecimal(30)), money("u1", "warrant"));
        assertEquals(balance.subtract(new BigDecimal(30)), money("u1", "balance"));

        DepositDetailsActivity log = open(deposit, R.id.depo_details_ll, DepositDetailsActivity.class);
        RecyclerView list = log.findViewById(R.id.recyclerView);
        // At least the pay-in and take-out entries must be listed before the newest can be read.
        await(() -> list.getAdapter().getItemCount() >= 2);
        View newest = firstRow(list);
        // The newest entry is expected first: the take-out of 20, shown with a minus sign and two
        // decimals.
        assertEquals("-20.00", ((TextView) newest.findViewById(R.id.item_balace_money)).getText().toString());
        newest.performClick();
        BalanceDetails entry = open(log, BalanceDetails.class);
        await(() -> text(entry, R.id.ba_de_money).equals("-20.00"));
        assertEquals("提取保证金", text(entry, R.id.ba_de_type));
    }

    @Test
    public void aDepositEntryLinkedToALotOpensTheLot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(main, "13800000001");
        // The entry links to lot P1001 through skipType and sourceCode. It uses a logId that is
        // looked up directly below.
        JSONObject log = JSONObject.parseObject("{logId:90001,userId:'u1',kind:'deposit',parentType:2,changeType:33,"
                + "changeName:'保证金扣除',changeNum:'5.00',flag:true,changeTime:'2024-06-03 10:00:00',payTypeName:'保证金',"
                + "comment:'',tradeNo:'X90001',skipType:2,skipTypeName:'查看拍品',sourceCode:'P1001'}");
        // The wallet logs are shared server data, so the entry is removed again in finally, even
        // if an assertion fails.
        server().area("wallet").getJSONArray("logs").add(log);
        try {
            // The details screen is started directly by its static starter, with this entry's
            // logId and 3 as the second argument.
            BalanceDetails.startActivity(main, 90001, 3);
            BalanceDetails entry = open(main, BalanceDetails.class);
            await(() -> text(entry, R.id.ba_de_detals).equals("查看拍品"));
            entry.findViewById(R.id.ba_de_ll).performClick();
            // The tap only starts the lot screen. Reading the started intent is enough to check
            // where it leads.
            Intent lot = shadowOf(entry).getNextStartedActivity();
            assertEquals(ProductDetailsActivity.class.getName(), lot.getComponent().getClassName());
            // The lot code travels as the ProductDetailsActivity.TAG extra.
            assertEquals("P1001", lot.getStringExtra(ProductDetailsActivity.TAG));
        } finally {
            server().area("wallet").getJSONArray("logs").remove(log);
        }
    }

    @Test
    public void payPasswordIsSetChangedAndForgottenAndSmallPaymentsGoWithoutIt() {
        // A brand-new user has no pay password, so the settings screen offers to set one.
        String phone = signIn(null);
        PaySettingActvity settings = open(assets(), R.id.pay_setting, PaySettingActvity.class);
        assertEquals("设置支付密码", text(settings, R.id.pay_tv));
        RestPasswordActvity set = open(settings, R.id.pay_reset_ll, RestPasswordActvity.class);
        assertEquals("请输入新支付密码", text(set, R.id.rest_tv));
        // The set screen has its keyboard in its own layout, so keys are searched from the
        // activity's decor view and not from a dialog.
        type(set.getWindow().getDecorView(), "111111");
        // After six digits the screen switches to the repeat prompt. The second six digits
        // complete the entry.
        assertEquals("请再次输入支付密码", text(set, R.id.rest_tv));
        type(set.getWindow().getDecorView(), "111111");
        await(set::isFinishing);
        // payPwd looks up the server's stored password for this phone's userId.
        assertEquals("111111", payPwd(phone));

        FreePasswordActvity forgot = open(settings, R.id.pay_forget_ll, FreePasswordActvity.class);
        // The forgotten-password flow takes the new password twice and the bound phone, so no old
        // password is needed.
        fill(forgot, "222222", "222222", phone);
        await(forgot::isFinishing);
        assertEquals("222222", payPwd(phone));

        RestPasswordActvity change = open(settings, R.id.pay_reset_ll, RestPasswordActvity.class);
        assertEquals("请输入旧密码", text(change, R.id.rest_tv));
        // With a password already set, the screen asks for the old one first. All 18 digits are
        // typed in one run, and the prompt advances after each six.
        type(change.getWindow().getDecorView(), "222222" + "333333" + "333333");
        await(change::isFinishing);
        assertEquals("支付密码修改成功", toastText());
        assertEquals("333333", payPwd(phone));

        // Tapping pay_pass_ll opens the password-free payment dialog.
        settings.findViewById(R.id.pay_pass_ll).performClick();
        // This call only waits for the dialog to appear; the view it returns is not used.
        dialogWith(R.id.free_confirm);
        // the layout already reads 确认开通; the dialog acts only once its user info is in
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals("确认开通", ((TextView) dialogWith(R.id.free_confirm)).getText().toString());
        dialogWith(R.id.free_confirm).performClick();
        await(() -> text(settings, R.id.pay_explan_open).equals("已开通"));
        // Turning the option on stores "300" in the user's balanceExempt field.
        assertEquals("300", byPhone(phone).getString("balanceExempt"));

        // The balance is set to a known value so that paying 10 must leave exactly "90.00".
        byPhone(phone).put("balance", "100.00");
        DepositActivity deposit = open(assets(), R.id.ll_bzj, DepositActivity.class);
        WithdrawDepositeMoneyActivity payIn = open(deposit, R.id.depo_btn_jn, WithdrawDepositeMoneyActivity.class);
        ((EditText) payIn.findViewById(R.id.wi_money_et)).setText("10");
        payIn.findViewById(R.id.wi_btn).performClick();
        // No keyboard is typed on here: with the option on and 10 under the limit, the payment is
        // expected to go through without the password.
        dialogWith(R.id.pay_type_balance).performClick();
        await(payIn::isFinishing);
        assertEquals("90.00", byPhone(phone).getString("balance"));

        settings.findViewById(R.id.pay_pass_ll).performClick();
        // The dialog's label depends on loaded user info, so the test waits for the closing
        // wording before tapping.
        await(() -> "确认关闭".equals(((TextView) dialogWith(R.id.free_confirm)).getText().toString()));
        dialogWith(R.id.free_confirm).performClick();
        await(() -> text(settings, R.id.pay_explan_open).equals("点击开通"));
        // Turning the option off leaves balanceExempt as an empty string, not a missing field.
        assertEquals("", byPhone(phone).getString("balanceExempt"));
    }

    // ---- helpers ----

    /** Logs in on the main screen as the phone, or as a new user when null; answers the phone. */
    static String signIn(String phone) {
        // A null phone makes a fresh account: "137" plus eight zero-padded random digits, so 42
        // gives "13700000042".
        if (phone == null) {
            phone = String.format("137%08d", new Random().nextInt(100000000));
            // Adds a testAccounts row so the server accepts this phone with code 123456 at login.
            server().table("testAccounts").add(JSONObject.parseObject("{phone:'" + phone + "',code:'123456'}"));
        }
        // A throwaway main screen is used only for logging in. Later screens are built directly.
        login(Robolectric.buildActivity(MainActivity.class).setup().get(), phone);
        return phone;
    }

    /** The assets screen, as the mine tab's money row opens it, once its three figures are in. */
    static AssetDetailActvity assets() {
        // The assets screen is built with no intent, the same way the mine tab's row starts it.
        return loaded(Robolectric.buildActivity(AssetDetailActvity.class).setup().get());
    }

    static AssetDetailActvity loaded(AssetDetailActvity a) {
        // All three figures (total, salary and deposit) must be non-empty before the screen counts
        // as loaded.
        await(() -> !text(a, R.id.bl_totalmoney_tv).isEmpty() && !text(a, R.id.salary_money_tv).isEmpty()
                && !text(a, R.id.bzj_money_tv).isEmpty());
        return a;
    }

    /** Taps the view of the screen and builds the screen that the tap starts. */
    static <T extends Activity> ActivityController<T> start(Activity from, int tap, Class<T> type) {
        from.findViewById(tap).performClick();
        return started(from, type);
    }

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // peek leaves the intent queued, and getNextStartedActivity then consumes it, so the next
        // call sees the following started intent.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The assertion makes a tap that starts the wrong screen fail here, not later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent itself, so its extras arrive, and setup
        // runs it up to resumed.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T open(Activity from, int tap, Class<T> type) {
        return start(from, tap, type).get();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    static View firstRow(RecyclerView list) {
        // An exact 1080 by 1920 pass gives the list a size, so it creates views for the rows that
        // fit. Child 0 is null if the adapter is empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** The list page of the position in a balance or coin screen, once its view is made. */
    static Fragment page(FragmentActivity activity, int position) {
        // The fragment is matched by the position stored under BalanceFragment.TAG. The -1 default
        // skips fragments without that argument.
        Supplier<Fragment> find = () -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt(BalanceFragment.TAG, -1) == position)
                .findFirst().orElse(null);
        // The pager may add the fragment before its view is made, so both conditions are polled.
        await(() -> find.get() != null && find.get().getView() != null);
        return find.get();
    }

    static String text(Activity activity, int id) {
        // The cast throws if the view with that id is not a TextView. The call fails if the id is
        // absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JSONObject user(String userId) {
        // The user row is found in the server's users table by userId.
        return AuctionServer.find(server().table("users"), "userId", userId);
    }

    static JSONObject byPhone(String phone) {
        return AuctionServer.find(server().table("users"), "phone", phone);
    }

    static BigDecimal money(String userId, String field) {
        String value = user(userId).getString(field);
        // A null or empty value counts as zero. setScale(2) with no rounding mode gives "12.5" →
        // 12.50 and "" → 0.00; it throws if the stored value has more than two decimals.
        return new BigDecimal(value == null || value.isEmpty() ? "0" : value).setScale(2);
    }

    static String payPwd(String phone) {
        // Passwords are keyed by userId, so the phone is first resolved to its user. A user with
        // no password gives null.
        return server().area("wallet").getJSONObject("payPwds").getString(byPhone(phone).getString("userId"));
    }

    /** Fills in the forgotten-password screen and confirms. */
    static void fill(FreePasswordActvity screen, String pwd, String again, String phone) {
        ((EditText) screen.findViewById(R.id.free_newpass)).setText(pwd);
        ((EditText) screen.findViewById(R.id.free_newpass2)).setText(again);
        ((EditText) screen.findViewById(R.id.free_phone)).setText(phone);
        // The button is tapped only after all three fields are set.
        screen.findViewById(R.id.free_btn).performClick();
    }

    /** Taps the digits on the on-screen keyboard inside the view. */
    static void type(View holder, String digits) {
        // Each digit taps the key whose text equals it. A character with no matching key makes
        // find return null and the click fail.
        for (char c : digits.toCharArray()) {
            // The search starts at the keyboard view inside the holder, so digits shown elsewhere
            // in the window are not matched.
            find(holder.findViewById(R.id.virtualKeyboardView),
                    v -> v instanceof TextView && ((TextView) v).getText().toString().equals(String.valueOf(c))).performClick();
        }
    }

    /** The view of that id in the newest window showing one, once there is one. */
    static View dialogWith(int id) {
        // This polls until a shown view with the id exists in some window, then looks it up again
        // to return it.
        await(() -> shown(id) != null);
        return shown(id);
    }

    static View shown(int id) {
        List<View> windows = windows();
        // Windows are scanned newest first, so a dialog on top wins over the activity below it.
        // Views that are not shown are skipped.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    static List<View> windows() {
        // WindowManagerGlobal keeps the root view of every added window in mViews, including
        // dialogs. It is read by reflection because it is not public.
        return ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    }

    /** The first view inside the view, depth first, that passes the test. */
    static View find(View in, Predicate<View> test) {
        // This is a depth-first pre-order search: the view itself is tested before its children,
        // in child order.
        if (test.test(in)) {
            return in;
        }
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View found = find(((ViewGroup) in).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
