/*
 * Bottom sheet that lists category groups from the supplied list in a vertical RecyclerView and
 * lets the user pick one child entry. Tapping a child only records it in childrenBean. The confirm
 * button then dismisses, toasts the chosen name and hands it to the InterTimeDialog callback, or
 * shows a prompt toast if nothing was picked. Cancel just dismisses.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.cameralibrary.util.ToastUtils;
import com.leo.auction.R;
import com.leo.auction.adapter.myadapter.BrandCategoryRecyclerAdapter;
import com.leo.auction.bean.main.SortLeftModel;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class BrandCategoryDialog extends BottomPopupView {
    private Context mContext;
    private List<SortLeftModel.DataBean> mlist;
    private InterTimeDialog mInterTimeDialog;
    /**
     * Last tapped child. It is null until the adapter reports a tap, and each later tap replaces
     * it, so only the final choice is delivered on confirm.
     */
    private SortLeftModel.DataBean.ChildrenBean childrenBean;

    public BrandCategoryDialog(@NonNull Context context, List<SortLeftModel.DataBean> mlist, InterTimeDialog mInterTimeDialog) {
        super(context);
        mContext=context;
        this.mlist=mlist;
        this.mInterTimeDialog=mInterTimeDialog;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_brand_category;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RTextView cancelTv = findViewById(R.id.dialog_cancel);
        RTextView dialog_ok = findViewById(R.id.dialog_ok);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismissal happens before the selection check, so the sheet closes even when no child was
        // chosen.
        dialog_ok.setOnClickListener(v -> {
            dismiss();
            if(childrenBean!=null){
                ToastUtils.showShort(childrenBean.getName());
                // mInterTimeDialog is called without a null check, so the constructor must receive
                // a non-null listener before confirm is pressed with a selection.
                mInterTimeDialog.itemClick(childrenBean);
            }else{
                com.blankj.utilcode.util.ToastUtils.showShort("请选择类目");
            }
        });
        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager( mContext));
        BrandCategoryRecyclerAdapter adapter = new BrandCategoryRecyclerAdapter(mContext,mlist);
        // The adapter reports a group index and a child index, which index mlist and then that
        // group's children list; for example (1, 2) selects the third child of the second group.
        adapter.setItemOnClickInterface((groupPosition, childPosition) -> {
            childrenBean = mlist.get(groupPosition).getChildren().get(childPosition);
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Receives the confirmed child entry and is only called when a child was tapped before
     * confirm.
     */
    public  interface InterTimeDialog{
        void itemClick(SortLeftModel.DataBean.ChildrenBean childrenBean);

    }
}
