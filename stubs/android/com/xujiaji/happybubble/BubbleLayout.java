/* Stand-in for the HappyBubble library's BubbleLayout (not served by any registry): a FrameLayout drawn as a
 * rounded, filled bubble with a triangular "look" on its top or bottom edge pointing at the clicked view. */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Look length, look width and radius start at 0 here, so a bubble that is not given them draws
     * as a plain rectangle with no padding; the library's BubbleLayout starts with nonzero dp
     * defaults.
     */
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;
    private boolean lookUp;
    private int lookX = -1;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setLookLength(int length) {
        lookLength = length;
        updatePadding();
    }

    public void setLookWidth(int width) {
        lookWidth = width;
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        updatePadding();
    }

    void setLook(boolean up, int x) {
        lookUp = up;
        lookX = x;
        updatePadding();
    }

    private void updatePadding() {
        int pad = bubbleRadius;
        setPadding(pad, pad + (lookUp ? lookLength : 0), pad, pad + (lookUp ? 0 : lookLength));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float top = lookUp ? lookLength : 0;
        float bottom = lookUp ? h : h - lookLength;
        path.reset();
        path.addRoundRect(new RectF(0, top, w, bottom), bubbleRadius, bubbleRadius, Path.Direction.CW);
        float x = lookX < 0 ? w / 2f : lookX;
        x = Math.max(bubbleRadius + lookWidth / 2f, Math.min(x, w - bubbleRadius - lookWidth / 2f));
        float tip = lookUp ? 0 : h;
        float base = lookUp ? top : bottom;
        path.moveTo(x - lookWidth / 2f, base);
        path.lineTo(x, tip);
        path.lineTo(x + lookWidth / 2f, base);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
