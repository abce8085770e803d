/*
 * Holds the settings gathered for building an alert dialog: title, message, icon, buttons with
 * their listeners, list items or adapter with choice state, and a custom view. Every field is
 * public and is filled by callers before the dialog is built. The constructor only sets the
 * defaults and fetches the inflater from the themed context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {

    public final ContextThemeWrapper context;

    public final LayoutInflater inflater;

    public int iconId;

    public Drawable icon;

    // Title for the dialog.
    public CharSequence title;

    public View customTitleView;

    // Text for the dialog message.
    public CharSequence message;

    // Listener for positive, negative, and neutral buttons.
    public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener, neutralButtonListener;

    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener itemClickListener;

    public CharSequence positiveButtonText, negativeButtonText, neutralButtonText;

    // If the dialog is cancelable
    public boolean cancelable;

    public View view;

    public boolean[] checkedItems;
    public boolean isSingleChoice, isMultiChoice;

    /**
     * Index of the checked item in single-choice mode; -1 means no item is checked.
     */
    public int checkedItem = -1;

    public DialogKeyListener onKeyListener;
    public ListViewHandler listViewHandler;

    public ItemSelectedListener onItemSelectedListener;

    public AlertParams(ContextThemeWrapper context) {
        iconId = 0;
        checkedItem = -1;
        this.context = context;
        // Dialogs can be cancelled unless a caller clears this.
        cancelable = true;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
