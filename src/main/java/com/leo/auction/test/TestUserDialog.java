/*
 * Centered popup for quick test logins. Each of five radio buttons reports a fixed phone string
 * through the DialogItemClickInterface callback. A button logs in with the number typed in the
 * phone field and a fixed code. A successful login replaces all saved preferences with the new
 * login flag, user JSON and token, then opens MainActivity and refetches user and common info. The
 * callback must be set through setItemClickInterface before any radio button is checked.
 */
package com.leo.auction.test;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.LoginModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.SPUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class TestUserDialog extends CenterPopupView {
    private BaseActivity context;
    private String str;
    BaseActivity mActivity;
    /**
     * The activity is kept in mActivity for the login request and the preference writes after it.
     */
    public TestUserDialog(@NonNull BaseActivity context, String str) {
        super(context);
        this.str = str;
        this.mActivity = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.testuser;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RadioButton rag = findViewById(R.id.rd1);
        RadioButton rag2 = findViewById(R.id.rd2);
        RadioButton rag3 = findViewById(R.id.rd3);
        RadioButton rag4 = findViewById(R.id.rd4);
        RadioButton rag5 = findViewById(R.id.rd5);
        // Fires on both check and uncheck; only the newly checked button reports its number, so
        // switching between buttons reports once.
        rag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) itemClickInterface.onClick("13800000001");
            }
        });
        rag2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) itemClickInterface.onClick("13800000002");
            }
        });
        rag3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) itemClickInterface.onClick("13800000003");
            }
        });
        rag5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) itemClickInterface.onClick("13800000004");
            }
        });
        // rd4 reports "11" while rd5 reports the fourth phone string, so button order and reported
        // value do not line up.
        rag4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) itemClickInterface.onClick("11");
            }
        });
        // Read when the login button is tapped, so the request uses whatever the field holds at
        // that moment.
        editText = findViewById(R.id.phone_et);

        // Sends the typed number with a fixed code and client "4". An empty field is sent as an
        // empty string.
        findViewById(R.id.btn).setOnClickListener( v-> {
                HashMap<String, String> map = new HashMap<String, String>();
        map.put("number", editText.getText().toString());
        map.put("code","123456");
        map.put("client","4");
        HttpUtil.postJsonRequest(Constants.Api.HOMEPAGE_USER_PHONE_LOGIN_URL, mActivity, map, new JsonCallback<LoginModel>() {
            @Override
            public void onSuccess(Response<LoginModel> response) {
                LoginModel loginModel = response.body();
                // Only a successful result changes any state, and a failure produces no feedback.
                if (loginModel.getResult().isSuccess()) {
                    // Clearing first wipes every stored key, including a previous user's data,
                    // before the new session values are written.
                    SPUtils.clear(mActivity);//清除登录信息
                    SPUtils.setLoginStatus(mActivity, true);//设置已经登录标志
                    SPUtils.setUserJson(mActivity, GsonUtils.toJson(loginModel.getData().getUser()));//保存已经登录用户信息
                    SPUtils.put(mActivity, Constants.Nouns.TOKEN, loginModel.getData().getToken());//保存已经登录用户Token
                    MainActivity.start(mActivity);
                    ApiHttp.getUserInfo(mActivity);
                    ApiHttp.getCommomInfo(mActivity);
                }
            }
        });

        });

    }



    private EditText editText;

    /**
     * Replaces any earlier callback, so only the most recently set one receives selections.
     */
    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    public DialogItemClickInterface itemClickInterface;
    public interface DialogItemClickInterface {
        void onClick(String phone);
    }

}
