/*
 * Connects SecondLeveActivity's view fields to the views in its layout and later disconnects them.
 * The one-argument constructor takes the activity window's decor view as the search root and
 * passes it to the two-argument one. That constructor looks up each field's id and casts the view
 * to the field's type. unbind nulls the same fields and may run only once per binding.
 */
package com.leo.auction.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondLeveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SecondLeveActivity target;

  @UiThread
  public SecondLeveActivity_ViewBinding(SecondLeveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondLeveActivity_ViewBinding(SecondLeveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout mismatch fails here as the screen opens.
    target.mRadioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
    target.mRadioB = Utils.findRequiredViewAsType(source, R.id.radio_b, "field 'mRadioB'", RadioButton.class);
    target.mRadioC = Utils.findRequiredViewAsType(source, R.id.radio_c, "field 'mRadioC'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.searchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'searchBack'", ImageView.class);
    target.searchSearch = Utils.findRequiredViewAsType(source, R.id.search_search, "field 'searchSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondLeveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields that the constructor set, so the activity holds no view references
    // after unbinding.
    target.mRadioA = null;
    target.mRadioB = null;
    target.mRadioC = null;
    target.mRadioGroup = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyFl = null;
    target.searchBack = null;
    target.searchSearch = null;
    target.tvSearch = null;
    target.shareIv = null;
    target.contentFl = null;
  }
}
