// Generated code from Butter Knife. Do not modify!
package com.leo.auction.dialog.day;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.leo.auction.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DayBidDialog's title, content, three buttons and three plain views to its fields. Taps on
 * btn_back, img_del and btn_one are sent to its onViewClicked. unbind clears all of it and may be
 * called only once.
 */
public class DayBidDialog_ViewBinding implements Unbinder {
  private DayBidDialog target;

  /**
   * This field and the two below keep the clickable views so unbind can remove their listeners.
   */
  private View view7f0902ab;

  private View view7f0902a7;

  private View view7f0902ad;

  @UiThread
  public DayBidDialog_ViewBinding(DayBidDialog target) {
    // With one argument, the dialog itself is the root searched for every id, so its layout must
    // be in place first.
    this(target, target);
  }

  @UiThread
  public DayBidDialog_ViewBinding(final DayBidDialog target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has the wrong type, IllegalStateException is thrown naming
    // the field, and binding stops there.
    target.titileTv = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titileTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view7f0902ab = view;
    // The listener drops repeated taps that come while an earlier one is being debounced. Every
    // button passes its own view, so onViewClicked has to branch on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onViewClicked'");
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", TextView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 to view3 are bound as plain Views with no cast, so any widget type in the layout is
    // accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DayBidDialog target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileTv = null;
    target.contentTv = null;
    target.btnBack = null;
    target.imgDel = null;
    target.btnOne = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;

    // Removing each listener drops the anonymous listener's hold on the dialog once the fields are
    // cleared.
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
  }
}
