/* Stand-in for the RWidgetHelper library's RTextView (not served by any registry): a TextView
   whose helper redraws its background, border, corners and text colour. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends AppCompatTextView {

    private final RTextViewHelper helper;

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
