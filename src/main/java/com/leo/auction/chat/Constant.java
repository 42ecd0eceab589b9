package com.leo.auction.chat;

/**
 * Chat-wide shared values.
 */
public class Constant {

    /**
     * The other side of the chat that is open: its chat id, shown name and avatar. Set when a
     * chat opens (GoChatPagerUtils) and read by every message the chat sends.
     */
    public static class ReceiveInfo {
        public static String username;
        public static String alias;
        public static String avatar;
    }
}
