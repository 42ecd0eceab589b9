/* Stand-in for the XPopup library's AttachPopupView (not served by any registry): a popup placed just below
 * (or, when there is no room, above) the view given with XPopup.Builder.atView. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeNearAnchor());
    }

    @Override
    protected FrameLayout.LayoutParams popupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    private void placeNearAnchor() {
        View anchor = popupInfo.atView;
        View parent = (View) getParent();
        // With no anchor, this stub leaves the popup at the top left, while XPopup throws
        // IllegalArgumentException.
        if (anchor == null || parent == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationOnScreen(at);
        parent.getLocationOnScreen(origin);
        int left = at[0] - origin[0];
        int top = at[1] - origin[1] + anchor.getHeight();
        // This stub ignores popupPosition and places the popup below unless that overflows.
        // XPopup's AttachPopupView honours a set position.
        if (top + getHeight() > parent.getHeight()) {
            top = Math.max(0, at[1] - origin[1] - getHeight());
        }
        left = Math.max(0, Math.min(left, parent.getWidth() - getWidth()));
        setTranslationX(left);
        setTranslationY(top);
    }
}
