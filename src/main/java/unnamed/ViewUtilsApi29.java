/*
 * Replaces the base class's reflective setFrame and its plain setVisibility with View methods that
 * are public from API 29.
 */
package unnamed;

import android.view.View;

/**
 * From API 29 the platform's own calls.
 */
public class ViewUtilsApi29 extends ViewUtilsBase {
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
