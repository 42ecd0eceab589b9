package com.leo.auction.utils.wxPay.easyPay;

import android.content.Context;

import com.leo.auction.utils.wxPay.WXPay;
import com.leo.auction.utils.wxPay.WXPayBean;
import com.leo.auction.utils.wxPay.easyPay.callback.IPayCallback;

/**
 * Single entry point that starts a payment with the given pay way.
 */
public class EasyPay {

    public static void pay(WXPay payWay, Context context, WXPayBean payInfo, IPayCallback callback) {
        payWay.pay(context, payInfo, callback);
    }
}
