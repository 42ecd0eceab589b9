/*
 * Shows a brand-hall entry page: initData fetches the entry status and a list of conditions, fills
 * mlist and brandBean, and the adapter draws each condition row from its serviceCode, flag and
 * brandBean's status. The bottom button safeGo starts disabled and is coloured and enabled by the
 * load result or by the agreement checkbox, and only when every condition flag is true. Pressing
 * it opens a confirm dialog that posts the application when status is 1 or 8 and the box is
 * ticked. Tapping the serviceCode 512 row opens a category picker whose choice is written into
 * that row and posted to the server. A matching activity result reloads everything.
 */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.leo.auction.R;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.bean.mine.code.BrandModel;
import com.leo.auction.dialog.BrandCategoryDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.TextLightUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌馆
 */
public class BrandActivity extends BaseActivity {

    @BindView(R.id.promote_bg)
    FrameLayout promoteBg;//背景
    @BindView(R.id.brand_hot_tv)
    TextView brandHotTv;//热销控制
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.safe_tv)
    TextView safe_tv;
    @BindView(R.id.arl_agree)
    LinearLayout arlAgree;//同意隐藏
    @BindView(R.id.safe_go)
    RTextView safeGo;
    @BindView(R.id.brand_rl)
    RelativeLayout brandRl;

    /**
     * Bound to mlist itself, so clearing and refilling mlist and then calling notifyDataSetChanged
     * is how the rows get updated.
     */
    CommonAdapter<BrandModel.DataBean.ConditionListBean> mAdapter;
    /**
     * Shared by the adapter, the checkbox listener and the item click handler; replaced in full on
     * each successful load.
     */
    List<BrandModel.DataBean.ConditionListBean> mlist = new ArrayList();//列表数据

    /**
     * Null until the first successful load; convert, the confirm callback and the item click
     * handler all read its status.
     */
    BrandModel.DataBean brandBean;//实体
    /**
     * Read once from SPUtils in initViews and not refreshed by initData; its warrant value is
     * passed to the deposit screen.
     */
    UserBean userBean;//实体

    /**
     * Plain launch with no extras; all page data is fetched later by initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.promote_brand));

        promoteBg.setBackgroundResource(R.drawable.brand_bg);
        brandHotTv.setVisibility(View.VISIBLE);
        userBean = SPUtils.get().getUserBean(mActivity);


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Draws a 1-pixel divider in divier_color between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .size(1)
                .color(getResources().getColor(R.color.divier_color))
                .build());

        mAdapter = new CommonAdapter<BrandModel.DataBean.ConditionListBean>(mActivity, R.layout.item_safeguard, mlist) {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            protected void convert(ViewHolder holder, BrandModel.DataBean.ConditionListBean dataBean, int position) {

                holder.setText(R.id.item_safe_title, dataBean.getTitle());

                // This block is hidden on every row, whatever the status or service code.
                holder.setVisible(R.id.item_safe_ll, false);
                TextView safetv = (TextView) holder.getView(R.id.item_safe_ykt_tv);

                // Status 4 gives every row the same fixed text "已满足" and hides both the go button
                // and the choice label, whatever the row's flag.
                if (brandBean.getStatus() == 4) {//已入驻
                    holder.setVisible(R.id.item_safe_ykt_tv, true);
                    holder.setText(R.id.item_safe_ykt_tv, "已满足");
                    holder.setVisible(R.id.item_safe_go, false);
                    holder.setVisible(R.id.item_safe_choose, false);

                    // Even in status 4 the 512 row shows its flag text in the choice label rather
                    // than the fixed text.
                    if (dataBean.getServiceCode() == 512) {//品牌馆
                        holder.setVisible(R.id.item_safe_go, false);
                        holder.setVisible(R.id.item_safe_ykt_tv, false);
                        holder.setVisible(R.id.item_safe_choose, true);
                        holder.setText(R.id.item_safe_choose, dataBean.getFlagText());
                    }
                } else {

                    //保证金
                    if (dataBean.getServiceCode() == 1 || dataBean.getServiceCode() == 2) {
                        // For codes 1 and 2 a true flag shows the plain text view and a false flag
                        // shows the go button, whose label is the flag text.
                        if (dataBean.isFlag()) {//满足 隐藏去交
                            holder.setVisible(R.id.item_safe_go, false);
                            holder.setVisible(R.id.item_safe_ykt_tv, true);

                        } else {
                            holder.setVisible(R.id.item_safe_go, true);
                            holder.setVisible(R.id.item_safe_ykt_tv, false);
                        }
                        holder.setText(R.id.item_safe_go, dataBean.getFlagText());
                        holder.setVisible(R.id.item_safe_choose, false);

                    } else if (dataBean.getServiceCode() == 8) {//活跃资金
                        // Code 8 follows the same show-go-when-unmet rule as codes 1 and 2.
                        if (dataBean.isFlag()) {
                            holder.setVisible(R.id.item_safe_go, false);
                            holder.setVisible(R.id.item_safe_ykt_tv, true);
                        } else {
                            holder.setVisible(R.id.item_safe_go, true);
                            holder.setVisible(R.id.item_safe_ykt_tv, false);
                        }
                        holder.setText(R.id.item_safe_go, dataBean.getFlagText());
                        holder.setVisible(R.id.item_safe_choose, false);
                    } else if (dataBean.getServiceCode() == 512) {//品牌馆
                        holder.setVisible(R.id.item_safe_go, false);
                        holder.setVisible(R.id.item_safe_ykt_tv, false);
                        holder.setVisible(R.id.item_safe_choose, true);
                        holder.setText(R.id.item_safe_choose, dataBean.getFlagText());
                    } else {//普通逻辑
                        holder.setVisible(R.id.item_safe_ykt_tv, true);
                        holder.setVisible(R.id.item_safe_choose, false);
                        holder.setVisible(R.id.item_safe_go, false);

                        safetv.setText(dataBean.getFlagText());
                        if (dataBean.isFlag()) {
                            safetv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.brand_on), null, null, null);
                        } else {
                            safetv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.brand_no), null, null, null);
                        }
                    }


                }


                // Does nothing once the flag is true, so a met condition never navigates; codes
                // other than 1, 2 and 8 are ignored as well.
                holder.setOnClickListener(R.id.item_safe_go, v -> {
                    if (!dataBean.isFlag()) {
                        if (dataBean.getServiceCode() == 1 || dataBean.getServiceCode() == 2) {//去缴纳保证金
                            SafeguardActivity.start(mActivity);
                        } else if (dataBean.getServiceCode() == 8) {//活跃资金
                            WithdrawDepositeMoneyActivity.startActivity(mActivity, userBean.getWarrant(), 2);
                        }

                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);


        // Makes part of the agreement text clickable; a click opens the protocol via
        // ApiHttp.showProtocol.
        TextLightUtils textLightUtils = new TextLightUtils();
        textLightUtils.setHighlightColor(this, tvAgree, 9, new TextLightUtils.onClickableSpan() {
            @Override
            public void onClickable(String title, String url) {
                ApiHttp.showProtocol(12, mActivity);
            }
        });

        safe_tv.setTextSize(16);
    }

    @Override
    protected void initListeners() {


        // Disabled at start; only the checkbox listener or a status 8 load with all flags true
        // enables it.
        safeGo.setEnabled(false);
        safeGo.setOnClickListener(v -> {
            ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
            toastDialogUtils.getToastDialog(mActivity, "确认申请签约品牌馆", "确认", R.color.main_red);
            // Runs only after the user confirms; the null check covers a confirm before the first
            // load has succeeded.
            toastDialogUtils.setToastDialogUtils(() -> {
                if (brandBean == null) {
                    return;
                }

                // Status 2 and status 4 pass through silently here, so the dialog confirm does
                // nothing for them.
                if (brandBean.getStatus() == 1 || brandBean.getStatus() == 8) {//未申请/驳回后
                    if (cbCheck.isChecked()) {
                        postBrandApply();
                    } else {
                        showToast("请勾选并同意品牌馆入驻协议");
                    }
                }

            });

        });


        // Enables the button only if every row's flag is true: with flags [true, false] the loop
        // returns at index 1 and the button stays disabled. Unticking changes nothing.
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < mlist.size(); i++) {
                    if (!mlist.get(i).isFlag()) {//有没满足的
                        return;
                    }
                }

                safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.main_red));
                safeGo.setEnabled(true);

            }
        });

        // Only a tap on a 512 row while status is not 4 opens the category picker, and the row
        // position is passed so the choice lands in that row.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int servicecode = mlist.get(position).getServiceCode();
                if (servicecode == 512) {//品牌馆
                    if (brandBean.getStatus() != 4) {
                        getCategoryData(position);//入驻
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected void initData() {

        // Also called from onActivityResult to reload the page; all UI state below is derived from
        // the response's status and the condition flags.
        ApiHttp.getBrandData(new JsonCallback<BrandModel>() {
            @Override
            public void onSuccess(Response<BrandModel> response) {
                BrandModel model = response.body();
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    // The list is cleared before refilling, so a reload replaces the rows instead
                    // of appending duplicates.
                    if (mlist.size() != 0) {
                        mlist.clear();
                    }
                    mlist.addAll(model.getData().getConditionList());
                    // notifyDataSetChanged only asks for a rebind, so convert runs on a later
                    // layout pass and by then sees brandBean assigned on the next line.
                    mAdapter.notifyDataSetChanged();
                    brandBean = model.getData();

                    if (model.getData().getStatus() == 4) {
                        arlAgree.setVisibility(View.GONE);
                        safe_tv.setVisibility(View.VISIBLE);
                        // getExpireTime is parsed as epoch milliseconds and formatted with the
                        // pattern shown, leading space included.
                        safe_tv.setText("入驻品牌馆到期时间：" + TimeUtils.millis2String(Long.valueOf(model.getData().getExpireTime()), " yyyy-MM-dd HH:mm:ss"));
                        safeGo.setText("已入驻品牌馆");
                        safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.main_red));

                        return;
                    } else if (model.getData().getStatus() == 8) {//拒绝申请
                        safe_tv.setVisibility(View.VISIBLE);

                        safe_tv.setText("入驻申请被拒绝，拒绝理由：" + model.getData().getRejectReason());
                        arlAgree.setVisibility(View.VISIBLE);
                        safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.main_red));
                        safeGo.setEnabled(true);
                        // The button is first enabled and red, then turned off and gray at the
                        // first unmet row: flags [true, true] keep it on, while [true, false] turn
                        // it off at index 1.
                        for (int i = 0; i < mlist.size(); i++) {
                            if (!mlist.get(i).isFlag()) {//有没满足的
                                safeGo.setEnabled(false);
                                safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.btn_gray));
                                break;
                            }
                        }

                        safeGo.setText("重新申请");
                        return;
                    } else if (model.getData().getStatus() == 2) {//申请中
                        arlAgree.setVisibility(View.GONE);

                        safeGo.setText("申请中");

                        safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.btn_gray));
                        return;
                    } else if (model.getData().getStatus() == 1) {//未申请

                        // Colours the button red and grays it again at the first unmet flag, but
                        // never enables it; only ticking the checkbox does that for this status.
                        safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.main_red));
                        for (int i = 0; i < mlist.size(); i++) {
                            if (!mlist.get(i).isFlag()) {
                                safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.btn_gray));
                                return;
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取分类数据
     */

    private void getCategoryData(int position) {

        // Fetches the category tree each time the row is tapped and shows it only when the result
        // reports success.
        ApiHttp.getCategoryData(new JsonCallback<SortLeftModel>() {
            @Override
            public void onSuccess(Response<SortLeftModel> response) {
                SortLeftModel sortModel = response.body();
                if (sortModel.getResult().isSuccess()) {
                    final List<SortLeftModel.DataBean> sorts = sortModel.getData();

                    // The picked child's name goes into the row's flag text right away, before
                    // postBrandCategory returns; a failed post shows a toast but leaves the text
                    // as picked.
                    BrandCategoryDialog dialog = new BrandCategoryDialog(mActivity, sorts, childrenBean -> {
                        mlist.get(position).setFlagText(childrenBean.getName());
                        mAdapter.notifyDataSetChanged();
                        postBrandCategory(childrenBean.getId());
                    });
                    new XPopup.Builder(mActivity).asCustom(dialog).show();

                }
            }
        });

    }

    /**
     * 申请入驻品牌馆
     */
    private void postBrandApply() {
        // The wait dialog is hidden in both onSuccess and onError, so it does not stay up after a
        // failed request.
        showWaitDialog();
        ApiHttp.postBrandApply(new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        // Switches the page to the applying state locally without calling initData
                        // again.
                        arlAgree.setVisibility(View.GONE);
                        safe_tv.setVisibility(View.GONE);
                        safeGo.setText("申请中");
                        safeGo.setEnabled(false);
                        safeGo.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.btn_gray));
                    } else {
                        // A failed result shows the server's message and keeps the current button
                        // state.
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

    /**
     * 提交品牌馆经营类目
     */
    final void postBrandCategory(String id) {

        // Posts the picked category id; only a failed result is shown, as a toast, and success
        // changes nothing on screen.
        ApiHttp.postBrandBusiness(id, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null) {
                    if (!model.getResult().isSuccess()) {
                        showToast(model.getResult().getMessage());
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code equal
        // Constants.Var.ON_RESULT.
        if (resultCode == Constants.Var.ON_RESULT && requestCode == Constants.Var.ON_RESULT) {
            initData();
        }
    }
}
