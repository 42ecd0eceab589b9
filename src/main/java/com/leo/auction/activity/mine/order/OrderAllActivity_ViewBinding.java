// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.order;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.leo.auction.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills OrderAllActivity's slidingtab and viewpager fields from its layout, and unbind nulls them.
 * After unbind the binder holds no activity.
 */
public class OrderAllActivity_ViewBinding implements Unbinder {
  private OrderAllActivity target;

  @UiThread
  public OrderAllActivity_ViewBinding(OrderAllActivity target) {
    // The decor view of the window is the search root, so the content view has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAllActivity_ViewBinding(OrderAllActivity target, View source) {
    this.target = target;

    // The lookup throws if slidingtab is missing or is not a SlidingTabLayout; the quoted text
    // names the field in that message.
    target.slidingtab = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'slidingtab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingtab = null;
    target.viewpager = null;
  }
}
