// Generated code from Butter Knife. Do not modify!
package com.leo.auction.fragment.five.manage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AuctionManageFragment's time, price and screen filter rows with their labels and icons,
 * plus its list, empty frame and refresh layout. Clicks on the three rows all go to onCliclView.
 * unbind clears the fields and detaches those three click listeners.
 */
public class AuctionManageFragment_ViewBinding implements Unbinder {
  private AuctionManageFragment target;

  /**
   * Keeps the time row so unbind can remove its click listener; the next two fields do the same
   * for the price and screen rows.
   */
  private View view7f090239;

  private View view7f09023c;

  private View view7f09023f;

  @UiThread
  public AuctionManageFragment_ViewBinding(final AuctionManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the plain view so it can both be cast into the field and get the
    // listener. The message names both uses for the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onCliclView'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view7f090239 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs onCliclView once. The tapped row is passed on as p0,
    // which is all that tells onCliclView which of the three rows was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclView(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onCliclView'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view7f09023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclView(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screent, "field 'llScreent' and method 'onCliclView'");
    target.llScreent = Utils.castView(view, R.id.ll_screent, "field 'llScreent'", LinearLayout.class);
    view7f09023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclView(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    // The refresh layout is bound last but, like the others, is required; any missing id throws
    // IllegalStateException naming its field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionManageFragment target = this.target;
    // this.target is the bound flag, so unbind runs once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.mTvTime = null;
    target.mIvTime = null;
    target.llPrice = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.llScreent = null;
    target.recyclerView = null;
    target.emptyFl = null;
    target.mRefreshLayout = null;

    // Detaching the listeners matters because each anonymous listener holds the fragment as
    // target, so a view outliving the binding would otherwise keep the fragment reachable.
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f09023c.setOnClickListener(null);
    view7f09023c = null;
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
  }
}
