/*
 * Shows shops in a paged list on top of ListPageFragment, which inflates the list, calls adapter
 * once per view, and calls loadPage for page one on first show and on each refresh or load-more.
 * loadPage sends type and pageNum to the shop list request and hands the shops, or null on any
 * failure, to showPage, which fills mList and steps pageNum back on null.
 */
package com.leo.auction.fragment.first.fmhome;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.adapter.myadapter.StoreAdapter;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.auction.StoreModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;

/**
 * The shops tab of the new-lots and refund screens: the shops with lots on sale (type 1 most new
 * lots first, type 2 those that take returns). A shop opens its store page.
 */
public class HStoreFragment extends ListPageFragment<StoreModel.DataBean> {

    /**
     * The type has to travel in the arguments, since ListPageFragment reads it from them in
     * onCreateView.
     */
    public static HStoreFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        HStoreFragment fragment = new HStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(RecyclerView recyclerView) {
        // With no stored common model the adapter gets null in place of its data.
        CommonModel commonModel = SPUtils.get().getCommomModel(_mActivity);
        StoreAdapter adapter = new StoreAdapter(_mActivity, R.layout.item_third_store, mList,
                commonModel == null ? null : commonModel.getData(), false);
        adapter.setIsVisibile(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        return adapter;
    }

    @Override
    protected void loadPage() {
        ApiHttp.getHomeShopList(type, pageNum, new JsonCallback<StoreModel>() {
            @Override
            public void onSuccess(Response<StoreModel> response) {
                StoreModel model = response.body();
                // A null body or an unsuccessful result counts as a failure, so showPage(null)
                // keeps the list and, past page one, steps pageNum back so the same page is asked
                // again.
                showPage(model != null && model.getResult().isSuccess() ? model.getData() : null);
            }

            @Override
            public void onError(Response<StoreModel> response) {
                super.onError(response);
                showPage(null);
            }
        });
    }
}
