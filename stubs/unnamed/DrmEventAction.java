package unnamed;

/*
 * Stands in for media3's DRM session event of the given kind (7: keys loaded).
 */
public final class DrmEventAction {
    public final byte kind;

    public DrmEventAction(byte kind) {
        this.kind = kind;
    }
}
