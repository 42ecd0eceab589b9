/*
 * Centered popup that shows the message passed to the constructor, with a confirm control and a
 * close control that both dismiss it. Only confirm also fires the optional OnItemGridViewClick
 * callback, which has to be set through its setter before the tap to take effect.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leo.auction.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ConfirmDialog extends CenterPopupView implements View.OnClickListener {

    OnItemGridViewClick onItemGridViewClick;
    private Context context;
    private String str;
    public ConfirmDialog(@NonNull Context context,String str) {
        super(context);
        this.context = context;
        this.str=str;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.explan_confirm).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        TextView tv = findViewById(R.id.tv);
        tv.setText(str);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first, so the close case needs no work of its own.
        dismiss();
        switch (v.getId()){
            case R.id.close:
                break;
            case R.id.explan_confirm:
                // With no listener set, confirm behaves exactly like close.
                if(onItemGridViewClick!=null){
                    onItemGridViewClick.onClickCategory();
                }
                break;
        }
    }

    public void setOnItemGridViewClick(OnItemGridViewClick onItemGridViewClick) {
        this.onItemGridViewClick = onItemGridViewClick;
    }

    /**
     * Callback for the confirm control only; it is not called on close.
     */
    public  interface OnItemGridViewClick{
        void onClickCategory();

    }
}
