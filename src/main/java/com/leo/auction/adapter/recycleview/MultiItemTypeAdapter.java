/* The app's RecyclerView adapter over a list of items, one row layout per ItemViewDelegate:
 * the first delegate whose isForViewType accepts an item binds it. Row taps and long presses go
 * to an OnItemClickListener with the row's position in the RecyclerView (header rows of a
 * wrapper included). */
package com.leo.auction.adapter.recycleview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.adapter.recycleview.base.ItemViewDelegate;
import com.leo.auction.adapter.recycleview.base.ViewHolder;

import java.util.List;

/**
 * Stores delegates in a SparseArray whose key is the view type. getItemViewType scans them in
 * order and returns the key of the first delegate that accepts the item. onCreateViewHolder
 * inflates that delegate's layout and attaches the click and long-press handlers once per holder.
 * onBindViewHolder passes the item at that position to the same delegate's convert.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * Held by reference, so changes to this list must be followed by a notify call.
     */
    protected List<T> mDatas;

    /**
     * Keys are 0, 1, 2, … in the order delegates were added, and valueAt walks them in that same
     * order.
     */
    private final SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // The key is the current size, so each new delegate gets the next view type. No delegate
        // is ever removed, so the keys stay unique.
        mDelegates.put(mDelegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // Thrown when every delegate rejects the item; CommonAdapter's delegate accepts all items,
        // so this case never arises there.
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, so the delegate is found.
        int layoutId = mDelegates.get(viewType).getItemViewLayoutId();
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(mContext, itemView);
        // The handlers are attached once per holder, not on every bind, because they read the
        // position only when the row is tapped.
        setListeners(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the holder's own type, so the delegate that binds is the one whose layout was
        // inflated.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no other method is called with it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void setListeners(final ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // This is the position in the RecyclerView's outermost adapter. Inside a
            // HeaderAndFooterWrapper with one header, the first data row reports 1, so callers
            // subtract the header count before indexing mDatas.
            int position = holder.getAbsoluteAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAbsoluteAdapterPosition();
            // Returns true, and so consumes the long press, only when a listener exists and
            // returns true.
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(v, holder, position);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
