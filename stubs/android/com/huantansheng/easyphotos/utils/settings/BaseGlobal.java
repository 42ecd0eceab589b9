/* Stand-in for EasyPhotos' BaseGlobal (not served by any registry): save folders (with trailing separator) under the app's external files dir, or its internal files dir when that is unavailable. */
package com.huantansheng.easyphotos.utils.settings;

import android.content.Context;

import java.io.File;

public final class BaseGlobal {

    private BaseGlobal() {
    }

    public static String getQrCodeDir() {
        return folder("qrcode");
    }

    public static String getImageFolder() {
        return folder("images");
    }

    public static String getVideoDownloadDir() {
        return folder("video");
    }

    private static String folder(String name) {
        Context context = RxTool.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
