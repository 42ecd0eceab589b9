/*
 * Connects each view field of OrderRefundActivity to its view in the layout by id, and releases
 * those references again. A constructor fills all the fields in one pass and fails if a view is
 * missing or of another type. unbind clears the target and then every field. A constructor must
 * run before the activity touches a bound field, and unbind may be called only once.
 */
package com.leo.auction.activity.mine.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Without a given root, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // cannot be cast, so a layout change that breaks a field shows up at bind time.
    target.refundImg = Utils.findRequiredViewAsType(source, R.id.refund_img, "field 'refundImg'", ImageView.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.allAggregatePayment = Utils.findRequiredViewAsType(source, R.id.all_aggregate_payment, "field 'allAggregatePayment'", LinearLayout.class);
    target.refundTitle = Utils.findRequiredViewAsType(source, R.id.refund_title, "field 'refundTitle'", TextView.class);
    target.refundMoney2 = Utils.findRequiredViewAsType(source, R.id.refund_money_2, "field 'refundMoney2'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.refundName = Utils.findRequiredViewAsType(source, R.id.refund_name, "field 'refundName'", TextView.class);
    target.refund_type = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'refund_type'", TextView.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    target.rlRefundReason = Utils.findRequiredViewAsType(source, R.id.rl_refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.refund_recyle, "field 'rvImglist'", RecyclerView.class);
    target.freeBtn = Utils.findRequiredViewAsType(source, R.id.free_btn, "field 'freeBtn'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset to null here, so a new bound field needs a
    // line in both places.
    target.refundImg = null;
    target.refundMoney = null;
    target.llContain = null;
    target.tvFreight = null;
    target.tvRealPrice = null;
    target.allAggregatePayment = null;
    target.refundTitle = null;
    target.refundMoney2 = null;
    target.tvRefundReason = null;
    target.refundName = null;
    target.refund_type = null;
    target.ivPull = null;
    target.rlRefundReason = null;
    target.etContent = null;
    target.rvImglist = null;
    target.freeBtn = null;
  }
}
