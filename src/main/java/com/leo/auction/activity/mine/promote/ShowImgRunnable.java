package com.leo.auction.activity.mine.promote;

/**
 * Holds an activity and four doubles. run passes them unchanged, in the same order, to
 * QcodeCreateActivity._lambda$showImg$0.
 */
public final class ShowImgRunnable implements Runnable {
  private final QcodeCreateActivity activity;
  private final double value1;
  private final double value2;
  private final double value3;
  private final double value4;

  public ShowImgRunnable(QcodeCreateActivity activity, double value1, double value2, double value3,
      double value4) {
    this.activity = activity;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  @Override
  public final void run() {
    QcodeCreateActivity._lambda$showImg$0(activity, value1, value2, value3, value4);
  }
}
