/*
 * Shows the promotion centre as two three-column grids of icon-and-title cells, and opens a
 * different screen when certain cells are tapped. initData builds each list in code and pairs it
 * with a CommonAdapter that writes title and icon into item_promote. Each grid also gets a click
 * listener that maps the adapter position to a target activity's start method. Blank entries pad
 * each list to whole rows of three. The grids share the item layout and divider decoration but
 * keep separate lists, adapters and listeners.
 */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leo.auction.R;
import com.leo.auction.adapter.decoration.PromotionCenterDividerDecoration;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.code.PromotionCenterModel;

import java.util.ArrayList;
import java.util.List;

public class PromoteActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Starts this screen without extras; nothing here reads intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PromoteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.promote));

    }

    @Override
    protected void initListeners() {
    }


    @Override
    protected void initData() {

        // Order matters: the click listener below dispatches on the index in this list, so any
        // insert or reorder must be mirrored in its branches.
        List<PromotionCenterModel> mlist = new ArrayList<>();
        PromotionCenterModel promotionCenterModel = new PromotionCenterModel(R.drawable.forever_code, "永久二维码");
        mlist.add(promotionCenterModel);
        promotionCenterModel = new PromotionCenterModel(R.drawable.extension_sjbz, "商家保障");
        mlist.add(promotionCenterModel);
        promotionCenterModel = new PromotionCenterModel(R.drawable.extension_ppg, "品牌馆");
        mlist.add(promotionCenterModel);
        promotionCenterModel = new PromotionCenterModel(R.drawable.ic_dyadya, "天天竞拍");
        mlist.add(promotionCenterModel);
        // Two placeholder cells with icon 0 and an empty title bring the list to six items, which
        // fills two complete rows of three. They can still be tapped but match no branch below.
        promotionCenterModel = new PromotionCenterModel(0, "");
        mlist.add(promotionCenterModel);
        promotionCenterModel = new PromotionCenterModel(0, "");
        mlist.add(promotionCenterModel);

        // Three spans per row, vertical and not reversed; the divider decoration is added once for
        // this RecyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new PromotionCenterDividerDecoration(mActivity));
        CommonAdapter<PromotionCenterModel> madapter = new CommonAdapter<PromotionCenterModel>(mActivity, R.layout.item_promote, mlist) {
            @Override
            protected void convert(ViewHolder holder, PromotionCenterModel promotionCenterModel, int position) {
                holder.setText(R.id.tv, promotionCenterModel.getTitle());
                holder.setImageResource(R.id.iv, promotionCenterModel.getIcon());
            }
        };
        recyclerView.setAdapter(madapter);
        madapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions 0 to 3 follow the order of mlist; positions 4 and 5 are the
                // placeholders and fall through with no action.
                if (position == 0) {
                    QcodePermanentActivity.start(mActivity);
                } else if (position == 1) {
                    SafeguardActivity.start(mActivity);
                } else if (position == 2) {
                    BrandActivity.start(mActivity);
                } else if (position == 3) {
                    DayApplyActivity.start(mActivity);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        List<PromotionCenterModel> mlist2 = new ArrayList<>();
        PromotionCenterModel promotionCenterModel2 = new PromotionCenterModel(R.drawable.kz_fpsl, "发拍数量");
        mlist2.add(promotionCenterModel2);
        // Two more placeholders pad the single real entry to one full row of three.
        promotionCenterModel2 = new PromotionCenterModel(0, "");
        mlist2.add(promotionCenterModel2);
        promotionCenterModel2 = new PromotionCenterModel(0, "");
        mlist2.add(promotionCenterModel2);
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false));
        recyclerView2.addItemDecoration(new PromotionCenterDividerDecoration(mActivity));
        CommonAdapter<PromotionCenterModel> madapter2 = new CommonAdapter<PromotionCenterModel>(mActivity, R.layout.item_promote, mlist2) {
            @Override
            protected void convert(ViewHolder holder, PromotionCenterModel promotionCenterModel, int position) {
                holder.setText(R.id.tv, promotionCenterModel.getTitle());
                holder.setImageResource(R.id.iv, promotionCenterModel.getIcon());
            }
        };
        recyclerView2.setAdapter(madapter2);
        madapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the first cell of the second grid opens a screen.
                if (position == 0) {
                    AuctionNumActivity.start(mActivity);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


}
