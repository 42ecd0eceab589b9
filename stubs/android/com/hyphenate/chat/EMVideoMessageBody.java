/* Stand-in for the Hyphenate chat SDK's EMVideoMessageBody (not served by any registry): a video body with its local file, thumbnail and length in seconds. */
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMMessageBody {

    private final Uri localUri;
    private final String thumbnailPath;
    private final int length;

    public EMVideoMessageBody(Uri localUri, String thumbnailPath, int length) {
        this.localUri = localUri;
        this.thumbnailPath = thumbnailPath;
        this.length = length;
    }

    @Override
    public String toString() {
        return "video:" + localUri + ",thumb:" + thumbnailPath + ",length:" + length;
    }
}
