/*
 * Connects OrderPayActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each field's view by id; a required lookup
 * throws, naming the field, if the view is absent or of another type. Five views also get a
 * listener that forwards to onViewClicked. They are kept in their own fields so unbind can detach
 * those listeners afterwards.
 */
package com.leo.auction.activity.mine.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class OrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, which is how a repeat call is detected.
     */
    private OrderPayActivity target;

    /**
     * Clickable views are held apart from the target's fields so unbind can still remove their
     * listeners after those fields are nulled.
     */
    private View view7f090069;
    private View view7f090464;
    private View view7f09046b;
    private View view7f090465;
    private View view7f09066d;

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        // Uses the activity window's decor view as the root for every lookup, so the layout must
        // already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
        target.addressAddress = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'addressAddress'", TextView.class);
        // For views that are both a field and a click source, the plain view is fetched once, cast
        // for the field, then given the listener.
        view = Utils.findRequiredView(source, R.id.address_lin, "field 'addressLin' and method 'onViewClicked'");
        target.addressLin = Utils.castView(view, R.id.address_lin, "field 'addressLin'", LinearLayout.class);
        view7f090069 = view;
        // The debouncing listener drops a click that arrives while the previous one's reset is
        // still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_headimg, "field 'orderHeadimg' and method 'onViewClicked'");
        target.orderHeadimg = Utils.castView(view, R.id.order_headimg, "field 'orderHeadimg'", ImageView.class);
        view7f090464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The question icon is bound without a listener here; its click handler is set later in
        // initUI.
        target.order_question = Utils.findRequiredViewAsType(source, R.id.order_question, "field 'order_question'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.order_name, "field 'orderName' and method 'onViewClicked'");
        target.orderName = Utils.castView(view, R.id.order_name, "field 'orderName'", TextView.class);
        view7f09046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_img, "field 'orderImg' and method 'onViewClicked'");
        target.orderImg = Utils.castView(view, R.id.order_img, "field 'orderImg'", ImageView.class);
        view7f090465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
        target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", CountdownView.class);
        target.orderDaofu = Utils.findRequiredViewAsType(source, R.id.order_daofu, "field 'orderDaofu'", TextView.class);
        target.acPrice = Utils.findRequiredViewAsType(source, R.id.ac_price, "field 'acPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.orderCheckPrice = Utils.findRequiredViewAsType(source, R.id.order_checkprice, "field 'orderCheckPrice'", TextView.class);
        target.order_pay_sub = Utils.findRequiredViewAsType(source, R.id.order_pay_sub, "field 'order_pay_sub'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure_pay, "field 'tvSurePay' and method 'onViewClicked'");
        target.tvSurePay = Utils.castView(view, R.id.tv_sure_pay, "field 'tvSurePay'", RTextView.class);
        view7f09066d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkbox is only bound here; its change listener is installed by initListeners.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.order_check, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity target = this.target;
        // Throws on a second call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.addressName = null;
        target.addressAddress = null;
        target.addressLin = null;
        target.orderHeadimg = null;
        target.order_question = null;
        target.orderName = null;
        target.orderImg = null;
        target.orderType = null;
        target.orderMoney = null;
        target.orderTime = null;
        target.orderDaofu = null;
        target.acPrice = null;
        target.tvTotalPrice = null;
        target.orderCheckPrice = null;
        target.order_pay_sub = null;
        target.tvSurePay = null;
        target.checkBox = null;

        // Listeners are removed from the held views so they no longer point back at the activity.
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090464.setOnClickListener(null);
        view7f090464 = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;
        view7f090465.setOnClickListener(null);
        view7f090465 = null;
        view7f09066d.setOnClickListener(null);
        view7f09066d = null;
    }
}
