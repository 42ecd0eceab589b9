/*
 * Describes one row type in a multi-layout list: its layout, which items it claims, and how it
 * binds them.
 */
package com.leo.auction.adapter.recycleview.base;

public interface ItemViewDelegate<T>
{
    /**
     * 多条目布局类型
     */
    public int getItemViewLayoutId();
    /**
     * 是否为当前条目类型
     */
    public boolean isForViewType(T item, int position);
    /**
     * 数据转化成视图可以显示
     */
    public void convert(ViewHolder holder, T t, int position);


}
