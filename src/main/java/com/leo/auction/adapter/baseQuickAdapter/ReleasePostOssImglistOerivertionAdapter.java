/* The publish screens' picture list: the picked pictures, each with a delete button, then an add cell last; pictures can be dragged into a new order. */
package com.leo.auction.adapter.baseQuickAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.DraggableAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.leo.auction.R;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the add cell mAddItem as the last row: the constructor, setNewData and the drag code all
 * hold it there, and a drag never moves it. Taps are passed to the listeners with their data
 * stored as view tags.
 */
public class ReleasePostOssImglistOerivertionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DraggableAdapter {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Told apart from the pictures by identity, not equals, in getItemViewType and the drag code;
     * it is never drawn as a picture.
     */
    private final ReleaseImageModel mAddItem = new ReleaseImageModel("add", null, 0, 0, "");
    private List<ReleaseImageModel> mData = new ArrayList<>();
    /**
     * Indexed by adapter position; the add cell's position is never filled in.
     */
    private final List<ImageView> mImgViews = new ArrayList<>();
    private View.OnClickListener mOnLastImgListener;
    private View.OnClickListener mOnImgsItemListener;
    private View.OnClickListener mOnImgsItemDeleteListener;
    private boolean mItemDraggable;
    private OnItemDragListener mOnItemDragListener;

    public ReleasePostOssImglistOerivertionAdapter() {
        // A new adapter shows a single add cell and no pictures.
        mData.add(mAddItem);
    }

    /** The pictures followed by the add cell; callers may add or remove pictures and notify. */
    public List<ReleaseImageModel> getData() {
        return mData;
    }

    /**
     * Shows the given pictures, keeping this list as the data. Pictures already shown that the
     * list lacks stay in front of them, and the add cell stays last.
     */
    public void setNewData(List<ReleaseImageModel> data) {
        if (data != mData) {
            // Skipped when the list passed in is the current one. Example: shown [A, B, add] with
            // data [C, B] keeps [A], giving [A, C, B], then [A, C, B, add] below; contains
            // compares by equals.
            List<ReleaseImageModel> kept = new ArrayList<>();
            for (ReleaseImageModel item : mData) {
                if (item != mAddItem && !data.contains(item)) {
                    kept.add(item);
                }
            }
            data.addAll(0, kept);
        }
        // Removing and re-adding leaves the add cell last even when the caller's list already held
        // it, for example a list taken from getData; remove drops only the first occurrence.
        data.remove(mAddItem);
        data.add(mAddItem);
        // The caller's list is adopted, not copied, and it has already been changed in place by
        // the steps above.
        mData = data;
        notifyDataSetChanged();
    }

    /** The picture views by position, for the picture viewer's opening animation. */
    public List<ImageView> getImgViews() {
        return mImgViews;
    }

    public void clearImgViews() {
        mImgViews.clear();
    }

    /** Clicks on the add cell. */
    public void setmOnLastImgListener(View.OnClickListener onLastImgListener) {
        mOnLastImgListener = onLastImgListener;
    }

    /** Clicks on a picture; the view carries its position under R.id.tag_1. */
    public void setmOnImgsItemListener(View.OnClickListener onImgsItemListener) {
        mOnImgsItemListener = onImgsItemListener;
    }

    /** Clicks on a delete button; the view carries the picture under R.id.tag_1, its position under R.id.tag_2. */
    public void setmOnImgsItemDeleteListener(View.OnClickListener onImgsItemDeleteListener) {
        mOnImgsItemDeleteListener = onImgsItemDeleteListener;
    }

    /** Lets the pictures be dragged (long press) through the helper's ItemDragAndSwipeCallback. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        // Only stores whether a helper was passed; the helper itself is not kept.
        mItemDraggable = itemTouchHelper != null;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An identity check, so a picture that merely equals the add item is still drawn as a
        // picture.
        return mData.get(position) == mAddItem ? TYPE_ADD : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                    inflater.inflate(R.layout.item_release_oss_add, parent, false)) {
            };
            // The add cell reports the tap with no position tagged.
            holder.itemView.setOnClickListener(v -> {
                if (mOnLastImgListener != null) {
                    mOnLastImgListener.onClick(v);
                }
            });
            return holder;
        }
        final ImageHolder holder = new ImageHolder(inflater.inflate(R.layout.item_release_oss_img, parent, false));
        holder.ivImg.setOnClickListener(v -> {
            // The position is read at tap time, because holders are rebound as the list changes or
            // is dragged.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || mOnImgsItemListener == null) {
                return;
            }
            v.setTag(R.id.tag_1, pos);
            mOnImgsItemListener.onClick(v);
        });
        holder.tvDelete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || mOnImgsItemDeleteListener == null) {
                return;
            }
            // The picture model goes in tag_1 and its position in tag_2, so the listener can
            // remove the picture and notify that position.
            v.setTag(R.id.tag_1, mData.get(pos));
            v.setTag(R.id.tag_2, pos);
            mOnImgsItemDeleteListener.onClick(v);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add cell's holder has nothing to bind.
        if (!(holder instanceof ImageHolder)) {
            return;
        }
        ImageView ivImg = ((ImageHolder) holder).ivImg;
        ReleaseImageModel item = mData.get(position);
        File file = item.getFile();
        // A local file is loaded in preference to the stored path, so a picture just picked shows
        // from the device.
        Glide.with(ivImg).load(file != null ? file : item.getImgPth()).centerCrop().into(ivImg);
        // Pads with nulls up to position so that set() has a slot for it.
        while (mImgViews.size() <= position) {
            mImgViews.add(null);
        }
        mImgViews.set(position, ivImg);
    }

    @Override
    public boolean isItemDraggable() {
        return mItemDraggable;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragStart(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A drag from or onto the add cell is refused, which keeps that cell last.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION
                || mData.get(from) == mAddItem || mData.get(to) == mAddItem) {
            return;
        }
        // Adjacent swaps move the dragged item and shift each item between it and the target by
        // one. Example: dragging 0 to 2 in [A, B, C, add] gives [B, A, C] and then [B, C, A]. The
        // views are swapped only while both indices are inside mImgViews.
        int step = from < to ? 1 : -1;
        for (int i = from; i != to; i += step) {
            Collections.swap(mData, i, i + step);
            if (Math.max(i, i + step) < mImgViews.size()) {
                Collections.swap(mImgViews, i, i + step);
            }
        }
        // One move notification covers all the swaps, since the result is a single move from
        // `from` to `to`.
        notifyItemMoved(from, to);
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) {
            // Reports the holder's position once the drop is done, after any moves.
            mOnItemDragListener.onItemDragEnd(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvDelete;

        ImageHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_release_img);
            tvDelete = itemView.findViewById(R.id.tv_release_delete);
        }
    }
}
