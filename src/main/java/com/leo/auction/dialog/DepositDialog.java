/*
 * Bottom sheet shown before paying a deposit. It fills the title with a string resource and turns
 * each occurrence of a keyword in it into a bold, black, non-underlined link. Tapping a link
 * closes this sheet and opens a WarningDialog built from a map with a title, the rules text from
 * resources and a cancel entry. The pay button runs the ItemOnClick callback and dismisses, and
 * cancel just dismisses.
 */
package com.leo.auction.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.leo.auction.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DepositDialog extends BottomPopupView {
    public Context mContext;
    public ItemOnClick itemOnClick;
    public DepositDialog(Context context,ItemOnClick itemOnClick) {
        super(context);
        mContext=context;
        this.itemOnClick=itemOnClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_deposit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    public void initView(){
        TextView mContactNone = findViewById(R.id.tv_dialog_title);

        showRequestFailInviteRecord(mContactNone,mContext.getString(R.string.order_bzj),mContext.getString(R.string.order_bzj_str));
        findViewById(R.id.tv_dialog_pay).setOnClickListener(v -> {
            if(itemOnClick!=null){
                itemOnClick.onItemClick();
            }
            dismiss();
        });
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(v -> {
            dismiss();
        });
    }
    /**
     * Builds a SpannableString from desc and attaches one ClickableSpan per match of keyword.
     * Because keyword is compiled as a regular expression, characters such as dots or brackets in
     * that resource act as regex syntax rather than literal text.
     */
    public void showRequestFailInviteRecord(TextView mContactNone, String desc, String keyword) {
        SpannableString mStyledText = new SpannableString(desc);
        Pattern mPattern;
        Matcher mMatcher;
        mPattern =     Pattern.compile(keyword);
        mMatcher = mPattern.matcher(desc);
        // The text and movement method are set inside the loop. If keyword never matches, the
        // TextView keeps the text from the layout and gets no links; with two matches it gets two
        // spans and the same spannable is set twice.
        while (mMatcher.find()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    dismiss();
                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                    stringObjectHashMap.put("title","拍品保证金规则");
                    stringObjectHashMap.put("content",getResources().getString(R.string.order_bzjsm));
                    stringObjectHashMap.put("cancel","gone");
                    WarningDialog warningDialog = new WarningDialog(mContext,stringObjectHashMap);
                    // Both callbacks are empty, so the warning dialog only informs and its buttons
                    // trigger nothing further here.
                    warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
                        @Override
                        public void onWarningOk() {

                        }

                        @Override
                        public void onWaringCancel() {

                        }
                    });
                    new XPopup.Builder(mContext).asCustom(warningDialog).show();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    /*去掉下划线*/
                    ds.setUnderlineText(false);
                    /*设置字体颜色*/
                    ds.setColor(getResources().getColor(R.color.font_black));

                    ds.setTypeface(Typeface.DEFAULT_BOLD);//加粗

                }

            };
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge of the match.
            mStyledText.setSpan(clickableSpan,mMatcher.start(), mMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

            mContactNone.setText(mStyledText);
            // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the
            // spans would draw but not respond.
            mContactNone.setMovementMethod(LinkMovementMethod.getInstance());
            mContactNone.setHighlightColor(getResources().getColor(R.color.font_black)); //设置点击后的高亮颜色
        }
    }

    public interface ItemOnClick{
        void onItemClick();
    }
}
