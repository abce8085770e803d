package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu anchored at a view; listener gets the item clicked. Invoking it shows it.
 */
public final class ItemCallback {
    public final PopupMenu popup;
    public final MenuBuilder menu;
    public PopupMenu.OnMenuItemClickListener listener;

    public ItemCallback(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        menu = (MenuBuilder) popup.getMenu();
    }

    public void show() {
        popup.setOnMenuItemClickListener(item -> listener != null && listener.onMenuItemClick(item));
        popup.show();
    }

    public void invoke() {
        show();
    }
}
