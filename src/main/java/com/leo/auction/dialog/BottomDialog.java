/*
 * Hosts a caller-supplied view in a bottom popup under a title, with cancel and confirm labels.
 * Cancel dismisses the popup. Confirm only calls the listener, so the caller decides whether to
 * close it.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leo.auction.R;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomDialog extends BottomPopupView {
    private Context context;
    private View contentView;
    private String titleStr;

    public BottomDialog(@NonNull Context context, View contentView, String titilestr) {
        super(context);
        this.context = context;
        this.contentView = contentView;
        this.titleStr = titilestr;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView cancelTV = findViewById(R.id.bottomDialog_cancel);
        TextView titleTV = findViewById(R.id.bottomDialog_title);
        TextView okTV = findViewById(R.id.bottomDialog_ok);
        FrameLayout customView = findViewById(R.id.bottomDialog_custom_view);
        titleTV.setText(titleStr);
        // Emptying the container first leaves a single child if the popup is created again;
        // contentView must not already have another parent, or addView throws.
        if (customView.getChildCount() > 0) {
            customView.removeAllViews();
        }
        customView.addView(contentView);

        cancelTV.setOnClickListener(v -> BottomDialog.this.dismiss());
        // Nothing happens on confirm when no listener is set.
        okTV.setOnClickListener(v -> {
            if (itemClickInterface != null) {
                itemClickInterface.onClick();
            }
        });
    }


    //点击“确定”后执行的操作
    public interface DialogItemClickInterface {
        void onClick();
    }

    public DialogItemClickInterface itemClickInterface;

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }


}
