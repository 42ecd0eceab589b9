/*
 * Binds hot-store cards, each showing the seller's level badge, nickname, round avatar and three
 * of the seller's products. The products appear as one large image on the left and two small ones
 * stacked on the right. The first product also supplies the price and bid count. Tapping "go
 * store" opens StoreActivity with the shop URI, and each image opens ProductDetailsActivity for
 * its own product.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;

import com.leo.auction.R;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.activity.product.ProductDetailsActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.HotModel;
import com.leo.auction.utils.DensityUtils;

import java.util.List;

public class StoreBigAdapter extends CommonAdapter<HotModel.DataBean> {

    private CommonModel.DataBean dataCom;
    public StoreBigAdapter(Context context, int layoutId, List<HotModel.DataBean> datas,CommonModel.DataBean dataCom) {
        super(context, layoutId, datas);
        this.dataCom =dataCom;
    }

    @Override
    protected void convert(ViewHolder holder, HotModel.DataBean dataBean, int position) {
        if(dataCom!=null){
            // Level n uses the n-th picture counting from 0; a level outside the list sets no
            // badge.
            for (int i = 0;i<dataCom.getSeller_level_pic().size();i++){
                if (dataBean.getLevel() ==i){
                    holder.setCornerImageUrl(R.id.hot_lever_iv, dataCom.getSeller_level_pic().get(i), DensityUtils.dip2px(3));
                }
            }
        }
        holder.setText(R.id.hot_head_name,dataBean.getNickname());
        // The product list must hold at least three entries, because indices 0, 1 and 2 are read
        // without a size check; fewer throw IndexOutOfBoundsException.
        holder.setText(R.id.item_hot_money,dataBean.getProductList().get(0).getCurrentPrice());
        holder.setCircleImageUrl(R.id.hot_head_iv,dataBean.getHeadImg());
        // Only the outer corners are rounded: the big image gets a left radius, the bottom small
        // image a right radius, and the top small image gets no radius.
        holder.setImageUrlLeftRadius(R.id.hot_iv_big,dataBean.getProductList().get(0).getFirstPic(), DensityUtils.dip2px(8));
        holder.setImageUrl(R.id.hot_iv_small_top,dataBean.getProductList().get(1).getFirstPic());
        holder.setImageUrlRightRadius(R.id.hot_iv_small_bottom,dataBean.getProductList().get(2).getFirstPic(), DensityUtils.dip2px(8));
        holder.setText(R.id.item_first_conut,dataBean.getProductList().get(0).getBidNum()+"");
        holder.setOnClickListener(R.id.hot_gostore, v -> {
            StoreActivity.start(mContext,dataBean.getShopUri(),dataBean.getNickname());
        });
        holder.setOnClickListener(R.id.hot_iv_big, v -> {
            // Concatenating with "" turns the product code into the String this start method
            // receives, whatever its declared type.
            ProductDetailsActivity.start(mContext,dataBean.getProductList().get(0).getProductInstanceCode()+"");
        });
        holder.setOnClickListener(R.id.hot_iv_small_top, v -> {
            ProductDetailsActivity.start(mContext,dataBean.getProductList().get(1).getProductInstanceCode()+"");
        });
        holder.setOnClickListener(R.id.hot_iv_small_bottom, v -> {
            ProductDetailsActivity.start(mContext,dataBean.getProductList().get(2).getProductInstanceCode()+"");
        });
    }
}
