/* Time slots offered for the daily auction. */
package com.leo.auction.bean.mine.promote;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

/**
 * getData() is null when the reply had no list.
 */
public class DayCountdownModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * countdown is the slot's number and countdownText its label for display.
         */
        private int countdown;
        private String countdownText;
        private boolean select;

        public int getCountdown() {
            return countdown;
        }

        public String getCountdownText() {
            return countdownText;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The only setter in the model: a screen marks the picked slot here. Nothing keeps at most
         * one slot selected, so clear the others when setting one.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
