/* The sender's name and phone as the supplier's mini program reads them (sent as JSON in its path). */
package com.leo.auction.bean.other;

public class JsonPhoneModel {
    private String name;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
