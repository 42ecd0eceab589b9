/*
 * Renders the left category names and highlights one selected row. The fragment moves the
 * selection through setSelectedPosition, both on left clicks and while the right list scrolls, and
 * each change rebinds every row. Clicks and long presses go to a single listener, with the
 * position read at the moment of the click.
 */
package com.leo.auction.fragment.second.rcyclerviewlinkage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.bean.main.SortLeftModel;

import java.util.List;

public class LeftRecyclerAdapter extends RecyclerView.Adapter<LeftRecyclerAdapter.ViewHolder> {

    private List<SortLeftModel.DataBean> leftRecyclerData;
    /**
     * Defaults to 0, so the first category is highlighted before any interaction.
     */
    private int selectedPosition = 0;
    private Context mActivity;

    public LeftRecyclerAdapter(Context mActivity, List<SortLeftModel.DataBean> leftRecyclerData) {
        this.mActivity = mActivity;
        this.leftRecyclerData = leftRecyclerData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    private LeftRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Replaces any earlier listener. It must be set before rows bind, because binding attaches
     * click handlers only when a listener is present.
     */
    public void setOnItemClickListener(LeftRecyclerAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemViewId = R.layout.item_se_left_recyc;
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(itemViewId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.item_left_recycler_tv.setText(leftRecyclerData.get(position).getName());
        // Both branches set a white background; selection changes only the text color and the
        // indicator view, which uses INVISIBLE so the row layout does not shift.
        if (position == selectedPosition) {
            holder.item_left_recycler_tv.setBackgroundColor(Color.WHITE);
            holder.item_left_recycler_tv.setTextColor(mActivity.getResources().getColor(R.color.main_red));
            holder.item_left_recycler_view.setVisibility(View.VISIBLE);
        } else {
            holder.item_left_recycler_tv.setBackgroundColor(Color.WHITE);
            holder.item_left_recycler_tv.setTextColor(mActivity.getResources().getColor(R.color.black));
            holder.item_left_recycler_view.setVisibility(View.INVISIBLE);
        }

        //每个Item的点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than using the bound value, so it
                    // stays correct if rows have moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the normal click can
                    // still fire.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields zero rows.
        return leftRecyclerData != null && leftRecyclerData.size() > 0 ? leftRecyclerData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_left_recycler_tv;
        View item_left_recycler_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_left_recycler_tv = itemView.findViewById(R.id.item_se_left_tv);
            item_left_recycler_view = itemView.findViewById(R.id.item_se_left_view);
        }
    }
}
