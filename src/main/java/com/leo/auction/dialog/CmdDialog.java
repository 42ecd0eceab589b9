/*
 * Bottom sheet that reuses the deposit layout as a yes/no prompt. It overwrites the title and
 * pay-button text, runs the ItemOnClick callback when the pay button is tapped and then dismisses,
 * while the cancel button only dismisses.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.leo.auction.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CmdDialog extends BottomPopupView {
    public Context mContext;
    public ItemOnClick itemOnClick;
    public CmdDialog(Context context, ItemOnClick itemOnClick) {
        super(context);
        mContext=context;
        this.itemOnClick=itemOnClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_deposit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    public void initView(){
        TextView mContactNone = findViewById(R.id.tv_dialog_title);
        // The single-argument setTextSize uses scaled-pixel units, so 14 here means 14sp.
        mContactNone.setTextSize(14);
        TextView pay = findViewById(R.id.tv_dialog_pay);

        mContactNone.setText("是否撤回该条消息");
        pay.setText("确定");
        // The callback runs before dismiss, and a null callback just closes the sheet.
        findViewById(R.id.tv_dialog_pay).setOnClickListener(v -> {
            if(itemOnClick!=null){
                itemOnClick.onItemClick();
            }
            dismiss();
        });
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface ItemOnClick{
        void onItemClick();
    }
}
