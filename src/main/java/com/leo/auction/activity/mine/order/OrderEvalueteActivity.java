/*
 * Lets a buyer either write an evaluation for a finished order or view one already posted,
 * choosing the mode from the integer `type` passed through `start`. `initViews` reads the intent
 * extras and shapes the layout for that mode; `initData` then sets up photo picking and an OSS
 * token for writing, or fetches the stored evaluation for viewing. `submit` packs the star rating,
 * the selected label flags, the uploaded image paths and the anonymity box into one request. On
 * success it reopens this screen in view mode (type 2) for the same order and closes itself. The
 * mode, the label list and the two list adapters are fields shared across these steps.
 */
package com.leo.auction.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.EmptyUtils;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.util.DesUtil;
import com.huantansheng.widget.ratingbar.BaseRatingBar;
import com.huantansheng.widget.ratingbar.ScaleRatingBar;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistOerivertionAdapter;
import com.leo.auction.adapter.myadapter.EveGirdAdapter;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.order.EvalueteModel;
import com.leo.auction.bean.mine.order.LabelBean;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.fragment.five.order.CommitEvaluationModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.ossUpload.CompressUploadPicUtils;
import com.leo.auction.utils.ossUpload.DecryOssDataModel;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.view.MyGridView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderEvalueteActivity extends BaseActivity implements CompressUploadPicUtils.IChoosePic {

    @BindView(R.id.eve_head_ll1)
    RLinearLayout eveHeadLl1;
    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.eve_remark)
    TextView eveRemark;
    @BindView(R.id.eve_ratting)
    ScaleRatingBar eveRatting;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.mygrid)
    MyGridView mygrid;
    @BindView(R.id.free_btn)
    RTextView freeBtn;
    @BindView(R.id.eve_tv)
    TextView eveTv;
    @BindView(R.id.eve_niming_ll)
    LinearLayout eveNimingLl;
    @BindView(R.id.eve_complete_ll)
    LinearLayout eveCompleteLl;
    @BindView(R.id.order_headimg)
    ImageView orderHeadimg;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_money2)
    TextView orderMoney2;
    @BindView(R.id.order_type2)
    TextView orderType2;
    @BindView(R.id.order_time2)
    TextView orderTime2;
    @BindView(R.id.order_img2)
    ImageView orderImg2;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.eve_go_again)
    RTextView eveGoAgain;
    @BindView(R.id.order_ll)
    LinearLayout orderLl;
    @BindView(R.id.eve_head_ll2)
    LinearLayout eveHeadLl2;
    @BindView(R.id.recyleview)
    RecyclerView rvImglist;
    @BindView(R.id.eve_check)
    CheckBox check;
    /**
     * Intent values copied once in `initViews`; `time` defaults to 0 and `type` to -1 when the
     * extra is missing, and -1 falls into the view branch.
     */
    private String money;
    /**
     * Filled with all six labels in write mode, or only the posted ones in view mode, before being
     * handed to `gridviewAdapter`.
     */
    private List<LabelBean> labelBeans = new ArrayList<>();
    private EveGirdAdapter gridviewAdapter;
    private int type;
    private String titile;
    private long time;
    private String firspic;
    private String orderCode;
    /**
     * Extra keys written by `start` and read back in `initViews`; both sides must use these same
     * constants.
     */
    public static final String TYPE = "type";
    public static final String ORDERCODE = "orderCode";
    public static final String FIRSTPIC = "firstPic";
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String MONEY = "money";
    /**
     * `postImglistAdapter` exists only in write mode and `madapter` only in view mode with images,
     * so each is null in the other mode.
     */
    private ReleasePostOssImglistOerivertionAdapter postImglistAdapter;
    private CommonAdapter<String> madapter;
    private CompressUploadPicUtils uploadPicUtils;

    /**
     * Started for a result so the caller receives `Constants.Var.ON_RESULT` once a submission
     * succeeds; type 1 opens the editor, and any other value opens the read-only view.
     */
    public static void start(BaseActivity context, int type, String orderCode, String firstPic, String title, long time, String money) {
        Intent intent = new Intent(context, OrderEvalueteActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDERCODE, orderCode);
        intent.putExtra(FIRSTPIC, firstPic);
        intent.putExtra(TITLE, title);
        intent.putExtra(TIME, time);
        intent.putExtra(MONEY, money);
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    @Override
    protected boolean isKeybor() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Pan mode keeps the focused text field on screen when the keyboard opens, and it is set
        // here because this hook runs before the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_evalueter_compelete;


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        // `type` is read first because every later branch, including `initData`, depends on it.
        type = getIntent().getIntExtra(TYPE, -1);
        titile = getIntent().getStringExtra(TITLE);
        firspic = getIntent().getStringExtra(FIRSTPIC);
        orderCode = getIntent().getStringExtra(ORDERCODE);
        time = getIntent().getLongExtra(TIME, 0);
        money = getIntent().getStringExtra(MONEY);
        // Type 1 fills the header from the intent extras, since nothing is fetched from the server
        // in this mode.
        if (type == 1) {
            initTitle("发表评价");
            orderMoney.setText("成交金额：￥" + money);
            orderType.setText(titile);
            orderTime.setText("成交时间：" + TimeUtils.millis2String(time, "yyyy年MM月dd日 HH:mm"));
            GlideUtils.setImgCornersRaduio(orderImg, firspic, DensityUtils.dip2px(5));
            //物超所值，物流给力，服务贴心，包装精美，捡到漏了，值得信赖
            labelBeans.add(new LabelBean(1, "物超所值"));
            // Each label value is a distinct power of two (1, 2, 4, 8, 16, 32), so `submit` can
            // add them into one number and `setData` can match them one by one.
            labelBeans.add(new LabelBean(2, "物流给力"));
            labelBeans.add(new LabelBean(4, "服务贴心"));
            labelBeans.add(new LabelBean(8, "包装精美"));
            labelBeans.add(new LabelBean(16, "捡到漏了"));
            labelBeans.add(new LabelBean(32, "值得信赖"));
            // The mode is passed on to the grid adapter, which receives 2 in view mode from
            // `setData`.
            gridviewAdapter = new EveGirdAdapter(mActivity, labelBeans, type);
            mygrid.setAdapter(gridviewAdapter);
            etContent.setHint("对商品满意吗？请说说你对它的评价");
        } else {
            // View mode hides the input, anonymity and submit controls, shows the second header
            // and remark, and makes the rating bar display-only, so its value can only come from
            // `setData`.
            initTitle(getString(R.string.order_evalueter));
            eveHeadLl1.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
            eveNimingLl.setVisibility(View.GONE);
            eveHeadLl2.setVisibility(View.VISIBLE);
            freeBtn.setVisibility(View.GONE);
            eveCompleteLl.setVisibility(View.VISIBLE);
            eveRemark.setVisibility(View.VISIBLE);
            eveRatting.setIsIndicator(true);
        }
    }

    /**
     * Both listeners are empty, so the rating is read straight from the bar in `submit` and label
     * picks are kept by the grid adapter.
     */
    @Override
    protected void initListeners() {
        eveRatting.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {

            }
        });

        mygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    /**
     * Only reachable from the submit button, which is visible only in write mode, so
     * `gridviewAdapter` and `postImglistAdapter` are both set here.
     */
    private void submit() {
        showWaitDialog();
        CommitEvaluationModel model = new CommitEvaluationModel();
        // Blank or whitespace-only text is sent as an empty string rather than as spaces.
        model.setContent(EmptyUtils.isEmpty(etContent.getText().toString().trim()) ? "" : etContent.getText().toString().trim());
        Log.e("分", (int) eveRatting.getRating() + "");
        // The float rating is cut to an int, so 4.5 stars are sent as "4".
        model.setScore((int) eveRatting.getRating() + "");
        // With no labels chosen, the label field is left unset on the model.
        if (gridviewAdapter.getCheckLists().size() == 0) {
            model.setAnonymous("");
        } else {
            // label values are bit flags, so their sum encodes the selection
            int labelSub = 0;
            // Example: picking labels 2 and 16 gives 18, which names both flags; the sum equals a
            // bitwise OR only while each flag appears once in the list.
            for (int i = 0; i < gridviewAdapter.getCheckLists().size(); i++) {
                labelSub += (int) gridviewAdapter.getCheckLists().get(i);
            }
            Log.e("lable==", labelSub + "");
            model.setLabel(labelSub + "");
        }

        // Entries with an empty uploaded path are skipped, so only images with a path are sent.
        List<ReleaseImageModel> imags = postImglistAdapter.getData();
        if (imags.size() > 0) {
            for (ReleaseImageModel imageModel : imags) {
                if (imageModel.getImgPth().isEmpty())
                    continue;
                model.getImages().add(imageModel.getImgPth());
            }
        }
        // The anonymity value comes from the checkbox as "1" or "0" and is set after the label
        // step, replacing the earlier empty value.
        model.setAnonymous(check.isChecked() ? "1" : "0");
        // The wait dialog opened above is closed on both the error and success paths.
        ApiHttp.httpOrderEvaluate(orderCode, model, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel model = response.body();
                if (model != null) {
                    // A failed result is not shown to the user, and the screen stays open so they
                    // can submit again.
                    if (model.getResult().isSuccess()) {
                        showToast(model.getResult().getMessage());
                        setResult(Constants.Var.ON_RESULT, new Intent());
                        // The order code is kept, but blank picture, title, time and money are
                        // passed because view mode reloads those fields from the server.
                        start(mActivity, 2, orderCode, "", "", 0, "");
                        finish();
                    }
                }

            }
        });

    }

    /**
     * Runs after `initViews`, so `type` is already set when it picks the mode.
     */
    @Override
    protected void initData() {
        if (type == 1) {
            initPicsetting();
        } else {
            getEvalueteData();
        }

    }

    /**
     * View-mode loader; the result bean holds both the evaluation (`getData`) and the order
     * (`getOrder`), and both are passed to `setData`.
     */
    private void getEvalueteData() {
        showWaitDialog();
        ApiHttp.httpOrderEvaluateComleplete(orderCode, new JsonCallback<EvalueteModel>() {
            @Override
            public void onError(Response<EvalueteModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<EvalueteModel> response) {
                hideWaitDialog();
                EvalueteModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        EvalueteModel.DataBeanX dataBeanX = model.getData();
                        EvalueteModel.DataBeanX.DataBean dataBean = dataBeanX.getData();
                        EvalueteModel.DataBeanX.OrderBean orderBean = dataBeanX.getOrder();
                        setData(dataBean, orderBean);
                    }
                }

            }
        });
    }

    private void setData(EvalueteModel.DataBeanX.DataBean dataBean, EvalueteModel.DataBeanX.OrderBean orderBean) {
        // The first order item supplies price, title and picture, so the order must hold at least
        // one item.
        orderMoney2.setText("￥" + orderBean.getItems().get(0).getPrice());
        orderType2.setText(orderBean.getItems().get(0).getTitle());
        orderTime2.setText("成交时间：" + TimeUtils.millis2String(orderBean.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        GlideUtils.setImgCornersRaduio(orderImg2, orderBean.getItems().get(0).getFirstPic(), DensityUtils.dip2px(5));
        GlideUtils.setRoundImageUrl(orderHeadimg, orderBean.getHeadImg());
        orderName.setText(orderBean.getNickname());
        orderStatus.setText("交易成功");
        eveRemark.setText(dataBean.getContent());
        // The score goes through a string so it can be parsed as a float for the rating bar.
        eveRatting.setRating(Float.valueOf(dataBean.getScore() + ""));
        final List<String> imgs = dataBean.getImages();
        // With no images, the image list gets no adapter and stays empty.
        if (imgs == null || imgs.size() == 0) {
        } else {
            rvImglist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            madapter = new CommonAdapter<String>(mActivity, R.layout.item_evaluete_compalete, imgs) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    holder.setCornerImageUrl(R.id.iv, s, DensityUtils.dip2px(5));
                }
            };
            rvImglist.setAdapter(madapter);
            // A tap opens a full-screen preview of the tapped URL, using the tapped image view as
            // the shared source view.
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

        // Each posted label value is matched against the six known flags; values outside that set
        // add nothing, so only recognised labels appear.
        for (int i = 0; i < dataBean.getLabels().size(); i++) {
            if (dataBean.getLabels().get(i) == 1) {
                labelBeans.add(new LabelBean(1, "物超所值"));
            }
            if (dataBean.getLabels().get(i) == 2) {
                labelBeans.add(new LabelBean(2, "物流给力"));
            }
            if (dataBean.getLabels().get(i) == 4) {
                labelBeans.add(new LabelBean(4, "服务贴心"));
            }
            if (dataBean.getLabels().get(i) == 8) {
                labelBeans.add(new LabelBean(8, "包装精美"));
            }
            if (dataBean.getLabels().get(i) == 16) {
                labelBeans.add(new LabelBean(16, "捡到漏了"));
            }
            if (dataBean.getLabels().get(i) == 32) {
                labelBeans.add(new LabelBean(32, "值得信赖"));
            }
        }
        // Mode 2 is passed so the grid shows the labels for display.
        gridviewAdapter = new EveGirdAdapter(mActivity, labelBeans, 2);
        mygrid.setAdapter(gridviewAdapter);
    }

    @OnClick({R.id.eve_go_again, R.id.free_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.eve_go_again:
                // Posts an event on the app bus before returning to the main screen; what receives
                // it is decided by its subscribers.
                RxBus.get().post("22", 0);
                MainActivity.startMain(mActivity);
                break;
            case R.id.free_btn:
                submit();
                break;
        }
    }

    /**
     * Decrypted upload credentials; null until `geOssToken` succeeds, and while null the add-photo
     * tile only shows a warning.
     */
    private DecryOssDataModel decryOssDataModel;

    /**
     * Write-mode setup: a horizontal photo strip, a picker/uploader set to at most six images in
     * the goods image folder, and the three adapter callbacks, followed by a token request.
     */
    private void initPicsetting() {
        rvImglist.setHasFixedSize(true);
        rvImglist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        postImglistAdapter = new ReleasePostOssImglistOerivertionAdapter();
        rvImglist.setAdapter(postImglistAdapter);
        uploadPicUtils = new CompressUploadPicUtils();
        // This activity is the picker's callback, so compressed results come back through
        // `onCompressedResult`.
        uploadPicUtils.initChoosePic(mActivity, true, 6, Constants.Api.OSS_FOLDER_IMG_GOODS, this);
        postImglistAdapter.setmOnLastImgListener(mOnLastImgListener);
        postImglistAdapter.setmOnImgsItemListener(mOnImgsItemListener);
        postImglistAdapter.setmOnImgsItemDeleteListener(mOnImgsItemDeleteListener);
        geOssToken();
    }

    /**
     * Fetches the encrypted token, decrypts it with DES and parses the JSON into
     * `decryOssDataModel`; a decrypt error is printed and leaves the string empty, which leads to
     * the error toast.
     */
    private void geOssToken() {
        ApiHttp.sendOssTokenRequest(mActivity, new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel ossTokenModel = response.body();
                // A response with no data body does nothing, so `decryOssDataModel` stays null.
                if (ossTokenModel.getData() != null) {
                    String decryptData = "";
                    try {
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

    /**
     * Handler for the last tile in the photo strip; it opens the choose-source dialog only once
     * the token has been decrypted.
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

    /**
     * The tapped position comes from view tag `tag_1`, and the preview gets every data entry
     * except the last, opened at that position.
     */
    private View.OnClickListener mOnImgsItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The list is rebuilt from file paths of the local copies, not from the uploaded
            // paths.
            int position = (int) v.getTag(R.id.tag_1);
            ImageView[] imgViews = postImglistAdapter.getImgViews().toArray(new ImageView[postImglistAdapter.getImgViews().size()]);
            String[] imgListsData = new String[postImglistAdapter.getData().size() - 1];
            for (int i = 0; i < postImglistAdapter.getData().size() - 1; i++) {
                imgListsData[i] = postImglistAdapter.getData().get(i).getFile().getAbsolutePath();
            }
            ImageShowActivity.startImageActivity(mActivity, imgViews, imgListsData, position);
        }
    };

    /**
     * Tags carry the item (`tag_1`) and its index (`tag_2`); a file that has finished uploading is
     * also deleted on the server, with the reply ignored.
     */
    private View.OnClickListener mOnImgsItemDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReleaseImageModel item = (ReleaseImageModel) v.getTag(R.id.tag_1);
            int pos = (int) v.getTag(R.id.tag_2);
            if (item.isUploadComplete()) {
                ApiHttp.httpDeteleFile(mActivity, item.getImgPth(), null, new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
            }
            // Cached image views are cleared before the removal so that later previews rebuild
            // them in the new order.
            postImglistAdapter.clearImgViews();
            postImglistAdapter.getData().remove(pos);
            postImglistAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Each picker batch replaces the whole strip through `setNewData`, and cached views are
     * cleared first so previews match the new list.
     */
    @Override
    public void onCompressedResult(ArrayList<ReleaseImageModel> compressResult) {
        postImglistAdapter.clearImgViews();
        postImglistAdapter.setNewData(compressResult);
    }

    @Override
    public void onShowWait() {

    }

    @Override
    public void onHideWait() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onOssUpResult() {

    }

    @Override
    public void onTotalProgress(int totalProgress) {

    }
}
