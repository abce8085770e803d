package unnamed;

/*
 * Stands in for the item hover listener of AppCompat's cascading menu popup, which is not public
 * there: the popup that it belongs to.
 */
public final class l {
    public hz d;
}
