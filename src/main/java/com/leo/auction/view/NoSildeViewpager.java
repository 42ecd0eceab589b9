/* A ViewPager that the finger can't swipe: pages change only through setCurrentItem. */
package com.leo.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSildeViewpager extends ViewPager {

    public NoSildeViewpager(Context context) {
        super(context);
    }

    public NoSildeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here still lets child views receive touches. Only the pager's own dragging
     * is blocked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * By not consuming touches itself, the pager never scrolls under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
