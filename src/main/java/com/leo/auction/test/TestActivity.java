/*
 * Test screen whose buttons run sample flows: a WeChat link share through UmShare, a WeChat
 * payment through the order-pay API and EasyPay, a camera capture through EasyPhotos, removal of
 * two stored login keys, and two background-color swaps. initViews sets the status bar and title
 * and fills a RecyclerView with 40 timeline rows. initListeners then attaches the button handlers
 * via initLId. TestActivity_ViewBinding fills the view fields, though the handlers look their
 * views up again with findViewById. Payment and share results come back through callbacks and are
 * reported only as toasts.
 */
package com.leo.auction.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.vipulasri.timelineview.TimelineView;
import com.hjq.bar.TitleBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leo.auction.R;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.pay.PayModel;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.umutil.UmShare;
import com.leo.auction.utils.wxPay.WXPay;
import com.leo.auction.utils.wxPay.WXPayBean;
import com.leo.auction.utils.wxPay.easyPay.EasyPay;
import com.leo.auction.utils.wxPay.easyPay.callback.IPayCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TestActivity extends BaseActivity {

    /**
     * Launches the screen with no extras, and nothing here reads intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }


    /**
     * Each annotated field is filled by TestActivity_ViewBinding from the id shown, so every id
     * must exist in the layout with a matching view type.
     */
    @BindView(R.id.mtoor)
    TitleBar mtoor;

    @BindView(R.id.btnwxfx)
    Button btnwxfx;

    @BindView(R.id.btpay)
    Button btpay;

    @BindView(R.id.xj)
    Button xj;

    @BindView(R.id.xc)
    Button xc;

    @BindView(R.id.lx)
    Button lx;

    @BindView(R.id.tcdl)
    Button tcdl;

    /**
     * The field name differs from its id (recyle), and the binding class maps the two explicitly.
     */
    @BindView(R.id.recyle)
    RecyclerView rv;

    @BindView(R.id.layout)
    LinearLayout layout;

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.surper_store));
        // Sets up the 40-row timeline list as part of view creation.
        initrec();

    }

    private void initrec() {
        LayoutInflater.from(mActivity).inflate(R.layout.test2,null);

        List<String> mlist = new ArrayList<>();
        // Rows carry the strings "0" through "39". Those values are never displayed; only each
        // row's position drives how the timeline is drawn.
        for (int i = 0; i < 40; i++) {
            mlist.add(""+i);
        }
        CommonAdapter<String> mAdapter = new CommonAdapter<String>(mActivity, R.layout.item_tranctation, mlist) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // The line type depends only on the position and the total count, so the first and
                // last rows get different line shapes from the middle ones.
                int viewType = TimelineView.getTimeLineViewType(position, getItemCount());
                getItemViewType(viewType);
                TimelineView timelineView = holder.getView(R.id.timeline);
                // The line style comes from the timeline type computed for this position.
                timelineView.initLine(viewType);
                // The last row paints its trailing connector transparent so the timeline ends at
                // the final item. With 40 items, position 39 gets transparent and positions 0 to
                // 38 get red.
                if (position == mlist.size() - 1) {
                    timelineView.setEndLineColor(getResources().getColor(R.color.transparent), viewType);
                } else {
                    timelineView.setEndLineColor(getResources().getColor(R.color.main_red), viewType);
                }
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(mAdapter);
    }

    /**
     * Attaches one click handler per test button, and each handler delegates to the method with
     * the matching name.
     */
    private void initLId() {
        findViewById(R.id.btnwxfx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        findViewById(R.id.btpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        findViewById(R.id.xj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xj();
            }
        });
        findViewById(R.id.xc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xc();
            }
        });
        findViewById(R.id.lx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lx();
            }
        });
        findViewById(R.id.tcdl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcdl();
            }
        });

    }

    /**
     * Removes only the stored user JSON and login-status keys, leaving every other saved entry in
     * place.
     */
    private void tcdl() {
        SPUtils.remove(mActivity, "setUserJson");
        SPUtils.remove(mActivity, "setLoginStatus");

    }

    /**
     * Red theme: the container turns red while the lx and xc buttons turn white. xc applies the
     * inverse.
     */
    private void lx() {
        findViewById(R.id.layout).setBackgroundColor(getResources().getColor(R.color.red));
        findViewById(R.id.lx).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.xc).setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Inverse of lx: the container becomes white and both buttons become black.
     */
    private void xc() {
        findViewById(R.id.layout).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.lx).setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.xc).setBackgroundColor(getResources().getColor(R.color.black));

    }

    /**
     * Opens the system camera for one capture with isRecode disabled. The result callback ignores
     * the returned photos and paths.
     */
    private void xj() {
        EasyPhotos.createCamera(this)
                .enableSystemCamera(true)
                .isRecode(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean onOriginalImageCheck) {
                    }
                });
    }

    /**
     * Requests payment for a fixed sample order. The server reply carries WeChat prepay
     * parameters, which are packed into a WXPayBean and handed to EasyPay to start the payment.
     */
    private void pay() {
        // Sample shipping details, sent unparsed as the string value of extendContent.
        String json = "{'receiver':'王五','receiverAreaName':'某省某县某街道','receiverCode':'100000','receiverMobile':'13800000000'}";

        LogUtil.e(Arrays.asList("1718716027530338566898").toString() + "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("payType", "1");
        map.put("scene", "order");
        map.put("money", "1");
        // List.toString turns the one-element list into bracketed text "[...]", which is sent as a
        // plain string value.
        map.put("tradeNoList", Arrays.asList("1718716027530338566898").toString());
        map.put("payPwd", "");
        map.put("exempt", "");
        map.put("extendContent", json);
        // The reply arrives through this callback. A null body is ignored, and a failed result
        // shows the server's message.
        HttpUtil.postJsonRequest(Constants.Api.PAY_ORDER_URL, this, map, new JsonCallback<PayModel>() {
            @Override
            public void onSuccess(Response<PayModel> response) {
                PayModel payModel = response.body();
                if (payModel != null) {
                    if (payModel.getResult().isSuccess()) {
                        PayModel.DataBean dataBean = payModel.getData();
                        // A successful result is expected to carry data with a wx block. That
                        // block supplies every bean field except the app id, which comes from
                        // Constants.
                        PayModel.DataBean.WxBean data = dataBean.getWx();
                        WXPay wxPay = WXPay.getInstance();
                        WXPayBean wxPayBean = new WXPayBean(Constants.Nouns.WEIXINAPPID, data.getMchId(),
                                data.getPrepayId(), data.getPackageX(), data.getNonceStr(),
                                data.getTimeStamp(),
                                data.getPaySign());
                        LogUtil.e("xxxxx wxPay code wxPayBean" + wxPayBean.toString());
                        // Each EasyPay outcome is shown as a short toast, and the failure toast
                        // includes the returned message.
                        EasyPay.pay(wxPay, TestActivity.this, wxPayBean, new IPayCallback() {
                            @Override
                            public void success() {
                                ToastUtils.showShort("支付成功");
                            }

                            @Override
                            public void failed(int code, String msg) {
                                ToastUtils.showShort("失败==" + msg);
                            }

                            @Override
                            public void cancel() {
                                ToastUtils.showShort("取消支付");
                            }
                        });
                    } else {
                        ToastUtils.showShort(payModel.getResult().getMessage());
                    }
                }
            }
        });

    }

    /**
     * Shares a fixed link to WeChat with a title, thumbnail and description, and reports the
     * outcome to umShareListener.
     */
    private void share() {
        UmShare.shareLink(this, "https://www.baidu.com/",
                "我是测试员", "https://file.shop.example/goods/U94kMQDwGn6VsmyehlqjA5kEb0ghE0IN.jpg?image=640,640",
                "这是内容",SHARE_MEDIA.WEIXIN ,
                umShareListener);
    }

    /**
     * As a field initializer this exists before any method runs, so share can always pass it.
     * onStart does nothing, and the other callbacks toast the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("plat","platform"+platform);
            Toast.makeText(TestActivity.this,"分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TestActivity.this,"分享失败", Toast.LENGTH_SHORT).show();
            // The throwable may be absent, so its message is logged only when one is present.
            if(t!=null){
                LogUtil.e("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TestActivity.this,"分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Hooks up the six test buttons through initLId.
     */
    @Override
    protected void initListeners() {
        initLId();
    }

    @Override
    protected void initData() {

    }
}
