/*
 * Shows the user's receiving or return addresses, loaded page by page from the server, either to
 * manage them or to pick one and hand it back to the caller. Each time the screen resumes,
 * getAddressData reloads page 1 into mList. Its callback then redraws the adapter, toggles the
 * empty view and marks the address whose id came in the intent. In select mode, tapping a row
 * records isCheckPosition. The confirm button returns that list entry to the caller, with result
 * code 2 or 10 depending on where.
 */
package com.leo.auction.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.address.AddressModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.mtoor)
    TitleBar mtoor;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_fl)
    FrameLayout emptyFl;
    @BindView(R.id.address_toast)
    LinearLayout addressToast;
    private CommonAdapter<AddressModel.DataBean> mAdapter;

    /**
     * One-based page index sent to the server. Load-more raises it, and a failed or empty later
     * page lowers it again.
     */
    private int pageNum = 1;

    List<AddressModel.DataBean> mList = new ArrayList<>();
    /**
     * Intent extra keys. RESULT_DATA carries the int address type and PAY the boolean select-mode
     * flag. RESULT_DATA and TAG share the same key string.
     */
    public static final String PAY = "order";
    public static final String RESULT_DATA = "taype";
    public static final String TAG = "taype";
    public static final String ORDERID = "orderID";
    public static final String WHERE = "where";
    /**
     * -1 when the extra is missing, which shows a toast and closes the screen. 0 gives the
     * receiving title and any other value the return title. It is also sent to the server as a
     * string.
     */
    int type;
    /**
     * 1 means an unfinished order: the hint bar is shown and order_code is passed back. 0 or 1
     * relabels the confirm button.
     */
    private int where;
    boolean isSelecterOrder;
    /**
     * Address id to pre-select after every load; null skips pre-selection.
     */
    private String id;
    /**
     * Index into mList that the confirm button returns. It starts at 0, so the first address is
     * returned when nothing was tapped or matched.
     */
    int isCheckPosition;
    @BindView(R.id.stb_add)
    RTextView stbAdd;
    @BindView(R.id.stb_sure)
    RTextView stbSure;
    /**
     * Request code used when adding an address from select mode.
     */
    public static final int RESULT_NUM = 30;
    private UserBean userBean;
    private String orderCode = "";

    /**
     * Puts only the type and select flag in the intent, so where stays -1 and id stays null for
     * screens opened this way.
     */
    public static void start(Context context, int type, boolean isOrder) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra(RESULT_DATA, type);
        intent.putExtra(PAY, isOrder);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        //初始化用户信息
        userBean = SPUtils.get().getUserBean(mActivity);
        type = getIntent().getIntExtra(RESULT_DATA, -1);
        where = getIntent().getIntExtra(WHERE, -1);
        isSelecterOrder = getIntent().getBooleanExtra(PAY, false);
        id = getIntent().getStringExtra(ORDERID);

        stbSure.setVisibility(isSelecterOrder ? View.VISIBLE : View.GONE);

        if (type < 0) {
            showToast(getString(R.string.toast_data));
            finish();
        }

        if (type == 0) {
            initTitle(getString(R.string.set_address_receve));
        } else {
            initTitle(getString(R.string.set_address_return));
        }

        //订单未完善
        if (where == 1) {
            addressToast.setVisibility(View.VISIBLE);
            orderCode = getIntent().getStringExtra("order_code");

        }
        //地址页面按钮改成确认选择
        if (where == 0 || where == 1)
            stbSure.setText("确认选择");

        mAdapter = new CommonAdapter<AddressModel.DataBean>(mActivity, R.layout.item_address, mList) {

            @Override
            protected void convert(ViewHolder holder, AddressModel.DataBean dataBean,
                                   final int position) {
                SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipedemulayout);
                //用户信息
                holder.setText(R.id.tv_person_info, dataBean.getLinkman() + "  " + dataBean.getPhone());
                // A missing third-level name or code leaves the address as two region names plus
                // the detail line.
                if (dataBean.getAddr3Name() == null || dataBean.getAddr3() == null) {

                    holder.setText(R.id.tv_address, dataBean.getAddr1Name() + dataBean.getAddr2Name() +
                            dataBean.getAddress());

                } else {
                    holder.setText(R.id.tv_address, dataBean.getAddr1Name() + dataBean.getAddr2Name() +
                            dataBean.getAddr3Name() + dataBean.getAddress());

                }
                // The default badge shows only for entries whose status equals "00B".
                holder.setVisible(R.id.stv_default, dataBean.getStatus().equals("00B"));

                //点击进入详情
                holder.setOnClickListener(R.id.rl_item, v -> {
                    // In select mode a tap marks this row alone, clears every other row's flag and
                    // remembers the position for confirm. Otherwise the tap opens the editor.
                    if (isSelecterOrder) {
                        isCheckPosition = position;
                        dataBean.setSelecter(true);
                        for (int index = 0; index < mList.size(); index++) {
                            if (index != position)
                                mList.get(index).setSelecter(false);
                        }
                        this.notifyDataSetChanged();
                    } else {
                        AddressChangeActivity.start(mActivity, dataBean, type);
                    }
                });

                //点击编辑
                holder.setOnClickListener(R.id.iv_edit, v ->
                        AddressChangeActivity.start(mActivity, dataBean, type));

                //删除
                holder.setOnClickListener(R.id.btn_delete, v -> delete(dataBean.getId()));

                LogUtil.e("isselecter ===" + dataBean.isSelecter());

                // The check box is shown only in select mode and is disabled there, so selection
                // happens through the row tap. Swiping to reveal delete is also turned off in that
                // mode.
                holder.setVisible(R.id.item_adr_check, isSelecterOrder);
                holder.setEnabled(R.id.item_adr_check, !isSelecterOrder);
                holder.setChecked(R.id.item_adr_check, dataBean.isSelecter());

                swipeMenuLayout.setSwipeEnable(!isSelecterOrder);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager((mActivity)));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        //刷新控件控制
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Schedules the header to close after 3000 ms; page 1 success closes it sooner.
            refreshLayout.finishRefresh(3000);
            pageNum = 1;
            getAddressData();
        });
        // Pull-to-refresh is disabled, so page 1 is fetched only from onResume, a successful
        // delete or the listener itself.
        mRefreshLayout.setEnableRefresh(false);
        // Closes the footer after 3000 ms and asks for the next page. For example, pageNum 1
        // becomes 2.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(3000);
            pageNum++;
            getAddressData();
        });
    }

    @Override
    protected void initData() {
    }


    /**
     * The second request argument is an empty string, and the type goes as text, e.g. "0".
     */
    private void getAddressData() {
        ApiHttp.httpAddressList(pageNum, "", (type + ""), new JsonCallback<AddressModel>() {

            @Override
            public void onSuccess(Response<AddressModel> response) {
                AddressModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess() && model.getData() != null) {
                        if (model.getData().size() != 0) {
                            // Page 1 replaces the list instead of appending to it.
                            if (pageNum == 1) {
                                mRefreshLayout.finishRefresh();
                                if (!mList.isEmpty())
                                    mList.clear();
                            }
                            mList.addAll(model.getData());

                            // For return addresses, when the cached user has no return address
                            // yet, the first entry of this page is copied into it and the user
                            // JSON is saved back to preferences.
                            if (type == 1 && userBean.getAddress().getReturnAddress().getAddress() == null) {
                                userBean.getAddress().getReturnAddress().setAddress(model.getData().get(0).getAddress());
                                SPUtils.setUserJson(mActivity,
                                        GsonUtils.toJson(userBean));
                            }

                        } else if (pageNum == 1 && !mList.isEmpty()) {
                            mList.clear();
                            if (pageNum > 1)
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (pageNum > 1)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();


                    }
                }

                // A later page that failed or came back empty is asked for again next time.
                if (pageNum > 1 && (model == null || !model.getResult().isSuccess()
                        || model.getData() == null || model.getData().isEmpty()))
                    pageNum--;

                // Runs on every success path, empty or failed results included: the footer closes,
                // the list redraws, the empty view follows mList and the pre-selection is
                // reapplied.
                mRefreshLayout.finishLoadMore();
                mAdapter.notifyDataSetChanged();
                emptyFl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                setDeafcutSelecter();
            }

            @Override
            public void onError(Response<AddressModel> response) {
                // The list is left as it was; lowering the page means the next load-more asks for
                // the same page again.
                super.onError(response);
                if (pageNum > 1)
                    pageNum--;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on each resume makes edits and additions made in the editor appear
        // on return.
        pageNum = 1;
        getAddressData();
    }

    /**
     * Marks the entry whose id equals id and points isCheckPosition at it. Every other entry is
     * cleared. With no match, all flags are cleared and isCheckPosition keeps its old value.
     */
    private void setDeafcutSelecter() {
        if (id == null || mList.size() == 0)
            return;

        for (int index = 0; index < mList.size(); index++) {
            if (id.equals(mList.get(index).getId())) {
                mList.get(index).setSelecter(true);
                isCheckPosition = index;
            } else
                mList.get(index).setSelecter(false);
        }


    }

    /**
     * 删除地址
     *
     * @param addressId
     */
    final void delete(String addressId) {
        // The wait dialog is hidden on both error and success. A successful delete reloads from
        // page 1; a rejected one shows the server message.
        showWaitDialog();
        ApiHttp.delAddress(addressId, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        pageNum = 1;
                        getAddressData();
                    } else {
                        showToast(model.getResult().getMessage());
                    }
                }
            }
        });
    }

    @OnClick({R.id.stb_add, R.id.stb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stb_add:
                // In select mode the editor is opened for a result, with the type under the key
                // "type".
                if (isSelecterOrder) {

                    Intent intent = new Intent(mActivity, AddressChangeActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra(PAY, isSelecterOrder);
                    startActivityForResult(intent, RESULT_NUM);
                } else
                    AddressChangeActivity.start(mActivity, null, type);
                break;
            case R.id.stb_sure:
                // Guards the mList.get below against an empty list.
                if (mList.size() == 0) {
                    showToast("请选择地址");
                    return;
                }

                // The entry's selected flag is cleared before it is packed into the result under
                // "model".
                AddressModel.DataBean dataBean = mList.get(isCheckPosition);
                Intent intent = new Intent();
                dataBean.setSelecter(false);
                intent.putExtra("model", dataBean);
                // Unfinished orders get result code 2 plus the order code; other callers get 10.
                if (where == 1) {
                    intent.putExtra("order_code", orderCode);
                    setResult(2, intent);
                } else
                    setResult(10, intent);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For an unfinished order only the page is reset, and the onResume that follows reloads
        // the list. Otherwise the new address from the "taype" extra goes straight back to the
        // caller with code 10.
        if (requestCode == RESULT_NUM && data != null) {
            if (where == 1) {
                pageNum = 1;
            } else {
                AddressModel.DataBean dataBean = (AddressModel.DataBean) data
                        .getSerializableExtra("taype");
                Intent intent = new Intent();
                intent.putExtra("model", dataBean);
                setResult(10, intent);
                finish();
            }
        }
        // When both codes equal ON_RESULT, the page is reset so that onResume reloads from page 1.
        if (requestCode==Constants.Var.ON_RESULT&&resultCode==Constants.Var.ON_RESULT){
            pageNum = 1;
        }
    }
}
