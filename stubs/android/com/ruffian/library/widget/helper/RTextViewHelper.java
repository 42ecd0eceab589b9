/* Stand-in for the RWidgetHelper library's RTextViewHelper (not served by any registry): the
   background helper of an RTextView plus its text colour. */
package com.ruffian.library.widget.helper;

import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper {

    public RTextViewHelper(TextView view) {
        super(view);
    }

    public void setTextColorNormal(int color) {
        ((TextView) view).setTextColor(color);
    }
}
