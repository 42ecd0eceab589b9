/* Stand-in for the huantansheng helper module's Y_Divider (not served by any registry):
   the side lines (left, right, bottom) one RecyclerView item gets from Y_DividerItemDecoration. */
package com.huantansheng.itemDecoration;

public class Y_Divider {
    final SideLine left;
    final SideLine right;
    final SideLine bottom;

    Y_Divider(SideLine left, SideLine right, SideLine bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    static final class SideLine {
        final boolean isHave;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
