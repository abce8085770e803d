package unnamed;

/*
 * Stands in for AppCompat's cascading menu popup, which is not public there: the flag that
 * CallbackTask's submenu role sets while it closes a submenu, so that the popup stays open.
 */
public abstract class hz {
    public boolean x2;
}
