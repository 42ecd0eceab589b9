/*
 * Holds the seven values of one WeChat payment request; WXPay copies each getter into the matching
 * PayReq field. The constructor sets every field and nothing changes them afterwards, so one bean
 * describes exactly one request.
 */
package com.leo.auction.utils.wxPay;

/**
 * The parameters of one WeChat payment request, as returned by the server's prepay call.
 */
public class WXPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Carries the request's package value; WXPay puts it into PayReq.packageValue.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * Arguments follow the field order; every value, the timestamp included, is kept as the string
     * it is given.
     */
    public WXPayBean(String appid, String partnerid, String prepayid, String packageValue,
                     String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageValue = packageValue;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // Prints every field, the sign included, with packageValue shown as package.
        return "WXPayBean{appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid
                + ", package=" + packageValue + ", noncestr=" + noncestr + ", timestamp=" + timestamp
                + ", sign=" + sign + "}";
    }
}
