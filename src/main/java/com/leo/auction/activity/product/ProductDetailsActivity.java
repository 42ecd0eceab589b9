/*
 * Shows one auction product with its seller, bid history and countdown, and lets the user bid, pay
 * a deposit, follow, collect, chat, share and take the product down. The product code from the
 * launching intent drives initData. Its response is stored in mGoodsDetailModel and
 * mGoodsDetailModelData before upUIdata fills the views and starts the image grid, the first bid
 * page and the timer; the store listing and follow state load after that. The bid list, page
 * counter and product data are shared by the click handlers, the bid flow and the countdown, and a
 * finished countdown reloads everything through initData. Sharing saves the images to the gallery,
 * then optionally downloads the video through Aria, whose completion comes back through the
 * listener proxy.
 */
package com.leo.auction.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.ImageUtils;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.huantansheng.widget.PicDownLoadUtils;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.activity.login.LoginWxActivity;
import com.leo.auction.activity.mine.order.OrderPayActivity;
import com.leo.auction.adapter.baseQuickAdapter.PicGridNineAdapter;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseBlnModel;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.auction.BidBean;
import com.leo.auction.bean.main.auction.BidListModel;
import com.leo.auction.bean.main.auction.BidRespose;
import com.leo.auction.bean.main.auction.ProductModel;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.bean.mine.publish.PicGridNineModel;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.chat.model.IMProductModel;
import com.leo.auction.chat.utils.GoChatPagerUtils;
import com.leo.auction.dialog.BidDialog;
import com.leo.auction.dialog.DepositDialog;
import com.leo.auction.dialog.PayTypeDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.dialog.ShareQcodeDialog;
import com.leo.auction.dialog.ShareTextDialog;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.http.UserActionUtils;
import com.leo.auction.utils.CommonUsedData;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.RxClipboardTool;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.StretchUtil;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.utils.umutil.UmShare;
import com.leo.auction.view.countDownTime.CountdownView;
import com.leo.auction.web.AgentWebActivity;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ProductDetailsActivity extends BaseActivity implements PicGridNineAdapter.IGridNine {
    /**
     * Also serves as the intent-extra key: start stores the product code under it and initViews
     * reads it back.
     */
    public static final String TAG = " SuperAuction";
    @BindView(R.id.detail_nine)
    RecyclerView mRecyclerViewImg;
    @BindView(R.id.de_store_balance)
    TextView deStoreBalance;
    @BindView(R.id.de_store_brand)
    TextView deStoreBrand;
    @BindView(R.id.de_store_bail)
    TextView deStoreBail;
    @BindView(R.id.de_store_jia)
    TextView deStoreJia;
    @BindView(R.id.de_store_realname)
    TextView deStoreRealname;
    @BindView(R.id.de_store_baoyou)
    TextView deStoreBaoyou;
    @BindView(R.id.detail_up_range)
    TextView deStoreUpRang;
    @BindView(R.id.detail_up_price)
    TextView deUpPrice;
    @BindView(R.id.detail_head)
    RImageView detailHead;
    @BindView(R.id.detail_name)
    TextView detailName;
    @BindView(R.id.detail_mark)
    TextView detailMark;
    @BindView(R.id.detail_fan)
    TextView detailFan;
    @BindView(R.id.detail_collect)
    ImageView detailCollect;
    @BindView(R.id.detail_level)
    RImageView detailLevel;
    @BindView(R.id.detail_tv_util)
    TextView detail_tv_util;
    @BindView(R.id.detail_attri)
    TextView detailAttri;
    @BindView(R.id.detail_attributes)
    RecyclerView detailAttributes;
    @BindView(R.id.detail_range)
    TextView detailRange;
    @BindView(R.id.detail_tui)
    RTextView detailTui;
    @BindView(R.id.detail_you)
    RTextView detailYou;
    @BindView(R.id.detail_fu)
    RTextView detailFu;
    @BindView(R.id.detail_collect_ll)
    LinearLayout detailCollectLl;
    @BindView(R.id.detail_focus)
    RTextView detailFocus;
    @BindView(R.id.de_store_name)
    TextView deStoreName;
    @BindView(R.id.de_store_status)
    RTextView deStoreStatus;
    @BindView(R.id.de_store_score)
    TextView deStoreScore;
    @BindView(R.id.de_store_fans)
    TextView deStoreFans;
    @BindView(R.id.de_store_signtrue)
    TextView deStoreSign;
    @BindView(R.id.store_iv)
    RImageView deStoreIv;
    @BindView(R.id.de_store_head)
    RImageView deStoreHead;
    @BindView(R.id.zuji)
    TextView zuji;
    @BindView(R.id.detail_more)
    TextView detailMore;
    @BindView(R.id.moer_auction)
    TextView moerAuction;
    @BindView(R.id.action_recycler)
    RecyclerView actionRecycler;
    @BindView(R.id.detail_start_price)
    TextView detailStartPrice;
    @BindView(R.id.detail_letter)
    RTextView detailLetter;
    @BindView(R.id.detail_ts)
    TextView detailTs;
    @BindView(R.id.subsidy_lin)
    RLinearLayout subsidyLin;
    @BindView(R.id.ep_content)
    TextView epContent;
    @BindView(R.id.detail_ing)
    TextView detailIng;
    @BindView(R.id.detail_end)
    CountdownView mDetailEnd;
    @BindView(R.id.detail_you_tui)
    TextView detailYouTui;
    @BindView(R.id.detail_bid)
    RTextView detailBid;
    @BindView(R.id.detail_share)
    TextView detailShare;
    @BindView(R.id.detail_up)
    TextView detailUp;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.detail_bybt)
    RTextView bybt;
    @BindView(R.id.de_store_head_recommed)
    LinearLayout de_store_head_recommed;
    @BindView(R.id.detail_online)
    RTextView detailOnline;
    private PicGridNineAdapter mPicGridNineAdapter;
    /**
     * Reused across deposit payments: payDeposit creates it the first time it is needed and
     * overwrites its fields for each new deposit.
     */
    PaySubmitBean paySubmitBean;
    private ProductModel mGoodsDetailModel;
    /**
     * Product code from the intent; the detail, bid-list and store-listing requests are all keyed
     * by it.
     */
    private String mGoodsCode;
    /**
     * Image URLs only, without the video; onImgClick and down read it, so initImgAdapter must have
     * set it before they run.
     */
    private List<String> mNineImgList;
    /**
     * 1-based bid page; it is reset to 1 before every replacing reload and incremented only by the
     * more link, which appends.
     */
    private int bidPage = 1;
    /**
     * Seller user id, set in upUIdata; httpFollow reads it, so upUIdata has to run first.
     */
    private String shopUri;
    private String shopName;
    /**
     * Backing list of bidAdapter. It is only mutated in place (cleared and refilled) and never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private List<BidBean> bidList = new ArrayList<>();
    private CommonAdapter<BidBean> bidAdapter;
    private String goodId;
    /**
     * Logged-in user read from storage, or null when nobody is logged in; onResume reloads it so a
     * login done on another screen is picked up on return.
     */
    private UserBean userBean;
    private CommonModel commonModel;

    /**
     * Payload of the latest detail response; most handlers dereference it, so they rely on the
     * first load having succeeded.
     */
    private ProductModel.DataBean mGoodsDetailModelData;

    /**
     * Opens the detail screen for one product code; the store listing below also uses it to open
     * another product.
     */
    public static void start(Context context, String productInstanceCode) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra(ProductDetailsActivity.TAG, productInstanceCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.windowbackground);
        addBottomViewJin();
        TitleBar titleBar = initTitle(getString(R.string.auction_details));
        titleBar.setBackgroundColor(getResources().getColor(R.color.windowbackground));
        // Product code to load; it is null if the activity was started without the extra.
        mGoodsCode = getIntent().getStringExtra(ProductDetailsActivity.TAG);
        LogUtil.e(mGoodsCode + "");
        userBean = SPUtils.get().getUserBean(mActivity);
        commonModel = SPUtils.get().getCommomModel(mActivity);
        if (!bidList.isEmpty()) {
            bidList.clear();
        }
        // The bid adapter is attached before any data arrives, so later loads only need to call
        // notifyDataSetChanged.
        initBidUI();
        // Registers this activity with Aria so the listener proxy can deliver completed downloads
        // to onvder.
        Aria.download(this).register();
    }

    @Override
    public void goStore() {
        super.goStore();
        // Needs the product data; before the first response arrives, mGoodsDetailModelData is
        // null.
        StoreActivity.start(mActivity, mGoodsDetailModelData.getProductUser().getUserId(), mGoodsDetailModelData.getProductUser().getNickname());
    }

    /**
     * Fills every seller, product and badge view from one detail payload, then starts the image
     * grid, the first bid page and the countdown, which read fields set before this call.
     */
    private void upUIdata(ProductModel.DataBean goodsDetailModel) {
        // Caches the seller id and name for the follow request; goodId is the numeric instance id
        // as text.
        goodId = String.valueOf(goodsDetailModel.getProductInstanceId());
        shopUri = goodsDetailModel.getProductUser().getUserId();
        shopName = goodsDetailModel.getProductUser().getNickname();

        GlideUtils.setImageUrl(detailHead, goodsDetailModel.getProductUser().getHeadImg());
        GlideUtils.setImageUrl(deStoreHead, goodsDetailModel.getProductUser().getHeadImg());
        if (commonModel != null) {
            // Rebuilds a level-badge URL. It cuts the first configured seller-level picture at
            // "seller_level_" and appends the seller's level, so "img/seller_level_1.png" with
            // level 4 becomes "img/seller_level_4.png".
            String[] myLevelVPicS = commonModel.getData().getSeller_level_pic().get(0).split("seller_level_");
            String vipUrl = myLevelVPicS[0] + "seller_level_" + goodsDetailModel.getProductUser().getSellerLevel() + ".png";
            LogUtil.e("vipUrl==" + vipUrl);
            GlideUtils.setImageUrl(detailLevel, vipUrl);
            GlideUtils.setImageUrl(deStoreIv, vipUrl);
        }
        detailName.setText(goodsDetailModel.getProductUser().getNickname());
        detailMark.setText("评分 " + String.format("%1$.2f", goodsDetailModel.getProductUser().getRate()));
        detailFan.setText("粉丝 " + goodsDetailModel.getProductUser().getFansNum());
        deStoreName.setText(goodsDetailModel.getProductUser().getNickname());
        deStoreScore.setText(String.format("%1$.2f", goodsDetailModel.getProductUser().getRate()));
        deStoreFans.setText(goodsDetailModel.getProductUser().getFansNum() + "");
        deStoreSign.setText(goodsDetailModel.getProductUser().getPersonalSign());

        // Warrant arrives as text and is shown without decimals: "1500.75" becomes 1500, because
        // intValue truncates.
        Double dWarrant = Double.valueOf(goodsDetailModel.getProductUser().getWarrant());
        int IWarrant = dWarrant.intValue();
        deStoreBalance.setText(IWarrant + "");
        // Description text: a title line, one line for each attribute with a non-empty value, then
        // the introduction. For example, size=10cm and an empty colour yield only the size line.
        String content = "【品名】" + goodsDetailModel.getTitle() + "\n";
        for (ProductModel.DataBean.AttributesBean attr : goodsDetailModel.getAttributes()) {
            if (!EmptyUtils.isEmpty(attr.getValue())) {
                content = content + "【" + attr.getTitle() + "】" + attr.getValue() + "\n";
            }
        }
        content = content + "【介绍】" + goodsDetailModel.getContent() + " ";
        epContent.setText(content);
        detailAttri.setText(goodsDetailModel.getCategoryName());
        detailRange.setText("￥" + goodsDetailModel.getMarkupRange());
        // Only a start price of exactly "0" hides the price-range and start-price views; any other
        // string, including "0.00", is shown.
        if (goodsDetailModel.getStartPrice().equals("0")) {
            deStoreUpRang.setVisibility(View.GONE);
            deUpPrice.setVisibility(View.GONE);
        } else {
            deStoreUpRang.setText("￥" + goodsDetailModel.getStartPrice());
        }
        // The same payload flags drive both the header badges and the store-card badges.
        detailCollect.setImageResource(goodsDetailModel.isCollect() ? R.drawable.ic_collection_on : R.drawable.ic_collection_off);
        detailFocus.setVisibility(goodsDetailModel.isFollow() ? View.GONE : View.VISIBLE);
        detailYou.setVisibility(goodsDetailModel.isRefundFreightFlag() ? View.VISIBLE : View.GONE);
        detailTui.setVisibility(goodsDetailModel.isFakeCompensateFlag() ? View.VISIBLE : View.GONE);
        subsidyLin.setVisibility(goodsDetailModel.isSubsidyProduct() ? View.VISIBLE : View.GONE);
        bybt.setVisibility(goodsDetailModel.isSubsidyProduct() ? View.VISIBLE : View.GONE);
        deStoreJia.setVisibility(goodsDetailModel.isFakeCompensateFlag() ? View.VISIBLE : View.GONE);
        deStoreBaoyou.setVisibility(goodsDetailModel.isRefundFreightFlag() ? View.VISIBLE : View.GONE);
        deStoreRealname.setVisibility(View.VISIBLE);
        deStoreBrand.setVisibility(goodsDetailModel.isChoice() ? View.VISIBLE : View.GONE);

        // Without the freight-refund flag, the two chips are relabelled as returnable and free
        // shipping. Their visibility then comes from isRefund and the distribution type instead.
        if (!goodsDetailModel.isRefundFreightFlag()) {
            detailYou.setText("包退");
            detailFu.setText("包邮");
            detailYou.setVisibility(goodsDetailModel.isRefund() ? View.VISIBLE : View.GONE);
            detailFu.setVisibility((goodsDetailModel.getDistributeType() == 1) ? View.VISIBLE : View.GONE); // distributeType 1：包邮
        }
        // When the seller views their own product, follow and message are hidden and the online
        // control appears. Status 1 leaves it active, status 64 shows a disabled taken-down label,
        // and other statuses leave it unchanged.
        if (userBean != null) {
            if (userBean.getUserId().equals(goodsDetailModel.getProductUser().getUserId())) {
                detailFocus.setVisibility(View.GONE);
                detailLetter.setVisibility(View.GONE);
                LogUtil.e("status ===" + goodsDetailModel.getStatus());
                if (goodsDetailModel.getStatus() == 1) {
                    detailOnline.setVisibility(View.VISIBLE);
                } else if (goodsDetailModel.getStatus() == 64) {
                    detailOnline.setText("已下架");
                    detailOnline.setTextColor(getResources().getColor(R.color.font_gray_dark));
                    detailOnline.setEnabled(false);
                    detailOnline.setVisibility(View.VISIBLE);
                }
            } else {
                detailLetter.setVisibility(View.VISIBLE);
            }
        } else {
            detailLetter.setVisibility(View.VISIBLE);
        }
        StretchUtil.getInstance(epContent, 10, detail_tv_util).initStretch();
        initImgAdapter(goodsDetailModel);
        // Type 1 replaces the bid list with the page in bidPage; the countdown reload resets
        // bidPage to 1 before this runs.
        initBidList(1);
        initTime();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // On success the callback must store mGoodsDetailModelData before calling upUIdata,
        // because initTime and the bid adapter read that field rather than the argument.
        ApiHttp.getGoodDetails(mGoodsCode, new JsonCallback<ProductModel>() {
            @Override
            public void onError(Response<ProductModel> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ProductModel> response) {
                mGoodsDetailModel = response.body();
                if (mGoodsDetailModel != null && mGoodsDetailModel.getResult().isSuccess()) {
                    if (mGoodsDetailModel.getData() != null) {
                        mGoodsDetailModelData = mGoodsDetailModel.getData();
                        upUIdata(mGoodsDetailModel.getData());
                        // These follow-up requests need the seller id: the store's other listings,
                        // and the follow state through shopUri, which upUIdata has just set.
                        httpGoodsList(mGoodsDetailModel.getData().getProductUser().getUserId());
                        httpFollow();
                        // A view action is logged only for a logged-in user.
                        if (userBean != null) {
                            UserActionUtils.actionLog(Constants.Action.ACTION_ACTION, "1", mGoodsDetailModel.getData().getProductInstanceId() + "", "1");
                        }
                        LogUtil.e("productId ==" + mGoodsDetailModelData.getProductInstanceId());
                    }
                }
            }
        });
    }

    private void httpGoodsList(String userId) {
        // Loads the seller's newest listings, passing the current code along; the recommendation
        // header is hidden when the result is empty.
        ApiHttp.getStoreNewst(userId, mGoodsCode, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                HomeModel homeListModel = response.body();
                if (homeListModel != null && homeListModel.getResult().isSuccess()) {
                    if (homeListModel.getData() != null) {
                        initStoreList(homeListModel.getData());

                        de_store_head_recommed.setVisibility(homeListModel.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initStoreList(List<HomeModel.DataBean> mList) {
        // A new adapter is built on each load, and tapping an item opens that product in a new
        // detail screen.
        HomeAdapter mAdapter = new HomeAdapter(mActivity, R.layout.item_home, mList);
        goodsRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // initData can run again when the countdown ends, so the spacing decoration is added only
        // once to keep the gaps from stacking.
        if (goodsRecycler.getItemDecorationCount() == 0) {
            goodsRecycler.addItemDecoration(new GridSpacesItemDecoration(30));
        }
        goodsRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                start(mActivity, mList.get(position).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void httpFollow() {
        // The request is skipped when the user is logged out, when the seller id is empty, or when
        // the viewer is the seller; the response hides the follow button if the viewer already
        // follows this seller.
        if (userBean == null) return;
        if (shopUri.length() == 0) return;
        if (!mGoodsDetailModelData.getProductUser().getUserId().equals(userBean.getUserId())) {
            ApiHttp.getStoreFocus(shopUri, new JsonCallback<BaseBlnModel>() {
                @Override
                public void onSuccess(Response<BaseBlnModel> response) {
                    BaseBlnModel model = response.body();
                    if (model != null && model.getResult().isSuccess()) {
                        detailFocus.setVisibility(model.isData() ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
    }

    private void initBidUI() {
        actionRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Row binder for bids. Row 0 is treated as the top bid and gets the red tag; every other
        // row gets the grey outbid tag.
        bidAdapter = new CommonAdapter<BidBean>(mActivity, R.layout.item_detail_bid, bidList) {
            @Override
            protected void convert(ViewHolder holder, BidBean dataBean, int position) {
                RTextView rtvStatus = holder.getView(R.id.item_status);
                if (position == 0) {
                    rtvStatus.setTextColor(getResources().getColor(R.color.main_red));
                    rtvStatus.getHelper().setEnabled(true);
                    rtvStatus.getHelper().setBorderColorNormal(getResources().getColor(R.color.main_red));
                    rtvStatus.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.main_red_bg));
                    // 拍品仍在竞拍中为领先，否则为成交
                    if (mGoodsDetailModelData.getStatus() == 1) {
                        rtvStatus.setText("领先");
                    } else {
                        rtvStatus.setText("成交");
                    }
                } else {
                    rtvStatus.setText("出局");
                    rtvStatus.getHelper().setEnabled(false);
                    rtvStatus.setTextColor(getResources().getColor(R.color.font_gray_dark));
                    rtvStatus.getHelper().setBorderColorNormal(getResources().getColor(R.color.font_gray_dark));
                    rtvStatus.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.windowbackground));
                }

                holder.setText(R.id.item_name, dataBean.getNickname());
                holder.setText(R.id.item_price, "￥" + dataBean.getBidPrice());
                holder.setCornerImageUrl(R.id.item_head, dataBean.getHeadImg(), DensityUtils.dip2px(3));
                if (commonModel != null) {
                    // Picks the level icon whose index equals the bidder's level, so level 2 shows
                    // the third picture; a level outside the list sets no icon.
                    for (int i = 0; i < commonModel.getData().getMy_level_v_center_pic().size(); i++) {
                        if (dataBean.getLevel() == i) {
                            holder.setRImageUrl(R.id.item_lever, commonModel.getData().getMy_level_v_center_pic().get(i));
                        }
                    }
                }
                holder.setText(R.id.item_time, TimeUtils.millis2String(dataBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            }
        };
        actionRecycler.setAdapter(bidAdapter);
    }

    /**
     * Loads bid page bidPage. Any type except 3 clears the list first; type 2 also opens the bid
     * flow with the fresh data, and type 3 appends the page for the more link.
     */
    private void initBidList(int type) {
        ApiHttp.getBidList(mGoodsCode, bidPage, new JsonCallback<BidListModel>() {
            @Override
            public void onSuccess(Response<BidListModel> response) {
                BidListModel bidListModel = response.body();
                if (bidListModel != null && bidListModel.getResult().isSuccess()) {
                    if (type != 3) {
                        if (bidList.size() != 0) {
                            bidList.clear();
                        }
                    }
                    bidList.addAll(bidListModel.getData());
                    // A page with fewer than 5 entries is treated as the last and hides the more
                    // link: 3 results hide it, 5 keep it.
                    detailMore.setVisibility(bidListModel.getData().size() < 5 ? View.GONE : View.VISIBLE);
                    bidAdapter.notifyDataSetChanged();
                    if (type == 2)
                        bidRespose(bidListModel);
                }
            }
        });
    }

    /**
     * Picks the auction state from server time rather than device time: countDowntime is
     * interceptTime minus the response timestamp, both in milliseconds.
     */
    private void initTime() {
        int status = mGoodsDetailModelData.getStatus();
        long countDowntime = mGoodsDetailModelData.getInterceptTime() - mGoodsDetailModel.getResult().getTimestamp();
        LogUtil.e(countDowntime + "-----------");
        LogUtil.e(status + "-----------");
        //延时拍卖的真确判断
        long delayTime = mGoodsDetailModelData.getDelayTime() * 1000;
        // The delay window starts delayTime seconds before the end. With interceptTime 1,000,000
        // and delayTime 60, difValue is 940,000: a timestamp of 900,000 means normal bidding, and
        // 950,000 means delayed bidding with 50,000 ms left.
        long difValue = mGoodsDetailModelData.getInterceptTime() - delayTime;
        // Status 8 after the end, with the top bid belonging to the current user, turns the bid
        // button into pay now; onViewClicked checks that label text to route to payment.
        if (status == 8 && countDowntime <= 0 && (mGoodsDetailModelData.getBid() != null && mGoodsDetailModelData.getBid().size() != 0) && userBean != null && mGoodsDetailModelData.getBid().get(0).getUserAccountId() == userBean.getId()) {
            detailIng.setText("竞拍结束");
            detailBid.setText("立即付款");
            detailBid.setClickable(true);
            mDetailEnd.stop();
        } else if (status != 1 && countDowntime <= 0) {
            detailBid.setClickable(false);
            detailIng.setText("竞拍结束");
            mDetailEnd.stop();
            detailBid.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.main_red_drak));
            String timeToString = TimeUtils.millis2String(mGoodsDetailModelData.getInterceptTime(), "yyyy-MM-dd HH:mm:ss");
            detailBid.setText("拍卖已结束" + timeToString);
        } else if (status == 1 && countDowntime > 0 && mGoodsDetailModel.getResult().getTimestamp() <= difValue) {
            detailIng.setText("正在竞拍");
            detailBid.setClickable(true);
            mDetailEnd.start(countDowntime);
        } else if (status == 1 && mGoodsDetailModel.getResult().getTimestamp() > difValue && mGoodsDetailModel.getResult().getTimestamp() < mGoodsDetailModelData.getInterceptTime()) {
            detailIng.setText("延时竞拍");
            detailBid.setClickable(true);
            mDetailEnd.start(countDowntime);
        }
        // When the countdown ends, everything reloads from bid page 1 so the new status and bids
        // appear.
        mDetailEnd.setOnCountdownEndListener(cv -> {
            if (!bidList.isEmpty()) {
                bidList.clear();
            }
            bidPage = 1;
            initData();
        });
    }

    @OnClick({R.id.detail_head, R.id.detail_name, R.id.de_store_head, R.id.de_store_name, R.id.de_store_status, R.id.moer_auction,
            R.id.detail_focus, R.id.detail_letter, R.id.detail_mark, R.id.detail_more,
            R.id.detail_online,
            R.id.detail_ts, R.id.detail_collect_ll, R.id.detail_up, R.id.zuji, R.id.detail_bid, R.id.detail_share})
    public void onViewClicked(View view) {
        // Routes taps. The seller header, store card and more-auctions link open the store;
        // actions that need an account send logged-out users to login first.
        switch (view.getId()) {
            case R.id.detail_head:
            case R.id.detail_name:
            case R.id.de_store_head:
            case R.id.de_store_name:
            case R.id.de_store_status:
            case R.id.moer_auction:
                StoreActivity.start(mActivity, mGoodsDetailModelData.getProductUser().getUserId(), mGoodsDetailModelData.getProductUser().getNickname());
                break;
            case R.id.detail_collect_ll:
                if (!SPUtils.get().isHasUserBean()) {
                    LoginWxActivity.startActivity(mActivity);
                    return;
                }
                setCollectionClick();
                break;
            case R.id.detail_focus:
                if (!SPUtils.get().isHasUserBean()) {
                    LoginWxActivity.startActivity(mActivity);
                    return;
                }
                // Following or messaging yourself is refused with a toast.
                if (userBean.getUserId().equals(mGoodsDetailModelData.getProductUser().getUserId())) {
                    showToast("当前是自己产品");
                    return;
                }
                setFouceClick();
                break;
            case R.id.detail_letter:
                if (!SPUtils.get().isHasUserBean()) {
                    LoginWxActivity.startActivity(mActivity);
                    return;
                }
                if (userBean.getUserId().equals(mGoodsDetailModelData.getProductUser().getUserId())) {
                    showToast("当前是自己产品");
                    return;
                }
                LogUtils.e(mGoodsDetailModelData.getProductUser().getUserId() + "");
                // The chat carries a product card built from the code, title, first image,
                // instance id and current price, so the images list must not be empty.
                IMProductModel productModel = new IMProductModel(mGoodsDetailModelData.getProductInstanceCode(), mGoodsDetailModelData.getTitle(), mGoodsDetailModelData.getImages().get(0), mGoodsDetailModelData.getProductInstanceId() + "", "", "", mGoodsDetailModelData.getCurrentPrice());
                GoChatPagerUtils.instance().judgChatPager(mActivity, mGoodsDetailModelData.getProductUser().isDialogConnect(), mGoodsDetailModelData.getProductUser().getHxId(),
                        mGoodsDetailModelData.getProductUser().getNickname(), mGoodsDetailModelData.getProductUser().getHeadImg(), productModel);
                break;
            case R.id.detail_more:
                // More loads the next page and appends it (type 3); refresh below goes back to
                // page 1 and replaces the list.
                bidPage++;
                initBidList(3);
                break;
            case R.id.detail_online:
                setOnline();
                break;
            case R.id.detail_ts:
                setComplaintClick();
                break;
            case R.id.detail_up:
                if (bidList.size() != 0) bidList.clear();
                bidPage = 1;
                initBidList(1);
                break;
            case R.id.zuji:
                if (!SPUtils.get().isHasUserBean()) {
                    LoginWxActivity.startActivity(mActivity);
                    return;
                }
                RxBus.get().post("22", 22);
                MainActivity.startMain(mActivity);
                finish();
                break;
            case R.id.detail_bid:
                if (!SPUtils.get().isHasUserBean()) {
                    LoginWxActivity.startActivity(mActivity);
                    return;
                }
                // The pay-now label set by initTime is the only signal for payment, and the order
                // code comes from the latest details; the try block only guards the log line.
                if (detailBid.getText().toString().equals("立即付款")) {
                    try {
                        LogUtil.e(mGoodsDetailModelData.getOrder().getOrderCode() + "==getOrder()");
                    } catch (Exception e) {

                    }
                    OrderPayActivity.start(mActivity, mGoodsDetailModel.getData().getOrder().getOrderCode());
                } else {
                    showBid();
                }
                break;
            case R.id.detail_share:
                if (!SPUtils.get().isHasUserBean()) {
                    LoginWxActivity.startActivity(mActivity);
                    return;
                }
                shareDialog();
                break;
        }


    }

    /**
     * Sends a logged-out user to login; otherwise it reloads userBean from storage.
     */
    private void getUserData() {
        if (!SPUtils.get().isHasUserBean()) {
            LoginWxActivity.startActivity(mActivity);
            return;
        }
        userBean = SPUtils.get().getUserBean(mActivity);
    }

    /**
     * Bidding on your own product is refused. Otherwise the bid list reloads from page 1 with type
     * 2, so the bid dialog opens only after fresh bids arrive.
     */
    private void showBid() {
        if (mGoodsDetailModelData.getProductUser().getUserId().equals(userBean.getUserId())) {
            showToast("您无法对自己的拍品进行出价");
            return;
        }
        if (bidList.size() != 0) {
            bidList.clear();
        }
        bidPage = 1;
        initBidList(2);
    }

    private void shareDialog() {
        ProductModel.DataBean detailModelData = mGoodsDetailModel.getData();
        // The share link is the product share URL plus the code, with the sharer's user id as
        // agent; the title is a random stock prefix plus the product title.
        String path = Constants.WebApi.SHARE_PRODUCT_URL + detailModelData.getProductInstanceCode() + "&tpm_shareAgentId=" + userBean.getUserId();
        int type = 3;
        ArrayList<String> shareShopTitlelList = CommonUsedData.getInstance().getShareTitlelList();
        Random ra = new Random();
        // The stock title list must not be empty, because nextInt(0) throws
        // IllegalArgumentException.
        int anInt = ra.nextInt(shareShopTitlelList.size());
        String shareName = shareShopTitlelList.get(anInt) + "【" + detailModelData.getTitle() + "】";
        String sharedText = mGoodsDetailModelData.getContent();
        // A null images list gives an empty cover; an empty but non-null list would throw on
        // get(0).
        SharedModel sharedModel = new SharedModel(type, shareName, sharedText, detailModelData.getImages() == null ? "" : detailModelData.getImages().get(0), path);
        sharedModel.setPrice(mGoodsDetailModelData.getCurrentPrice());
        sharedModel.setGoodID(mGoodsDetailModelData.getProductInstanceId());
        sharedModel.setProductInstanceCode(mGoodsDetailModel.getData().getProductInstanceCode());
        ShareDialog shareDialog = new ShareDialog(mActivity, sharedModel);
        new XPopup.Builder(mActivity).asCustom(shareDialog).show();

        // Copy puts the link on the clipboard. share_one runs down(1), which saves the media and
        // then opens the text-share dialog. share_code opens a QR dialog whose title is set to the
        // bare product title.
        shareDialog.setItemClickInterface(name -> {
            if (name.equals(getString(R.string.share_wx)) || name.equals(getString(R.string.share_frend)) || name.equals(getString(R.string.share_qq))) {
                // 这几项在此不做处理
            } else if (name.equals(getString(R.string.share_copy))) {
                RxClipboardTool.copyText(mActivity, path);
            } else if (name.equals(getString(R.string.share_one))) {
                down(1);
            } else if (name.equals(getString(R.string.share_code))) {
                sharedModel.setShareTitle(mGoodsDetailModelData.getTitle());
                ShareQcodeDialog shareQcodeDialog = new ShareQcodeDialog(mActivity, sharedModel);
                new XPopup.Builder(mActivity).asCustom(shareQcodeDialog).show();
            }
        });
        shareDialog.ItemClickInterface(() -> {

        });
    }

    private void initImgAdapter(ProductModel.DataBean goodsDetailModel) {
        // Three-column grid; the decoration is added only once because this runs again on each
        // reload.
        mRecyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // This activity receives the grid's video and image taps through IGridNine.
        mPicGridNineAdapter = new PicGridNineAdapter(this, 2);
        if (mRecyclerViewImg.getItemDecorationCount() == 0) {
            mRecyclerViewImg.addItemDecoration(new GridSpacesItemDecoration(20));
        }
        mRecyclerViewImg.setAdapter(mPicGridNineAdapter);

        ArrayList<PicGridNineModel> mPicList = new ArrayList<>();
        // With a video, tile 0 is the video (type "1" with its cover), and if there are 9 or more
        // images only the first 8 are kept. So a video plus 12 images shows the video and images 1
        // to 8; without a video every image is shown.
        mNineImgList = new ArrayList<>(); //图片集合，不含视频

        if (goodsDetailModel.getVideo() != null && !goodsDetailModel.getVideo().isEmpty()) {
            //有视频url
            PicGridNineModel picGridNineModel01 = new PicGridNineModel("1", goodsDetailModel.getVideo(), goodsDetailModel.getCutPic());
            mPicList.add(picGridNineModel01);
            mPicGridNineAdapter.setHasVideoSize(1);

            if (goodsDetailModel.getImages().size() >= 9) {
                for (String s : goodsDetailModel.getImages().subList(0, 8)) {
                    mNineImgList.add(s);
                }
            } else {
                // Here and below, mNineImgList refers to the model's own list rather than a copy.
                mNineImgList = goodsDetailModel.getImages();
            }
        } else {
            mNineImgList = goodsDetailModel.getImages();
        }
        for (int i = 0; i < mNineImgList.size(); i++) {
            PicGridNineModel picGridNineModel = new PicGridNineModel("0", "", mNineImgList.get(i));
            mPicList.add(picGridNineModel);
        }
        mPicGridNineAdapter.clearImgViews();
        mPicGridNineAdapter.setNewData(mPicList);


    }


    @Override
    public void onVideoClick(String videoPath, String thumbImageView) {
        VideoPlayerActivity.newIntance(mActivity, videoPath, false);
    }

    @Override
    public void onImgClick(int pos) {
        //点击图片
        ImageView[] imgViews = mPicGridNineAdapter.getImgViews().toArray(new ImageView[mPicGridNineAdapter.getImgViews().size()]);
        // The arrays of grid image views and URLs let ImageShowActivity open at pos; both come
        // from the latest initImgAdapter call.
        String[] imgListsData = mNineImgList.toArray(new String[mNineImgList.size()]);
        ImageShowActivity.startImageActivity(mActivity, imgViews, imgListsData, pos, true);
    }


    private void setFouceClick() {

        // Follows the seller by numeric id with flag "1"; success hides the button, and a failure
        // shows the server message.
        ApiHttp.httpPostFocus("" + mGoodsDetailModelData.getProductUser().getId(), "1", new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    detailFocus.setVisibility(View.GONE);
                } else if (model != null) {
                    showToast(model.getResult().getMessage());
                }
            }
        });
    }

    private void setCollectionClick() {
        // Sends the opposite of the current state (0 removes, 1 adds). On success the icon and the
        // cached flag flip, so the next tap sends the other value: collected true sends type 0 and
        // leaves the flag false.
        boolean typeBln = mGoodsDetailModelData.isCollect();
        int type = typeBln ? 0 : 1;

        ApiHttp.httpCollectGood(String.valueOf(mGoodsDetailModelData.getProductInstanceId()), type, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    if (typeBln) {
                        showToast("取消收藏成功");
                    } else {
                        showToast("收藏成功");
                    }
                    detailCollect.setImageResource(typeBln ? R.drawable.ic_collection_off : R.drawable.ic_collection_on);
                    mGoodsDetailModelData.setCollect(!typeBln);
                }
            }
        });
    }


    private void setComplaintClick() {
        // Opens the report page for this product in the in-app browser.
        AgentWebActivity.startWebActivity(mActivity, Constants.WebApi.WEB_REPROCT_URL + mGoodsDetailModel.getData().getProductInstanceCode(), "投诉", "");
    }

    private void setOnline() {
        // A successful takedown below sets the auction_online label, so a tap after that does
        // nothing. Otherwise the user confirms, the takedown is requested, and on success the
        // label switches to that text in grey.
        if (detailOnline.getText().toString().equals(getString(R.string.auction_online))) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", "提示");
        hashMap.put("content", "是否确认下架该拍品");
        WarningDialog warningDialog = new WarningDialog(mActivity, hashMap);
        new com.lxj.xpopup.XPopup.Builder(mActivity).asCustom(warningDialog).show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                ApiHttp.httpDownAuction(mGoodsDetailModelData.getProductInstanceCode(), new JsonCallback<BaseModel>() {
                    @Override
                    public void onError(Response<BaseModel> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        BaseModel model = response.body();
                        if (model != null && model.getResult().isSuccess()) {
                            detailOnline.setText(getString(R.string.auction_online));
                            detailOnline.setTextColor(getResources().getColor(R.color.font_gray_dark));
                        }
                    }
                });
            }

            @Override
            public void onWaringCancel() {

            }
        });

    }

    private void bidRespose(BidListModel bidListModel) {
        // If the current user already holds row 0 of the list just reloaded, only a toast is shown
        // and no dialog opens.
        if (userBean != null && bidList.size() != 0 && bidList.get(0) != null && userBean.getId() == bidList.get(0).getUserAccountId()) {
            showToast("您当前已领先出价");
            return;
        }
        BidDialog bidDialog = new BidDialog(mActivity, mGoodsDetailModelData, userBean, bidListModel);
        new com.lxj.xpopup.XPopup.Builder(mActivity).asCustom(bidDialog).show();
        // The dialog returns the chosen name and price, which are posted as a bid.
        bidDialog.setItemClickInterface((name, lxPrice) -> getOnclickBidData(name, lxPrice));
    }

    //出价请求
    private void getOnclickBidData(String name, int lxPrice) {
        // Posts a bid. Business code 105 leads to the deposit flow; any other success refreshes
        // the details, since a bid can change the end time.
        ApiHttp.resposeBid(mGoodsDetailModelData, name, "" + lxPrice, new JsonCallback<BidRespose>() {
            @Override
            public void onError(Response<BidRespose> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<BidRespose> response) {
                BidRespose bidRespose = response.body();
                if (bidRespose != null && bidRespose.getResult().isSuccess()) {
                    if (bidRespose.getData().getBssCode() == 105) {
                        payDeposit(name, lxPrice, bidRespose.getData());
                    } else {
                        updateBitTime();
                    }
                } else if (bidRespose != null) {
                    showToast(bidRespose.getResult().getMessage());
                }
            }
        });
    }

    private void payDeposit(String name, int lxPrice, BidRespose.DataBean biddata) {
        // Once the user confirms the deposit, the payment bean is filled from the bid response. A
        // user without a payment password gets a PicFreindDialog instead; otherwise the pay
        // dialog's callback retries the same bid with the same name and price.
        DepositDialog depositDialog = new DepositDialog(mActivity, () -> {
            if (paySubmitBean == null) paySubmitBean = new PaySubmitBean();
            paySubmitBean.setTradeNo(biddata.getTradeNo());
            paySubmitBean.setScene(biddata.getScene());
            paySubmitBean.setMoney(biddata.getMoney() + "");
            paySubmitBean.setTime(mGoodsDetailModelData.getInterceptTime());
            if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
                new com.lxj.xpopup.XPopup.Builder(mActivity).asCustom(picFreindDialog).show();
            } else {
                PayTypeDialog payTypeDialog = new PayTypeDialog(mActivity, paySubmitBean);
                payTypeDialog.setItemClickInterface(type -> {
                    LogUtil.e("-------------祝福  回调------------------");
                    getOnclickBidData(name, lxPrice);
                });
                new com.lxj.xpopup.XPopup.Builder(mActivity).asCustom(payTypeDialog).show();

            }
        });
        new com.lxj.xpopup.XPopup.Builder(mActivity).asCustom(depositDialog).show();
    }

    private void updateBitTime() {//出价确认之后，发现有时长变化的可能。重新刷新数据
        // Only the bid list and timer are refreshed here; the other views keep the values upUIdata
        // gave them.
        ApiHttp.getGoodDetails(mGoodsCode, new JsonCallback<ProductModel>() {
            @Override
            public void onSuccess(Response<ProductModel> response) {
                mGoodsDetailModel = response.body();
                if (mGoodsDetailModel != null && mGoodsDetailModel.getResult().isSuccess()) {
                    if (mGoodsDetailModel.getData() != null) {
                        mGoodsDetailModelData = mGoodsDetailModel.getData();
                        if (bidList.size() != 0) bidList.clear();
                        bidPage = 1;
                        initBidList(1);
                        initTime();
                    }
                }
            }
        });

    }

    /**
     * Text that down copies and share sends; it stays empty until down runs.
     */
    private String copyText = "";
    // 分享
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("plat", "platform" + platform);
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                LogUtil.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void share(SHARE_MEDIA platform) {
        // Shares the copied description as plain text to the chosen platform, with umShareListener
        // showing the result.
        UmShare.shareText(mActivity, copyText, platform, umShareListener);
    }


    private void shareTextDialog(int type) {
        ShareTextDialog shareTextDialog = new ShareTextDialog(mActivity, type);
        new com.lxj.xpopup.XPopup.Builder(mActivity).asCustom(shareTextDialog).show();
        // Choice 1 maps to WEIXIN, 2 to WEIXIN_CIRCLE and 3 to QQ; any other value does nothing.
        shareTextDialog.setItemClickInterface(type1 -> {
            if (type1 == 1) {
                share(SHARE_MEDIA.WEIXIN);
            } else if (type1 == 2) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (type1 == 3) {
                share(SHARE_MEDIA.QQ);
            }

        });
    }


    private void down(int type) {
        //复制文案 分享
        copyText = epContent.getText().toString();
        RxClipboardTool.copyText(mActivity, copyText);
        // A one-element array lets the anonymous callbacks share a counter. Successes and failures
        // both count, so the finishing step runs once after the last callback: 3 images with one
        // failure still reach 3.
        final int[] tagNum = {0};
        // A null or empty image list starts no download, so neither the video download nor the
        // text-share dialog follows.
        for (int i = 0; i < (mNineImgList == null ? 0 : mNineImgList.size()); i++) {
            String picdata = mNineImgList.get(i);
            PicDownLoadUtils.downLoadPic(picdata, String.valueOf(i), new PicDownLoadUtils.IPicDownLoad() {
                @Override
                public void onDownLoadSuccess(Bitmap response, String tag) {
                    //保存Bitmap图片并通知媒体库扫描
                    String imagPath = BaseGlobal.getImageFolder() + System.currentTimeMillis() + tag + ".jpg";
                    // The file name joins the current millis with the index tag, so images saved
                    // in the same millisecond get distinct names; the broadcast asks the media
                    // scanner to index the file.
                    ImageUtils.save(response, imagPath, Bitmap.CompressFormat.JPEG, false);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagPath)));
                    tagNum[0]++;
                    showToast("第" + tagNum[0] + "保存成功");

                    // After the last callback, this starts the video download if there is a video
                    // and, for a non-zero type, opens the text-share dialog.
                    if (tagNum[0] == mNineImgList.size()) {
                        showToast("图片保存成功");
                        if (mGoodsDetailModelData.getVideo() != null && !mGoodsDetailModelData.getVideo().isEmpty()) {
                            videoUrl = mGoodsDetailModelData.getVideo();
                            downLoadVideo(videoUrl);
                        }

                        if (type != 0) {
                            shareTextDialog(type);
                        }
                    }
                }

                @Override
                public void onDownLoadFail(String errorText) {
                    // Failed downloads count as well, so the finishing step still runs.
                    tagNum[0]++;
                    showToast("第" + tagNum[0] + "保存失败");
                    if (tagNum[0] == mNineImgList.size()) {
                        showToast("图片保存成功");
                        if (mGoodsDetailModelData.getVideo() != null && !mGoodsDetailModelData.getVideo().isEmpty()) {
                            videoUrl = mGoodsDetailModelData.getVideo();
                            downLoadVideo(videoUrl);
                        }
                        if (type != 0) {
                            shareTextDialog(type);
                        }
                    }
                }
            });
        }
    }

    /**
     * URL of the last started video download; onvder compares completed task keys against it.
     */
    private String videoUrl = "";

    private void downLoadVideo(String videoUrl) {
        // The file length comes from FileLenAdapter, each save gets a millisecond-stamped .mp4
        // path, and ignoreFilePathOccupy tells Aria not to stop on an occupied target path.
        HttpOption option = new HttpOption();
        option.setFileLenAdapter(new FileLenAdapter());
        Aria.download(this)
                .load(videoUrl)
                .option(option)
                .ignoreFilePathOccupy()
                .setFilePath(BaseGlobal.getVideoDownloadDir() + System.currentTimeMillis() + ".mp4")
                .create();
    }

    @Download.onTaskComplete
    public void onvder(DownloadTask task) {
        // Called through the proxy for each completed Aria task; it handles only the video started
        // by downLoadVideo and passes that file to the media scanner.
        if (task.getKey().equals(videoUrl)) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            showToast("视频保存成功");
        }
    }


    /**
     * Gives Aria the download size from the response headers.
     */
    static class FileLenAdapter implements IHttpFileLenAdapter {

        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            try {
                // Header names are case-insensitive: a server may send "Content-length".
                List<String> sLength = null;
                // If several spellings of the header appear, the last one iterated wins, and its
                // first value is parsed: "2048" gives 2048. A missing, empty or unparsable value
                // gives -1.
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    if ("Content-Length".equalsIgnoreCase(header.getKey())) sLength = header.getValue();
                }
                if (sLength != null && !sLength.isEmpty()) {
                    String temp = sLength.get(0);
                    return Long.parseLong(temp);
                }
                return -1;
            } catch (Exception e) {
                return -1;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a login finished on another screen, so the bid and share handlers see the
        // current user.
        userBean = SPUtils.get().getUserBean(mActivity);

    }
}
