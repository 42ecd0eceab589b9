/*
 * Holds the data for sharing a category: its source, name, id, image and share agent id. All are
 * set together in the constructor and exposed through plain getters and setters.
 */
package com.leo.auction.bean.other;

public class CategoryShare {

    private String from;
    private String name;
    private String id;
    private String categoryImg;
    /**
     * Starts as "4" on every new instance; the constructor leaves it alone, so only setIsMargin
     * changes it.
     */
    private String isMargin = "4";
    private String tpm_shareAgentId;

    /**
     * Every field except isMargin is copied from the arguments as given, nulls included.
     */
    public CategoryShare(String from, String name, String id, String categoryImg, String tpm_shareAgentId) {
        this.from = from;
        this.name = name;
        this.id = id;
        this.categoryImg = categoryImg;
        this.tpm_shareAgentId = tpm_shareAgentId;
    }

    public String getTpm_shareAgentId() {
        return tpm_shareAgentId;
    }

    public void setTpm_shareAgentId(String tpm_shareAgentId) {
        this.tpm_shareAgentId = tpm_shareAgentId;
    }

    public String getIsMargin() {
        return isMargin;
    }

    public void setIsMargin(String isMargin) {
        this.isMargin = isMargin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
