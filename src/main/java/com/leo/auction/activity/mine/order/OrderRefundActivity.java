/*
 * Lets the user ask for a refund, or a return with refund, on one order and sends that request to
 * the server. start packs the order's display data into the intent and opens this screen for a
 * result. initViews reads that data back, fills the summary and sets a default reason, and
 * initData fetches an OSS token that is decrypted into decryOssDataModel. Choosing photos needs
 * that model, and the compressed photos land in the image adapter. submit posts the amount, note,
 * reason, order code and the adapter's image list, and a successful request sets a result on the
 * way out so the opener can react.
 */
package com.leo.auction.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.EmptyUtils;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.util.DesUtil;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistOerivertionAdapter;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.dialog.OrderReasonDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.ossUpload.CompressUploadPicUtils;
import com.leo.auction.utils.ossUpload.DecryOssDataModel;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the photo chooser's callback target; of its callbacks, only onCompressedResult changes
 * the screen.
 */
public class OrderRefundActivity extends BaseActivity implements CompressUploadPicUtils.IChoosePic {
    /**
     * Intent extra keys that start writes and initViews reads back under the same names.
     */
    public final static String NIKENAME = "nikename";
    public final static String PAYMENT = "payment";
    public final static String IMG = "img";
    public final static String TYPE = "type";
    public final static String CODE = "OrderCode";
    public final static String TOTOL = "tomoney";
    public final static String TAG = "bean";

    @BindView(R.id.refund_img)
    ImageView refundImg;
    @BindView(R.id.refund_money)
    TextView refundMoney;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.all_aggregate_payment)
    LinearLayout allAggregatePayment;
    @BindView(R.id.refund_title)
    TextView refundTitle;
    @BindView(R.id.refund_money_2)
    TextView refundMoney2;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.refund_name)
    TextView refundName;
    @BindView(R.id.refund_type)
    TextView refund_type;
    @BindView(R.id.iv_pull)
    ImageView ivPull;
    @BindView(R.id.rl_refund_reason)
    RelativeLayout rlRefundReason;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.refund_recyle)
    RecyclerView rvImglist;
    @BindView(R.id.free_btn)
    RTextView freeBtn;

    /**
     * Stays null until the OSS token request succeeds and decrypts; the add-photo listener checks
     * it before opening the chooser.
     */
    private DecryOssDataModel decryOssDataModel;
    private CompressUploadPicUtils uploadPicUtils;
    private ReleasePostOssImglistOerivertionAdapter postImglistAdapter;

    /**
     * Reason sent with the request; seeded with a default for the type in initViews and replaced
     * whenever the reason dialog reports a pick.
     */
    String strReason = "";
    private String nikeName, payment, img, OrderCode, totoleMoney;
    /**
     * 0 means refund only; any other value, including -1 when the extra is absent, is treated as a
     * return with refund.
     */
    private int type;


    /**
     * Opens the screen with startActivityForResult under Constants.Var.ON_RESULT, the same code
     * that submit passes to setResult on success, so the caller must be a BaseActivity that can
     * receive the result.
     */
    public static void start(BaseActivity context, int type, String nikeName, String payment, String img, String code, String totleMoney) {
        Intent intent = new Intent(context, OrderRefundActivity.class);
        intent.putExtra(NIKENAME, nikeName);
        intent.putExtra(PAYMENT, payment);
        intent.putExtra(IMG, img);
        intent.putExtra(TYPE, type);
        intent.putExtra(CODE, code);
        intent.putExtra(TOTOL, totleMoney);
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        // type is read first because the title, button text and default reason all branch on it.
        type = getIntent().getIntExtra(TYPE, -1);
        initTitle(getString(type == 0 ? R.string.order_refund : R.string.order_retrun));
        freeBtn.setText(type == 0 ? "申请退款" : "申请退货");
        nikeName = getIntent().getStringExtra(NIKENAME);
        payment = getIntent().getStringExtra(PAYMENT);
        img = getIntent().getStringExtra(IMG);
        totoleMoney = getIntent().getStringExtra(TOTOL);
        OrderCode = getIntent().getStringExtra(CODE);

        if (OrderCode == null) {
            showToast("未接收到数据");
            finish();
        }

        if (type == 0) {
            strReason = "拍错/多拍/不想要";
            refund_type.setText("退款");
        } else {
            refund_type.setText("退货退款");
            strReason = "无理由退换货";
        }
        tvRefundReason.setText(strReason);


        // The header shows totoleMoney as the order total, while payment fills both the refund
        // amount and the real-price line and is also the amount submitted.
        GlideUtils.setImgCornersRaduio(refundImg, img, DensityUtils.dip2px(5));
        refundName.setText(nikeName);
        refundMoney.setText("￥" + totoleMoney);
        refundMoney2.setText("￥" + payment);
        tvRealPrice.setText("￥" + payment);

        rvImglist.setHasFixedSize(true);
        // Selected photos scroll in one horizontal row.
        rvImglist.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        postImglistAdapter = new ReleasePostOssImglistOerivertionAdapter();
        rvImglist.setAdapter(postImglistAdapter);

        uploadPicUtils = new CompressUploadPicUtils();
        // The chooser reports back through this activity's IChoosePic methods.
        uploadPicUtils.initChoosePic(mActivity, true, 6, Constants.Api.OSS_FOLDER_IMG_GOODS, this);
    }

    @Override
    protected void initListeners() {
        freeBtn.setOnClickListener(v -> submit());
        rlRefundReason.setOnClickListener(v -> {
            // The dialog gets type so its reasons can match refund or return; a picked reason
            // updates both the label and strReason, which submit sends.
            OrderReasonDialog dialog = new OrderReasonDialog(mActivity, type);
            new XPopup.Builder(mActivity).asCustom(dialog).show();
            dialog.setItemClickInterface(name -> {
                tvRefundReason.setText(name);
                strReason = name;
            });
        });
        postImglistAdapter.setmOnLastImgListener(mOnLastImgListener);
        postImglistAdapter.setmOnImgsItemListener(mOnImgsItemListener);
        postImglistAdapter.setmOnImgsItemDeleteListener(mOnImgsItemDeleteListener);
    }

    @Override
    protected void initData() {
        // The token is fetched on load; until it arrives, tapping the add-photo slot only shows a
        // toast.
        geOssToken();
    }

    private void submit() {
        // An empty note is sent as an empty string; the reason always has a value because
        // initViews seeds it.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) content = "";

        showWaitDialog();
        List<ReleaseImageModel> imags = postImglistAdapter.getData();
        // The wait dialog is hidden on both success and error; a null body does nothing further
        // and leaves the form open.
        ApiHttp.refundOrder(payment, content, strReason, OrderCode, imags, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel model = response.body();
                if (model != null) {
                    // Only a successful result closes the screen with ON_RESULT; a failure shows
                    // the server's message and keeps the form for another try.
                    if (model.getResult().isSuccess()) {
                        showToast("申请成功");
                        setResult(Constants.Var.ON_RESULT,new Intent());
                        finish();
                    }else {
                        showToast(model.getResult().getMessage());
                    }
                }
            }
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
               hideWaitDialog();
            }
        });
    }

    private void geOssToken() {
        ApiHttp.sendOssTokenRequest(mActivity, new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel ossTokenModel = response.body();
                // A missing data block is ignored without a message, leaving decryOssDataModel
                // null.
                if (ossTokenModel.getData() != null) {
                    String decryptData = "";
                    // A decryption exception is only logged, so decryptData stays empty and falls
                    // to the toast branch below.
                    try {
                        //通过自己设置的密钥解密
                        decryptData = DesUtil.decrypt(ossTokenModel.getData().getEncryptedData(), "YOUR_DES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!EmptyUtils.isEmpty(decryptData)) {
                        decryOssDataModel = JSON.parseObject(decryptData, DecryOssDataModel.class);
                    } else {
                        ToastUtils.showShort("oss数据有误");
                    }
                }
            }
        });
    }

    @Override
    public void onCompressedResult(ArrayList<ReleaseImageModel> compressResult) {
        // The whole list is replaced by the compression result, and cached image views are cleared
        // first so none from the old list remain.
        postImglistAdapter.clearImgViews();
        postImglistAdapter.setNewData(compressResult);
    }

    /**
     * Upload, progress and wait callbacks do nothing on this screen.
     */
    @Override
    public void onOssUpResult() {

    }

    @Override
    public void onTotalProgress(int totalProgress) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onShowWait() {

    }

    @Override
    public void onHideWait() {

    }

    /**
     * Tapping the last slot opens the chooser only when OSS data is present; otherwise a toast
     * asks the user to log out, restart and log in again.
     */
    private View.OnClickListener mOnLastImgListener = v -> {
        if (decryOssDataModel != null) {
            uploadPicUtils.showChoosePicTypeDialog(decryOssDataModel);
        } else {
            ToastUtils.showShort("请退出账号，重启APP，登录后使用");
        }
    };

    private View.OnClickListener mOnImgsItemListener = v -> {
        // position comes from the tapped view's tag_1 and indexes both arrays passed to the
        // viewer.
        int position = (int) v.getTag(R.id.tag_1);

        ImageView[] imgViews = postImglistAdapter.getImgViews().toArray(new ImageView[postImglistAdapter.getImgViews().size()]);
        // The last data entry is left out of the path list, so with three entries only the first
        // two files are shown.
        String[] imgListsData = new String[postImglistAdapter.getData().size() - 1];
        for (int i = 0; i < postImglistAdapter.getData().size() - 1; i++) {
            imgListsData[i] = postImglistAdapter.getData().get(i).getFile().getAbsolutePath();
        }
        ImageShowActivity.startImageActivity(mActivity, imgViews, imgListsData, position);
    };

    private View.OnClickListener mOnImgsItemDeleteListener = v -> {
        // tag_1 holds the item and tag_2 its list position, both read from the tapped delete view.
        ReleaseImageModel item = (ReleaseImageModel) v.getTag(R.id.tag_1);
        int pos = (int) v.getTag(R.id.tag_2);
        // Only items whose upload finished have a remote copy to delete; that delete's result is
        // ignored, and the local removal below happens either way.
        if (item.isUploadComplete()) {
            ApiHttp.httpDeteleFile(mActivity, item.getImgPth(), null, new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        }

        // Cached views are dropped before the item is removed and the list redrawn, as in
        // onCompressedResult.
        postImglistAdapter.clearImgViews();
        postImglistAdapter.getData().remove(pos);
        postImglistAdapter.notifyDataSetChanged();
    };
}
