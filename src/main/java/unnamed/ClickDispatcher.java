/*
 * Routes a dialog button click to one of three handlers chosen by the switching byte, with target
 * holding the object that handler needs.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class ClickDispatcher implements DialogInterface.OnClickListener {

    public final byte switching;
    public final Object target;

    /**
     * Mode 0 holds the owner only weakly, so a click that arrives after the owner is collected
     * does nothing.
     */
    public ClickDispatcher(DialogOwner weakReference2) {
        this.switching = 0;
        this.target = new WeakReference(weakReference2);
    }

    /**
     * The given byte selects the branch in onClick, so listItem must be castable to the type that
     * branch expects.
     */
    public ClickDispatcher(ListItem listItem, byte recycleViews) {
        this.switching = recycleViews;
        this.target = listItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int what) {
        byte haveBox = switching;
        Object neverMindFirst = target;
        switch (haveBox) {
            case 0:
                WeakReference weakReference2 = (WeakReference) neverMindFirst;
                if (weakReference2.get() != null) {
                    ((DialogOwner) weakReference2.get()).handleDialogClick(true);
                }
                return;
            case 1:
                ConfirmHolder confirmHolder = (ConfirmHolder) neverMindFirst;
                confirmHolder.owner.handleDialogClick(true);
                return;
            default:
                ChoiceState alertController2 = (ChoiceState) neverMindFirst;
                // Records which button was pressed and clears checkedItem to -1 before the dialog
                // is dismissed.
                alertController2.clickedButton = what;
                alertController2.checkedItem = -1;
                dialogInterface.dismiss();
                return;
        }
    }
}
