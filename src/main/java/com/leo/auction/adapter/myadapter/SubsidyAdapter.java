/*
 * RecyclerView adapter for subsidised items, each showing an image, the current price, the subsidy
 * amount and a countdown to the item's intercept time. It owns its list: setData replaces the
 * contents and clearData empties them, both refreshing the view, while addData only appends. Every
 * bind recomputes the remaining time from now and restarts the countdown. A tap on a row passes
 * its entry to the registered ItemOnClickInterface.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.bean.main.SubsidyModel;
import com.leo.auction.view.countDownTime.CountdownView;

import java.util.ArrayList;
import java.util.List;

public class SubsidyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    /**
     * Entries are copied in with addAll, so later changes to a caller's list do not alter what is
     * shown.
     */
    List<SubsidyModel.DataBean> mSubsidys = new ArrayList<>();

    public SubsidyAdapter(Context context) {
        mContext = context;
    }

    public void  clearData(){
        mSubsidys.clear();
        notifyDataSetChanged();
    }
    public void setData(List<SubsidyModel.DataBean> list) {
        mSubsidys.clear();
        mSubsidys.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<SubsidyModel.DataBean> list) {
        // Appends without notifying, so new rows do not appear until the caller notifies the
        // adapter.
        mSubsidys.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // There is only one view type, so the type argument i is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_h, parent, false);
        return new SubsidyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SubsidyModel.DataBean sub = mSubsidys.get(i);
        // The cast holds because onCreateViewHolder only ever creates SubsidyViewHolder.
        SubsidyViewHolder subsidyViewHolder = (SubsidyViewHolder) viewHolder;
        subsidyViewHolder.setData(sub);
    }

    @Override
    public int getItemCount() {
        return mSubsidys.size();
    }

    public class SubsidyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final CountdownView time;
        private final TextView money;
        private final TextView c_money;

        public SubsidyViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.item_h_img);
            time = view.findViewById(R.id.item_h_time);
            money = view.findViewById(R.id.item_h_bt_money);
            c_money = view.findViewById(R.id.item_h_current_money);
        }

        public void setData(final SubsidyModel.DataBean dataBean) {
            GlideUtils.setImageUrl(iv,dataBean.getFirstPic());
            c_money.setText("￥"+dataBean.getCurrentPrice());
            money.setText("补贴￥"+dataBean.getSubsidyMoney());
            // Gives the intercept time minus now in milliseconds. For example, an intercept 90
            // seconds ahead yields 90000, and a past time yields a negative span.
            long fitTimeSpan = TimeUtils.getTimeSpanByNow(dataBean.getInterceptTime(), TimeConstants.MSEC);
            LogUtil.e("--时间--"+fitTimeSpan);
            // Restarting on every bind stops a recycled holder from carrying an earlier item's
            // countdown.
            time.start(fitTimeSpan);
            //整个条目的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickInterface != null) {
                        itemOnClickInterface.onClick(dataBean);
                    }
                }
            });
        }
    }

    /**
     * Read at tap time, so registering after rows are bound still takes effect; while it is null,
     * taps do nothing.
     */
    ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface item) {
        itemOnClickInterface = item;
    }

    public interface ItemOnClickInterface {
        void onClick(SubsidyModel.DataBean dataBean);
    }


}
