/* The app's spacing for small grids such as the three-column image and carrier grids: the gap
 * (in px) only between items, between columns (shared so columns keep the same width) and above
 * every row but the first. The grid's outer edges get none. */
package com.leo.auction.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacesItemDecorationThird extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridSpacesItemDecorationThird(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (position == RecyclerView.NO_POSITION || !(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        int spanCount = grid.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int column = lookup.getSpanIndex(position, spanCount);
        outRect.left = mSpace * column / spanCount;
        outRect.right = mSpace - mSpace * (column + 1) / spanCount;
        if (lookup.getSpanGroupIndex(position, spanCount) > 0) {
            outRect.top = mSpace;
        }
    }
}
