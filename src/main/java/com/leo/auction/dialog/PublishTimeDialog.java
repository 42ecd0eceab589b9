/* Bottom list of the auction end times: a header per group, then its times; tapping a time reports
   it and closes. */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.mine.publish.TimeDialogModel;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Selection state lives in the caller's own models, because the list is kept by reference and
 * never copied. Showing the same list again therefore highlights the last time picked.
 */
public class PublishTimeDialog extends BottomPopupView {

    /**
     * Called once per tap on a time row, after the popup has started dismissing.
     */
    public interface InterTimeDialog {
        void onTimeSelect(TimeDialogModel timeDialogModel);
    }

    /**
     * Mixes group headers (itemType 0) with selectable time rows, in display order.
     */
    private final List<TimeDialogModel> mList;
    /**
     * May be null; a tap then still updates the selection and closes the popup.
     */
    private final InterTimeDialog mListener;

    public PublishTimeDialog(@NonNull Context context, List<TimeDialogModel> list, InterTimeDialog listener) {
        super(context);
        mList = list;
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_publish_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Cancel only closes the popup; the listener is not told.
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each model is bound into item_publish_time through convert, which restyles the row's one
        // TextView for a header or a time.
        recyclerView.setAdapter(new CommonAdapter<TimeDialogModel>(getContext(), R.layout.item_publish_time, mList) {
            @Override
            protected void convert(ViewHolder holder, TimeDialogModel model, int position) {
                TextView tv = holder.getView(R.id.item_time_tv);
                // itemType 0 marks a header. Any other value is treated as a selectable time.
                boolean header = model.getItemType() == 0;
                if (header) {
                    // The delay text is appended only when it is non-null. Example: typeName "A"
                    // with delayText "B" shows "A  B", and a null delayText shows just "A".
                    String delay = model.getDelayText() == null ? "" : "  " + model.getDelayText();
                    tv.setText(model.getTypeName() + delay);
                    tv.setTextColor(getResources().getColor(R.color.font_black));
                    tv.setBackgroundColor(getResources().getColor(R.color.divier_color));
                } else {
                    tv.setText(model.getShowText());
                    // The selected time is shown in main_red and every other time in
                    // font_gray_dark.
                    tv.setTextColor(getResources().getColor(model.isSelect() ? R.color.main_red : R.color.font_gray_dark));
                    tv.setBackgroundColor(getResources().getColor(R.color.white));
                }
                // Headers get a null listener on purpose. Rows are recycled, so a view that last
                // showed a time would otherwise keep its old click handler.
                tv.setOnClickListener(header ? null : (View.OnClickListener) v -> {
                    // Clears the flag on every model, headers included, then sets it on the tapped
                    // one by identity, so exactly one model ends up selected.
                    for (TimeDialogModel other : mList) {
                        other.setSelect(other == model);
                    }
                    // Dismisses before the callback, so the listener runs with the popup already
                    // closing.
                    dismiss();
                    if (mListener != null) {
                        mListener.onTimeSelect(model);
                    }
                });
            }
        });
    }
}
