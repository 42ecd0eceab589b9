/* One action of a share grid: its icon and label. */
package com.leo.auction.bean.other;

public class SharedTempModel {
    private final int icon;
    private final String name;

    public SharedTempModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
