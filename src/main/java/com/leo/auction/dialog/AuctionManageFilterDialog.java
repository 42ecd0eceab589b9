/*
 * Drawer-style filter panel that collects an optional min/max price and, when enabled, a single
 * choice from a grid of items, then hands those values to a registered callback. Tapping a grid
 * item records its position and a derived categoryId. Reset clears the prices, the selection and
 * categoryId. Confirm reports the current categoryId plus the trimmed price strings. View binding
 * in onCreate must happen before any bound view is touched, and the callback must be set before a
 * button press for anything to be reported; either button closes the drawer.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.mine.balance.CateProductModel;
import com.leo.auction.utils.EmptyUtils;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.List;

public class AuctionManageFilterDialog extends DrawerPopupView implements View.OnClickListener {

    @BindView(R.id.et_min_price)
    EditText mEtMinPrice;
    @BindView(R.id.et_max_price)
    EditText mEtMaxPrice;
    @BindView(R.id.recyclerView_max)
    RecyclerView maxRv;
    /**
     * Receives reset and confirm events; when null, both buttons still clear or close the drawer
     * but report nothing.
     */
    public DialogItemClickInterface itemClickInterface;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    @BindView(R.id.auctiondialogstatus)
    TextView auctionStatus;
    private CommonAdapter<CateProductModel.DataBean.ChildrenBean> bigAdapter;
    private Context context;
    /**
     * Value passed to confirmClick: empty until an item is tapped, then the item's id as text, or
     * "true"/"false" for the two fixed status labels; reset empties it again.
     */
    private String categoryId = "";
    /**
     * Grid position last tapped, or -1 when nothing has been tapped since creation or the last
     * reset; -1 leaves each item's own selected flag untouched during binding.
     */
    private int mPosition = -1;

    private Unbinder unbinder;
    /**
     * List backing the grid; selection state is written directly onto these beans through
     * setSelected.
     */
    List<CateProductModel.DataBean.ChildrenBean> bigSorts;
    /**
     * Fixed at construction; false hides the status label and never builds the grid, so bigAdapter
     * stays null.
     */
    private boolean isShow;

    public AuctionManageFilterDialog(@NonNull Context context, List<CateProductModel.DataBean.ChildrenBean> bigSorts, boolean isshow) {
        super(context);
        this.context=context;
        this.bigSorts = bigSorts;
        this.isShow=isshow;

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.dialog_manage_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to run first so the EditText, RecyclerView and status fields are non-null
        // for the code below and for onClick.
        unbinder = ButterKnife.bind(this);

        findViewById(R.id.sbtn_reset).setOnClickListener(this);
        findViewById(R.id.sbtn_sure).setOnClickListener(this);
        if (isShow){
            showAdapter();
        }else {
            auctionStatus.setVisibility(View.GONE);
        }

    }

    private void showAdapter() {
        // Reads the first item, so the list needs at least one entry; an empty first name hides
        // the grid and its label, but the adapter is still built.
        if (EmptyUtils.isEmpty(bigSorts.get(0).getName())) {
            maxRv.setVisibility(View.GONE);
            auctionStatus.setVisibility(View.GONE);
        }
        // Three columns: with seven items the grid shows rows of 3, 3 and 1.
        maxRv.setLayoutManager(new GridLayoutManager(context, 3));
        bigAdapter = new CommonAdapter<CateProductModel.DataBean.ChildrenBean>(context, R.layout.item_dialog_filter, bigSorts) {
            @Override
            protected void convert(ViewHolder holder, CateProductModel.DataBean.ChildrenBean dataBean, int position) {
                holder.setText(R.id.tv_attr_tag, dataBean.getName());


                // Once a position has been tapped, each bean's flag is rewritten to match it, so
                // only that one is selected; before any tap, flags supplied by the caller are
                // shown as they are.
                if (mPosition != -1) {
                    if (mPosition == position) {
                        dataBean.setSelected(true);
                    } else {
                        dataBean.setSelected(false);
                    }
                }

                holder.setSelected(R.id.tv_attr_tag, dataBean.isSelected());
                if (dataBean.isSelected()) {
                    holder.setTextColor(R.id.tv_attr_tag, getResources().getColor(R.color.main_red));
                } else {
                    holder.setTextColor(R.id.tv_attr_tag, getResources().getColor(R.color.font_gray));
                }
            }
        };

        maxRv.setAdapter(bigAdapter);
        bigAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mPosition = position;
                // Rebinds every row so the previously chosen item loses its highlight through the
                // mPosition check in convert.
                bigAdapter.notifyDataSetChanged();
                // For example an item with id 12 gives "12"; the label checks below then replace
                // this for the two status entries.
                categoryId = bigSorts.get(position).getId() + "";

                if (bigSorts.get(position).getName().equals("上架中")){
                    categoryId="true";
                }else if(bigSorts.get(position).getName().equals("未上架")){
                    categoryId="false";
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sbtn_reset:
                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                mPosition = -1;
                // The adapter exists only when the grid was built; every flag is cleared by hand
                // because with mPosition at -1 convert keeps whatever flag a bean already holds.
                if (bigAdapter != null) {
                    for (CateProductModel.DataBean.ChildrenBean bean : bigSorts) {
                        bean.setSelected(false);
                    }
                    bigAdapter.notifyDataSetChanged();
                }
                categoryId = "";
                if (itemClickInterface != null) {
                    itemClickInterface.resetClick();
                }
                dismiss();
                break;
            case R.id.sbtn_sure:
                // Prices are passed as trimmed text with no numeric parsing, so an empty string
                // means that bound was left blank.
                String minPrice = mEtMinPrice.getText().toString().trim();
                String maxPrice = mEtMaxPrice.getText().toString().trim();
                if (itemClickInterface != null) {
                    itemClickInterface.confirmClick(categoryId, minPrice, maxPrice);
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * resetClick runs after the form is cleared; confirmClick gets the categoryId (possibly empty)
     * and the two trimmed price texts.
     */
    public interface DialogItemClickInterface {
        void resetClick();

        void confirmClick(String category, String minPrice, String maxPrice);
    }

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    @Override
    public void onDestroy() {
        // Nulling the unbinder after use means a second onDestroy skips unbind, which would
        // otherwise throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
