/*
 * Binds and releases AuctionManageActivity's view fields with ButterKnife: the constructor looks
 * up the tab strip and the pager by id and assigns them, and unbind clears them again. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.leo.auction.activity.mine.auctionmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.leo.auction.R;

public class AuctionManageActivity_ViewBinding implements Unbinder {
    private AuctionManageActivity target;

    @UiThread
    public AuctionManageActivity_ViewBinding(AuctionManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuctionManageActivity_ViewBinding(AuctionManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.slidingtab = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'slidingtab'", SlidingTabLayout.class);
        target.auctionVp = Utils.findRequiredViewAsType(source, R.id.auction_vp, "field 'auctionVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionManageActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingtab = null;
        target.auctionVp = null;
    }
}
