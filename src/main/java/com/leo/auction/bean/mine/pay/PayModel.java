/* Reply of a payment request, with the WeChat pay parameters. */
package com.leo.auction.bean.mine.pay;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.leo.auction.bean.base.BaseModel;

/**
 * The WeChat parameters sit two levels down, at getData().getWx(). Either level is null when the
 * reply lacks it.
 */
public class PayModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WxBean wx;

        public WxBean getWx() {
            return wx;
        }

        /**
         * The values a WeChat pay call takes: merchant id, prepay id, package, nonce, timestamp
         * and signature. tradeNo ties them back to the app's own trade.
         */
        public static class WxBean {
            private String tradeNo;
            private String mchId;
            private String prepayId;
            /**
             * "package" is a Java keyword, so the field is named packageX. The two annotations map
             * the JSON key "package" onto it, one for Gson and one for fastjson. Without the
             * matching one, that parser leaves the field null.
             */
            @SerializedName("package")
            @JSONField(name = "package")
            private String packageX;
            private String nonceStr;
            /**
             * Kept as the received text rather than a number, so it goes out exactly as it came
             * in.
             */
            private String timeStamp;
            private String paySign;

            public String getTradeNo() {
                return tradeNo;
            }

            public String getMchId() {
                return mchId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getPaySign() {
                return paySign;
            }
        }
    }
}
