package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Material's Snackbar with its layout at hand as view, for styling before show().
 */
public final class MessageBar {
    public final Snackbar snackbar;
    public final Snackbar.SnackbarLayout view;

    private MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.view = (Snackbar.SnackbarLayout) snackbar.getView();
    }

    // duration is a Snackbar length: 0 long, -1 short, -2 indefinite.
    public static MessageBar make(View view, CharSequence text, int duration) {
        return new MessageBar(Snackbar.make(view, text, duration));
    }

    public final void show() {
        snackbar.show();
    }
}
