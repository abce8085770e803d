package unnamed;

/*
 * Stands in for AppCompat's menu item as the stand-in MenuBuilder runs it: its title, whether it
 * shows and can be picked, the submenu it opens, or the action it runs.
 */
public final class MenuItemImpl {
    public CharSequence title;
    public boolean visible = true;
    public boolean enabled = true;
    public SubMenuBuilder subMenu;
    public Runnable action;

    public MenuItemImpl(CharSequence title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
