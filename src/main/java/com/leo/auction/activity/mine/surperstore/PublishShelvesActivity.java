/*
 * Shows a form for putting one goods item up for auction. The form is filled from the server and
 * sent back in one request. initViews reads the item id, action type and source type from the
 * launching Intent and checks that the stored user may publish. initData then starts one of three
 * detail loaders and httpNewest. Each loader rebuilds the shared attribute lists and fills title,
 * category, content, images and video, then calls initDetail to draw the media lists. httpNewest
 * fills price, markup, remark, distribution choice and a default closing slot, which
 * showTimeWindow can replace. httpUpper reads the form, posts every collected field and acts on
 * the reply's business code.
 */
package com.leo.auction.activity.mine.surperstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.settings.RxTool;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.activity.mine.promote.AuctionNumActivity;
import com.leo.auction.activity.mine.realname.NoRealNameActivity;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.adapter.baseQuickAdapter.GridNineAdapter;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssVideoPublicAdapter;
import com.leo.auction.adapter.decoration.GridSpacesItemDecorationThird;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.NewestModel;
import com.leo.auction.bean.mine.code.EnsureServerModel;
import com.leo.auction.bean.mine.publish.AuctionTimeModel;
import com.leo.auction.bean.mine.publish.ReleaseEditModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.bean.mine.publish.TimeDialogModel;
import com.leo.auction.bean.mine.store.GoodDetailModel;
import com.leo.auction.bean.mine.store.TopGoodsDetailModel;
import com.leo.auction.dialog.PublishTimeDialog;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.fragment.five.manage.AuctionManageFragment;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DateUtil;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the form state in fields that the loaders, the time dialog and the send step all read and
 * write, so the order in which server replies arrive decides what is sent.
 */
public class PublishShelvesActivity extends BaseActivity {
    /**
     * Intent extra keys for the item id, action type and source type. start and initViews both use
     * these constants, so changing one value stays consistent on both sides.
     */
    public static final String TAG = " Shelves";
    public static final String ACTIONTAG = " action";
    public static final String SOURCETYPE = " souretype";
    /**
     * Item id from the Intent. When the action type is "3", httpUpper replaces it with the product
     * id from the edit data just before sending.
     */
    private String mGoodId;
    @BindView(R.id.item_radio_fu)
    RadioButton mItemRadioFu;
    @BindView(R.id.item_radio_you)
    RadioButton mItemRadioYou;
    @BindView(R.id.item_radio_group)
    RadioGroup mItemRadioGroup;
    @BindView(R.id.item_detail)
    TextView mItemDetail;
    @BindView(R.id.item_recycler)
    RecyclerView mItemRecycler;
    @BindView(R.id.item_time)
    TextView mItemTime;
    @BindView(R.id.item_release)
    RTextView mItemRelease;
    @BindView(R.id.lin_tui)
    LinearLayout mLinTui;
    @BindView(R.id.lin_ps)
    LinearLayout mLinPs;
    @BindView(R.id.item_start)
    EditText mItemStart;
    @BindView(R.id.item_range)
    EditText mItemRange;
    @BindView(R.id.item_remark)
    EditText mItemRemark;
    @BindView(R.id.good_video)
    TextView mGoodVideo;
    @BindView(R.id.recyclerView_lin)
    LinearLayout mLinRecycler;
    @BindView(R.id.item_recycler_image)
    RecyclerView rvImglist;
    @BindView(R.id.item_recycler_video)
    RecyclerView rvVideolist;
    @BindView(R.id.good_video_ll)
    LinearLayout good_video_ll;

    /**
     * Logged-in user loaded by queryPermission. httpUpper reads its username again, so the
     * permission check also runs at send time.
     */
    private UserBean userBean;
    /**
     * Adapter over mAttributesBeans. The three loaders call notifyDataSetChanged on it after
     * rebuilding that list.
     */
    private CommonAdapter<ReleaseEditModel.DataBean.AttributesBean> mAttriAdpater;
    /**
     * Display rows in a fixed order: 品名, 大类, 小类, each server attribute, then 描述 and 描述内容. With 3
     * server attributes this gives 8 rows.
     */
    List<ReleaseEditModel.DataBean.AttributesBean> mAttributesBeans = new ArrayList<>();
    /**
     * Rows sent by httpUpper. It holds 大类, 小类 and the server attributes, and leaves out 品名 and
     * both description rows. With 3 server attributes it has 5 rows, and they are the same objects
     * as in the display list.
     */
    List<ReleaseEditModel.DataBean.AttributesBean> mAttributesBeanView = new ArrayList<>();
    /**
     * Image addresses replaced wholesale by whichever loader answers; initDetail turns each one
     * into a grid entry.
     */
    List<String> imageList = new ArrayList<>();
    //多媒体
    private String videoStr = "";
    /**
     * Cover picture paired with videoStr. Both are sent as they are, and an empty videoStr hides
     * the video section in initDetail.
     */
    private String cutPicStr = "";

    private ReleasePostOssVideoPublicAdapter postVideolistAdapter;
    private GridNineAdapter postImglistAdapter;
    /**
     * Source type from the Intent. "2" hides two form sections and makes initData load through
     * httpGoodDetail; httpUpper also sends it.
     */
    private String soureType;
    /**
     * Action type from the Intent. "1" and "2" load an existing item, any other value loads edit
     * data, and "3" makes httpUpper swap in the product id.
     */
    private String auctionType = "";

    private String categoryId;
    private String comment;
    private String content;
    /**
     * Overwritten from the radio buttons in httpUpper just before sending: 1 when "you" is
     * checked, otherwise 2.
     */
    private int distributeType = 1;
    private String title;

    /**
     * Set only by httpDetail; after the other loaders it stays empty and is sent as the empty
     * string.
     */
    private String instanceCode = "";
    /**
     * Closing-time selection. initUi fills the default from the server and the time dialog
     * overwrites all three fields. httpUpper refuses to send while timeType is null or empty.
     */
    String timeNode;
    /**
     * Compared with each slot's id in showTimeWindow to pre-select the current choice in the
     * dialog.
     */
    int timeNodeId;
    String timeType;
    //服务器拿到的数据
    private ReleaseEditModel.DataBean mReleaseEditModelData;
    /**
     * Server default closing slot; initUi reads its type to choose which date text goes into the
     * time hint.
     */
    private NewestModel.DataBean.TimeBean mTimeDialogModel;

    /**
     * Opens the form from any Context without waiting for a result.
     */
    public static void start(Context mContext, String id, String type, String souretype) {
        Intent intent = new Intent(mContext, PublishShelvesActivity.class);
        intent.putExtra(TAG, id);
        intent.putExtra(ACTIONTAG, type);
        intent.putExtra(SOURCETYPE, souretype);
        mContext.startActivity(intent);
    }

    /**
     * Opens the form from the fragment, for a result, with Constants.Var.ON_RESULT as the request
     * code. httpUpper sets that same constant as the result code on a successful send before
     * finishing.
     */
    public static void start(AuctionManageFragment mContext, String id, String type, String souretype) {
        Intent intent = new Intent(mContext.getActivity(), PublishShelvesActivity.class);
        intent.putExtra(TAG, id);
        intent.putExtra(ACTIONTAG, type);
        intent.putExtra(SOURCETYPE, souretype);
        mContext.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_shelves;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.publish_auction));
        mGoodId = getIntent().getStringExtra(TAG);
        soureType = getIntent().getStringExtra(SOURCETYPE);
        auctionType = getIntent().getStringExtra(ACTIONTAG);
        if (mGoodId == null) {
            finish();
            showToast("未获取到商品ID");
        }
        LogUtil.e("soureType==" + soureType);
        if (soureType == null) {
            finish();
            showToast("未获取到商品soureType");
        }
        if (auctionType == null) {
            finish();
            showToast("未获取到商品ID");
        }
        // May show a blocking dialog. The screen keeps building behind it, and the dialog buttons
        // decide whether it closes.
        queryPermission();

        // The loaders started from initData call notifyDataSetChanged on this adapter, so it must
        // be built here before any reply can arrive.
        initAdater();
    }

    private void initAdater() {
        // Vertical list of attribute rows, separated by 2-pixel divider lines in the divider
        // colour.
        mItemRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mItemRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .size(2)
                .color(getResources().getColor(R.color.divier_color))
                .build());

        // The row titled exactly "描述内容" puts its value in the title view with no brackets and
        // clears the content view. Every other row shows its title in 【】 and its value in
        // the content view. The three loaders create that title with the same literal, so renaming
        // it in one place changes how that row is laid out.
        mAttriAdpater = new CommonAdapter<ReleaseEditModel.DataBean.AttributesBean>(mActivity, R.layout.item_super_details, mAttributesBeans) {
            @Override
            protected void convert(ViewHolder holder, ReleaseEditModel.DataBean.AttributesBean attributesBean, int position) {
                if (attributesBean.getTitle().equals("描述内容")) {
                    holder.setText(R.id.item_su_de_title, attributesBean.getValue());
                    holder.setText(R.id.item_su_de_content, "");
                } else {
                    holder.setText(R.id.item_su_de_title, "【" + attributesBean.getTitle() + "】");
                    holder.setText(R.id.item_su_de_content, attributesBean.getValue());
                }
            }
        };
        mItemRecycler.setAdapter(mAttriAdpater);
    }

    /**
     * Gates publishing. With no stored user it closes at once. An empty username gets a real-name
     * dialog. A user who is not a supplier gets a dialog whose two buttons both close the screen.
     */
    private void queryPermission() {
        userBean = SPUtils.get().getUserBean(mActivity);
        if (userBean == null) {
            showToast("获取不到登录数据");
            finish();
            return;
        } else {
            HashMap<String, Object> mWarnHash = new HashMap<>();
            // An empty or missing username is treated as not real-name verified. The confirm
            // button opens NoRealNameActivity and leaves this screen open, while cancel closes it.
            if (EmptyUtils.isEmpty(userBean.getUsername())) {
                mWarnHash = new HashMap<>();
                mWarnHash.put("title", "提示");
                mWarnHash.put("content", "您当前没有发布权限,请先完成实名认证。");
                mWarnHash.put("ok", "去认证");

                WarningDialog warningDialogAA = new WarningDialog(mActivity, mWarnHash);
                new XPopup.Builder(mActivity)
                        .asCustom(warningDialogAA)
                        .show();

                warningDialogAA.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
                    @Override
                    public void onWarningOk() {
                        NoRealNameActivity.startActivity(mActivity);
                    }

                    @Override
                    public void onWaringCancel() {
                        finish();
                    }
                });
                return;
            }
            // Reached only with a non-empty username. A user who is not a supplier cannot stay on
            // the form whichever button is pressed.
            if (!userBean.isSupplier()) {
                mWarnHash = new HashMap<>();
                mWarnHash.put("title", "提示");
                mWarnHash.put("content", "您当前没有发布权限,请查看说明如何免费获取发布权限。");
                mWarnHash.put("ok", "去查看");
                WarningDialog warningDialog = new WarningDialog(mActivity, mWarnHash);
                new XPopup.Builder(mActivity)
                        .asCustom(warningDialog)
                        .show();
                warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
                    @Override
                    public void onWarningOk() {
                        finish();
                    }

                    @Override
                    public void onWaringCancel() {
                        finish();
                    }
                });
                return;
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Chooses the loader. Action "1" or "2" with source "2" uses httpGoodDetail, and with any
     * other source uses httpDetail. Every other action uses httpGetData. httpNewest(1) runs in
     * both branches, in parallel with the loader.
     */
    @Override
    protected void initData() {

        // Source type "2" hides the lin_ps and lin_tui sections; every other source, including
        // null, shows them.
        if ("2".equals(soureType)) {
            mLinPs.setVisibility(View.GONE);
            mLinTui.setVisibility(View.GONE);
        } else {
            mLinPs.setVisibility(View.VISIBLE);
            mLinTui.setVisibility(View.VISIBLE);
        }


        if (auctionType.equals("1") || auctionType.equals("2")) {
            if (soureType.equals("2")) {
                httpGoodDetail(mGoodId);
            } else {
                httpDetail(mGoodId);
            }


            httpNewest(1);
        } else {
            httpGetData(mGoodId);
            httpNewest(1);
        }


    }


    //编辑
    private void httpGetData(String Id) {

        HashMap<String, String> hashMap = new HashMap<>();
        HttpUtil.getRequest(Constants.Api.PRODUCT_URL + "/" + Id, mActivity, hashMap, new JsonCallback<ReleaseEditModel>() {
            @Override
            public void onError(Response<ReleaseEditModel> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ReleaseEditModel> response) {
                ReleaseEditModel mReleaseEditModel = response.body();
                if (mReleaseEditModel != null) {
                    // A successful reply with null data changes nothing, so the form keeps its
                    // previous contents.
                    if (mReleaseEditModel.getResult().isSuccess()) {
                        if (mReleaseEditModel.getData() != null) {
                            mReleaseEditModelData = mReleaseEditModel.getData();
                            imageList = mReleaseEditModelData.getImages();
                            videoStr = mReleaseEditModelData.getVideo();
                            cutPicStr = mReleaseEditModelData.getCutPic();
                            categoryId = mReleaseEditModelData.getCategoryId();
                            content = mReleaseEditModelData.getContent();
                            title = mReleaseEditModelData.getTitle();
                            // Both lists are cleared before refilling, so a second reply replaces
                            // the rows instead of adding to them.
                            mAttributesBeans.clear();
                            mAttributesBeanView.clear();
                            List<ReleaseEditModel.DataBean.AttributesBean> attributes = mReleaseEditModelData.getAttributes();
                            // The title row goes only into the display list; the title itself is
                            // sent separately as the title field.
                            ReleaseEditModel.DataBean.AttributesBean attributesBean1 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1.setTitle("品名");
                            attributesBean1.setValue(title);
                            mAttributesBeans.add(attributesBean1);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1aaa = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1aaa.setTitle("大类");
                            attributesBean1aaa.setValue(mReleaseEditModelData.getParentCategoryName());
                            mAttributesBeans.add(attributesBean1aaa);
                            mAttributesBeanView.add(attributesBean1aaa);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1mmm = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1mmm.setTitle("小类");
                            attributesBean1mmm.setValue(mReleaseEditModelData.getCategoryName());
                            mAttributesBeans.add(attributesBean1mmm);
                            mAttributesBeanView.add(attributesBean1mmm);


                            // Copies id, length, option, tab, title and value of each server
                            // attribute into a new bean. The same bean is added to both lists, in
                            // server order.
                            for (int i = 0; i < attributes.size(); i++) {
                                ReleaseEditModel.DataBean.AttributesBean attributesBean = new ReleaseEditModel.DataBean.AttributesBean();
                                attributesBean.setId(attributes.get(i).getId());
                                attributesBean.setLength(attributes.get(i).getLength());
                                attributesBean.setOption(attributes.get(i).getOption());
                                attributesBean.setTab(attributes.get(i).getTab());
                                attributesBean.setTitle(attributes.get(i).getTitle());
                                attributesBean.setValue(attributes.get(i).getValue());
                                mAttributesBeans.add(attributesBean);
                                mAttributesBeanView.add(attributesBean);

                            }
                            // Empty 描述 header row followed by the 描述内容 row. The adapter shows the
                            // latter's value in the title view without brackets.
                            ReleaseEditModel.DataBean.AttributesBean attributesBean3 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean3.setTitle("描述");
                            attributesBean3.setValue("");
                            mAttributesBeans.add(attributesBean3);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean2 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean2.setTitle("描述内容");
                            attributesBean2.setValue(mReleaseEditModelData.getContent());
                            mAttributesBeans.add(attributesBean2);
                            // Redraws the attribute rows, then builds the image and video lists
                            // from the fields set above.
                            mAttriAdpater.notifyDataSetChanged();
                            initDetail();
                        }

                    } else {
                        // Of the three loaders, only this one shows the server's message when the
                        // result is not successful.
                        showToast(mReleaseEditModel.getResult().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the latest publishing defaults of the given type. Only a reply with a
     * successful result reaches initUi; errors and failures change nothing.
     */
    private void httpNewest(int type) {

        ApiHttp.httpNewest(type, new JsonCallback<NewestModel>() {
            @Override
            public void onSuccess(Response<NewestModel> response) {
                NewestModel mNewestModel = response.body();
                if (mNewestModel != null) {
                    if (mNewestModel.getResult().isSuccess()) {
                        initUi(mNewestModel);
                    }
                }
            }
        });


    }

    /**
     * Fills the form defaults from the latest publishing data. Null data leaves the form
     * untouched. The closing time is set only as a hint, so the time view's text stays empty until
     * a slot is picked in the dialog.
     */
    private void initUi(NewestModel mNewestModel) {
        if (mNewestModel.getData() == null) {
            return;
        }
        mTimeDialogModel = mNewestModel.getData().getTime();
        // Only these four types set a hint. For "tomorrow" the hint is tomorrow's month and day in
        // MM月dd日 form, two spaces, then the show text.
        if (mTimeDialogModel.getType().equals("quick")) {
            mItemTime.setHint("快速截拍 " + mTimeDialogModel.getShowText());
        }
        if (mTimeDialogModel.getType().equals("today")) {
            mItemTime.setHint(DateUtil.getStringDate("MM月dd日") + " " + " " + mTimeDialogModel.getShowText());
        }
        if (mTimeDialogModel.getType().equals("tomorrow")) {
            mItemTime.setHint(DateUtil.getStringTomorrowDate("MM月dd日") + " " + " " + mTimeDialogModel.getShowText());
        }
        if (mTimeDialogModel.getType().equals("after_tomorrow")) {
            mItemTime.setHint(DateUtil.getStringDayDate("MM月dd日", 2) + " " + " " + mTimeDialogModel.getShowText());
        }
        // String concatenation turns a null value into the text "null" instead of leaving the
        // field null. Once this has run, timeType is never null or empty, so httpUpper's time
        // check passes.
        timeNode = "" + mTimeDialogModel.getTimeNode();
        timeNodeId = mTimeDialogModel.getTimeNodeId();
        timeType = "" + mTimeDialogModel.getType();
        LogUtils.e("timeNode==" + timeNode + "---timeNodeId=" + timeNodeId + "--timeType" + timeType);
        // An exception while filling these fields is logged and the remaining ones are skipped.
        // For example, if the start price line throws, range, remark and comment stay as they
        // were.
        try {
            mItemStart.setText(mNewestModel.getData().getStartPrice() + "");
            mItemRange.setText(mNewestModel.getData().getMarkupRange() + "");
            mItemRemark.setText(mNewestModel.getData().getComment());
            comment = mNewestModel.getData().getComment();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A server distributeType of 1 checks the "you" button, and any other value checks "fu".
        // httpUpper sends the checked button: 1 for "you", 2 for "fu".
        if (mNewestModel.getData().getDistributeType() == 1) {
            mItemRadioYou.setChecked(true);
        } else {
            mItemRadioFu.setChecked(true);
        }
    }

    /**
     * Loads an item through ApiHttp.getGoodDetails. It differs from the other loaders by also
     * copying each attribute's tags and by storing the product instance code that httpUpper sends.
     */
    private void httpDetail(String id) {
        ApiHttp.getGoodDetails(id, new JsonCallback<TopGoodsDetailModel>() {
            @Override
            public void onError(Response<TopGoodsDetailModel> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<TopGoodsDetailModel> response) {

                TopGoodsDetailModel mGoodsDetailModel = response.body();
                if (mGoodsDetailModel != null) {
                    if (mGoodsDetailModel.getResult().isSuccess()) {
                        if (mGoodsDetailModel.getData() != null) {
                            TopGoodsDetailModel.DataBean goodsDetail = mGoodsDetailModel.getData();
                            imageList = goodsDetail.getImages();
                            videoStr = goodsDetail.getVideo();
                            cutPicStr = goodsDetail.getCutPic();
                            title = goodsDetail.getTitle();
                            // The category id is turned into a string by concatenation, because
                            // httpUpper sends categoryId as a string.
                            categoryId = goodsDetail.getCategoryId() + "";
                            content = goodsDetail.getContent();

                            // The only place instanceCode gets a server value.
                            instanceCode = goodsDetail.getProductInstanceCode();

                            mAttributesBeans.clear();
                            mAttributesBeanView.clear();
                            List<TopGoodsDetailModel.DataBean.AttributesBean> attributes = goodsDetail.getAttributes();

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1.setTitle("品名");
                            attributesBean1.setValue(title);
                            mAttributesBeans.add(attributesBean1);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1aaa = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1aaa.setTitle("大类");
                            attributesBean1aaa.setValue(goodsDetail.getParentCategoryName());
                            mAttributesBeans.add(attributesBean1aaa);
                            mAttributesBeanView.add(attributesBean1aaa);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1mmm = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1mmm.setTitle("小类");
                            attributesBean1mmm.setValue(goodsDetail.getCategoryName());
                            mAttributesBeans.add(attributesBean1mmm);
                            mAttributesBeanView.add(attributesBean1mmm);


                            // Copies each attribute including its tags into the shared bean type,
                            // so the display adapter and httpUpper handle every loader's rows
                            // alike.
                            for (int i = 0; i < attributes.size(); i++) {
                                ReleaseEditModel.DataBean.AttributesBean attributesBean = new ReleaseEditModel.DataBean.AttributesBean();
                                attributesBean.setId(attributes.get(i).getId());
                                attributesBean.setLength(attributes.get(i).getLength());
                                attributesBean.setOption(attributes.get(i).getOption());
                                attributesBean.setTab(attributes.get(i).getTab());
                                attributesBean.setTitle(attributes.get(i).getTitle());
                                attributesBean.setValue(attributes.get(i).getValue());
                                attributesBean.setTags(attributes.get(i).getTags());
                                mAttributesBeans.add(attributesBean);
                                mAttributesBeanView.add(attributesBean);
                            }
                            ReleaseEditModel.DataBean.AttributesBean attributesBean3 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean3.setTitle("描述");
                            attributesBean3.setValue("");
                            mAttributesBeans.add(attributesBean3);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean2 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean2.setTitle("描述内容");
                            attributesBean2.setValue(goodsDetail.getContent());
                            mAttributesBeans.add(attributesBean2);
                            mAttriAdpater.notifyDataSetChanged();
                            initDetail();
                        }

                    }
                }
            }
        });
    }

    /**
     * Loads a store item by passing its id as the goodsId query parameter. It builds the same row
     * layout as the other loaders, without tags or instance code.
     */
    private void httpGoodDetail(String mGoodId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("goodsId", mGoodId);
        HttpUtil.getRequest(Constants.Api.GOODS_STORE_URL, mActivity, hashMap, new JsonCallback<GoodDetailModel>() {
            @Override
            public void onError(Response<GoodDetailModel> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<GoodDetailModel> response) {

                GoodDetailModel mGoodsDetailModel = response.body();
                if (mGoodsDetailModel != null) {
                    if (mGoodsDetailModel.getResult().isSuccess()) {
                        // Failures and null data are dropped silently here, leaving the form as it
                        // was.
                        if (mGoodsDetailModel.getData() != null) {
                            GoodDetailModel.DataBean goodsDetailModelData = mGoodsDetailModel.getData();
                            imageList = goodsDetailModelData.getImages();
                            videoStr = goodsDetailModelData.getVideo();
                            cutPicStr = goodsDetailModelData.getCutPic();
                            title = goodsDetailModelData.getTitle();
                            categoryId = goodsDetailModelData.getCategoryId() + "";
                            content = goodsDetailModelData.getContent();

                            mAttributesBeans.clear();
                            mAttributesBeanView.clear();
                            List<GoodDetailModel.DataBean.AttributesBean> attributes = goodsDetailModelData.getAttributes();

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1.setTitle("品名");
                            attributesBean1.setValue(title);
                            mAttributesBeans.add(attributesBean1);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1aaa = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1aaa.setTitle("大类");
                            attributesBean1aaa.setValue(goodsDetailModelData.getParentCategoryName());
                            mAttributesBeans.add(attributesBean1aaa);
                            mAttributesBeanView.add(attributesBean1aaa);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean1mmm = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean1mmm.setTitle("小类");
                            attributesBean1mmm.setValue(goodsDetailModelData.getCategoryName());
                            mAttributesBeans.add(attributesBean1mmm);
                            mAttributesBeanView.add(attributesBean1mmm);


                            for (int i = 0; i < attributes.size(); i++) {
                                ReleaseEditModel.DataBean.AttributesBean attributesBean = new ReleaseEditModel.DataBean.AttributesBean();
                                attributesBean.setId(attributes.get(i).getId());
                                attributesBean.setLength(attributes.get(i).getLength());
                                attributesBean.setOption(attributes.get(i).getOption());
                                attributesBean.setTab(attributes.get(i).getTab());
                                attributesBean.setTitle(attributes.get(i).getTitle());
                                attributesBean.setValue(attributes.get(i).getValue());
                                mAttributesBeans.add(attributesBean);
                                mAttributesBeanView.add(attributesBean);
                            }
                            ReleaseEditModel.DataBean.AttributesBean attributesBean3 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean3.setTitle("描述");
                            attributesBean3.setValue("");
                            mAttributesBeans.add(attributesBean3);

                            ReleaseEditModel.DataBean.AttributesBean attributesBean2 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean2.setTitle("描述内容");
                            attributesBean2.setValue(goodsDetailModelData.getContent());
                            mAttributesBeans.add(attributesBean2);
                            mAttriAdpater.notifyDataSetChanged();
                            initDetail();
                        }

                    }
                }
            }
        });
    }

    /**
     * Builds fresh adapters for the image grid and the video strip on every call. Each starts
     * empty, so the entries below are not added twice when a loader answers again.
     */
    private void initDetail() {
        rvImglist.setHasFixedSize(true);
        // Three-column vertical grid with 20 dp spacing converted to pixels.
        rvImglist.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        rvImglist.addItemDecoration(new GridSpacesItemDecorationThird(DensityUtils.dip2px(20)));
        postImglistAdapter = new GridNineAdapter();
        rvImglist.setAdapter(postImglistAdapter);

        rvVideolist.setHasFixedSize(true);
        // The video list scrolls horizontally and holds at most the one entry added below.
        rvVideolist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        postVideolistAdapter = new ReleasePostOssVideoPublicAdapter();
        rvVideolist.setAdapter(postVideolistAdapter);

        // Each image address becomes an entry flagged upload-complete, using the same leading "2"
        // argument as the video entry below.
        if (imageList.size() > 0) {
            for (String bean : imageList) {
                ReleaseImageModel release = new ReleaseImageModel("2", null, 0, 0,bean);
                release.setUploadComplete(true);
                postImglistAdapter.getData().add(release);
            }
            postImglistAdapter.clearImgViews();
            postImglistAdapter.notifyDataSetChanged();
        }

        // An empty or missing video hides both the label and its container. Otherwise only the
        // label is made visible and a single entry pairs the cover picture with the video address.
        if (EmptyUtils.isEmpty(videoStr)) {
            mGoodVideo.setVisibility(View.GONE);
            good_video_ll.setVisibility(View.GONE);
        } else {
            mGoodVideo.setVisibility(View.VISIBLE);
            ReleaseVideoModel release = new ReleaseVideoModel("2", null, cutPicStr, videoStr, "","");
            postVideolistAdapter.getData().add(release);
            postVideolistAdapter.notifyDataSetChanged();
        }

        PublishShelvesActivity activity = this;
        // A tap reads the video model stored under tag_2 on the tapped view and plays its video
        // path in VideoPlayerActivity.
        postVideolistAdapter.setmOnImgsItemListener(v -> {
            ReleaseVideoModel mVideoModle;
            mVideoModle = (ReleaseVideoModel) v.getTag(R.id.tag_2);
            VideoPlayerActivity.newIntance(activity.mActivity, mVideoModle.getVideoPath(), false);
        });
    }

    /**
     * item_detail toggles the attribute list and swaps the arrow icon, item_release sends the
     * form, and item_time opens the slot dialog. A click on item_radio_fu matches no case and does
     * nothing here.
     */
    @OnClick({R.id.item_detail, R.id.item_release, R.id.item_time, R.id.item_radio_fu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_detail:
                // When the list is visible it is hidden and the right-pointing icon is shown; when
                // hidden it is shown with the down icon.
                if (mLinRecycler.getVisibility() == View.VISIBLE) {
                    mItemDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_enter_03), null);
                    mLinRecycler.setVisibility(View.GONE);
                } else {
                    mItemDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down_01), null);
                    mLinRecycler.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.item_release:
                httpUpper();
                break;
            case R.id.item_time:
                // The dialog opens only when RxTool.isFastClick(500) returns true.
                if (RxTool.isFastClick(500)) {
                    showTimeWindow();
                }
                break;
        }
    }

    /**
     * Fetches the available closing slots and shows them in a dialog, with the current choice
     * pre-selected. A null timeType is turned into an empty string first, so the equals checks
     * below cannot be called on null.
     */
    private void showTimeWindow() {
        timeType = timeType == null ? "" : timeType;
        // The wait dialog is hidden in both the error and the success callback.
        showWaitDialog();
        PublishShelvesActivity activity = this;
        //获取时间段
        ApiHttp.httpTimeModel(mActivity, new JsonCallback<AuctionTimeModel>() {
            @Override
            public void onError(Response<AuctionTimeModel> response) {
                super.onError(response);
                activity.hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<AuctionTimeModel> response) {
                activity.hideWaitDialog();

                AuctionTimeModel mAuctionTimeModel = response.body();
                if (mAuctionTimeModel != null) {
                    if (mAuctionTimeModel.getResult().isSuccess()) {
                        AuctionTimeModel.DataBean data = mAuctionTimeModel.getData();
                        // Flat list for the dialog. Each of the four periods adds a header item
                        // with item type 0, then one item of type 1 per slot, tagged with that
                        // period's type. With 2 quick slots and 3 today slots, the order is
                        // header, 2 slots, header, 3 slots, and so on.
                        ArrayList<TimeDialogModel> TimeDialogModelLists = new ArrayList<>();

                        TimeDialogModel firstBean = new TimeDialogModel();
                        firstBean.setDelayText(data.getQuick().getDelayText());
                        firstBean.setDelayTime(data.getQuick().getDelayTime());
                        firstBean.setInterceptId(data.getQuick().getInterceptId());
                        firstBean.setType(data.getQuick().getType());
                        firstBean.setTypeName(data.getQuick().getTypeName());
                        firstBean.setItemType(0);
                        TimeDialogModelLists.add(firstBean);

                        for (int i = 0; i < data.getQuick().getTimeNodes().size(); i++) {
                            TimeDialogModel timeNodesBeanXXX = new TimeDialogModel();
                            timeNodesBeanXXX.setShowText(data.getQuick().getTimeNodes().get(i).getShowText());
                            timeNodesBeanXXX.setTimeNode(data.getQuick().getTimeNodes().get(i).getTimeNode());
                            timeNodesBeanXXX.setTimeNodeId(data.getQuick().getTimeNodes().get(i).getTimeNodeId());
                            timeNodesBeanXXX.setItemType(1);
                            timeNodesBeanXXX.setTimeType("quick");
                            timeNodesBeanXXX.setTypeName(data.getQuick().getTypeName());
                            // Quick slots are pre-selected by node id alone. Slots in the other
                            // three periods must also match the current timeType, so a today slot
                            // and a tomorrow slot with the same id are not both marked.
                            if (data.getQuick().getTimeNodes().get(i).getTimeNodeId() == timeNodeId) {
                                timeNodesBeanXXX.setSelect(true);
                            }
                            TimeDialogModelLists.add(timeNodesBeanXXX);
                        }

                        TimeDialogModel secondBean = new TimeDialogModel();
                        secondBean.setDelayText(data.getToday().getDelayText());
                        secondBean.setDelayTime(data.getToday().getDelayTime());
                        secondBean.setInterceptId(data.getToday().getInterceptId());
                        secondBean.setType(data.getToday().getType());
                        secondBean.setTypeName(data.getToday().getTypeName());
                        firstBean.setItemType(0);
                        TimeDialogModelLists.add(secondBean);

                        for (int i = 0; i < data.getToday().getTimeNodes().size(); i++) {
                            TimeDialogModel timeNodesBeanXXX = new TimeDialogModel();
                            timeNodesBeanXXX.setShowText(data.getToday().getTimeNodes().get(i).getShowText());
                            timeNodesBeanXXX.setTimeNode(data.getToday().getTimeNodes().get(i).getTimeNode());
                            timeNodesBeanXXX.setTimeNodeId(data.getToday().getTimeNodes().get(i).getTimeNodeId());
                            timeNodesBeanXXX.setItemType(1);
                            timeNodesBeanXXX.setTimeType("today");
                            timeNodesBeanXXX.setTypeName(data.getToday().getTypeName());
                            LogUtil.e("timetype===" + timeType + "------" + timeNodesBeanXXX.getTimeType() + "----" + data.getToday().getTimeNodes().get(i).getTimeNodeId() + "---timenodeid-==" + timeNodeId);
                            if (timeType.equals(timeNodesBeanXXX.getTimeType())) {
                                if (data.getToday().getTimeNodes().get(i).getTimeNodeId() == timeNodeId) {
                                    timeNodesBeanXXX.setSelect(true);
                                }
                            }

                            TimeDialogModelLists.add(timeNodesBeanXXX);
                        }

                        TimeDialogModel threeBean = new TimeDialogModel();
                        threeBean.setDelayText(data.getTomorrow().getDelayText());
                        threeBean.setDelayTime(data.getTomorrow().getDelayTime());
                        threeBean.setInterceptId(data.getTomorrow().getInterceptId());
                        threeBean.setType(data.getTomorrow().getType());
                        threeBean.setTypeName(data.getTomorrow().getTypeName());
                        threeBean.setItemType(0);
                        TimeDialogModelLists.add(threeBean);

                        for (int i = 0; i < data.getTomorrow().getTimeNodes().size(); i++) {
                            TimeDialogModel timeNodesBeanXXX = new TimeDialogModel();
                            timeNodesBeanXXX.setShowText(data.getTomorrow().getTimeNodes().get(i).getShowText());
                            timeNodesBeanXXX.setTimeNode(data.getTomorrow().getTimeNodes().get(i).getTimeNode());
                            timeNodesBeanXXX.setTimeNodeId(data.getTomorrow().getTimeNodes().get(i).getTimeNodeId());
                            timeNodesBeanXXX.setItemType(1);
                            timeNodesBeanXXX.setTimeType("tomorrow");
                            timeNodesBeanXXX.setTypeName(data.getTomorrow().getTypeName());
                            if (timeType.equals(timeNodesBeanXXX.getTimeType())) {
                                if (data.getTomorrow().getTimeNodes().get(i).getTimeNodeId() == timeNodeId) {
                                    timeNodesBeanXXX.setSelect(true);
                                }
                            }

                            TimeDialogModelLists.add(timeNodesBeanXXX);
                        }

                        TimeDialogModel fourBean = new TimeDialogModel();
                        fourBean.setDelayText(data.getAfter_tomorrow().getDelayText());
                        fourBean.setDelayTime(data.getAfter_tomorrow().getDelayTime());
                        fourBean.setInterceptId(data.getAfter_tomorrow().getInterceptId());
                        fourBean.setType(data.getAfter_tomorrow().getType());
                        fourBean.setTypeName(data.getAfter_tomorrow().getTypeName());
                        fourBean.setItemType(0);
                        TimeDialogModelLists.add(fourBean);

                        for (int i = 0; i < data.getAfter_tomorrow().getTimeNodes().size(); i++) {
                            TimeDialogModel timeNodesBeanXXX = new TimeDialogModel();
                            timeNodesBeanXXX.setShowText(data.getAfter_tomorrow().getTimeNodes().get(i).getShowText());
                            timeNodesBeanXXX.setTimeNode(data.getAfter_tomorrow().getTimeNodes().get(i).getTimeNode());
                            timeNodesBeanXXX.setTimeNodeId(data.getAfter_tomorrow().getTimeNodes().get(i).getTimeNodeId());
                            timeNodesBeanXXX.setItemType(1);
                            timeNodesBeanXXX.setTimeType("after_tomorrow");
                            timeNodesBeanXXX.setTypeName(data.getAfter_tomorrow().getTypeName());
                            if (timeType.equals(timeNodesBeanXXX.getTimeType())) {
                                if (data.getAfter_tomorrow().getTimeNodes().get(i).getTimeNodeId() == timeNodeId) {
                                    timeNodesBeanXXX.setSelect(true);
                                }
                            }
                            TimeDialogModelLists.add(timeNodesBeanXXX);
                        }
                        // The picked slot overwrites the three time fields and shows its period
                        // name followed directly by its show text, with no separator.
                        PublishTimeDialog publishTimeDialog = new PublishTimeDialog(activity.mActivity, TimeDialogModelLists, timeDialogModel -> {
                            activity.timeType = timeDialogModel.getTimeType();
                            activity.timeNodeId = timeDialogModel.getTimeNodeId();
                            activity.timeNode = timeDialogModel.getTimeNode() + "";

                            activity.mItemTime.setText(timeDialogModel.getTypeName() + timeDialogModel.getShowText());
                        });
                        new XPopup.Builder(activity.mActivity)
                                .asCustom(publishTimeDialog)
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Checks the form, then posts it. An empty markup range or a missing time stops the send with
     * a toast, but an empty start price is sent as it is. A user with an empty username gets the
     * real-name dialog and nothing is sent.
     */
    private void httpUpper() {
        String startPricr = mItemStart.getText().toString();
        String range = mItemRange.getText().toString();
        if (range.length() == 0) {
            showToast("请输入加价幅度");
            return;
        }
        if (timeType == null || timeType.length() == 0) {
            showToast("请选择截拍时间");
            return;
        }
        //如果是编辑的时候，商品ID也要重新换
        if (auctionType.equals("3")) {
            if (mReleaseEditModelData == null) {
                showToast("未获取到商品ID");
                return;
            }
            mGoodId = String.valueOf(mReleaseEditModelData.getProductId());
        }
        if (EmptyUtils.isEmpty(userBean.getUsername())) {
            ToastDialogUtils.get().showRealNameDialog(mActivity);
        } else {
            PublishShelvesActivity activity = this;
            // Distribution type is read from the radio buttons at send time, so a server default
            // from initUi is replaced by whatever is checked now.
            distributeType = mItemRadioYou.isChecked() ? 1 : 2;
            // Positional arguments must stay in the order of ApiHttp.httpUpper's parameters. The
            // attribute list sent is the trimmed view list, not the display list.
            ApiHttp.httpUpper(mAttributesBeanView, categoryId, comment, content, cutPicStr, distributeType, mGoodId, imageList, range, soureType, startPricr, timeNode, timeNodeId, timeType, title, videoStr, instanceCode, auctionType, new JsonCallback<EnsureServerModel>() {
                @Override
                public void onSuccess(Response<EnsureServerModel> response) {
                    EnsureServerModel baseModel = response.body();
                    if (baseModel != null) {
                        // The business code is checked before the result flag. "801" opens the
                        // payment dialog and "1101" opens a notice whose button starts
                        // AuctionNumActivity. Only when neither code matches and the result is
                        // successful does the screen set ON_RESULT and close.
                        if (baseModel.getData() != null && baseModel.getData().getBssCode() != null && baseModel.getData().getBssCode().equals("801")) {
                            showPaymentDesipost(baseModel);
                        } else if (baseModel.getData() != null && baseModel.getData().getBssCode() != null && baseModel.getData().getBssCode().equals("1101")) {
                            ToastDialogUtils dialogUtils = ToastDialogUtils.get();
                            dialogUtils.getToastDialog(activity.mActivity, "温馨提示", baseModel.getData().getBssMessage(), "继续发布", R.color.main_red);
                            dialogUtils.setToastDialogUtils(() -> {
                                AuctionNumActivity.start(activity.mActivity);
                            });
                        } else if (baseModel.getResult().isSuccess()) {
                            activity.setResult(Constants.Var.ON_RESULT);
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the server's business message with a pay button and a cancel button. The pay button
     * opens WithdrawDepositeMoneyActivity with an empty string and 2, and this screen stays open.
     */
    final void showPaymentDesipost(EnsureServerModel baseModel) {

        PublishShelvesActivity activity = this;
        ToastDialogUtils.get().getToastDialog(mActivity, "温馨提示", baseModel.getData().getBssMessage(), "去缴纳", "取消", R.color.main_red,
                () -> {
                    WithdrawDepositeMoneyActivity.startActivity(activity.mActivity, "",2);

                });
    }
}
