/* Stand-in for the TitleBar library's OnTitleBarListener (not served by any registry): told when
   the left item, the title or the right item of a TitleBar is tapped. */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
