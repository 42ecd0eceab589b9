/*
 * Lists stores page by page with pull-to-refresh and load-more, and each row's settings button
 * opens a dialog whose two actions post a change for that store through httpPostFocus. The view
 * and refresh listeners are set up in onCreateView, the adapter and click handling in
 * onActivityCreated, and the first page is requested only when the fragment is first shown. The
 * page counter is shared by the listeners and initData's callbacks, which compare it with the page
 * each request was made for. A successful dialog action reloads from page 1, so the list order and
 * membership come again from the server.
 */
package com.leo.auction.fragment.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.leo.auction.R;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.adapter.myadapter.StoreAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.auction.StoreModel;
import com.leo.auction.dialog.StoreSettingDialog;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class ThirdStoreFragment extends BaseMainFragment {
    private boolean mInAtTop = true;
    private RecyclerView recyclerView;
    private StoreAdapter adapter;
    /**
     * One-based page of the next request: reset to 1 on refresh and after a dialog action, raised
     * on load-more, and stepped back on a failed later page.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    private List<StoreModel.DataBean> dataBeans = new ArrayList<>();
    /**
     * Read from SPUtils in onActivityCreated; stays null when nothing is saved and is passed to
     * StoreAdapter as is.
     */
    private CommonModel.DataBean dataCom;

    /**
     * The position is not stored; the arguments bundle stays empty.
     */
    public static ThirdStoreFragment newInstance(int position) {

        Bundle args = new Bundle();

        ThirdStoreFragment fragment = new ThirdStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_store, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Paired with the unregister in onDestroyView, so registration follows the view's
        // lifetime.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        recyclerView = view.findViewById(R.id.store_rv);
        refreshLayout = view.findViewById(R.id.refrelayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The 5000 ms delay closes the indicator when no reply does; page is reset before
            // refresh so page 1 is requested.
            refreshLayout.finishRefresh(5000);
            page = 1;
            refresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(5000);
            // Page is raised before the request; initData's callbacks step it back on failure.
            page = page + 1;
            refresh();
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    private void initData() {
        // Page 1 replaces dataBeans, and later pages append with a full notifyDataSetChanged. An
        // empty page 1 empties the list (the last store was unfollowed), and an empty later page
        // ends load-more. A failed result leaves the list as it is and steps a later page back.
        // A response for a page that is no longer the current one is ignored.
        final int requestPage = page;
        ApiHttp.getFoceStore(page, new JsonCallback<StoreModel>() {

            @Override
            public void onSuccess(Response<StoreModel> response) {
                if (requestPage != page) {
                    return;
                }
                StoreModel storeModel = response.body();
                if (storeModel.getResult().isSuccess()) {
                    if (storeModel.getData().size() != 0) {
                        if (page == 1) {
                            if (dataBeans.size() != 0) {
                                // finishRefresh is only called when the list already held items;
                                // on a first load the 5000 ms timeout closes the indicator.
                                refreshLayout.finishRefresh();
                                dataBeans.clear();
                            }
                            dataBeans.addAll(storeModel.getData());
                            adapter.notifyDataSetChanged();
                            // Only page 1 checks the size: under 20 items ends load-more, while
                            // later pages stop only on an empty reply.
                            if (storeModel.getData().size() < Integer.valueOf("20")) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            dataBeans.addAll(storeModel.getData());
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        if (page > 1) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            dataBeans.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onError(Response<StoreModel> response) {
                super.onError(response);
                // Only the current page is stepped back, so a stale error cannot undo a reset;
                // e.g. page 3 failing while current drops to 2, and the next load-more asks for 3
                // again.
                if (requestPage == page && page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonModel commonModel = SPUtils.get().getCommomModel(_mActivity);
        if (commonModel != null) {
            dataCom = commonModel.getData();
        }

        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).size(1).color(getResources().getColor(R.color.divier_color)).build());
        adapter = new StoreAdapter(_mActivity, R.layout.item_third_store, dataBeans, dataCom, true);
        adapter.setIsVisibile(true);

        // The dialog title carries the store's nickname, and the first action's label is chosen by
        // isTop.
        adapter.setOnItemGridViewClick(new StoreAdapter.OnItemTopClick() {
            @Override
            public void onClick(StoreModel.DataBean dataBean) {
                StoreSettingDialog storeSettingDialog = new StoreSettingDialog(_mActivity, "您当前正在对商家" + dataBean.getProductUser().getNickname() + "进行操作"
                        , dataBean.isTop() ? "取消置顶" : "置顶", new StoreSettingDialog.ItemOnClick() {
                    @Override
                    public void onTopClick() {
                        // Sends type 4 when the bean's isTop is true and 2 otherwise, read at
                        // click time from the bean the dialog was built for.
                        cancelFouce(dataBean.isTop() ? 4 : 2, dataBean);
                    }

                    @Override
                    public void onCancelFoceClick() {
                        // The dialog's other action sends type 0 for the same store.
                        cancelFouce(0, dataBean);
                    }
                });
                new XPopup.Builder(_mActivity)
                        .asCustom(storeSettingDialog)
                        .show();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions index dataBeans directly, since no header is added here.
                if (dataBeans.get(position) != null) {
                    StoreActivity.start(_mActivity, dataBeans.get(position).getProductUser().getUserId(), dataBeans.get(position).getProductUser().getNickname());

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    final void cancelFouce(int type, StoreModel.DataBean dataBean) {
        // The store's product-user id and the type are both sent as strings.
        ApiHttp.httpPostFocus(dataBean.getProductUser().getId() + "", type + "", new JsonCallback<BaseModel>() {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel baseModel = response.body();
                if (baseModel != null) {
                    if (baseModel.getResult().isSuccess()) {
                        // Reloads from page 1 so the changed store's new place, or its absence,
                        // shows; an empty first page clears the list.
                        page = 1;
                        refresh();
                    }
                }

            }
        });
    }

    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        // Reacts only to position 0, and only when mInAtTop is false.
        switch (event.position) {
            case 0:
                if (!mInAtTop) {
                    scrollToTop();
                }
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    private void scrollToTop() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    private void refresh() {
        // The request is sent even without a connection; the toast only informs, and the
        // listeners' timeouts close the indicators.
        initData();
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(_mActivity, "网络未链接", Toast.LENGTH_SHORT).show();

        }
    }
}
