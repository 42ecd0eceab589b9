/* The app's single-layout RecyclerView adapter: every item uses layoutId and is bound by the
 * subclass's convert(holder, item, position). */
package com.leo.auction.adapter.recycleview;

import android.content.Context;

import com.leo.auction.adapter.recycleview.base.ItemViewDelegate;
import com.leo.auction.adapter.recycleview.base.ViewHolder;

import java.util.List;

/**
 * Turns MultiItemTypeAdapter into a one-layout adapter. It registers a single delegate that
 * accepts every item, so every row gets view type 0 and is inflated from layoutId. Binding is
 * forwarded to the subclass's convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // Registered first, so it gets key 0. Since it accepts every item, a delegate added later
        // by a subclass would never be chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Called on every bind with the item from mDatas and its position in that list.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
