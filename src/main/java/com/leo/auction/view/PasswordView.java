/* Row of six boxes for a payment password: digits are fed in by the on-screen keyboard and shown as dots. */
package com.leo.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PasswordView extends View {

    private static final int LENGTH = 6;

    /**
     * Holds the digits typed so far, at most LENGTH of them, and onDraw draws one dot per
     * character.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordListener passwordListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    public String getPassword() {
        return password.toString();
    }

    /**
     * Appends one digit; ignored once all six are in. The sixth digit reports the password complete.
     */
    public void setPasswordStr(String digit) {
        // Once six digits are in, further keys are dropped without redrawing or calling the
        // listener.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        invalidate();
        // On the sixth digit the listener gets passwordChange first and then passwordComplete.
        if (passwordListener != null) {
            passwordListener.passwordChange(getPassword());
            if (password.length() == LENGTH) {
                passwordListener.passwordComplete();
            }
        }
    }

    /** Removes the last digit. */
    public void Delet() {
        // On an empty password nothing is redrawn or reported.
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        invalidate();
        if (passwordListener != null) {
            passwordListener.passwordChange(getPassword());
        }
    }

    /**
     * Clears every digit and redraws the empty boxes.
     */
    public void deletAll() {
        password.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height asks for one box width so the boxes come out square: a 600 px width requests
        // 100 px, though the parent's height spec may override that.
        setMeasuredDimension(width, resolveSize(width / LENGTH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box takes a sixth of the width, and its outline is drawn 1 px inside its edges so
        // the 2 px stroke is not clipped at the view's border or doubled where boxes meet.
        float box = (float) getWidth() / LENGTH;
        float height = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, height - 1, boxPaint);
            if (i < password.length()) {
                // The dot is centred in its box, with a radius of an eighth of the box's shorter
                // side: 12.5 px for a 100 px box.
                canvas.drawCircle(i * box + box / 2, height / 2, Math.min(box, height) / 8, dotPaint);
            }
        }
    }

    public interface PasswordListener {
        void passwordChange(String changeText);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }
}
