package unnamed;

/*
 * Stands in for androidx.media's wrappers around a browser service's binder and its client's
 * messenger, which are not public there: what each wraps, as CallbackTask reads it.
 */
public class ak0 {
    public final Object d;

    public ak0(Object d) {
        this.d = d;
    }
}
