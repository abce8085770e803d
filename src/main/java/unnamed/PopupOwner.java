/*
 * Creates its PopupWindow in the constructor from the given style attributes and keeps a
 * main-thread Handler and a ScrollRunnable tied to this owner; subclasses supply the list view
 * through createDelegate.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/**
 * A popup window that shows a list, made by createDelegate.
 */
public abstract class PopupOwner {
    public final PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created during field initialisation, before popup is assigned in the constructor body.
     */
    public final ScrollRunnable scrollRunnable = new ScrollRunnable(this);

    public PopupOwner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
        // INPUT_METHOD_NEEDED makes the popup work alongside an input method whether or not it is
        // focusable.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public abstract rt0 createDelegate(Context context, boolean focusable);
}
