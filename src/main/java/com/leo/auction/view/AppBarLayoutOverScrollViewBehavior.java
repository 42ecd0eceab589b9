package com.leo.auction.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.leo.auction.R;

/**
 * App bar behaviour that lets the expanded header be pulled further down: the header picture
 * (id backdrop) zooms while pulled and springs back when let go; a pull past REFRESH_SCALE asks
 * the listener to refresh.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    /** Pull distance in px that gives the largest zoom. */
    private static final float MAX_ZOOM_HEIGHT = 500f;
    /**
     * Release at or past this scale triggers a refresh; with MAX_ZOOM_HEIGHT 500 that is a pull of
     * 75 px.
     */
    private static final float REFRESH_SCALE = 1.15f;

    private View mTargetView;
    private int mParentHeight;
    private int mTargetViewHeight;
    /**
     * Accumulated pull in px, kept between 0 and MAX_ZOOM_HEIGHT; zero means the header is at
     * rest.
     */
    private float mTotalDy;
    private float mLastScale = 1f;
    /**
     * The bar's stretched bottom at the last zoom step, where the spring-back animation starts.
     */
    private int mLastBottom;
    /**
     * True while the spring-back animation runs; zooming and remeasuring wait until it ends.
     */
    private boolean isRecovering;
    private OnRefreshListener onRefreshListener;

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        if (mTargetView == null) {
            mTargetView = abl.findViewById(R.id.backdrop);
        }
        // Sizes are taken only at rest, since during a pull the bar is stretched and would be
        // recorded as its resting height. Clipping is turned off so the enlarged picture can draw
        // past the bar.
        if (mTargetView != null && mTotalDy == 0 && !isRecovering) {
            mParentHeight = abl.getHeight();
            mTargetViewHeight = mTargetView.getHeight();
            abl.setClipChildren(false);
        }
        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Negative dy is a downward pull and counts only with the bar fully expanded; positive dy
        // pushes back only while the bar is still stretched.
        boolean pulling = dy < 0 && child.getBottom() >= mParentHeight;
        boolean releasing = dy > 0 && child.getBottom() > mParentHeight;
        if (mTargetView != null && mParentHeight > 0 && !isRecovering && (pulling || releasing)) {
            zoom(child, dy);
            // Taking all of dy keeps the scrolling content still while the header stretches or
            // shrinks.
            consumed[1] = dy;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        recover(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void zoom(AppBarLayout abl, int dy) {
        // A pull of dy = -100 adds 100 px. At a total of 300 the scale is 1.6, and for a 400 px
        // picture the bottom moves 200 × 0.6 = 120 px below rest.
        mTotalDy = Math.max(0f, Math.min(MAX_ZOOM_HEIGHT, mTotalDy - dy));
        mLastScale = 1f + mTotalDy / MAX_ZOOM_HEIGHT;
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);
        mLastBottom = mParentHeight + (int) (mTargetViewHeight / 2f * (mLastScale - 1f));
        abl.setBottom(mLastBottom);
    }

    private void recover(AppBarLayout abl) {
        if (mTotalDy <= 0 || isRecovering) {
            return;
        }
        // Decided before the state is reset, from the scale reached at release.
        boolean refresh = mLastScale >= REFRESH_SCALE;
        mTotalDy = 0;
        isRecovering = true;
        ValueAnimator animator = ValueAnimator.ofFloat(mLastScale, 1f).setDuration(200);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mTargetView.setScaleX(value);
            mTargetView.setScaleY(value);
            // The bottom moves back linearly with the fraction while the scale follows the
            // animated value, so both reach rest together.
            abl.setBottom((int) (mLastBottom - (mLastBottom - mParentHeight) * animation.getAnimatedFraction()));
            if (animation.getAnimatedFraction() >= 1f) {
                isRecovering = false;
                mLastScale = 1f;
            }
        });
        animator.start();
        // The refresh fires at release, while the animation starts, not when it ends.
        if (refresh && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
