/*
 * Hosts five tab fragments in one container under a bottom bar, and switches between them by
 * showing one and hiding the rest. Every switch ends in the bar's selection listener: a tap, the
 * start-up selection, a logout intent or an index posted on the RxBus. That listener either sends
 * a logged-out user to login or calls showTab. showTab builds each fragment on its first visit, or
 * takes it back from the fragment manager by its tag. mCurrent records the tab shown, so a
 * repeated request for that tab is skipped.
 */
package com.leo.auction.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.leo.auction.R;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.fragment.first.FirstTabFragment;
import com.leo.auction.fragment.five.FiveTabFragment;
import com.leo.auction.fragment.fourth.FourthTabFragment;
import com.leo.auction.fragment.second.SecondTabFragment;
import com.leo.auction.fragment.third.ThirdTabFragment;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.view.BottomBar;
import com.leo.auction.view.BottomBarTab;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import rx.Observable;

/**
 * The app's frame: five tabs over the bottom bar. Tabs 2 to 4 need login; RxBus tag "22" with a
 * tab index switches tabs from other screens.
 */
public class MainActivity extends BaseActivity {

    /**
     * Boolean extra set only by startContent; when true, the home tab is selected and the login
     * screen is opened.
     */
    private static final String EXTRA_LOGIN = "login";

    /**
     * One slot per tab, indexed like the bar's items; a slot stays null until its tab is first
     * shown or found again after recreation.
     */
    private final Fragment[] mFragments = new Fragment[5];
    private BottomBar mBottomBar;
    /**
     * Stays -1 until the first showTab, so the start-up selectTab(0) is never skipped.
     */
    private int mCurrent = -1;
    /**
     * Kept so onDestroy unregisters the same stream that initListeners subscribed to.
     */
    private Observable<Integer> mTabObservable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Brings the main screen back to the front, closing the screens above it.
     */
    public static void startMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance is kept and gets the intent through
        // onNewIntent instead of being rebuilt, so the tab shown survives.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * After a logout: the main screen on its home tab, with the login screen over it.
     */
    public static void startContent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the context here may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_LOGIN, true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBottomBar = new BottomBar(mActivity);
        // The order of these five items fixes the indices used by newTab, by the login check below
        // and by the posts in listen.
        mBottomBar.addItem(new BottomBarTab(mActivity, R.drawable.home_a, getString(R.string.home)))
                .addItem(new BottomBarTab(mActivity, R.drawable.sort_a, getString(R.string.wallet)))
                .addItem(new BottomBarTab(mActivity, R.drawable.focus_a, getString(R.string.transaction)))
                .addItem(new BottomBarTab(mActivity, R.drawable.new_b, getString(R.string.find)))
                .addItem(new BottomBarTab(mActivity, R.drawable.mine_a, getString(R.string.mine)));
        ViewGroup bar = findViewById(R.id.main_bar);
        bar.addView(mBottomBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // A logged-out tap on a gated tab opens login and does not show that tab.
                if ((position == 2 || position == 3 || position == 4) && !SPUtils.getLoginStatus(mActivity)) {
                    LoginWxActivity.startActivity(mActivity);
                    // A negative prePosition means no tab was selected before, so there is nothing
                    // to go back to. Otherwise, clicking the previous tab moves the bar's
                    // highlight back off the gated one.
                    if (prePosition >= 0) {
                        mBottomBar.getChildAt(prePosition).performClick();
                    }
                    return;
                }
                showTab(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // A second tap on the tab already shown reaches the fragments with its index
                // through the activity-scoped EventBus.
                EventBusActivityScope.getDefault(mActivity).post(new TabSelectedEvent(position));
            }
        });
    }

    @Override
    protected void initListeners() {
        mTabObservable = RxBus.get().register("22", Integer.class);
        // Each posted value is used as a tab index; for example, 1 from the home arrow selects the
        // category tab.
        mTabObservable.subscribe(this::selectTab);
    }

    @Override
    protected void initData() {
        selectTab(0);
        openLoginIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent, not the one that created the
        // activity.
        setIntent(intent);
        if (intent.getBooleanExtra(EXTRA_LOGIN, false)) {
            // Only the logout intent forces the home tab; the intent from startMain leaves the
            // current tab as it is.
            selectTab(0);
        }
        openLoginIfAsked(intent);
    }

    private void openLoginIfAsked(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_LOGIN, false)) {
            LoginWxActivity.startActivity(mActivity);
        }
    }

    /**
     * Selects a tab as a tap on the bar would.
     */
    private void selectTab(int position) {
        // A request for the tab already shown is dropped, so it does not reach the bar as a
        // reselect.
        if (position != mCurrent) {
            mBottomBar.getChildAt(position).performClick();
        }
    }

    private void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager has already restored the tabs
        // under their "tab" + index tags. Picking them up here keeps a second copy from being
        // added, and listen sets their callbacks again.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = listen(getSupportFragmentManager().findFragmentByTag("tab" + i));
            }
        }
        // First visit to this tab: it is created and added under its tag, so a later recreation
        // can find it.
        if (mFragments[position] == null) {
            mFragments[position] = listen(newTab(position));
            transaction.add(R.id.main_container, mFragments[position], "tab" + position);
        }
        // Hiding rather than replacing keeps every visited tab alive with its state.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                if (i == position) {
                    transaction.show(mFragments[i]);
                } else {
                    transaction.hide(mFragments[i]);
                }
            }
        }
        // Lets a switch go through after the state is saved, as when a post on tag "22" arrives in
        // the background; such a switch can be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrent = position;
    }

    /**
     * The fragment of each tab: home, categories, following, notices and messages, mine.
     */
    private static Fragment newTab(int position) {
        switch (position) {
            case 0:
                return FirstTabFragment.newInstance();
            case 1:
                return SecondTabFragment.newInstance();
            case 2:
                return ThirdTabFragment.newInstance();
            case 3:
                return FourthTabFragment.newInstance();
            // Index 4, and any other value, gives the mine tab.
            default:
                return FiveTabFragment.newInstance();
        }
    }

    /**
     * Joins a new or restored tab to the others.
     */
    private static Fragment listen(Fragment tab) {
        // The callbacks post on tag "22" instead of calling selectTab, so they pass the same login
        // check; index 2 from the mine tab opens login for a logged-out user.
        if (tab instanceof FirstTabFragment) {
            // the arrow beside the home categories opens the category tab
            ((FirstTabFragment) tab).setOnClickInter(() -> RxBus.get().post("22", 1));
        } else if (tab instanceof FiveTabFragment) {
            // the follow count opens the following tab
            ((FiveTabFragment) tab).setOnClickInter(() -> RxBus.get().post("22", 2));
        }
        return tab;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no later post reaches selectTab on a destroyed activity.
        RxBus.get().unregister("22", mTabObservable);
        super.onDestroy();
    }
}
