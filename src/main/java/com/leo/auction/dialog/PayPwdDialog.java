/*
 * Bottom sheet for entering a payment password. It shows the amount passed in and feeds taps on
 * the custom VirtualKeyboardView into the PasswordView. Once the PasswordView reports the password
 * complete, the sheet hands the entered string to the DialogItemClickInterface and dismisses. The
 * close area dismisses without reporting anything.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.leo.auction.R;
import com.leo.auction.view.PasswordView;
import com.leo.auction.view.keybord.VirtualKeyboardView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Map;

public class PayPwdDialog extends BottomPopupView {
    private PasswordView mPasswordView;
    public DialogItemClickInterface itemClickInterface;
    private ArrayList<Map<String, String>> valueList;
    private String money;

    private VirtualKeyboardView keyboardView;
    private Context context;



    public PayPwdDialog(Context context,String money) {
        super(context);
        this.context=context;
        // The amount string is shown in tv_money as given, with no formatting.
        this.money=money;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_input_password;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mPasswordView=findViewById(R.id.paswwordview);
        TextView tv_money = findViewById(R.id.tv_money);
        keyboardView=findViewById(R.id.virtualKeyboardView);
        findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Listeners are attached only after both views are looked up, since initListern
        // dereferences mPasswordView and keyboardView.
        initListern();
        tv_money.setText(money);

    }
    private void initListern() {
        mPasswordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
            }

            @Override
            public void passwordComplete() {
                if(itemClickInterface!=null){
                    // The password is read when the view reports completion, before dismiss. With
                    // no interface set, the entry is discarded and the sheet still closes.
                    itemClickInterface.onClick(mPasswordView.getPassword());
                }
                dismiss();
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {

            }
        });

        keyboardView.setOnVirtualKeyboardViewItem(new VirtualKeyboardView.OnVirtualKeyboardViewItem() {
            @Override
            public void onItem(String positon) {
                mPasswordView.setPasswordStr(positon);
            }

            @Override
            public void onDelet() {
                mPasswordView.Delet();
            }
        });
    }

    public interface DialogItemClickInterface {
        void onClick(String str);
    }



    public void setItemClickInterface(DialogItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(valueList!=null&&valueList.size()!=0){
            valueList.clear();
        }
    }
}
