/*
 * Lists the protection services a shop can switch on and runs a two-step server request to enable
 * one. initViews, initListeners and initData set the title and user, build an adapter over mlist,
 * and load the rows from the server. A row's go button calls isEnsurePost with false to check
 * eligibility. If the shop qualifies, a confirm dialog sets isKt and repeats the call with true.
 * The replies either place a deposit order, open the deposit screen, or reload the list through
 * initData.
 */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.code.EnsureServerModel;
import com.leo.auction.bean.mine.code.SafeModel;
import com.leo.auction.activity.mine.zcmx.balance.WithdrawDepositeMoneyActivity;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.PayHttpUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.lzy.okgo.model.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SafeguardActivity extends BaseActivity {

    @BindView(R.id.promote_bg)
    FrameLayout promoteBg;
    @BindView(R.id.brand_hot_tv)
    TextView brandHotTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.safe_tv)
    TextView safeTv;
    /**
     * Built once in initListeners; initData's success callback calls notifyDataSetChanged on it,
     * so the adapter must exist before any load finishes.
     */
    private CommonAdapter<SafeModel.DataBean> mAdapter;
    /**
     * Backing list handed to the adapter. initData clears and refills this same list object rather
     * than assigning a new one.
     */
    private List<SafeModel.DataBean> mlist = new ArrayList<>();
    UserBean userBean;
    /**
     * Set to true only by the confirm dialog, just before it calls isEnsurePost(true). It sends
     * the confirmed reply to reload the list instead of opening the deposit screen, and is reset
     * once used.
     */
    boolean isKt;

    /**
     * Opens this screen with no extras; every row comes from the server in initData.
     */
    public static void start(Context mContext){
        Intent intent = new Intent(mContext,SafeguardActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_safeguard;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.promote_customer));
        // Cached here because its getWarrant value is passed to the deposit screen after a row is
        // tapped.
        userBean = SPUtils.get().getUserBean(mActivity);
    }
    @Override
    protected void initListeners() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .size(1)
                .color(getResources().getColor(R.color.divier_color))
                .build());
        mAdapter = new CommonAdapter<SafeModel.DataBean>(mActivity,R.layout.item_safeguard,mlist) {
            @Override
            protected void convert(ViewHolder holder, SafeModel.DataBean dataBean, int position) {
                holder.setText(R.id.item_safe_title,dataBean.getTitle());
                holder.setText(R.id.item_safe_subtitile,dataBean.getSubTitle());
                // enable 1 shows the opened label and 0 shows the go button. Any other value hides
                // both, so that row offers no action.
                holder.setVisible(R.id.item_safe_ykt_tv,dataBean.getEnable() == 1?true:false);
                holder.setVisible(R.id.item_safe_go,dataBean.getEnable() == 0?true:false);
                // The question icon opens the protocol page for this row's strategy scene.
                holder.setOnClickListener(R.id.item_safe_question,v->{
                    ApiHttp.showProtocol(dataBean.getStrategyScene(),mActivity);
                });
                holder.setOnClickListener(R.id.item_safe_go,v->{
                    isEnsurePost(false,dataBean);
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The wait dialog is hidden in both callbacks. On success it is hidden even when the
        // result fails or the data is null, and the current rows then stay as they were.
        showWaitDialog();
        ApiHttp.getSafe(new JsonCallback<SafeModel>() {
            @Override
            public void onError(Response<SafeModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<SafeModel> response) {
                hideWaitDialog();
                SafeModel bean = response.body();
                if(bean!=null &&bean.getResult().isSuccess()&& bean.getData()!=null){
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // duplicates.
                    if(mlist.size() !=0){
                        mlist.clear();
                    }
                    mlist.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*
       确认开通服务
       * */
    final void isEnsurePost(boolean isEnsure, SafeModel.DataBean dataBean){
        // isEnsure false asks only whether the shop qualifies. true confirms the opening and leads
        // to one of three outcomes.
        ApiHttp.ensureServer(isEnsure,dataBean.getServiceCode(),new JsonCallback<EnsureServerModel>() {
            @Override
            public void onSuccess(Response<EnsureServerModel> response) {
                EnsureServerModel bean = response.body();
                if(bean!=null &&bean.getResult().isSuccess()&& bean.getData()!=null){
                    EnsureServerModel.DataBean ensureBean =bean.getData();
                    if(isEnsure){//已经确认过了
                        // Code "801" means the service needs a deposit order, for the amount
                        // returned in this reply rather than the row's money.
                        if(ensureBean.getBssCode().equals("801")){
                            getDepositeTradeNo(ensureBean.getMoney());
                        }else{
                            // When the call came from the confirm dialog, the flag is cleared
                            // first so a later confirmed reply is not treated as a dialog
                            // confirmation, and the list reloads to show the new state.
                            if(isKt){//开通显示的界面
                                isKt =false;
                                initData();
                            }else{//去缴纳的界面
                                WithdrawDepositeMoneyActivity.startActivity(mActivity,userBean.getWarrant(),2);
                            }
                        }
                    }else{//确认界面
                        // When the shop qualifies, a confirm dialog leads to the second,
                        // confirming call. Otherwise a dialog quotes the row's deposit amount and
                        // offers the deposit screen.
                        if(ensureBean.isSatisfy()){

                            ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                            toastDialogUtils.getToastDialog(mActivity,
                                    "开通"+dataBean.getTitle()+"服务",
                                    "确认", R.color.main_red);
                            toastDialogUtils.setToastDialogUtils(()->{
                                        isKt=true;
                                        isEnsurePost(true,dataBean);
                                    });
                        }else{
                            //跳转到缴纳保证金的界面
                            ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
                            toastDialogUtils.getToastDialog(mActivity,
                                    "开通"+dataBean.getTitle()+"需要交纳"+dataBean.getMoney()+"元店铺保证金,点击【去缴纳】,去缴纳保证金。",
                                    "去缴纳", R.color.main_red);
                            toastDialogUtils.setToastDialogUtils(()->{
                                        WithdrawDepositeMoneyActivity.startActivity(mActivity,userBean.getWarrant(),2);
                                    });
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request and the result code equal ON_RESULT, so other results
        // leave the list unchanged.
        if(resultCode == Constants.Var.ON_RESULT&& requestCode ==Constants.Var.ON_RESULT){
            initData();
        }
    }
    /*
   保证金的下单
   * */
    final void getDepositeTradeNo(String money) {
        // Passes initData as the callback, so the list reloads whenever PayHttpUtils invokes it
        // for this deposit order.
        PayHttpUtils.get().getDepositeTradeNo(money,mActivity,()->{
            initData();
        });
    }



}
