/*
 * Bottom popup with a caller-supplied title, an action whose label the caller also supplies, a
 * second fixed action and a cancel button. Each action first dismisses the popup and then calls
 * the matching ItemOnClick method if a listener was given; cancel only dismisses.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.widget.TextView;

import com.leo.auction.R;
import com.lxj.xpopup.core.BottomPopupView;

public class StoreSettingDialog extends BottomPopupView {
    public ItemOnClick itemOnClick;
    private String titile;
    private String foceStr;
    public Context mContext;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_storesetting;
    }

    public StoreSettingDialog(Context context, String titile, String foceStr,
                              ItemOnClick itemOnClick) {
        super(context);
        this.mContext = context;
        this.itemOnClick = itemOnClick;
        this.titile = titile;
        this.foceStr = foceStr;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * onTopClick is fired by the caller-labelled view tv_dialog_pay, and onCancelFoceClick by
     * tv_dialog_foce_cancle.
     */
    public interface ItemOnClick {
        void onTopClick();

        void onCancelFoceClick();
    }

    public void initView() {
        TextView titileTv = findViewById(R.id.tv_dialog_title);
        TextView foceTv = findViewById(R.id.tv_dialog_pay);

        titileTv.setText(titile);
        foceTv.setText(foceStr);

        foceTv.setOnClickListener(v -> {
            // Dismissal is started before the callback, so the callback runs while the popup is
            // already closing.
            dismiss();
            if (null != itemOnClick)
                itemOnClick.onTopClick();
        });

        findViewById(R.id.tv_dialog_foce_cancle).setOnClickListener(v -> {
            dismiss();
            if (null != itemOnClick)
                itemOnClick.onCancelFoceClick();
        });


        // Cancel closes the popup without notifying the listener.
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(v -> dismiss());

    }


}
