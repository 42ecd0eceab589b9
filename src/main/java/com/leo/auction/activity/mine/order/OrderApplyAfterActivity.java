/* The seller's answer to a buyer's refund or return request: agree or refuse, with a note (a
 * reason is needed to refuse). The answer moves the order's refund on the server. */
package com.leo.auction.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.lzy.okgo.model.Response;

/**
 * Started for a result through start(). The caller receives Constants.Var.ON_RESULT only after the
 * server accepts the answer; backing out returns nothing.
 */
public class OrderApplyAfterActivity extends BaseActivity {
    /**
     * Extra keys written by start() and read in initViews. FIRSTPIC, MONEY, TITLE and TOMONEY are
     * only displayed.
     */
    public static final String TYPE = "type";
    public static final String ORDERCODE = "orderCode";
    public static final String FIRSTPIC = "firstPic";
    public static final String MONEY = "money";
    public static final String TITLE = "title";
    public static final String TOMONEY = "tomoney";

    /** 1 agree to the return, 2 refuse it, 3 agree to the refund, 4 refuse it. */
    private int type;
    private String orderCode;
    private EditText contentEt;

    /**
     * context must be a BaseActivity so the screen can be started for a result with request code
     * Constants.Var.ON_RESULT.
     */
    public static void start(BaseActivity context, int type, String orderCode, String firstPic, String money, String title, String totalMoney) {
        Intent intent = new Intent(context, OrderApplyAfterActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDERCODE, orderCode);
        intent.putExtra(FIRSTPIC, firstPic);
        intent.putExtra(MONEY, money);
        intent.putExtra(TITLE, title);
        intent.putExtra(TOMONEY, totalMoney);
        context.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_apply_after;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        // Defaults to -1 when the extra is absent, which the range check below rejects.
        type = getIntent().getIntExtra(TYPE, -1);
        orderCode = getIntent().getStringExtra(ORDERCODE);
        // Guards the titles lookup: type 1 to 4 maps to titles[0] to titles[3], so type 3 uses
        // titles[2]. Any other type, or a missing order code, closes the screen after a toast
        // instead of indexing out of range.
        if (orderCode == null || type < 1 || type > 4) {
            showToast(getString(R.string.toast_data));
            finish();
            return;
        }
        String[] titles = {"同意退货", "拒绝退货", "同意退款", "拒绝退款"};
        initTitle(titles[type - 1]);
        // Corners are rounded by 5dp, converted to pixels for the current screen.
        GlideUtils.setImgCornersRaduio((ImageView) findViewById(R.id.after_img), getIntent().getStringExtra(FIRSTPIC), DensityUtils.dip2px(5));
        ((TextView) findViewById(R.id.after_title)).setText(getIntent().getStringExtra(TITLE));
        ((TextView) findViewById(R.id.after_money)).setText("成交金额：￥" + getIntent().getStringExtra(TOMONEY));
        ((TextView) findViewById(R.id.after_refund_money)).setText("退款金额：￥" + getIntent().getStringExtra(MONEY));
        contentEt = findViewById(R.id.after_content_et);
        // The hint mirrors the rule that submit enforces: a note is required only for the refusing
        // types 2 and 4.
        contentEt.setHint(isRefuse() ? "请输入拒绝理由" : "备注（选填）");
        ((TextView) findViewById(R.id.after_sure)).setText(titles[type - 1]);
    }

    /**
     * Types 2 and 4 are the refusals; 1 and 3 agree.
     */
    private boolean isRefuse() {
        return type == 2 || type == 4;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.after_sure).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The note is trimmed, so a note of only spaces counts as empty when refusing.
        String content = contentEt.getText().toString().trim();
        if (isRefuse() && content.isEmpty()) {
            showToast("请输入拒绝理由");
            return;
        }
        showWaitDialog();
        // type is sent unchanged, so the server receives the same 1 to 4 code the screen was
        // opened with.
        ApiHttp.refundAudit(orderCode, type, content, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                // On a network error the wait dialog closes and the screen stays open so the
                // seller can try again.
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel model = response.body();
                // The result code set here is the same value start() used as the request code. The
                // screen closes only on success.
                if (model != null && model.getResult().isSuccess()) {
                    showToast("提交成功");
                    setResult(Constants.Var.ON_RESULT, new Intent());
                    finish();
                } else if (model != null) {
                    showToast(model.getResult().getMessage());
                }
            }
        });
    }
}
