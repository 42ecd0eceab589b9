/* Copies plain text to the system clipboard. */
package com.leo.auction.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class RxClipboardTool {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces the current clip with plain text labelled "text". If the clipboard service
            // is unavailable, nothing is copied.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
