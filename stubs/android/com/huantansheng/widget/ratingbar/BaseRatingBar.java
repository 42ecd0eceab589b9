/* Stand-in for the huantansheng helper module's BaseRatingBar (not served by any registry):
   a horizontal row of five ★ text stars; touching sets a whole-star rating unless it is an indicator. */
package com.huantansheng.widget.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");

    private float rating;
    private boolean isIndicator;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            addView(createStar(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showRating(0);
    }

    private TextView createStar(Context context) {
        TextView star = new TextView(context);
        star.setText("\u2605");
        star.setGravity(Gravity.CENTER);
        star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        float value = Math.max(0, Math.min(NUM_STARS, rating));
        if (value == this.rating) {
            return;
        }
        this.rating = value;
        showRating((int) Math.ceil(value));
        if (listener != null) {
            listener.onRatingChange(this, value);
        }
    }

    protected void showRating(int filledStars) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < filledStars ? FILLED_COLOR : EMPTY_COLOR);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled() || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float starWidth = getWidth() / (float) NUM_STARS;
            setRating((float) Math.ceil(event.getX() / starWidth));
        }
        return true;
    }
}
