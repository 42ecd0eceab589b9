// Generated code from Butter Knife. Do not modify!
package com.leo.auction.dialog.day;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DayBidRecordDialog's close image, two buttons, list, refresh layout and the empty and
 * content frames. Taps on img_del, btn_one and btn_two all go to onViewClicked. unbind reverses
 * this and may be called only once.
 */
public class DayBidRecordDialog_ViewBinding implements Unbinder {
  private DayBidRecordDialog target;

  /**
   * This field and the next two keep the three clickable views so unbind can remove their
   * listeners.
   */
  private View view7f0902a7;

  private View view7f0902ad;

  private View view7f0902b3;

  @UiThread
  public DayBidRecordDialog_ViewBinding(DayBidRecordDialog target) {
    // The one-argument form searches the dialog's own view tree, so it must run after the layout
    // is inflated.
    this(target, target);
  }

  @UiThread
  public DayBidRecordDialog_ViewBinding(final DayBidRecordDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if img_del is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    view7f0902a7 = view;
    // Debounced: a tap arriving while an earlier one is still being debounced is dropped. The
    // tapped view is passed on so onViewClicked can tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onViewClicked'");
    // btn_one must be an RTextView, so a plain TextView with this id would make the cast throw.
    target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", RTextView.class);
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onViewClicked'");
    target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", RTextView.class);
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh layout and both frames get no listeners here, so unbind only nulls them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayBidRecordDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDel = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyFl = null;
    target.contentFl = null;

    // Removing the listeners breaks the link from each view back to the dialog.
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
  }
}
