/*
 * Declares the app's two custom permission names as string constants, nested under permission.
 */
package com.leo.auction;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.leo.auction.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.leo.auction.permission.MIPUSH_RECEIVE";
  }
}
