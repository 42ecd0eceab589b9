/*
 * Exposes the app's default emoji map and the number of pages needed to show it.
 */
package com.leo.auction.chat.emoji.qq;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

import java.util.Map;

public class QQface {

    public static int NUM_PAGE;
    public static int NUM = 23;

    public QQface() {
        initFaceMap();
        if (getFaceMap() == null)
            return;
        // Integer division, then one is added: 50 faces give 50 / 24 = 2, so 3 pages. When the map
        // is null this step is skipped and the static count keeps its earlier value, which starts
        // at 0.
        NUM_PAGE = getFaceMap().size() / (NUM + 1) + 1;
    }

    private void initFaceMap() {

    }


    public Map<String, Integer> getFaceMap() {
        if (!EaseDefaultEmojiconDatas.getDataForApp().isEmpty()) {
            return EaseDefaultEmojiconDatas.getDataForApp();
        } else {
            return null;
        }
    }

    public int getNumPage() {
        return NUM_PAGE;
    }

    public int getNUM() {
        return NUM;
    }

}
