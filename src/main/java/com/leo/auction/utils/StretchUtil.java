package com.leo.auction.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Folds a long text to a number of lines; a second view toggles between "展开" (show all) and
 * "收起" (fold again). The toggle is hidden when the text fits.
 */
public class StretchUtil {

    private final TextView content;
    private final int maxLines;
    private final TextView toggle;
    private boolean stretched;

    private StretchUtil(TextView content, int maxLines, TextView toggle) {
        this.content = content;
        this.maxLines = maxLines;
        this.toggle = toggle;
    }

    public static StretchUtil getInstance(TextView content, int maxLines, TextView toggle) {
        return new StretchUtil(content, maxLines, toggle);
    }

    /**
     * Runs once the text is laid out, since only then is its line count known.
     */
    public void initStretch() {
        content.setMaxLines(Integer.MAX_VALUE);
        content.post(() -> {
            if (content.getLineCount() <= maxLines) {
                toggle.setVisibility(View.GONE);
                return;
            }
            stretched = false;
            show();
            toggle.setVisibility(View.VISIBLE);
            toggle.setOnClickListener(v -> {
                stretched = !stretched;
                show();
            });
        });
    }

    private void show() {
        content.setMaxLines(stretched ? Integer.MAX_VALUE : maxLines);
        toggle.setText(stretched ? "收起" : "展开");
    }
}
