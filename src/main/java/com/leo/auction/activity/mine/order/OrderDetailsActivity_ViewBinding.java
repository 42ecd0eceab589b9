// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.order;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for OrderDetailsActivity: four view fields are filled from the layout on
 * construction and nulled on unbind. target is only set between those two points.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view has a different class. The
    // quoted field name appears in that message.
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    // mtoor receives the layout's TitleBar.
    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields go back to null, so it no longer holds its views.
    target.emptyFl = null;
    target.mtoor = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
