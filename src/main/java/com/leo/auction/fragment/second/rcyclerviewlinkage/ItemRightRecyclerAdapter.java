/*
 * Binds a category's children as cells, each showing the child's name and its icon with rounded
 * top corners. It stores the list it is given and reads it at bind time, so later changes to that
 * list appear once the owner notifies the adapter.
 */
package com.leo.auction.fragment.second.rcyclerviewlinkage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.bean.main.SortLeftModel;

import java.util.List;

public class ItemRightRecyclerAdapter extends RecyclerView.Adapter<ItemRightRecyclerAdapter.ViewHolder> {

    private List<SortLeftModel.DataBean.ChildrenBean> mailList;
    private Context mActivity;

    public ItemRightRecyclerAdapter(Context mActivity, List<SortLeftModel.DataBean.ChildrenBean> childrenBean) {
        this.mActivity = mActivity;
        this.mailList = childrenBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemViewId = R.layout.item_se_right_recyc_item;
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(itemViewId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortLeftModel.DataBean.ChildrenBean childrenBean = mailList.get(position);
        holder.setData(childrenBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mailList != null && mailList.size() > 0 ? mailList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv;
        private final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.item_se_item_content_tv);
            imageView = itemView.findViewById(R.id.item_se_item_iv);
        }

        private void setData(SortLeftModel.DataBean.ChildrenBean childrenBean) {
            tv.setText(childrenBean.getName());
            // Radius 8 is applied only to the top-left and top-right corners of the icon.
            GlideUtils.setImageUrlLeftTopRightTopRadius(imageView, childrenBean.getIcon(), 8);
        }
    }
}
