/*
 * Supplies one shared emoji group entity. createData builds it once when the class is initialised,
 * and every getData call returns that same instance, so a change made by one caller is seen by
 * all.
 */
package com.leo.auction.chat.domain;

import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

/**
 * 表情数据工厂类
 *
 */
public class EmojiconExampleGroupData {
    
    
    
    
    
    private static int[] icons = {

    };
    
    private static int[] bigIcons = {

    };
    
    
    private static final EaseEmojiconGroupEntity DATA = createData();
    
    private static EaseEmojiconGroupEntity createData() {
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
        return emojiconGroupEntity;
    }
    
    public static EaseEmojiconGroupEntity getData(){
        return DATA;
    }
    
}
