/* What to share: share type, title, text, picture and link, plus the product shown on a QR-code poster. */
package com.leo.auction.bean.other;

/**
 * The constructor fixes the five share values. price, goodID and productInstanceCode start as
 * null, 0 and null, and are added with setters only when a poster needs the product.
 */
public class SharedModel {
    /**
     * Read by getType only; it has no setter, so it stays as built.
     */
    private int type;
    private String shareTitle;
    private String content;
    private String picPath;
    private String shareUrl;
    private String price;
    /**
     * A long that reads 0 until setGoodID is called.
     */
    private long goodID;
    private String productInstanceCode;

    public SharedModel(int type, String shareTitle, String content, String picPath, String shareUrl) {
        this.type = type;
        this.shareTitle = shareTitle;
        this.content = content;
        this.picPath = picPath;
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return type;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Of the five constructor values, only the title has a setter, so it alone can change after
     * building. Type, content, picture and link stay as built.
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getContent() {
        return content;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stored as text and shown as set, with no formatting here.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public long getGoodID() {
        return goodID;
    }

    public void setGoodID(long goodID) {
        this.goodID = goodID;
    }

    public String getProductInstanceCode() {
        return productInstanceCode;
    }

    public void setProductInstanceCode(String productInstanceCode) {
        this.productInstanceCode = productInstanceCode;
    }
}
