/*
 * Fills a center dialog from a key/value map when it is created, changing only the views whose key
 * holds a value of the expected type and leaving the layout defaults otherwise. The map must be
 * non-null by then, since onCreate reads it directly. Ok and cancel both close the dialog first
 * and then call the matching OnWarningClickListener method, if a listener is set.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.leo.auction.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Map;

/**
 * Center popup with a title, a message and ok/cancel buttons, configured by a key/value map.
 */
public class WarningDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Used to resolve the colour resources taken from the map.
     */
    private Context context;
    /**
     * Keys: "title", "content", "ok" and "cancel" texts, "tiColor" and "okColor" colour resources.
     * "cancel" set to "gone" or View.GONE hides the cancel button.
     */
    private Map<String, Object> map;
    /**
     * Optional. Without it, both buttons only close the dialog.
     */
    private OnWarningClickListener warningClickListener;

    public WarningDialog(@NonNull Context context, Map<String, Object> map) {
        super(context);
        this.context = context;
        this.map = map;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_warning;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleTv = findViewById(R.id.warning_title);
        TextView contentTv = findViewById(R.id.warning_content);
        TextView okTv = findViewById(R.id.warning_ok);
        TextView cancelTv = findViewById(R.id.warning_cancel);
        View line = findViewById(R.id.warning_line);
        okTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // The title is shown only for a non-empty String. A missing, empty or non-String value
        // hides the title view altogether.
        Object title = map.get("title");
        if (title instanceof String && !TextUtils.isEmpty((String) title)) {
            titleTv.setText((String) title);
        } else {
            titleTv.setVisibility(GONE);
        }
        // Taken as a colour resource id only when it is an Integer, and applied even if the title
        // is hidden.
        if (map.get("tiColor") instanceof Integer) {
            titleTv.setTextColor(ContextCompat.getColor(context, (Integer) map.get("tiColor")));
        }

        Object content = map.get("content");
        // A non-String content leaves the layout's text, while an empty String clears it.
        if (content instanceof String) {
            contentTv.setText((String) content);
        }

        // An empty ok text keeps the layout's own word.
        Object ok = map.get("ok");
        if (ok instanceof String && !TextUtils.isEmpty((String) ok)) {
            okTv.setText((String) ok);
        }
        // Same rule as tiColor: only an Integer resource id is used.
        if (map.get("okColor") instanceof Integer) {
            okTv.setTextColor(ContextCompat.getColor(context, (Integer) map.get("okColor")));
        }

        Object cancel = map.get("cancel");
        // Comparing through equals on the constant side also handles a missing key. Example:
        // "gone" or the Integer View.GONE hides both the button and its divider line, "Later"
        // relabels the button, and null keeps the layout's label.
        if ("gone".equals(cancel) || Integer.valueOf(GONE).equals(cancel)) {
            cancelTv.setVisibility(GONE);
            line.setVisibility(GONE);
        } else if (cancel instanceof String && !TextUtils.isEmpty((String) cancel)) {
            cancelTv.setText((String) cancel);
        }
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog, then tells the listener if one is set.
        dismiss();
        // Without a listener, the dismiss above is the only effect.
        if (warningClickListener == null) {
            return;
        }
        if (v.getId() == R.id.warning_ok) {
            warningClickListener.onWarningOk();
        } else if (v.getId() == R.id.warning_cancel) {
            // The method name is spelled as the interface declares it.
            warningClickListener.onWaringCancel();
        }
    }

    /**
     * Can be set at any time before a click, since the listener is read only when a button is
     * tapped.
     */
    public void setWarningClickListener(OnWarningClickListener warningClickListener) {
        this.warningClickListener = warningClickListener;
    }

    public interface OnWarningClickListener {
        void onWarningOk();

        void onWaringCancel();
    }
}
