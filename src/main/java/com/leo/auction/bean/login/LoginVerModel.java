/* The captcha page's answer (session, token, scene, sign), also the reply to a code request. */
package com.leo.auction.bean.login;

import com.leo.auction.bean.base.BaseModel;

/**
 * Unlike the other reply models, every field here has a setter, so an instance can be built and
 * filled field by field instead of only being read from a reply.
 */
public class LoginVerModel extends BaseModel {
    /**
     * All four values are plain strings with no checks; null stays null.
     */
    private String sessionId;
    private String token;
    private String scene;
    private String sign;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
