package com.leo.auction.bean.mine.publish;

/**
 * The decrypted OSS upload data the chat sends its voice and video with: key, secret, end point,
 * bucket, and the domain that serves the stored files.
 */
public class DecryOssDataModel_table {

    private String accessKeyId;
    private String secret;
    private String endPoint;
    private String bucketName;
    private String domain;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecret() {
        return secret;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDomain() {
        return domain;
    }
}
