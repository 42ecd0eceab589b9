/*
 * Binds DayWinDialog's annotated view fields by looking up each id under the source view and
 * casting it to the field's type. ButterKnife.bind finds this class by its name, and unbind later
 * nulls the same fields. unbind clears target, so a second call throws.
 */
package com.leo.auction.dialog.day;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.auction.R;

public class DayWinDialog_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which also marks the binding as already released.
   */
  private DayWinDialog target;

  @UiThread
  public DayWinDialog_ViewBinding(DayWinDialog target) {
    // The dialog is itself a View, so it also serves as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public DayWinDialog_ViewBinding(DayWinDialog target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has another type.
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    target.delLl = Utils.findRequiredViewAsType(source, R.id.del_ll, "field 'delLl'", LinearLayout.class);
    target.bidImg = Utils.findRequiredViewAsType(source, R.id.bid_img, "field 'bidImg'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titile'", TextView.class);
    // These fields are plain Views, so no cast is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ImageView.class);
    target.procutTitile = Utils.findRequiredViewAsType(source, R.id.procut_titile, "field 'procutTitile'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.dialogHeadimg = Utils.findRequiredViewAsType(source, R.id.dialog_headimg, "field 'dialogHeadimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayWinDialog target = this.target;
    // The dialog's onDestroy nulls its unbinder after the first call, so this throw is not reached
    // from there.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Later code that touches these fields, such as the countdown handler, sees null after this.
    target.imgDel = null;
    target.delLl = null;
    target.bidImg = null;
    target.titile = null;
    target.view1 = null;
    target.content = null;
    target.procutTitile = null;
    target.view2 = null;
    target.btnBack = null;
    target.view3 = null;
    target.dialogHeadimg = null;
  }
}
