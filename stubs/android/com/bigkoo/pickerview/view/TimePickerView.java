/* Stand-in for Android-PickerView's TimePickerView (not served by any registry): a bottom dialog holding an
 * android.widget.DatePicker with cancel and confirm buttons; confirm reports the picked day to the listener. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final DatePicker picker;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        picker = new DatePicker(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(buttonBar(context));
        root.addView(picker);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    private LinearLayout buttonBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(this::confirm);
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        return bar;
    }

    private void confirm(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Only year, month and day are set after clear(), so the reported Date is always midnight
        // of that day in the default time zone; the library's picker can also report hours,
        // minutes and seconds when its type turns them on.
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        dialog.dismiss();
        if (listener != null) {
            listener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
