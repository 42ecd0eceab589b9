/* Stands in for the Xiaomi push SDK's MiPushMessage (Xiaomi push can't be had here): one push message with its content. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
