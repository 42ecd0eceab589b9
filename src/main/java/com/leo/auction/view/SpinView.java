/* A loading spinner: an arc that turns while the view is shown, at a speed set by setAnimationSpeed. */
package com.leo.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class SpinView extends View {
    /** Degrees per second at speed 1. */
    private static final float DEGREES_PER_SECOND = 360f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float speed = 1f;
    /**
     * The arc's starting angle in degrees, kept within 0 to 360.
     */
    private float angle;
    /**
     * 0 means there is no previous frame to measure from, so the next frame draws without moving
     * the arc.
     */
    private long lastFrame;

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
    }

    /** 1 turns once a second; 2 twice as fast. */
    public void setAnimationSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (lastFrame != 0) {
            // The angle moves by the time since the last frame: at speed 1, a 16 ms frame adds
            // 5.76 degrees. At speed 2 the same frame adds 11.52 degrees.
            angle = (angle + DEGREES_PER_SECOND * speed * (now - lastFrame) / 1000f) % 360f;
        }
        lastFrame = now;
        // The stroke is a tenth of the shorter side but never less than 2 px: 10 px for a 100 px
        // view.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        // The arc's bounds are inset by the stroke width so the round-capped stroke stays inside
        // the view. The 270 degree sweep leaves a quarter-turn gap.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, angle, 270f, false, paint);
        // Each frame asks for the next one only while the view is VISIBLE, which keeps the spin
        // going and stops it once the view is hidden.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Resetting the frame time keeps the arc from jumping by the time it spent hidden, and the
        // invalidate call restarts the drawing loop when the view shows again.
        lastFrame = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
