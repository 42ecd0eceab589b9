/* The app's RecyclerView for lists placed inside scrolling parents: it measures tall enough to
 * show every row and leaves scrolling to the parent. */
package com.leo.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomeRecyclerView extends RecyclerView {

    public CustomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandedSpec);
    }
}
