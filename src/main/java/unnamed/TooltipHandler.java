/*
 * Tooltips across all anchors are coordinated through two static slots. pendingHandler has a show
 * callback queued on its anchor, and activeHandler has its popup on screen. Hover moves queue a
 * show through setPendingHandler, which first cancels any earlier pending show. show clears the
 * pending slot, hides the previous active tooltip, builds a non-touchable popup below the anchor
 * and schedules its hide. hide releases whichever slots point at this handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tooltip for views before API 26: shown on long click, or after a hover rests on the anchor for
 * the long-press timeout, and hidden after a while, on hover exit or when the next one shows. Only
 * one tooltip is pending and one shown at a time.
 */
public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener {
    private static final long LONG_CLICK_HIDE_TIMEOUT_MS = 2500;
    private static final long HOVER_HIDE_TIMEOUT_MS = 15000;

    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;

    public final View anchor;
    public final CharSequence text;
    /**
     * Kept as fields so removeCallbacks gets the same Runnable instance that postDelayed queued. A
     * new lambda each time would not match.
     */
    private final Runnable showRunnable = () -> show(false);
    private final Runnable hideRunnable = this::hide;
    private PopupWindow popup;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    public static void setPendingHandler(TooltipHandler handler) {
        if (pendingHandler != null) {
            pendingHandler.anchor.removeCallbacks(pendingHandler.showRunnable);
        }
        pendingHandler = handler;
        if (handler != null) {
            // Each hover move re-posts this, so the show fires only once the pointer rests for the
            // whole timeout.
            handler.anchor.postDelayed(handler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        show(true);
        return true;
    }

    @Override
    public final boolean onHover(View view, MotionEvent event) {
        if (popup != null && event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        } else if (popup == null && event.getAction() == MotionEvent.ACTION_HOVER_MOVE
                && anchor.isEnabled()) {
            setPendingHandler(this);
        }
        // Returning false leaves hover events to the view's own handling.
        return false;
    }

    final void show(boolean fromTouch) {
        // A detached anchor has no window to show a popup from, so the call does nothing.
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        setPendingHandler(null);
        if (activeHandler != null) {
            activeHandler.hide();
        }
        activeHandler = this;
        View content = LayoutInflater.from(anchor.getContext())
                .inflate(androidx.appcompat.R.layout.abc_tooltip, null);
        ((TextView) content.findViewById(androidx.appcompat.R.id.message)).setText(text);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(false);
        popup.showAsDropDown(anchor);
        // Cancels an earlier hide so a re-shown tooltip gets its full time: 2.5 s after a long
        // click, 15 s after a hover.
        anchor.removeCallbacks(hideRunnable);
        anchor.postDelayed(hideRunnable, fromTouch ? LONG_CLICK_HIDE_TIMEOUT_MS : HOVER_HIDE_TIMEOUT_MS);
    }

    public final void hide() {
        // Only the active handler has a popup to dismiss. A handler that is not active only clears
        // its own pending show and hide timer.
        if (activeHandler == this) {
            activeHandler = null;
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
        }
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        anchor.removeCallbacks(hideRunnable);
    }
}
