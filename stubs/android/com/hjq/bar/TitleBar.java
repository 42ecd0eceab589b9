/* Stand-in for the TitleBar library's TitleBar (not served by any registry): a bar with a left
   item (a back arrow by default), a centred title, a right item and a bottom line, built in code;
   taps on the three items go to an OnTitleBarListener. */
package com.hjq.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    /**
     * The attributes set in XML, such as a title, a right title or icons, are not read here; the
     * library's TitleBar applies them. In this stub the bar is filled only through its setters and
     * keeps the default back arrow until setLeftIcon is called.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftView = addItem(Gravity.START | Gravity.CENTER_VERTICAL, 14, 0xFF666666);
        titleView = addItem(Gravity.CENTER, 17, 0xFF222222);
        rightView = addItem(Gravity.END | Gravity.CENTER_VERTICAL, 14, 0xFF666666);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(dp(220));
        setLeftIcon(new BackArrow(dp(10), dp(2)));
        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(v);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        });
    }

    private TextView addItem(int gravity, int textSizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(color);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setCompoundDrawablePadding(dp(4));
        // each item sits in a row of its own, as in the library, so callers may give it
        // LinearLayout.LayoutParams (margins around the item)
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setLeftIcon(int id) {
        setLeftIcon(getContext().getDrawable(id));
    }

    public void setLeftIcon(Drawable drawable) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightTitle(CharSequence text) {
        rightView.setText(text);
    }

    public void setRightColor(int color) {
        rightView.setTextColor(color);
    }

    public void setRightIcon(int id) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public void setRightBackground(int id) {
        rightView.setBackgroundResource(id);
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setLineSize(int size) {
        lineView.getLayoutParams().height = size;
        lineView.setVisibility(size > 0 ? VISIBLE : GONE);
        lineView.requestLayout();
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    private static class BackArrow extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int size, int stroke) {
            this.size = size;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(0xFF333333);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.75f, b.top);
            path.lineTo(b.left + b.width() * 0.25f, b.centerY());
            path.lineTo(b.left + b.width() * 0.75f, b.bottom);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size * 2;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
