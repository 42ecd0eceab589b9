/* The app's spacing for the home waterfall lists (StaggeredGridLayoutManager with a full-width
 * header): the gap (in px) between columns, shared so columns keep the same width, and the gap
 * under every item. The outer sides are left to the RecyclerView's own padding, which callers set
 * to the same value; full-width rows such as the header get no gap. */
package com.leo.auction.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecorationHome extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public StaggeredDividerItemDecorationHome(Context context, int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams itemParams =
                (StaggeredGridLayoutManager.LayoutParams) params;
        int column = itemParams.getSpanIndex();
        if (itemParams.isFullSpan() || column < 0) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        outRect.left = mSpace * column / spanCount;
        outRect.right = mSpace - mSpace * (column + 1) / spanCount;
        outRect.bottom = mSpace;
    }
}
