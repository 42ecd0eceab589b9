/*
 * Lists express options with single selection and a collapsed view. When collapsed, at most five
 * names show and a sixth row becomes a "more" button; tapping it expands the list. Tapping a name
 * checks it alone and moves it to the front, so the choice stays visible even when collapsed.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.mine.order.OrderExpressModel;

import java.util.List;

public class ExpressAdapter extends CommonAdapter<OrderExpressModel.DataBean> {

    public List<OrderExpressModel.DataBean> dataBeans;
    private Context context;
    VisibilityListener visibilityListener;
    public boolean isOpne;


    /**
     * Example: 8 options while collapsed give 6 rows, with positions 0-4 showing names and 5 the
     * more button; 4 options give 4 rows and no button.
     */
    @Override
    public int getItemCount() {
        if (isOpne) {
            return dataBeans.size();
        }else {
            return dataBeans.size()>5?6:dataBeans.size();
        }
    }

    public ExpressAdapter(Context context, int layoutId, List<OrderExpressModel.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        dataBeans = datas;
    }

    @Override
    protected void convert(ViewHolder holder, OrderExpressModel.DataBean dataBean, int position) {
        holder.setText(R.id.tv_attr_tag, dataBean.getName());

        holder.setTextColor(R.id.tv_attr_tag, dataBean.isCheck() ?
                context.getResources().getColor(R.color.main_red) : context.getResources().getColor(R.color.font_gray_dark));
        holder.setSelected(R.id.tv_attr_tag, dataBean.isCheck() ? true : false);


        if (!isOpne) {//显示五个 第六个，展开更多

            if (position == 5) {
                holder.setVisible(R.id.tv_attr_tag_more, true);
                holder.setVisible(R.id.tv_attr_tag, false);
            } else {
                holder.setVisible(R.id.tv_attr_tag, true);
                holder.setVisible(R.id.tv_attr_tag_more, false);
            }
        } else {
            holder.setVisible(R.id.tv_attr_tag, true);
            holder.setVisible(R.id.tv_attr_tag_more, false);
        }


        // Clicking a name goes through setlist, which reorders the list, so positions change after
        // every selection.
        holder.setOnClickListener(R.id.tv_attr_tag, view -> setlist(position));
        holder.setOnClickListener(R.id.tv_attr_tag_more, view -> {
            if (visibilityListener != null) {
                visibilityListener.onClick();
            }
            // Expanding is one-way here. Only setOpne(false) collapses the list again, and that
            // call does not refresh.
            isOpne = true;
            notifyDataSetChanged();
        });
    }

    public void setVisibilityTitileListener(VisibilityListener itileListener) {
        this.visibilityListener = itileListener;
    }

    public void setOpne(boolean opened) {
        isOpne = opened;
    }

    public List<OrderExpressModel.DataBean> getData() {
        return dataBeans;
    }

    /**
     * Checks only pos, then shifts items 0..pos-1 down one place and puts the chosen item at index
     * 0. Example: [A,B,C,D,E] with pos 3 becomes [D,A,B,C,E]; pos 0 only refreshes.
     */
    public void setlist(int pos) {
        for (int i = 0; i < dataBeans.size(); i++) {
            if (i == pos) {
                dataBeans.get(i).setCheck(true);
            } else {
                dataBeans.get(i).setCheck(false);
            }
        }
        if (pos==0){
            notifyDataSetChanged();
            return;
        }
        // 选中项移到第一位
        OrderExpressModel.DataBean dataBean = dataBeans.get(pos);
        for (int i = pos; i>=0; i--) {
            if (i!=0){
                dataBeans.set(i,dataBeans.get(i-1));
            }
        }
        dataBeans.set(0,dataBean);
        notifyDataSetChanged();
    }

    public interface VisibilityListener {
        void onClick();
    }

}
