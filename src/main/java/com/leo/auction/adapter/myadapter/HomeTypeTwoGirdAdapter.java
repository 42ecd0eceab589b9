/*
 * Supplies grid cells for a list of advert entries, each showing a title and a rounded image and
 * reporting taps by position to a registered callback. getView inflates item_home_grid_type2 once
 * per cell and keeps its views in a ViewHolder stored as the view tag. On reuse it first recolours
 * the title from the entry's check flag, then skips the rest of the binding when the cell already
 * shows the same position and image URL. The title is red for checked entries and dark gray
 * otherwise.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.utils.DensityUtils;

import java.util.List;

public class HomeTypeTwoGirdAdapter extends BaseAdapter {

    /**
     * Held by reference as passed to the constructor, so getCount always reflects the caller's
     * current list size.
     */
    List<HomeAdvertModel.DataBean.AdvertBean> mDatas;
    private Context mActivity;
    private int currentItem = -1;
    public interface OnSonItemGridViewClick {
        void onClick(int weizhi);
    }

    /**
     * Null until setOnSonItemGridViewClick is called; taps on a cell are ignored while it is null.
     */
    OnSonItemGridViewClick onsonItemGridViewClick;
    public HomeTypeTwoGirdAdapter(Context activity, List<HomeAdvertModel.DataBean.AdvertBean> rightData) {
        mActivity = activity;
        mDatas = rightData;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, boxed, not the advert entry; callers needing the
        // entry must index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder = null;
        if (view == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_grid_type2, viewGroup, false);
            mHolder.image_commodity = view.findViewById(R.id.item_se_item_iv);
            mHolder.txt_name = view.findViewById(R.id.item_se_item_content_tv);
            mHolder.item_home_grid_ll = view.findViewById(R.id.item_home_grid_ll);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
            // The colour is refreshed before the early return, so a changed check flag still shows
            // on a cell whose image and position match.
            if(mDatas.get(position).isCheck()){
                mHolder.txt_name.setTextColor(mActivity.getResources().getColor(R.color.main_red));
            }else{
                mHolder.txt_name.setTextColor(mActivity.getResources().getColor(R.color.font_gray_dark));
            }
            // 复用的条目图片未变时不再重新绑定
            String newUrl = (String) mHolder.image_commodity.getTag();
            // The image tag holds the URL last bound to this cell. If it matches, the title, image
            // and click listener are left as they were, provided the cell was bound to this position.
            if (mHolder.position == position && android.text.TextUtils.equals(newUrl, mDatas.get(position).getFirstPic())) return view;
        }

        if (mDatas != null) {
            mHolder.txt_name.setText(mDatas.get(position).getTitle());
            // New cells skip the reuse branch above, so the colour must be applied here as well.
            mHolder.txt_name.setTextColor(mActivity.getResources().getColor(mDatas.get(position).isCheck() ? R.color.main_red : R.color.font_gray_dark));
            GlideUtils.setImgCornersRaduio(mHolder.image_commodity, mDatas.get(position).getFirstPic(), DensityUtils.dip2px(8));
            // The listener captures the position at bind time; cells that return early keep a
            // listener already holding that same position.
            mHolder.item_home_grid_ll.setOnClickListener(v -> {
                if (onsonItemGridViewClick != null) {
                    onsonItemGridViewClick.onClick(position);
                }
            });
            // Tag and position are recorded after binding, so the next reuse check compares
            // against what this cell now shows. For example, a cell bound to position 3 with URL u
            // that is asked for position 3 with URL u again returns early.
            mHolder.image_commodity.setTag(mDatas.get(position).getFirstPic());
            mHolder.position = position;
        }
        return view;
    }


    /**
     * 设置点击事件
     *
     * @param onItemGridViewClick
     */
    public void setOnSonItemGridViewClick(OnSonItemGridViewClick onItemGridViewClick) {
        this.onsonItemGridViewClick = onItemGridViewClick;
    }


    private class ViewHolder {
        private LinearLayout item_home_grid_ll;
        private TextView txt_name;
        private ImageView image_commodity;
        /**
         * Starts at -1 so a fresh holder never matches a real position, which starts at 0.
         */
        private int position = -1;
    }
}
