/*
 * Shows one auction order waiting for payment and hands it to a payment dialog. After the views
 * are set up, initData sends two separate requests. The default-address lookup fills the receiver
 * block and creates the extend content that is attached to paySubmitBean. The order-detail lookup
 * stores mOrderGoodBean and draws it through initUI. The checkbox adds the check-up fee to the
 * shared payment total or takes it off, and writes the total back into the order bean, which
 * payMoney later submits as the amount.
 */
package com.leo.auction.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.activity.mine.setting.AddressActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.address.AddressModel;
import com.leo.auction.bean.mine.order.OrderGoodModel;
import com.leo.auction.bean.mine.pay.PaySubmitBean;
import com.leo.auction.bean.other.OrderExtendContentJson;
import com.leo.auction.dialog.PayTypeDialog;
import com.leo.auction.dialog.PicFreindDialog;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.CommonUtil;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.leo.auction.view.countDownTime.CountdownView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderPayActivity extends BaseActivity {
    /**
     * Intent extra key under which start passes the order code; initViews reads the code back with
     * the same key.
     */
    public static final String TAG = "order";
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.address_address)
    TextView addressAddress;
    @BindView(R.id.address_lin)
    LinearLayout addressLin;
    @BindView(R.id.order_headimg)
    ImageView orderHeadimg;
    @BindView(R.id.order_question)
    ImageView order_question;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.order_time)
    CountdownView orderTime;
    @BindView(R.id.order_daofu)
    TextView orderDaofu;
    @BindView(R.id.ac_price)
    TextView acPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.order_checkprice)
    TextView orderCheckPrice;
    @BindView(R.id.order_pay_sub)
    TextView order_pay_sub;
    @BindView(R.id.tv_sure_pay)
    RTextView tvSurePay;
    @BindView(R.id.order_check)
    CheckBox checkBox;

    /**
     * Order code from the launching intent; it is the only input to the order-detail request.
     */
    private String orderCode;
    private UserBean userBean;
    /**
     * Null until the order-detail request succeeds; the checkbox listener and payMoney both return
     * early while it is null.
     */
    private OrderGoodModel.DataBean mOrderGoodBean;
    /**
     * Payment request filled in over time: created in initViews, given receiver data by
     * setAddressInfoData, then the trade number, scene, amount and expiry by payMoney.
     */
    private PaySubmitBean paySubmitBean;
    private AddressModel.DataBean addressInfo;
    /**
     * Receiver and check-up data sent with the payment; it stays null until an address is applied,
     * and payMoney treats that null as "no address yet" and prompts for one.
     */
    private OrderExtendContentJson orderExtendContentJson;

    /**
     * Opens the screen for one order; the code travels as a string extra keyed by TAG.
     */
    public static void start(Context context, String orderCode) {
        Intent starter = new Intent(context, OrderPayActivity.class);
        starter.putExtra(TAG, orderCode);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.order_sure));
        orderCode = getIntent().getStringExtra(TAG);

        // The logged-in user is read from stored preferences; without one the screen shows a toast
        // and closes.
        userBean = SPUtils.get().getUserBean(mActivity);
        if (userBean == null) {
            showToast(getString(R.string.toast_user));
            finish();
        }
        // Created here, before either request is sent, so the address callback always has a bean
        // to attach extend content to.
        paySubmitBean = new PaySubmitBean();
    }

    @Override
    protected void initListeners() {
        // Toggles the check-up fee on the running total. Before the order has loaded, the box is
        // forced back to unchecked. Checking parses the check-up price with Integer.valueOf, so it
        // must be a whole-number string. With payment 100.0 and price "15", the total becomes
        // 115.0 and the bean's payment becomes "115.0", which is the value payMoney submits.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mOrderGoodBean == null) {
                buttonView.setChecked(false);
                return;
            }
            LogUtil.e("pament == " + payment + " checkprice==" + mOrderGoodBean.getCheckUpPrice());
            if (isChecked) {
                payment = payment + Integer.valueOf(mOrderGoodBean.getCheckUpPrice());
                mOrderGoodBean.setPayment(payment + "");
            } else {
                if (Double.valueOf(mOrderGoodBean.getPayment()) != payment) {
                    payment = CommonUtil.suTr(payment, Double.valueOf(mOrderGoodBean.getCheckUpPrice()));
                    mOrderGoodBean.setPayment(payment + "");
                }
            }
            // Both price labels are redrawn from the updated total on every toggle.
            acPrice.setText("实付： ￥ " + payment);
            tvTotalPrice.setText("￥ " + payment);

        });

        // When the expiry countdown reaches zero, a notice with its cancel button hidden is shown;
        // confirming it closes the screen.
        orderTime.setOnCountdownEndListener(cv -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", "提示");
            map.put("content", "订单已经结束");
            map.put("cancel", "gone");
            WarningDialog warningDialog = new WarningDialog(mActivity, map);
            new XPopup.Builder(mActivity)
                    .asCustom(warningDialog)
                    .show();
            warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
                @Override
                public void onWarningOk() {
                    finish();
                }

                @Override
                public void onWaringCancel() {

                }
            });
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently and their callbacks may arrive in either order;
        // neither reads the other's result.
        getAddressData();
        getOrderData();
    }

    /**
     * Fetches the address list and uses its first entry. An empty list shows a not-set
     * placeholder, hides the name line and leaves the extend content null. A null body, a failed
     * result or null data changes nothing.
     */
    private void getAddressData() {
        ApiHttp.httpAddressList(1, Constants.Var.DEFAULT_ADDRESS_STATUS, "0", new JsonCallback<AddressModel>() {
            @Override
            public void onSuccess(Response<AddressModel> response) {
                AddressModel mModel = response.body();
                if (mModel == null) return;

                if (!mModel.getResult().isSuccess()) return;
                if (null == mModel.getData()) return;
                if (mModel.getData().size() == 0) {
                    addressAddress.setText("未设置地址");
                } else {
                    addressInfo = mModel.getData().get(0);
                    setAddressInfoData(addressInfo);
                }
                addressName.setVisibility(mModel.getData().size() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Shows the address and copies the receiver fields into the extend content, creating that
     * object on first use.
     */
    private void setAddressInfoData(AddressModel.DataBean dataBean) {
        addressName.setText(dataBean.getLinkman() + "  " + dataBean.getPhone());
        addressAddress.setText(dataBean.getAddr1Name() + " " + dataBean.getAddr2Name() + " " + dataBean.getAddr3Name() + " " + dataBean.getAddress());
        //设置地址信息
        if (orderExtendContentJson == null) {
            orderExtendContentJson = new OrderExtendContentJson();
        }
        orderExtendContentJson.setReceiver(dataBean.getLinkman());
        // The area name is taken from the label text set just above, so that assignment must run
        // first; the text joins the three area levels and the street with single spaces.
        orderExtendContentJson.setReceiverAreaName(addressAddress.getText().toString());
        orderExtendContentJson.setReceiverCode(dataBean.getCode());
        orderExtendContentJson.setReceiverMobile(dataBean.getPhone());
        // Attaching the extend content here is what lets payMoney see an address.
        paySubmitBean.setExtendContent(orderExtendContentJson);
    }


    /**
     * Request code for the address picker, used both by the address row and by the prompt in
     * payMoney.
     */
    public static final int RESULLT_ADR = 10;
    /**
     * Extra key under which the picker returns the chosen address.
     */
    public static final String RESUL_MODEL = "model";

    /**
     * Loads the order details; only a non-null, successful response with data replaces
     * mOrderGoodBean and redraws the screen.
     */
    private void getOrderData() {
        ApiHttp.getOderDetailsOrEveluter(orderCode, new JsonCallback<OrderGoodModel>() {
            @Override
            public void onSuccess(Response<OrderGoodModel> response) {
                OrderGoodModel mModel = response.body();
                if (mModel == null) return;
                if (!mModel.getResult().isSuccess()) return;
                if (null == mModel.getData()) return;
                mOrderGoodBean = mModel.getData();
                initUI();
            }
        });
    }

    /**
     * Running amount to pay: seeded from the order's payment in initUI, then moved by the
     * checkbox.
     */
    private Double payment = 0d;

    /**
     * Renders the loaded order. It reads only the first item, so the order must carry at least one
     * item.
     */
    private void initUI() {
        GlideUtils.setRoundImageUrl(orderHeadimg, mOrderGoodBean.getHeadImg());
        orderName.setText(mOrderGoodBean.getNickname());
        orderType.setText(mOrderGoodBean.getItems().get(0).getTitle());
        GlideUtils.setImageUrlAllRadius(orderImg, mOrderGoodBean.getItems().get(0).getFirstPic(), DensityUtils.dip2px(3));
        // Milliseconds from now until the expiry string, used to start the countdown.
        long closeTimeSpan = TimeUtils.getTimeSpanByNow(mOrderGoodBean.getExpire(), TimeConstants.MSEC);
        orderTime.start(closeTimeSpan);
        //包邮1
        orderDaofu.setText(mOrderGoodBean.getDistributeType() == 1 ? "包邮" : "到付");
        orderCheckPrice.setText("中转运费服务：+" + mOrderGoodBean.getCheckUpPrice() + "元");
        order_question.setOnClickListener(view -> {
            ApiHttp.showProtocol(9, mActivity);
        });
        // Payment is parsed as a double here; a non-numeric string throws before the labels below
        // are set.
        payment = Double.valueOf(mOrderGoodBean.getPayment());

        // The subsidy note appears only for subsidy products whose subsidy amount is not the
        // string "0".
        if (mOrderGoodBean.isSubsidyProduct() && !mOrderGoodBean.getSubsidyMoney().equals("0")) {
            order_pay_sub.setText("(百亿补贴减￥" + mOrderGoodBean.getSubsidyMoney() + ")");
        }
        // When the bit with value 2 is set in the order type, the checkbox stops responding to
        // taps.
        if ((mOrderGoodBean.getOrderType() & 2) > 0) {
            checkBox.setClickable(false);
        }

        // Labels start from the server's payment string, before any check-up fee is added.
        acPrice.setText("实付：￥ " + mOrderGoodBean.getPayment());
        tvTotalPrice.setText("￥ " + mOrderGoodBean.getPayment());
        orderMoney.setText("成交金额：￥" + mOrderGoodBean.getItems().get(0).getPrice());
    }


    /**
     * Only the address row and the pay button act; taps on the avatar, name and picture fall
     * through with no effect.
     */
    @OnClick({R.id.address_lin, R.id.order_headimg, R.id.order_name, R.id.order_img, R.id.tv_sure_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_lin:
                // Opens the address picker with the same extras payMoney uses, including the
                // current address id when one is set.
                Intent intent = new Intent(mActivity, AddressActivity.class);
                intent.putExtra("taype", 0);
                intent.putExtra("order", true);
                intent.putExtra("where", 0);
                if (addressInfo != null) {
                    intent.putExtra("orderID", addressInfo.getId());
                }
                startActivityForResult(intent, RESULLT_ADR);
                break;
            case R.id.order_headimg:
                break;
            case R.id.order_name:
                break;
            case R.id.order_img:
                break;
            case R.id.tv_sure_pay:
                payMoney();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies an address returned by the picker. A result without data is ignored, and any
        // exception while reading or applying it is printed and swallowed.
        if (requestCode == RESULLT_ADR) {
            if (data != null) {
                try {
                    addressInfo = (AddressModel.DataBean) data.getSerializableExtra(RESUL_MODEL);
                    setAddressInfoData(addressInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds and submits the payment. It stops silently while the order is missing. While no
     * address has been applied, it shows a prompt whose confirm action opens the address picker.
     */
    private void payMoney() {
        if (mOrderGoodBean == null) return;
        if (orderExtendContentJson == null) {
            ToastDialogUtils toastDialogUtils = ToastDialogUtils.get();
            toastDialogUtils.getToastDialog(mActivity, "温馨提示", "请设置默认收货货地址", "确认"
                    , "取消", R.color.font_gray
                    , R.color.font_gray);
            toastDialogUtils.setToastDialogUtils(() -> {
                Intent intent = new Intent(mActivity, AddressActivity.class);
                intent.putExtra("taype", 0);
                intent.putExtra("order", true);
                intent.putExtra("where", 0);
                if (addressInfo != null) {
                    intent.putExtra("orderID", addressInfo.getId());
                }
                startActivityForResult(intent, RESULLT_ADR);
            });
            return;
        }
        if (orderExtendContentJson != null) {
            // The check-up choice sent is the checkbox state at the moment of paying.
            orderExtendContentJson.setCheckUp(checkBox.isChecked());
        }

        // A subsidy entry is added only for subsidy products whose first item is priced above 1
        // and whose subsidy amount is non-empty and not "0". It is a one-element list holding this
        // order's code, with the subsidy amount as the limit.
        if (mOrderGoodBean.isSubsidyProduct() && Double.valueOf(mOrderGoodBean.getItems().get(0).getPrice()) > 1) {
            if (mOrderGoodBean.getSubsidyMoney() != null && mOrderGoodBean.getSubsidyMoney().length() > 0 && !mOrderGoodBean.getSubsidyMoney().equals("0")) {
                OrderExtendContentJson mOrderExtendContentJson = paySubmitBean.getExtendContent();
                List<OrderExtendContentJson.SubsidyBean> subsidyBeans = new ArrayList<>();
                OrderExtendContentJson.SubsidyBean subsidyBean = new OrderExtendContentJson.SubsidyBean();
                subsidyBean.setOrderCode(mOrderGoodBean.getOrderCode());
                subsidyBean.setSubsidyLimit(mOrderGoodBean.getSubsidyMoney());
                subsidyBeans.add(subsidyBean);
                mOrderExtendContentJson.setSubsidy(subsidyBeans);
                paySubmitBean.setExtendContent(mOrderExtendContentJson);
            }
        }

        // The trade list holds just this order's code. The amount is the bean's payment string,
        // which already includes the check-up fee if the box was ticked.
        List<String> talist = new ArrayList<>();
        talist.add(mOrderGoodBean.getOrderCode());
        paySubmitBean.setTradeNoList(talist);
        paySubmitBean.setScene("order");
        paySubmitBean.setMoney(mOrderGoodBean.getPayment());
        paySubmitBean.setTime(mOrderGoodBean.getExpire());

        // The user is read again from storage here; without a payment password a different dialog
        // is shown and nothing is submitted.
        if (!SPUtils.get().getUserBean(mActivity).isPayPwd()) {
            PicFreindDialog picFreindDialog = new PicFreindDialog(mActivity);
            new XPopup.Builder(mActivity)
                    .asCustom(picFreindDialog)
                    .show();
            return;
        }

        PayTypeDialog payTypeDialog = new PayTypeDialog(mActivity, paySubmitBean);
        new XPopup.Builder(mActivity)
                .asCustom(payTypeDialog)
                .show();
        // Any selection from the payment dialog closes this screen and opens the success screen
        // with the first item's instance code and price.
        payTypeDialog.setItemClickInterface(type -> {
            finish();
            OrderSucceedActivity.start(mActivity, mOrderGoodBean.getItems().get(0).getInstanceCode(), mOrderGoodBean.getItems().get(0).getPrice());
        });
    }
}
