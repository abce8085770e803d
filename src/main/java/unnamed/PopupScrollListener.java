/*
 * Reacts when the user starts a touch scroll on a list: it cancels the owner's queued scroll
 * runnable and runs it at once. Nothing happens if the popup's input method mode is
 * INPUT_METHOD_NOT_NEEDED or the popup has no content view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupOwner owner;

    public PopupScrollListener(PopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        PopupOwner owner = this.owner;
        ScrollRunnable scrollRunnable = owner.scrollRunnable;
        PopupWindow popup = owner.popup;
        // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL; the idle and fling states do nothing.
        if (scrollState == 1) {
            if (popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
                return;
            }

            if (popup.getContentView() != null) {
                // Removing the queued copy first keeps the runnable from running twice.
                owner.handler.removeCallbacks(scrollRunnable);
                scrollRunnable.run();
            }
        }

    }
}
