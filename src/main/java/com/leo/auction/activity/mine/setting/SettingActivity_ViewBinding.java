/*
 * Binds the settings screen's views into fields of SettingActivity and sends clicks on eleven
 * clickable rows and buttons to that activity's single onViewClicked method. unbind then undoes
 * all of it. Construction looks up every id under a root view and fails at once if any id is
 * missing, so the settings layout must already be inflated. Each clickable view is also held in a
 * private field here, because unbind needs it again to detach the listener after the activity's
 * own fields have been nulled. unbind may run only once per instance.
 */
package com.leo.auction.activity.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.widget.CircleImageView;
import com.leo.auction.R;
import com.ruffian.library.widget.RTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it first, and that null is also the marker
   * that makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * This and the View fields below it keep only the clickable views, so unbind can remove their
   * listeners. Plain text and image views need no such field.
   */
  private View rlHeadIconView;

  private View rlContactsNameView;

  private View rlContactsPhoneView;

  private View rlRealNameAuthView;

  private View rlAddressView;

  private View rlReturnView;

  private View rlAboutView;

  private View sbtnExitAccountView;

  private View rlContactsSignView;

  private View rlIdeaView;

  private View rlZxiaoView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity has set
    // its content layout, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view between its lookup, its cast and its
    // listener attachment.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    // Each clickable view follows four steps: find it raw, cast it into the activity field, keep
    // it here for unbind, then attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_head_icon, "field 'mRlHeadIcon' and method 'onViewClicked'");
    // castView checks the found view against the class given, so changing a row's layout type in
    // XML means changing this class and the activity field together.
    target.mRlHeadIcon = Utils.castView(view, R.id.rl_head_icon, "field 'mRlHeadIcon'", RelativeLayout.class);
    rlHeadIconView = view;
    // DebouncingOnClickListener passes on only the first of clicks that arrive in quick
    // succession, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.mTvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'mTvContactsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contacts_name, "field 'mRlContactsName' and method 'onViewClicked'");
    target.mRlContactsName = Utils.castView(view, R.id.rl_contacts_name, "field 'mRlContactsName'", RelativeLayout.class);
    rlContactsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'mTvContactsPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contacts_phone, "field 'mRlContactsPhone' and method 'onViewClicked'");
    target.mRlContactsPhone = Utils.castView(view, R.id.rl_contacts_phone, "field 'mRlContactsPhone'", RelativeLayout.class);
    rlContactsPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRealNameAuth = Utils.findRequiredViewAsType(source, R.id.tv_real_name_auth, "field 'mTvRealNameAuth'", TextView.class);
    target.mIvRealNameAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_real_name_auth_status, "field 'mIvRealNameAuthStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_real_name_auth, "field 'mRlRealNameAuth' and method 'onViewClicked'");
    target.mRlRealNameAuth = Utils.castView(view, R.id.rl_real_name_auth, "field 'mRlRealNameAuth'", RelativeLayout.class);
    rlRealNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    // The address, return, about, idea and zxiao rows are cast to LinearLayout, unlike the
    // RelativeLayout rows above.
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", LinearLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'mRlReturn' and method 'onViewClicked'");
    target.mRlReturn = Utils.castView(view, R.id.rl_return, "field 'mRlReturn'", LinearLayout.class);
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onViewClicked'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", LinearLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button has no companion text view bound. Its own RTextView is the clickable view.
    view = Utils.findRequiredView(source, R.id.sbtn_exit_account, "field 'mSbtnExitAccount' and method 'onViewClicked'");
    target.mSbtnExitAccount = Utils.castView(view, R.id.sbtn_exit_account, "field 'mSbtnExitAccount'", RTextView.class);
    sbtnExitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContactsSign = Utils.findRequiredViewAsType(source, R.id.tv_contacts_sign, "field 'mTvContactsSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contacts_sign, "field 'mRlContactsSign' and method 'onViewClicked'");
    target.mRlContactsSign = Utils.castView(view, R.id.rl_contacts_sign, "field 'mRlContactsSign'", RelativeLayout.class);
    rlContactsSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idea, "field 'mllrlIdea' and method 'onViewClicked'");
    target.mllrlIdea = Utils.castView(view, R.id.rl_idea, "field 'mllrlIdea'", LinearLayout.class);
    rlIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_zxiao is wired like the other rows. Its click also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_zxiao, "field 'rl_zxiao' and method 'onViewClicked'");
    target.rl_zxiao = Utils.castView(view, R.id.rl_zxiao, "field 'rl_zxiao'", LinearLayout.class);
    rlZxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
    target.tv_zxiao = Utils.findRequiredViewAsType(source, R.id.tv_zxiao, "field 'tv_zxiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice reaches this throw, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above holds even if a later
    // step throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.mIvHead = null;
    target.mRlHeadIcon = null;
    target.mTvContactsName = null;
    target.mRlContactsName = null;
    target.mTvContactsPhone = null;
    target.mRlContactsPhone = null;
    target.mTvRealNameAuth = null;
    target.mIvRealNameAuthStatus = null;
    target.mRlRealNameAuth = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mTvReturn = null;
    target.mRlReturn = null;
    target.mTvAbout = null;
    target.mRlAbout = null;
    target.mSbtnExitAccount = null;
    target.mTvContactsSign = null;
    target.mRlContactsSign = null;
    target.mllrlIdea = null;
    target.rl_zxiao = null;
    target.tv = null;
    target.tv_zxiao = null;

    // Each anonymous listener holds the activity through target. Removing it stops the views from
    // keeping the activity reachable. The field is nulled afterwards, which is why these fields
    // had to be kept.
    rlHeadIconView.setOnClickListener(null);
    rlHeadIconView = null;
    rlContactsNameView.setOnClickListener(null);
    rlContactsNameView = null;
    rlContactsPhoneView.setOnClickListener(null);
    rlContactsPhoneView = null;
    rlRealNameAuthView.setOnClickListener(null);
    rlRealNameAuthView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    sbtnExitAccountView.setOnClickListener(null);
    sbtnExitAccountView = null;
    rlContactsSignView.setOnClickListener(null);
    rlContactsSignView = null;
    rlIdeaView.setOnClickListener(null);
    rlIdeaView = null;
    rlZxiaoView.setOnClickListener(null);
    rlZxiaoView = null;
  }
}
