/*
 * Feeds a grid with one slice of an advert list: type 0 shows the first ten entries and type 1
 * shows entry 10 onward. Each method turns a grid position into a list index by adding 10 for type
 * 1. Each cell shows the title in red when checked and loads its image only when the URL differs
 * from the one held in the view tag.
 */
package com.leo.auction.adapter.myadapter.home;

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

public class HomeBannerGirdAdapter extends BaseAdapter {

    private Context mActivity;
    private int type;


    List<HomeAdvertModel.DataBean.AdvertBean> mDatas;
    private int currentItem = -1;


    public HomeBannerGirdAdapter(Context mActivity, List<HomeAdvertModel.DataBean.AdvertBean> rightData, int type) {
        this.mActivity = mActivity;


        this.mDatas = rightData;
        this.type=type;

    }

    @Override
    public int getCount() {
        // Both types need at least ten entries, since subList throws otherwise. Any other type
        // shows nothing.
        if (type==0){

            return mDatas.subList(0,10).size();


        }else if (type==1){
            return mDatas.subList(10,mDatas.size()).size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {

        // This returns the shifted index itself, not the advert, so position 2 under type 1 gives
        // 12.
        int mPos=position;

        if (type==0){
            mPos=position;
        }else {
            mPos=position+10;
        }


        return mPos;
    }

    @Override
    public long getItemId(int position) {
        int mPos=position;

        if (type==0){
            mPos=position;
        }else {
            mPos=position+10;
        }

        return mPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Under type 1, position 0 reads list entry 10.
        int mPos=position;

        if (type==0){
            mPos=position;
        }else {
            mPos=position+10;
        }

        ViewHolder mHolder;
        // A new view caches its children in a holder stored as the tag, and reused views fetch
        // that holder back.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_grid_type2, parent, false);

            mHolder.image_commodity = convertView.findViewById(R.id.item_se_item_iv);
            mHolder.txt_name = convertView.findViewById(R.id.item_se_item_content_tv);
            mHolder.item_home_grid_ll = convertView.findViewById(R.id.item_home_grid_ll);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        if (mDatas != null) {


            //更新数据
            mHolder.txt_name.setText(mDatas.get(mPos).getTitle());

            mHolder.txt_name.setTextColor(mActivity.getResources().getColor(R.color.font_gray_dark));

            if (mDatas.get(mPos).isCheck()) {
                mHolder.txt_name.setTextColor(mActivity.getResources().getColor(R.color.main_red));
            } else {
                mHolder.txt_name.setTextColor(mActivity.getResources().getColor(R.color.font_gray_dark));
            }




            //图片地址未变时不重新加载
            String newUrl = (String) mHolder.image_commodity.getTag();
            // The image tag holds the last URL loaded into this view, so rebinding the same
            // picture skips a Glide reload.
            if (newUrl == null || newUrl.equals("")){
                GlideUtils.setImgCornersRaduio(mHolder.image_commodity,mDatas.get(mPos).getFirstPic(), DensityUtils.dip2px(8f));
            }else {
                if (!newUrl.equals(mDatas.get(mPos).getFirstPic())){
                    GlideUtils.setImgCornersRaduio(mHolder.image_commodity,mDatas.get(mPos).getFirstPic(), DensityUtils.dip2px(8f));
                }
            }



            // The listener receives the position within the slice, without the offset of 10.
            mHolder.item_home_grid_ll.setOnClickListener(v -> {


                if (onsonItemGridViewClick != null) {
                    onsonItemGridViewClick.onClick(position);
                }
            });

            // The URL is stored after loading so the next bind can compare against it.
            mHolder.image_commodity.setTag(mDatas.get(mPos).getFirstPic());
        }
        return convertView;
    }

    public void setCurrentItem(int currentItem){
        this.currentItem = currentItem;
    }

    private class ViewHolder {
        private ImageView image_commodity;

        private TextView txt_name;

        private LinearLayout item_home_grid_ll;
    }

    /**
     * This is null until set, and clicks are ignored while it is null.
     */
    HomeBannerGirdAdapter.OnSonItemGridViewClick onsonItemGridViewClick;

    public void setOnSonItemGridViewClick(HomeBannerGirdAdapter.OnSonItemGridViewClick onItemGridViewClick) {
        onsonItemGridViewClick = onItemGridViewClick;

    }

    public interface OnSonItemGridViewClick {
        void onClick(int position);
    }
}
