package unnamed;

/*
 * Stands in for AppCompat's MenuPresenter.Callback, for the presenter of the same stand-in: it hears
 * of a menu that closes and of a submenu that opens.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
