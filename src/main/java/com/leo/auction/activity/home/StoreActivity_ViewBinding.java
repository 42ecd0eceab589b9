/*
 * Connects StoreActivity's annotated fields to the views of its layout and routes clicks on the
 * follow and message buttons to onViewClicked. The constructor looks up each view by id under a
 * root view, casting it to the field's type, and keeps the two clickable views so unbind can
 * detach their listeners. unbind clears the target reference first, then nulls every field and
 * both listeners, and a second call throws.
 */
package com.leo.auction.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.leo.auction.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; a null here means the bindings were already released.
   */
  private StoreActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View shopFocusView;

  private View shopLetterView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    target.shopHead = Utils.findRequiredViewAsType(source, R.id.shop_head, "field 'shopHead'", RImageView.class);
    target.shopLevel = Utils.findRequiredViewAsType(source, R.id.shop_level, "field 'shopLevel'", RImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.shop_focus, "field 'shopFocus' and method 'onViewClicked'");
    target.shopFocus = Utils.castView(view, R.id.shop_focus, "field 'shopFocus'", RTextView.class);
    shopFocusView = view;
    // DebouncingOnClickListener ignores a second click arriving before its re-enable runs on the
    // main thread, so a double tap starts one follow or chat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shop_letter, "field 'shopLetter' and method 'onViewClicked'");
    target.shopLetter = Utils.castView(view, R.id.shop_letter, "field 'shopLetter'", RTextView.class);
    shopLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shop_brand = Utils.findRequiredViewAsType(source, R.id.shop_brand, "field 'shop_brand'", TextView.class);
    target.shopStatus = Utils.findRequiredViewAsType(source, R.id.shop_status, "field 'shopStatus'", TextView.class);
    target.shopWanrt = Utils.findRequiredViewAsType(source, R.id.shop_wanrt, "field 'shopWanrt'", TextView.class);
    target.mShopMark = Utils.findRequiredViewAsType(source, R.id.shop_mark, "field 'mShopMark'", TextView.class);
    target.mShopFan = Utils.findRequiredViewAsType(source, R.id.shop_fan, "field 'mShopFan'", TextView.class);
    target.slidingtab = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'slidingtab'", SlidingTabLayout.class);
    target.applayout = Utils.findRequiredViewAsType(source, R.id.applayout, "field 'applayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopLl = Utils.findRequiredViewAsType(source, R.id.shop_head_ll, "field 'shopLl'", RLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind throws instead of clearing fields of an activity no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHead = null;
    target.shopLevel = null;
    target.shopName = null;
    target.shopFocus = null;
    target.backdrop = null;
    target.shopLetter = null;
    target.shop_brand = null;
    target.shopStatus = null;
    target.shopWanrt = null;
    target.mShopMark = null;
    target.mShopFan = null;
    target.slidingtab = null;
    target.applayout = null;
    target.viewpager = null;
    target.coordinator = null;
    target.toolbar = null;
    target.shopLl = null;

    // Removing the listeners drops their captured reference to the activity.
    shopFocusView.setOnClickListener(null);
    shopFocusView = null;
    shopLetterView.setOnClickListener(null);
    shopLetterView = null;
  }
}
