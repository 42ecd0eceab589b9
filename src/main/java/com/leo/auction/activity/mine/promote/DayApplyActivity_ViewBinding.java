/*
 * Binds the activity's view fields: the constructor finds each required view by id under the
 * source view and stores it in the matching field of the target. A view that is missing or has the
 * wrong type fails at construction. unbind clears the target reference and every bound field, so a
 * bound view is not used after the call.
 */
package com.leo.auction.activity.mine.promote;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DayApplyActivity_ViewBinding implements Unbinder {
  private DayApplyActivity target;

  @UiThread
  public DayApplyActivity_ViewBinding(DayApplyActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayApplyActivity_ViewBinding(DayApplyActivity target, View source) {
    this.target = target;

    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayApplyActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyFl = null;
    target.contentFl = null;
    target.mtoor = null;
  }
}
