/*
 * Binds TestActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup requires a view of the given type, and the field description string is used in the error.
 * unbind works once: a second call throws because target is already null.
 */
package com.leo.auction.test;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.leo.auction.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Searches the whole window, so the activity's content view must already be set when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.mtoor = Utils.findRequiredViewAsType(source, R.id.mtoor, "field 'mtoor'", TitleBar.class);
    target.btnwxfx = Utils.findRequiredViewAsType(source, R.id.btnwxfx, "field 'btnwxfx'", Button.class);
    target.btpay = Utils.findRequiredViewAsType(source, R.id.btpay, "field 'btpay'", Button.class);
    target.xj = Utils.findRequiredViewAsType(source, R.id.xj, "field 'xj'", Button.class);
    target.xc = Utils.findRequiredViewAsType(source, R.id.xc, "field 'xc'", Button.class);
    target.lx = Utils.findRequiredViewAsType(source, R.id.lx, "field 'lx'", Button.class);
    target.tcdl = Utils.findRequiredViewAsType(source, R.id.tcdl, "field 'tcdl'", Button.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyle, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the guard above reject any repeat call.
    this.target = null;

    target.mtoor = null;
    target.btnwxfx = null;
    target.btpay = null;
    target.xj = null;
    target.xc = null;
    target.lx = null;
    target.tcdl = null;
    target.rv = null;
    target.layout = null;
  }
}
