/* Stand-in for the XPopup library's PopupPosition (not served by any registry): the side a drawer popup opens from. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right
}
