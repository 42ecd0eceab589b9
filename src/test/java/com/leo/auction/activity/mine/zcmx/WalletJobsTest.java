package com.leo.auction.activity.mine.zcmx;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.login;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.zcmx.balance.BalanceActvity;
import com.leo.auction.activity.mine.zcmx.balance.BalanceDetails;
import com.leo.auction.activity.mine.zcmx.balance.CoinBlanceActvity;
import com.leo.auction.fragment.five.balance.BalanceFragment;
import com.leo.auction.server.AuctionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Test
    public void mineTabOpensAssetsThenBalanceWithItsListAndOneEntryAndTheCoins() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login(main, "13800000001");
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0);
        bar.getChildAt(4).performClick();
        await(() -> main.findViewById(R.id.five_money_ll) != null);
        main.findViewById(R.id.five_money_ll).performClick();
        AssetDetailActvity assets = open(main, AssetDetailActvity.class);
        String balance = user("u1").getString("balance");
        await(() -> text(assets, R.id.bl_totalmoney_tv).equals(balance + "元")
                && text(assets, R.id.salary_money_tv).endsWith("元"));

        assets.findViewById(R.id.bl_money_ll).performClick();
        BalanceActvity balanceScreen = open(assets, BalanceActvity.class);
        assertEquals(balance, text(balanceScreen, R.id.balance_money));
        RecyclerView list = page(balanceScreen, 0).getView().findViewById(R.id.balance_rv);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        String money = ((TextView) first.findViewById(R.id.item_balace_money)).getText().toString();
        first.performClick();
        BalanceDetails details = open(balanceScreen, BalanceDetails.class);
        await(() -> text(details, R.id.ba_de_money).equals(money));

        assets.findViewById(R.id.five_surplus_ll).performClick();
        CoinBlanceActvity coins = open(assets, CoinBlanceActvity.class);
        assertEquals(new BigDecimal(user("u1").getString("auctionCoinBalance")).setScale(2).toPlainString(),
                text(coins, R.id.balance_money));
    }

    // ---- helpers ----

    static <T extends Activity> T open(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Fragment page(androidx.fragment.app.FragmentActivity activity, int position) {
        await(() -> find(activity, position) != null && find(activity, position).getView() != null);
        return find(activity, position);
    }

    private static Fragment find(androidx.fragment.app.FragmentActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt(BalanceFragment.TAG, -1) == position) {
                return f;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JSONObject user(String userId) {
        return AuctionServer.find(server().table("users"), "userId", userId);
    }

    /** Taps the digits on the on-screen keyboard of the latest dialog or the given view. */
    static void type(View keyboardHolder, String digits) {
        for (char c : digits.toCharArray()) {
            key((ViewGroup) keyboardHolder.findViewById(R.id.virtualKeyboardView), String.valueOf(c)).performClick();
        }
    }

    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }
}
