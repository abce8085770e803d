/*
 * Wraps a modal ListPopupWindow anchored to a DropDownView. A click on a row sets the anchor's
 * selection to that row's position and then closes the popup; show opens it.
 */
package unnamed;

import androidx.appcompat.widget.ListPopupWindow;

import com.dravenex.hfiles.ui.DropDownView;

/**
 * The list of a drop-down's entries; the one clicked becomes its selection.
 */
public final class DropDownPopup {
    public final ListPopupWindow popupWindow;

    public DropDownPopup(DropDownView anchor) {
        popupWindow = new ListPopupWindow(anchor.getContext());
        popupWindow.setAnchorView(anchor);
        // Modal, so the popup takes focus while it is open.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            anchor.setSelection(position);
            popupWindow.dismiss();
        });
    }

    public void show() {
        popupWindow.show();
    }
}
