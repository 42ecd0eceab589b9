/* Stand-in for the BaseRecyclerViewAdapterHelper library's draggable adapter side (not served by
   any registry): what an adapter offers to ItemDragAndSwipeCallback so its items can be dragged
   into a new order. */
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

public interface DraggableAdapter {

    boolean isItemDraggable();

    void onItemDragStart(RecyclerView.ViewHolder viewHolder);

    void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder);
}
