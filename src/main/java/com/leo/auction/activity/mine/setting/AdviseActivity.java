/*
 * Collects a feedback report (a category from a five-entry grid, free text, a phone number and
 * picked images) and submits it through ApiHttp.adviceSubmit. At startup an OSS token is
 * requested, and its encrypted data is DES-decrypted and parsed into decryOssDataModel. The "+"
 * tile in the horizontal image strip opens the picker only once that model exists. Compressed
 * picks come back through onCompressedResult and replace the adapter's data. Tapping an image
 * opens a full-screen viewer, and deleting one removes it locally and also asks the server to
 * delete the file when it was already uploaded.
 */
package com.leo.auction.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.util.DesUtil;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.adapter.baseQuickAdapter.ReleasePostOssImglistOerivertionAdapter;
import com.leo.auction.adapter.myadapter.StrGridviewAdapter;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.publish.OssTokenModel;
import com.leo.auction.bean.mine.publish.ReleaseImageModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.utils.ossUpload.CompressUploadPicUtils;
import com.leo.auction.utils.ossUpload.DecryOssDataModel;
import com.leo.auction.utils.ossUpload.UploadPicUtils;
import com.leo.auction.view.MyGridView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class AdviseActivity extends BaseActivity implements UploadPicUtils.IChoosePic, CompressUploadPicUtils.IChoosePic {


    @BindView(R.id.mygrid)
    MyGridView mygrid;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.etphone)
    EditText etphone;

    @BindView(R.id.recyleview)
    RecyclerView rvImglist;
    @BindView(R.id.stb_sure)
    RTextView stbSure;

    /**
     * Grid labels; only the tapped index reaches the server (through mpositon), so reordering this
     * array changes what each submitted index means.
     */
    private String[] tittls = {"功能bug", "界面调整", "功能开发", "意见", "其他"};
    private StrGridviewAdapter gridviewAdapter;

    private ReleasePostOssImglistOerivertionAdapter postImglistAdapter;
    private DecryOssDataModel decryOssDataModel;
    private CompressUploadPicUtils               uploadPicUtils;

    /**
     * Index into tittls of the chosen category; it starts at 0, so the first entry is submitted if
     * the user never taps the grid.
     */
    private   int mpositon=0;

    /**
     * Plain launch with no extras and no result expected back.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AdviseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.set_advice));


        gridviewAdapter = new StrGridviewAdapter(mActivity, tittls);
        mygrid.setAdapter(gridviewAdapter);


        //oss 上传
        rvImglist.setHasFixedSize(true);
        // Horizontal strip that shows the selected pictures from the adapter's data list.
        rvImglist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        postImglistAdapter = new ReleasePostOssImglistOerivertionAdapter();
        rvImglist.setAdapter(postImglistAdapter);

        //oss 初始化
        uploadPicUtils = new CompressUploadPicUtils();
        // The activity registers itself as the callback, so compressed picks arrive in
        // onCompressedResult and progress and wait events in the empty overrides below.
        uploadPicUtils.initChoosePic(mActivity, true, 6, Constants.Api.OSS_FOLDER_IMG_GOODS, this);
    }

    @Override
    protected void initListeners() {

        stbSure.setOnClickListener(v -> subumit());



        mygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setCurrentItem marks the highlighted cell and notifyDataSetChanged redraws the
                // grid so the old highlight clears; mpositon keeps the same index for subumit.
                gridviewAdapter.setCurrentItem(position);
                mpositon=position;
                gridviewAdapter.notifyDataSetChanged();
            }
        });



        // The three listeners are fields declared further down, already set when this runs because
        // field initialisers finish before any lifecycle callback.
        postImglistAdapter.setmOnLastImgListener(mOnLastImgListener);
        postImglistAdapter.setmOnImgsItemListener(mOnImgsItemListener);
        postImglistAdapter.setmOnImgsItemDeleteListener(mOnImgsItemDeleteListener);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s != null){
                    // Shows the raw, untrimmed length, so typing "ab " displays 3.
                    tvNum.setText(""+s.length());
                }

            }
        });



    }


    /**
     * 发布
     */
    private void subumit(){

        // Both fields are checked after trimming, so whitespace-only input is rejected; the phone
        // is only checked for being non-empty, not for its format.
        if (EmptyUtils.isEmpty(etContent.getText().toString().trim())){
            showToast("请输入内容");
            return;
        }

        if (EmptyUtils.isEmpty(etphone.getText().toString().trim())){
            showToast("请输入手机号");
            return;
        }
        List<ReleaseImageModel>  imags= postImglistAdapter.getData();
        // The wait dialog is hidden in both onError and onSuccess, so any response ends it.
        showWaitDialog();

        ApiHttp.adviceSubmit(etContent.getText().toString().trim(),etphone.getText().toString().trim(),mpositon,imags,
                new JsonCallback<BaseModel>() {
                    @Override
                    public void onError(Response<BaseModel> response) {
                        super.onError(response);
                        hideWaitDialog();
                    }

                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        hideWaitDialog();
                        BaseModel model = response.body();
                        // A null body leaves the screen open with no message; a success result
                        // closes the activity, and any other result shows the server's message.
                        if (model != null) {
                            if (model.getResult().isSuccess()) {
                                finish();
                            } else {
                                showToast(model.getResult().getMessage());
                            }
                        }
                    }
                });

    }

    @Override
    protected void initData() {
        // Until this request returns and decrypts, decryOssDataModel stays null and the "+" tile
        // only shows a toast.
        geOssToken();
    }


    private void geOssToken() {

        ApiHttp.sendOssTokenRequest(mActivity, new JsonCallback<OssTokenModel>() {
            @Override
            public void onSuccess(Response<OssTokenModel> response) {
                OssTokenModel ossTokenModel = response.body();
                if (ossTokenModel.getData() != null) {
                    // 数据解密
                    String decryptData="";
                    // A decryption exception is caught and leaves decryptData as "", which falls
                    // into the "oss数据有误" toast branch below.
                    try {
                        decryptData = DesUtil.decrypt(ossTokenModel.getData().getEncryptedData(), "YOUR_DES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!EmptyUtils.isEmpty(decryptData)){
                        decryOssDataModel = JSON.parseObject(decryptData, DecryOssDataModel.class);
                    }else{
                        ToastUtils.showShort("oss数据有误");
                    }


                }
            }
        });
    }

    /**
     * 相机或本地拍照回调
     *
     * @param compressResult
     */
    @Override
    public void onCompressedResult(ArrayList<ReleaseImageModel> compressResult) {
        // The whole list is replaced with compressResult rather than appended to, and the cached
        // image views are cleared first so they are rebuilt for the new data.
        postImglistAdapter.clearImgViews();
        postImglistAdapter.setNewData(compressResult);
    }

    @Override
    public void onOssUpResult(ArrayList<String> ossPaths) {
        // oss 回调上传成功地址
    }

    @Override
    public void onOssUpResult() {

    }

    @Override
    public void onTotalProgress(int totalProgress) {

    }

    @Override
    public void onProgress(int progress) {
        // 压缩后上传回调进度
    }

    @Override
    public void onShowWait() {

    }

    @Override
    public void onHideWait() {

    }





    /**
     * oss 最后一张"+"图片的设置监听
     */
    private View.OnClickListener mOnLastImgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Choosing pictures needs the decrypted OSS model; if the token request failed or has
            // not returned yet, the user gets a toast asking them to log in again instead.
            if (decryOssDataModel != null) {
                uploadPicUtils.showChoosePicTypeDialog(decryOssDataModel);
            } else {
                ToastUtils.showShort("请退出账号，重启APP，登录后使用");
            }
        }
    };


    /**
     * 已经选择的oss图片之后
     */
    private View.OnClickListener mOnImgsItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Here tag_1 holds the tapped position as an int.
            int position = (int) v.getTag(R.id.tag_1);
            ImageView[] imgViews = postImglistAdapter.getImgViews().toArray(new ImageView[postImglistAdapter.getImgViews().size()]);
            // The path array is one shorter than the data list, so with three entries the viewer
            // gets the first two file paths, opened at position.
            String[] imgListsData = new String[postImglistAdapter.getData().size() - 1];
            for (int i = 0; i < postImglistAdapter.getData().size() - 1; i++) {
                imgListsData[i] = postImglistAdapter.getData().get(i).getFile().getAbsolutePath();
            }
            ImageShowActivity.startImageActivity(mActivity, imgViews, imgListsData, position);
        }
    };

    /**
     * 删除某一图片之后
     */
    private View.OnClickListener mOnImgsItemDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // In this listener tag_1 holds the item itself and tag_2 its position, unlike the
            // preview listener where tag_1 is the position.
            ReleaseImageModel item = (ReleaseImageModel) v.getTag(R.id.tag_1);
            int pos = (int) v.getTag(R.id.tag_2);
            //如果是网络地址，要删除oss上面的图片
            if (item.isUploadComplete()){

                ApiHttp.httpDeteleFile(mActivity, item.getImgPth(), null, new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
            }
            // The cached image views are cleared, the entry at pos is removed from the adapter's
            // backing list, and the whole list is redrawn.
            postImglistAdapter.clearImgViews();
            postImglistAdapter.getData().remove(pos);
            postImglistAdapter.notifyDataSetChanged();

        }
    };

}
