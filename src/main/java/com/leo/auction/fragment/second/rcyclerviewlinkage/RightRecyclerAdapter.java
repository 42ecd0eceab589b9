/*
 * Renders each category on the right as a title above a grid of its children. Every bind builds a
 * new grid adapter over that category's children, and each grid cell opens the second-level
 * category screen with the child's id, icon and name. The fragment shares its right-list data with
 * this adapter, including the placeholder cells it adds to the last category.
 */
package com.leo.auction.fragment.second.rcyclerviewlinkage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.activity.home.SecondLeveActivity;
import com.leo.auction.adapter.myadapter.SubsidyAdapter;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.view.MyGridView;

import java.util.List;

public class RightRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the fragment fills; it is read at bind time.
     */
    private List<SortLeftModel.DataBean> rightData;
    private Context mActivity;

    public RightRecyclerAdapter(Context mActivity, List<SortLeftModel.DataBean> rightData) {
        this.mActivity = mActivity;
        this.rightData = rightData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private RightRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType, so every row uses the title-with-grid layout.
        int itemViewId = R.layout.item_se_right_recyc_title;
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(itemViewId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SortLeftModel.DataBean dataBean = rightData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(dataBean,position);
    }

    @Override
    public int getItemCount() {
        return rightData != null && rightData.size() > 0 ? rightData.size() : 0;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is never reused for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnItemClickListener(RightRecyclerAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void initItemRecycler(ViewHolder holder, List<SortLeftModel.DataBean.ChildrenBean> childrenBean) {
        if (itemRightRecyclerAdapter == null) {
            itemRightRecyclerAdapter = new ItemRightRecyclerAdapter(mActivity, childrenBean);
        }
        final int SPAN_COUNT = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, SPAN_COUNT);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        private final MyGridView gridview;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_se_right_title);
            gridview = itemView.findViewById(R.id.gridView);
        }

        public void setData(SortLeftModel.DataBean dataBean,int position) {
            List<SortLeftModel.DataBean.ChildrenBean> childrenBeans =dataBean.getChildren();
            // A new adapter on each bind, so the grid always reflects this category's current
            // children.
            GridViewAdapter adapter=new GridViewAdapter(childrenBeans);
            gridview.setAdapter(adapter);
            // A transparent selector removes the grid's default press highlight.
            gridview.setSelector(new ColorDrawable(0));
            textView.setText(dataBean.getName());
        }
    }


    SubsidyAdapter.ItemOnClickInterface itemOnClickInterface;
    public void setItemOnClickInterface(SubsidyAdapter.ItemOnClickInterface item) {
        this.itemOnClickInterface = item;
    }
    public interface ItemOnClickInterface {
        void onClick();
    }
    private ItemRightRecyclerAdapter itemRightRecyclerAdapter;
    /**
     * Adapts one category's children to the grid, using a view holder stored in each cell's tag.
     */
    class GridViewAdapter extends BaseAdapter {
        private List<SortLeftModel.DataBean.ChildrenBean> mDatas;

        public GridViewAdapter(List<SortLeftModel.DataBean.ChildrenBean> childrenBeans) {
            mDatas = childrenBeans;
        }

        @Override
        public int getCount() {
            // The count includes any placeholder entries the fragment has padded in.
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index, not the child object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, final ViewGroup viewGroup) {
            ViewHolder mHolder;
            // A new cell inflates its views and caches them in a holder set as its tag; a recycled
            // cell takes that holder back instead of looking the views up again.
            if (view == null) {
                mHolder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_se_right_recyc_item, viewGroup, false);
                mHolder.image_commodity = view.findViewById(R.id.item_se_item_iv);
                mHolder.txt_name = view.findViewById(R.id.item_se_item_content_tv);
                mHolder.item_right_ll = view.findViewById(R.id.item_right_ll);
                view.setTag(mHolder);

            } else {
                mHolder = (ViewHolder) view.getTag();
            }
            if (mDatas != null) {
                mHolder.txt_name.setText(mDatas.get(position).getName());
                // The icon is drawn with radius 8 on all four corners.
                GlideUtils.setImageUrlAllRadius(mHolder.image_commodity, mDatas.get(position).getIcon(), 8);
            }
            // The listener is set on every call, so a recycled cell opens the child at its current
            // position.
            mHolder.item_right_ll.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             // empty ids mark the placeholder cells
                                                             if (!mDatas.get(position).getId().equals(""))
                                                                 SecondLeveActivity.start(mActivity,2, mDatas.get(position).getId(),mDatas.get(position).getIcon(),
                                                                         mDatas.get(position).getName());
                                                         }
                                                     }
            );
            return view;
        }

        /**
         * Holds one grid cell's views; it is separate from the outer row ViewHolder.
         */
        private class ViewHolder {
            private ImageView image_commodity;
            private TextView txt_name;
            private LinearLayout item_right_ll;
        }
    }
}
