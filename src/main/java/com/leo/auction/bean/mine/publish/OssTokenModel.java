/* Reply carrying the encrypted OSS upload credentials. */
package com.leo.auction.bean.mine.publish;

import com.leo.auction.bean.base.BaseModel;

/**
 * getData() is null when the reply had no data.
 */
public class OssTokenModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Only cipher text. It must be decrypted before any OSS value can be used.
         */
        private String encryptedData;

        public String getEncryptedData() {
            return encryptedData;
        }
    }
}
