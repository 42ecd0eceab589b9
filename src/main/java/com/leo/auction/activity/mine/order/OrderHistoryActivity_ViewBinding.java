// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.order;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binder for OrderHistoryActivity: recyclerView, free_btn and his_view are set on construction and
 * nulled in unbind. target lives only until the first unbind.
 */
public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // The views are found under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
    this.target = target;

    // These typed lookups throw when the id is missing or the class does not match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.free_btn = Utils.findRequiredViewAsType(source, R.id.free_btn, "field 'free_btn'", RTextView.class);
    // findRequiredView checks only that the id exists, so his_view accepts a view of any class.
    target.his_view = Utils.findRequiredView(source, R.id.his_view, "field 'his_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.free_btn = null;
    target.his_view = null;
  }
}
