/* Stands in for the Hyphenate chat UI kit's EaseUser (EaseUI is not served by any registry): a chat contact named by its chat id. */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
