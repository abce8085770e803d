package unnamed;

/*
 * Stands in for a shrunk class of a media3 player's listener events, merged by kind: the surface
 * changes that SurfaceCallbacks reports (0 holder created, 1 holder destroyed, 2 texture available,
 * 3 texture destroyed).
 */
public final class SurfaceStateEvent {
    public final SurfaceCallbacks source;
    public final byte kind;

    public SurfaceStateEvent(SurfaceCallbacks source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
