package unnamed;

/** media3's caching bitmap loader around another loader. */
public final class uk0 {
    public final Object loader;
    public final byte kind;

    public uk0(Object loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }
}
