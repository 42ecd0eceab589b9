/*
 * Shows one user's order counters, asset total and shortcut rows for either the buying side or the
 * selling side, chosen by the int passed to newInstance. onCreateView inflates the layout and
 * initView does the rest of the setup. It binds the views and registers with the activity-scoped
 * EventBus. It fills the counters from the user bean stored in SPUtils and subscribes to the RxBus
 * "onRefresh" topic, which re-runs setData on every post. onClick routes each tapped row to an
 * activity or web page, passing the side so order screens open on the matching list, and
 * onDestroyView undoes both registrations made in initView.
 */
package com.leo.auction.fragment.five;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.leo.auction.R;
import com.leo.auction.activity.mine.auctionmanage.AuctionManageActivity;
import com.leo.auction.activity.mine.order.OrderAfterSaleActivity;
import com.leo.auction.activity.mine.order.OrderAllActivity;
import com.leo.auction.activity.mine.promote.PromoteActivity;
import com.leo.auction.activity.mine.publish.PublishActivity;
import com.leo.auction.activity.mine.setting.SettingActivity;
import com.leo.auction.activity.mine.sevi.ServiceActivity;
import com.leo.auction.activity.mine.surperstore.SuperStoreActivity;
import com.leo.auction.activity.mine.zcmx.AssetDetailActvity;
import com.leo.auction.app.BaseMainFragment;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.event.TabSelectedEvent;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.leo.auction.web.AgentWebActivity;

import java.text.DecimalFormat;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

/**
 * 包含买入订单和卖出订单
 * 我的买入订单和我的卖出订单的主页面
 */
public class BuySellFragment extends BaseMainFragment implements View.OnClickListener {
    /**
     * Also serves as the Bundle key for the side argument written in newInstance and read back in
     * initView.
     */
    private static final String TAG = "buyfragmt";
    private boolean mInAtTop = true;
    private TextView buy_dfh_tv;
    private TextView buy_dsh_tv;
    private TextView buy_dfk_tv;
    private TextView buy_sh_tv;
    private TextView buy_totalmoney_tv;
    private TextView buy_bymoney_tv;
    private TextView buy_ppnum_tv;
    /**
     * Reloaded from SPUtils on every setData call; it stays null while no user is stored, which
     * onClick checks before the rows that read it.
     */
    private UserBean userBean;
    private LinearLayout buy_free_ll;
    private LinearLayout buy_sell_ll;


    private int isSell;//1为买入订单，2为卖出订单
    /**
     * Kept so onDestroyView can unregister this exact Observable from the "onRefresh" topic.
     */
    private Observable<Integer> sub;

    /**
     * Factory: 1 selects the buyer view and 2 the seller view, and FiveTabFragment creates one of
     * each; in setData any value other than 1 reads seller counts.
     */
    public static BuySellFragment newInstance(int isSell) {
        Bundle args = new Bundle();
        args.putInt(TAG, isSell);
        BuySellFragment fragment = new BuySellFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化View
        View view = inflater.inflate(R.layout.fragment_buy, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        // Registering during view creation pairs with the unregister in onDestroyView, so each
        // view lifetime adds and removes one subscriber.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // The arguments are only set by newInstance; a fragment created any other way has no
        // arguments and this line throws.
        isSell = getArguments().getInt(TAG);
        buy_dfk_tv =  view.findViewById(R.id.buy_dfk_tv);
        buy_dfh_tv = view.findViewById(R.id.buy_dfh_tv);
        buy_dsh_tv = view.findViewById(R.id.buy_dsh_tv);
        buy_sh_tv = view.findViewById(R.id.buy_sh_tv);
        buy_totalmoney_tv = view.findViewById(R.id.buy_totalmoney_tv);
        buy_bymoney_tv = view.findViewById(R.id.buy_bymoney_tv);
        buy_ppnum_tv = view.findViewById(R.id.buy_ppnum_tv);
        buy_free_ll = view.findViewById(R.id.buy_free_ll);
        buy_sell_ll = view.findViewById(R.id.buy_sell_ll);


        // Every clickable row shares the single onClick below, which switches on the view id.
        view.findViewById(R.id.five_dfk_rl).setOnClickListener(this);
        view.findViewById(R.id.five_dfh_rl).setOnClickListener(this);
        view.findViewById(R.id.five_dsh_rl).setOnClickListener(this);
        view.findViewById(R.id.five_sh_rl).setOnClickListener(this);
        view.findViewById(R.id.five_allorder_rl).setOnClickListener(this);
        view.findViewById(R.id.five_money_ll).setOnClickListener(this);
        view.findViewById(R.id.five_bymoney_ll).setOnClickListener(this);
        view.findViewById(R.id.buy_free_ll).setOnClickListener(this);
        view.findViewById(R.id.five_pp_ll).setOnClickListener(this);
        view.findViewById(R.id.five_fbpp_ll).setOnClickListener(this);
        view.findViewById(R.id.five_super_ll).setOnClickListener(this);
        view.findViewById(R.id.five_tgzx_ll).setOnClickListener(this);
        view.findViewById(R.id.five_cjxt).setOnClickListener(this);
        view.findViewById(R.id.five_kf_ll).setOnClickListener(this);
        view.findViewById(R.id.five_set_ll).setOnClickListener(this);


        // Fills the views once from the stored user; later redraws arrive through the RxBus
        // subscription.
        setData(isSell);
        // This subscription is released in onDestroyView, so each created view holds one.
        sub = RxBus.get().register("onRefresh", Integer.class);
        sub.subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                LogUtils.e("--buySellfragment--------------------" + integer);
                // The posted integer is only logged; any post re-reads the stored user and
                // redraws, keeping the side chosen at creation.
                setData(isSell);
            }
        });


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }


    /**
     * type follows isSell: 1 reads buyer counts, anything else seller counts. When no user is
     * stored it returns with the views untouched, so values from an earlier call remain on screen.
     */
    private void setData(int type) {
        userBean = SPUtils.get().getUserBean(_mActivity);
        if (userBean == null) return;

        // Suppliers see the selling block and not the free entry; everyone else sees the reverse,
        // so exactly one of the two is visible.
        buy_free_ll.setVisibility(userBean.isSupplier() ? View.GONE : View.VISIBLE);
        buy_sell_ll.setVisibility(userBean.isSupplier() ? View.VISIBLE : View.GONE);
        buy_ppnum_tv.setText(userBean.getInstanceNum() + "件");
        LogUtils.e(userBean.getSellerOrderCount().getReceiveNum() + "--------" + userBean.getSellerOrderCount().getServiceNum());
        LogUtils.e(userBean.getSellerOrderCount().getSendNum() + "-------" + userBean.getSellerOrderCount().getNoPayNum());
        /*******买入或卖出订单数量*********************/
        setOrderNum(buy_dfk_tv, type == 1 ? userBean.getBuyerOrderCount().getNoPayNum() : userBean.getSellerOrderCount().getNoPayNum());
        setOrderNum(buy_dfh_tv, type == 1 ? userBean.getBuyerOrderCount().getSendNum() : userBean.getSellerOrderCount().getSendNum());
        setOrderNum(buy_dsh_tv, type == 1 ? userBean.getBuyerOrderCount().getReceiveNum() : userBean.getSellerOrderCount().getReceiveNum());
        setOrderNum(buy_sh_tv, type == 1 ? userBean.getBuyerOrderCount().getServiceNum() : userBean.getSellerOrderCount().getServiceNum());

        buy_bymoney_tv.setText(userBean.getSubsidyMoney() + "元");
        // Total assets are balance plus warrant plus auction-coin balance; for example 3 + 1.25 +
        // 0 gives 4.25, shown as "4.25元".
        Double money = Double.valueOf(userBean.getBalance()) + Double.valueOf(userBean.getWarrant()) + Double.valueOf(userBean.getAuctionCoinBalance());
        DecimalFormat df = new DecimalFormat("0.00");
        // A total of 0 prints as "0.00元" and a total of 0.5 as "0.50". A total of 12.5 prints as "12.50元".
        if (money == 0)
            buy_totalmoney_tv.setText("0.00元");
        else
            buy_totalmoney_tv.setText(df.format(money) + "元");
    }

    /**
     * Writes the count but hides the badge when it is 0, so only non-zero counters are visible.
     */
    private void setOrderNum(TextView tv, int num) {
        tv.setText(String.valueOf(num));

        tv.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Delivered through the activity-scoped EventBus registered in initView; only position 0 is
     * acted on.
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        switch (event.position) {
            case 0:
                if (!mInAtTop) {
                    scrollToTop();
                }
                break;
        }
    }

    private void scrollToTop() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        // Passing the saved Observable drops only this view's subscription from the topic.
        RxBus.get().unregister("onRefresh", sub);
    }

    @Override
    public void onClick(View v) {
        // Only the three rows that dereference userBean need a stored user; taps on them do
        // nothing without one, while the other rows still navigate.
        if (userBean == null && (v.getId() == R.id.five_super_ll || v.getId() == R.id.buy_free_ll || v.getId() == R.id.five_fbpp_ll)) return;
        switch (v.getId()) {
            /**
             * 卖出订单时需要开通超级仓库
             */
            case R.id.five_super_ll:
                // A blank username counts as not verified, so the real-name dialog is shown
                // instead of opening anything.
                if (EmptyUtils.isEmpty(userBean.getUsername())) {
                    ToastDialogUtils.get().showRealNameDialog(_mActivity);
                    return;
                }
                // Without an enabled store the store-opening web page is shown; with one, the
                // store screen opens directly.
                if (!userBean.isStoreEnable()) {
                    AgentWebActivity.startWebActivity(_mActivity, Constants.WebApi.OPEN_STORE, "开通超级仓库", "");
                } else
                    SuperStoreActivity.startActivity(_mActivity);
                break;
            case R.id.buy_free_ll:
                // Non-suppliers get the real-name dialog; suppliers open the store only when it is
                // enabled, otherwise the tap is ignored.
                if (!userBean.isSupplier())
                    ToastDialogUtils.get().showRealNameDialog(_mActivity);
                else {
                    if (!userBean.isStoreEnable()) return;
                    SuperStoreActivity.startActivity(_mActivity);
                }

                break;
            case R.id.five_allorder_rl:
                // Opens the order list on tab 0 for this side; the rows whose badges show the
                // unpaid, to-send and to-receive counts pass 1, 2 and 3.
                OrderAllActivity.start(_mActivity, isSell, 0);
                break;
            case R.id.five_dfh_rl:
                OrderAllActivity.start(_mActivity, isSell, 2);
                break;
            case R.id.five_dsh_rl:

                OrderAllActivity.start(_mActivity, isSell, 3);
                break;
            case R.id.five_sh_rl:
                // After-sale orders open a separate screen instead of OrderAllActivity, still
                // passing the side.
                OrderAfterSaleActivity.start(_mActivity, 192, isSell);
                break;
            case R.id.five_bymoney_ll:
                ApiHttp.JumpByBt();
                break;
            case R.id.five_pp_ll:
                AuctionManageActivity.start(_mActivity);
                break;
            case R.id.five_dfk_rl:
                OrderAllActivity.start(_mActivity, isSell, 1);
                break;
            case R.id.five_fbpp_ll:
                // Same real-name check as the store row, applied before the publish screen opens.
                if (EmptyUtils.isEmpty(userBean.getUsername())) {
                    ToastDialogUtils.get().showRealNameDialog(_mActivity);
                    return;
                }
                PublishActivity.startActivity(_mActivity);
                break;
            case R.id.five_money_ll:
                AssetDetailActvity.startActivity(_mActivity);
                break;
            case R.id.five_cjxt:
                AgentWebActivity.startWebActivity(_mActivity, Constants.WebApi.SCHOOL, "超级学堂", "");
                break;
            case R.id.five_kf_ll:
                ServiceActivity.start(_mActivity);
                break;
            case R.id.five_tgzx_ll:
                PromoteActivity.start(_mActivity);
                break;
            case R.id.five_set_ll:
                SettingActivity.start(_mActivity);
                break;
        }
    }
}
