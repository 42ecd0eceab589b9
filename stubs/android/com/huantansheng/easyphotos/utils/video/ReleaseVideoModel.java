/* Stand-in for EasyPhotos' ReleaseVideoModel (not served by any registry): a picked or recorded video with its cover image and size. */
package com.huantansheng.easyphotos.utils.video;

public class ReleaseVideoModel {

    private final String type;
    private final String imgPath;
    private final String imgPath2;
    private final String videoPath;
    private final String width;
    private final String height;

    public ReleaseVideoModel(String type, String imgPath, String imgPath2, String videoPath, String width, String height) {
        this.type = type;
        this.imgPath = imgPath;
        this.imgPath2 = imgPath2;
        this.videoPath = videoPath;
        this.width = width;
        this.height = height;
    }

    public String getImgPath2() {
        return imgPath2;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
