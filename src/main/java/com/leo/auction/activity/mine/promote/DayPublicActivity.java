/*
 * Lets a seller fill in a daily-auction entry (title, content, images, countdown slot, prices,
 * remarks) and send it through ApiHttp.postDayAuction. The launch type picks the mode: 1 loads the
 * existing entry by productId and fills the form, while any other value checks the cached or
 * fetched deposit balance. initData fetches the OSS upload token, decrypted with DesUtil and
 * parsed with fastjson, and the countdown slots. The add tile needs that token before it opens the
 * picker, and the time row needs those slots before it shows its dialog. Both buttons share
 * submit(), told apart only by isSave.
 */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.bar.TitleBar;
import com.huantansheng.util.DesUtil;
import com.huantansheng.util.VibratorUtils;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistAdapter;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.balance.DepositeModel;
import com.leo.auction.bean.mine.code.EnsureServerModel;
import com.leo.auction.bean.mine.promote.DayCountdownModel;
import com.leo.auction.bean.mine.promote.DayEditeModel;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.dialog.TimeDayDayDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.leo.auction.utils.ossUpload.CompressUploadPicUtils;
import com.leo.auction.utils.ossUpload.DecryOssDataModel;
import com.leo.auction.view.CustomeRecyclerView;
import com.leo.auction.view.ZzHorizontalProgressBar;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:每日竞拍发布页面
 */
public class DayPublicActivity extends BaseActivity implements CompressUploadPicUtils.IChoosePic {

    /**
     * Starts the page for a result with request code Constants.Var.ON_RESULT, storing productId
     * under DATA and type under TAG. The context must be a BaseActivity, or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, int type, int productId) {
        Intent intent = new Intent(context, DayPublicActivity.class);
        intent.putExtra(DATA, productId);
        intent.putExtra(TAG, type);
        ((BaseActivity) context).startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    @BindView(R.id.mtoor)
    TitleBar mtoor;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.zpb_progress)
    ZzHorizontalProgressBar zpbProgress;
    @BindView(R.id.rv_imglist)
    CustomeRecyclerView rvImglist;
    @BindView(R.id.goods_jpsj)
    TextView goodsJpsj;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.baoyou)
    RadioButton baoyou;
    @BindView(R.id.et_selling_price)
    TextView etSellingPrice;
    @BindView(R.id.et_supply_price)
    EditText etSupplyPrice;
    @BindView(R.id.et_maket_price)
    EditText etMaketPrice;
    @BindView(R.id.et_top_price)
    EditText etTopPrice;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.ll_attribute_contain)
    LinearLayout llAttributeContain;
    @BindView(R.id.stb_release)
    RTextView stbRelease;
    private ReleasePostOssImglistAdapter postImglistAdapter;
    private CompressUploadPicUtils uploadPicUtils;
    /**
     * Set to true by tvSave and to false by stbRelease just before submit() runs, then passed to
     * postDayAuction to tell save from submit.
     */
    private boolean isSave;
    /**
     * Stays -1 when the launching intent carries no DATA extra.
     */
    private int productId;
    //通过传入的type判断是发布还是修改
    private int type;
    public static final String TAG = "taype";
    public static final String DATA = "data";

    private TimeDayDayDialog dayDayDialog;
    /**
     * Empty until a slot is picked in the dialog or edit data loads. isContentValid rejects an
     * empty value, so the time must be set before any request goes out.
     */
    private String timeID = "";
    /**
     * Null until getTime succeeds. While it is null, the time row only shows a toast.
     */
    private List<DayCountdownModel.DataBean> countDwonDatas;
    private DecryOssDataModel decryOssDataModel;//解密后的数据
    /**
     * Filled by the delete listener only for items already uploaded with a non-empty path. It is
     * sent with every submit and not cleared here.
     */
    private List<String> delImgs = new ArrayList<>();//要删除的图片
    //修改所需详情数据
    private DayEditeModel.DataBean alterDataBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_public;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.daypublish_title));
        // Defaults to -1, which matches neither the edit branch (1) nor the local-file path
        // reading used for 2.
        type = getIntent().getIntExtra(TAG, -1);
        productId = getIntent().getIntExtra(DATA, -1);
        initAdapter();
        uploadPicUtils = new CompressUploadPicUtils();
        // Configures the picker for at most 9 images in the goods image folder. This activity
        // receives the compression and progress callbacks.
        uploadPicUtils.initChoosePic(mActivity, true,
                9, Constants.Api.OSS_FOLDER_IMG_GOODS, this);
        if (type == 1) {    //1代表修改
            tvSave.setText("保存");
            tvSave.setTextColor(getResources().getColor(R.color.font_black));
            stbRelease.setText("提交");
            initEditData();
        } else {
            tvSave.setText("店铺保证金1000元可以报名");
            // The balance is cached in SPUtils as a Float. Null means nothing is cached yet, so it
            // is fetched and then cached by getDepositeMoney.
            Float balanceMoney = (Float) SPUtils.get(mActivity, "balance", null);
            if (balanceMoney != null) {
                if (balanceMoney < 1000) {
                    tvSave.setText("店铺保证金1000元可以报名");
                }
            } else {
                getDepositeMoney();
            }
        }
    }

    /*
     * 这是修改时候的数据填充
     * */
    private void initEditData() {
        // Sends productId as a string. A null body, an unsuccessful result or null data leaves the
        // form empty.
        ApiHttp.getDayAuctionDetails(String.valueOf(productId), new JsonCallback<DayEditeModel>() {
            @Override
            public void onSuccess(Response<DayEditeModel> response) {
                DayEditeModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        alterDataBean = model.getData();
                        setEditUI();
                    }
                }
            }
        });
    }


    private void setEditUI() {
        etTitle.setText(alterDataBean.getTitle());
        etContent.setText(alterDataBean.getContent());
        goodsJpsj.setText(alterDataBean.getCountdownText());
        goodsJpsj.setTextColor(getResources().getColor(R.color.font_red));
        etSellingPrice.setText(String.valueOf(alterDataBean.getStartPrice()));
        etSupplyPrice.setText(String.valueOf(alterDataBean.getMarkupRange()));
        etMaketPrice.setText(String.valueOf(alterDataBean.getMarketPrice()));
        etTopPrice.setText(String.valueOf(alterDataBean.getTopPrice()));
        etRemarks.setText(alterDataBean.getComment());
        // Deriving timeID from the stored countdown lets an edit be submitted without reopening
        // the dialog; a countdown of 24 becomes "24".
        timeID = String.valueOf(alterDataBean.getCountdown());
        //图片list赋值
        if (alterDataBean.getImages() != null && !alterDataBean.getImages().isEmpty()) {
            for (String image : alterDataBean.getImages()) {
                // Each server image is wrapped as already uploaded, so deleting it records its
                // path in delImgs and sends a delete request.
                ReleaseImageModel releaseImageModel = new ReleaseImageModel("0", null, 0, 0, image);
                releaseImageModel.setUploadComplete(true);
                // Inserting at size-1 keeps the adapter's last item at the end. Starting from a
                // single item, the first image goes to index 0 and the next to index 1, and the
                // trailing item stays last. The adapter must already hold at least one item.
                postImglistAdapter.getData().add(postImglistAdapter.getData().size() - 1, releaseImageModel);
            }
            // Drops the adapter's collected ImageViews before the refresh. The image click
            // listener hands that collection to the viewer, and every list change in this activity
            // clears it first.
            postImglistAdapter.clearImgViews();
            postImglistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListeners() {
        //提交
        stbRelease.setOnClickListener(v -> {
            isSave = false;
            submit();
        });
        rlTime.setOnClickListener(v -> {
            if (countDwonDatas != null) {
                //如果是修改的话,根据countdown标记是哪个时间
                if (alterDataBean != null) {
                    // Marks only the first slot whose countdown equals the loaded entry's, and
                    // this runs again on each click. Marks on other slots are left as they are.
                    for (int i = 0; i < countDwonDatas.size(); i++) {
                        if (countDwonDatas.get(i).getCountdown() == alterDataBean.getCountdown()) {
                            countDwonDatas.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                // The dialog is built once and reused. It receives the same countDwonDatas list
                // object, so select flags set later on that list apply to the items it was given.
                if (dayDayDialog == null) {
                    dayDayDialog = new TimeDayDayDialog(mActivity, countDwonDatas, countDwon -> {
                        // The chosen slot updates both the submitted timeID and the red label.
                        timeID = String.valueOf(countDwon.getCountdown());
                        goodsJpsj.setText(countDwon.getCountdownText());
                        goodsJpsj.setTextColor(getResources().getColor(R.color.font_red));
                    });
                }
                new XPopup.Builder(mActivity).asCustom(dayDayDialog).show();
            } else {
                showToast("未获取到时间值");
            }
        });
        //保存
        tvSave.setOnClickListener(v -> {
            isSave = true;
            submit();
        });
        //图片上传选择回调
        postImglistAdapter.setmOnLastImgListener(mOnLastImgListener);
        //图片集点击回调
        postImglistAdapter.setmOnImgsItemListener(mOnImgsItemListener);
        //图片删除回调
        postImglistAdapter.setmOnImgsItemDeleteListener(mOnImgsItemDeleteListener);
    }

    @Override
    protected void initData() {
        // The two requests run independently, and neither waits for the other.
        geOssToken();
        getTime();
    }

    private void initAdapter() {
        //图片集商品适配器
        rvImglist.setHasFixedSize(true);
        // A three-column vertical grid of image tiles.
        rvImglist.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        postImglistAdapter = new ReleasePostOssImglistAdapter();
        rvImglist.setAdapter(postImglistAdapter);
        //顺序拖动
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(postImglistAdapter) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The last item gets no movement flags, so the trailing tile cannot be dragged.
                if (viewHolder.getAdapterPosition() == (postImglistAdapter.getData().size() - 1))
                    return makeMovementFlags(0, 0);
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Drops onto the last position are refused, which keeps that tile last. With 4
                // items, dropping onto index 3 is rejected.
                if (target.getAdapterPosition() == (postImglistAdapter.getData().size() - 1))
                    return false;
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rvImglist);
        // Dragging reorders the adapter's data list, and that list sits inside the adapter passed
        // to postDayAuction.
        postImglistAdapter.enableDragItem(mItemTouchHelper);
        postImglistAdapter.setOnItemDragListener(listener);
    }

    /* 获取时间段*/
    private void getTime() {
        ApiHttp.getDayCountdon(new JsonCallback<DayCountdownModel>() {
            @Override
            public void onSuccess(Response<DayCountdownModel> response) {
                DayCountdownModel dayCountdownModel = response.body();
                if (dayCountdownModel != null && dayCountdownModel.getResult().isSuccess()) {
                    if (dayCountdownModel.getData() != null) {
                        // A null data payload leaves any earlier list in place.
                        countDwonDatas = dayCountdownModel.getData();
                    }
                }
            }
        });
    }

    /*发布竞拍*/
    private void submit() {
        // On failure, isContentValid shows its own toast and no request is sent.
        if (isContentValid()) {
            // Passes the views and the adapter themselves, so the request reads their contents at
            // call time, along with the current timeID and delImgs.
            ApiHttp.postDayAuction(isSave, productId, etTitle, etContent, postImglistAdapter,
                    timeID,
                    etSellingPrice, etSupplyPrice, etMaketPrice, etTopPrice, etRemarks, delImgs,
                    new JsonCallback<EnsureServerModel>() {
                        @Override
                        public void onSuccess(Response<EnsureServerModel> response) {
                            EnsureServerModel baseModel = response.body();
                            if (baseModel != null) {
                                // A bssCode of "801" goes to the deposit prompt before the
                                // result's success flag is checked, and the page stays open.
                                if (baseModel.getData() != null && baseModel.getData().getBssCode() != null && baseModel.getData().getBssCode().equals("801")) {
                                    showPaymentDesipost(baseModel);
                                } else {
                                    if (baseModel.getResult().isSuccess()) {
                                        // Returns ON_RESULT as the result code to the caller that
                                        // launched through start(), then closes.
                                        setResult(Constants.Var.ON_RESULT);
                                        showToast("竞拍报名成功");
                                        finish();
                                    } else {
                                        showToast(baseModel.getResult().getMessage());
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /*缴款提示窗*/
    private void showPaymentDesipost(EnsureServerModel baseModel) {
        // Shows the server's bssMessage. The confirm button opens WithdrawDepositeMoneyActivity
        // with an empty string and 2, while cancel only closes the dialog.
        ToastDialogUtils.get().getToastDialog(mActivity, "温馨提示", baseModel.getData().getBssMessage(), "去缴纳", "取消", R.color.main_red, () -> {
            WithdrawDepositeMoneyActivity.startActivity(mActivity, "",2);
        });
    }

    //Oss获取token
    private void geOssToken() {
        ApiHttp.sendOssTokenRequest(mActivity, new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel ossTokenModel = response.body();
                if (ossTokenModel.getData() != null) {
                    String decryptData = "";
                    // A decryption exception is printed and leaves decryptData empty, which leads
                    // to the error toast below.
                    try {
                        decryptData = DesUtil.decrypt(ossTokenModel.getData().getEncryptedData(), "YOUR_DES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!EmptyUtils.isEmpty(decryptData)) {
                        // If this model is never set, the add tile shows the re-login toast
                        // instead of opening the picker.
                        decryOssDataModel = JSON.parseObject(decryptData, DecryOssDataModel.class);
                    } else {
                        ToastUtils.showShort("oss数据有误");
                    }
                }
            }
        });
    }


    //---------------------------压缩图片后设置适配器
    @Override
    public void onCompressedResult(ArrayList<ReleaseImageModel> compressResult) {
        // The compressed results replace the whole data list, after the cached image views are
        // cleared.
        postImglistAdapter.clearImgViews();
        postImglistAdapter.setNewData(compressResult);
    }

    @Override
    public void onOssUpResult() {
        Log.e("66666", "图片上传oss完成");
    }

    @Override
    public void onTotalProgress(int totalProgress) {
        // The bar's max comes from the total reported here, and onProgress moves it.
        zpbProgress.setMax(totalProgress);
    }

    @Override
    public void onProgress(int progress) {
        zpbProgress.setProgress(progress);
    }

    @Override
    public void onShowWait() {
        // The tag holds the label used as a prefix in the "uploading" toasts. The bar's visibility
        // also acts as the upload-in-progress flag checked by the add tile and by isContentValid.
        zpbProgress.setTag("图片");
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideWait() {
        zpbProgress.setVisibility(View.GONE);
    }

    //------------------------图片集拖动回调--------------------------------//
    OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // A 10 ms vibration marks the start of a drag.
            VibratorUtils.getInstance().vibrator(mActivity, 10L);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };

    /**
     * The picker opens only when the token has been decrypted and no upload is showing progress.
     */
    private View.OnClickListener mOnLastImgListener = v -> {
        if (decryOssDataModel != null) {
            if (zpbProgress.getVisibility() == View.GONE) {
                uploadPicUtils.showChoosePicTypeDialog(decryOssDataModel);
            } else {
                ToastUtils.showShort(zpbProgress.getTag() + "正在上传，请稍等");
            }
        } else {
            ToastUtils.showShort("请退出账号，重启APP，登录后使用");
        }
    };

    private View.OnClickListener mOnImgsItemListener = v -> {
        // The adapter stores the tapped position under tag_1.
        int position = (int) v.getTag(R.id.tag_1);
        ImageView[] imgViews = postImglistAdapter.getImgViews().toArray(new ImageView[postImglistAdapter.getImgViews().size()]);
        // The array leaves out the last adapter item; 7 items give 6 paths at indices 0 to 5.
        String[] imgListsData = new String[postImglistAdapter.getData().size() - 1];
        for (int i = 0; i < postImglistAdapter.getData().size() - 1; i++) {
            // For type 2 the path comes from the item's local File. For every other type,
            // including edit, it comes from imgPth.
            imgListsData[i] = type == 2
                    ? postImglistAdapter.getData().get(i).getFile().getAbsolutePath() //因为本地图片file里面存有本地地址
                    : postImglistAdapter.getData().get(i).getImgPth();
        }
        ImageShowActivity.startImageActivity(mActivity, imgViews, imgListsData, position);
    };

    private View.OnClickListener mOnImgsItemDeleteListener = v -> {
        // The delete button carries the item under tag_1 and its adapter position under tag_2.
        ReleaseImageModel item = (ReleaseImageModel) v.getTag(R.id.tag_1);
        int pos = (int) v.getTag(R.id.tag_2);
        // Items not yet uploaded are only removed from the list, with no request and no delImgs
        // entry.
        if (item.isUploadComplete()) {
            if (!EmptyUtils.isEmpty(item.imgPth)) {
                delImgs.add(item.getImgPth());
            }
            // The delete request is sent for every uploaded item, even when the path check above
            // skipped delImgs, and its response is ignored.
            ApiHttp.httpDeteleFile(mActivity, item.getImgPth(), null, new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        }

        postImglistAdapter.clearImgViews();
        // Removes by the position stored on the button, then redraws the whole grid.
        postImglistAdapter.getData().remove(pos);
        postImglistAdapter.notifyDataSetChanged();
    };

    private boolean isContentValid() {
        // The empty check runs before trimming, so a whitespace-only title passes here but fails
        // the length check next.
        if (etTitle.getText().toString().isEmpty()) {
            showToast("标题不能为空");
            return false;
        }
        // The trimmed title must be 5 to 10 characters long; "  abcd " trims to 4 and is rejected.
        if (etTitle.getText().toString().trim().length() < 5) {
            showToast("标题长度不能小于5个字");
            return false;
        }
        if (etTitle.getText().toString().trim().length() > 10) {
            showToast("标题长度不能大于10个字");
            return false;
        }
        if (etContent.getText().toString().isEmpty()) {
            showToast("内容不能为空");
            return false;
        }
        if (etContent.getText().toString().trim().length() < 5) {
            showToast("内容不能小于5个字");
            return false;
        }
        // Passes only when the adapter holds six or more items, counting every item in its data
        // list. Five items show the toast.
        if (postImglistAdapter.getData().size() <= 5) {
            showToast("图片不得小于6张");
            return false;
        }
        if (timeID.isEmpty()) {
            showToast("请设置竞拍时间");
            return false;
        }
        if (etSupplyPrice.getText().toString().isEmpty()) {
            showToast("请输入加价幅度");
            return false;
        }
        // Only the literal text "0" is rejected here, so "0.0" gets past this check. The market
        // and top price checks work the same way.
        if (etSupplyPrice.getText().toString().equals("0")) {
            showToast("请输入正确设置加价幅度");
            return false;
        }
        if (etMaketPrice.getText().toString().isEmpty()) {
            showToast("请输入市场价");
            return false;
        }
        if (etMaketPrice.getText().toString().equals("0")) {
            showToast("请输入商品合适的市场价");
            return false;
        }
        if (etTopPrice.getText().toString().isEmpty()) {
            showToast("请输入封顶价");
            return false;
        }
        if (etTopPrice.getText().toString().equals("0")) {
            showToast("请设置商品合理封顶价");
            return false;
        }
        // Both values are parsed as Float, and the top price must be strictly below the market
        // price. 100 against 100 is rejected, while 99.5 against 100 passes.
        if (Float.valueOf(etTopPrice.getText().toString()) >= Float.valueOf(etMaketPrice.getText().toString())) {
            showToast("封顶价不能大于市场价");
            return false;
        }
        // Submitting is blocked while the progress bar shows an upload running.
        if (zpbProgress.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort(zpbProgress.getTag() + "正在上传，请稍等");
            return false;
        }
        // An empty username on the stored user opens the real-name dialog instead of submitting.
        if (EmptyUtils.isEmpty(SPUtils.get().getUserBean(mActivity).getUsername())) {
            ToastDialogUtils.get().showRealNameDialog(mActivity);
            return false;
        }
        return true;
    }

    /*获取保证金余额*/
    private void getDepositeMoney() {
        ApiHttp.getDepositeData(new JsonCallback<DepositeModel>() {
            @Override
            public void onSuccess(Response<DepositeModel> response) {
                DepositeModel model = response.body();
                if (model.getResult().isSuccess()) {
                    if (model.getData() != null) {
                        String balance = model.getData().getBalance();
                        // The balance arrives as a string and is parsed to a float before caching.
                        float balanceMony = Float.valueOf(balance);
                        // Removing before putting replaces any earlier cached balance with the new
                        // value.
                        if (SPUtils.get(mActivity, "balance", null) != null) {
                            SPUtils.remove(mActivity, "balance");
                        }
                        SPUtils.put(mActivity, "balance", balanceMony);
                        if (balanceMony < 1000) {
                            tvSave.setText("店铺保证金1000元可以报名");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadPicUtils != null) {
            // Lets the picker helper release its resources when the page is destroyed.
            uploadPicUtils.onDestoryUtil();
        }
    }
}
