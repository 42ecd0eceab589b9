/* The nine-cell picture grid of a lot: an optional video cell first, then the pictures; taps go to the screen as IGridNine. */
package com.leo.auction.adapter.baseQuickAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.leo.auction.R;
import com.leo.auction.bean.mine.publish.PicGridNineModel;

import java.util.ArrayList;
import java.util.List;

public class PicGridNineAdapter extends RecyclerView.Adapter<PicGridNineAdapter.Holder> {
    private static final String TYPE_VIDEO = "1";

    public interface IGridNine {
        void onVideoClick(String videoPath, String thumbImageView);

        /** pos counts pictures only, the video cell left out. */
        void onImgClick(int pos);
    }

    private final IGridNine mGridNine;
    private List<PicGridNineModel> mData = new ArrayList<>();
    private final List<ImageView> mImgViews = new ArrayList<>();
    private int mHasVideoSize;

    /**
     * @param context the screen, told about taps when it is an IGridNine
     * @param type    which detail screen shows the grid (1 store lot, 2 product); both look the same
     */
    public PicGridNineAdapter(Context context, int type) {
        mGridNine = context instanceof IGridNine ? (IGridNine) context : null;
    }

    /** How many video cells lead the grid (0 or 1). */
    public void setHasVideoSize(int hasVideoSize) {
        mHasVideoSize = hasVideoSize;
    }

    public void setNewData(List<PicGridNineModel> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** The picture views by picture index, for the picture viewer's opening animation. */
    public List<ImageView> getImgViews() {
        return mImgViews;
    }

    public void clearImgViews() {
        mImgViews.clear();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pic_grid_nine, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || mGridNine == null) {
                return;
            }
            PicGridNineModel model = mData.get(position);
            if (TYPE_VIDEO.equals(model.getType())) {
                mGridNine.onVideoClick(model.getVideoUrl(), model.getPicUrl());
            } else {
                mGridNine.onImgClick(position - mHasVideoSize);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PicGridNineModel model = mData.get(position);
        Glide.with(holder.ivPic).load(model.getPicUrl()).centerCrop().into(holder.ivPic);
        boolean video = TYPE_VIDEO.equals(model.getType());
        holder.ivPlay.setVisibility(video ? View.VISIBLE : View.GONE);
        int index = position - mHasVideoSize;
        if (!video && index >= 0) {
            while (mImgViews.size() <= index) {
                mImgViews.add(null);
            }
            mImgViews.set(index, holder.ivPic);
        }
    }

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
