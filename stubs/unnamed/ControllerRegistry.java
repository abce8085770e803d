package unnamed;

/*
 * Stands in for media3's internal registry of a session's controllers, which is not public there:
 * what TaskRunnable's role reads of it.
 */
public final class ControllerRegistry {
    public Resolver resolver;

    public interface Resolver {
        Object resolve(ControllerInfo controller);
    }
}
