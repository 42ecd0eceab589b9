package com.leo.auction.event.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Offset listener for an AppBarLayout that tells on every offset change whether the bar is fully
 * expanded, fully collapsed or in between, with the offset itself. The bar repeats its offset on
 * every layout; a repeat is not a change, so the views the callback updates don't lay out again
 * and again.
 */
public abstract class AppBarStateChangedListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private int mLastOffset = Integer.MIN_VALUE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == mLastOffset) {
            return;
        }
        mLastOffset = verticalOffset;
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        onStateChanged(appBarLayout, state, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
