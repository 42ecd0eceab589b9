/* Stand-in for the HappyBubble library's Auto (not served by any registry): how a BubbleDialog picks its side of the clicked view. */
package com.xujiaji.happybubble;

public enum Auto {
    UP_AND_DOWN
}
