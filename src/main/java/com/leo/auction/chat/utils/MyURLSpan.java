/*
 * Clickable span drawn in a resource color with no underline. A click only acts when the view
 * carries a tag: it then clears the text selection and the tag.
 */
package com.leo.auction.chat.utils;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.leo.auction.R;

public class MyURLSpan extends ClickableSpan {

	private Context context;

	public MyURLSpan(Context context, String url) {
		this.context = context;
		mUrl = url;
	}

	private String mUrl;

	@Override
	public void onClick(View widget) {
		// Assumes the widget is a TextView whose text is Spannable, because the casts throw
		// otherwise. With no tag, the click does nothing.
		if(widget.getTag() != null){
			TextView txt = (TextView) widget;
			Spannable span = (Spannable) txt.getText();
			Selection.removeSelection(span);
			widget.setTag(null);
			return;
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(R.color.em_color_1cc3b2));
		ds.setUnderlineText(false);
	}
}
