package unnamed;

/*
 * Stands in for the record of a shown menu in AppCompat's cascading menu popup, which is not
 * public there: the menu that CallbackTask's submenu role closes.
 */
public final class gz {
    public ll2 b;
}
