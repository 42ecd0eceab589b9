/* One evaluation label: its bit value and its text. */
package com.leo.auction.bean.mine.order;

public class LabelBean {
    private int num;
    private String titile;

    public LabelBean(int num, String titile) {
        this.num = num;
        this.titile = titile;
    }

    public int getNum() {
        return num;
    }

    public String getTitile() {
        return titile;
    }
}
