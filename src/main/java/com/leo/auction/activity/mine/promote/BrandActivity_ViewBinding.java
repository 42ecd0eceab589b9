/*
 * Binds the activity's annotated view fields by finding each id under the given root view and
 * casting it to the field's type, and unbind clears those fields again.
 */
package com.leo.auction.activity.mine.promote;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // With no root given, the views are looked up under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, so every id listed
    // here must exist in the layout.
    target.promoteBg = Utils.findRequiredViewAsType(source, R.id.promote_bg, "field 'promoteBg'", FrameLayout.class);
    target.brandHotTv = Utils.findRequiredViewAsType(source, R.id.brand_hot_tv, "field 'brandHotTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.safe_tv = Utils.findRequiredViewAsType(source, R.id.safe_tv, "field 'safe_tv'", TextView.class);
    target.arlAgree = Utils.findRequiredViewAsType(source, R.id.arl_agree, "field 'arlAgree'", LinearLayout.class);
    target.safeGo = Utils.findRequiredViewAsType(source, R.id.safe_go, "field 'safeGo'", RTextView.class);
    target.brandRl = Utils.findRequiredViewAsType(source, R.id.brand_rl, "field 'brandRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds its views.
    target.promoteBg = null;
    target.brandHotTv = null;
    target.recyclerView = null;
    target.cbCheck = null;
    target.tvAgree = null;
    target.safe_tv = null;
    target.arlAgree = null;
    target.safeGo = null;
    target.brandRl = null;
  }
}
