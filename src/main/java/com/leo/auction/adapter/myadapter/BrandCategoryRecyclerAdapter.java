/*
 * Shows groups of categories, each row a title over a grid of its children, and tracks one
 * selected child. A grid click records the cell index in currentPosition and the row in
 * onRvPosition, reports both through ItemOnClickInterface, then refreshes that grid and the whole
 * list so every row is rebound. GridViewAdapter reads those two outer fields while binding to
 * decide which cell shows as selected.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.bean.main.SortLeftModel;
import com.leo.auction.fragment.second.rcyclerviewlinkage.ItemRightRecyclerAdapter;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.view.MyGridView;

import java.util.List;

public class BrandCategoryRecyclerAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<SortLeftModel.DataBean> rightData;
    /**
     * Index of the clicked cell inside its grid. It is -1 until the first click, so no cell
     * matches before then.
     */
    private int currentPosition = -1;
    private OnItemClickListener mOnItemClickListener;
    ItemOnClickInterface itemOnClickInterface;
    private ItemRightRecyclerAdapter itemRightRecyclerAdapter;
    /**
     * Row of the last clicked grid. It starts at 0, so before any click row 0's grid is the one
     * whose cells get their selected state reset.
     */
    private int onRvPosition;
    public BrandCategoryRecyclerAdapter(Context mActivity, List<SortLeftModel.DataBean> rightData) {
        this.mActivity = mActivity;
        this.rightData = rightData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemViewId = R.layout.item_se_right_recyc_title;
        return new BrandCategoryRecyclerAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(itemViewId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SortLeftModel.DataBean dataBean = rightData.get(position);
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.setData(dataBean,position);
    }


    @Override
    public int getItemCount() {
        return (rightData != null && rightData.size() > 0) ? rightData.size() : 0;
    }



    /**
     * Each position is its own view type, so a row's holder is only ever reused for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private void setCurentPosition(int position) {
        this.currentPosition = position;
    }


    public void setItemOnClickInterface(ItemOnClickInterface item) {
        itemOnClickInterface=item;
    }

    /**
     * Must be set before any grid cell is clicked, because the click handler calls it without a
     * null check.
     */
    public interface ItemOnClickInterface {
        public void onClick(int rvPosition, int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final MyGridView gridview;
        TextView textView;
        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.item_se_right_title);
            this.gridview = view.findViewById(R.id.gridView);//网格列表
        }
        /**
         * A fresh GridViewAdapter is built on every bind and carries the row index, so its cells
         * can compare it with onRvPosition.
         */
        public void setData(SortLeftModel.DataBean dataBean, int rvposition) {
            List<SortLeftModel.DataBean.ChildrenBean> childrenBeans = dataBean.getChildren();
            final GridViewAdapter adapter = new GridViewAdapter(childrenBeans, rvposition);
            //设置GridView的适配器
            gridview.setAdapter(adapter);
            gridview.setSelector(new ColorDrawable(0));
            gridview.setHorizontalSpacing(DensityUtils.dip2px(10));
            gridview.setVerticalSpacing(DensityUtils.dip2px(10));

            //设置组名
            textView.setText(dataBean.getName());
            //设置GridView条目的点击事件
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selection state is updated before the callback and before the refresh, so
                    // the rebinding triggered below already sees the new cell and row.
                    setCurentPosition(position);
                    onRvPosition=rvposition;
                    itemOnClickInterface.onClick(rvposition,position);
                    adapter.notifyDataSetChanged();
                    BrandCategoryRecyclerAdapter.this.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Nested inside the outer adapter so that getView can read currentPosition and onRvPosition
     * directly.
     */
    class GridViewAdapter extends BaseAdapter {
        private int rvGposition;
        public GridViewAdapter(List<SortLeftModel.DataBean.ChildrenBean> childrenBeans,int rvposition){
            this.mDatas = childrenBeans;
            this.rvGposition=rvposition;
        }

        private List<SortLeftModel.DataBean.ChildrenBean> mDatas;
        @Override
        public int getCount() {
            return mDatas.size();
        }

        /**
         * Returns the index itself, not the child bean.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // ViewHolder here resolves to the private class below, not to the outer RecyclerView
            // holder.
            ViewHolder mHolder = null;
            if (view == null) {
                mHolder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_content, viewGroup, false);
                mHolder.txt_name = view.findViewById(R.id.item_time);

                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }
            if (mDatas!=null) {
                mHolder.txt_name.setText(mDatas.get(position).getName());
            }
            /**
             * 如果是同一组，则GridView只能有一个item被选中，其他的默认
             * 判断是否是同一组GridView,不是点击的组则不需要做实时变动
             */
            if (rvGposition==onRvPosition) {
                if (currentPosition==position) {
                    mHolder.txt_name.setSelected(true);
                }else {
                    mHolder.txt_name.setSelected(false);
                }
            }

            return view;
        }

        private class ViewHolder {
            private TextView txt_name;
        }
    }

}
