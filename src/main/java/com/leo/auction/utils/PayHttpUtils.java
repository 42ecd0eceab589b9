/*
 * Runs payment flows against the order payment API. payWxOrBalance builds a JSON body from a
 * PaySubmitBean and posts it. Balance results go straight to payTypeInterface, while WeChat
 * results first launch the WeChat client through EasyPay and then a server-side payChek before
 * payTypeInterface hears of them. The two deposit methods fill a PaySubmitBean and open either a
 * PicFreindDialog or a PayTypeDialog, and the latter's click callback reaches the caller's
 * PayOnSuccess. Every caller goes through one shared instance, so the listener set last receives
 * the results of every pending payment.
 */
package com.leo.auction.utils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.settings.RxTool;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.ResposePay;
import com.leo.auction.bean.mine.balance.DepositeTradeModel;
import com.leo.auction.bean.mine.code.EnsureServerModel;
import com.leo.auction.bean.mine.order.PayCheckModel;
import com.leo.auction.bean.mine.pay.PayModel;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.dialog.PayTypeDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.wxPay.WXPay;
import com.leo.auction.utils.wxPay.WXPayBean;
import com.leo.auction.utils.wxPay.easyPay.EasyPay;
import com.leo.auction.utils.wxPay.easyPay.callback.IPayCallback;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

public class PayHttpUtils {
    private static  PayHttpUtils   payHttpUtils;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PayHttpUtils get() {
        if (payHttpUtils == null) {
            synchronized (PayHttpUtils.class) {
                payHttpUtils = new PayHttpUtils();
            }
        }
        return payHttpUtils;
    }
    /**
     * Read only inside asynchronous callbacks, so it must be set before the response arrives. Null
     * means the user only sees a toast.
     */
    public PayTypeInterface payTypeInterface;
    public PayOnSuccess payOnSuccess;
    /**
     * getScene and getPayType are compared with equals, so both must be non-null.
     */
    public void payWxOrBalance(PaySubmitBean paySubmitBean) {

        JSONObject jsonObject = new JSONObject();
        // Scene "order" sends a list of trade numbers plus extendContent; any other scene sends
        // one tradeNo.
        if (paySubmitBean.getScene().equals("order")) {
            jsonObject.put("tradeNoList", paySubmitBean.getTradeNoList());
            jsonObject.put("extendContent", paySubmitBean.getExtendContent());
        } else {
            jsonObject.put("tradeNo", paySubmitBean.getTradeNo());
        }

        // The password and exempt fields go only with payType "2", the balance branch below.
        if (paySubmitBean.getPayType().equals("2")) {
            jsonObject.put("payPwd", paySubmitBean.getPayPwd());
            jsonObject.put("exempt", paySubmitBean.getExempt());
        }
        jsonObject.put("payType", paySubmitBean.getPayType());
        jsonObject.put("scene", paySubmitBean.getScene());
        jsonObject.put("money", paySubmitBean.getMoney());


        if (paySubmitBean.getPayType().equals("2")) {  //余额支付接口
            // The server message is shown whether the payment succeeded or not; onClickBalance
            // fires only when the result reports success.
            HttpUtil.postJsonRequest(Constants.Api.PAY_ORDER_URL, RxTool.getContext(), jsonObject, new JsonCallback<ResposePay>() {
                @Override
                public void onSuccess(Response<ResposePay> response) {

                    ResposePay resposePay = response.body();

                    if (resposePay != null) {
                        ToastUtils.showShort(resposePay.getResult().getMessage());
                    }
                    if (resposePay != null && resposePay.getResult().isSuccess()) {
                        if (payTypeInterface != null) {
                            payTypeInterface.onClickBalance();
                        }
                    }
                }
            });
        } else {  //微信下单支付接口
            HttpUtil.postJsonRequest(Constants.Api.PAY_ORDER_URL, RxTool.getContext(), jsonObject, new JsonCallback<PayModel>() {
                @Override
                public void onSuccess(Response<PayModel> response) {
                    PayModel payModel = response.body();
                    // A failed result or missing data ends the flow here with no toast and no
                    // callback.
                    if (payModel != null && payModel.getResult().isSuccess()) {
                        if (payModel.getData() != null) {
                            PayModel.DataBean.WxBean data = payModel.getData().getWx();
                            WXPay wxPay = WXPay.getInstance();

                            // Combines the fixed app ID with the signing fields returned by the
                            // server, in the order the WXPayBean constructor takes them.
                            WXPayBean wxPayBean = new WXPayBean(Constants.Nouns.WEIXINAPPID, data.getMchId(), data.getPrepayId(), data.getPackageX(), data.getNonceStr(), data.getTimeStamp(), data.getPaySign());
                            LogUtils.e("支付参数" + GsonUtils.toJson(wxPayBean));
                            EasyPay.pay(wxPay, RxTool.getContext(), wxPayBean, new IPayCallback() {
                                @Override
                                public void success() {
                                    ToastUtils.showShort("支付成功");
                                    // After the client reports success, the trade number is
                                    // checked with the server; onClickWX fires on that request's
                                    // onSuccess whatever its body holds.
                                    ApiHttp.payChek(payModel.getData().getWx().getTradeNo(),new JsonCallback<PayCheckModel>(){
                                        @Override
                                        public void onSuccess(Response<PayCheckModel> response) {
                                            if (payTypeInterface != null) {
                                                payTypeInterface.onClickWX(payModel);
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void failed(int code, String errorMsg) {
                                    ToastUtils.showShort("支付失败" + errorMsg);
                                    LogUtil.e(errorMsg);
                                }

                                @Override
                                public void cancel() {
                                    ToastUtils.showShort("支付取消");
                                }
                            });

                        }
                    }
                }
            });
        }

    }

    /**
     * 保证金支付
     */
    public void getDepositeTradeNo(String money, BaseActivity mActivity, PayOnSuccess mpay) {

        // First asks the server for a deposit trade for this amount, then runs the same dialog
        // flow as paymentDeposit with the returned data.
        ApiHttp.getDepositeTradeNo(money, new JsonCallback<DepositeTradeModel>() {
            @Override
            public void onSuccess(Response<DepositeTradeModel> response) {
                DepositeTradeModel model = response.body();
                if (model != null && model.getResult().isSuccess()) {
                    DepositeTradeModel.DataBean data = model.getData();
                    PaySubmitBean paySubmitBean = new PaySubmitBean();

                    paySubmitBean.setTradeNo(data.getTradeNo());
                    paySubmitBean.setScene(data.getScene());
                    // The amount is turned into its string form by concatenation, since
                    // PaySubmitBean carries money as text.
                    paySubmitBean.setMoney(data.getMoney() + "");
                    paySubmitBean.setTime(model.getResult().getTimestamp());
                    //判断是否有支付密码:否提示设置密码:是 弹渠道
                    if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
                        // Without a payment password no payment dialog opens, and mpay is never
                        // called on this path.
                        PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
                        new XPopup.Builder(mActivity)
                                .asCustom(picFreindDialog)
                                .show();
                    } else {
                        // The selected type passed to the click callback is ignored; any reported
                        // click calls mpay.OnCall.
                        PayTypeDialog payTypeDialog = new PayTypeDialog(mActivity, paySubmitBean);
                        payTypeDialog.setItemClickInterface(type -> {
                            LogUtil.e("-------------支付成功  回调------------------");
                            if (mpay != null) {
                                mpay.OnCall();
                            }
                        });
                        new XPopup.Builder(mActivity)
                                .asCustom(payTypeDialog)
                                .show();
                    }
                }
            }
        });
    }


    /**
     * 保证金支付
     */
    public void paymentDeposit(EnsureServerModel ensureServerModel, BaseActivity mActivity, PayOnSuccess mpay) {

        // Uses data the caller already holds, so nothing waits on the network; getData and
        // getResult must be non-null.
        PaySubmitBean paySubmitBean = new PaySubmitBean();

        paySubmitBean.setTradeNo(ensureServerModel.getData().getTradeNo());
        paySubmitBean.setScene(ensureServerModel.getData().getScene());
        paySubmitBean.setMoney(ensureServerModel.getData().getMoney() + "");
        paySubmitBean.setTime(ensureServerModel.getResult().getTimestamp());
        //判断是否有支付密码:否提示设置密码:是 弹渠道
        if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
            PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
            new XPopup.Builder(mActivity)
                    .asCustom(picFreindDialog)
                    .show();
        } else {
            PayTypeDialog payTypeDialog = new PayTypeDialog(mActivity, paySubmitBean);
            payTypeDialog.setItemClickInterface(type -> {
                LogUtil.e("-------------支付成功  回调------------------");
                if (mpay != null) {
                    mpay.OnCall();
                }
            });
            new XPopup.Builder(mActivity)
                    .asCustom(payTypeDialog)
                    .show();
        }

    }

    public void setPayTypeInterface(PayTypeInterface PayTypeInterface) {
        this.payTypeInterface = PayTypeInterface;
    }

    public void setPayOnSuccess(PayHttpUtils.PayOnSuccess PayOnSuccess) {
        this.payOnSuccess = PayOnSuccess;
    }

    /**
     * onClickBalance follows a successful balance response; onClickWX gets the server's order
     * model after the WeChat payment and its server check.
     */
    public interface PayTypeInterface {

       void onClickBalance();//余额支付回调

        void onClickWX(PayModel payModel);//微信支付回调
    }

    /**
     * Called by both deposit flows when PayTypeDialog reports a click.
     */
    public interface PayOnSuccess {

        void OnCall();//支付成功回调
    }

}
