/*
 * Butter Knife binding for OrderLossActivity: it looks up each annotated view in the activity's
 * layout, assigns it to the matching field and routes free_btn clicks to onViewClicked, and unbind
 * reverses all of this. The lookups are required, so a layout missing one of these ids fails
 * during binding instead of leaving a null field.
 */
package com.leo.auction.activity.mine.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;

public class OrderLossActivity_ViewBinding implements Unbinder {
  private OrderLossActivity target;

  private View freeBtnView;

  @UiThread
  public OrderLossActivity_ViewBinding(OrderLossActivity target) {
    // The one-argument form binds against the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLossActivity_ViewBinding(final OrderLossActivity target, View source) {
    this.target = target;

    View view;
    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
    target.compentImg = Utils.findRequiredViewAsType(source, R.id.compent_img, "field 'compentImg'", ImageView.class);
    target.compentName = Utils.findRequiredViewAsType(source, R.id.compent_name, "field 'compentName'", TextView.class);
    target.compentMoney = Utils.findRequiredViewAsType(source, R.id.compent_money, "field 'compentMoney'", TextView.class);
    target.compentEtContent = Utils.findRequiredViewAsType(source, R.id.compent_et_content, "field 'compentEtContent'", EditText.class);
    target.compentNum = Utils.findRequiredViewAsType(source, R.id.compent_num, "field 'compentNum'", TextView.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.compent_rv, "field 'rvImglist'", RecyclerView.class);
    // free_btn is both a field and a click target; the raw view is kept in freeBtnView so unbind
    // can detach the listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.free_btn, "field 'freeBtn' and method 'onViewClicked'");
    target.freeBtn = Utils.castView(view, R.id.free_btn, "field 'freeBtn'", RTextView.class);
    freeBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loss_num_ll = Utils.findRequiredViewAsType(source, R.id.loss_num_ll, "field 'loss_num_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLossActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtoor = null;
    target.compentImg = null;
    target.compentName = null;
    target.compentMoney = null;
    target.compentEtContent = null;
    target.compentNum = null;
    target.rvImglist = null;
    target.freeBtn = null;
    target.loss_num_ll = null;

    freeBtnView.setOnClickListener(null);
    freeBtnView = null;
  }
}
