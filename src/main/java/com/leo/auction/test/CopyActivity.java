/*
 * Shows a passed-in string in a text view and copies whatever that view displays to the clipboard
 * when a button is tapped. Callers launch it through start, which stores the string under the
 * extra key "t". initViews reads that same key back, so the two must stay in step.
 */
package com.leo.auction.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.utils.RxClipboardTool;

public class CopyActivity extends BaseActivity {

    public static void start(Context context, String t) {
        Intent intent = new Intent(context, CopyActivity.class);
        intent.putExtra("t", t);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.surper_store));
        TextView tv = findViewById(R.id.text);
        // Requires the "t" extra set by start. The text is read once, during view setup.
        tv.setText(getIntent().getStringExtra("t").toString());
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text as the view currently shows it, taken from the view rather than
                // from the intent.
                RxClipboardTool.copyText(mActivity,tv.getText().toString());
            }
        });

    }

    public void btn(View view) {


    }
    @Override
    protected void initListeners() {


    }

    @Override
    protected void initData() {

    }
}
