/*
 * Forwards Aria's download-complete events to a SuperAuctionDetailsActivity: setListener casts and
 * stores the target, and onTaskComplete hands each finished DownloadTask to its onvder method, so
 * setListener must run first.
 */
package com.leo.auction.activity.mine.surperstore;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * DownloadListenerProxy，代理类
 */
public final class SuperAuctionDetailsActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {

  private SuperAuctionDetailsActivity obj;

  public void setListener(Object obj){
    this.obj = (SuperAuctionDetailsActivity)obj;
  }

  public void onTaskComplete(DownloadTask task){
    obj.onvder(task);
  }

}
