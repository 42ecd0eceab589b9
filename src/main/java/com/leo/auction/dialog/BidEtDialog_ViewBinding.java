// Generated code from Butter Knife. Do not modify!
package com.leo.auction.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills BidEtDialog's view fields and click handlers when it is built, and clears them in unbind.
 * A second unbind throws IllegalStateException.
 */
public class BidEtDialog_ViewBinding implements Unbinder {
  private BidEtDialog target;

  private View view7f09029b;

  private View view7f090297;

  private View view7f090299;

  private View view7f09029d;

  @UiThread
  public BidEtDialog_ViewBinding(BidEtDialog target) {
    // Passes the dialog itself as the root view, so BidEtDialog must be a View, and the lookups
    // search its own children.
    this(target, target);
  }

  @UiThread
  public BidEtDialog_ViewBinding(final BidEtDialog target, View source) {
    this.target = target;

    View view;
    // Bound only for reading and writing; no click handler is set on it.
    target.lxjtv = Utils.findRequiredViewAsType(source, R.id.lxjtv, "field 'lxjtv'", TextView.class);
    // colse, btn, ysbh and jyxy all call the same onViewClicked, which receives the tapped view.
    // The debouncing listener drops a tap that comes before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.colse, "field 'colse' and method 'onViewClicked'");
    target.colse = Utils.castView(view, R.id.colse, "field 'colse'", ImageView.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field cjet is found under the id cjtv, not an id of its own name, so renaming either one
    // breaks this lookup.
    target.cjet = Utils.findRequiredViewAsType(source, R.id.cjtv, "field 'cjet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    // The button is an RTextView; the cast throws if the layout gives this id another type.
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", RTextView.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysbh, "field 'ysbh' and method 'onViewClicked'");
    target.ysbh = Utils.castView(view, R.id.ysbh, "field 'ysbh'", TextView.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jyxy, "field 'jyxy' and method 'onViewClicked'");
    target.jyxy = Utils.castView(view, R.id.jyxy, "field 'jyxy'", TextView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first, so a repeated call fails at the check, then clears the six fields and
   * removes the four click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    BidEtDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lxjtv = null;
    target.colse = null;
    target.cjet = null;
    target.btn = null;
    target.ysbh = null;
    target.jyxy = null;

    // The saved view fields let the listeners be removed here after the dialog's fields are
    // already null.
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
  }
}
