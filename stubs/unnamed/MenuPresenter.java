package unnamed;

import android.content.Context;

/*
 * Stands in for AppCompat's MenuPresenter as the first commit's copy of its list presenter
 * (ListMenuPresenter) implements it; AppCompat's own has other members. d and f expand and collapse
 * an item's action view.
 */
public interface MenuPresenter {
    void setCallback(MenuPresenterCallback callback);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean d(MenuItemImpl item);

    boolean f(MenuItemImpl item);

    void updateMenuView();

    void initForMenu(Context context, MenuBuilder menu);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    boolean flagActionItems();
}
