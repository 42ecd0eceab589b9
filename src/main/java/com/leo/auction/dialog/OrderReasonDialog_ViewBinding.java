// Generated code from Butter Knife. Do not modify!
package com.leo.auction.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderReasonDialog's views to its fields and sends taps on cancel and confim to its
 * onViewClicked. unbind undoes both, and one instance can be unbound only once.
 */
public class OrderReasonDialog_ViewBinding implements Unbinder {
  private OrderReasonDialog target;

  /**
   * Kept only so that unbind can remove the click listener from the cancel view.
   */
  private View view7f0902cd;

  /**
   * Kept only so that unbind can remove the click listener from the confim view.
   */
  private View view7f0902ce;

  @UiThread
  public OrderReasonDialog_ViewBinding(OrderReasonDialog target) {
    // With one argument, the dialog itself is the view tree that gets searched, so its layout must
    // already be inflated.
    this(target, target);
  }

  @UiThread
  public OrderReasonDialog_ViewBinding(final OrderReasonDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, Butter Knife throws
    // IllegalStateException naming the field, so construction fails at once.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", RTextView.class);
    view7f0902cd = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced. Both buttons pass the tapped view, so onViewClicked has to tell them apart by the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confim, "field 'confim' and method 'onViewClicked'");
    target.confim = Utils.castView(view, R.id.confim, "field 'confim'", RTextView.class);
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogReasonTv = Utils.findRequiredViewAsType(source, R.id.dialog_reason_tv, "field 'dialogReasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReasonDialog target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancel = null;
    target.confim = null;
    target.dialogReasonTv = null;

    // Removing the listener also drops the anonymous listener's reference to the dialog.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
  }
}
