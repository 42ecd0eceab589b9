/* One cell of a nine-picture grid: type "1" is the video cell (video url and cover), "0" a picture. */
package com.leo.auction.bean.mine.publish;

public class PicGridNineModel {
    private String type;
    private String videoUrl;
    private String picUrl;

    public PicGridNineModel(String type, String videoUrl, String picUrl) {
        this.type = type;
        this.videoUrl = videoUrl;
        this.picUrl = picUrl;
    }

    public String getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
