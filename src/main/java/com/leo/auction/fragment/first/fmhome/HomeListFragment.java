package com.leo.auction.fragment.first.fmhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of HomeFragmentActivity: the lots of a home list type, two columns, with refresh and
 * paging. A lot opens its details.
 */
public class HomeListFragment extends BaseMainFragment {

    private static final String TYPE = "type";

    private SmartRefreshLayout refreshLayout;
    private View emptyFl;
    private HomeAdapter adapter;
    private final List<HomeModel.DataBean> mList = new ArrayList<>();
    private int type;
    private int pageNum = 1;

    public static HomeListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        HomeListFragment fragment = new HomeListFragment();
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
        adapter = new HomeAdapter(_mActivity, R.layout.item_home, mList);
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(30));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ProductDetailsActivity.start(_mActivity, mList.get(position).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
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
        ApiHttp.getHomeList(type, pageNum, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                HomeModel model = response.body();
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
