/* Takes the express number off the parcel label for the shipping form: no camera scanner can be
 * had here, so the number is typed or pasted, then handed back under RESULT_SCAN_DATA. */
package com.leo.auction.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;

public class OrderScanActivity extends BaseActivity {

    private EditText numberEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_scan;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitle("扫一扫");
        numberEt = findViewById(R.id.scan_number_et);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.scan_sure).setOnClickListener(v -> {
            String number = numberEt.getText().toString().trim();
            if (number.isEmpty()) {
                showToast("请输入快递单号");
                return;
            }
            Intent data = new Intent();
            data.putExtra(OrderDetailsActivity.RESULT_SCAN_DATA, number);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
