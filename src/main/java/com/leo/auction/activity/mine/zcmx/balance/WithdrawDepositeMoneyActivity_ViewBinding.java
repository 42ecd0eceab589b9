/*
 * Connects WithdrawDepositeMoneyActivity to its layout by looking up five views by id and
 * assigning them to the activity's fields. Clicks on the fill-all and submit views are routed to
 * onViewClicked through debouncing listeners, which collapse rapid repeated taps. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.leo.auction.activity.mine.zcmx.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;

public class WithdrawDepositeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private WithdrawDepositeMoneyActivity target;

  /**
   * Kept only so unbind can detach its listener; btnView serves the same purpose for the submit
   * button.
   */
  private View allMoneyView;

  private View btnView;

  @UiThread
  public WithdrawDepositeMoneyActivity_ViewBinding(WithdrawDepositeMoneyActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositeMoneyActivity_ViewBinding(final WithdrawDepositeMoneyActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when its id is missing from the
    // layout.
    target.wiMoneyTv = Utils.findRequiredViewAsType(source, R.id.wi_money_tv, "field 'wiMoneyTv'", TextView.class);
    target.wiMoneyEt = Utils.findRequiredViewAsType(source, R.id.wi_money_et, "field 'wiMoneyEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wi_all_money, "field 'wiAllMoney' and method 'onViewClicked'");
    target.wiAllMoney = Utils.castView(view, R.id.wi_all_money, "field 'wiAllMoney'", RTextView.class);
    allMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wi_btn, "field 'wiBtn' and method 'onViewClicked'");
    target.wiBtn = Utils.castView(view, R.id.wi_btn, "field 'wiBtn'", RTextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wiWithTv = Utils.findRequiredViewAsType(source, R.id.wi_with_tv, "field 'wiWithTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositeMoneyActivity target = this.target;
    // A second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wiMoneyTv = null;
    target.wiMoneyEt = null;
    target.wiAllMoney = null;
    target.wiBtn = null;
    target.wiWithTv = null;

    allMoneyView.setOnClickListener(null);
    allMoneyView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
