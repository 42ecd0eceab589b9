/*
 * Shows the bid history of a daily auction. The item at position 0 is styled as the leading bid
 * and every later item as outbid. The value passed to setStatus decides the leading row's label,
 * so it has to be set before rows are bound. Rows already on screen keep their old label until
 * they are bound again.
 */
package com.leo.auction.adapter.myadapter.dayday;

import android.content.Context;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.main.home.DayBidBean;

import java.util.List;

/**
 * 天天拍   历史竞拍  适配器
 */
public class DayBidAdapter extends CommonAdapter<DayBidBean> {
    private Context context;
    /**
     * Defaults to 0. Any value other than 1 labels the first row 成功拍得, and 1 labels it 即将拍得.
     */
    int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public DayBidAdapter(Context context, int layoutId, List<DayBidBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, DayBidBean dataBean, int position) {
        // Both branches set all three text colours and the background. This way a reused row that
        // moves between position 0 and a later position is fully restyled.
        if (position == 0) {
            if (status != 1){
                holder.setText(R.id.item_status, "成功拍得");

            }else {
                holder.setText(R.id.item_status, "即将拍得");
            }
            holder.setTextColorRes(R.id.item_status, R.color.white);
            holder.setTextColorRes(R.id.item_name, R.color.white);
            holder.setTextColorRes(R.id.item_money, R.color.white);
            holder.setBackgroundRes(R.id.item_rl, R.drawable.ic_bid_item_one);

        } else {
            holder.setText(R.id.item_status, "出局");
            holder.setTextColorRes(R.id.item_status, R.color.font_yellow_drak);
            holder.setTextColorRes(R.id.item_name, R.color.font_yellow_drak);
            holder.setTextColorRes(R.id.item_money, R.color.font_yellow_drak);

            holder.setBackgroundRes(R.id.item_rl, R.color.white);

        }
        holder.setText(R.id.item_name, dataBean.getNickname());
        holder.setText(R.id.item_money, "￥" + dataBean.getBidPrice());
        holder.setCircleImageUrl(R.id.item_head, dataBean.getHeadImg());

    }

}
