/*
 * Robolectric tests for the wallet's refusals and filters, using WalletJobsTest's static helpers
 * to log in, open screens, find dialog views and type on the keyboard. They cover filtering the
 * balance list by change type and end day, tab arguments past the fifth category, pull-to-refresh,
 * withdrawal validation, pay password mismatches, and deposit payments that fail. Refusals made in
 * a click handler are asserted at once; refusals from the server are awaited. Categories and logs
 * added to shared server data are removed in finally.
 */
package com.leo.auction.activity.mine.zcmx;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static com.leo.auction.activity.mine.zcmx.WalletJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.activity.mine.zcmx.balance.BalanceActvity;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawMoneyActivity;
import com.leo.auction.activity.mine.zcmx.passw.FreePasswordActvity;
import com.leo.auction.activity.mine.zcmx.passw.RestPasswordActvity;
import com.leo.auction.fragment.first.HomeJobsTest;
import com.leo.auction.fragment.five.balance.BalanceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    @Test
    public void balanceListFiltersByChangeTypeAndEndDay() {
        signIn("13800000001");
        BalanceActvity balance = open(assets(), R.id.bl_money_ll, BalanceActvity.class);
        // The first child of slidingtab holds the tab views. Child 1 is the second tab, whose page
        // is position 1.
        View tabs = ((ViewGroup) balance.findViewById(R.id.slidingtab)).getChildAt(0);
        ((ViewGroup) tabs).getChildAt(1).performClick();
        View income = page(balance, 1).getView();
        RecyclerView list = income.findViewById(R.id.balance_rv);
        await(() -> list.getAdapter().getItemCount() > 0);

        // balace_time opens the time filter dialog, and end_time in it then opens the day picker.
        income.findViewById(R.id.balace_time).performClick();
        dialogWith(R.id.end_time).performClick();
        // The date picker's dialog is the newest window, so the search starts from the last entry
        // in the window list.
        DatePicker day = (DatePicker) find(windows().get(windows().size() - 1), DatePicker.class::isInstance);
        // DatePicker.updateDate takes a zero-based month.
        day.updateDate(2024, 5, 30);
        ((ViewGroup) ((ViewGroup) day.getParent()).getChildAt(0)).getChildAt(2).performClick();
        // Only one income entry falls on or before the chosen end day.
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = firstRow(list);
        assertEquals("+1000.00", ((TextView) row.findViewById(R.id.item_balace_money)).getText().toString());
        assertEquals("充值", ((TextView) row.findViewById(R.id.item_balace_name)).getText().toString());

        // firstRow lays out the filter list so its chips exist. The tap then goes to the third
        // child of that list.
        View refund = firstRow(income.findViewById(R.id.balace_filter_rv));
        ((ViewGroup) refund.getParent()).getChildAt(2).performClick();
        // That filter matches no entry, so the empty view shows and the adapter is left with zero
        // rows.
        await(() -> income.findViewById(R.id.ic_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void balanceTabsPastTheFifthKeepTheirCategoryAndAPullReloadsTheShownTab() {
        signIn("13800000001");
        // This is the server's shared category list. Three more categories are appended so that
        // tabs reach past the fifth.
        JSONArray categories = server().area("wallet").getJSONArray("balanceCategories");
        List<Object> more = new ArrayList<>();
        // Ids 3 to 5 give three categories, each with an empty children list.
        for (int id = 3; id <= 5; id++) {
            more.add(JSONObject.parseObject("{id:" + id + ",name:'类别" + id + "',children:[]}"));
        }
        categories.addAll(more);
        // The log is built now but added only after the first load, so only a reload can bring it
        // onto the screen.
        JSONObject log = JSONObject.parseObject("{logId:90002,userId:'u1',kind:'balance',parentType:1,changeType:11,"
                + "changeName:'刷新后的记录',changeNum:'1.00',flag:false,changeTime:'2024-06-03 10:00:00',payTypeName:'',"
                + "comment:'',tradeNo:'X90002',skipType:-1,skipTypeName:'',sourceCode:''}");
        try {
            BalanceActvity balance = open(assets(), R.id.bl_money_ll, BalanceActvity.class);
            // The sixth page (position 5) must carry 5 under BalanceFragment.TAG.
            assertEquals(5, page(balance, 5).getArguments().getInt(BalanceFragment.TAG));
            RecyclerView list = page(balance, 0).getView().findViewById(R.id.balance_rv);
            await(() -> list.getAdapter().getItemCount() > 0);
            server().area("wallet").getJSONArray("logs").add(log);
            // HomeJobsTest's pull helper pulls on the refresh layout's first child with 300 as its
            // second argument.
            HomeJobsTest.pull(((ViewGroup) balance.findViewById(R.id.refrelayout)).getChildAt(0), 300);
            // The new entry is expected on top after the reload, and firstRow lays the list out
            // again on each poll.
            await(() -> list.getAdapter().getItemCount() > 0 && "刷新后的记录".equals(
                    ((TextView) firstRow(list).findViewById(R.id.item_balace_name)).getText().toString()));
        } finally {
            // removeAll uses the same objects that were added, so only these three categories are
            // dropped.
            categories.removeAll(more);
            server().area("wallet").getJSONArray("logs").remove(log);
        }
    }

    @Test
    public void withdrawalRefusesBadAmountsAndAWrongPassword() {
        signIn("13800000001");
        BigDecimal before = money("u1", "balance");
        BalanceActvity balance = open(assets(), R.id.bl_money_ll, BalanceActvity.class);
        WithdrawMoneyActivity withdraw = open(balance, R.id.balace_wm_rt, WithdrawMoneyActivity.class);
        await(() -> text(withdraw, R.id.wi_number).startsWith("今日剩余"));
        // Each pair is an amount and the toast it must cause: empty, zero, under the minimum, and
        // one more than the balance.
        String[][] refused = {{"", "请输入金额"}, {"0", "提取金额不得小于0元"}, {"0.5", "最小提现金额为1.00元"},
                {before.add(BigDecimal.ONE).toPlainString(), "提现金额大于余额"}};
        for (String[] c : refused) {
            ((EditText) withdraw.findViewById(R.id.wi_money)).setText(c[0]);
            withdraw.findViewById(R.id.wi_btn).performClick();
            assertEquals(c[1], toastText());
            // No keyboard may open after a refusal. This is checked at once, so each refusal
            // happens without a request.
            assertNull(shown(R.id.virtualKeyboardView));
        }
        ((EditText) withdraw.findViewById(R.id.wi_money)).setText("5");
        withdraw.findViewById(R.id.wi_btn).performClick();
        // A wrong password reaches the server, so its toast is awaited and the balance must stay
        // as before.
        type(dialogWith(R.id.virtualKeyboardView), "000000");
        await(() -> "支付密码错误".equals(toastText()));
        assertEquals(before, money("u1", "balance"));
    }

    @Test
    public void payPasswordEntriesThatDifferOrAWrongOldPasswordAreRefused() {
        String phone = signIn(null);
        PaySettingActvity settings = open(assets(), R.id.pay_setting, PaySettingActvity.class);
        RestPasswordActvity set = open(settings, R.id.pay_reset_ll, RestPasswordActvity.class);
        View keys = set.getWindow().getDecorView();
        // Two different six-digit entries are refused on the screen, and the prompt returns to the
        // first entry.
        type(keys, "111111" + "222222");
        assertEquals("两次密码不一致", toastText());
        assertEquals("请输入新支付密码", text(set, R.id.rest_tv));
        // No password may be stored after the mismatch; payPwd gives null for a user without one.
        assertNull(payPwd(phone));
        type(keys, "333333" + "333333");
        await(set::isFinishing);
        assertEquals("333333", payPwd(phone));

        RestPasswordActvity change = open(settings, R.id.pay_reset_ll, RestPasswordActvity.class);
        keys = change.getWindow().getDecorView();
        // The old password is right but the two new ones differ: a local refusal, and the prompt
        // returns to the old-password step.
        type(keys, "333333" + "444444" + "555555");
        assertEquals("两次密码不一致", toastText());
        assertEquals("请输入旧密码", text(change, R.id.rest_tv));
        // A wrong old password with matching new ones is refused by the server, so the toast is
        // awaited and the screen stays open.
        type(keys, "999999" + "444444" + "444444");
        await(() -> "支付密码错误".equals(toastText()));
        assertFalse(change.isFinishing());
        assertEquals("333333", payPwd(phone));

        FreePasswordActvity forgot = open(settings, R.id.pay_forget_ll, FreePasswordActvity.class);
        // Differing new passwords are refused at once. A phone other than the bound one is refused
        // by the server.
        fill(forgot, "555555", "666666", phone);
        assertEquals("两次输入的密码不一样", toastText());
        fill(forgot, "555555", "555555", "13000000000");
        await(() -> "手机号与绑定的手机号不一致".equals(toastText()));
        assertEquals("333333", payPwd(phone));
    }

    @Test
    public void balancePayWithAWrongPasswordAndWeChatPayLeaveTheDepositUnpaid() {
        signIn("13800000001");
        BigDecimal balance = money("u1", "balance");
        BigDecimal warrant = money("u1", "warrant");
        DepositActivity deposit = open(assets(), R.id.ll_bzj, DepositActivity.class);
        WithdrawDepositeMoneyActivity payIn = open(deposit, R.id.depo_btn_jn, WithdrawDepositeMoneyActivity.class);
        ((EditText) payIn.findViewById(R.id.wi_money_et)).setText("10");
        payIn.findViewById(R.id.wi_btn).performClick();
        dialogWith(R.id.pay_type_balance).performClick();
        // Balance payment with a wrong password is refused and the deposit stays unpaid.
        type(dialogWith(R.id.virtualKeyboardView), "000000");
        await(() -> "支付密码错误".equals(toastText()));

        // A single idle pass before the button is tapped again, as after the refused take-out in
        // WalletJobsTest.
        await(() -> true);
        payIn.findViewById(R.id.wi_btn).performClick();
        dialogWith(R.id.pay_type_wx).performClick();
        // No WeChat app is present under Robolectric, so the payment fails and the screen stays
        // open.
        await(() -> "支付失败未安装微信".equals(toastText()));
        assertFalse(payIn.isFinishing());
        // A trade row is still recorded for the attempt. The newest one must not be marked paid.
        JSONArray trades = server().area("wallet").getJSONArray("trades");
        assertFalse(trades.getJSONObject(trades.size() - 1).getBooleanValue("paid"));
        assertEquals(balance, money("u1", "balance"));
        assertEquals(warrant, money("u1", "warrant"));
    }
}
