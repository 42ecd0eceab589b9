/*
 * Drives the app's mine tab under Robolectric against the in-process auction server and checks
 * that what the tab shows matches the server's user rows and that each entry starts the expected
 * screen. A test builds MainActivity, logs in and switches tabs through mine, reaches the buy or
 * sell child page with page, and checks started screens with opens or open. opens and open take
 * intents off the application's queue of started activities, so each start must be consumed in the
 * order it happens. Expected figures are read straight from server rows through user and fans. A
 * test that edits a row puts it back in finally so later tests see the seed unchanged.
 */
package com.leo.auction.fragment.five;

import static com.leo.auction.AppTestSupport.await;
import static com.leo.auction.AppTestSupport.server;
import static com.leo.auction.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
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
import com.leo.auction.fragment.five.fans.ExclusiveFragment;
import com.leo.auction.fragment.five.fans.FansAllFragment;
import com.leo.auction.server.AuctionServer;
import com.leo.auction.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * The mine tab: the user's page and its entries, real name, fans and service. Its
 * helpers serve the settings and web tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void mineTabShowsTheUserFromTheServerAndOpensTheBuyerEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the mine tab before any login starts LoginWxActivity, and opens takes that
        // intent off the queue.
        tab(main, 4);
        opens(main, LoginWxActivity.class);

        View five = mine(main, "13800000001");
        JSONObject user = user("13800000001");
        assertEquals(user.getString("fansNum"), text(five, R.id.five_head_fans_num));
        assertEquals(user.getString("followNum"), text(five, R.id.five_head_focus_num));
        View buy = page(main, 0);
        // The shown total is balance plus warrant plus auctionCoinBalance. setScale(2) has no
        // rounding mode, so it throws if a seeded value has more than two decimals. For example
        // 10.5 + 0 + 2 = 12.5 gives "12.50元".
        BigDecimal total = new BigDecimal(user.getString("balance")).add(new BigDecimal(user.getString("warrant")))
                .add(new BigDecimal(user.getString("auctionCoinBalance")));
        assertEquals(total.setScale(2) + "元", text(buy, R.id.buy_totalmoney_tv));
        int toPay = user.getJSONObject("buyerOrderCount").getIntValue("noPayNum");
        assertEquals(String.valueOf(toPay), text(buy, R.id.buy_dfk_tv));
        // The unpaid badge must be visible exactly when the count is positive, so a zero count
        // expects it hidden.
        assertEquals(toPay > 0, buy.findViewById(R.id.buy_dfk_tv).getVisibility() == View.VISIBLE);

        buy.findViewById(R.id.five_dfk_rl).performClick();
        Intent orders = opens(main, OrderAllActivity.class);
        // The to-pay entry opens the order screen with 1 in both the TAG and CLICK extras.
        assertEquals(1, orders.getIntExtra(OrderAllActivity.TAG, 0));
        assertEquals(1, orders.getIntExtra(OrderAllActivity.CLICK, 0));
        buy.findViewById(R.id.five_kf_ll).performClick();
        opens(main, ServiceActivity.class);
    }

    @Test
    public void aTotalBelowOneShowsItsLeadingZero() {
        JSONObject user = user("13800000001");
        // fastjson's clone copies the top-level fields. The finally block clears the same row
        // object and refills it, so the row keeps its identity in the server table.
        JSONObject before = (JSONObject) user.clone();
        user.put("balance", "0.50");
        user.put("auctionCoinBalance", "0");
        user.put("warrant", "0");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            mine(main, "13800000001");
            // 0.50 + 0 + 0 keeps scale 2, so the expected text is "0.50元" with its leading zero.
            assertEquals("0.50元", text(page(main, 0), R.id.buy_totalmoney_tv));
        } finally {
            user.clear();
            user.putAll(before);
        }
    }

    @Test
    public void withoutACachedUserThePublishEntryDoesNotCrash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(main, "13800000001");
        // Removing the cached user after login means the tab and the publish entry run with no
        // stored user.
        SPUtils.removeUser(main);
        tab(main, 4);
        page(main, 0).findViewById(R.id.five_fbpp_ll).performClick();
        // Draining the main looper runs whatever the click posted. The test passes as long as
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSupplierStartsOnTheSellPageWhoseEntriesOpenTheSellerScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View five = mine(main, SELLER);
        SlidingTabLayout tabs = five.findViewById(R.id.five_stl);
        // A supplier gets both buy and sell tabs, and the sell tab (index 1) is selected once the
        // user has loaded.
        await(() -> tabs.getTabCount() == 2 && tabs.getCurrentTab() == 1);
        View sell = page(main, 1);
        assertEquals(View.GONE, sell.findViewById(R.id.buy_free_ll).getVisibility());

        sell.findViewById(R.id.five_dfh_rl).performClick();
        Intent orders = opens(main, OrderAllActivity.class);
        // The to-ship entry passes 2 for both extras, where the to-pay entry passes 1.
        assertEquals(2, orders.getIntExtra(OrderAllActivity.TAG, 0));
        assertEquals(2, orders.getIntExtra(OrderAllActivity.CLICK, 0));
        int[] entries = {R.id.five_fbpp_ll, R.id.five_super_ll, R.id.five_tgzx_ll};
        Class<?>[] screens = {PublishActivity.class, SuperStoreActivity.class, PromoteActivity.class};
        // The entry ids and the screen classes are paired by index, so both arrays must keep the
        // same length and order.
        for (int i = 0; i < entries.length; i++) {
            sell.findViewById(entries[i]).performClick();
            opens(main, screens[i]);
        }
        five.findViewById(R.id.five_head_jind).performClick();
        // The shop header passes "u2", the same value that fans matches against ownerId.
        assertEquals("u2", opens(main, StoreActivity.class).getStringExtra(StoreActivity.URI));
    }

    @Test
    public void anUnverifiedUserIsSentToRealNameWhichRefusesBadInputThenShowsTheVerifiedState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View five = mine(main, "13800000904");
        // For this unverified user, the publish entry shows a warning dialog, and confirming it
        // starts NoRealNameActivity.
        page(main, 0).findViewById(R.id.five_fbpp_ll).performClick();
        dialogView(R.id.warning_ok).performClick();
        NoRealNameActivity form = open(main, NoRealNameActivity.class);
        assertEquals(View.GONE, form.findViewById(R.id.phone_isll).getVisibility());
        fill(form, R.id.name_edit, "赵六");
        // A four-digit ID number is refused by the form before the shop name is checked.
        fill(form, R.id.sfzh_edit, "1234");
        fill(form, R.id.shop_name, "赵记");
        form.findViewById(R.id.free_btn).performClick();
        toast("请输入正确的身份证号");
        // With a valid 18-character ID, the eight-character shop name is refused next with the
        // six-character limit toast.
        fill(form, R.id.sfzh_edit, "11010119900101123X");
        fill(form, R.id.shop_name, "赵六的古玩小店铺");
        form.findViewById(R.id.free_btn).performClick();
        toast("店铺昵称最多6个字哦");
        // Neither refused attempt reached the server, so the row still has no idCard.
        assertNull(user("13800000904").getString("idCard"));

        fill(form, R.id.shop_name, "赵记");
        form.findViewById(R.id.free_btn).performClick();
        // A valid submission finishes the form, then the cached user picks up the new ID number.
        await(form::isFinishing);
        toast("认证成功");
        await(() -> "11010119900101123X".equals(SPUtils.get().getUserBean(main).getIdCard()));

        // The head icon opens the settings screen, which must show the verified state and lead to
        // the read-only details.
        five.findViewById(R.id.five_head_iv).performClick();
        SettingActivity setting = open(main, SettingActivity.class);
        await(() -> "已个人认证".equals(text(setting, R.id.tv_real_name_auth)));
        setting.findViewById(R.id.rl_real_name_auth).performClick();
        RealNameActivity real = open(setting, RealNameActivity.class);
        assertEquals("赵六", text(real, R.id.real_name));
        assertEquals("11010119900101123X", text(real, R.id.real_number));
    }

    @Test
    public void fansShowTheirCountsPagesSearchAndFollowBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main, SELLER).findViewById(R.id.five_fans_ll).performClick();
        FansActivity fans = open(main, FansActivity.class);
        TabLayout tabs = fans.findViewById(R.id.slidingtab);
        // The expected tab counts come from the server's fan rows, not from the screen: type 1 is
        // exclusive and type 2 is the second tab.
        int exclusive = fans(1, false);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("专属粉丝(" + exclusive + ")", tabs.getTabAt(0).getText().toString());
        assertEquals("粉丝(" + fans(2, false) + ")", tabs.getTabAt(1).getText().toString());
        TabLayout kinds = find(fans, ExclusiveFragment.class).getView().findViewById(R.id.slidingtab);
        // The inner tabs of the exclusive page show every exclusive fan and then the supplier
        // subset.
        assertEquals("全部(" + exclusive + ") 商家(" + fans(1, true) + ")", kinds.getTabAt(0).getText() + " " + kinds.getTabAt(1).getText());
        View view = find(fans, FansAllFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // The first page of the fans list holds ten rows.
        await(() -> list.getAdapter().getItemCount() == 10);
        // scrolled to its end, the list loads the next page
        layout(list, 300);
        list.scrollBy(0, 100000);
        // The second page raises the count to at most 20, capped by how many exclusive fans exist.
        // For example, 15 exclusive fans give 15 and 25 give 20.
        await(() -> list.getAdapter().getItemCount() == Math.min(20, exclusive));

        EditText search = view.findViewById(R.id.live_search);
        search.setText("粉丝0");
        search.requestFocus();
        // The shadow's current focus is set so the activity sees the search field as focused when
        // ENTER arrives.
        shadowOf(fans).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The seed has nine fans whose names match the query.
        await(() -> list.getAdapter().getItemCount() == 9);
        // A taller box makes sure row 0 is laid out and bound before its follow button is read.
        layout(list, 1920);
        TextView follow = list.getChildAt(0).findViewById(R.id.item_fouce);
        assertEquals("关注", follow.getText().toString());
        int following = user(SELLER).getIntValue("followNum");
        follow.performClick();
        await(() -> "互相关注".contentEquals(follow.getText()) && !follow.isClickable());
        // Following back turns the button into a disabled mutual label and raises the seller's
        // followNum on the server by exactly one.
        await(() -> user(SELLER).getIntValue("followNum") == following + 1);
    }

    @Test
    public void serviceListsTheAccountsWithTheirStateAndOpensAChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main, "13800000001");
        page(main, 0).findViewById(R.id.five_kf_ll).performClick();
        ServiceActivity service = open(main, ServiceActivity.class);
        RecyclerView list = service.findViewById(R.id.recyclerView);
        // The service list has two accounts, the first shown online and the second offline.
        await(() -> list.getAdapter().getItemCount() == 2);
        layout(list, 1920);
        assertEquals("官方客服小锤", text(list.getChildAt(0), R.id.item_title));
        assertEquals("当前状态：在线", text(list.getChildAt(0), R.id.item_online));
        assertEquals("当前状态：离线", text(list.getChildAt(1), R.id.item_online));
        list.getChildAt(0).performClick();
        // opens reads the application's queue, so a chat started from the service screen is found
        // the same way as one started from main.
        opens(service, ChatActivity.class);
    }

    // ---- helpers (also for SettingJobsTest and WebJobsTest) ----

    /** The seed's store owner (老玉斋): a verified supplier with more than a page of exclusive fans. */
    public static final String SELLER = "13800000002";

    /** Logs in, opens the mine tab and waits for the user's name; returns the tab's view. */
    public static View mine(MainActivity main, String phone) {
        AppTestSupport.login(main, phone);
        // Screens started while logging in are dropped here, so a later opens sees only what the
        // test triggers.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        tab(main, 4);
        // The mine tab's fragment is tagged "tab4", matching bar position 4.
        View five = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        // Waiting until the header shows the row's nickname means the tab has loaded the user from
        // the server.
        await(() -> user(phone).getString("nickname").equals(text(five, R.id.five_head_name)));
        return five;
    }

    private static void tab(MainActivity main, int position) {
        // The first child of main_bar holds one button per tab, indexed by position.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(0);
        bar.getChildAt(position).performClick();
        // Idling commits the fragment switch the click queued, so the tab's view exists on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the mine tab's buy (0) or sell (1) page. */
    public static View page(MainActivity main, int position) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("tab4").getChildFragmentManager().getFragments()) {
            // Pages are told apart by their buyfragmt argument, which is position + 1: 1 for buy,
            // 2 for sell.
            if (f instanceof BuySellFragment && f.getArguments().getInt("buyfragmt") == position + 1) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Searches the activity's fragments breadth-first: pop takes from the head and child fragments
     * are appended at the tail. The first instance found is returned, and none found fails the
     * test.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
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

    /** How many fans of a type (1 exclusive, 2 auction) the seller has, suppliers only when asked. */
    private static int fans(int type, boolean suppliers) {
        int n = 0;
        for (Object o : server().area("mine").getJSONArray("fans")) {
            JSONObject f = (JSONObject) o;
            n += "u2".equals(f.getString("ownerId")) && f.getIntValue("type") == type && (!suppliers || f.getBooleanValue("supplier")) ? 1 : 0;
        }
        return n;
    }

    public static JSONObject user(String phone) {
        return AuctionServer.find(server().table("users"), "phone", phone);
    }

    /** The next screen started (by the activity or the app) once started; it must be of the type. */
    public static Intent opens(Activity activity, Class<?> type) {
        // Waits until any start is queued, then takes that one. An earlier unconsumed start of
        // another class fails the class check.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the next screen started, which must be of the type. */
    public static <T extends Activity> T open(Activity activity, Class<T> type) {
        // The started intent is run through the whole activity lifecycle with setup, so the new
        // screen loads as the app would show it.
        return Robolectric.buildActivity(type, opens(activity, type)).setup().get();
    }

    /** The view of the latest showing dialog that holds it. */
    public static View dialogView(int id) {
        // Idling first lets pending dialog shows happen. The loop keeps the last showing dialog
        // that holds the id, so the latest one wins.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found = d;
            }
        }
        if (found == null) {
            throw new AssertionError("no dialog shows " + id);
        }
        return found.findViewById(id);
    }

    public static void toast(String text) {
        // Polls until the latest toast has exactly this text.
        await(() -> text.equals(toastText()));
    }

    public static String text(View root, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searching from the decor view covers the whole window, not only the content view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly on the field with no key events.
     */
    public static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void layout(View view, int height) {
        // Width is fixed at 1080 and height is exact, so the list's visible row count depends on
        // the height passed in.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
