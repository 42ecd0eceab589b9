/* A row of picture URLs inside a list item; a tap hands on the picture's index (tag R.id.tag_1) and the outer item's position. */
package com.leo.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.leo.auction.R;

import java.util.ArrayList;
import java.util.List;

public class ImgShowAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ImgShowAdapterOnClickListener {
        void onClick(View v, int pos);
    }

    /**
     * Only grows: addData appends and nothing removes entries.
     */
    private final List<String> mData = new ArrayList<>();
    /**
     * Indexed by picture position and padded with nulls for positions not yet bound; each entry is
     * the view last bound at that index, which a recycled holder may since have reused.
     */
    private final List<ImageView> mImgViews = new ArrayList<>();
    private ImgShowAdapterOnClickListener mOnImgsItemListener;
    /**
     * Set by the outer adapter before the row is shown; every tap reports this value, whichever
     * picture is tapped.
     */
    private int mPosition;

    public void setmOnImgsItemListener(ImgShowAdapterOnClickListener listener) {
        mOnImgsItemListener = listener;
    }

    /** The outer list position this row belongs to, handed to the listener. */
    public void setPosiotn(int position) {
        mPosition = position;
    }

    public void addData(List<String> urls) {
        // A null list is ignored; a non-null one is appended, not swapped in, so adding the same
        // URLs twice shows them twice.
        if (urls != null) {
            mData.addAll(urls);
            notifyDataSetChanged();
        }
    }

    /** The picture views by index, for the picture viewer's opening animation. */
    public List<ImageView> getImgViews() {
        return mImgViews;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluete_compalete, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // Read at tap time rather than at creation, because the holder may since have been
            // rebound to another position.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || mOnImgsItemListener == null) {
                return;
            }
            // The picture index goes in the tag, because the listener's own int argument carries
            // the outer item's position.
            v.setTag(R.id.tag_1, index);
            mOnImgsItemListener.onClick(v, mPosition);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView iv = holder.itemView.findViewById(R.id.iv);
        Glide.with(iv).load(mData.get(position)).centerCrop().into(iv);
        // Pads with nulls so set() has a slot. Example: the first bind at position 2 on an empty
        // list adds three nulls (size 3), then fills index 2.
        while (mImgViews.size() <= position) {
            mImgViews.add(null);
        }
        mImgViews.set(position, iv);
    }
}
