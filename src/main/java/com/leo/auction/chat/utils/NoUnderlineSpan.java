/*
 * Underline span that turns underlining off, so its text draws without one.
 */
package com.leo.auction.chat.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

	@Override
	public void updateDrawState(TextPaint ds) { 
		ds.setUnderlineText(false); 
	}
 
}
