/*
 * Connects the activity's annotated fields to views found by id under a root view and routes
 * clicks on three of them to onViewClicked. The constructor performs every lookup; a missing view
 * or a wrong type makes Utils throw. unbind clears the fields and listeners and may run only once.
 */
package com.leo.auction.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.leo.auction.view.swichbutton.SwitchButton;
import com.ruffian.library.widget.RTextView;

public class AddressChangeActivity_ViewBinding implements Unbinder {
  private AddressChangeActivity target;

  /**
   * These clickable views are kept so unbind can remove their listeners.
   */
  private View addAddressChangeView;

  private View stbOneKeyFillingView;

  private View stbSureView;

  @UiThread
  public AddressChangeActivity_ViewBinding(AddressChangeActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChangeActivity_ViewBinding(final AddressChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.etConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'etConsigneeName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address_1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'tvAddress2'", TextView.class);
    target.tvAddress3 = Utils.findRequiredViewAsType(source, R.id.tv_address_3, "field 'tvAddress3'", TextView.class);
    // Looked up once as a plain View and cast separately, because the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.add_address_change, "field 'addAddressChange' and method 'onViewClicked'");
    target.addAddressChange = Utils.castView(view, R.id.add_address_change, "field 'addAddressChange'", LinearLayout.class);
    addAddressChangeView = view;
    // ButterKnife's debouncing listener drops a repeat click that lands before the next frame,
    // limiting double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.tvPostalCode = Utils.findRequiredViewAsType(source, R.id.tv_postal_code, "field 'tvPostalCode'", TextView.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
    target.etOneKeyFilling = Utils.findRequiredViewAsType(source, R.id.et_one_key_filling, "field 'etOneKeyFilling'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stb_one_key_filling, "field 'stbOneKeyFilling' and method 'onViewClicked'");
    target.stbOneKeyFilling = Utils.castView(view, R.id.stb_one_key_filling, "field 'stbOneKeyFilling'", RTextView.class);
    stbOneKeyFillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_sure, "field 'stbSure' and method 'onViewClicked'");
    target.stbSure = Utils.castView(view, R.id.stb_sure, "field 'stbSure'", RTextView.class);
    stbSureView = view;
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
    AddressChangeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views after the bindings are released.
    target.tvConsigneeName = null;
    target.etConsigneeName = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvAddress3 = null;
    target.addAddressChange = null;
    target.etDetailAddress = null;
    target.tvPostalCode = null;
    target.etPostalCode = null;
    target.sbDefault = null;
    target.etOneKeyFilling = null;
    target.stbOneKeyFilling = null;
    target.stbSure = null;

    // Listeners are removed because each one holds a reference to the activity through target.
    addAddressChangeView.setOnClickListener(null);
    addAddressChangeView = null;
    stbOneKeyFillingView.setOnClickListener(null);
    stbOneKeyFillingView = null;
    stbSureView.setOnClickListener(null);
    stbSureView = null;
  }
}
