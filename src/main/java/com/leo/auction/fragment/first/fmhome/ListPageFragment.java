package com.leo.auction.fragment.first.fmhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.app.BaseMainFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of HomeFragmentActivity listing pages of 20 of one list type, with refresh and paging.
 */
abstract class ListPageFragment<T> extends BaseMainFragment {

    protected static final String TYPE = "type";

    private SmartRefreshLayout refreshLayout;
    private View emptyFl;
    private RecyclerView.Adapter<?> adapter;
    protected final List<T> mList = new ArrayList<>();
    protected int type;
    protected int pageNum = 1;

    /** Sets the list's layout and returns its adapter over mList. */
    protected abstract RecyclerView.Adapter<?> adapter(RecyclerView recyclerView);

    /** Asks for page pageNum of the type's list and hands the answer to showPage. */
    protected abstract void loadPage();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inclue_recyle, container, false);
        type = getArguments().getInt(TYPE);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyFl = view.findViewById(R.id.empty_fl);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = adapter(recyclerView);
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

    /** Shows a page: page one replaces the list, a short page ends paging; null is a failed answer. */
    protected void showPage(@Nullable List<T> page) {
        if (page != null) {
            if (pageNum == 1) {
                mList.clear();
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
            mList.addAll(page);
            if (page.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else if (pageNum > 1) {
            pageNum--;
        }
        adapter.notifyDataSetChanged();
        emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
