// Generated code from Butter Knife. Do not modify!
package com.leo.auction.fragment.five.fans;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.leo.auction.view.SearchTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FansStoreFragment's list, refresh layout, empty frame, search box and content frame when
 * constructed and clears them in unbind.
 */
public class FansStoreFragment_ViewBinding implements Unbinder {
  private FansStoreFragment target;

  /**
   * Each of the five lookups is required, so the layout must hold every id with the matching view
   * type, or construction throws IllegalStateException naming the field.
   */
  @UiThread
  public FansStoreFragment_ViewBinding(FansStoreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.liveSearch = Utils.findRequiredViewAsType(source, R.id.live_search, "field 'liveSearch'", SearchTextView.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansStoreFragment target = this.target;
    // A null saved target means the bindings were already cleared, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops every reference to the old view tree.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyFl = null;
    target.liveSearch = null;
    target.contentFl = null;
  }
}
