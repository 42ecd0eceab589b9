/* One row of the auction-time dialog: a group header (itemType 0) or one of its times (itemType 1). */
package com.leo.auction.bean.mine.publish;

/**
 * Flat, mutable row built with setters. A header row fills the group fields (typeName, delayText
 * and the rest), and a time row fills showText, timeNode and timeNodeId. Nothing stops both sets
 * being filled.
 */
public class TimeDialogModel {
    private int itemType;
    private String type;
    private String typeName;
    private String delayText;
    private int delayTime;
    private int interceptId;
    /**
     * A separate string from type. Its value is whatever the builder sets.
     */
    private String timeType;
    private String showText;
    /**
     * A millisecond time in a long, like TimeNodesBean.timeNode.
     */
    private long timeNode;
    private int timeNodeId;
    /**
     * Nothing here keeps to a single selected row, so clearing the others is up to the list that
     * holds the rows.
     */
    private boolean select;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Write-only: there is no getter, so this value cannot be read back through the class.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDelayText() {
        return delayText;
    }

    public void setDelayText(String delayText) {
        this.delayText = delayText;
    }

    /**
     * Write-only, like setType.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Write-only as well.
     */
    public void setInterceptId(int interceptId) {
        this.interceptId = interceptId;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public long getTimeNode() {
        return timeNode;
    }

    public void setTimeNode(long timeNode) {
        this.timeNode = timeNode;
    }

    public int getTimeNodeId() {
        return timeNodeId;
    }

    public void setTimeNodeId(int timeNodeId) {
        this.timeNodeId = timeNodeId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
