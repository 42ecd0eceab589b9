/*
 * Gives the whole process one access point to the QQ emoji table. getInstance creates the single
 * manager lazily under a class lock. Each query method creates the QQface helper on first use, and
 * that construction also fixes the page count that getQQEmojiPagerNum reads.
 */
package com.leo.auction.chat.emoji;

import com.leo.auction.chat.emoji.qq.QQface;

import java.util.Map;

public class EmojiManager {

    private static EmojiManager mManager = null;
    private QQface mQQface = null;

    private EmojiManager(){

    }

    public static EmojiManager getInstance() {
        if (mManager == null) {
            synchronized (EmojiManager.class) {
                if (mManager == null) {
                    mManager = new EmojiManager();
                }
            }
        }
        return mManager;
    }

    public Map getQQEmojiMap() {
        if (mQQface == null) {
            mQQface = new QQface();
        }
        return mQQface.getFaceMap();
    }

    public boolean isQQEmojiContain(String emojiKey) {
        if (mQQface == null) {
            mQQface = new QQface();
        }
        // Returns false rather than failing when the face map is null, which happens when no
        // default emoji data exists.
        return mQQface.getFaceMap() != null && mQQface.getFaceMap().containsKey(emojiKey);
    }

    public int getQQEmojiPagerNum() {
        if (mQQface == null) {
            mQQface = new QQface();
        }
        return mQQface.getNumPage();
    }

    public int getQQEmojiOnePagerNum() {
        if (mQQface == null) {
            mQQface = new QQface();
        }
        return mQQface.getNUM();
    }
}
