/*
 * Full-screen popup that builds a shareable card from the given SharedModel and the signed-in
 * user, then offers four actions in a grid: save the card to the gallery, or share it to WeChat,
 * WeChat Moments or QQ. onCreate binds the product picture, title, price, avatar and nickname,
 * builds the action list, and finally calls getQcode, which asynchronously loads the
 * server-generated QR code into shareQcode. Every action works on a bitmap captured from
 * share_bgll at click time, so the card contains whatever has loaded by then, including the QR
 * code only if its request has finished. Outcomes of the three social shares are reported through
 * umShareListener.
 */
package com.leo.auction.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.huantansheng.easyphotos.utils.GlideUtils;
import com.huantansheng.easyphotos.utils.ImageUtils;
import com.huantansheng.easyphotos.utils.settings.BaseGlobal;
import com.huantansheng.easyphotos.utils.settings.FileUtils;
import com.leo.auction.R;
import com.leo.auction.adapter.decoration.GridSpacesItemDecoration;
import com.leo.auction.adapter.recycleview.CommonAdapter;
import com.leo.auction.adapter.recycleview.MultiItemTypeAdapter;
import com.leo.auction.adapter.recycleview.base.ViewHolder;
import com.leo.auction.bean.login.UserBean;
import com.leo.auction.bean.mine.code.GenerateQrcodeModel;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.bean.other.SharedTempModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.DensityUtils;
import com.leo.auction.utils.LogUtils;
import com.leo.auction.utils.SPUtils;
import com.leo.auction.utils.umutil.UmShare;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareQcodeDialog extends FullScreenPopupView {

    private Context context;
    private int type;
    public ItemClickInterface clickInterface;
    public DialogItemClickInterface itemClickInterface;
    /**
     * Entries for the action grid, in display order; rebuilt in onCreate, and each item's label
     * later decides what a click does.
     */
    private List<SharedTempModel> modelList = new ArrayList<>();

    /**
     * Container whose rendered content becomes the shared or saved image, so everything on the
     * card must sit inside it.
     */
    private LinearLayout share_bgll;
    private ImageView shareQcode;

    private UserBean userBean;

    public interface ItemClickInterface {
        public void onClick();
    }

    public void ItemClickInterface(ItemClickInterface item) {
        this.clickInterface = item;
    }

    public interface DialogItemClickInterface {
        void onClick(String string);
    }

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private SharedModel sharedModel;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_qcode;
    }

    public ShareQcodeDialog(@NonNull Context context, SharedModel sharedModel) {
        super(context);
        this.context = context;
        this.type = type;
        this.sharedModel = sharedModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Read once per creation; the avatar and nickname below come from this bean.
        userBean = SPUtils.get().getUserBean(context);

        final ImageView headiv = findViewById(R.id.share_head_img);
        share_bgll = findViewById(R.id.share_bgll);
        shareQcode = findViewById(R.id.share_qcode);
        final TextView shareName = findViewById(R.id.share_titile);
        final TextView sharemoney = findViewById(R.id.share_money);
        TextView sharePhone = findViewById(R.id.share_phone);
        final ImageView bigIv = findViewById(R.id.share_bigiv);

        // Tapping the outer area closes the popup without any callback.
        findViewById(R.id.share_qcode_rl).setOnClickListener(v -> {
            dismiss();
        });


        // Only the top two corners are rounded, by 8dp converted to pixels for the current screen
        // density.
        GlideUtils.setImageUrlLeftTopRightTopRadius(bigIv, sharedModel.getPicPath(), DensityUtils.dip2px(8));
        GlideUtils.setRoundImageUrl(headiv, userBean.getHeadImg());

        shareName.setText(sharedModel.getShareTitle());
        sharePhone.setText(userBean.getNickname());
        sharemoney.setText(sharedModel.getPrice());
        // Cleared first so a repeated onCreate does not append a second set of four actions.
        modelList.clear();
        modelList.add(new SharedTempModel(R.drawable.ic_download_bg, context.getString(R.string.share_domw)));
        modelList.add(new SharedTempModel(R.drawable.ic_shared_weixin, context.getString(R.string.share_wx)));
        modelList.add(new SharedTempModel(R.drawable.ic_wx_circle_a, context.getString(R.string.share_frend)));
        modelList.add(new SharedTempModel(R.drawable.share_qq, context.getString(R.string.share_qq)));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        CommonAdapter<SharedTempModel> mAdapter = new CommonAdapter<SharedTempModel>(context, R.layout.item_share, modelList) {
            @Override
            protected void convert(ViewHolder holder, SharedTempModel dataBean, int position) {
                holder.setText(R.id.share_name, dataBean.getName());
                holder.setImageResource(R.id.item_share_iv, dataBean.getIcon());
            }
        };
        // Four columns fit all four actions in one row, with 30 passed as the grid spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(30));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Captured on every click before the action is known, so the save and share
                // branches all use the same snapshot of the card.
                Bitmap bitmap = ImageUtils.view2Bitmap(share_bgll);
                String name = modelList.get(position).getName();
                // The action is chosen by comparing the clicked label with the string resources,
                // not by position, so reordering modelList keeps each action attached to its
                // label.
                if (name.equals(context.getString(R.string.share_wx))) {
                    // The cast requires the popup to have been created with an Activity context;
                    // any other Context type throws ClassCastException here.
                    UmShare.shareImage((Activity) context, bitmap, SHARE_MEDIA.WEIXIN, umShareListener);
                } else if (name.equals(context.getString(R.string.share_frend))) {
                    UmShare.shareImage((Activity) context, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
                } else if (name.equals(context.getString(R.string.share_qq))) {
                    UmShare.shareImage((Activity) context, bitmap, SHARE_MEDIA.QQ, umShareListener);
                } else if (name.equals(context.getString(R.string.share_domw))) {
                    try {
                        // Makes sure the QR code directory exists before writing into it.
                        FileUtils.fileDirExis(BaseGlobal.getQrCodeDir());
                        // File name is the current time in milliseconds plus .jpg, so successive
                        // saves get distinct files unless two land in the same millisecond.
                        String imagPath = BaseGlobal.getQrCodeDir() + System.currentTimeMillis() + ".jpg";
                        LogUtil.e("" + imagPath);
                        ImageUtils.save(bitmap, imagPath, Bitmap.CompressFormat.JPEG, true);
                        // Asks the media scanner to index the new file so it appears in the
                        // gallery.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagPath)));
                        ToastUtils.showShort("下载成功");
                    } catch (Exception e) {
                        ToastUtils.showShort("保存失败");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 获取二维码
        getQcode();
    }

    /**
     * Shared by the WeChat, Moments and QQ branches; onStart does nothing, and each of the other
     * callbacks shows one toast for its outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            LogUtil.e("plat", "platform" + platform);
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            // The throwable is logged only when present.
            if (t != null) {
                LogUtil.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Requests the QR code for this item using the model's type, its good ID converted to a
     * string, and its product instance code. Only onSuccess is overridden, so nothing in this
     * class reacts to a failed request and the QR view stays as the layout left it.
     */
    private void getQcode() {
        LogUtils.e("type==================" + sharedModel.getType());
        ApiHttp.httpGetQrcodeRequest(sharedModel.getType(), String.valueOf(sharedModel.getGoodID()), sharedModel.getProductInstanceCode(), new JsonCallback<GenerateQrcodeModel>() {
            @Override
            public void onSuccess(Response<GenerateQrcodeModel> response) {
                GenerateQrcodeModel model = response.body();
                // The image is set only when a body exists and its result reports success; data is
                // treated as the image URL.
                if (null != model) {
                    if (null != model && model.getResult().isSuccess()) {
                        LogUtil.e("imgurl==" + model.getData());
                        GlideUtils.setImageUrl(shareQcode, model.getData());
                    }
                }
            }
        });

    }


}
