// Generated code from Butter Knife. Do not modify!
package com.leo.auction.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.leo.auction.R;
import com.leo.auction.view.MyGridView;
import com.ruffian.library.widget.RTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six views of AdviseActivity and attaches no click handlers, so no view references are kept
 * for unbind.
 */
public class AdviseActivity_ViewBinding implements Unbinder {
  private AdviseActivity target;

  @UiThread
  public AdviseActivity_ViewBinding(AdviseActivity target) {
    // Binds against the decor view, which requires the activity's content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviseActivity_ViewBinding(AdviseActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type here throws during binding. The quoted text names
    // the field in the error.
    target.mygrid = Utils.findRequiredViewAsType(source, R.id.mygrid, "field 'mygrid'", MyGridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
    // The field rvImglist is bound from the id recyleview. The two names differ, so renaming the
    // layout id means changing this lookup, not the field.
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'rvImglist'", RecyclerView.class);
    target.stbSure = Utils.findRequiredViewAsType(source, R.id.stb_sure, "field 'stbSure'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. A second unbind
    // throws IllegalStateException.
    AdviseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mygrid = null;
    target.tvNum = null;
    target.etContent = null;
    target.etphone = null;
    target.rvImglist = null;
    target.stbSure = null;
  }
}
