package unnamed;

/*
 * Stands in for androidx.media's MediaBrowserServiceCompat binder (kind 24, over the service) and
 * its client's callbacks (kind 25, over the client's messenger), which are not public there.
 */
public final class CompatStub extends ak0 {
    public final Object owner;
    public final byte kind;

    public CompatStub(Object owner, byte kind) {
        super(owner);
        this.owner = owner;
        this.kind = kind;
    }
}
