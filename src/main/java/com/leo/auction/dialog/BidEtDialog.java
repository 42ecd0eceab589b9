/*
 * Lets the user type a custom bid, starting from the minimum bidPrice, with lxPrice shown
 * alongside. On confirm the trimmed text must be present, parse as an int and be at least
 * bidPrice. It is then passed to the listener and the dialog dismisses. A failed check shows a
 * toast and keeps the dialog open. BidDialog opens this dialog and forwards its result.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.huantansheng.cameralibrary.util.ToastUtils;
import com.leo.auction.R;
import com.leo.auction.http.ApiHttp;
import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;

public class BidEtDialog extends BottomPopupView  {
    @BindView(R.id.lxjtv)
    TextView lxjtv;
    @BindView(R.id.colse)
    ImageView colse;
    @BindView(R.id.cjtv)
    EditText cjet;
    @BindView(R.id.btn)
    RTextView btn;
    @BindView(R.id.ysbh)
    TextView ysbh;
    @BindView(R.id.jyxy)
    TextView jyxy;
    private Context context;
    /**
     * Only displayed in lxjtv; it plays no part in validation.
     */
    private int lxPrice;
    /**
     * Minimum accepted amount and the initial value of the input field.
     */
    private int bidPrice;

    private Unbinder unbinder;

    //出价dialog
    public BidEtDialog(@NonNull Context context, int bidPrice,  int lxPrice) {
        super(context);
        this.context = context;
        this.bidPrice = bidPrice;
        this.lxPrice = lxPrice;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bid_et;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        lxjtv.setText(lxPrice+"");
        cjet.setText(bidPrice+"");
        // Registered after the prefill, so the initial setText does not pass through the watcher.
        cjet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field brings up a hint that names the minimum, e.g. 260.
                if (s == null||s.toString().isEmpty()) {
                    cjet.setHint("出价金额需要大于等于"+bidPrice);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.colse, R.id.btn, R.id.jyxy, R.id.ysbh})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.colse:
                dismiss();
                break;
            case R.id.btn:
                // Example with bidPrice 260: " 300 " is trimmed and accepted, "259" is refused,
                // and "abc" falls into the parse branch.
                String content = cjet.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort("请输入出价金额");
                    return;
                }
                // Amounts equal to bidPrice pass. Non-integer text or values beyond int range are
                // refused like an empty field.
                int amount;
                try {
                    amount = Integer.valueOf(content);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入出价金额");
                    return;
                }
                if (amount<bidPrice){
                    ToastUtils.showShort("出价金额需大于"+bidPrice);
                    return;
                }
                if (itemClickInterface != null) {
                    // The listener gets the trimmed text as typed, not the parsed int, so "0300"
                    // is forwarded unchanged.
                    itemClickInterface.onClick(content);
                }
                dismiss();
                break;
            case R.id.ysbh:
                dismiss();
                ApiHttp.showProtocol(3,context);
                break;
            case R.id.jyxy:
                dismiss();
                ApiHttp.showProtocol(2,context);
                break;
        }
    }

    /**
     * content is the accepted amount as text.
     */
    public interface DialogItemClickInterface {
        void onClick(String content);
    }

    public DialogItemClickInterface itemClickInterface;

    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

}
