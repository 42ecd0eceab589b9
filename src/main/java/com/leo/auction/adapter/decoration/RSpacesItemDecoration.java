/* Even spacing (in px) around the items of a grid: half the gap on each side of every item, so
 * neighbours end a whole gap apart and the edges get half. */
package com.leo.auction.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public RSpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = mSpace / 2;
        outRect.set(half, half, half, half);
    }
}
