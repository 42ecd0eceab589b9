package com.leo.auction.chat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span (an emoji in chat text) drawn at the text's size and centred on the line.
 */
public class ImageSpanAlignCenter extends ImageSpan {

    public ImageSpanAlignCenter(Context context, int resourceId) {
        // The drawable is loaded once, so getSize and draw size and draw the same one.
        super(context.getResources().getDrawable(resourceId));
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int size = metrics.descent - metrics.ascent;
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        getDrawable().setBounds(0, 0, size, size);
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
