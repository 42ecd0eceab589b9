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
 * Binds FansChildFragment's list, refresh layout, search box and empty frame when constructed and
 * clears them in unbind.
 */
public class FansChildFragment_ViewBinding implements Unbinder {
  private FansChildFragment target;

  /**
   * All four views are required. A missing id or a mismatched view type throws
   * IllegalStateException, naming the field it was meant for.
   */
  @UiThread
  public FansChildFragment_ViewBinding(FansChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.liveSearch = Utils.findRequiredViewAsType(source, R.id.live_search, "field 'liveSearch'", SearchTextView.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansChildFragment target = this.target;
    // Saving and then nulling this.target makes unbind single-use; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the four views lets the destroyed layout be collected while the fragment itself is
    // kept.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.liveSearch = null;
    target.emptyFl = null;
  }
}
