/* Spacing for a list that switches between two layouts (the home "精选" page): type 1 spaces a
 * StaggeredGridLayoutManager waterfall (gap in px shared between columns and under each item,
 * full-width rows such as the header get none); type 0 spaces a LinearLayoutManager list (gap
 * under each item). Each type leaves the other layout alone, so both can stay on one list. */
package com.leo.auction.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mType;

    public StaggeredDividerItemDecoration(Context context, int space, int type) {
        mSpace = space;
        mType = type;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (mType == 0) {
            if (layoutManager instanceof LinearLayoutManager) {
                outRect.bottom = mSpace;
            }
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams itemParams = (StaggeredGridLayoutManager.LayoutParams) params;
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
