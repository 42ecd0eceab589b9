/* Server reply whose data is a string. */
package com.leo.auction.bean.base;

public class BaseDataModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
