// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
 * Binds the search screen's back icon, search text, input box, tab strip and pager, with no click
 * listeners wired here.
 */
public class SerchActivity_ViewBinding implements Unbinder {
  private SerchActivity target;

  @UiThread
  public SerchActivity_ViewBinding(SerchActivity target) {
    // Works on the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerchActivity_ViewBinding(SerchActivity target, View source) {
    this.target = target;

    // These lookups throw, naming the field, if the layout drops an id or changes a view's type.
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'searchBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.searchSearch = Utils.findRequiredViewAsType(source, R.id.search_search, "field 'searchSearch'", EditText.class);
    // The tab strip here is a SlidingTabLayout, not the Material TabLayout used by
    // HomeFragmentActivity.
    target.slidingtab = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'slidingtab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerchActivity target = this.target;
    // Throws on any unbind after the first, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBack = null;
    target.tvSearch = null;
    target.searchSearch = null;
    target.slidingtab = null;
    target.viewpager = null;
  }
}
