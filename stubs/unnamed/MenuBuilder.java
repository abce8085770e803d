package unnamed;

import android.content.Context;

import java.util.ArrayList;

/*
 * Stands in for AppCompat's MenuBuilder as the first commit's list presenter calls it (AppCompat's
 * takes its own presenter type): the items, the presenters that show them, and picking an item.
 */
public class MenuBuilder {
    public final ArrayList<MenuItemImpl> items = new ArrayList<>();
    public final ArrayList<MenuPresenter> presenters = new ArrayList<>();

    public void addMenuPresenter(MenuPresenter presenter, Context context) {
        presenters.add(presenter);
        presenter.initForMenu(context, this);
    }

    public ArrayList<MenuItemImpl> getVisibleItems() {
        ArrayList<MenuItemImpl> visible = new ArrayList<>();
        for (MenuItemImpl item : items) {
            if (item.visible) {
                visible.add(item);
            }
        }
        return visible;
    }

    public boolean hasVisibleItems() {
        return !getVisibleItems().isEmpty();
    }

    // An item with a submenu opens it through the presenter; any other runs its action, and the
    // menus close.
    public boolean performItemAction(MenuItemImpl item, MenuPresenter presenter, int flags) {
        if (item == null || !item.enabled) {
            return false;
        }
        if (item.subMenu != null) {
            return presenter != null && presenter.onSubMenuSelected(item.subMenu);
        }
        if (item.action != null) {
            item.action.run();
        }
        for (MenuPresenter shown : new ArrayList<>(presenters)) {
            shown.onCloseMenu(this, true);
        }
        return item.action != null;
    }
}
