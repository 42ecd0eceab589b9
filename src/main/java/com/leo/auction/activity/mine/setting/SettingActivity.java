/*
 * Shows the logged-in user's settings screen and turns each tap into a profile edit, an avatar
 * upload, an account-cancellation request or a logout. initViews fills the views from the cached
 * user through initUI, and onResume fetches the user from the server and runs initUI again. An
 * avatar change goes through several steps: uploadPicUtils shows the picker, onCompressedResult
 * gets a token through geOssToken, the image is uploaded, onOssUpResult hands over the path, and
 * setHeadIcon saves it on the server and in the cached user. The head-icon tap needs
 * uploadPicUtils, which is created in initData.
 */
package com.leo.auction.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.util.DesUtil;
import com.huantansheng.widget.CircleImageView;
import com.hyphenate.EMCallBack;
import com.leo.auction.R;
import com.leo.auction.activity.mine.realname.NoRealNameActivity;
import com.leo.auction.activity.mine.realname.RealNameActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.login.UserModel;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.chat.DemoHelper;
import com.leo.auction.dialog.WarningDialog;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.ToastDialogUtils;
import com.leo.auction.utils.ossUpload.DecryOssDataModel;
import com.leo.auction.utils.ossUpload.UploadSinglePicUtils;
import com.leo.auction.utils.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.HashMap;

/**
 * desc   : 设置
 */

public class SettingActivity extends BaseActivity implements UploadSinglePicUtils.IChoosePic {

    /**
     * Request code checked in onActivityResult; a result with this code and non-null data replaces
     * the shown name with its "tag" extra.
     */
    public static final int NIKE_NAME = 0x02;

    @BindView(R.id.rl_return)
    LinearLayout mRlReturn;             // 退货地址
    @BindView(R.id.tv_return)
    TextView mTvReturn;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;            // 头像
    @BindView(R.id.tv_contacts_name)
    TextView mTvContactsName;           // 名字
    @BindView(R.id.tv_contacts_sign)
    TextView mTvContactsSign;           // 签名
    @BindView(R.id.tv_contacts_phone)
    TextView mTvContactsPhone;          // 手机号
    @BindView(R.id.tv_address)
    TextView mTvAddress;                // 地址
    @BindView(R.id.tv_real_name_auth)
    TextView mTvRealNameAuth;           // 实名认证
    @BindView(R.id.tv_about)
    TextView mTvAbout;                  // 关于
    @BindView(R.id.iv_real_name_auth_status)
    ImageView mIvRealNameAuthStatus;    // 实名认证状态
    @BindView(R.id.rl_contacts_sign)
    RelativeLayout mRlContactsSign;
    @BindView(R.id.rl_address)
    LinearLayout mRlAddress;
    @BindView(R.id.rl_head_icon)
    RelativeLayout mRlHeadIcon;
    @BindView(R.id.rl_real_name_auth)
    RelativeLayout mRlRealNameAuth;
    @BindView(R.id.rl_contacts_name)
    RelativeLayout mRlContactsName;
    @BindView(R.id.rl_contacts_phone)
    RelativeLayout mRlContactsPhone;
    @BindView(R.id.rl_about)
    LinearLayout mRlAbout;
    @BindView(R.id.sbtn_exit_account)
    RTextView mSbtnExitAccount;
    @BindView(R.id.rl_zxiao)
    LinearLayout rl_zxiao;
    @BindView(R.id.tv_zxiao)
    TextView tv_zxiao;
    @BindView(R.id.rl_idea)
    LinearLayout mllrlIdea;
    @BindView(R.id.tv_)
    TextView tv;

    /**
     * Starts as the cached user and is replaced on every initUI call; the click handlers and
     * setHeadIcon read it, and setHeadIcon also changes it.
     */
    private UserBean userBean;
    private UploadSinglePicUtils uploadPicUtils;
    /**
     * Overwritten by each successful token fetch before the upload starts.
     */
    private DecryOssDataModel decryOssDataModel; // 解密之后的oss数据

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.setting));
        // Without a cached user the screen cannot be filled, so it shows a toast and finishes; the
        // return stops initUI from running on null.
        userBean = SPUtils.get().getUserBean(mActivity);
        if (userBean == null) {
            showToast(getString(R.string.toast_user));
            finish();
            return;
        }

        initUI(userBean);

    }

    //刷新个人信息
    private void initUI(UserBean userBean) {
        // Keeps the newest bean so later taps, such as opening the nickname editor, get the
        // current values and not the ones read at startup.
        this.userBean = userBean;
        //@formatter:off
        mTvContactsName.setText(userBean.getNickname());// 名字
        mTvContactsSign.setText(userBean.getPersonalSign());// 签名
        mTvContactsPhone.setText(EmptyUtils.strEmpty(userBean.getPhone()));// 手机号
        mTvAddress.setText(EmptyUtils.strEmpty(userBean.getAddress().getShipAddress().getAddress()));// 地址
        mTvReturn.setText(EmptyUtils.strEmpty(userBean.getAddress().getReturnAddress().getAddress()));
        mTvAbout.setText(AppUtils.getAppVersionName());// 关于
        GlideUtils.setICircleImageViewUrl(mIvHead, userBean.getHeadImg());
        //@formatter:on

        // 实名认证信息
        if (!EmptyUtils.isEmpty(userBean.getUsername())) {
            mTvRealNameAuth.setText("已个人认证");
            mIvRealNameAuthStatus.setVisibility(View.VISIBLE);
        } else {
            mTvRealNameAuth.setText("");// 实名认证
            mIvRealNameAuthStatus.setVisibility(View.GONE);
        }

        // Any non-empty "zx" preference marks a cancellation request as pending; it is written in
        // the rl_zxiao branch and removed here only when SPUtils.clear runs at logout.
        if (!EmptyUtils.isEmpty((String) SPUtils.get(mActivity, "zx", ""))) {
            tv_zxiao.setText("审核中");
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        uploadPicUtils = new UploadSinglePicUtils();
        // Registers this activity as the IChoosePic callback, so compressed images, upload results
        // and wait-dialog calls all come back to the methods below.
        uploadPicUtils.initChoosePic(this, Constants.Api.OSS_FOLDER_IMG_USER, 60, this);
    }

    @OnClick({R.id.rl_contacts_sign, R.id.rl_address, R.id.rl_head_icon, R.id.rl_contacts_name, R.id.rl_real_name_auth, R.id.rl_return,
            R.id.rl_contacts_phone, R.id.rl_about, R.id.sbtn_exit_account, R.id.rl_zxiao, R.id.rl_idea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head_icon: // 更换头像
                uploadPicUtils.showChoosePicTypeDialog();
                break;
            case R.id.rl_contacts_name:// 设置昵称
                NickNameActivity.start(mActivity, userBean.getNickname());
                break;
            case R.id.rl_contacts_sign:// 设置签名
                SignatureActivity.start(mActivity, userBean.getPersonalSign());
                break;
            case R.id.rl_contacts_phone: // 设置手机号
                PhoneActivity.start(mActivity);
                break;
            case R.id.rl_address:// 设置地址
                // The second argument picks the address kind: 0 for the shipping address shown in
                // mTvAddress, 1 for the return address shown in mTvReturn.
                AddressActivity.start(mActivity, 0, false);
                break;
            case R.id.rl_return://退货地址
                AddressActivity.start(mActivity, 1, false);
                break;
            case R.id.rl_real_name_auth:// 实名认证
                // Picks the screen by the ID card field, not by the username that initUI uses for
                // the label.
                if (EmptyUtils.isEmpty(userBean.getIdCard())) {
                    // 未实名认证
                    NoRealNameActivity.startActivity(mActivity);
                } else {
                    // 已实名认证过
                    RealNameActivity.startActivity(mActivity);
                }
                break;
            case R.id.rl_about:// 关于我们
                AboutUsActivity.start(mActivity);
                break;
            // 退出当前账号
            case R.id.sbtn_exit_account:
                setExcitUser();
                break;
            case R.id.rl_idea: //意见回复
                AdviseActivity.start(mActivity);
                break;

            case R.id.rl_zxiao:
                // A pending request blocks a new one; otherwise the confirm dialog's callback sets
                // the flag and changes the label at once, without a server refresh.
                if (!EmptyUtils.isEmpty((String) SPUtils.get(mActivity, "zx", ""))) {
                    showToast("正在审核注销账号！");
                    return;
                }
                ToastDialogUtils.get().closeAccount(mActivity, () -> {
                    SPUtils.put(mActivity, "zx", "xiao");
                    tv_zxiao.setText("审核中");
                });
                break;
            default:
                break;
        }
    }

    /**
     * 上传头像
     */
    private void setHeadIcon(final String path) {
        // Only a successful result shows the new avatar, stores it in the bean, replaces the
        // cached user JSON and updates the chat profile avatar. The server message is shown for
        // success and failure alike, and a null body does nothing.
        ApiHttp.httpUserHeadImg(path, new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        GlideUtils.setICircleImageViewUrl(mIvHead, path);
                        userBean.setHeadImg(path);
                        SPUtils.removeUser(mActivity);
                        SPUtils.setUserJson(mActivity, GsonUtils.toJson(userBean));
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(userBean.getHeadImg());
                    }
                    showToast(model.getResult().getMessage());

                }
            }
        });
    }

    /**
     * 是否推出登录
     */
    private void setExcitUser() {
        HashMap<String, Object> hashMap = new HashMap<>();//存储
        hashMap.put("title", "温馨提示");
        hashMap.put("content", "确定要退出登录么？");
        // The listener is set after show, which still works because the callbacks need a user tap.
        WarningDialog warningDialog = new WarningDialog(this, hashMap);
        new XPopup.Builder(mActivity).asCustom(warningDialog).show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                // The server logout starts without waiting; preferences, including the "zx" flag,
                // are cleared at once, the unread badge is reset to 0 and the screen closes.
                logout();
                SPUtils.clear(mActivity);
                RxBus.get().post("22", 0);
                RxBus.get().post("unreadcount", 0); //改变消息badge值
                finish();

            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * 退出登陆
     */

    private void logout() {
        ApiHttp.logout(new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // The chat logout runs only after the server logout succeeds, and its failure only
                // shows a toast.
                DemoHelper.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        showToast("环信退出失败");
                    }
                });
            }
        });
    }

    @Override
    public void onCompressedResult(ReleaseImageModel albumOrCameraChooseData) {
        // Each compressed image starts a fresh token request, so the upload uses the credentials
        // from that reply.
        geOssToken(albumOrCameraChooseData);
    }

    @Override
    public void onOssUpResult(String ossPaths) {
        // The uploaded path is sent as the head image, so the avatar only changes if the server
        // accepts it.
        setHeadIcon(ossPaths);
    }

    @Override
    public void onShowWait() {
        showWaitDialog();
    }

    @Override
    public void onHideWait() {
        hideWaitDialog();
    }

    /**
     * 获取oss的token
     */
    private void geOssToken(ReleaseImageModel albumOrCameraChooseDataLists) {
        // The encrypted token data is decrypted with DesUtil, parsed with fastjson into
        // DecryOssDataModel and passed to the upload. If decryption throws, decryptData is never
        // reassigned, the emptiness check sends it to the error toast and no upload starts. A
        // reply with null data does nothing and shows no message.
        ApiHttp.sendOssTokenRequest(mActivity, new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel ossTokenModel = response.body();
                if (ossTokenModel.getData() != null) {
                    String decryptData = "";
                    try {
                        decryptData = DesUtil.decrypt(ossTokenModel.getData().getEncryptedData(), "YOUR_DES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!EmptyUtils.isEmpty(decryptData)) {
                        decryOssDataModel = JSON.parseObject(decryptData, DecryOssDataModel.class);
                        uploadPicUtils.upReleaseImage(decryOssDataModel, albumOrCameraChooseDataLists);
                    } else {
                        showToast("oss数据有误");
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent under NIKE_NAME updates the name
        // label, but not userBean.
        if (requestCode == NIKE_NAME && data != null) {
            String nikename = data.getStringExtra("tag");
            mTvContactsName.setText(nikename);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means changes made on the child editing screens appear on
        // return; initUI runs only when both the body and its data are non-null.
        ApiHttp.getUserInfo(new JsonCallback<UserModel>() {
            @Override
            public void onSuccess(Response<UserModel> response) {
                UserModel userModel = response.body();
                if (userModel != null && userModel.getData() != null) {
                    initUI(userModel.getData());
                }
            }
        });
    }
}
