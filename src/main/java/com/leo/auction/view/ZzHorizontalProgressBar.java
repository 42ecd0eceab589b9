/* The app's horizontal progress bar: a rounded grey track with the done part drawn over it in
 * red, progress out of max. Safe to update from any thread. */
package com.leo.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private volatile int mMax = 100;
    private volatile int mProgress;

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFE5E5E5);
        mProgressPaint.setColor(0xFFE62129);
    }

    public void setMax(int max) {
        // The maximum is at least 1, so the division in onDraw never divides by zero.
        mMax = Math.max(max, 1);
        // postInvalidate asks for a redraw through the view's handler, so it can be called from a
        // thread other than the UI thread.
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to between 0 and the current maximum.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the bar's height gives both bar and fill fully rounded ends.
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // The fill is clamped to the maximum again, because setMax may lower the maximum below the
        // progress set earlier. For example, 30 out of 100 on a 200 px track fills 60 px.
        float done = Math.min(mProgress, mMax) / (float) mMax;
        if (done > 0f) {
            mRect.set(left, top, left + (right - left) * done, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
