/* The app's bottom bar tab, built in code: an icon over a short title. Selecting it marks the
 * icon selected (for selector drawables) and colours the title, unless settabUntextColor(true)
 * keeps the title in the normal colour. */
package com.leo.auction.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The constructor builds the whole tab, so no layout file is needed.
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFFE62129;

    private final TextView mTitle;
    private boolean mKeepNormalColor;

    public BottomBarTab(Context context, int iconRes, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // dp turns density-independent pixels into pixels for the current screen: at a density of
        // 3, the 22 dp icon becomes 66 px square.
        int iconSize = dp(22);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon, new LayoutParams(iconSize, iconSize));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setTextColor(COLOR_NORMAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        addView(mTitle, titleParams);
    }

    /**
     * This flag and the selected state are read together in updateTitleColor, so they can be set
     * in either order and the title still ends up right.
     */
    public void settabUntextColor(boolean keepNormalColor) {
        mKeepNormalColor = keepNormalColor;
        updateTitleColor();
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call passes the state on to the icon and the title as well, so a selector
        // drawable on the icon switches too. The title is then recoloured by hand.
        super.setSelected(selected);
        updateTitleColor();
    }

    private void updateTitleColor() {
        // Only a selected tab whose flag is off gets COLOR_SELECTED. Every other combination shows
        // COLOR_NORMAL.
        mTitle.setTextColor(isSelected() && !mKeepNormalColor ? COLOR_SELECTED : COLOR_NORMAL);
    }

    private int dp(int value) {
        // applyDimension returns a float, and the cast drops its fraction: 2 dp at a density of
        // 1.5 is 3.0 and becomes 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
