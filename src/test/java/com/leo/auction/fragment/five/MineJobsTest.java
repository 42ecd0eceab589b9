package com.leo.auction.fragment.five;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.leo.auction.AppTestSupport;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.activity.mine.fans.FansActivity;
import com.leo.auction.activity.mine.order.OrderAllActivity;
import com.leo.auction.activity.mine.promote.PromoteActivity;
import com.leo.auction.activity.mine.publish.PublishActivity;
import com.leo.auction.activity.mine.realname.NoRealNameActivity;
import com.leo.auction.activity.mine.realname.RealNameActivity;
import com.leo.auction.activity.mine.setting.SettingActivity;
import com.leo.auction.activity.mine.sevi.ServiceActivity;
import com.leo.auction.activity.mine.surperstore.SuperStoreActivity;
import com.leo.auction.chat.ui.ChatActivity;
import com.leo.auction.fragment.five.fans.FansAllFragment;
import com.leo.auction.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** The mine tab (issue 9): the user's page, its entries, real name, fans and service. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void mineTabShowsTheUserFromTheServerAndOpensTheBuyerEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 4);
        assertEquals(LoginWxActivity.class.getName(), next(main).getComponent().getClassName());

        View five = mine(main, "13800000001");
        JSONObject user = user("13800000001");
        assertEquals(user.getString("nickname"), text(five, R.id.five_head_name));
        assertEquals(user.getString("fansNum"), text(five, R.id.five_head_fans_num));
        assertEquals(user.getString("followNum"), text(five, R.id.five_head_focus_num));
        View buy = page(main, BuySellFragment.class, 0);
        BigDecimal total = new BigDecimal(user.getString("balance")).add(new BigDecimal(user.getString("warrant")))
                .add(new BigDecimal(user.getString("auctionCoinBalance")));
        assertEquals(total.setScale(2) + "元", text(buy, R.id.buy_totalmoney_tv));
        int toPay = user.getJSONObject("buyerOrderCount").getIntValue("noPayNum");
        assertEquals(String.valueOf(toPay), text(buy, R.id.buy_dfk_tv));
        assertEquals(toPay > 0, buy.findViewById(R.id.buy_dfk_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_free_ll).getVisibility());

        buy.findViewById(R.id.five_dfk_rl).performClick();
        Intent orders = next(main);
        assertEquals(OrderAllActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra(OrderAllActivity.TAG, 0));
        assertEquals(1, orders.getIntExtra(OrderAllActivity.CLICK, 0));
        buy.findViewById(R.id.five_kf_ll).performClick();
        assertEquals(ServiceActivity.class.getName(), next(main).getComponent().getClassName());
        five.findViewById(R.id.five_head_iv).performClick();
        assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());
        five.findViewById(R.id.five_fans_ll).performClick();
        assertEquals(FansActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void aSupplierStartsOnTheSellPageWhoseEntriesOpenTheSellerScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View five = mine(main, "13800000091");
        ViewGroup tabs = five.findViewById(R.id.five_stl);
        await(() -> ((com.flyco.tablayout.SlidingTabLayout) tabs).getTabCount() == 2
                && ((com.flyco.tablayout.SlidingTabLayout) tabs).getCurrentTab() == 1);
        assertEquals(View.VISIBLE, five.findViewById(R.id.five_head_jind).getVisibility());
        View sell = page(main, BuySellFragment.class, 1);
        assertEquals(View.GONE, sell.findViewById(R.id.buy_free_ll).getVisibility());
        assertEquals(View.VISIBLE, sell.findViewById(R.id.buy_sell_ll).getVisibility());

        sell.findViewById(R.id.five_dfh_rl).performClick();
        Intent orders = next(main);
        assertEquals(2, orders.getIntExtra(OrderAllActivity.TAG, 0));
        assertEquals(2, orders.getIntExtra(OrderAllActivity.CLICK, 0));
        int[] entries = {R.id.five_fbpp_ll, R.id.five_super_ll, R.id.five_tgzx_ll};
        Class<?>[] screens = {PublishActivity.class, SuperStoreActivity.class, PromoteActivity.class};
        for (int i = 0; i < entries.length; i++) {
            sell.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        five.findViewById(R.id.five_head_jind).performClick();
        Intent store = next(main);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("u91", store.getStringExtra(StoreActivity.URI));
    }

    @Test
    public void anUnverifiedUserIsSentToRealNameWhichRefusesBadInputThenShowsTheVerifiedState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main, "13800000094");
        page(main, BuySellFragment.class, 0).findViewById(R.id.five_fbpp_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_ok).performClick();
        Intent intent = next(main);
        assertEquals(NoRealNameActivity.class.getName(), intent.getComponent().getClassName());

        NoRealNameActivity form = Robolectric.buildActivity(NoRealNameActivity.class, intent).setup().get();
        assertEquals(View.GONE, form.findViewById(R.id.phone_isll).getVisibility());
        fill(form, R.id.name_edit, "赵六");
        fill(form, R.id.sfzh_edit, "1234");
        fill(form, R.id.shop_name, "赵记");
        form.findViewById(R.id.free_btn).performClick();
        assertEquals("请输入正确的身份证号", toastText());
        fill(form, R.id.sfzh_edit, "11010119900101123X");
        fill(form, R.id.shop_name, "赵六的古玩小店铺");
        form.findViewById(R.id.free_btn).performClick();
        assertEquals("店铺昵称最多6个字哦", toastText());
        assertTrue(user("13800000094").getString("idCard") == null);

        fill(form, R.id.shop_name, "赵记");
        form.findViewById(R.id.free_btn).performClick();
        await(form::isFinishing);
        assertEquals("认证成功", toastText());
        await(() -> "11010119900101123X".equals(SPUtils.get().getUserBean(main).getIdCard()));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("已个人认证", text(setting.getWindow().getDecorView(), R.id.tv_real_name_auth));
        setting.findViewById(R.id.rl_real_name_auth).performClick();
        Intent shown = next(setting);
        assertEquals(RealNameActivity.class.getName(), shown.getComponent().getClassName());
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class, shown).setup().get();
        assertEquals("赵六", text(real.getWindow().getDecorView(), R.id.real_name));
        assertEquals("11010119900101123X", text(real.getWindow().getDecorView(), R.id.real_number));
    }

    @Test
    public void fansShowTheirCountsPagesSearchAndFollowBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main, "13800000091").findViewById(R.id.five_fans_ll).performClick();
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, next(main)).setup().get();
        TabLayout tabs = fans.findViewById(R.id.slidingtab);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("专属粉丝(11)", tabs.getTabAt(0).getText().toString());
        assertEquals("粉丝(1)", tabs.getTabAt(1).getText().toString());
        FansAllFragment all = find(fans, FansAllFragment.class);
        View view = all.getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 11);

        EditText search = view.findViewById(R.id.live_search);
        search.setText("粉丝1");
        search.requestFocus();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        TextView follow = list.getChildAt(0).findViewById(R.id.item_fouce);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        await(() -> "互相关注".contentEquals(follow.getText()) && !follow.isClickable());
        // reloaded from the server, the fan is followed back
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> all.mList.get(0).isFollow());
    }

    @Test
    public void serviceListsTheAccountsWithTheirStateAndOpensAChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main, "13800000001");
        page(main, BuySellFragment.class, 0).findViewById(R.id.five_kf_ll).performClick();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, next(main)).setup().get();
        RecyclerView list = service.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("官方客服小锤", text(list.getChildAt(0), R.id.item_title));
        assertEquals("当前状态：在线", text(list.getChildAt(0), R.id.item_online));
        assertEquals("当前状态：离线", text(list.getChildAt(1), R.id.item_online));
        list.getChildAt(0).performClick();
        Intent chat = next(service);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    // ---- helpers ----

    /** Logs in, opens the mine tab and waits for the user's name; returns the tab's view. */
    private static View mine(MainActivity main, String phone) {
        AppTestSupport.login(main, phone);
        tab(main, 4);
        View five = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        await(() -> user(phone).getString("nickname").equals(text(five, R.id.five_head_name)));
        return five;
    }

    private static void tab(MainActivity main, int position) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0);
        bar.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(MainActivity main, Class<? extends Fragment> type, int position) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt("buyfragmt") == position + 1) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        java.util.ArrayDeque<Fragment> todo = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.pop();
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static JSONObject user(String phone) {
        return com.leo.auction.server.AuctionServer.find(server().table("users"), "phone", phone);
    }

    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
