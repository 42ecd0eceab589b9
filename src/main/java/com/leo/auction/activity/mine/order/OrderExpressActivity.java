/*
 * Shows the shipping track of one order, followed by a paged two-column grid of suggested items.
 * start passes the order bean and a type through the Intent. initViews reads them back, builds the
 * list with a header holding the order summary and a tracking timeline, and loads the first page
 * of suggestions. initData fetches tracking by shipping number, stores the response in model and
 * shows only its first entry. The header checkbox switches the timeline between that one entry and
 * the whole list. Type 1 takes the shipping number and area from the order itself; any other value
 * takes them from its refund.
 */
package com.leo.auction.activity.mine.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.github.vipulasri.timelineview.TimelineView;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.permission.PermissionUtil;
import com.leo.auction.R;
import com.leo.auction.adapter.decoration.GridSpacesItemDecorationHead;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.HeaderAndFooterWrapper;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.bean.mine.order.ExpressModel;
import com.leo.auction.bean.mine.order.OrderDetalsModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.CommonUtil;
import com.leo.auction.utils.DensityUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderExpressActivity extends BaseActivity {

  CheckBox btnTv;
  ImageView orderImg;
  TextView orderType;
  TextView orderMoney;
  TextView orderTime;
  RecyclerView toprv;
  /**
   * Intent extra keys. start uses only TAG and TYPE.
   */
  public static final String ID = "id";
  public static final String TAG = "tag";
  public static final String PRICE = "price";
  public static final String TYPE = "type";

  private OrderDetalsModel.DataBean orderBean;
  /**
   * 1 selects the order's own shipping data and any other value selects the refund's. It is -1
   * when the extra is missing.
   */
  private int type;

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.empty_fl) FrameLayout emptyFl;

  private HomeAdapter mAdapter;
  private HeaderAndFooterWrapper headerAndFooterWrapper;
  private CommonAdapter<ExpressModel.DataBean.ListBean> topAdapter;

  /**
   * Last tracking response. It stays null until initData succeeds, and the checkbox handler checks
   * for null before reading it.
   */
  private ExpressModel model;
  /**
   * Backs topAdapter. It is cleared and refilled in place, so the adapter keeps pointing at the
   * same list.
   */
  private List<ExpressModel.DataBean.ListBean> topList = new ArrayList<>();
  List<HomeModel.DataBean> mList =  new ArrayList<>();

  /**
   * 1-based page of suggestions. It is raised before each load-more request and lowered again if
   * that request fails.
   */
  private int pageNum = 1;
  private String number;

  /**
   * initViews reads the order bean back with getSerializableExtra, so it must be passed in
   * serializable form.
   */
  public static void start(Context context, OrderDetalsModel.DataBean data, int type){
    Intent intent = new Intent(context, OrderExpressActivity.class);
    intent.putExtra(TAG, data);
    intent.putExtra(TYPE, type);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_foot_like;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    initImmersionBar(R.color.white);
    initTitle(getString(R.string.order_transportation));
    orderBean = (OrderDetalsModel.DataBean) getIntent().getSerializableExtra(TAG);
    type = getIntent().getIntExtra(TYPE, -1);
    // With no order there is nothing to show, so the screen closes before any adapter is built.
    if(orderBean == null){
      showToast("未接收到数据");
      finish();
      return;
    }
    setAdapter();
  }

  @Override
  protected void initListeners() {

  }

  private void setAdapter() {
    recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
    recyclerView.addItemDecoration(new GridSpacesItemDecorationHead(30));
    mAdapter = new HomeAdapter(mActivity, R.layout.item_home, mList);
    // Puts the tracking header ahead of the grid items. Changes are announced through this wrapper
    // rather than through mAdapter.
    headerAndFooterWrapper = new HeaderAndFooterWrapper<HomeModel.DataBean>(mAdapter);
    View headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head_express, null);
    // initHead runs before addHeaderView, so the header's views and topAdapter exist before the
    // header is first shown.
    initHead(headView);
    headerAndFooterWrapper.addHeaderView(headView);
    recyclerView.setAdapter(headerAndFooterWrapper);

    // Pull-to-refresh is turned off; only loading more at the bottom stays enabled.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setOnLoadMoreListener(refreshlayout -> {
      // Caps the loading indicator at 5000 ms, whether or not the request has returned.
      refreshlayout.finishLoadMore(5000);
      pageNum++;
      loadLike();
    });
    loadLike();
  }

  private void loadLike() {

    // Suggestions are keyed on the first item's instance code and price, with the page number
    // passed as a string.
    ApiHttp.getLikeData(
        orderBean.getItems().get(0).getInstanceCode(),
        orderBean.getItems().get(0).getPrice(),
        pageNum + "",
        new JsonCallback<HomeModel>() {
          @Override public void onSuccess(Response<HomeModel> response) {
            HomeModel homeListModel = response.body();
            if (homeListModel.getResult().isSuccess()) { //成功
              if (homeListModel.getData().size() > 0) { //返回数据
                mList.addAll(homeListModel.getData());
              } else {
                // A page with no entries marks the end, so later scrolls no longer trigger
                // loading.
                refreshLayout.finishLoadMoreWithNoMoreData();
              }
              headerAndFooterWrapper.notifyDataSetChanged();
            }
          }

          @Override public void onError(Response<HomeModel> response) {
            super.onError(response);
            // Undoes the increment so the next load-more asks for the same page again. For
            // example, a failed request for page 3 leaves pageNum at 2, and page 1 is never
            // lowered.
            if (pageNum > 1) {
              pageNum--;
            }
          }
        });
  }

  private void initHead(View view) {
    toprv = view.findViewById(R.id.toprecyclerView);
    orderImg = view.findViewById(R.id.order_img); //图片
    orderType = view.findViewById(R.id.order_type);
    orderMoney = view.findViewById(R.id.order_money);//订单编号
    orderTime = view.findViewById(R.id.order_time);//官方电话
    btnTv = view.findViewById(R.id.btn_tv);
    TextView tran_name_top = view.findViewById(R.id.tran_name_top);
    // The area label follows the same type rule as the shipping number in initData.
    if(type == 1){
      tran_name_top.setText(orderBean.getReceiverAreaName() == null ? "":orderBean.getReceiverAreaName());
    }else{
      tran_name_top.setText(orderBean.getRefund().getReceiverAreaName() == null ? "":orderBean.getRefund().getReceiverAreaName());
    }
    // Checked shows every tracking entry and unchecked shows only the first. If model is null or
    // empty, the timeline is left empty.
    btnTv.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        if (topList.size() > 0) {
          topList.clear();
        }
        if (model != null && model.getData() != null && model.getData().getList().size() != 0) {
          topList.addAll(model.getData().getList());
        }
        btnTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_up_01), null);
        btnTv.setText("点击收起更多物流");
      } else {
        if (topList.size() > 0) {
          topList.clear();
        }
        if (model != null && model.getData() != null && model.getData().getList().size() != 0) {
          for (int i = 0; i < 1; i++) {
            topList.add(model.getData().getList().get(i));
          }
        }
        btnTv.setText("点击查看更多物流");
        btnTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_down_01), null);
      }
      // Both adapters are notified because the timeline sits inside the header of the outer list.
      topAdapter.notifyDataSetChanged();
      headerAndFooterWrapper.notifyDataSetChanged();
    });

    GlideUtils.setImageUrlAllRadius(orderImg, orderBean.getItems().get(0).getFirstPic(),
        DensityUtils.dip2px(3));
    topAdapter = new CommonAdapter<ExpressModel.DataBean.ListBean>(mActivity,R.layout.item_tranctation , topList) {
      @Override protected void convert(ViewHolder holder, ExpressModel.DataBean.ListBean s, int position) {
        TimelineView timelineView = holder.getView(R.id.timeline);
        // TimelineView picks the line style from the row's position and the total row count.
        int viewType = TimelineView.getTimeLineViewType(position, getItemCount());
        timelineView.initLine(viewType);
        // The last row's trailing line is transparent when there are several rows, but stays red
        // when it is the only row.
        if(position == topList.size() - 1){
          if(topList.size() == 1){
            timelineView.setEndLineColor(getResources().getColor(R.color.main_red), viewType);
          }else{
            timelineView.setEndLineColor(getResources().getColor(R.color.transparent), viewType);
          }
        }else{
          timelineView.setEndLineColor(getResources().getColor(R.color.main_red), viewType);
        }
        TextView textView = holder.getView(R.id.tran_name);
        // Any part of the status text that matches the phone number pulled from it becomes a red
        // tap-to-call span.
        showRequestFailInviteRecord(textView, s.getStatus(), CommonUtil.getPhone(s.getStatus()));
        // Characters 11 to 15 of the time fill time_hour and characters 5 to 9 fill time_math. A
        // string shorter than 16 characters throws, and both fields are left unchanged.
        try {
          holder.setText(R.id.time_hour, s.getTime().substring(11, 16));
          holder.setText(R.id.time_math, s.getTime().substring(5, 10));
        }catch (Exception e){ }

      }
    };
    // Placeholders shown until initData receives tracking data.
    orderType.setText("快递收件(揽件)");
    orderTime.setText("官方电话:(无)");
    orderMoney.setText("订单编号："+orderBean.getOrderCode());
    toprv.setLayoutManager(new LinearLayoutManager(mActivity));
    toprv.setAdapter(topAdapter);
  }

  @Override
  protected void initData() {
    // This local shadows the field. It comes from the order when type is 1 and from the refund
    // otherwise, and it needs orderBean to have been read in initViews.
    String number;
    if(type == 1){
       number = orderBean.getShippingNum();
    }else{
      number = orderBean.getRefund().getShippingNum();
    }
    showWaitDialog();
    ApiHttp.getExpress(number, new JsonCallback<ExpressModel>() {

      @Override public void onError(Response<ExpressModel> response) {
        super.onError(response);
        hideWaitDialog();
      }

      @Override public void onSuccess(Response<ExpressModel> response) {
        hideWaitDialog();
        model = response.body();
        // Only a successful, non-empty tracking list updates the header. Any other response leaves
        // the placeholders in place.
        if (model != null && model.getResult().isSuccess() && model.getData() != null && model.getData().getList() != null && model.getData().getList().size() != 0) {
          for (int i = 0; i < 1; i++) {
            topList.add(model.getData().getList().get(i));
          }
          orderTime.setText("官方电话:("+model.getData().getExpPhone()+")");
          topAdapter.notifyDataSetChanged();
          // Status "3" counts as signed only when issign is "1". For example, "3" with issign "0"
          // falls through to 未签收. A code outside 0 to 6 with issign "1" leaves the label
          // unchanged.
          String status = model.getData().getDeliverystatus();
          if (status.equals("0")) {
            orderType.setText("快递收件(揽件)");
          } else if (status.equals("1")) {
            orderType.setText("在途中");
          } else if (status.equals("2")) {
            orderType.setText("正在派件");
          } else if (status.equals("3") && model.getData().getIssign().equals("1")) {
            orderType.setText("已签收");
          } else if (status.equals("4")) {
            orderType.setText("派送失败");
          } else if (status.equals("5")) {
            orderType.setText("疑难件");
          } else if (status.equals("6")) {
            orderType.setText("退件签收");
          } else if (!model.getData().getIssign().equals("1")) {
            orderType.setText("未签收");
          }
          headerAndFooterWrapper.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * Number to dial. A span click writes it just before callPhone reads it.
   */
  public String strPhone = "";

  /**
   * Adds a span over desc for each match of phone, which is compiled as a regular expression. The
   * TextView's text and link handling are set inside the loop, so they are applied only when at
   * least one match exists.
   */
  public void showRequestFailInviteRecord(TextView mContactNone, String desc, String phone) {
    final SpannableString mStyledText = new SpannableString(desc);
    Pattern mPattern = Pattern.compile(phone); //构建一个Pattern对象
    Matcher mMatcher = mPattern.matcher(desc); //要匹配的字符串
    while (mMatcher.find()) {
      //设置手机号文字点击处理
      ClickableSpan what = new ClickableSpan() {
        @Override public void onClick(@NonNull View view) {
          // Stores the number first because callPhone takes it from the field, not from an
          // argument.
          strPhone = phone;
          callPhone();
        }

        @Override public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
          ds.setColor(getResources().getColor(R.color.main_red));
        }
      };
      mStyledText.setSpan(what, mMatcher.start(), mMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mContactNone.setText(mStyledText);
      mContactNone.setMovementMethod(LinkMovementMethod.getInstance());
      // Keeps the tap highlight in the same red as the link text.
      mContactNone.setHighlightColor(getResources().getColor(R.color.main_red));
    }
  }

  /**
   * Dials strPhone only when the permission check returns true. Otherwise it shows a toast asking
   * the user to enable calling.
   */
  public void callPhone() {
    boolean isGranded = PermissionUtil.checkAndRequestPermissionsInActivity(mActivity, Manifest.permission.CALL_PHONE);
    if (isGranded) PhoneUtils.call(strPhone);
    else showToast("请打开拨打电话权限");
  }
}
