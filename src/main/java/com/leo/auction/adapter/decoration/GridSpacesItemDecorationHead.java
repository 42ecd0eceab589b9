/* Spacing for a grid under one full-width header (position 0): the gap (in px) at both outer
 * sides and between columns, shared so every column keeps the same width, and under every item.
 * The header gets none. */
package com.leo.auction.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacesItemDecorationHead extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridSpacesItemDecorationHead(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (position <= 0 || !(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        int spanCount = grid.getSpanCount();
        int column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        outRect.left = mSpace - mSpace * column / spanCount;
        outRect.right = mSpace * (column + 1) / spanCount;
        outRect.bottom = mSpace;
    }
}
