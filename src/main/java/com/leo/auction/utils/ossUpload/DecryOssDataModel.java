/* The decrypted OSS upload data: the bucket's domain, which takes the uploads and serves the stored files. */
package com.leo.auction.utils.ossUpload;

public class DecryOssDataModel {
    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
