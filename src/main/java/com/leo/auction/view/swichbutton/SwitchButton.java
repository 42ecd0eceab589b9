/* An on/off switch that can also be set without telling its change listener. */
package com.leo.auction.view.swichbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchButton extends SwitchCompat {

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state at once (no animation) without calling the change listener. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        jumpDrawablesToCurrentState();
        super.setOnCheckedChangeListener(listener);
    }
}
