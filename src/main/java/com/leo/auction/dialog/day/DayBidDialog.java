/*
 * Centered bid prompt with a title, a message, a close icon and a main button whose label the
 * caller supplies. In two-button mode onCreate sets three spacer views to 10dp and shows a second
 * button that closes the dialog and finishes the host activity. In single-button mode the main
 * button closes the dialog and then runs the registered callback. The ButterKnife binding made in
 * onCreate is released in onDestroy.
 */
package com.leo.auction.dialog.day;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.utils.DensityUtils;
import com.lxj.xpopup.core.CenterPopupView;

//E拍出价 提示
public class DayBidDialog extends CenterPopupView {
    @BindView(R.id.titile)
    TextView titileTv;
    @BindView(R.id.content)
    TextView contentTv;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.btn_one)
    TextView btnOne;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    private Context mContext;
    private boolean isTwoBtn;
    private String title;
    private String content;
    private String btnContent;

    public DayBidDialog(@NonNull Context context, boolean isTwo, String title, String content, String btnContent) {
        super(context);
        mContext = context;
        isTwoBtn = isTwo;
        this.title = title;
        this.content = content;
        this.btnContent = btnContent;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_day_bid;
    }

    private Unbinder unbinder;

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Two-button mode only; in single-button mode the layout's own spacer heights and
        // second-button visibility are left as they are.
        if (isTwoBtn) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view1.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(10);
            view1.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view2.getLayoutParams();
            layoutParams1.height = DensityUtils.dip2px(10);
            view2.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view3.getLayoutParams();
            layoutParams2.height = DensityUtils.dip2px(10);
            view3.setLayoutParams(layoutParams2);
            btnOne.setVisibility(View.VISIBLE);
        }
        titileTv.setText(title);
        contentTv.setText(content);
        btnBack.setText(btnContent);
    }


    /**
     * Every branch dismisses the dialog first, before any callback or activity finish.
     */
    @OnClick({R.id.btn_back, R.id.img_del, R.id.btn_one})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                // The callback fires only in single-button mode; in two-button mode this button
                // just closes the dialog.
                if (!isTwoBtn) {
                    if (itemClickInterface != null) {
                        itemClickInterface.onClick();
                    }
                }
                break;
            case R.id.btn_one:
                dismiss();
                // The context given to the constructor must be a BaseActivity, or this cast
                // throws.
                BaseActivity baseActivity = (BaseActivity) mContext;
                baseActivity.finish();
                break;
            case R.id.img_del:
                dismiss();
                break;
        }
    }

    public interface DialogItemClickInterface {
        void onClick();
    }

    /**
     * May stay null; the click handler checks it before calling.
     */
    public DialogItemClickInterface itemClickInterface;

    public void setItemClickInterface(DialogItemClickInterface callBack) {
        this.itemClickInterface = callBack;
    }



    @Override
    public void onDestroy() {
        // The null check and reset keep unbind from running twice or before a binding exists.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

}
