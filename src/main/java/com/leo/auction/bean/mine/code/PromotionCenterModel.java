/* One entry of the promotion centre's grids: its icon (0 for a blank cell) and title. */
package com.leo.auction.bean.mine.code;

public class PromotionCenterModel {
    private final int icon;
    private final String title;

    public PromotionCenterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
