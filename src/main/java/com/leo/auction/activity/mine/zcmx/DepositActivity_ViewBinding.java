// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.zcmx;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.leo.auction.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets a DepositActivity's amount text and list into its fields, and sends taps on three more
 * views to its onViewClicked. Those three views are held here so unbind can detach their
 * listeners.
 */
public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  /**
   * The view for depo_btn_jn; the two fields below hold the views for depo_btn_tq and
   * depo_details_ll, each kept only so unbind can remove its listener.
   */
  private View view7f09017c;

  private View view7f09017d;

  private View view7f09017e;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // The decor view is the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn.
    View view;
    target.depoMoney = Utils.findRequiredViewAsType(source, R.id.depo_money, "field 'depoMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only checks that the view exists, not its type; the quoted text names the method in the
    // failure message.
    view = Utils.findRequiredView(source, R.id.depo_btn_jn, "method 'onViewClicked'");
    view7f09017c = view;
    // A debouncing listener drops a rapid repeat tap, and it passes on the tapped view so
    // onViewClicked can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.depo_btn_tq, "method 'onViewClicked'");
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.depo_details_ll, "method 'onViewClicked'");
    view7f09017e = view;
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
    DepositActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depoMoney = null;
    target.recyclerView = null;

    // Each listener is removed before its field is cleared; otherwise the view would keep a
    // listener that still reaches the activity.
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f09017e.setOnClickListener(null);
    view7f09017e = null;
  }
}
