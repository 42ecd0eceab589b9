/* Fixed share texts; one is picked at random when a product or a shop is shared. */
package com.leo.auction.utils;

import java.util.ArrayList;
import java.util.Arrays;

public class CommonUsedData {
    private static final CommonUsedData INSTANCE = new CommonUsedData();

    private CommonUsedData() {
    }

    public static CommonUsedData getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> getShareTitlelList() {
        return new ArrayList<>(Arrays.asList(
                "我在锤定发现了一件好宝贝",
                "好物正在竞拍，快来出个价",
                "这件拍品不错，推荐给你",
                "低价起拍，手慢无"));
    }

    public ArrayList<String> getShareShopTitlelList() {
        return new ArrayList<>(Arrays.asList(
                "这家店的宝贝都很不错，快来逛逛",
                "给你推荐一家靠谱的好店",
                "好店每天上新，进来看看吧"));
    }
}
