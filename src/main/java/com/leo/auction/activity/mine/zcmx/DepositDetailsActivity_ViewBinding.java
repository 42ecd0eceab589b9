// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.zcmx;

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
 * Looks up a DepositDetailsActivity's placeholder, list and refresh layout by id and sets them
 * into its fields; unbind sets them back to null.
 */
public class DepositDetailsActivity_ViewBinding implements Unbinder {
  private DepositDetailsActivity target;

  @UiThread
  public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target) {
    // The decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a FrameLayout; the two lookups below check
    // their own types the same way.
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared through the local copy, so a repeat unbind fails the
    // check above.
    this.target = null;

    target.emptyFl = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
