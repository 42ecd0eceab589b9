/*
 * Shows a bottom sheet listing countdown time options in a three-column grid and reports the one
 * tapped. The constructor stores the caller's list and listener. onCreate binds the list to an
 * adapter that colours items by their select flag. A tap rewrites every item's flag so only the
 * tapped one is set, refreshes the grid, closes the sheet and passes that item to the listener.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.adapter.decoration.RSpacesItemDecoration;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.mine.promote.DayCountdownModel;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

/* 时间筛选
 * */
public class TimeDayDayDialog extends BottomPopupView {

    private Context mContext;
    /**
     * Held by reference, so select flags written on click are visible in the caller's list after
     * the sheet closes.
     */
    private List<DayCountdownModel.DataBean> todayBeans;
    private int currentPosition=-1;

    public TimeDayDayDialog(@NonNull Context context, List<DayCountdownModel.DataBean> todayBean,InterTimeDialog interTimeDialog) {
        super(context);
        this.mContext = context;
        this.todayBeans = todayBean;
        this.mInterTimeDialog=interTimeDialog;

    }
    /**
     * Optional; with null, a tap still updates the selection and closes the sheet but reports
     * nothing.
     */
    private InterTimeDialog mInterTimeDialog;
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RTextView cancelTv = findViewById(R.id.dialog_cancel);
        cancelTv.setOnClickListener((v) -> {
            dismiss();
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns, so seven options fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RSpacesItemDecoration(DensityUtils.dip2px(mContext,10)));
        CommonAdapter<DayCountdownModel.DataBean> modelCommonAdapter = new CommonAdapter<DayCountdownModel.DataBean>(mContext, R.layout.item_time_content, todayBeans) {
            @Override
            protected void convert(ViewHolder holder, DayCountdownModel.DataBean dataBean, int position) {
                holder.setText(R.id.item_time,dataBean.getCountdownText());
                TextView item_time = (TextView) holder.getView(R.id.item_time);
                // Both text colour and selected state follow the item's flag, so a recycled view
                // never keeps the look of a previous item.
                if(dataBean.isSelect()){
                    item_time.setTextColor(mContext.getResources().getColor(R.color.home_title_bg));
                    item_time.setSelected(true);
                }else {
                    item_time.setTextColor(mContext.getResources().getColor(R.color.black));
                    item_time.setSelected(false);

                }
                }
        };
        recyclerView.setAdapter(modelCommonAdapter);
        modelCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Exactly one flag ends true: for position 2 in a list of four, items 0, 1 and 3
                // get false and item 2 gets true.
                for (int i=0;i<todayBeans.size();i++){
                    if(position==i){
                        todayBeans.get(i).setSelect(true);
                    }else{
                        todayBeans.get(i).setSelect(false);

                    }
                }
                modelCommonAdapter.notifyDataSetChanged();
                // The sheet closes before the listener runs, so the listener gets an item whose
                // flag is already set while the sheet is already dismissed.
                dismiss();
                if(mInterTimeDialog!=null){
                    mInterTimeDialog.itemTimeClick(todayBeans.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public interface InterTimeDialog{
        void itemTimeClick(DayCountdownModel.DataBean dataBean);
    }
}
