// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for AddressActivity. The constructor looks up each view by id, stores it in
 * the activity's fields and attaches debounced click listeners to the two buttons. unbind reverses
 * all of this.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Holds the stb_add view so unbind can remove its click listener. The field name is built from
   * that view's resource id.
   */
  private View view7f0900fd;

  private View view7f0900fe;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // The single-argument form binds against the window's decor view, so the activity's layout
    // must be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyFl = Utils.findRequiredViewAsType(source, R.id.empty_fl, "field 'emptyFl'", FrameLayout.class);
    target.addressToast = Utils.findRequiredViewAsType(source, R.id.address_toast, "field 'addressToast'", LinearLayout.class);
    // stbAdd is both a field and a click target, so the view is found once, then cast and stored
    // in view7f0900fd.
    view = Utils.findRequiredView(source, R.id.stb_add, "field 'stbAdd' and method 'onViewClicked'");
    target.stbAdd = Utils.castView(view, R.id.stb_add, "field 'stbAdd'", RTextView.class);
    view7f0900fd = view;
    // DebouncingOnClickListener drops rapid repeated taps. Both buttons call the same
    // onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_sure, "field 'stbSure' and method 'onViewClicked'");
    target.stbSure = Utils.castView(view, R.id.stb_sure, "field 'stbSure'", RTextView.class);
    view7f0900fe = view;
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
    AddressActivity target = this.target;
    // Only the first unbind succeeds: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.mtoor = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyFl = null;
    target.addressToast = null;
    target.stbAdd = null;
    target.stbSure = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener captures target.
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
