/*
 * Connects PublishEditActivity's fields to the views in its layout and sends clicks from six of
 * those views to the activity's single onViewClicked(View) handler. The constructor looks up every
 * view under the given root and assigns it to the matching activity field. For each clickable view
 * it also keeps a private reference and installs a debouncing listener. unbind() may run only
 * once: it nulls every activity field and removes the six listeners.
 */
package com.leo.auction.activity.mine.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.leo.auction.view.CustomeRecyclerView;
import com.leo.auction.view.ZzHorizontalProgressBar;
import com.ruffian.library.widget.RTextView;

public class PublishEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private PublishEditActivity target;

  /**
   * These views got a click listener and are kept only so unbind() can remove it. The other views
   * carry no callback from this class, so no reference to them is kept here.
   */
  private View goodsJpsjView;
  private View tvSaveView;
  private View stbReleaseView;
  private View flOpenClose01View;
  private View flOpenClose02View;
  private View goodEndtimeRlView;

  @UiThread
  public PublishEditActivity_ViewBinding(PublishEditActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content hierarchy. The content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEditActivity_ViewBinding(final PublishEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source. The typed variants also throw if the
    // view is not of the named class. The quoted string only names the field in that error
    // message.
    target.crlOneSort = Utils.findRequiredViewAsType(source, R.id.crl_one_sort, "field 'crlOneSort'", CustomeRecyclerView.class);
    target.ivOpenClose01 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_01, "field 'ivOpenClose01'", ImageView.class);
    target.crlTwoSort = Utils.findRequiredViewAsType(source, R.id.crl_two_sort, "field 'crlTwoSort'", CustomeRecyclerView.class);
    target.ivOpenClose02 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_02, "field 'ivOpenClose02'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", CustomeRecyclerView.class);
    target.rvVideolist = Utils.findRequiredViewAsType(source, R.id.rv_videolist, "field 'rvVideolist'", CustomeRecyclerView.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", EditText.class);
    target.etSupplyPrice = Utils.findRequiredViewAsType(source, R.id.et_supply_price, "field 'etSupplyPrice'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // A clickable view is found untyped first so that one View can be cast into the field, stored
    // for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.goods_jpsj, "field 'goodsJpsj' and method 'onViewClicked'");
    target.goodsJpsj = Utils.castView(view, R.id.goods_jpsj, "field 'goodsJpsj'", TextView.class);
    goodsJpsjView = view;
    // All six listeners forward to the same onViewClicked, which has to tell the views apart by
    // the View it receives. After one click, the debouncing base class ignores clicks on any
    // debounced view until the re-enable step it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAttributeContain = Utils.findRequiredViewAsType(source, R.id.ll_attribute_contain, "field 'llAttributeContain'", LinearLayout.class);
    target.zpbProgress = Utils.findRequiredViewAsType(source, R.id.zpb_progress, "field 'zpbProgress'", ZzHorizontalProgressBar.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    // The id baoyou is bound to the field mRadioYou. The names differ, so a rename in either the
    // layout or the activity must update this line.
    target.mRadioYou = Utils.findRequiredViewAsType(source, R.id.baoyou, "field 'mRadioYou'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_release, "field 'mStbRelease' and method 'onViewClicked'");
    target.mStbRelease = Utils.castView(view, R.id.stb_release, "field 'mStbRelease'", RTextView.class);
    stbReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open_close_01, "field 'mFlOpenClose01' and method 'onViewClicked'");
    target.mFlOpenClose01 = Utils.castView(view, R.id.fl_open_close_01, "field 'mFlOpenClose01'", FrameLayout.class);
    flOpenClose01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open_close_02, "field 'mFlOpenClose02' and method 'onViewClicked'");
    target.mFlOpenClose02 = Utils.castView(view, R.id.fl_open_close_02, "field 'mFlOpenClose02'", FrameLayout.class);
    flOpenClose02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mArlAgree = Utils.findRequiredViewAsType(source, R.id.arl_agree, "field 'mArlAgree'", LinearLayout.class);
    // The field name good_endtime_rl is written exactly like the id, unlike the camel-case names
    // of the other fields, so it must match the activity's declaration as is.
    view = Utils.findRequiredView(source, R.id.good_endtime_rl, "field 'good_endtime_rl' and method 'onViewClicked'");
    target.good_endtime_rl = Utils.castView(view, R.id.good_endtime_rl, "field 'good_endtime_rl'", RelativeLayout.class);
    goodEndtimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEditActivity target = this.target;
    // The first call clears target, so any later call fails here instead of working on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Any use of these fields after unbind() gets
    // null.
    target.crlOneSort = null;
    target.ivOpenClose01 = null;
    target.crlTwoSort = null;
    target.ivOpenClose02 = null;
    target.etTitle = null;
    target.etContent = null;
    target.rvImglist = null;
    target.rvVideolist = null;
    target.etSellingPrice = null;
    target.etSupplyPrice = null;
    target.etRemarks = null;
    target.goodsJpsj = null;
    target.llAttributeContain = null;
    target.zpbProgress = null;
    target.cbCheck = null;
    target.tvAgree = null;
    target.mRadioYou = null;
    target.mTvSave = null;
    target.mStbRelease = null;
    target.mFlOpenClose01 = null;
    target.mFlOpenClose02 = null;
    target.mArlAgree = null;
    target.good_endtime_rl = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity and the view may outlive this binding.
    goodsJpsjView.setOnClickListener(null);
    goodsJpsjView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    stbReleaseView.setOnClickListener(null);
    stbReleaseView = null;
    flOpenClose01View.setOnClickListener(null);
    flOpenClose01View = null;
    flOpenClose02View.setOnClickListener(null);
    flOpenClose02View = null;
    goodEndtimeRlView.setOnClickListener(null);
    goodEndtimeRlView = null;
  }
}
