/*
 * Connects a BidDialog's annotated fields to the views of its layout, and routes clicks on seven
 * of those views to its onViewClicked. It is the Unbinder that ButterKnife.bind returns for a
 * BidDialog, so BidDialog.onDestroy reaches unbind through it. The constructor fills every field
 * and fails if an id is missing or has the wrong type. unbind nulls those fields and detaches the
 * listeners, and it may run only once.
 */
package com.leo.auction.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public class BidDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is how a repeated unbind is detected.
   */
  private BidDialog target;

  /**
   * The clickable views are kept here as well as in the target's fields, because unbind nulls the
   * fields before it removes these listeners.
   */
  private View bidRljp1View;

  private View bidRljp2View;

  private View bidNumOthoerView;

  private View btnView;

  private View fwxyView;

  private View ysbhView;

  private View dialogBidSmView;

  /**
   * The popup is itself the root of its layout, so the dialog serves as both the target and the
   * lookup source.
   */
  @UiThread
  public BidDialog_ViewBinding(BidDialog target) {
    this(target, target);
  }

  @UiThread
  public BidDialog_ViewBinding(final BidDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field description in its message, when the id is absent
    // or the view is not of the given type.
    target.bidDqtv = Utils.findRequiredViewAsType(source, R.id.bid_dqtv, "field 'bidDqtv'", TextView.class);
    target.bidJptv = Utils.findRequiredViewAsType(source, R.id.bid_jptv, "field 'bidJptv'", TextView.class);
    target.bidBttv = Utils.findRequiredViewAsType(source, R.id.bid_bttv, "field 'bidBttv'", TextView.class);
    target.bidDstv = Utils.findRequiredViewAsType(source, R.id.bid_dstv, "field 'bidDstv'", TextView.class);
    target.bidLxjtv = Utils.findRequiredViewAsType(source, R.id.bid_lxjtv, "field 'bidLxjtv'", TextView.class);
    target.bidLxjnum = Utils.findRequiredViewAsType(source, R.id.bid_lxjnum, "field 'bidLxjnum'", TextView.class);
    target.bidNum1 = Utils.findRequiredViewAsType(source, R.id.bid_num_1, "field 'bidNum1'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // A view that carries both a field and a click handler is found once as a plain view and then
    // cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.bid_rljp_1, "field 'bidRljp1' and method 'onViewClicked'");
    target.bidRljp1 = Utils.castView(view, R.id.bid_rljp_1, "field 'bidRljp1'", RRelativeLayout.class);
    bidRljp1View = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bidNum2 = Utils.findRequiredViewAsType(source, R.id.bid_num_2, "field 'bidNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bid_rljp_2, "field 'bidRljp2' and method 'onViewClicked'");
    target.bidRljp2 = Utils.castView(view, R.id.bid_rljp_2, "field 'bidRljp2'", RRelativeLayout.class);
    bidRljp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bid_num_othoer, "field 'bidNumOthoer' and method 'onViewClicked'");
    target.bidNumOthoer = Utils.castView(view, R.id.bid_num_othoer, "field 'bidNumOthoer'", TextView.class);
    bidNumOthoerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only bid_num_othoer gets a click handler; this container is just stored for BidDialog to
    // show or hide.
    target.bidOthoer = Utils.findRequiredViewAsType(source, R.id.bid_othoer, "field 'bidOthoer'", RRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", RTextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwxy, "field 'fwxy' and method 'onViewClicked'");
    target.fwxy = Utils.castView(view, R.id.fwxy, "field 'fwxy'", TextView.class);
    fwxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysbh, "field 'ysbh' and method 'onViewClicked'");
    target.ysbh = Utils.castView(view, R.id.ysbh, "field 'ysbh'", TextView.class);
    ysbhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No handler here; BidDialog only toggles this row's visibility.
    target.dialogBidLl = Utils.findRequiredViewAsType(source, R.id.dialog_bid_ll, "field 'dialogBidLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bid_sm, "field 'dialogBidSm' and method 'onViewClicked'");
    target.dialogBidSm = Utils.castView(view, R.id.dialog_bid_sm, "field 'dialogBidSm'", RTextView.class);
    dialogBidSmView = view;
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
    // Copying target to a local and nulling the field first makes a second call throw before it
    // touches anything.
    BidDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.bidDqtv = null;
    target.bidJptv = null;
    target.bidBttv = null;
    target.bidDstv = null;
    target.bidLxjtv = null;
    target.bidLxjnum = null;
    target.bidNum1 = null;
    target.tv1 = null;
    target.bidRljp1 = null;
    target.bidNum2 = null;
    target.bidRljp2 = null;
    target.bidNumOthoer = null;
    target.bidOthoer = null;
    target.btn = null;
    target.fwxy = null;
    target.ysbh = null;
    target.dialogBidLl = null;
    target.dialogBidSm = null;

    // Detaching each listener breaks the link from the view back to the dialog; these fields would
    // already be null on a second call, which the guard above prevents.
    bidRljp1View.setOnClickListener(null);
    bidRljp1View = null;
    bidRljp2View.setOnClickListener(null);
    bidRljp2View = null;
    bidNumOthoerView.setOnClickListener(null);
    bidNumOthoerView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    fwxyView.setOnClickListener(null);
    fwxyView = null;
    ysbhView.setOnClickListener(null);
    ysbhView = null;
    dialogBidSmView.setOnClickListener(null);
    dialogBidSmView = null;
  }
}
