package com.leo.auction.fragment.second.rcyclerviewlinkage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.adapter.layoutManager.SortLinearSmoothScroller;

/**
 * Linear layout manager whose smooth scroll brings the target item to the top of the list, so a
 * tapped category's section starts at the top of the right list.
 */
public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SortLinearSmoothScroller scroller = new SortLinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
