/* A grid of a lot's pictures that are already on the server (no add cell, no delete). */
package com.leo.auction.adapter.baseQuickAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.leo.auction.R;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;

import java.util.ArrayList;
import java.util.List;

public class GridNineAdapter extends RecyclerView.Adapter<GridNineAdapter.Holder> {
    private final List<ReleaseImageModel> mData = new ArrayList<>();

    /** The pictures shown; callers add to it and notify. */
    public List<ReleaseImageModel> getData() {
        return mData;
    }

    /** Nothing to clear: this grid opens no picture viewer, so it keeps no picture views. */
    public void clearImgViews() {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_grid_nine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ReleaseImageModel item = mData.get(position);
        Glide.with(holder.ivPic).load(item.getFile() != null ? item.getFile() : item.getImgPth()).centerCrop().into(holder.ivPic);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPic;

        Holder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_grid_pic);
        }
    }
}
