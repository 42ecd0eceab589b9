/* Colours the tail of a TextView's text (from a start index) and makes it a link to a callback. */
package com.leo.auction.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leo.auction.R;

/**
 * Each call works on the one TextView passed in, and the class keeps no state between calls.
 */
public class TextLightUtils {

    public interface onClickableSpan {
        /** title is the highlighted text; url is "" when the text names none. */
        void onClickable(String title, String url);
    }

    public void setHighlightColor(Context context, TextView textView, int start, onClickableSpan listener) {
        String text = textView.getText().toString();
        // A negative start, or one at or past the end, leaves the view unchanged. For example,
        // with "Bid rules: see more" and start 11, only "see more" becomes the link.
        if (start < 0 || start >= text.length()) {
            return;
        }
        // The tail is captured once here, so the callback gets the text as it was when the span
        // was set.
        final String title = text.substring(start);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    // The url is always "" here, because this code reads no link from the text.
                    listener.onClickable(title, "");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour comes from resources and replaces the default link look; the
                // underline is turned off.
                ds.setColor(context.getResources().getColor(R.color.main_red));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod, the ClickableSpan would receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that a pressed link would otherwise show.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
