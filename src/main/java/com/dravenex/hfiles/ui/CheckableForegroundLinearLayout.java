/*
 * Keeps a checked flag and adds it to the view's drawable state, so drawables that react to
 * state_checked can style a checked row. Checkable callers change the flag through setChecked or
 * toggle, and each real change rebuilds the drawable state.
 */
package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import me.zhanghai.android.foregroundcompat.ForegroundLinearLayout;

/**
 * A row that can be checked, as a selected file is; its drawables show the checked state.
 */
public class CheckableForegroundLinearLayout extends ForegroundLinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean checked;

    public CheckableForegroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Skipping an unchanged value avoids rebuilding the drawable state when a row is bound
        // again with the same selection.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so that mergeDrawableStates has room to add state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
