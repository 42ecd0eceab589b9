// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Binds fifteen views of the details screen and wires five of them to the activity's one
 * onViewClicked. Every bound field is nulled in unbind, and every wired view also loses its
 * listener there.
 */
public class DayDayDetailsActivity_ViewBinding implements Unbinder {
  private DayDayDetailsActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners; each field
   * matches one findRequiredView call below.
   */
  private View view7f09014a;

  private View view7f09014b;

  private View view7f090156;

  private View view7f090155;

  private View view7f09016a;

  @UiThread
  public DayDayDetailsActivity_ViewBinding(DayDayDetailsActivity target) {
    // Uses the window's decor view, so it only works after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayDayDetailsActivity_ViewBinding(final DayDayDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name if the id is absent or the view has another type,
    // so the layout must keep all fifteen ids.
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    target.dayBidNumTv = Utils.findRequiredViewAsType(source, R.id.day_bid_num, "field 'dayBidNumTv'", TextView.class);
    // The view with id btn_tv_1 is bound to the field dayBidbtntv.
    target.dayBidbtntv = Utils.findRequiredViewAsType(source, R.id.btn_tv_1, "field 'dayBidbtntv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
    target.dayGuijill = Utils.findRequiredViewAsType(source, R.id.day_guijill, "field 'dayGuijill'", LinearLayout.class);
    // The title's rules and record texts, the two image buttons and the bid layout all share
    // onViewClicked, so that method has to branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.titile_guize, "field 'titileGuize' and method 'onViewClicked'");
    target.titileGuize = Utils.castView(view, R.id.titile_guize, "field 'titileGuize'", TextView.class);
    view7f09014a = view;
    // Debounced, so a burst of taps does not reach onViewClicked as many clicks.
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
    view = Utils.findRequiredView(source, R.id.btnJilu, "field 'btnJilu' and method 'onViewClicked'");
    target.btnJilu = Utils.castView(view, R.id.btnJilu, "field 'btnJilu'", ImageView.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guize, "field 'btnGuize' and method 'onViewClicked'");
    target.btnGuize = Utils.castView(view, R.id.btn_guize, "field 'btnGuize'", ImageView.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout is bound as a click target, so a tap anywhere inside it counts.
    view = Utils.findRequiredView(source, R.id.btn_goon_bid, "field 'btnGoOnBid' and method 'onViewClicked'");
    target.btnGoOnBid = Utils.castView(view, R.id.btn_goon_bid, "field 'btnGoOnBid'", LinearLayout.class);
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDayDetailsActivity target = this.target;
    // Calling unbind a second time throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail the check above.
    this.target = null;

    target.emptyFl = null;
    target.contentFl = null;
    target.dayBidNumTv = null;
    target.dayBidbtntv = null;
    target.mRefreshLayout = null;
    target.mtoor = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.btnLl = null;
    target.dayGuijill = null;
    target.titileGuize = null;
    target.titileJilu = null;
    target.btnJilu = null;
    target.btnGuize = null;
    target.btnGoOnBid = null;

    // Each of the five wired views drops its listener, so it no longer refers to the activity.
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
