package unnamed;

import android.view.View;

/**
 * Shows and hides the views of a screen's states.
 */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    // Shows the view; with animate it fades in.
    public static void setVisible(View view, boolean animate) {
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.setAlpha(0);
            view.animate().alpha(1);
        }
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
