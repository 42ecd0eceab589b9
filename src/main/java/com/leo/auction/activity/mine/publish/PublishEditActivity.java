/* Edits one of the seller's drafts: category, title, description, pictures (uploaded), prices,
   attributes, shipping and the auction's end time; saves it as a draft or publishes it. A save or
   a publish returns result code 3 to the auction manager. */
package com.leo.auction.activity.mine.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.huantansheng.util.DesUtil;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.activity.mine.promote.AuctionNumActivity;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistAdapter;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssVideoPublicAdapter;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.main.NewestModel;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.bean.mine.code.EnsureServerModel;
import com.leo.auction.bean.mine.publish.AuctionTimeModel;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseEditModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.bean.mine.publish.TimeDialogModel;
import com.leo.auction.dialog.PublishTimeDialog;
import com.leo.auction.fragment.five.manage.AuctionManageFragment;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.TextLightUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.leo.auction.utils.ossUpload.CompressUploadPicUtils;
import com.leo.auction.utils.ossUpload.DecryOssDataModel;
import com.leo.auction.view.CustomeRecyclerView;
import com.leo.auction.view.ZzHorizontalProgressBar;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * CompressUploadPicUtils reports picking, compression, upload completion and progress through the
 * IChoosePic callbacks at the end of the class. The visibility of zpbProgress serves as the
 * "upload running" flag, which is checked before more pictures are picked, before saving and
 * before publishing.
 */
public class PublishEditActivity extends BaseActivity implements CompressUploadPicUtils.IChoosePic {
    /**
     * The extra key for the product id; startActivity writes it and initViews reads it.
     */
    public static final String TAG = "productId";
    /** Request and result code the auction manager refreshes on. */
    private static final int RESULT = 3;
    /** Protocol type (showProtocol) of the publishing rules. */
    private static final int PROTOCOL_PUBLISH = 3;
    /**
     * Passed to the picture helper as the most pictures that can be chosen.
     */
    private static final int MAX_PICTURES = 9;

    @BindView(R.id.crl_one_sort)
    CustomeRecyclerView crlOneSort;
    @BindView(R.id.iv_open_close_01)
    ImageView ivOpenClose01;
    @BindView(R.id.crl_two_sort)
    CustomeRecyclerView crlTwoSort;
    @BindView(R.id.iv_open_close_02)
    ImageView ivOpenClose02;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_imglist)
    CustomeRecyclerView rvImglist;
    @BindView(R.id.rv_videolist)
    CustomeRecyclerView rvVideolist;
    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    @BindView(R.id.et_supply_price)
    EditText etSupplyPrice;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    /**
     * Shows the chosen end time; tapping it or good_endtime_rl opens the time dialog.
     */
    @BindView(R.id.goods_jpsj)
    TextView goodsJpsj;
    @BindView(R.id.ll_attribute_contain)
    LinearLayout llAttributeContain;
    /**
     * Shown only between onShowWait and onHideWait, so its visibility tells whether an upload is
     * running.
     */
    @BindView(R.id.zpb_progress)
    ZzHorizontalProgressBar zpbProgress;
    /**
     * The agreement must be ticked before release will publish.
     */
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * Checked means distributeType 1 is sent; unchecked sends 2.
     */
    @BindView(R.id.baoyou)
    RadioButton mRadioYou;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.stb_release)
    RTextView mStbRelease;
    @BindView(R.id.fl_open_close_01)
    FrameLayout mFlOpenClose01;
    @BindView(R.id.fl_open_close_02)
    FrameLayout mFlOpenClose02;
    @BindView(R.id.arl_agree)
    LinearLayout mArlAgree;
    @BindView(R.id.good_endtime_rl)
    RelativeLayout good_endtime_rl;

    /**
     * A null value closes the screen in initViews, and initListeners and initData check it again
     * and do nothing.
     */
    private String productId;
    /**
     * Null until getDraft succeeds; save and release do nothing while it is null.
     */
    private ReleaseEditModel.DataBean draft;
    /**
     * bigSorts holds the top-level categories from getCategories, and smallSorts holds the
     * children of the selected one.
     */
    private final List<SortLeftModel.DataBean> bigSorts = new ArrayList<>();
    private final List<SortLeftModel.DataBean.ChildrenBean> smallSorts = new ArrayList<>();
    private CommonAdapter<SortLeftModel.DataBean> bigAdapter;
    private CommonAdapter<SortLeftModel.DataBean.ChildrenBean> smallAdapter;
    /**
     * An empty string means nothing is selected. The adapters compare ids against this value, so
     * it is kept non-null.
     */
    private String parentCategoryId = "";
    /**
     * The sub-category sent on save and release, and release requires it to be non-empty. It is
     * reset to empty whenever a top-level category is tapped.
     */
    private String categoryId = "";
    /** The attribute rows shown, each with the input that edits its value. */
    private final List<ReleaseEditModel.DataBean.AttributesBean> attributes = new ArrayList<>();
    /**
     * attributeInputs.get(i) edits attributes.get(i); showAttributes fills and clears both lists
     * together, so their indexes stay aligned.
     */
    private final List<EditText> attributeInputs = new ArrayList<>();

    private ReleasePostOssImglistAdapter postImglistAdapter;
    private ReleasePostOssVideoPublicAdapter postVideolistAdapter;
    private CompressUploadPicUtils uploadPicUtils;
    /**
     * Decrypted upload credentials from getOssToken. The value stays null until then, or for good
     * if decryption fails, and picking pictures is refused while it is null.
     */
    private DecryOssDataModel decryOssDataModel;
    /**
     * video and cutPic come only from the draft and are sent back unchanged on save and release.
     * An empty video means the draft has none.
     */
    private String video = "";
    private String cutPic = "";

    /**
     * The chosen end time. An empty timeType means no time is chosen: release refuses, and
     * getNewest may still fill it in. timeNode is kept as text because it is sent as a string.
     */
    private String timeType = "";
    private int timeNodeId;
    private String timeNode = "";

    /** Opens the editor of a draft; a save or a publish reports result code 3 to the fragment. */
    public static void startActivity(AuctionManageFragment fragment, String productId) {
        Intent intent = new Intent(fragment.getActivity(), PublishEditActivity.class);
        intent.putExtra(TAG, productId);
        // Started from the fragment, so the result with request code 3 reaches the fragment's own
        // onActivityResult.
        fragment.startActivityForResult(intent, RESULT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_edit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.publish_auction));
        productId = getIntent().getStringExtra(TAG);
        if (productId == null) {
            showToast("未获取到商品ID");
            finish();
            return;
        }
        uploadPicUtils = new CompressUploadPicUtils();
        // Pictures go to the goods-image folder, up to MAX_PICTURES, and this activity receives
        // the helper's callbacks.
        uploadPicUtils.initChoosePic(mActivity, true, MAX_PICTURES, Constants.Api.OSS_FOLDER_IMG_GOODS, this);

        // Pictures are shown in a three-column vertical grid, and the video list scrolls
        // horizontally.
        rvImglist.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        postImglistAdapter = new ReleasePostOssImglistAdapter();
        rvImglist.setAdapter(postImglistAdapter);
        rvVideolist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        postVideolistAdapter = new ReleasePostOssVideoPublicAdapter();
        rvVideolist.setAdapter(postVideolistAdapter);

        crlOneSort.setLayoutManager(new GridLayoutManager(this, 3));
        bigAdapter = new CommonAdapter<SortLeftModel.DataBean>(mActivity, R.layout.item_dialog_filter, bigSorts) {
            @Override
            protected void convert(ViewHolder holder, SortLeftModel.DataBean bean, int position) {
                holder.setText(R.id.tv_attr_tag, bean.getName());
                // The category whose id equals parentCategoryId is highlighted. Category ids must
                // be non-null, because equals is called on them.
                showSelected(holder, bean.getId().equals(parentCategoryId));
            }
        };
        crlOneSort.setAdapter(bigAdapter);
        crlTwoSort.setLayoutManager(new GridLayoutManager(this, 3));
        smallAdapter = new CommonAdapter<SortLeftModel.DataBean.ChildrenBean>(mActivity, R.layout.item_dialog_filter, smallSorts) {
            @Override
            protected void convert(ViewHolder holder, SortLeftModel.DataBean.ChildrenBean bean, int position) {
                holder.setText(R.id.tv_attr_tag, bean.getName());
                showSelected(holder, bean.getId().equals(categoryId));
            }
        };
        crlTwoSort.setAdapter(smallAdapter);

        // Part of the agreement text becomes a link that opens the publishing rules through
        // ApiHttp.showProtocol.
        new TextLightUtils().setHighlightColor(this, tvAgree, 7, (title, url) -> ApiHttp.showProtocol(PROTOCOL_PUBLISH, mActivity));
    }

    /**
     * Selected tags are marked selected and drawn in the main red; the rest are drawn in gray.
     */
    private void showSelected(ViewHolder holder, boolean selected) {
        holder.setSelected(R.id.tv_attr_tag, selected);
        holder.setTextColor(R.id.tv_attr_tag, getResources().getColor(selected ? R.color.main_red : R.color.font_gray));
    }

    @Override
    protected void initListeners() {
        if (productId == null) {
            return;
        }
        bigAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
                // Tapping a top-level category loads its children and drops the sub-category,
                // since the old one belongs to another parent. The smaller grid is then redrawn
                // with the new children and none selected.
                selectParent(bigSorts.get(position));
                categoryId = "";
                smallAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        smallAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
                // Only the sub-category changes here; the parent stays as it was.
                categoryId = smallSorts.get(position).getId();
                smallAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        postImglistAdapter.setmOnLastImgListener(v -> {
            // Checks run in this order: no upload credentials yet, then an upload still running,
            // then the picker opens.
            if (decryOssDataModel == null) {
                showToast("请退出账号，重启APP，登录后使用");
            } else if (zpbProgress.getVisibility() == View.VISIBLE) {
                showToast("图片正在上传，请稍等");
            } else {
                uploadPicUtils.showChoosePicTypeDialog(decryOssDataModel);
            }
        });
        postImglistAdapter.setmOnImgsItemListener(v -> {
            // tag_1 holds the position of the tapped picture.
            int position = (int) v.getTag(R.id.tag_1);
            List<ReleaseImageModel> data = postImglistAdapter.getData();
            // The last adapter entry is left out because showDraft inserts pictures before it, so
            // it is not a picture. A picture that is not yet uploaded is shown from its local
            // file; an uploaded one is shown from its stored path.
            String[] urls = new String[data.size() - 1];
            for (int i = 0; i < urls.length; i++) {
                ReleaseImageModel item = data.get(i);
                urls[i] = item.getFile() != null ? item.getFile().getAbsolutePath() : item.getImgPth();
            }
            ImageView[] views = postImglistAdapter.getImgViews().toArray(new ImageView[0]);
            ImageShowActivity.startImageActivity(mActivity, views, urls, position);
        });
        postImglistAdapter.setmOnImgsItemDeleteListener(v -> {
            // On the delete view, tag_1 holds the item and tag_2 holds its position.
            ReleaseImageModel item = (ReleaseImageModel) v.getTag(R.id.tag_1);
            int pos = (int) v.getTag(R.id.tag_2);
            // Only an uploaded picture with a stored path is deleted on the server. The answer is
            // ignored, and the entry is removed locally at once either way.
            if (item.isUploadComplete() && !EmptyUtils.isEmpty(item.getImgPth())) {
                ApiHttp.httpDeteleFile(mActivity, item.getImgPth(), null, new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
            }
            // The cached image views used by the preview are dropped before the list changes,
            // because they were collected for the old positions.
            postImglistAdapter.clearImgViews();
            postImglistAdapter.getData().remove(pos);
            postImglistAdapter.notifyDataSetChanged();
        });
        postVideolistAdapter.setmOnImgsItemListener(v -> {
            ReleaseVideoModel model = (ReleaseVideoModel) v.getTag(R.id.tag_2);
            // The draft's video plays once, without looping.
            VideoPlayerActivity.newIntance(mActivity, model.getVideoPath(), false);
        });
    }

    @Override
    protected void initData() {
        if (productId == null) {
            return;
        }
        // Three independent requests. Only getDraft shows the wait dialog, and getCategories runs
        // only after the draft arrives so its category can be preselected.
        getOssToken();
        getDraft();
        getNewest();
    }

    /**
     * Sets the parent and replaces the children list; a parent with null children leaves the list
     * empty. Only bigAdapter is redrawn here, so callers must redraw smallAdapter themselves.
     */
    private void selectParent(SortLeftModel.DataBean parent) {
        parentCategoryId = parent.getId();
        smallSorts.clear();
        if (parent.getChildren() != null) {
            smallSorts.addAll(parent.getChildren());
        }
        bigAdapter.notifyDataSetChanged();
    }

    private void getOssToken() {
        ApiHttp.sendOssTokenRequest(mActivity, new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel model = response.body();
                // A missing body or missing data leaves decryOssDataModel null, so picking
                // pictures stays refused.
                if (model == null || model.getData() == null) {
                    return;
                }
                try {
                    // The credentials arrive encrypted. They are decrypted with DesUtil and then
                    // parsed from JSON, and any failure leaves the model null and shows a toast.
                    String data = DesUtil.decrypt(model.getData().getEncryptedData(), "YOUR_DES_KEY");
                    decryOssDataModel = JSON.parseObject(data, DecryOssDataModel.class);
                } catch (Exception e) {
                    showToast("oss数据有误");
                }
            }
        });
    }

    private void getDraft() {
        showWaitDialog();
        // Fetches the draft at PRODUCT_URL + "/" + productId, so an id of 42 requests ".../42",
        // with no query parameters.
        HttpUtil.getRequest(Constants.Api.PRODUCT_URL + "/" + productId, mActivity, new HashMap<>(), new JsonCallback<ReleaseEditModel>() {
            @Override
            public void onError(Response<ReleaseEditModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<ReleaseEditModel> response) {
                hideWaitDialog();
                ReleaseEditModel model = response.body();
                // A failed result or empty data leaves draft null, which keeps save and release
                // inert.
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    draft = model.getData();
                    showDraft();
                    // Categories load only after parentCategoryId has been taken from the draft,
                    // so the saved parent can be matched.
                    getCategories();
                }
            }
        });
    }

    private void showDraft() {
        etTitle.setText(draft.getTitle());
        etContent.setText(draft.getContent());
        // startPrice and markupRange fill the selling and supply price inputs, and save sends them
        // back under the same keys.
        etSellingPrice.setText(draft.getStartPrice());
        etSupplyPrice.setText(draft.getMarkupRange());
        etRemarks.setText(draft.getComment());
        // Only a distributeType of 1 checks the free-shipping button.
        mRadioYou.setChecked(draft.getDistributeType() == 1);
        // Null ids become empty strings because release calls isEmpty on categoryId.
        parentCategoryId = draft.getParentCategoryId() == null ? "" : draft.getParentCategoryId();
        categoryId = draft.getCategoryId() == null ? "" : draft.getCategoryId();
        if (draft.getImages() != null) {
            for (String image : draft.getImages()) {
                // Saved pictures arrive already uploaded, with no local file. Marking them
                // complete makes images() include them and makes deleting one also delete it on
                // the server.
                ReleaseImageModel model = new ReleaseImageModel("0", null, 0, 0, image);
                model.setUploadComplete(true);
                // Each picture is inserted before the last entry, which keeps that entry last. For
                // example, with only that entry present, two pictures end up at indexes 0 and 1
                // and it moves to 2.
                postImglistAdapter.getData().add(postImglistAdapter.getData().size() - 1, model);
            }
            postImglistAdapter.clearImgViews();
            postImglistAdapter.notifyDataSetChanged();
        }
        video = draft.getVideo() == null ? "" : draft.getVideo();
        cutPic = draft.getCutPic() == null ? "" : draft.getCutPic();
        if (!video.isEmpty()) {
            // The video appears as a single entry, with cutPic as its cover.
            postVideolistAdapter.getData().add(new ReleaseVideoModel("2", null, cutPic, video, "", ""));
            postVideolistAdapter.notifyDataSetChanged();
        }
        // The video list is hidden when the draft has no video.
        rvVideolist.setVisibility(video.isEmpty() ? View.GONE : View.VISIBLE);
        showAttributes(draft.getAttributes());
    }

    /** One row per attribute: its title and an input holding its value. */
    private void showAttributes(List<ReleaseEditModel.DataBean.AttributesBean> list) {
        // Old rows and both lists are cleared first, so loading again never doubles them.
        llAttributeContain.removeAllViews();
        attributes.clear();
        attributeInputs.clear();
        if (list == null) {
            return;
        }
        for (ReleaseEditModel.DataBean.AttributesBean bean : list) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView title = new TextView(this);
            title.setText(bean.getTitle());
            title.setMinWidth(DensityUtils.dip2px(80));
            EditText value = new EditText(this);
            value.setText(bean.getValue());
            value.setTextSize(14);
            row.addView(title);
            // A zero width with weight 1 lets the input take whatever width is left after the
            // title, which is at least 80dp.
            row.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            llAttributeContain.addView(row);
            attributes.add(bean);
            attributeInputs.add(value);
        }
    }

    private void getCategories() {
        ApiHttp.getCategoryData(new JsonCallback<SortLeftModel>() {
            @Override
            public void onSuccess(Response<SortLeftModel> response) {
                SortLeftModel model = response.body();
                if (model == null || !model.getResult().isSuccess() || model.getData() == null) {
                    return;
                }
                bigSorts.clear();
                bigSorts.addAll(model.getData());
                // The draft's saved parent is selected if it is in the list; if no id matches,
                // nothing is selected.
                for (SortLeftModel.DataBean parent : bigSorts) {
                    if (parent.getId().equals(parentCategoryId)) {
                        selectParent(parent);
                    }
                }
                // Both grids are redrawn because selectParent redraws only bigAdapter.
                bigAdapter.notifyDataSetChanged();
                smallAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The seller's newest end time is offered until another is picked. */
    private void getNewest() {
        ApiHttp.httpNewest(1, new JsonCallback<NewestModel>() {
            @Override
            public void onSuccess(Response<NewestModel> response) {
                NewestModel model = response.body();
                if (model == null || !model.getResult().isSuccess() || model.getData() == null
                        || model.getData().getTime() == null || !timeType.isEmpty()) {
                    return;
                }
                NewestModel.DataBean.TimeBean time = model.getData().getTime();
                timeType = time.getType();
                timeNodeId = time.getTimeNodeId();
                timeNode = String.valueOf(time.getTimeNode());
                goodsJpsj.setText(time.getShowText());
            }
        });
    }

    /**
     * Dispatches by view id: the two headers fold their category grids, the end-time text and row
     * open the time picker, and the bottom buttons save or publish.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_open_close_01:
                toggle(crlOneSort, ivOpenClose01);
                break;
            case R.id.fl_open_close_02:
                toggle(crlTwoSort, ivOpenClose02);
                break;
            case R.id.goods_jpsj:
            case R.id.good_endtime_rl:
                showTimeDialog();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.stb_release:
                release();
                break;
            default:
                break;
        }
    }

    private void toggle(View list, ImageView arrow) {
        // A visible list folds to GONE and a hidden one opens; the arrow icon follows the new
        // state.
        boolean open = list.getVisibility() != View.VISIBLE;
        list.setVisibility(open ? View.VISIBLE : View.GONE);
        arrow.setImageResource(open ? R.drawable.ic_down_01 : R.drawable.ic_enter_03);
    }

    private void showTimeDialog() {
        // The time choices are fetched again each time the dialog opens, so the list reflects the
        // server's answer at that moment.
        showWaitDialog();
        ApiHttp.httpTimeModel(mActivity, new JsonCallback<AuctionTimeModel>() {
            @Override
            public void onError(Response<AuctionTimeModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<AuctionTimeModel> response) {
                hideWaitDialog();
                AuctionTimeModel model = response.body();
                if (model == null || !model.getResult().isSuccess() || model.getData() == null) {
                    return;
                }
                AuctionTimeModel.DataBean data = model.getData();
                ArrayList<TimeDialogModel> rows = new ArrayList<>();
                // Groups are added in a fixed order: quick, today, tomorrow, then the day after
                // tomorrow. addTimeGroup skips any null group.
                addTimeGroup(rows, data.getQuick());
                addTimeGroup(rows, data.getToday());
                addTimeGroup(rows, data.getTomorrow());
                addTimeGroup(rows, data.getAfter_tomorrow());
                PublishTimeDialog dialog = new PublishTimeDialog(mActivity, rows, picked -> {
                    // The picked row becomes the chosen time, and the text shows the group name
                    // followed by the time.
                    timeType = picked.getTimeType();
                    timeNodeId = picked.getTimeNodeId();
                    timeNode = String.valueOf(picked.getTimeNode());
                    goodsJpsj.setText(picked.getTypeName() + picked.getShowText());
                });
                new XPopup.Builder(mActivity).asCustom(dialog).show();
            }
        });
    }

    /** A header row for the group, then one row per time; the time now chosen starts selected. */
    private void addTimeGroup(List<TimeDialogModel> rows, AuctionTimeModel.GroupBean group) {
        if (group == null) {
            return;
        }
        TimeDialogModel header = new TimeDialogModel();
        // itemType 0 marks a header row, which carries the group's data but no time node; time
        // rows use itemType 1.
        header.setItemType(0);
        header.setType(group.getType());
        header.setTypeName(group.getTypeName());
        header.setDelayText(group.getDelayText());
        header.setDelayTime(group.getDelayTime());
        header.setInterceptId(group.getInterceptId());
        rows.add(header);
        if (group.getTimeNodes() == null) {
            return;
        }
        for (AuctionTimeModel.TimeNodesBean node : group.getTimeNodes()) {
            TimeDialogModel row = new TimeDialogModel();
            row.setItemType(1);
            row.setTimeType(group.getType());
            row.setTypeName(group.getTypeName());
            row.setShowText(node.getShowText());
            row.setTimeNode(node.getTimeNode());
            row.setTimeNodeId(node.getTimeNodeId());
            // A row starts selected only if both the group type and the node id match the current
            // choice, so the same id in another group is not marked. group.getType() must be
            // non-null.
            row.setSelect(group.getType().equals(timeType) && node.getTimeNodeId() == timeNodeId);
            rows.add(row);
        }
    }

    /** The uploaded pictures, in their order. */
    private List<String> images() {
        // Pictures still uploading, or without a stored path, are left out, so the server may
        // receive fewer pictures than the grid shows.
        List<String> images = new ArrayList<>();
        for (ReleaseImageModel item : postImglistAdapter.getData()) {
            if (item.isUploadComplete() && !EmptyUtils.isEmpty(item.getImgPth())) {
                images.add(item.getImgPth());
            }
        }
        return images;
    }

    /** The attribute rows with the values now typed. */
    private List<ReleaseEditModel.DataBean.AttributesBean> attributeValues() {
        // Copies each input's trimmed text into its bean in place and returns the same list. The
        // indexes line up because showAttributes fills both lists together.
        for (int i = 0; i < attributes.size(); i++) {
            attributes.get(i).setValue(attributeInputs.get(i).getText().toString().trim());
        }
        return attributes;
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private boolean uploading() {
        // Returns true, after a toast, while pictures are uploading, which stops save and release.
        if (zpbProgress.getVisibility() == View.VISIBLE) {
            showToast("图片正在上传，请稍等");
            return true;
        }
        return false;
    }

    private void save() {
        // Nothing happens without a loaded draft or while pictures upload; in the upload case
        // uploading() has already shown a toast.
        if (draft == null || uploading()) {
            return;
        }
        // A draft needs only a title; every other field may be empty.
        if (text(etTitle).isEmpty()) {
            showToast("标题不能为空");
            return;
        }
        JSONObject json = new JSONObject();
        json.put("productId", productId);
        json.put("title", text(etTitle));
        json.put("content", text(etContent));
        json.put("images", images());
        json.put("video", video);
        json.put("cutPic", cutPic);
        json.put("categoryId", categoryId);
        json.put("startPrice", text(etSellingPrice));
        json.put("markupRange", text(etSupplyPrice));
        json.put("comment", text(etRemarks));
        json.put("distributeType", mRadioYou.isChecked() ? 1 : 2);
        json.put("attributes", attributeValues());
        // Errors go to the base callback, and the screen stays open when saving fails.
        HttpUtil.postJsonRequest(Constants.Api.PRODUCT_DRAFT_URL, mActivity, json, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    showToast("保存成功");
                    // Returns result code 3 with no data, which tells the manager to refresh.
                    setResult(RESULT);
                    finish();
                }
            }
        });
    }

    /** Publishes the draft with the form's values; pictures, title, category and prices are required. */
    private void release() {
        if (draft == null || uploading()) {
            return;
        }
        // The picture list is computed once and used for both the check and the request.
        List<String> images = images();
        // The checks run in order, and the first failure shows its toast and stops: pictures,
        // title, category, start price, markup, end time, then the agreement.
        if (images.isEmpty()) {
            showToast("请上传拍品图片");
            return;
        }
        if (text(etTitle).isEmpty()) {
            showToast("标题不能为空");
            return;
        }
        if (categoryId.isEmpty()) {
            showToast("请选择拍品分类");
            return;
        }
        if (text(etSellingPrice).isEmpty()) {
            showToast("请输入起拍价");
            return;
        }
        if (text(etSupplyPrice).isEmpty()) {
            showToast("请输入加价幅度");
            return;
        }
        if (timeType.isEmpty()) {
            showToast("请选择截拍时间");
            return;
        }
        if (!cbCheck.isChecked()) {
            showToast("请勾选并同意发布协议");
            return;
        }
        // Every value is read from the form at the moment of the tap. attributeValues() writes the
        // typed values into the attribute beans before they are sent.
        ApiHttp.httpUpper(attributeValues(), categoryId, text(etRemarks), text(etContent), cutPic, mRadioYou.isChecked() ? 1 : 2,
                productId, images, text(etSupplyPrice), "1", text(etSellingPrice), timeNode, timeNodeId, timeType,
                text(etTitle), video, "", "3", new JsonCallback<EnsureServerModel>() {
                    @Override
                    public void onSuccess(Response<EnsureServerModel> response) {
                        EnsureServerModel model = response.body();
                        if (model == null) {
                            return;
                        }
                        // bssCode is checked before the result flag. For example, "801" opens a
                        // dialog whose button leads to the deposit screen, and "1101" opens a
                        // dialog whose button opens AuctionNumActivity.
                        String bssCode = model.getData() == null ? null : model.getData().getBssCode();
                        if ("801".equals(bssCode)) {
                            // getData() is non-null here, because bssCode could only match a
                            // non-null data object.
                            ToastDialogUtils.get().getToastDialog(mActivity, "温馨提示", model.getData().getBssMessage(), "去缴纳", "取消",
                                    R.color.main_red, () -> WithdrawDepositeMoneyActivity.startActivity(mActivity, "", 2));
                        } else if ("1101".equals(bssCode)) {
                            ToastDialogUtils dialogUtils = ToastDialogUtils.get();
                            dialogUtils.getToastDialog(mActivity, "温馨提示", model.getData().getBssMessage(), "继续发布", R.color.main_red);
                            dialogUtils.setToastDialogUtils(() -> AuctionNumActivity.start(mActivity));
                        } else if (model.getResult().isSuccess()) {
                            showToast("发布成功");
                            setResult(RESULT);
                            finish();
                        }
                    }
                });
    }

    // ---- picture upload (CompressUploadPicUtils) ----

    @Override
    public void onCompressedResult(ArrayList<ReleaseImageModel> compressResult) {
        // The compressed list replaces the adapter data entirely, after the cached preview views
        // are dropped.
        postImglistAdapter.clearImgViews();
        postImglistAdapter.setNewData(compressResult);
    }

    @Override
    public void onOssUpResult() {
        // Called when an upload finishes; the redraw lets the items show their uploaded state.
        postImglistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTotalProgress(int totalProgress) {
        // The total becomes the bar's maximum, and onProgress then moves the bar within it.
        zpbProgress.setMax(totalProgress);
    }

    @Override
    public void onProgress(int progress) {
        zpbProgress.setProgress(progress);
    }

    @Override
    public void onShowWait() {
        // onShowWait and onHideWait are the only places that change this visibility, which
        // uploading() and the add-picture listener read.
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideWait() {
        zpbProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is null when initViews ended early for lack of a product id.
        if (uploadPicUtils != null) {
            uploadPicUtils.onDestoryUtil();
        }
    }
}
