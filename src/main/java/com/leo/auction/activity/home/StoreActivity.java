/*
 * Shows one store's page: a collapsing header with the shop's avatar, level badge, rating, fan
 * count and warranty text, above four tabbed StoreFragment lists that all receive the same store
 * uri and name from the launching Intent. initViews reads the extras and builds the pager,
 * initListeners recolors the bars as the AppBarLayout scrolls, and initData loads the store, then
 * fills the header and asks whether the viewer already follows it. The loaded shopModel and the
 * userBean reloaded in onResume are shared by the follow, message and share actions, which all
 * require a logged-in user and return early until shopModel holds data.
 */
package com.leo.auction.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseBlnModel;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.auction.ShopModel;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.chat.utils.GoChatPagerUtils;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.event.listener.AppBarStateChangedListener;
import com.leo.auction.fragment.first.StoreFragment;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.CommonUsedData;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.view.AppBarLayoutOverScrollViewBehavior;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * 店铺详情
 */

public class StoreActivity extends BaseActivity {


    @BindView(R.id.shop_head)
    RImageView shopHead;
    @BindView(R.id.shop_level)
    RImageView shopLevel;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_focus)
    RTextView shopFocus;
    @BindView(R.id.backdrop)
    ImageView backdrop;
    @BindView(R.id.shop_letter)
    RTextView shopLetter;
    @BindView(R.id.shop_brand)
    TextView shop_brand;
    @BindView(R.id.shop_status)
    TextView shopStatus;
    @BindView(R.id.shop_wanrt)
    TextView shopWanrt;
    @BindView(R.id.shop_mark)
    TextView mShopMark;
    @BindView(R.id.shop_fan)
    TextView mShopFan;
    @BindView(R.id.slidingtab)
    SlidingTabLayout slidingtab;
    @BindView(R.id.applayout)
    AppBarLayout applayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shop_head_ll)
    RLinearLayout shopLl;
    private PagerAdapter pagerAdapter;
    /**
     * Tab labels in page order; their count sets the pager's page count, and each index is passed
     * to StoreFragment as its page position.
     */
    private String[] titles = new String[]{"全部", "捡漏", "最新发布", "即将截拍"};

    /**
     * Store identifier from the URI extra, used for the store info and follow-status requests and
     * handed to every tab fragment.
     */
    private String uri;
    /**
     * Store name from the NAME extra; it fills the title and the shop name and follows the fixed
     * prefix in the share title.
     */
    private String nikeName;
    private TitleBar titleBar;
    private TextView titileView;

    private boolean isExpanded;
    /**
     * Null until the store request answers; the click handlers and sharing return early while it
     * or its data is missing.
     */
    private ShopModel shopModel;
    /**
     * Cached common parameters; upUi fetches and caches them when absent, and getcommomModel reads
     * the seller level picture list from them.
     */
    private CommonModel commonJson;
    /**
     * Current user or null, reloaded in onResume and before sharing; compared with the shop's
     * account id to tell whether the viewer owns the store.
     */
    private UserBean userBean;

    public static final String NAME = "name";
    public static final String URI = "uri";

    /**
     * Launches this screen with the store uri and display name as extras; both are read once in
     * initViews.
     */
    public static void start(Context context, String uri, String name) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra(URI, uri);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar2(R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, so older devices keep their default
            // navigation bar.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        uri = getIntent().getStringExtra(URI);
        nikeName = getIntent().getStringExtra(NAME);
        // The title bar starts transparent with no divider line and shows the store name until the
        // app bar reports a state.
        titleBar = initTitle("");
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        titleBar.setLineSize(0);
        titileView = titleBar.getTitleView();
        titileView.setText(nikeName);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // setAdapter runs before initZoomView so pagerAdapter already exists when the
        // pull-to-refresh callback fires.
        setAdapter();
        addBottomView();
        initZoomView();
    }

    /**
     * A pull on the header calls notifyDataSetChanged, and because getItemPosition returns
     * POSITION_NONE every tab fragment is rebuilt and reloads. The cast requires the layout to
     * attach AppBarLayoutOverScrollViewBehavior to applayout; a different or missing behavior
     * throws here.
     */
    private void initZoomView() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) applayout.getLayoutParams();
        AppBarLayoutOverScrollViewBehavior behavior = (AppBarLayoutOverScrollViewBehavior) layoutParams.getBehavior();
        behavior.setOnRefreshListener(() -> {
            LogUtil.e("景来刷新了----");
            pagerAdapter.notifyDataSetChanged();
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
//监听滑动的距离
        applayout.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                // Expanded clears the title text, collapsed shows it on white, and the in-between
                // idle state shows it over transparent bars.
                if (State.EXPANDED == state) {
//展开状态 该状态下标题栏为透明色
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    slidingtab.setBackgroundColor(getResources().getColor(R.color.transparent));
                    initImmersionBar2(R.color.transparent);
                    titileView.setText("");
                } else if (State.COLLAPSED == state) {
//折叠状态 这时标题栏为白色
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    slidingtab.setBackgroundColor(getResources().getColor(R.color.white));
                    initImmersionBar2(R.color.white);
                    titileView.setText(nikeName);
                } else if (State.IDLE == state) {
//中间状态 这时标题栏色沉浸状态栏色
                    initImmersionBar2(R.color.transparent);
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    slidingtab.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titileView.setText(nikeName);
                }

                // This block runs after the state colors, so it always overrides the toolbar color
                // chosen above and also tints the title view. Up to dp_70 of scroll, white is
                // blended in with alpha offset/dp_100; if those dimens resolve to 70 and 100 px,
                // an offset of 35 gives alpha 0.35 and 70 gives 0.7, and any larger offset goes
                // straight to fully white.
                int Offset = Math.abs(i);
                if (Offset <= getResources().getDimension(R.dimen.dp_70)) {
                    float apha = (float) Offset / getResources().getDimension(R.dimen.dp_100);
                    toolbar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(mActivity, R.color.white), apha));
                    titileView.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(mActivity, R.color.white), apha));
                } else {
                    toolbar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(mActivity, R.color.white), 1));
                    titileView.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(mActivity, R.color.white), 1));
                }

            }

        });

//监听左右事件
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
                // Sharing requires a login; logged-out users are sent to LoginWxActivity instead.
                if (!SPUtils.get().isHasUserBean()) {
                    LoginWxActivity.startActivity(mActivity);
                    return;
                }
                shareDialog();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so a login completed in LoginWxActivity is picked up on return,
        // which changes the ownership checks and the share link.
        userBean = SPUtils.get().getUserBean(mActivity);

    }

    @Override
    protected void initData() {
        // Sets a shared static value before the store request; being static, it stays set after
        // this screen closes.
        Constants.Action.ACTION_ACTION = "3";
        ApiHttp.getStoreInfo(uri, new JsonCallback<ShopModel>() {
            @Override
            public void onError(Response<ShopModel> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ShopModel> response) {
                // The body is stored even when its result fails, which is why the click handlers
                // also check getData(); only a successful result with data fills the header and
                // triggers the follow check.
                shopModel = response.body();
                if (shopModel != null && shopModel.getResult().isSuccess() && shopModel.getData() != null) {
                    upUi(shopModel.getData());
                    getfoce();
                }
            }
        });

    }

    /**
     * Skips the follow-status request when the viewer owns the store, so the follow button keeps
     * its layout visibility. Otherwise a successful answer of true hides the button and false
     * shows it. If userBean is still null, the ownership check is false and the request is made.
     */
    private void getfoce() {
        if (userBean != null && userBean.getId() == shopModel.getData().getUserAccountId()) {
            return;
        }
        ApiHttp.getStoreFocus(uri, new JsonCallback<BaseBlnModel>() {
            @Override
            public void onSuccess(Response<BaseBlnModel> response) {
                BaseBlnModel baseBlnModel = response.body();
                if (baseBlnModel != null && baseBlnModel.getResult().isSuccess()) {
                    shopFocus.setVisibility(baseBlnModel.isData() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * The level badge and backdrop need the common parameters: when they are not cached, they are
     * fetched, saved as JSON and read back before getcommomModel runs, so those two images appear
     * only after that second request succeeds.
     */
    private void upUi(ShopModel.DataBean data) {
        GlideUtils.setImageUrl(shopHead, data.getHeadImg());
        commonJson = SPUtils.get().getCommomModel(mActivity);
        if (commonJson == null) {
            ApiHttp.getCommomInfo(new JsonCallback<CommonModel>() {
                @Override
                public void onSuccess(Response<CommonModel> response) {
                    CommonModel bigCommonModel = response.body();
                    if (bigCommonModel != null && bigCommonModel.getResult().isSuccess() && bigCommonModel.getData() != null) {
                        LogUtils.e("----------------获取--公共参数----数据成功---------------------");
                        // Reading back through SPUtils keeps commonJson identical to what later
                        // cache reads return.
                        SPUtils.setCommonJson(mActivity, GsonUtils.toJson(bigCommonModel));
                        commonJson = SPUtils.get().getCommomModel(mActivity);
                        getcommomModel(data);
                    }

                }
            });
        } else {
            getcommomModel(data);
        }
        // Rate is shown with two decimals, so 4.5 becomes "4.50".
        mShopMark.setText(String.format("%1$.2f", data.getRate()));
        mShopFan.setText(data.getFansNum() + "");
        shopName.setText(nikeName);
        shop_brand.setVisibility(data.isChoice() ? View.VISIBLE : View.GONE);
        // The message button is hidden when the viewer owns the store and shown otherwise,
        // including when no user is loaded.
        shopLetter.setVisibility(userBean != null && data.getUserAccountId() == userBean.getId() ? View.GONE : View.VISIBLE);
        shopWanrt.setText(data.getWarrant());
        ArrayList<String> imgStr = new ArrayList<>();
        imgStr.add(data.getHeadImg());
    }

    private void getcommomModel(ShopModel.DataBean data) {
        // Builds the badge URL from the first seller_level_pic entry: the text before
        // "seller_level_" is kept and the store level is appended, so path/seller_level_1.png with
        // level 3 yields path/seller_level_3.png. Requires commonJson and a non-empty list; an
        // entry without the marker keeps its whole text as prefix.
        String[] split = commonJson.getData().getSeller_level_pic().get(0).split("seller_level_");
        String vipUrl = split[0] + "seller_level_" + data.getLevel() + ".png";
        GlideUtils.setImageUrl(shopLevel, vipUrl);
        /*店铺背景使用店铺头像*/
        GlideUtils.setImageUrl(backdrop, data.getHeadImg());
    }

    /**
     * Wires a FragmentPagerAdapter whose page count and titles both come from titles, then
     * attaches the tab strip.
     */
    private void setAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 3 get a fragment with their own index; any other position would
                // keep this index-0 fragment.
                Fragment f = StoreFragment.newInstance(0, uri, nikeName);
                switch (position) {
                    case 0:
                        f = StoreFragment.newInstance(position, uri, nikeName);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        f = StoreFragment.newInstance(position, uri, nikeName);
                        break;
                }
                return f;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                /*每一次调用 notifyDataSetChanged 全部刷新adapter*/
                return PagerAdapter.POSITION_NONE;
            }
        };
        // A limit of 5 exceeds the three neighbors any of the four tabs can have, so every tab
        // fragment stays alive once created.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip reads its labels through getPageTitle, so it is attached only after the
        // adapter is set.
        slidingtab.setViewPager(viewpager);
    }

    @OnClick({R.id.shop_focus, R.id.shop_letter})
    public void onViewClicked(View view) {
        //判断登录状态
        if (!SPUtils.get().isHasUserBean()) {
            LoginWxActivity.startActivity(mActivity);
            return;
        }
        // Both buttons need shopModel from initData and do nothing until it is in. The login check
        // above comes first, so logged-out users only see the login screen.
        if (shopModel == null || shopModel.getData() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.shop_focus:
                setFouceClick();
                break;
            case R.id.shop_letter:
                /*进入与店主的单聊界面*/
                LogUtil.e(shopModel.getData().getUserAccountId() + "");
                // Opens a chat with the store owner using the shop's hxId, nickname, avatar and
                // its isDialogConnect flag.
                GoChatPagerUtils.instance()
                        .judgChatPager(mActivity, shopModel.getData().isDialogConnect(), shopModel.getData().getHxId() + "", shopModel.getData().getNickname(), shopModel.getData().getHeadImg());
                break;
        }
    }

    private void shareDialog() {
        if (!SPUtils.get().isHasUserBean()) {
            LoginWxActivity.startActivity(mActivity);
            return;
        }
        // userBean is reloaded so the share link carries the current user id. Nothing is shared
        // until shopModel is loaded.
        userBean = SPUtils.get().getUserBean(mActivity);
        //h5网址
        if (shopModel == null || shopModel.getData() == null) {
            return;
        }
        String webUri = Constants.WebApi.SHARE_SHOP_URL + shopModel.getData().getShopUri() + "&tpm_shareAgentId=" + userBean.getUserId();
        int Module = 29;
        //随机选取一条分享文案
        ArrayList<String> sharShopTitlelList = CommonUsedData.getInstance().getShareShopTitlelList();
        Random ra = new Random();
        // nextInt returns an index from 0 to size-1 and throws on an empty list, so the share copy
        // list must hold at least one entry.
        int anInt = ra.nextInt(sharShopTitlelList.size());
        String content = sharShopTitlelList.get(anInt);
        // The share title is the store name after a fixed bracketed prefix, and the shop avatar is
        // the share image.
        SharedModel sharedBean =
                new SharedModel(Module, "【锤定】" + nikeName, content, shopModel.getData().getHeadImg(), webUri);
        ShareDialog shareDialog = new ShareDialog(mActivity, sharedBean);
        new XPopup.Builder(mActivity).asCustom(shareDialog).show();
        // The item callback has an empty body, so picking an item does nothing here beyond what
        // ShareDialog itself does.
        shareDialog.ItemClickInterface(() -> {
        });
    }

    private void onClickFocus(String sellerId) {
        ApiHttp.getStoreFocus(sellerId, new JsonCallback<BaseBlnModel>() {
            @Override
            public void onSuccess(Response<BaseBlnModel> response) {
                BaseBlnModel baseBlnModel = response.body();
                if (baseBlnModel != null && baseBlnModel.getResult().isSuccess()) {
                    shopFocus.setVisibility(baseBlnModel.isData() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Posts a follow for the owner's account id with flag "1"; success hides the button, a failed
     * result shows the server message, and a missing body is ignored. Callers must have checked
     * shopModel and its data first.
     */
    private void setFouceClick() {
        ApiHttp.httpPostFocus(shopModel.getData().getUserAccountId() + "", "1", new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel baseModel = response.body();
                if (baseModel != null && baseModel.getResult().isSuccess()) {
                    shopFocus.setVisibility(View.GONE);
                } else if (baseModel != null) {
                    showToast(baseModel.getResult().getMessage());
                }

            }
        });
    }

    /**
     * 根据fraction值来计算当前的颜色.
     */
    public int changeAlpha(int color, float fraction) {
        /*根据透明度来动态改变颜色值，以增加动效*/
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only alpha is scaled and the product truncates toward zero, so an opaque color with
        // fraction 0.5 gets alpha 127 while red, green and blue stay unchanged.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


}
