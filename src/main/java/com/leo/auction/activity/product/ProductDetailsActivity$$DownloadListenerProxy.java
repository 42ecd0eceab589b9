/*
 * Forwards Aria download-completion events to a ProductDetailsActivity: setListener keeps the
 * registered object as the activity, and onTaskComplete hands each finished task to onvder.
 */
package com.leo.auction.activity.product;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ProductDetailsActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private ProductDetailsActivity obj;

  @Override public void setListener(Object o) {
    obj = (ProductDetailsActivity) o;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onvder((com.arialyy.aria.core.task.DownloadTask) task);
  }
}
