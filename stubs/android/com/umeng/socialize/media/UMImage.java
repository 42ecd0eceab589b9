/* Stand-in for the Umeng social SDK's UMImage (not served by any registry): a picture to share,
   from a bitmap or a url. Nothing here can share it, so it is not kept. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }
}
