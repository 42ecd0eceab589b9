/* Stand-in for the huantansheng helper module's ScaleRatingBar (not served by any registry):
   a BaseRatingBar whose last filled star briefly pops bigger when the rating changes. */
package com.huantansheng.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showRating(int filledStars) {
        super.showRating(filledStars);
        if (filledStars > 0 && filledStars <= getChildCount()) {
            View star = getChildAt(filledStars - 1);
            star.setScaleX(1.3f);
            star.setScaleY(1.3f);
            star.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }
}
