/* On-screen number pad (1-9, 0 and delete) that reports each key to its listener. */
package com.leo.auction.view.keybord;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VirtualKeyboardView extends LinearLayout {

    /** Key texts row by row; the empty key does nothing. */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};

    private OnVirtualKeyboardViewItem onVirtualKeyboardViewItem;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        // Every key is 52 dp tall, which is 156 px at a density of 3.
        int keyHeight = (int) (52 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(20);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                // The empty key gets no click handler and no white background, so it shows the
                // grey keyboard background and does nothing when tapped.
                if (!key.isEmpty()) {
                    keyView.setBackgroundColor(Color.WHITE);
                    keyView.setOnClickListener(this::onKey);
                }
                // Each key has zero width and a weight of 1, so the three keys share their row
                // equally. The 1 px margins let the grey background show through as grid lines
                // between keys.
                LayoutParams params = new LayoutParams(0, keyHeight, 1);
                params.setMargins(1, 1, 1, 1);
                line.addView(keyView, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(View key) {
        // Without a listener, taps are ignored.
        if (onVirtualKeyboardViewItem == null) {
            return;
        }
        // The key is recognised by its label: the delete label calls onDelet, and every other key
        // passes its digit text to onItem.
        String text = ((TextView) key).getText().toString();
        if (text.equals("删除")) {
            onVirtualKeyboardViewItem.onDelet();
        } else {
            onVirtualKeyboardViewItem.onItem(text);
        }
    }

    public void setOnVirtualKeyboardViewItem(OnVirtualKeyboardViewItem onVirtualKeyboardViewItem) {
        this.onVirtualKeyboardViewItem = onVirtualKeyboardViewItem;
    }

    public interface OnVirtualKeyboardViewItem {
        void onItem(String positon);

        void onDelet();
    }
}
