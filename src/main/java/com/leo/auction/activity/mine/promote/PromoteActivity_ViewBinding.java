// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.promote;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.leo.auction.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binder for PromoteActivity: its two RecyclerView fields are filled on construction and nulled on
 * unbind. target is only held until the first unbind.
 */
public class PromoteActivity_ViewBinding implements Unbinder {
  private PromoteActivity target;

  @UiThread
  public PromoteActivity_ViewBinding(PromoteActivity target) {
    // Views come from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteActivity_ViewBinding(PromoteActivity target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
  }
}
