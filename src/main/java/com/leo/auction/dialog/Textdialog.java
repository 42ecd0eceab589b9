package com.leo.auction.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leo.auction.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Center popup that shows a notice's text with one button to close it. Type 0 shows the text as
 * it is; any other type reads it as HTML.
 */
public class Textdialog extends CenterPopupView {

    private final String content;
    private final int type;

    public Textdialog(@NonNull Context context, String content, int type) {
        super(context);
        this.content = content;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView contentTv = findViewById(R.id.text_content);
        String text = content == null ? "" : content;
        contentTv.setText(type == 0 ? text : Html.fromHtml(text));
        findViewById(R.id.text_ok).setOnClickListener(v -> dismiss());
    }
}
