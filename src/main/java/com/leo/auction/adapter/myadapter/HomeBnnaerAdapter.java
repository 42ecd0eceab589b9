/*
 * Feeds a banner whose every page is a grid of adverts, each page building its own
 * HomeBannerGirdAdapter over the full advert list along with its page index. A tap on a grid cell
 * is mapped back to an advert and passed to OnItemGridViewClick. Once setCurrentPositon has stored
 * something other than -1, the tap also marks every advert with that title as checked and the rest
 * as unchecked, then refreshes that page's grid.
 */
package com.leo.auction.adapter.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.adapter.myadapter.home.HomeBannerGirdAdapter;
import com.leo.auction.bean.main.home.HomeAdvertModel;
import com.leo.auction.view.MyGridView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBnnaerAdapter extends BannerAdapter<String, HomeBnnaerAdapter.BannerViewHolder> {
    private Context context;
    private List<String> datas;
    private List<HomeAdvertModel.DataBean.AdvertBean> advertBeans;
    /**
     * -1 turns off the check marking in the click handler; any other value turns it on.
     */
    private int currentPositon=-1;
    OnItemGridViewClick onItemGridViewClick;

    public HomeBnnaerAdapter(Context context, List<String> datas, List<HomeAdvertModel.DataBean.AdvertBean> advertBeans, OnItemGridViewClick onItemGridViewClick) {
        super(datas);
        this.context = context;
        this.datas = datas;
        this.advertBeans = advertBeans;
        this.onItemGridViewClick = onItemGridViewClick;
    }

    @Override
    public int getItemCount() {
        // A null or empty string list gives zero pages. The strings only set the page count, since
        // setData does not use the string.
        return (datas != null && datas.size() > 0) ? datas.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        int itemViewId =  R.layout.item_home_grid_two;
        return new BannerViewHolder(LayoutInflater.from(context).inflate(itemViewId, viewGroup, false));

    }

    @Override
    public void onBindView(BannerViewHolder bannerViewHolder, String data, int position, int i1) {
        bannerViewHolder.setData(data, position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final MyGridView gridView;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.gridView = itemView.findViewById(R.id.home_head_gridview);
        }


        public void setData(String data, int position) {
            HomeBannerGirdAdapter homeTypeTwoGirdAdapter = new HomeBannerGirdAdapter(context,advertBeans, position);
            gridView.setAdapter(homeTypeTwoGirdAdapter);
            HomeBnnaerAdapter.BannerViewHolder holder=this;
            // The grid index is local to the page: page 0 uses it as is, and any other page adds
            // 10. Example: index 3 on page 1 picks advertBeans.get(13).
            homeTypeTwoGirdAdapter.setOnSonItemGridViewClick(positon -> {
               // 第二页的条目从下标10开始
               HomeAdvertModel.DataBean.AdvertBean advertBean=position==0?holder.getOuter().advertBeans.get(positon): holder.getOuter().advertBeans.get(positon+10);

                if (holder.getOuter().onItemGridViewClick!=null){
                    holder.getOuter().onItemGridViewClick.onClick(advertBean);
                }
                // Matching is by title, so adverts that share a title are checked together; only
                // this page's grid adapter is notified.
                if (currentPositon!=-1){
                    for (int i = 0; i <holder.getOuter().advertBeans.size(); i++) {
                        if (advertBean.getTitle().equals(holder.getOuter().advertBeans.get(i).getTitle())){
                            holder.getOuter().advertBeans.get(i).setCheck(true);
                        }else {
                            holder.getOuter().advertBeans.get(i).setCheck(false);
                        }
                    }
                    homeTypeTwoGirdAdapter.notifyDataSetChanged();
                }


            });
        }

        /**
         * Gives the lambda access to the enclosing adapter's fields through the captured holder.
         */
        private HomeBnnaerAdapter getOuter() {
            return HomeBnnaerAdapter.this;
        }
    }


    public interface OnItemGridViewClick{
        public void onClick(HomeAdvertModel.DataBean.AdvertBean advertBean);
    }

    public void setCurrentPositon(int cutpositon) {
        this.currentPositon=cutpositon;
    }
}
