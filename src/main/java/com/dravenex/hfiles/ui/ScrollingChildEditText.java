package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that grows with its text inside a scrolling parent, which scrolls it.
 */
public class ScrollingChildEditText extends AppCompatEditText {
    public ScrollingChildEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
