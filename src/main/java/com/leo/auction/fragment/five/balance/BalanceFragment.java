/*
 * Shows a paged, filterable list of balance change records for one category, picked by position
 * from a category list passed in at creation. The chosen category sets parentType. Its children
 * fill a horizontal chip row whose selection sets changeType, and a date popup sets startTime and
 * endTime. Each filter change calls clearData and then getData, so the list reloads from page 1.
 * getData sends the filters with a page size of 20 to the balance detail endpoint and uses
 * requestSeq so only the newest reply is applied. A page-1 reply replaces the list and later pages
 * are appended; tapping a record opens its details by log id.
 */
package com.leo.auction.fragment.five.balance;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.cameralibrary.util.ToastUtils;
import com.leo.auction.R;
import com.leo.auction.activity.mine.zcmx.balance.BalanceDetails;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.mine.balance.BalanceModel;
import com.leo.auction.bean.mine.balance.BalanceRVListModel;
import com.leo.auction.dialog.BalanceTimeDialog;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceFragment extends BaseMainFragment {

    /**
     * Used both as the argument key for the position and as the log tag in getData.
     */
    public static final String TAG = "posi";
    /**
     * Argument key for the serialized category list.
     */
    public static final String TAGS = "si";
    private View rootView;
    private RTextView timetv;
    private RecyclerView hoRv, recyclerView;
    private CommonAdapter<BalanceModel.DataBean.ChildrenBean> commonAdapter;
    /**
     * Chip data for the horizontal filter row, filled in initView from the chosen category's
     * children and shown by commonAdapter.
     */
    private List<BalanceModel.DataBean.ChildrenBean> childrenBeans = new ArrayList<>();
    /**
     * Records shown by mAdapter; a page-1 reply replaces its contents and later pages are appended
     * to it.
     */
    private List<BalanceRVListModel.DataBean> lists = new ArrayList<>();
    private CommonAdapter<BalanceRVListModel.DataBean> mAdapter;
    /**
     * Query filters sent by getData; parentType and changeType stay empty when the chosen name
     * contains 全部, and endTime defaults to today formatted as yyyy-MM-dd.
     */
    private String parentType = "", changeType = "", startTime = "2020-01-01", endTime = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd");
    /**
     * Last page that returned rows; load-more asks for pageNum + 1, and clearData resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Incremented by every getData call, so a reply can tell whether a newer request has been sent
     * since it went out.
     */
    private int requestSeq = 0;
    /**
     * Last dates picked in the popup, handed back to BalanceTimeDialog on the next open; both stay
     * empty until a pick.
     */
    private String endTimeTag = "", startTimeTag = "";
    private RefreshLayout refreshLayout;
    private ImageView ic_no_data;

    /**
     * Packs the category index and the whole category list into the arguments, where initView
     * reads them back, so position must be a valid index into dataBeanList.
     */
    public static BalanceFragment newInstance(int position, List<BalanceModel.DataBean> dataBeanList) {
        Bundle args = new Bundle();
        args.putInt(TAG, position);//第几个
        args.putSerializable(TAGS, (Serializable) dataBeanList);
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_balance, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        timetv = rootView.findViewById(R.id.balace_time);
        hoRv = rootView.findViewById(R.id.balace_filter_rv);
        recyclerView = rootView.findViewById(R.id.balance_rv);
        ic_no_data = rootView.findViewById(R.id.ic_no_data);
        refreshLayout = rootView.findViewById(R.id.refrelayout);
        // Pull-to-refresh is off here; only load-more at the bottom of the list fetches further
        // data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Closes the load-more indicator after 5000 ms as a fallback; a reply handled in
                // getData closes it sooner through finishLoadMore.
                refreshLayout.finishLoadMore(5000 );
                getData(pageNum + 1);
            }
        });
        // Emptied first so that rebuilding the view does not add the same children a second time.
        if (!childrenBeans.isEmpty()) {
            childrenBeans.clear();
        }

        // Missing arguments, an out-of-range position or a null list all end in the catch: a toast
        // shows, the chip row may stay empty and parentType keeps its earlier value.
        try {
            int position = getArguments().getInt(TAG);
            List<BalanceModel.DataBean> dataBeanList = (List<BalanceModel.DataBean>) getArguments().getSerializable(TAGS);
            List<BalanceModel.DataBean.ChildrenBean> chsb = dataBeanList.get(position).getChildren();
            childrenBeans.addAll(chsb);
            BalanceModel.DataBean dataBean = dataBeanList.get(position);
            // A category name containing 全部 leaves parentType empty; any other name sends its id
            // as text, so id 3 becomes "3".
            if (dataBean.getName().contains("全部")) {
                parentType = "";
            } else {
                parentType = dataBean.getId() + "";
            }

        } catch (Exception e) {
            ToastUtils.showShort("获取数据失败");
        }

        timetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        intAdapter();
        initAdapterListener();

    }

    /**
     * Runs the first load; getData uses refreshLayout, mAdapter and ic_no_data, so initView must
     * already have run.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getData();
    }

    private void showDialog() {
        // The saved tags let the popup open with the previously chosen dates.
        BalanceTimeDialog balanceTimeDialog = new BalanceTimeDialog(_mActivity, startTimeTag, endTimeTag);
        balanceTimeDialog.setItemClickInterface(new BalanceTimeDialog.DialogItemClickInterface() {
            @Override
            public void startClick(String time) {
                // Each pick moves one end of the range; clearData runs before getData so the new
                // request goes out for page 1.
                startTimeTag = time;
                startTime = time;
                clearData();
                getData();
            }

            @Override
            public void endClick(String time) {
                endTimeTag = time;
                endTime = time;
                clearData();
                getData();
            }
        });

        new XPopup.Builder(_mActivity)
                .hasShadowBg(false)
                .atView(timetv)
                .asCustom(balanceTimeDialog)
                .show();
    }

    /**
     * Requests the current pageNum, which is 1 after clearData.
     */
    private void getData() {
        getData(pageNum);
    }

    private void getData(final int page) {
        // Example: a page-2 load goes out as seq 4, then a chip tap sends page 1 as seq 5; the
        // seq-4 reply fails the check in onSuccess (4 != 5) and is dropped, so rows from the old
        // filter are not appended to the new list.
        final int seq = ++requestSeq;
        Map<String, String> hasmap = new HashMap<>();
        hasmap.put("parentType", parentType);
        hasmap.put("changeType", changeType);
        hasmap.put("startTime", startTime);
        hasmap.put("endTime", endTime);
        hasmap.put("pageNum", page + "");
        hasmap.put("pageSize", "20");

        Log.e(TAG, "getData: " + hasmap.toString());

        HttpUtil.getRequest(Constants.Api.BALANCE_DETAIL_URL, _mActivity, hasmap, new JsonCallback<BalanceRVListModel>() {
            @Override
            public void onSuccess(Response<BalanceRVListModel> response) {
                if (seq != requestSeq) {
                    return;
                }
                BalanceRVListModel balanceRVListModel = response.body();
                if (balanceRVListModel != null) {
                    if (balanceRVListModel.getResult().isSuccess()) {
                        List<BalanceRVListModel.DataBean> lData = null;
                        if (balanceRVListModel.getData() != null) {
                            lData = balanceRVListModel.getData();
                            // pageNum moves only when rows arrive, so after an empty reply the
                            // next load-more asks for the same page again.
                            if (lData.size() != 0) {
                                pageNum = page;
                                // A page-1 reply replaces the list rather than adding to it.
                                if (page == 1 && !lists.isEmpty()) {
                                    lists.clear();
                                }
                                lists.addAll(balanceRVListModel.getData());
                            } else {
                                // An empty later page marks the end, and load-more stays off until
                                // clearData calls resetNoMoreData; an empty page 1 just leaves the
                                // list empty.
                                if (page > 1) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }
                }
                // Reached by every reply that passed the sequence check, including unsuccessful or
                // empty ones, so the indicator and the empty-state image follow lists.
                refreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                ic_no_data.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }


    private void intAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        commonAdapter = new CommonAdapter<BalanceModel.DataBean.ChildrenBean>(_mActivity, R.layout.item_balance_filter_ho, childrenBeans) {
            @Override
            protected void convert(ViewHolder holder, BalanceModel.DataBean.ChildrenBean s, int position) {
                holder.setText(R.id.item_balance_ho_tv, s.getName());
                // The selected look comes from the bean's flag, which the chip click handler sets
                // on exactly one bean.
                holder.setSelected(R.id.item_balance_ho_tv, s.isSelecter());

            }
        };
        hoRv.setLayoutManager(linearLayoutManager);
        hoRv.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(_mActivity).size(1).color(getResources().getColor(R.color.divier_color)).build();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new CommonAdapter<BalanceRVListModel.DataBean>(_mActivity, R.layout.item_balacnce, lists) {
            @Override
            protected void convert(ViewHolder holder, BalanceRVListModel.DataBean data, int position) {
                // A true flag shows a minus sign and false a plus sign, so flag true with
                // changeNum 12.5 shows "-12.5".
                holder.setText(R.id.item_balace_money, (data.isFlag() ? "-" : "+") + data.getChangeNum());
                holder.setText(R.id.item_balace_name, data.getChangeName());
                // With no pay type name only the time is shown; with a name X the text becomes
                // "X-" followed by the time.
                holder.setText(R.id.item_balace_time, data.getPayTypeName().isEmpty() ? data.getChangeTime() : data.getPayTypeName() + "-" + data.getChangeTime());
                holder.setText(R.id.item_balace_paytype, data.getComment());
                // The comment line is hidden when its text is empty.
                holder.setVisible(R.id.item_balace_paytype,!data.getComment().isEmpty());
            }
        };
        recyclerView.setAdapter(mAdapter);

    }

    private void initAdapterListener() {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BalanceModel.DataBean.ChildrenBean cb = childrenBeans.get(position);
                // Clears every flag before setting the tapped one, so only one chip looks
                // selected.
                for (BalanceModel.DataBean.ChildrenBean bean : childrenBeans) {
                    bean.setSelecter(false);
                }
                cb.setSelecter(true);
                commonAdapter.notifyDataSetChanged();
                // Same rule as parentType: a name containing 全部 gives an empty changeType, and
                // otherwise the id is sent as text.
                if (cb.getName().contains("全部")) {
                    changeType = "";

                }else {
                    changeType = cb.getId() + "";
                }

                // Reloads from page 1 under the new changeType.
                clearData();
                getData();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the details for the tapped record by its log id; position indexes lists
                // directly, which works because mAdapter draws from lists.
                BalanceDetails.startActivity(_mActivity, lists.get(position).getLogId(), 1);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Public reload hook: the message is only logged, then paging is reset, the list emptied and
     * page 1 requested.
     */
    public void setRefreshLayoutData(String message) {
        LogUtil.e("11111   setRefreshLayoutData" + message);
        clearData();
        mAdapter.notifyDataSetChanged();
        getData();
    }
    private void clearData() {
        // Undoes finishLoadMoreWithNoMoreData so load-more works again for the new query.
        refreshLayout.resetNoMoreData();
        pageNum = 1;
        // Emptying at once keeps old rows off the screen while the new request is pending.
        if (lists.size() != 0) {
            lists.clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
