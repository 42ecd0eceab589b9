/*
 * Connects QcodeCreateActivity's fields and its save-button handler to views found under a root
 * view, and undoes both in unbind. The save button's listener goes through
 * DebouncingOnClickListener, which ignores extra clicks that arrive before the previous one has
 * been handled. The button view is kept in a field so that unbind can detach its listener.
 */
package com.leo.auction.activity.mine.promote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.leo.auction.view.SpinView;
import com.ruffian.library.widget.RTextView;

public class QcodeCreateActivity_ViewBinding implements Unbinder {
  private QcodeCreateActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View sbtnGenerateView;

  @UiThread
  public QcodeCreateActivity_ViewBinding(QcodeCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QcodeCreateActivity_ViewBinding(final QcodeCreateActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup that throws, naming the field and method, if the id is absent; castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.sbtn_generate, "field 'sbtnGenerate' and method 'onViewClicked'");
    target.sbtnGenerate = Utils.castView(view, R.id.sbtn_generate, "field 'sbtnGenerate'", RTextView.class);
    sbtnGenerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, whose id onViewClicked checks again.
        target.onViewClicked(p0);
      }
    });
    target.tvQrCodeType = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_type, "field 'tvQrCodeType'", TextView.class);
    target.ivQrCodeBg = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_bg, "field 'ivQrCodeBg'", ImageView.class);
    target.ivSpinView = Utils.findRequiredViewAsType(source, R.id.iv_spinView, "field 'ivSpinView'", SpinView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.qCodeImg = Utils.findRequiredViewAsType(source, R.id.qcode_my_img, "field 'qCodeImg'", ImageView.class);
    target.rlImgContain = Utils.findRequiredViewAsType(source, R.id.rl_img_contain, "field 'rlImgContain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QcodeCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbtnGenerate = null;
    target.tvQrCodeType = null;
    target.ivQrCodeBg = null;
    target.ivSpinView = null;
    target.ivQrCode = null;
    target.qCodeImg = null;
    target.rlImgContain = null;

    // The listener is detached after the fields are cleared, so the button no longer refers back
    // to the activity through the handler.
    sbtnGenerateView.setOnClickListener(null);
    sbtnGenerateView = null;
  }
}
