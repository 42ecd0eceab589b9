/* Stand-in for the Umeng social SDK's SHARE_MEDIA (not served by any registry): the platforms
   the app signs in with or shares to, each with the name shown in error messages. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("WeChat"),
    WEIXIN_CIRCLE("WeChat Moments"),
    QQ("QQ");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
