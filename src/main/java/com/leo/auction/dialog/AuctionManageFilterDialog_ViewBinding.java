/*
 * Finds each bound view in the dialog by id, casts it to the expected widget type and stores it in
 * the matching field of the dialog; unbind later clears those same five fields. One instance
 * serves a single bind and unbind cycle.
 */
package com.leo.auction.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.auction.R;

public class AuctionManageFilterDialog_ViewBinding implements Unbinder {
    private AuctionManageFilterDialog target;

    @UiThread
    public AuctionManageFilterDialog_ViewBinding(AuctionManageFilterDialog target) {
        // The dialog itself is the root view searched for the ids.
        this(target, target);
    }

    @UiThread
    public AuctionManageFilterDialog_ViewBinding(AuctionManageFilterDialog target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing or the view has
        // another type, so the layout must hold all five views.
        target.mEtMinPrice = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'mEtMinPrice'", EditText.class);
        target.mEtMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'mEtMaxPrice'", EditText.class);
        target.maxRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_max, "field 'maxRv'", RecyclerView.class);
        target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll,"field 'dialogLl'",LinearLayout.class);
        target.auctionStatus= Utils.findRequiredViewAsType(source, R.id.auctiondialogstatus, "field 'auctionStatus'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionManageFilterDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding keeps nothing of
        // the dialog afterwards.
        this.target = null;

        target.mEtMinPrice = null;
        target.mEtMaxPrice = null;
        target.maxRv = null;
        target.dialogLl=null;
        target.auctionStatus=null;
    }
}
