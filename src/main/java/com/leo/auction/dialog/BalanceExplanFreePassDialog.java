/*
 * Centered popup that shows a fixed explanation layout whose confirm control simply closes it.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.leo.auction.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BalanceExplanFreePassDialog extends CenterPopupView implements View.OnClickListener {
    public BalanceExplanFreePassDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_expaln;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Only this view is given a listener, so clicks elsewhere in the layout reach no handler
        // here.
        findViewById(R.id.explan_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.explan_confirm){
            dismiss();
        }
    }
}
