/*
 * Lists the daily-auction entries the user has signed up for, showing title, markup step, top
 * price, creation time and a status label. The status string picks the label, its colour, and
 * which of the action button and the cancel button appear. Tapping the row or the action button
 * opens DayPublicActivity for the product. A cancel tap is passed back through the OnDayItemClick
 * listener set by setOnclick.
 */
package com.leo.auction.adapter.myadapter.dayday;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.leo.auction.R;
import com.leo.auction.activity.mine.promote.DayPublicActivity;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.promote.DayModel;
import com.leo.auction.utils.ToastDialogUtils;

import java.util.List;

/**
 * 天天拍   已报名   适配器
 */
public class DayDayAdapter extends CommonAdapter<DayModel.DataBean> {
    OnDayItemClick onclick;
    private Context context;

    public DayDayAdapter(Context context, int layoutId, List<DayModel.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * 状态  (1:审核中 2:已上架 4:未通过审核 8:已结束 16:已撤销)
     */
    @Override
    protected void convert(ViewHolder holder, DayModel.DataBean dataBean, int position) {
        // Both buttons are hidden and the status colour is reset to gray on every bind, so each
        // branch only turns on what its status needs. A status outside the five listed leaves both
        // buttons hidden.
        holder.setVisible(R.id.item_btn,false);
        holder.setVisible(R.id.item_cancel,false);
        holder.setText(R.id.item_titile, dataBean.getTitle());
        holder.setText(R.id.item_num, "加价：￥" + dataBean.getMarkupRange() + "  封顶价：￥" + dataBean.getTopPrice());
        // createTime is read as epoch milliseconds and formatted with the pattern MM月dd日 HH:mm.
        holder.setText(R.id.item_time, TimeUtils.millis2String(dataBean.getCreateTime(),"MM月dd日 HH:mm"));
        holder.setCornerImageUrl(R.id.item_head, dataBean.getFirstPic(), 8);
        holder.setTextColorRes(R.id.item_status, R.color.font_gray);
        // getStatus must not be null, since equals is called on it. Only status 1 shows the cancel
        // button. Statuses 1 and 4 label the button 修改, while 8 and 16 label it 报名.
        if (dataBean.getStatus().equals("1")) {
            holder.setText(R.id.item_status, "审核中");
            holder.setVisible(R.id.item_btn,true);
            holder.setRText(R.id.item_btn, "修改");
            holder.setVisible(R.id.item_cancel,true);
        } else if (dataBean.getStatus().equals("2")) {
            holder.setText(R.id.item_status, "已上架");
            holder.setTextColorRes(R.id.item_status, R.color.main_red);

        }else if (dataBean.getStatus().equals("4")) {
            holder.setText(R.id.item_status, "未通过审核");
            holder.setVisible(R.id.item_btn,true);
            holder.setRText(R.id.item_btn, "修改");

        }else if (dataBean.getStatus().equals("8")) {
            holder.setText(R.id.item_status, "已结束");
            holder.setVisible(R.id.item_btn,true);
            holder.setRText(R.id.item_btn, "报名");
        }
        else if (dataBean.getStatus().equals("16")) {
            holder.setText(R.id.item_status, "已撤销");
            holder.setVisible(R.id.item_btn,true);
            holder.setRText(R.id.item_btn, "报名");
        }
        holder.setOnClickListener(R.id.item_apply_ll, v -> {
            DayPublicActivity.start(context, 1, dataBean.getProductId());
        });
        holder.setOnClickListener(R.id.item_btn, v -> {
            // For status 4 with a non-null reject reason, the reason is shown first in a toast
            // dialog, and the edit screen opens from the dialog's callback. The cast requires the
            // adapter's context to be a BaseActivity.
            if (dataBean.getStatus().equals("4")&&dataBean.getRejectReason()!=null){
                ToastDialogUtils.get().showToastDialog((BaseActivity) context, dataBean.getRejectReason(),()->{
                    DayPublicActivity.start(context, 1, dataBean.getProductId());
                });
            }else {
                DayPublicActivity.start(context, 1, dataBean.getProductId());
            }
        });
        // position is captured when the row is bound. With no listener set the tap does nothing;
        // otherwise the listener always receives type 1.
        holder.setOnClickListener(R.id.item_cancel,v->{
            if (onclick!=null)onclick.onClick(position,1);
        });
    }
    /**
     * Receives the row position and an action type; this adapter only sends type 1, from the
     * cancel button.
     */
    public interface OnDayItemClick {
        void onClick(int position, int type);
    }

    public void setOnclick(OnDayItemClick onclick) {
        this.onclick = onclick;
    }
}
