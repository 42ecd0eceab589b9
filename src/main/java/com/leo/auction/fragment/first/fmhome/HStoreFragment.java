package com.leo.auction.fragment.first.fmhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.adapter.myadapter.StoreAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.auction.StoreModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops tab of the new-lots and refund screens: the shops with lots on sale (type 1 most new
 * lots first, type 2 those that take returns), with refresh and paging. A shop opens its store page.
 */
public class HStoreFragment extends BaseMainFragment {

    private static final String TYPE = "type";

    private SmartRefreshLayout refreshLayout;
    private View emptyFl;
    private StoreAdapter adapter;
    private final List<StoreModel.DataBean> mList = new ArrayList<>();
    private int type;
    private int pageNum = 1;

    public static HStoreFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        HStoreFragment fragment = new HStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inclue_recyle, container, false);
        type = getArguments().getInt(TYPE);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyFl = view.findViewById(R.id.empty_fl);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        CommonModel commonModel = SPUtils.get().getCommomModel(_mActivity);
        adapter = new StoreAdapter(_mActivity, R.layout.item_third_store, mList,
                commonModel == null ? null : commonModel.getData(), false);
        adapter.setIsVisibile(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            layout.finishRefresh(3000);
            pageNum = 1;
            loadPage();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            layout.finishLoadMore(3000);
            pageNum++;
            loadPage();
        });
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        pageNum = 1;
        loadPage();
    }

    private void loadPage() {
        ApiHttp.getHomeShopList(type, pageNum, new JsonCallback<StoreModel>() {
            @Override
            public void onSuccess(Response<StoreModel> response) {
                StoreModel model = response.body();
                if (model != null && model.getResult().isSuccess() && model.getData() != null) {
                    if (pageNum == 1) {
                        mList.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                    mList.addAll(model.getData());
                    if (model.getData().size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                adapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
