/* Stand-in for the Hyphenate chat SDK's EMGroupManager (not served by any registry): the in-memory client joins no groups, so none is found. */
package com.hyphenate.chat;

public class EMGroupManager {

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
