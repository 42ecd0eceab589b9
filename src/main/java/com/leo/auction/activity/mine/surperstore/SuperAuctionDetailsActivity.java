/*
 * Shows one super-store goods item, loaded by ID, and lets the user save, copy, share, pay for or
 * re-list it. initViews reads the ID from the intent, binds the views and registers with Aria.
 * initData then requests the detail, turns it into title/value rows for the attribute list, and
 * fills the image grid. The download button and each share choice both go through down. down
 * copies the rows to the clipboard as text, saves every grid image, then starts the video download
 * and, for share choices, opens a text-share dialog. Completion of the video comes back through
 * onvder, which is matched by the stored videoUrl.
 */
package com.leo.auction.activity.mine.surperstore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ImageUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.huantansheng.widget.PicDownLoadUtils;
import com.leo.auction.R;
import com.leo.auction.activity.imgshow.ImageShowActivity;
import com.leo.auction.activity.imgshow.VideoPlayerActivity;
import com.leo.auction.adapter.baseQuickAdapter.PicGridNineAdapter;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.mine.publish.PicGridNineModel;
import com.leo.auction.bean.mine.publish.ReleaseEditModel;
import com.leo.auction.bean.mine.store.GoodDetailModel;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.dialog.ShareDialog;
import com.leo.auction.dialog.ShareTextDialog;
import com.leo.auction.http.Constants;
import com.leo.auction.http.HttpUtil;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.RxClipboardTool;
import com.leo.auction.utils.umutil.UmShare;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperAuctionDetailsActivity extends BaseActivity implements PicGridNineAdapter.IGridNine, View.OnClickListener {

    /**
     * Used as the intent extra key for the goods ID, so start and initViews must read and write
     * the same key, leading space included.
     */
    public static final String TAG = " SuperAuction";
    private CommonAdapter<ReleaseEditModel.DataBean.AttributesBean> mAttriAdpater;
    private GoodDetailModel.DataBean mGoodsDetailModelData;
    /**
     * The last video URL handed to Aria; onvder compares each finished task's key against it and
     * reacts only to a match.
     */
    private String videoUrl = "";
    /**
     * Rebuilt by setCopyText as one bracketed line per attribute row; it is the text for WeChat
     * shares and the content of the QQ link.
     */
    private String copyText = "";
    private String mGoodsId;
    private PicGridNineAdapter mPicGridNineAdapter;
    /**
     * Image URLs shown in the grid after any video cell; down saves these and onImgClick passes
     * them to the viewer. It stays null until initImgAdapter runs.
     */
    private List<String> mNineImgList;
    /**
     * Backing list of mAttriAdpater; initData appends rows to it and then notifies the adapter.
     */
    List<ReleaseEditModel.DataBean.AttributesBean> mAttributesBeans = new ArrayList<>();

    RecyclerView mRecyclerViewAttr;
    RecyclerView mRecyclerViewImg;
    TextView mItemPrice;
    TextView mItemNum;
    TextView mItemSort;
    TextView mItemPay;
    TextView mItemShare;
    TextView mItemDown;
    TextView mItemRelease;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SuperAuctionDetailsActivity.class);
        intent.putExtra(TAG, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_auction;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.auction_details));

        // finish() does not leave this method, so with a missing ID the views below are still
        // bound and Aria is still registered.
        mGoodsId = getIntent().getStringExtra(TAG);
        if (mGoodsId == null) {
            finish();
            showToast("未获取到商品ID");
        }

        mRecyclerViewAttr = findViewById(R.id.recyclerView_attr);
        mRecyclerViewImg = findViewById(R.id.recyclerView_img);
        mItemPrice = findViewById(R.id.item_price);
        mItemNum = findViewById(R.id.item_num);
        mItemSort = findViewById(R.id.item_sort);
        mItemPay = findViewById(R.id.item_pay);
        mItemShare = findViewById(R.id.item_share);
        mItemDown = findViewById(R.id.item_down);
        mItemRelease = findViewById(R.id.item_release);


        mItemPay.setOnClickListener(this);
        mItemShare.setOnClickListener(this);
        mItemDown.setOnClickListener(this);
        mItemRelease.setOnClickListener(this);

        initAdapter();
        // Registration lets Aria deliver completed tasks to onvder; onDestroy unregisters it.
        Aria.download(this).register();
    }

    private void initAdapter() {
        mRecyclerViewAttr.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewAttr.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .size(2).color(getResources().getColor(R.color.divier_color)).build());

        mAttriAdpater = new CommonAdapter<ReleaseEditModel.DataBean.AttributesBean>(mActivity, R.layout.item_super_details, mAttributesBeans) {
            @Override
            protected void convert(ViewHolder holder, ReleaseEditModel.DataBean.AttributesBean attributesBean, int position) {
                // The row titled "描述内容" is added last by initData. Its text goes in the title slot
                // with empty content, so the description shows without brackets. Every other row
                // is shown as a bracketed title plus its value.
                if (attributesBean.getTitle().equals("描述内容")) {
                    holder.setText(R.id.item_su_de_title, attributesBean.getValue());
                    holder.setText(R.id.item_su_de_content, "");
                } else {
                    holder.setText(R.id.item_su_de_title, "【" + attributesBean.getTitle() + "】");
                    holder.setText(R.id.item_su_de_content, attributesBean.getValue());
                }

            }
        };
        mRecyclerViewAttr.setAdapter(mAttriAdpater);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The wait dialog is hidden in both the error and the success callback.
        showWaitDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", mGoodsId);
        HttpUtil.getRequest(Constants.Api.GOODS_STORE_URL, mActivity, map, new JsonCallback<GoodDetailModel>() {
            @Override
            public void onError(Response<GoodDetailModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<GoodDetailModel> response) {
                hideWaitDialog();
                GoodDetailModel body = response.body();
                // When the body is null, unsuccessful or has no data, nothing is filled in and the
                // screen stays empty.
                if (body != null && body.getResult().isSuccess()) {
                    if (body.getData() != null) {
                        mGoodsDetailModelData = body.getData();


                        // Rows are added in a fixed order: name, parent category, category, each
                        // server attribute in order, an empty "描述" heading, then the description
                        // text. Two server attributes therefore give seven rows.
                        ReleaseEditModel.DataBean.AttributesBean attributesBean = new ReleaseEditModel.DataBean.AttributesBean();
                        attributesBean.setTitle("品名");
                        attributesBean.setValue(mGoodsDetailModelData.getTitle());
                        mAttributesBeans.add(attributesBean);

                        ReleaseEditModel.DataBean.AttributesBean attributesBean1 = new ReleaseEditModel.DataBean.AttributesBean();
                        attributesBean1.setTitle("大类");
                        attributesBean1.setValue(mGoodsDetailModelData.getParentCategoryName());
                        mAttributesBeans.add(attributesBean1);

                        ReleaseEditModel.DataBean.AttributesBean attributesBean2 = new ReleaseEditModel.DataBean.AttributesBean();
                        attributesBean2.setTitle("小类");
                        attributesBean2.setValue(mGoodsDetailModelData.getCategoryName());
                        mAttributesBeans.add(attributesBean2);

                        List<GoodDetailModel.DataBean.AttributesBean> attributes = mGoodsDetailModelData.getAttributes();
                        for (int i = 0; i < attributes.size(); i++) {
                            ReleaseEditModel.DataBean.AttributesBean attributesBean3 = new ReleaseEditModel.DataBean.AttributesBean();
                            attributesBean3.setId(attributes.get(i).getId());
                            attributesBean3.setLength(attributes.get(i).getLength());
                            attributesBean3.setOption(attributes.get(i).getOption());
                            attributesBean3.setTab(attributes.get(i).getTab());
                            attributesBean3.setTitle(attributes.get(i).getTitle());
                            attributesBean3.setValue(attributes.get(i).getValue());
                            mAttributesBeans.add(attributesBean3);

                        }
                        // The empty-value heading shows as a bracketed title over the description
                        // row that follows it.
                        ReleaseEditModel.DataBean.AttributesBean dis = new ReleaseEditModel.DataBean.AttributesBean();
                        dis.setTitle("描述");
                        dis.setValue("");
                        mAttributesBeans.add(dis);

                        ReleaseEditModel.DataBean.AttributesBean dis1 = new ReleaseEditModel.DataBean.AttributesBean();
                        dis1.setTitle("描述内容");
                        dis1.setValue(mGoodsDetailModelData.getContent());
                        mAttributesBeans.add(dis1);

                        mItemPrice.setText(mGoodsDetailModelData.getAgentPrice() + "元");
                        mItemNum.setText(mGoodsDetailModelData.getStock());
                        mItemSort.setText(mGoodsDetailModelData.getCategoryName());
                        // The adapter holds mAttributesBeans itself, so this refresh is enough to
                        // show the rows added above.
                        mAttriAdpater.notifyDataSetChanged();

                        // The image grid is built only after a successful load, because it needs
                        // the detail's video and image list.
                        initImgAdapter(mGoodsDetailModelData);
                    }
                }
            }
        });
    }

    private void initImgAdapter(GoodDetailModel.DataBean detailModelData) {

        // The grid has three columns, so nine cells fill three rows.
        mRecyclerViewImg.setLayoutManager(new GridLayoutManager(SuperAuctionDetailsActivity.this, 3, LinearLayoutManager.VERTICAL, false));
        mPicGridNineAdapter = new PicGridNineAdapter(SuperAuctionDetailsActivity.this, 1);
        mRecyclerViewImg.addItemDecoration(new GridSpacesItemDecoration(45));
        mRecyclerViewImg.setAdapter(mPicGridNineAdapter);
        List<PicGridNineModel> mPicList = new ArrayList<>();

        mNineImgList = new ArrayList<>();
        PicGridNineModel model01;
        PicGridNineModel model;
        // 判断是否有视频,1代表有视频
        if (String.valueOf(detailModelData.getVideo() == null || detailModelData.getVideo().isEmpty()).equals("false")) {
            // The video cell is typed "1", carries the video URL and the cut picture as its
            // thumbnail, and always comes first.
            model01 = new PicGridNineModel("1", detailModelData.getVideo(), detailModelData.getCutPic());
            mPicList.add(model01);
            mPicGridNineAdapter.setHasVideoSize(1);
            // 截取前8张放入
            if (detailModelData.getImages().size() >= 9) {
                List<String> mVideoImgNineImgList = detailModelData.getImages().subList(0, 8);
                for (String s : mVideoImgNineImgList) {
                    mNineImgList.add(s);
                }

            } else {
                mNineImgList = detailModelData.getImages();
            }
        } else {
            mNineImgList = detailModelData.getImages();
        }

        // Each image becomes a cell typed "0" with an empty video path. The cells follow the video
        // cell in the same order as mNineImgList.
        for (int i = 0; i < mNineImgList.size(); i++) {
            model = new PicGridNineModel("0", "", mNineImgList.get(i));
            mPicList.add(model);
        }
        mPicGridNineAdapter.clearImgViews();
        mPicGridNineAdapter.setNewData(mPicList);
    }

    @Override
    public void onVideoClick(String videoPath, String thumbImageView) {
        VideoPlayerActivity.newIntance(mActivity, videoPath, false);
    }

    @Override
    public void onImgClick(int pos) {
        // pos is passed unchanged with both arrays, the adapter's recorded image views and the
        // URLs from mNineImgList.
        ImageView imageView[] = mPicGridNineAdapter.getImgViews().toArray(new ImageView[mPicGridNineAdapter.getImgViews().size()]);
        String[] imgLists = mNineImgList.toArray(new String[mNineImgList.size()]);
        ImageShowActivity.startImageActivity(mActivity, imageView, imgLists, pos, true);

    }

    @Override
    public void onClick(View v) {
        // The download button saves only (type 0). The share route passes types 1 to 3, so the
        // same download runs before the share dialog opens.
        switch (v.getId()) {
            case R.id.item_down:
                down(0);
                break;
            case R.id.item_pay:
                pay();
                break;
            case R.id.item_release:
                PublishShelvesActivity.start(mActivity, mGoodsId, "2", "2");
                break;
            case R.id.item_share:
                shareDialog();
                break;
            default:
                break;
        }
    }

    private void pay() {
        // This does nothing until initData has stored the detail.
        if (mGoodsDetailModelData == null) {
            return;
        }
        String wXAppId = Constants.Nouns.WEIXINAPPID;// 你的AppId（appID）
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, wXAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constants.Nouns.WEIXINA_SMALL; // 填小程序原始id
        // The mini program path ends with the goods ID from the loaded detail, not the ID taken
        // from the intent.
        req.path = Constants.Action.PRODUCTDETAIL + mGoodsDetailModelData.getGoodsId();  //拉起小程序页面的可带参路径,不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版  根据后台需求配
        api.sendReq(req);
    }

    /**
     * 分享
     */


    private void shareDialog() {
        SharedModel sharedModel = new SharedModel(2, "", "", "", "");
        final ShareDialog mDialog = new ShareDialog(mActivity, sharedModel);
        new XPopup.Builder(mActivity).asCustom(mDialog).show();
        // The chosen label is mapped to a type: WeChat is 1, friends is 2 and QQ is 3. Any other
        // label is ignored.
        mDialog.setItemClickInterface(s -> {
            if (s.equals(SuperAuctionDetailsActivity.this.getString(R.string.share_wx))) {
                down(1);
            } else if (s.equals(SuperAuctionDetailsActivity.this.getString(R.string.share_frend))) {
                down(2);
            } else if (s.equals(SuperAuctionDetailsActivity.this.getString(R.string.share_qq))) {
                down(3);
            }
        });
    }

    private void shareTextDialog(int type) {
        ShareTextDialog mDialog = new ShareTextDialog(mActivity, type);
        new XPopup.Builder(mActivity).asCustom(mDialog).show();
        mDialog.setItemClickInterface(type1 -> {
            // Types 1 and 2 share the copied attribute text. Type 3 shares a link whose picture is
            // the first image, or none when there is no image.
            if (type1 == 1) {
                share(SHARE_MEDIA.WEIXIN);
            } else if (type1 == 2) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (type1 == 3) {
                SharedModel sharedModel = new SharedModel(1, mGoodsDetailModelData.getTitle(), copyText, mGoodsDetailModelData.getImages().isEmpty() ? "" : mGoodsDetailModelData.getImages().get(0), Constants.WebApi.PRODUCT_SUPER + mGoodsId);
                UmShare.shareLink(mActivity, sharedModel.getShareUrl(), sharedModel.getShareTitle(), sharedModel.getPicPath(), sharedModel.getContent(), SHARE_MEDIA.QQ, umShareListener);
            }
        });
    }

    private void share(SHARE_MEDIA platform) {
        // copyText is always filled here, because this is reached only through down, which calls
        // setCopyText first.
        UmShare.shareText(mActivity, copyText, platform, umShareListener);
    }

    /**
     * Shared by the text shares and the QQ link share; each outcome shows its own toast, and
     * errors also log the message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("plat", "platform" + platform);
            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                LogUtil.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void down(int type) {
        showWaitDialog("保存图片中");
        // The text is rebuilt from the current rows and put on the clipboard before any download
        // starts, so it is copied even if every image then fails.
        setCopyText();
        RxClipboardTool.copyText(mActivity, copyText);
        // Single-element arrays let the anonymous callbacks below update counters that belong to
        // this call. tagNum counts finished images, success or failure, and failNum counts the
        // failures.
        final int[] tagNum = {0};
        final int[] failNum = {0};
        // With no images the loop never runs, so the completion steps are done here directly.
        if (mNineImgList == null || mNineImgList.isEmpty()) {
            hideWaitDialog();
            if (mGoodsDetailModelData != null && !(mGoodsDetailModelData.getVideo() == null || mGoodsDetailModelData.getVideo().isEmpty())) {
                videoUrl = mGoodsDetailModelData.getVideo();
                downLoadVideo(videoUrl);
            }
            if (type != 0 && mGoodsDetailModelData != null) {
                shareTextDialog(type);
            }
            return;
        }
        for (int i = 0; i < (mNineImgList == null ? 0 : mNineImgList.size()); i++) {
            String picdata = mNineImgList.get(i);
            // The loop index is passed as the tag and comes back in the success callback, where it
            // makes file names unique.
            PicDownLoadUtils.downLoadPic(picdata, String.valueOf(i), new PicDownLoadUtils.IPicDownLoad() {
                @Override
                public void onDownLoadSuccess(Bitmap response, String tag) {

                    // The path is the image folder plus the current millis plus the tag, for
                    // example "<folder><millis>2.jpg" for the third image. Two images that finish
                    // in the same millisecond therefore still get different names.
                    String imagPath = BaseGlobal.getImageFolder() + System.currentTimeMillis() + tag + ".jpg";
                    ImageUtils.save(response, imagPath, Bitmap.CompressFormat.JPEG, false); // 保存的地址

                    // The media scanner broadcast makes the new file show up in the gallery.
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                            + imagPath)));
                    // The batch is done when the finished count reaches the list size. For
                    // example, 3 images with 1 failure finish with tagNum 3 and failNum 1, which
                    // shows the partial-failure toast.
                    tagNum[0]++;
                    // The number shown is the running finish count, not the image's position in
                    // the grid.
                    showToast("第" + tagNum[0] + "保存成功");
                    if (tagNum[0] == mNineImgList.size()) {
                        showToast(failNum[0] == 0 ? "图片保存成功" : "部分图片保存失败");
                        hideWaitDialog();
                        // The video download starts only after every image has finished. onvder
                        // hides the dialog again when the video is done.
                        if (!(mGoodsDetailModelData.getVideo() == null || mGoodsDetailModelData.getVideo().isEmpty())) {
                            videoUrl = mGoodsDetailModelData.getVideo();
                            downLoadVideo(videoUrl);
                        } else {
                            hideWaitDialog();
                        }
                        // The share dialog opens as soon as the images are done; it does not wait
                        // for the video.
                        if (type != 0) {
                            shareTextDialog(type);
                        }
                    }
                }

                @Override
                public void onDownLoadFail(String errorText) {
                    // A failure still counts as finished, so the completion steps below still run.
                    // The batch ends once every image has either succeeded or failed.
                    tagNum[0]++;
                    failNum[0]++;
                    showToast("第" + tagNum[0] + "保存失败");
                    if (tagNum[0] == mNineImgList.size()) {
                        showToast("部分图片保存失败");
                        hideWaitDialog();
                        if (!(mGoodsDetailModelData.getVideo() == null || mGoodsDetailModelData.getVideo().isEmpty())) {
                            videoUrl = mGoodsDetailModelData.getVideo();
                            downLoadVideo(videoUrl);
                        } else {
                            hideWaitDialog();
                        }
                        if (type != 0) {
                            shareTextDialog(type);
                        }

                    }
                }
            });
        }
    }

    // Arial下载视频的模块
    private void downLoadVideo(String videoUrl) {
        HttpOption option = new HttpOption();
        // Aria gets the file length from the adapter below.
        option.setFileLenAdapter(new FileLenAdapter());
        // The current millis in the .mp4 name give each download its own file. The URL is Aria's
        // task key, which onvder matches against videoUrl.
        Aria.download(this)
                .load(videoUrl)
                .option(option)
                .ignoreFilePathOccupy()
                .setFilePath(BaseGlobal.getVideoDownloadDir() + System.currentTimeMillis() + ".mp4")
                .create();
    }

    /**
     * Returns the first Content-Length header value as a number, for example ["2048"] gives 2048.
     * The lookup uses that exact key on the map. It returns -1 when the header is absent or empty,
     * or when parsing throws.
     */
    static class FileLenAdapter implements IHttpFileLenAdapter {
        // 返回文件大小的逻辑必须要写
        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            try {
                List<String> sLength = headers.get("Content-Length");
                if (sLength != null && !sLength.isEmpty()) {
                    String temp = sLength.get(0);
                    return Long.parseLong(temp);
                }
            } catch (Exception e) {
            }
            return -1;

        }
    }

    /**
     * Aria calls this for each completed task of this registration. Only the task whose key equals
     * videoUrl is scanned into the gallery and reported.
     */
    @Download.onTaskComplete
    public void onvder(DownloadTask task) {
        if (task.getKey().equals(videoUrl)) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            showToast("视频保存成功");
            hideWaitDialog();
        }
    }

    /**
     * Each row gives one line, "【title】value" plus a newline, in list order. For example, the name
     * row for item X gives "【品名】X". Unlike the on-screen list, the description row is bracketed
     * here too. With no rows loaded the text is empty.
     */
    private void setCopyText() {
        copyText = "";
        for (int i = 0; i < mAttributesBeans.size(); i++) {
            copyText = copyText + "【" + mAttributesBeans.get(i).getTitle() + "】" + mAttributesBeans.get(i).getValue() + "\n";
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops Aria from calling onvder on a destroyed activity.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets Umeng finish the share and report it to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
