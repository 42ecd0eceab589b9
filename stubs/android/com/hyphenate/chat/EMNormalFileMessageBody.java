/* Stand-in for the Hyphenate chat SDK's EMNormalFileMessageBody (not served by any registry): a file body with its local uri. */
package com.hyphenate.chat;

import android.net.Uri;

public class EMNormalFileMessageBody extends EMMessageBody {

    private final Uri localUri;

    public EMNormalFileMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    @Override
    public String toString() {
        return "file:" + localUri;
    }
}
