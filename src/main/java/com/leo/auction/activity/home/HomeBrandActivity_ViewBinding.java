// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the brand list's recycler, empty-state frame and refresh layout, with no click handlers to
 * wire or remove.
 */
public class HomeBrandActivity_ViewBinding implements Unbinder {
  private HomeBrandActivity target;

  @UiThread
  public HomeBrandActivity_ViewBinding(HomeBrandActivity target) {
    // The decor view is searched, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBrandActivity_ViewBinding(HomeBrandActivity target, View source) {
    this.target = target;

    // The id recyclerView is bound to the field mRecycView; the lookup throws if the id is missing
    // or is not a RecyclerView.
    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycView'", RecyclerView.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBrandActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycView = null;
    target.emptyFl = null;
    target.refreshLayout = null;
  }
}
