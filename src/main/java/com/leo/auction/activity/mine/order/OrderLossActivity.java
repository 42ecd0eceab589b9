/*
 * Lets the user either file a compensation request for an order or view one already filed, chosen
 * by the integer type extra. With type 1 the reason editor stays open, and the image strip is
 * wired to CompressUploadPicUtils for picking and compressing photos. An OSS token is also fetched
 * and decrypted into decryOssDataModel, which must be set before the picker can open. The submit
 * button sends the trimmed reason and the adapter's images through refundFakeProduct. Any other
 * type disables editing and submitting, hides loss_num_ll and loads the stored request through
 * getLossData. A successful submission returns Constants.Var.ON_RESULT to the caller that launched
 * the screen for a result.
 */
package com.leo.auction.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.EmptyUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.util.DesUtil;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistOerivertionAdapter;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.order.LossModel;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.ossUpload.CompressUploadPicUtils;
import com.leo.auction.utils.ossUpload.DecryOssDataModel;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderLossActivity extends BaseActivity implements CompressUploadPicUtils.IChoosePic {
    /**
     * Extra keys read back in initViews; MONEY uses the key "data", and its value is shown
     * unchanged in compentMoney.
     */
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String FIRSTPIC = "firstPic";
    public static final String ORDERCODE = "orderCode";
    public static final String MONEY = "data";

    @BindView(R.id.mtoor)
    TitleBar mtoor;
    @BindView(R.id.compent_img)
    ImageView compentImg;
    @BindView(R.id.compent_name)
    TextView compentName;
    @BindView(R.id.compent_money)
    TextView compentMoney;
    @BindView(R.id.compent_et_content)
    EditText compentEtContent;
    @BindView(R.id.compent_num)
    TextView compentNum;
    @BindView(R.id.compent_rv)
    RecyclerView rvImglist;
    @BindView(R.id.free_btn)
    RTextView freeBtn;
    @BindView(R.id.loss_num_ll)
    LinearLayout loss_num_ll;


    /**
     * Copies of the launch extras. type defaults to -1 when absent, which takes the view-only
     * path.
     */
    private String firspic, titile, money, orderCode;
    private int type;
    private CompressUploadPicUtils uploadPicUtils;
    /**
     * Created only by initPicsetting, so it exists only in type 1; applyForCom and the image
     * listeners rely on it.
     */
    private ReleasePostOssImglistOerivertionAdapter postImglistAdapter;
    /**
     * Decrypted OSS credentials set by geOssToken; while this is null, the add-image listener
     * refuses to open the picker.
     */
    private DecryOssDataModel decryOssDataModel;
    /**
     * Image URLs of a stored request, kept so the item click handler can look up the tapped one by
     * position.
     */
    private List<String> imgs;

    public static void start(BaseActivity context, int type, String orderCode, String firstPic, String title, String money) {
        Intent intent = new Intent(context, OrderLossActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDERCODE, orderCode);
        intent.putExtra(FIRSTPIC, firstPic);
        intent.putExtra(TITLE, title);
        intent.putExtra(MONEY, money);
        // Launched for a result with Constants.Var.ON_RESULT as the request code. applyForCom also
        // uses this value as the result code on success, so the caller can react.
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_loss;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        type = getIntent().getIntExtra(TYPE, -1);
        titile = getIntent().getStringExtra(TITLE);
        firspic = getIntent().getStringExtra(FIRSTPIC);
        orderCode = getIntent().getStringExtra(ORDERCODE);
        money = getIntent().getStringExtra(MONEY);
        LogUtil.e("ordercode==" + orderCode);
        compentName.setText(titile);
        GlideUtils.setImgCornersRaduio(compentImg, firspic, DensityUtils.dip2px(5));
        // Only type 1 keeps the editor and button usable. Every other value, including the -1
        // default, greys the button with font_gray_dark and makes the screen read-only.
        if (type == 1) {
            initTitle(getString(R.string.order_order_compensate));
            compentEtContent.setHint("请输入理由内容");
        } else {
            initTitle(getString(R.string.order_compensate));
            compentEtContent.setEnabled(false);
            freeBtn.setEnabled(false);
            freeBtn.setClickable(false);
            freeBtn.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.font_gray_dark));
            loss_num_ll.setVisibility(View.GONE);
        }
        compentMoney.setText(money);

    }

    @Override
    protected void initListeners() {
        compentEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The counter shows the raw length, spaces included, while submission checks
                    // the trimmed text. For example, two spaces count as 2 here but are rejected
                    // as empty on submit.
                    compentNum.setText("" + s.length());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The mode decides which startup request runs: type 1 prepares picking and the OSS token,
        // and any other type fetches the stored request.
        if (type == 1) {
            initPicsetting();

        } else {
            getLossData();

        }

    }

    /*获取补偿详情*/
    private void getLossData() {
        // The wait dialog is hidden in both onError and onSuccess, so either outcome dismisses it.
        showWaitDialog();
        ApiHttp.getLossDada(orderCode, new JsonCallback<LossModel>() {
            @Override
            public void onError(Response<LossModel> response) {
                super.onError(response);
                hideWaitDialog();

            }

            @Override
            public void onSuccess(Response<LossModel> response) {
                hideWaitDialog();
                LossModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        LossModel.DataBean dataBean = model.getData();
                        imgs = dataBean.getImages();

                        // In view mode the button doubles as a status label: a null statusName
                        // hides it, otherwise it shows that name while staying disabled from
                        // initViews.
                        freeBtn.setVisibility(dataBean.getStatusName() == null ? View.GONE : View.VISIBLE);
                        freeBtn.setText(dataBean.getStatusName() == null ? "" : dataBean.getStatusName());
                        compentEtContent.setText(dataBean.getContent());
                        rvImglist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                        // The adapter is built over the imgs list itself, so imgs.get(position) in
                        // the click handler matches the tapped cell.
                        CommonAdapter<String> madapter = new CommonAdapter<String>(mActivity, R.layout.item_evaluete_compalete, imgs) {
                            @Override

                            protected void convert(ViewHolder holder, String s, int position) {
                                holder.setCornerImageUrl(R.id.iv, s, DensityUtils.dip2px(5));

                            }
                        };
                        rvImglist.setAdapter(madapter);
                        madapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                ImageView iv = view.findViewById(R.id.iv);
                                ImageShowActivity.startImageActivity(mActivity, iv, imgs.get(position));
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    }

                }
            }


        });

    }

    @OnClick(R.id.free_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.free_btn:
                // A reason that is empty after trimming stops the submission with a toast; images
                // are not checked, so they are optional.
                if (TextUtils.isEmpty(compentEtContent.getText().toString().trim())) {
                    showToast("请输入申请理由");
                    return;
                }
                applyForCom();
                break;
        }
    }

    /**
     * Opens the photo-source dialog only after geOssToken has stored decrypted OSS data. Before
     * that, or when decryption failed, it shows a toast asking the user to log in again.
     */
    private View.OnClickListener mOnLastImgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (decryOssDataModel != null) {
                uploadPicUtils.showChoosePicTypeDialog(decryOssDataModel);
            } else {
                ToastUtils.showShort("请退出账号，重启APP，登录后使用");
            }
        }
    };

    private View.OnClickListener mOnImgsItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击图片查看大图
            int position = (int) v.getTag(R.id.tag_1);
            // Views are copied in the order the adapter collected them, while the path array
            // copies every data entry except the last. With 4 entries, 3 local file paths are
            // passed, and position picks the starting image.
            ImageView[] imgViews = postImglistAdapter.getImgViews().toArray(new ImageView[postImglistAdapter.getImgViews().size()]);

            String[] imgListsData = new String[postImglistAdapter.getData().size() - 1];
            for (int i = 0; i < postImglistAdapter.getData().size() - 1; i++) {
                imgListsData[i] = postImglistAdapter.getData().get(i).getFile().getAbsolutePath();

            }

            ImageShowActivity.startImageActivity(mActivity, imgViews, imgListsData, position);
        }
    };
    private View.OnClickListener mOnImgsItemDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //删除图片
            ReleaseImageModel item = (ReleaseImageModel) v.getTag(R.id.tag_1);
            int pos = (int) v.getTag(R.id.tag_2);
            // 已上传的图片同时删除服务端文件
            if (item.isUploadComplete()) {
                ApiHttp.httpDeteleFile(mActivity, item.getImgPth(), null, new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
            }
            // Collected views are cleared before the removal and rebind, the same step
            // onCompressedResult takes before replacing the data. pos comes from tag_2 and must
            // still be a valid index into the data list.
            postImglistAdapter.clearImgViews();
            postImglistAdapter.getData().remove(pos);
            postImglistAdapter.notifyDataSetChanged();
        }
    };


    private void initPicsetting() {
        rvImglist.setHasFixedSize(true);
        rvImglist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        postImglistAdapter = new ReleasePostOssImglistOerivertionAdapter();
        rvImglist.setAdapter(postImglistAdapter);
        uploadPicUtils = new CompressUploadPicUtils();
        // Registers this activity as the IChoosePic callback, so compressed picks come back
        // through onCompressedResult. The OSS token request follows so the picker has credentials.
        uploadPicUtils.initChoosePic(mActivity, true, 6, Constants.Api.OSS_FOLDER_IMG_GOODS, this);
        postImglistAdapter.setmOnLastImgListener(mOnLastImgListener);
        postImglistAdapter.setmOnImgsItemListener(mOnImgsItemListener);
        postImglistAdapter.setmOnImgsItemDeleteListener(mOnImgsItemDeleteListener);
        geOssToken();
    }

    //申请补偿

    private void applyForCom() {
        // Sends the trimmed reason and the adapter's full data list. On success it returns
        // ON_RESULT and closes; on a failed result it shows the server message; a null body does
        // nothing.
        ApiHttp.refundFakeProduct(orderCode, compentEtContent.getText().toString().trim(), postImglistAdapter.getData(), new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        showToast("申请成功");
                        setResult(Constants.Var.ON_RESULT);
                        finish();
                    } else {
                        showToast(model.getResult().getMessage());

                    }
                }


            }
        });
    }

    private void geOssToken() {
        ApiHttp.sendOssTokenRequest(mActivity, new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel ossTokenModel = response.body();
                // A null data block leaves decryOssDataModel as it was. The key passed to DesUtil
                // must match the one the data was encrypted with, or decryption fails.
                if (ossTokenModel.getData() != null) {
                    String decryptData = "";
                    // A decryption exception is only printed, so decryptData stays empty; that
                    // triggers the toast below and leaves decryOssDataModel unset.
                    try {
                        decryptData = DesUtil.decrypt(ossTokenModel.getData().getEncryptedData(), "YOUR_DES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!EmptyUtils.isEmpty(decryptData)) {
                        // The decrypted text is parsed as JSON with fastjson into
                        // DecryOssDataModel, which the add-image listener later hands to the pick
                        // dialog.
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
        // Each compressed batch replaces the whole list rather than appending to it, after the
        // collected views are cleared.
        postImglistAdapter.clearImgViews();
        postImglistAdapter.setNewData(compressResult);
    }

    /**
     * This screen takes no action on upload results, progress or wait notifications from the
     * picker utility.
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

}
