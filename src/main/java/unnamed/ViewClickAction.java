/*
 * A Runnable built for a view. Kind 0 hides the view with GONE, so it takes no layout space, and
 * any other kind clears its pressed state and then performs a click.
 */
package unnamed;

import android.view.View;

public final class ViewClickAction implements Runnable {
    public final byte kind;

    public final View view;

    public ViewClickAction(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setPressed(false);
                view.performClick();
                break;
        }
    }
}
