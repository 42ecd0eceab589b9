/*
 * Holds the product card data that is carried into a chat. Because it implements Serializable,
 * ChatActivity can put it into an Intent extra. Prices are kept as strings, exactly as given.
 */
package com.leo.auction.chat.model;

import java.io.Serializable;

public class IMProductModel implements Serializable {

    public String shopUri;
    public String title;
    public String headimg;
    public String goodsId;
    public String agentPrice;
    public String price;
    public String showPrice;


    /**
     * Leaves every field null; the fields are public, so they can be set afterwards.
     */
    public IMProductModel() {

    }

    public IMProductModel(String shopUri, String title, String headimg, String goodsId, String agentPrice, String price, String showPrice) {
        this.shopUri = shopUri;
        this.title = title;
        this.headimg = headimg;
        this.goodsId = goodsId;
        this.agentPrice = agentPrice;
        this.price = price;
        this.showPrice = showPrice;
    }
}
