/*
 * Binds the views of the PhoneActivity layout to that activity's fields and sends clicks on the
 * countdown and confirm views to its onViewClicked. The constructor looks each view up by id, and
 * the lookup fails if a required view is missing or has the wrong type. It also keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears everything it set and
 * may run only once.
 */
package com.leo.auction.activity.mine.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.leo.auction.view.countDownTime.CountdownView;
import com.ruffian.library.widget.RTextView;

public class PhoneActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here means the bindings were already cleared.
     */
    private PhoneActivity target;

    /**
     * Stored apart from the target's typed fields so unbind can still remove the listener after
     * those fields are nulled.
     */
    private View cvVerifCodeView;
    private View stbSureUpdateView;

    @UiThread
    public PhoneActivity_ViewBinding(PhoneActivity target) {
        // Uses the window's decor view as the search root, so the whole activity hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.tvVerifCode = Utils.findRequiredViewAsType(source, R.id.tv_verif_code, "field 'tvVerifCode'", TextView.class);
        // The view is looked up and cast in two steps so that the raw View can also take the click
        // listener below.
        View view = Utils.findRequiredView(source, R.id.cv_verif_code, "field 'cvVerifCode' and method 'onViewClicked'");
        target.cvVerifCode = Utils.castView(view, R.id.cv_verif_code, "field 'cvVerifCode'", CountdownView.class);
        cvVerifCodeView = view;
        // The debouncing listener lets only one of several rapid taps reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flVerifCode = Utils.findRequiredViewAsType(source, R.id.fl_verif_code, "field 'flVerifCode'", LinearLayout.class);
        target.testWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'testWebview'", WebView.class);
        target.viewView = Utils.findRequiredViewAsType(source, R.id.view_view, "field 'viewView'", TextView.class);
        target.WebViewLayout = Utils.findRequiredViewAsType(source, R.id.WebViewLayout, "field 'WebViewLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.stb_sure_update, "field 'stbSureUpdate' and method 'onViewClicked'");
        target.stbSureUpdate = Utils.castView(view, R.id.stb_sure_update, "field 'stbSureUpdate'", RTextView.class);
        stbSureUpdateView = view;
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
        // Copies the target and nulls the field before clearing anything, so a second unbind call
        // reaches the throw instead of running twice.
        PhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerificationCode = null;
        target.tvVerifCode = null;
        target.cvVerifCode = null;
        target.flVerifCode = null;
        target.testWebview = null;
        target.viewView = null;
        target.WebViewLayout = null;
        target.stbSureUpdate = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity.
        cvVerifCodeView.setOnClickListener(null);
        cvVerifCodeView = null;
        stbSureUpdateView.setOnClickListener(null);
        stbSureUpdateView = null;
    }
}
