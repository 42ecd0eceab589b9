/*
 * A TabLayout that declines to intercept touches in a top band as tall as the display is wide, so
 * its child views receive gestures there. Below that band, the normal TabLayout interception
 * applies. Every constructor calls init, which sets the band height before any touch arrives.
 */
package com.leo.auction.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.huantansheng.cameralibrary.util.LogUtil;

public class ParentTablayout extends TabLayout {
    /**
     * Band height in pixels. It stays 0 until init runs, and each constructor runs init.
     */
    private int childVPHeight = 0;

    public ParentTablayout(@NonNull Context context) {
        super(context);
        init(context);
        LogUtil.e("11111111111");
    }

    public ParentTablayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LogUtil.e("22222222222");
        init(context);
    }

    public ParentTablayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtil.e("3333");
        init(context);
    }

    private void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int disWidth = wm.getDefaultDisplay().getWidth();
        // The display width is reused as a height: on a 1080-pixel-wide display, touches with y
        // below 1080 pass straight to the children.
        childVPHeight = disWidth;
    }

    // Touches above childVPHeight are left to the child views instead of being intercepted
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.e("4444----------");
        // getY is measured from this view's top edge, so the band starts at the top of the layout
        // rather than the screen.
        if (ev.getY() < childVPHeight) {
            LogUtil.e("4444");
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
