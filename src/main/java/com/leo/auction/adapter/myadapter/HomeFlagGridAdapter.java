/*
 * Binds a row of tab-like flag items, each with a title, a subtitle and an image, and highlights
 * the item at currentItem. The highlighted item shows a red rounded subtitle with white text and
 * its clicked picture. Every other item gets a gray square subtitle and its unclicked picture.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.bean.main.home.HomeFlagModel;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class HomeFlagGridAdapter extends BaseAdapter {

    private Context context;
    private List<HomeFlagModel.DataBean> list ;
    /**
     * Starts at 0, so the first item is highlighted before any selection; an index outside the
     * list highlights nothing.
     */
    private int currentItem=0;

    public HomeFlagGridAdapter(Context context, List<HomeFlagModel.DataBean> list ) {
        this.context=context;
        this.list = list;
    }


    /**
     * Reads list directly, so the list passed to the constructor must not be null.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_flag_titile,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tv = convertView.findViewById(R.id.item_first_titile_tv);
            viewHolder.smalltv = convertView.findViewById(R.id.item_first_titile_rtv_small);
            viewHolder.img = convertView.findViewById(R.id.item_flag_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(list.get(position).getTitle());
        viewHolder.smalltv.setText(list.get(position).getSubTitle());
        // Both branches set every styled property, because a recycled view may arrive carrying the
        // other state.
        if (currentItem==position){
            viewHolder.tv.setSelected(true);
            viewHolder.smalltv.setSelected(true);
            viewHolder.smalltv.getHelper().setBackgroundColorNormal(context.getResources().getColor(R.color.main_red));
            viewHolder.smalltv.getHelper().setCornerRadius(8f);
            viewHolder.smalltv.setTextColor(context.getResources().getColor(R.color.white));
            // The image URL depends on the state, so the picture is loaded again on every bind.
            GlideUtils.setImageUrl(viewHolder.img,list.get(position).getClickPic());

        }else {
            viewHolder.tv.setSelected(false);
            viewHolder.smalltv.setSelected(false);
            viewHolder.smalltv.getHelper().setBackgroundColorNormal(context.getResources().getColor(R.color.bg_color_gray));
            viewHolder.smalltv.setTextColor(context.getResources().getColor(R.color.font_gray_dark));
            viewHolder.smalltv.getHelper().setCornerRadius(0f);
            GlideUtils.setImageUrl(viewHolder.img,list.get(position).getUnClickPic());

        }

        return convertView;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    class ViewHolder {
        TextView tv;
        RTextView smalltv;
        ImageView img;
    }
}
