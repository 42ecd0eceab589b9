// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.home;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.leo.auction.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the tab strip and the pager of the activity, with nothing to wire for clicks.
 */
public class HomeFragmentActivity_ViewBinding implements Unbinder {
  private HomeFragmentActivity target;

  @UiThread
  public HomeFragmentActivity_ViewBinding(HomeFragmentActivity target) {
    // Looks inside the window's decor view, which needs the content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFragmentActivity_ViewBinding(HomeFragmentActivity target, View source) {
    this.target = target;

    // The id slidingtab is bound to a Material TabLayout; a view of another type there fails this
    // lookup.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentActivity target = this.target;
    // Only the first unbind passes this check; target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
