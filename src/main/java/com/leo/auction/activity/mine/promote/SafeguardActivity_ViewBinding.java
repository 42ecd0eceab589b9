/*
 * Connects SafeguardActivity's four view fields to views found by id, and clears them again.
 * Construction fills all four fields from the given root view. unbind nulls them and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.leo.auction.activity.mine.promote;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.auction.R;

public class SafeguardActivity_ViewBinding implements Unbinder {
  private SafeguardActivity target;

  @UiThread
  public SafeguardActivity_ViewBinding(SafeguardActivity target) {
    // With no root given, it searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeguardActivity_ViewBinding(SafeguardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the message
    // names the field.
    target.promoteBg = Utils.findRequiredViewAsType(source, R.id.promote_bg, "field 'promoteBg'", FrameLayout.class);
    target.brandHotTv = Utils.findRequiredViewAsType(source, R.id.brand_hot_tv, "field 'brandHotTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.safeTv = Utils.findRequiredViewAsType(source, R.id.safe_tv, "field 'safeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeguardActivity target = this.target;
    // Reading the target first and then nulling it lets unbind succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoteBg = null;
    target.brandHotTv = null;
    target.recyclerView = null;
    target.safeTv = null;
  }
}
