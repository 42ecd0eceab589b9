/* One-line search box: its keyboard shows a search key, which acts as Enter for key listeners. */
package com.leo.auction.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

public class SearchTextView extends AppCompatEditText {

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        if (getHint() == null) {
            setHint("搜索");
        }
    }
}
