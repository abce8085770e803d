package unnamed;

import android.widget.PopupWindow;

/**
 * Once the user scrolls a popup's list, lets the popup cover the input method, so it can show
 * more of the list.
 */
public final class ScrollRunnable implements Runnable {
    public final PopupOwner owner;

    public ScrollRunnable(PopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PopupWindow popup = owner.popup;
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        if (popup.isShowing()) {
            popup.update();
        }
    }
}
