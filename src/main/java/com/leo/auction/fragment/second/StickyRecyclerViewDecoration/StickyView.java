/*
 * Contract for sticky-header holders: one shared view type and a per-view test.
 */
package com.leo.auction.fragment.second.StickyRecyclerViewDecoration;

import android.view.View;

public interface StickyView {

    //实现了StickyView的Holder都用同一个
    int getStickViewType();

    //是否是粘性类型的View
    boolean isStickyView(View view);

}
