/* The buyer's address as the supplier's mini program reads it (sent as JSON in its path). */
package com.leo.auction.bean.other;

/**
 * Has setters only and no getters, so its values leave the object only in its JSON form.
 */
public class JsonAddressModel {
    private String linkman;
    private String phone;
    /**
     * The three area names, from the largest level (1) to the smallest (3); address holds the rest
     * of the address.
     */
    private String addr1Name;
    private String addr2Name;
    private String addr3Name;
    private String address;
    private String code;

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddr1Name(String addr1Name) {
        this.addr1Name = addr1Name;
    }

    public void setAddr2Name(String addr2Name) {
        this.addr2Name = addr2Name;
    }

    public void setAddr3Name(String addr3Name) {
        this.addr3Name = addr3Name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
