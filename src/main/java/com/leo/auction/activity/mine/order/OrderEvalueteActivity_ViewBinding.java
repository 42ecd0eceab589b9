/*
 * Connects the views of the order-evaluation screen to the fields of OrderEvalueteActivity by id,
 * and sends clicks on free_btn and eve_go_again to the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor searches any root
 * view it is given. The binding keeps the target and the two clickable views so that unbind can
 * later null the activity's fields and detach both listeners. unbind can run only once: a second
 * call throws IllegalStateException.
 */
package com.leo.auction.activity.mine.order;

import android.view.View;
import android.widget.CheckBox;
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

import com.huantansheng.widget.ratingbar.ScaleRatingBar;
import com.leo.auction.R;
import com.leo.auction.view.MyGridView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every view reference the activity
 * holds with one unbind call.
 */
public class OrderEvalueteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderEvalueteActivity target;

  /**
   * Kept only so unbind can remove the click listener placed on the free_btn view.
   */
  private View freeBtnView;

  /**
   * Kept only so unbind can remove the click listener placed on the eve_go_again view.
   */
  private View eveGoAgainView;

  /**
   * Searches the activity's whole window, so it has to run after the content view has been set, or
   * the required lookups find nothing.
   */
  @UiThread
  public OrderEvalueteActivity_ViewBinding(OrderEvalueteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception if its id is missing under source or its view has
   * another type. The quoted text names the field in that message.
   */
  @UiThread
  public OrderEvalueteActivity_ViewBinding(final OrderEvalueteActivity target, View source) {
    this.target = target;

    // Shared temporary for the two views that need both a field and a click listener.
    View view;
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.eveRatting = Utils.findRequiredViewAsType(source, R.id.eve_ratting, "field 'eveRatting'", ScaleRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // rvImglist is bound to the id recyleview, not to an id that matches its field name.
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'rvImglist'", RecyclerView.class);
    target.mygrid = Utils.findRequiredViewAsType(source, R.id.mygrid, "field 'mygrid'", MyGridView.class);
    // free_btn is fetched untyped first because the same view is cast into the field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.free_btn, "field 'freeBtn' and method 'onViewClicked'");
    target.freeBtn = Utils.castView(view, R.id.free_btn, "field 'freeBtn'", RTextView.class);
    freeBtnView = view;
    // Both clickable views call the same onViewClicked, so the view passed in is the only thing
    // that tells the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.eve_check, "field 'check'", CheckBox.class);
    // Same pattern as free_btn: the view is cast into its field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.eve_go_again, "field 'eveGoAgain' and method 'onViewClicked'");
    target.eveGoAgain = Utils.castView(view, R.id.eve_go_again, "field 'eveGoAgain'", RTextView.class);
    eveGoAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eveCompleteLl = Utils.findRequiredViewAsType(source, R.id.eve_complete_ll, "field 'eveCompleteLl'", LinearLayout.class);
    target.orderHeadimg = Utils.findRequiredViewAsType(source, R.id.order_headimg, "field 'orderHeadimg'", ImageView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderImg2 = Utils.findRequiredViewAsType(source, R.id.order_img2, "field 'orderImg2'", ImageView.class);
    target.orderType2 = Utils.findRequiredViewAsType(source, R.id.order_type2, "field 'orderType2'", TextView.class);
    target.orderMoney2 = Utils.findRequiredViewAsType(source, R.id.order_money2, "field 'orderMoney2'", TextView.class);
    target.orderTime2 = Utils.findRequiredViewAsType(source, R.id.order_time2, "field 'orderTime2'", TextView.class);
    target.orderLl = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'orderLl'", LinearLayout.class);
    target.eveHeadLl2 = Utils.findRequiredViewAsType(source, R.id.eve_head_ll2, "field 'eveHeadLl2'", LinearLayout.class);
    target.eveHeadLl1 = Utils.findRequiredViewAsType(source, R.id.eve_head_ll1, "field 'eveHeadLl1'", RLinearLayout.class);
    target.eveTv = Utils.findRequiredViewAsType(source, R.id.eve_tv, "field 'eveTv'", TextView.class);
    target.eveRemark = Utils.findRequiredViewAsType(source, R.id.eve_remark, "field 'eveRemark'", TextView.class);
    target.eveNimingLl = Utils.findRequiredViewAsType(source, R.id.eve_niming_ll, "field 'eveNimingLl'", LinearLayout.class);
  }

  /**
   * Undoes the constructor: it nulls every bound field and removes both click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderEvalueteActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.orderImg = null;
    target.orderType = null;
    target.orderMoney = null;
    target.orderTime = null;
    target.eveRatting = null;
    target.etContent = null;
    target.rvImglist = null;
    target.mygrid = null;
    target.freeBtn = null;
    target.check = null;
    target.eveGoAgain = null;
    target.eveCompleteLl = null;
    target.orderHeadimg = null;
    target.orderName = null;
    target.orderStatus = null;
    target.orderImg2 = null;
    target.orderType2 = null;
    target.orderMoney2 = null;
    target.orderTime2 = null;
    target.orderLl = null;
    target.eveHeadLl2 = null;
    target.eveHeadLl1 = null;
    target.eveTv = null;
    target.eveRemark = null;
    target.eveNimingLl = null;

    // Removes the anonymous listeners, which reference the activity, before the stored views are
    // dropped.
    freeBtnView.setOnClickListener(null);
    freeBtnView = null;
    eveGoAgainView.setOnClickListener(null);
    eveGoAgainView = null;
  }
}
