/*
 * Bottom popup showing three step labels and an app icon that guide the user through a share, then
 * hands the constructor's type back to the listener when the share button is pressed. Types 1 and
 * 2 keep the layout's own text and icon, and any other value swaps in QQ wording and the QQ icon.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leo.auction.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareTextDialog extends BottomPopupView {

    private Context context;
    private int type;
    public DialogItemClickInterface itemClickInterface;

    public interface DialogItemClickInterface {
        void onClick(int type);
    }

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_text;
    }

    public ShareTextDialog(@NonNull Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        TextView firstStepTv = findViewById(R.id.share_tv);
        TextView secondStepTv = findViewById(R.id.share_tv2);
        TextView thirdStepTv = findViewById(R.id.share_tv3);
        ImageView appIconIv = findViewById(R.id.share_iv);

        findViewById(R.id.share_close).setOnClickListener(v -> {
            dismiss();
        });
        // The button does not dismiss the popup; closing is left to the caller or the close view,
        // and with no listener set the press does nothing.
        findViewById(R.id.share_btn).setOnClickListener(v -> {
            if (itemClickInterface !=null){
                itemClickInterface.onClick(type);
            }
        });

        // For example, type 0 or 3 shows the QQ steps.
        if (type != 1 && type != 2) {
            firstStepTv.setText("打开QQ");
            secondStepTv.setText("选择好友");
            thirdStepTv.setText("打开QQ");
            appIconIv.setImageResource(R.drawable.share_qq);
        }

    }


}
