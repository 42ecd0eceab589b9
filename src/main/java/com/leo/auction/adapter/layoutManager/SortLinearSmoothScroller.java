/*
 * A smooth scroller that stops once the target item lines up with the start edge of the list,
 * vertically or horizontally, rather than with the nearest edge.
 */
package com.leo.auction.adapter.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SortLinearSmoothScroller extends LinearSmoothScroller {
    public SortLinearSmoothScroller(Context context) {
        super(context);
    }

    // 滚动目标item对齐到列表起始位置
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
