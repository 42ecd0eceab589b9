// Generated code from Butter Knife. Do not modify!
package com.leo.auction.fragment.five.fans;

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
 * Binds ExclusiveFragment's tab strip and view pager when constructed and clears both in unbind,
 * which can run only once.
 */
public class ExclusiveFragment_ViewBinding implements Unbinder {
  private ExclusiveFragment target;

  @UiThread
  public ExclusiveFragment_ViewBinding(ExclusiveFragment target, View source) {
    this.target = target;

    // The tab strip is found under the id slidingtab. A missing id, or a view there that is not a
    // TabLayout, throws IllegalStateException.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveFragment target = this.target;
    // The null check on the saved target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
