/* Stand-in for EasyPhotos' FileUtils (not served by any registry): directory creation and file existence checks. */
package com.huantansheng.easyphotos.utils.settings;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean fileDirExis(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }
}
