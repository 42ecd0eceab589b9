package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.leo.auction.R;
import com.leo.auction.activity.mine.zcmx.passw.RestPasswordActvity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Center popup telling the user to set a pay password first, with a button that leads there.
 */
public class PicFreindDialog extends CenterPopupView implements View.OnClickListener {

    private Context context;
    private OnItemGridViewClick onItemGridViewClick;

    public PicFreindDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pic_freind;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.pic_freind_confirm).setOnClickListener(this);
        findViewById(R.id.pic_freind_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Confirm goes to the caller's listener when one is set, otherwise straight to the screen
        // that sets the pay password.
        if (v.getId() == R.id.pic_freind_confirm) {
            if (onItemGridViewClick != null) {
                onItemGridViewClick.onClick();
            } else {
                RestPasswordActvity.startActivity(context);
            }
        }
    }

    public void setOnItemGridViewClick(OnItemGridViewClick onItemGridViewClick) {
        this.onItemGridViewClick = onItemGridViewClick;
    }

    public interface OnItemGridViewClick {
        void onClick();
    }
}
