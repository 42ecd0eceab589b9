/*
 * Arrow-anchored popup that shows the current start and end dates and lets the user pick a new one
 * for either. Tapping a date label closes this popup and opens a separate date picker. The chosen
 * date is sent as yyyy-MM-dd text to startClick or endClick depending on which label was tapped.
 * The labels are not updated here; they only show the values given to the constructor.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.leo.auction.R;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.Date;

//带箭头的位置可自定义dialog
public class BalanceTimeDialog extends AttachPopupView {
    private String startTime;
    private String endTime;
    private TextView tvStart, tvEnd;
    DialogItemClickInterface itemClickInterface;
    private Context context;

    /**
     * Both strings must be non-null; an empty one leaves that label's layout text in place.
     */
    public BalanceTimeDialog(@NonNull Context context, String startTime, String endTime) {
        super(context);
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_triangle;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvStart = findViewById(R.id.start_time);
        tvEnd = findViewById(R.id.end_time);

        tvStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getTimeData(0);
            }
        });

        tvEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getTimeData(1);
            }
        });
        if (!startTime.isEmpty()) {
            tvStart.setText(startTime);
        }
        if (!endTime.isEmpty()) {
            tvEnd.setText(endTime);
        }

    }

    /**
     * tyep picks the target: 0 for the start date, any other value for the end date.
     */
    public void getTimeData(int tyep) {
        // The popup closes first, so choosing a date does not return to it.
        dismiss();

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //显示格式化后的时间
                Toast.makeText(context, TimeUtils.date2String(date), Toast.LENGTH_SHORT).show();
                // The toast uses the library's default date-time format, while the callback gets
                // only year, month and day, as four, two and two digits.
                if (tyep == 0) {
                    // itemClickInterface must be set before a date is picked, since it is called
                    // without a null check.
                    itemClickInterface.startClick(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else {
                    itemClickInterface.endClick(TimeUtils.date2String(date, "yyyy-MM-dd"));
                }
            }
        }).build();
        pvTime.show();
    }

    public interface DialogItemClickInterface {
        void startClick(String date);

        void endClick(String date);
    }


    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
