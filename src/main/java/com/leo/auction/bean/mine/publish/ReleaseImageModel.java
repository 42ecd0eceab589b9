/* A picture picked for upload: where it comes from, its size, its OSS path and whether the upload finished. */
package com.leo.auction.bean.mine.publish;

import java.io.File;

public class ReleaseImageModel {
    private String type;
    private String localPath;
    private int width;
    private int height;
    public String imgPth;
    private boolean uploadComplete;

    public ReleaseImageModel(String type, String localPath, int width, int height, String imgPth) {
        this.type = type;
        this.localPath = localPath;
        this.width = width;
        this.height = height;
        this.imgPth = imgPth;
    }

    /** The local picture file, or null for a picture that is only on the server. */
    public File getFile() {
        return localPath == null ? null : new File(localPath);
    }

    public String getImgPth() {
        return imgPth;
    }

    public boolean isUploadComplete() {
        return uploadComplete;
    }

    public void setUploadComplete(boolean uploadComplete) {
        this.uploadComplete = uploadComplete;
    }
}
