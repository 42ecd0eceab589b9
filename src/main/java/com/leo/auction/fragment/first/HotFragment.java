/*
 * Shows a paged, vertical list of popular shops fetched from the hot endpoint 20 at a time. Each
 * row shows the seller avatar, name, level badge, the first product's current price and three
 * product pictures. onCreateView finds the views and sets the refresh and load-more listeners,
 * onActivityCreated attaches the adapter over the shared lists, and the first page is requested on
 * lazy initialization. Pull-to-refresh resets page to 1 and load-more increments it, and both
 * reach initData through refresh. The response either replaces or extends lists. Level pictures
 * come from a common model read from preferences once, when the view is built.
 */
package com.leo.auction.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.leo.auction.R;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.adapter.decoration.SpacesItemDecoration;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.HotModel;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class HotFragment extends BaseMainFragment {

    /**
     * Bundle key under which newInstance stores the tab position.
     */
    public static String POSITION = "pa";
    private boolean mInAtTop = true;
    private RecyclerView recyclerView;
    private int page = 1;
    private RefreshLayout refreshLayout;
    /**
     * Backing list shared by the adapter and initData; the adapter draws whatever this holds, so
     * it is changed in place rather than reassigned.
     */
    private List<HotModel.DataBean> lists = new ArrayList<>();
    private CommonAdapter<HotModel.DataBean> mAdapter;
    private CommonModel commonModel;
    /**
     * Stays null when no common model is stored, in which case rows get no level badge.
     */
    private CommonModel.DataBean dataCom;

    /**
     * 返回一个该fragment实例
     */
    public static HotFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp_tap_hot, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Registered on every view creation, which pairs it with the unregister in onDestroyView.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        Bundle args = getArguments();
        // Reading and unboxing the position requires arguments, so the fragment must be built
        // through newInstance.
        int str = (int) args.get(POSITION);
        recyclerView = view.findViewById(R.id.hot_recyclerView);
        refreshLayout = view.findViewById(R.id.refrelayout);
        refreshLayout = view.findViewById(R.id.refrelayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after five seconds at the latest; initData closes it sooner
                // only when it replaces existing rows.
                refreshLayout.finishRefresh(5000);
                LogUtils.e("-----进来刷新了---");
                page = 1;
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same five-second limit for the footer; initData closes it sooner when a later
                // page brings rows or when there is no more data.
                refreshLayout.finishLoadMore(5000);
                page++;
                LogUtils.e("-----加载更多了刷新了---" + page);
                refresh();
            }
        });

        // Read once here, so level pictures stay as they were when the view was created.
        commonModel =SPUtils.get().getCommomModel(_mActivity);
        if(commonModel!=null){
            dataCom = commonModel.getData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dip2px(_mActivity, 10)));
        mAdapter = new CommonAdapter<HotModel.DataBean>(_mActivity, R.layout.item_first_hot, lists) {
            @Override
            protected void convert(ViewHolder holder, HotModel.DataBean dataBean, int position) {
                // Picks the level picture whose index equals the seller's level, so level 2 uses
                // the third picture; a level outside the list sets no badge.
                if(dataCom!=null)
                for (int i = 0; i < dataCom.getSeller_level_pic().size(); i++) {
                    if (dataBean.getLevel() == i) {
                        holder.setCornerImageUrl(R.id.hot_lever_iv, dataCom.getSeller_level_pic().get(i), DensityUtils.dip2px(_mActivity, 3));
                    }
                }
                holder.setText(R.id.hot_head_name, dataBean.getNickname());
                // Every item must carry at least three products, since indexes 0, 1 and 2 are read
                // for the price and the three images.
                holder.setText(R.id.item_hot_money, dataBean.getProductList().get(0).getCurrentPrice());
                holder.setCircleImageUrl(R.id.hot_head_iv, dataBean.getHeadImg());
                holder.setImageUrlLeftRadius(R.id.hot_iv_big, dataBean.getProductList().get(0).getFirstPic(), DensityUtils.dip2px(_mActivity, 8));
                holder.setImageUrl(R.id.hot_iv_small_top, dataBean.getProductList().get(1).getFirstPic());
                holder.setImageUrlRightRadius(R.id.hot_iv_small_bottom, dataBean.getProductList().get(2).getFirstPic(), DensityUtils.dip2px(_mActivity, 8));
                holder.setOnClickListener(R.id.hot_gostore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the shop page using the shop URI and the seller's nickname.
                        StoreActivity.start(_mActivity, dataBean.getShopUri(), dataBean.getNickname());
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();

    }

    private void initData() {
        Map<String, String> hashMap = new HashMap<>();
        // page is shared with the listeners, which set or increment it before calling here, so the
        // request asks for the page the gesture chose.
        hashMap.put("pageNum", "" + page);
        hashMap.put("pageSize", "20");
        HttpUtil.getRequest(Constants.Api.HOT_URL, _mActivity, hashMap, new JsonCallback<HotModel>() {
            @Override
            public void onSuccess(Response<HotModel> response) {
                HotModel hotModel = response.body();
                // A failed result changes neither the list nor the indicators; the five-second
                // limits close them.
                if (hotModel.getResult().isSuccess()) {
                    if (hotModel.getData().size() != 0) {
                        if (page == 1) {
                            // Rows are cleared only on page 1, which makes a refresh replace the
                            // list; on the lazy first load the list is empty and nothing is
                            // cleared.
                            if(lists.size()!=0){
                                refreshLayout.finishRefresh();
                                lists.clear();
                            }
                            lists.addAll(hotModel.getData());
                            mAdapter.notifyDataSetChanged();
                            // A first page shorter than the page size of 20 means nothing follows;
                            // for example, 12 rows turn load-more off.
                            if (hotModel.getData().size() < Integer.valueOf("20")) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            lists.addAll(hotModel.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty later page marks the end of the data, while an empty first page
                        // changes nothing.
                        if (page > 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
    }

    private void refresh() {
        // The request is sent whatever the connection state; the toast only tells the user.
        initData();
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(_mActivity, "网络未链接", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Only events for tab position 0 are acted on.
        if (event.position != 0) {
            return;
        }

        if (!mInAtTop) {
            scrollToTop();
        }
    }

    private void scrollToTop() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
