/*
 * Centered popup announcing an auction winner, showing the winner's avatar and nickname along with
 * the product image and title. onCreate fills the views from the DataBean and starts a one-second
 * Handler countdown. Each tick updates the back button's text, and the popup dismisses itself when
 * the count reaches zero; pressing the button dismisses it at once. onDestroy clears pending ticks
 * and the bindings.
 */
package com.leo.auction.dialog.day;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.huantansheng.easyphotos.utils.GlideUtils;
import com.leo.auction.R;
import com.leo.auction.bean.main.home.DayBidModel;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class DayWinDialog extends CenterPopupView {
    @BindView(R.id.del_ll)
    LinearLayout delLl;
    @BindView(R.id.img_del)
    ImageView imgDel;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.content)
    ImageView content;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.bid_img)
    ImageView bidImg;
    @BindView(R.id.titile)
    TextView titile;
    @BindView(R.id.procut_titile)
    TextView procutTitile;
    @BindView(R.id.dialog_headimg)
    ImageView dialogHeadimg;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.view3)
    View view3;

    private Unbinder unbinder;
    private Context mContext;
    public DialogItemClickInterface itemClickInterface;
    private DayBidModel.DataBean dataBean;
    /**
     * Seconds shown on the button; it is decremented after each display.
     */
    private int timeNum = 3;

    public DayWinDialog(@NonNull Context context, DayBidModel.DataBean dataBean) {
        super(context);
        mContext = context;
        this.dataBean = dataBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_day_bid_win;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        btnBack.setOnClickListener(v -> {
            dismiss();
        });

        // getWinner() is dereferenced directly, so the DataBean must carry a winner.
        GlideUtils.setRoundImageUrl(dialogHeadimg,dataBean.getWinner().getHeadImg());
        titile.setText("恭喜" + dataBean.getWinner().getNickname() + "中拍啦！");
        GlideUtils.setImageUrlAllRadius(content, dataBean.getFirstPic(), DensityUtils.dip2px(8));
        procutTitile.setText(dataBean.getTitle());

        // Starts the countdown; the first tick fires one second after creation.
        handler.sendEmptyMessageDelayed(1,1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                if (timeNum == 0){
                    dismiss();
                }else {
                    // The post-decrement shows 3, 2 and then 1 on the first three ticks, leaving
                    // timeNum at 0. The fourth tick, about four seconds in, dismisses the popup.
                    btnBack.setText("继续竞拍("+timeNum-- +")");
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
        }
    };

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    public interface DialogItemClickInterface {
        void onClick();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pending ticks are removed so none runs after unbind and touches a null btnBack.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
