/*
 * Base screen for the app's activities. onCreate fixes portrait orientation where the platform
 * allows it, inflates the subclass layout, binds views, and then runs the subclass hooks
 * initViews, initData and initListeners in that order. After that it styles the status and
 * navigation bars and registers a receiver for the Constants.Var.FINISH action, so one broadcast
 * of that action closes every live instance. A lazily built KProgressHUD serves as a shared wait
 * dialog, and a timer on hudHandler closes it. Helpers attach a title bar, one of three bottom tab
 * bars that route taps back to MainActivity through an RxBus event, and a hidden floating image
 * whose clicks go to the overridable topOnClick hook.
 */
package com.leo.auction.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.CommonUtil;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastMyUtils;
import com.leo.auction.utils.immersion.StatusBarUtil;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.view.BottomBar;
import com.leo.auction.view.BottomBarTab;
import com.lxj.xpopup.core.BasePopupView;

import java.lang.reflect.Method;

public abstract class BaseActivity extends MySupportActivity {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name rather than
     * "BaseActivity".
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Set to this at the start of onCreate and used as the Context in every helper below; it is
     * null before onCreate runs.
     */
    public BaseActivity mActivity;

    /**
     * Created on first use by showWaitDialog and set back to null whenever it is dismissed, so a
     * non-null value means a dialog exists that has not yet been dismissed.
     */
    public KProgressHUD hud;

    /**
     * Stays null until initTitle runs; setTitleRight checks for that, setTitle does not.
     */
    private TitleBar titleBar;

    protected ImmersionBar mImmersionBar;

    /**
     * Assigned by addBottomView and addBottomViewLL; addBottomView(boolean) changes the visibility
     * of whichever bar was stored here last.
     */
    private BottomBar mBottomBar;
    private BasePopupView xPopup;

    /**
     * Set by addTopView; setTopVisibility and setTopGone need that call to have happened first.
     */
    private ImageView imageView;

    /**
     * Carries only the wait dialog's auto-close timer, which is why it can be cleared wholesale
     * with removeCallbacksAndMessages(null).
     */
    private final Handler hudHandler = new Handler();

    /**
     * Layout resource that onCreate passes to setContentView before any view lookup or binding.
     */
    protected abstract int getLayoutId();

    /**
     * Runs after setContentView and ButterKnife.bind, so bound fields and findViewById results are
     * available here.
     */
    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 当系统版本为8.0时
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //通过修改配置使适配8.0的时候 透明主题报错
            if (!isTranslucentOrFloating()) {
                // On API 26 a fixed orientation is requested only for opaque, non-floating themes,
                // because that platform release rejects a fixed orientation on translucent or
                // floating activities.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mActivity = this;
        // Must come before ButterKnife.bind and the init hooks, since both look up views in this
        // layout.
        setContentView(getLayoutId());

        // On by default through isKeybor; subclasses return false to keep the keyboard state.
        if (isKeybor()) {
            // 隐藏键盘
            bHideKeyBoard();
        }

        // Binding needs the inflated layout, so it cannot move above setContentView.
        ButterKnife.bind(this);
        //代码需要写到setContentView之后
        initViews(savedInstanceState);
        // 初始化数据
        initData();
        // 初始化监听
        initListeners();

        // Off by default; when a subclass enables it, ImmersionBar is set up with a white status
        // bar after the init hooks have run.
        if (isImmersionBarEnabled()) {
            initImmersionBar(R.color.white);
        }

        // On by default: the content fits the system windows, the status bar becomes translucent,
        // and the code asks for dark status bar text.
        if (isStatusBar()) {
            StatusBarUtil.setRootViewFitsSystemWindows(this, true);
            StatusBarUtil.setTranslucentStatus(this);
            // When dark text is not supported, a black bar with alpha 0x55 (85 of 255, about one
            // third opacity) is used instead.
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                //如果不支持改变状态栏字体颜色，需要设置状态栏的背景颜色，不然看不清字体
                StatusBarUtil.setStatusBarColor(this, 0x55000000);
            }
        }

        // The navigation bar colour is only set from API 21 onward, and only when CommonUtil
        // reports the navigation bar is not showing.
        if (Build.VERSION.SDK_INT >= 21) {
            // 如有需要，自行替换
            if (!CommonUtil.isNavigationBarShowing(mActivity))
                getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }

        // The receiver lives for as long as the activity; onDestroy unregisters it, so the two
        // calls must stay paired.
        beasBroadCastReceiver = new MyBeasBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Var.FINISH);
        registerReceiver(beasBroadCastReceiver, intentFilter);

    }

    /**
     * Any broadcast with the FINISH action finishes the host activity, whatever extras it carries.
     */
    class MyBeasBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    private MyBeasBroadCastReceiver beasBroadCastReceiver;

    /**
     * 绑定初始化沉浸式
     */
    protected void initImmersionBar(int colcor) {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        // keyboardEnable(true) lets ImmersionBar adjust the layout when the soft keyboard opens.
        mImmersionBar.statusBarColor(colcor)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Applies ImmersionBar with its defaults and returns it, so a caller can keep working with the
     * same instance held in mImmersionBar.
     */
    protected ImmersionBar initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        return mImmersionBar;
    }

    /***
     * 初始化沉浸式，自动切换状态栏字体深浅色
     * */
    protected void initImmersionBar2(int colcor) {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        // Same as initImmersionBar(int), plus autoDarkModeEnable so the status bar text shade
        // follows how light or dark the bar colour is.
        mImmersionBar.autoDarkModeEnable(true)
                .statusBarColor(colcor)
                .keyboardEnable(true);

        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending auto-close so the timer cannot touch the dialog after the activity is
        // gone.
        hudHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(beasBroadCastReceiver);
    }

    public void showToast(String msgToShow) {
        ToastUtils.showShort(msgToShow);
    }

    public void showWaitDialog() {
        // With a null tip no label is set, so a reused dialog keeps the label from an earlier
        // call.
        showWaitDialog(null);
    }

    public KProgressHUD getHud() {
        return hud;
    }

    public void showWaitDialog(String tip) {
        // Showing a dialog on a finishing activity is skipped entirely; no dialog is built and no
        // timer is posted.
        if (isFinishing()) return;
        // The dialog is reused while it exists. For example, showWaitDialog("Loading") followed by
        // showWaitDialog() still shows "Loading", because the second call neither builds a new
        // dialog nor clears the label.
        if (hud == null) {
            hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        if (!TextUtils.isEmpty(tip)) {
            hud.setLabel(tip);
        }
        hud.show();

        // The latest call closes the dialog after 6 s (6 * 1000 ms) if it is still showing, and drops it
        // so the next call builds a new one.
        hudHandler.removeCallbacksAndMessages(null);
        hudHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check matters because hideWaitDialog may already have dismissed the dialog
                // and nulled it before the timer fires.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                    hud = null;
                }
            }
        }, 6 * 1000);
    }

    /**
     * True only while a dialog exists and is on screen.
     */
    public boolean isWaitShow() {
        return hud != null && hud.isShowing();
    }

    public void hideWaitDialog() {
        // It is safe to call with no dialog; the pending timer is left posted and finds hud null
        // when it runs.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
    }

    public void setBarWhite() {
        // 0xFFFFFFFF is fully opaque white in ARGB.
        StatusBarUtil.setStatusBarColor(this, 0xFFFFFFFF);
    }

    /**
     * 判断当前是否为透明或悬浮主题
     */
    private boolean isTranslucentOrFloating() {
        // false is also the result when reflection fails, which makes onCreate treat the theme as
        // opaque and request portrait.
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window attribute array by reflection and resolves it
            // against this activity's theme.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // Calls ActivityInfo's non-public static isTranslucentOrFloating check on the resolved
            // attributes; m.invoke takes null because the method is static.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 是否启用 ImmersionBar
     */
    protected boolean isImmersionBarEnabled() {
        // Default for the immersion hook in onCreate; override to return true to enable it.
        return false;
    }


    /**
     * Default for the status bar block in onCreate; override to return false to skip it.
     */
    protected boolean isStatusBar() {
        return true;
    }

    /**
     * Default for the keyboard-hiding step in onCreate; override to return false to skip it.
     */
    protected boolean isKeybor() {
        return true;
    }

    /**
     * 初始化标题
     *
     * @param text
     */

    public TitleBar initTitle(String text) {
        // The layout must contain a TitleBar with id mtoor. The left button finishes the activity,
        // and taps on the title and the right button do nothing.
        titleBar = findViewById(R.id.mtoor);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });

        titleBar.setTitle(text);
        return titleBar;
    }

    /**
     * Does nothing until initTitle has stored the title bar.
     */
    public void setTitleRight(String title_) {
        if (titleBar != null) {
            titleBar.setRightTitle(title_);
        }
    }


    /**
     * The int is passed to setTitleColor, not used as a title text resource, and titleBar must
     * already have been set by initTitle.
     */
    @Override
    public void setTitle(int title_) {
        titleBar.setTitleColor(title_);
    }

    public boolean isNavigationBarShow() {
        // From API 17, a visible navigation bar shows up as a gap between the full display height
        // and the usable height. For example, a real height of 2340 and a usable height of 2214
        // returns true.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        }
        // On older releases, a device with neither a hardware menu key nor a hardware back key is
        // taken to have an on-screen navigation bar.
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;

    }

    public void bHideKeyBoard() {
        // 隐藏软键盘
        try {
            // Uses mActivity, so it only works once onCreate has assigned it; any exception is
            // printed and swallowed.
            View rootView = mActivity.getWindow().getDecorView();
            View focusView = rootView.findFocus();
            if (focusView != null) {
                // The focused view is looked up again by id. A focused view without an id gives
                // View.NO_ID, the lookup returns null, and the keyboard is left alone.
                int id = focusView.getId();
                View focus = mActivity.findViewById(id);
                // The keyboard is hidden only when focus is on an EditText.
                if (focus instanceof EditText) {
                    InputMethodManager im = (InputMethodManager) getApplicationContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast() {
        ToastMyUtils.single("未获取到数据");
    }


    /**
     * Needs a FrameLayout content_fl and an addrl_ll child inside a FrameLayout, because
     * addrl_ll's layout params are cast to FrameLayout.LayoutParams below.
     */
    public void addBottomView() {
        ViewGroup viewGroup = findViewById(R.id.content_fl);
        mBottomBar = new BottomBar(mActivity);
        BottomBarTab main = new BottomBarTab(mActivity, R.drawable.home_a, getString(R.string.home));
        BottomBarTab fenlei = new BottomBarTab(mActivity, R.drawable.sort_a, getString(R.string.wallet));
        BottomBarTab guanzhu = new BottomBarTab(mActivity, R.drawable.focus_a, getString(R.string.transaction));
        BottomBarTab new_dd = new BottomBarTab(mActivity, R.drawable.new_b, getString(R.string.find));
        BottomBarTab wode = new BottomBarTab(mActivity, R.drawable.mine_a, getString(R.string.mine));
        main.settabUntextColor(true);
        fenlei.settabUntextColor(true);
        guanzhu.settabUntextColor(true);
        new_dd.settabUntextColor(true);
        wode.settabUntextColor(true);
        mBottomBar.addItem(main)
                .addItem(fenlei)
                .addItem(guanzhu)
                .addItem(new_dd)
                .addItem(wode);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                LogUtils.e("onTabSelected  position===" + position + "----prePosition=" + prePosition);
                // Tabs 2, 3 and 4 need a logged-in user. Without one the login screen opens and
                // this activity stays open.
                if (position == 2 || position == 3 || position == 4) {// 需要登录
                    if (!SPUtils.getLoginStatus(mActivity)) {
                        LoginWxActivity.startActivity(mActivity);
                        return;
                    }
                }
                // The tab index is posted under the "22" tag before MainActivity is started, and
                // this activity then closes.
                RxBus.get().post("22", position);
                MainActivity.startMain(mActivity);
                finish();
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting a tab posts and starts MainActivity in the same way but does not
                // finish this activity and does not check login.
                LogUtil.e("-----------------------" + position);
                RxBus.get().post("22", position);
                MainActivity.startMain(mActivity);
            }
        });
        // The bar is pinned to the bottom of content_fl at a fixed 50dp height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = DensityUtils.dip2px(50);
        mBottomBar.setLayoutParams(layoutParams);
        viewGroup.addView(mBottomBar);

        // 设置base中布局的bottom
        LinearLayout linearLayout = findViewById(R.id.addrl_ll);
        // addrl_ll gets a 50dp bottom margin, the same as the bar height, so the bar does not
        // cover its content.
        FrameLayout.LayoutParams relapa = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        relapa.bottomMargin = DensityUtils.dip2px(50);
        linearLayout.setLayoutParams(relapa);
    }

    /**
     * Same five tabs and routing as addBottomView, but for a LinearLayout content_fl: it uses
     * LinearLayout params and does not change any margin.
     */
    public void addBottomViewLL() {
        ViewGroup viewGroup = findViewById(R.id.content_fl);
        mBottomBar = new BottomBar(mActivity);
        BottomBarTab main = new BottomBarTab(mActivity, R.drawable.home_a, getString(R.string.home));
        BottomBarTab fenlei = new BottomBarTab(mActivity, R.drawable.sort_a, getString(R.string.wallet));
        BottomBarTab guanzhu = new BottomBarTab(mActivity, R.drawable.focus_a, getString(R.string.transaction));
        BottomBarTab new_dd = new BottomBarTab(mActivity, R.drawable.new_b, getString(R.string.find));
        BottomBarTab wode = new BottomBarTab(mActivity, R.drawable.mine_a, getString(R.string.mine));

        main.settabUntextColor(true);
        fenlei.settabUntextColor(true);
        guanzhu.settabUntextColor(true);
        new_dd.settabUntextColor(true);
        wode.settabUntextColor(true);

        mBottomBar.addItem(main)
                .addItem(fenlei)
                .addItem(guanzhu)
                .addItem(new_dd)
                .addItem(wode);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                LogUtils.e("onTabSelected  position===" + position + "----prePosition=" + prePosition);
                if (position == 2 || position == 3 || position == 4) {// 需要登录
                    if (!SPUtils.getLoginStatus(mActivity)) {
                        LoginWxActivity.startActivity(mActivity);
                        return;
                    }
                }
                RxBus.get().post("22", position);
                MainActivity.startMain(mActivity);
                finish();
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                LogUtil.e("-----------------------" + position);
                RxBus.get().post("22", position);
                MainActivity.startMain(mActivity);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = DensityUtils.dip2px(50);
        mBottomBar.setLayoutParams(layoutParams);
        viewGroup.addView(mBottomBar);


    }

    /**
     * It only toggles the bar stored in mBottomBar, so addBottomView or addBottomViewLL must have
     * run first.
     */
    public void addBottomView(boolean isShow) {
        mBottomBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Variant whose middle tab opens the store. The tab order is home, transaction, store, find
     * and mine, and layout needs match addBottomView.
     */
    public void addBottomViewJin() {
        ViewGroup viewGroup = findViewById(R.id.content_fl);

        // The bar is held only in this local variable, so the mBottomBar field keeps its earlier
        // value.
        BottomBar mBottomBar = new BottomBar(mActivity);

        BottomBarTab main = new BottomBarTab(mActivity, R.drawable.home_a, getString(R.string.home));
        BottomBarTab guanzhu = new BottomBarTab(mActivity, R.drawable.focus_a, getString(R.string.transaction));
        BottomBarTab jinDian = new BottomBarTab(mActivity, R.drawable.ic_jindian, getString(R.string.go_store));

        BottomBarTab new_dd = new BottomBarTab(mActivity, R.drawable.new_b, getString(R.string.find));
        BottomBarTab wode = new BottomBarTab(mActivity, R.drawable.mine_a, getString(R.string.mine));
        main.settabUntextColor(true);
        guanzhu.settabUntextColor(true);
        jinDian.settabUntextColor(true);
        new_dd.settabUntextColor(true);
        wode.settabUntextColor(true);
        mBottomBar.addItem(main)
                .addItem(guanzhu)
                .addItem(jinDian)
                .addItem(new_dd)
                .addItem(wode);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                LogUtils.e("onTabSelected  position===" + position + "----prePosition=" + prePosition);
                if (position == 2 || position == 3 || position == 4) {// 需要登录
                    if (!SPUtils.getLoginStatus(mActivity)) {
                        LoginWxActivity.startActivity(mActivity);
                        return;
                    }
                    // After the login check passes, the store tab calls the goStore hook and posts
                    // nothing.
                    if (position == 2) {
                        goStore();
                        return;
                    }
                }
                // Index 1 is sent as 2 because the transaction tab sits at index 2 in the five-tab
                // bar. For example, tapping transaction here posts 2, and any other index is sent
                // unchanged.
                RxBus.get().post("22", position == 1 ? 2 : position);
                MainActivity.startMain(mActivity);
                finish();
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting the store tab calls goStore without the login check that
                // onTabSelected applies.
                if (position == 2) {
                    goStore();
                } else {
                    RxBus.get().post("22", position == 1 ? 2 : position);
                    MainActivity.startMain(mActivity);
                }
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = DensityUtils.dip2px(50);
        mBottomBar.setLayoutParams(layoutParams);
        viewGroup.addView(mBottomBar);

        // 设置base中布局的bottom
        LinearLayout linearLayout = findViewById(R.id.addrl_ll);
        FrameLayout.LayoutParams relapa = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        relapa.bottomMargin = DensityUtils.dip2px(50);
        linearLayout.setLayoutParams(relapa);
    }

    /**
     * bottom is in dp and is converted with dip2px, as is the fixed 20dp right margin.
     */
    public void addTopView(int bottom) {
        ViewGroup viewGroup = findViewById(R.id.content_fl);
        imageView = new ImageView(mActivity);
        imageView.setImageResource(R.drawable.ic_home_top_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The image floats in the bottom-right corner of content_fl above the other children and
        // starts hidden until setTopVisibility is called.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = DensityUtils.dip2px(bottom);
        layoutParams.rightMargin = DensityUtils.dip2px(20);
        imageView.setLayoutParams(layoutParams);
        viewGroup.addView(imageView);
        imageView.setOnClickListener(v -> topOnClick());
        imageView.setVisibility(View.GONE);
    }

    /**
     * Empty hook that runs when the floating image from addTopView is clicked; subclasses override
     * it.
     */
    public void topOnClick() {

    }

    /**
     * Empty hook for the store tab of addBottomViewJin.
     */
    public void goStore() {

    }

    /**
     * Throws if addTopView has not yet created the image; the same holds for setTopGone.
     */
    public void setTopVisibility() {
        imageView.setVisibility(View.VISIBLE);
    }

    public void setTopGone() {
        imageView.setVisibility(View.GONE);
    }
}
