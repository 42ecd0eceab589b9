// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the activity's views by id when constructed and clears them in unbind. Both click
 * targets forward to the activity's single onViewClicked, which must tell them apart by the view
 * it is passed.
 */
public class DayDayAuctionActivity_ViewBinding implements Unbinder {
  private DayDayAuctionActivity target;

  /**
   * Kept only so unbind can detach the rules title's listener after the activity's own field has
   * been cleared.
   */
  private View view7f09014a;

  private View view7f09014b;

  @UiThread
  public DayDayAuctionActivity_ViewBinding(DayDayAuctionActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayDayAuctionActivity_ViewBinding(final DayDayAuctionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails with an exception naming the field, so the
    // layout and these fields must change together.
    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.titile_guize, "field 'titileGuize' and method 'onViewClicked'");
    target.titileGuize = Utils.castView(view, R.id.titile_guize, "field 'titileGuize'", TextView.class);
    view7f09014a = view;
    // The listener is debounced, so rapid repeated taps are not all forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titile_jilu, "field 'titileJilu' and method 'onViewClicked'");
    target.titileJilu = Utils.castView(view, R.id.titile_jilu, "field 'titileJilu'", TextView.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDayAuctionActivity target = this.target;
    // A second unbind throws rather than clearing the activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the check above catch every repeat call.
    this.target = null;

    target.mtoor = null;
    target.titileGuize = null;
    target.titileJilu = null;
    target.btnLl = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyFl = null;
    target.contentFl = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes after unbind.
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
