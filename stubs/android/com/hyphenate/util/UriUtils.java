/* Stand-in for the Hyphenate chat SDK's UriUtils (not served by any registry): turns a stored path or uri string into a Uri. */
package com.hyphenate.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class UriUtils {

    public static Uri getLocalUriFromString(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (value.startsWith("/")) {
            return Uri.fromFile(new File(value));
        }
        return Uri.parse(value);
    }
}
