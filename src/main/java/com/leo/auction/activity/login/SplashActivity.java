/*
 * Splash screen that requests runtime permissions and, once all are granted, opens MainActivity
 * after a two-second delay; if any is refused it just finishes. While it shows, it fires ApiHttp
 * requests for home activities, common info and user info. The delayed launch goes through a
 * Handler message with what 0, and onDestroy drops any such pending message.
 */
package com.leo.auction.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gyf.immersionbar.ImmersionBar;
import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.utils.immersion.StatusBarUtil;
import com.leo.auction.utils.login.BackLoginUtils;
import com.leo.auction.utils.login.UserInfoUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class SplashActivity extends BaseActivity {
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                MainActivity.start(SplashActivity.this);
                // Finishing removes the splash from the back stack once MainActivity has been
                // started.
                SplashActivity.this.finish();

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ApiHttp.actionHomeActivities();
        StatusBarUtil.setStatusBarColor(SplashActivity.this, R.color.main_red);
        ImmersionBar.with(this).init();
        rxPermissions();
    }

    private void rxPermissions() {
        RxPermissions rxPermission = new RxPermissions(SplashActivity.this);
        // RxPermissions emits one combined boolean, true only when every listed permission is
        // granted.
        rxPermission.request(
                Manifest.permission.INTERNET,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE
        ).subscribe(aBoolean -> {

            if (aBoolean) {
                //用户同意 逻辑
                sendIntent();
            } else {
                //用户拒绝 逻辑
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        ApiHttp.getCommomInfo(this);
        ApiHttp.getUserInfo(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops a queued launch from opening MainActivity after the
        // splash is gone, for example when the user leaves within the two seconds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void sendIntent() {
        // Posts what 0 after 2000 milliseconds; the handler field then starts MainActivity and
        // finishes the splash.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    private void loginAcconutLocalAndHx() {

        //这块操作通过回调处理，注册成功调用登录，其他情况 失败自己处理
        BackLoginUtils backLoginUtils = new BackLoginUtils();
        backLoginUtils.backstageLogin(new BackLoginUtils.onBackLoginListener() {
            @Override
            public void onLoginSuccess() {
                BackLoginUtils backLoginUtils = new BackLoginUtils();
                if (UserInfoUtils.getInstance().idDialogConnect()) {
                    backLoginUtils.imLogin(mActivity);
                } else {
                    backLoginUtils.imRegister(mActivity, new BackLoginUtils.IMRegistListener() {

                        @Override
                        public void onIMRegistSuccess(String userName) {
                            backLoginUtils.imLogin(mActivity);
                        }

                        @Override
                        public void onIMRegistError() {

                        }
                    });
                }
            }

            @Override
            public void onLogingFail() {

            }

            @Override
            public void onError() {

            }
        });
    }
}
