package com.leo.auction.utils.wxPay;

import android.content.Context;

import com.leo.auction.utils.wxPay.easyPay.callback.IPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a payment request to the WeChat app through the WeChat SDK; without WeChat the payment
 * fails at once.
 */
public class WXPay {
    /** failed() code when the WeChat app is not installed. */
    public static final int WX_NOT_INSTALLED = 1;
    /** failed() code when the SDK rejects the request, e.g. for incomplete parameters. */
    public static final int WX_REQUEST_REJECTED = 2;

    private static WXPay instance;

    public static synchronized WXPay getInstance() {
        if (instance == null) {
            instance = new WXPay();
        }
        return instance;
    }

    /**
     * Only WeChat can report success, so this reports failures alone; a sent request is answered
     * by WeChat itself.
     */
    public void pay(Context context, WXPayBean payInfo, IPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, payInfo.getAppid());
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.failed(WX_NOT_INSTALLED, "未安装微信");
            }
            return;
        }
        api.registerApp(payInfo.getAppid());

        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        if (!req.checkArgs() || !api.sendReq(req)) {
            if (callback != null) {
                callback.failed(WX_REQUEST_REJECTED, "支付参数错误");
            }
        }
    }
}
