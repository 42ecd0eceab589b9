/*
 * Binds the day-auction publish screen's views to fields of DayPublicActivity and clears them
 * again. The constructor looks each view up by id under a root view and casts it to the field's
 * type. unbind sets the same seventeen fields back to null so the activity stops holding those
 * views. Construct one binding per inflated layout and call unbind on it once.
 */
package com.leo.auction.activity.mine.promote;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.leo.auction.view.CustomeRecyclerView;
import com.leo.auction.view.ZzHorizontalProgressBar;
import com.ruffian.library.widget.RTextView;

public class DayPublicActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private DayPublicActivity target;

  @UiThread
  public DayPublicActivity_ViewBinding(DayPublicActivity target) {
    // Uses the window's decor view as the search root, so every id below must appear somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayPublicActivity_ViewBinding(DayPublicActivity target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws, naming the field, if the id is
    // missing or the view is not of the given class. Layout ids and field types must therefore
    // change together.
    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.stbRelease = Utils.findRequiredViewAsType(source, R.id.stb_release, "field 'stbRelease'", RTextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llAttributeContain = Utils.findRequiredViewAsType(source, R.id.ll_attribute_contain, "field 'llAttributeContain'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", CustomeRecyclerView.class);
    target.goodsJpsj = Utils.findRequiredViewAsType(source, R.id.goods_jpsj, "field 'goodsJpsj'", TextView.class);
    // etSellingPrice is bound as a TextView, unlike the EditText price fields around it, so its
    // layout view only needs to be a TextView.
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", TextView.class);
    target.etSupplyPrice = Utils.findRequiredViewAsType(source, R.id.et_supply_price, "field 'etSupplyPrice'", EditText.class);
    target.etMaketPrice = Utils.findRequiredViewAsType(source, R.id.et_maket_price, "field 'etMaketPrice'", EditText.class);
    target.etTopPrice = Utils.findRequiredViewAsType(source, R.id.et_top_price, "field 'etTopPrice'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.baoyou = Utils.findRequiredViewAsType(source, R.id.baoyou, "field 'baoyou'", RadioButton.class);
    target.zpbProgress = Utils.findRequiredViewAsType(source, R.id.zpb_progress, "field 'zpbProgress'", ZzHorizontalProgressBar.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayPublicActivity target = this.target;
    // Calling unbind a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself also drops its reference to the activity.
    this.target = null;

    target.mtoor = null;
    target.titleLl = null;
    target.tvSave = null;
    target.stbRelease = null;
    target.etTitle = null;
    target.llAttributeContain = null;
    target.etContent = null;
    target.rvImglist = null;
    target.goodsJpsj = null;
    target.etSellingPrice = null;
    target.etSupplyPrice = null;
    target.etMaketPrice = null;
    target.etTopPrice = null;
    target.etRemarks = null;
    target.baoyou = null;
    target.zpbProgress = null;
    target.rlTime = null;
  }
}
