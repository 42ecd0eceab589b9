/*
 * Side drawer for filtering by category, price range and quantity range. The upper grid lists the
 * top-level categories from bigSorts, and the lower grid lists the children of the chosen one.
 * Selection is tracked by mPosition and mPosition2 and mirrored into the beans' selected flags,
 * while categoryId holds the ID of the most recent pick at either level. Reset clears all fields
 * and selections and then calls resetClick; confirm passes categoryId and the trimmed text of the
 * four fields to confirmClick. A listener must be set before either button is pressed, since
 * onClick calls it directly.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.main.SortLeftModel;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

public class SuperFilterDialog extends DrawerPopupView implements View.OnClickListener {

    private Context context;
    /**
     * The caller's list is stored as a reference and shown directly by bigAdapter, so the selected
     * flags written here change the caller's beans and last beyond this popup.
     */
    private List<SortLeftModel.DataBean> bigSorts;
    private EditText mEtMinPrice;
    private EditText mEtMaxPrice;
    private EditText mEtMinNum;
    private EditText mEtMaxNum;
    private RecyclerView maxRv;
    private RecyclerView minRv;
    public DialogItemClickInterface itemClickInterface;
    private CommonAdapter<SortLeftModel.DataBean.ChildrenBean> minAdapter;
    private CommonAdapter<SortLeftModel.DataBean> bigAdapter;
    /**
     * Empty means no category chosen; otherwise it holds the ID of the last clicked parent or
     * child.
     */
    private String categoryId = "";

    /**
     * A single list instance is given to minAdapter, and its contents are replaced in place so the
     * adapter keeps seeing the current children.
     */
    private List<SortLeftModel.DataBean.ChildrenBean> smallSorts = new ArrayList<>();
    /**
     * -1 means no pick in this popup, and while it is -1 the adapters leave each bean's own flag
     * alone, so flags already set by the caller still show as selected.
     */
    private int mPosition = -1;
    private int mPosition2 = -1;

    public SuperFilterDialog(@NonNull Context context, List<SortLeftModel.DataBean> bigSorts) {
        super(context);
        this.context = context;
        this.bigSorts = bigSorts;
    }

    public interface DialogItemClickInterface {
        void resetClick();

        void confirmClick(String categoryId, String minPrice, String maxPrice, String minNum, String maxNum);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_super_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mEtMinPrice = findViewById(R.id.et_min_price);
        mEtMaxPrice = findViewById(R.id.et_max_price);
        mEtMinNum = findViewById(R.id.et_min_num);
        mEtMaxNum = findViewById(R.id.et_max_num);
        maxRv = findViewById(R.id.recyclerView_max);
        minRv = findViewById(R.id.recyclerView_min);
        findViewById(R.id.sbtn_reset).setOnClickListener(this);
        findViewById(R.id.sbtn_sure).setOnClickListener(this);

        // The child grid starts with the first category's children even though nothing is selected
        // and categoryId is empty; an empty bigSorts makes get(0) throw here.
        smallSorts.addAll(bigSorts.get(0).getChildren());
        maxRv.setLayoutManager(new GridLayoutManager(context, 3));
        bigAdapter = new CommonAdapter<SortLeftModel.DataBean>(context, R.layout.item_dialog_filter, bigSorts) {
            @Override
            protected void convert(ViewHolder holder, SortLeftModel.DataBean dataBean, int position) {
                holder.setText(R.id.tv_attr_tag, dataBean.getName());
                // Once a parent is picked, binding rewrites every flag; with mPosition 2, item 2
                // becomes selected and all others are cleared.
                if (mPosition != -1) {
                    if (mPosition == position) {

                        dataBean.setSelected(true);

                    } else {

                        dataBean.setSelected(false);
                    }
                }

                // A selected tag gets the selected state and red text, and every other tag gets
                // gray text.
                holder.setSelected(R.id.tv_attr_tag, dataBean.isSelected());
                if (dataBean.isSelected()) {
                    holder.setTextColor(R.id.tv_attr_tag, getResources().getColor(R.color.main_red));
                } else {
                    holder.setTextColor(R.id.tv_attr_tag, getResources().getColor(R.color.font_gray));
                }
            }
        };
        maxRv.setAdapter(bigAdapter);
        minRv.setLayoutManager(new GridLayoutManager(context, 3));
        minAdapter = new CommonAdapter<SortLeftModel.DataBean.ChildrenBean>(context, R.layout.item_dialog_filter, smallSorts) {
            @Override
            protected void convert(ViewHolder holder, SortLeftModel.DataBean.ChildrenBean dataBean, int position) {
                holder.setText(R.id.tv_attr_tag, dataBean.getName());
                if (mPosition2 != -1) {
                    if (mPosition2 == position) {

                        dataBean.setSelect(true);

                    } else {

                        dataBean.setSelect(false);
                    }
                }


                holder.setSelected(R.id.tv_attr_tag, dataBean.isSelect());

                if (dataBean.isSelect()) {
                    holder.setTextColor(R.id.tv_attr_tag, getResources().getColor(R.color.main_red));
                } else {
                    holder.setTextColor(R.id.tv_attr_tag, getResources().getColor(R.color.font_gray));
                }

            }
        };
        minRv.setAdapter(minAdapter);
        bigAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Replaces the children in place rather than assigning a new list, which
                // minAdapter would not see.
                if (!smallSorts.isEmpty()) {
                    smallSorts.clear();
                }
                // Switching parent clears the new children's flags and mPosition2 and sets
                // categoryId to the parent's ID. For example, picking parent 1 and then child 0
                // sends the child's ID, while picking another parent afterwards sends that
                // parent's ID again.
                smallSorts.addAll(bigSorts.get(position).getChildren());
                for (SortLeftModel.DataBean.ChildrenBean child : smallSorts) {
                    child.setSelect(false);
                }
                categoryId = bigSorts.get(position).getId();
                mPosition = position;
                mPosition2 = -1;
                // Both grids are refreshed because the parent highlight moved and the child list
                // was replaced.
                bigAdapter.notifyDataSetChanged();
                minAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        minAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The parent stays highlighted; only the child highlight moves, and the child's ID
                // replaces the parent's in categoryId.
                mPosition2 = position;
                categoryId = smallSorts.get(position).getId();
                minAdapter.notifyDataSetChanged();


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sbtn_reset://重置

                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                mEtMinNum.setText("");
                mEtMaxNum.setText("");
                mPosition = -1;
                mPosition2 = -1;
                categoryId = "";
                // With both positions back at -1, binding no longer rewrites the flags, so they
                // are cleared here directly; otherwise the old highlights would still show.
                for (SortLeftModel.DataBean bean : bigSorts) {
                    bean.setSelected(false);
                }
                for (SortLeftModel.DataBean.ChildrenBean child : smallSorts) {
                    child.setSelect(false);
                }
                bigAdapter.notifyDataSetChanged();
                minAdapter.notifyDataSetChanged();
                // Called after the views and state are cleared; the popup stays open.
                itemClickInterface.resetClick();
                break;
            case R.id.sbtn_sure://确定

                // Values are only trimmed, so empty or non-numeric text goes to the listener
                // unchanged, and the popup is not dismissed.
                String minPrice = mEtMinPrice.getText().toString().trim();
                String maxPrice = mEtMaxPrice.getText().toString().trim();
                String minNum = mEtMinNum.getText().toString().trim();
                String minMax = mEtMaxNum.getText().toString().trim();
                // minMax holds the maximum-quantity text and fills the maxNum slot.
                itemClickInterface.confirmClick(categoryId, minPrice, maxPrice, minNum, minMax);


                break;
        }
    }


    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

}
