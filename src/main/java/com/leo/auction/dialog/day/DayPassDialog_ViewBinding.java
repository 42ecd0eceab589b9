// Generated code from Butter Knife. Do not modify!
package com.leo.auction.dialog.day;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.leo.auction.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DayPassDialog's list, close image and back button. Taps on img_del and btn_back go to
 * onViewClicked. unbind clears them and may be called only once.
 */
public class DayPassDialog_ViewBinding implements Unbinder {
  private DayPassDialog target;

  /**
   * This field and the next keep the two clickable views so unbind can remove their listeners.
   */
  private View view7f0902a7;

  private View view7f0902ab;

  @UiThread
  public DayPassDialog_ViewBinding(DayPassDialog target) {
    // With one argument, the dialog itself is searched, so its layout must already be inflated.
    this(target, target);
  }

  @UiThread
  public DayPassDialog_ViewBinding(final DayPassDialog target, View source) {
    this.target = target;

    View view;
    // recyle must exist and be a RecyclerView, or IllegalStateException names the field.
    target.recyle = Utils.findRequiredViewAsType(source, R.id.recyle, "field 'recyle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    view7f0902a7 = view;
    // Debounced clicks: a repeated tap during the debounce window is dropped. Both views pass
    // themselves so onViewClicked can branch on which was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view7f0902ab = view;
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
    DayPassDialog target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyle = null;
    target.imgDel = null;
    target.btnBack = null;

    // Removing the listeners drops their references to the dialog.
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
  }
}
