/*
 * Lets the user edit a personal signature, shows a live character count, and posts the text to the
 * server when the title bar's right button is tapped. start passes the current signature as an
 * extra under TAG. initViews fills the field and counter from it and wires the title bar.
 * initListeners keeps the counter in step while typing. sureUpdate trims the text, rejects an
 * empty result, shows a wait dialog and calls ApiHttp.httpPersonSign. The screen closes only if
 * the result reports success.
 */
package com.leo.auction.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.lzy.okgo.model.Response;

public class SignatureActivity extends BaseActivity {
  public static final String TAG = "tag";
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.tv_num)
  TextView tvNum;


  /**
   * personalSign may be null. initViews then leaves the field empty and shows a count of 0.
   */
  public static void start(Context context, String personalSign) {
    Intent intent = new Intent(context, SignatureActivity.class);
    intent.putExtra(TAG, personalSign);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_signature;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    initImmersionBar(R.color.white);
    TitleBar titleBar = initTitle(getString(R.string.setting_sgin));
    titleBar.setRightTitle("保存");
    titleBar.setRightBackground(R.drawable.shape_btn_save);
    titleBar.setRightColor(getResources().getColor(R.color.white));
    TextView rightView = titleBar.getRightView();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // These margins are in pixels, not dp, so the button's spacing differs between screen
    // densities.
    layoutParams.setMargins(0, 10, 20, 10);
    rightView.setLayoutParams(layoutParams);
    titleBar.setOnTitleBarListener(new OnTitleBarListener() {
      @Override
      public void onLeftClick(View v) {
        finish();
      }

      @Override
      public void onTitleClick(View v) {
      }

      @Override
      public void onRightClick(View v) {
        sureUpdate();
      }
    });
    String personalSign = getIntent().getStringExtra(TAG);
    if (personalSign != null) {
      etContent.setText(personalSign);
      // The count uses the untrimmed length, so " hi" shows 3.
      tvNum.setText("" + personalSign.length());
    } else {
      tvNum.setText("0");
    }
  }

  @Override
  protected void initListeners() {
    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The counter counts every character, spaces and line breaks included, while sureUpdate
        // trims before sending. The number shown can therefore exceed what is saved.
        if (s != null) {
          tvNum.setText("" + s.length());

        }
      }
    });
  }

  @Override
  protected void initData() {
  }

  private void sureUpdate() {
    // Trimming means text made only of spaces counts as empty. It gets a toast and no request is
    // sent.
    String etstr = etContent.getText().toString().trim();
    if (etstr.isEmpty()) {
      this.showToast("请输入要修改的签名！");
      return;
    }
    showWaitDialog();
    ApiHttp.httpPersonSign(etstr, new JsonCallback<BaseModel>() {
      @Override
      public void onError(Response<BaseModel> response) {
        super.onError(response);
        // On a failed request the wait dialog is hidden and the screen stays open, so the user can
        // tap save again.
        hideWaitDialog();
      }

      @Override
      public void onSuccess(Response<BaseModel> response) {
        hideWaitDialog();
        BaseModel model = response.body();
        // A null body hides the dialog but shows no toast and keeps the screen open.
        if (model != null) {
          if (model.getResult().isSuccess()) {
            finish();
          }
          // The server's message is toasted on both success and rejection. On success finish has
          // already been called.
          showToast(model.getResult().getMessage());
        }
      }
    });

  }

}
