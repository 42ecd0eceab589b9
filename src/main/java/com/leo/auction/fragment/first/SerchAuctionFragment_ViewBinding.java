// Generated code from Butter Knife. Do not modify!
package com.leo.auction.fragment.first;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of SerchAuctionFragment's layout into its fields when constructed and clears
 * them in unbind. An instance serves one view lifetime, since unbind can run only once.
 */
public class SerchAuctionFragment_ViewBinding implements Unbinder {
  private SerchAuctionFragment target;

  @UiThread
  public SerchAuctionFragment_ViewBinding(SerchAuctionFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
    target.mRadioB = Utils.findRequiredViewAsType(source, R.id.radio_b, "field 'mRadioB'", RadioButton.class);
    target.mRadioC = Utils.findRequiredViewAsType(source, R.id.radio_c, "field 'mRadioC'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerchAuctionFragment target = this.target;
    // this.target doubles as the bound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the destroyed view tree alive, and any
    // later use of them throws NullPointerException.
    target.mRadioGroup = null;
    target.mRadioA = null;
    target.mRadioB = null;
    target.mRadioC = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.emptyFl = null;
  }
}
