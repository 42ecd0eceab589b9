/* Stand-in for the huantansheng helper module's Y_DividerItemDecoration (not served by any registry):
   asks the subclass for each item's Y_Divider, reserves room for its side lines and draws them. */
package com.huantansheng.itemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerFor(view, parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.left), 0, width(divider.right), width(divider.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerFor(child, parent);
            if (divider != null) {
                drawChild(c, child, divider);
            }
        }
    }

    private void drawChild(Canvas c, View child, Y_Divider divider) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getLeft() - lp.leftMargin;
        int top = child.getTop() - lp.topMargin;
        int right = child.getRight() + lp.rightMargin;
        int bottom = child.getBottom() + lp.bottomMargin;
        Y_Divider.SideLine line = divider.left;
        if (width(line) > 0) {
            drawRect(c, line, left - width(line), top + px(line.startPaddingDp),
                    left, bottom - px(line.endPaddingDp));
        }
        line = divider.right;
        if (width(line) > 0) {
            drawRect(c, line, right, top + px(line.startPaddingDp),
                    right + width(line), bottom - px(line.endPaddingDp));
        }
        line = divider.bottom;
        if (width(line) > 0) {
            drawRect(c, line, left + px(line.startPaddingDp), bottom,
                    right - px(line.endPaddingDp), bottom + width(line));
        }
    }

    private void drawRect(Canvas c, Y_Divider.SideLine line, int l, int t, int r, int b) {
        paint.setColor(line.color);
        c.drawRect(l, t, r, b, paint);
    }

    private Y_Divider dividerFor(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION ? null : getDivider(position);
    }

    private int width(Y_Divider.SideLine line) {
        return line != null && line.isHave ? px(line.widthDp) : 0;
    }

    private int px(float dp) {
        return Math.round(dp * density);
    }
}
