package unnamed;

/*
 * Stands in for a subscription of androidx.media's MediaBrowserServiceCompat, which is not public
 * there: the client's callback token.
 */
public final class vz2 {
    public final Object a;

    public vz2(Object a) {
        this.a = a;
    }
}
