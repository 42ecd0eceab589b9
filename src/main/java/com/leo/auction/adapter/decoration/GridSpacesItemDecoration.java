/* The app's spacing for grids: the gap (in px) between neighbouring columns, shared so every
 * column keeps the same width, and the same gap under every item. The grid's outer sides get
 * none. Any other layout only gets the gap under each item. */
package com.leo.auction.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridSpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = mSpace;
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (position == RecyclerView.NO_POSITION || !(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        int spanCount = grid.getSpanCount();
        int column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        outRect.left = mSpace * column / spanCount;
        outRect.right = mSpace - mSpace * (column + 1) / spanCount;
    }
}
