/* Stand-in for the RWidgetHelper library's RLinearLayout (not served by any registry): the app
   only uses it as a plain LinearLayout. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
