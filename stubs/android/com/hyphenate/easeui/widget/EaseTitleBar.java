/* Stands in for the Hyphenate chat UI kit's EaseTitleBar (EaseUI is not served by any registry): a back button, a centred title and a right button. Built in code. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EaseTitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    /**
     * Only this code constructor exists, so the bar can't be inflated from a layout file, while
     * EaseUI's EaseTitleBar also has an AttributeSet constructor for XML.
     */
    public EaseTitleBar(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(4 * pad);
        setBackgroundColor(Color.WHITE);
        leftView = button(context, "返回", pad, Gravity.START | Gravity.CENTER_VERTICAL);
        rightView = button(context, "详情", pad, Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView button(Context context, String text, int pad, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /** Shows the right button with the listener. */
    public void setRightLayoutClickListener(OnClickListener listener) {
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(listener);
    }
}
