/* Stand-in for the Hyphenate chat SDK's PathUtil (not served by any registry): chat media folders under the app's files dir. */
package com.hyphenate.util;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getVideoPath() {
        File dir = new File(Utils.getApp().getFilesDir(), "video");
        dir.mkdirs();
        return dir;
    }
}
