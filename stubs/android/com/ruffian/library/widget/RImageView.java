/* Stand-in for the RWidgetHelper library's RImageView (not served by any registry): the app only
   uses it as a plain ImageView. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
