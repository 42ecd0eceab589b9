package com.leo.auction.utils.wxPay.easyPay.callback;

/**
 * Hears how a payment ended: paid, failed with a code and message, or cancelled by the user.
 */
public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
