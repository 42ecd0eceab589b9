/*
 * Builds a shareable QR-code image and saves it to the device gallery. On open it reads the
 * background URL and code type from the intent, then requests a code from the server. On success
 * it either shows the code on its own, or measures the background image, scales it to a fixed
 * width and lays the code over it. The spinner stays visible until the composite is laid out, and
 * the save button refuses to capture the composite while it still shows. Saving renders the chosen
 * view to a JPEG in the QR-code directory and asks the media scanner to index the file.
 */
package com.leo.auction.activity.mine.promote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.ImageUtils;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.huantansheng.easyphotos.utils.settings.FileUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.code.GenerateQrcodeModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.view.SpinView;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

import java.math.BigDecimal;

/**
 * 二维码创建生成页面
 */
public class QcodeCreateActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back in initViews.
     */
    public static final String TAGIMG = "bgImgUrl";
    public static final String TAGSTR = "str";

    @BindView(R.id.sbtn_generate)
    RTextView sbtnGenerate;
    private String qrCodeType;
    @BindView(R.id.tv_qr_code_type)
    TextView tvQrCodeType;
    @BindView(R.id.iv_qr_code_bg)
    ImageView ivQrCodeBg;
    @BindView(R.id.iv_spinView)
    SpinView ivSpinView;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.qcode_my_img)
    ImageView qCodeImg;
    @BindView(R.id.rl_img_contain)
    RelativeLayout rlImgContain;

    /**
     * Code content returned by the server; it is loaded as an image URL into whichever ImageView
     * is in use.
     */
    String qrCode;
    String bgImgUrl;
    private UserBean userBean;
    //背景图的寬
    int bgWidth;
    ////背景图的高
    int bgHeight;

    /**
     * Background width in px divided by the source image width, rounded to two decimals.
     */
    double relRadio;
    /**
     * True for the single-code type. It switches both loading and saving to qCodeImg instead of
     * the composite container.
     */
    boolean isAlone;

    /**
     * fourImgsBg is the background image URL; qrCodeType is the label shown on screen and compared
     * in initViews.
     */
    public static void start(Context context, String fourImgsBg, String qrCodeType) {
        Intent intent = new Intent(context, QcodeCreateActivity.class);
        intent.putExtra(TAGIMG, fourImgsBg);
        intent.putExtra(TAGSTR, qrCodeType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qcode;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        initTitle(getString(R.string.qcode_create));
        bgImgUrl = getIntent().getStringExtra(TAGIMG);
        qrCodeType = getIntent().getStringExtra(TAGSTR);
        userBean = SPUtils.get().getUserBean(mActivity);
        // The screen closes only when type, background URL and user are all missing. If any one of
        // them is present, setup continues and the others may be null.
        if (qrCodeType == null && bgImgUrl == null && userBean == null) {
            showToast(getString(R.string.toast_data));
            finish();
            return;
        }
        // The constant comes first so that a null type simply leaves isAlone false.
        if ("单独二维码".equals(qrCodeType)) {
            isAlone = true;
            rlImgContain.setVisibility(View.GONE);
            qCodeImg.setVisibility(View.VISIBLE);
        }

        tvQrCodeType.setText(qrCodeType);

        // The spinner is shown here and hidden only in placeBackgroundAndQrCode; the save guard
        // reads its visibility as the loading flag.
        ivSpinView.setAnimationSpeed(1f);
        ivSpinView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {


    }


    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Reads isAlone and bgImgUrl, so it relies on initViews having run first. A null body does
        // nothing; a body whose result is unsuccessful shows a failure toast.
        ApiHttp.sendGenerateQrcodeRequest("5", new JsonCallback<GenerateQrcodeModel>() {
            @Override
            public void onSuccess(Response<GenerateQrcodeModel> response) {
                GenerateQrcodeModel generateQrcodeModel = response.body();
                if (null != generateQrcodeModel) {
                    if (generateQrcodeModel.getResult().isSuccess()) {
                        qrCode = generateQrcodeModel.getData();
                        if (!isAlone) {
                            GlideUtils.getImageWidHeig(mActivity, bgImgUrl, (width, height, radio) ->
                            {
                                // Width is fixed to the dp_224 dimension in px, and height follows
                                // the aspect value from the callback. For example, 448 px with
                                // radio 0.75 gives bgHeight = 448 / 0.75, which truncates to 597.
                                bgWidth = (int) getResources().getDimension(R.dimen.dp_224);
                                bgHeight = (int) ((getResources().getDimension(R.dimen.dp_224)) / radio);
                                // relRadio = bgWidth / source width, rounded HALF_UP to two
                                // places: 448 / 1080 = 0.4148 gives 0.41. A source width of 0
                                // makes BigDecimal.divide throw ArithmeticException.
                                relRadio =
                                        new BigDecimal(String.valueOf(bgWidth)).
                                                divide(new BigDecimal(width), 2, BigDecimal.ROUND_HALF_UP).
                                                doubleValue();
                                LogUtils.e("bgwidth =" + bgWidth + "===-----bgheight=" + bgHeight + "---radio=" + radio + "----relRadio" + relRadio);
                                showImg();
                            });

                        } else {
                            GlideUtils.setImageUrl(qCodeImg, qrCode);
                        }
                    } else {
                        showToast("二维码生成失败");
                    }

                }
            }
        });
    }

    // Sizes the background and places the QR code on it, both derived from the background width
    final void showImg() {

        // The code is a square 25.4% of bgWidth; with bgWidth 448 that is 113.792 px, cast to 113
        // when applied.
        double rQrWidth = (bgWidth * 0.254);
        double rQrHeight = rQrWidth;
        // The top margin puts the code bgWidth px from the top.
        double qrTopMargin = bgWidth;
        // Centres the code horizontally after reserving 0.6% of the width: (448 - 113.792 - 2.688)
        // / 2 = 165.76.
        double qrLeftMargin = (bgWidth - rQrWidth - bgWidth * 0.006) / 2;

        double finalRQrWidth = rQrWidth;
        double finalRQrHeight = rQrHeight;
        double finalRQrX = qrTopMargin;
        double finalRQrY = qrLeftMargin;

        LogUtils.e("finalRQrWidth=" + finalRQrWidth + "----finalRQrHeight=" + finalRQrHeight + "---finalRQrX=" + finalRQrX + "-----finalRQrY" + finalRQrY);
        // View.post queues the layout changes on the main thread, where they run after the view's
        // pending work.
        ivQrCodeBg.post(new ShowImgRunnable(this, finalRQrWidth, finalRQrHeight, finalRQrX, finalRQrY));

    }

    /**
     * Sets the background view to bgWidth by bgHeight and loads the background image. It then
     * sizes and offsets the code view inside the same RelativeLayout and loads the code,
     * truncating the double values to whole px. Hiding the spinner last marks the composite as
     * ready for saving.
     */
    static void placeBackgroundAndQrCode(QcodeCreateActivity activity, double qrWidth, double qrHeight, double qrTopMargin, double qrLeftMargin) {
            RelativeLayout.LayoutParams qrCodeBgParams = (RelativeLayout.LayoutParams) activity.ivQrCodeBg.getLayoutParams();
            qrCodeBgParams.height = activity.bgHeight;
            qrCodeBgParams.width = activity.bgWidth;
            activity.ivQrCodeBg.setLayoutParams(qrCodeBgParams);
            GlideUtils.setImageUrl(activity.ivQrCodeBg, activity.bgImgUrl);

            RelativeLayout.LayoutParams qrCodeParams = (RelativeLayout.LayoutParams) activity.ivQrCode.getLayoutParams();
            qrCodeParams.width = (int) qrWidth;
            qrCodeParams.height = (int) qrHeight;
            // setMargins takes left, top, right, bottom.
            qrCodeParams.setMargins((int) qrLeftMargin, (int) qrTopMargin, 0, 0);
            activity.ivQrCode.setLayoutParams(qrCodeParams);
            GlideUtils.setImageUrl(activity.ivQrCode, activity.qrCode);
            activity.ivSpinView.setVisibility(View.GONE);
    }


    @OnClick(R.id.sbtn_generate)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sbtn_generate) {
            // In composite mode a visible spinner means the layout is not ready, and capturing now
            // would save an incomplete image. Standalone mode skips this check.
            if (!isAlone) {
                if (ivSpinView.getVisibility() == View.VISIBLE) {
                    showToast("正在加载中");
                    return;
                }
            }
            showWaitDialog();
            try {
                Bitmap bitmap;
                // Captures only what is shown: the bare code view, or the container that holds
                // background and code together.
                if (isAlone){
                    bitmap = ImageUtils.view2Bitmap(qCodeImg);
                }else{
                    bitmap = ImageUtils.view2Bitmap(rlImgContain);
                }
                // Creates the directory if needed before saving. The timestamp in millis keeps
                // file names distinct between saves.
                FileUtils.fileDirExis(BaseGlobal.getQrCodeDir());
                String imagPath = BaseGlobal.getQrCodeDir() + System.currentTimeMillis() + ".jpg";
                LogUtil.e("" + imagPath);
                ImageUtils.save(bitmap, imagPath, Bitmap.CompressFormat.JPEG, true);
                // Tells the media scanner about the new file so it appears in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagPath)));
                hideWaitDialog();
                showToast("保存成功");
            } catch (Exception e) {
                hideWaitDialog();
                showToast("保存失败");
            }
        }
    }
}
