/*
 * Hides itself whenever its text is null or empty and shows itself otherwise, checking again on
 * each text change.
 */
package com.dravenex.hfiles.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that is gone while it is empty.
 */
public class AutoGoneTextView extends AppCompatTextView {
    public AutoGoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // setText(CharSequence) and setText(int) both end in this overload, so those text changes
        // pass through this visibility check.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
