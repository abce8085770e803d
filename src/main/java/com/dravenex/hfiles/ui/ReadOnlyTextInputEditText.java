package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A text field that shows a value to read and copy, not to edit.
 */
public class ReadOnlyTextInputEditText extends TextInputEditText {
    public ReadOnlyTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
        setTextIsSelectable(true);
    }
}
