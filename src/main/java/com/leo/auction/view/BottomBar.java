/* The app's bottom tab bar, built in code: tabs share the width equally. No tab is selected at
 * first. Tapping another tab selects it and reports onTabSelected(new, previous) then
 * onTabUnselected(previous); tapping the selected tab again reports onTabReselected. */
package com.leo.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    /**
     * A tab's position is its index in the order tabs were added.
     */
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * -1 means no tab is selected.
     */
    private int mCurrentPosition = -1;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public BottomBar addItem(BottomBarTab tab) {
        final int position = mTabs.size();
        mTabs.add(tab);
        // The position is fixed when the tab is added, so each click reports that index.
        tab.setOnClickListener(v -> onTabClick(position));
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void onTabClick(int position) {
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        // On the first selection prePosition is -1, so no tab is deselected and onTabUnselected is
        // not called.
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        // Both tabs' selected states are updated before the listener hears of the change.
        mTabs.get(position).setSelected(true);
        if (prePosition >= 0) {
            mTabs.get(prePosition).setSelected(false);
        }
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            if (prePosition >= 0) {
                mListener.onTabUnselected(prePosition);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
