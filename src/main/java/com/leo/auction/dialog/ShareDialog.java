/*
 * Builds a bottom share sheet from a SharedModel whose type decides which buttons appear. Any
 * button tap closes the sheet and runs that button's action. WeChat, moments and QQ share the link
 * through UmShare unless the type is 2, and copy puts the share URL on the clipboard. After that,
 * the tapped button's label goes to itemClickInterface and clickInterface is called. The outcome
 * of a link share is only shown as a toast.
 */
package com.leo.auction.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.leo.auction.R;
import com.leo.auction.bean.other.SharedModel;
import com.leo.auction.utils.RxClipboardTool;
import com.leo.auction.utils.umutil.UmShare;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom sheet of share targets (WeChat, moments, QQ, copy link, and for products one-key share
 * and QR code). The picked target's name goes back to the caller.
 */
public class ShareDialog extends BottomPopupView implements View.OnClickListener {
    /** Share type whose caller saves the pictures and shares the text itself. */
    private static final int TYPE_SELF_SHARED = 2;
    /** Product share type, which also offers one-key share and the QR code poster. */
    private static final int TYPE_PRODUCT = 3;

    /**
     * Cast to Activity when sharing a link.
     */
    private Context context;
    private SharedModel sharedModel;
    /**
     * No-argument callback run after every handled button tap. It is set through the method also
     * named ItemClickInterface.
     */
    public ItemClickInterface clickInterface;
    /**
     * Receives the text of the tapped button, such as its visible label.
     */
    public DialogItemClickInterface itemClickInterface;

    /**
     * The share targets cast context to Activity, so the dialog must be built with one.
     */
    public ShareDialog(@NonNull Context context, SharedModel sharedModel) {
        super(context);
        this.context = context;
        this.sharedModel = sharedModel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.share_wx).setOnClickListener(this);
        findViewById(R.id.share_frend).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        TextView copyTv = findViewById(R.id.share_copy);
        TextView oneTv = findViewById(R.id.share_one);
        TextView codeTv = findViewById(R.id.share_code);
        copyTv.setOnClickListener(this);
        oneTv.setOnClickListener(this);
        codeTv.setOnClickListener(this);
        // Cancel closes the sheet without telling either listener.
        findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());

        // Example: type 3 shows all six targets. Type 2 shows only WeChat, moments and QQ. Any
        // other type adds copy to those three.
        if (sharedModel.getType() != TYPE_PRODUCT) {
            oneTv.setVisibility(GONE);
            codeTv.setVisibility(GONE);
        }
        if (sharedModel.getType() == TYPE_SELF_SHARED) {
            copyTv.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The name is read before the switch. The cast only works if every view wired to this
        // listener is a TextView.
        String name = ((TextView) v).getText().toString();
        switch (v.getId()) {
            case R.id.share_wx:
                shareLink(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_frend:
                shareLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                shareLink(SHARE_MEDIA.QQ);
                break;
            case R.id.share_copy:
                RxClipboardTool.copyText(context, sharedModel.getShareUrl());
                // The toast is shown without checking whether the copy worked.
                ToastUtils.showShort("复制成功");
                break;
            // share_one and share_code have no action of their own here; only the listeners below
            // respond to them.
            default:
                break;
        }
        // The label listener runs before the no-argument one, and both run after the button's own
        // action.
        if (itemClickInterface != null) {
            itemClickInterface.onClick(name);
        }
        if (clickInterface != null) {
            clickInterface.onClick();
        }
    }

    /**
     * Type 2 callers share on their own, so the dialog only shares the link for the other types.
     */
    private void shareLink(SHARE_MEDIA platform) {
        if (sharedModel.getType() == TYPE_SELF_SHARED) {
            return;
        }
        // Passes the URL, title, picture path and text for the chosen platform. The result arrives
        // asynchronously at umShareListener.
        UmShare.shareLink((Activity) context, sharedModel.getShareUrl(), sharedModel.getShareTitle(),
                sharedModel.getPicPath(), sharedModel.getContent(), platform, umShareListener);
    }

    /**
     * Shows a toast for success, failure or cancel. onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    public interface ItemClickInterface {
        void onClick();
    }

    /**
     * Despite its name, this sets the no-argument clickInterface.
     */
    public void ItemClickInterface(ItemClickInterface item) {
        this.clickInterface = item;
    }

    public interface DialogItemClickInterface {
        void onClick(String name);
    }

    /**
     * Sets the listener that gets the tapped button's label.
     */
    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
