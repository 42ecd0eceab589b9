/*
 * Supplies per-item spacing for a three-column grid, choosing the divider from the item's column
 * (position modulo 3). Every line is transparent, so each one only leaves a gap.
 */
package com.leo.auction.adapter.decoration;

import android.content.Context;
import android.graphics.Color;

import com.huantansheng.itemDecoration.Y_Divider;
import com.huantansheng.itemDecoration.Y_DividerBuilder;
import com.huantansheng.itemDecoration.Y_DividerItemDecoration;

public class PromotionCenterDividerDecoration extends Y_DividerItemDecoration {
    public PromotionCenterDividerDecoration(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // Column 0 gets a right gap, column 2 a left gap and column 1 both, so each boundary
        // between columns totals 4 + 4; every item gets 7 below. Example: position 7 gives 7 % 3 =
        // 1, the middle column.
        switch (itemPosition % 3) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setRightSideLine(true, Color.TRANSPARENT, 4, 0, 0)
                        .setBottomSideLine(true, Color.TRANSPARENT, 7, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setLeftSideLine(true, Color.TRANSPARENT, 4, 0, 0)
                        .setBottomSideLine(true, Color.TRANSPARENT, 7, 0, 0)
                        .setRightSideLine(true, Color.TRANSPARENT, 4, 0, 0)
                        .create();
                break;
            case 2:
                divider = new Y_DividerBuilder()
                        .setLeftSideLine(true,Color.TRANSPARENT,4,0,0)
                        .setBottomSideLine(true, Color.TRANSPARENT, 7, 0, 0)
                        .create();
                break;
        }
        return divider;
    }
}
