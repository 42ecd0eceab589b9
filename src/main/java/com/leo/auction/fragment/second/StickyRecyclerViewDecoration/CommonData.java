/*
 * Integer tags for content items and title items, with distinct values.
 */
package com.leo.auction.fragment.second.StickyRecyclerViewDecoration;

public class CommonData {
    public static final int CONTENTTAG = 10;
    public static final int TITLETAG = 11;
}
