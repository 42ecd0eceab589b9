/*
 * Centered popup that shows one caller-given text; the string is stored at construction and
 * written into the toast layout's text view once, when the view is created.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.widget.TextView;

import com.leo.auction.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ToastDialog extends CenterPopupView {
    private Context context;
    private String str;

    public ToastDialog(Context context,String str) {
        super(context);
        this.str=str;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_toast;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv=findViewById(R.id.toast_tv);
        tv.setText(str);
    }
}
