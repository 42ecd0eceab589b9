/* The videos of a lot being published: each shows its cover with a play mark; a tap reports the
   video (the clicked view carries it under R.id.tag_2). */
package com.leo.auction.adapter.baseQuickAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.leo.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of ReleaseVideoModel items as grid cells, each with its cut picture as the cover.
 * The play mark is switched on once per cell when the holder is created. Each holder gets one
 * click handler at creation, and that handler looks up the row's position only when the cell is
 * tapped. The data list belongs to the adapter, and getData hands out that same list, so adding to
 * it changes what is shown only after the caller notifies.
 */
public class ReleasePostOssVideoPublicAdapter extends RecyclerView.Adapter<ReleasePostOssVideoPublicAdapter.Holder> {
    private final List<ReleaseVideoModel> mData = new ArrayList<>();
    /**
     * Null until setmOnImgsItemListener is called; taps made before then are dropped by the check
     * in the click handler.
     */
    private View.OnClickListener mOnImgsItemListener;

    /** The videos shown; callers add to it and notify. */
    public List<ReleaseVideoModel> getData() {
        return mData;
    }

    public void setmOnImgsItemListener(View.OnClickListener onImgsItemListener) {
        mOnImgsItemListener = onImgsItemListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_grid_nine, parent, false));
        // Set here rather than in onBindViewHolder because every row of this adapter is a video,
        // so a reused holder never needs it hidden.
        holder.ivPlay.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it still points at the right item after rows
            // are inserted or removed. It is NO_POSITION while the row is being removed or laid
            // out, and then the tap is ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || mOnImgsItemListener == null) {
                return;
            }
            // The tag is set right before the callback, so the listener can read the tapped video
            // from the view it receives.
            v.setTag(R.id.tag_2, mData.get(position));
            mOnImgsItemListener.onClick(v);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The cover is the video's cut picture (imgPath2).
        Glide.with(holder.ivPic).load(mData.get(position).getImgPath2()).centerCrop().into(holder.ivPic);
    }

    /**
     * Looks up the cover and play views once per inflated cell, so binding does no findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final ImageView ivPlay;

        Holder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_grid_pic);
            ivPlay = itemView.findViewById(R.id.iv_grid_play);
        }
    }
}
