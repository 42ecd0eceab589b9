package com.leo.auction.chat.db;

/**
 * Store of friend and group invitations. The app's chats are one to one with no invitations, so
 * the chat screen only declares it.
 */
public class InviteMessgeDao {
}
