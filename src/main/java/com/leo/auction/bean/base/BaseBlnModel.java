/* Server reply whose data is a boolean. */
package com.leo.auction.bean.base;

public class BaseBlnModel extends BaseModel {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
