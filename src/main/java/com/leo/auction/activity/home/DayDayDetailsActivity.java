/*
 * Shows one daily-auction item, named by the code passed in its Intent, and lets the user bid,
 * share to earn more bid chances, or pay after winning. initData loads the item into
 * dayDetailsBean and status, and initUI and setBidList draw the header, the image list and the
 * top-three bid rows. While status is 1, the countdown runs, and getDayBidNum fetches the user's
 * remaining chances. The countdown's 10-second interval polls getBidList, and its end reloads
 * everything through onRefresh. Bids go through goClickOnBid, whose reply triggers either a fresh
 * chance count and ranking or a full reload.
 */
package com.leo.auction.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.activity.mine.order.OrderPayActivity;
import com.leo.auction.adapter.myadapter.BigImgAdapter;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.home.DayBidBean;
import com.leo.auction.bean.main.home.DayBidListModel;
import com.leo.auction.bean.main.home.DayBidModel;
import com.leo.auction.bean.main.home.DayBidNumModel;
import com.leo.auction.bean.main.home.ShareDayDay;
import com.leo.auction.bean.mine.code.EnsureServerModel;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.dialog.day.DayBidDialog;
import com.leo.auction.dialog.day.DayBidRecordDialog;
import com.leo.auction.dialog.day.DayPassDialog;
import com.leo.auction.dialog.day.DayRecordDialog;
import com.leo.auction.dialog.day.DayWinDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.countDownTime.ZkCountdownView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills the BaseActivity hooks for layout, views, listeners and data, and keeps all auction state
 * in fields shared by the network callbacks below.
 */
public class DayDayDetailsActivity extends BaseActivity {

    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;//空视图
    @BindView(R.id.content_fl)
    FrameLayout contentFl;//正常内容部分
    /**
     * Built over mList, so image updates must change mList in place and then notify this adapter.
     */
    private BigImgAdapter mAdapter;
    private ImageView headIv;
    private TextView headNike;
    private TextView marketTv;
    private TextView topPriceTv;
    private TextView topPriceTvguze;
    private TextView startPriceTv;
    private TextView markupPriceTv;
    private TextView totleTimeTv;
    private ImageView item_head_one;
    private ImageView item_head_two;
    private ImageView item_head_third;
    private TextView item_name_one;
    private TextView item_name_two;
    private TextView item_name_third;
    private TextView item_money_one;
    private TextView item_money_two;
    private TextView item_money_third;
    private TextView item_status_one;
    private TextView item_status_two;
    private TextView item_status_third;
    private RelativeLayout item_rl_one;
    private RelativeLayout item_rl_two;
    private RelativeLayout item_rl_third;
    private MarqueeView scrollTextView;
    private ZkCountdownView countdownView;
    @BindView(R.id.day_bid_num)
    TextView dayBidNumTv;
    @BindView(R.id.btn_tv_1)
    TextView dayBidbtntv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Stays null until the first successful details reply; isOthersProduct, getBidList,
     * showPassBidDialog and the click handlers read it and assume that reply has arrived.
     */
    private DayBidModel.DataBean dayDetailsBean;
    //编号
    private String instanceCode;
    /**
     * Intent extra key written by start and read in initViews.
     */
    public static String CODE = "code";
    /**
     * Image URLs of the item; the adapter holds this same list object, so it is cleared and
     * refilled rather than replaced.
     */
    List<String> mList = new ArrayList<>();
    /**
     * Last ranking drawn into the three rows, with index 0 the leading bid; getBidList compares
     * new replies against it to skip redrawing when nothing changed.
     */
    List<DayBidBean> mBidLists = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Lines cycled by the marquee under the leading bid row.
     */
    private String[] textSwis = new String[]{"若无人出更高价，ta将拍得拍品", "竞拍结束后，支付出价机会金额退回"};
    @BindView(R.id.mtoor)
    TitleBar mtoor;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_ll)
    LinearLayout btnLl;
    @BindView(R.id.day_guijill)
    LinearLayout dayGuijill;
    @BindView(R.id.titile_guize)
    TextView titileGuize;
    @BindView(R.id.titile_jilu)
    TextView titileJilu;
    @BindView(R.id.btnJilu)
    ImageView btnJilu;
    @BindView(R.id.btn_guize)
    ImageView btnGuize;
    private DayPassDialog passDialog;
    private NestedScrollView scrollView;
    /**
     * False until the countdown first ends; the end listener skips its refresh on that first end
     * and sets this to true.
     */
    private boolean iscountDown;
    //剩余出价次数
    private int bidNum;
    /**
     * Set after a bid succeeds and cleared once the outbid dialog is shown, so that dialog appears
     * at most once per bid.
     */
    private boolean isBid;
    /**
     * Latest chance reply; its isBid flag decides both the free-chance prompt and whether the
     * outbid dialog may show.
     */
    private DayBidNumModel.DataBean bidNumDataBean;
    /**
     * Share reward text; while null, the no-chances dialog falls back to a built-in line.
     */
    private ShareDayDay.DataBean shareData;
    private UserBean userBean;

    /**
     * Auction state from the details reply: 1 keeps bidding open, 8 runs the winner branch, and
     * any other value closes bidding without a winner branch.
     */
    private int status;
    /**
     * Keeps the post-bid encouragement dialog to one showing per activity instance.
     */
    private boolean isShowRepetition;
    @BindView(R.id.btn_goon_bid)
    LinearLayout btnGoOnBid;

    /**
     * Running sum of RecyclerView scroll deltas, used as its scroll offset for the toolbar switch.
     */
    int totalDy = 0;

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_details;
    }

    /**
     * Example: start(ctx, "A1") opens this screen, and initViews reads "A1" back into
     * instanceCode.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, DayDayDetailsActivity.class);
        intent.putExtra(CODE, code);
        context.startActivity(intent);
    }


    /**
     * userBean may be null for a signed-out user; the winner checks and getDayBidNum test for that
     * before comparing ids.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        LogUtil.e("instanceCode==" + instanceCode);
        initTitle(getString(R.string.auction_details));
        initImmersionBar2(R.color.transparent);

        userBean = SPUtils.get().getUserBean(mActivity);
        instanceCode = getIntent().getStringExtra(CODE);
        mtoor.setBackgroundResource(R.color.transparent);
        mtoor.setLeftIcon(R.drawable.ic_back_left);
        mtoor.setTitleColor(getResources().getColor(R.color.white));
        mtoor.setLineSize(0);
        mtoor.setLineColor(getResources().getColor(R.color.transparent));
        mtoor.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Leaving with unused chances shows a reminder dialog instead of closing, but only
                // when status is neither 8 nor 1; clickType -1 means its button has no extra
                // action.
                if (bidNum != 0 && status != 8 && status != 1) {
                    showToastBidDialog(true, "您的超低价竞拍权益还未使用！", "0元起拍，最低一折", "去竞拍", -1);
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        initHeadView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter draws each image URL in mList with the big-image item layout.
        mAdapter = new BigImgAdapter(mActivity, R.layout.item_day_big_img, mList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 头部
     */
    private void initHeadView() {
        scrollView = findViewById(R.id.scroll);
        headIv = findViewById(R.id.head_img);
        headNike = findViewById(R.id.head_nike);
        marketTv = findViewById(R.id.head_day_market_price);
        topPriceTv = findViewById(R.id.head_day_top_price);
        topPriceTvguze = findViewById(R.id.head_day_top_price_guize);
        startPriceTv = findViewById(R.id.head_day_start_price);
        markupPriceTv = findViewById(R.id.head_day_markup_price);
        totleTimeTv = findViewById(R.id.head_day_bid_totle);
        scrollTextView = findViewById(R.id.marqueeView);
        countdownView = findViewById(R.id.countdown);

        item_rl_one = findViewById(R.id.item_rl_one);
        item_head_one = findViewById(R.id.item_head_one);
        item_name_one = findViewById(R.id.item_name_one);
        item_money_one = findViewById(R.id.item_money_one);
        item_status_one = findViewById(R.id.item_status_one);

        item_rl_two = findViewById(R.id.item_rl_two);
        item_head_two = findViewById(R.id.item_head_two);
        item_name_two = findViewById(R.id.item_name_two);
        item_money_two = findViewById(R.id.item_money_two);
        item_status_two = findViewById(R.id.item_status_two);

        item_rl_third = findViewById(R.id.item_rl_third);
        item_head_third = findViewById(R.id.item_head_third);
        item_name_third = findViewById(R.id.item_name_third);
        item_money_third = findViewById(R.id.item_money_third);
        item_status_third = findViewById(R.id.item_status_third);

        // Starts the marquee over the two fixed hint lines.
        scrollTextView.startWithList(Arrays.asList(textSwis));

        // Opens the bid history popup for this instance.
        findViewById(R.id.btn_record).setOnClickListener(v -> {
            DayBidRecordDialog dayBidRecordDialog = new DayBidRecordDialog(mActivity, true, instanceCode);
            new XPopup.Builder(mActivity).asCustom(dayBidRecordDialog).show();
        });

        // Starts a 1 ms countdown before any details arrive; if that run ends first, iscountDown
        // is still false and no reload happens.
        countdownView.start(1);
        //倒计时结束
        countdownView.setOnCountdownEndListener(cv -> {
            LogUtils.e("----------------倒计时结束-------------");
            if (iscountDown) {
                onRefresh();
            }
            iscountDown = true;
        });
        // Polls the bid ranking every 10000 ms while the countdown runs, so other users' bids show
        // up without a manual refresh.
        countdownView.setOnCountdownIntervalListener(10000, (cv, remainTime) -> {
            LogUtil.e("10秒后进来了");
            getBidList();
        });
    }

    @Override
    protected void initListeners() {
        // The 3000 ms delay closes the pull header even if no reply comes; initData closes it
        // sooner when its reply succeeds.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(3000);
            onRefresh();
        });
        //不允许加载更多
        mRefreshLayout.setEnableLoadMore(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Above 0 and below 65 dp nothing changes, so the toolbar keeps its last look; for
                // example, at 30 dp a red toolbar stays red until the offset drops to 0.
                totalDy += dy;
                if (totalDy <= 0) {
                    btnLl.setVisibility(View.GONE);
                    btnGuize.setVisibility(View.VISIBLE);
                    btnJilu.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (totalDy >= DensityUtils.dip2px(65)) {
                    btnLl.setVisibility(View.VISIBLE);
                    btnGuize.setVisibility(View.GONE);
                    btnJilu.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.font_red));
                }
            }
        });

        // Same toggle as the RecyclerView listener, but driven by the NestedScrollView's absolute
        // scrollY: 0 shows the floating rule and record icons on a transparent bar, and 65 dp or
        // more shows the title buttons on red.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {
                    btnLl.setVisibility(View.GONE);
                    btnGuize.setVisibility(View.VISIBLE);
                    btnJilu.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (scrollY >= DensityUtils.dip2px(65)) {
                    btnLl.setVisibility(View.VISIBLE);
                    btnGuize.setVisibility(View.GONE);
                    btnJilu.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.font_red));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Full reload path: onRefresh, goClickOnBid, getBidList and the countdown end all come
        // back here.
        ApiHttp.getDayDayDetails(instanceCode, new JsonCallback<DayBidModel>() {
            @Override
            public void onSuccess(Response<DayBidModel> response) {
                LogUtils.e("获取详情---------------------------------------------------");
                DayBidModel model = response.body();

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // A failed or empty reply leaves the current screen and fields unchanged.
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {

                    // Images are replaced, so no reload path adds them twice.
                    if (model.getData().getImages() != null) {
                        mList.clear();
                        mList.addAll(model.getData().getImages());
                    }
                    dayDetailsBean = model.getData();
                    // status must be set before initUI, because setBidList picks the first row's
                    // label from it.
                    status = dayDetailsBean.getStatus();
                    initUI(dayDetailsBean);
                    // With status 8, the countdown stops, and the winner's account id is compared
                    // with the signed-in user's id to choose the pay flow or the "won by someone
                    // else" dialog.
                    if (status == 8) {
                        countdownView.finishTimer();
                        if (dayDetailsBean.getWinner() != null && userBean != null
                                && dayDetailsBean.getWinner().getUserAccountId() == userBean.getId()) {
                            payOrderShow();
                        } else {
                            dayBidNumTv.setVisibility(View.GONE);
                            dayBidbtntv.setText("继续竞拍其他商品");
                            if (dayDetailsBean.getWinner() != null) {
                                showWinOther();
                            } else {
                                showToast("获取不到中拍者信息");
                            }
                        }
                    } else {
                        if (status == 1) {
                            LogUtils.e("获取详情-------------------继续竞拍--------------------------------");
                            dayBidNumTv.setVisibility(View.VISIBLE);
                            dayBidbtntv.setText("点击出价");
                            // The server gives the remaining seconds, so it is scaled to
                            // milliseconds; for example, 25 becomes 25000.
                            countdownView.start(dayDetailsBean.getCountdownIng() * 1000);
                            //查询出价次数
                            getDayBidNum();

                        } else {
                            // Any other status stops the timer and turns the button into a way
                            // back to other items.
                            countdownView.finishTimer();
                            dayBidNumTv.setVisibility(View.GONE);
                            dayBidbtntv.setText("继续竞拍其他商品");
                        }
                    }
                }
            }
        });
        // Runs next to the details request and does not depend on its result.
        getShareData();
    }

    /**
     * Fetches the chances left and updates the counter text; when the user is not the seller and
     * has not bid yet, it offers the free first bid (clickType 0).
     */
    final void getDayBidNum() {
        ApiHttp.getDayBidNum(instanceCode, new JsonCallback<DayBidNumModel>() {
            @Override
            public void onSuccess(Response<DayBidNumModel> response) {
                DayBidNumModel model = response.body();

                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    bidNumDataBean = model.getData();
                    LogUtils.e("---------获取出价次数----------------------");
                    bidNum = bidNumDataBean.getChanceNum();
                    dayBidNumTv.setText("还可出价" + bidNum + "次");
                    // With no chances, the button text changes, and onViewClicked then routes a
                    // tap to the share dialog.
                    if (bidNum == 0) {
                        dayBidbtntv.setText("获得出价机会");
                        dayBidbtntv.setVisibility(View.VISIBLE);
                    }

                    // A signed-out user gets no free-bid prompt.
                    if (userBean == null) {
                        return;
                    }
                    if (dayDetailsBean.getUserAccountId() != userBean.getId() && bidNumDataBean.isBid() == false) {
                        showToastBidDialog(false, "恭喜您可0元起拍拿拍品", "送您一次出价机会", "点击出价", 0);
                    }
                }
            }
        });
    }

    /**
     * Places one bid; the reply either forces a full reload or, on success, refetches the chance
     * count and ranking.
     */
    private void goClickOnBid() {
        ApiHttp.goOnBid(instanceCode, new JsonCallback<EnsureServerModel>() {
            @Override
            public void onSuccess(Response<EnsureServerModel> response) {
                EnsureServerModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    LogUtils.e("-----------------点击出价请求接口---------------");
                    // Business code "108" on the data is handled by a full reload, so the status-8
                    // branch of initData can take over.
                    if (model.getData() != null && model.getData().getBssCode().equals("108")) {
                        LogUtils.e("-----------------点击出价请求接口----中拍108-----------");
                        initData();
                    } else {
                        // Result code "106" also reloads the whole screen instead of treating the
                        // bid as placed.
                        if (model.getResult().getCode().equals("106")) {
                            //重新刷新数据
                            initData();
                        } else {
                            if (!isShowRepetition) {
                                isShowRepetition = true;
                                showToastBidDialog(false, "再出价一次,拍中概率提高5倍", "出价成功", "返回拍品", -1);
                            }
                            // Marks that this user has bid, so the next ranking reply can raise
                            // the outbid dialog.
                            isBid = true;
                            getDayBidNum();
                            getBidList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the current ranking; an empty or failed reply is ignored, so the rows keep their
     * last content.
     */
    private void getBidList() {
        ApiHttp.getDayBidList(instanceCode, new JsonCallback<DayBidListModel>() {
            @Override
            public void onSuccess(Response<DayBidListModel> response) {
                DayBidListModel model = response.body();
                if (model != null && model.getResult().isSuccess() && model.getData() != null && model.getData().size() != 0) {
                    List<DayBidBean> currentBidBeans = model.getData();
                    LogUtils.e("------------得-到-出-价-列-表-----------");

                    //如果价格等于顶价， 重置
                    if (dayDetailsBean.getTopPrice() != null && currentBidBeans.get(0).getBidPrice() == Float.valueOf(dayDetailsBean.getTopPrice())) {
                        LogUtils.e("---价格和顶价相等---");
                        //重新刷新数据
                        initData();
                        return;
                    }

                    // Runs before mBidLists is replaced, so its size check still sees the
                    // previously drawn ranking.
                    showPassBidDialog(currentBidBeans);
                    if (mBidLists.size() > 0) {
                        // The same leading price as the drawn ranking means no new bid, so the
                        // rows and their animations are not replayed.
                        if (currentBidBeans.get(0).getBidPrice() == mBidLists.get(0).getBidPrice()) {
                            return;
                        }
                    }
                    //先移除，再添加
                    mBidLists.clear();
                    mBidLists.addAll(currentBidBeans);
                    setBidList(currentBidBeans);

                }
            }
        });
    }


    /**
     * Rule and record buttons open the same record dialog with a different first flag; the bid
     * button's action depends on status, bidNum and who owns the item.
     */
    @OnClick({R.id.btn_guize, R.id.btn_goon_bid, R.id.titile_jilu, R.id.titile_guize, R.id.btnJilu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titile_guize:
            case R.id.btn_guize:
                DayRecordDialog dayRecordDialog2 = new DayRecordDialog(mActivity, false, 2);
                new XPopup.Builder(mActivity).asCustom(dayRecordDialog2).show();
                break;
            case R.id.btn_goon_bid:
                // After the auction ends, anyone but the winner just leaves the screen, and the
                // winner opens the payment screen for the order code in the details.
                if (status == 8) {
                    //如果不是我，是其他人中拍
                    if (dayDetailsBean.getWinner() == null || userBean == null
                            || dayDetailsBean.getWinner().getUserAccountId() != (userBean.getId())) {
                        finish();
                    } else {//订单详情
                        OrderPayActivity.start(mActivity, dayDetailsBean.getOrder().getOrderCode());
                    }
                } else {
                    if (status == 1) {
                        // With no chances left, the dialog offers a share (clickType 1) to earn
                        // one more.
                        if (bidNum == 0) {
                            showToastBidDialog(false, "再出价一次，拍中概率提高5倍",
                                    shareData == null ? "分享给好友增加1次" : shareData.getBody(), "立即分享", 1);
                        } else {
                            // A tap on one's own item does nothing; otherwise it places the bid
                            // and restarts the countdown from the item's full duration.
                            if (isOthersProduct()) {
                                goClickOnBid();
                                setTimeRefersh();
                            }
                        }
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.titile_jilu:
            case R.id.btnJilu:
                DayRecordDialog dayRecordDialog = new DayRecordDialog(mActivity, true, 2);
                new XPopup.Builder(mActivity).asCustom(dayRecordDialog).show();
                break;

        }
    }

    /**
     * The true flag asks only for the share reward text; shareDialog passes false after the user
     * shares.
     */
    private void getShareData() {
        ApiHttp.shareDayDay(true, new JsonCallback<ShareDayDay>() {
            @Override
            public void onSuccess(Response<ShareDayDay> response) {
                ShareDayDay model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    shareData = model.getData();
                }
            }
        });
    }

    /**
     * Fills the header texts and replaces mBidLists with the bid list from the details, then
     * redraws the image list and the ranking rows.
     */
    private void initUI(DayBidModel.DataBean dayDetailsBean) {
        GlideUtils.setRoundImageUrl(headIv, dayDetailsBean.getFirstPic());
        headNike.setText(dayDetailsBean.getTitle());
        marketTv.setText("市场价：" + dayDetailsBean.getMarketPrice());
        topPriceTv.setText("封顶价：" + dayDetailsBean.getTopPrice());
        startPriceTv.setText("起拍价：" + dayDetailsBean.getStartPrice());
        totleTimeTv.setText("竞拍倒计时：" + dayDetailsBean.getCountdown() + "s");
        markupPriceTv.setText("加价幅度：￥" + dayDetailsBean.getMarkupRange());
        topPriceTvguze.setText("封顶价：￥" + dayDetailsBean.getTopPrice());
        if (mBidLists.size() != 0) {
            mBidLists.clear();
        }
        mBidLists.addAll(dayDetailsBean.getBidList());
        mAdapter.notifyDataSetChanged();
        setBidList(mBidLists);

    }

    /**
     * Fetches the details again only to restart the countdown from the full countdown value; for
     * example, a countdown of 30 becomes 30000 ms.
     */
    private void setTimeRefersh() {
        ApiHttp.getDayDayDetails(instanceCode, new JsonCallback<DayBidModel>() {
            @Override
            public void onSuccess(Response<DayBidModel> response) {
                DayBidModel model = response.body();
                if (model.getResult().isSuccess()) {
                    countdownView.start(model.getData().getCountdown() * 1000);
                }
            }
        });
    }

    /**
     * Shown to the winner: it hides the chance counter and offers payment through clickType 2.
     */
    private void payOrderShow() {
        dayBidNumTv.setVisibility(View.GONE);
        dayBidbtntv.setText("点击付款");
        showToastBidDialog(false, "恭喜您中拍啦！", "点击立即付款进行付款", "立即付款", 2);
    }

    /**
     * Sends a signed-out user to login; otherwise it builds the share link from the prefix,
     * instanceCode and the user's id, and opens the share sheet.
     */
    private void shareDialog() {
        if (!SPUtils.get().isHasUserBean()) {
            LoginWxActivity.startActivity(mActivity);
            return;
        }
        userBean = SPUtils.get().getUserBean(mActivity);
        String leiXing = Constants.WebApi.DADAYSHARE;//分享链接前缀
        String path = leiXing + instanceCode + "&tpm_shareAgentId=" + userBean.getUserId();
        int type = 29;
        SharedModel sharedModel = new SharedModel(type, dayDetailsBean.getTitle(), dayDetailsBean.getTitle(), dayDetailsBean.getFirstPic(), path);
        ShareDialog shareDialog = new ShareDialog(mActivity, sharedModel);
        new XPopup.Builder(mActivity).asCustom(shareDialog).show();
        // After a share item is tapped, the share is reported; on success the chance count is
        // refetched, which can turn the button back into "点击出价", and on failure the server message
        // is shown.
        shareDialog.ItemClickInterface(() -> {
            ApiHttp.shareDayDay(false, new JsonCallback<ShareDayDay>() {
                @Override
                public void onSuccess(Response<ShareDayDay> response) {
                    ShareDayDay model = response.body();
                    if (model != null && model.getResult().isSuccess()) {
                        //重新获取次数
                        getDayBidNum();
                    } else if (model != null) {
                        showToast(model.getResult().getMessage());
                    }
                }
            });
            // Refreshes the reward text for the next no-chances dialog.
            getShareData();
        });
    }



    /**
     * Empties the image and bid lists before reloading, so the next reply fills them fresh.
     */
    private void onRefresh() {
        if (!mList.isEmpty()) {
            mList.clear();
        }

        if (!mBidLists.isEmpty()) {
            mBidLists.clear();
        }
        pageNum = 1;
        initData();
    }

    /**
     * One dialog helper for all prompts; its button acts by clickType: 0 places a bid when the
     * item isn't the user's, 1 opens sharing, 2 opens payment, and any other value (such as -1)
     * adds no action.
     */
    private void showToastBidDialog(boolean isTwo, String titile, String content, String btnContent, int clickType) {
        DayBidDialog bidDialog = new DayBidDialog(mActivity, isTwo, titile, content, btnContent);
        new XPopup.Builder(mActivity).asCustom(bidDialog).show();
        bidDialog.setItemClickInterface(() -> {
            //先判断是不是我自己的商品，如果是我自己商品，则不需要点击出价
            if (clickType == 0) {
                if (isOthersProduct()) {
                    goClickOnBid();
                    setTimeRefersh();
                }
            } else if (clickType == 1) {
                shareDialog();
            } else if (clickType == 2) {
                OrderPayActivity.start(mActivity, dayDetailsBean.getOrder().getOrderCode());
            }
        });
    }

    /**
     * True when the item's account id differs from the signed-in user's id; it reads userBean and
     * dayDetailsBean without null checks.
     */
    private boolean isOthersProduct() {
        if (dayDetailsBean.getUserAccountId() != userBean.getId()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the outbid dialog only if this user has bid, more than one bid was drawn before, the
     * item isn't theirs, the chance reply says they bid, and the new leader is someone else.
     */
    private void showPassBidDialog(List<DayBidBean> currentBidBeans) {
        //自己已出过价、不是自己的商品且顶部一位不是本人时，弹出被超越提示
        if (isBid && mBidLists.size() > 1) {
            //不是本人的商品
            if (dayDetailsBean.getUserAccountId() != userBean.getId()) {
                //bidNumBean不等于空
                if (bidNumDataBean != null && bidNumDataBean.isBid()) {
                    //顶部一位不是本人
                    if (currentBidBeans.get(0).getUserAccountId() != userBean.getId()) {
                        isBid = false;
                        // One dialog instance is reused, so repeated outbids don't stack popups.
                        if (passDialog == null) {
                            passDialog = new DayPassDialog(mActivity, currentBidBeans);
                        }
                        if (!passDialog.isShow()) {
                            new XPopup.Builder(mActivity).asCustom(passDialog).show();
                        }
                    }
                }

            }
        }
        //刷新数据
        if (passDialog != null) {
            // An open outbid dialog is refreshed with each new ranking even when the show
            // conditions above fail.
            if (passDialog.isShow()) {
                passDialog.onRefresh(currentBidBeans);
            }
        }
    }

    /**
     * Shown when the auction ended with a winner other than the signed-in user.
     */
    private void showWinOther() {
        DayWinDialog winDialog = new DayWinDialog(mActivity, dayDetailsBean);
        new XPopup.Builder(mActivity).asCustom(winDialog).show();
    }

    /**
     * 出价结果动画
     */
    private long annimotonTime = 1000;

    /**
     * Draws up to three bids into the fixed rows, with only the first marked as leading; rows
     * beyond the list length keep their old content, and four or more bids match no case, so
     * nothing is drawn.
     */
    private void setBidList(List<DayBidBean> mBids) {
        int mBidSize = mBids.size();
        if (mBidSize == 0) {
            return;
        }
        switch (mBidSize) {
            case 1:
                DayBidBean mDayBidOne = mBids.get(0);
                item_name_one.setText(mDayBidOne.getNickname());
                item_money_one.setText("￥" + mDayBidOne.getBidPrice());
                GlideUtils.setRoundImageUrl(item_head_one, mDayBidOne.getHeadImg());
                // The first row reads "即将拍得" only while status is 1; any other status shows
                // "成功拍的".
                item_status_one.setText(status != 1 ? "成功拍的" : "即将拍得");

                android.view.animation.Animation itemOneAnimation = AnimationUtils.loadAnimation(this, R.anim.item_nanima);
                itemOneAnimation.setDuration(annimotonTime);
                item_rl_one.startAnimation(itemOneAnimation);
                break;
            case 2:
                DayBidBean mDayBidOnes = mBids.get(0);
                item_name_one.setText(mDayBidOnes.getNickname());
                item_money_one.setText("￥" + mDayBidOnes.getBidPrice());
                GlideUtils.setRoundImageUrl(item_head_one, mDayBidOnes.getHeadImg());
                item_status_one.setText(status != 1 ? "成功拍的" : "即将拍得");

                DayBidBean mDayBidTwo = mBids.get(1);
                item_name_two.setText(mDayBidTwo.getNickname());
                item_money_two.setText("￥" + mDayBidTwo.getBidPrice());
                GlideUtils.setRoundImageUrl(item_head_two, mDayBidTwo.getHeadImg());
                item_status_two.setText("出局");

                android.view.animation.Animation itemTwoAnimation = AnimationUtils.loadAnimation(this, R.anim.item_nanima);
                itemTwoAnimation.setDuration(annimotonTime);
                // Both filled rows replay the same entry animation, each with its own Animation
                // object.
                item_rl_one.startAnimation(itemTwoAnimation);


                android.view.animation.Animation itemTwoAnimations = AnimationUtils.loadAnimation(this, R.anim.item_nanima);
                itemTwoAnimations.setDuration(annimotonTime);
                item_rl_two.startAnimation(itemTwoAnimations);
                break;
            case 3:
                DayBidBean mDayBidOne2 = mBids.get(0);
                item_name_one.setText(mDayBidOne2.getNickname());
                item_money_one.setText("￥" + mDayBidOne2.getBidPrice());
                GlideUtils.setRoundImageUrl(item_head_one, mDayBidOne2.getHeadImg());
                item_status_one.setText(status != 1 ? "成功拍的" : "即将拍得");

                DayBidBean mDayBidTwo2 = mBids.get(1);
                item_name_two.setText(mDayBidTwo2.getNickname());
                item_money_two.setText("￥" + mDayBidTwo2.getBidPrice());
                GlideUtils.setRoundImageUrl(item_head_two, mDayBidTwo2.getHeadImg());
                item_status_two.setText("出局");

                DayBidBean mDayBidThird = mBids.get(2);
                item_name_third.setText(mDayBidThird.getNickname());
                item_money_third.setText("￥" + mDayBidThird.getBidPrice());
                GlideUtils.setRoundImageUrl(item_head_third, mDayBidThird.getHeadImg());
                item_status_third.setText("出局");
                android.view.animation.Animation itemTwoAnimations2 = AnimationUtils.loadAnimation(this, R.anim.item_nanima);
                itemTwoAnimations2.setDuration(annimotonTime);
                // Each of the three rows gets its own loaded animation with the shared duration.
                item_rl_one.startAnimation(itemTwoAnimations2);

                android.view.animation.Animation itemTwoAnimations6 = AnimationUtils.loadAnimation(this, R.anim.item_nanima);
                itemTwoAnimations6.setDuration(annimotonTime);
                item_rl_two.startAnimation(itemTwoAnimations6);

                android.view.animation.Animation itemTwoAnimations8 = AnimationUtils.loadAnimation(this, R.anim.item_nanima);
                itemTwoAnimations8.setDuration(annimotonTime);
                item_rl_third.startAnimation(itemTwoAnimations8);
                break;
        }
    }
}
