/*
 * Wraps a custom chat message as a type string, an untyped payload and the sending user. The type
 * string is meant to match a Type constant, and fromString converts it back.
 */
package com.hyphenate.easeui.model.msg;

import java.io.Serializable;
import java.util.UUID;

/**
 * 自定义消息
 */
public class MyMsg implements Serializable {

    /**
     * Each new instance gets its own random UUID; setId replaces it.
     */
    public String id = UUID.randomUUID().toString();
    public String type; //text, img, aud,video,goods,envelope,videoUploadPreview
    /**
     * The payload has no fixed class, and nothing here ties its class to type.
     */
    public Object data;
    public MsgFrom sendUser;

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyMsg{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", data=" + data +
                ", sendUser=" + sendUser +
                '}';
    }


    public enum Type {
        videoUploadPreview,
        img,
        aud,
        text,
        envelope,//红包
        video,
        system,
        goods,;

        /**
         * Matches by exact, case-sensitive constant name; valueOf throws on null or an unknown
         * name, both become null here, so callers must check for null.
         */
        public static Type fromString(String value) {
            try {
                return Type.valueOf(value);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
