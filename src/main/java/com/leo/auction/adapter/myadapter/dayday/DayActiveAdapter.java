/*
 * Binds each daily-auction activity item to a list row. It fills in the picture, title, discount
 * cap and top price, then uses the item's isLook flag to choose which of two sets of buttons and
 * labels is shown. The clickable areas in the row all open DayDayDetailsActivity for the item's
 * instance code.
 */
package com.leo.auction.adapter.myadapter.dayday;

import android.content.Context;

import com.leo.auction.R;
import com.leo.auction.activity.home.DayDayDetailsActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.main.home.DayActiveModel;
import com.leo.auction.utils.EmptyUtils;

import java.util.List;

/**
 * 天天拍-活动竞价  适配器
 */
public class DayActiveAdapter extends CommonAdapter<DayActiveModel.DataBean> {
    private Context context;
    OnDayItemClick onclick;

    public DayActiveAdapter(Context context, int layoutId, List<DayActiveModel.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, DayActiveModel.DataBean dataBean, int position) {
        // The picture gets rounded corners of radius 8, the discount text gets the 折封顶 suffix, and
        // the top price gets a ￥ prefix.
        holder.setCornerImageUrl(R.id.item_head, dataBean.getFirstPic(), 8);
        holder.setText(R.id.item_titile, dataBean.getTitle());
        holder.setText(R.id.item_num, dataBean.getDiscountText() + "折封顶");
        holder.setText(R.id.item_money, "￥" + dataBean.getTopPrice());

        // Both branches set the visibility of all five views explicitly. This keeps a row bound
        // earlier for an item with the other flag value from keeping its old buttons or labels.
        if (dataBean.isLook()) {
            holder.setVisible(R.id.item_btn2, true);
            holder.setVisible(R.id.item_btn, false);
            holder.setVisible(R.id.item_day_auctioning, true);
            holder.setVisible(R.id.item_num, false);
            // The bid count is shown only when EmptyUtils finds bidNum non-empty. For example, a
            // bidNum of 3 reads 已出价3次, while an empty value hides the label.
            if (!EmptyUtils.isEmpty(dataBean.getBidNum())) {
                holder.setText(R.id.item_day_num, "已出价" + dataBean.getBidNum() + "次");
                holder.setVisible(R.id.item_day_num, true);
            }else {
                holder.setVisible(R.id.item_day_num, false);
            }
        } else {
            holder.setVisible(R.id.item_btn, true);
            holder.setVisible(R.id.item_btn2, false);
            holder.setVisible(R.id.item_day_auctioning, false);
            holder.setVisible(R.id.item_num, true);
            holder.setVisible(R.id.item_day_num, false);
        }
        // Both buttons and the row area do the same thing, so whichever button isLook leaves
        // visible opens the same details screen.
        holder.setOnClickListener(R.id.item_btn, v -> {
            DayDayDetailsActivity.start(mContext, dataBean.getInstanceCode());
        });

        holder.setOnClickListener(R.id.item_btn2, v -> {
            DayDayDetailsActivity.start(mContext, dataBean.getInstanceCode());
        });
        holder.setOnClickListener(R.id.item_apply_ll, v -> {
            DayDayDetailsActivity.start(mContext, dataBean.getInstanceCode());
        });

    }

    public interface OnDayItemClick {
        void onClick(int position, int type);
    }

    public void setOnclick(OnDayItemClick onclick) {
        this.onclick = onclick;
    }
}
