/*
 * Binds store entries into list rows: a seller level badge, rate, fan count, number of new items,
 * avatar and nickname, with a gray background for pinned entries. Tapping the row opens
 * StoreActivity for that seller. The settings button is shown only after setIsVisibile(true), and
 * it hands the entry to the OnItemTopClick callback, which its doc describes as pinning and
 * unpinning.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;

import com.leo.auction.R;
import com.leo.auction.activity.home.StoreActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.login.CommonModel;
import com.leo.auction.bean.main.auction.StoreModel;
import com.leo.auction.utils.DensityUtils;

import java.util.List;

public class StoreAdapter extends CommonAdapter<StoreModel.DataBean>{

    OnItemTopClick onItemGridViewClick;
    private boolean isVisibity;
    /**
     * Shared config whose seller_level_pic list is indexed by seller level; when null, no badge is
     * set.
     */
    private CommonModel.DataBean dataCom;
    private boolean ishaveTop;

    public StoreAdapter(Context context,int layoutId, List<StoreModel.DataBean> datas, CommonModel.DataBean dataCom,boolean isHaveTop) {
        super(context, layoutId, datas);
        this.dataCom =dataCom;
        this.ishaveTop = isHaveTop;
    }
    @Override
    protected void convert(ViewHolder holder, StoreModel.DataBean dataBean, int position) {
        if(dataCom!=null){
            // Picks the picture whose index equals the seller level, so level 2 uses the third
            // picture; a level outside 0 to size minus 1 sets no badge in this bind.
            for (int i = 0;i<dataCom.getSeller_level_pic().size();i++){
                if (dataBean.getProductUser().getSellerLevel() ==i){
                    holder.setCornerImageUrl(R.id.item_store_lever, dataCom.getSeller_level_pic().get(i), DensityUtils.dip2px(2));
                }
            }
        }
        holder.setText(R.id.item_store_mark,dataBean.getProductUser().getRate());
        holder.setText(R.id.item_store_fansnum,dataBean.getProductUser().getFansNum()+"");
        // With 120 new items the text is "上新120+件", while 99 gives "上新99件"; the plus only marks
        // counts above 99, and the number itself is never capped.
        if (dataBean.getNewestNum()>99){
            holder.setText(R.id.item_store_newnum,"上新"+dataBean.getNewestNum()+"+件");
        }else {
            holder.setText(R.id.item_store_newnum,"上新"+dataBean.getNewestNum()+"件");
        }
        // The corner radius is passed as the raw value 8, whereas the badge radius goes through
        // dip2px.
        holder.setCornerImageUrl(R.id.item_store_iv,dataBean.getProductUser().getHeadImg(),8);
        holder.setText(R.id.item_store_name,dataBean.getProductUser().getNickname());
        holder.setOnClickListener(R.id.item_store_bg, v -> {
            StoreActivity.start(mContext,dataBean.getProductUser().getUserId(),dataBean.getProductUser().getNickname());
        });
        // Visibility is reapplied on every bind, so a later setIsVisibile call reaches rows
        // already on screen only when they are bound again.
        holder.setVisible(R.id.item_store_setting,isVisibity).setOnClickListener(R.id.item_store_setting, view -> {
            if (onItemGridViewClick != null) {
                onItemGridViewClick.onClick(dataBean);
            }
        });
        // Both branches set a colour, so a recycled row never keeps the previous entry's pinned
        // background.
        holder.setBackgroundRes(R.id.item_store_bg,dataBean.isTop()? R.color.bg_color_gray:R.color.white);
    }


    public void setIsVisibile(boolean isVisibile){
        this.isVisibity = isVisibile;
    }

    /**
     * 设置置顶 和取消置顶
     * @param onItemGridViewClick
     */
    public void setOnItemGridViewClick(OnItemTopClick onItemGridViewClick) {
        this.onItemGridViewClick = onItemGridViewClick;
    }
    public interface OnItemTopClick {
        void onClick(StoreModel.DataBean dataBean);
    }

}
