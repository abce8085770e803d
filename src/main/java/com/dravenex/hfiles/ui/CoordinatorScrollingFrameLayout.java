package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The content under the app bar in a CoordinatorLayout: it scrolls with the bar.
 */
public class CoordinatorScrollingFrameLayout extends FrameLayout implements CoordinatorLayout.AttachedBehavior {
    public CoordinatorScrollingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        return new AppBarLayout.ScrollingViewBehavior();
    }
}
