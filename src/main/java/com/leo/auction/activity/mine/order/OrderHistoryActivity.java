/*
 * Shows the refund history of one order as a list of entries, each with the author's avatar,
 * nickname, formatted time, comment and a horizontal strip of evidence images that opens a
 * full-screen viewer when tapped. start packs the order code and the order's detail bean into the
 * intent. initViews reads both and builds the list adapter over mList, and initData fills mList
 * from one refundDetails request. A service button appears only for one refund status and passes
 * the order code, the first item's picture and the payment to ServiceActivity.
 */
package com.leo.auction.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.mine.sevi.ServiceActivity;
import com.leo.auction.adapter.ImgShowAdapter2;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.order.OrderDetalsModel;
import com.leo.auction.bean.other.RefundChartMode;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryActivity extends BaseActivity {
    /**
     * Intent extra keys: TAG carries the order code string, and STATUS carries the serialized
     * OrderDetalsModel.DataBean rather than a status number.
     */
    public static final String TAG = "ordercode";
    public static final String STATUS = "status";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter<RefundChartMode.DataBean.CyclesBean> mAdapter;

    /**
     * Backing list shared by the outer adapter and the image click handler, which indexes it by
     * row position; only initData appends to it.
     */
    List<RefundChartMode.DataBean.CyclesBean> mList = new ArrayList<>();
    private int pageNum = 1;
    private String orderCode;
    private int status;
    @BindView(R.id.free_btn)
    RTextView free_btn;
    @BindView(R.id.his_view)
    View his_view;

    OrderDetalsModel.DataBean orderDataBean;

    /**
     * The bean travels as a Serializable extra, so OrderDetalsModel.DataBean must be serializable
     * for initViews to read it back with getSerializableExtra.
     */
    public static void start(Context context, String orderCode, OrderDetalsModel.DataBean dataBean) {
        Intent intent = new Intent(context, OrderHistoryActivity.class);
        intent.putExtra(TAG, orderCode);
        intent.putExtra(STATUS, dataBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.order_chart));
        orderCode = getIntent().getStringExtra(TAG);
        orderDataBean = (OrderDetalsModel.DataBean) getIntent().getSerializableExtra(STATUS);
        // Only a refund status of exactly 64 reveals the service button and its companion view;
        // for every other status both keep the visibility set in the layout.
        if (orderDataBean.getRefund().getStatus() == 64) {
            free_btn.setVisibility(View.VISIBLE);
            his_view.setVisibility(View.VISIBLE);
        }
        // Without an order code there is nothing to request, so the screen shows a toast and calls
        // finish.
        if (null == orderCode) {
            showToast(getString(R.string.toast_data));
            finish();
        }
        LogUtil.e("orderCode =" + orderCode);
        mAdapter = new CommonAdapter<RefundChartMode.DataBean.CyclesBean>(mActivity, R.layout.item_refund, mList) {
            @Override
            protected void convert(ViewHolder holder, RefundChartMode.DataBean.CyclesBean dataBean, int position) {
                holder.setCornerImageUrl(R.id.item_refund_pic, dataBean.getHeadImg(), DensityUtils.dip2px(5));

                // createTime goes through Long.valueOf and is read as epoch milliseconds, then
                // formatted to the second.
                String time = TimeUtils.millis2String(Long.valueOf(dataBean.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.item_refund_time, time);
                holder.setText(R.id.item_refund_title, dataBean.getNickname());
                holder.setText(R.id.item_refund_content, dataBean.getComment());
                RecyclerView rv = holder.getView(R.id.item_refund_rv);
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                // Each bind creates a fresh image adapter for the row's nested horizontal list,
                // gives it the row position and fills it with that row's credence image URLs.
                ImgShowAdapter2 postImglistAdapter = new ImgShowAdapter2();
                postImglistAdapter.setmOnImgsItemListener(new ImgShowAdapter2.ImgShowAdapterOnClickListener() {
                    @Override
                    public void onClick(View v, int pos) {
                        // pos is used as the outer row index into mList, and the tapped image's
                        // index comes from the view's tag_1. For a row with 3 credence URLs where
                        // tag_1 holds 1, both arrays get length 3 and the viewer opens at index 1.
                        int size = mList.get(pos).getCredence().size();
                        int vpo = (int) v.getTag(R.id.tag_1);
                        LogUtils.e("size===" + size + "==外层recyc" + pos + "-----第" + vpo);
                        // An array of length size is filled in place when the adapter holds at
                        // most size views; if it holds more, toArray returns a new, longer array.
                        ImageView[] imgViews = postImglistAdapter.getImgViews().toArray(new ImageView[size]);
                        String[] imgListsData = new String[size];

                        for (int i = 0; i < size; i++) {
                            imgListsData[i] = mList.get(pos).getCredence().get(i);

                        }
                        LogUtil.e(imgViews.length + "----------imgViews.length--");
                        LogUtil.e(imgListsData.length + "-------imgListsData.length-----");
                        ImageShowActivity.startImageActivitytr(mActivity, imgViews, imgListsData, vpo);
                    }
                });
                rv.setAdapter(postImglistAdapter);
                postImglistAdapter.setPosiotn(position);
                postImglistAdapter.addData(dataBean.getCredence());

            }
        };
        // Rows stack vertically with a 20-pixel divider in divier_color between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .size(20)
                .color(getResources().getColor(R.color.divier_color))
                .build());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        // Opens the service screen with the first item's first picture, so the order must hold at
        // least one item when the button is tapped.
        free_btn.setOnClickListener(v -> ServiceActivity.start(mActivity, orderDataBean.getOrderCode(), orderDataBean.getItems().get(0).getFirstPic(), orderDataBean.getPayment()));
    }

    @Override
    protected void initData() {
        ApiHttp.refundDetails(orderCode, new JsonCallback<RefundChartMode>() {
            @Override
            public void onSuccess(Response<RefundChartMode> response) {
                RefundChartMode model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        // Cycles are appended only when the result reports success and the list is
                        // non-empty. The adapter is refreshed in every onSuccess case, including a
                        // null body.
                        if (model.getData() != null && model.getData().getCycles().size() != 0) {
                            mList.addAll(model.getData().getCycles());

                        }

                    }
                }
                mAdapter.notifyDataSetChanged();


            }
        });


    }


}
