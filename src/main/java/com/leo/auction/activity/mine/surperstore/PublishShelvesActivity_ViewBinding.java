/*
 * Wires PublishShelvesActivity's view fields to views found by id under a source view, which
 * defaults to the window's decor view, and routes clicks on four of those views to
 * target.onViewClicked. Every lookup is required, so the constructor fails with an exception if an
 * id is missing from the layout and must run on the UI thread once the layout is in place. unbind
 * reverses the work: it nulls each field it set and removes the four click listeners, and it can
 * succeed only once per binding.
 */
package com.leo.auction.activity.mine.surperstore;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;

public class PublishShelvesActivity_ViewBinding implements Unbinder {
  private PublishShelvesActivity target;

  /**
   * The four clickable views are kept here so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View itemReleaseView;
  private View itemDetailView;
  private View itemTimeView;
  private View itemStartView;

  @UiThread
  public PublishShelvesActivity_ViewBinding(PublishShelvesActivity target) {
    // Searches the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishShelvesActivity_ViewBinding(final PublishShelvesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and goes into the exception if the id
    // is absent or the view has another type.
    view = Utils.findRequiredView(source, R.id.item_release, "field 'mItemRelease' and method 'onViewClicked'");
    target.mItemRelease = Utils.castView(view, R.id.item_release, "field 'mItemRelease'", RTextView.class);
    itemReleaseView = view;
    // A debouncing listener drops clicks on any debounced view until the main thread's next turn,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as item_release; all four clickable views share onViewClicked, which receives
    // the clicked View.
    view = Utils.findRequiredView(source, R.id.item_detail, "field 'mItemDetail' and method 'onViewClicked'");
    target.mItemDetail = Utils.castView(view, R.id.item_detail, "field 'mItemDetail'", TextView.class);
    itemDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call and need no stored
    // reference.
    target.mItemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'mItemRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_time, "field 'mItemTime' and method 'onViewClicked'");
    target.mItemTime = Utils.castView(view, R.id.item_time, "field 'mItemTime'", TextView.class);
    itemTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_start, "field 'mItemStart' and method 'onViewClicked'");
    // item_start is an EditText that also gets a click listener, so taps on it are routed to
    // onViewClicked.
    target.mItemStart = Utils.castView(view, R.id.item_start, "field 'mItemStart'", EditText.class);
    itemStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemRange = Utils.findRequiredViewAsType(source, R.id.item_range, "field 'mItemRange'", EditText.class);
    target.mItemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'mItemRemark'", EditText.class);
    target.mItemRadioYou = Utils.findRequiredViewAsType(source, R.id.item_radio_you, "field 'mItemRadioYou'", RadioButton.class);
    target.mItemRadioFu = Utils.findRequiredViewAsType(source, R.id.item_radio_fu, "field 'mItemRadioFu'", RadioButton.class);
    target.mItemRadioGroup = Utils.findRequiredViewAsType(source, R.id.item_radio_group, "field 'mItemRadioGroup'", RadioGroup.class);
    target.mLinPs = Utils.findRequiredViewAsType(source, R.id.lin_ps, "field 'mLinPs'", LinearLayout.class);
    target.mLinRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_lin, "field 'mLinRecycler'", LinearLayout.class);
    target.mLinTui = Utils.findRequiredViewAsType(source, R.id.lin_tui, "field 'mLinTui'", LinearLayout.class);
    target.good_video_ll = Utils.findRequiredViewAsType(source, R.id.good_video_ll, "field 'good_video_ll'", LinearLayout.class);
    target.mGoodVideo = Utils.findRequiredViewAsType(source, R.id.good_video, "field 'mGoodVideo'", TextView.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.item_recycler_image, "field 'rvImglist'", RecyclerView.class);
    target.rvVideolist = Utils.findRequiredViewAsType(source, R.id.item_recycler_video, "field 'rvVideolist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishShelvesActivity target = this.target;
    // The target reference is cleared right after this check, so a second unbind call fails here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.mItemRelease = null;
    target.mItemDetail = null;
    target.mItemRecycler = null;
    target.mItemTime = null;
    target.mItemStart = null;
    target.mItemRange = null;
    target.mItemRemark = null;
    target.mItemRadioYou = null;
    target.mItemRadioFu = null;
    target.mItemRadioGroup = null;
    target.mLinPs = null;
    target.mLinRecycler = null;
    target.mLinTui = null;
    target.good_video_ll = null;
    target.mGoodVideo = null;
    target.rvImglist = null;
    target.rvVideolist = null;

    // Listeners are removed through the stored views, because the target's own fields are already
    // null at this point.
    itemReleaseView.setOnClickListener(null);
    itemReleaseView = null;
    itemDetailView.setOnClickListener(null);
    itemDetailView = null;
    itemTimeView.setOnClickListener(null);
    itemTimeView = null;
    itemStartView.setOnClickListener(null);
    itemStartView = null;
  }
}
