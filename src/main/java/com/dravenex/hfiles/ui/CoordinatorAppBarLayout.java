/*
 * An AppBarLayout that offers the two usual view constructors and adds no behavior of its own.
 */
package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorAppBarLayout extends AppBarLayout {
    public CoordinatorAppBarLayout(Context context) {
        super(context);
    }

    public CoordinatorAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
