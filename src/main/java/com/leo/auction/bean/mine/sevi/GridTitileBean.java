/*
 * Declares an empty class with no fields or methods.
 */
package com.leo.auction.bean.mine.sevi;

public class GridTitileBean {
}
