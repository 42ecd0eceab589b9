package com.leo.auction.activity.mine.promote;

/**
 * Holds an activity, the QR code's size and its margins. run passes them unchanged, in the same
 * order, to QcodeCreateActivity.placeBackgroundAndQrCode.
 */
public final class ShowImgRunnable implements Runnable {
  private final QcodeCreateActivity activity;
  private final double qrWidth;
  private final double qrHeight;
  private final double qrTopMargin;
  private final double qrLeftMargin;

  public ShowImgRunnable(QcodeCreateActivity activity, double qrWidth, double qrHeight,
      double qrTopMargin, double qrLeftMargin) {
    this.activity = activity;
    this.qrWidth = qrWidth;
    this.qrHeight = qrHeight;
    this.qrTopMargin = qrTopMargin;
    this.qrLeftMargin = qrLeftMargin;
  }

  @Override
  public final void run() {
    QcodeCreateActivity.placeBackgroundAndQrCode(activity, qrWidth, qrHeight, qrTopMargin,
        qrLeftMargin);
  }
}
