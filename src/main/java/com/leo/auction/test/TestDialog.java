/*
 * Bottom dialog that shows the test layout stretched to the full display width. onCreateView
 * inflates the layout and keeps it in view, and initView then resizes that same view, so
 * onCreateView must run first.
 */
package com.leo.auction.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.dialog.base.BottomBaseDialog;
import com.leo.auction.R;

public class TestDialog extends BottomBaseDialog<TestDialog> {
    Context context;
    private View view;
    public TestDialog(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public View onCreateView() {
        view = View.inflate(mContext, R.layout.test, null);
        return view;
    }

    @Override
    public void initView() {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, for example 1080 on a 1080-pixel-wide screen,
        // which then becomes the content view's width.
        int activitywint = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = activitywint;
        view.setLayoutParams(params);
        LogUtil.e(activitywint+"===========" +params.width);
    }
}
