/* Reply carrying the URL of a QR code picture. */
package com.leo.auction.bean.mine.code;

import com.leo.auction.bean.base.BaseModel;

public class GenerateQrcodeModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
