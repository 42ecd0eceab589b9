/*
 * Looks up the views of a product details screen by resource id and stores each in a field of
 * ProductDetailsActivity; some of those views also get a click listener that forwards to the
 * activity's single onViewClicked(View) handler. The binding object holds the activity and every
 * clickable view in its own fields, so that unbind() can later null the activity's view fields and
 * detach each listener. Creation must happen on the UI thread after the activity's layout is in
 * place, since every lookup is required. unbind() may run only once, and the activity must not
 * touch its bound views after that.
 */
package com.leo.auction.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leo.auction.R;
import com.leo.auction.view.countDownTime.CountdownView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding holds this object and calls
 * unbind() when the activity's views go away, typically in onDestroy.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
     */
    private ProductDetailsActivity target;

    /**
     * Each of these seventeen fields keeps one view that received a click listener, so unbind()
     * can remove that listener even after the activity's own reference to the view has been
     * nulled.
     */
    private View detailHeadView;
    private View detailNameView;
    private View detailFocusView;
    private View detailLetterView;
    private View detailMarkView;
    private View detailOnlineView;
    private View detailTsView;
    private View detailCollectLlView;
    private View detailShareView;
    private View detailBidView;
    private View detailUpView;
    private View detailMoreView;
    private View zujiView;
    private View moerAuctionView;
    private View deStoreHeadView;
    private View deStoreNameView;
    private View deStoreStatusView;

    /**
     * Convenience entry point for an activity: the search root is the window's decor view, so the
     * content view must already be set or the required lookups fail.
     */
    @UiThread
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        // Delegates to the two-argument constructor so both entry points share one binding path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view; every lookup below searches only inside source.
     */
    @UiThread
    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        // Saved before any lookup; if a lookup throws, the constructor does not finish and
        // unbind() can never be called on a half-built binding.
        this.target = target;

        // Reused as scratch for each clickable view: it is looked up once, cast into the activity
        // field, saved in a binding field and given its listener.
        View view;
        // findRequiredView throws IllegalStateException, with this description text in the
        // message, when detail_head is absent from the layout, so a missing view fails at bind
        // time instead of at first use.
        view = Utils.findRequiredView(source, R.id.detail_head, "field 'detailHead' and method 'onViewClicked'");
        // castView throws if the view found is not an RImageView, so changing the widget type in
        // the layout requires changing the field type in the activity.
        target.detailHead = Utils.castView(view, R.id.detail_head, "field 'detailHead'", RImageView.class);
        // Kept here and not read back from target.detailHead, because unbind() nulls the activity
        // field before it clears listeners.
        detailHeadView = view;
        // ButterKnife's debouncing listener disables all such listeners after one click until the
        // main looper next runs its re-enable post, so two quick taps on this or any other bound
        // view yield one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this class forwards to the same method, which therefore
                // has to tell the sources apart, for example by p0.getId().
                target.onViewClicked(p0);
            }
        });
        // Display-only view: bound without a listener, so it needs no entry in the binding's own
        // fields.
        target.detailLevel = Utils.findRequiredViewAsType(source, R.id.detail_level, "field 'detailLevel'", RImageView.class);
        view = Utils.findRequiredView(source, R.id.detail_name, "field 'detailName' and method 'onViewClicked'");
        target.detailName = Utils.castView(view, R.id.detail_name, "field 'detailName'", TextView.class);
        detailNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_focus, "field 'detailFocus' and method 'onViewClicked'");
        target.detailFocus = Utils.castView(view, R.id.detail_focus, "field 'detailFocus'", RTextView.class);
        detailFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_letter, "field 'detailLetter' and method 'onViewClicked'");
        target.detailLetter = Utils.castView(view, R.id.detail_letter, "field 'detailLetter'", RTextView.class);
        detailLetterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_mark, "field 'detailMark' and method 'onViewClicked'");
        target.detailMark = Utils.castView(view, R.id.detail_mark, "field 'detailMark'", TextView.class);
        detailMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to detailFu, a group of required display-only lookups; any missing id or wrong
        // widget type throws and stops binding of every view after it.
        target.detailFan = Utils.findRequiredViewAsType(source, R.id.detail_fan, "field 'detailFan'", TextView.class);
        target.detailAttributes = Utils.findRequiredViewAsType(source, R.id.detail_attributes, "field 'detailAttributes'", RecyclerView.class);
        target.epContent = Utils.findRequiredViewAsType(source, R.id.ep_content, "field 'epContent'", TextView.class);
        target.detail_tv_util = Utils.findRequiredViewAsType(source, R.id.detail_tv_util, "field 'detail_tv_util'", TextView.class);
        // The field name does not follow the id here: detail_nine fills mRecyclerViewImg, so
        // searching by id alone will not find the field.
        target.mRecyclerViewImg = Utils.findRequiredViewAsType(source, R.id.detail_nine, "field 'mRecyclerViewImg'", RecyclerView.class);
        target.detailYou = Utils.findRequiredViewAsType(source, R.id.detail_you, "field 'detailYou'", RTextView.class);
        target.detailTui = Utils.findRequiredViewAsType(source, R.id.detail_tui, "field 'detailTui'", RTextView.class);
        target.detailFu = Utils.findRequiredViewAsType(source, R.id.detail_fu, "field 'detailFu'", RTextView.class);
        view = Utils.findRequiredView(source, R.id.detail_online, "field 'detailOnline' and method 'onViewClicked'");
        target.detailOnline = Utils.castView(view, R.id.detail_online, "field 'detailOnline'", RTextView.class);
        detailOnlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detailAttri = Utils.findRequiredViewAsType(source, R.id.detail_attri, "field 'detailAttri'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_ts, "field 'detailTs' and method 'onViewClicked'");
        target.detailTs = Utils.castView(view, R.id.detail_ts, "field 'detailTs'", TextView.class);
        detailTsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // detailCollect is the image inside the collect row, while the click is bound on the
        // enclosing detail_collect_ll layout, so taps anywhere in that row reach onViewClicked.
        target.detailCollect = Utils.findRequiredViewAsType(source, R.id.detail_collect, "field 'detailCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.detail_collect_ll, "field 'detailCollectLl' and method 'onViewClicked'");
        target.detailCollectLl = Utils.castView(view, R.id.detail_collect_ll, "field 'detailCollectLl'", LinearLayout.class);
        detailCollectLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_share, "field 'detailShare' and method 'onViewClicked'");
        target.detailShare = Utils.castView(view, R.id.detail_share, "field 'detailShare'", TextView.class);
        detailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detailYouTui = Utils.findRequiredViewAsType(source, R.id.detail_you_tui, "field 'detailYouTui'", TextView.class);
        target.detailIng = Utils.findRequiredViewAsType(source, R.id.detail_ing, "field 'detailIng'", TextView.class);
        target.deStoreBalance = Utils.findRequiredViewAsType(source, R.id.de_store_balance, "field 'deStoreBalance'", TextView.class);
        // Another mismatch between id and field: detail_up_range fills deStoreUpRang, and the next
        // line binds detail_up_price to deUpPrice.
        target.deStoreUpRang = Utils.findRequiredViewAsType(source, R.id.detail_up_range, "field 'deStoreUpRang'", TextView.class);
        target.deUpPrice = Utils.findRequiredViewAsType(source, R.id.detail_up_price, "field 'deUpPrice'", TextView.class);
        // Typed as the project's own CountdownView; if the layout declares another class at this
        // id, castView fails.
        target.mDetailEnd = Utils.findRequiredViewAsType(source, R.id.detail_end, "field 'mDetailEnd'", CountdownView.class);
        target.subsidyLin = Utils.findRequiredViewAsType(source, R.id.subsidy_lin, "field 'subsidyLin'", RLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.detail_bid, "field 'detailBid' and method 'onViewClicked'");
        target.detailBid = Utils.castView(view, R.id.detail_bid, "field 'detailBid'", RTextView.class);
        detailBidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detailStartPrice = Utils.findRequiredViewAsType(source, R.id.detail_start_price, "field 'detailStartPrice'", TextView.class);
        target.detailRange = Utils.findRequiredViewAsType(source, R.id.detail_range, "field 'detailRange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_up, "field 'detailUp' and method 'onViewClicked'");
        target.detailUp = Utils.castView(view, R.id.detail_up, "field 'detailUp'", TextView.class);
        detailUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Holds only the view reference; setting the layout manager and adapter of this and the
        // other RecyclerViews is left to the activity after binding.
        target.actionRecycler = Utils.findRequiredViewAsType(source, R.id.action_recycler, "field 'actionRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.detail_more, "field 'detailMore' and method 'onViewClicked'");
        target.detailMore = Utils.castView(view, R.id.detail_more, "field 'detailMore'", TextView.class);
        detailMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goodsRecycler'", RecyclerView.class);
        // Field bybt is filled from id detail_bybt, not from an id named bybt.
        target.bybt = Utils.findRequiredViewAsType(source, R.id.detail_bybt, "field 'bybt'", RTextView.class);
        view = Utils.findRequiredView(source, R.id.zuji, "field 'zuji' and method 'onViewClicked'");
        target.zuji = Utils.castView(view, R.id.zuji, "field 'zuji'", TextView.class);
        zujiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moer_auction, "field 'moerAuction' and method 'onViewClicked'");
        target.moerAuction = Utils.castView(view, R.id.moer_auction, "field 'moerAuction'", TextView.class);
        moerAuctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The store section's head, name and status views are also clickable and share the same
        // onViewClicked handler as the product views above.
        view = Utils.findRequiredView(source, R.id.de_store_head, "field 'deStoreHead' and method 'onViewClicked'");
        target.deStoreHead = Utils.castView(view, R.id.de_store_head, "field 'deStoreHead'", RImageView.class);
        deStoreHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Id store_iv lacks the de_ prefix that its field deStoreIv carries.
        target.deStoreIv = Utils.findRequiredViewAsType(source, R.id.store_iv, "field 'deStoreIv'", RImageView.class);
        view = Utils.findRequiredView(source, R.id.de_store_name, "field 'deStoreName' and method 'onViewClicked'");
        target.deStoreName = Utils.castView(view, R.id.de_store_name, "field 'deStoreName'", TextView.class);
        deStoreNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deStoreBail = Utils.findRequiredViewAsType(source, R.id.de_store_bail, "field 'deStoreBail'", TextView.class);
        target.deStoreRealname = Utils.findRequiredViewAsType(source, R.id.de_store_realname, "field 'deStoreRealname'", TextView.class);
        target.deStoreBaoyou = Utils.findRequiredViewAsType(source, R.id.de_store_baoyou, "field 'deStoreBaoyou'", TextView.class);
        view = Utils.findRequiredView(source, R.id.de_store_status, "field 'deStoreStatus' and method 'onViewClicked'");
        target.deStoreStatus = Utils.castView(view, R.id.de_store_status, "field 'deStoreStatus'", RTextView.class);
        deStoreStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deStoreScore = Utils.findRequiredViewAsType(source, R.id.de_store_score, "field 'deStoreScore'", TextView.class);
        target.deStoreFans = Utils.findRequiredViewAsType(source, R.id.de_store_fans, "field 'deStoreFans'", TextView.class);
        // The id is spelled de_store_signtrue while the field is deStoreSign; a rename in the
        // layout must keep this lookup in step.
        target.deStoreSign = Utils.findRequiredViewAsType(source, R.id.de_store_signtrue, "field 'deStoreSign'", TextView.class);
        target.deStoreBrand = Utils.findRequiredViewAsType(source, R.id.de_store_brand, "field 'deStoreBrand'", TextView.class);
        target.deStoreJia = Utils.findRequiredViewAsType(source, R.id.de_store_jia, "field 'deStoreJia'", TextView.class);
        // The last lookup; the activity may use its bound fields only after the constructor
        // returns, because any earlier failure leaves the later ones unset.
        target.de_store_head_recommed = Utils.findRequiredViewAsType(source, R.id.de_store_head_recommed, "field 'de_store_head_recommed'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared at once while the rest of the method still
        // reaches the activity.
        ProductDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind() always throws instead of returning quietly, so the caller must
            // keep unbinding to exactly once per binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first is what makes the check above fail on any later call.
        this.target = null;

        // Nulls all fifty view fields the constructor set, clickable and display-only alike, so
        // the activity no longer keeps the view tree alive through them.
        target.detailHead = null;
        target.detailLevel = null;
        target.detailName = null;
        target.detailFocus = null;
        target.detailLetter = null;
        target.detailMark = null;
        target.detailFan = null;
        target.detailAttributes = null;
        target.epContent = null;
        target.detail_tv_util = null;
        target.mRecyclerViewImg = null;
        target.detailYou = null;
        target.detailTui = null;
        target.detailFu = null;
        target.detailOnline = null;
        target.detailAttri = null;
        target.detailTs = null;
        target.detailCollect = null;
        target.detailCollectLl = null;
        target.detailShare = null;
        target.detailYouTui = null;
        target.detailIng = null;
        target.deStoreBalance = null;
        target.deStoreUpRang = null;
        target.deUpPrice = null;
        target.mDetailEnd = null;
        target.subsidyLin = null;
        target.detailBid = null;
        target.detailStartPrice = null;
        target.detailRange = null;
        target.detailUp = null;
        target.actionRecycler = null;
        target.detailMore = null;
        target.goodsRecycler = null;
        target.bybt = null;
        target.zuji = null;
        target.moerAuction = null;
        target.deStoreHead = null;
        target.deStoreIv = null;
        target.deStoreName = null;
        target.deStoreBail = null;
        target.deStoreRealname = null;
        target.deStoreBaoyou = null;
        target.deStoreStatus = null;
        target.deStoreScore = null;
        target.deStoreFans = null;
        target.deStoreSign = null;
        target.deStoreBrand = null;
        target.deStoreJia = null;
        target.de_store_head_recommed = null;

        // Each listener is an anonymous class holding the final target from the constructor, so it
        // is detached here; otherwise a view that outlives this binding would still reach the
        // activity.
        detailHeadView.setOnClickListener(null);
        detailHeadView = null;
        detailNameView.setOnClickListener(null);
        detailNameView = null;
        detailFocusView.setOnClickListener(null);
        detailFocusView = null;
        detailLetterView.setOnClickListener(null);
        detailLetterView = null;
        detailMarkView.setOnClickListener(null);
        detailMarkView = null;
        detailOnlineView.setOnClickListener(null);
        detailOnlineView = null;
        detailTsView.setOnClickListener(null);
        detailTsView = null;
        detailCollectLlView.setOnClickListener(null);
        detailCollectLlView = null;
        detailShareView.setOnClickListener(null);
        detailShareView = null;
        detailBidView.setOnClickListener(null);
        detailBidView = null;
        detailUpView.setOnClickListener(null);
        detailUpView = null;
        detailMoreView.setOnClickListener(null);
        detailMoreView = null;
        zujiView.setOnClickListener(null);
        zujiView = null;
        moerAuctionView.setOnClickListener(null);
        moerAuctionView = null;
        deStoreHeadView.setOnClickListener(null);
        deStoreHeadView = null;
        deStoreNameView.setOnClickListener(null);
        deStoreNameView = null;
        deStoreStatusView.setOnClickListener(null);
        // After this line both the binding and the activity hold no bound view, and creating a new
        // binding is the only way to bind them again.
        deStoreStatusView = null;
    }
}
