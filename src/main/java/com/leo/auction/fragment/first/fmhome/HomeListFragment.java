/*
 * Shows the lots of one home list type in a two-column grid on top of ListPageFragment, which
 * inflates the list, calls adapter once per view, and calls loadPage for page one and for each
 * refresh or load-more. loadPage sends type and pageNum to the home list request and hands the
 * lots, or null on failure, to showPage, which fills mList. The click handler reads from that same
 * list.
 */
package com.leo.auction.fragment.first.fmhome;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.myadapter.home.HomeAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.bean.main.home.HomeModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;

/**
 * One tab of HomeFragmentActivity: the lots of a home list type, two columns. A lot opens its
 * details.
 */
public class HomeListFragment extends ListPageFragment<HomeModel.DataBean> {

    /**
     * The type goes into the arguments because ListPageFragment reads it from there in
     * onCreateView.
     */
    public static HomeListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        HomeListFragment fragment = new HomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(RecyclerView recyclerView) {
        HomeAdapter adapter = new HomeAdapter(_mActivity, R.layout.item_home, mList);
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(30));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position can index mList directly because the adapter was built over mList,
                // and showPage notifies it after every change.
                ProductDetailsActivity.start(_mActivity, mList.get(position).getProductInstanceCode());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return adapter;
    }

    @Override
    protected void loadPage() {
        ApiHttp.getHomeList(type, pageNum, new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                HomeModel model = response.body();
                showPage(model != null && model.getResult().isSuccess() ? model.getData() : null);
            }

            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                // A failed request keeps the list as it was; showPage(null) only steps pageNum
                // back. For example, a failed page 4 leaves pageNum at 3, so the next load-more
                // asks for page 4 again.
                showPage(null);
            }
        });
    }
}
